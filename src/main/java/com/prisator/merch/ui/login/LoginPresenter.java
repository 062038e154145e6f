/*
 * Handles password login and adds an image verification code once the server reports failed
 * attempts. Each login path first makes sure a KEY_RSA value and a KEY_RAND_10 value are in
 * preferences, fetching them with getRsa if either is missing. The password is then MD5-hashed,
 * joined with KEY_RAND_10 and encrypted with KEY_RSA. fetchImgCode stores an image token in
 * UserSession and shows the decoded image, and loginWithCode sends that token with the typed code,
 * so it must come after an image has been fetched. A successful login saves its response in
 * UserSession before the view moves on, and every request joins one CompositeSubscription.
 */
package com.prisator.merch.ui.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.prisator.merch.bean.ImgCodeBean;
import com.prisator.merch.bean.LoginResponse;
import com.prisator.merch.bean.RsaResponse;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.util.Logger;
import com.prisator.merch.util.Md5Utils;
import com.prisator.merch.util.MessageUtils;
import com.prisator.merch.util.PreferenceUtils;
import com.rsa.CryptoUtil;

import java.util.HashMap;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class LoginPresenter implements LoginContract.Presenter {

    private Context context;

    private LoginContract.View view;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    public LoginPresenter(Context context, LoginContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void login(final String loginName, final String pwd) {
        getRsaThenLogin(loginName, pwd);
    }

    /**
     * When either cached value is empty, login waits for getRsa to store fresh ones; if getRsa
     * fails, the message is shown and no login is attempted. Input is checked afterwards, in
     * doLogin.
     */
    private void getRsaThenLogin(final String loginName, final String pwd) {
        String rsa = PreferenceUtils.getString("KEY_RSA", null);
        String rand10 = PreferenceUtils.getString("KEY_RAND_10", null);
        if (!TextUtils.isEmpty(rsa) && !TextUtils.isEmpty(rand10)) {
            doLogin(loginName, pwd);
            return;
        }

        view.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("is_dispatch", "0");
        map.put("service_name", ServerConfig.frontServerName);
        map.put("command_id", "getRsa");
        subscriptions.add(ApiClient.getInstance().request(map)
                .subscribe(new ResponseCallback<RsaResponse>() {
                    @Override
                    public void onSuccess(RsaResponse response) {
                        PreferenceUtils.putString("KEY_RSA", response.getRsa());
                        PreferenceUtils.putString("KEY_RAND_10", response.getNum());
                        view.hideLoading();
                        doLogin(loginName, pwd);
                    }

                    @Override
                    public void onFailure(String rspMsg, String rspCode) {
                        view.hideLoading();
                        MessageUtils.showAppMessage(rspMsg);
                    }
                }));
    }

    /**
     * A null or whitespace-only name or password gets a prompt and nothing is sent. The check
     * trims, but the hash uses the password exactly as typed.
     */
    private void doLogin(String loginName, String pwd) {
        if (checkLoginInput(loginName, pwd)) {
            view.showLoading();

            String md5Pwd = Md5Utils.md5Text(pwd);
            String rand10 = PreferenceUtils.getString("KEY_RAND_10", "");
            String rsaKey = PreferenceUtils.getString("KEY_RSA", "");
            // The MD5 text of the password gets the KEY_RAND_10 value appended and is encrypted
            // with KEY_RSA; the login name is sent as entered.
            String strPassword = CryptoUtil.encrypt(md5Pwd + rand10, rsaKey);

            Map<String, String> map = new HashMap<>();
            map.put("is_dispatch", "0");
            map.put("service_name", ServerConfig.frontServerName);
            map.put("command_id", "login");
            map.put("login_name", loginName);
            map.put("login_pwd", strPassword);
            subscriptions.add(ApiClient.getInstance().request(map)
                    .subscribe(new ResponseCallback<LoginResponse>() {
                        // After a failed login with error count, an image code is required
                        @Override
                        public void onRawResponse(String json) {
                            // Parses the raw reply again to read isOk and the error count. A parse
                            // error, or a null result from empty JSON, is caught and shows a
                            // parse-error message.
                            try {
                                LoginResponse loginRes = new Gson().fromJson(json, LoginResponse.class);
                                if (!loginRes.isOk()) {
                                    if (loginRes.getLogin_err_count() > 0) {
                                        fetchImgCode();
                                    }
                                }
                            } catch (Exception e) {
                                MessageUtils.showAppMessage("解析异常");
                            }
                        }

                        @Override
                        public void onSuccess(LoginResponse response) {
                            UserSession.getInstance().saveLogin(response);
                            view.hideLoading();
                            view.goToMain();
                        }

                        @Override
                        public void onFailure(String rspMsg, String rspCode) {
                            view.hideLoading();
                            MessageUtils.showAppMessage(rspMsg);
                        }
                    }));
        }
    }

    @Override
    public void loginWithCode(final String loginName, final String pwd, String code) {
        getRsaThenLoginWithCode(loginName, pwd, code);
    }

    /**
     * Same caching rule as getRsaThenLogin, carrying the typed image code through to
     * doLoginWithCode.
     */
    private void getRsaThenLoginWithCode(final String loginName, final String pwd, final String code) {
        String rsa = PreferenceUtils.getString("KEY_RSA", null);
        String rand10 = PreferenceUtils.getString("KEY_RAND_10", null);
        if (!TextUtils.isEmpty(rsa) && !TextUtils.isEmpty(rand10)) {
            doLoginWithCode(loginName, pwd, code);
            return;
        }

        view.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("is_dispatch", "0");
        map.put("service_name", ServerConfig.frontServerName);
        map.put("command_id", "getRsa");
        subscriptions.add(ApiClient.getInstance().request(map)
                .subscribe(new ResponseCallback<RsaResponse>() {
                    @Override
                    public void onSuccess(RsaResponse response) {
                        PreferenceUtils.putString("KEY_RSA", response.getRsa());
                        PreferenceUtils.putString("KEY_RAND_10", response.getNum());
                        view.hideLoading();
                        doLoginWithCode(loginName, pwd, code);
                    }

                    @Override
                    public void onFailure(String rspMsg, String rspCode) {
                        view.hideLoading();
                        MessageUtils.showAppMessage(rspMsg);
                    }
                }));
    }

    /**
     * Name, password and code are checked in that order. The request sends the same encrypted
     * password as doLogin, plus the typed code and the image token last stored by fetchImgCode.
     */
    private void doLoginWithCode(String loginName, String pwd, String code) {
        if (checkLoginInputWithCode(loginName, pwd, code)) {
            view.showLoading();

            String md5Pwd = Md5Utils.md5Text(pwd);
            String rand10 = PreferenceUtils.getString("KEY_RAND_10", "");
            String rsaKey = PreferenceUtils.getString("KEY_RSA", "");
            String strPassword = CryptoUtil.encrypt(md5Pwd + rand10, rsaKey);

            Map<String, String> map = new HashMap<>();
            map.put("is_dispatch", "0");
            map.put("service_name", ServerConfig.frontServerName);
            map.put("command_id", "login");
            map.put("login_name", loginName);
            map.put("login_pwd", strPassword);
            map.put("img_code", code);
            map.put("img_token", UserSession.getInstance().getImgToken());
            subscriptions.add(ApiClient.getInstance().request(map)
                    .subscribe(new ResponseCallback<LoginResponse>() {
                        @Override
                        public void onSuccess(LoginResponse response) {
                            UserSession.getInstance().saveLogin(response);
                            view.hideLoading();
                            view.goToMain();
                        }

                        @Override
                        public void onFailure(String rspMsg, String rspCode) {
                            // Every failed attempt loads a new image and token. Loading is not
                            // hidden here; fetchImgCode hides it whether its request succeeds or
                            // fails.
                            MessageUtils.showAppMessage(rspMsg);
                            fetchImgCode();
                        }
                    }));
        }
    }

    @Override
    public void refreshImageCode() {
        fetchImgCode();
    }

    /**
     * Used by refreshImageCode and by both login failure paths. The token is saved before the
     * image is shown, so a later loginWithCode sends the token that belongs to the displayed
     * image.
     */
    private void fetchImgCode() {
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("is_dispatch", "0");
        map.put("service_name", ServerConfig.frontServerName);
        map.put("command_id", "getImgCode");
        subscriptions.add(ApiClient.getInstance().request(map)
                .subscribe(new ResponseCallback<ImgCodeBean>() {
                    @Override
                    public void onSuccess(ImgCodeBean response) {
                        view.hideLoading();
                        final String png_base64 = response.getPng_base64();
                        UserSession.getInstance().setImgToken(response.getImg_token());
                        Logger.logMessage("imgToken：" + response.getImg_token());

                        Bitmap bitmap = decodeBitmap(png_base64);
                        // The view may receive null if decoding failed.
                        view.showImageCode(bitmap);
                    }

                    @Override
                    public void onFailure(String rspMsg, String rspCode) {
                        view.hideLoading();
                        MessageUtils.showAppMessage(rspMsg);
                    }
                }));
    }

    /**
     * Cancels any pending getRsa, login and image requests; the composite stays usable afterwards.
     */
    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }

    /**
     * Decodes base64 text to a Bitmap. Any exception, such as malformed base64 or a null string,
     * is caught and null is returned, and BitmapFactory also returns null for bytes that are not
     * an image.
     */
    private Bitmap decodeBitmap(String base64Str) {
        byte[] imgBytes = null;
        Bitmap bitmap = null;
        try {
            imgBytes = Base64.decode(base64Str, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * The name is checked first, so at most one prompt is shown: a blank name with an empty
     * password gives only the account prompt.
     */
    private boolean checkLoginInput(String name, String pwd) {
        if (name != null && name.trim().length() > 0) {
            if (pwd != null && pwd.trim().length() > 0) {
                return true;
            } else {
                MessageUtils.showAppMessage("请输入密码");
                return false;
            }
        } else {
            MessageUtils.showAppMessage("请输入账号");
            return false;
        }
    }

    /**
     * Same order as checkLoginInput, with the code checked last; a field counts as missing when it
     * is null or blank after trimming.
     */
    private boolean checkLoginInputWithCode(String name, String pwd, String code) {
        if (name != null && name.trim().length() > 0) {
            if (pwd != null && pwd.trim().length() > 0) {
                if (code != null && code.trim().length() > 0) {
                    return true;
                } else {
                    MessageUtils.showAppMessage("请输入验证码");
                    return false;
                }
            } else {
                MessageUtils.showAppMessage("请输入密码");
                return false;
            }
        } else {
            MessageUtils.showAppMessage("请输入账号");
            return false;
        }
    }

}
