/*
 * Fills a list of quiz events, each row showing an event title and up to ten bet options in fixed
 * slots. getView reuses a row through its QuizBetsViewHolder, hides every slot and group
 * container, then reveals and fills one slot per option in list order. Each slot's tap target gets
 * a BetClickListener carrying the event and its option, and that listener uses this adapter's
 * activity to start the next screen.
 */
package com.SelnoRel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SelnoRel.activity.R;
import com.SelnoRel.model.BetOption;
import com.SelnoRel.model.GuessEvent;

import java.util.ArrayList;
import java.util.List;

public class QuizBetsAdapter extends BaseAdapter {
	
    private LayoutInflater inflater;
    /**
     * Replaced by the constructor argument, so the adapter shows the caller's own list and reads
     * its current size and elements on every call.
     */
    private List items=new ArrayList();
    /**
     * Package-private so BetClickListener can start screens from it; it has to be an Activity
     * because the listener calls startActivityForResult on it.
     */
    Activity activity;
    
    /**
     * Items must be GuessEvent instances, since getView casts each one; a null list fails on the
     * first getCount call.
     */
    public QuizBetsAdapter(Activity activity, List items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items=items;
    }
    
    /**
     * Reads the live size of the shared list each time it is asked.
     */
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the raw element; getView casts it to GuessEvent itself.
     */
    public Object getItem(int i) {
        return items.get(i);
    }

    /**
     * The id is just the position, so an id follows the slot, not the event, when the list
     * changes.
     */
    public long getItemId(int i) {
        return i;
    }

    /**
     * An event with more than ten options shows only the first ten; an event whose option list is
     * null fails when the loop reads its size.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        final GuessEvent g = (GuessEvent) items.get(position);
        
        QuizBetsViewHolder holder;
        // A new row is inflated and all its views are looked up once; the holder is stored as the
        // tag so recycled rows skip these lookups.
        if (convertView==null) {
        	// Inflating with a null parent means layout params declared on the XML root are not
        	// applied.
        	convertView = inflater.inflate(R.layout.item_quiz_quizsbet_xz, null);
        	holder = new QuizBetsViewHolder(this);
            holder.title=(TextView)convertView.findViewById(R.id.layout_quiz_myquiz_title);
            holder.points1=(TextView)convertView.findViewById(R.id.item_quiz_jifen1);
            holder.points2=(TextView)convertView.findViewById(R.id.item_quiz_jifen2);
            holder.points3=(TextView)convertView.findViewById(R.id.item_quiz_jifen3);
            holder.points4=(TextView)convertView.findViewById(R.id.item_quiz_jifen4);
            holder.points5=(TextView)convertView.findViewById(R.id.item_quiz_jifen5);
            holder.points6=(TextView)convertView.findViewById(R.id.item_quiz_jifen6);
            holder.points7=(TextView)convertView.findViewById(R.id.item_quiz_jifen7);
            holder.points8=(TextView)convertView.findViewById(R.id.item_quiz_jifen8);
            holder.points9=(TextView)convertView.findViewById(R.id.item_quiz_jifen9);
            holder.points10=(TextView)convertView.findViewById(R.id.item_quiz_jifen10);
            holder.win1=(TextView)convertView.findViewById(R.id.item_quiz_win1);
            holder.win2=(TextView)convertView.findViewById(R.id.item_quiz_win2);
            holder.win3=(TextView)convertView.findViewById(R.id.item_quiz_win3);
            holder.win4=(TextView)convertView.findViewById(R.id.item_quiz_win4);
            holder.win5=(TextView)convertView.findViewById(R.id.item_quiz_win5);
            holder.win6=(TextView)convertView.findViewById(R.id.item_quiz_win6);
            holder.win7=(TextView)convertView.findViewById(R.id.item_quiz_win7);
            holder.win8=(TextView)convertView.findViewById(R.id.item_quiz_win8);
            holder.win9=(TextView)convertView.findViewById(R.id.item_quiz_win9);
            holder.win10=(TextView)convertView.findViewById(R.id.item_quiz_win10);
            holder.odds1=(TextView)convertView.findViewById(R.id.item_quiz_pei1);
            holder.odds2=(TextView)convertView.findViewById(R.id.item_quiz_pei2);
            holder.odds3=(TextView)convertView.findViewById(R.id.item_quiz_pei3);
            holder.odds4=(TextView)convertView.findViewById(R.id.item_quiz_pei4);
            holder.odds5=(TextView)convertView.findViewById(R.id.item_quiz_pei5);
            holder.odds6=(TextView)convertView.findViewById(R.id.item_quiz_pei6);
            holder.odds7=(TextView)convertView.findViewById(R.id.item_quiz_pei7);
            holder.odds8=(TextView)convertView.findViewById(R.id.item_quiz_pei8);
            holder.odds9=(TextView)convertView.findViewById(R.id.item_quiz_pei9);
            holder.odds10=(TextView)convertView.findViewById(R.id.item_quiz_pei10);
            holder.sum1=(TextView)convertView.findViewById(R.id.item_quiz_sum1);
            holder.sum2=(TextView)convertView.findViewById(R.id.item_quiz_sum2);
            holder.sum3=(TextView)convertView.findViewById(R.id.item_quiz_sum3);
            holder.sum4=(TextView)convertView.findViewById(R.id.item_quiz_sum4);
            holder.sum5=(TextView)convertView.findViewById(R.id.item_quiz_sum5);
            holder.sum6=(TextView)convertView.findViewById(R.id.item_quiz_sum6);
            holder.sum7=(TextView)convertView.findViewById(R.id.item_quiz_sum7);
            holder.sum8=(TextView)convertView.findViewById(R.id.item_quiz_sum8);
            holder.sum9=(TextView)convertView.findViewById(R.id.item_quiz_sum9);
            holder.sum10=(TextView)convertView.findViewById(R.id.item_quiz_sum10);  
            holder.quizLayout1=(LinearLayout)convertView.findViewById(R.id.layout_quiz1);
            holder.quizLayout2=(LinearLayout)convertView.findViewById(R.id.layout_quiz2);
            holder.quizLayout3=(LinearLayout)convertView.findViewById(R.id.layout_quiz3);
            holder.quizLayout4=(LinearLayout)convertView.findViewById(R.id.layout_quiz4);
            holder.quizLayout5=(LinearLayout)convertView.findViewById(R.id.layout_quiz5);
            holder.quizLayout6=(LinearLayout)convertView.findViewById(R.id.layout_quiz6);
            holder.quizLayout7=(LinearLayout)convertView.findViewById(R.id.layout_quiz7);
            holder.quizLayout8=(LinearLayout)convertView.findViewById(R.id.layout_quiz8);
            holder.quizLayout9=(LinearLayout)convertView.findViewById(R.id.layout_quiz9);
            holder.quizLayout10=(LinearLayout)convertView.findViewById(R.id.layout_quiz10); 
            holder.betLayout1=(LinearLayout)convertView.findViewById(R.id.item_quiz_xiazhu1);
            holder.betLayout2=(LinearLayout)convertView.findViewById(R.id.item_quiz_xiazhu2);
            holder.betLayout3=(LinearLayout)convertView.findViewById(R.id.item_quiz_xiazhu3);
            holder.betLayout4=(LinearLayout)convertView.findViewById(R.id.item_quiz_xiazhu4);
            holder.betLayout5=(LinearLayout)convertView.findViewById(R.id.item_quiz_xiazhu5);
            holder.betLayout6=(LinearLayout)convertView.findViewById(R.id.item_quiz_xiazhu6);
            holder.betLayout7=(LinearLayout)convertView.findViewById(R.id.item_quiz_xiazhu7);
            holder.betLayout8=(LinearLayout)convertView.findViewById(R.id.item_quiz_xiazhu8);
            holder.betLayout9=(LinearLayout)convertView.findViewById(R.id.item_quiz_xiazhu9);
            holder.betLayout10=(LinearLayout)convertView.findViewById(R.id.item_quiz_xiazhu10);
            holder.quizsbetLayout=(LinearLayout)convertView.findViewById(R.id.quizsbet_layout); 
            holder.quizsbetLayout1=(LinearLayout)convertView.findViewById(R.id.quizsbet_layout1);
            holder.quizsbetLayout2=(LinearLayout)convertView.findViewById(R.id.quizsbet_layout2);
            holder.quizsbetLayout3=(LinearLayout)convertView.findViewById(R.id.quizsbet_layout3);
            convertView.setTag(holder);
        } else {
        	// A recycled row already carries the holder set in the branch above.
        	holder = (QuizBetsViewHolder) convertView.getTag();
        }
		// Appending the empty string turns a null title into the text null instead of failing.
		holder.title.setText(g.getTitle()+"");
		
		// Options are shown in the order of this list, one slot per element.
		ArrayList<BetOption> bets=g.getBetOptions();
		// Every slot and group container is hidden first because a recycled row may still show
		// slots from an event with more options; the loop below reveals only as many as this event
		// has.
		holder.quizLayout1.setVisibility(View.GONE);
	    holder.quizLayout2.setVisibility(View.GONE);
	    holder.quizLayout3.setVisibility(View.GONE);
	    holder.quizLayout4.setVisibility(View.GONE);
	    holder.quizLayout5.setVisibility(View.GONE);
	    holder.quizLayout6.setVisibility(View.GONE);
	    holder.quizLayout7.setVisibility(View.GONE);
	    holder.quizLayout8.setVisibility(View.GONE);
	    holder.quizLayout9.setVisibility(View.GONE);
	    holder.quizLayout10.setVisibility(View.GONE);
	    holder.quizsbetLayout.setVisibility(View.GONE);
	    holder.quizsbetLayout1.setVisibility(View.GONE);
	    holder.quizsbetLayout2.setVisibility(View.GONE);
	    holder.quizsbetLayout3.setVisibility(View.GONE);
	    // Index i fills slot i+1; indexes from 10 upward match no case and are dropped. Example:
	    // five options fill slots 1 to 5 and reveal quizsbetLayout (at index 0) and
	    // quizsbetLayout1 (at index 3), while quizsbetLayout2 and quizsbetLayout3 stay hidden.
	    for(int i=0;i<bets.size();i++){
	    	switch(i){
			case 0:
				// Appending the empty string turns numbers and null values into text that setText
				// accepts.
				holder.points1.setText(bets.get(i).getPoints()+"");
				holder.win1.setText(bets.get(i).getName()+"");
				// Only the odds get a fixed label in front; points, name and sum are shown bare.
				holder.odds1.setText("赔率"+bets.get(i).getOdds());
				holder.sum1.setText(bets.get(i).getSum()+"");
				holder.quizLayout1.setVisibility(View.VISIBLE);
				// A fresh listener is set on each bind, replacing the one from the row's previous
				// event, so a tap always carries the option now shown; hidden slots keep an old
				// listener, but GONE views get no taps.
				holder.betLayout1.setOnClickListener(new BetClickListener(this, g, bets.get(i)));
				// The first group container appears as soon as there is one option.
				holder.quizsbetLayout.setVisibility(View.VISIBLE);
				break; 
			// The remaining cases repeat the same pattern; only the indexes that start a group
			// also reveal a group container.
			case 1: 
				holder.points2.setText(bets.get(i).getPoints()+"");
				holder.win2.setText(bets.get(i).getName()+"");
				holder.odds2.setText("赔率"+bets.get(i).getOdds());
				holder.sum2.setText(bets.get(i).getSum()+"");
				holder.quizLayout2.setVisibility(View.VISIBLE);
				holder.betLayout2.setOnClickListener(new BetClickListener(this, g, bets.get(i)));
				break;
			case 2: 
				holder.points3.setText(bets.get(i).getPoints()+"");
				holder.win3.setText(bets.get(i).getName()+"");
				holder.odds3.setText("赔率"+bets.get(i).getOdds());
				holder.sum3.setText(bets.get(i).getSum()+"");
				holder.quizLayout3.setVisibility(View.VISIBLE);
				holder.betLayout3.setOnClickListener(new BetClickListener(this, g, bets.get(i)));
				break;  
			case 3: 
				holder.points4.setText(bets.get(i).getPoints()+"");
				holder.win4.setText(bets.get(i).getName()+"");
				holder.odds4.setText("赔率"+bets.get(i).getOdds());
				holder.sum4.setText(bets.get(i).getSum()+"");
				holder.quizLayout4.setVisibility(View.VISIBLE);
				holder.betLayout4.setOnClickListener(new BetClickListener(this, g, bets.get(i)));
				// The second group container appears only once a fourth option exists.
				holder.quizsbetLayout1.setVisibility(View.VISIBLE);
				break;    
			case 4: 
				holder.points5.setText(bets.get(i).getPoints()+"");
				holder.win5.setText(bets.get(i).getName()+"");
				holder.odds5.setText("赔率"+bets.get(i).getOdds());
				holder.sum5.setText(bets.get(i).getSum()+"");
				holder.quizLayout5.setVisibility(View.VISIBLE);
				holder.betLayout5.setOnClickListener(new BetClickListener(this, g, bets.get(i)));
				break; 
			case 5: 
				holder.points6.setText(bets.get(i).getPoints()+"");
				holder.win6.setText(bets.get(i).getName()+"");
				holder.odds6.setText("赔率"+bets.get(i).getOdds());
				holder.sum6.setText(bets.get(i).getSum()+"");
				holder.quizLayout6.setVisibility(View.VISIBLE);
				holder.betLayout6.setOnClickListener(new BetClickListener(this, g, bets.get(i)));
				break;  
			case 6: 
				holder.points7.setText(bets.get(i).getPoints()+"");
				holder.win7.setText(bets.get(i).getName()+"");
				holder.odds7.setText("赔率"+bets.get(i).getOdds());
				holder.sum7.setText(bets.get(i).getSum()+"");
				holder.quizLayout7.setVisibility(View.VISIBLE);
				holder.betLayout7.setOnClickListener(new BetClickListener(this, g, bets.get(i)));
				break;   
			case 7: 
				holder.points8.setText(bets.get(i).getPoints()+"");
				holder.win8.setText(bets.get(i).getName()+"");
				holder.odds8.setText("赔率"+bets.get(i).getOdds());
				holder.sum8.setText(bets.get(i).getSum()+"");
				holder.quizLayout8.setVisibility(View.VISIBLE);
				holder.betLayout8.setOnClickListener(new BetClickListener(this, g, bets.get(i)));
				// The third group container appears only once an eighth option exists.
				holder.quizsbetLayout2.setVisibility(View.VISIBLE);
				break;  
			case 8: 
				holder.points9.setText(bets.get(i).getPoints()+"");
				holder.win9.setText(bets.get(i).getName()+"");
				holder.odds9.setText("赔率"+bets.get(i).getOdds());
				holder.sum9.setText(bets.get(i).getSum()+"");
				holder.quizLayout9.setVisibility(View.VISIBLE);
				holder.betLayout9.setOnClickListener(new BetClickListener(this, g, bets.get(i)));
				break; 
			case 9: 
				holder.points10.setText(bets.get(i).getPoints()+"");
				holder.win10.setText(bets.get(i).getName()+"");
				holder.odds10.setText("赔率"+bets.get(i).getOdds());
				holder.sum10.setText(bets.get(i).getSum()+"");
				holder.quizLayout10.setVisibility(View.VISIBLE);
				holder.betLayout10.setOnClickListener(new BetClickListener(this, g, bets.get(i)));
				// The fourth group container appears only when all ten slots are used.
				holder.quizsbetLayout3.setVisibility(View.VISIBLE);
				break;
	    	}
	    }

        // The same view that was filled is returned, whether new or recycled.
        return convertView;
    }

	
	
}
