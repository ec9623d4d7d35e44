package com.SelnoRel.activity.community;

import android.view.View;
import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求圈子列表返回信息处理类
 *
 */
class CommunityListCallback implements MessageCallback{
	final CommunityActivity activity;
	private final String requestType;//请求类型: refresh 刷新；
	/**
	 * requestType is the lastTime passed to the load; "refresh" forces replacing the old list.
	 */
	CommunityListCallback(CommunityActivity activity,String requestType) {
		this.activity = activity;
		this.requestType = requestType;
	}
	@Override
	public void showMessage(String result) {
		// 显示Http请求的错误
		activity.dismissPopup();
		Toast.makeText(activity.getApplicationContext(), "社区列表加载失败", Toast.LENGTH_SHORT).show();
		// Ends the pull animation on network errors as well.
		activity.refreshListView.onRefreshComplete();
	}

	@Override
	public void showProgressMessage(String respondDate, int type) {
		// 网络请求返回的数据
		try {
			JSONObject jsonObject = new JSONObject(respondDate);
			int code = jsonObject.getInt("code");
			// 请求数据ok
			if (code == 1) {
				// Fresh network data or an explicit refresh replaces the list; other responses are
				// appended.
				if (type == HttpRequester.TYPE_NETWORK || "refresh".equals(requestType)) {// 如果是直接再网络获取数据
					activity.dataList.clear();// 将数据缓存清空
				}
				JSONObject data = jsonObject.getJSONObject("data");
				JSONArray array = data.getJSONArray("list");
				activity.dataList.addAll(MatchJsonParser.parsePostTypeList(array));
				// The empty view is only ever shown here, never hidden again.
				if(activity.dataList.size() == 0){//暂无数据
					activity.emptyView.setVisibility(View.VISIBLE);
				}
			} else {// 请求失败
				Toast.makeText(activity.getApplicationContext(), "社区列表加载失败", Toast.LENGTH_SHORT).show();
			}
			activity.refreshAdapter();//刷新适配器
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), "社区列表加载失败", Toast.LENGTH_SHORT).show();
		}finally{
			activity.dismissPopup();
			activity.refreshListView.onRefreshComplete();
		}
	}

}
