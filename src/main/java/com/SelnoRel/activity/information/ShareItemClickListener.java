/*
 * Shares the current post to the channel chosen in the share list. It builds a link to the post
 * from baseUrl, the post id and AcType 2, and records the share type and post id on shareManager.
 * It then calls the QQ, Qzone, WeChat or WeChat Moments sharer according to the row position.
 */
package com.SelnoRel.activity.information;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.SelnoRel.config.AppConfig;

class ShareItemClickListener implements AdapterView.OnItemClickListener{
	final PostDetailActivity activity;

	ShareItemClickListener(PostDetailActivity act) {
		this.activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		String url = AppConfig.baseUrl
		+ "/api/Service.aspx?appid=YOUR_APP_ID&cmd=redirect_to_webpage&ObjectId="
		+ activity.post.getPostId() + "&AcType="+2;

		activity.shareManager.shareType = 1;
		activity.shareManager.showidType = activity.post.getPostId();
		// Row positions map as 0 Qzone, 1 QQ, 2 Moments and 3 WeChat chat; any other row only
		// shows a toast.
		if(arg2 == 1){
			activity.shareManager.shareToQq(activity.likeState.getTitle(), activity.likeState.getContent(),
					url, "http://www.sample-site.example/App_Themes/web/css/images/logo.jpg", activity);
			activity.hideProgress();
		}
		else if(arg2 == 0){
			activity.shareManager.shareToQzone(activity.likeState.getTitle(), activity.likeState.getContent(),
					url, "http://www.sample-site.example/App_Themes/web/css/images/logo.jpg", activity);
			activity.hideProgress();
		}
		else if(arg2 == 3){
			// WeChat sharing goes through shareHelper, which takes the content before the title,
			// the reverse of the QQ calls, plus share type 1 and the post id.
			activity.shareHelper.share(false, Wechat.NAME, false,
					activity, "http://www.sample-site.example/App_Themes/web/css/images/logo.jpg",
					activity.likeState.getContent(), activity.likeState.getTitle(), url,
					1, activity.post.getPostId());
			activity.hideProgress();
		}
		else if(arg2 == 2){
			activity.shareHelper.share(false, WechatMoments.NAME, false,
					activity, "http://www.sample-site.example/App_Themes/web/css/images/logo.jpg",
					activity.likeState.getContent(), activity.likeState.getTitle(), url,
					1, activity.post.getPostId());
			activity.hideProgress();
		}
		else{
			Toast.makeText(activity, "还没开发", Toast.LENGTH_SHORT).show();
		}
	}

}
