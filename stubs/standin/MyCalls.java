// Stand-in back end, part of the "my" page: settings (password, WeChat binding, feedback), wallet,
// membership and ledger. Answers from the store and keeps what the app sends.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyCalls extends Part {

    @Override
    protected Object answer(String call, JSONObject p, String token) {
        switch (call) {
            case "editPassword": {
                JSONObject user = server.user(token);
                if (!user.getString("userPassword").equals(p.getString("oldPassword"))) {
                    throw new StandInServer.Refusal("-1", "旧密码错误");
                }
                user.put("userPassword", p.getString("newPassword"));
                return "true";
            }
            case "bindWechatByUserid": {
                JSONObject wechatUser = JSON.parseObject(p.getString("obj"));
                JSONObject weixinInfo = new JSONObject().fluentPut("openid", p.getString("openId"))
                        .fluentPut("unionid", p.getString("unionid")).fluentPut("nickname", wechatUser.getString("name"))
                        .fluentPut("headimgurl", wechatUser.getString("iconurl"));
                server.user(token).put("weixin_info", weixinInfo);
                return new JSONObject().fluentPut("openId", p.getString("openId")).fluentPut("unionid", p.getString("unionid"))
                        .fluentPut("nickname", weixinInfo.getString("nickname")).fluentPut("headimgurl", weixinInfo.getString("headimgurl"));
            }
            case "unbindWechatByUserid":
                return String.valueOf(server.user(token).remove("weixin_info") != null);
            case "updateFeedback": {
                if (p.getString("content") == null || p.getString("content").trim().isEmpty()) {
                    throw new StandInServer.Refusal("-1", "请输入您的建议！");
                }
                server.user(token);
                server.store().getJSONArray("feedbacks").add(p);
                return "true";
            }
            case "loadBalance":
                server.user(token);
                return server.find("wallets", "userId", p.get("userId"));
            case "loadBill":
                // The user's bills, the latest first: money into the balance, and out of it (negative).
                server.user(token);
                return StandInServer.page(server.filter("walletBills", "userId", p.get("userId")), p.getIntValue("pageNum"), p.getIntValue("pageSize"));
            case "balanceWithdrawal": {
                // The money leaves the balance for the bound WeChat account at once, and its bill is kept.
                server.user(token);
                JSONObject wallet = server.find("wallets", "userId", p.get("userId"));
                if (p.getDoubleValue("money") <= 0 || p.getDoubleValue("money") > wallet.getDoubleValue("money")) {
                    throw new StandInServer.Refusal("-1", "提现金额超出可提现金额");
                }
                wallet.put("money", wallet.getDoubleValue("money") - p.getDoubleValue("money"));
                server.store().getJSONArray("walletBills").add(0, new JSONObject().fluentPut("userId", p.get("userId")).fluentPut("title", "提现")
                        .fluentPut("money", -p.getDoubleValue("money")).fluentPut("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date())));
                return "true";
            }
            case "loadUserBindStatus": {
                server.user(token);
                for (Object binding : server.filter("wechatBindings", "userId", p.get("userId"))) {
                    if (p.getIntValue("type") == ((JSONObject) binding).getIntValue("type")) {
                        return binding;
                    }
                }
                return null;
            }
            case "saveWechatInfo":
                server.user(token);
                server.store().getJSONArray("wechatBindings").add(new JSONObject().fluentPut("id", server.nextId("wechatBindings"))
                        .fluentPut("userId", p.get("userid")).fluentPut("orgId", p.get("orgId")).fluentPut("type", 2)
                        .fluentPut("bankCard", p.getString("bankCard")).fluentPut("bankName", p.getString("bankName"))
                        .fluentPut("bankAddress", p.getString("bankAddress")));
                return "true";
            case "deleteWechatInfo":
                server.user(token);
                return String.valueOf(server.store().getJSONArray("wechatBindings").remove(server.find("wechatBindings", "id", p.get("id"))));
            case "loadByEntity": {
                // The organisation's ledger, of one medicine when the app names it; 20 entries a page.
                JSONArray entries = server.filter("ledger", "orgId", server.user(token).get("orgId"));
                if (p.getString("medicineId") != null) {
                    entries.removeIf(entry -> !p.getString("medicineId").equals(((JSONObject) entry).getString("medicineId")));
                }
                return StandInServer.page(entries, p.getIntValue("pageNum"), 20);
            }
            case "loadMemberPrice":
                server.user(token);
                return server.store().get("memberPrices");
            case "loadUsableCoupon": {
                // The user's coupons of this kind and use that the price covers; the server suggests the largest.
                JSONArray usable = new JSONArray();
                JSONObject best = null;
                for (Object item : server.filter("userCoupons", "userId", server.user(token).get("id"))) {
                    JSONObject coupon = (JSONObject) item;
                    if (p.getString("couponType").equals(coupon.getString("couponType")) && p.getString("useType").equals(coupon.getString("useType"))
                            && coupon.getJSONObject("tcoupon").getDoubleValue("amount") < p.getDoubleValue("price")) {
                        usable.add(coupon);
                        if (best == null || coupon.getJSONObject("tcoupon").getDoubleValue("amount") > best.getJSONObject("tcoupon").getDoubleValue("amount")) {
                            best = coupon;
                        }
                    }
                }
                return new JSONObject().fluentPut("default", best).fluentPut("tuserCoupons", usable);
            }
            case "getMemberOrder": {
                String id = String.valueOf(server.nextId("memberOrders"));
                server.store().getJSONArray("memberOrders").add(new JSONObject().fluentPut("id", id)
                        .fluentPut("userId", server.user(token).get("id")).fluentPut("memberId", p.get("memberId"))
                        .fluentPut("couponId", p.get("couponId")).fluentPut("paid", false));
                return new JSONObject().fluentPut("id", id);
            }
            case "orderPayment": {
                server.user(token);
                JSONObject order = server.find("memberOrders", "id", p.getString("orderId"));
                if (order == null) {
                    throw new StandInServer.Refusal("-1", "订单不存在");
                }
                // Unpaid orders are paid through WeChat Pay, with these parameters.
                return order.getBooleanValue("paid") ? new JSONObject().fluentPut("code", 1)
                        : new JSONObject().fluentPut("code", 0).fluentPut("data", new JSONObject().fluentPut("payWay", "WECHAT")
                        .fluentPut("prepayid", "prepay-" + order.getString("id")).toJSONString());
            }
            case "getPaySign":
                server.user(token);
                return new JSONObject().fluentPut("payWay", "WECHAT").fluentPut("prepayid", "prepay-sign");
            case "getOrgReceiveAddress":
                return server.filter("receiveAddresses", "orgId", server.user(token).get("orgId"));
            case "billForDriver": {
                server.user(token);
                JSONObject bill = server.find("driverBills", "orderId", p.getString("orderId"));
                if (bill == null) {
                    throw new StandInServer.Refusal("-1", "订单不存在");
                }
                return bill;
            }
            case "confirmBill": {
                server.user(token);
                JSONObject bill = server.find("driverBills", "orderId", p.getString("orderId"));
                if (bill == null) {
                    throw new StandInServer.Refusal("-1", "订单不存在");
                }
                bill.put("extraFee", p.getString("extraFee"));
                bill.put("confirmed", true);
                return "true";
            }
            default:
                return NOT_MINE;
        }
    }
}
