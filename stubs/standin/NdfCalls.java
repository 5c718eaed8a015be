// The stand-in of the urine-test check service (its own answer form, {status, msg, data}): it
// keeps each strip's readings and reads every pad from its colour, brighter pads reading negative;
// a record is read back by its record_id.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class NdfCalls extends Part {

    @Override
    protected Object answer(String call, JSONObject p, String token) {
        switch (call) {
            case "ndf/check":
            case "ndf/cloudcheck": {
                if (unsigned(p)) {
                    return new StandInServer.Raw(new JSONObject().fluentPut("status", 0).fluentPut("msg", "校验失败"));
                }
                JSONArray readings = call.equals("ndf/check") ? p.getJSONObject("data").getJSONArray("items") : p.getJSONArray("data");
                JSONArray result = new JSONArray();
                for (Object pad : readings) {
                    JSONArray rgb = (JSONArray) pad;
                    if (rgb.get(0) instanceof JSONArray) {
                        rgb = rgb.getJSONArray(0);
                    }
                    double brightness = (rgb.getDoubleValue(0) + rgb.getDoubleValue(1) + rgb.getDoubleValue(2)) / 3;
                    result.add(brightness > 170 ? "-" : brightness > 120 ? "+" : "++");
                }
                JSONObject record = new JSONObject().fluentPut("record_id", server.nextId("urineChecks")).fluentPut("id", server.nextId("urineChecks"))
                        .fluentPut("type", p.getInteger("type")).fluentPut("data", readings).fluentPut("result", result);
                server.store().getJSONArray("urineChecks").add(record);
                return new StandInServer.Raw(new JSONObject().fluentPut("status", 1).fluentPut("data", record));
            }
            case "ndf/record": {
                if (unsigned(p)) {
                    return new StandInServer.Raw(new JSONObject().fluentPut("status", 0).fluentPut("msg", "校验失败"));
                }
                JSONObject record = server.find("urineChecks", "record_id", p.get("record_id"));
                return new StandInServer.Raw(record == null ? new JSONObject().fluentPut("status", 0).fluentPut("msg", "记录不存在")
                        : new JSONObject().fluentPut("status", 1).fluentPut("data", record));
            }
            default:
                return NOT_MINE;
        }
    }

    private static boolean unsigned(JSONObject p) {
        return p.getString("usertoken") == null || !youyoulive.sdk.CodeUtils.getCheck(p.getLongValue("atime"), p.getString("usertoken")).equals(p.getString("check"));
    }
}
