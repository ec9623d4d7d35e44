package com.SelnoRel.model;

import java.io.Serializable;

public class MemberProfile implements Serializable {
}
