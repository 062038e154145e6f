/*
 * Resets the withdrawal password without the old one, after an SMS check. sendMsgCode requests a
 * code and starts the caller's countdown, and validateMsgCode checks it and moves the view on with
 * onNextStep. changeWithdrawPassword then sends the encrypted new password with validate_type "1".
 * All requests share one CompositeSubscription that unsubscribe clears, and each reply path hides
 * the loading indicator it showed.
 */
package com.prisator.merch.ui.account.safetysetting;

import android.content.Context;
import android.os.CountDownTimer;

import com.prisator.merch.bean.BResponse;
import com.prisator.merch.bean.MsgCodeBean;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.util.MessageUtils;
import com.prisator.merch.util.PreferenceUtils;
import com.rsa.CryptoUtil;

import java.util.HashMap;
import java.util.Map;

public class ResetWithdrawPwdPresenterImpl implements ResetWithdrawPwdContract.ResetWithdrawPwdPresenter {

    private Context context;
    private ResetWithdrawPwdContract.ResetWithdrawPwdView view;

    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public ResetWithdrawPwdPresenterImpl(Context context, ResetWithdrawPwdContract.ResetWithdrawPwdView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void sendMsgCode(String mobile, CountDownTimer timer) {
        requestMsgCode(mobile, timer);
    }

    /**
     * Starts the timer as soon as the request is subscribed, so the countdown runs during the
     * wait; here only a failed send cancels it.
     */
    private void requestMsgCode(String mobile, final CountDownTimer timer) {
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("is_dispatch", "0");
        map.put("service_name", ServerConfig.frontServerName);
        map.put("command_id", "messageCode");
        map.put("merch_no", UserSession.getInstance().getMerchNo());
        subscriptions.add(ApiClient.getInstance().request(map).subscribe(new ResponseCallback<MsgCodeBean>() {
            @Override
            public void onSuccess(MsgCodeBean bean) {
                view.hideLoading();

                //缓存消息验证码口令
                UserSession.getInstance().setMsgToken(bean.getMsgToken());

                MessageUtils.showAppMessage("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001");
            }

            @Override
            public void onFailure(String message, String code) {
                view.hideLoading();
                timer.cancel();

                MessageUtils.showAppMessage(message);
            }
        }));

        //计时开始
        timer.start();
    }

    /**
     * Success only shows a message and calls onNextStep, and no state is kept here; a failure only
     * shows the server message.
     */
    @Override
    public void validateMsgCode(String msgCode) {
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("is_dispatch", "0");
        map.put("service_name", ServerConfig.frontServerName);
        map.put("command_id", "validateMsgCode");
        map.put("msg_code", msgCode);
        map.put("merch_no", UserSession.getInstance().getMerchNo());
        subscriptions.add(ApiClient.getInstance().request(map).subscribe(new ResponseCallback<BResponse>() {
            @Override
            public void onSuccess(BResponse bResponse) {
                view.hideLoading();

                MessageUtils.showAppMessage("\u9a8c\u8bc1\u6210\u529f\uff0c\u4e0b\u4e00\u6b65");
                view.onNextStep();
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
        // The password is suffixed with the stored KEY_RAND_10 value and the whole string
        // encrypted with the stored KEY_RSA key, the same scheme the other password and mobile
        // requests in this package use.
        String content_new = password + PreferenceUtils.getString("KEY_RAND_10", "");
        String encryptMes_new = CryptoUtil.encrypt(content_new, (PreferenceUtils.getString("KEY_RSA", "")));

        Map<String, String> map = new HashMap<>();
        map.put("is_dispatch", "1");
        map.put("service_name", ServerConfig.accountServerName);
        map.put("command_id", "updWithdrawPwdRpc");

        map.put("merch_no", UserSession.getInstance().getUsername());
        map.put("new_password", encryptMes_new);
        // updWithdrawPwdRpc is also sent from WithdrawPwdPresenterImpl with "0" plus an old
        // password, and from ValidatePresenterImpl with "2"; here it is "1" and no old_password is
        // sent.
        map.put("validate_type", "1");

        subscriptions.add(ApiClient.getInstance().request(map).subscribe(new ResponseCallback<BResponse>() {
            @Override
            public void onSuccess(BResponse bResponse) {
                view.hideLoading();

                MessageUtils.showAppMessage("\u63d0\u73b0\u5bc6\u7801\u4fee\u6539\u6210\u529f");
                // The view is told only after the server accepts the change; a failure only shows
                // the server message.
                view.onPasswordReset();
            }

            @Override
            public void onFailure(String message, String code) {
                view.hideLoading();

                MessageUtils.showAppMessage(message);
            }
        }));
    }

    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }
}
