// Stand-in for the urine-test camera SDK (com.niaodaifu): the state of one check across frames.
package com.niaodaifu;

public class UrineCheck {
    /** Frames analysed so far. */
    int frames;
}
