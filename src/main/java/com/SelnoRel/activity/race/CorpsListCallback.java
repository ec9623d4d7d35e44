/*
 * Handles the team-list response from the server. On code 1 it parses data.list into the host's
 * listItems and fills the logo, name and description views from the items. Any other code does
 * nothing, and parse errors are only printed.
 */
package com.SelnoRel.activity.race;

import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONObject;

class CorpsListCallback implements MessageCallback {
	final CorpsActivity host;

	CorpsListCallback(CorpsActivity activity) {
		this.host = activity;
	}

	@Override
	public void showMessage(String message) {
		System.out.println(message);
	}

	@Override
	public void showProgressMessage(String message, int type) {
		JSONObject jo = null;
		try {
			jo = new JSONObject(message);
			int code = jo.getInt("code");
			if (code == 1) {
				// Only a fresh network load clears the list first; other response types are
				// appended to the items already held.
				if (type == HttpRequester.TYPE_NETWORK) {
					host.listItems.clear();
				}
				host.listItems.addAll(MatchJsonParser.parseTeamList(jo.getJSONObject("data").getJSONArray("list")));
				if (host.listItems.size() > 0) {
					// Each pass writes into the same three views and teamName, so after the loop
					// they show the last item; with one item that item is shown.
					for (int i = 0; i < host.listItems.size(); i++) {
						host.teamLogo.setImageSize(200, 120);
						host.teamLogo.setDefaultImage(R.drawable.default_news_img);
						host.teamLogo.setDisplayOptions(host.asyncHelper);
						host.teamLogo.setImageUrl(AppConfig.resourceUrl + host.listItems.get(i).getLogo());
						host.teamNameView.setText(host.listItems.get(i).getName());
						host.teamInfoView.setText(host.toHalfWidth(host.listItems.get(i).getDescription()));
						host.teamName = host.listItems.get(i).getName();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
