package com.SelnoRel.model;

import java.io.Serializable;

public class Post implements Serializable {
}
