package com.SelnoRel.model;

import java.io.Serializable;

public class News implements Serializable {
}
