/*
 * Fetches pages of cash-out records for the current merchant with withdrawListRpc and tracks
 * paging in offset. A refresh always asks from offset 0, while a load-more asks from the stored
 * offset. Each successful response advances the offset by the number of items it held, before the
 * view receives the data. All requests join one CompositeSubscription that unsubscribe clears.
 */
package com.prisator.merch.ui.cashout.record;

import android.support.annotation.NonNull;

import com.prisator.merch.bean.BillParams;
import com.prisator.merch.bean.WithdrawListRpcBean;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.util.Logger;
import com.prisator.merch.util.MessageUtils;

import java.util.HashMap;
import java.util.Map;

public class CashOutRecordPresenter implements CashOutRecordContract.Presenter {

    private rx.subscriptions.CompositeSubscription compositeSubscription;
    private CashOutRecordContract.View view;
    /**
     * Sent as "limit" on every request, refresh or not.
     */
    private int pageSize = 20;
    /**
     * Number of items received since the last refresh. Only a successful refresh resets it, and
     * only a successful load-more grows it.
     */
    private int offset = 0;

    public CashOutRecordPresenter(@NonNull CashOutRecordContract.View view) {
        this.view = view;
        this.compositeSubscription = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void unsubscribe() {
        // clear cancels pending requests but leaves the group usable for later loads.
        compositeSubscription.clear();
    }


    @Override
    public void loadWithdrawList(final boolean refresh, BillParams billParams) {
        Map<String, String> paramas = new HashMap<>();
        paramas.put("command_id", "withdrawListRpc");
        paramas.put("merch_no", UserSession.getInstance().getMerchNo());
        paramas.put("service_name", ServerConfig.accountServerName);
        paramas.put("is_dispatch", "1");
        // Spaces, dashes and colons are removed, so "yyyy-MM-dd HH:mm:ss" becomes
        // "yyyyMMddHHmmss". Both the start and end times must be non-null here.
        paramas.put("start_time", billParams.getStartTime().replace(" ", "").replace("-", "").replace(":", ""));
        paramas.put("end_time", billParams.getEndTime().replace(" ", "").replace("-", "").replace(":", ""));
        // The deal status is sent as "withdraw_type". The activity starts it as the empty string.
        paramas.put("withdraw_type", billParams.getDealStatus());
        // A refresh ignores the stored offset and asks from "0". The stored offset itself is reset
        // only when the response arrives.
        if (refresh) {
            paramas.put("offset", "0");
        } else {
            paramas.put("offset", offset+"");
        }
        paramas.put("limit", pageSize + "");

        compositeSubscription.add(ApiClient.getInstance().request(paramas)
                .subscribe(new ResponseCallback<WithdrawListRpcBean>() {
                    @Override
                    public void onSuccess(WithdrawListRpcBean withdrawListRpcBean) {
                        view.hideLoading();
                        Logger.logTrace(withdrawListRpcBean.toString());
                        // the next page starts after all the items (of every month row) received so far
                        if (refresh) {
                            // Example: a refresh returning 20 items across two month rows sets
                            // offset to 20. A load-more bringing 15 more makes it 35, and an empty
                            // page leaves it at 35.
                            if (withdrawListRpcBean.getRows() != null && withdrawListRpcBean.getRows().size() > 0) {
                                if (itemCount(withdrawListRpcBean) > 0) {
                                    offset = itemCount(withdrawListRpcBean);
                                } else {
                                    offset = 0;
                                }
                            } else {
                                // A refresh with no rows sets the offset to 0, so the next
                                // load-more starts from the beginning.
                                offset = 0;
                            }
                        } else {
                            if (withdrawListRpcBean.getRows() != null && withdrawListRpcBean.getRows().size() > 0) {
                                if (itemCount(withdrawListRpcBean) > 0) {
                                    offset = offset + itemCount(withdrawListRpcBean);
                                }
                            }
                        }
                        // The offset is updated before the view sees the data, so a load-more
                        // triggered right after already uses the new value.
                        view.showWithdrawList(refresh, withdrawListRpcBean);
                    }

                    @Override
                    public void onFailure(String errMsg, String errCode) {
                        view.hideLoading();
                        MessageUtils.showAppMessage(errMsg);
                        // The offset is left as it was on failure, so a retried load-more requests
                        // the same page.
                        view.onLoadFailed(refresh);
                    }
                }));
    }

    /**
     * Counts items across all month rows, treating a null withdraw_list as zero. For example, rows
     * with 3 items, a null list and 2 items give 5. Callers check that the rows are non-null
     * before calling.
     */
    private static int itemCount(WithdrawListRpcBean bean) {
        int count = 0;
        for (WithdrawListRpcBean.RowsBean row : bean.getRows()) {
            count += row.getWithdraw_list() == null ? 0 : row.getWithdraw_list().size();
        }
        return count;
    }
}
