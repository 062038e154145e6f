package com.prisator.merch.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the merchant-platform stand-in: login, image code, SMS code and forgotten password.
 * Passwords arrive as RSA(md5(password) + num) and mobiles in the login area as RSA(mobile + num),
 * with the key and the number handed out by getRsa. The privacy policy (GET PRIVACY_PATH, no AES
 * layer) is a plain page.
 */
public final class LoginCommands {

    private LoginCommands() {
    }

    static void register(Commands c) {
        c.addOpen("getRsa", LoginCommands::getRsa);
        c.addOpen("login", LoginCommands::login);
        c.addOpen("getImgCode", LoginCommands::getImgCode);
        c.addOpen("messageCode", LoginCommands::messageCode);
        c.addOpen("validateMsgCode", LoginCommands::validateMsgCode);
        c.addOpen("getUserListByMobileRpc", LoginCommands::getUserListByMobile);
        c.addOpen("forgetPwdRpc", LoginCommands::forgetPwd);
        c.url(MerchantPlatform.PRIVACY_PATH, (state, request) -> Commands.page("隐私政策",
                "本应用收集的账户、设备与交易信息仅用于登录、收款、结算与账户安全。"));
    }

    /** The login data of a merchant, as login and tokenLogin answer it. */
    public static Reply loginAnswer(PlatformState.Merchant m, String token) {
        return Reply.ok()
                .put("login_name", m.login_name)
                .put("token", token)
                .put("user_name", m.user_name)
                .put("merch_name", m.merch_name)
                .put("mobile", m.mobile)
                .put("user_id", m.user_id)
                .put("customer_id", m.customer_id)
                .put("protocol_id", m.protocol_id)
                .put("plat_code", m.plat_code)
                .put("legal_man", m.legal_man)
                .put("legal_phone", m.mobile)
                .put("legal_cert_no", m.legal_cert_no)
                .put("unread_msg", unread(m))
                .put("login_err_count", 0);
    }

    private static int unread(PlatformState.Merchant m) {
        int n = 0;
        for (PlatformState.Message msg : m.messages) {
            if (!"1".equals(msg.read_status)) {
                n++;
            }
        }
        return n;
    }

    static Reply getRsa(Call call) {
        String num = Crypto.randomDigits(10);
        call.state.issuedNums.add(num);
        return Reply.ok().put("rsa", Crypto.publicKeyBase64(call.state.passwordKeys)).put("num", num);
    }

    static Reply login(Call call) {
        PlatformState.Merchant m = call.state.merchant(call.param("login_name") == null ? "" : call.param("login_name"));
        if (m == null) {
            return Reply.fail("账号或密码错误");
        }
        if (m.login_err_count > 0) {
            if (!call.has("img_code")) {
                return Reply.fail("请输入图片验证码").put("login_err_count", m.login_err_count);
            }
            String expected = call.state.imgCodes.remove(call.param("img_token") == null ? "" : call.param("img_token"));
            if (expected == null || !expected.equalsIgnoreCase(call.param("img_code").trim())) {
                return Reply.fail("图片验证码错误").put("login_err_count", m.login_err_count);
            }
        }
        String md5 = call.rsaValue("login_pwd");
        if (md5 == null || !md5.equals(m.password_md5)) {
            m.login_err_count++;
            return Reply.fail("账号或密码错误").put("login_err_count", m.login_err_count);
        }
        m.login_err_count = 0;
        return loginAnswer(m, call.state.issueToken(m));
    }

    static Reply getImgCode(Call call) {
        String code = Crypto.randomDigits(4);
        String imgToken = Crypto.randomKey(24);
        call.state.imgCodes.put(imgToken, code);
        return Reply.ok().put("png_base64", CaptchaImage.pngBase64(code)).put("img_token", imgToken);
    }

    /** The mobile a code is for: RSA mobile (login area) or the logged-in merchant's (merch_no). */
    private static String mobileOf(Call call) {
        if (call.has("mobile")) {
            String mobile = call.rsaValue("mobile");
            return mobile != null && mobile.matches("1\\d{10}") ? mobile : null;
        }
        PlatformState.Merchant m = call.ownMerchant();
        return m == null || !call.has("merch_no") ? null : m.mobile;
    }

    static Reply messageCode(Call call) {
        String mobile = mobileOf(call);
        if (mobile == null) {
            return call.has("merch_no") && call.merchant == null ? Reply.sessionInvalid() : Reply.fail("手机号不合法");
        }
        String code = Crypto.randomDigits(6);
        call.state.smsCodes.put(mobile, code);
        call.state.smsSent.add(new PlatformState.Sms(mobile, code));
        return Reply.ok().put("msg_token", Crypto.randomKey(24));
    }

    static Reply validateMsgCode(Call call) {
        String mobile = mobileOf(call);
        if (mobile == null) {
            return call.has("merch_no") && call.merchant == null ? Reply.sessionInvalid() : Reply.fail("手机号不合法");
        }
        String expected = call.state.smsCodes.get(mobile);
        if (expected == null || !expected.equals(call.param("msg_code"))) {
            return Reply.fail("验证码错误");
        }
        call.state.smsCodes.remove(mobile);
        call.state.verifiedMobiles.add(mobile);
        return Reply.ok();
    }

    static Reply getUserListByMobile(Call call) {
        String mobile = call.param("mobile");
        if (mobile == null || !call.state.verifiedMobiles.contains(mobile)) {
            return Reply.fail("请先验证手机号");
        }
        List<Map<String, String>> users = new ArrayList<>();
        for (PlatformState.Merchant m : call.state.merchantsWithMobile(mobile)) {
            Map<String, String> user = new LinkedHashMap<>();
            user.put("merch_no", m.merch_no);
            user.put("merch_name", m.merch_name);
            users.add(user);
        }
        return Reply.ok().put("users", users);
    }

    static Reply forgetPwd(Call call) {
        String mobile = call.param("mobile");
        PlatformState.Merchant m = call.state.merchant(call.param("merch_no") == null ? "" : call.param("merch_no"));
        if (mobile == null || !call.state.verifiedMobiles.contains(mobile)) {
            return Reply.fail("请先验证手机号");
        }
        if (m == null || !mobile.equals(m.mobile)) {
            return Reply.fail("商户与手机号不符");
        }
        String md5 = call.rsaValue("user_pwd");
        if (md5 == null || !md5.matches("[0-9a-f]{32}")) {
            return Reply.fail("密码格式错误");
        }
        m.password_md5 = md5;
        m.login_err_count = 0;
        call.state.verifiedMobiles.remove(mobile);
        return Reply.ok();
    }
}
