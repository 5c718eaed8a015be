// Stand-in for the urine-test camera SDK (com.niaodaifu): the kinds of test strip.
package com.niaodaifu;

public class ImageLocation {
    public enum PaperType {
        Type_11i, Type_14i, Type_Ovulation_Green, Type_Early_Pregnancy, Type_Mau
    }
}
