package com.SelnoRel.model;

import java.io.Serializable;

public class MatchSubprime implements Serializable {
}
