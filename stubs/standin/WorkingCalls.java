// The stand-in back end's calls of the working table's courses, retail shops, users and roles, and
// system messages (see StandInServer). Seeded by WorkingCalls.json.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class WorkingCalls extends Part {

    @Override
    protected Object answer(String call, JSONObject p, String token) {
        switch (call) {
            case "loadSystemMessage":
                return StandInServer.page(server.filter("systemMessages", "orgId", server.user(token).get("orgId")),
                        p.getIntValue("pageNum"), p.getIntValue("pageSize"));
            case "isRead":
                message(p.getString("id"), token).put("isRead", 1);
                return "true";
            case "acceptOrRefuseReleaseClinic": {
                JSONObject shop = branch(p.getIntValue("orgId"), token);
                shop.put("applyRelease", 0);
                if (p.getString("reason") == null) {
                    // Agreed: the branch leaves the chain.
                    shop.remove("parentId");
                } else {
                    shop.put("refuseReason", p.getString("reason"));
                }
                return "true";
            }
            default:
                return NOT_MINE;
        }
    }

    private JSONObject message(String id, String token) {
        JSONObject message = server.find("systemMessages", "id", id);
        if (message == null || !message.get("orgId").equals(server.user(token).get("orgId"))) {
            throw new StandInServer.Refusal("-1", "消息不存在");
        }
        return message;
    }

    /**
     * A branch of the user's organisation.
     */
    private JSONObject branch(int orgId, String token) {
        JSONObject shop = server.find("retailShops", "orgId", orgId);
        if (shop == null || !server.user(token).get("orgId").equals(shop.get("parentId"))) {
            throw new StandInServer.Refusal("-1", "分店不存在");
        }
        return shop;
    }
}
