/*
 * Loads the merchant's bill entries a page at a time and hands each page to the view. loadDetails
 * builds the request map from the session merchant number, the chosen time range and the pay type,
 * subscribes through ApiClient, and adds the subscription to compositeSubscription so that
 * unsubscribe can drop pending pages. After a successful page, offset is advanced so the next
 * non-refresh call asks for the rows after those already shown. A failed call leaves offset
 * unchanged, so retrying asks for the same page again.
 */
package com.prisator.merch.ui.account.paymentdetails;

import android.support.annotation.NonNull;

import com.prisator.merch.bean.BillDetailRpcResponse;
import com.prisator.merch.bean.BillParams;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.util.MessageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds paged billDetailRpc requests of pageSize entries; offset counts the entries loaded so far.
 */
public class PaymentDetailsPresenter implements PaymentDetailsContract.Presenter {

    /**
     * Holds every in-flight page request; clear in unsubscribe cancels them, so no callback
     * reaches the view after it is gone.
     */
    private rx.subscriptions.CompositeSubscription compositeSubscription;
    private PaymentDetailsContract.View view;
    private int pageSize = 20;
    private int offset = 0;

    public PaymentDetailsPresenter(@NonNull PaymentDetailsContract.View view) {
        this.view = view;
        this.compositeSubscription = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void unsubscribe() {
        // clear, unlike unsubscribe on the composite, leaves it usable, so loadDetails can still
        // add requests afterwards.
        compositeSubscription.clear();
    }

    @Override
    public void loadDetails(final boolean refresh, BillParams billParams) {
        Map<String, String> params = new HashMap<>();
        params.put("command_id", "billDetailRpc");
        params.put("merch_no", UserSession.getInstance().getMerchNo());
        params.put("service_name", ServerConfig.accountServerName);
        params.put("is_dispatch", "1");
        // Sent as yyyyMMddHHmmss, separators removed, as the cash-out records send them: the
        // month presets give "yyyy-MM-dd000000".
        params.put("start_time", billParams.getStartTime().replace(" ", "").replace("-", "").replace(":", ""));
        params.put("end_time", billParams.getEndTime().replace(" ", "").replace("-", "").replace(":", ""));
        // "C" income, "D" spending, "" both (as SelectTypeActivity sets the pay type).
        params.put("debit_credit_flag", billParams.getPayTpye());
        // A refresh always asks from row 0 and ignores the stored offset. Example: a refresh
        // returns 20 rows, so offset becomes 20; the next load-more sends "20" and gets 7 rows, so
        // offset becomes 27.
        params.put("offset", refresh ? "0" : offset + "");
        params.put("limit", pageSize + "");

        compositeSubscription.add(ApiClient.getInstance().request(params)
                .subscribe(new ResponseCallback<BillDetailRpcResponse>() {
                    @Override
                    public void onSuccess(BillDetailRpcResponse response) {
                        view.hideLoading();
                        // A null row list counts as zero rows, so a load-more that returns nothing
                        // leaves offset where it was.
                        int count = response.getRows() == null ? 0 : response.getRows().size();
                        // offset is updated before showDetails, so a load-more triggered from
                        // inside showDetails already asks for the following page.
                        offset = refresh ? count : offset + count;
                        view.showDetails(refresh, response);
                    }

                    @Override
                    public void onFailure(String errMsg, String errCode) {
                        view.hideLoading();
                        MessageUtils.showAppMessage(errMsg);
                        // The refresh flag is passed back so the view knows whether a refresh or a
                        // load-more failed; loading is hidden first either way.
                        view.onLoadFailed(refresh);
                    }
                }));
    }
}
