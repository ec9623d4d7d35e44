/*
 * Comparator that orders OrderRecord objects by (kills + assists) / deaths, smallest first,
 * treating zero deaths as one. Each ratio is rounded to one decimal place before the two are
 * compared.
 */
package com.SelnoRel.race;

import com.SelnoRel.model.OrderRecord;

import java.math.BigDecimal;
import java.util.Comparator;

class CompareRatioAsc implements Comparator {
 public int orderByRatio(OrderRecord p1, OrderRecord p2) {

  // Rounding HALF_UP to one decimal makes close ratios tie, so 2.36 and 2.44 both become 2.4 and
  // compare as 0. With 5 kills, 0 assists and 0 deaths the ratio is 5 / 1 = 5.0.
  String st1 = new BigDecimal((double) (p1.getKills() + p1.getAssists())
		  / (p1.getDeaths() == 0 ? 1 : p1.getDeaths())).setScale(1,
				  BigDecimal.ROUND_HALF_UP).toString();
		  String st2 = new BigDecimal((double) (p2.getKills() + p2.getAssists())
		  / (p2.getDeaths() == 0 ? 1 : p2.getDeaths())).setScale(1,
				  BigDecimal.ROUND_HALF_UP).toString();

  return Double.compare(Double.parseDouble(st1), Double.parseDouble(st2));
 }
 final SortTaskRatioAsc  task;
 CompareRatioAsc(SortTaskRatioAsc task){
  this.task = task;
 }
 public int compare(Object arg0, Object arg1) {
  return orderByRatio((OrderRecord) arg0, (OrderRecord) arg1);
 } 
}
