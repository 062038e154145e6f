/*
 * Loads the merchant's account balance. loadBalance shows the loading state, builds a parameter
 * map from fixed values, the session's merchant number and the configured account service name,
 * and sends it through ApiClient. The subscription goes into a shared container, so unsubscribe
 * cancels a pending request, and after that neither callback fires.
 */
package com.prisator.merch.ui.account.balance;

import android.support.annotation.NonNull;

import com.prisator.merch.bean.AccBalaceRpcResponse;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.util.MessageUtils;

import java.util.HashMap;
import java.util.Map;

public class AccountBalancePresenterImpl implements AccountBalanceContract.AccountBalancePresenter {
    private AccountBalanceContract.AccountBalanceView view;
    private rx.subscriptions.CompositeSubscription compositeSubscription;

    public AccountBalancePresenterImpl(@NonNull AccountBalanceContract.AccountBalanceView view) {
        this.view = view;
        compositeSubscription = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void unsubscribe() {
        compositeSubscription.clear();
    }

    @Override
    public void loadBalance() {
        view.showLoading();
        // A new map is built on each call, so the merchant number is read from the session at
        // request time.
        Map<String, String> params = new HashMap<>();
        params.put("command_id", "getAccBalaceRpc");
        params.put("merch_no", UserSession.getInstance().getMerchNo());
        params.put("service_name", ServerConfig.accountServerName);
        params.put("is_dispatch", "1");
        compositeSubscription.add(ApiClient.getInstance()
                .request(params)
                .subscribe(new ResponseCallback<AccBalaceRpcResponse>() {
                    @Override
                    public void onSuccess(AccBalaceRpcResponse response) {
                        // Both callbacks call hideLoading first, so the loading state ends after
                        // either success or failure.
                        view.hideLoading();
                        view.showBalance(response);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.hideLoading();
                        // Failures are shown through MessageUtils rather than the view, using the
                        // callback's message text; the code argument is ignored.
                        MessageUtils.showAppMessage(msg);
                    }
                })
        );
    }
}
