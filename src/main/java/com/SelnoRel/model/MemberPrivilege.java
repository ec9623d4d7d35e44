package com.SelnoRel.model;

import java.io.Serializable;

public class MemberPrivilege implements Serializable {
}
