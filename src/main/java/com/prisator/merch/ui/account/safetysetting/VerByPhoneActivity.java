/*
 * Resets the withdrawal password by SMS code in two steps on one screen. The first step shows the
 * session's phone masked and lets the user request a code and enter it; the request goes to the
 * presenter along with a 60-second countdown timer that this activity creates in initData but
 * never starts itself. When the presenter calls onNextStep, the code panel is hidden and the
 * password panel shown, where two matching entries are sent as the new password. onPasswordReset
 * closes the screen, and onDestroy cancels the timer. The presenter is built through newPresenter
 * and cast back to ResetWithdrawPwdPresenter on each use.
 */
package com.prisator.merch.ui.account.safetysetting;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.util.MessageUtils;
import com.prisator.merch.util.SpannableUtils;

public class VerByPhoneActivity extends BaseTitleActivity implements ResetWithdrawPwdContract.ResetWithdrawPwdView {

    @BindView(R.id.tv_phonenumber)
    TextView tv_phonenumber;
    @BindView(R.id.tv_get_versioncode)
    TextView tv_get_versioncode;
    @BindView(R.id.et_verficate)
    EditText et_verficate;
    @BindView(R.id.ll_first_step)
    LinearLayout ll_first_step;
    @BindView(R.id.et_new_crash_password)
    EditText et_new_crash_password;
    @BindView(R.id.et_confirm_crash_password)
    EditText et_confirm_crash_password;
    @BindView(R.id.ll_second_step)
    LinearLayout ll_second_step;
    @BindView(R.id.btn_next)
    Button btn_next;

    /**
     * Created in initData and cancelled in onDestroy; between those points the presenter receives
     * it with each code request.
     */
    private CodeCountDownTimer countDownTimer;
    private boolean canSendCode = true;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, VerByPhoneActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verbyphone;
    }

    @Override
    public int getTitleRes() {
        return R.string.modift_crash_password;
    }

    @OnClick({
            R.id.tv_get_versioncode,
            R.id.btn_next,
            R.id.btn_confirm
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_versioncode:
                // The code always goes to the phone stored in the session, not to a number the
                // user types; the request is skipped only when that stored phone is blank.
                if (!validatePhone(UserSession.getInstance().getPhone())) return;
                ((ResetWithdrawPwdContract.ResetWithdrawPwdPresenter)presenter).sendMsgCode(UserSession.getInstance().getPhone(), countDownTimer);
                break;
            case R.id.btn_next:
                if (!validateVerifyCode(et_verficate.getText().toString())) {
                    return;
                }
                ((ResetWithdrawPwdContract.ResetWithdrawPwdPresenter)presenter).validateMsgCode(et_verficate.getText().toString());
                break;
            case R.id.btn_confirm:
                // The same blank-then-match checks as the ID screen; only the first entry is sent
                // to the presenter.
                if (!validateNewPassword(et_new_crash_password.getText().toString(), et_confirm_crash_password.getText().toString())) return;
                ((ResetWithdrawPwdContract.ResetWithdrawPwdPresenter)presenter).changeWithdrawPassword(et_new_crash_password.getText().toString());
                break;
        }
    }

    /**
     * A phone of only spaces counts as blank here.
     */
    private boolean validatePhone(String phone) {
        if (phone == null || phone.trim().length() <= 0) {
            MessageUtils.showAppMessage("绑定手机号为空");
            return false;
        }
        return true;
    }

    /**
     * Rejects a missing code or one made only of spaces before any request is sent.
     */
    private boolean validateVerifyCode(String verifyCode) {
        if (verifyCode == null || verifyCode.trim().length() <= 0) {
            MessageUtils.showAppMessage("请输入验证码");
            return false;
        }
        return true;
    }

    private boolean validateNewPassword(String newPassword, String confirmPassword) {
        if (newPassword == null || newPassword.trim().length() <= 0) {
            MessageUtils.showAppMessage("请输入新提现密码");
            return false;
        }

        if (confirmPassword == null || confirmPassword.trim().length() <= 0) {
            MessageUtils.showAppMessage("请再次输入新提现密码");
            return false;
        }

        // Raw string comparison, so a trailing space in only one field fails the match.
        if (!newPassword.equals(confirmPassword)) {
            MessageUtils.showAppMessage("两次输入新密码不一致");
            return false;
        }
        return true;
    }

    /**
     * Inner class so its callbacks can reach the activity's button and text views directly.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the resend link is re-enabled and its label restored; the
            // next button is re-enabled here even though nothing in this class disables it.
            btn_next.setEnabled(true);
            tv_get_versioncode.setEnabled(true);
            tv_get_versioncode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on every tick so the link cannot be tapped again while the countdown runs.
            tv_get_versioncode.setEnabled(false);
            // Integer division truncates: 59,500 ms left shows as 59 seconds, and the last tick
            // before onFinish can show 0.
            tv_get_versioncode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    /**
     * Protected so a subclass can supply another ResetWithdrawPwdPresenter; the casts in
     * onViewClicked depend on this return type.
     */
    protected ResetWithdrawPwdContract.ResetWithdrawPwdPresenter newPresenter() {
        return new ResetWithdrawPwdPresenterImpl(this, this);
    }

    @Override
    public void initViews() {
        // The phone is masked with '*' before display; the unmasked value is still what the code
        // request uses.
        String phone = UserSession.getInstance().getPhone();
        String formatPhone = SpannableUtils.maskString(phone, 3, 4, '*');
        tv_phonenumber.setText(formatPhone);
        ll_first_step.setVisibility(View.VISIBLE);
        ll_second_step.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from reaching the views of a destroyed activity.
        countDownTimer.cancel();
    }

    @Override
    public void initData() {
        // 60 × 1000 ms total with 1000 ms ticks, which gives about sixty onTick calls before
        // onFinish.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onNextStep() {
        // Only the panels swap; the entered code stays in its hidden field.
        ll_first_step.setVisibility(View.GONE);
        ll_second_step.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPasswordReset() {
        finish();
    }
}
