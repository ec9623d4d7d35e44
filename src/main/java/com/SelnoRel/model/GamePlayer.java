package com.SelnoRel.model;

import java.io.Serializable;

public class GamePlayer implements Serializable {
}
