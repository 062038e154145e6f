/*
 * Shows three ways to verify the user before changing the crash password, and each row opens a
 * separate verification screen. Clicks reach onViewClicked through the generated binding, which
 * also fills the three row fields. The work runs in the three opened activities, so this screen
 * only chooses where to go.
 */
package com.prisator.merch.ui.account.safetysetting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity;

public class ModifyCrashPwdActivity extends BaseTitleActivity implements ModifyCrashPwdContract.ModifyCrashPwdView {
    @BindView(R.id.ll_confirm_by_oldpassword)
    LinearLayout ll_confirm_by_oldpassword;
    @BindView(R.id.ll_confirm_by_phone)
    LinearLayout ll_confirm_by_phone;
    @BindView(R.id.ll_confirm_by_idcard)
    LinearLayout ll_confirm_by_idcard;

    /**
     * Builds an explicit intent with no extras, so the opened screen needs no input from the
     * caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ModifyCrashPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ModifyCrashPwdContract.ModifyCrashPwdPresenter createPresenter() {
        return new ModifyCrashPwdPresenterImpl(this, this);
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


    /**
     * Routes by view id. Each option starts its own activity and leaves this one on the back
     * stack, so Back returns here. An id not listed falls through and does nothing.
     */
    @OnClick({R.id.ll_confirm_by_oldpassword, R.id.ll_confirm_by_phone, R.id.ll_confirm_by_idcard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_confirm_by_oldpassword:
                OldCrashPwdVerActivity.start(this);
                break;
            case R.id.ll_confirm_by_phone:
                VerByPhoneActivity.start(this);
                break;
            case R.id.ll_confirm_by_idcard:
                VerByIdActivity.start(this);
                break;
        }
    }


    @Override
    public int getTitleRes() {
        return R.string.modift_crash_password;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_verficate;
    }
}
