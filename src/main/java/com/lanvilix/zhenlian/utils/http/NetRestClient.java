package com.lanvilix.zhenlian.utils.http;

import android.content.Context;

import com.lanvilix.zhenlian.config.ConfigDatas;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.entity.StringEntity;

import java.nio.charset.StandardCharsets;

/**
 * Posts JSON to the urine-test check service, at the app's server address.
 */
public class NetRestClient {
    /**
     * The name of the user's token in a request.
     */
    public static final String param_usertoken = "usertoken";
    /**
     * Records the readings of a strip read on the phone.
     */
    public static final String interface_url_check = "ndf/check";
    /**
     * Reads a strip's readings in the cloud and records the result.
     */
    public static final String interface_url_cloudcheck = "ndf/cloudcheck";
    /**
     * A recorded check's result, by its record_id.
     */
    public static final String interface_url_record = "ndf/record";

    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void postJson(Context context, String url, String json, ResponseHandlerInterface handler) {
        client.post(context, ConfigDatas.URL + url, new StringEntity(json, StandardCharsets.UTF_8.name()), "application/json", handler);
    }
}
