/*
 * Binds TeamNearListFragment's matchList to list rows, one match per row, recycling row views
 * through RaceItemHolder tags. Each row shows the time of day, both teams' logos and names, a
 * score or status text, the bureau text and the match name. A date header appears only on the
 * first row of each calendar day, as found by findPositionByDate scanning from the top. This
 * relies on one day's matches being adjacent, which the newest-first sort in SortRaceListTask
 * provides.
 */
package com.SelnoRel.race;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.image.ImageCache;
import com.SelnoRel.util.DateUtil;
import com.angel.devil.image.HeadDisplayOptions;
import com.angel.devil.view.AsyncImageView;

class RaceListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private HeadDisplayOptions imageLoader;

    final TeamNearListFragment fragment;

    public RaceListAdapter(TeamNearListFragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.getActivity());
        // A single ImageCache instance is handed as the display options to every logo view of this
        // adapter.
        imageLoader = new ImageCache();         // 在这里new图片类

    }

    /**
     * Gives the index of the first row whose match time, reformatted to yyyy-MM-dd, equals date,
     * or -1 when no row matches. It reformats from row 0 onward on every call, so each bound row
     * can cost one pass over the list.
     */
    public int findPositionByDate(final String date) {
        for (int i = 0; i < getCount(); i++) {
            String currentDate = DateUtil.convertDateFormat(
                    ((MatchSubprime) fragment.matchList.get(i)).getMatchTime(), "yyyy/MM/dd HH:mm:ss",
                    "yyyy-MM-dd");
            if (currentDate.equals(date)) {

                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return fragment.matchList.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.matchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MatchSubprime race = (MatchSubprime) fragment.matchList.get(position);


        RaceItemHolder holder;
        // Only a fresh row inflates the layout and resolves its views; a recycled row reads the
        // stored holder back from its tag.
        if (convertView == null) {
            holder = new RaceItemHolder(this);
            convertView = inflater.inflate(R.layout.item_race_competitionbrowses, null);

            holder.title = (TextView) convertView.findViewById(R.id.tv_race_competitionbrowse_item_title);
            holder.imageA = (AsyncImageView) convertView.findViewById(R.id.img_race_competitionbrowse_item_picA);
            holder.teamNameA = (TextView) convertView.findViewById(R.id.tv_race_competitionbrowse_item_nameA);
            holder.score = (TextView) convertView.findViewById(R.id.tv_race_competitionbrowse_item_score);
            holder.teamName = (TextView) convertView.findViewById(R.id.tv_race_competitionbrowse_item_name);
            holder.imageB = (AsyncImageView) convertView.findViewById(R.id.img_race_competitionbrowse_item_picB);
            holder.teamNameB = (TextView) convertView.findViewById(R.id.tv_race_competitionbrowse_item_nameB);
            holder.bureau = (TextView) convertView.findViewById(R.id.tv_race_bureau);
            holder.matchDate = (TextView) convertView.findViewById(R.id.tv_MatchDate);

            convertView.setTag(holder);
        } else {
            holder = (RaceItemHolder) convertView.getTag();
        }


        String currentDate = DateUtil.convertDateFormat(race.getMatchTime(),
                "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd");

        // If rows 0 and 1 fall on one day and row 2 on the next, the first rows found are 0 and 2,
        // so only those show the date-and-weekday header. Row 1 hides it, which a recycled view
        // that still shows a header needs.
        if (position == findPositionByDate(currentDate)) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(DateUtil.convertDateFormat(race.getMatchTime(),
                    "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")
                    + "  "
                    + DateUtil.getWeekdayName(race.getMatchTime()));
        } else {
            holder.title.setVisibility(View.GONE);
        }
        // Only the hours and minutes of the match time are shown here; the day is carried by the
        // header.
        holder.matchDate.setText(DateUtil.convertDateFormat(race.getMatchTime(), "yyyy/MM/dd HH:mm:ss", "HH:mm"));

       //主队
        holder.imageA.setDefaultImage(R.drawable.default_race_img);
        holder.imageA.setDisplayOptions(imageLoader);
        holder.imageA.setImageUrl(AppConfig.resourceUrl + race.getTeamALogo()); //主队Pic
        holder.teamNameA.setText(race.getTeamAName());//主队名字
        // State 2 prints both scores with anything below zero shown as 0, so scores -1 and 3 read
        // "0 - 3"; states 0, 1 and -1 print fixed status labels instead.
        if (race.getState() == 2) {
            holder.score.setText((race.getTeamAScore() > 0 ? race.getTeamAScore() : 0) + " - " + (race.getTeamBScore() > 0 ? race.getTeamBScore() : 0));
        }else if(race.getState()==0)
        {
            holder.score.setText("未开始");
        }else if(race.getState()==1)
        {
            holder.score.setText("正在进行");
        }
        else if(race.getState()==-1)
        {
            holder.score.setText("无效");
        }



        holder.bureau.setText(race.getBureau());//哪一期
        holder.teamName.setText(race.getMatchName());//赛事名
        //客队
        holder.imageB.setDefaultImage(R.drawable.default_race_img);
        holder.imageB.setDisplayOptions(imageLoader);
        holder.imageB.setImageUrl(AppConfig.resourceUrl + race.getTeamBLogo());//异步加载远端图片
        holder.teamNameB.setText(race.getTeamBName());//客队名字


        return convertView;
    }

}
