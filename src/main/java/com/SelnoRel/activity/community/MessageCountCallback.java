package com.SelnoRel.activity.community;

import android.view.View;
import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;

import org.json.JSONObject;

/**
 * 返回未读消息数
 *
 */
class MessageCountCallback implements MessageCallback{
	final CommunityActivity activity;
	private final String requestType;//请求类型: refresh 刷新；
	/**
	 * requestType is stored but has no effect on the result.
	 */
	MessageCountCallback(CommunityActivity activity,String requestType) {
		this.activity = activity;
		this.requestType = requestType;
	}
	@Override
	public void showMessage(String result) {
		// 显示Http请求的错误
		Toast.makeText(activity.getApplicationContext(), "数据加载失败，请确认网络是否通畅", Toast.LENGTH_SHORT).show();
		activity.dismissPopup();
	}

	@Override
	public void showProgressMessage(String respondDate, int type) {
		// 网络请求返回的数据
		String msg = "数据加载失败";
		try {
			JSONObject jsonObject = new JSONObject(respondDate);
			int code = jsonObject.getInt("code");
			// 请求数据ok
			if (1 == code) {
				if (type == HttpRequester.TYPE_NETWORK || "refresh".equals(requestType)) {// 如果是直接再网络获取数据
				}
				// The server puts the count in "msg"; "0" or "-1" hide the badge and any other
				// value is shown as is.
				if(jsonObject.getString("msg").equals("0")||jsonObject.getString("msg").equals("-1")){
					activity.messageBadge.setVisibility(View.GONE);
				}
				else{
					activity.messageBadge.setVisibility(View.VISIBLE);
					activity.messageBadge.setText(jsonObject.getString("msg"));
				}
                System.out.println("回复数量+++++++++++++++"+jsonObject.getString("msg"));
			} else {// 请求失败
				// A non-empty server message replaces the default error text.
				if(!"".equals(jsonObject.getString("msg"))){
					msg = jsonObject.getString("msg");
				}
				Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
		}finally{
			activity.dismissPopup();
		}
	}

}
