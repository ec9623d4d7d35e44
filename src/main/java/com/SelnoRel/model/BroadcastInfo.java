package com.SelnoRel.model;

import java.io.Serializable;

public class BroadcastInfo implements Serializable {
}
