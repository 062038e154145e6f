/*
 * Shows the merchant's profile: number, name, business category, area, detailed address, contact,
 * phone and email. initData starts a load through the presenter, which calls back into
 * showMerchInfo or showError. Only fields with a non-empty value make their row visible and set
 * its text, and the contact name is masked before display. The error dialog's confirm button runs
 * the load again.
 */
package com.prisator.merch.ui.account.merchant;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.prisator.merch.R;
import com.prisator.merch.bean.MerchInfoResponse;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.widget.CustomDialog;
import com.prisator.merch.widget.ItemTwoTvLayout;

public class MerchantInfoActivity extends BaseTitleActivity implements MerchantInfoContract.View {
    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_info;
    }

    @Override
    public int getTitleRes() {
        return R.string.merchant_info;
    }

    protected MerchantInfoContract.Presenter newPresenter() {
        // The activity is passed twice, once as the Context and once as the contract view that
        // receives the callbacks.
        return new MerchantInfoPresenter(this,this);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        ((MerchantInfoContract.Presenter) presenter).loadMerchInfo();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MerchantInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onViewDetached() {

    }

    /**
     * These rows are assigned by the binding class and filled only in showMerchInfo.
     */
    @BindView(R.id.item_merchant_no)
    ItemTwoTvLayout itemMerchantNo;

    @BindView(R.id.item_merchant_name)
    ItemTwoTvLayout itemMerchantName;

    @BindView(R.id.item_operate_class)
    ItemTwoTvLayout itemOperateClass;

    @BindView(R.id.item_location_area)
    ItemTwoTvLayout itemLocationArea;

    @BindView(R.id.item_detail_address)
    ItemTwoTvLayout itemDetailAddress;

    @BindView(R.id.item_contact)
    ItemTwoTvLayout itemContact;

    @BindView(R.id.item_contact_phone)
    ItemTwoTvLayout itemContactPHone;

    @BindView(R.id.item_email)
    ItemTwoTvLayout itemEmail;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showMerchInfo(MerchInfoResponse response) {
        // Without a detail object nothing is changed, so no row is made visible.
        if (response == null || response.getDetail() == null) {
            return;
        }

        // Each row is shown only when its value is non-empty. An empty or null field leaves the
        // row with the visibility the layout gave it, so the screen lists only the fields that
        // have data.
        if (!TextUtils.isEmpty(response.getDetail().getMerch_no())) {
            itemMerchantNo.setVisibility(View.VISIBLE);
            itemMerchantNo.setRightText(response.getDetail().getMerch_no());
        }

        if (!TextUtils.isEmpty(response.getDetail().getMerch_name())) {
            itemMerchantName.setVisibility(View.VISIBLE);
            itemMerchantName.setRightText(response.getDetail().getMerch_name());
        }

        if (!TextUtils.isEmpty(response.getDetail().getMcc_desc())) {
            itemOperateClass.setVisibility(View.VISIBLE);
            itemOperateClass.setRightText(response.getDetail().getMcc_desc());
        }

        if (!TextUtils.isEmpty(response.getDetail().getAddr())) {
            itemLocationArea.setVisibility(View.VISIBLE);
            itemLocationArea.setRightText(response.getDetail().getAddr());
        }

        if (!TextUtils.isEmpty(response.getDetail().getDetail_addr())) {
            itemDetailAddress.setVisibility(View.VISIBLE);
            itemDetailAddress.setRightText(response.getDetail().getDetail_addr());
        }

        if (!TextUtils.isEmpty(response.getDetail().getCert_name())) {
            String cert_name = response.getDetail().getCert_name();
            // Only the first character of the contact name is shown
            if (cert_name.length() > 0) {
                // The first char is kept and "**" is appended, so a name "Abcd" is shown as "A**".
                // The suffix is the same whatever the name's length.
                cert_name = cert_name.substring(0, 1) + "**";
            }
            itemContact.setVisibility(View.VISIBLE);
            itemContact.setRightText(cert_name);
        }

        if (!TextUtils.isEmpty(response.getDetail().getPhone())) {
            itemContactPHone.setVisibility(View.VISIBLE);
            itemContactPHone.setRightText(response.getDetail().getPhone());
        }

        if (!TextUtils.isEmpty(response.getDetail().getEmail())) {
            itemEmail.setVisibility(View.VISIBLE);
            itemEmail.setRightText(response.getDetail().getEmail());
        }
    }

    /**
     * Offers a retry after a failed load. Cancel only closes the dialog, and confirm closes it and
     * asks the presenter to load again.
     */
    @Override
    public void showError() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.warm_noti));
        builder.setMessage(getResources().getString(R.string.load_data_fail_retry));
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.ensure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The reload goes through the same path as the first load, so it shows the loading
                // state again and may open this dialog again.
                dialog.dismiss();
                ((MerchantInfoContract.Presenter) presenter).loadMerchInfo();
            }
        });
        try {
            builder.create().show();
        } catch (Exception e) {

        }
    }
}
