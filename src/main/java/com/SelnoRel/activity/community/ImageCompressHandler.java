package com.SelnoRel.activity.community;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.SelnoRel.activity.R;
import com.SelnoRel.model.ImageItem;

/**
 * Places the compressed bitmap into the next free image slot of the post form.
 */
class ImageCompressHandler extends Handler {

	final ImageCompressor task;
	
	ImageCompressHandler(ImageCompressor task) {
		this.task = task;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		task.activity.dismissPopup();
		String path = msg.obj.toString();
		if(task.bitmap != null) {
			// The child at index selectedImages.size() is the first unfilled slot.
			ImageView image = (ImageView)task.activity.imagesLayout.getChildAt(task.activity.selectedImages.size());
			image.setImageBitmap(task.bitmap);
			ImageItem item = new ImageItem();
			item.setPath(path);
			image.setTag(item);
			task.activity.selectedImages.add(item);
			
			// If slots remain, the next one becomes the add icon. Example: 4 children and 2
			// selected means child 2 shows the icon.
			if(task.activity.imagesLayout.getChildCount() != task.activity.selectedImages.size()) {
				image = (ImageView)task.activity.imagesLayout.getChildAt(task.activity.selectedImages.size());
				image.setImageResource(R.drawable.mg_tjxp_icon);
				image.setVisibility(View.VISIBLE);
			}
		}
	}

}
