package com.lanvilix.zhenlian.utils;

import android.app.Activity;

import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;
import com.lanvilix.zhenlian.module.working.bean.AreaBean;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.List;

/**
 * Loads the data that many screens share, the area tree and the dictionaries, and hands it to the
 * callback as JSON text (an empty array when the server has none). When the load fails the
 * observer shows the error and the callback is not called.
 */
public class NetDataManager {

    /**
     * Hears loaded data as JSON text.
     */
    public interface CallBack {
        void onCallBack(String json);
    }

    /**
     * The area tree: a JSON array of AreaBean.
     */
    public static void loadAllArea(Activity activity, final CallBack callBack) {
        HttpUtils.getInstance().loadAllArea(new BaseObserver<List<AreaBean>>(activity) {
            @Override
            protected void onHandleSuccess(List<AreaBean> areas) {
                callBack.onCallBack(toJson(areas));
            }
        });
    }

    /**
     * The options of the dictionary typeCode: a JSON array of TypeInfo.
     */
    public static void loadTypeInfo(String typeCode, Activity activity, final CallBack callBack) {
        HttpUtils.getInstance().loadTypeInfo(typeCode, new BaseObserver<List<TypeInfo>>(activity) {
            @Override
            protected void onHandleSuccess(List<TypeInfo> options) {
                callBack.onCallBack(toJson(options));
            }
        });
    }

    private static String toJson(List<?> data) {
        return data == null ? "[]" : JSON.toJSONString(data);
    }

    /**
     * Hears loaded data as objects of T, read from the JSON text.
     */
    public abstract static class SimpleCallback<T> implements CallBack {
        public abstract void onCallBack(T data);

        @Override
        public void onCallBack(String json) {
            java.lang.reflect.Type type = ((java.lang.reflect.ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            onCallBack((T) JSON.parseObject(json, type));
        }
    }
}
