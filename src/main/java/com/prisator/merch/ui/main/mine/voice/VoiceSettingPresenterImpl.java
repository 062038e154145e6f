/*
 * Runs the two queries behind the voice settings screen, the merchant's push-follow status and its
 * list of notice boxes. Each request is a form map sent through ApiClient, with its subscription
 * added to a shared CompositeSubscription that unsubscribe clears. Only the status query drives
 * the loading indicator. Both queries report failures only as an app message.
 */
package com.prisator.merch.ui.main.mine.voice;

import android.support.annotation.NonNull;

import com.prisator.merch.bean.BoxVoiceList;
import com.prisator.merch.bean.WechatAttentionStatusResponse;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.util.MessageUtils;

import java.util.HashMap;
import java.util.Map;

public class VoiceSettingPresenterImpl implements VoiceSettingContract.SettingPresenter {

    private VoiceSettingContract.SettingView view;
    private rx.subscriptions.CompositeSubscription subscriptions;


    public VoiceSettingPresenterImpl(@NonNull VoiceSettingContract.SettingView view) {
        this.view = view;
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }

    @Override
    public void loadWechatStatus() {
        // The loading indicator covers only this query. loadBoxList runs without it.
        view.showLoading();

        Map<String, String> params = new HashMap<>();
        params.put("is_dispatch", "1");
        params.put("service_name", ServerConfig.merchServerName);
        params.put("command_id", "queryObserveStatusRpc");
        params.put("merch_no", UserSession.getInstance().getMerchNo());

        subscriptions.add(ApiClient.getInstance().request(params)
                .subscribe(new ResponseCallback<WechatAttentionStatusResponse>() {
                    @Override
                    public void onSuccess(WechatAttentionStatusResponse body) {
                        view.hideLoading();
                        // If the body or its detail is null, showWechatStatus is skipped. The
                        // entry then keeps its layout visibility, and tvAppNoti is shown only if
                        // the box query succeeds.
                        if (body != null && body.getDetail() != null) {
                            view.showWechatStatus(body.getDetail());
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.hideLoading();
                        MessageUtils.showAppMessage(msg);
                    }
                }));
    }

    @Override
    public void loadBoxList() {
        // This request shows no loading state, so it can finish before or after the status query.
        Map<String, String> params = new HashMap<>();
        params.put("is_dispatch", "1");
        params.put("service_name", ServerConfig.merchServerName);
        params.put("command_id", "noticeBoxListRpc");
        params.put("merch_no", UserSession.getInstance().getMerchNo());

        subscriptions.add(ApiClient.getInstance().request(params)
                .subscribe(new ResponseCallback<BoxVoiceList>() {
                    @Override
                    public void onSuccess(BoxVoiceList body) {
                        // The body is passed on as-is, possibly null. showBoxStatus handles the
                        // null and empty cases.
                        view.showBoxStatus(body);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        // On failure the view is not called, so the box entry, app entry and tip
                        // row stay as they were.
                        MessageUtils.showAppMessage(msg);
                    }
                }));
    }
}
