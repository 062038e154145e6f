package com.prisator.merch.stub;

/**
 * Part of the merchant-platform stand-in: safety settings (login password, withdraw password,
 * bound mobile, identity check, logout). The SMS code for the bound mobile is LoginCommands'
 * messageCode/validateMsgCode with merch_no. Login passwords arrive as RSA(md5(password) + num),
 * withdraw passwords as RSA(password + num); the old login password comes in plain text.
 */
public final class SafetyCommands {

    private SafetyCommands() {
    }

    static void register(Commands c) {
        c.add("modifyPwdRpc", SafetyCommands::modifyPwd);
        c.add("updWithdrawPwdRpc", SafetyCommands::updWithdrawPwd);
        c.add("validateIdentity", SafetyCommands::validateIdentity);
        c.add("resetMobileRpc", SafetyCommands::resetMobile);
        c.add("logout", SafetyCommands::logout);
    }

    static Reply modifyPwd(Call call) {
        PlatformState.Merchant m = call.merchant;
        String old = call.param("old_pwd");
        if (old == null || !m.passwordIs(old)) {
            return Reply.fail("原密码错误");
        }
        String md5 = call.rsaValue("new_pwd");
        if (md5 == null || !md5.matches("[0-9a-f]{32}")) {
            return Reply.fail("密码格式错误");
        }
        m.password_md5 = md5;
        return Reply.ok();
    }

    /**
     * validate_type 0: with the old password; 1: after the bound mobile's SMS code was checked;
     * 2: after validateIdentity. A check is used up by the change it allows.
     */
    static Reply updWithdrawPwd(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return Reply.fail("商户号错误");
        }
        String type = String.valueOf(call.param("validate_type"));
        if ("0".equals(type)) {
            String old = call.rsaValue("old_password");
            if (old == null || !old.equals(m.withdrawPwd)) {
                return Reply.fail("原提现密码错误");
            }
        } else if ("1".equals(type)) {
            if (!call.state.verifiedMobiles.contains(m.mobile)) {
                return Reply.fail("请先验证手机号");
            }
        } else if ("2".equals(type)) {
            if (!call.state.verifiedIdentities.contains(m.merch_no)) {
                return Reply.fail("请先验证身份");
            }
        } else {
            return Reply.fail("验证方式错误");
        }
        String password = call.rsaValue("new_password");
        if (password == null || password.isEmpty()) {
            return Reply.fail("提现密码格式错误");
        }
        if ("1".equals(type)) {
            call.state.verifiedMobiles.remove(m.mobile);
        } else if ("2".equals(type)) {
            call.state.verifiedIdentities.remove(m.merch_no);
        }
        m.withdrawPwd = password;
        return Reply.ok();
    }

    static Reply validateIdentity(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return Reply.fail("商户号错误");
        }
        String name = call.param("legal_man");
        String certNo = call.param("legal_cert_no");
        if (name == null || certNo == null || !name.trim().equals(m.legal_man) || !certNo.equalsIgnoreCase(m.legal_cert_no)) {
            return Reply.fail("姓名或身份证号不符");
        }
        call.state.verifiedIdentities.add(m.merch_no);
        return Reply.ok();
    }

    /** The new mobile replaces the bound one once the bound one's SMS code was checked. */
    static Reply resetMobile(Call call) {
        PlatformState.Merchant m = call.merchant;
        String mobile = call.param("newMobile");
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
            return Reply.fail("手机号不合法");
        }
        if (!call.state.verifiedMobiles.remove(m.mobile)) {
            return Reply.fail("请先验证手机号");
        }
        m.mobile = mobile;
        return Reply.ok();
    }

    static Reply logout(Call call) {
        call.state.tokens.remove(call.param("token"));
        return Reply.ok();
    }
}
