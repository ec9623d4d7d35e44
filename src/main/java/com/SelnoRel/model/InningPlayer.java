package com.SelnoRel.model;

import java.io.Serializable;

public class InningPlayer implements Serializable {
}
