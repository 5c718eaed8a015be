// The stand-in back end's patients part: the organization's patients and tags, their medical
// records with their prescriptions and processes, the doctors and the pharmacy's medicines for
// prescribing. Seeded by PatientsCalls.json; what the app saves is kept in the same collections.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PatientsCalls extends Part {

    @Override
    protected Object answer(String call, JSONObject p, String token) {
        switch (call) {
            case "getPatientsList":
                return StandInServer.page(latestFirst(server.filter("patients", "orgId", server.user(token).get("orgId"))),
                        p.getIntValue("pageNum"), p.getIntValue("pageSize"));
            case "addPatient":
                return savePatient(p, server.user(token));
            case "delPatient":
                return remove("patients", orgPatient(p.getIntValue("id"), token));
            case "getTagList":
                return tagList(p.getLongValue("orgId"));
            case "saveUserTags":
                orgPatient(p.getIntValue("patientId"), token).put("tags", joinTags(p.getJSONArray("tags")));
                return "true";
            case "addTag":
                return addTag(p, server.user(token));
            case "getRecordList":
                return recordList(p, server.user(token));
            case "getHistoryPrescriptionList":
                return historyPrescriptionList(p, server.user(token));
            case "getDoctorsInfo":
                return doctors(p);
            case "getRecordMedicineInstitution":
            case "getRecordMedicineListInstitution":
                return server.filter("recordMedicines", "recordId", p.getString("recordId"));
            case "OrderLoadAllProcess":
                return server.filter("processes", "prescriptionId", p.getString("prescriptionId"));
            case "delHistoryPrescription": {
                JSONObject record = server.find("records", "id", p.getString("id"));
                if (record == null || record.getIntValue("status") != 0) {
                    throw new StandInServer.Refusal("-1", "只能删除未支付的病历");
                }
                return remove("records", record);
            }
            case "getTypeCode":
                return server.filter("typeInfos", "typeCode", p.getString("typeCode"));
            case "getMedicineList":
                return medicineList(p, server.user(token));
            case "savePrescription":
                return savePrescription(p, server.user(token));
            case "getAdditionalCostList":
                server.user(token);
                return server.filter("orgAdditionalCosts", "orgId", p.getLongValue("orgId"));
            case "loadByPrescriptionId":
                return server.filter("cipherMedicines", "prescriptionId", p.getString("prescriptionId"));
            case "loadByPrescriptionId4org": {
                JSONObject invalid = new JSONObject();
                invalid(invalid, "all", server.filter("cipherMedicines", "prescriptionId", p.getString("prescriptionId")), "medicineId", "saleTotal");
                return invalid.containsKey("all") ? invalid.getJSONArray("all") : new JSONArray();
            }
            case "loadPrescriptionCount": {
                JSONObject cipher = server.find("ciphers", "id", p.getString("prescriptionId"));
                if (cipher != null) {
                    cipher.put("useCount", cipher.getIntValue("useCount") + 1);
                }
                return "true";
            }
            case "getOrderDetail":
                return server.filter("draftOrderMedicines", "orderId", p.getString("orderId"));
            default:
                return NOT_MINE;
        }
    }

    private JSONObject orgPatient(int id, String token) {
        JSONObject patient = server.find("patients", "id", id);
        if (patient == null || !patient.get("orgId").toString().equals(server.user(token).get("orgId").toString())) {
            throw new StandInServer.Refusal("-1", "患者不存在");
        }
        return patient;
    }

    /**
     * Id 0 adds a patient, another id changes that one; name, sex and birthday are required.
     */
    private JSONObject savePatient(JSONObject p, JSONObject user) {
        for (String required : new String[]{"userName", "sex", "birthday"}) {
            if (p.getString(required) == null || p.getString(required).trim().isEmpty()) {
                throw new StandInServer.Refusal("-1", "请填写完整的患者信息");
            }
        }
        JSONObject patient;
        if (p.getIntValue("id") == 0) {
            patient = new JSONObject().fluentPut("id", server.nextId("patients")).fluentPut("orgId", user.get("orgId"))
                    .fluentPut("registerTime", now());
            server.store().getJSONArray("patients").add(patient);
        } else {
            patient = server.find("patients", "id", p.getIntValue("id"));
            if (patient == null || !patient.get("orgId").toString().equals(user.get("orgId").toString())) {
                throw new StandInServer.Refusal("-1", "患者不存在");
            }
        }
        for (String key : new String[]{"userName", "sex", "birthday", "phone", "address", "tags", "allergy", "memo"}) {
            patient.put(key, p.get(key));
        }
        return patient;
    }

    private String remove(String collection, JSONObject item) {
        server.store().getJSONArray(collection).remove(item);
        return "true";
    }

    /**
     * Each tag of the organization, as {name: how many of its patients carry it}.
     */
    private JSONArray tagList(long orgId) {
        JSONArray tags = new JSONArray();
        JSONArray patients = server.filter("patients", "orgId", orgId);
        for (Object tag : server.filter("tags", "orgId", orgId)) {
            String name = ((JSONObject) tag).getString("name");
            int count = 0;
            for (Object patient : patients) {
                if (tagsOf((JSONObject) patient).contains(name)) {
                    count++;
                }
            }
            tags.add(new JSONObject().fluentPut(name, count));
        }
        return tags;
    }

    private String addTag(JSONObject p, JSONObject user) {
        String name = p.getString("name");
        if (server.filter("tags", "orgId", user.get("orgId")).stream().noneMatch(t -> name.equals(((JSONObject) t).getString("name")))) {
            server.store().getJSONArray("tags").add(new JSONObject().fluentPut("orgId", user.get("orgId")).fluentPut("name", name));
        }
        for (Object id : p.getJSONArray("patientIds")) {
            JSONObject patient = server.find("patients", "id", id);
            List<String> tags = tagsOf(patient);
            if (!tags.contains(name)) {
                tags.add(name);
                patient.put("tags", joinTags(tags));
            }
        }
        return "true";
    }

    private static List<String> tagsOf(JSONObject patient) {
        List<String> tags = new ArrayList<>();
        String joined = patient.getString("tags");
        if (joined != null) {
            for (String tag : joined.split(",")) {
                if (!tag.trim().isEmpty()) {
                    tags.add(tag);
                }
            }
        }
        return tags;
    }

    /**
     * As the app writes them: each tag followed by a comma.
     */
    private static String joinTags(List<?> tags) {
        StringBuilder joined = new StringBuilder();
        for (Object tag : tags) {
            joined.append(tag).append(',');
        }
        return joined.toString();
    }

    private JSONObject recordList(JSONObject p, JSONObject user) {
        JSONArray found = new JSONArray();
        for (Object item : server.filter("records", "patientId", p.getIntValue("patientId"))) {
            JSONObject record = (JSONObject) item;
            String day = record.getString("createTime").substring(0, 10);
            if (record.get("orgId").toString().equals(user.get("orgId").toString())
                    && matches(p.getString("createUserId"), record.getString("createUserId"))
                    && matches(p.getString("keshi"), record.getString("keshi"))
                    && (empty(p.getString("startTime")) || day.compareTo(p.getString("startTime")) >= 0)
                    && (empty(p.getString("endTime")) || day.compareTo(p.getString("endTime")) <= 0)) {
                found.add(record);
            }
        }
        found.sort((a, b) -> ((JSONObject) b).getString("createTime").compareTo(((JSONObject) a).getString("createTime")));
        return StandInServer.page(found, p.getIntValue("pageNum"), p.getIntValue("pageSize"));
    }

    /**
     * One page of the organization's records, the latest first: the key word matches the
     * patient's name or phone; a medicine type list keeps records holding medicines of those types.
     */
    private JSONObject historyPrescriptionList(JSONObject p, JSONObject user) {
        JSONArray found = new JSONArray();
        String keyWord = p.getString("keyWord");
        JSONArray types = p.getJSONArray("medicineTypeList");
        for (Object item : server.filter("records", "orgId", user.get("orgId"))) {
            JSONObject record = (JSONObject) item;
            String day = record.getString("createTime").substring(0, 10);
            if (matches(p.getString("createUserId"), record.getString("createUserId"))
                    && (empty(keyWord) || record.getString("patientUserName").contains(keyWord) || keyWord.equals(record.getString("patientPhone")))
                    && (p.getIntValue("status") == -1 || p.getIntValue("status") == record.getIntValue("status"))
                    && (p.get("isConsultation") == null || p.getIntValue("isConsultation") == record.getIntValue("isConsultation"))
                    && (empty(p.getString("startTime")) || day.compareTo(p.getString("startTime")) >= 0)
                    && (empty(p.getString("endTime")) || day.compareTo(p.getString("endTime")) <= 0)
                    && (types == null || server.filter("recordMedicines", "recordId", record.getString("id")).stream()
                    .anyMatch(m -> types.contains(((JSONObject) m).getString("medicineType"))))) {
                found.add(record);
            }
        }
        found.sort((a, b) -> ((JSONObject) b).getString("createTime").compareTo(((JSONObject) a).getString("createTime")));
        return StandInServer.page(found, p.getIntValue("pageNum"), p.getIntValue("pageSize"));
    }

    private static boolean matches(String filter, String value) {
        return empty(filter) || filter.equals(value);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * The users of the organization, as its doctors.
     */
    private JSONObject doctors(JSONObject p) {
        JSONArray doctors = new JSONArray();
        for (Object item : server.store().getJSONArray("users")) {
            JSONObject user = (JSONObject) item;
            if (user.getJSONArray("orgIds").contains(p.getIntValue("orgId"))) {
                doctors.add(new JSONObject().fluentPut("id", user.get("id"))
                        .fluentPut("userName", user.containsKey("userName") ? user.get("userName") : user.get("loginName"))
                        .fluentPut("phone", user.get("phone")).fluentPut("roleName", user.get("roleName")));
            }
        }
        return StandInServer.page(doctors, p.getIntValue("pageNum"), p.getIntValue("pageSize"));
    }

    private JSONObject medicineList(JSONObject p, JSONObject user) {
        JSONArray found = new JSONArray();
        for (Object item : server.filter("medicines", "orgId", user.get("orgId"))) {
            JSONObject medicine = (JSONObject) item;
            if (matches(p.getString("typeName"), medicine.getString("typeName"))
                    && (empty(p.getString("fullName")) || medicine.getString("fullName").contains(p.getString("fullName")))) {
                found.add(medicine);
            }
        }
        return StandInServer.page(found, p.getIntValue("pageNum"), p.getIntValue("pageSize"));
    }

    /**
     * Keeps the prescription as an unpaid medical record of its patient, with a prescription per
     * medicine type priced from the pharmacy and its additional costs (kept as "additionalCosts"
     * of the record), by its prescriber; one made in an online inquiry becomes that inquiry's
     * prescription and diagnosis. Each medicine line keeps its unit, usage and frequency. Answers
     * the record's id.
     */
    private String savePrescription(JSONObject p, JSONObject user) {
        JSONObject visit = p.getJSONObject("tinstitutionPatient");
        JSONObject patient = server.find("patients", "id", visit.getIntValue("patientId"));
        if (patient == null || !patient.get("orgId").toString().equals(user.get("orgId").toString())) {
            throw new StandInServer.Refusal("-1", "患者不存在");
        }
        int inquiryId = visit.getIntValue("inquiryId");
        JSONObject order = inquiryId == 0 ? null : server.find("prescriptionOrders", "inquiryId", inquiryId);
        if (inquiryId != 0 && order == null) {
            throw new StandInServer.Refusal("-1", "问诊不存在");
        }
        String recordId = String.valueOf(100 + server.nextId("records"));
        double total = 0;
        StringBuilder types = new StringBuilder();
        for (Object item : p.getJSONArray("tinstitutionPrescriptionList")) {
            JSONObject prescription = (JSONObject) item;
            int doses = Math.max(1, prescription.getIntValue("saleTotal"));
            JSONArray details = new JSONArray();
            double price = 0;
            for (Object c : prescription.getJSONArray("commodityParamList")) {
                JSONObject commodity = (JSONObject) c;
                JSONObject medicine = server.find("medicines", "id", commodity.getString("medicineId"));
                if (medicine == null) {
                    throw new StandInServer.Refusal("-1", "药品不存在");
                }
                double line = medicine.getDoubleValue("retailPrice") * commodity.getIntValue("saleTotal") * doses;
                price += line;
                details.add(new JSONObject().fluentPut("medicineId", medicine.getString("id")).fluentPut("medicinalName", medicine.getString("fullName")).fluentPut("spec", medicine.getString("spec"))
                        .fluentPut("saleTotal", commodity.getIntValue("saleTotal")).fluentPut("unit", medicine.getString("unit"))
                        .fluentPut("price", medicine.getDoubleValue("retailPrice")).fluentPut("totalPrice", line)
                        .fluentPut("saleUnit", medicine.getString("unit")).fluentPut("usage", prescription.getString("pusage"))
                        .fluentPut("useDay", prescription.getString("useDay")));
            }
            total += price;
            types.append(prescription.getString("medicineType")).append(',');
            server.store().getJSONArray("recordMedicines").add(new JSONObject().fluentPut("recordId", recordId)
                    .fluentPut("medicineType", prescription.getString("medicineType")).fluentPut("saleTotal", doses)
                    .fluentPut("useDay", prescription.getString("useDay")).fluentPut("usage", prescription.getString("pusage"))
                    .fluentPut("totalPrice", price).fluentPut("detailList", details));
        }
        JSONArray costs = p.getJSONArray("tadditionalCostList");
        for (Object item : costs == null ? new JSONArray() : costs) {
            JSONObject cost = (JSONObject) item;
            total += cost.getDoubleValue("cost");
            server.store().getJSONArray("additionalCosts").add(new JSONObject().fluentPut("patientId", recordId)
                    .fluentPut("name", cost.getString("name")).fluentPut("cost", cost.getDoubleValue("cost")));
        }
        if (order != null) {
            order.fluentPut("patientId", recordId).fluentPut("medicineType", types.toString()).fluentPut("totalMoney", total)
                    .fluentPut("illnessResult", visit.get("illnessResult"));
        }
        int createUserId = visit.getIntValue("createUserId") != 0 ? visit.getIntValue("createUserId") : user.getIntValue("id");
        server.store().getJSONArray("records").add(new JSONObject().fluentPut("id", recordId).fluentPut("orgId", user.get("orgId"))
                .fluentPut("inquiryId", inquiryId).fluentPut("isConsultation", inquiryId != 0 ? 1 : 0)
                .fluentPut("patientId", patient.get("id")).fluentPut("createUserId", String.valueOf(createUserId))
                .fluentPut("createUserName", visit.containsKey("createUserName") ? visit.get("createUserName") : user.get("loginName"))
                .fluentPut("createTime", now()).fluentPut("patientUserName", patient.get("userName")).fluentPut("patientSex", patient.get("sex"))
                .fluentPut("patientBirthday", patient.get("birthday")).fluentPut("patientPhone", patient.get("phone"))
                .fluentPut("patientAddress", patient.get("address")).fluentPut("allergyHistory", patient.get("allergy"))
                .fluentPut("illnessReason", visit.get("illnessReason")).fluentPut("illnessResult", visit.get("illnessResult"))
                .fluentPut("totalPrice", total).fluentPut("payPrice", 0).fluentPut("status", 0).fluentPut("identification", 1).fluentPut("sharedOrgId", 0));
        return recordId;
    }

    /**
     * Adds to invalid, under the type, each medicine the pharmacy can't sell in that amount: gone,
     * not on sale (status other than 1) or short of stock.
     */
    private void invalid(JSONObject invalid, String type, JSONArray medicines, String idKey, String countKey) {
        JSONArray found = new JSONArray();
        for (Object item : medicines) {
            JSONObject wanted = (JSONObject) item;
            JSONObject medicine = server.find("medicines", "id", wanted.getString(idKey));
            if (medicine == null || medicine.getIntValue("status") != 1 || medicine.getIntValue("stock") < wanted.getIntValue(countKey)) {
                found.add(new JSONObject().fluentPut("medicineId", wanted.getString(idKey))
                        .fluentPut("fullName", medicine == null ? wanted.getString("fullName") : medicine.getString("fullName"))
                        .fluentPut("status", medicine == null ? 0 : medicine.getIntValue("status"))
                        .fluentPut("stock", medicine == null ? 0 : medicine.getIntValue("stock"))
                        .fluentPut("retailPrice", medicine == null ? 0 : medicine.getDoubleValue("retailPrice")));
            }
        }
        if (!found.isEmpty()) {
            invalid.put(type, found);
        }
    }

    private static JSONArray latestFirst(JSONArray items) {
        List<Object> list = new ArrayList<>(items);
        Collections.reverse(list);
        return new JSONArray(list);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
