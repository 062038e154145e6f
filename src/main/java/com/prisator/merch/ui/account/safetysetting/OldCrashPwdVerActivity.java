/*
 * Changes the crash password after the user types the old password and the new one twice. The
 * confirm button checks the fields locally and then calls the presenter's changeWithdrawPassword
 * with the old and new text. On onPasswordChanged, part of the WithdrawPwdContract view, only this
 * screen finishes. ModifyCrashPwdActivity, which opened it without finishing, becomes visible
 * again.
 */
package com.prisator.merch.ui.account.safetysetting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.util.MessageUtils;

public class OldCrashPwdVerActivity extends BaseTitleActivity implements WithdrawPwdContract.WithdrawPwdView {
    @BindView(R.id.et_crash_password_old)
    EditText et_crash_password_old;
    @BindView(R.id.et_new_crash_password)
    EditText et_new_crash_password;
    @BindView(R.id.et_confirm_crash_password)
    EditText et_confirm_crash_password;

    public static void start(Context context) {
        Intent intent = new Intent(context, OldCrashPwdVerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected WithdrawPwdContract.WithdrawPwdPresenter createPresenter() {
        return new WithdrawPwdPresenterImpl(this, this);
    }


    /**
     * Only the confirm button is bound to this method, and the id check keeps any other view from
     * acting.
     */
    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_confirm) {
            if (!checkPasswordInputs(et_crash_password_old.getText().toString(), et_new_crash_password.getText().toString()
                    , et_confirm_crash_password.getText().toString())) {
                return;
            }
            ((WithdrawPwdContract.WithdrawPwdPresenter) presenter).changeWithdrawPassword(et_crash_password_old.getText().toString(), et_new_crash_password.getText().toString());
        }

    }

    /**
     * Checks the fields in order and stops at the first failure. For example, if the old password
     * is filled but the new one is "  ", trimming makes it empty, the "enter new password" message
     * shows and false is returned. The match uses untrimmed text, so "1234" and "1234 " count as
     * different.
     */
    private boolean checkPasswordInputs(String oldPassword, String newPassword, String confirmPassword) {
        if (oldPassword == null || oldPassword.trim().length() <= 0) {
            MessageUtils.showAppMessage("请输入原提现密码");
            return false;
        } else if (newPassword == null || newPassword.trim().length() <= 0) {
            MessageUtils.showAppMessage("请输入新提现密码");
            return false;
        } else if (confirmPassword == null || confirmPassword.trim().length() <= 0) {
            MessageUtils.showAppMessage("请再次输入新提现密码");
            return false;
        } else if (!newPassword.equals(confirmPassword)) {
            MessageUtils.showAppMessage("两次输入新密码不一致");
            return false;
        }
        return true;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    /**
     * Finishing only this activity returns the user to the screen for choosing a verification
     * method.
     */
    @Override
    public void onPasswordChanged() {
        finish();
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public int getTitleRes() {
        return R.string.modift_crash_password;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_crash_password;
    }
}
