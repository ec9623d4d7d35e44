package com.SelnoRel.model;

import java.io.Serializable;

public class UserInfo implements Serializable {
}
