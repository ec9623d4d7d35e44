package com.SelnoRel.model;

import java.io.Serializable;

public class Banner implements Serializable {
}
