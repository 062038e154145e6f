/*
 * Shows the withdrawal limits from a quota response passed in through newInstance. It reuses
 * layout_quota1, hides the first table and the extra rows of the second section, and relabels that
 * section as withdrawal. initData reads the response from the arguments once the fragment is
 * added, then fillViews writes the daily and monthly limits and the single minimum and maximum.
 * Every amount goes through yuan, which turns fen strings into two-decimal yuan text.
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

/**
 * Shows withdrawal quota limits; it reuses layout_quota1 and hides the card-swipe sections.
 */
public class Quota3Fragment extends BaseMvpFragment implements TradeQuotaContract.View {

    @BindView(R.id.moudle1)
    TableLayout mTabModule1;

    @BindView(R.id.module2_ll_more)
    LinearLayout mTabMOdule2Ll;

    @BindView(R.id.module2_title_tv)
    TextView mMoudle2TitleTv;
    @BindView(R.id.moudle2_item1)
    ItemThreeTvLayout mMoudle2Item1;   // 提现

    @BindView(R.id.module3_tv)
    TextView mMoudle3Tv;

    @BindView(R.id.module4_tv)
    TextView mMoudle4Tv;
    TradeQuotaResponse quotaResponse;

    @Override
    protected BasePresenter createPresenter() {
        // Creating the presenter through createQuotaPresenter lets a subclass supply its own.
        return createQuotaPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_quota1;
    }

    public static Quota3Fragment newInstance(TradeQuotaResponse data) {
        Bundle args = new Bundle();
        // The key must match the one read back in initData.
        args.putSerializable("QUOTA_DATA", data);
        Quota3Fragment fragment = new Quota3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected TradeQuotaContract.Presenter createQuotaPresenter() {
        // This runs from onCreateView, while the fragment is attached, so getActivity returns its
        // host.
        return new TradeQuotaPresenter(getActivity(), this);
    }

    @Override
    protected void initData() {
        // The arguments are read only while the fragment is attached to its host.
        if (isAdded()) {
            quotaResponse = (TradeQuotaResponse) getArguments().getSerializable("QUOTA_DATA");
            fillViews();
        }
    }

    /**
     * 用提现限额数据填充视图，金额以分为单位，显示时除以100
     */
    private void fillViews() {
        // Both sections are hidden before any data check, so they stay hidden even when the
        // response is missing.
        mTabModule1.setVisibility(View.GONE);
        mTabMOdule2Ll.setVisibility(View.GONE);

        mMoudle2TitleTv.setText(getText(R.string.quota_withdraw));
        mMoudle2Item1.setLeftText(getResources().getString(R.string.quota_withdraw));

        // With no response or no detail, only the titles are set and the amount views keep their
        // layout text.
        if (quotaResponse == null || quotaResponse.getDetail() == null) {
            return;
        }
        TradeQuotaResponse.WithdrawBean withdraw = quotaResponse.getDetail().getWithdraw();
        if (withdraw == null) return;
        mMoudle3Tv.setText(yuan(withdraw.getDayMaxAmt()));
        mMoudle4Tv.setText(yuan(withdraw.getMonthMaxAmt()));
        // The centre column gets the single minimum and the right column the single maximum.
        mMoudle2Item1.setCenterText(yuan(withdraw.getSingleMinAmtl()));
        mMoudle2Item1.setRightText(yuan(withdraw.getSingleMaxAmt()));
    }

    private static String yuan(String fen) {
        // An empty or null string shows "0.00"; otherwise, for example, "12345" becomes 123.45 and
        // shows as "123.45". A non-numeric string makes parseDouble throw NumberFormatException.
        return TextUtils.isEmpty(fen) ? "0.00" : String.format("%.02f", Double.parseDouble(fen) / 100);
    }
}
