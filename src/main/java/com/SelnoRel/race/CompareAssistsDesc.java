/*
 * Comparator that orders OrderRecord objects by assist count, largest first, by passing p2 before
 * p1 to Integer.compare. compare casts both raw arguments to OrderRecord before delegating.
 */
package com.SelnoRel.race;

import com.SelnoRel.model.OrderRecord;

import java.util.Comparator;

class CompareAssistsDesc implements Comparator {

 public int orderByAssists(OrderRecord p1, OrderRecord p2) {

  return Integer.compare(p2.getAssists(), p1.getAssists());
 }
 final SortTaskAssistsDesc task;
 CompareAssistsDesc(SortTaskAssistsDesc task){
  this.task = task;
 }
 public int compare(Object arg0, Object arg1) {
  return orderByAssists((OrderRecord) arg0, (OrderRecord) arg1);
 }
}
