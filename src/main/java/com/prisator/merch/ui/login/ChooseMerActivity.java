/*
 * Lets the user pick one of several merchants and continue to password setting for the chosen one.
 * start packs the list into the intent, initViews reads it back and hands it to
 * ChooseMerchantAdapter, whose IntCallback records the tapped row in selectedIndex, and the
 * confirm click opens SingleMerPwdActivity with merchants.get(selectedIndex).
 */
package com.prisator.merch.ui.login;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.bean.UsersBean;
import com.prisator.merch.callback.IntCallback;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.ui.login.adapter.ChooseMerchantAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择商户界面
 */
public class ChooseMerActivity extends BaseTitleActivity implements ChooseContract.View {

    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.merchant_recyclerview)
    RecyclerView merchant_recyclerview;

    /**
     * Row position last reported by the adapter; it starts at 0, so confirming without tapping any
     * row sends the first merchant.
     */
    private int selectedIndex;
    private List<UsersBean.UserBean> merchants;

    /**
     * The list travels as a parcelable array list under the key userBeanList, which initViews must
     * read back with the same key.
     */
    public static void start(Context context, ArrayList<UsersBean.UserBean> userBeanList) {
        Intent starter = new Intent(context, ChooseMerActivity.class);
        starter.putParcelableArrayListExtra("userBeanList", userBeanList);
        context.startActivity(starter);
    }

    @Override
    protected ChooseContract.Presenter createPresenter() {
        return new ChoosePresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_merchant;
    }

    @Override
    public void initViews() {
        // merchants is both the adapter's data and the list the confirm click indexes into, so
        // positions reported by the callback are used directly as indexes here.
        merchants = getIntent().getParcelableArrayListExtra("userBeanList");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        merchant_recyclerview.setLayoutManager(linearLayoutManager);
        ChooseMerchantAdapter chooseMerchantAdapter = new ChooseMerchantAdapter(this, merchants);
        chooseMerchantAdapter.setListener(new IntCallback() {
            @Override
            public void onResult(int position) {
                selectedIndex = position;
            }
        });
        merchant_recyclerview.setAdapter(chooseMerchantAdapter);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // With selectedIndex 2 and three merchants, the third UserBean is passed on; no
                // finish is called, so this screen stays behind the next one.
                SingleMerPwdActivity.start(this, merchants.get(selectedIndex));
                break;

        }
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public int getTitleRes() {
        return R.string.choose_merchant;
    }
}
