package com.SelnoRel.model;

import java.io.Serializable;

public class BetStatistic implements Serializable {
}
