/*
 * Orders Team objects by the pinyin form of their names, compared lexicographically with
 * String.compareTo; SortTask uses it to sort the team data.
 */
package com.SelnoRel.screening;

import com.SelnoRel.model.Team;
import com.SelnoRel.util.PinyinUtil;

import java.util.Comparator;

class NameComparator implements Comparator{  
	final SortTask owner;
	
	NameComparator(SortTask outer){
		owner = outer;
	}
	
    public int compareByName(Team team1, Team team2) {  
        return PinyinUtil.toPinyin(team1.getName()).compareTo(PinyinUtil.toPinyin(team2.getName()));  
    }  
    @Override
    public int compare(Object arg0, Object arg1) {  
    	// Both arguments must be Team instances, or the casts throw ClassCastException.
    	Team p1=(Team) arg0;  
    	Team p2=(Team) arg1;  
        return compareByName(p1,p2);  
    }  
}
