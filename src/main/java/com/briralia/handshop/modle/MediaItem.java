package com.briralia.handshop.modle;

import com.briralia.handshop.utils.ImageProxy;

import java.io.Serializable;

/**
 * A picture or video: the local file once picked, the web address once uploaded.
 */
public class MediaItem implements Serializable {
    private String imgLocalPath;
    private String imgNetPath;
    private String videoLocalPath;
    private String videoNetPath;
    private Type type = Type.IMAGE;

    public enum Type { IMAGE, VIDEO }

    /** A picked file; for a video the path is the video's, its cover goes to the img paths. */
    public static MediaItem fromLocal(Type type, String path) {
        MediaItem item = new MediaItem();
        item.type = type;
        if (type == Type.VIDEO) item.videoLocalPath = path; else item.imgLocalPath = path;
        return item;
    }

    public static MediaItem fromNetworkPath(Type type, String url) {
        MediaItem item = new MediaItem();
        item.type = type;
        if (type == Type.VIDEO) item.videoNetPath = url; else item.imgNetPath = url;
        return item;
    }

    /** A file, a file or content uri, or a picture saved to the album (named by its path under Constants.STORAGE_DCIM_PATH). */
    private static boolean isLocal(String path) {
        return path != null && (path.startsWith("/") || path.startsWith("file:") || path.startsWith("content:")
                || path.startsWith(com.briralia.handshop.Constants.STORAGE_DCIM_PATH + "/"));
    }

    /**
     * An item of the local file or web address [path], told apart by its form; a file-store key becomes its full address
     * (ImageProxy.makeHttpUrl), which the share's pictures are loaded from. fromNetworkPath keeps what it is given: the
     * moment editor sends those keys back as they are.
     */
    public static MediaItem from(Type type, String path) {
        return isLocal(path) ? fromLocal(type, path) : fromNetworkPath(type, path == null ? null : ImageProxy.makeHttpUrl(path));
    }

    public static MediaItem from(String path) {
        return from(Type.IMAGE, path);
    }

    public void setLocalPath(String path) {
        if (isVideo()) videoLocalPath = path; else imgLocalPath = path;
    }

    public String getLocalPath() {
        return isVideo() ? videoLocalPath : imgLocalPath;
    }

    public String getNetworkPath() {
        return isVideo() ? videoNetPath : imgNetPath;
    }

    public String getImgPath() {
        return imgLocalPath != null && !imgLocalPath.isEmpty() ? imgLocalPath : imgNetPath;
    }

    public void setImgPath(String path) {
        if (isLocal(path)) imgLocalPath = path; else imgNetPath = path;
    }

    public Type getType() {
        return type;
    }

    public boolean isVideo() {
        return type == Type.VIDEO;
    }

    /** The media itself: the local file when there is one, else the web address. */
    public String getPath() {
        String local = isVideo() ? videoLocalPath : imgLocalPath;
        return local != null && !local.isEmpty() ? local : (isVideo() ? videoNetPath : imgNetPath);
    }

    public String getVideoLocalPath() {
        return videoLocalPath;
    }

    public String getVideoNetPath() {
        return videoNetPath;
    }

    public void setVideoLocalPath(String videoLocalPath) {
        this.videoLocalPath = videoLocalPath;
    }

    public void setVideoNetPath(String videoNetPath) {
        this.videoNetPath = videoNetPath;
    }

    /** "" when there is no local file, as callers build a File of it. */
    public String getImgLocalPath() {
        return imgLocalPath == null ? "" : imgLocalPath;
    }

    public void setImgLocalPath(String imgLocalPath) {
        this.imgLocalPath = imgLocalPath;
    }

    public String getImgNetPath() {
        return imgNetPath;
    }

    public MediaItem setImgNetPath(String imgNetPath) {
        this.imgNetPath = imgNetPath;
        return this;
    }
}
