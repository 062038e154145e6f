/*
 * Changes the withdrawal password in one request that carries both old and new passwords, each
 * encrypted the same way, with validate_type "0" and the merchant number from UserSession. Success
 * shows a message and calls onPasswordChanged, failure shows the server's message, and both hide
 * the loading indicator first.
 */
package com.prisator.merch.ui.account.safetysetting;

import android.content.Context;

import com.prisator.merch.bean.BResponse;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.util.MessageUtils;
import com.prisator.merch.util.PreferenceUtils;
import com.rsa.CryptoUtil;

import java.util.HashMap;
import java.util.Map;

public class WithdrawPwdPresenterImpl implements WithdrawPwdContract.WithdrawPwdPresenter {

    private Context context;
    private WithdrawPwdContract.WithdrawPwdView view;

    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public WithdrawPwdPresenterImpl(Context context, WithdrawPwdContract.WithdrawPwdView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void changeWithdrawPassword(String oldPwd, String newPwd) {
        view.showLoading();

        // Each password is suffixed with the stored KEY_RAND_10 value before encryption with the
        // stored KEY_RSA key; the preferences are read afresh for each of the two strings.
        String content_old = oldPwd + PreferenceUtils.getString("KEY_RAND_10", "");
        String encryptMes_old = CryptoUtil.encrypt(content_old, (PreferenceUtils.getString("KEY_RSA", "")));

        String content_new = newPwd + PreferenceUtils.getString("KEY_RAND_10", "");
        String encryptMes_new = CryptoUtil.encrypt(content_new, (PreferenceUtils.getString("KEY_RSA", "")));

        Map<String, String> map = new HashMap<>();
        map.put("is_dispatch", "1");
        map.put("service_name", ServerConfig.accountServerName);
        map.put("command_id", "updWithdrawPwdRpc");
        map.put("merch_no", UserSession.getInstance().getMerchNo());

        map.put("old_password", encryptMes_old);
        map.put("new_password", encryptMes_new);
        // "0" is the value sent together with an old_password; the reset paths in
        // ResetWithdrawPwdPresenterImpl and ValidatePresenterImpl send "1" and "2" without one.
        map.put("validate_type", "0");

        subscriptions.add(ApiClient.getInstance().request(map).subscribe(new ResponseCallback<BResponse>() {
            @Override
            public void onSuccess(BResponse bResponse) {
                view.hideLoading();

                MessageUtils.showAppMessage("\u63d0\u73b0\u5bc6\u7801\u4fee\u6539\u6210\u529f");
                view.onPasswordChanged();
            }

            @Override
            public void onFailure(String message, String code) {
                view.hideLoading();

                MessageUtils.showAppMessage(message);
            }
        }));
    }

    /**
     * Clearing drops a pending request's callbacks, so onPasswordChanged is not called after
     * unsubscribe.
     */
    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }
}
