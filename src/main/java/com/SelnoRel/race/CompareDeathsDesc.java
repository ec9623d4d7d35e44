/*
 * Comparator that orders OrderRecord objects by death count, largest first, because p2 is passed
 * to Integer.compare before p1. The raw compare method casts both arguments to OrderRecord.
 */
package com.SelnoRel.race;

import com.SelnoRel.model.OrderRecord;

import java.util.Comparator;

class CompareDeathsDesc implements Comparator {

 public int orderByDeaths(OrderRecord p1, OrderRecord p2) {

  return Integer.compare(p2.getDeaths(), p1.getDeaths());
 }
 final SortTaskDeathsDesc task;
 CompareDeathsDesc(SortTaskDeathsDesc task){
  this.task = task;
 }
 public int compare(Object arg0, Object arg1) {
  return orderByDeaths((OrderRecord) arg0, (OrderRecord) arg1);
 }
}
