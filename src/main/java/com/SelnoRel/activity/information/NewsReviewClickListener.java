/*
 * Routes clicks on the review screen: back finishes, refresh reloads the web view, and send posts
 * the comment only when a user is logged in and the input is not empty.
 */
package com.SelnoRel.activity.information;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.personal.LoginActivity;

class NewsReviewClickListener implements View.OnClickListener {

    final NewsReviewActivity owner;

    NewsReviewClickListener(NewsReviewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == owner.backButton.getId()) {
            owner.finish();
        } else if (v.getId() == owner.sendButton.getId()) {
            if (MyApplication.userInfo == null) {
                owner.startActivity(new Intent(owner, LoginActivity.class));
            } else {
                // Only an exactly empty string is rejected; text made only of spaces passes and is
                // sent.
                if ("".equals(owner.commentInput.getText().toString()))
                    Toast.makeText(owner.getApplicationContext(),
                            "内容不能为空", Toast.LENGTH_SHORT).show();
                else {
                    owner.sendComment();
                }
            }

        } else if (v.getId() == owner.refreshButton.getId()) {
            owner.webView.reload();
        }
    }
}
