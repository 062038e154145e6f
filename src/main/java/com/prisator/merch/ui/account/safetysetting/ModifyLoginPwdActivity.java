/*
 * Lets the user change the login password by typing the old password and the new one twice. The
 * finish button checks the three fields locally and only then asks the presenter to modifyPassword
 * with the old and new text. navigateToLogin belongs to the view contract. It shows a dialog that
 * cannot be dismissed, waits three seconds, opens LoginActivity and finishes all activities.
 */
package com.prisator.merch.ui.account.safetysetting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseActivity;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.ui.login.LoginActivity;
import com.prisator.merch.util.MessageUtils;

public class ModifyLoginPwdActivity extends BaseTitleActivity implements ModifyLoginPwdContract.LoginPwdView {
    @BindView(R.id.et_password_old)
    EditText et_password_old;
    @BindView(R.id.et_password_new)
    EditText et_password_new;
    @BindView(R.id.et_password_again)
    EditText et_password_again;

    public static void start(Context context) {
        Intent intent = new Intent(context, ModifyLoginPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ModifyLoginPwdContract.LoginPwdPresenter createPresenter() {
        return new LoginPwdPresenterImpl(this, this);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewDetached() {
    }

    @Override
    public void navigateToLogin() {
        // The dialog is never dismissed explicitly. setCancelable(false) keeps the user from
        // closing it during the wait, and it goes away when its activity is finished.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("恭喜！修改成功");
        builder.setMessage("您已完成登录密码的修改，3S后将回到登录界面，请重新登录");
        builder.setCancelable(false);
        builder.show();
        // Handler() attaches to the looper of the calling thread, so this method must run on the
        // main thread. The 3000 ms delay matches the three seconds promised in the message.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ModifyLoginPwdActivity.this, LoginActivity.class);
                // LoginActivity is started before finishAllActivities, so the app has a new screen
                // to show while the existing ones close.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                BaseActivity.finishAllActivities();

            }
        }, 3000);


    }

    @OnClick(R.id.btn_finish)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_finish) {
            if (!checkPasswordInputs(et_password_old.getText().toString(), et_password_new.getText().toString()
                    , et_password_again.getText().toString())) {
                return;
            }
            ((ModifyLoginPwdContract.LoginPwdPresenter) presenter).modifyPassword(et_password_old.getText().toString(), et_password_new.getText().toString());
        }
    }

    /**
     * Checks the fields in order and stops at the first failure, showing its message and returning
     * false. For example, old "abc", new "123" and repeat "124" pass the three empty checks and
     * fail the match. The match uses untrimmed text, so "123 " and "123" differ. The null tests
     * only guard, since getText().toString() does not return null here.
     */
    private boolean checkPasswordInputs(String oldPassword, String newPassword, String passwordAgain) {
        if (oldPassword == null || oldPassword.trim().length() <= 0) {
            MessageUtils.showAppMessage("请输入旧密码");
            return false;
        } else if (newPassword == null || newPassword.trim().length() <= 0) {
            MessageUtils.showAppMessage("请输入新密码");
            return false;
        } else if (passwordAgain == null || passwordAgain.trim().length() <= 0) {
            MessageUtils.showAppMessage("请确认新密码");
            return false;
        } else if (!newPassword.equals(passwordAgain)) {
            MessageUtils.showAppMessage("两次输入新密码不一致");
            return false;
        }
        return true;
    }

    @Override
    public int getTitleRes() {
        return R.string.modify_login_password;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_login_password;
    }
}
