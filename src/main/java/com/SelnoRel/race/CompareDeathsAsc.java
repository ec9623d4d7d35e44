/*
 * Comparator that orders OrderRecord objects by death count, smallest first. Integer.compare
 * avoids the overflow that subtracting the counts could cause, and equal counts return 0.
 */
package com.SelnoRel.race;

import com.SelnoRel.model.OrderRecord;

import java.util.Comparator;

class CompareDeathsAsc implements Comparator {

 public int orderByDeaths(OrderRecord p1, OrderRecord p2) {

  return Integer.compare(p1.getDeaths(), p2.getDeaths());
 }
 final SortTaskDeathsAsc task;
 CompareDeathsAsc(SortTaskDeathsAsc task){
  this.task = task;
 }
 public int compare(Object arg0, Object arg1) {
  return orderByDeaths((OrderRecord) arg0, (OrderRecord) arg1);
 }
}
