/*
 * Drives the launch flow, where each step starts from the previous step's callback. After a delay
 * it checks that both session AES keys exist. If either is missing, it fetches them from the
 * key-transfer endpoint, sending an RSA-encrypted device description. It then tries a token login
 * and tells the view to open the main screen on success or the login screen otherwise. Every timer
 * and request goes into one CompositeSubscription, so unsubscribe cancels whichever step is
 * pending.
 */
package com.prisator.merch.ui.start;

import android.text.TextUtils;

import com.rsa.RsaFacade;
import com.prisator.connect.utils.AESUtils;
import com.prisator.merch.bean.AesKeyResponse;
import com.prisator.merch.bean.LoginResponse;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.KeyCallback;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.net.RxSchedulers;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.util.AppInitializer;
import com.prisator.merch.util.DateUtils;
import com.prisator.merch.util.MessageUtils;
import com.prisator.merch.util.PreferenceUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class SplashPresenter implements SplashContract.Presenter {
    SplashContract.View view;
    private CompositeSubscription subscriptions;
    /**
     * delay is static, so once a first run sets it to zero it stays zero for later presenters in
     * the same process.
     */
    private static long delay=3;

    public SplashPresenter(SplashContract.View view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        // On a first run, including when the flag has never been stored, the wait is skipped.
        // Otherwise the wait is 3 seconds. This class only reads the flag.
        if (PreferenceUtils.getBoolean("isFirstRun", true)) {
            delay=0;
        }
        // The timer is kept in subscriptions so unsubscribe stops it before navigation fires.
        subscriptions.add(Observable.timer(delay, TimeUnit.SECONDS)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The tick value from the timer is not used. Expiry only triggers the
                        // session check.
                        onDelayFinished(aLong);
                    }

                    public void onDelayFinished(Long aLong) {

                        checkSession();
                    }
                }));
    }

    private void loginWithToken() {
        Map<String, String> params = new HashMap<>();
        // Token login targets the account service with is_dispatch set to 0. The map itself
        // carries no token.
        params.put("is_dispatch", "0");
        params.put("service_name", ServerConfig.accountServerName);
        params.put("command_id", "tokenLogin");
        subscriptions.add(ApiClient.getInstance().request(params)
                .subscribe(new ResponseCallback<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        // The login is saved before navigating, so the session is filled when the
                        // main screen opens.
                        UserSession.getInstance().saveLogin(loginResponse);
                        view.navigateToMain();
                    }

                    @Override
                    public void onFailure(String message, String errorCode) {
                        // Any failure sends the user to login, and the message is not shown.
                        view.navigateToLogin();
                    }

                }));
    }

    private void checkSession() {
        // Keys are fetched when either key is null or empty. Only when both are present does the
        // flow go straight to token login.
        if (TextUtils.isEmpty(UserSession.getInstance().getAppAesKey())
                || TextUtils.isEmpty(UserSession.getInstance().getSdkAesKey())) {
            Map<String, String> header = new HashMap<>();
            // The same device identifier and SDK details go both into the headers and into the
            // encrypted body.
            header.put("DEVICE_NO", AppInitializer.getPlatformInfo());
            header.put("SDK_VERSION", AESUtils.getInstance().getSdkVersion());
            header.put("SDK_ID", AESUtils.getInstance().getSdkId());

            JSONObject jsonObject = new JSONObject();
            // A JSONException is caught and ignored, so the body is encrypted with whichever
            // fields were put before it.
            try {
                jsonObject.put("device_uuid", AppInitializer.getPlatformInfo());
                jsonObject.put("sdk_version", AESUtils.getInstance().getSdkVersion());
                jsonObject.put("sdk_id", AESUtils.getInstance().getSdkId());
                jsonObject.put("timestamp", DateUtils.formatDateTimeOf(new Date()));
            } catch (JSONException e) {
            }

            // Debug mode selects the alternate public key. The encrypted JSON text becomes the
            // context field of the body.
            String context = ServerConfig.debugMode ? RsaFacade.encrypt(jsonObject.toString(), RsaFacade.publicKeyAlt) : RsaFacade.encrypt(jsonObject.toString(), RsaFacade.publicKey);
            Map<String, String> body = new HashMap<>();
            body.put("app_id", AESUtils.getInstance().getKey());
            body.put("context", context);
            subscriptions.add(ApiClient.getInstance().requestWithHeaders(ServerConfig.transferKeyUrl, header, body)
                    .subscribe(new KeyCallback<AesKeyResponse>() {
                        @Override
                        public void onSuccess(AesKeyResponse aesKeyResponse) {
                            // Both keys are stored before the token check, so a later run takes
                            // the else branch and skips this fetch.
                            UserSession.getInstance().setAppAesKey(aesKeyResponse.getApp_key());
                            UserSession.getInstance().setSdkAesKey(aesKeyResponse.getSdk_key());
                            // An empty token goes straight to login. Any other token tries token
                            // login first.
                            if (UserSession.getInstance().getToken().equals("")) {
                                view.navigateToLogin();
                            } else {
                                loginWithToken();
                            }
                        }

                        @Override
                        public void onFailure(String message, String errorCode) {
                            // On failure only the message is shown. Neither navigate method is
                            // called, so the splash screen stays open.
                            MessageUtils.showAppMessage(message);
                        }
                    }));
        } else {
            loginWithToken();
        }
    }


    @Override
    public void unsubscribe() {
        // clear cancels the pending timer or request, and the composite stays usable so start
        // could add new ones.
        subscriptions.clear();
    }
}
