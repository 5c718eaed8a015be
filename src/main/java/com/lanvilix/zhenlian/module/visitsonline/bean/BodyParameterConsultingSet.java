package com.lanvilix.zhenlian.module.visitsonline.bean;

/**
 * Where the doctor is now, reported for online consulting.
 */
public class BodyParameterConsultingSet {
    public double latitude;
    public double longitude;
}
