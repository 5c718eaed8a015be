package com.lanvilix.zhenlian.module.patients.activity;

/**
 * PatientAddTagActivity's new tag: NewTag opened with "add_tag".
 */
public class TagSave extends NewTag {
}
