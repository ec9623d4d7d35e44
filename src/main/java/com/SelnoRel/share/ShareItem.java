/*
 * Plain holder for a custom grid entry: its icon, its label and the listener its cell uses.
 */
package com.SelnoRel.share;

import android.graphics.Bitmap;

public class ShareItem
{

    public Bitmap icon;
    public String label;
    public android.view.View.OnClickListener listener;

    public ShareItem()
    {
    }
}
