package com.prisator.merch.stub;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Part of the merchant-platform stand-in: the main screen (home and mine tabs) and the app update.
 * - getUnreadMsgNumRpc: total = the logged-in merchant's unread messages.
 * - newSuccessOrderRpc: detail = the merchant's newest successful bill (status "2", as BillCommands
 *   has it), trans_time in epoch ms; no detail when there is none.
 * - updateUserParamsRpc: keeps the push parameters (param_type = phone brand, param_value = push id,
 *   login_status 1 after login, 0 at logout) of the merchant's user in state.pushParams.
 * - The service URL (GET, no AES layer): the advert text of the data file, in ret_msg.
 * - The version URL (form app_id=JLMERCH, version_code, platform=1, no AES layer): the latest
 *   release's version_code and the url of its APK; kept in state.received as command "version".
 * - The APK (GET APK_PATH): apk_size bytes, the same bytes for the same size; 404 when apk_size is 0.
 * tradeDayTotalRpc (the home tab's day total) is answered by BillCommands and getAccBalaceRpc (the
 * mine tab's balance) by AccountCommands.
 */
public final class MainCommands {

    public static final String APK_PATH = "/app/download/merch-account.apk";
    public static final String APP_ID = "JLMERCH";

    private MainCommands() {
    }

    static void register(Commands c) {
        c.add("getUnreadMsgNumRpc", MainCommands::unreadMsgNum);
        c.add("newSuccessOrderRpc", MainCommands::newSuccessOrder);
        c.add("updateUserParamsRpc", MainCommands::updateUserParams);
        c.url(MerchantPlatform.SERVICE_PATH, MainCommands::service);
        c.url(MerchantPlatform.BASEDATA_PATH, MainCommands::version);
        c.url(APK_PATH, MainCommands::apk);
    }

    static Reply unreadMsgNum(Call call) {
        int total = 0;
        for (PlatformState.Message msg : call.merchant.messages) {
            if (!"1".equals(msg.read_status)) {
                total++;
            }
        }
        return Reply.ok().put("total", total);
    }

    static Reply newSuccessOrder(Call call) throws ParseException {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return Reply.fail("商户号不符");
        }
        PlatformState.Bill newest = null;
        for (PlatformState.Bill b : m.bills) {
            if ("2".equals(b.status) && (newest == null || b.trans_time.compareTo(newest.trans_time) > 0)) {
                newest = b;
            }
        }
        if (newest == null) {
            return Reply.ok();
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("merch_no", m.merch_no);
        detail.put("merch_name", m.merch_name);
        detail.put("term_no", newest.term_no);
        detail.put("order_id", newest.order_id);
        detail.put("amount", String.valueOf(newest.amount));
        detail.put("fee_amt", String.valueOf(newest.fee_amt));
        detail.put("discount_amt", String.valueOf(newest.discount_amt));
        detail.put("pay_type", newest.pay_type);
        detail.put("buz_sub_type", newest.buz_sub_type);
        detail.put("status", newest.status);
        detail.put("result", newest.result);
        detail.put("trans_time", new SimpleDateFormat("yyyyMMddHHmmss").parse(newest.trans_time).getTime());
        return Reply.ok().put("detail", detail);
    }

    static Reply updateUserParams(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null || !call.has("merch_no")) {
            return Reply.fail("商户号不符");
        }
        if (!m.user_id.equals(call.param("user_id"))) {
            return Reply.fail("用户不符");
        }
        String status = call.param("login_status");
        if (!"0".equals(status) && !"1".equals(status)) {
            return Reply.fail("登录状态错误");
        }
        if (!call.has("param_type")) {
            return Reply.fail("参数类型为空");
        }
        Map<String, String> push = new LinkedHashMap<>();
        push.put("param_type", call.param("param_type"));
        push.put("param_value", call.param("param_value") == null ? "" : call.param("param_value"));
        push.put("login_status", status);
        call.state.pushParams.put(m.merch_no, push);
        return Reply.ok();
    }

    static MockResponse service(PlatformState state, RecordedRequest request) {
        Reply reply = state.main.advert == null || state.main.advert.isEmpty()
                ? Reply.fail("暂无广告")
                // The app's AdverResponse has no fields of its own: the advert rides in ret_msg.
                : Reply.fail(Reply.OK, state.main.advert);
        return Commands.json(reply);
    }

    static MockResponse version(PlatformState state, RecordedRequest request) {
        Map<String, String> form = Commands.form(request.getBody().readUtf8());
        state.received.add(new PlatformState.Received("version", form));
        Reply reply;
        if (!APP_ID.equals(form.get("app_id"))) {
            reply = Reply.fail("应用未登记");
        } else if (!"1".equals(form.get("platform"))) {
            reply = Reply.fail("平台不支持");
        } else if (form.get("version_code") == null || !form.get("version_code").matches("\\d+")) {
            reply = Reply.fail("版本号错误");
        } else {
            String host = request.getRequestUrl().host();
            int port = request.getRequestUrl().port();
            reply = Reply.ok()
                    .put("version_code", state.main.version_code)
                    .put("url", "http://" + host + ":" + port + APK_PATH);
        }
        return Commands.json(reply);
    }

    static MockResponse apk(PlatformState state, RecordedRequest request) {
        if (state.main.apk_size <= 0) {
            return new MockResponse().setResponseCode(404).setBody("no release file");
        }
        byte[] bytes = new byte[state.main.apk_size];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 31 + (i >> 8));
        }
        return new MockResponse()
                .setHeader("Content-Type", "application/vnd.android.package-archive")
                .setBody(new Buffer().write(bytes));
    }
}
