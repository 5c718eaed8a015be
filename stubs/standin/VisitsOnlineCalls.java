// Part of the stand-in back end (see StandInServer): the online visits' calls, answered from the
// store's "prescriptionOrders" (an inquiry's order, with its patient and money) and "recordMedicines"
// (a record's medicines, one group per medicine type).
package standin;

import com.alibaba.fastjson.JSONObject;

public class VisitsOnlineCalls extends Part {
    @Override
    protected Object answer(String call, JSONObject p, String token) {
        switch (call) {
            case "loadOrderStateById":
                server.user(token);
                return server.find("prescriptionOrders", "id", p.getString("id"));
            case "getRecordMedicineInstitution":
                server.user(token);
                return server.filter("recordMedicines", "recordId", p.getString("recordId"));
            default:
                return NOT_MINE;
        }
    }
}
