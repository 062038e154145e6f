/*
 * Sends a read notification for one message to the user service and keeps the request's
 * subscription so unsubscribe can cancel it. The result never reaches the view, because the
 * success and failure callbacks both do nothing.
 */
package com.prisator.merch.ui.home.msg.detail;

import android.support.annotation.NonNull;

import com.prisator.merch.bean.BillListResponse;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class MsgDetailPresenter implements MsgDetailContract.MsgDetailPresenterContract {

    private MsgDetailContract.MsgDetailViewContract view;
    // holds the active request subscriptions
    private rx.subscriptions.CompositeSubscription subscriptions;

    public MsgDetailPresenter(@NonNull MsgDetailContract.MsgDetailViewContract view) {
        this.view = view;
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }

    @Override
    public void markMessageRead(String msgId) {
        // Builds a dispatched RPC request from the configured user service name, the readMsgRpc
        // command and the message id.
        Map<String, String> params = new HashMap<>();
        params.put("is_dispatch", "1");
        params.put("service_name", ServerConfig.userServerName);
        params.put("command_id", "readMsgRpc");
        params.put("msg_id", msgId);

        // Adding the subscription to the group lets unsubscribe cancel the request if it is still
        // running when the screen goes away.
        subscriptions.add(
                ApiClient.getInstance().request(params).subscribe(new ResponseCallback<BillListResponse>() {
                    @Override
                    public void onSuccess(BillListResponse response) {

                    }
                    @Override
                    public void onFailure(String errorMsg, String errorCode) {

                    }
                })
        );
    }
}
