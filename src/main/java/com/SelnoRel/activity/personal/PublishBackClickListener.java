/*
 * Closes the post list screen when the clicked view has the same id as its back button; a click
 * from a view with any other id does nothing.
 */
package com.SelnoRel.activity.personal;

import android.view.View;

class PublishBackClickListener implements View.OnClickListener {
    PublishBackClickListener(MyPublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //后退
        if (view.getId() == activity.backButton.getId()) {
            activity.finish();
        }
    }

    final MyPublishPostActivity activity;
}
