/*
 * Caches the three TextViews of one member list row, so getView can refill a recycled row without
 * looking them up again.
 */
package com.SelnoRel.activity.personal;

import android.widget.TextView;

class MemberListViewHolder {
    TextView nameView;
    TextView memberView;
    TextView timeView;

    MemberListViewHolder(MemberListAcitivity acitivity) {
        this.activity = acitivity;
    }

    final MemberListAcitivity activity;
}
