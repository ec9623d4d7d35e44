package com.SelnoRel.model;

import java.io.Serializable;

public class GuessRecord implements Serializable {
}
