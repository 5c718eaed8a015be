// The stand-in back end's reception part: an organisation's prescription orders (collected, refunded,
// deleted, dispensed), their medicines and additional costs, checked against the medicines in stock.
// The payment service that takes a payer's code can't be had: orderPpayment answers unpaid.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReceptionCalls extends Part {

    @Override
    protected Object answer(String call, JSONObject p, String token) {
        switch (call) {
            case "getPrescriptionOrderList":
                return orders(p, "orgId", server.user(token).get("orgId"));
            case "getPatrolPrescriptionOrderList":
                return orders(p, "createUserId", server.user(token).get("id"));
            case "loadOrderStateById":
                return order(p.getString("orderId"));
            case "validReceivablesMedicine":
                return validMedicines(order(p.getString("orderId")));
            case "receivablesPrescriptionOrder":
                return receive(order(p.getString("orderId")), p);
            case "delPrescriptionOrder":
                order(p.getString("orderId")).put("del", 1);
                return "true";
            case "refundPrescriptionOrder":
                order(p.getString("orderId")).put("isRefund", 1);
                return "success";
            case "loadAllOrderDetailsByEntity":
            case "getRefundMedicineList":
            case "getRefundMedicineListByOpenBatch":
                return byCategory(server.filter("prescriptionOrderDetails", "orderId", p.getString("orderId")));
            case "loadGroupOrderDetailsByEntity":
                return byPrescription(server.filter("prescriptionOrderDetails", "orderId", p.getString("orderId")));
            case "getAdditionalCost":
                return server.filter("additionalCosts", "patientId", p.getString("patientId"));
            case "getRefundAdditionalCostList":
                return server.filter("additionalCosts", "orderId", p.getString("orderId"));
            case "refund":
                return refund(order(p.getString("porderId")), p.getJSONArray("refundDetailList"));
            case "getOrderDispensingCount":
                return dispensingCount(server.user(token).get("orgId"));
            case "confirmDispensing":
                order(p.getString("orderId")).put("dispensStatus", 1);
                return "true";
            case "getByPrescriptionOrderId": {
                JSONObject purchase = server.find("sharedPurchaseOrders", "prescriptionOrderId", p.getString("prescriptionOrderId"));
                if (purchase == null) {
                    throw new StandInServer.Refusal("-1", "没有找到出库单");
                }
                return purchase;
            }
            case "savePrescriptionInfo":
                server.store().getJSONArray("cabinetPrescriptions").add(p);
                return "true";
            default:
                return NOT_MINE;
        }
    }

    private JSONObject order(String id) {
        JSONObject order = server.find("prescriptionOrders", "id", id);
        if (order == null) {
            throw new StandInServer.Refusal("-1", "订单不存在");
        }
        return order;
    }

    /**
     * The page of the orders whose owner field is the given one and that pass the request's filters,
     * newest first.
     */
    private JSONObject orders(JSONObject p, String owner, Object value) {
        JSONArray found = new JSONArray();
        for (Object item : server.filter("prescriptionOrders", owner, value)) {
            JSONObject o = (JSONObject) item;
            if (o.getIntValue("del") == 1
                    || (p.getIntValue("isConsultation") == 1 && o.getIntValue("inquiryId") == 0)
                    || !matches(o, "userId", p.getString("consultationUserId"))
                    || !matches(o, "isPay", p.getString("isPay"))
                    || !matches(o, "isRefund", p.getString("isRefund"))
                    || !matches(o, "isPay", p.getString("payStatus"))
                    || !matches(o, "dispensStatus", p.getString("dispensStatus"))
                    || !matches(o, "orderType", p.getString("orderType"))
                    || !matches(o, "payment", p.getString("payment"))) {
                continue;
            }
            String keyWord = p.getString("keyWord");
            if (keyWord != null && !keyWord.isEmpty()
                    && !(o.getString("userName") + o.getString("userPhone") + o.getString("id")).contains(keyWord)) {
                continue;
            }
            String medicineType = p.getString("medicineType");
            if (medicineType != null && !String.valueOf(o.getString("medicineType")).contains(medicineType)) {
                continue;
            }
            String time = o.getString("createTime");
            if ((p.getString("startTime") != null && time.compareTo(p.getString("startTime")) < 0)
                    || (p.getString("endTime") != null && time.compareTo(p.getString("endTime")) > 0)) {
                continue;
            }
            found.add(o);
        }
        found.sort(Comparator.comparing((Object o) -> ((JSONObject) o).getString("createTime")).reversed());
        return StandInServer.page(found, p.getIntValue("pageNum"), p.getIntValue("pageSize"));
    }

    /**
     * @param allowed null for any value, else the values, separated by commas
     */
    private static boolean matches(JSONObject o, String key, String allowed) {
        return allowed == null || Arrays.asList(allowed.split(",")).contains(String.valueOf(o.get(key)));
    }

    /**
     * The order's medicines that can't be sold as asked, by category: status -1 when the pharmacy
     * doesn't have it, else the medicine's status, with its stock when that is short.
     */
    private JSONObject validMedicines(JSONObject order) {
        JSONObject problems = new JSONObject();
        for (Object item : server.filter("prescriptionOrderDetails", "orderId", order.getString("id"))) {
            JSONObject line = (JSONObject) item;
            JSONObject medicine = server.find("medicines", "id", line.get("medicineId"));
            JSONObject state = new JSONObject().fluentPut("medicineId", line.get("medicineId"))
                    .fluentPut("fullName", medicine == null ? line.getString("medicinalName") : medicine.getString("fullName"));
            if (medicine == null) {
                state.put("status", -1);
            } else if (medicine.getIntValue("status") != 1
                    || medicine.getDoubleValue("stock") < line.getIntValue("commodityCount") * line.getDoubleValue("saleTotal")) {
                state.put("status", medicine.getIntValue("status"));
                state.put("stock", medicine.getDoubleValue("stock"));
            } else {
                continue;
            }
            String category = line.getString("medicinalType");
            if (!problems.containsKey(category)) {
                problems.put(category, new JSONArray());
            }
            problems.getJSONArray(category).add(state);
        }
        return problems;
    }

    /**
     * Records money received: the order is paid (isPay 1) once what was paid and the reduction cover
     * its total, else it owes the rest (isPay 2).
     */
    private Object receive(JSONObject order, JSONObject p) {
        if (order.getIntValue("isPay") == 1) {
            return new JSONObject().fluentPut("msg", "订单已收款");
        }
        double paid = order.getDoubleValue("payMoney") + p.getDoubleValue("payMoney");
        double derate = p.getDoubleValue("derateMoney");
        order.put("payMoney", paid);
        order.put("derateMoney", derate);
        order.put("payment", p.getString("payment"));
        order.put("payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        order.put("isPay", paid + derate >= order.getDoubleValue("totalMoney") - 0.005 ? 1 : 2);
        for (String key : Arrays.asList("receiver", "receiverPhone", "receiverAddress", "receiverProvince", "receiverCity", "receiverCounty")) {
            if (p.getString(key) != null) {
                order.put(key, p.getString(key));
            }
        }
        return "success";
    }

    private static JSONObject byCategory(JSONArray lines) {
        JSONObject categories = new JSONObject(true);
        for (Object item : lines) {
            String category = ((JSONObject) item).getString("medicinalType");
            if (!categories.containsKey(category)) {
                categories.put(category, new JSONArray());
            }
            categories.getJSONArray(category).add(item);
        }
        return categories;
    }

    private static JSONArray byPrescription(JSONArray lines) {
        JSONObject groups = new JSONObject(true);
        for (Object item : lines) {
            String prescription = ((JSONObject) item).getString("prescriptionId");
            if (!groups.containsKey(prescription)) {
                groups.put(prescription, new JSONObject().fluentPut("prescriptionId", prescription)
                        .fluentPut("dataList", new JSONArray()).fluentPut("processDetail", new JSONArray()));
            }
            groups.getJSONObject(prescription).getJSONArray("dataList").add(item);
        }
        return new JSONArray(new java.util.ArrayList<>(groups.values()));
    }

    /**
     * Takes back the lines and costs asked for (costType 1 a medicine line by porderDetailId, 2 an
     * additional cost by commodityId), none beyond what is left of it.
     */
    private String refund(JSONObject order, JSONArray lines) {
        for (Object item : lines) {
            JSONObject line = (JSONObject) item;
            JSONObject refunded = line.getIntValue("costType") == 2
                    ? server.find("additionalCosts", "commodityId", line.get("commodityId"))
                    : server.find("prescriptionOrderDetails", "id", line.get("porderDetailId"));
            if (refunded == null) {
                throw new StandInServer.Refusal("-1", "退款项目不存在");
            }
            int left = (int) (refunded.getIntValue("commodityCount") * Math.max(1, refunded.getDoubleValue("saleTotal")))
                    - refunded.getIntValue("refundCount");
            if (line.getIntValue("commodityCount") > left) {
                throw new StandInServer.Refusal("-1", "退款数量超过可退数量");
            }
            refunded.put("refundCount", refunded.getIntValue("refundCount") + line.getIntValue("commodityCount"));
        }
        order.put("isRefund", 1);
        return "true";
    }

    private JSONArray dispensingCount(Object orgId) {
        int[] counts = new int[2];
        for (Object item : server.filter("prescriptionOrders", "orgId", orgId)) {
            JSONObject o = (JSONObject) item;
            List<Integer> paid = Arrays.asList(1, 2);
            if (o.getIntValue("del") == 0 && paid.contains(o.getIntValue("isPay"))) {
                counts[o.getIntValue("dispensStatus") == 1 ? 1 : 0]++;
            }
        }
        return new JSONArray().fluentAdd(new JSONObject().fluentPut("dispensStatus", 0).fluentPut("orderCount", counts[0]))
                .fluentAdd(new JSONObject().fluentPut("dispensStatus", 1).fluentPut("orderCount", counts[1]));
    }
}
