/*
 * Comparator that orders OrderRecord objects by kill count, largest first, by comparing p2 against
 * p1. compare casts its raw Object arguments to OrderRecord and delegates to orderByKills.
 */
package com.SelnoRel.race;

import com.SelnoRel.model.OrderRecord;

import java.util.Comparator;

class CompareKillsDesc implements Comparator {

 public int orderByKills(OrderRecord p1, OrderRecord p2) {

  return Integer.compare(p2.getKills(), p1.getKills());
 }
 
 final SortTaskKillsDesc task;
 CompareKillsDesc(SortTaskKillsDesc task){
  this.task = task;
 }
 public int compare(Object arg0, Object arg1) {
  return orderByKills((OrderRecord) arg0, (OrderRecord) arg1);
 }
}
