/*
 * Fetches the current merchant's notice boxes from the merch service and hands them to the view,
 * with a loading state shown meanwhile. Success and failure both hide that state. A failure shows
 * the server's message and leaves the list untouched.
 */
package com.prisator.merch.ui.main.mine.voice.box;

import android.support.annotation.NonNull;

import com.prisator.merch.bean.BoxVoiceList;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.util.MessageUtils;

import java.util.HashMap;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class BoxVoicePresenter implements BoxVoiceContract.Presenter{

    private BoxVoiceContract.View view;
    private CompositeSubscription subscriptions;

    public BoxVoicePresenter(@NonNull BoxVoiceContract.View view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
    }


    @Override
    public void unsubscribe() {
        // clear cancels pending requests but keeps the composite usable, so loadData can still add
        // new ones afterwards.
        subscriptions.clear();
    }

    @Override
    public void loadData() {
        view.showLoading();
        final Map<String, String> params = new HashMap<>();
        // service_name and command_id name the remote command. merch_no comes from the session, so
        // the list belongs to the signed-in merchant.
        params.put("is_dispatch", "1");
        params.put("service_name", ServerConfig.merchServerName);
        params.put("command_id", "noticeBoxListRpc");
        params.put("merch_no", UserSession.getInstance().getMerchNo());
        // The request is kept in subscriptions so unsubscribe can cancel it.
        subscriptions.add(ApiClient.getInstance().request(params)
                .subscribe(new ResponseCallback<BoxVoiceList>() {
                    @Override
                    public void onSuccess(BoxVoiceList model) {
                        // Loading is hidden before the list is shown, on both paths, so the
                        // indicator never outlives the request.
                        view.hideLoading();
                        view.showBoxList(model);
                    }

                    @Override
                    public void onFailure(String message, String errorCode) {
                        view.hideLoading();
                        MessageUtils.showAppMessage(message);
                    }
                }));
    }
}
