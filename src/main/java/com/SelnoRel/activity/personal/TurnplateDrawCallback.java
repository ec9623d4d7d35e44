/*
 * Receives the draw result from the server and starts the card animation. It stores spinCount,
 * prizeName and selectedIndex on the activity, and updates the score when the reply includes one.
 * It then plays spinSet on pointerImage, both of which TurnplateStartListener prepares. Any
 * failure re-enables card taps and shows a toast, and the popup is dismissed in every case.
 */
package com.SelnoRel.activity.personal;

import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;

import org.json.JSONObject;

/* 请求抽奖结果 */
class TurnplateDrawCallback implements com.SelnoRel.https.MessageCallback {

	final TurnplateActivity activity;

	TurnplateDrawCallback(TurnplateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void showMessage(String message) {
		// Card listeners were cleared when the draw began, so they are restored here or no card
		// could be tapped again.
		activity.setImageListeners();
		Toast toast = Toast.makeText(activity.getApplicationContext(),
				"抽奖失败，请确认网络是否通畅", Toast.LENGTH_SHORT);
		toast.show();
		activity.dismissPopup();
	}

	@Override
	public void showProgressMessage(String message, int progress) {
		try {
			System.out.println("json" + message);
			JSONObject json = new JSONObject(message);
			// optInt yields 0 when "CardResult" is missing, and TurnplateShowResultTask then shows
			// the jpxiexie image instead of a prize.
			activity.spinCount = json.optInt("CardResult");
			// getString and getInt throw when the key is absent; by then spinCount has already
			// been overwritten, and control jumps to the catch block.
			activity.prizeName = json.getString("CardName");// 奖品名字
			activity.selectedIndex = json.getInt("CardId");// 选中索引
			// A missing total leaves the stored score and the label unchanged; a total of 0 is taken.
			if (json.has("UsersTotalScore")) {
				MyApplication.userInfo.setScore(json
						.optInt(
								"UsersTotalScore",
								0));
				activity.sumText.setText(json.getInt("UsersTotalScore") + "");
				System.out.println(">>>>>>>>>>>>>"
						+ json.getInt("UsersTotalScore"));
			}

			// The card moves only after a reply parses successfully; a parse failure leaves the
			// board still.
			activity.pointerImage.startAnimation(activity.spinSet);

			activity.imageFan.bringToFront();

		} catch (Exception ex) {
			activity.setImageListeners();
			ex.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), "抽奖失败",
					Toast.LENGTH_SHORT).show();
		} finally {
			// Runs on both the success and failure paths.
			activity.dismissPopup();
		}

	}

}
