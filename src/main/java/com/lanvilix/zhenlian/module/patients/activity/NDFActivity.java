/*
 * Shows one urine test record. init reads the record_id extra, which is 0 when absent, and
 * loadRecord posts a signed JSON request for it. The response's result array is then listed under
 * the name of the patient from the "patientinfo" extra.
 */
package com.lanvilix.zhenlian.module.patients.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.module.patients.info.PatientsInfo;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.CodeUtils;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.http.NetRestClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A patient's urine test: a scan hands it the intent it was started with and the record_id of its
 * check, whose result is read from the check service.
 */
public class NDFActivity extends BaseActivity {

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected int getView() {
        return R.layout.activity_ndf;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("尿检记录");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        loadRecord(getIntent().getIntExtra("record_id", 0));
    }

    /**
     * Signs the request as the scan signs its upload.
     */
    private void loadRecord(int recordId) {
        // The time is in seconds, and the same value goes into "atime" and into the check built
        // from it and the user token, so the two stay in step.
        long atime = System.currentTimeMillis() / 1000;
        String usertoken = APPUtil.getAccessToken(mContext);
        JSONObject params = new JSONObject();
        try {
            params.put(NetRestClient.param_usertoken, usertoken);
            params.put("check", CodeUtils.getCheck(atime, usertoken));
            params.put("atime", atime);
            params.put("appkey", CodeUtils.appKey);
            params.put("record_id", recordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetRestClient.postJson(mContext, NetRestClient.interface_url_record, params.toString(), new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                JSONObject record = response.optJSONObject("data");
                // With no "data" object the server's "msg" is shown as a toast and the result
                // label is left as it was.
                if (record == null) {
                    ToastUtils.showLong(mContext, response.optString("msg"));
                    return;
                }
                PatientsInfo patient = getIntent().getParcelableExtra("patientinfo");
                StringBuilder text = new StringBuilder("患者：" + patient.getUserName());
                JSONArray result = record.optJSONArray("result");
                // Each entry becomes a line numbered from 1; for example, ["x","y"] adds "第1项：x"
                // and "第2项：y". A record with no result array shows only the patient line.
                for (int i = 0; result != null && i < result.length(); i++) {
                    text.append("\n第").append(i + 1).append("项：").append(result.optString(i));
                }
                ((TextView) findViewById(R.id.tv_result)).setText(text);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // The error body is shown as raw JSON text, or a fixed message when there is none.
                ToastUtils.showLong(mContext, errorResponse == null ? "未知错误" : errorResponse.toString());
            }
        });
    }
}
