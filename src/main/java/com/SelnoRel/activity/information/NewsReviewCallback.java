/*
 * Handles the reply to posting a comment from NewsReviewActivity. Code 1 clears the input, raises
 * the news comment count by one and reloads the web view. Code 3003 marks the user as having an
 * unclaimed score and notifies handlers for "userUnGetScoreTag", with no toast. Other codes show
 * the server's msg.
 */
package com.SelnoRel.activity.information;

import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.HandlerRegistry;

import org.json.JSONObject;

class NewsReviewCallback implements MessageCallback {

    final NewsReviewActivity owner;

    NewsReviewCallback(NewsReviewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void showMessage(String message) {
        // A failed request must also close the progress popup, as the finally below does for
        // replies.
        owner.dismissPopup();
        Toast.makeText(owner.getApplicationContext(),
                "评论失败", Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showProgressMessage(String message, int msg) {
        String errorMsg = "评论失败";
        try {
            JSONObject json = new JSONObject(message);
            if (json.getInt("code") == 1) {
                owner.commentInput.setText("");
                Toast.makeText(owner.getApplicationContext(),
                        "评论成功", Toast.LENGTH_SHORT)
                        .show();
                owner.news.setCommentCount(owner.news
                        .getCommentCount() + 1);
                owner.webView.reload();
            } else if(3003 == json.optInt("code", 0)){
                MyApplication.userInfo.setHasUnclaimedScore(true);
                HandlerRegistry.getInstance().notifyMatching("userUnGetScoreTag");
            }else {
                errorMsg = "".equals(json.getString("msg")) ? "评论失败"
                        : json.getString("msg");
                Toast.makeText(owner.getApplicationContext(),
                        errorMsg, Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(owner.getApplicationContext(),
                    errorMsg, Toast.LENGTH_SHORT)
                    .show();
        } finally {
            // Runs on success, failure and exceptions alike, so the popup is closed after every
            // reply.
            owner.dismissPopup();
        }
    }
}
