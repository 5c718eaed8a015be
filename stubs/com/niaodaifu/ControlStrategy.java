// Stand-in for the urine-test camera SDK (com.niaodaifu, a device library no registry serves). No
// image analysis is rebuilt: once started, the third frame counts as the strip held still, and the
// mean colour of the recognition area of that frame is reported as the reading of every pad.
package com.niaodaifu;

import com.niaodaifu.core.Mat;
import com.niaodaifu.core.Rect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ControlStrategy {
    private static final int FRAMES_TO_LOCK = 3;
    private ImageAnalyzer analyzer;
    private int maxExposure;
    private boolean started;

    public interface ImageAnalyzer {
        void resultOfBitmapAndJson(android.graphics.Bitmap bitmap, Mat mat, JSONObject jsonObject, int i);

        void handler14items(android.graphics.Bitmap bitmap, Mat mat, List<List<float[]>> list, int i);

        void handlerOVAndhHCG(android.graphics.Bitmap bitmap, Mat mat, float[][] floats, int i, int i1, int j);

        void setExposureCompensationCompensation(int exposureCompensation);

        void handlerMessage(int type, int msgvalue);
    }

    public void setImageAnalyzer(ImageAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    public void setMaxExposureCompensation(int maxExposure) {
        this.maxExposure = maxExposure;
    }

    public void start(Rect roi) {
        started = true;
        analyzer.setExposureCompensationCompensation(maxExposure / 2);
    }

    public void stop() {
        started = false;
    }

    public Mat analysis(Mat frame, Rect roi, ImageLocation.PaperType paperType, UrineCheck check) throws JSONException {
        if (!started || ++check.frames < FRAMES_TO_LOCK) {
            return frame;
        }
        started = false;
        float[] pad = meanColour(frame, roi);
        switch (paperType) {
            case Type_11i: {
                JSONArray items = new JSONArray();
                for (int i = 0; i < 11; i++) {
                    items.put(new JSONArray().put(pad[0]).put(pad[1]).put(pad[2]));
                }
                analyzer.resultOfBitmapAndJson(null, frame, new JSONObject().put("items", items), 0);
                break;
            }
            case Type_14i:
            case Type_Mau: {
                List<List<float[]>> items = new ArrayList<>();
                for (int i = 0; i < 14; i++) {
                    List<float[]> item = new ArrayList<>();
                    item.add(pad.clone());
                    items.add(item);
                }
                analyzer.handler14items(null, frame, items, 0);
                break;
            }
            default:
                analyzer.handlerOVAndhHCG(null, frame, new float[][]{pad}, 0, 0, 0);
        }
        return frame;
    }

    /** Mean red, green and blue of the area, clamped to the frame. */
    private static float[] meanColour(Mat frame, Rect roi) {
        float[] sum = new float[3];
        int n = 0;
        for (int r = Math.max(0, roi.y); r < Math.min(frame.height(), roi.y + roi.height); r++) {
            for (int c = Math.max(0, roi.x); c < Math.min(frame.width(), roi.x + roi.width); c++) {
                int p = frame.get(r, c);
                sum[0] += (p >> 16) & 0xFF;
                sum[1] += (p >> 8) & 0xFF;
                sum[2] += p & 0xFF;
                n++;
            }
        }
        for (int i = 0; i < 3; i++) {
            sum[i] = n == 0 ? 0 : Math.round(sum[i] / n);
        }
        return sum;
    }
}
