/*
 * Sends one revoke request for one terminal through the shared API client and reports the outcome
 * to the view. On success it hides loading and closes the page; on failure it hides loading and
 * shows the server's message. Each request's subscription is held in a composite so that
 * unsubscribe can drop callbacks that are still pending when the screen goes away.
 */
package com.prisator.merch.ui.main.mine.collection_device.device;

import android.content.Context;

import com.prisator.merch.bean.BResponse;
import com.prisator.merch.bean.TermListRpcBean;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.util.MessageUtils;

import java.util.HashMap;
import java.util.Map;

public class ApplyRevokePresenter implements ApplyRevokeContract.Presenter {

    /**
     * Collects every request subscription so unsubscribe can clear them together; clear leaves the
     * composite usable for later requests, unlike unsubscribing it.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    private ApplyRevokeContract.View view;
    private Context context;

    public ApplyRevokePresenter(Context ctx, ApplyRevokeContract.View view) {
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.context = ctx;
        this.view = view;
    }

    @Override
    public void applyRevoke(String applyPerson, String reason, TermListRpcBean.TermListBean termBean) {
        // The merchant number comes from the current user session, and the terminal and device
        // serial come from the chosen list item, so termBean must not be null.
        Map<String, String> params = new HashMap<>();
        params.put("is_dispatch", "1");
        params.put("service_name", ServerConfig.merchServerName);
        params.put("command_id", "applyRevokeTermRpc");
        params.put("apply_person", applyPerson);
        params.put("reason", reason);
        params.put("merch_no", UserSession.getInstance().getMerchNo());
        params.put("term_no", termBean.getF41());
        params.put("device_sn", termBean.getDevice_sn());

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

    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }
}
