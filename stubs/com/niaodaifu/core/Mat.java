// Stand-in for the urine-test camera SDK (com.niaodaifu): a frame, rows x cols RGBA pixels packed as
// ints (0xAARRGGBB).
package com.niaodaifu.core;

public class Mat {
    int rows;
    int cols;
    int[] pixels = new int[0];

    public Mat() {
    }

    public Mat(int rows, int cols, int type) {
        this.rows = rows;
        this.cols = cols;
        this.pixels = new int[rows * cols];
    }

    public int height() {
        return rows;
    }

    public int width() {
        return cols;
    }

    public void copyTo(Mat other) {
        other.rows = rows;
        other.cols = cols;
        other.pixels = pixels.clone();
    }

    public int get(int row, int col) {
        return pixels[row * cols + col];
    }

    public void put(int row, int col, int argb) {
        pixels[row * cols + col] = argb;
    }
}
