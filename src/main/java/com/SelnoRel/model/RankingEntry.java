package com.SelnoRel.model;

import java.io.Serializable;

public class RankingEntry implements Serializable {
}
