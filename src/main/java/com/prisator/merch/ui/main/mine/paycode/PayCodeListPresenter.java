/*
 * Fetches the current merchant's pay codes. loadQrList shows the loading state, sends
 * qrcodeListRpc with only the session's merchant number, and hands the reply's rows to showQrList.
 * A failure shows the server message and does not call showQrList, so whatever the view showed
 * before stays. unsubscribe clears the subscription container, cancelling a pending request.
 */
package com.prisator.merch.ui.main.mine.paycode;

import android.content.Context;

import com.prisator.merch.bean.QrCodeResponse;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.util.MessageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the merchant's pay codes (qrcodeListRpc) and hands them to the list screen.
 */
public class PayCodeListPresenter implements PayCodeListContract.Presenter {

    private rx.subscriptions.CompositeSubscription subscriptions;

    private Context context;
    private PayCodeListContract.View view;

    public PayCodeListPresenter(Context ctx, PayCodeListContract.View view) {
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.context = ctx;
        this.view = view;
    }

    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }

    @Override
    public void loadQrList() {
        view.showLoading();

        Map<String, String> params = new HashMap<>();
        params.put("is_dispatch", "1");
        params.put("service_name", ServerConfig.merchServerName);
        params.put("command_id", "qrcodeListRpc");
        params.put("merch_no", UserSession.getInstance().getMerchNo());

        // The subscription goes into the container, so unsubscribe can cancel it.
        subscriptions.add(ApiClient.getInstance()
                .request(params)
                .subscribe(new ResponseCallback<QrCodeResponse>() {
                    @Override
                    public void onSuccess(QrCodeResponse response) {
                        view.hideLoading();
                        // The rows are handed on as returned, with no filtering or sorting here.
                        view.showQrList(response.getRows());
                    }

                    @Override
                    public void onFailure(String message, String failureCode) {
                        // The loading state is hidden on both paths before anything else happens.
                        view.hideLoading();
                        MessageUtils.showAppMessage(message);
                    }
                }));
    }
}
