/*
 * Shows the scan-code trade limits from a TradeQuotaResponse in the same layout that
 * Quota1Fragment uses. newInstance stores the response under "QUOTA_DATA". initData reads it into
 * quotaResponse and calls fillViews, which hides the card sections, relabels the first row and
 * writes the qrcode daily, monthly and single limits. Quota2Fragment_ViewBinding assigns the views
 * that fillViews writes to.
 */
package com.prisator.merch.ui.account.tradequota.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prisator.merch.R;
import com.prisator.merch.bean.TradeQuotaResponse;
import com.prisator.merch.ui.base.BaseMvpFragment;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.widget.ItemThreeTvLayout;

public class Quota2Fragment extends BaseMvpFragment implements TradeQuotaContract.View {

    @BindView(R.id.moudle1)
    TableLayout mTabModule1;

    @BindView(R.id.module2_ll_more)
    LinearLayout mTabMOdule2Ll;

    @BindView(R.id.moudle1_mag_debit_card)
    ItemThreeTvLayout mMagDebitCard;   // 磁条卡借记卡

    @BindView(R.id.moudle1_mag_credit_card)
    ItemThreeTvLayout mMagCreditCard;  // 磁条卡贷记卡

    @BindView(R.id.moudle1_ic_debit_card)
    ItemThreeTvLayout mIcDebitCard;   // IC卡借记卡-非信用卡

    @BindView(R.id.moudle1_ic_credit_card)
    ItemThreeTvLayout mIcCreditCard;  // IC卡贷记卡-信用卡

    @BindView(R.id.module2_title_tv)
    TextView mMoudle2TitleTv;
    /**
     * This is the only row that fillViews writes qrcode amounts to. Its left label is replaced by
     * scan_consume.
     */
    @BindView(R.id.moudle2_item1)
    ItemThreeTvLayout mMoudle2Item1;   // 扫码消费

    @BindView(R.id.moudle2_item2)
    ItemThreeTvLayout mMoudle2Item2;

    @BindView(R.id.module3_tv)
    TextView mMoudle3Tv;

    @BindView(R.id.module4_tv)
    TextView mMoudle4Tv;
    /**
     * Stays null until initData runs.
     */
    TradeQuotaResponse quotaResponse;

    @Override
    protected BasePresenter createPresenter() {
        return createQuotaPresenter();
    }

    @Override
    protected int getLayoutId() {
        // The layout is the same one Quota1Fragment uses, which is why fillViews hides the
        // card-specific sections.
        return R.layout.layout_quota1;
    }

    /**
     * The response is kept in the arguments bundle, so it survives fragment re-creation. This
     * needs a Serializable TradeQuotaResponse.
     */
    public static Quota2Fragment newInstance(TradeQuotaResponse data) {
        Bundle args = new Bundle();
        args.putSerializable("QUOTA_DATA", data);
        Quota2Fragment fragment = new Quota2Fragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initViews() {
    }

    protected TradeQuotaContract.Presenter createQuotaPresenter() {
        return new TradeQuotaPresenter(getActivity(), this);
    }

    @Override
    protected void initData() {
        if (isAdded()) {
            // getArguments() is null unless the fragment came from newInstance. A null response
            // just ends fillViews early.
            quotaResponse = (TradeQuotaResponse) getArguments().getSerializable("QUOTA_DATA");
            fillViews();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 用扫码限额数据填充视图，金额以分为单位，显示时除以100
     */
    private void fillViews() {
        // GONE also frees the space of the card table and the extra module2 block, leaving only
        // the title, one row and the two totals.
        mTabModule1.setVisibility(View.GONE);
        mTabMOdule2Ll.setVisibility(View.GONE);


        // The title and label are set before the null checks, so they show even without data.
        mMoudle2TitleTv.setText(getText(R.string.trade_scan));
        mMoudle2Item1.setLeftText(getResources().getString(R.string.scan_consume));

        if (quotaResponse == null || quotaResponse.getDetail() == null) {
            return;
        }
        // Unlike brushcard, qrcode carries its single limits directly rather than in per-card
        // groups.
        TradeQuotaResponse.QrcodeBean qrCode = quotaResponse.getDetail().getQrcode();
        if (qrCode == null) return;
        if (!TextUtils.isEmpty(qrCode.getDayMaxAmt())) //日消费最高值
            mMoudle3Tv.setText(String.format("%.02f", Double.parseDouble(qrCode.getDayMaxAmt()) / 100));
        else
            mMoudle3Tv.setText("0.00");
        if (!TextUtils.isEmpty(qrCode.getMonthMaxAmt())) //月消费最高值/100
            mMoudle4Tv.setText(String.format("%.02f", Double.parseDouble(qrCode.getMonthMaxAmt()) / 100));
        else
            mMoudle4Tv.setText("0.00");

        // Example: "1" becomes 0.01. An empty or null value shows "0.00", and non-numeric text
        // makes Double.parseDouble throw.
        if (!TextUtils.isEmpty(qrCode.getSingleMinAmt())) {
            mMoudle2Item1.setCenterText(String.format("%.02f", Double.parseDouble(qrCode.getSingleMinAmt()) / 100));
        } else {
            mMoudle2Item1.setCenterText("0.00");
        }

        if (!TextUtils.isEmpty(qrCode.getSingleMaxAmt())) {
            mMoudle2Item1.setRightText(String.format("%.02f", Double.parseDouble(qrCode.getSingleMaxAmt()) / 100));
        } else {
            mMoudle2Item1.setRightText("0.00");
        }
    }

}
