/*
 * Base RxJava subscriber that turns a raw ResponseBody into a single onSuccess or onFailure
 * callback. handleResponse reads the body, lets the subclass transform it in parseJson, and checks
 * the common BResponse status. On success it parses the same JSON again into the subclass's type
 * argument T. Errors from the stream, from parsing and from a missing network all pass through
 * handleError, which maps them to onFailure with a message and a code string.
 */
package com.prisator.merch.net;

import com.google.gson.Gson;
import com.prisator.merch.bean.BResponse;
import com.prisator.merch.util.AppInitializer;
import com.prisator.merch.util.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber {
    //请求成功回调
    public abstract void onSuccess(T rsp);

    //请求失败回调
    public abstract void onFailure(String message, String code);

    /**
     * 处理返回报文，返回用于解析的json
     * @param json
     * @throws JSONException
     */
    abstract String parseJson(String json) throws JSONException;

    @Override
    public void onNext(Object responseBody) {
        // The raw Subscriber type delivers items as Object, so any emitted item that is not a
        // ResponseBody fails here with a ClassCastException.
        handleResponse((ResponseBody) responseBody);
    }

    @Override
    public void onError(Throwable e) {
        ExceptionHandle.ResponeThrowable responeThrowable;
        if (e instanceof ExceptionHandle.ResponeThrowable) {
            responeThrowable = (ExceptionHandle.ResponeThrowable) e;
            handleError(responeThrowable);
        } else {
            // Other throwables are converted by ExceptionHandle, so both branches hand handleError
            // the same type.
            responeThrowable = ExceptionHandle.handleException(e);
            handleError(responeThrowable);
        }

    }

    public void handleResponse(ResponseBody responseBody) {
        try {
            String response = responseBody.string();
            onRawResponse(response);
            String json = parseJson(response);
            // The status envelope is parsed first. JsonUtil returns null instead of throwing on
            // bad JSON, and that null becomes a JSONException here.
            BResponse rsp = JsonUtil.fromJson(json, BResponse.class);
            if (rsp == null) throw new JSONException("解析异常");
            if (rsp.isOk()) {
                Type resultType = parseResultType();
                // Parses the full JSON a second time into T, which is the type argument of the
                // concrete subclass.
                T data = new Gson().fromJson(json, resultType);
                if (data == null) {
                    throw new RuntimeException("数据解析异常");
                }
                onSuccess(data);
            } else {
                onFailure(rsp.getRet_msg(), rsp.getRet_code());
                // Runs after onFailure, so that callback still receives the failure before a
                // session-expired code switches to the login screen.
                SessionHelper.checkErrorCode(rsp.getRet_msg(), rsp.getRet_code());
            }
            onCompleted();
            if (!isUnsubscribed()) {
                // Unsubscribing after completion stops any further delivery to this subscriber.
                unsubscribe();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Anything thrown after onSuccess, including inside it, also lands here, so onFailure
            // can follow an onSuccess call.
            onError(e);
        } finally {
            // The body is closed on every path, whether parsing succeeded or failed.
            responseBody.close();
        }
    }

    /**
     * 解析泛型类型
     *
     * @return
     */
    private Type parseResultType() {
        // Reads the type argument from the immediate generic superclass. For example, new
        // ResponseCallback<SomeRsp>() {...} yields SomeRsp. A subclass whose direct parent is a
        // plain class gets a Class here and throws.
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof Class<?>) {
            Logger.logError("Missing type parameter.");
            throw new RuntimeException("须传入指定类型");
        }

        ParameterizedType parameterizedType = (ParameterizedType) superType;
        return parameterizedType.getActualTypeArguments()[0];
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no active network, the request is answered locally with code 1002, onCompleted runs
        // and the subscriber unsubscribes itself.
        if (!NetworkUtils.isNetworkAvailable(AppInitializer.getContext())) {
            ExceptionHandle.ResponeThrowable responeThrowable = new ExceptionHandle.ResponeThrowable(new Exception(), 1002);
            responeThrowable.message = "无可用网络";
            handleError(responeThrowable);
            onCompleted();
            if (!isUnsubscribed()) {
                unsubscribe();
            }
        }
    }

    public void handleError(ExceptionHandle.ResponeThrowable responeThrowable) {
        if (responeThrowable != null) {
            // Codes are passed as strings, and a null error becomes code "1000".
            onFailure(responeThrowable.message, "" + responeThrowable.code);
        } else {
            onFailure("未知错误", "1000");
        }
    }

    /**
     * Hook that sees the response text before parseJson, for subclasses that need the raw body.
     */
    public void onRawResponse(String json) {
        //doing nothing by default
    }
}
