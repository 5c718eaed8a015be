package com.lanvilix.zhenlian.module.my.activity;

import android.Manifest;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The organisation's accreditation screen; its camera permission is what the picture pickers ask for.
 */
public class InstitutionalAccreditationActivity extends AppCompatActivity {
    public static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;
}
