/*
 * Submits a new shop name for one terminal, identified by f41Id. It uses the same update command
 * as the pieces number presenter but sends the fp43 field instead. Loading is shown first and
 * hidden in both outcomes; success closes the page and failure shows the server's message.
 * Requests are kept in a composite subscription that unsubscribe clears.
 */
package com.prisator.merch.ui.main.mine.collection_device.device;

import android.content.Context;

import com.prisator.merch.bean.BResponse;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.util.MessageUtils;

import java.util.HashMap;
import java.util.Map;

public class ShopNamePresenter implements ShopNameContract.Presenter {

    private rx.subscriptions.CompositeSubscription subscriptions;

    private Context context;
    private ShopNameContract.View view;

    public ShopNamePresenter(Context ctx, ShopNameContract.View view) {
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.context = ctx;
        this.view = view;
    }

    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }

    @Override
    public void updateShopName(String shopName, String f41Id) {
        view.showLoading();

        // Besides the fixed is_dispatch, service_name and command_id entries, only f41_id and fp43
        // are sent.
        Map<String, String> params = new HashMap<>();
        params.put("is_dispatch", "1");
        params.put("service_name", ServerConfig.merchServerName);
        params.put("command_id", "updateTermInfoRpc");
        params.put("f41_id", f41Id);
        params.put("fp43", shopName);

        subscriptions.add(ApiClient.getInstance()
                .request(params)
                .subscribe(new ResponseCallback<BResponse>() {
                    @Override
                    public void onSuccess(BResponse response) {
                        view.hideLoading();

                        view.finishPage();
                    }

                    @Override
                    public void onFailure(String message, String failureCode) {
                        view.hideLoading();
                        MessageUtils.showAppMessage(message);
                    }
                }));
    }
}
