/*
 * Comparator that orders OrderRecord objects by assist count, smallest first. compare casts both
 * raw arguments to OrderRecord, so any other element type throws ClassCastException.
 */
package com.SelnoRel.race;

import com.SelnoRel.model.OrderRecord;

import java.util.Comparator;

class CompareAssistsAsc implements Comparator {

 public int orderByAssists(OrderRecord p1, OrderRecord p2) {

  return Integer.compare(p1.getAssists(), p2.getAssists());
 }
 final SortTaskAssistsAsc task;
 CompareAssistsAsc(SortTaskAssistsAsc task){
  this.task = task;
 }
 public int compare(Object arg0, Object arg1) {
  return orderByAssists((OrderRecord) arg0, (OrderRecord) arg1);
 }
}
