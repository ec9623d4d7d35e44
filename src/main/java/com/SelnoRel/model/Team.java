package com.SelnoRel.model;

import java.io.Serializable;

public class Team implements Serializable {
}
