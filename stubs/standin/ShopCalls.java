// The stand-in back end's shop calls (see StandInServer): the user's receive addresses, and shop
// orders made from a submitted cart. Orders stay unpaid: no payment service answers for them.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class ShopCalls extends Part {

    @Override
    protected Object answer(String call, JSONObject p, String token) {
        switch (call) {
            case "getReceiveAddressList": {
                JSONArray addresses = server.filter("receiveAddresses", "userId", server.user(token).get("id"));
                addresses.sort((a, b) -> ((JSONObject) b).getIntValue("isDefault") - ((JSONObject) a).getIntValue("isDefault"));
                return addresses;
            }
            case "deleteReceiveAddress":
                return String.valueOf(server.store().getJSONArray("receiveAddresses").remove(own("receiveAddresses", p.get("id"), token)));
            case "saveDefaultReceiveAddress": {
                Object userId = server.user(token).get("id");
                JSONObject address = p.get("id") == null ? null : own("receiveAddresses", p.get("id"), token);
                if (address == null) {
                    address = new JSONObject().fluentPut("id", server.nextId("receiveAddresses")).fluentPut("userId", userId);
                    server.store().getJSONArray("receiveAddresses").add(address);
                }
                if (p.getIntValue("isDefault") == 1) {
                    for (Object o : server.filter("receiveAddresses", "userId", userId)) {
                        ((JSONObject) o).put("isDefault", 0);
                    }
                }
                p.remove("id");
                address.putAll(p);
                address.put("address", p.getString("provinceName") + p.getString("cityName") + p.getString("countyName") + p.getString("detail"));
                return "true";
            }
            case "submitOrderList": {
                JSONArray lines = p.getJSONArray("torderDetails");
                if (lines == null || lines.isEmpty()) {
                    throw new StandInServer.Refusal("-1", "请选择商品");
                }
                double total = 0;
                StringBuilder names = new StringBuilder();
                for (Object o : lines) {
                    JSONObject line = (JSONObject) o;
                    total += (p.getIntValue("isIntegralPay") == 1 ? 0 : line.getDoubleValue("skuPrice")) * line.getIntValue("skuNum");
                    names.append(names.length() > 0 ? "、" : "").append(line.getString("skuName"));
                }
                JSONObject coupon = server.find("userCoupons", "id", p.get("userCouponId"));
                double couponPrice = coupon == null ? 0 : coupon.getJSONObject("tcoupon").getDoubleValue("amount");
                String orderNo = UUID.randomUUID().toString().replace("-", "");
                server.store().getJSONArray("shopOrders").add(new JSONObject().fluentPut("id", server.nextId("shopOrders"))
                        .fluentPut("orderNo", orderNo).fluentPut("userId", server.user(token).get("id")).fluentPut("goodsName", names.toString())
                        .fluentPut("torderDetails", lines).fluentPut("isIntegralPay", p.getIntValue("isIntegralPay"))
                        .fluentPut("userCouponId", p.getIntValue("userCouponId")).fluentPut("couponPrice", couponPrice)
                        .fluentPut("postage", p.getDoubleValue("postage")).fluentPut("expressType", p.get("expressType"))
                        .fluentPut("totalMoney", Math.max(0, total - couponPrice) + p.getDoubleValue("postage"))
                        .fluentPut("orderStatus", 1).fluentPut("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
                return new JSONObject().fluentPut("resultCode", "0").fluentPut("orderNo", orderNo);
            }
            case "createShopOrderPay": {
                JSONObject order = server.find("shopOrders", "orderNo", p.get("orderNo"));
                if (order == null || order.getIntValue("orderStatus") != 1) {
                    throw new StandInServer.Refusal("-1", "订单不存在或已支付");
                }
                order.put("payType", p.get("payType"));
                return new JSONObject().fluentPut("code", 0)
                        .fluentPut("data", JSON.toJSONString(new JSONObject().fluentPut("prepayid", order.get("orderNo"))));
            }
            case "queryShopOrderList": {
                JSONArray orders = new JSONArray();
                String keyWord = p.getString("keyWord");
                for (Object o : server.filter("shopOrders", "userId", server.user(token).get("id"))) {
                    JSONObject order = (JSONObject) o;
                    if ((p.getIntValue("orderStatus") == 0 || p.getIntValue("orderStatus") == order.getIntValue("orderStatus"))
                            && (keyWord == null || keyWord.isEmpty() || order.getString("orderNo").contains(keyWord)
                            || order.getString("goodsName").contains(keyWord))) {
                        orders.add(0, order);
                    }
                }
                return StandInServer.page(orders, p.getIntValue("pageNum"), p.getIntValue("pageSize"));
            }
            default:
                return NOT_MINE;
        }
    }

    /**
     * The item of the collection with this id, when it is the user's.
     */
    private JSONObject own(String collection, Object id, String token) {
        JSONObject item = server.find(collection, "id", id);
        return item != null && String.valueOf(server.user(token).get("id")).equals(item.getString("userId")) ? item : null;
    }
}
