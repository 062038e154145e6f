/*
 * Fetches pages of the merchant's messages and tracks the paging offset between calls.
 * loadMessages builds an RPC request and adds its subscription to the group so unsubscribe can
 * cancel it. On success it updates the offset and then hands the page to the view with the same
 * refresh flag. On failure it shows the error text and hides loading, leaving the offset
 * untouched.
 */
package com.prisator.merch.ui.home.msg.list;

import android.support.annotation.NonNull;

import com.prisator.merch.bean.MsgListResponse;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.util.MessageUtils;

import java.util.HashMap;
import java.util.Map;

public class MsgListPresenter implements MsgListContract.MsgListPresenterContract {

    private MsgListContract.MsgListViewContract view;
    // holds the active request subscriptions
    private rx.subscriptions.CompositeSubscription subscriptions;

    /**
     * Sent as the limit on every request.
     */
    private int pageSize = 20;
    /**
     * The number of messages loaded so far; only successful responses change it.
     */
    private int offset = 0;

    public MsgListPresenter(@NonNull MsgListContract.MsgListViewContract view) {
        this.view = view;
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }

    @Override
    public void loadMessages(final boolean refresh) {
        Map<String, String> params = new HashMap<>();
        params.put("is_dispatch", "1");
        params.put("service_name", ServerConfig.userServerName);
        params.put("command_id", "messageListRpc");
        params.put("merch_no", UserSession.getInstance().getMerchNo());
        if(refresh) {
            // A refresh always requests from the start, whatever the offset currently holds.
            params.put("offset", "" + 0);
        }else{
            params.put("offset", "" + offset);
        }
        params.put("limit", "" + pageSize);

        subscriptions.add(
                ApiClient.getInstance().request(params).subscribe(new ResponseCallback<MsgListResponse>() {
                    @Override
                    public void onSuccess(MsgListResponse response) {
                        // a refresh restarts paging, a load-more advances past the received items
                        if(refresh) {
                            // For example, a refresh returning 20 items sets the offset to 20. A
                            // following load-more returning 15 raises it to 35, and the next
                            // load-more asks from 35.
                            if(response.getMessage_list() != null){
                                offset = response.getMessage_list().size();
                            }else {
                                offset = 0;
                            }
                        }else {
                            // A null list leaves the offset unchanged, so the next load-more asks
                            // from the same position.
                            if(response.getMessage_list() != null)
                                offset += response.getMessage_list().size();
                        }
                        view.hideLoading();
                        view.showMessageList(refresh, response);
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        // The offset is left as it was, so retrying a failed load-more requests
                        // the same page.
                        MessageUtils.showAppMessage(errorMsg);
                        view.hideLoading();
                    }
                })
        );
    }
}
