/*
 * Lets the user type a new shop name for one terminal, submits it through ShopNamePresenter, and
 * closes the screen once the update succeeds. start packs the terminal and its current name into
 * the intent. initViews reads them back and shows the current name as the input hint. The button
 * then sends the typed text together with the terminal's id.
 */
package com.prisator.merch.ui.main.mine.collection_device.device;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.bean.TermListRpcBean;
import com.prisator.merch.ui.base.BaseTitleActivity;

public class ModifyShopNameActivity extends BaseTitleActivity implements ShopNameContract.View {
    @BindView(R.id.et_shop_name)
    EditText et_shop_name;

    @BindView(R.id.btn_next)
    Button btn_next;

    /**
     * Read from the intent in initViews; its id is sent along with the new name.
     */
    private TermListRpcBean.TermListBean termBean;

    @Override
    protected ShopNameContract.Presenter createPresenter() {
        return new ShopNamePresenter(this, this);
    }

    public static void start(Context context, TermListRpcBean.TermListBean termBean) {
        Intent intent = new Intent(context, ModifyShopNameActivity.class);
        intent.putExtra("data", termBean);
        // The value of getFp43 travels as its own string extra and becomes the input's hint.
        intent.putExtra("shopname", termBean.getFp43());
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        termBean = (TermListRpcBean.TermListBean) getIntent().getSerializableExtra("data");
        String shopName =  getIntent().getStringExtra("shopname");

        et_shop_name.setHint(shopName);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_shopname;
    }

    @Override
    public int getTitleRes() {
        return R.string.modify_shop_name;
    }

    @OnClick({R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // The text is sent as typed, so an empty field submits an empty name; the id is
                // converted to a decimal string for the request.
                String shopName = et_shop_name.getText().toString();
                ((ShopNameContract.Presenter)presenter).updateShopName(shopName,
                        Integer.toString(termBean.getId()));
                break;
        }
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void onViewDetached() {

    }
}
