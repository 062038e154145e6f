/*
 * Saves one pay code's edited name. saveQrDetail shows the loading state and sends updateQrcodeRpc
 * with the session's merchant number and the bean's device_sn and shop_name. On success it posts
 * an empty PayCodeList event on the default EventBus and then calls onSaveSuccess; on failure it
 * shows the server message. The request sits in a CompositeSubscription that unsubscribe clears.
 */
package com.prisator.merch.ui.main.mine.paycode;

import android.content.Context;

import com.prisator.merch.bean.BResponse;
import com.prisator.merch.bean.PayCodeList;
import com.prisator.merch.bean.QrDetailBean;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.util.MessageUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves a pay code's new name (updateQrcodeRpc, the code named by its device_sn); on success the
 * list screen is told to reload.
 */
public class PayCodeDetailPresenter implements PayCodeDetailContract.Presenter {

    private rx.subscriptions.CompositeSubscription subscriptions;

    private Context context;
    private PayCodeDetailContract.View view;

    public PayCodeDetailPresenter(Context ctx, PayCodeDetailContract.View view) {
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.context = ctx;
        this.view = view;
    }

    @Override
    public void unsubscribe() {
        // clear() cancels a pending save but leaves the container reusable for later saves.
        subscriptions.clear();
    }

    @Override
    public void saveQrDetail(QrDetailBean qrDetailBean) {
        view.showLoading();

        Map<String, String> params = new HashMap<>();
        params.put("is_dispatch", "1");
        params.put("service_name", ServerConfig.merchServerName);
        params.put("command_id", "updateQrcodeRpc");
        params.put("merch_no", UserSession.getInstance().getMerchNo());
        // device_sn selects which code changes, and shop_name carries its new name, so the bean
        // must already hold the edited name.
        params.put("device_sn", qrDetailBean.getDevice_sn());
        params.put("shop_name", qrDetailBean.getShop_name());

        subscriptions.add(ApiClient.getInstance()
                .request(params)
                .subscribe(new ResponseCallback<BResponse>() {
                    @Override
                    public void onSuccess(BResponse response) {
                        view.hideLoading();
                        // The event carries no data and is posted before onSaveSuccess runs.
                        EventBus.getDefault().post(new PayCodeList());
                        view.onSaveSuccess();
                    }

                    @Override
                    public void onFailure(String message, String failureCode) {
                        view.hideLoading();
                        // A failed save shows the server message, and onSaveSuccess is not called.
                        MessageUtils.showAppMessage(message);
                    }
                }));
    }
}
