package com.SelnoRel.activity.information;

import android.os.Handler;

/**
 * Handler of the post detail screen; PostDetailActivity declares it and nothing posts to it yet.
 */
class PostDetailHandler extends Handler {
}
