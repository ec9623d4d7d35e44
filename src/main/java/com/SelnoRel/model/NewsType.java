package com.SelnoRel.model;

import java.io.Serializable;

public class NewsType implements Serializable {
}
