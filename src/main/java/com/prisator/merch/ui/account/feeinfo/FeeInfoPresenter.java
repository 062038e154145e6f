/*
 * Fetches the current merchant's fee rates and passes the result to the view. A load shows the
 * loading state and sends one request with a fixed command id and the session's merchant number.
 * The reply then goes to the view through showFeeInfo, or through a message and showError on
 * failure. Every request's subscription is kept in one composite, so unsubscribe can cancel all
 * outstanding requests at once.
 */
package com.prisator.merch.ui.account.feeinfo;

import android.support.annotation.NonNull;

import com.prisator.merch.bean.FeeInfoResponse;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.util.MessageUtils;

import java.util.HashMap;
import java.util.Map;

public class FeeInfoPresenter implements FeeInfoContract.Presenter {

    private FeeInfoContract.View view;

    /**
     * Holds each request's subscription. CompositeSubscription.clear unsubscribes them but leaves
     * the composite usable, so loads that start after unsubscribe are still tracked.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    public FeeInfoPresenter(@NonNull FeeInfoContract.View view) {
        this.view = view;
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void unsubscribe() {
        // After this call, cancelled requests no longer deliver onSuccess or onFailure, and so do
        // not touch the view.
        subscriptions.clear();
    }

    private void requestFeeInfo() {
        view.showLoading();
        Map<String, String> mapParam = new HashMap<>();
        // The request is a flat string map. command_id picks the fee-rate query and merch_no comes
        // from the logged-in session at the moment of the call.
        mapParam.put("is_dispatch", "1");
        mapParam.put("service_name", ServerConfig.merchServerName);
        mapParam.put("command_id", "queryMerchFateInfoRpc");
        mapParam.put("merch_no", UserSession.getInstance().getMerchNo());

        // hideLoading is called in both branches, so the loading state set above is always cleared
        // once a reply is delivered.
        subscriptions.add(ApiClient.getInstance().request(mapParam).subscribe(new ResponseCallback<FeeInfoResponse>() {
            @Override
            public void onSuccess(FeeInfoResponse response) {
                view.hideLoading();
                view.showFeeInfo(response);
            }

            @Override
            public void onFailure(String errorMsg, String errorCode) {
                view.hideLoading();
                MessageUtils.showAppMessage(errorMsg);
                view.showError();
            }
        }));
    }

    @Override
    public void loadFeeInfo() {
        requestFeeInfo();
    }
}
