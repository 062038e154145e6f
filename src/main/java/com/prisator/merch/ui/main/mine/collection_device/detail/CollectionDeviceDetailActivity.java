/*
 * Shows the details of one collection terminal, which arrives through the launching intent, and
 * turns numeric status codes and two-character device type codes into display labels. Tapping the
 * copy-count row asks the presenter to let the user pick a new receipt copy count; the presenter
 * reports the saved value back through showCouponNumber. The presenter is created through a
 * protected factory so its type stays the contract's presenter. Refreshing reloads the terminal
 * list, but showTermList leaves the screen unchanged.
 */
package com.prisator.merch.ui.main.mine.collection_device.detail;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.bean.TermListRpcBean;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.widget.ItemTwoTvLayout;

public class CollectionDeviceDetailActivity extends BaseTitleActivity implements CollectionDeviceDetailContract.View {

    @BindView(R.id.item_device_type)
    ItemTwoTvLayout itemDeviceType;
    @BindView(R.id.item_pos_unit_type)
    ItemTwoTvLayout itemPosUnitType;
    @BindView(R.id.item_pos_fuselage)
    ItemTwoTvLayout itemPosFuselage;
    @BindView(R.id.item_terminal_num)
    ItemTwoTvLayout itemTerminalNum;
    @BindView(R.id.item_print_coupon_number)
    ItemTwoTvLayout itemPrintCouponNumber;
    @BindView(R.id.item_print_merchant_name)
    ItemTwoTvLayout itemPrintMerchantName;
    @BindView(R.id.item_state)
    ItemTwoTvLayout itemState;
    /**
     * Set in initData; onViewClicked later reads its F41 value as the terminal id sent for the
     * copy-count update.
     */
    private TermListRpcBean.TermListBean term;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Passes the activity as both the view and the Context that the presenter uses to build its
     * picker.
     */
    protected CollectionDeviceDetailContract.Presenter newPresenter() {
        return new CollectionDeviceDetailPresenter(this, this);
    }

    @Override
    public void initData() {
        // The launching intent must carry the term as a Serializable under "data".
        term = (TermListRpcBean.TermListBean) getIntent().getSerializableExtra("data");
        itemPosFuselage.setRightText(term.getDevice_sn());
        itemTerminalNum.setRightText(term.getF41());
        itemPosUnitType.setRightText(term.getModel());
        // Appending "" turns the copy count into text for setRightText.
        itemPrintCouponNumber.setRightText(term.getPieces_num()+"");
        itemPrintMerchantName.setRightText(term.getFp43());
        // Status codes 0 to 4 each map to a label; any other value leaves the state row as the
        // layout set it.
        switch (term.getStatus()){
            case 0:
                itemState.setRightText("待启用");
                break;
            case 1:
                itemState.setRightText("启用");
                break;
            case 2:
                itemState.setRightText("停用");
                break;
            case 3:
                itemState.setRightText("注销");
                break;
            case 4:
                itemState.setRightText("闲置");
                break;
        }
        // A switch on a String throws NullPointerException when the value is null; codes outside
        // "01" to "05" leave the type row unchanged.
        switch (term.getDevice_type()){
            case "01":
                itemDeviceType.setRightText("ATM");
                break;
            case "02":
                itemDeviceType.setRightText("传统POS");
                break;
            case "03":
                itemDeviceType.setRightText("MPOS");
                break;
            case "04":
                itemDeviceType.setRightText("智能POS");
                break;
            case "05":
                itemDeviceType.setRightText("II型固定电话POS");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection_detail_device;
    }

    @Override
    public void onRefresh() {
        // Requests the first page again; the presenter hides the loading indicator on success or
        // failure.
        showLoading();
        ((CollectionDeviceDetailContract.Presenter) presenter).loadTerms(true);
    }

    @Override
    public int getTitleRes() {
        return R.string.collection_device_detail;
    }

    @Override
    public void showTermList(boolean isRefresh, TermListRpcBean data) {

    }

    @Override
    public void showCouponNumber(String piecesNum) {
        // Called only after the server accepts the copy count chosen in the picker.
        itemPrintCouponNumber.setRightText(piecesNum);
    }

    @Override
    public void onViewDetached() {

    }

    @OnClick({R.id.item_print_coupon_number,R.id.item_print_merchant_name})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.item_print_coupon_number:
                ((CollectionDeviceDetailContract.Presenter) presenter).printCoupon(term.getF41());
                break;
            case R.id.item_print_merchant_name:
                // The merchant name row is bound for clicks but does nothing when tapped.
                break;
        }
    }
}
