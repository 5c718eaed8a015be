// Stand-in for the SmartRefreshLayout 1.x API (not served by any registry): told when the next page is wanted.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
