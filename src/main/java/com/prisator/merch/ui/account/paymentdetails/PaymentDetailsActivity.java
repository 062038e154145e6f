/*
 * Shows the account's income and spending entries with period totals. The refresh and load-more
 * gestures both call the presenter with the same billParams. The presenter answers through
 * showDetails or onLoadFailed with a flag that says which gesture it serves. A BillParams event
 * received over EventBus replaces the filter and reloads from the first page.
 */
package com.prisator.merch.ui.account.paymentdetails;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.prisator.merch.R;
import com.prisator.merch.bean.BillDetailRpcResponse;
import com.prisator.merch.bean.BillParams;
import com.prisator.merch.ui.account.paymentdetails.select.SelectTypeActivity;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.util.AmountFormat;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收支明细: income and spending of the account, this month by default; the right-hand title button
 * opens SelectTypeActivity, which posts the new filter back as a BillParams event.
 */
public class PaymentDetailsActivity extends BaseTitleActivity implements PaymentDetailsContract.View {

    @BindView(R.id.tv_income_total)
    TextView tvIncomeTotal;
    @BindView(R.id.tv_spending_total)
    TextView tvSpendingTotal;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    PaymentDetailsAdapter adapter;
    /**
     * The shared filter. It is replaced whole by onEvent and read by every later load.
     */
    private BillParams billParams;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PaymentDetailsActivity.class));
    }

    @Override
    protected BasePresenter createPresenter() {
        return new PaymentDetailsPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_details;
    }

    @Override
    public int getTitleRes() {
        return R.string.payment_details;
    }

    @Override
    public void initViews() {
        setRightText(R.string.tab_bill_4);
        billParams = new BillParams();
        billParams.setQueryTime(3);
        adapter = new PaymentDetailsAdapter();
        adapter.setEmptyView(R.layout.empty_list_view, recyclerView);
        recyclerView.setAdapter(adapter);
        // Starting with an empty list lets the empty view show until the first page arrives.
        adapter.setNewData(new ArrayList<BillDetailRpcResponse.RowsBean>());
        // Refresh passes true and load-more passes false. Both read the current billParams field,
        // so after a filter change, paging continues under the new filter.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                ((PaymentDetailsContract.Presenter) presenter).loadDetails(true, billParams);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                ((PaymentDetailsContract.Presenter) presenter).loadDetails(false, billParams);
            }
        });
    }

    @Override
    public void initData() {
        // Registering here and unregistering in viewDestroy ties event delivery to this screen's
        // lifetime.
        EventBus.getDefault().register(this);
        showLoading();
        ((PaymentDetailsContract.Presenter) presenter).loadDetails(true, billParams);
    }

    @Override
    public void toRight() {
        // The string tells SelectTypeActivity which screen opened it.
        SelectTypeActivity.start(this, "PaymentDetailsActivity");
    }

    @Override
    public void showDetails(boolean refresh, BillDetailRpcResponse response) {
        // Only a refresh resets the no-more-data flag, replaces the list and redraws the totals.
        // Load-more pages leave the totals as they were.
        if (refresh) {
            refreshLayout.finishRefresh();
            // Clearing the flag lets load-more work again after an earlier page ran out.
            refreshLayout.setNoMoreData(false);
            adapter.setNewData(response.getRows() == null ? new ArrayList<BillDetailRpcResponse.RowsBean>() : response.getRows());
            showTotals(response);
        } else if (response.getRows() == null || response.getRows().isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
            adapter.addData(response.getRows());
        }
    }

    @Override
    public void onLoadFailed(boolean refresh) {
        if (refresh) {
            // Passing false marks the gesture as failed, and the rows already shown stay in place.
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * The period's totals per direction, from total_info; a direction without entries shows 0.
     */
    private void showTotals(BillDetailRpcResponse response) {
        // These defaults stand for any direction that has no entry. For example, if total_info
        // holds only a "C" entry, spending shows "0" and "0.00".
        String incomeNum = "0", incomeAmt = "0.00", spendingNum = "0", spendingAmt = "0.00";
        if (response.getTotal_info() != null) {
            for (BillDetailRpcResponse.TotalInfoBean info : response.getTotal_info()) {
                // If two entries share a flag, the later one overwrites the earlier one. Flags
                // other than "C" and "D" are ignored.
                if ("C".equals(info.getDebitCreditFlag())) {
                    incomeNum = info.getTotalNum();
                    incomeAmt = AmountFormat.formatFenText(info.getTotalAccountAmt());
                } else if ("D".equals(info.getDebitCreditFlag())) {
                    spendingNum = info.getTotalNum();
                    spendingAmt = AmountFormat.formatFenText(info.getTotalAccountAmt());
                }
            }
        }
        tvIncomeTotal.setText(getString(R.string.payment_income_total, incomeNum, incomeAmt));
        tvSpendingTotal.setText(getString(R.string.payment_spending_total, spendingNum, spendingAmt));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BillParams e) {
        if (e != null) {
            this.billParams = e;
            showLoading();
            ((PaymentDetailsContract.Presenter) presenter).loadDetails(true, billParams);
        }
    }

    @Override
    public void viewDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewDetached() {

    }
}
