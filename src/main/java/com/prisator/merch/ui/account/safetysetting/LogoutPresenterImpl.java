/*
 * Signs the user out over two chained requests while shutting down the app's push, wakeup, step
 * and guard services on the spot. The requests share one CompositeSubscription, so unsubscribe
 * drops whichever is still pending. If it runs before the status report answers, the logout
 * command is never sent. Only a successful logout reply clears the session, unregisters push and
 * notifies the view.
 */
package com.prisator.merch.ui.account.safetysetting;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.prisator.merch.application.PrisaTorApplication;
import com.prisator.merch.bean.BResponse;
import com.prisator.merch.bean.UpdateUserParams;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.guard.GuardService;
import com.prisator.merch.guard.StepService;
import com.prisator.merch.guard.WakeupService;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.push.PushManager;
import com.prisator.merch.service.PushService;
import com.prisator.merch.util.AppInitializer;
import com.prisator.merch.util.Logger;
import com.prisator.merch.util.MessageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogoutPresenterImpl implements LogoutContract.LogoutPresenter {

    private Context context;
    private LogoutContract.LogoutView view;

    /**
     * Holds both chained requests; clear in unsubscribe cancels them but leaves the composite
     * usable for a later logout.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public LogoutPresenterImpl(Context context, LogoutContract.LogoutView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void logout() {
        // Reports login_status "0" with the device brand and push id. The server logout request is
        // sent once this report is answered, whether it succeeds or fails.
        updateUserParams(new UpdateUserParams(AppInitializer.getManufacturer(),((PrisaTorApplication)PrisaTorApplication.getAppContext()).pushToken),false);

        // These stops run right after the first request is queued, before any reply, so they take
        // effect whatever the server answers.
        stopPushAndWakeup();

        stopServices();
    }

    private void stopServices(){
        context.stopService(new Intent(context, StepService.class));
        context.stopService(new Intent(context, GuardService.class));
    }

    private void stopPushAndWakeup() {
        // Any exception while stopping is printed and swallowed, so stopServices in logout still
        // runs afterwards.
        try {
            //关闭推送
            Intent pushIntent = new Intent(PrisaTorApplication.getAppContext(), PushService.class);
            context.stopService(pushIntent);
            //关闭wakeup
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Reached only on Lollipop and later, the first release where JobScheduler exists.
                Intent wakeupIntent = new Intent(PrisaTorApplication.getAppContext(), WakeupService.class);
                context.stopService(wakeupIntent);

                //取消JobScheduler
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

                if (jobScheduler != null) {
                    List<JobInfo> jobInfoList = jobScheduler.getAllPendingJobs();
                    // Job id 1 is cancelled only when the app has at least one pending job; with
                    // none pending the scheduler is left alone.
                    if (jobInfoList.size() > 0) {
                        jobScheduler.cancel(1);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the dispatched updateUserParamsRpc request for the session's merchant and user;
     * isLogin only picks login_status "1" or "0", and both callbacks still go on to requestLogout.
     */
    public void updateUserParams(UpdateUserParams userParams, boolean isLogin) {
        Map<String, String> map = new HashMap();
        map.put("is_dispatch", "1");
        map.put("service_name", ServerConfig.merchServerName);
        map.put("command_id", "updateUserParamsRpc");
        map.put("merch_no", "" + UserSession.getInstance().getMerchNo());
        map.put("user_id", "" + UserSession.getInstance().getUserId());

        // String concatenation turns a null brand or push id into the text "null" rather than
        // leaving the key out.
        map.put("param_type", "" + userParams.getMoblieBrand());
        map.put("param_value", "" + userParams.getPushId());
        map.put("login_status", "" + (isLogin ? "1" : "0"));

        subscriptions.add(ApiClient.getInstance().request(map).subscribe(new ResponseCallback<BResponse>() {

            @Override
            public void onSuccess(BResponse bResponse) {
                Logger.logMessage("updateUserParamsRpc onsuccess");

                requestLogout();
            }

            @Override
            public void onFailure(String message, String code) {
                Logger.logMessage("updateUserParamsRpc onError");

                requestLogout();
            }
        }));

    }

    private void requestLogout() {
        // The spinner appears only once the status report has answered, so it is not shown while
        // that first request is in flight.
        view.showLoading();
        Map<String, String> map = new HashMap<String, String>();
        map.put("is_dispatch", "0");
        map.put("service_name", ServerConfig.frontServerName);
        map.put("command_id", "logout");
        subscriptions.add(ApiClient.getInstance().request(map).subscribe(new ResponseCallback<BResponse>() {
            @Override
            public void onSuccess(BResponse bResponse) {
                view.hideLoading();

                // The session is cleared before push is unregistered and before the view is told,
                // so onLogoutSuccess runs with a logged-out session.
                UserSession.getInstance().clearLogin();
                PushManager.unregisterPush();

                view.onLogoutSuccess();
            }

            @Override
            public void onFailure(String message, String code) {
                view.hideLoading();

                // On failure the session stays logged in and only the server message is shown; the
                // background services stopped in logout are not restarted.
                MessageUtils.showAppMessage(message);
            }
        }));
    }

    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }
}
