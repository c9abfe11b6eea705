package com.briralia.handshop.modle;

import java.io.File;
import java.io.Serializable;

/**
 * A picture to preview: a local path, or a web address when isNetImage is set.
 */
public class ImageItem implements Serializable {
    public String path;
    public boolean isNetImage;
    public boolean isCover;

    public ImageItem() {
    }

    public ImageItem(String path) {
        this.path = path;
    }

    public String getAbsolutePath() {
        return path == null || isNetImage || path.startsWith("http") ? path : new File(path).getAbsolutePath();
    }
}
