package com.SelnoRel.model;

import java.io.Serializable;

public class PostType implements Serializable {
}
