package com.briralia.handshop.modle;

import java.io.Serializable;

/**
 * One entry of an image-and-text list: type 1 an image (img; a network or a local path), -1 the add-picture entry.
 */
public class ImageTextHybrid implements JsonObject, Serializable {
    public int type;
    public String img;
    public boolean isNetImage = true;

    public int getType() {
        return type;
    }
}
