/*
 * Recomputes the theoretical profit on the multi-bet screen whenever the bet field changes. It
 * multiplies the typed bet by the odds string from activity.races. A parse failure on either value
 * blanks the profit instead of propagating.
 */
package com.SelnoRel.activity.quiz;

import android.text.Editable;
import android.text.TextWatcher;

class BetsAmountWatcher implements TextWatcher{
    final QuizBetsActivity activity;
    BetsAmountWatcher(QuizBetsActivity activity){
        super();
        this.activity = activity;
    }

    public void afterTextChanged(Editable arg0) {
        
    }

    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
            int arg3) {
        
    }

    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        
            if(!"".equals(activity.bettingEdit.getText().toString())){
                
                try {
                // Text such as "." or "-" also throws NumberFormatException here and takes the
                // same blanking path.
                Double bet = Double.parseDouble(activity.bettingEdit.getText().toString());
                // A non-numeric odds string, such as an empty CurOdds, makes this line throw, and
                // it is caught below.
                Float odds = Float.parseFloat(activity.races.getOdds());
                // Example: a bet of 200 with odds "1.5" writes 300 through oddsFormat. The float
                // odds are widened to double for the product.
                activity.theoryProfitEdit.setText(String.format(activity.oddsFormat,  bet*odds));
                } catch (NumberFormatException e) {
                    activity.theoryProfitEdit.setText("");
                }
            }
            else{
                activity.theoryProfitEdit.setText("");
            }
        
    }
}
