/*
 * Requests the merchant's risk limit data from the server and hands the outcome to its view.
 * loadQuota only delegates to requestQuota, which shows loading, builds the request for the
 * current session's merchant number, and subscribes. Success passes the response to showQuota;
 * failure shows the server message and then the retry dialog. unsubscribe clears pending requests
 * from the shared composite, which stays usable for later loads.
 */
package com.prisator.merch.ui.account.tradequota;

import android.content.Context;

import com.prisator.merch.bean.TradeQuotaResponse;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.util.MessageUtils;

import java.util.HashMap;
import java.util.Map;

public class TradeQuotaPresenterImpl implements TradeQuotaContract.TradeQuotaPresenter{

  private rx.subscriptions.CompositeSubscription compositeSubscription = new rx.subscriptions.CompositeSubscription();

  TradeQuotaContract.TradeQuotaView view;
  Context context;

  public TradeQuotaPresenterImpl(Context context, TradeQuotaContract.TradeQuotaView view) {
    this.view = view;
    this.context = context;
  }

  @Override public void unsubscribe() {
    compositeSubscription.clear();
  }

  @Override public void loadQuota() {
    requestQuota();
  }

  private void requestQuota() {
    view.showLoading();
    final Map<String, String> parameters = new HashMap<>();
    parameters.put("is_dispatch", "1");
    parameters.put("service_name", ServerConfig.merchServerName);
    parameters.put("command_id", "queryRiskLimitRpc");
    parameters.put("merch_no", UserSession.getInstance().getMerchNo());

    compositeSubscription.add(ApiClient.getInstance().request(parameters).subscribe(new ResponseCallback<TradeQuotaResponse>() {
      @Override public void onSuccess(TradeQuotaResponse result) {
        view.hideLoading();
        view.showQuota(result);
      }

      // Loading is hidden first so the indicator is gone before the retry dialog appears.
      @Override public void onFailure(String message, String returnCode) {
        view.hideLoading();
        MessageUtils.showAppMessage(message);
        view.showLoadFailDialog();
      }
    }));
  }
}
