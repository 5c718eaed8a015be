// Stand-in for the app's back end (a server that can't be had): a small HTTP server on 127.0.0.1 that
// answers the calls HttpUtils makes. It keeps what the app sends in one JSON store, seeded from
// seed.json beside it, and answers from that store in the envelope the app reads:
// {"code": "0" for success or an error code, "message", "result"}.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class StandInServer {
    /**
     * The login answer carries these flags of the account.
     */
    private static final List<String> TOKEN_FIELDS = Arrays.asList("is_perfect", "is_sign", "is_clinic_owner",
            "is_online_doctor", "is_online_perfect", "is_visits_doctor", "checkDoctor", "is_need_activate",
            "is_bind_need_activate", "orderId", "orderStatus", "weixin_info");

    private final HttpServer server;
    private final JSONObject store;
    private final SecureRandom random = new SecureRandom();
    /**
     * The calls of the app's other parts, each part in its own class.
     */
    private final List<Part> parts = Arrays.asList(new CircleCalls(), new MyCalls(), new NdfCalls(), new PatientsCalls(), new PurchaseCalls(), new ReceptionCalls(), new ShopCalls(), new StockCalls(), new StudyCalls(), new VisitsOnlineCalls(), new WorkingCalls());

    /**
     * Starts on a free port of 127.0.0.1 with the seed data.
     */
    public StandInServer() throws IOException {
        try (InputStream seed = StandInServer.class.getResourceAsStream("seed.json")) {
            store = JSON.parseObject(new String(readAll(seed), StandardCharsets.UTF_8));
        }
        for (Part part : parts) {
            part.server = this;
            try (InputStream partSeed = part.getClass().getResourceAsStream(part.getClass().getSimpleName() + ".json")) {
                if (partSeed != null) {
                    JSON.parseObject(new String(readAll(partSeed), StandardCharsets.UTF_8)).forEach(this::seed);
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Adds a part's seed collection to the store: a collection another part also seeds gets the
     * items whose id it doesn't hold yet.
     */
    private void seed(String name, Object items) {
        if (store.get(name) instanceof JSONArray && items instanceof JSONArray) {
            for (Object item : (JSONArray) items) {
                if (!(item instanceof JSONObject) || find(name, "id", ((JSONObject) item).get("id")) == null) {
                    store.getJSONArray(name).add(item);
                }
            }
        } else {
            store.put(name, items);
        }
    }

    /**
     * The address to give the app as its server, ending in "/".
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Everything the server holds; changes to it show in the next answers.
     */
    public JSONObject store() {
        return store;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject answer;
        synchronized (store) {
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            JSONObject params = body.isEmpty() ? new JSONObject() : JSON.parseObject(body);
            store.getJSONArray("requests").add(new JSONObject().fluentPut("call", exchange.getRequestURI().getPath().substring(1)).fluentPut("params", params));
            try {
                answer = ok(answer(exchange.getRequestURI().getPath().substring(1), params, exchange.getRequestHeaders().getFirst("access_token")));
            } catch (Refusal refusal) {
                answer = new JSONObject().fluentPut("code", refusal.code).fluentPut("message", refusal.getMessage());
            }
        }
        byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject ok(Object result) {
        if (result instanceof Raw) {
            return ((Raw) result).body;
        }
        return new JSONObject().fluentPut("code", "0").fluentPut("message", "").fluentPut("result", result);
    }

    private Object answer(String call, JSONObject p, String token) {
        switch (call) {
            case "login":
                return login(p);
            case "logout":
                store.getJSONObject("sessions").remove(p.getString("accessToken"));
                return "true";
            case "getUserInfo":
                return userInfo(user(token));
            case "getOrgInfo":
                return find("orgs", "id", user(token).get("orgId"));
            case "getUserOrgList": {
                JSONArray orgs = new JSONArray();
                for (Object id : user(token).getJSONArray("orgIds")) {
                    orgs.add(find("orgs", "id", id));
                }
                return orgs;
            }
            case "changeUserOrg":
                user(token).put("orgId", p.getInteger("orgId"));
                return "true";
            case "getOrgByPhone":
                return find("orgs", "phone", p.getString("phone"));
            case "getOemConfig":
                return store.get("oemConfig");
            case "loadAgreement":
                return find("agreements", "id", p.getInteger("id"));
            case "sendRegisterClinicCaptcha":
            case "sendBindingWechatCaptcha":
                return sendCaptcha(p.getString("phone"));
            case "sendResetPasswordCaptcha":
                if (find("users", "phone", p.getString("phone")) == null) {
                    throw new Refusal("-1", "该手机号未注册");
                }
                return sendCaptcha(p.getString("phone"));
            case "checkRegisterClinicCaptcha":
                return String.valueOf(captchaMatches(p));
            case "registerClinic":
                return registerClinic(p);
            case "verifyBindingWechat":
                return verifyBindingWechat(p);
            case "resetPassword": {
                if (!captchaMatches(p)) {
                    throw new Refusal("-1", "验证码错误");
                }
                find("users", "phone", p.getString("phone")).put("userPassword", p.getString("password"));
                return "true";
            }
            case "activateAccount": {
                JSONObject user = find("users", "phone", p.getString("phone"));
                if (user == null) {
                    throw new Refusal("-1", "账户不存在");
                }
                user.put("userPassword", p.getString("password"));
                user.put("is_need_activate", 0);
                user.put("is_bind_need_activate", 0);
                return "true";
            }
            case "getMemberStates":
                return find("members", "orgId", user(token).get("orgId"));
            case "getLoadDomainEntity":
                return filter("domains", "orgId", p.get("orgId"));
            case "bindPush":
            case "savePushCid":
            case "updateOnlineOrg":
                // Kept in the request log.
                user(token);
                return "true";
            case "updateOnlineStatus":
                find("users", "id", p.get("userId")).put("onlineStatus", p.getInteger("status"));
                return "true";
            case "queryApplyReleasePageList": {
                // The chain's branch shops that asked to be released from it, with their reason.
                JSONArray applied = new JSONArray();
                for (Object shop : filter("retailShops", "parentId", user(token).get("orgId"))) {
                    if (((JSONObject) shop).containsKey("removeBindReason")) {
                        applied.add(shop);
                    }
                }
                return page(applied, p.getIntValue("pageNum"), p.getIntValue("pageSize"));
            }
            case "getAdvert":
                return filter("adverts", "position", p.getString("position"));
            case "addAdvertPv": {
                for (Object slot : store.getJSONArray("adverts")) {
                    for (Object advert : ((JSONObject) slot).getJSONArray("tadverts")) {
                        if (p.getInteger("id").equals(((JSONObject) advert).getInteger("id"))) {
                            ((JSONObject) advert).put("pv", ((JSONObject) advert).getIntValue("pv") + 1);
                        }
                    }
                }
                return "true";
            }
            case "getAdvertisement":
                return find("advertisements", "region", p.getString("region"));
            case "checkSignIn":
                return String.valueOf(store.getJSONArray("signIns").contains(user(token).get("id")));
            case "luckyActivityAndPrize": {
                String activity = store.getString("luckyActivity");
                return new JSONObject().fluentPut("code", activity == null ? 0 : 1).fluentPut("result", activity);
            }
            case "getByVersion": {
                JSONObject newest = null;
                for (Object version : store.getJSONArray("appVersions")) {
                    JSONObject v = (JSONObject) version;
                    if (v.getIntValue("versionCode") > p.getIntValue("versionCode")
                            && (newest == null || v.getIntValue("versionCode") > newest.getIntValue("versionCode"))) {
                        newest = v;
                    }
                }
                return newest;
            }
            case "getOrgLoadByPhone":
                return find("orgs", "phone", p.getString("phone"));
            case "perfectClinicInfo":
            case "businessPayAuth": {
                JSONObject org = find("orgs", "id", p.get("id"));
                if (org == null) {
                    throw new Refusal("-1", "机构不存在");
                }
                if (call.equals("perfectClinicInfo")) {
                    org.putAll(p);
                } else {
                    org.put("payAuth", p);
                }
                return "true";
            }
            case "loadAllArea":
                return store.get("areas");
            case "loadTypeInfo":
                return filter("typeInfos", "typeCode", p.getString("typeCode"));
            case "buriedPoint":
                // Kept in the request log.
                return "true";
            default:
                for (Part part : parts) {
                    Object answer = part.answer(call, p, token);
                    if (answer != Part.NOT_MINE) {
                        return answer;
                    }
                }
                throw new Refusal("404", "未知的请求：" + call);
        }
    }

    private Object login(JSONObject p) {
        JSONObject user;
        if (p.getString("loginType") != null) {
            user = find("users", "openid", p.getString("openid"));
            if (user == null) {
                throw new Refusal("-1", "首次使用微信登录，请绑定手机号");
            }
        } else {
            user = find("users", "loginName", p.getString("username"));
            if (user == null || !user.getString("userPassword").equals(p.getString("password"))) {
                throw new Refusal("-1", "账号或密码错误");
            }
        }
        JSONObject org = find("orgs", "id", user.get("orgId"));
        if (org != null && org.getIntValue("needUpdate") == 1) {
            throw new Refusal("10001", "机构信息需要更新");
        }
        JSONObject token = new JSONObject();
        for (String field : TOKEN_FIELDS) {
            token.put(field, user.get(field));
        }
        token.put("access_token", UUID.randomUUID().toString());
        token.put("refresh_token", UUID.randomUUID().toString());
        store.getJSONObject("sessions").put(token.getString("access_token"), user.get("id"));
        return token;
    }

    private JSONObject userInfo(JSONObject user) {
        JSONObject info = (JSONObject) user.clone();
        JSONObject org = find("orgs", "id", user.get("orgId"));
        if (org != null) {
            info.put("orgName", org.getString("orgName"));
            info.put("regionName", org.getString("regionName"));
        }
        return info;
    }

    private String sendCaptcha(String phone) {
        // No SMS here: the code waits in the store's "captchas" for whoever reads it.
        store.getJSONObject("captchas").put(phone, String.valueOf(1000 + random.nextInt(9000)));
        return "true";
    }

    private boolean captchaMatches(JSONObject p) {
        String code = store.getJSONObject("captchas").getString(p.getString("phone"));
        return code != null && code.equals(p.getString("code"));
    }

    private Object registerClinic(JSONObject p) {
        if (find("users", "loginName", p.getString("phone")) != null) {
            throw new Refusal("-1", "该手机号已注册");
        }
        int orgId = nextId("orgs");
        store.getJSONArray("orgs").add(new JSONObject().fluentPut("id", orgId).fluentPut("orgName", p.getString("clinicName"))
                .fluentPut("phone", p.getString("phone")).fluentPut("approvalStatus", -1));
        store.getJSONArray("users").add(new JSONObject().fluentPut("id", nextId("users")).fluentPut("loginName", p.getString("phone"))
                .fluentPut("phone", p.getString("phone")).fluentPut("userPassword", p.getString("password"))
                .fluentPut("orgId", orgId).fluentPut("orgIds", new JSONArray().fluentAdd(orgId))
                .fluentPut("is_clinic_owner", 1).fluentPut("openid", p.getString("openid")).fluentPut("roleList", "[]"));
        return "true";
    }

    private Object verifyBindingWechat(JSONObject p) {
        if (!captchaMatches(p)) {
            return new JSONObject().fluentPut("result", "false");
        }
        JSONObject user = find("users", "phone", p.getString("phone"));
        if (user == null) {
            // A new account: the app asks for a password and registers it.
            return new JSONObject().fluentPut("result", "true");
        }
        user.put("openid", p.getString("openid"));
        return new JSONObject().fluentPut("result", new JSONObject().fluentPut("userPassword", user.getString("userPassword")));
    }

    JSONObject user(String token) {
        Object id = token == null ? null : store.getJSONObject("sessions").get(token);
        if (id == null) {
            throw new Refusal("401", "登录已过期，请重新登录");
        }
        return find("users", "id", id);
    }

    JSONObject find(String collection, String key, Object value) {
        JSONArray found = filter(collection, key, value);
        return found.isEmpty() ? null : found.getJSONObject(0);
    }

    JSONArray filter(String collection, String key, Object value) {
        JSONArray found = new JSONArray();
        for (Object item : store.getJSONArray(collection)) {
            Object v = ((JSONObject) item).get(key);
            if (v != null && value != null && v.toString().equals(value.toString())) {
                found.add(item);
            }
        }
        return found;
    }

    /**
     * The number after the collection's highest numeric id. The app reads these ids as strings, so a
     * seed may name an item otherwise ("m1", "SO1001"); such an id is not counted.
     */
    int nextId(String collection) {
        int max = 0;
        for (Object item : store.getJSONArray(collection)) {
            String id = ((JSONObject) item).getString("id");
            if (id != null && id.matches("\\d{1,9}")) {
                max = Math.max(max, Integer.parseInt(id));
            }
        }
        return max + 1;
    }

    static JSONObject page(JSONArray all, int pageNum, int pageSize) {
        int from = Math.min(all.size(), Math.max(0, (pageNum - 1) * pageSize));
        return new JSONObject().fluentPut("list", all.subList(from, Math.min(all.size(), from + pageSize)))
                .fluentPut("total", all.size());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * A request the server refuses, with the code and message the app is sent.
     */
    static class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * An answer sent as it is, for a service whose answers have another form than the app's server.
     */
    static class Raw {
        final JSONObject body;

        Raw(JSONObject body) {
            this.body = body;
        }
    }
}
