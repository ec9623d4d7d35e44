/*
 * Lists a match's innings from LineupFragment.innings, one row per inning. Each row shows a header
 * with the inning number and the winning team. bindLineups then rebuilds the row's
 * lineupContainer: one item_race_info_lineup row per pair of opposing players, and a strip of
 * three pictures per team. In lineup mode 1, when an inning has no players, only the strip is
 * added. bindLineups uses the fragment's playerA and playerB fields as working slots for the pair
 * being bound, and it reads raceInfo for the team ids and lineup mode.
 */
package com.SelnoRel.race;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.image.ImageCache;
import com.SelnoRel.model.InningPlayer;
import com.SelnoRel.model.MatchInning;
import com.angel.devil.image.HeadDisplayOptions;
import com.angel.devil.view.AsyncImageView;

class RaceLineupAdapter extends BaseAdapter{
	final LineupFragment raceInfoFragment;
	private LayoutInflater 				inflater;							
	/**
	 * One ImageCache serves as display options for every player and team image this adapter binds.
	 */
	private HeadDisplayOptions			imageLoader;	
	
	public RaceLineupAdapter(LineupFragment raceInfoFragment)
	{
		super();
		this.raceInfoFragment = raceInfoFragment;
		
		inflater = LayoutInflater.from(raceInfoFragment.getActivity());
		
		imageLoader = new ImageCache(); 		
	}
	
	/**
	 * Clears the container and then appends views in order: the mode-1 strip when there are no
	 * players, then one row per player pair, with the strip after the last pair. Any exception is
	 * printed and swallowed, so the row keeps whatever views were added before the failure.
	 */
	public void bindLineups(LineupViewHolder viewHolder,MatchInning currentInning)
	{
		try {
			// This local inflater shadows the field. Both are created from the fragment's
			// activity.
			LayoutInflater inflater = LayoutInflater.from(this.raceInfoFragment.getActivity());
			// Clearing first is required because the holder's container is reused by recycled
			// rows. Without it, a reused row would stack the previous inning's lineup under the
			// new one.
			viewHolder.lineupContainer.removeAllViews();

			// each inning lists team A's players first, then team B's
			int lineupsNum = 0;
			if(currentInning!=null){
				// A worked example: 6 players give 3 pairs. With an odd count such as 7, integer
				// division gives 3, and the seventh player is never shown.
				lineupsNum = currentInning.getPlayers().size()/2;
			}
			
			//综合视图
			if(this.raceInfoFragment.raceInfo.getLineupMode()==1){
				System.out.println("执行数据");
				if(lineupsNum==0){
					// An empty teamAPics string means there is no strip to show.
					if(!currentInning.getTeamAPics().equals("")){
						View integratedLayout = inflater.inflate(R.layout.item_race_info_lineups, null);
						// Both strings are split on commas, and indexes 0 to 2 of each are read,
						// one per picture slot. For example, "a.png,b.png,c.png" fills slots 1, 2
						// and 3 in that order.
						String[] teamAPics = currentInning.getTeamAPics().split(",");
						String[] teamBPics = currentInning.getTeamBPics().split(",");
						viewHolder.lineupPicA1 = (AsyncImageView)integratedLayout.findViewById(R.id.img_race_lineup_item_picA1);
						viewHolder.lineupPicA2 = (AsyncImageView)integratedLayout.findViewById(R.id.img_race_lineup_item_picA2);
						viewHolder.lineupPicA3 = (AsyncImageView)integratedLayout.findViewById(R.id.img_race_lineup_item_picA3);
						viewHolder.lineupPicB1 = (AsyncImageView)integratedLayout.findViewById(R.id.img_race_lineup_item_picB1);
						viewHolder.lineupPicB2 = (AsyncImageView)integratedLayout.findViewById(R.id.img_race_lineup_item_picB2);
						viewHolder.lineupPicB3 = (AsyncImageView)integratedLayout.findViewById(R.id.img_race_lineup_item_picB3);
						viewHolder.lineupPicA1.setDefaultImage(R.drawable.default_lineup_img);		
						viewHolder.lineupPicA1.setDisplayOptions(imageLoader);
						viewHolder.lineupPicA1.setImageUrl(AppConfig.resourceUrl + teamAPics[0]);
						viewHolder.lineupPicA2.setDefaultImage(R.drawable.default_lineup_img);		
						viewHolder.lineupPicA2.setDisplayOptions(imageLoader);
						viewHolder.lineupPicA2.setImageUrl(AppConfig.resourceUrl + teamAPics[1]);
						viewHolder.lineupPicA3.setDefaultImage(R.drawable.default_lineup_img);		
						viewHolder.lineupPicA3.setDisplayOptions(imageLoader);
						viewHolder.lineupPicA3.setImageUrl(AppConfig.resourceUrl + teamAPics[2]);
						
						viewHolder.lineupPicB1.setDefaultImage(R.drawable.default_lineup_img);
						viewHolder.lineupPicB1.setDisplayOptions(imageLoader);
						viewHolder.lineupPicB1.setImageUrl(AppConfig.resourceUrl + teamBPics[0]);
						viewHolder.lineupPicB2.setDefaultImage(R.drawable.default_lineup_img);
						viewHolder.lineupPicB2.setDisplayOptions(imageLoader);
						viewHolder.lineupPicB2.setImageUrl(AppConfig.resourceUrl + teamBPics[1]);
						viewHolder.lineupPicB3.setDefaultImage(R.drawable.default_lineup_img);
						viewHolder.lineupPicB3.setDisplayOptions(imageLoader);
						viewHolder.lineupPicB3.setImageUrl(AppConfig.resourceUrl + teamBPics[2]);
						
						// This strip goes into lineupContainer, so the removeAllViews above clears
						// it on a recycled row.
						viewHolder.lineupContainer.addView(integratedLayout);
					}
				}
			}
			//分局分图详情
			for(int j=0;j<lineupsNum;j++){
				System.out.println("总数"+lineupsNum + "当前"+j);
				View lineupLayout = inflater.inflate(R.layout.item_race_info_lineup, null);
				// Each pair row gets the pair index as its view id, so the ids run 0 to lineupsNum
				// - 1 within the container.
				lineupLayout.setId(j);
				// Side A is whichever member of the pair has team A's id. If player j is not on
				// team A, its partner is used. For example, with 3 pairs and j = 1, index 1 is
				// tested first and index 4 is the fallback.
				if(((InningPlayer)currentInning.getPlayers().get(j)).getTeamId()==this.raceInfoFragment.raceInfo.getTeamAId())
				{
					this.raceInfoFragment.playerA = (InningPlayer)currentInning.getPlayers().get(j);
				}else{
					this.raceInfoFragment.playerA = (InningPlayer)currentInning.getPlayers().get(lineupsNum+j);
				}
				// Side B is chosen in the same way from the second half, falling back to player j.
				// If neither member matches, both sides can end up holding the same player.
				if(((InningPlayer)currentInning.getPlayers().get(lineupsNum+j)).getTeamId()==this.raceInfoFragment.raceInfo.getTeamBId())
				{
					this.raceInfoFragment.playerB = (InningPlayer)currentInning.getPlayers().get(lineupsNum+j);
				}else{
					this.raceInfoFragment.playerB = (InningPlayer)currentInning.getPlayers().get(j);
				}
				
				// These holder fields are reassigned for each pair row, so after the loop they
				// refer to the views of the last row added.
				viewHolder.picA = (AsyncImageView)lineupLayout.findViewById(R.id.img_race_lineup_item_picA);
				viewHolder.nameA = (TextView)lineupLayout.findViewById(R.id.tv_race_lineup_nameA);
				viewHolder.roleNameA = (TextView)lineupLayout.findViewById(R.id.tv_lineup_memberRoleName);
				viewHolder.picB = (AsyncImageView)lineupLayout.findViewById(R.id.img_race_lineup_item_picB);
				viewHolder.nameB = (TextView)lineupLayout.findViewById(R.id.tv_race_lineup_nameB);
								
				viewHolder.picA.setDefaultImage(R.drawable.default_lineup_img);		
				viewHolder.picA.setDisplayOptions(imageLoader);
				// Player pictures use the same resourceUrl prefix as team pictures, with the
				// default image shown until the URL loads.
				viewHolder.picA.setImageUrl(AppConfig.resourceUrl + this.raceInfoFragment.playerA.getPicture());
				viewHolder.nameA.setText(this.raceInfoFragment.playerA.getName());
				viewHolder.roleNameA.setText(this.raceInfoFragment.playerA.getRoleName());
				
				viewHolder.picB.setDefaultImage(R.drawable.default_lineup_img);		
				viewHolder.picB.setDisplayOptions(imageLoader);
				viewHolder.picB.setImageUrl(AppConfig.resourceUrl + this.raceInfoFragment.playerB.getPicture());
				viewHolder.nameB.setText(this.raceInfoFragment.playerB.getName());
				viewHolder.lineupContainer.addView(lineupLayout);
				//显示综合视图
					if(j+1==lineupsNum){
						View integratedLayout = inflater.inflate(R.layout.item_race_info_lineups, null);
						String[] teamAPics = currentInning.getTeamAPics().split(",");
						String[] teamBPics = currentInning.getTeamBPics().split(",");
						viewHolder.lineupPicA1 = (AsyncImageView)integratedLayout.findViewById(R.id.img_race_lineup_item_picA1);
						viewHolder.lineupPicA2 = (AsyncImageView)integratedLayout.findViewById(R.id.img_race_lineup_item_picA2);
						viewHolder.lineupPicA3 = (AsyncImageView)integratedLayout.findViewById(R.id.img_race_lineup_item_picA3);
						viewHolder.lineupPicB1 = (AsyncImageView)integratedLayout.findViewById(R.id.img_race_lineup_item_picB1);
						viewHolder.lineupPicB2 = (AsyncImageView)integratedLayout.findViewById(R.id.img_race_lineup_item_picB2);
						viewHolder.lineupPicB3 = (AsyncImageView)integratedLayout.findViewById(R.id.img_race_lineup_item_picB3);
						// When the team A string splits into fewer than two parts, the strip is
						// still added, but its six image views keep whatever the layout itself
						// shows.
						if(teamAPics.length>1){
						viewHolder.lineupPicA1.setDefaultImage(R.drawable.default_lineup_img);		
						viewHolder.lineupPicA1.setDisplayOptions(imageLoader);
						viewHolder.lineupPicA1.setImageUrl(AppConfig.resourceUrl + teamAPics[0]);
						viewHolder.lineupPicA2.setDefaultImage(R.drawable.default_lineup_img);		
						viewHolder.lineupPicA2.setDisplayOptions(imageLoader);
						viewHolder.lineupPicA2.setImageUrl(AppConfig.resourceUrl + teamAPics[1]);
						viewHolder.lineupPicA3.setDefaultImage(R.drawable.default_lineup_img);		
						viewHolder.lineupPicA3.setDisplayOptions(imageLoader);
						viewHolder.lineupPicA3.setImageUrl(AppConfig.resourceUrl + teamAPics[2]);
						
						viewHolder.lineupPicB1.setDefaultImage(R.drawable.default_lineup_img);
						viewHolder.lineupPicB1.setDisplayOptions(imageLoader);
						viewHolder.lineupPicB1.setImageUrl(AppConfig.resourceUrl + teamBPics[0]);
						viewHolder.lineupPicB2.setDefaultImage(R.drawable.default_lineup_img);
						viewHolder.lineupPicB2.setDisplayOptions(imageLoader);
						viewHolder.lineupPicB2.setImageUrl(AppConfig.resourceUrl + teamBPics[1]);
						viewHolder.lineupPicB3.setDefaultImage(R.drawable.default_lineup_img);
						viewHolder.lineupPicB3.setDisplayOptions(imageLoader);
						viewHolder.lineupPicB3.setImageUrl(AppConfig.resourceUrl + teamBPics[2]);
						}
						viewHolder.lineupContainer.addView(integratedLayout);
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	public int getCount()
	{
		// The count is read live from the fragment's innings list.
		return this.raceInfoFragment.innings.size();
	}
	
	public Object getItem(int position)
	{
		return this.raceInfoFragment.innings.get(position);
	}

	public long getItemId(int position)
	{
		// The position doubles as the item id.
		return position;
	}
	
	public View getView(int position, View contentView, ViewGroup parent){
		MatchInning currentInning = (MatchInning)this.raceInfoFragment.innings.get(position);
		
		LineupViewHolder viewHolder;
		// Only a fresh inflate looks up the header views. The lineup views are inflated inside
		// bindLineups on every bind.
		if(contentView==null)
		{
			viewHolder = new LineupViewHolder(this.raceInfoFragment);
			
			contentView = inflater.inflate(R.layout.layout_race_info_lineup,null);
			viewHolder.bureauLayout = (RelativeLayout)contentView.findViewById(R.id.layout_lineup_bureau);
			viewHolder.lineupContainer = (LinearLayout)contentView.findViewById(R.id.layout_race_lineup);
			viewHolder.bureauText = (TextView)contentView.findViewById(R.id.tv_lineup_bureau);
			viewHolder.winTeamText = (TextView)contentView.findViewById(R.id.tv_lineup_WinTeamName);
			contentView.setTag(viewHolder);
		}else{
			viewHolder = (LineupViewHolder)contentView.getTag();
		}
		// The header is made visible on every bind, so a recycled row cannot carry over a hidden
		// header.
		viewHolder.bureauLayout.setVisibility(View.VISIBLE);
		// An inning number of 2 shows as "第2局" (inning 2), and the winner's name is followed by
		// "胜" (won).
		viewHolder.bureauText.setText("第"+currentInning.getInningNo() + "局");
		viewHolder.winTeamText.setText(currentInning.getWinTeamName() + "胜");

		// Called on every bind because the lineup views are rebuilt from scratch each time, not
		// cached in the holder.
		bindLineups(viewHolder, currentInning);

		return contentView;
	}
}
