// Stand-in for the urine-test camera SDK (com.niaodaifu): a rectangle of a frame.
package com.niaodaifu.core;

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
}
