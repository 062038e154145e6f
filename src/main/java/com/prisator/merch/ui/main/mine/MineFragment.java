/*
 * Shows the merchant's account page: the user, shop and merchant number read from the stored login
 * JSON, a grid of functions, and the account balance. initData fills the login fields and asks the
 * presenter for the menu. onResume asks it for the balance each time the page returns, and the
 * presenter answers through showFunctions and showBalance. Taps on the header, copy button and
 * balance row go through onClick, while grid taps go through onItemClick, whose positions follow
 * the order in which the presenter built the menu.
 */
package com.prisator.merch.ui.main.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.prisator.merch.R;
import com.prisator.merch.bean.BalanceResponse;
import com.prisator.merch.bean.LoginResponse;
import com.prisator.merch.net.JsonUtil;
import com.prisator.merch.ui.account.account.AccountInfoActivity;
import com.prisator.merch.ui.account.balance.AccountBalanceActivity;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseMvpFragment;
import com.prisator.merch.ui.main.mine.FunctionList.FunctionAdapter;
import com.prisator.merch.ui.main.mine.FunctionList.FunctionGridView;
import com.prisator.merch.ui.main.mine.FunctionList.FunctionMenu;
import com.prisator.merch.ui.main.mine.collection_device.device.CollectionDeviceActivity;
import com.prisator.merch.ui.main.mine.paycode.PayCodeActivity;
import com.prisator.merch.ui.main.mine.voice.VoiceSettingActivity;
import com.prisator.merch.ui.webview.WebviewActivity;
import com.prisator.merch.util.MessageUtils;
import com.prisator.merch.util.PreferenceUtils;
import com.prisator.merch.util.SpannableUtils;
import com.prisator.merch.widget.CircleImageView;

public class MineFragment extends BaseMvpFragment implements MineContract.View {

    @BindView(R.id.module3_gv)
    FunctionGridView mFunctionGv;
    @BindView(R.id.main_feishua_pic)
    CircleImageView mCircleImageView;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_merchant_no)
    TextView mTvMerchantNo;
    @BindView(R.id.tv_login_account)
    TextView mTvLoginAccount;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.rl_account_balance)
    RelativeLayout rlAccountBalance;

    /**
     * The base class stores this as presenter. initData and onResume cast it back to
     * MineContract.Presenter, which holds because newPresenter returns a MinePresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }


    @Override
    protected void initViews() {
    }

    /**
     * Login fields are filled from local storage before the menu request, so they show without
     * waiting on the presenter.
     */
    @Override
    protected void initData() {
        loadLoginInfo();
        ((MineContract.Presenter) presenter).loadFunctions();
    }

    /**
     * Refreshing here rather than in initData means the balance is fetched again after returning
     * from another screen, such as the balance page opened from the balance row.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MineContract.Presenter) presenter).refreshBalance();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The host activity is passed as the presenter's Context, and a subclass can override this to
     * supply a different presenter.
     */
    protected MineContract.Presenter newPresenter() {
        return new MinePresenter(getActivity(), this);
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A new adapter is built on each call, so a repeated call replaces the whole grid rather than
     * merging items.
     */
    @Override
    public void showFunctions(FunctionMenu menus) {
        FunctionAdapter adapter = new FunctionAdapter(menus.getItems(), getActivity());
        mFunctionGv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showBalance(BalanceResponse response) {
        // 表示用分为单位后台给返回数据  这里要转化为元
        String tempBalance = response.getBalance();
        // An empty balance, zero and negative values all show 0.00元. For "12345", the parsed
        // 12345.0 is divided by 100 and formatted to two decimals, giving "123.45元".
        if (!TextUtils.isEmpty(tempBalance)) {
            double balance = Double.parseDouble(tempBalance);
            if (balance > 0) {
                tempBalance = String.format("%.02f", balance / 100);
                mTvBalance.setText(tempBalance + "元");
            } else {
                mTvBalance.setText("0.00元");
            }
        } else {
            mTvBalance.setText("0.00元");
        }
    }

    /**
     * Each case either opens a screen or copies, then breaks. The copy case takes whatever text
     * the merchant number view currently shows, which loadLoginInfo set from the login name.
     */
    @OnClick({R.id.moudle1, R.id.btn_copy, R.id.rl_account_balance})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.moudle1: {
                AccountInfoActivity.start(getActivity());
            }
            break;
            case R.id.btn_copy: {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(mTvMerchantNo.getText());
                MessageUtils.showAppMessage("已复制到粘贴板");
            }
            break;
            case R.id.rl_account_balance:
                AccountBalanceActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Positions index the grid in list order, not by the items' id fields. With the presenter's
     * list, 0 is the pay code, 1 the collection device, 2 voice settings and 3 the help center, so
     * reordering that list changes which screen each cell opens.
     */
    @OnItemClick(R.id.module3_gv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                PayCodeActivity.start(getActivity());
                break;
            case 1:
                CollectionDeviceActivity.start(getActivity());
                break;
            case 2:
                VoiceSettingActivity.start(getActivity());
                break;
            case 3:
                WebviewActivity.start(getActivity(), "https://help.example/web/help_center", getString(R.string.help_center));
                break;
            default:
                break;
        }
    }

    /**
     * 显示 登录账号信息
     */
    void loadLoginInfo() {
        // Reads the login response saved as JSON under KEY_LOGIN_INFO. An empty value, or a parse
        // result of null, leaves all four fields as the layout defines them.
        String loginInfo = PreferenceUtils.getString("KEY_LOGIN_INFO", "");
        if (!TextUtils.isEmpty(loginInfo)) {
            LoginResponse loginResponse = JsonUtil.fromJson(loginInfo, LoginResponse.class);
            if (loginResponse != null) {
                mTvName.setText(loginResponse.getUser_name());
                mTvShopName.setText(loginResponse.getMerch_name());
                mTvMerchantNo.setText(loginResponse.getLogin_name());
                // Only numbers longer than seven characters are masked and shown, passing 3, 4 and
                // '*' to maskString. A shorter or empty mobile leaves the login account text
                // unchanged.
                if (!TextUtils.isEmpty(loginResponse.getMobile())) {
                    if (loginResponse.getMobile().length() > 7) {
                        String sTel = SpannableUtils.maskString(loginResponse.getMobile(), 3, 4, '*');
                        mTvLoginAccount.setText(sTel);
                    }
                }
            }
        }
    }
}
