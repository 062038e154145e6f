/*
 * OkHttp interceptor that encrypts request bodies and decrypts response bodies for URLs containing
 * ServerConfig.accessPath, and logs every response. For such URLs the request body is read as
 * text, AES-encrypted with the session's SDK key, and sent as JSON together with device and SDK
 * headers. A 200 response to such a URL is decrypted with the same key and passed on as a new
 * plain-text body.
 */
package com.prisator.merch.net;

import com.prisator.connect.utils.AESUtils;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.util.DeviceInfo;
import com.prisator.merch.util.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class HttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String bodyText = "";
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            // Serializes the body into a buffer to get its text, and a request without a body
            // encrypts an empty string.
            requestBody.writeTo(buffer);
            bodyText = buffer.readUtf8();
            buffer.close();
        }
        byte[] encrypt;
        MediaType mediaType;
        mediaType = MediaType.parse("application/json;charset=UTF-8");
        if (request.url() != null && request.url().toString().contains(ServerConfig.accessPath)) {
            AESUtils.getInstance();
            encrypt = AESUtils.encrypt(UserSession.getInstance().getSdkAesKey().getBytes(), bodyText.getBytes());
            RequestBody encryptBody = RequestBody.create(mediaType, encrypt);
            // Content-Type and Content-Length are taken from the encrypted body, because its
            // length differs from the plain one.
            request = request.newBuilder()
                    .header("Content-Type", encryptBody.contentType().toString())
                    .header("Content-Length", String.valueOf(encryptBody.contentLength()))
                    .method(request.method(), encryptBody)
                    .addHeader("DEVICE_NO", DeviceInfo.getInstance().getDeviceNo())
                    .addHeader("SDK_VERSION", AESUtils.getInstance().getSdkVersion())//SDK版本号
                    .addHeader("SDK_ID", AESUtils.getInstance().getSdkId())//SDK标识
                    .build();
        }
        Response response = chain.proceed(request);
        // peekBody copies up to 1024 * 1024 bytes without consuming the real body, so a longer
        // response is cut at that size in the copy that is read.
        ResponseBody responseBody = response.peekBody(1024 * 1024);
        if (response.code() == 200 && request.url().toString().contains(ServerConfig.accessPath)) {
            byte[] bytes = responseBody.bytes();
            // trim also strips control characters at either end, including zero bytes.
            String json = new String(AESUtils.decrypt(UserSession.getInstance().getSdkAesKey().getBytes(), bytes)).trim();
            Logger.logMessage("响应：\n" + json);
            ResponseBody plainBody = ResponseBody.create(mediaType, json);
            // The original body is closed before it is replaced, which releases its underlying
            // resources.
            response.body().close();
            response = response.newBuilder().body(plainBody).build();
        } else {
            // Other responses pass through unchanged, and only the peeked copy is read for the
            // log.
            Logger.logMessage("响应：\n{" + responseBody.string() + "}");
        }
        return response;
    }
}
