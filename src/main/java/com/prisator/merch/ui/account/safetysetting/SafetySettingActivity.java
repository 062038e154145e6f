/*
 * Shows the account's masked phone number and routes the user to the phone, login-password and
 * withdrawal-password screens, or logs out. The activity builds a logout presenter through
 * newPresenter and keeps it as the base presenter; the logout button calls it, and the presenter
 * reports back through onLogoutSuccess. That callback opens the login screen in a new task and
 * asks the base activity to finish all open activities.
 */
package com.prisator.merch.ui.account.safetysetting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.ui.base.BaseActivity;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.ui.login.LoginActivity;
import com.prisator.merch.util.SpannableUtils;

/**
 * 安全设置
 */
public class SafetySettingActivity extends BaseTitleActivity implements LogoutContract.LogoutView {

    @BindView(R.id.tv_phone)
    TextView tv_phone;


    @Override
    protected BasePresenter createPresenter() {
        // Routed through newPresenter so a subclass can swap in another logout presenter without
        // overriding createPresenter.
        return newPresenter();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SafetySettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_setting;
    }

    @Override
    public int getTitleRes() {
        return R.string.safety_set;
    }

    protected LogoutContract.LogoutPresenter newPresenter() {
        return new LogoutPresenterImpl(this, this);
    }

    @OnClick({
            R.id.ll_modify_login,
            R.id.ll_modify_crash,
            R.id.btn_loginout,
            R.id.ll_modify_phone
    })
    public void onViewClicked(View view) {
        // One handler serves all four clickable ids; any other id falls through the switch and
        // does nothing.
        switch (view.getId()) {
            case R.id.ll_modify_phone:
                ModifyPhoneActivity.start(this);
                break;
            case R.id.ll_modify_login:
                ModifyLoginPwdActivity.start(this);
                break;
            case R.id.ll_modify_crash:
                ModifyCrashPwdActivity.start(this);
                break;
            case R.id.btn_loginout:
                ((LogoutContract.LogoutPresenter)presenter).logout();
                break;
        }
    }

    @Override
    public void initViews() {
        String phoneNumber = UserSession.getInstance().getPhone();
        // The stored phone is masked by the helper with '*' before display, so the full number is
        // never put on screen.
        phoneNumber = SpannableUtils.maskString(phoneNumber, 3, 4, '*');
        tv_phone.setText(phoneNumber);
    }

    @Override
    public void onLogoutSuccess() {
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK lets the login screen start in its own task; finishing all activities
        // afterwards removes the screens that were behind this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        BaseActivity.finishAllActivities();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
