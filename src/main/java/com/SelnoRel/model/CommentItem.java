package com.SelnoRel.model;

import java.io.Serializable;

public class CommentItem implements Serializable {
}
