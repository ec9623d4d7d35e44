package com.SelnoRel.model;

import java.io.Serializable;

public class GuessEvent implements Serializable {
}
