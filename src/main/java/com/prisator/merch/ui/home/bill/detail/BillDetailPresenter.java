/*
 * Loads one bill's details by order id and hands them to the view. loadDetail shows the loading
 * state, builds a "tradeDetailRpc" request with the current merchant from UserSession and sends it
 * through ApiClient; either result hides the loading state before showing the detail or the error
 * message. The request is kept in a CompositeSubscription so unsubscribe can cancel it.
 */
package com.prisator.merch.ui.home.bill.detail;

import android.support.annotation.NonNull;

import com.prisator.merch.bean.BillDetailResponse;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.util.MessageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 交易信息详情Presenter
 */
public class BillDetailPresenter implements BillDetailContract.Presenter {

    private BillDetailContract.View view;
    /**
     * Tracks the detail request so unsubscribe can cancel it when the screen goes away.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    public BillDetailPresenter(@NonNull BillDetailContract.View view) {
        this.view = view;
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }

    @Override
    public void loadDetail(String orderId) {
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("is_dispatch", "1");
        map.put("service_name", ServerConfig.transServerName);
        map.put("command_id", "tradeDetailRpc");
        map.put("merch_no", UserSession.getInstance().getMerchNo());
        // The id goes out under the key "order_no", even though callers take it from order_id
        // fields or an "order_id" extra.
        map.put("order_no", orderId);
        subscriptions.add(ApiClient.getInstance().request(map).subscribe(new ResponseCallback<BillDetailResponse>() {
            @Override
            public void onSuccess(BillDetailResponse response) {
                view.hideLoading();
                // The response is passed on without checks; showDetail ignores a null response or
                // one without a detail.
                view.showDetail(response);
            }

            @Override
            public void onFailure(String msg, String code) {
                view.hideLoading();
                MessageUtils.showAppMessage(msg);
            }
        }));
    }
}
