// The stand-in back end's purchase calls (see StandInServer): purchase orders, deliveries, shared-pharmacy
// orders and the prescription library, answered from the store and kept there.
package standin;

import com.alibaba.fastjson.JSONArray;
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
            case "getCipherCollectList": {
                JSONArray rows = new JSONArray();
                for (Object collect : server.filter("cipherCollects", "userId", server.user(token).get("id"))) {
                    JSONObject prescription = server.find("cipherPrescriptions", "id", ((JSONObject) collect).get("cipherId"));
                    if (prescription != null && matches(prescription, p.getJSONObject("body"))) {
                        rows.add(row(prescription, token).fluentPut("id", ((JSONObject) collect).getString("id"))
                                .fluentPut("prescriptionId", prescription.getString("id")));
                    }
                }
                return StandInServer.page(rows, p.getIntValue("pageNum"), p.getIntValue("pageSize"));
            }
            case "getCipherPrescriptionList":
            case "getCipherPrescriptionListByGroup":
            case "getMedicinalRecipeList":
                return StandInServer.page(library(call, p, token), p.getIntValue("pageNum"), p.getIntValue("pageSize"));
            case "getManufacturerList":
                return server.store().getJSONArray("manufacturers");
            case "getClinicSupplierOrg":
                return server.filter("clinicSuppliers", "clinicOrgId", server.user(token).get("orgId"));
            case "getRecipeGroup":
                return server.filter("recipeGroups", "orgId", server.user(token).get("orgId"));
            case "setCipherCollected": {
                String id = String.valueOf(server.nextId("cipherCollects"));
                server.store().getJSONArray("cipherCollects").add(new JSONObject().fluentPut("id", id)
                        .fluentPut("cipherId", p.getString("cipherId")).fluentPut("userId", server.user(token).get("id")));
                return id;
            }
            case "cancelCipherCollected":
                server.store().getJSONArray("cipherCollects").remove(server.find("cipherCollects", "id", p.getString("collectId")));
                return "true";
            case "shareCipherPrescription":
                prescription(p).put("platformShare", 1);
                return "true";
            case "shareClinicCipherPrescription":
                prescription(p).put("clinicShare", 1);
                return "true";
            case "unShareCipherPrescription":
                prescription(p).fluentPut("platformShare", 0).put("clinicShare", 0);
                return "true";
            case "delCipherPrescription":
                server.store().getJSONArray("cipherPrescriptions").remove(prescription(p));
                return "true";
            case "loadAllByEntityId": {
                JSONObject entity = server.find("cipherPrescriptions", "id", p.getString("entityId"));
                return entity == null ? medicines("purchaseOrders", p.getString("entityId")) : entity.getJSONArray("medicines");
            }
            case "saveCipherPrescription": {
                JSONObject recipe = p.getJSONObject("tmedicinalRecipe");
                JSONArray lines = p.getJSONArray("recipeDetailList") == null ? null : lines(p.getJSONArray("recipeDetailList"));
                JSONObject prescription = recipe.getString("id") == null ? null : server.find("cipherPrescriptions", "id", recipe.getString("id"));
                if (prescription == null) {
                    JSONObject user = server.user(token);
                    prescription = new JSONObject().fluentPut("id", String.valueOf(server.nextId("cipherPrescriptions")))
                            .fluentPut("kind", "own").fluentPut("orgId", user.get("orgId")).fluentPut("createUserName", user.getString("loginName"))
                            .fluentPut("useCount", 0).fluentPut("medicines", new JSONArray());
                    server.store().getJSONArray("cipherPrescriptions").add(prescription);
                }
                for (String key : new String[]{"pname", "keshi", "treatment", "effect", "memo", "useDay", "medicineType"}) {
                    prescription.put(key, recipe.getString(key));
                }
                if (lines != null) {
                    prescription.put("medicines", lines);
                }
                return prescription.getString("id");
            }
            case "getPlatformManufacturer": {
                JSONArray found = new JSONArray();
                for (String orgId : p.getString("orgCodes").split(",")) {
                    JSONObject manufacturer = server.find("manufacturers", "manufacturerOrgId", orgId);
                    if (manufacturer != null) {
                        found.add(new JSONObject().fluentPut("org_id", manufacturer.get("manufacturerOrgId"))
                                .fluentPut("manufacturer", manufacturer.get("orgName")).fluentPut("org_imags", manufacturer.get("org_imags"))
                                .fluentPut("shelvesCount", manufacturer.get("shelvesCount")).fluentPut("deliverCount", manufacturer.get("deliverCount")));
                    }
                }
                return found;
            }
            case "getPurchaseOrderList": {
                JSONObject body = p.getJSONObject("body");
                JSONArray found = new JSONArray();
                for (Object item : server.filter("purchaseOrders", "purchaseOrgId", body.get("purchaseOrgId"))) {
                    JSONObject order = (JSONObject) item;
                    if (in(body.getString("orderStatus"), order.get("orderStatus")) && in(body.getString("approveStatus"), order.get("approveStatus"))
                            && in(body.getString("isPay"), order.get("isPay")) && in(body.getString("orderId"), order.get("id"))
                            && (body.getIntValue("supplierOrgId") <= 0 || same(body.get("supplierOrgId"), order.get("supplierOrgId")))) {
                        found.add(withoutMedicines(order));
                    }
                }
                return StandInServer.page(found, p.getIntValue("pageNum"), p.getIntValue("pageSize"));
            }
            case "getPurchaseOrderDetailList":
                return medicines("purchaseOrders", p.getString("orderId"));
            case "delDraftOrder": {
                JSONObject order = server.find("purchaseOrders", "id", p.getString("orderId"));
                if (order == null || order.getIntValue("orderStatus") != 0) {
                    throw new StandInServer.Refusal("-1", "只能删除草稿");
                }
                server.store().getJSONArray("purchaseOrders").remove(order);
                return "true";
            }
            case "getDeliverGoodsList": {
                JSONObject body = p.getJSONObject("body");
                Object orgId = server.user(token).get("orgId");
                JSONArray found = new JSONArray();
                int time = 0;
                for (Object item : server.filter("deliveries", "purchaseOrgId", orgId)) {
                    JSONObject delivery = (JSONObject) item;
                    boolean ofOrder = body.getString("orderId") != null && same(body.get("orderId"), delivery.get("orderId"));
                    if (ofOrder || (in(body.getString("orderStatus"), delivery.get("orderStatus")) && body.getString("orderId") == null)) {
                        found.add(withoutMedicines(delivery).fluentPut("time", time++));
                    }
                }
                return StandInServer.page(found, p.getIntValue("pageNum"), p.getIntValue("pageSize"));
            }
            case "getDeliverGoodsDetailPriceList":
                return medicines("deliveries", p.getString("deliverId"));
            case "getLogisticsInfoDetail": {
                JSONObject delivery = server.find("deliveries", "expressNumber", p.getString("expressNumber"));
                return delivery == null ? "" : delivery.getJSONArray("tracks").toJSONString();
            }
            case "confirmReceipt":
            case "clinicSupplierConfirmReceipt": {
                JSONObject delivery = server.find("deliveries", "id", p.getString("deliverId"));
                if (delivery == null) {
                    throw new StandInServer.Refusal("-1", "发货单不存在");
                }
                delivery.put("orderStatus", 5);
                return "true";
            }
            case "sendYaoPingRuKu": {
                if (p.getString("deliverId") == null) {
                    return putInStock(server.user(token), p);
                }
                JSONObject delivery = server.find("deliveries", "id", p.getString("deliverId"));
                String id = String.valueOf(server.nextId("stockIns"));
                JSONObject stockIn = new JSONObject().fluentPut("id", id).fluentPut("deliverId", p.getString("deliverId"))
                        .fluentPut("commodityParamList", p.getJSONArray("commodityParamList"));
                if (delivery == null) {
                    stockIn.fluentPut("stockStatus", 2).put("msg", "发货单不存在");
                } else {
                    stockIn.put("stockStatus", 1);
                    delivery.put("orderStatus", 5);
                    receive(server.user(token).get("orgId"), delivery, p.getJSONArray("commodityParamList"));
                }
                server.store().getJSONArray("stockIns").add(stockIn);
                return id;
            }
            case "checkYaoPingRuKu":
                return server.find("stockIns", "id", p.getString("deliverId"));
            case "getSharedPharmacyOrderList": {
                JSONObject body = p.getJSONObject("body");
                JSONArray found = new JSONArray();
                for (Object item : server.store().getJSONArray("sharedOrders")) {
                    JSONObject order = (JSONObject) item;
                    if ((body.get("purchaseClinicId") == null || same(body.get("purchaseClinicId"), order.get("purchaseClinicId")))
                            && (body.get("sharedClinicId") == null || same(body.get("sharedClinicId"), order.get("sharedClinicId")))
                            && in(body.getString("status"), order.get("orderStatus")) && in(body.getString("orderId"), order.get("id"))) {
                        found.add(withoutMedicines(order));
                    }
                }
                return StandInServer.page(found, p.getIntValue("pageNum"), p.getIntValue("pageSize"));
            }
            case "getSharedPharmacyOrderDetail": {
                JSONArray groups = new JSONArray();
                for (Object medicine : sharedOrder(p).getJSONArray("medicines")) {
                    String type = ((JSONObject) medicine).getString("medicinalType");
                    JSONObject group = null;
                    for (Object g : groups) {
                        if (type.equals(((JSONObject) g).getJSONArray("dataList").getJSONObject(0).getString("medicinalType"))) {
                            group = (JSONObject) g;
                        }
                    }
                    if (group == null) {
                        group = new JSONObject().fluentPut("dataList", new JSONArray()).fluentPut("processDetail", new JSONArray());
                        groups.add(group);
                    }
                    group.getJSONArray("dataList").add(medicine);
                }
                return groups;
            }
            case "sharedOrderLoadAllProcess":
                return sharedOrder(p).getJSONArray("processList");
            case "delSharedPharmacyOrder":
                server.store().getJSONArray("sharedOrders").remove(sharedOrder(p));
                return "true";
            case "sharedOrderConfirmReceipt":
                sharedOrder(p).fluentPut("orderStatus", 5).put("orderStatusStr", "已完成");
                return "true";
            case "sharedOrderDeliverGoods":
                sharedOrder(p).fluentPut("orderStatus", 4).fluentPut("orderStatusStr", "已发货")
                        .fluentPut("expressName", p.getString("expressName")).put("expressNo", p.getString("expressNo"));
                return "true";
            case "unlockStock":
                sharedOrder(p).put("stockLocked", 0);
                return "true";
            case "applyRefund":
                sharedOrder(p).fluentPut("isRefund", 1).put("orderStatusStr", "审核中");
                return "true";
            case "checkerApplyRefund": {
                JSONObject order = sharedOrder(p);
                order.put("isRefund", p.getIntValue("state") == 1 ? 2 : 0);
                order.put("orderStatusStr", p.getIntValue("state") == 1 ? "已退款" : order.getString("orderStatusStr"));
                return "true";
            }
            case "loadSharedOrderStateById":
                return withoutMedicines(sharedOrder(p));
            case "orderPpayment": {
                // The billing service can't be had: a payer's scanned code (payType 2) is refused (code 0);
                // a pay code is recorded and left waiting (code 4) for a payer who never comes, so every
                // order stays unpaid.
                if (p.getIntValue("payType") == 2) {
                    return new JSONObject().fluentPut("code", 0);
                }
                sharedOrder(p);
                String id = String.valueOf(server.nextId("payments"));
                server.store().getJSONArray("payments").add(new JSONObject().fluentPut("id", id).fluentPut("orderId", p.getString("orderId"))
                        .fluentPut("couponId", p.get("couponId")).fluentPut("payType", p.get("payType")));
                return new JSONObject().fluentPut("code", 4).fluentPut("pay_url", server.url() + "pay/" + id);
            }
            case "getTeqMacList":
                return new JSONObject().fluentPut("list", server.filter("printers", "orgId", server.user(token).get("orgId")));
            default:
                return NOT_MINE;
        }
    }

    /**
     * Puts a stock-in record's medicines in the clinic's stock.
     */
    private String putInStock(JSONObject user, JSONObject p) {
        JSONObject h = server.find("stockHistories", "id", p.getString("id"));
        if (h == null || h.getIntValue("stockStatus") != -1) {
            throw new StandInServer.Refusal("-1", "该单据不能入库");
        }
        for (Object o : p.getJSONArray("commodityParamList")) {
            JSONObject c = (JSONObject) o;
            JSONObject m = held(user.get("orgId"), c.getString("medicineId"));
            if (m != null) {
                m.put("stock", m.getIntValue("stock") + c.getIntValue("count"));
            }
        }
        h.put("stockStatus", 1);
        h.put("stockStatusStr", "已入库");
        h.put("stockUserName", user.getString("loginName"));
        return "true";
    }

    /**
     * A prescription's medicine lines as its detail shows them: each line as sent, with the name,
     * type and units of its medicine.
     */
    private JSONArray lines(JSONArray recipeDetails) {
        JSONArray lines = new JSONArray();
        for (Object o : recipeDetails) {
            JSONObject line = (JSONObject) ((JSONObject) o).clone();
            JSONObject medicine = server.find("medicines", "id", line.getString("medicineId"));
            if (medicine == null) {
                throw new StandInServer.Refusal("-1", "药品不存在");
            }
            line.fluentPut("medicinalName", medicine.get("fullName")).fluentPut("medicineType", medicine.get("typeName"))
                    .fluentPut("saleUnit", medicine.get("unit"));
            for (String key : new String[]{"manufacturer", "spec", "unit", "equivalent", "weightUnit"}) {
                line.put(key, medicine.get(key));
            }
            lines.add(line);
        }
        return lines;
    }

    /**
     * The clinic's medicine of the drug store that stands for this medicine id, or null.
     */
    private JSONObject held(Object orgId, String medicineId) {
        for (Object m : server.filter("medicines", "orgId", orgId)) {
            if (medicineId.equals(((JSONObject) m).getString("medicineId"))) {
                return (JSONObject) m;
            }
        }
        return null;
    }

    /**
     * Puts a delivery's goods in the clinic's drug store: a medicine it holds gets the count added to
     * its stock, another is added as the delivery's line describes it.
     */
    private void receive(Object orgId, JSONObject delivery, JSONArray goods) {
        for (Object o : goods) {
            JSONObject c = (JSONObject) o;
            JSONObject m = held(orgId, c.getString("medicineId"));
            if (m == null) {
                JSONObject line = null;
                for (Object d : delivery.getJSONArray("medicines")) {
                    if (c.getString("medicineId").equals(((JSONObject) d).getString("medicineSerialNo"))) {
                        line = (JSONObject) d;
                    }
                }
                m = new JSONObject().fluentPut("id", String.valueOf(server.nextId("medicines"))).fluentPut("medicineId", c.getString("medicineId"))
                        .fluentPut("orgId", orgId).fluentPut("fullName", line.getString("commodityName")).fluentPut("typeName", line.getString("medicineType"))
                        .fluentPut("purchasePrice", c.get("purchasePrice")).fluentPut("stock", 0).fluentPut("status", "1");
                for (String key : new String[]{"manufacturer", "spec", "unit", "unitNo", "equivalent", "weightUnit"}) {
                    m.put(key, line.get(key));
                }
                server.store().getJSONArray("medicines").add(m);
            }
            m.put("stock", m.getIntValue("stock") + c.getIntValue("count"));
        }
    }

    private JSONObject sharedOrder(JSONObject p) {
        JSONObject order = server.find("sharedOrders", "id", p.getString("orderId"));
        if (order == null) {
            throw new StandInServer.Refusal("-1", "订单不存在");
        }
        return order;
    }

    private JSONArray medicines(String collection, String id) {
        JSONObject entity = server.find(collection, "id", id);
        return entity == null ? new JSONArray() : entity.getJSONArray("medicines");
    }

    private static JSONObject withoutMedicines(JSONObject entity) {
        JSONObject row = (JSONObject) entity.clone();
        row.remove("medicines");
        return row;
    }

    /**
     * Whether the value is one of the filter's comma-separated values; a null filter takes all.
     */
    private static boolean in(String filter, Object value) {
        if (filter == null) {
            return true;
        }
        for (String one : filter.split(",")) {
            if (value != null && one.equals(value.toString())) {
                return true;
            }
        }
        return false;
    }

    private JSONObject prescription(JSONObject p) {
        JSONObject prescription = server.find("cipherPrescriptions", "id", p.getString("id"));
        if (prescription == null) {
            throw new StandInServer.Refusal("-1", "处方不存在");
        }
        return prescription;
    }

    /**
     * The library's rows for one list: type 4 the clinic's own, 1 shared to the platform, 2 a
     * manufacturer's, 3 shared within the clinic, 100 a recipe group's; a supplier's for getMedicinalRecipeList.
     */
    private JSONArray library(String call, JSONObject p, String token) {
        JSONObject body = p.getJSONObject("body");
        Object orgId = server.user(token).get("orgId");
        JSONArray rows = new JSONArray();
        for (Object item : server.store().getJSONArray("cipherPrescriptions")) {
            JSONObject prescription = (JSONObject) item;
            boolean own = "own".equals(prescription.getString("kind")) && orgId.toString().equals(prescription.getString("orgId"));
            boolean listed;
            if ("getMedicinalRecipeList".equals(call)) {
                listed = "supplier".equals(prescription.getString("kind")) && same(body.get("orgId"), prescription.get("supplierOrgId"))
                        && (body.get("typeId") == null || same(body.get("typeId"), prescription.get("typeId")));
            } else if ("getCipherPrescriptionListByGroup".equals(call)) {
                listed = own && same(body.get("groups"), prescription.get("groups"));
            } else {
                switch (p.getIntValue("type")) {
                    case 4:
                        listed = own;
                        break;
                    case 1:
                        listed = prescription.getIntValue("platformShare") == 1;
                        break;
                    case 2:
                        listed = "manufacturer".equals(prescription.getString("kind"))
                                && (body.get("manufacturerOrgId") == null || same(body.get("manufacturerOrgId"), prescription.get("manufacturerOrgId")))
                                && (body.getIntValue("colPlatShare") != 1 || collectId(prescription, token) != null);
                        break;
                    case 3:
                        listed = own && prescription.getIntValue("clinicShare") == 1;
                        break;
                    default:
                        listed = false;
                }
            }
            if (listed && matches(prescription, body)) {
                rows.add(row(prescription, token));
            }
        }
        return rows;
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && a.toString().equals(b.toString());
    }

    /**
     * Whether the prescription has the body's department and key word, where given.
     */
    private static boolean matches(JSONObject prescription, JSONObject body) {
        String keshi = body.getString("keshi");
        String keyWord = body.getString("keyWord");
        return (keshi == null || keshi.equals(prescription.getString("keshi")))
                && (keyWord == null || keyWord.isEmpty() || prescription.getString("pname").contains(keyWord));
    }

    private String collectId(JSONObject prescription, String token) {
        for (Object collect : server.filter("cipherCollects", "userId", server.user(token).get("id"))) {
            if (same(((JSONObject) collect).get("cipherId"), prescription.get("id"))) {
                return ((JSONObject) collect).getString("id");
            }
        }
        return null;
    }

    /**
     * A prescription as a list shows it: shared when shared anywhere, with this user's collection id.
     */
    private JSONObject row(JSONObject prescription, String token) {
        JSONObject row = (JSONObject) prescription.clone();
        row.remove("medicines");
        row.put("pshare", prescription.getIntValue("platformShare") == 1 || prescription.getIntValue("clinicShare") == 1 ? 1 : 0);
        row.put("cpresId", collectId(prescription, token));
        return row;
    }
}
