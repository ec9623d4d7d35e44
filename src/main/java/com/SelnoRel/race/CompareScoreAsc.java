/*
 * Comparator that orders OrderRecord objects by the value of getMatchCount, smallest first.
 * compare casts both raw arguments to OrderRecord before delegating to orderByScore.
 */
package com.SelnoRel.race;

import com.SelnoRel.model.OrderRecord;

import java.util.Comparator;

class CompareScoreAsc implements Comparator {

 public int orderByScore(OrderRecord p1, OrderRecord p2) {

  return Integer.compare(p1.getMatchCount(), p2.getMatchCount());
 }
 final SortTaskScoreAsc task;
 CompareScoreAsc(SortTaskScoreAsc task){
  this.task = task;
 }
 public int compare(Object arg0, Object arg1) {
  return orderByScore((OrderRecord) arg0, (OrderRecord) arg1);
 }
 
}
