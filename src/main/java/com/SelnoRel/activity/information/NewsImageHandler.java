/*
 * Turns ImageDownloadThread's messages into UI on the handler's thread. A what of 1 shows a
 * failure toast; any other value puts owner.bitmap into the PhotoView.
 */
package com.SelnoRel.activity.information;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.SelnoRel.PhotoView.PhotoView;
import com.SelnoRel.activity.R;

class NewsImageHandler extends Handler{

	final NewsImageActivity owner;
	
	NewsImageHandler(NewsImageActivity owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		if (msg.what == 1) {
			Toast.makeText(owner, "图片加载失败", Toast.LENGTH_SHORT).show();
		}
		
		else {
			// The PhotoView is looked up once and cached on the owner; if the layout lacks it, the
			// bitmap is not shown.
			if (owner.photoView==null) {
				owner.photoView = (PhotoView) owner.findViewById(R.id.photoView1);
			}
			
			if (owner.photoView!=null) {
				owner.photoView.setImageBitmap(owner.bitmap);
			}
		}
	}
	
}
