/*
 * Shows one web page in a WebView. The address is stored in the arguments by get and loaded when
 * the view is made.
 */
package com.lanvilix.zhenlian.module.study.widget;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseFragment;

/**
 * A web page, opened inside the app.
 */
public class FragmentWebView extends BaseFragment {

    /**
     * The address must be set through this factory; initView reads it from the arguments.
     */
    public static FragmentWebView get(String url) {
        FragmentWebView fragment = new FragmentWebView();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void initView() {
        WebView webView = getView().findViewById(R.id.web_view);
        // With a WebViewClient set, links open in this WebView instead of leaving the app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("url"));
    }
}
