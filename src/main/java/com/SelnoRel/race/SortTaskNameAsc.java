/*
 * Runnable that sorts fragment.records in place by the pinyin of each name, ascending, then prints
 * each record's pinyin to standard output in sorted order. Names are converted again for the
 * printout. Finally it sends fragment.handler a Message carrying the list under "list" with an
 * empty "info".
 */
package com.SelnoRel.race;

import android.os.Bundle;
import android.os.Message;

import com.SelnoRel.model.OrderRecord;
import com.SelnoRel.util.PinyinUtil;

import java.io.Serializable;
import java.util.Collections;

//中文排序方法  

class SortTaskNameAsc implements Runnable {
	final KdaBoardFragment fragment;
	SortTaskNameAsc(KdaBoardFragment fragment){
		this.fragment=fragment;
	}
	
	@SuppressWarnings("unchecked")
	public void run() {
		
		Collections.sort(fragment.records,
				new CompareNameAsc(this));
		for(int i=0; i<fragment.records.size(); i++){
			String str1 =PinyinUtil.toPinyin(((OrderRecord) fragment.records.get(i)).getName());
			System.out.println("str2===>"+str1);
		}
		Message msg = new Message();  
        Bundle b = new Bundle();// 存放数据  
        b.putSerializable("list",(Serializable)fragment.records);
        b.putString("info", "");  
        msg.setData(b); 
        fragment.handler.sendMessage(msg);
	}
}
