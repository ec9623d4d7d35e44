package com.SelnoRel.model;

import java.io.Serializable;

public class PostReply implements Serializable {
}
