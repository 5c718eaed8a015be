// Stand-in for the urine-test camera SDK (com.niaodaifu): turning frames.
package com.niaodaifu.core;

public class Utils {

    /** Rows become columns. */
    public static void transpose(Mat src, Mat dst) {
        Mat out = new Mat(src.cols, src.rows, CvType.CV_8UC4);
        for (int r = 0; r < src.rows; r++) {
            for (int c = 0; c < src.cols; c++) {
                out.put(c, r, src.get(r, c));
            }
        }
        out.copyTo(dst);
    }

    /** flipCode 1 mirrors left to right, 0 top to bottom. */
    public static void flip(Mat src, Mat dst, int flipCode) {
        Mat out = new Mat(src.rows, src.cols, CvType.CV_8UC4);
        for (int r = 0; r < src.rows; r++) {
            for (int c = 0; c < src.cols; c++) {
                out.put(flipCode == 0 ? src.rows - 1 - r : r, flipCode == 0 ? c : src.cols - 1 - c, src.get(r, c));
            }
        }
        out.copyTo(dst);
    }
}
