/*
 * Adapts the activity's scoreList of MemberRecord entries to list rows. It reads the list on each
 * call and keeps no copy of its own. Each row shows a name, a signed amount and a date with dots
 * in place of dashes. Rows are recycled through a MemberListViewHolder stored as the view's tag.
 */
package com.SelnoRel.activity.personal;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.SelnoRel.activity.R;
import com.SelnoRel.model.MemberRecord;

class MemberListAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    public MemberListAdapter(MemberListAcitivity context) {
        this.activity = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return activity.scoreList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.scoreList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so an id follows the position and not the record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberRecord memberRecord = activity.scoreList.get(position);
        MemberListViewHolder holder = null;
        // A row is inflated only when no recycled view is passed in. Its holder keeps the three
        // findViewById results for later reuse.
        if (convertView == null) {
            holder = new MemberListViewHolder(activity);
            convertView = inflater.inflate(R.layout.item_memberlist, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_memberlist_name);
            holder.memberView = (TextView) convertView.findViewById(R.id.item_memberlist_member);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_memberlist_time);
            convertView.setTag(holder);
        } else {
            holder = (MemberListViewHolder) convertView.getTag();
        }
        holder.nameView.setText(memberRecord.getName());
        holder.memberView.setText(memberRecord.getMember());
        // An amount whose first character is '-' is shown as it is, in red. Otherwise a '+' is
        // prepended and it is shown in teal, so "20" appears as "+20".
        if (memberRecord.getMember().substring(0, 1).equals("-")) {
            holder.memberView.setTextColor(Color.rgb(255, 0, 6));
        } else {
            holder.memberView.setTextColor(Color.rgb(0, 167, 163));
            holder.memberView.setText("+" + memberRecord.getMember());
        }
        String date = memberRecord.getTime();
        // With at least three dash-separated parts, only the first three are joined with dots, so
        // "a-b-c-d" shows as "a.b.c". With fewer parts the time is shown unchanged.
        String[] d = date.split("-");
        if (d.length >= 3) {
            holder.timeView.setText(d[0] + "." + d[1] + "." + d[2]);
        } else {
            holder.timeView.setText(memberRecord.getTime());
        }
        return convertView;
    }

    final MemberListAcitivity activity;
}
