/*
 * Home screen presenter: each load method builds a parameter map that picks a server-side command,
 * sends it through the shared ApiClient and passes the typed result to the view. Every request's
 * subscription goes into one CompositeSubscription, so a single unsubscribe call cancels all of
 * them together. Day totals and bill details are sent with the current merchant number from
 * UserSession, while the unread message count request is not. The advert request fetches a fixed
 * URL and parses the raw body itself instead of using the typed callback.
 */
package com.prisator.merch.ui.home;

import android.content.Context;

import com.prisator.merch.bean.AdverResponse;
import com.prisator.merch.bean.BillDetailResponse;
import com.prisator.merch.bean.DayBillResponse;
import com.prisator.merch.bean.ReadMsgCountResponse;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.config.UrlConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.JsonUtil;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.util.MessageUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;

public class HomePresenter implements HomeContract.Presenter {

    private HomeContract.View view;

    private Context context;

    /**
     * Holds every live request so that unsubscribe can cancel them all at once.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public HomePresenter(Context context, HomeContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void unsubscribe() {
        // clear() unsubscribes and removes every held subscription but leaves the composite
        // usable, so loads started after this call still get tracked.
        subscriptions.clear();
    }

    @Override
    public void loadDayBill() {
        // Every request sends is_dispatch, a service_name and a command_id; merchant-scoped
        // commands also add merch_no.
        Map<String, String> map = new HashMap<>();
        map.put("is_dispatch", "1");
        map.put("service_name", ServerConfig.transServerName);
        map.put("command_id", "tradeDayTotalRpc");
        map.put("merch_no", UserSession.getInstance().getMerchNo());
        subscriptions.add(ApiClient.getInstance().request(map).subscribe(new ResponseCallback<DayBillResponse>() {
            @Override
            public void onSuccess(DayBillResponse response) {
                view.showDayBill(response);
            }

            @Override
            public void onFailure(String msg, String code) {
                // On failure the view is handed null so it can reset its totals, and the error
                // text is shown to the user.
                view.hideLoading();
                view.showDayBill(null);
                MessageUtils.showAppMessage(msg);
            }
        }));
    }

    @Override
    public void loadMsgCount() {
        Map<String, String> map = new HashMap<>();
        map.put("is_dispatch", "1");
        map.put("service_name", ServerConfig.userServerName);
        map.put("command_id", "getUnreadMsgNumRpc");
        subscriptions.add(ApiClient.getInstance().request(map).subscribe(new ResponseCallback<ReadMsgCountResponse>() {
            @Override
            public void onSuccess(ReadMsgCountResponse response) {
                // A null body is ignored, so the badge keeps its previous count.
                if (response != null) {
                    view.showMsgCount(response.getTotal());
                }
            }

            @Override
            public void onFailure(String msg, String code) {

            }
        }));
    }

    @Override
    public void loadBillDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("is_dispatch", "1");
        map.put("service_name", ServerConfig.transServerName);
        map.put("merch_no", UserSession.getInstance().getMerchNo());
        map.put("command_id", "newSuccessOrderRpc");
        subscriptions.add(ApiClient.getInstance().request(map).subscribe(new ResponseCallback<BillDetailResponse>() {
            @Override
            public void onSuccess(BillDetailResponse response) {
                if (response != null) {
                    view.showBillDetail(response);
                }
            }

            @Override
            public void onFailure(String msg, String code) {

            }
        }));
    }

    @Override
    public void loadAdverts() {
        // The URL from UrlConfig is requested directly, with no parameter map.
        subscriptions.add(ApiClient.getInstance().requestUrl(UrlConfig.serviceUrl).subscribe(new ResponseCallback<AdverResponse>() {
            // The raw body is parsed here directly instead of going through onSuccess
            @Override
            public void handleResponse(ResponseBody body) {
                try {
                    // A null parse result is turned into a JSONException, so both a null result
                    // and a parse failure end up in the catch block and reach onError.
                    AdverResponse result = JsonUtil.fromJson(body.string(), AdverResponse.class);
                    if (result != null) {
                        view.showAdverts(result);
                        // After the adverts are shown, the callback completes itself and
                        // unsubscribes only if it is still subscribed, so it is never unsubscribed
                        // twice.
                        onCompleted();
                        if(!isUnsubscribed()){
                            unsubscribe();
                        }
                    } else {
                        throw new JSONException("解析异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                } finally {
                    // The body is closed on every path, whether parsing succeeded or failed.
                    body.close();
                }
            }

            @Override
            public void onSuccess(AdverResponse response) {

            }

            @Override
            public void onFailure(String msg, String code) {

            }
        }));
    }
}
