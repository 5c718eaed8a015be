// The stand-in back end's calls of the working table's courses, retail shops, users and roles, and
// system messages (see StandInServer). Seeded by WorkingCalls.json.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class WorkingCalls extends Part {

    @Override
    protected Object answer(String call, JSONObject p, String token) {
        switch (call) {
            case "loadSystemMessage": {
                JSONArray found = new JSONArray();
                for (Object message : server.filter("systemMessages", "orgId", server.user(token).get("orgId"))) {
                    if (p.getInteger("isRead") == null || p.getInteger("isRead").equals(((JSONObject) message).getIntValue("isRead"))) {
                        found.add(message);
                    }
                }
                return StandInServer.page(found, p.getIntValue("pageNum"), p.getIntValue("pageSize"));
            }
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
            case "loadAllVersionPrice":
                return server.store().get("orgVersions");
            case "createSeatOrderPay": {
                JSONObject version = server.find("orgVersions", "id", p.get("versionId"));
                if (version == null || version.getDoubleValue("seatPrice") <= 0) {
                    throw new StandInServer.Refusal("-1", "版本不存在");
                }
                int id = server.nextId("seatOrders");
                server.store().getJSONArray("seatOrders").add(new JSONObject().fluentPut("id", id)
                        .fluentPut("orgId", server.user(token).get("orgId")).fluentPut("versionId", version.get("id"))
                        .fluentPut("money", version.get("seatPrice")).fluentPut("payType", p.get("payType")));
                // The seat is paid through WeChat Pay, with these parameters.
                return new JSONObject().fluentPut("code", 0).fluentPut("data", new JSONObject().fluentPut("payWay", "WECHAT")
                        .fluentPut("prepayid", "seat-" + id).toJSONString());
            }
            case "queryChildPageList":
                return StandInServer.page(branches(p, token), p.getIntValue("pageNum"), p.getIntValue("pageSize"));
            case "queryChildAreaList":
                return areas(token);
            case "queryParentByOrgId":
                return new JSONObject().fluentPut("surplusSeatCount",
                        server.find("orgs", "id", server.user(token).get("orgId")).getIntValue("surplusSeatCount"));
            case "stopOrStartClinic": {
                JSONObject shop = branch(p.getIntValue("orgId"), token);
                if (shop.getIntValue("status") < 3) {
                    throw new StandInServer.Refusal("-1", "等待用户绑定！");
                }
                shop.put("status", p.getIntValue("type") == 1 ? 3 : 4);
                return "true";
            }
            case "getChainClinicManagementReport":
                return report(p, token);
            case "addChildClinic": {
                JSONObject org = server.find("orgs", "id", server.user(token).get("orgId"));
                if (org.getIntValue("surplusSeatCount") <= 0) {
                    throw new StandInServer.Refusal("-1", "当前分店数为0");
                }
                org.put("surplusSeatCount", org.getIntValue("surplusSeatCount") - 1);
                int orgId = 100;
                for (Object shop : server.store().getJSONArray("retailShops")) {
                    orgId = Math.max(orgId, ((JSONObject) shop).getIntValue("orgId") + 1);
                }
                server.store().getJSONArray("retailShops").add(new JSONObject().fluentPut("orgId", orgId).fluentPut("parentId", org.get("id"))
                        .fluentPut("orgName", p.getString("orgName")).fluentPut("userName", p.getString("userName"))
                        .fluentPut("phone", p.getString("phone")).fluentPut("status", 1));
                return "true";
            }
            case "getCoursePackageList":
                return StandInServer.page(courses("coursePackages", "packageName", p.getString("keyWord"), p, token),
                        p.getIntValue("pageNum"), p.getIntValue("pageSize"));
            case "getCoursePackageDetailList":
                return own("coursePackages", p.getString("id"), token).getJSONArray("details");
            case "getCourseServiceDetailList":
                return StandInServer.page(courses("courseServices", "courseName", p.getString("courseName"), p, token),
                        p.getIntValue("pageNum"), p.getIntValue("pageSize"));
            case "deleteCoursePackage":
            case "deleteCourseService": {
                String collection = call.equals("deleteCoursePackage") ? "coursePackages" : "courseServices";
                server.store().getJSONArray(collection).remove(own(collection, p.getString("id"), token));
                return "true";
            }
            case "saveCoursePackage":
            case "saveCourseService": {
                String collection = call.equals("saveCoursePackage") ? "coursePackages" : "courseServices";
                JSONObject course = p.get("id") == null ? null : own(collection, p.getString("id"), token);
                if (course == null) {
                    course = new JSONObject().fluentPut("id", String.valueOf(server.nextId(collection)))
                            .fluentPut("orgId", server.user(token).get("orgId"));
                    server.store().getJSONArray(collection).add(course);
                }
                p.remove("id");
                course.putAll(p);
                return "true";
            }
            case "getCourseCategory":
                return server.filter("courseCategories", "orgId", server.user(token).get("orgId"));
            case "getCourseList":
                return StandInServer.page(courses("courseServices", "courseName", null, p, token),
                        p.getIntValue("pageNum"), p.getIntValue("pageSize"));
            case "getCoursePrescriptionDetailList":
                return StandInServer.page(courseRecords(p, token), p.getIntValue("pageNum"), p.getIntValue("pageSize"));
            case "completeCourse":
                return completeCourse(p, token, "直接核销");
            case "completeCourseSms": {
                String code = server.store().getJSONObject("captchas").getString(p.getString("phone"));
                if (code == null || !code.equals(p.getString("code"))) {
                    throw new StandInServer.Refusal("-1", "验证码错误");
                }
                server.store().getJSONObject("captchas").remove(p.getString("phone"));
                return completeCourse(p, token, "验证码核销");
            }
            case "completeCourseWeixin":
                if (!own("courseRecords", p.getString("detailId"), token).getString("activeCode").equals(p.getString("activeCode"))) {
                    throw new StandInServer.Refusal("-1", "核销码错误");
                }
                return completeCourse(p, token, "微信核销");
            case "sendCourseSmsCode":
                // No SMS here: the code waits in the store's "captchas" under the patient's phone.
                server.store().getJSONObject("captchas").put(own("courseRecords", p.getString("detailId"), token).getString("patientPhone"),
                        String.valueOf(1000 + new java.util.Random().nextInt(9000)));
                return "true";
            case "orgUpdate": {
                JSONObject org = server.find("orgs", "id", server.user(token).get("orgId"));
                if (p.getLongValue("id") != org.getLongValue("id")) {
                    throw new StandInServer.Refusal("-1", "机构不存在");
                }
                p.remove("id");
                org.putAll(p);
                return "true";
            }
            case "saveCoursePrescription":
                return saveCoursePrescription(p, token);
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

    /**
     * The branches of the user's organisation that pass the list's filters.
     */
    private JSONArray branches(JSONObject p, String token) {
        JSONArray found = new JSONArray();
        String keyWord = p.getString("queryParam");
        for (Object item : server.filter("retailShops", "parentId", server.user(token).get("orgId"))) {
            JSONObject shop = (JSONObject) item;
            String area = p.getIntValue("areaLevel") == 2 ? "cityId" : "provinceId";
            if ((keyWord == null || (shop.getString("orgName") + shop.getString("userName") + shop.getString("phone")).contains(keyWord))
                    && (p.get("status") == null || p.getIntValue("status") == shop.getIntValue("status"))
                    && (p.get("areaId") == null || p.getIntValue("areaId") == shop.getIntValue(area))) {
                found.add(shop);
            }
        }
        return found;
    }

    /**
     * The provinces and cities of the area tree that hold branches of the user's organisation, with
     * how many each holds; branches of no known area count under "其他".
     */
    private JSONArray areas(String token) {
        JSONArray result = new JSONArray();
        int others = 0;
        JSONArray shops = server.filter("retailShops", "parentId", server.user(token).get("orgId"));
        for (Object item : shops) {
            JSONObject shop = (JSONObject) item;
            boolean known = false;
            for (Object p : server.store().getJSONArray("areas")) {
                JSONObject province = (JSONObject) p;
                if (province.getIntValue("value") != shop.getIntValue("provinceId")) {
                    continue;
                }
                JSONObject provinceCount = counted(result, province, 1);
                for (Object c : province.getJSONArray("children")) {
                    JSONObject city = (JSONObject) c;
                    if (city.getIntValue("value") == shop.getIntValue("cityId")) {
                        counted(provinceCount.getJSONArray("areaTreeList"), city, 2);
                        known = true;
                    }
                }
            }
            others += known ? 0 : 1;
        }
        if (others > 0) {
            result.add(new JSONObject().fluentPut("name", "其他").fluentPut("count", others).fluentPut("areaTreeList", new JSONArray()));
        }
        return result;
    }

    /**
     * The entry of this area in the list, added if it isn't there, with one more branch counted.
     */
    private static JSONObject counted(JSONArray list, JSONObject area, int level) {
        for (Object item : list) {
            if (((JSONObject) item).getIntValue("areaId") == area.getIntValue("value")) {
                ((JSONObject) item).put("count", ((JSONObject) item).getIntValue("count") + 1);
                return (JSONObject) item;
            }
        }
        JSONObject entry = new JSONObject().fluentPut("name", area.getString("label")).fluentPut("count", 1)
                .fluentPut("areaId", area.getIntValue("value")).fluentPut("areaLevel", level).fluentPut("areaTreeList", new JSONArray());
        list.add(entry);
        return entry;
    }

    /**
     * Each bound or stopped branch's money on the days from startTime to endTime, its name
     * containing the keyword.
     */
    private JSONArray report(JSONObject p, String token) {
        JSONArray result = new JSONArray();
        String from = p.getString("startTime").substring(0, 10);
        String to = p.getString("endTime").substring(0, 10);
        for (Object item : server.filter("retailShops", "parentId", server.user(token).get("orgId"))) {
            JSONObject shop = (JSONObject) item;
            if (shop.getIntValue("status") < 3 || (p.getString("keyWord") != null && !shop.getString("orgName").contains(p.getString("keyWord")))) {
                continue;
            }
            double pay = 0, arrears = 0, refund = 0;
            for (Object r : server.filter("clinicReports", "orgId", shop.get("orgId"))) {
                JSONObject day = (JSONObject) r;
                if (day.getString("day").compareTo(from) >= 0 && day.getString("day").compareTo(to) <= 0) {
                    pay += day.getDoubleValue("payMoney");
                    arrears += day.getDoubleValue("arrearsMoney");
                    refund += day.getDoubleValue("refundMoney");
                }
            }
            result.add(new JSONObject().fluentPut("orgId", shop.get("orgId")).fluentPut("orgName", shop.get("orgName"))
                    .fluentPut("payMoney", pay).fluentPut("arrearsMoney", arrears).fluentPut("refundMoney", refund));
        }
        return result;
    }

    /**
     * The user's organisation's courses of the collection whose name holds the keyword, of the
     * status and type asked for (a null asks for any).
     */
    private JSONArray courses(String collection, String nameKey, String keyWord, JSONObject p, String token) {
        JSONArray found = new JSONArray();
        for (Object item : server.filter(collection, "orgId", server.user(token).get("orgId"))) {
            JSONObject course = (JSONObject) item;
            if ((keyWord == null || course.getString(nameKey).contains(keyWord))
                    && (p.get("status") == null || p.getIntValue("status") == course.getIntValue("status"))
                    && (p.get("typeName") == null || p.getString("typeName").equals(course.getString("typeName")))) {
                found.add(course);
            }
        }
        return found;
    }

    /**
     * The course of the collection with this id, which must be of the user's organisation.
     */
    private JSONObject own(String collection, String id, String token) {
        JSONObject course = server.find(collection, "id", id);
        if (course == null || !course.get("orgId").equals(server.user(token).get("orgId"))) {
            throw new StandInServer.Refusal("-1", "疗程不存在");
        }
        return course;
    }

    /**
     * The organisation's course records whose patient's name or phone holds the keyword, of the
     * course asked for; status 1 keeps the finished ones, 2 those still going, anything else all.
     */
    private JSONArray courseRecords(JSONObject p, String token) {
        JSONArray found = new JSONArray();
        String keyWord = p.getString("keyWord");
        for (Object item : server.filter("courseRecords", "orgId", server.user(token).get("orgId"))) {
            JSONObject record = (JSONObject) item;
            boolean finished = record.getIntValue("completeCount") >= record.getIntValue("courseCount");
            if ((keyWord == null || record.getString("patientUserName").contains(keyWord) || record.getString("patientPhone").contains(keyWord))
                    && (p.get("courseName") == null || p.getString("courseName").equals(record.getString("courseName")))
                    && (p.getIntValue("status") != 1 || finished) && (p.getIntValue("status") != 2 || !finished)) {
                found.add(record);
            }
        }
        return found;
    }

    /**
     * Checks off one session of the record, noting when and how.
     */
    private String completeCourse(JSONObject p, String token, String type) {
        JSONObject record = own("courseRecords", p.getString("detailId"), token);
        if (record.getIntValue("completeCount") >= record.getIntValue("courseCount")) {
            throw new StandInServer.Refusal("-1", "疗程已全部完成");
        }
        record.put("completeCount", record.getIntValue("completeCount") + 1);
        record.getJSONArray("records").add(new JSONObject().fluentPut("type", type)
                .fluentPut("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
        return "true";
    }

    /**
     * Each course row of the prescription becomes a course record of the patient: its amount
     * bought, its sessions (sessions of one times amount) and the code the patient's WeChat shows
     * to check a session off.
     */
    private JSONObject saveCoursePrescription(JSONObject p, String token) {
        JSONObject user = server.user(token);
        String id = String.valueOf(server.nextId("coursePrescriptions"));
        server.store().getJSONArray("coursePrescriptions").add(new JSONObject(p).fluentPut("id", id).fluentPut("orgId", user.get("orgId")));
        for (Object item : p.getJSONArray("tcoursePriceList")) {
            JSONObject row = (JSONObject) item;
            server.store().getJSONArray("courseRecords").add(new JSONObject()
                    .fluentPut("id", String.valueOf(server.nextId("courseRecords"))).fluentPut("orgId", user.get("orgId"))
                    .fluentPut("prescriptionId", id).fluentPut("patientUserName", p.getString("patientUserName"))
                    .fluentPut("patientPhone", p.getString("patientPhone")).fluentPut("patientSex", p.getString("patientSex"))
                    .fluentPut("courseName", row.getString("courseName")).fluentPut("price", row.getDoubleValue("price"))
                    .fluentPut("saleTotal", row.getIntValue("courseCount"))
                    .fluentPut("courseCount", Math.max(1, row.getIntValue("totalCount")) * row.getIntValue("courseCount"))
                    .fluentPut("completeCount", 0).fluentPut("createUserName", p.getString("createUserName"))
                    .fluentPut("createTime", row.getString("startTime"))
                    .fluentPut("activeCode", String.valueOf(100000 + new java.util.Random().nextInt(900000)))
                    .fluentPut("records", new JSONArray()));
        }
        return new JSONObject().fluentPut("id", id);
    }
}
