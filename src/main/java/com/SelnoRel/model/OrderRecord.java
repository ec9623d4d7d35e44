package com.SelnoRel.model;

import java.io.Serializable;

public class OrderRecord implements Serializable {
}
