/*
 * Login screen that puts every account action behind a one-time privacy consent. initViews sets up
 * the form and may show the consent dialog; clicks call the presenter for a password login or a
 * password-plus-image-code login; and the presenter can switch the form into image-code mode
 * through showImageCode. authCodeRequired is the state they share: it picks both the login call
 * and the form layout, and once set it stays true for the life of the activity. goToMain replaces
 * this screen with MainActivity.
 */
package com.prisator.merch.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.config.UrlConfig;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.push.PushManager;
import com.prisator.merch.ui.base.BaseMvpActivity;
import com.prisator.merch.ui.main.MainActivity;
import com.prisator.merch.ui.webview.WebviewActivity;
import com.prisator.merch.util.MessageUtils;
import com.prisator.merch.util.PreferenceUtils;
import com.prisator.merch.util.SpannableUtils;

/**
 * 登录界面
 */
public class LoginActivity extends BaseMvpActivity implements LoginContract.View {

    @BindView(R.id.ll_verfication_code)
    LinearLayout ll_verfication_code;
    @BindView(R.id.et_login_account)
    EditText et_login_account;
    @BindView(R.id.et_login_password)
    EditText et_login_password;
    @BindView(R.id.et_verficate_code)
    EditText et_verficate_code;
    @BindView(R.id.iv_imgcode)
    ImageView iv_imgcode;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.view_divide)
    View view_divide;

    /**
     * Starts false, so the first login attempt sends only account and password; only showImageCode
     * sets it to true, and nothing here sets it back.
     */
    private boolean authCodeRequired = false;

    @Override
    protected LoginContract.Presenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        // On a fresh activity the flag is false, so the code row and the divider are hidden and
        // the background without the code row is used.
        if (!authCodeRequired) {
            ll_verfication_code.setVisibility(View.GONE);
            view_divide.setVisibility(View.GONE);
            ll_login.setBackgroundResource(R.drawable.shdl_bg);
        } else {
            ll_verfication_code.setVisibility(View.VISIBLE);
            view_divide.setVisibility(View.VISIBLE);
            ll_login.setBackgroundResource(R.drawable.shdl_bg_auth_code);
        }

        // Prefills the account with the merchant number held in the session, if there is one, so a
        // returning user only has to type the password.
        if (!TextUtils.isEmpty(UserSession.getInstance().getMerchNo())) {
            et_login_account.setText(UserSession.getInstance().getMerchNo());
        }

        // Shows the consent dialog as soon as the screen is built if consent is missing; the
        // return value is ignored because there is no action to block yet.
        showPrivacyIfNotAgreed();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewDetached() {
        // 注册推送服务
        PushManager.connect(this);
    }

    @Override
    public void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish takes login off the back stack, so back from MainActivity does not return here.
        finish();
    }

    @OnClick({R.id.btn_login, R.id.iv_imgcode, R.id.tv_forget_password, R.id.ll_lishua_login
            , R.id.tv_apply_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // A true result means the dialog has just been shown, so this tap is dropped and
                // the user has to tap login again after agreeing.
                if (showPrivacyIfNotAgreed()) {
                    return;
                }
                // Before showImageCode has run, the presenter gets two fields; after it has run,
                // the typed image code is sent as a third.
                if (!authCodeRequired) {
                    ((LoginContract.Presenter) presenter).login(et_login_account.getText().toString(), et_login_password.getText().toString());

                } else {
                    ((LoginContract.Presenter) presenter).loginWithCode(et_login_account.getText().toString(),
                            et_login_password.getText().toString(), et_verficate_code.getText().toString());
                }
                break;
            // Unlike the other account actions, refreshing the image code is not gated by consent.
            case R.id.iv_imgcode:
                ((LoginContract.Presenter) presenter).refreshImageCode();
                break;
            case R.id.tv_forget_password:
                if (showPrivacyIfNotAgreed()) {
                    return;
                }
                ForgetPwdActivity.start(this);
                break;
            case R.id.ll_lishua_login:
                MessageUtils.showAppMessage("立刷登录");
                break;
            case R.id.tv_apply_account:
                if (showPrivacyIfNotAgreed()) {
                    return;
                }
                // The application form opens in WebviewActivity with the apply_merchant string as
                // its title.
                WebviewActivity.start(this, "https://survey.example/s/apply/", getString(R.string.apply_merchant));
                break;

        }
    }

    @Override
    public void showImageCode(Bitmap imgBitmap) {
        // The flag is set first so the next login click sends the code; the view changes match the
        // code-required branch of initViews.
        authCodeRequired = true;
        iv_imgcode.setImageBitmap(imgBitmap);

        ll_verfication_code.setVisibility(View.VISIBLE);
        view_divide.setVisibility(View.VISIBLE);
        ll_login.setBackgroundResource(R.drawable.shdl_bg_auth_code);
    }

    /**
     * 隐私政策协议：尚未同意时弹出协议对话框并返回 true
     */
    private boolean showPrivacyIfNotAgreed() {
        // Consent is stored under HAS_SHOW_PROVACY and written only by the confirm button, so
        // cancelling leaves it false and the dialog comes back on the next gated action or launch;
        // each such call builds a new dialog.
        boolean provacyShowed = PreferenceUtils.getBoolean("HAS_SHOW_PROVACY", false);
        if (!provacyShowed) {
            View provacyView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.dialog_privacy, null);
            // Its layout params are set on the window after setContentView (which lays a floating
            // window out to wrap its content), giving a full-width, vertically centred dialog.
            Dialog provacyDialog = new Dialog(LoginActivity.this, R.style.invitation_dialog);
            provacyDialog.setContentView(provacyView);
            Window window = provacyDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            TextView tv_content = provacyView.findViewById(R.id.tv_content);
            SpannableUtils.builder()
                    .appendClickable(getString(R.string.login_privacy), getResources().getColor(R.color.common_gold), new SpannableUtils.SpanClickListener() {
                        @Override
                        public void onSpanClick(int position) {
                            // Only span position 0 has an action; clicks on any other position are
                            // ignored.
                            switch (position) {
                                case 0:
                                    WebviewActivity.start(LoginActivity.this, UrlConfig.privacyPolicyUrl, "隐私政策");
                                    break;
                            }
                        }
                    }, getString(R.string.login_privacy_1)).intoClickable(tv_content);
            Button btn_cancle = provacyView.findViewById(R.id.btn_cancel);
            Button btn_confirm = provacyView.findViewById(R.id.btn_confirm);
            // Touches outside the dialog do not close it; only the two buttons dismiss it.
            provacyDialog.setCanceledOnTouchOutside(false);
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PreferenceUtils.putBoolean("HAS_SHOW_PROVACY", true);
                    provacyDialog.dismiss();
                }
            });
            btn_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    provacyDialog.dismiss();
                }
            });
            window.setAttributes(lp);
            provacyDialog.show();
            // Returns right after show without waiting for an answer, so callers must stop their
            // action instead of waiting for the user's choice.
            return true;
        }
        return false;
    }
}
