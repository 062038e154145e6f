/*
 * Loads the merchant's bill list one page at a time and the per-day bill total, sending each as a
 * key/value request through ApiClient and passing the result to the view. The two list calls share
 * the offset field: a reset load asks from 0, and each successful load moves offset forward by one
 * page for the next non-reset call. Every request goes into one CompositeSubscription, so
 * unsubscribe drops both kinds together.
 */
package com.prisator.merch.ui.home.bill;

import android.support.annotation.NonNull;

import com.prisator.merch.bean.BillListResponse;
import com.prisator.merch.bean.BillParams;
import com.prisator.merch.bean.DayBillResponse;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.util.MessageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 账单分页列表Presenter
 */
public class BillPresenter implements BillContract.BillPresenter {

    private BillContract.BillView view;
    /**
     * Holds every request started here so unsubscribe can drop them together; its members are
     * used only through add() and clear() in this class.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Sent as "limit" and also the step offset moves by after a successful page; for example, a
     * reset load followed by two more loads asks from offsets 0, 20 and 40.
     */
    private int pageSize = 20;
    /**
     * Start of the next page to request; it changes only in onSuccess, so a failed load leaves it
     * as it was and the next call asks for the same page again.
     */
    private int offset = 0;

    public BillPresenter(@NonNull BillContract.BillView view) {
        this.view = view;
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }

    @Override
    public void loadBillPage(final boolean reset, BillParams params) {
        Map<String, String> map = new HashMap<>();
        map.put("is_dispatch", "1");
        map.put("service_name", ServerConfig.transServerName);
        map.put("command_id", "tradeBillRpc");
        map.put("merch_no", UserSession.getInstance().getMerchNo());
        // A reset sends 0 but does not touch the field here; the stored offset is only rewritten
        // once the response arrives.
        if (reset) {
            map.put("offset", "0");
        } else {
            map.put("offset", "" + offset);
        }
        map.put("limit", "" + pageSize);
        // The filter values are sent exactly as BillParams returns them; none of them is checked
        // or defaulted here.
        map.put("start_time", params.getStartTime());
        map.put("end_time", params.getEndTime());
        map.put("pay_type", params.getPayTpye());
        map.put("buz_sub_type", params.getDealType());
        map.put("status", params.getDealStatus());
        subscriptions.add(ApiClient.getInstance().request(map).subscribe(new ResponseCallback<BillListResponse>() {
            @Override
            public void onSuccess(BillListResponse billListResponse) {
                view.hideLoading();
                // After a reset, non-null rows set offset to one page (20) so the next load starts
                // there, and null rows put it back to 0; after a non-reset load it grows only when
                // rows is non-null, so an empty but non-null rows list still advances it.
                if (reset) {
                    if (billListResponse.getRows() != null) {
                        offset = pageSize;
                    } else {
                        offset = 0;
                    }
                } else {
                    if (billListResponse.getRows() != null) {
                        offset += pageSize;
                    }
                }
                view.showBillList(reset, billListResponse);
            }

            @Override
            public void onFailure(String msg, String code) {
                view.hideLoading();
                MessageUtils.showAppMessage(msg);
            }
        }));
    }

    @Override
    public void loadDayBill(final BillParams params) {
        Map<String, String> map = new HashMap<>();
        map.put("is_dispatch", "1");
        map.put("service_name", ServerConfig.transServerName);
        map.put("command_id", "tradeDayTotalRpc");
        map.put("merch_no", UserSession.getInstance().getMerchNo());
        map.put("start_time", params.getStartTime());
        map.put("end_time", params.getEndTime());
        subscriptions.add(ApiClient.getInstance().request(map).subscribe(new ResponseCallback<DayBillResponse>() {
            @Override
            public void onSuccess(DayBillResponse response) {
                view.showDayBill(response);
            }

            // A failed day-total request changes nothing on the view and shows no message.
            @Override
            public void onFailure(String msg, String code) {
            }
        }));
    }
}
