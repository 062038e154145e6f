/*
 * Sends a bank information lookup to the server and passes the result to its view. queryBank
 * builds the request parameters, including the merchant number from the current session, shows the
 * loading state, and subscribes. Either callback hides loading before showing the rows or a
 * message. Pending requests are held in one composite subscription that unsubscribe clears.
 */
package com.prisator.merch.ui.account.settlement.query;

import android.support.annotation.NonNull;

import com.prisator.merch.bean.QueryBankInfoResponse;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.util.MessageUtils;

import java.util.HashMap;
import java.util.Map;

public class QueryBankPresenterImpl implements QueryBankContract.QueryBankPresenter {

    private QueryBankContract.QueryBankView view;

    private rx.subscriptions.CompositeSubscription compositeSubscription;

    public QueryBankPresenterImpl(@NonNull QueryBankContract.QueryBankView view) {
        this.view = view;
        compositeSubscription = new rx.subscriptions.CompositeSubscription();
    }

    @Override public void unsubscribe() {
        // clear cancels pending requests but keeps the composite usable, so queryBank still works
        // afterwards.
        compositeSubscription.clear();
    }

    @Override public void queryBank(String mainBankName, String branchBankName) {
        // Both callbacks below hide the loading indicator shown here.
        view.showLoading();
        final Map<String, String> parameters = new HashMap<>();
        parameters.put("is_dispatch", "1");
        parameters.put("service_name", ServerConfig.merchServerName);
        parameters.put("command_id", "queryBankInfoRpc");
        parameters.put("merch_no", UserSession.getInstance().getMerchNo());
        parameters.put("bank_name", mainBankName);
        parameters.put("branch_bank_name", branchBankName);

        // The subscription is added to the composite so unsubscribe can cancel it.
        compositeSubscription.add(ApiClient.getInstance().request(parameters).subscribe(new ResponseCallback<QueryBankInfoResponse>() {
            @Override public void onSuccess(QueryBankInfoResponse result) {
                view.hideLoading();
                view.showQueryResult(result);
            }

            // On failure the view gets no result, so its list keeps whatever it showed before.
            @Override public void onFailure(String message, String returnCode) {
                view.hideLoading();
                MessageUtils.showAppMessage(message);
            }
        }));
    }
}
