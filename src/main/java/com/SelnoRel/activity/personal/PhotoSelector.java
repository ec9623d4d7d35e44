package com.SelnoRel.activity.personal;

import android.view.View;

/**
 * Album button of the circle picture dialog (PicPickDialog's first listener).
 */
interface PhotoSelector extends View.OnClickListener {
}
