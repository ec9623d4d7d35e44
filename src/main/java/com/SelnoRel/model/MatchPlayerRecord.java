package com.SelnoRel.model;

import java.io.Serializable;

public class MatchPlayerRecord implements Serializable {
}
