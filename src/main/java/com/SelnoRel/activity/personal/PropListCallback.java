/*
 * Handles the prop-list reply for MemberIntegralActivity. Parsed items are appended to
 * stagePropertyList, and each item's type chooses which count label to fill: type 1 the insure
 * card, 2 the double card and 15 the like card. The like-card count is also stored in pageFlag so
 * ExchangeCallback can raise it. The popup is dismissed on every path.
 */
package com.SelnoRel.activity.personal;

import android.widget.Toast;

import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.model.PropItem;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

class PropListCallback implements MessageCallback {
	final MemberIntegralActivity activity;

	PropListCallback(MemberIntegralActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void showMessage(String message) {
		Toast.makeText(activity.getApplicationContext(),
				"道具列表加载失败，请确认网络是否通畅", Toast.LENGTH_SHORT).show();
		activity.dismissPopup();
	}

	@Override
	public void showProgressMessage(String message, int requestType) {
		try {
			JSONObject resultObj = new JSONObject(message);
			int code = resultObj.getInt("code");
			if (1 == code) {
				System.out.println("道具列表请求成功");
				JSONObject data = resultObj.getJSONObject("data");
				JSONArray result = data.getJSONArray("list");
				// The list is appended to, not cleared, so a second reply keeps the earlier items.
				// The loop then rewrites the labels from every item, and the last item of each
				// type sets the shown count.
				activity.stagePropertyList.addAll(MatchJsonParser
						.parseStagePropertyList(result));

				for (int i = 0; i < activity.stagePropertyList.size(); i++) {
					if (((PropItem) activity.stagePropertyList.get(i)).getPropType() == 1) {
						activity.insureCardCountText.setText(((PropItem) activity.stagePropertyList.get(i)).getOwnCount()+"");
					}else if(((PropItem) activity.stagePropertyList.get(i)).getPropType() == 2) {
						activity.doubleCardCountText.setText(((PropItem) activity.stagePropertyList.get(i)).getOwnCount()+"");
					}else if(((PropItem) activity.stagePropertyList.get(i)).getPropType() == 15) {
						activity.pageFlag = ((PropItem) activity.stagePropertyList.get(i)).getOwnCount();
						System.out.println(activity.pageFlag+"");
						activity.likeCardCountText.setText(activity.pageFlag+"");
					}
				}
			} else {
				String msg = resultObj.getString("msg");
				// An empty msg is replaced by a generic load-failure text so the toast is never
				// blank.
				if ("".equals(msg))
					msg = "道具列表加载失败";
				else
					msg = resultObj.getString("msg");
				Toast.makeText(activity.getApplicationContext(), msg,
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.dismissPopup();
		}
	}
}
