// The stand-in back end's purchase calls (see StandInServer): purchase orders, deliveries, shared-pharmacy
// orders and the prescription library, answered from the store and kept there.
package standin;

import com.alibaba.fastjson.JSONObject;

public class PurchaseCalls extends Part {

    @Override
    protected Object answer(String call, JSONObject p, String token) {
        switch (call) {
            case "updateOrderInfo": {
                JSONObject order = server.find("sharedOrders", "id", p.getString("orderId"));
                if (order == null) {
                    throw new StandInServer.Refusal("-1", "订单不存在");
                }
                if (p.getString("orderBak") != null) {
                    order.put("orderBak", p.getString("orderBak"));
                }
                if (p.getString("expectedDeliveryTime") != null) {
                    order.put("expectedDeliveryTime", p.getString("expectedDeliveryTime"));
                }
                return "true";
            }
            default:
                return NOT_MINE;
        }
    }
}
