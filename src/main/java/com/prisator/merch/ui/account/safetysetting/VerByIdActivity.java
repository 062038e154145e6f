/*
 * Resets the withdrawal password in two steps on one screen. In the first step the user enters a
 * name and an ID card number, which are checked locally and then sent to the presenter for
 * identity validation. When onIdentityValidated fires, the first panel is hidden and the second
 * shown, where a new password is entered twice and, if the two match, sent to the presenter.
 * onPasswordReset closes the screen. The presenter is built through newPresenter and cast back to
 * ValidatePresenter on each use.
 */
package com.prisator.merch.ui.account.safetysetting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.util.IdCardUtils;
import com.prisator.merch.util.MessageUtils;

public class VerByIdActivity extends BaseTitleActivity implements WithdrawPwdResetContract.ValidateView {

    @BindView(R.id.ll_first_step)
    LinearLayout ll_first_step;
    @BindView(R.id.ll_second_step)
    LinearLayout ll_second_step;
    @BindView(R.id.et_new_crash_password)
    EditText et_new_crash_password;
    @BindView(R.id.et_confirm_crash_password)
    EditText et_confirm_crash_password;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_idcard)
    EditText et_idcard;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, VerByIdActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verbyid;
    }

    @Override
    public int getTitleRes() {
        return R.string.modift_crash_password;
    }

    @OnClick({
            R.id.btn_next,
            R.id.btn_confirm
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // The ID number is upper-cased both for the check and for the request, so an entry
                // ending in a lowercase letter is treated the same as its uppercase form.
                if (!validateIdCard(et_name.getText().toString(),et_idcard.getText().toString().toUpperCase())) {
                    return;
                }
                ((WithdrawPwdResetContract.ValidatePresenter)presenter).validateIdentity(et_name.getText().toString(), et_idcard.getText().toString().toUpperCase());
                break;
            case R.id.btn_confirm:
                if (!validateNewPassword(et_new_crash_password.getText().toString(), et_confirm_crash_password.getText().toString())) {
                    return;
                }
                ((WithdrawPwdResetContract.ValidatePresenter)presenter).changeWithdrawPassword(et_new_crash_password.getText().toString());
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing one message: blank name, then
     * blank ID, then a number that fails both the 15- and 18-character checks.
     */
    private boolean validateIdCard(String name, String idCard) {
        // trim() makes a name of only spaces count as empty, but the untrimmed text is what gets
        // sent.
        if (name == null || name.trim().length() <= 0) {
            MessageUtils.showAppMessage("请输入本人姓名");
            return false;
        }

        if (idCard == null || idCard.trim().length() <= 0) {
            MessageUtils.showAppMessage("请输入身份证号");
            return false;
        }

        if (!IdCardUtils.isIdCard15(idCard) && !IdCardUtils.isIdCard18(idCard)) {
            // Unlike the other checks, this message is shown through the activity context rather
            // than as an app-level message.
            MessageUtils.showMessage(this, "请输入正确的身份证号!");
            return false;
        }

        return true;
    }

    /**
     * Rejects a blank first entry, then a blank second entry, then any difference between the two;
     * for example "abc1" and "abc2" fail on the last check.
     */
    private boolean validateNewPassword(String newPassword, String confirmPassword) {
        if (newPassword == null || newPassword.trim().length() <= 0) {
            MessageUtils.showAppMessage("请输入新提现密码");
            return false;
        }

        if (confirmPassword == null || confirmPassword.trim().length() <= 0) {
            MessageUtils.showAppMessage("请再次输入新提现密码");
            return false;
        }

        // equals compares the raw strings, so an extra trailing space in either field counts as a
        // mismatch.
        if (!newPassword.equals(confirmPassword)) {
            MessageUtils.showAppMessage("两次输入新密码不一致");
            return false;
        }
        return true;
    }

    /**
     * Protected so a subclass can supply a different ValidatePresenter; createPresenter relies on
     * it returning that type for the casts in onViewClicked.
     */
    protected WithdrawPwdResetContract.ValidatePresenter newPresenter() {
        return new ValidatePresenterImpl(this, this);
    }

    @Override
    public void initViews() {
        // The screen always opens on the identity step, with the password step hidden.
        ll_first_step.setVisibility(View.VISIBLE);
        ll_second_step.setVisibility(View.GONE);
    }

    @Override
    public void onIdentityValidated() {
        // Swapping visibility keeps the entered name and ID in their fields while only the
        // password panel is shown.
        ll_first_step.setVisibility(View.GONE);
        ll_second_step.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPasswordReset() {
        // Closing here returns the user to whichever screen started this one.
        finish();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
