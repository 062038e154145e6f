/*
 * Screen for filing a request to withdraw one payment terminal. initViews takes the terminal from
 * the "data" intent extra and fills the applicant name and phone from the login JSON kept in
 * preferences. Tapping the reason field opens a list popup of fixed reasons, and choosing "其他原因"
 * reveals a free-text field. The confirm button checks the choice and passes the applicant, the
 * reason and the terminal to the presenter. When finishPage runs, it shows a confirmation, sets
 * RESULT_OK and closes the screen, so the calling list can update the tapped row.
 */
package com.prisator.merch.ui.main.mine.collection_device.device;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.bean.LoginResponse;
import com.prisator.merch.bean.TermListRpcBean;
import com.prisator.merch.net.JsonUtil;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.util.MessageUtils;
import com.prisator.merch.util.PreferenceUtils;

/**
 * 终端管理页面－－申请撤机
 */
public class ApplyRevokeTermActivity extends BaseTitleActivity implements ApplyRevokeContract.View {
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_revoke_reason)
    TextView tv_revoke_reason;
    @BindView(R.id.tv_revoke_person)
    TextView tv_revoke_person;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_other_reason)
    EditText et_other_reason;
    /**
     * Created the first time the reason field is tapped, then reused on later taps.
     */
    private ListPopupWindow reasonPopup = null;
    /**
     * Built together with the popup on first use and kept, so the reason list is not rebuilt on
     * every tap.
     */
    private RevokeReasonAdapter reasonAdapter = null;
    /**
     * The terminal under withdrawal, passed unchanged to the presenter with each request.
     */
    private TermListRpcBean.TermListBean term;

    @Override
    protected BasePresenter createPresenter() {
        return createRevokePresenter();
    }

    protected ApplyRevokeContract.Presenter createRevokePresenter() {
        return new ApplyRevokePresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_revoke_term;
    }

    @Override
    public int getTitleRes() {
        return R.string.revoke_term;
    }

    @Override
    public void initViews() {
        // The extra is required, because term is used on the next line and a missing extra makes
        // initViews throw.
        term = (TermListRpcBean.TermListBean) getIntent().getSerializableExtra("data");
        tv_remark.setText(getString(R.string.revoke_remark, term.getDevice_sn()));
        // An empty or unparseable login record leaves the applicant and phone fields as the layout
        // sets them.
        String loginJson = PreferenceUtils.getString("KEY_LOGIN_INFO", "");
        if (!TextUtils.isEmpty(loginJson)) {
            LoginResponse loginInfo = JsonUtil.fromJson(loginJson, LoginResponse.class);
            if (null != loginInfo) {
                tv_revoke_person.setText(loginInfo.getUser_name());
                tv_phone.setText(loginInfo.getMobile());
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.tv_revoke_reason, R.id.btn_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //撤机原因
            case R.id.tv_revoke_reason:
                showReasonPopup(tv_revoke_reason);
                break;
            case R.id.btn_ensure:
                // No selection is detected by comparing the label with the placeholder text it
                // shows before any reason is picked.
                if (tv_revoke_reason.getText().equals("--请选择撤机原因--")) {
                    MessageUtils.showAppMessage("请选择撤机原因");
                    return;
                }
                // For "其他原因" the typed text is sent as the reason instead of the label, and an
                // empty field blocks the request.
                if (tv_revoke_reason.getText().equals("其他原因")) {
                    if (TextUtils.isEmpty(et_other_reason.getText())) {
                        MessageUtils.showAppMessage("请输入撤机原因");
                        return;
                    } else {
                        ((ApplyRevokeContract.Presenter) presenter).applyRevoke(tv_revoke_person.getText().toString(), et_other_reason.getText().toString(), term);
                    }
                } else {
                    ((ApplyRevokeContract.Presenter) presenter).applyRevoke(tv_revoke_person.getText().toString(), tv_revoke_reason.getText().toString(), term);
                }
                break;
        }
    }

    @Override
    public void finishPage() {
        MessageUtils.showAppMessage("撤机申请已提交");
        setResult(RESULT_OK);
        finish();
    }

    //显示撤机原因的popup
    private void showReasonPopup(View view) {
        // The popup is created lazily; the adapter, listener and anchor are still set again on
        // every call below.
        if (reasonPopup == null) {
            reasonPopup = new ListPopupWindow(this);
        }
        if (reasonAdapter == null) {
            reasonAdapter = new RevokeReasonAdapter(this, R.layout.pop_revoke_term);
        }
        reasonPopup.setAdapter(reasonAdapter);
        reasonPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Writing the chosen label here is what the confirm branch in onViewClicked later
                // compares against.
                tv_revoke_reason.setText(reasonAdapter.getReason(position));
                reasonPopup.dismiss();
                if (reasonAdapter.getReason(position).equals("其他原因")) {
                    et_other_reason.setVisibility(View.VISIBLE);
                }
            }
        });
        reasonPopup.setAnchorView(view);
        // A 5 dp gap below the anchor; for example, at density 3.0 this is 5 × 3.0 + 0.5 = 15.5,
        // which truncates to 15 px.
        int offset = dp2px(this, 5);
        reasonPopup.setVerticalOffset(offset);
        // The anchor width is read at tap time, after layout, so the popup lines up with the
        // reason field.
        reasonPopup.setWidth(view.getWidth());
        reasonPopup.setModal(true);
        reasonPopup.show();
    }

    /**
     * Ignores ArrayAdapter's own item storage: the count and items come from the fixed reasons
     * array. The last entry must match the "其他原因" string checked in onViewClicked and in the item
     * listener.
     */
    private class RevokeReasonAdapter extends ArrayAdapter {
        private Context context;
        private int itemLayoutRes;
        private String[] reasons = {
                "店铺结业/转让/停业",
                "安装他行机器",
                "撤机重装（执照/法人/收款账号变更等）",
                "机器故障（连接慢/信号不好/不出票等）",
                "费用问题（包括扣率、月租等）",
                "机器闲置（备用机、临时展销活动机器等）",
                "劣质商户（无刷卡量或刷卡量较低的商户）",
                "风险商户",
                "拒装（因信息录入有误、审件、出机时间、未安装等）",
                "绑错终端",
                "激活有误",
                "其他原因"
        };

        public RevokeReasonAdapter(Context context, @LayoutRes int resource) {
            super(context, resource);
            this.context = context;
            this.itemLayoutRes = resource;
        }

        @Override
        public int getCount() {
            return reasons.length;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            View item = convertView;
            if (item == null) {
                // Inflating with a null parent drops the root layout params of the item XML;
                // recycled views are reused as they are.
                item = LayoutInflater.from(context).inflate(itemLayoutRes, null);
            }
            TextView reason = item.findViewById(R.id.tv_revoke_reason2);
            reason.setText(getReason(position));
            item.setBackgroundColor(Color.WHITE);
            return item;
        }

        @Nullable
        @Override
        public Object getItem(int position) {
            return getReason(position);
        }

        @Nullable
        public String getReason(int position) {
            // There is no bounds check, so valid positions are 0 to 11, the ones the popup hands
            // out for the 12 reasons.
            return reasons[position];
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast truncates. For example, 5 dp
     * at density 2.75 gives 13.75 + 0.5 = 14.25, so 14 px.
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

}
