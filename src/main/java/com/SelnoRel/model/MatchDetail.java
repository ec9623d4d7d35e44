package com.SelnoRel.model;

import java.io.Serializable;

public class MatchDetail implements Serializable {
}
