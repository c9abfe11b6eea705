// Stand-in for cv4j Point.
package com.cv4j.core.datamodel;

public class Point {
    public int x;
    public int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
