// Stand-in for the urine-test SDK (youyoulive.sdk): readings as the check service takes them.
package youyoulive.sdk;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

public class NDFUtils {

    /** One array a pad, of the pad's [r, g, b] readings. */
    public static JSONArray toArray14(List<List<float[]>> items) {
        JSONArray array = new JSONArray();
        for (List<float[]> item : items) {
            JSONArray readings = new JSONArray();
            for (float[] reading : item) {
                readings.put(toArray(reading));
            }
            array.put(readings);
        }
        return array;
    }

    /** One [r, g, b] array a line of the strip. */
    public static JSONArray toArrayOVandPREG(float[][] lines) {
        JSONArray array = new JSONArray();
        for (float[] line : lines) {
            array.put(toArray(line));
        }
        return array;
    }

    private static JSONArray toArray(float[] values) {
        JSONArray array = new JSONArray();
        for (float v : values) {
            try {
                array.put((double) v);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return array;
    }
}
