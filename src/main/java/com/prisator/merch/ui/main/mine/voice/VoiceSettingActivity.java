/*
 * Entry screen for voice-notification settings. On start it asks the presenter for the push-follow
 * status and the box list. The two answers decide which entries are shown. Clicking an entry opens
 * SelectDeviceActivity with TYPE_PUSH or TYPE_BIND, the box list screen, or the help screen.
 */
package com.prisator.merch.ui.main.mine.voice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.bean.BoxVoiceList;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.ui.main.mine.voice.box.BoxVoiceListActivity;

public class VoiceSettingActivity extends BaseTitleActivity<VoiceSettingContract.SettingPresenter> implements VoiceSettingContract.SettingView {


    @BindView(R.id.tv_wechat_noti)
    TextView tvWechatNoti;
    @BindView(R.id.tv_app_noti)
    TextView tvAppNoti;
    @BindView(R.id.tv_box_noti)
    TextView tvBoxNoti;
    @BindView(R.id.titlelayout)
    RelativeLayout titlelayout;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_tip_0)
    TextView tvTip0;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;

    public static void start(Context context) {
        Intent intent = new Intent(context, VoiceSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected VoiceSettingContract.SettingPresenter createPresenter() {
        return new VoiceSettingPresenterImpl(this);
    }

    /**
     * Both status queries run once the screen is made.
     */
    @Override
    public void initData() {
        // The two requests run at the same time and either answer may arrive first. Both answers
        // make tvAppNoti visible.
        presenter.loadWechatStatus();
        presenter.loadBoxList();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_setting;
    }

    @Override
    public int getTitleRes() {
        return R.string.voice_noti;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.tv_wechat_noti, R.id.tv_app_noti, R.id.tv_box_noti, R.id.tv_tip_0})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat_noti:
                // No box serial is needed here, because only the TYPE_NOTICE path sends one.
                SelectDeviceActivity.start(this, SelectDeviceActivity.TYPE_PUSH, null);
                break;
            case R.id.tv_app_noti:
                SelectDeviceActivity.start(this, SelectDeviceActivity.TYPE_BIND, null);
                break;
            case R.id.tv_box_noti:
                BoxVoiceListActivity.start(this);
                break;
            case R.id.tv_tip_0:
                VoiceHelpActivity.start(this);
                break;
        }
    }

    @Override
    public void showWechatStatus(String status) {
        // Only the exact string "1" shows the entry. Any other value hides it, and putting the
        // literal first keeps a null status from throwing.
        if ("1".equals(status)) {
            tvWechatNoti.setVisibility(View.VISIBLE);
        } else {
            tvWechatNoti.setVisibility(View.GONE);
        }
        // The app entry is shown as soon as either status response arrives.
        tvAppNoti.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBoxStatus(BoxVoiceList data) {
        // The box entry is hidden when the response is null, has no row list, or has an empty row
        // list.
        if (data == null || data.getRows() == null || data.getRows().size() <= 0) {
            tvBoxNoti.setVisibility(View.GONE);
        } else {
            tvBoxNoti.setVisibility(View.VISIBLE);
        }
        tvAppNoti.setVisibility(View.VISIBLE);
        // The tip row appears only after a successful box-list response. A failed box query leaves
        // it as the layout set it.
        llTip.setVisibility(View.VISIBLE);
        //加下划线
        tvTip0.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tvTip0.getPaint().setAntiAlias(true);//抗锯齿
    }

}
