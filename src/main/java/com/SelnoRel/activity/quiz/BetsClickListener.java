/*
 * Handles clicks on the multi-bet screen: back closes it, and the bet button validates the input
 * before activity.submitBets() is called. Settlement is read from guess.getStatus(). The lower
 * limit is a fixed 100, and the upper limit comes from races.getMaxBet(). Each failed check shows
 * one toast and stops.
 */
package com.SelnoRel.activity.quiz;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.personal.LoginActivity;

class BetsClickListener implements View.OnClickListener{
    final QuizBetsActivity activity;
    BetsClickListener(QuizBetsActivity activity){
        super();
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == activity.backImage.getId()) {
            activity.finish();
        } else if (v.getId() == activity.bettingButton.getId()) {
            // 如果没有登陆，跳转到登陆页面
            try {
                // A guest is sent to LoginActivity and no amount is checked.
                if (MyApplication.userInfo == null) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }else if(activity.guess.getStatus() == 1){
                    Toast.makeText(activity.getApplicationContext(),
                            "竞猜已结算", Toast.LENGTH_SHORT).show();
                }else {
                    if("".equals(activity.bettingEdit.getText().toString())){
                        Toast.makeText(activity.getApplicationContext(),
                                "投注额不能为空", Toast.LENGTH_SHORT).show();
                    }else{
                        Double bet = Double.parseDouble(activity.bettingEdit.getText().toString());
                        // This check runs before the fixed minimum, so a negative amount gets the
                        // zero message rather than the minimum one.
                        if(bet <= 0){
                            Toast.makeText(activity.getApplicationContext(),
                                    "投注额不能为0", Toast.LENGTH_SHORT).show();
                        }else if(bet < 100){
                            Toast.makeText(activity.getApplicationContext(),
                                    "投注额不能小于100", Toast.LENGTH_SHORT).show();
                        }else if(bet > activity.races.getMaxBet()){
                            Toast.makeText(activity.getApplicationContext(),
                                    "投注额不能大于"+activity.races.getMaxBet(), Toast.LENGTH_SHORT).show();
                        }else {
                        // 提交下注信息
                        activity.submitBets();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity.getApplicationContext(),
                        "竞猜失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
