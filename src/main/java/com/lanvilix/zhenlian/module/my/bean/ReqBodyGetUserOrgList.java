package com.lanvilix.zhenlian.module.my.bean;

/**
 * Asks for the organisations the logged-in user belongs to; the session tells the server who.
 */
public class ReqBodyGetUserOrgList {
}
