/*
 * Shows the card-payment trade limits from a TradeQuotaResponse in the shared quota layout.
 * newInstance stores the response in the fragment arguments under "QUOTA_DATA". initData reads it
 * back into quotaResponse and calls fillViews, which writes the brushcard daily and monthly maxima
 * into two text views and, for each card group, the single minimum and maximum into a three-column
 * row. The views are assigned by Quota1Fragment_ViewBinding, so fillViews can only run while they
 * are bound. The presenter is built through createQuotaPresenter.
 */
package com.prisator.merch.ui.account.tradequota.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

/**
 * Implements TradeQuotaContract.View so that the fragment itself can be handed to
 * TradeQuotaPresenter as its view.
 */
public class Quota1Fragment extends BaseMvpFragment implements TradeQuotaContract.View {
    @BindView(R.id.moudle1)
    TableLayout mTabModule1;

    @BindView(R.id.module2_ll_more)
    LinearLayout mTabMOdule2Ll;

    /**
     * Each ItemThreeTvLayout row gets its single minimum as center text and its single maximum as
     * right text; the left text comes from the layout, except on mMoudle2Item1, where fillViews
     * sets it.
     */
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
     * Its center and right texts come from getIcDebitUnTouch.
     */
    @BindView(R.id.moudle2_item1)
    ItemThreeTvLayout mMoudle2Item1;   // IC卡借记卡

    /**
     * Its center and right texts come from getIcCreditUnTouch.
     */
    @BindView(R.id.moudle2_item2)
    ItemThreeTvLayout mMoudle2Item2;   // IC卡贷记卡

    /**
     * Receives the brushcard daily maximum.
     */
    @BindView(R.id.module3_tv)
    TextView mMoudle3Tv;

    /**
     * Receives the brushcard monthly maximum.
     */
    @BindView(R.id.module4_tv)
    TextView mMoudle4Tv;
    /**
     * Set only in initData. It stays null until then, and fillViews returns early while it or its
     * detail is null.
     */
    TradeQuotaResponse quotaResponse;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createQuotaPresenter, so a subclass can supply another presenter by
        // overriding that one method.
        return createQuotaPresenter();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_quota1;
    }

    /**
     * The framework keeps the arguments bundle across fragment re-creation, so the response comes
     * back without another call. TradeQuotaResponse must therefore be Serializable.
     */
    public static Quota1Fragment newInstance(TradeQuotaResponse data) {
        Bundle args = new Bundle();
        args.putSerializable("QUOTA_DATA", data);
        Quota1Fragment fragment = new Quota1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected TradeQuotaContract.Presenter createQuotaPresenter() {
        // The presenter gets the host activity and this fragment as its view. getActivity() is
        // null if this runs before the fragment is attached.
        return new TradeQuotaPresenter(getActivity(), this);
    }

    /**
     * The views are filled here, once they are bound; isAdded guards against touching resources
     * when the fragment is no longer attached to an activity.
     */
    @Override
    protected void initData() {
        // When the fragment is not added, nothing is read and the views keep their layout values.
        if (isAdded()) {
            // This relies on the fragment having been created through newInstance; otherwise
            // getArguments() returns null. A null response is allowed here and is handled in
            // fillViews.
            quotaResponse = (TradeQuotaResponse) getArguments().getSerializable("QUOTA_DATA");
            fillViews();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 用刷卡限额数据填充视图，金额以分为单位，显示时除以100
     */
    private void fillViews() {
        // Both sections are made visible explicitly because Quota2Fragment inflates the same
        // layout and hides them.
        mTabModule1.setVisibility(View.VISIBLE);
        mTabMOdule2Ll.setVisibility(View.VISIBLE);

        // The title and the first row's label are set before the null checks, so they appear even
        // when no data arrived.
        mMoudle2TitleTv.setText(getText(R.string.trade_quick));
        mMoudle2Item1.setLeftText(getResources().getString(R.string.ic_debit_card));
        // On an early return every amount keeps the text the layout gives it.
        if (quotaResponse == null || quotaResponse.getDetail() == null) {
            return;
        }
        TradeQuotaResponse.BrushcardBean brushcard = quotaResponse.getDetail().getBrushcard();
        if (brushcard == null) return;
        // Example: "150000" becomes 1500.00. TextUtils.isEmpty is true for both null and "", which
        // shows "0.00". A non-numeric value makes Double.parseDouble throw NumberFormatException,
        // which is not caught here. The "%.02f" format uses the default locale's decimal
        // separator.
        if (!TextUtils.isEmpty(brushcard.getDayMaxAmt())) //日消费最高值
            mMoudle3Tv.setText(String.format("%.02f", Double.parseDouble(brushcard.getDayMaxAmt()) / 100));
        else
            mMoudle3Tv.setText("0.00");

        if (!TextUtils.isEmpty(brushcard.getMonthMaxAmt())) //月消费最高值/100
            mMoudle4Tv.setText(String.format("%.02f", Double.parseDouble(brushcard.getMonthMaxAmt()) / 100));
        else
            mMoudle4Tv.setText("0.00");

        // A missing group leaves its row untouched rather than zeroed.
        TradeQuotaResponse.MagneticCredit magneticCredit = brushcard.getMagneticCredit();
        if (magneticCredit != null) {
            if (!TextUtils.isEmpty(magneticCredit.getSingleMinAmt())) {
                mMagCreditCard.setCenterText(String.format("%.02f", Double.parseDouble(magneticCredit.getSingleMinAmt()) / 100));
            } else {
                mMagCreditCard.setCenterText("0.00");
            }

            if (!TextUtils.isEmpty(magneticCredit.getSingleMaxAmt())) {
                mMagCreditCard.setRightText(String.format("%.02f", Double.parseDouble(magneticCredit.getSingleMaxAmt()) / 100)); //磁条卡单笔最大值/100
            } else {
                mMagCreditCard.setRightText("0.00");
            }
        }

        TradeQuotaResponse.MagneticDebit magneticDebit = brushcard.getMagneticDebit();
        if (magneticDebit != null) {
            if (!TextUtils.isEmpty(magneticDebit.getSingleMinAmt())) {
                mMagDebitCard.setCenterText(String.format("%.02f", Double.parseDouble(magneticDebit.getSingleMinAmt()) / 100));
            } else {
                mMagDebitCard.setCenterText("0.00");
            }
            if (!TextUtils.isEmpty(magneticDebit.getSingleMaxAmt())) {
                mMagDebitCard.setRightText(String.format("%.02f", Double.parseDouble(magneticDebit.getSingleMaxAmt()) / 100));
            } else {
                mMagDebitCard.setRightText("0.00");
            }
        }

        // The two Touch groups fill the module1 IC rows, while the UnTouch groups below fill the
        // module2 items.
        TradeQuotaResponse.IcDebitTouch icDebitTouch = brushcard.getIcDebitTouch();
        if (icDebitTouch != null) {
            if (!TextUtils.isEmpty(icDebitTouch.getSingleMinAmt())) {
                mIcDebitCard.setCenterText(String.format("%.02f", Double.parseDouble(icDebitTouch.getSingleMinAmt()) / 100));
            } else {
                mIcDebitCard.setCenterText("0.00");
            }
            if (!TextUtils.isEmpty(icDebitTouch.getSingleMaxAmt())) {
                mIcDebitCard.setRightText(String.format("%.02f", Double.parseDouble(icDebitTouch.getSingleMaxAmt()) / 100));
            } else {
                mIcDebitCard.setRightText("0.00");
            }
        }
        TradeQuotaResponse.IcCreditTouch icCreditTouch = brushcard.getIcCreditTouch();
        if (icCreditTouch != null) {
            if (!TextUtils.isEmpty(icCreditTouch.getSingleMinAmt())) {
                mIcCreditCard.setCenterText(String.format("%.02f", Double.parseDouble(icCreditTouch.getSingleMinAmt()) / 100));
            } else {
                mIcCreditCard.setCenterText("0.00");
            }
            if (!TextUtils.isEmpty(icCreditTouch.getSingleMaxAmt())) {
                mIcCreditCard.setRightText(String.format("%.02f", Double.parseDouble(icCreditTouch.getSingleMaxAmt()) / 100));
            } else {
                mIcCreditCard.setRightText("0.00");
            }
        }
        // These values go into mMoudle2Item1, whose left label was already set above.
        TradeQuotaResponse.IcDebitUnTouch icDebitUnTouch = brushcard.getIcDebitUnTouch();
        if (icDebitUnTouch != null) {
            if (!TextUtils.isEmpty(icDebitUnTouch.getSingleMinAmt())) {
                mMoudle2Item1.setCenterText(String.format("%.02f", Double.parseDouble(icDebitUnTouch.getSingleMinAmt()) / 100));
            } else {
                mMoudle2Item1.setCenterText("0.00");
            }
            if (!TextUtils.isEmpty(icDebitUnTouch.getSingleMaxAmt())) {
                mMoudle2Item1.setRightText(String.format("%.02f", Double.parseDouble(icDebitUnTouch.getSingleMaxAmt()) / 100));
            } else {
                mMoudle2Item1.setRightText("0.00");
            }
        }
        TradeQuotaResponse.IcCreditUnTouch icCreditUnTouch = brushcard.getIcCreditUnTouch();
        if (icCreditUnTouch != null) {
            if (!TextUtils.isEmpty(icCreditUnTouch.getSingleMinAmt())) {
                mMoudle2Item2.setCenterText(String.format("%.02f", Double.parseDouble(icCreditUnTouch.getSingleMinAmt()) / 100));
            } else {
                mMoudle2Item2.setCenterText("0.00");
            }
            if (!TextUtils.isEmpty(icCreditUnTouch.getSingleMaxAmt())) {
                mMoudle2Item2.setRightText(String.format("%.02f", Double.parseDouble(icCreditUnTouch.getSingleMaxAmt()) / 100));
            } else {
                mMoudle2Item2.setRightText("0.00");
            }
        }
    }

}
