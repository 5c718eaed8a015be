// Stand-in for the zhangwuji IM client (not served by any registry): only the member this app sets.
package com.zhangwuji.im.server.network;

public class BaseAction {

    public static String RootDOMAIN;
}
