/*
 * Recomputes the theoretical profit on the single-bet screen every time the bet field changes. The
 * profit is the typed bet times activity.odds, written through oddsFormat, and an empty field
 * clears it.
 */
package com.SelnoRel.activity.quiz;

import android.text.Editable;
import android.text.TextWatcher;

class BetAmountWatcher implements TextWatcher {
    final QuizBetActivity activity;
    BetAmountWatcher(QuizBetActivity activity) {
        super();
        this.activity = activity;
    }

    public void afterTextChanged(Editable arg0) {

    }

    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
            int arg3) {

    }

    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        // The text is read from bettingEdit directly, not from the CharSequence argument. Only the
        // empty string is screened, so any other text goes straight to parseDouble.
        if (!"".equals(activity.bettingEdit.getText().toString())) {

            Double bet = Double.parseDouble(activity.bettingEdit.getText()
                    .toString());
            // Example: a bet of 100 with odds 1.5 writes 150.0 through oddsFormat.
            activity.theoryProfitEdit.setText(String.format(activity.oddsFormat,
                    bet * activity.odds));
        } else {
            activity.theoryProfitEdit.setText("");
        }

    }
}
