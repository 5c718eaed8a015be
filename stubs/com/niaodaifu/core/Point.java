// Stand-in for the urine-test camera SDK (com.niaodaifu): a point of a frame.
package com.niaodaifu.core;

public class Point {
    public double x;
    public double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
