/*
 * Receives the server reply to a multi-bet submission. showProgressMessage parses it as JSON. Code
 * 1 toasts success, sets result code 2 with needrefresh true and finishes the activity. Any other
 * code toasts the server's msg, or the default when msg is empty. showMessage is the network
 * failure path and shows a fixed toast.
 */
package com.SelnoRel.activity.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.SelnoRel.information.NewsListFragment;
import com.SelnoRel.https.MessageCallback;

import org.json.JSONObject;

class BetsSubmitCallback implements MessageCallback {

    final QuizBetsActivity activity;

    BetsSubmitCallback(QuizBetsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(activity.getApplicationContext(), "道具列表加载失败，请确认网络是否通畅", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressMessage(String msg, int total_count) {

        // This stays the default if JSON parsing or the msg lookup throws, so the catch toast has
        // text.
        String errorMsg = "竞猜失败";
        try {
            JSONObject strResult = new JSONObject(msg);
            if (1 == strResult.getInt("code")) {
                Toast.makeText(activity.getApplicationContext(), "竞猜成功",
                        Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, NewsListFragment.class);
                // 定义一个Bundle对象来存放需要传递的数值
                Bundle bundle = new Bundle();
                bundle.putBoolean("needrefresh", true);
                intent.putExtras(bundle);
                // setResult precedes finish so the calling screen gets the needrefresh extra with
                // the result.
                activity.setResult(2, intent);

                activity.finish();
            } else {
                // Example: {"code":2,"msg":""} shows the default. {"code":2} with no msg throws
                // here and also shows the default, via the catch block.
                errorMsg = "".equals(strResult.getString("msg")) ? "竞猜失败"
                        : strResult.getString("msg");
                Toast.makeText(activity.getApplicationContext(), errorMsg,
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), errorMsg,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
