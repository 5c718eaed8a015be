package com.lanvilix.zhenlian.module.patients.activity;

/**
 * PatientAddTagActivity's tag editing ("nameTag"): NewTag's patient list for the tag.
 */
public class TagEdit extends NewTag {
}
