/*
 * Binds TeamRaceListFragment's raceList to rows of the near-match list, one match per row,
 * recycling row views through NearItemHolder tags. Each row shows both teams' logos and names, the
 * match name, the bureau text, the time of day and a score or status text. A date header appears
 * only on the first row of each calendar day, found by findPositionByDate scanning from the top.
 * The header logic relies on one day's matches sitting next to each other, which the newest-first
 * sort in SortNearTeamsTask arranges.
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

class NearRaceAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private HeadDisplayOptions imageLoader;

    final TeamRaceListFragment fragment;

    public NearRaceAdapter(TeamRaceListFragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.getActivity());
        // One ImageCache instance serves as the display options for every logo view this adapter
        // binds.
        imageLoader = new ImageCache();         // 在这里new图片类

    }

    /**
     * Returns the index of the first row whose match time, reformatted to yyyy-MM-dd, equals date,
     * or -1 when none does. Each call reformats rows from index 0 until it finds a hit, so every
     * bound row can cost one pass over the list.
     */
    public int findPositionByDate(final String date) {
        for (int i = 0; i < getCount(); i++) {
            String currentDate = DateUtil.convertDateFormat(
                    ((MatchSubprime) fragment.raceList.get(i)).getMatchTime(), "yyyy/MM/dd HH:mm:ss",
                    "yyyy-MM-dd");
            if (currentDate.equals(date)) {

                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return fragment.raceList.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.raceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MatchSubprime race = (MatchSubprime) fragment.raceList.get(position);


        NearItemHolder holder;
        // A new row inflates the layout and looks up its views once; the holder is then kept on
        // the view's tag and read back whenever the row is recycled.
        if (convertView == null) {
            holder = new NearItemHolder(this);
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
            holder = (NearItemHolder) convertView.getTag();
        }


        String currentDate = DateUtil.convertDateFormat(race.getMatchTime(),
                "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd");

        // With rows 0 and 1 on one day and row 2 on the next, the first rows found for each day
        // are 0 and 2. Only those rows show the date and weekday header, and row 1 hides it, which
        // a recycled view needs.
        if (position == findPositionByDate(currentDate)) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(DateUtil.convertDateFormat(race.getMatchTime(),
                    "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")
                    + "  "
                    + DateUtil.getWeekdayName(race.getMatchTime()));
        } else {
            holder.title.setVisibility(View.GONE);
        }

       //主队
        holder.imageA.setDefaultImage(R.drawable.default_race_img);
        holder.imageA.setDisplayOptions(imageLoader);
        holder.imageA.setImageUrl(AppConfig.resourceUrl + race.getTeamALogo()); //主队Pic
        holder.teamNameA.setText(race.getTeamAName());//主队名字
        // State 2 shows both scores with negatives printed as 0, so -1 and 3 read "0 - 3"; states
        // 0, 1 and -1 show fixed status labels instead.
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
        // The time cell keeps only the hours and minutes of the match time, because the day is
        // carried by the header.
        holder.matchDate.setText(DateUtil.convertDateFormat(race.getMatchTime(), "yyyy/MM/dd HH:mm:ss", "HH:mm"));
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
