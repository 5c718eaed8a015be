package com.lanvilix.zhenlian.module.study.utils;

import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.module.study.widget.FragmentWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the web pages shown full screen, one fragment per page address, so a page opened again is
 * the one already loaded.
 */
public class FragmentAllManager {
    private static final FragmentAllManager instance = new FragmentAllManager();
    private final Map<String, BaseFragment> webCacheFragments = new HashMap<>();

    public static FragmentAllManager getInstance() {
        return instance;
    }

    /**
     * @param key the page's address
     * @return the page's fragment, or null when the key is no web address
     */
    public BaseFragment getWebCacheFragment(String key) {
        if (!key.startsWith("http://") && !key.startsWith("https://")) {
            return null;
        }
        BaseFragment fragment = webCacheFragments.get(key);
        if (fragment == null) {
            fragment = FragmentWebView.get(key);
            webCacheFragments.put(key, fragment);
        }
        return fragment;
    }
}
