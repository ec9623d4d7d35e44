package com.SelnoRel.model;

import java.io.Serializable;

public class Match implements Serializable {
}
