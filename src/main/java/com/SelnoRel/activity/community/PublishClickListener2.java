package com.SelnoRel.activity.community;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.personal.LoginActivity;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.ImageUploadTask;

import java.util.Map;

/**
 * Handles cancel and publish on the post form.
 */
class PublishClickListener2 implements View.OnClickListener {

	final PostActivity activity;
	
	PublishClickListener2(PostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == activity.cancelText.getId()) {
			activity.finish();
		} else if (v.getId() == activity.publishText.getId()) {
			// Title and content are checked after trimming but sent untrimmed.
			if("".equals(activity.titleEdit.getText().toString().trim())) {
				Toast.makeText(activity.getApplicationContext(), "标题不能为空", Toast.LENGTH_SHORT).show();
			} else if("".equals(activity.contentEdit.getText().toString().trim())) {
				Toast.makeText(activity.getApplicationContext(), "内容不能为空", Toast.LENGTH_SHORT).show();
			} else {
				// Publishing requires a logged-in user. Otherwise login opens and nothing is sent.
				if(MyApplication.userInfo == null) {
					activity.startActivity(new Intent(activity, LoginActivity.class));
				} else {
					Map<String, String> params = new DefaultParams();
					params.put("cmd", "add_post");
					params.put("PostTypeID", activity.postType.getPostTypeId() + "");
					params.put("title", activity.titleEdit.getText().toString());
					params.put("content", activity.contentEdit.getText().toString());
					params.put("UsersID", MyApplication.userInfo.getUserId() + "");
					
					// With images, the upload task sends them together with an "imagecount" field.
					// Without images, a plain post request is made.
					if(activity.selectedImages.size() > 0) {
						System.out.println("带图片发帖");
						params.put("imagecount", activity.selectedImages.size() + "");
						activity.uploader = new ImageUploadTask(activity, activity.selectedImages, 
								AppConfig.serviceUrl, new PublishCallback(this), params);
						activity.uploader.execute();
					} else {
						System.out.println("不带图片发帖");
						activity.httpRequester.requestWithActivity(AppConfig.serviceUrl, 
								params, "post", activity, new PublishResponseCallback(this), false);
					}
				}
			}
		}
	}
}
