/*
 * Shows a get_team_info reply in the RaceTeamFragment header. On code 1 the parsed teams are added
 * to teamList, and the logo and description views are set from them. Errors are only printed.
 */
package com.SelnoRel.race;

import android.text.method.ScrollingMovementMethod;

import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.Team;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

class RaceTeamInfoCallback implements MessageCallback {
	final RaceTeamFragment fragment;

	RaceTeamInfoCallback(RaceTeamFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void showMessage(String arg0) {
		System.out.println(arg0);
	}

	@Override
	public void showProgressMessage(String json, int network) {
		try {
			JSONObject obj = new JSONObject(json);
			int code = obj.getInt("code");
				if (code == 1) {
					// Non-network replies are appended to what teamList already holds.
					if (network == HttpRequester.TYPE_NETWORK) {
						fragment.teamList.clear();
					}
					JSONObject data = obj.getJSONObject("data");
					JSONArray jsonArr = data.getJSONArray("list");
					fragment.teamList.addAll(MatchJsonParser.parseTeamList(jsonArr));
					if(fragment.teamList.size()>0){
						// Every pass writes to the same logo and description views, so the last
						// entry in teamList is the one left on screen.
						for(int i=0;i<fragment.teamList.size();i++){
							fragment.teamLogo.setDefaultImage(R.drawable.default_news_img);
							fragment.teamLogo.setDisplayOptions(fragment.imgChche);
							// The logo path is relative and is joined to AppConfig.resourceUrl.
							fragment.teamLogo.setImageUrl(AppConfig.resourceUrl+((Team)fragment.teamList.get(i)).getLogo());
							// The description is indented with four spaces and converted from
							// full-width to ASCII; the scrolling movement method lets long text
							// scroll inside the view.
							fragment.teamDesc.setText("    "+fragment.toHalfWidth(((Team)fragment.teamList.get(i)).getDescription()));
							fragment.teamDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
						}
					}
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
