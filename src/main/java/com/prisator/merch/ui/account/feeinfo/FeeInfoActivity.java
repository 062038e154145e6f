/*
 * Shows the merchant's fee rates, grouped as card rates, QR-code rates, foreign-card rates and a
 * withdrawal value. initData asks the presenter to load the rates, and the presenter calls back
 * into showFeeInfo on success or showError on failure. Each row is filled independently: a present
 * but empty value shows the no-data string, a non-empty rate gets a percent sign, and a missing
 * group leaves its rows as the layout set them. The error dialog's confirm button runs the same
 * load again, so the user can retry until a request succeeds or they cancel.
 */
package com.prisator.merch.ui.account.feeinfo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.prisator.merch.R;
import com.prisator.merch.bean.FeeInfoResponse;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.widget.CustomDialog;
import com.prisator.merch.widget.ItemTwoTvLayout;

public class FeeInfoActivity extends BaseTitleActivity implements FeeInfoContract.View {
    @Override
    public int getLayoutId() {
        return R.layout.activity_fee_info;
    }

    @Override
    public int getTitleRes() {
        return R.string.fee_info;
    }

    /**
     * The presenter is given this activity as its view, so its loading and result callbacks come
     * straight back here; createPresenter only forwards to this method.
     */
    protected FeeInfoContract.Presenter newPresenter() {
        return new FeeInfoPresenter(this);
    }

    @Override
    public void initViews() {

    }

    /**
     * Starts the first request. The inherited presenter field is cast back to the contract type,
     * because the base class holds it only as a BasePresenter. Results arrive later through
     * showFeeInfo or showError, not as a return value.
     */
    @Override
    public void initData() {
        ((FeeInfoContract.Presenter) presenter).loadFeeInfo();
    }

    /**
     * Only an Intent naming this activity is sent, with no extras, because the presenter takes the
     * merchant number from the session rather than from the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FeeInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onViewDetached() {

    }

    /**
     * These rows are filled only by showFeeInfo. The binding class assigns them when the layout is
     * bound and sets them to null again on unbind.
     */
    @BindView(R.id.item_territory_debit_card)
    ItemTwoTvLayout mItemTerritoryDebitCard;
    @BindView(R.id.item_territory_credit_card)
    ItemTwoTvLayout mItemTerritoryCreditCard;
    @BindView(R.id.item_abord_unipay_card)
    ItemTwoTvLayout mItemAbordUnipayCard;
    @BindView(R.id.item_cloud_flashover)
    ItemTwoTvLayout mItemCloudFlashover;
    @BindView(R.id.item_unipay_qrcode)
    ItemTwoTvLayout mItemUniipayQrcode;
    @BindView(R.id.item_weixin_pay)
    ItemTwoTvLayout mItemWeixinPay;
    @BindView(R.id.item_ali_pay)
    ItemTwoTvLayout mItemAliPay;
    @BindView(R.id.item_doc)
    ItemTwoTvLayout mItemDoc;
    @BindView(R.id.item_edc)
    ItemTwoTvLayout mItemEdc;
    @BindView(R.id.widhdraw_tv)
    TextView mWidthdrawTv;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showFeeInfo(FeeInfoResponse response) {
        // A response without a detail object changes nothing, so the rows keep whatever text they
        // already show.
        if (response == null || response.getDetail() == null) {
            return;
        }

        // Each group is checked on its own, so a response that has only some groups still fills
        // those rows. Rows of a missing group keep their current text.
        if (response.getDetail().getUnionpay() != null) {
            // TextUtils.isEmpty treats both null and "" as empty, and either one shows the no-data
            // string instead of a blank row.
            if (TextUtils.isEmpty(response.getDetail().getUnionpay().getCard01())) {
                mItemTerritoryDebitCard.setRightText(getResources().getString(R.string.no_data));
            } else {
                mItemTerritoryDebitCard.setRightText(response.getDetail().getUnionpay().getCard01());
            }
            if (TextUtils.isEmpty(response.getDetail().getUnionpay().getCard02())) {
                mItemTerritoryCreditCard.setRightText(getResources().getString(R.string.no_data));
            } else {
                // A rate is shown as the server sent it with "%" appended, so a value of "0.6" is
                // displayed as "0.6%". No number parsing or rounding is done.
                mItemTerritoryCreditCard.setRightText(response.getDetail().getUnionpay().getCard02() + "%");
            }
            if (TextUtils.isEmpty(response.getDetail().getUnionpay().getCard11())) {
                mItemAbordUnipayCard.setRightText(getResources().getString(R.string.no_data));
            } else {
                mItemAbordUnipayCard.setRightText(response.getDetail().getUnionpay().getCard11() + "%");
            }
            if (TextUtils.isEmpty(response.getDetail().getUnionpay().getFlush_pay())) {
                mItemCloudFlashover.setRightText(getResources().getString(R.string.no_data));
            } else {
                mItemCloudFlashover.setRightText(response.getDetail().getUnionpay().getFlush_pay() + "%");
            }
        }

        if (response.getDetail().getQrcode() != null) {
            if (TextUtils.isEmpty(response.getDetail().getQrcode().getUnion())) {
                mItemUniipayQrcode.setRightText(getResources().getString(R.string.no_data));
            } else {
                mItemUniipayQrcode.setRightText(response.getDetail().getQrcode().getUnion() + "%");
            }
            if (TextUtils.isEmpty(response.getDetail().getQrcode().getWechat())) {
                mItemWeixinPay.setRightText(getResources().getString(R.string.no_data));
            } else {
                mItemWeixinPay.setRightText(response.getDetail().getQrcode().getWechat() + "%");
            }
            if (TextUtils.isEmpty(response.getDetail().getQrcode().getAlipay())) {
                mItemAliPay.setRightText(getResources().getString(R.string.no_data));
            } else {
                mItemAliPay.setRightText(response.getDetail().getQrcode().getAlipay() + "%");
            }
        }

        if (response.getDetail().getForeign() != null) {
            if (TextUtils.isEmpty(response.getDetail().getForeign().getCard20())) {
                mItemDoc.setRightText(getResources().getString(R.string.no_data));
            } else {
                mItemDoc.setRightText(response.getDetail().getForeign().getCard20() + "%");
            }
            if (TextUtils.isEmpty(response.getDetail().getForeign().getCard21())) {
                mItemEdc.setRightText(getResources().getString(R.string.no_data));
            } else {
                mItemEdc.setRightText(response.getDetail().getForeign().getCard21() + "%");
            }
        }

        // The withdrawal value goes into a plain TextView through setText and gets no percent
        // suffix.
        if (response.getDetail().getWithdraw() != null) {
            if (TextUtils.isEmpty(response.getDetail().getWithdraw().getT0())) {
                mWidthdrawTv.setText(getResources().getString(R.string.no_data));
            } else {
                mWidthdrawTv.setText(response.getDetail().getWithdraw().getT0());
            }
        }
    }

    /**
     * Offers a retry after a failed load. Cancel only closes the dialog, and confirm closes it and
     * asks the presenter to load the rates again.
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
                // Dismissing first means a second failure can open a fresh dialog instead of
                // stacking on this one. The reload shows the loading state again through the
                // presenter.
                dialog.dismiss();
                ((FeeInfoContract.Presenter) presenter).loadFeeInfo();
            }
        });
        try {
            builder.create().show();
        } catch (Exception e) {

        }
    }
}
