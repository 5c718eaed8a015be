package com.lanvilix.zhenlian.module.my.bean;

/**
 * The membership state of the user, cached under "MemberInfo".
 */
public class MemberInfo {
}
