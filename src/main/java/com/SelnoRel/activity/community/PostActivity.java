package com.SelnoRel.activity.community;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.SelnoRel.activity.BaseActivity;
import com.SelnoRel.activity.R;
import com.SelnoRel.model.PostType;
import com.SelnoRel.https.ImageUploadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖
 *
 */
public class PostActivity extends BaseActivity{
	TextView cancelText,publishText;
	EditText contentEdit,titleEdit;
	LinearLayout imagesLayout;
	private View addImageView;
	
	/**
	 * Request code used when picking images; onActivityResult handles only this code.
	 */
	private final int imageRequestCode = 0;//图片请求标示
	List selectedImages = new ArrayList();
	
	ImageUploadTask uploader;
	PostType postType;
	Dialog dialog;
	View currentImageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_community_post);
		
		initViews();
		readIntentExtras();
		bindListeners();
	}
	/**
	 * The cursor is closed here if it is still open when the page is destroyed.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	};
	/**
	 * 初始化控件视图
	 */
	public void initViews() {
		cancelText = (TextView) findViewById(R.id.tv_cancel);
		publishText = (TextView) findViewById(R.id.tv_publish);
		addImageView = findViewById(R.id.img_commuity_01);
		titleEdit = (EditText) findViewById(R.id.edit_community_post_title);
		contentEdit = (EditText) findViewById(R.id.edit_community_post_content);
		imagesLayout = (LinearLayout) findViewById(R.id.layout_community_images);
		// Every child slot in the image row gets both listeners, including the add-image slot.
		for(int i = 0;i<imagesLayout.getChildCount();i++){
			imagesLayout.getChildAt(i).setOnClickListener(new ImageClickListener(this));
			imagesLayout.getChildAt(i).setOnLongClickListener(new ImageLongClickListener(this));
		}
	}
	/**
	 * 读取intent参数
	 */
	public void readIntentExtras() {
		if(getIntent() == null || getIntent().getExtras() == null){
			return;
		}
		// Without extras postType stays null.
		postType = (PostType) getIntent().getExtras().getSerializable("postType");
	}
	/**
	 * 绑定控件事件监听器
	 */
	public void bindListeners() {
		// Cancel and publish share one listener, which must tell the two views apart.
		cancelText.setOnClickListener(new PublishClickListener2(this));
		publishText.setOnClickListener(new PublishClickListener2(this));
	}
	
	/**
	 * 请求系统组件回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed picks are only logged.
		if(resultCode!=RESULT_OK){
			Log.e("wasd", "ActivityResult resultCode error");
		}else{
			ContentResolver resolver = getContentResolver();
			if (requestCode == imageRequestCode) {
				try {
					// data may be null even with RESULT_OK; the resulting exception is caught and
					// shown as a toast.
					loadImageInBackground(resolver, data.getData());
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "图片资源获取失败,请重新选择", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	private Cursor cursor;
	/**
	 * Decoding and compressing run off the main thread; the worker must post UI changes back to
	 * it.
	 */
	public void loadImageInBackground(ContentResolver resolver,Uri uri){
		new Thread(new ImageCompressor(this, resolver, uri)).start();
	}
}
