/*
 * Opens NewsImageActivity for a post's first image. The path extra is AppConfig.resourceUrl joined
 * to imageUrls[0] with imgurl: removed and small2 replaced by big, so a_small2.jpg becomes
 * a_big.jpg after the base URL.
 */
package com.SelnoRel.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.SelnoRel.activity.information.NewsImageActivity;
import com.SelnoRel.config.AppConfig;

class FirstImageClickListener implements View.OnClickListener {
	private final String[] imageUrls;
	final DepthAdapter adapter;
	FirstImageClickListener(DepthAdapter adapter,String[] imageUrls){
		this.adapter = adapter;
		this.imageUrls = imageUrls;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, NewsImageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString(
				"path",
				AppConfig.resourceUrl
						+ imageUrls[0].replace(
								"imgurl:", "").replaceAll("small2", "big"));

		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}
}
