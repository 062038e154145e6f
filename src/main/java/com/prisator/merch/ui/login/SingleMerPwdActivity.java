/*
 * Sets a new password for one merchant picked earlier in the recovery flow. start puts the
 * UserBean in the intent under the key user, initViews reads it back and shows its merchant
 * number, and the ensure click checks the two password fields before asking the presenter to set
 * the password for that merchant number. onPasswordSet closes the screen.
 */
package com.prisator.merch.ui.login;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.bean.UsersBean;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.util.MessageUtils;

public class SingleMerPwdActivity extends BaseTitleActivity implements SingleMerPwdContract.View {

    @BindView(R.id.et_password_new)
    EditText et_password_new;
    @BindView(R.id.et_password_ensure)
    EditText et_password_ensure;
    @BindView(R.id.btn_ensure)
    Button btn_ensure;
    @BindView(R.id.tv_merchant_num)
    TextView tv_merchant_num;

    /**
     * Read in initViews and used again on every ensure click to supply the merchant number.
     */
    private UsersBean.UserBean merchant;

    public static void start(Context context, UsersBean.UserBean user) {
        Intent starter = new Intent(context, SingleMerPwdActivity.class);
        starter.putExtra("user", user);
        context.startActivity(starter);
    }

    @Override
    protected SingleMerPwdContract.Presenter createPresenter() {
        return new SingleMerPwdPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void initViews() {
        // The user extra has to be present; start is how this screen receives it, and the number
        // shown here is the one later passed to setPassword.
        merchant = getIntent().getParcelableExtra("user");

        Log.e("userBean", merchant.toString());

        tv_merchant_num.setText(merchant.getMerch_no());
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ensure:
                // Each failed check shows its own message and ends the click here, so the
                // presenter is called only with two matching, non-blank entries.
                if (!validatePasswords(et_password_new.getText().toString(),
                        et_password_ensure.getText().toString())) {
                    return;
                }
                ((SingleMerPwdContract.Presenter) presenter).setPassword(merchant.getMerch_no(), et_password_new.getText().toString());
                break;

        }
    }

    private boolean validatePasswords(String newPwd, String newconfirmPwd) {
        // Input made only of spaces counts as empty; the trim is used only for this test, and the
        // untrimmed text is what gets compared and sent.
        if (newPwd == null || newPwd.trim().length() == 0) {
            MessageUtils.showAppMessage("请输入新密码");
            return false;
        }

        if (newconfirmPwd == null || newconfirmPwd.trim().length() == 0) {
            MessageUtils.showAppMessage("请确认新密码");
            return false;
        }
        // Exact comparison, spaces and case included: abc and abc with a trailing space are
        // treated as different.
        if (!newPwd.equals(newconfirmPwd)) {
            MessageUtils.showAppMessage("两次输入密码不一致");
            return false;
        }
        return true;
    }

    @Override
    public void onPasswordSet() {
        finish();
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public int getTitleRes() {
        // Uses the forget_password title, since this screen is opened from the recovery flow.
        return R.string.forget_password;
    }
}
