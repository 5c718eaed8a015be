// Stand-in for the UMeng share/sign-in SDK (not served by any registry): the platform this app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
