package com.SelnoRel.model;

import java.io.Serializable;

public class Member implements Serializable {
}
