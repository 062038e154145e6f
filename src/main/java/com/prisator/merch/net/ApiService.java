/*
 * Retrofit interface for the app's HTTP calls. Each call returns an RxJava Observable of the raw
 * ResponseBody, and callers parse it themselves, usually through a BaseSubscriber subclass.
 * Methods with a @Url argument take their address per call, while the others post to a fixed
 * relative path resolved against the Retrofit base URL.
 */
package com.prisator.merch.net;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {

    /**
     * Form post whose headers and form fields both come from maps supplied by the caller.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postWithHeaders(@Url String url, @HeaderMap Map<String, String> headerMap,@FieldMap Map<String, String> map);
    /**
     * 网络请求
     */
    @FormUrlEncoded
    @POST("access/mpos/services_jlpass")
    Observable<ResponseBody> requestService(@Field("common") String common,@Field("token") String token,@FieldMap Map<String, String> map);

    /**
     * post方式提交body多个参数
     */
    @POST("access/mpos/services_jlpass")
    Observable<ResponseBody> postServiceBody(@Body RequestBody body);

    @POST
    Observable<ResponseBody> postBody(@Url String url,@Body RequestBody body);

    /**
     * 提交应用信息
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> submitAppInfo(@Url String url,@Field(value = "app_id") String app_id, @Field(value = "version_code") String version_code, @Field(value = "platform") String platform);

    /**
     * 下载文件，使用@Streaming 流式读取
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);
}
