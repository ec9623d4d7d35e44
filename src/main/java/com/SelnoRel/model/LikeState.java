package com.SelnoRel.model;

import java.io.Serializable;

public class LikeState implements Serializable {
}
