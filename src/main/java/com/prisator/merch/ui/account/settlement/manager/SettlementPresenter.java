/*
 * Presenter for the settlement-card list: it sends list, cancel and upgrade commands to the merch
 * server through ApiClient, each keyed by the merchant number from UserSession. Every request puts
 * the view into its loading state, and its callback hides that state first. A successful cancel or
 * upgrade shows the server's ret_msg and then calls loadCards, so the view receives a fresh list.
 * A failed list fetch both shows a message and asks the view for its retry dialog; a failed cancel
 * or upgrade only shows the message.
 */
package com.prisator.merch.ui.account.settlement.manager;

import android.support.annotation.NonNull;

import com.prisator.merch.bean.BResponse;
import com.prisator.merch.bean.SettleCardResponse;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.util.MessageUtils;

import java.util.HashMap;
import java.util.Map;

public class SettlementPresenter implements SettlementContract.Presenter {

    private SettlementContract.View view;
    /**
     * clear keeps this composite usable, so fetches started after unsubscribe can still be added.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    public SettlementPresenter(@NonNull SettlementContract.View view) {
        this.view = view;
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }


    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }

    @Override
    public void loadCards() {
        // The success paths of cancelCard and upgradeCard also come through here to refresh the
        // list.
        fetchCards();
    }



    /**
     * 获取卡列表
     */
    private void fetchCards() {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("is_dispatch", "1");
        params.put("service_name", ServerConfig.merchServerName);
        params.put("command_id", "merchCardListRpc");
        params.put("merch_no", UserSession.getInstance().getMerchNo());

        subscriptions.add(ApiClient.getInstance().request(params).subscribe(new ResponseCallback<SettleCardResponse>() {
            @Override
            public void onSuccess(SettleCardResponse response) {
                view.hideLoading();
                view.showCards(response);
            }

            @Override
            public void onFailure(String msg, String code) {
                view.hideLoading();
                // On a list failure the message appears twice: once as an app message and once
                // inside the view's retry dialog.
                MessageUtils.showAppMessage(msg);
                view.showError(msg);
            }
        }));
    }

    @Override
    public void cancelCard(String cardId) {
        view.showLoading();

        Map<String, String> params = new HashMap<>();
        params.put("is_dispatch", "1");
        params.put("service_name", ServerConfig.merchServerName);
        params.put("command_id", "merchCardCancelRpc");
        params.put("merch_no", UserSession.getInstance().getMerchNo());
        // The card is chosen by this id together with merch_no; cardId comes from the activity as
        // the row id turned into a string.
        params.put("id", cardId);

        subscriptions.add(ApiClient.getInstance().request(params).subscribe(new ResponseCallback<BResponse>() {
            @Override
            public void onSuccess(BResponse response) {
                view.hideLoading();
                MessageUtils.showAppMessage(response.getRet_msg());
                // hideLoading runs first, then loadCards calls showLoading again for the refetch.
                loadCards();
            }

            @Override
            public void onFailure(String msg, String code) {
                view.hideLoading();
                MessageUtils.showAppMessage(msg);
            }
        }));
    }

    @Override
    public void upgradeCard(String cardId) {
        view.showLoading();

        Map<String, String> params = new HashMap<>();
        params.put("is_dispatch", "1");
        params.put("service_name", ServerConfig.merchServerName);
        params.put("command_id", "merchCardUpgradeRpc");
        params.put("merch_no", UserSession.getInstance().getMerchNo());
        params.put("id", cardId);

        subscriptions.add(ApiClient.getInstance().request(params).subscribe(new ResponseCallback<BResponse>() {
            @Override
            public void onSuccess(BResponse response) {
                view.hideLoading();
                MessageUtils.showAppMessage(response.getRet_msg());
                // Same refresh as cancelCard, so the list shown matches the server after the
                // upgrade.
                loadCards();
            }

            @Override
            public void onFailure(String msg, String code) {
                view.hideLoading();
                MessageUtils.showAppMessage(msg);
            }
        }));
    }

}
