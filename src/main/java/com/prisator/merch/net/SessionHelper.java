/*
 * Handles session-level server codes. The code "W1" sends the user to LoginActivity and clears the
 * stored login, while any other code, null or empty, does nothing.
 */
package com.prisator.merch.net;

import android.content.Intent;
import android.text.TextUtils;

import com.prisator.merch.application.PrisaTorApplication;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.ui.login.LoginActivity;

/**
 * 描述  : 会话
 */
public class SessionHelper {
    /**
     * 验证 errcode,
     * @param msg json 解析出的提示信息
     * @param code json 解析出的错误码
     * */
    public static void checkErrorCode(String msg, String code) {
        if (!TextUtils.isEmpty(code)) {
            if("W1".equals(code)){
                //W1 跳回登录界面,清空session
                redirectToLogin();
            }
        }
    }

    /**
     * 跳转去登录界面
     */
    public static void redirectToLogin() {
        //跳登录
        Intent intent = new Intent(PrisaTorApplication.getAppContext(), LoginActivity.class);
        // CLEAR_TASK with NEW_TASK removes the existing back stack so Back cannot return to
        // earlier screens, and NEW_TASK is also required to start an Activity from the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        PrisaTorApplication.getAppContext().startActivity(intent);
        UserSession.getInstance().clearLogin();
    }
}
