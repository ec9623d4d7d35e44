/*
 * Runnable that sorts fragment.records in place by deaths, largest first. It then sends
 * fragment.handler a Message whose Bundle carries the sorted list under "list" and an empty "info"
 * string.
 */
package com.SelnoRel.race;

import android.os.Bundle;
import android.os.Message;

import java.io.Serializable;
import java.util.Collections;

class SortTaskDeathsDesc implements Runnable {
	final KdaBoardFragment fragment;
	SortTaskDeathsDesc(KdaBoardFragment fragment){
		this.fragment=fragment;
	}
	@SuppressWarnings("unchecked")
	public void run() {
		
		Collections.sort(fragment.records,
				new CompareDeathsDesc(this));
		
		Message msg = new Message();  
        Bundle b = new Bundle();// 存放数据  
        b.putSerializable("list",(Serializable)fragment.records);
        b.putString("info", "");  
  
        msg.setData(b); 
        fragment.handler.sendMessage(msg);
	}
}
