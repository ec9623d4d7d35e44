/*
 * Opens a screen for a tapped race row, chosen by the row's MatchSubprime state: 2 opens
 * RaceDetailActivity, 0 opens StartRaceActivity and 1 opens IngRaceDetailActivity. Each intent
 * carries the same item as a serializable extra under "matchSubprime". Any other state opens
 * nothing.
 */
package com.SelnoRel.race;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.SelnoRel.activity.race.IngRaceDetailActivity;
import com.SelnoRel.activity.race.RaceDetailActivity;
import com.SelnoRel.activity.race.StartRaceActivity;
import com.SelnoRel.model.MatchSubprime;

import java.io.Serializable;

class RaceItemClickListener2 implements AdapterView.OnItemClickListener {
    final RaceListFragment fragment;

    RaceItemClickListener2(RaceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        // Position 0 is the pull-to-refresh header, so data rows start at 1 and index items with
        // position - 1. For example, tapping position 3 opens items.get(2).
        if (position > 0) {
            // For example, a tap at position 4 where items.get(3).getState() is 2 opens
            // RaceDetailActivity.
            if (((MatchSubprime) this.fragment.items.get(position - 1))
                    .getState() == 2) {
                Intent intent = new Intent(this.fragment.getActivity(),
                        RaceDetailActivity.class);
                Bundle bundle = new Bundle();
                // MatchItemClickListener uses the same "matchSubprime" key when it opens
                // RaceDetailActivity.
                bundle
                        .putSerializable(
                                "matchSubprime",
                                (Serializable) this.fragment.items.get(position - 1));
                intent.putExtras(bundle);
                this.fragment.getActivity().startActivity(intent);

            } else if (((MatchSubprime) this.fragment.items.get(position - 1))
                    .getState() == 0) {
                Intent intent = new Intent(this.fragment.getActivity(),
                        StartRaceActivity.class);
                Bundle bundle = new Bundle();
                bundle
                        .putSerializable(
                                "matchSubprime",
                                (Serializable) this.fragment.items.get(position - 1));
                intent.putExtras(bundle);
                this.fragment.getActivity().startActivity(intent);

            } else if (((MatchSubprime) this.fragment.items.get(position - 1))
                    .getState() == 1) {
                Intent intent = new Intent(this.fragment.getActivity(),
                        IngRaceDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle
                        .putSerializable(
                                "matchSubprime",
                                (Serializable) this.fragment.items.get(position - 1));
                intent.putExtras(bundle);
                this.fragment.getActivity().startActivity(intent);
            }
        }
    }
}
