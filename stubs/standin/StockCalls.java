// The stand-in back end's drug-store and stock calls (see StandInServer): the clinic's medicines,
// the platform's standard library, suppliers, stock-ins, stock-takes, patients and direct sales,
// all answered from the store and kept there.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StockCalls extends Part {

    @Override
    protected Object answer(String call, JSONObject p, String token) {
        switch (call) {
            case "getClinicMedicineList":
                return clinicMedicines(server.user(token).get("orgId"), p);
            case "updatePriceClinicMedicine":
                return updateMedicines(server.user(token).get("orgId"), p);
            case "getSupplierList":
                return supplierList(p);
            case "clinicImport":
                return clinicImport(server.user(token).get("orgId"), p.getInteger("supplierOrgId"));
            case "getSupplierOrgList":
                return supplierOrgList(server.user(token).get("orgId"), p);
            case "addSupplierOrg":
                server.store().getJSONArray("suppliers").add(new JSONObject().fluentPut("id", server.nextId("suppliers"))
                        .fluentPut("orgId", server.user(token).get("orgId")).fluentPut("orgType", 4)
                        .fluentPut("orgName", p.getString("orgName")).fluentPut("userName", p.getString("userName"))
                        .fluentPut("phone", p.getString("phone")));
                return "true";
            case "getStockHistoryList":
                return stockHistoryList(server.user(token).get("orgId"), p);
            case "revokeWarehousing":
                return revokeWarehousing(server.user(token).get("orgId"), p.getString("stockHistoryId"));
            case "loadAllStockDetailsByEntity": {
                JSONObject history = server.find("stockHistories", "id", p.getString("stockHistoryId"));
                return history == null ? new JSONArray() : history.getJSONArray("details");
            }
            case "addMedicine":
                return addMedicines(server.user(token).get("orgId"), p);
            case "getByBarCode":
                return server.filter("platformMedicines", "barCode", p.getString("barCode"));
            case "takeInventory":
                return takeInventory(server.user(token), p);
            case "getPancunMedicineHisList":
                return stockTakeRecords(server.user(token).get("orgId"), p);
            case "getPatientList":
                return patients(server.user(token).get("orgId"), p.getString("keyWord"));
            case "sellMedicine":
                return sell(server.user(token), p);
            case "getPlatformMedicineList":
                return platformMedicines(p);
            case "importPlatformMedicine":
                return importMedicines(server.user(token).get("orgId"), p.getJSONArray("platMedicineList"));
            default:
                return NOT_MINE;
        }
    }

    private static boolean has(String text) {
        return text != null && !text.isEmpty();
    }

    private static boolean contains(JSONObject item, String key, String part) {
        return item.getString(key) != null && item.getString(key).contains(part);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    private JSONObject clinicMedicines(Object orgId, JSONObject p) {
        JSONArray found = new JSONArray();
        for (Object o : server.filter("medicines", "orgId", orgId)) {
            JSONObject m = (JSONObject) o;
            String keyWord = p.getString("keyWord");
            if ((has(keyWord) && !contains(m, "fullName", keyWord) && !keyWord.equals(m.getString("barCode")))
                    || (has(p.getString("typeName")) && !p.getString("typeName").equals(m.getString("typeName")))
                    || (has(p.getString("category")) && !p.getString("category").equals(m.getString("category")))
                    || (has(p.getString("manufacturer")) && !contains(m, "manufacturer", p.getString("manufacturer")))
                    || (has(p.getString("status")) && !p.getString("status").equals(m.getString("status")))) {
                continue;
            }
            found.add(m);
        }
        Comparator<Object> order = "stock".equals(p.getString("sortColumn"))
                ? Comparator.comparingInt(o -> ((JSONObject) o).getIntValue("stock"))
                : Comparator.comparing(o -> ((JSONObject) o).getString("fullName"));
        found.sort("desc".equals(p.getString("sortTag")) ? order.reversed() : order);
        return StandInServer.page(found, p.getIntValue("pageNum"), p.getIntValue("pageSize"));
    }

    private JSONObject clinicMedicine(Object orgId, String id) {
        JSONObject m = server.find("medicines", "id", id);
        if (m == null || !m.getString("orgId").equals(String.valueOf(orgId))) {
            throw new StandInServer.Refusal("-1", "药品不存在");
        }
        return m;
    }

    private String updateMedicines(Object orgId, JSONObject p) {
        if (p.containsKey("ids")) {
            for (Object id : p.getJSONArray("ids")) {
                clinicMedicine(orgId, String.valueOf(id)).put("retailPrice", p.getDouble("price"));
            }
            return "true";
        }
        for (Object o : p.getJSONArray("medicine")) {
            JSONObject change = (JSONObject) o;
            JSONObject m = clinicMedicine(orgId, change.getString("id"));
            for (String key : Arrays.asList("stock", "retailPrice", "locationNumber")) {
                if (change.get(key) != null) {
                    m.put(key, change.get(key));
                }
            }
        }
        return "true";
    }

    private JSONArray supplierList(JSONObject p) {
        JSONArray found = new JSONArray();
        for (Object o : server.filter("suppliers", "orgType", p.getInteger("supplierOrgType"))) {
            JSONObject s = (JSONObject) o;
            if (s.get("orgId") == null || s.getString("orgId").equals(p.getString("orgId"))) {
                found.add(new JSONObject().fluentPut("id", s.get("id")).fluentPut("supplierOrgId", s.get("id"))
                        .fluentPut("supplierOrgName", s.get("orgName")).fluentPut("supplierOrgType", s.get("orgType")));
            }
        }
        return found;
    }

    private JSONObject supplierOrgList(Object orgId, JSONObject p) {
        JSONArray found = new JSONArray();
        for (Object o : server.filter("suppliers", "orgType", p.getString("orgType"))) {
            JSONObject s = (JSONObject) o;
            String keyWord = p.getString("keyWord");
            if ((s.get("orgId") == null || s.getString("orgId").equals(String.valueOf(orgId)))
                    && (!has(keyWord) || contains(s, "orgName", keyWord) || contains(s, "userName", keyWord) || contains(s, "phone", keyWord))) {
                found.add(s);
            }
        }
        return StandInServer.page(found, p.getIntValue("pageNum"), p.getIntValue("pageSize"));
    }

    /**
     * Adds a copy of the medicine to the clinic's drug store, unless it holds it already.
     */
    private boolean addToClinic(Object orgId, JSONObject medicine) {
        String medicineId = medicine.getString("id");
        for (Object o : server.filter("medicines", "orgId", orgId)) {
            if (medicineId.equals(((JSONObject) o).getString("medicineId"))) {
                return false;
            }
        }
        JSONObject m = (JSONObject) medicine.clone();
        m.remove("supplierOrgId");
        m.put("id", String.valueOf(server.nextId("medicines")));
        m.put("medicineId", medicineId);
        m.put("orgId", orgId);
        m.put("stock", 0);
        m.put("status", "1");
        server.store().getJSONArray("medicines").add(m);
        return true;
    }

    private String clinicImport(Object orgId, Integer supplierOrgId) {
        for (Object o : server.filter("platformMedicines", "supplierOrgId", supplierOrgId)) {
            addToClinic(orgId, (JSONObject) o);
        }
        return "true";
    }

    private String importMedicines(Object orgId, JSONArray chosen) {
        for (Object o : chosen) {
            JSONObject medicine = server.find("platformMedicines", "id", ((JSONObject) o).getString("id"));
            if (medicine == null) {
                throw new StandInServer.Refusal("-1", "标准库中没有该药品");
            }
            addToClinic(orgId, medicine);
        }
        return "true";
    }

    private JSONArray addMedicines(Object orgId, JSONObject p) {
        JSONArray added = new JSONArray();
        for (Object o : p.getJSONArray("medicines")) {
            JSONObject m = (JSONObject) ((JSONObject) o).clone();
            for (Object existing : server.filter("medicines", "orgId", orgId)) {
                JSONObject e = (JSONObject) existing;
                if (m.getString("fullName").equals(e.getString("fullName")) && String.valueOf(m.get("manufacturer")).equals(String.valueOf(e.get("manufacturer")))
                        && String.valueOf(m.get("spec")).equals(String.valueOf(e.get("spec")))) {
                    throw new StandInServer.Refusal("-1", "药品<b>" + m.getString("fullName") + "</b>已在药房中");
                }
            }
            m.remove("actionType");
            m.put("id", String.valueOf(server.nextId("medicines")));
            m.put("medicineId", m.getString("id"));
            m.put("orgId", orgId);
            m.put("status", "1");
            server.store().getJSONArray("medicines").add(m);
            added.add(m);
        }
        return added;
    }

    private JSONObject stockHistoryList(Object orgId, JSONObject p) {
        List<String> states = Arrays.asList(p.getString("searchStatus").split(","));
        JSONArray found = new JSONArray();
        for (Object o : server.filter("stockHistories", "orgId", orgId)) {
            JSONObject h = (JSONObject) o;
            String day = h.getString("createTime").substring(0, 10);
            if (states.contains(h.getString("stockStatus"))
                    && (!has(p.getString("id")) || h.getString("id").contains(p.getString("id")))
                    && (p.get("supplierOrgId") == null || p.getString("supplierOrgId").equals(h.getString("supplierOrgId")))
                    && (!has(p.getString("startTime")) || day.compareTo(p.getString("startTime")) >= 0)
                    && (!has(p.getString("endTime")) || day.compareTo(p.getString("endTime")) <= 0)) {
                JSONObject row = (JSONObject) h.clone();
                row.remove("details");
                found.add(row);
            }
        }
        found.sort(Comparator.comparing(o -> ((JSONObject) o).getString("createTime")).reversed());
        return StandInServer.page(found, p.getIntValue("pageNum"), p.getIntValue("pageSize"));
    }

    private void addStock(Object orgId, String medicineId, int count) {
        for (Object o : server.filter("medicines", "orgId", orgId)) {
            JSONObject m = (JSONObject) o;
            if (medicineId.equals(m.getString("medicineId"))) {
                m.put("stock", m.getIntValue("stock") + count);
            }
        }
    }

    private String revokeWarehousing(Object orgId, String id) {
        JSONObject h = server.find("stockHistories", "id", id);
        if (h == null || h.getIntValue("stockStatus") != 1) {
            return "false";
        }
        for (Object o : h.getJSONArray("details")) {
            JSONObject d = (JSONObject) o;
            addStock(orgId, d.getString("medicineId"), -d.getIntValue("stockCount"));
        }
        h.put("stockStatus", 3);
        h.put("stockStatusStr", "已撤销");
        return "true";
    }

    private String takeInventory(JSONObject user, JSONObject p) {
        for (Object o : p.getJSONArray("medicines")) {
            JSONObject count = (JSONObject) o;
            JSONObject m = clinicMedicine(user.get("orgId"), count.getString("id"));
            int before = m.getIntValue("stock");
            int after = count.getIntValue("stock");
            m.put("stock", after);
            if (after != before) {
                server.store().getJSONArray("stockRecords").add(new JSONObject().fluentPut("id", server.nextId("stockRecords"))
                        .fluentPut("orgId", user.get("orgId")).fluentPut("date", now("yyyy-MM-dd"))
                        .fluentPut("createTime", now("yyyy-MM-dd HH:mm:ss")).fluentPut("commodityName", m.getString("fullName"))
                        .fluentPut("typeName", m.getString("typeName")).fluentPut("beforeCount", before).fluentPut("afterCount", after)
                        .fluentPut("optType", after > before ? "盘盈" : "盘亏").fluentPut("registerIncoming", p.getIntValue("registerIncoming")));
            }
        }
        return "true";
    }

    private JSONObject stockTakeRecords(Object orgId, JSONObject p) {
        JSONArray found = new JSONArray();
        for (Object o : server.filter("stockRecords", "orgId", orgId)) {
            JSONObject r = (JSONObject) o;
            if ((!has(p.getString("date")) || p.getString("date").equals(r.getString("date")))
                    && (p.getJSONArray("optTypeList") == null || p.getJSONArray("optTypeList").contains(r.getString("optType")))) {
                found.add(r);
            }
        }
        found.sort(Comparator.comparing(o -> ((JSONObject) o).getString("createTime")).reversed());
        return StandInServer.page(found, p.getIntValue("pageNum"), p.getIntValue("pageSize"));
    }

    private JSONArray patients(Object orgId, String keyWord) {
        JSONArray found = new JSONArray();
        for (Object o : server.filter("patients", "orgId", orgId)) {
            JSONObject patient = (JSONObject) o;
            if (!has(keyWord) || contains(patient, "userName", keyWord) || contains(patient, "phone", keyWord)) {
                found.add(patient);
            }
        }
        return found;
    }

    private String sell(JSONObject user, JSONObject p) {
        JSONArray details = p.getJSONArray("tprescriptionOrderDetailsList");
        for (Object o : details) {
            JSONObject d = (JSONObject) o;
            JSONObject m = clinicMedicine(user.get("orgId"), d.getString("medicineSerialNo"));
            if (m.getIntValue("stock") < d.getIntValue("commodityCount")) {
                throw new StandInServer.Refusal("-1", m.getString("fullName") + "库存不足");
            }
        }
        for (Object o : details) {
            JSONObject d = (JSONObject) o;
            JSONObject m = clinicMedicine(user.get("orgId"), d.getString("medicineSerialNo"));
            m.put("stock", m.getIntValue("stock") - d.getIntValue("commodityCount"));
        }
        JSONObject order = (JSONObject) p.clone();
        order.put("id", server.nextId("sellOrders"));
        order.put("createTime", now("yyyy-MM-dd HH:mm:ss"));
        server.store().getJSONArray("sellOrders").add(order);
        return "true";
    }

    private JSONObject platformMedicines(JSONObject p) {
        JSONArray found = new JSONArray();
        for (Object o : server.store().getJSONArray("platformMedicines")) {
            JSONObject m = (JSONObject) o;
            String name = p.getString("fullName");
            if ((!has(p.getString("typeName")) || p.getString("typeName").equals(m.getString("typeName")))
                    && (!has(name) || contains(m, "fullName", name) || name.equals(m.getString("barCode")))
                    && (!has(p.getString("manufacturer")) || contains(m, "manufacturer", p.getString("manufacturer")))) {
                found.add(m);
            }
        }
        return StandInServer.page(found, p.getIntValue("pageNum"), p.getIntValue("pageSize"));
    }
}
