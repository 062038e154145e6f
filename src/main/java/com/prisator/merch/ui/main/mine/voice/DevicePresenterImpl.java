/*
 * Loads and updates per-device notification switches for one device-selection screen, picking the
 * server command from the entry type given to the constructor. loadDevices and updateSwitches each
 * branch on that type to one of three query or update methods. Each of those methods shows the
 * view's loading state, sends a request through the shared ApiClient, and adds the resulting
 * subscription to one CompositeSubscription, so unsubscribe can cancel every pending call at once.
 * Queries send a form map and pass the parsed DeviceList to showDevices. Updates post a JSON body,
 * and only the box-bind update reports back through onSwitchUpdated. Every failure hides loading
 * and shows the server message.
 */
package com.prisator.merch.ui.main.mine.voice;

import android.support.annotation.NonNull;

import com.prisator.merch.bean.DeviceList;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.util.MessageUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DevicePresenterImpl implements VoiceDeviceContract.DevicePresenter {

    /**
     * Receives the loading, list and update callbacks. These arrive after the request returns, so
     * the view must stay usable until unsubscribe runs.
     */
    private VoiceDeviceContract.DeviceView view;
    /**
     * Holds the subscription of every request started here. clear() cancels them all but leaves
     * the composite open, so requests added later still run.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Compared with the SelectDeviceActivity.TYPE_* constants. A value that matches none of them
     * makes loadDevices and updateSwitches do nothing.
     */
    private int type; //页面入口类型
    /**
     * Sent only by queryBoxBind. It can be null for the other entry types, since
     * VoiceSettingActivity passes null for TYPE_PUSH and TYPE_BIND.
     */
    private String boxSn;

    public DevicePresenterImpl(@NonNull VoiceDeviceContract.DeviceView view, int type, String boxSn) {
        this.type = type;
        this.boxSn = boxSn;
        this.view = view;
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void unsubscribe() {
        // Cancels in-flight requests so their callbacks no longer reach the view.
        subscriptions.clear();
    }

    @Override
    public void loadDevices() {
        // Exactly one query runs per call, chosen by the entry type. All three feed the same
        // showDevices callback.
        if (type == SelectDeviceActivity.TYPE_PUSH) {
            queryAllDevices();
        } else if (type == SelectDeviceActivity.TYPE_BIND) {
            queryAppVoice();
        } else if (type == SelectDeviceActivity.TYPE_NOTICE) {
            queryBoxBind();
        }
    }

    /**
     * 微信公众号关注设备列表
     */
    private void queryAllDevices() {
        view.showLoading();

        // is_dispatch, service_name and command_id select the server routine, and merch_no scopes
        // the query to the merchant in the current UserSession.
        Map<String, String> params = new HashMap<>();
        params.put("is_dispatch", "1");
        params.put("service_name", ServerConfig.merchServerName);
        params.put("command_id", "deviceTransNoticeRpc");
        params.put("merch_no", UserSession.getInstance().getMerchNo());

        // Subscribing starts the call. The returned Subscription is kept so unsubscribe can cancel
        // it.
        subscriptions.add(ApiClient.getInstance().request(params)
                .subscribe(new ResponseCallback<DeviceList>() {
                    @Override
                    public void onSuccess(DeviceList body) {
                        // Loading is hidden on success and on failure, so the indicator does not
                        // stay up once any response arrives.
                        view.hideLoading();
                        view.showDevices(body);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.hideLoading();
                        MessageUtils.showAppMessage(msg);
                    }
                }));
    }

    /**
     * 我收到的语音通知列表接口
     */
    private void queryAppVoice() {
        view.showLoading();

        Map<String, String> params = new HashMap<>();
        params.put("is_dispatch", "1");
        params.put("service_name", ServerConfig.merchServerName);
        params.put("command_id", "appVoiceNoticeListRpc");
        params.put("merch_no", UserSession.getInstance().getMerchNo());
        // Unlike the other two queries, this one also sends the session's user and customer ids,
        // which ties the list to the logged-in user.
        params.put("user_id", UserSession.getInstance().getUserId());
        params.put("customer_id", UserSession.getInstance().getCustomerId());

        subscriptions.add(ApiClient.getInstance().request(params)
                .subscribe(new ResponseCallback<DeviceList>() {
                    @Override
                    public void onSuccess(DeviceList body) {
                        view.hideLoading();
                        view.showDevices(body);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.hideLoading();
                        MessageUtils.showAppMessage(msg);
                    }
                }));
    }

    /**
     * 音箱绑定设备列表
     */
    private void queryBoxBind() {
        view.showLoading();

        Map<String, String> params = new HashMap<>();
        params.put("is_dispatch", "1");
        params.put("service_name", ServerConfig.merchServerName);
        params.put("command_id", "boxBindTermListRpc");
        params.put("merch_no", UserSession.getInstance().getMerchNo());
        // The box serial passed in at construction picks which box's bound devices are listed.
        params.put("box_sn", boxSn);

        subscriptions.add(ApiClient.getInstance().request(params)
                .subscribe(new ResponseCallback<DeviceList>() {
                    @Override
                    public void onSuccess(DeviceList body) {
                        view.hideLoading();
                        view.showDevices(body);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.hideLoading();
                        MessageUtils.showAppMessage(msg);
                    }
                }));
    }

    @Override
    public void updateSwitches(JSONArray array, boolean ischecked,boolean isall) {
        // isall is passed on only for TYPE_NOTICE. The other two update paths take just the array
        // and the checked flag.
        if(type == SelectDeviceActivity.TYPE_PUSH) {
            updateTermPush(array,ischecked);
        }else if(type == SelectDeviceActivity.TYPE_BIND) {
            updateAppVoice(array,ischecked);
        }else if(type == SelectDeviceActivity.TYPE_NOTICE) {
            updateBoxBind(array,ischecked,isall);
        }
    }

    /**
     * 更新单个或批量设备通知开关
     */
    private void updateBoxBind(JSONArray jsonArray, boolean ischecked, boolean isall) {
        view.showLoading();

        // A JSON object is used here instead of the form map because the device list goes in as a
        // nested JSONArray.
        JSONObject params = new JSONObject();
        try {
            params.put("is_dispatch", "1");
            params.put("service_name", ServerConfig.merchServerName);
            params.put("command_id", "updateBoxBindDeviceRpc");
            params.put("device_list", jsonArray);
            params.put("merch_no", UserSession.getInstance().getMerchNo());
            // The encodings differ: status is "0" when checked and "1" when unchecked, while
            // is_all is "1" only for a whole-list change. For example, ischecked=true and
            // isall=false send status "0" and is_all "0".
            params.put("status", ischecked ? "0":"1");
            params.put("is_all", isall ? "1":"0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(ApiClient.getInstance().requestJson(params.toString())
                .subscribe(new ResponseCallback<DeviceList>() {
                    @Override
                    public void onSuccess(DeviceList body) {
                        view.hideLoading();
                        // Of the three update paths, this is the only one that calls
                        // onSwitchUpdated, which lets the view react once the server accepts the
                        // change.
                        view.onSwitchUpdated();
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.hideLoading();
                        MessageUtils.showAppMessage(msg);
                    }
                }));
    }

    /**
     * 修改app语音通知状态
     */
    private void updateAppVoice(JSONArray jsonArray, boolean ischecked) {
        view.showLoading();

        JSONObject params = new JSONObject();
        try {
            params.put("is_dispatch", "1");
            params.put("service_name", ServerConfig.merchServerName);
            params.put("command_id", "appVoiceSwitchRpc");
            // The array goes under term_bind_list together with the merchant, user and customer
            // ids from the session.
            params.put("term_bind_list", jsonArray);
            params.put("merch_no", UserSession.getInstance().getMerchNo());
            params.put("user_id", UserSession.getInstance().getUserId());
            params.put("customer_id", UserSession.getInstance().getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(ApiClient.getInstance().requestJson(params.toString())
                .subscribe(new ResponseCallback<DeviceList>() {
                    @Override
                    public void onSuccess(DeviceList body) {
                        // Success only hides loading. The view gets no other callback on this
                        // path.
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.hideLoading();
                        MessageUtils.showAppMessage(msg);
                    }
                }));
    }

    /**
     * 批量更新微信公众号通知
     */
    private void updateTermPush(JSONArray jsonArray, boolean ischecked) {
        view.showLoading();

        JSONObject params = new JSONObject();
        try {
            params.put("is_dispatch", "1");
            params.put("service_name", ServerConfig.merchServerName);
            params.put("command_id", "updateTermPushMsgRpc");
            // update_direc is "1" when checked and "0" otherwise, the reverse of the status
            // encoding in updateBoxBind.
            params.put("update_direc", ischecked ? "1":"0");
            // The devices to change go under term_no_list.
            params.put("term_no_list", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        subscriptions.add(ApiClient.getInstance().requestJson(params.toString())
                .subscribe(new ResponseCallback<DeviceList>() {
                    @Override
                    public void onSuccess(DeviceList body) {
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.hideLoading();
                        MessageUtils.showAppMessage(msg);
                    }
                }));
    }
}
