/*
 * Fills TeamMemberActivity's profile header from the member info reply. When code is 1, the data
 * object is parsed into activity.teamInfo, and the head image, name, nickname, nationality,
 * birthday and role views are set from it. Other codes change nothing, and any exception is only
 * printed.
 */
package com.SelnoRel.activity.race;

import android.widget.Toast;

import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.MemberProfile;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.DateUtil;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONObject;

class TeamMemberInfoCallback implements MessageCallback {
	final TeamMemberActivity activity;
	TeamMemberInfoCallback(TeamMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void showMessage(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showProgressMessage(String msg, int flag) {
		try {
			JSONObject jsonObject = new JSONObject(msg);
			int code = jsonObject.getInt("code");
			if (1==code) {
				if (HttpRequester.TYPE_NETWORK==flag) {
					activity.teamInfo = null;
				}
				activity.teamInfo = new MemberProfile();
				activity.teamInfo = MatchJsonParser.parseMemberProfile(jsonObject.getJSONObject("data"));
				if (activity.teamInfo!=null) {

					// The head image is requested at 168 by 168 with a default drawable, and its
					// URL is the resource base URL followed by the profile's image path.
					activity.headImage.setImageSize(168, 168);
					activity.headImage.setDefaultImage(R.drawable.default_member_img);
					activity.headImage.setDisplayOptions(activity.imageLoader);
					activity.headImage.setImageUrl(AppConfig.resourceUrl+activity.teamInfo.getImageUrl());
					activity.nameText.setText(activity.teamInfo.getName());
					activity.nickNameText.setText(activity.teamInfo.getNickName());
					activity.nationalityText.setText(activity.teamInfo.getNationality());
					// A birthday whose date part converts to 0001-01-01 is shown blank, and so is
					// an empty string; any other value shows only the yyyy-MM-dd part, without the
					// time.
					if (DateUtil.convertDateFormat(activity.teamInfo.getBirthday(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd").equals("0001-01-01")) {
						activity.birthdayText.setText("");
					} else {
						activity.birthdayText.setText("".equals(activity.teamInfo.getBirthday())?"":DateUtil.convertDateFormat(activity.teamInfo.getBirthday(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"));
					}
					activity.roleText.setText(activity.teamInfo.getRole());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
