/*
 * Performs the cash-out server calls for the view. Each request builds a string map holding the
 * dispatch flag, a service name, a command id and the session's merchant number. It sends the map
 * through the shared API client and keeps the subscription. On success it hides the loading
 * indicator, logs the response and hands it to the matching view callback. On failure it hides the
 * indicator and, except for the withdrawal, only shows the message, so the flow stops there.
 */
package com.prisator.merch.ui.cashout.cashout;

import android.content.Context;
import android.support.annotation.NonNull;

import com.rsa.CryptoUtil;
import com.prisator.merch.bean.BResponse;
import com.prisator.merch.bean.SettleCardResponse;
import com.prisator.merch.bean.WithdrawFeeCaculBean;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.util.Logger;
import com.prisator.merch.util.MessageUtils;
import com.prisator.merch.util.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends each cash-out step as a server request and passes the result back to the view; every
 * subscription is held so unsubscribe can drop them together.
 */
public class CashOutPresenter implements CashOutContract.Presenter{
    Context context;
    private CashOutContract.View view;
    private rx.subscriptions.CompositeSubscription subscriptions;

    public CashOutPresenter(@NonNull CashOutContract.View view, Context context) {
        this.view = view;
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.context = context;
    }

    @Override
    public void unsubscribe() {
        // clear() unsubscribes the held requests but leaves the composite usable, so the same
        // presenter can still send new requests afterwards.
        subscriptions.clear();
    }

    /**
     * 获取结算卡列表
     */
    @Override
    public void requestSettleCards() {
        view.showLoading();
        Map<String, String> query = new HashMap<String, String>();
        // The card list goes to the merchant service, while the other three calls use the account
        // service.
        query.put("is_dispatch", "1");
        query.put("service_name", ServerConfig.merchServerName);
        query.put("command_id", "merchCardListRpc");
        query.put("merch_no", UserSession.getInstance().getMerchNo());
        subscriptions.add(ApiClient.getInstance().request(query)
                .subscribe(new ResponseCallback<SettleCardResponse>() {
                    @Override
                    public void onSuccess(SettleCardResponse response) {
                        view.hideLoading();
                        Logger.logTrace(response.toString());
                        view.onSettleCardsLoaded(response);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.hideLoading();
                        // No view callback runs on failure, so the bank label and cardInfo stay
                        // unset.
                        MessageUtils.showAppMessage(msg);
                    }
                }));
    }

    /**
     * 获取提现手续费
     */
    @Override
    public void requestWithdrawFee(String amount) {
        view.showLoading();
        Map<String, String> query = new HashMap<String, String>();
        query.put("is_dispatch", "1");
        query.put("service_name", ServerConfig.accountServerName);
        query.put("command_id", "withdrawFeeCaculRpc");
        query.put("merch_no", UserSession.getInstance().getMerchNo());
        // Amount in fen as a whole-number string, as formatted by the activity.
        query.put("trans_amt", amount);
        subscriptions.add(ApiClient.getInstance().request(query)
                .subscribe(new ResponseCallback<WithdrawFeeCaculBean>() {
                    @Override
                    public void onSuccess(WithdrawFeeCaculBean response) {
                        view.hideLoading();
                        Logger.logTrace(response.toString());
                        view.onFeeCalculated(response);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.hideLoading();
                        MessageUtils.showAppMessage(msg);
                    }
                }));
    }

    /**
     * 密码校验
     */
    @Override
    public void validatePassword(String password) {
        view.showLoading();
        // The entered password is joined with a value stored under KEY_RAND_10, then encrypted by
        // CryptoUtil with the key stored under KEY_RSA. Only the encrypted string goes into the
        // request.
        String encrypt = password +  PreferenceUtils.getString("KEY_RAND_10","");
        String rsaStr = PreferenceUtils.getString("KEY_RSA", "");
        encrypt = CryptoUtil.encrypt(encrypt, rsaStr);
        Map<String, String> query = new HashMap<String, String>();
        query.put("is_dispatch", "1");
        query.put("service_name", ServerConfig.accountServerName);
        query.put("command_id", "validateWithdrawPwdRpc");
        query.put("merch_no", UserSession.getInstance().getMerchNo());
        query.put("password", encrypt);
        subscriptions.add(ApiClient.getInstance().request(query)
                .subscribe(new ResponseCallback<BResponse>() {
                    @Override
                    public void onSuccess(BResponse response) {
                        view.hideLoading();
                        Logger.logTrace(response.toString());
                        view.onPasswordVerified(response);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.hideLoading();

                        // A failed check only shows the message, and the dialog is already closed,
                        // so the user must submit again to retry.
                        MessageUtils.showAppMessage(msg);
                    }
                }));
    }

    /**
     * 执行提现
     */
    @Override
    public void executeWithdraw(String amount) {
        view.showLoading();
        Map<String, String> query = new HashMap<String, String>();
        query.put("is_dispatch", "1");
        query.put("service_name", ServerConfig.accountServerName);
        query.put("command_id", "excuteWithdrawRpc");
        query.put("merch_no", UserSession.getInstance().getMerchNo());
        // Sent in the same fen format as the fee request, re-derived by the activity from the
        // input field.
        query.put("trans_amt", amount);
        subscriptions.add(ApiClient.getInstance().request(query)
                .subscribe(new ResponseCallback<BResponse>() {
                    @Override
                    public void onSuccess(BResponse response) {
                        view.hideLoading();
                        Logger.logTrace(response.toString());
                        view.onWithdrawSuccess(response);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.hideLoading();

                        // Unlike the other requests, this failure is forwarded so the activity can
                        // open the result screen.
                        view.onWithdrawFailed(msg, code);
                    }
                }));
    }
}
