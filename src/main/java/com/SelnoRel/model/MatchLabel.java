package com.SelnoRel.model;

import java.io.Serializable;

public class MatchLabel implements Serializable {
}
