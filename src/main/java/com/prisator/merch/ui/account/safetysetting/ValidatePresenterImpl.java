/*
 * Resets the withdrawal password after an identity check instead of an SMS code. validateIdentity
 * sends the legal name and certificate number and calls onIdentityValidated on success.
 * changeWithdrawPassword then sends the encrypted new password with validate_type "2". Both
 * requests run through one CompositeSubscription that unsubscribe clears, and every reply path
 * hides the loading indicator.
 */
package com.prisator.merch.ui.account.safetysetting;

import android.content.Context;

import com.prisator.merch.bean.BResponse;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.util.MessageUtils;
import com.prisator.merch.util.PreferenceUtils;
import com.rsa.CryptoUtil;

import java.util.HashMap;
import java.util.Map;

public class ValidatePresenterImpl implements WithdrawPwdResetContract.ValidatePresenter {

    private Context context;
    private WithdrawPwdResetContract.ValidateView view;

    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public ValidatePresenterImpl(Context context, WithdrawPwdResetContract.ValidateView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * realName and identifyCode go out as given under legal_man and legal_cert_no; nothing from
     * the reply is kept, so success only moves the view on.
     */
    @Override
    public void validateIdentity(String realName, String identifyCode) {
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("is_dispatch", "0");
        map.put("service_name", ServerConfig.frontServerName);
        map.put("command_id", "validateIdentity");
        map.put("merch_no", UserSession.getInstance().getMerchNo());

        map.put("legal_man", realName);
        map.put("legal_cert_no", identifyCode);

        subscriptions.add(ApiClient.getInstance().request(map).subscribe(new ResponseCallback<BResponse>() {
            @Override
            public void onSuccess(BResponse bResponse) {
                view.hideLoading();

                MessageUtils.showAppMessage("\u9a8c\u8bc1\u6210\u529f\uff0c\u4e0b\u4e00\u6b65");
                view.onIdentityValidated();
            }

            @Override
            public void onFailure(String message, String code) {
                view.hideLoading();

                MessageUtils.showAppMessage(message);
            }
        }));
    }

    @Override
    public void changeWithdrawPassword(String password) {
        view.showLoading();
        // Same suffix-and-encrypt step as the other password requests: password plus the stored
        // KEY_RAND_10 value, encrypted with the stored KEY_RSA key.
        String content_new = password + PreferenceUtils.getString("KEY_RAND_10", "");
        String encryptMes_new = CryptoUtil.encrypt(content_new, (PreferenceUtils.getString("KEY_RSA", "")));

        Map<String, String> map = new HashMap<>();
        map.put("is_dispatch", "1");
        map.put("service_name", ServerConfig.accountServerName);
        map.put("command_id", "updWithdrawPwdRpc");

        map.put("merch_no", UserSession.getInstance().getUsername());
        map.put("new_password", encryptMes_new);
        // "2" sets this request apart from the "0" and "1" sent to updWithdrawPwdRpc by the
        // old-password and SMS paths; like the SMS path it sends no old_password.
        map.put("validate_type", "2");

        subscriptions.add(ApiClient.getInstance().request(map).subscribe(new ResponseCallback<BResponse>() {
            @Override
            public void onSuccess(BResponse bResponse) {
                view.hideLoading();

                MessageUtils.showAppMessage("\u63d0\u73b0\u5bc6\u7801\u4fee\u6539\u6210\u529f");
                view.onPasswordReset();
            }

            @Override
            public void onFailure(String message, String code) {
                view.hideLoading();

                MessageUtils.showAppMessage(message);
            }
        }));
    }

    /**
     * Clearing cancels any pending request so no callback reaches the view after it, and the
     * composite can still take new requests.
     */
    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }
}
