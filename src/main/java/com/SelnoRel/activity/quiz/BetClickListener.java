/*
 * Handles clicks on the single-bet screen: the back image closes the activity, and the bet button
 * runs a chain of checks before activity.submitBet() is called. The checks go in order: login,
 * settlement state, empty input, non-positive amount, then the guess's minimum and maximum bet.
 * The first check that fails shows its toast and stops the chain.
 */
package com.SelnoRel.activity.quiz;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.personal.LoginActivity;

class BetClickListener implements View.OnClickListener{
    final QuizBetActivity activity;
    BetClickListener(QuizBetActivity activity){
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
                // With no logged-in user nothing else is checked, and LoginActivity opens instead.
                if (MyApplication.userInfo == null) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }else if(activity.guess.getState() == 1){
                    Toast.makeText(activity.getApplicationContext(),
                            "竞猜已结算", Toast.LENGTH_SHORT).show();
                }else {
                    if("".equals(activity.bettingEdit.getText().toString())){
                        Toast.makeText(activity.getApplicationContext(),
                                "投注额不能为空", Toast.LENGTH_SHORT).show();
                    }else{
                        Double bet = Double.parseDouble(activity.bettingEdit.getText().toString());
                        if(bet <= 0){
                            Toast.makeText(activity.getApplicationContext(),
                                    "投注额不能为0", Toast.LENGTH_SHORT).show();
                        }else if(bet < activity.guess.getMinBet()){
                            Toast.makeText(activity.getApplicationContext(),
                                    "投注额不能小于"+activity.guess.getMinBet(), Toast.LENGTH_SHORT).show();
                        }else if(bet > activity.guess.getMaxBet()){
                            Toast.makeText(activity.getApplicationContext(),
                                    "投注额不能大于"+activity.guess.getMaxBet(), Toast.LENGTH_SHORT).show();
                        }else {
                        // 提交下注信息
                        activity.submitBet();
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
