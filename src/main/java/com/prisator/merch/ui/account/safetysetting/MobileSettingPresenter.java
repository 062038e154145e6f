/*
 * Changes the bound mobile number over two rounds of SMS codes. sendVerifyCode and verifyCode
 * check the current number, then after showSecondStep the same send is used for the new number.
 * validateCodeAndResetPhone checks that number's code before resetMobile applies it. Every request
 * is a string map for ApiClient, added to one CompositeSubscription that unsubscribe clears. Each
 * request shows the loading indicator and each end path hides it, except that a successful
 * validation leaves it up for resetMobile.
 */
package com.prisator.merch.ui.account.safetysetting;

import android.content.Context;
import android.os.CountDownTimer;

import com.prisator.merch.bean.BResponse;
import com.prisator.merch.bean.MsgCodeBean;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.util.MessageUtils;
import com.prisator.merch.util.PreferenceUtils;
import com.rsa.CryptoUtil;

import java.util.HashMap;
import java.util.Map;

public class MobileSettingPresenter implements MobileContract.MobilePresenter {

    private Context context;
    private MobileContract.MobileView view;

    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public MobileSettingPresenter(Context context, MobileContract.MobileView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void sendVerifyCode(String mobile, CountDownTimer timer) {
        requestMsgCode(mobile, timer);
    }

    /**
     * The timer is started right after the request is subscribed, not on reply, so the countdown
     * runs while waiting; a failed send cancels it.
     */
    private void requestMsgCode(String mobile, final CountDownTimer timer) {
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("is_dispatch", "0");
        map.put("service_name", ServerConfig.frontServerName);
        map.put("command_id", "messageCode");
        map.put("merch_no", UserSession.getInstance().getMerchNo());
        // The code goes to the number passed in (the bound one, then the new one), encrypted as
        // the login area sends it.
        map.put("mobile", CryptoUtil.encrypt(mobile + PreferenceUtils.getString("KEY_RAND_10", ""), PreferenceUtils.getString("KEY_RSA", "")));
        // The callback's success method is onSuccess; the map keys and command_id values must match
        // what the server expects for this command.
        subscriptions.add(ApiClient.getInstance().request(map).subscribe(new ResponseCallback<MsgCodeBean>() {
            // The msg token from the reply is kept in UserSession; this class itself never reads
            // it back.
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
     * Checks the code sent to the currently bound number; unlike validateCodeAndResetPhone it
     * sends no mobile field, and success moves the view to the second step without changing
     * anything.
     */
    @Override
    public void verifyCode(String msgCode) {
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
                view.showSecondStep();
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
        // Clear cancels every request still pending, so none of their callbacks touch the view
        // afterwards, while the composite stays usable.
        subscriptions.clear();
    }

    /**
     * newMobile is final because the success callback hands it to resetMobile; a wrong code stops
     * here with the server message and the number is left as it was.
     */
    @Override
    public void validateCodeAndResetPhone(final String newMobile, String msgCode) {
        view.showLoading();
        //先校验验证码，再调用修改手机号码
        Map<String, String> map = new HashMap<>();
        map.put("is_dispatch", "0");
        map.put("service_name", ServerConfig.frontServerName);
        map.put("command_id", "validateMsgCode");
        map.put("msg_code", msgCode);
        map.put("merch_no", UserSession.getInstance().getMerchNo());
        // The code checked is the one sent to the new number.
        map.put("mobile", CryptoUtil.encrypt(newMobile + PreferenceUtils.getString("KEY_RAND_10", ""), PreferenceUtils.getString("KEY_RSA", "")));
        subscriptions.add(ApiClient.getInstance().request(map).subscribe(new ResponseCallback<BResponse>() {
            @Override
            public void onSuccess(BResponse bResponse) {

                resetMobile(newMobile);
            }

            @Override
            public void onFailure(String message, String code) {
                view.hideLoading();

                MessageUtils.showAppMessage(message);
            }
        }));
    }

    /**
     * Goes through a different service with is_dispatch "1" and sends no merch_no, unlike the
     * validation step. On success it calls close on the view.
     */
    private void resetMobile(final String newMobile){
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("is_dispatch", "1");
        map.put("service_name", ServerConfig.userServerName);
        map.put("command_id", "resetMobileRpc");
        // Here the new number is sent in plain form under newMobile, while the validation step
        // sent it encrypted under mobile.
        map.put("newMobile", newMobile);
        subscriptions.add(ApiClient.getInstance().request(map).subscribe(new ResponseCallback<BResponse>() {
            @Override
            public void onSuccess(BResponse bResponse) {
                view.hideLoading();

                MessageUtils.showAppMessage("\u624b\u673a\u53f7\u4fee\u6539\u6210\u529f");
                // close runs only after the server accepts the new number; a failure keeps the
                // screen open with the message.
                view.close();
            }

            @Override
            public void onFailure(String message, String code) {
                view.hideLoading();

                MessageUtils.showAppMessage(message);
            }
        }));
    }
}
