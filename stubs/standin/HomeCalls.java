// Part of the stand-in back end (see StandInServer): the home screen's message calls, answered from
// the store's "circleMessages" (each to one user) and "systemMessages" (each to one organisation).
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class HomeCalls extends Part {
    @Override
    protected Object answer(String call, JSONObject p, String token) {
        switch (call) {
            case "loadAllRead": {
                JSONArray unread = new JSONArray();
                for (Object message : server.filter("circleMessages", "userId", server.user(token).get("id"))) {
                    if (((JSONObject) message).getIntValue("isRead") == 0) {
                        unread.add(message);
                    }
                }
                return unread;
            }
            case "loadSystemMessage": {
                JSONArray found = new JSONArray();
                for (Object message : server.filter("systemMessages", "orgId", server.user(token).get("orgId"))) {
                    if (p.getInteger("isRead") == null || p.getInteger("isRead").equals(((JSONObject) message).getIntValue("isRead"))) {
                        found.add(message);
                    }
                }
                return StandInServer.page(found, p.getIntValue("pageNum"), p.getIntValue("pageSize"));
            }
            default:
                return NOT_MINE;
        }
    }
}
