package com.lanvilix.zhenlian.module.my.bean;

import java.io.Serializable;

public class ReqBodyMacList implements Serializable {
}
