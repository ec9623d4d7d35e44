/*
 * Saves the downloaded image as a JPEG under SelnoRel/download on external storage, named by the
 * current time in milliseconds.
 */
package com.SelnoRel.activity.information;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.SelnoRel.util.BitmapSaver;

class NewsImageSaveListener implements View.OnClickListener{

	final NewsImageActivity owner;
	
	NewsImageSaveListener(NewsImageActivity owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		// bitmap stays null until the download finishes. It is also null after a failed download,
		// or after one that was dropped because the activity was finishing.
		if(owner.bitmap==null)
		{
			Toast.makeText(owner.getApplicationContext(),
					"图片还未下载完成，无法保存", Toast.LENGTH_SHORT)
					.show();
		}else {
			BitmapSaver.saveJpeg(
					owner.bitmap,
					Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/SelnoRel/download",
					System.currentTimeMillis() + "");
			Toast.makeText(owner.getApplicationContext(),
					"图片保存成功", Toast.LENGTH_SHORT)
					.show();
		}
	}
	
}
