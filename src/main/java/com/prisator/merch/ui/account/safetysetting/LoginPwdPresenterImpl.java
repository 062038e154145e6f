/*
 * Runs the login-password change for its view: it shows a loading state, builds one dispatch
 * request, sends it, and reports the outcome back through the view. The new password is
 * MD5-hashed, joined with a value read from preferences, and then encrypted by CryptoUtil with a
 * key that is also read from preferences. The old password goes into the request exactly as passed
 * in. On success the session's username and phone are blanked before the view is sent to login; on
 * failure the server message is shown. Every request is held in a shared composite subscription
 * that unsubscribe clears.
 */
package com.prisator.merch.ui.account.safetysetting;

import android.content.Context;

import com.prisator.merch.bean.BResponse;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.util.Md5Utils;
import com.prisator.merch.util.MessageUtils;
import com.prisator.merch.util.PreferenceUtils;
import com.rsa.CryptoUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginPwdPresenterImpl implements ModifyLoginPwdContract.LoginPwdPresenter {
    private Context context;
    private ModifyLoginPwdContract.LoginPwdView view;
    /**
     * Collects each request's subscription so unsubscribe can cancel all of them at once; a
     * cancelled request no longer reaches the view.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public LoginPwdPresenterImpl(Context context, ModifyLoginPwdContract.LoginPwdView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void modifyPassword(String oldPassword, String newPassword) {
        view.showLoading();
        // The order matters: hash first, then append the stored value, then encrypt that whole
        // string, so the server receives only the encrypted form of the new password.
        newPassword = CryptoUtil.encrypt(Md5Utils.md5Text(newPassword) + PreferenceUtils.getString("KEY_RAND_10", ""), PreferenceUtils.getString("KEY_RSA", ""));
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("is_dispatch", "1");
        paramsMap.put("service_name", ServerConfig.userServerName);
        paramsMap.put("command_id", "modifyPwdRpc");
        paramsMap.put("old_pwd", oldPassword);
        paramsMap.put("new_pwd", newPassword);

        subscriptions.add(ApiClient.getInstance().request(paramsMap)
                .subscribe(new ResponseCallback<BResponse>() {
                    @Override
                    public void onSuccess(BResponse result) {
                        // Both callbacks hide the loading state before anything else, so the view
                        // never stays stuck in loading whichever way the request ends.
                        view.hideLoading();
                        MessageUtils.showAppMessage("密码修改成功");
                        // Blanking the name and phone before navigating means the session no
                        // longer holds the old account's identity once the user must log in again.
                        UserSession.getInstance().setUsername("");
                        UserSession.getInstance().setPhone("");
                        view.navigateToLogin();
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.hideLoading();
                        MessageUtils.showAppMessage(msg);
                    }
                }));
    }

    @Override
    public void unsubscribe() {
        // clear() unsubscribes the held requests but leaves the composite usable, so this
        // presenter can still send new requests afterwards.
        subscriptions.clear();
    }
}
