/*
 * Turns any error from the request chain into a single exception type carrying a user-facing text
 * and a numeric code. The first instanceof branch that matches decides the result, so the order of
 * the checks matters.
 */
package com.prisator.merch.net;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 异常转换：把请求链上的任何 Throwable 变成带提示信息和错误码的 ResponeThrowable
 */
public class ExceptionHandle {

    /**
     * The codes 1000 to 1003 lie outside the range of HTTP status codes, so they cannot be
     * confused with a server status.
     */
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;

    public static ResponeThrowable handleException(Throwable e) {
        ResponeThrowable ex;
        // A value that was already converted passes through unchanged, keeping its own message and
        // code.
        if (e instanceof ResponeThrowable) {
            ex = (ResponeThrowable) e;
        } else if (e instanceof HttpException) {
            ex = new ResponeThrowable(e, HTTP_ERROR);
            ex.message = "服务器连接失败，请稍后再试！";
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            ex = new ResponeThrowable(e, PARSE_ERROR);
            ex.message = "解析异常";
        } else if (e instanceof ConnectException || e instanceof SocketTimeoutException
                || e instanceof UnknownHostException) {
            ex = new ResponeThrowable(e, NETWORK_ERROR);
            ex.message = "服务器连接失败，请稍后再试！";
        } else {
            // Any other type falls through to here. For example, a NullPointerException gets code
            // 1000 and "未知错误".
            ex = new ResponeThrowable(e, UNKNOWN);
            ex.message = "未知错误";
        }
        return ex;
    }

    public static class ResponeThrowable extends Exception {
        /**
         * message is a separate public field. getMessage() still returns the cause's toString(),
         * because the constructor passes the cause to super.
         */
        public String message;
        public int code;

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }
}
