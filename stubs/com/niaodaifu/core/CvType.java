// Stand-in for the urine-test camera SDK (com.niaodaifu, a device library no registry serves): the
// pixel type of its frames.
package com.niaodaifu.core;

public class CvType {
    /** Four 8-bit channels a pixel (RGBA). */
    public static final int CV_8UC4 = 24;
}
