package com.lanvilix.zhenlian.utils;

/**
 * The app's JSON entry point: fastjson's JSON under the app's own name.
 */
public abstract class JSON extends com.alibaba.fastjson.JSON {
}
