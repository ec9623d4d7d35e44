package com.SelnoRel.model;

import java.io.Serializable;

public class PropItem implements Serializable {
}
