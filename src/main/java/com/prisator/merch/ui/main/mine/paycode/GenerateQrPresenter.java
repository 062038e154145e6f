/*
 * Creates a pay code on the server for the current merchant. submitPayCodeName shows the loading
 * state and sends addQrcodeRpc with the session's merchant number and the entered name. It passes
 * the detail of the reply to onPayCodeCreated, or shows the server message if the request fails.
 * The request is kept in a CompositeSubscription so that unsubscribe can drop it when the screen
 * goes away.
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
 * Asks the server for a new pay code with the given name (addQrcodeRpc) and hands the new code to
 * the add screen.
 */
public class GenerateQrPresenter implements AddPayCodeContract.Presenter {

    private rx.subscriptions.CompositeSubscription subscriptions;

    private Context context;
    private AddPayCodeContract.View view;

    public GenerateQrPresenter(Context ctx, AddPayCodeContract.View view) {
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.context = ctx;
        this.view = view;
    }

    @Override
    public void unsubscribe() {
        // clear() unsubscribes pending requests but keeps the container usable, so this presenter
        // can still send requests afterwards.
        subscriptions.clear();
    }

    @Override
    public void submitPayCodeName(String payCodeText) {
        view.showLoading();

        Map<String, String> params = new HashMap<>();
        params.put("is_dispatch", "1");
        params.put("service_name", ServerConfig.merchServerName);
        params.put("command_id", "addQrcodeRpc");
        params.put("merch_no", UserSession.getInstance().getMerchNo());
        // The name goes under shop_name, the same key the update request uses for a code's name.
        params.put("shop_name", payCodeText);

        subscriptions.add(ApiClient.getInstance()
                .request(params)
                .subscribe(new ResponseCallback<QrCodeResponse>() {
                    @Override
                    public void onSuccess(QrCodeResponse response) {
                        // The loading state is hidden before the view receives the new code.
                        view.hideLoading();
                        view.onPayCodeCreated(response.getDetail());
                    }

                    @Override
                    public void onFailure(String message, String failureCode) {
                        view.hideLoading();
                        // On failure the server's message is shown, and onPayCodeCreated is not
                        // called.
                        MessageUtils.showAppMessage(message);
                    }
                }));
    }
}
