/*
 * First step of password recovery: the user enters a phone number, requests a verification code,
 * then submits number and code to the presenter. The code request hands the presenter this
 * activity's CodeCountDownTimer, which relabels the code button each second and re-enables it when
 * time runs out. onUsersLoaded branches on how many merchants came back: none gives an alert, one
 * goes straight to SingleMerPwdActivity, several go to ChooseMerActivity. codeTimer is built in
 * initData and cancelled in onDestroy.
 */
package com.prisator.merch.ui.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.bean.UsersBean;
import com.prisator.merch.ui.base.BaseTitleActivity;

public class ForgetPwdActivity extends BaseTitleActivity implements ForgetPwdContract.View {

    @BindView(R.id.tv_get_verficatecode)
    TextView tv_get_verficatecode;
    @BindView(R.id.et_phonenumber)
    EditText et_phonenumber;
    @BindView(R.id.et_verficate)
    EditText et_verficate;
    @BindView(R.id.btn_next)
    Button btn_next;

    private CodeCountDownTimer codeTimer;

    public static void start(Context context) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected ForgetPwdContract.Presenter createPresenter() {
        return new ForgetPwdPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // 60000 ms in total with 1000 ms ticks gives a countdown of about 60 labelled seconds.
        codeTimer = new CodeCountDownTimer(60000, 1000);
    }

    @Override
    public int getTitleRes() {
        return R.string.forget_password;
    }

    @Override
    public void onUsersLoaded(UsersBean response) {
        // No merchants: an alert is shown and this screen stays open so the user can enter another
        // number.
        if (response.getUsers().size() <= 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示信息");
            builder.setMessage("手机号无对应商户");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else if (response.getUsers().size() == 1) {
            SingleMerPwdActivity.start(this, response.getUsers().get(0));

            finish();
        } else if (response.getUsers().size() > 1) {

            ChooseMerActivity.start(this, response.getUsers());

            finish();
        }


    }

    @OnClick({R.id.tv_get_verficatecode, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Passes the current phone text and codeTimer to the presenter; this class never
            // starts the timer itself.
            case R.id.tv_get_verficatecode:
                ((ForgetPwdContract.Presenter) presenter).requestVerifyCode(et_phonenumber.getText().toString(), codeTimer);
                break;
            case R.id.btn_next:
                ((ForgetPwdContract.Presenter) presenter).verifyAndQueryUsers(et_phonenumber.getText().toString(), et_verficate.getText().toString());
                break;

        }
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the views of a destroyed activity.
        codeTimer.cancel();
    }

    /**
     * Declared as an inner, non-static class so its callbacks can reach the activity's views
     * directly.
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Once the countdown ends, the code button becomes clickable again and gets its
            // original label back; btn_next is set enabled here too.
            btn_next.setEnabled(true);
            tv_get_verficatecode.setEnabled(true);
            tv_get_verficatecode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {

            tv_get_verficatecode.setEnabled(false);
            // Integer division drops the remainder: with 59400 ms left the label shows 59 followed
            // by the seconds suffix.
            tv_get_verficatecode.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
