/*
 * Opens NewsImageActivity for a post's second image. Under the key path it passes the resource
 * base URL joined to imageUrls[1], with imgurl: removed and each small2 replaced by big; the array
 * needs at least two entries.
 */
package com.SelnoRel.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.SelnoRel.activity.information.NewsImageActivity;
import com.SelnoRel.config.AppConfig;

class SecondImageClickListener implements View.OnClickListener {
	final DepthAdapter adapter;
	private final String[] imageUrls;
	SecondImageClickListener(DepthAdapter adapter,String[] imageUrls){
		this.adapter = adapter;
		this.imageUrls = imageUrls;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity,
				NewsImageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString(
				"path",
				AppConfig.resourceUrl
						+ imageUrls[1].replace(
								"imgurl:", "").replaceAll("small2", "big"));
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
		

	}
}
