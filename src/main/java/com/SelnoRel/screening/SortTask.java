/*
 * Runs on a worker thread started by TeamLoadCallback. It sorts the popup's teamData in place by
 * pinyin name, then sends it in a Bundle tagged "paixu_OK" to the popup's ResultHandler, which
 * updates the list on the handler's thread.
 */
package com.SelnoRel.screening;

import android.os.Bundle;
import android.os.Message;

import java.io.Serializable;
import java.util.Collections;

class SortTask implements Runnable{
	final TeamLoadCallback owner;
	
	SortTask(TeamLoadCallback outer){
		owner = outer;
	}

	@Override
	public void run() {
		Collections.sort(owner.owner.teamData, new NameComparator(this));
        Message msg = new Message();
        Bundle bd = new Bundle();  //这个类可用来存储不同的数据类型
        bd.putSerializable("list", (Serializable) owner.owner.teamData);//传递多个对象可以用putSerializable方法
        bd.putString("info", "paixu_OK");
        msg.setData(bd);
        owner.owner.handler.sendMessage(msg);
	}
	
}
