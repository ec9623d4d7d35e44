package com.SelnoRel.model;

import java.io.Serializable;

public class MemberLevel implements Serializable {
}
