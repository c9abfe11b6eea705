// Stand-in for cv4j ImageProcessor: the ARGB pixels of an image.
package com.cv4j.core.datamodel;

public class ImageProcessor {
    private final int width;
    private final int height;
    private final int[] pixels;

    public ImageProcessor(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int[] getPixels() {
        return pixels;
    }
}
