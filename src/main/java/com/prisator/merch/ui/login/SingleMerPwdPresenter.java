/*
 * Sends a new password for a merchant through the forgetPwdRpc command. setPassword shows the
 * loading state, builds the request around the encrypted password and the phone held in the
 * session, and subscribes. On success it blanks the stored user name and phone and calls
 * onPasswordSet. On failure it shows the server's message. The loading state is hidden first in
 * both cases.
 */
package com.prisator.merch.ui.login;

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

import rx.subscriptions.CompositeSubscription;

public class SingleMerPwdPresenter implements SingleMerPwdContract.Presenter {

    private Context context;

    private SingleMerPwdContract.View view;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    public SingleMerPwdPresenter(Context context, SingleMerPwdContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void setPassword(String merchantNo, String newPwd) {
        view.showLoading();

        // The new password is hashed with Md5Utils and joined with the value saved under
        // KEY_RAND_10. The result is encrypted by CryptoUtil with the key saved under KEY_RSA.
        // Both saved values are read from preferences at call time.
        String md5Pwd = Md5Utils.md5Text(newPwd);
        String rand10 = PreferenceUtils.getString("KEY_RAND_10", "");
        String rsaKey = PreferenceUtils.getString("KEY_RSA", "");
        String strPassword = CryptoUtil.encrypt(md5Pwd + rand10, rsaKey);

        Map<String, String> map = new HashMap<>();
        map.put("is_dispatch", "1");
        map.put("service_name", ServerConfig.userServerName);
        map.put("command_id", "forgetPwdRpc");
        map.put("merch_no", merchantNo);
        // The phone comes from the session, so it has to be set before this call; it is blanked
        // again on success.
        map.put("mobile", UserSession.getInstance().getPhone());
        map.put("user_pwd", strPassword);
        map.put("is_ignore_login", "1");
        // The subscription is added to the container, so the request is tied to this presenter.
        subscriptions.add(ApiClient.getInstance().request(map)
                .subscribe(new ResponseCallback<BResponse>() {
                    @Override
                    public void onSuccess(BResponse response) {
                        view.hideLoading();
                        MessageUtils.showAppMessage("密码修改成功");
                        // The user name and phone are blanked before onPasswordSet runs.
                        UserSession.getInstance().setUsername("");
                        UserSession.getInstance().setPhone("");
                        view.onPasswordSet();
                    }

                    @Override
                    public void onFailure(String rspMsg, String rspCode) {
                        view.hideLoading();
                        // The server's message is shown as it is, and the view is not told of the
                        // failure beyond hideLoading.
                        MessageUtils.showAppMessage(rspMsg);
                    }
                }));
    }

    @Override
    public void unsubscribe() {

    }

}
