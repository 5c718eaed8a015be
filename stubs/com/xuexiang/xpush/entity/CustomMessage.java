// Stand-in for the XPush library (not served by any registry): the custom message type this app
// receives. None arrives here, as there is no push platform.
package com.xuexiang.xpush.entity;

public class CustomMessage {
}
