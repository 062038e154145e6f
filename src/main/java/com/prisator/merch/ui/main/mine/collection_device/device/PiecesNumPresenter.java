/*
 * Sends an update of the pieces_num value for one terminal, identified by f41Id. On success it
 * hands the same value back to the view to display; on failure it shows the server's message.
 * Loading is shown before the request and hidden in both outcomes, and unsubscribe drops callbacks
 * that are still pending.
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

public class PiecesNumPresenter implements PiecesNumContract.Presenter {

    private rx.subscriptions.CompositeSubscription subscriptions;

    private Context context;
    private PiecesNumContract.View view;

    public PiecesNumPresenter(Context ctx, PiecesNumContract.View view) {
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.context = ctx;
        this.view = view;
    }

    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }

    @Override
    public void updatePiecesNum(final String piecesNum, String f41Id) {
        view.showLoading();

        Map<String, String> params = new HashMap<>();
        params.put("is_dispatch", "1");
        params.put("service_name", ServerConfig.merchServerName);
        params.put("command_id", "updateTermInfoRpc");
        params.put("f41_id", f41Id);
        params.put("pieces_num", piecesNum);

        // The subscription is stored so that clearing it on unsubscribe stops the callback from
        // touching a view that is gone.
        subscriptions.add(ApiClient.getInstance()
                .request(params)
                .subscribe(new ResponseCallback<BResponse>() {
                    @Override
                    public void onSuccess(BResponse response) {
                        view.hideLoading();

                        view.showPiecesNum(piecesNum);
                    }

                    @Override
                    public void onFailure(String message, String failureCode) {
                        view.hideLoading();
                        MessageUtils.showAppMessage(message);
                    }
                }));
    }
}
