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
            case "loadByUser": {
                JSONArray roles = server.filter("roles", "orgId", 1);
                if (!server.user(token).get("orgId").equals(1)) {
                    roles.addAll(server.filter("roles", "orgId", server.user(token).get("orgId")));
                }
                return roles;
            }
            case "roleDelete":
                server.store().getJSONArray("roles").remove(ownRole(p.getIntValue("id"), token));
                return "true";
            case "roleSave": {
                JSONObject role = p.get("id") == null ? null : server.find("roles", "id", p.get("id"));
                if (role == null) {
                    role = new JSONObject().fluentPut("id", server.nextId("roles")).fluentPut("orgId", server.user(token).get("orgId"));
                    server.store().getJSONArray("roles").add(role);
                } else if (role.getIntValue("orgId") != 1) {
                    role = ownRole(role.getIntValue("id"), token);
                }
                role.put("roleName", p.getString("roleName"));
                role.put("menuCodes", p.getString("menuCodes"));
                return "true";
            }
            case "addUser":
                return addUser(p, token);
            case "getDoctorsInfo": {
                if (!server.user(token).get("orgId").toString().equals(p.getString("orgId"))) {
                    throw new StandInServer.Refusal("-1", "无权查看该机构");
                }
                JSONArray doctors = new JSONArray();
                for (Object user : server.filter("users", "orgId", p.get("orgId"))) {
                    JSONObject u = (JSONObject) user;
                    doctors.add(new JSONObject().fluentPut("id", u.get("id")).fluentPut("userName", u.get("userName"))
                            .fluentPut("phone", u.get("phone")).fluentPut("roleName", u.get("roleName")));
                }
                return StandInServer.page(doctors, p.getIntValue("pageNum"), p.getIntValue("pageSize"));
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

    /**
     * A role the user's organisation made itself.
     */
    private JSONObject ownRole(int id, String token) {
        JSONObject role = server.find("roles", "id", id);
        if (role == null || !role.get("orgId").equals(server.user(token).get("orgId")) || role.getIntValue("orgId") == 1) {
            throw new StandInServer.Refusal("-1", "该角色不可修改");
        }
        return role;
    }

    /**
     * A user of the organisation with one of its roles; the role's permissions become the user's roleList.
     */
    private Object addUser(JSONObject p, String token) {
        if (server.find("users", "loginName", p.getString("phone")) != null) {
            throw new StandInServer.Refusal("-1", "该手机号已注册");
        }
        JSONObject role = server.find("roles", "id", p.get("roleId"));
        if (role == null) {
            throw new StandInServer.Refusal("-1", "角色不存在");
        }
        JSONArray roleList = new JSONArray();
        for (String code : role.getString("menuCodes").split(",")) {
            for (Object option : server.filter("typeInfos", "optionCode", code)) {
                roleList.add(new JSONObject().fluentPut("code", code).fluentPut("name", ((JSONObject) option).get("optionName")));
            }
        }
        Object orgId = server.user(token).get("orgId");
        server.store().getJSONArray("users").add(new JSONObject().fluentPut("id", server.nextId("users"))
                .fluentPut("loginName", p.getString("phone")).fluentPut("phone", p.getString("phone"))
                .fluentPut("userName", p.getString("userName")).fluentPut("orgId", orgId)
                .fluentPut("orgIds", new JSONArray().fluentAdd(orgId)).fluentPut("roleId", role.get("id"))
                .fluentPut("roleName", role.get("roleName")).fluentPut("roleList", roleList.toJSONString()));
        return "true";
    }
}
