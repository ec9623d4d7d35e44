package com.SelnoRel.model;

import java.io.Serializable;

public class MemberRecord implements Serializable {
}
