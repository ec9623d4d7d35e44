/*
 * Routes clicks on MessageLevaeActivity. backImage or sendLayout returns result code 1 and
 * finishes the activity. sendButton submits a reply only when the account is not banned and the
 * trimmed input is not empty.
 */
package com.SelnoRel.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.information.NewsListFragment;
import com.SelnoRel.util.DateUtil;

class LeaveMessageClickListener implements View.OnClickListener {
    LeaveMessageClickListener(MessageLevaeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //后退
        if (view.getId() == activity.backImage.getId() || view.getId() == activity.sendLayout.getId()) {
            Intent responseIntent = new Intent(activity, NewsListFragment.class);
            // Result code 1 goes back to whichever activity started this one for a result.
            activity.setResult(1, responseIntent);
            activity.finish();
        } else if (view.getId() == activity.sendButton.getId()) {
            if (DateUtil.isBanActive(MyApplication.banEndTime)) {
                Toast.makeText(activity, "您的账户处于封禁状态，如有疑问请联系管理员！",
                        Toast.LENGTH_LONG).show();
                return;
            }
            // Trimming makes input made only of spaces count as empty: "   " becomes "" and is
            // rejected with a toast before submitReply is reached.
            String content = activity.commentInput.getText().toString().trim();
            if ("".equals(content)) {
                Toast.makeText(activity, "输入内容为空", Toast.LENGTH_LONG).show();
                return;
            }
            activity.submitReply();
        }
    }

    final MessageLevaeActivity activity;
}
