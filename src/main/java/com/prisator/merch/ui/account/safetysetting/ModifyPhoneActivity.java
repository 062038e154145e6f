/*
 * Changes the bound phone number in two steps on one screen. In step one the current number from
 * UserSession is shown masked. A code is sent to it with codeTimer, and Next passes the entered
 * code to the presenter's verifyCode. showSecondStep, called through the view contract, swaps in
 * the new-number input and sends codes to that number with newPhoneCodeTimer. Finish then asks the
 * presenter to check the code and reset the phone. close saves the new number in the session and
 * closes this screen and SafetySettingActivity. Both steps share et_verficate, and each send
 * request hands its timer to the presenter.
 */
package com.prisator.merch.ui.account.safetysetting;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.util.MessageUtils;
import com.prisator.merch.util.PhoneUtil;
import com.prisator.merch.util.SpannableUtils;

public class ModifyPhoneActivity extends BaseTitleActivity implements MobileContract.MobileView {


    @BindView(R.id.tv_get_versioncode)
    TextView tv_get_versioncode;
    @BindView(R.id.et_phonenumber)
    EditText et_phonenumber;
    @BindView(R.id.tv_new_vercode)
    TextView tv_new_vercode;
    /**
     * codeTimer counts down for the code sent to the current number and newPhoneCodeTimer for the
     * code sent to the new number. Both are created in initData and cancelled in onDestroy.
     */
    private OldPhoneCountDownTimer codeTimer;
    private NewPhoneCountDownTimer newPhoneCodeTimer;
    @BindView(R.id.et_verficate)
    EditText et_verficate;
    @BindView(R.id.tv_phone_info)
    TextView tv_phone_info;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.btn_finish)
    Button btn_finish;
    @BindView(R.id.tv_phonenumber)
    TextView tv_phonenumber;

    public static void start(Context context) {
        Intent intent = new Intent(context, ModifyPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected MobileContract.MobilePresenter createPresenter() {
        return new MobileSettingPresenter(this, this);
    }


    /**
     * One handler serves four views. Every branch checks its input first and returns early when
     * the check fails, so the presenter is never called on empty or invalid input.
     */
    @OnClick({R.id.tv_get_versioncode, R.id.btn_finish, R.id.tv_new_vercode, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Step one checks only that a code was entered. The number is not read from any
                // field here, because the code went to the session's number.
                if (!checkCodeNotEmpty(et_verficate.getText().toString())) {
                    return;
                }
                ((MobileContract.MobilePresenter) presenter).verifyCode(et_verficate.getText().toString());
                break;
            case R.id.tv_new_vercode:
                if (!checkPhoneValid(et_phonenumber.getText().toString())) {
                    return;
                }
                ((MobileContract.MobilePresenter) presenter).sendVerifyCode(et_phonenumber.getText().toString(), newPhoneCodeTimer);
                break;
            case R.id.btn_finish:
                // The number is checked before the code, so one click shows at most one message.
                // The code comes from the same field as in step one, which showSecondStep has
                // cleared.
                if (!checkPhoneValid(et_phonenumber.getText().toString())) {
                    return;
                }
                if (!checkCodeNotEmpty(et_verficate.getText().toString())) {
                    return;
                }
                ((MobileContract.MobilePresenter) presenter).validateCodeAndResetPhone(et_phonenumber.getText().toString(), et_verficate.getText().toString());
                break;
            case R.id.tv_get_versioncode:
                // The current number is read from UserSession on each click, not from the masked
                // text on screen.
                if (!checkBoundPhone(UserSession.getInstance().getPhone())) {
                    return;
                }
                ((MobileContract.MobilePresenter) presenter).sendVerifyCode(UserSession.getInstance().getPhone(), codeTimer);
                break;
        }
    }

    private boolean checkBoundPhone(String boundPhone) {
        if (boundPhone == null || boundPhone.trim().length() <= 0) {
            MessageUtils.showAppMessage("绑定手机号为空");
            return false;
        }
        return true;
    }

    /**
     * A blank or all-space number gets the "enter number" message. A non-empty number that
     * PhoneUtil.isValidPhone rejects gets the "invalid" message.
     */
    private boolean checkPhoneValid(String phone) {
        if (phone == null || phone.trim().length() <= 0) {
            MessageUtils.showAppMessage("请输入手机号");
            return false;
        } else if (!PhoneUtil.isValidPhone(phone)) {
            MessageUtils.showAppMessage("手机号不合法");
            return false;
        }
        return true;
    }


    private boolean checkCodeNotEmpty(String code) {
        if (code == null || code.trim().length() <= 0) {
            MessageUtils.showAppMessage("请输入验证码");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from touching this activity's views.
        // This code assumes initData has already created both timers.
        codeTimer.cancel();
        newPhoneCodeTimer.cancel();
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public int getTitleRes() {
        return R.string.modify_phone;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void initViews() {
        String phone = UserSession.getInstance().getPhone();
        // The label shows a masked form of the session number, while the full number is still read
        // from the session when a code is sent.
        tv_phonenumber.setText(SpannableUtils.maskString(phone,3,4,'*'));
    }

    @Override
    public void initData() {
        // Each countdown lasts 60000 ms and ticks every 1000 ms, so the label steps down by one
        // second from about 60 until onFinish resets it.
        codeTimer = new OldPhoneCountDownTimer(60000, 1000);
        newPhoneCodeTimer = new NewPhoneCountDownTimer(60000, 1000);
    }


    @Override
    public void showSecondStep() {
        tv_phonenumber.setVisibility(View.GONE);
        tv_get_versioncode.setVisibility(View.GONE);
        btn_next.setVisibility(View.GONE);
        et_verficate.setText("");
        tv_phone_info.setText("新绑定手机号");
        et_phonenumber.setVisibility(View.VISIBLE);
        tv_new_vercode.setVisibility(View.VISIBLE);
        btn_finish.setVisibility(View.VISIBLE);
    }

    @Override
    public void close() {
        // The saved number is read from the input field when close runs, so the field must still
        // hold the number that was submitted.
        UserSession.getInstance().setPhone(et_phonenumber.getText().toString());
        // This screen finishes first, then the safety settings screen is closed by its simple
        // class name.
        finish();
        //关闭安全设置界面
        finishActivitiesByName(SafetySettingActivity.class.getSimpleName());
    }


    /**
     * An inner class, so its callbacks can reach the activity's views directly.
     */
    class OldPhoneCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public OldPhoneCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The label is disabled on every tick, so no second code can be requested until
            // onFinish. For example, 45300 ms left becomes 45 by integer division and shows "45秒".
            tv_get_versioncode.setEnabled(false);
            tv_get_versioncode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Enables btn_next along with the send label, so the next step can be taken once the
            // countdown ends.
            btn_next.setEnabled(true);
            tv_get_versioncode.setEnabled(true);
            tv_get_versioncode.setText("获取验证码");
        }


    }

    class NewPhoneCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public NewPhoneCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_new_vercode.setEnabled(false);
            tv_new_vercode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Does for step two what the old-number timer does for step one, enabling btn_finish
            // and resetting the new-number send label.
            btn_finish.setEnabled(true);
            tv_new_vercode.setEnabled(true);
            tv_new_vercode.setText("获取验证码");
        }


    }
}
