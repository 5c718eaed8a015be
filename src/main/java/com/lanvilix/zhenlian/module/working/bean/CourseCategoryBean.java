/*
 * Holds only a name, with no id, so the name alone is what tells one type from another.
 */
package com.lanvilix.zhenlian.module.working.bean;

/**
 * A type of course service items.
 */
public class CourseCategoryBean {
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
