/*
 * Builds a withdrawDetailRpc request for one order id, sends it through the shared ApiClient, and
 * forwards the outcome to the view it was given at construction.
 */
package com.prisator.merch.ui.cashout.detail;

import android.support.annotation.NonNull;

import com.prisator.merch.bean.CashOutResponse;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.util.MessageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one cash-out order and passes the result to the view. Every request joins a single
 * subscription group, so one unsubscribe call cancels all of them.
 */
public class CashOutDetailPresenter implements CashOutDetailContract.Presenter {

    private rx.subscriptions.CompositeSubscription compositeSubscription;
    private CashOutDetailContract.View view;

    public CashOutDetailPresenter(@NonNull CashOutDetailContract.View view) {
        this.view = view;
        this.compositeSubscription = new rx.subscriptions.CompositeSubscription();
    }


    @Override
    public void unsubscribe() {
        // clear unsubscribes every pending request but keeps the group open, so loadDetail can
        // still add new requests afterwards.
        compositeSubscription.clear();
    }

    @Override
    public void loadDetail(String order_id) {
        // These keys form the whole request: "is_dispatch" is fixed at "1", the service name comes
        // from ServerConfig, and the order id is passed through unchanged, even when null.
        Map<String, String> paramas = new HashMap<>();
        paramas.put("command_id", "withdrawDetailRpc");
        paramas.put("service_name", ServerConfig.accountServerName);
        paramas.put("is_dispatch", "1");
        paramas.put("order_id", order_id);

        compositeSubscription.add(ApiClient.getInstance().request(paramas)
                .subscribe(new ResponseCallback<CashOutResponse>() {
                    @Override
                    public void onSuccess(CashOutResponse response) {
                        // Loading is hidden on both outcomes before the result or the error
                        // message is shown.
                        view.hideLoading();
                        view.showDetail(response);
                    }

                    @Override
                    public void onFailure(String errMsg, String errCode) {
                        view.hideLoading();
                        // Only the server's message is shown. The error code is unused, and the
                        // view keeps whatever it showed before.
                        MessageUtils.showAppMessage(errMsg);
                    }
                }));

    }
}
