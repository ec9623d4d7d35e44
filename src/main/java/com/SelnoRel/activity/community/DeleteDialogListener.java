package com.SelnoRel.activity.community;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.SelnoRel.activity.R;
import com.SelnoRel.model.ImageItem;

/**
 * Removes the chosen image and puts a fresh slot back so the row keeps its child count.
 */
class DeleteDialogListener implements DialogInterface.OnClickListener{

	final ImageLongClickListener parent;
	
	DeleteDialogListener(ImageLongClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Computed before removal: when every slot holds an image there is no add icon, so the new
		// slot must become one.
		boolean isFull = parent.activity.imagesLayout.getChildCount() == parent.activity.selectedImages.size();
		parent.activity.selectedImages.remove((ImageItem)parent.activity.currentImageView.getTag());
		parent.activity.imagesLayout.removeView(parent.activity.currentImageView);
		
		ImageView image = new ImageView(parent.activity);
		int margin = (int)parent.activity.getResources().getDimension(R.dimen.px_7);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 
				100);
		params.weight = 1.0f;
		params.setMargins(margin, 0, margin, 0);
		if(isFull) {
			image.setImageResource(R.drawable.mg_tjxp_icon);
		} else {
			// Otherwise an add icon already exists, and the new slot stays hidden.
			image.setVisibility(View.INVISIBLE);
		}
		image.setBackgroundResource(R.drawable.post_uploadimg_border_gray);
		image.setLayoutParams(params);
		image.setOnClickListener(new ImageClickListener(parent.activity));
		image.setOnLongClickListener(new ImageLongClickListener(parent.activity));
		// Inserted at index 3, after the remaining slots. This needs at least three children left
		// after the removal.
		parent.activity.imagesLayout.addView(image, 3);
	}

}
