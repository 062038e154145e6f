package com.prisator.merch.stub;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Part of the merchant-platform stand-in: the start of a session.
 * - The key exchange (POST form to ServerConfig.transferKeyUrl, headers DEVICE_NO, SDK_VERSION,
 *   SDK_ID; fields app_id and context): the app must be registered with that SDK_ID, and context
 *   must be one RSA-2048 block (the app encrypts it with the platform's published key, whose private
 *   half is not part of this stand-in). The answer, success or refusal, is the JSON
 *   {ret_code, ret_msg, app_key, sdk_key} RSA-encrypted with the app's public key; the two keys are
 *   new for the device and kept for it.
 * - tokenLogin: the token must be one the platform gave; the answer is the login data again.
 */
public final class StartCommands {

    private StartCommands() {
    }

    static void register(Commands c) {
        c.url(MerchantPlatform.TRANSFER_KEY_PATH, StartCommands::transferKey);
        c.addOpen("tokenLogin", StartCommands::tokenLogin);
    }

    static MockResponse transferKey(PlatformState state, RecordedRequest request) throws Exception {
        Map<String, String> form = Commands.form(request.getBody().readUtf8());
        String deviceNo = request.getHeader("DEVICE_NO");
        String sdkId = request.getHeader("SDK_ID");
        PlatformState.App app = state.app(form.get("app_id"));
        Reply reply;
        if (!state.keyExchangeOpen) {
            reply = Reply.fail("密钥服务暂停，请稍后再试");
        } else if (app == null) {
            reply = Reply.fail("应用未登记");
        } else if (!app.sdk_id.equals(sdkId) || request.getHeader("SDK_VERSION") == null) {
            reply = Reply.fail("SDK标识不符");
        } else if (!isRsaBlock(form.get("context"))) {
            reply = Reply.fail("报文格式错误");
        } else {
            String device = deviceNo == null ? "" : deviceNo;
            PlatformState.KeySession session = state.openKeySession(device);
            reply = Reply.ok().put("app_key", session.appKey).put("sdk_key", session.sdkKey);
        }
        return new MockResponse()
                .setHeader("Content-Type", "text/plain;charset=UTF-8")
                .setBody(Crypto.rsaEncrypt(reply.toString(), Crypto.APP_PUBLIC_KEY));
    }

    private static boolean isRsaBlock(String base64) {
        try {
            return base64 != null && Base64.getMimeDecoder().decode(base64.getBytes(StandardCharsets.US_ASCII)).length == 256;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    static Reply tokenLogin(Call call) {
        if (call.merchant == null) {
            return Reply.sessionInvalid();
        }
        return LoginCommands.loginAnswer(call.merchant, call.param("token"));
    }
}
