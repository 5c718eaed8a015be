// Stand-in for the SmartRefreshLayout ClassicsFooter (not served by any registry): only the member
// this app uses, the text shown when everything is loaded.
package com.scwang.smartrefresh.layout.footer;

public class ClassicsFooter {

    public static String REFRESH_FOOTER_ALLLOADED = "没有更多数据了";
}
