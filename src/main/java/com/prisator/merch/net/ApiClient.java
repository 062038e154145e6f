/*
 * Wraps one Retrofit/OkHttp stack for the app's server calls and returns each call as an RxJava
 * Observable. The singleton is built lazily: it sets up OkHttp with 60-second timeouts and an
 * HttpInterceptor, then Retrofit with Gson conversion and an RxJava call adapter, then one
 * ApiService proxy. Each public request method calls a matching ApiService method, applies
 * RxSchedulers.applySchedulers() for threading, and applies getErrorHandler() so errors become
 * whatever ExceptionHandle.handleException returns. Some requests also attach a JSON string of
 * device and version fields and the session token from UserSession.
 */
package com.prisator.merch.net;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.util.AppInitializer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.functions.Func1;

public class ApiClient {

    /**
     * Read only when the singleton is constructed, so assigning it later does not change the base
     * URL Retrofit already uses.
     */
    public static String baseUrl = ServerConfig.baseUrl;
    private static OkHttpClient httpClient;
    private static Retrofit retrofit ;

    private ApiService apiService;


    /**
     * Runs once, from InstanceHolder, and must set the static retrofit field before createService
     * runs, which is why apiService is created last.
     */
    private ApiClient() {
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new HttpInterceptor())
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .baseUrl(baseUrl)
                .build();
        apiService = createService(ApiService.class);
    }

    /**
     * Returns a Retrofit proxy for any service interface. It needs retrofit to be built already,
     * which getInstance ensures.
     */
    public <T> T createService(Class<T> tClass) {
        return retrofit.create(tClass);
    }

    /**
     * The JVM initialises this holder on the first getInstance call, so the client is built lazily
     * and only once, even if threads race on that first call.
     */
    private static class InstanceHolder {
        private static ApiClient instance = new ApiClient();
    }

    public static ApiClient getInstance() {
        return InstanceHolder.instance;
    }

    public Observable getVersionInfo(String url, String appId, String versionCode, String platform) {
        return apiService.submitAppInfo(url, appId, versionCode, platform)
                .compose(RxSchedulers.applySchedulers())
                //转换错误异常
                .compose(getErrorHandler());
    }

    /**
     * Sends the common-parameter JSON string and the current token as separate arguments next to
     * the caller's map. How they are encoded on the wire depends on ApiService's annotations.
     */
    public Observable request(Map<String, String> map) {
        return apiService.requestService(getCommonParams(), getToken(), map)
                .compose(RxSchedulers.applySchedulers())
                //转换错误异常
                .compose(getErrorHandler());
    }

    /**
     * Adds "common" and "token" keys to the caller's JSON object, replacing any keys with the same
     * names. For {"page":1} the body becomes {"page":1,"common":"{...}","token":...}, where common
     * is a string, not a nested object. If paramsJson does not parse, json stays "" and that empty
     * body is posted.
     */
    public Observable requestJson(String paramsJson) {
        String json = "";
        try {
            JSONObject jsonObject = new JSONObject(paramsJson);
            jsonObject.put("common", getCommonParams());
            jsonObject.put("token", getToken());
            json = jsonObject.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType jsonType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(jsonType, json);

        return apiService.postServiceBody(body)
                .compose(RxSchedulers.applySchedulers())
                //转换错误异常
                .compose(getErrorHandler());
    }


    public Observable requestWithHeaders(String header, Map<String, String> params, Map<String, String> map) {
        return apiService.postWithHeaders(header, params, map)
                .compose(RxSchedulers.applySchedulers())
                //转换错误异常
                .compose(getErrorHandler());
    }


    public Observable requestUrl(String url){
        return apiService.downloadFile(url)
                .compose(RxSchedulers.applySchedulers())
                //转换错误异常
                .compose(getErrorHandler());
    }

    /**
     * Unlike requestJson, posts json exactly as given, with no common parameters or token added.
     */
    public Observable postJson(String api, String json) {
        return apiService.postBody(api, toJsonBody(json))
                .compose(RxSchedulers.applySchedulers())
                //转换错误异常
                .compose(getErrorHandler());
    }




    /**
     * Given to onErrorResumeNext: it swaps the upstream Throwable for a new error Observable
     * carrying ExceptionHandle's result, so subscribers receive the converted exception.
     */
    private static class ErrorFunc implements Func1 {
        @Override
        public Object call(Object t) {
            return handleError((Throwable) t);
        }

        public Observable handleError(Throwable t) {
                return Observable.error(ExceptionHandle.handleException(t));


        }
    }

    private RequestBody toJsonBody(String json) {
        MediaType type = MediaType.parse("application/json;charset=UTF-8");
        return RequestBody.create(type, json);
    }

    private String getToken() {
        return UserSession.getInstance().getToken();
    }

    /**
     * 公共参数
     */
    private String getCommonParams() {
        // Built fresh on every call, so "time" is the clock at request time.
        JSONObject object = new JSONObject();
        try {
            object.put("NodeID", "android");
            // TextUtils.isEmpty treats null and "" alike, so either one falls back to the fixed
            // id.
            object.put("deviceId", !TextUtils.isEmpty(AppInitializer.getPlatformInfo()) ? AppInitializer.getPlatformInfo() : "456464654");//设备号
            object.put("BuildVersion", AppInitializer.getVersionCode());//apk 内部版本号
            object.put("Version", AppInitializer.getVersionName());//apk 版本号
            object.put("SysNum", Build.VERSION.RELEASE);//终端系统版本号
            object.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }


    /**
     * A new Transformer is made on each call; it lets the stream continue into ErrorFunc's error
     * Observable when an error occurs.
     */
    public Observable.Transformer getErrorHandler() {
        return new Observable.Transformer() {

            @Override
            public Object call(Object t) {

                return ((Observable)t).onErrorResumeNext( new ErrorFunc());
            }
        };
    }
}
