/*
 * Keeps one process-wide map from string keys to Handlers and sends messages to every handler
 * whose key contains a given text. addHandler builds each key from a running counter plus a caller
 * mark. The other methods select handlers by substring, and some skip one given handler. They post
 * either an empty message with code 9999 or a message whose Bundle holds a params map under
 * "params".
 */
package com.SelnoRel.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HandlerRegistry {
	private static HandlerRegistry instance;
	public static HandlerRegistry getInstance() {
		if (instance==null) {
			instance = new HandlerRegistry();
		}
		return instance;
	}
	
	private HandlerRegistry() {
		super();
		handlers = new HashMap();
	}
	
	private Map handlers = null;
	private int nextKey = 0;
	public void removeHandler(Handler h) {
		if (h!=null) {
			Iterator i = handlers.keySet().iterator();
			while(i.hasNext()) {
				String s = (String) i.next();
				// Handlers are matched by hashCode, not by key, and only the first match is
				// removed. The break also ends the loop right after the map changes; without it,
				// the next call to next() would fail.
				if(((Handler)handlers.get(s)).hashCode() == h.hashCode()) {
					handlers.remove(s);
					break;
				}
			} 
		}
		System.out.println("handler" + handlers.size());
		
	}
	
	public void addHandler(Handler h,String mark) {
		System.out.println((h==null)+"handler----------->"+handlers.size()+mark);
		// The key prefix is a running insertion count, so keys stay unique after removals.
		handlers.put((nextKey++)+mark, h);
	}
	
	public void notifyMatching(String s){
		Iterator<String> i = handlers.keySet().iterator();
		while(i.hasNext()) {
			String s1 = i.next();
			// The text can match anywhere in the key, including the counter prefix. For example,
			// "home" matches "0home" and "3homeList", and "1" matches "1detail" and "12home".
			if (s1.indexOf(s)>=0) {
				((Handler)handlers.get(s1)).sendEmptyMessage(9999);
			}
		} 
	}
	
	public void notifyOthers(String s,Handler h){
		Iterator<String> i = handlers.keySet().iterator();
		while(i.hasNext()) {
			String s1 = i.next();
			if (s1.indexOf(s)>=0) {
				// h must not be null, because its hashCode is read for each matching key.
				if (((Handler)handlers.get(s1)).hashCode() != h.hashCode()) {
					((Handler)handlers.get(s1)).sendEmptyMessage(9999);
				}
				
			}
		} 
	}
	public void sendMessageExcept(String s,Handler h,Map params , int tag) {
		Iterator<String> i = handlers.keySet().iterator();
		while(i.hasNext()) {
			String s1 = i.next();
			if (s1.indexOf(s)>=0) {
				if (((Handler)handlers.get(s1)).hashCode() != h.hashCode()) {
					// Each recipient gets a new Message, because one Message object cannot be
					// queued on two handlers at once.
					Message msg = new Message();
					Bundle bundle = new Bundle();
					// params must be Serializable, or this cast throws; a HashMap is Serializable.
					bundle.putSerializable("params",(Serializable)params);
					msg.what = tag;
					msg.setData(bundle);
					((Handler)handlers.get(s1)).sendMessage(msg);
				}
				
			}
		} 
	}
	public void sendMessage2(String s, Map params, int tag){
		Iterator<String> i = handlers.keySet().iterator();
		while(i.hasNext()) {
			String s1 = i.next();
			if (s1.indexOf(s) >= 0) {
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putSerializable("params", (Serializable) params);
				msg.what = tag;
				msg.setData(bundle);
				if (handlers.get(s1) == null) {
					Log.i("handler", "handler为空" + s1);
				} else {
					((Handler) handlers.get(s1)).sendMessage(msg);
				}
			}
		}
	}
	public void notifyAllHandlers() {
		Iterator<String> i = handlers.keySet().iterator();
		while(i.hasNext()) {
			String s = i.next();
			((Handler)handlers.get(s)).sendEmptyMessage(9999);
		}
	}
}
