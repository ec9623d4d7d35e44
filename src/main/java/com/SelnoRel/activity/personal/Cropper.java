package com.SelnoRel.activity.personal;

import android.view.View;

/**
 * Camera button of the circle picture dialog: the photo taken is cropped afterwards.
 */
interface Cropper extends View.OnClickListener {
}
