/*
 * Full-screen image viewer run as an SDK FakeActivity. onCreate makes a centered ImageView on a
 * translucent black background the activity's content, and any click on it finishes the screen.
 * setBitmap works before or after onCreate: an early bitmap is held and shown in onCreate unless
 * it has since been recycled.
 */
package com.SelnoRel.share;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.framework.FakeActivity;

public class ShareImageActivity extends FakeActivity
    implements android.view.View.OnClickListener
{

    private Bitmap bitmap;
    private ImageView imageView;

    public ShareImageActivity()
    {
    }

    @Override
    public void onClick(View view)
    {
        finish();
    }

    @Override
    public void onCreate()
    {
        imageView = new ImageView(activity);
        imageView.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        imageView.setBackgroundColor(0xc0000000);
        imageView.setOnClickListener(this);
        activity.setContentView(imageView);
        if(bitmap != null && !bitmap.isRecycled())
            imageView.setImageBitmap(bitmap);
    }

    public void setBitmap(Bitmap bitmap)
    {
        this.bitmap = bitmap;
        if(imageView != null)
            imageView.setImageBitmap(bitmap);
    }
}
