/*
 * Builds request maps for three server commands (loading the merchant's net-in info, uploading a
 * base64 card photo, and adding a settlement card) and sends each through ApiClient. Each call
 * first puts the view into its loading state. Its callback then hides that state and passes the
 * typed response to the view, or shows the error text as an app message. The merchant number is
 * read from UserSession when each request is built. The photo upload goes to the front server with
 * is_dispatch 0, while the other two commands go to the merch server with is_dispatch 1.
 */
package com.prisator.merch.ui.account.settlement.add;

import android.support.annotation.NonNull;

import com.prisator.merch.bean.BResponse;
import com.prisator.merch.bean.MerchNetInfoResponse;
import com.prisator.merch.bean.QueryBankInfoResponse;
import com.prisator.merch.bean.UploadPicResponse;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.util.Logger;
import com.prisator.merch.util.MessageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for adding a settlement card. It loads the merchant's net-in info, uploads the card
 * photo and submits the card. Every request result is handed to subscriptions.add, and unsubscribe
 * calls subscriptions.clear() on that same object.
 */
public class AddSettleCardPresenter implements AddSettleCardContract.AddSettleCardPresenter {

    private AddSettleCardContract.AddSettleCardView view;
    /**
     * CompositeSubscription.clear unsubscribes everything it holds but leaves the composite
     * usable, so requests started after unsubscribe can still be added here.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    public AddSettleCardPresenter(@NonNull AddSettleCardContract.AddSettleCardView view) {
        this.view = view;
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }


    @Override
    public void unsubscribe() {
        // Once cleared, requests still in flight no longer deliver to their callbacks, so the view
        // is not touched after it detaches.
        subscriptions.clear();
    }

    @Override
    public void loadData() {
        // Only the net-in info is fetched up front; uploadPicture and submitBankCard run only when
        // the view calls them.
        loadNetInfo();
    }

    @Override
    public void uploadPicture(String picBase64) {
        // Both callbacks call hideLoading before anything else, so every showLoading here is
        // matched on success and on failure.
        view.showLoading();
        Map<String, String> params = new HashMap<String, String>();//请求参数
        try {
            params.put("is_dispatch", "0");//不需要分发
            params.put("service_name", ServerConfig.frontServerName);
            params.put("command_id", "uploadAppPic");
            // Every upload is sent under this same fixed file name, whatever the photo content.
            params.put("file_name", "settleCard.JPG");
            params.put("pic_base64", picBase64);
        } catch (Exception e) {
            Logger.logMessage(e.getMessage());
        }
        subscriptions.add(ApiClient.getInstance().request(params).subscribe(new ResponseCallback<UploadPicResponse>() {
            @Override
            public void onSuccess(UploadPicResponse response) {
                view.hideLoading();
                view.showUploadPic(response);
            }

            @Override
            public void onFailure(String msg, String code) {
                view.hideLoading();
                MessageUtils.showAppMessage(msg);
            }
        }));
    }

    @Override
    public void submitBankCard(String cardNo, String name, QueryBankInfoResponse.QueryBankBean bankBean, String picId, String cardAttr, String isMaster) {
        view.showLoading();
        Map<String, String> params = new HashMap<String, String>();//请求参数
        params.put("is_dispatch", "1");
        params.put("service_name", ServerConfig.merchServerName);
        params.put("command_id", "merchCardAddRpc");
        params.put("merch_no", UserSession.getInstance().getMerchNo());
        params.put("account_no", cardNo);//银行卡号
        params.put("account_name", name);//开户人姓名
        params.put("bank_name", bankBean.getBankName());//开户支行
        params.put("bank_code", bankBean.getBankCode());
        params.put("union_bank_no", bankBean.getUnionBankNo());
        params.put("union_bank_name", bankBean.getUnionBankName());
        // The picture id travels under the key url, not under an id key.
        params.put("url", picId);//图片id
        params.put("account_type", cardAttr);//账户属性
        params.put("is_master", isMaster);//是否主卡
        subscriptions.add(ApiClient.getInstance().request(params).subscribe(new ResponseCallback<BResponse>() {
            @Override
            public void onSuccess(BResponse response) {
                view.hideLoading();
                // The view is told the card was added before the server's ret_msg is shown.
                view.onCardAdded();
                MessageUtils.showAppMessage(response.getRet_msg());
            }

            @Override
            public void onFailure(String msg, String code) {
                view.hideLoading();
                MessageUtils.showAppMessage(msg);
            }
        }));
    }

    /**
     * 得到入网信息
     */
    private void loadNetInfo() {
        // Paired with the hideLoading call that opens both callbacks below.
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("is_dispatch", "1");
        params.put("service_name", ServerConfig.merchServerName);
        params.put("command_id", "merchNetInfoRpc");
        params.put("merch_no", UserSession.getInstance().getMerchNo());
        subscriptions.add(ApiClient.getInstance().request(params).subscribe(new ResponseCallback<MerchNetInfoResponse>() {
            @Override
            public void onSuccess(MerchNetInfoResponse response) {
                view.hideLoading();
                view.showMerchNetInfo(response);
            }

            @Override
            public void onFailure(String msg, String code) {
                view.hideLoading();
                MessageUtils.showAppMessage(msg);
            }
        }));
    }
}
