// Part of the stand-in back end (see StandInServer): the online visits' calls, answered from the
// store's "prescriptionOrders" (an inquiry's order, with its patient, money and inquiry state),
// "recordMedicines" (a record's medicines, one group per medicine type), "records", the pharmacy's
// "medicines", and the seeded "orgMedicineTypes", "onlineReplies", "postFreights" and "diseases".
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class VisitsOnlineCalls extends Part {
    @Override
    protected Object answer(String call, JSONObject p, String token) {
        switch (call) {
            case "loadByInquiryId":
                server.user(token);
                return inquiry(p.getIntValue("inquiryId"));
            case "getPrescriptionByInquiryId":
                server.user(token);
                return server.find("records", "inquiryId", p.getString("inquiryId"));
            case "updateReceptionStatus":
                server.user(token);
                inquiry(p.getIntValue("id")).put("receptionStatus", p.getIntValue("status"));
                return "true";
            case "upDateInquiryStatus":
                server.user(token);
                inquiry(p.getIntValue("id")).put("inquiryStatus", p.getIntValue("status"));
                return "true";
            case "endInquiry":
                server.user(token);
                inquiry(p.getIntValue("id")).put("inquiryEnded", true);
                return "true";
            case "loadMedicineType":
                return server.filter("orgMedicineTypes", "orgId", server.user(token).get("orgId"));
            case "getOnlineAutoReplyList":
                return server.filter("onlineReplies", "userId", server.user(token).get("id"));
            case "getPsotFreight":
                server.user(token);
                return server.filter("postFreights", "orgId", p.getString("orgId"));
            case "getDiseaseListByName":
                server.user(token);
                return diseases(p.getString("name"));
            case "validPrescriptionMedicine":
                return validRecord(p.getString("recordId"), pharmacy(p, token));
            case "validPrescriptionInfo":
                return validPrescription(p.getJSONObject("prescriptionMap"), pharmacy(p, token));
            default:
                return NOT_MINE;
        }
    }

    private JSONObject inquiry(int inquiryId) {
        JSONObject order = server.find("prescriptionOrders", "inquiryId", inquiryId);
        if (order == null) {
            throw new StandInServer.Refusal("-1", "问诊不存在");
        }
        return order;
    }

    private JSONArray diseases(String name) {
        JSONArray found = new JSONArray();
        for (Object item : server.store().getJSONArray("diseases")) {
            if (name != null && ((JSONObject) item).getString("name").contains(name)) {
                found.add(item);
            }
        }
        return found;
    }

    /**
     * The organization whose pharmacy the medicines come from: medicineOrgId, else the user's.
     */
    private Object pharmacy(JSONObject p, String token) {
        Object orgId = server.user(token).get("orgId");
        return p.get("medicineOrgId") != null ? p.get("medicineOrgId") : orgId;
    }

    /**
     * A history prescription's medicines that the pharmacy doesn't have (status -1) or has taken off
     * sale (0), by medicine type, as a JSON text; empty when all are there.
     */
    private String validRecord(String recordId, Object orgId) {
        JSONObject invalid = new JSONObject();
        for (Object item : server.filter("recordMedicines", "recordId", recordId)) {
            JSONObject group = (JSONObject) item;
            JSONArray rows = new JSONArray();
            for (Object detail : group.getJSONArray("detailList")) {
                JSONObject d = (JSONObject) detail;
                JSONObject medicine = medicine(orgId, d.getString("medicineSerialNo"));
                if (medicine == null || medicine.getIntValue("status") == 0) {
                    rows.add(row(d.getString("medicineSerialNo"), d.getString("medicinalName"), medicine == null ? -1 : 0, medicine));
                }
            }
            if (!rows.isEmpty()) {
                invalid.put(group.getString("medicineType"), rows);
            }
        }
        return invalid.isEmpty() ? "" : invalid.toJSONString();
    }

    /**
     * The medicines of a prescription being opened that can't be sold as prescribed: missing (-1),
     * off sale (0), priced 0, near expiry (2), or with less stock than prescribed; by type, as a
     * JSON text; empty when all can.
     */
    private String validPrescription(JSONObject prescriptionMap, Object orgId) {
        JSONObject invalid = new JSONObject();
        for (Map.Entry<String, Object> type : prescriptionMap.entrySet()) {
            JSONArray rows = new JSONArray();
            for (Object item : (JSONArray) type.getValue()) {
                JSONObject c = (JSONObject) item;
                JSONObject medicine = medicine(orgId, c.getString("medicineId"));
                int status = medicine == null ? -1 : medicine.getIntValue("status");
                if (status != 1 || medicine.getDoubleValue("retailPrice") == 0 || medicine.getIntValue("stock") < c.getIntValue("saleTotal")) {
                    rows.add(row(c.getString("medicineId"), c.getString("fullName"), status, medicine));
                }
            }
            if (!rows.isEmpty()) {
                invalid.put(type.getKey(), rows);
            }
        }
        return invalid.isEmpty() ? "" : invalid.toJSONString();
    }

    private JSONObject medicine(Object orgId, String id) {
        for (Object item : server.filter("medicines", "orgId", orgId)) {
            if (((JSONObject) item).getString("id").equals(id)) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    private static JSONObject row(String medicineId, String fullName, int status, JSONObject medicine) {
        JSONObject row = new JSONObject().fluentPut("medicineId", medicineId).fluentPut("fullName", fullName).fluentPut("status", status);
        if (medicine != null) {
            row.fluentPut("retailPrice", medicine.get("retailPrice")).fluentPut("stock", medicine.get("stock"));
        }
        return row;
    }
}
