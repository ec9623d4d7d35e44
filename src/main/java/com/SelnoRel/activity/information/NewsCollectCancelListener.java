/*
 * Confirm button of the cancel-collect dialog: sends an uncollect request through the detail
 * activity and closes the dialog held in imageShareHelper.
 */
package com.SelnoRel.activity.information;

import android.view.View;

class NewsCollectCancelListener implements View.OnClickListener {

    final NewsDetailClickListener owner;

    NewsCollectCancelListener(NewsDetailClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.collect(0);
        owner.owner.imageShareHelper.dismiss();
    }
}
