package com.SelnoRel.model;

import java.io.Serializable;

public class ImageItem implements Serializable {
}
