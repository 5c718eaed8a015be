/*
 * Holds only the isPay value of a prescription order, an int that stays 0 until it is set.
 */
package com.lanvilix.zhenlian.module.working.bean;

import java.io.Serializable;
import java.util.List;

public class PrescriptionOrderBean implements Serializable {
    private int isPay;

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }
}
