// Stand-in for cv4j Rect: a box by its top-left corner and size.
package com.cv4j.core.datamodel;

public class Rect {
    public int x;
    public int y;
    public int width;
    public int height;

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Point br() {
        return new Point(x + width, y + height);
    }
}
