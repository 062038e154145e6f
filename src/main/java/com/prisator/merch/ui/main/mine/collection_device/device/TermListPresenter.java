/*
 * Loads the merchant's terminals page by page and cancels a terminal's revoke, both through the
 * shared API client. offset counts the terminals received so far. A refresh requests from zero and
 * resets offset to the size of the first page, while a load-more requests from the current offset
 * and adds the new page's size. Results reach the view together with the refresh flag, and
 * failures show the server's message. Subscriptions are cleared together by unsubscribe.
 */
package com.prisator.merch.ui.main.mine.collection_device.device;

import android.support.annotation.NonNull;

import com.prisator.merch.bean.BResponse;
import com.prisator.merch.bean.TermListRpcBean;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.util.Logger;
import com.prisator.merch.util.MessageUtils;

import java.util.HashMap;
import java.util.Map;

public class TermListPresenter implements TermListContract.Presenter {

    private rx.subscriptions.CompositeSubscription subscriptions;

    private TermListContract.View view;

    /**
     * This is the page size sent as limit; offset holds the number of terminals already loaded and
     * changes only when a page arrives.
     */
    private int pageSize = 20;
    private int offset = 0;

    public TermListPresenter(@NonNull TermListContract.View view) {
        this.view = view;
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }

    @Override
    public void loadTermList(final boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("command_id", "termListRpc");

        params.put("merch_no", UserSession.getInstance().getMerchNo());
        params.put("service_name", ServerConfig.merchServerName);
        params.put("is_dispatch", "1");
        // A refresh always requests from zero without touching offset here; offset is reset only
        // when the response comes back.
        if (isRefresh) {
            params.put("offset", "0");
        } else {
            params.put("offset", offset + "");
        }
        params.put("limit", pageSize + "");

        subscriptions.add(ApiClient.getInstance()
                .request(params)
                .subscribe(new ResponseCallback<TermListRpcBean>() {
                    @Override
                    public void onSuccess(TermListRpcBean termListRpcBean) {
                        view.hideLoading();

                        Logger.logTrace(termListRpcBean.toString());

                        // Example: a refresh returns 20, so offset becomes 20; the next load-more
                        // requests from offset 20 and, on receiving 7, moves offset to 27. A null
                        // list resets offset to 0 on a refresh and leaves it unchanged on a
                        // load-more.
                        if (isRefresh) {
                            if (termListRpcBean.getTerm_list() != null) {
                                offset = termListRpcBean.getTerm_list().size();
                            } else {
                                offset = 0;
                            }
                        } else {
                            if (termListRpcBean.getTerm_list() != null) {
                                offset += termListRpcBean.getTerm_list().size();
                            }
                        }

                        // The view receives the whole response plus the flag, so it can tell a
                        // fresh first page from an added one.
                        view.showTermList(isRefresh, termListRpcBean);
                    }

                    @Override
                    public void onFailure(String message, String failureCode) {
                        view.hideLoading();
                        MessageUtils.showAppMessage(message);
                    }
                }));
    }

    @Override
    public void cancelRevoke(TermListRpcBean.TermListBean termBean) {
        // Identifies the terminal with the same three values the revoke request sends: the
        // session's merchant number, and the item's terminal number and device serial.
        Map<String, String> params = new HashMap<>();
        params.put("is_dispatch", "1");
        params.put("service_name", ServerConfig.merchServerName);
        params.put("command_id", "cancelRevokeTermRpc");
        params.put("merch_no", UserSession.getInstance().getMerchNo());
        params.put("term_no", termBean.getF41());
        params.put("device_sn", termBean.getDevice_sn());

        subscriptions.add(ApiClient.getInstance()
                .request(params)
                .subscribe(new ResponseCallback<BResponse>() {
                    @Override
                    public void onSuccess(BResponse response) {
                        view.hideLoading();
                        view.finishPage();
                    }

                    @Override
                    public void onFailure(String message, String failureCode) {
                        view.hideLoading();
                        MessageUtils.showAppMessage(message);
                    }
                }));
    }
}
