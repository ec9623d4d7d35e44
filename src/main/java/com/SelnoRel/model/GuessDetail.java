package com.SelnoRel.model;

import java.io.Serializable;

public class GuessDetail implements Serializable {
}
