package com.SelnoRel.model;

import java.io.Serializable;

public class MatchInning implements Serializable {
}
