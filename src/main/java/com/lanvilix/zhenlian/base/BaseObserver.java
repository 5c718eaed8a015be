package com.lanvilix.zhenlian.base;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.http.bean.BaseErrorBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives one answer of the server on the main thread. The answer is {"code", "message",
 * "result"}: code "0" hands the result, read as T, to onHandleSuccess; any other code shows the
 * message through onHandleErrorHint, then hands code and message to onHandleError. A request that
 * fails on the way shows a hint through onError. onEndNetwork follows either way.
 * <p>
 * T is read from the type argument that a subclass gives BaseObserver.
 */
public abstract class BaseObserver<T> implements Observer<JSONObject> {
    public static final String SUCCESS = "0";
    protected Activity mActivity;

    public BaseObserver(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(JSONObject response) {
        String code = response.getString("code");
        if (SUCCESS.equals(code)) {
            onHandleSuccess(response.<T>getObject("result", resultType()));
        } else {
            BaseErrorBean errorBean = new BaseErrorBean();
            errorBean.setCode(code);
            errorBean.setMessage(response.getString("message"));
            onHandleErrorHint(errorBean.getMessage());
            onHandleError(errorBean);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        onHandleErrorHint("网络异常，请稍候重试");
        onEndNetwork();
    }

    @Override
    public void onComplete() {
        onEndNetwork();
    }

    protected abstract void onHandleSuccess(T t);

    /**
     * The server refused the request; its message was already shown.
     */
    public void onHandleError(BaseErrorBean baseErrorBean) {
    }

    protected void onHandleErrorHint(String errorHint) {
        ToastUtils.showShort(mActivity, errorHint);
    }

    /**
     * The request is over, whatever its outcome.
     */
    protected void onEndNetwork() {
    }

    private Type resultType() {
        Class<?> type = getClass();
        while (type.getSuperclass() != BaseObserver.class) {
            type = type.getSuperclass();
        }
        return ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
