package com.SelnoRel.model;

import java.io.Serializable;

public class QuizItem implements Serializable {
}
