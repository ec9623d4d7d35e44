package com.SelnoRel.model;

import java.io.Serializable;

public class BetOption implements Serializable {
}
