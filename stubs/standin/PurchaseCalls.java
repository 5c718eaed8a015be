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
                return entity == null ? new JSONArray() : entity.getJSONArray("medicines");
            }
            case "saveCipherPrescription": {
                JSONObject recipe = p.getJSONObject("tmedicinalRecipe");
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
                return prescription.getString("id");
            }
            default:
                return NOT_MINE;
        }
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
