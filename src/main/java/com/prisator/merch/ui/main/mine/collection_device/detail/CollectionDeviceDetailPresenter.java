/*
 * Sends the terminal detail screen's requests through the shared API client and turns each
 * response into view calls. Every request is a parameter map; its callback hides the loading
 * indicator and then either forwards the data or shows the error message. An offset counter tracks
 * how many terminals have arrived, so a refresh asks for the first page and a load-more continues
 * after the loaded ones. printCoupon opens a picker of copy counts, and a selection sends the
 * update request. All subscriptions are collected so unsubscribe can cancel pending requests.
 */
package com.prisator.merch.ui.main.mine.collection_device.detail;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;

import com.prisator.merch.R;
import com.prisator.merch.bean.TermListRpcBean;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.util.Logger;
import com.prisator.merch.util.MessageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CollectionDeviceDetailPresenter implements CollectionDeviceDetailContract.Presenter {

    /**
     * Sent as the limit of each page request.
     */
    private int pageSize = 20;
    /**
     * Number of terminals received so far; a load-more request starts at this position.
     */
    private int offset = 0;
    private CollectionDeviceDetailContract.View view;
    /**
     * Holds every request subscription so unsubscribe can cancel the ones still pending.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    private com.bigkoo.pickerview.view.OptionsPickerView picker;
    private ArrayList<String> copyCounts;
    /**
     * Used to build the picker and to resolve its button colors.
     */
    private Context context;

    public CollectionDeviceDetailPresenter(@NonNull CollectionDeviceDetailContract.View view, Context context) {
        this.view = view;
        subscriptions = new rx.subscriptions.CompositeSubscription();
        this.context = context;
    }

    @Override
    public void unsubscribe() {
        // clear cancels pending requests but keeps the composite usable, so the presenter can
        // still add requests afterward.
        subscriptions.clear();
    }

    @Override
    public void loadTerms(final boolean isRefresh) {
        final Map<String, String> params = new HashMap<>();
        params.put("command_id", "termListRpc");
        params.put("merch_no", UserSession.getInstance().getMerchNo());
        params.put("service_name", ServerConfig.merchServerName);
        params.put("is_dispatch", "1");
        // A refresh always asks from position 0, whatever offset holds.
        if(isRefresh){
            params.put("offset", "0");
        }else{
            params.put("offset", offset+"");
        }
        params.put("limit", pageSize+"");
        subscriptions.add(ApiClient.getInstance().request(params)
                .subscribe(new ResponseCallback<TermListRpcBean>() {
                    @Override
                    public void onSuccess(TermListRpcBean data) {
                        view.hideLoading();
                        Logger.logTrace(data.toString());
                        // Refreshing with 20 terminals sets offset to 20; a following load-more
                        // sends offset 20, and 5 more terminals raise it to 25. A refresh with no
                        // list resets it to 0.
                        if(isRefresh){
                            if (data.getTerm_list() != null)
                                offset = data.getTerm_list().size();
                            else offset = 0;
                        }else {//load more
                            // A load-more with no list leaves offset unchanged, so the next
                            // request asks for the same position again.
                            if (data.getTerm_list() != null) {
                                offset += data.getTerm_list().size();
                            }
                        }
                        // The isRefresh flag goes along so the view can choose between replacing
                        // and appending the list.
                        view.showTermList(isRefresh, data);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.hideLoading();
                        // Only the message is shown; the error code is not used.
                        MessageUtils.showAppMessage(message);
                    }
                }));
    }

    @Override
    public void printCoupon(final String termId) {
        // The picker is built once per presenter, so its listener keeps the termId of the
        // first call.
        if (picker == null) {
            if (copyCounts != null) {
                copyCounts.clear();
            }
            // Index 0 of the picker is "2" and index 1 is "3".
            copyCounts = new ArrayList<>();
            copyCounts.add("2");
            copyCounts.add("3");
            // picker offering the selectable receipt copy counts
            picker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context,
                    new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // options1 is the selected index into copyCounts, so picking the
                            // second row sends "3"; the other two levels are unused.
                            updatePiecesNum(termId,copyCounts.get(options1));
                        }
                    })
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .setTitleText("")
                    .setSubCalSize(18)
                    .setTitleSize(20)
                    .setTitleColor(Color.BLACK)
                    .setSubmitColor(context.getResources().getColor(R.color.black))
                    .setCancelColor(context.getResources().getColor(R.color.common_tv_gray))
                    .setTitleBgColor(Color.WHITE)
                    .setBgColor(Color.WHITE)
                    .setContentTextSize(16)
                    .setLabels("", "", "")
                    .isCenterLabel(false)
                    .setCyclic(false, false, false)
                    .setSelectOptions(0, 0, 0)
                    .setOutSideCancelable(false)
                    .isDialog(false)
                    .isRestoreItem(true)
                    .build();
            // A single-level picker: the second and third option lists are null.
            picker.setPicker(copyCounts, null, null);
        }
        // Every call shows the same picker, built on the first call.
        picker.show();
    }

    /**
     * termId is sent as f41_id and piecesNum as the new pieces_num.
     */
    private void updatePiecesNum(final String termId, final String piecesNum) {
        Map<String, String> params = new HashMap<>();
        params.put("command_id", "updateTermInfoRpc");
        params.put("f41_id", termId);
        params.put("service_name", ServerConfig.merchServerName);
        params.put("pieces_num", piecesNum);
        // The response body is only logged; the view is never given a value from it.
        subscriptions.add(ApiClient.getInstance().request(params)
                .subscribe(new ResponseCallback<TermListRpcBean>() {
                    @Override
                    public void onSuccess(TermListRpcBean data) {
                        view.hideLoading();
                        Logger.logTrace(data.toString());
                        // Shows the count that was chosen and sent, once the server has accepted
                        // it.
                        view.showCouponNumber(piecesNum);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.hideLoading();
                        MessageUtils.showAppMessage(message);
                    }
                }));
    }
}
