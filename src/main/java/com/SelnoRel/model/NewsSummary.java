package com.SelnoRel.model;

import java.io.Serializable;

public class NewsSummary implements Serializable {
}
