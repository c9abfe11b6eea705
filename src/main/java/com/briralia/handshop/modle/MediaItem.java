package com.briralia.handshop.modle;

import java.io.Serializable;

/**
 * A picture or video: the local file once picked, the web address once uploaded.
 */
public class MediaItem implements Serializable {
    private String imgLocalPath;
    private String imgNetPath;

    public static MediaItem from(String url) {
        MediaItem item = new MediaItem();
        item.imgNetPath = url;
        return item;
    }

    public String getImgLocalPath() {
        return imgLocalPath;
    }

    public void setImgLocalPath(String imgLocalPath) {
        this.imgLocalPath = imgLocalPath;
    }

    public String getImgNetPath() {
        return imgNetPath;
    }

    public void setImgNetPath(String imgNetPath) {
        this.imgNetPath = imgNetPath;
    }
}
