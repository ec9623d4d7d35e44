package com.SelnoRel.model;

import java.io.Serializable;

public class ScoreRecord implements Serializable {
}
