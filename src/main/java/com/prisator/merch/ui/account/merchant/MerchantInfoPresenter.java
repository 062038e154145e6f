/*
 * Loads the current merchant's profile and passes the result to the view. Each load shows the
 * loading state and sends a request built from a fixed command id and the session's merchant
 * number. The reply goes to showMerchInfo, or on failure to a message and showError. Request
 * subscriptions are collected in one composite that unsubscribe clears.
 */
package com.prisator.merch.ui.account.merchant;

import android.content.Context;

import com.prisator.merch.bean.MerchInfoResponse;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.util.MessageUtils;

import java.util.HashMap;
import java.util.Map;

public class MerchantInfoPresenter implements MerchantInfoContract.Presenter {

    /**
     * Holds the subscription of each request so unsubscribe can cancel all in-flight loads
     * together.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    private Context context;

    private MerchantInfoContract.View view;

    public MerchantInfoPresenter(Context context , MerchantInfoContract.View view) {
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.context = context;
        this.view = view;
    }

    @Override
    public void unsubscribe() {
        // clear cancels the subscriptions but keeps the composite open, so a load started
        // afterwards is still tracked.
        subscriptions.clear();
    }

    @Override
    public void loadMerchInfo() {
        requestMerchInfo();
    }

    private void requestMerchInfo() {
        // Loading is shown before the request is built. Both callbacks below hide it again.
        view.showLoading();
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("is_dispatch", "1");
        mapParam.put("service_name", ServerConfig.merchServerName);
        // Same request shape as the fee query, but this command_id asks for the merchant profile.
        // merch_no is read from the session at call time.
        mapParam.put("command_id", "queryMerchInfoRpc");
        mapParam.put("merch_no", UserSession.getInstance().getMerchNo());

        subscriptions.add(ApiClient.getInstance().request(mapParam).subscribe(new ResponseCallback<MerchInfoResponse>() {
            @Override
            public void onSuccess(MerchInfoResponse response) {
                view.hideLoading();
                view.showMerchInfo(response);
            }

            @Override
            public void onFailure(String errorMsg, String errorCode) {
                view.hideLoading();
                MessageUtils.showAppMessage(errorMsg);
                view.showError();
            }
        }));
    }
}
