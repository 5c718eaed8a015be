package com.lanvilix.zhenlian.module.working.bean;

import java.io.Serializable;

/**
 * Request body for checking off one session of a course record: the record, the way (1 WeChat,
 * 2 SMS code) and the code that way brings.
 */
public class BodyParameterCourseChecked implements Serializable {
    public String detailId;
    public String type;
    public String phone;
    public String code;
    public String activeCode;

    public void clean() {
        detailId = null;
        type = null;
        phone = null;
        code = null;
        activeCode = null;
    }
}
