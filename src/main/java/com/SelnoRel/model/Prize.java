package com.SelnoRel.model;

import java.io.Serializable;

public class Prize implements Serializable {
}
