/*
 * Carries out MainActivity's server work: checking for a newer app version, starting an APK
 * download and uploading push registration details. Network calls go through ApiClient and are
 * collected in one CompositeSubscription, so unsubscribe cancels every pending request and their
 * callbacks no longer reach the view. Results return to the activity only through showUpdate; the
 * download and the upload report nothing back.
 */
package com.prisator.merch.ui.main;

import android.content.Context;
import android.content.Intent;

import com.prisator.merch.bean.BResponse;
import com.prisator.merch.bean.UpdateUserParams;
import com.prisator.merch.bean.VersionInfo;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.service.DownloadService;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.util.AppUtils;
import com.prisator.merch.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class MainPresenter implements MainContract.Presenter {
    private rx.subscriptions.CompositeSubscription compositeSubscription = new rx.subscriptions.CompositeSubscription();
    private Context context;
    private MainContract.View view;
    /**
     * Attempts of the current upload; set back to 0 when an upload succeeds or its retries run
     * out, so each upload gets its own retries.
     */
    private int retryCount = 0;

    public MainPresenter(Context context, MainContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void unsubscribe() {
        compositeSubscription.clear();
    }

    @Override
    public void loadVersion() {
        // The installed version code is sent to the server as text, and the same code is compared
        // again when the answer arrives.
        compositeSubscription.add(ApiClient.getInstance().getVersionInfo(ServerConfig.basedataUrl, "JLMERCH", AppUtils.getVersionCode(context) + "", "1")
                .subscribe(new ResponseCallback<VersionInfo>() {
                    @Override
                    public void onSuccess(VersionInfo data) {
                        if (data != null) {
                            // Only a strictly newer version shows the dialog: server 12 against
                            // installed 11 shows it, while 11 against 11 does nothing. A null
                            // answer or a failed request is ignored.
                            if (data.getVersion_code() > AppUtils.getVersionCode(context)) {//检测到新版本
                                view.showUpdate(data);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }
                }));
    }

    @Override
    public void downloadApk(String url) {
        Intent intent = new Intent(context, DownloadService.class);
        // DownloadService reads the address under the key URL.
        intent.putExtra("URL", url);
        context.startService(intent);
    }

    @Override
    public void updateUserParams(final UpdateUserParams params, final boolean status) {
        // Counted before the request is sent, so the failure handler sees this attempt already
        // included.
        retryCount++;
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("is_dispatch", "1");
        requestParams.put("service_name", ServerConfig.merchServerName);
        requestParams.put("command_id", "updateUserParamsRpc");
        // Concatenating with an empty string turns a null value into the text null rather than
        // throwing.
        requestParams.put("merch_no", UserSession.getInstance().getMerchNo() + "");
        requestParams.put("user_id", UserSession.getInstance().getUserId() + "");
        requestParams.put("param_type", params.getMoblieBrand() + "");
        requestParams.put("param_value", params.getPushId() + "");
        requestParams.put("login_status", status ? "1" : "0");
        compositeSubscription.add(ApiClient.getInstance().request(requestParams)
                .subscribe(new ResponseCallback<BResponse>() {
                    @Override
                    public void onSuccess(BResponse data) {
                        Logger.logMessage("push  token 上送成功" + params.getMoblieBrand() + "," + params.getPushId());
                        retryCount = 0;
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        Logger.logMessage("updateUserParamsRpc onError");
                        // With the check at 5 and the increment at the start of each call, one
                        // upload makes at most six attempts: attempt 6 fails with the counter at 6
                        // and ends the chain. A second upload started while one is retrying shares
                        // this counter.
                        if (retryCount <= 5) {
                            // Retries happen immediately with no delay, with the status of the
                            // first attempt.
                            updateUserParams(params, status);
                        } else {
                            retryCount = 0;
                        }
                    }
                }));
    }
}
