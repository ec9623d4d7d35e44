/*
 * Dispatches every click on the news detail screen by comparing the view's id with the owner's
 * buttons. Collect, forward and praise require MyApplication.userInfo and open LoginActivity when
 * it is missing. Comment opens NewsReviewActivity for a result, and back returns the news object
 * to the caller.
 */
package com.SelnoRel.activity.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.personal.LoginActivity;
import com.SelnoRel.dialog.YesOrNoDialog;
import com.SelnoRel.information.NewsListFragment;

class NewsDetailClickListener implements View.OnClickListener {

    final NewsDetailActivity owner;

    NewsDetailClickListener(NewsDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == owner.backButton.getId()) {
            Intent intent = new Intent(owner, NewsListFragment.class);
            Bundle bundle = new Bundle();// 创建Bundle对象
            bundle.putSerializable("news", owner.news);
            intent.putExtras(bundle);
            // Result code 1 with the serialized "news" hands back the collect state and praise
            // count that the callbacks wrote into owner.news.
            owner.setResult(1, intent);
            owner.finish();
        } else if (v.getId() == owner.collectButton.getId()) {
            if (MyApplication.userInfo == null) {
                owner.startActivity(new Intent(owner, LoginActivity.class));
            } else {
                // Requires the tag to hold an Integer, as NewsCollectCallback sets it; 0 means the
                // news is not collected.
                if ((Integer)owner.collectButton.getTag() == 0) {
                    owner.collect(1);
                } else {
                    // The confirmation dialog is built once and reused on later clicks.
                    if (owner.imageShareHelper==null) {
                        owner.imageShareHelper = new YesOrNoDialog(owner,
                                R.style.MyDialog_backEnable2, new NewsCollectCancelListener(this), null,
                                "提示", "是否取消收藏？");
                    }
                    owner.imageShareHelper.show();
                }
            }
        } else if (v.getId() == owner.forwardButton.getId()) {
            if (MyApplication.userInfo == null) {
                owner.startActivity(new Intent(owner, LoginActivity.class));
            } else {
                owner.showLoadingDialog();
            }
        } else if (v.getId() == owner.praiseButton.getId()) {
            if (MyApplication.userInfo == null) {
                owner.startActivity(new Intent(owner, LoginActivity.class));
            } else {
                owner.doPraise();
            }
        } else if (v.getId() == owner.commentButton.getId()) {
            Intent intent = new Intent(owner, NewsReviewActivity.class);
            Bundle bundle = new Bundle();// 创建Bundle对象
            bundle.putSerializable("news", owner.news);
            intent.putExtras(bundle);
            owner.startActivityForResult(intent, 1);
        } else if (v.getId() == owner.sendButton.getId()) {
            // 发送按钮在此不做处理
        } else if (v.getId() == owner.normalLayout.getId()) {
            // This path praises without the login check that praiseButton uses, and it also closes
            // the menu popup.
            owner.doPraise();
            owner.dismissMenuPopup();
        }
    }
}
