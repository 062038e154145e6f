/*
 * Runs a forgotten-password flow: send an SMS code to a phone, validate the code the user types,
 * then load the users tied to that phone. Each request goes through ApiClient as a parameter map,
 * and its subscription joins one CompositeSubscription so unsubscribe can cancel everything
 * pending. A KEY_RSA value and a KEY_RAND_10 value must be in preferences before the phone is
 * encrypted; they are fetched once and then reused. A successful send stores the message token and
 * phone in UserSession, and the final user lookup reads the phone from there.
 */
package com.prisator.merch.ui.login;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.prisator.merch.bean.BResponse;
import com.prisator.merch.bean.MsgCodeBean;
import com.prisator.merch.bean.RsaResponse;
import com.prisator.merch.bean.UsersBean;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.util.MessageUtils;
import com.prisator.merch.util.PhoneUtil;
import com.prisator.merch.util.PreferenceUtils;
import com.rsa.CryptoUtil;

import java.util.HashMap;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class ForgetPwdPresenter implements ForgetPwdContract.Presenter {

    private Context context;

    private ForgetPwdContract.View view;

    /**
     * Collects every request this presenter starts; clearing it cancels them but leaves it usable
     * for later requests.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public ForgetPwdPresenter(Context context, ForgetPwdContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void requestVerifyCode(String phone, CountDownTimer timer) {
        getRsaThenSendCode(phone, timer);
    }

    /**
     * When both cached values are non-empty the code is sent at once; otherwise getRsa runs first
     * and the send waits for its success. A getRsa failure shows the server message, and no code
     * is sent and no timer started. The phone is only validated inside sendCodeWithRsa, so an
     * empty cache triggers getRsa even for a bad phone.
     */
    private void getRsaThenSendCode(final String phone, final CountDownTimer timer) {
        String rsa = PreferenceUtils.getString("KEY_RSA", null);
        String rand10 = PreferenceUtils.getString("KEY_RAND_10", null);
        if (!TextUtils.isEmpty(rsa) && !TextUtils.isEmpty(rand10)) {
            sendCodeWithRsa(phone, timer);
            return;
        }

        view.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("is_dispatch", "0");
        map.put("service_name", ServerConfig.frontServerName);
        map.put("command_id", "getRsa");
        subscriptions.add(ApiClient.getInstance().request(map)
                .subscribe(new ResponseCallback<RsaResponse>() {
                    @Override
                    public void onSuccess(RsaResponse response) {
                        // Both values are stored before sendCodeWithRsa, which reads them back
                        // from preferences, not from this response.
                        PreferenceUtils.putString("KEY_RSA", response.getRsa());
                        PreferenceUtils.putString("KEY_RAND_10", response.getNum());
                        view.hideLoading();
                        sendCodeWithRsa(phone,timer);
                    }

                    @Override
                    public void onFailure(String rspMsg, String rspCode) {
                        view.hideLoading();
                        MessageUtils.showAppMessage(rspMsg);
                    }
                }));
    }

    /**
     * An invalid phone only shows a prompt: no request is made and the timer is not started.
     */
    private void sendCodeWithRsa(String phone, final CountDownTimer timer) {
        if (isPhoneValid(phone)) {
            view.showLoading();
            String rand10 = PreferenceUtils.getString("KEY_RAND_10", "");
            String rsaKey = PreferenceUtils.getString("KEY_RSA", "");
            // The phone text has the KEY_RAND_10 value appended and the result is encrypted with
            // the KEY_RSA value; a missing entry falls back to an empty string.
            String strMobile = CryptoUtil.encrypt(phone + rand10, rsaKey);

            Map<String, String> map = new HashMap<>();
            map.put("is_dispatch", "0");
            map.put("service_name", ServerConfig.frontServerName);
            map.put("command_id", "messageCode");
            map.put("mobile", strMobile);
            subscriptions.add(ApiClient.getInstance().request(map)
                    .subscribe(new ResponseCallback<MsgCodeBean>() {
                        @Override
                        public void onSuccess(MsgCodeBean response) {
                            view.hideLoading();
                            // fetchUsersByMobile later uses this saved phone, not the phone passed
                            // to verifyAndQueryUsers.
                            UserSession.getInstance().setMsgToken(response.getMsgToken());
                            UserSession.getInstance().setPhone(phone);
                            MessageUtils.showAppMessage("验证码已发送");
                        }

                        @Override
                        public void onFailure(String rspMsg, String rspCode) {
                            view.hideLoading();
                            // Cancels the countdown that was started when the request went out,
                            // since no code was sent.
                            timer.cancel();
                            MessageUtils.showAppMessage(rspMsg);
                        }
                    }));
            // The countdown starts as soon as the request is subscribed, without waiting for the
            // reply.
            timer.start();
        }
    }

    /**
     * Checks the phone, then the code, each with its own prompt; only if both pass is
     * validateMsgCode sent with the raw code and the encrypted phone. It does not fetch the key
     * values, so it depends on an earlier send having cached them.
     */
    @Override
    public void verifyAndQueryUsers(String phone, String msgCode) {
        if (isPhoneValid(phone) && isCodeValid(msgCode)) {
            view.showLoading();
            String rand10 = PreferenceUtils.getString("KEY_RAND_10", "");
            String rsaKey = PreferenceUtils.getString("KEY_RSA", "");
            String strMobile = CryptoUtil.encrypt(phone + rand10, rsaKey);

            Map<String, String> map = new HashMap<>();
            map.put("is_dispatch", "0");
            map.put("service_name", ServerConfig.frontServerName);
            map.put("command_id", "validateMsgCode");
            map.put("msg_code", msgCode);
            map.put("mobile", strMobile);
            subscriptions.add(ApiClient.getInstance().request(map)
                    .subscribe(new ResponseCallback<BResponse>() {
                        @Override
                        public void onSuccess(BResponse response) {
                            // Loading stays visible here; fetchUsersByMobile shows it again and
                            // hides it when its own request ends.
                            MessageUtils.showAppMessage("验证成功，下一步");
                            fetchUsersByMobile();
                        }

                        @Override
                        public void onFailure(String rspMsg, String rspCode) {
                            view.hideLoading();
                            MessageUtils.showAppMessage(rspMsg);
                        }
                    }));
        }
    }

    /**
     * Sends the phone saved in UserSession unencrypted to the user service, with is_dispatch and
     * is_ignore_login set to 1, and passes the result to the view.
     */
    private void fetchUsersByMobile() {
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("is_dispatch", "1");
        map.put("service_name", ServerConfig.userServerName);
        map.put("command_id", "getUserListByMobileRpc");
        map.put("is_ignore_login", "1");
        map.put("mobile",UserSession.getInstance().getPhone());
        subscriptions.add(ApiClient.getInstance().request(map)
                .subscribe(new ResponseCallback<UsersBean>() {
                    @Override
                    public void onSuccess(UsersBean response) {
                        view.hideLoading();
                        view.onUsersLoaded(response);
                    }

                    @Override
                    public void onFailure(String rspMsg, String rspCode) {
                        view.hideLoading();
                        MessageUtils.showAppMessage(rspMsg);
                    }
                }));
    }

    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }

    /**
     * Whitespace-only input fails: "  " trims to length 0. The code is sent untrimmed.
     */
    private boolean isCodeValid(String code) {
        if (code != null && code.trim().length() > 0) {
            return true;
        } else {
            MessageUtils.showAppMessage("请输入验证码");
            return false;
        }
    }

    /**
     * Null or blank input gets one prompt; otherwise PhoneUtil.isValidPhone judges the untrimmed
     * string, and failure gets a different prompt.
     */
    private boolean isPhoneValid(String phone) {
        if (phone != null && phone.trim().length() > 0) {
            if (PhoneUtil.isValidPhone(phone)) {
                return true;
            } else {
                MessageUtils.showAppMessage("手机号不合法");
                return false;
            }
        } else {
            MessageUtils.showAppMessage("请输入手机号");
            return false;
        }
    }

}
