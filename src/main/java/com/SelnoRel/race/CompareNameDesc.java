/*
 * Comparator that orders OrderRecord objects by the pinyin form of their names, descending. On
 * every comparison both names go through PinyinUtil.toPinyin, and comparing str2 against str1
 * reverses String.compareTo.
 */
package com.SelnoRel.race;

import com.SelnoRel.model.OrderRecord;
import com.SelnoRel.util.PinyinUtil;

import java.util.Comparator;

class CompareNameDesc implements Comparator {

 public int orderByName(OrderRecord p1, OrderRecord p2) {
  
	 String str1=PinyinUtil.toPinyin(p1.getName());
	 String str2=PinyinUtil.toPinyin(p2.getName());
	 
	return str2.compareTo(str1);
 }
 final  SortTaskNameDesc task;
 CompareNameDesc(SortTaskNameDesc task){
  this.task = task;
 }

 public int compare(Object arg0, Object arg1) {
  return orderByName((OrderRecord) arg0, (OrderRecord) arg1);
 }

 
 
}
