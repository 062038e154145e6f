/*
 * Bill list screen: it shows one time range's total amount and count above a paged list of
 * transactions grouped by date. A single BillParams object holds the current query, and it is
 * shared by the range label, the day-total request and the page requests. The tabs,
 * pull-to-refresh and incoming BillParams events each change or reuse that object and then reload
 * both the total and the first page. The presenter replies through showDayBill and showBillList.
 * Pages arriving from load-more are appended to the rows already shown and the whole list is
 * regrouped.
 */
package com.prisator.merch.ui.home.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.bean.BillListResponse;
import com.prisator.merch.bean.BillParams;
import com.prisator.merch.bean.DayBillResponse;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.ui.home.bill.select.SelectBillTypeActivity;
import com.prisator.merch.util.AmountFormat;
import com.prisator.merch.util.DateUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BillActivity extends BaseTitleActivity implements BillContract.BillView {
    @BindView(R.id.tv_time_range)
    TextView tvTimeRange;
    @BindView(R.id.tv_choose_1)
    TextView tvChoose1;
    @BindView(R.id.rl_choose_1)
    RelativeLayout rlChoose1;
    @BindView(R.id.tv_choose_2)
    TextView tvChoose2;
    @BindView(R.id.rl_choose_2)
    RelativeLayout rlChoose2;
    @BindView(R.id.tv_choose_3)
    TextView tvChoose3;
    @BindView(R.id.rl_choose_3)
    RelativeLayout rlChoose3;
    @BindView(R.id.tv_choose_4)
    TextView tvChoose4;
    @BindView(R.id.rl_choose_4)
    RelativeLayout rlChoose4;
    @BindView(R.id.tv_bill_amount)
    TextView tvBillAmount;
    @BindView(R.id.tv_bill_account)
    TextView tvBillAccount;
    @BindView(R.id.ll_withdrawal_balance)
    LinearLayout llWithdrawalBalance;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The current query; replaced as a whole when a BillParams event arrives and reset when a tab
     * is chosen.
     */
    private BillParams params;
    private BillAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return createBillPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BillActivity.class);
        context.startActivity(intent);
    }

    /**
     * Kept separate from createPresenter so the presenter type can be supplied by overriding this
     * method.
     */
    protected BillContract.BillPresenter createBillPresenter() {
        return new BillPresenter(this);
    }

    @Override
    public void initViews() {
        // Starts on query time 0, the same state the first tab sets.
        params = new BillParams();
        params.setQueryTime(0);
        updateTimeRange();

        // The adapter starts empty; showBillList later replaces its data rather than appending to
        // this list.
        List<BillListResponse.RowsBean> rows = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BillAdapter(this, R.layout.item_bill, rows);
        recyclerView.setAdapter(adapter);
        // Shown by the adapter whenever it has no rows, including after a refresh that returns
        // nothing.
        adapter.setEmptyView(R.layout.empty_list_view, recyclerView);

        // A pull reloads both the range total and the first page; refreshLayout.autoRefresh()
        // elsewhere also runs this listener.
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                ((BillContract.BillPresenter) presenter).loadDayBill(params);
                ((BillContract.BillPresenter) presenter).loadBillPage(true, params);
            }
        });
        // Load-more asks only for the next page; the total does not change between pages.
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                ((BillContract.BillPresenter) presenter).loadBillPage(false, params);
            }
        });

    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy, so onEvent receives BillParams only while
        // the activity exists.
        EventBus.getDefault().register(this);
        // The first page and the day total both load with the params built in initViews.
        showLoading();
        ((BillContract.BillPresenter) presenter).loadBillPage(true, params);
        ((BillContract.BillPresenter) presenter).loadDayBill(params);
    }

    @Override
    public void onViewDetached() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BillParams params) {
        if (params != null) {
            // The incoming object replaces the current params entirely, including any time choice
            // a tab made earlier.
            this.params = params;
            updateTimeRange();
            // The refresh starts 300 ms later and reads the field rather than the argument, so if
            // several events arrive within that time the newest params are used.
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefresh();
                    ((BillContract.BillPresenter) presenter).loadDayBill(BillActivity.this.params);
                }
            }, 300);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    public int getTitleRes() {
        return R.string.home_bill;
    }

    /**
     * All four tabs share this handler; the view id chooses the tab index.
     */
    @OnClick({R.id.rl_choose_1, R.id.rl_choose_2, R.id.rl_choose_3, R.id.rl_choose_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_1:
                selectTab(0);
                break;
            case R.id.rl_choose_2:
                selectTab(1);
                break;
            case R.id.rl_choose_3:
                selectTab(2);
                break;
            case R.id.rl_choose_4:
                selectTab(3);
                break;
        }
    }

    /**
     * Each case highlights its own tab and greys the other three; cases 0 to 2 then rebuild the
     * query.
     */
    private void selectTab(int tab) {
        switch (tab) {
            case 0:
                tvChoose1.setBackgroundResource(R.drawable.zd_button_selected);
                tvChoose2.setBackgroundResource(R.drawable.zd_button);
                tvChoose3.setBackgroundResource(R.drawable.zd_button);
                tvChoose4.setBackgroundResource(R.drawable.zd_button);
                tvChoose1.setTextColor(getResources().getColor(R.color.common_tv_glod));
                tvChoose2.setTextColor(getResources().getColor(R.color.common_tv_gray));
                tvChoose3.setTextColor(getResources().getColor(R.color.common_tv_gray));
                tvChoose4.setTextColor(getResources().getColor(R.color.common_tv_gray));

                // reset runs before setQueryTime so that the chosen time is not cleared; after
                // reset the label and both requests use only that time choice.
                params.reset();
                params.setQueryTime(0);
                refreshLayout.autoRefresh();
                ((BillContract.BillPresenter) presenter).loadDayBill(params);
                updateTimeRange();
                break;
            case 1:
                tvChoose1.setBackgroundResource(R.drawable.zd_button);
                tvChoose2.setBackgroundResource(R.drawable.zd_button_selected);
                tvChoose3.setBackgroundResource(R.drawable.zd_button);
                tvChoose4.setBackgroundResource(R.drawable.zd_button);
                tvChoose1.setTextColor(getResources().getColor(R.color.common_tv_gray));
                tvChoose2.setTextColor(getResources().getColor(R.color.common_tv_glod));
                tvChoose3.setTextColor(getResources().getColor(R.color.common_tv_gray));
                tvChoose4.setTextColor(getResources().getColor(R.color.common_tv_gray));

                params.reset();
                params.setQueryTime(1);
                refreshLayout.autoRefresh();
                ((BillContract.BillPresenter) presenter).loadDayBill(params);
                updateTimeRange();
                break;
            case 2:
                tvChoose1.setBackgroundResource(R.drawable.zd_button);
                tvChoose2.setBackgroundResource(R.drawable.zd_button);
                tvChoose3.setBackgroundResource(R.drawable.zd_button_selected);
                tvChoose4.setBackgroundResource(R.drawable.zd_button);
                tvChoose1.setTextColor(getResources().getColor(R.color.common_tv_gray));
                tvChoose2.setTextColor(getResources().getColor(R.color.common_tv_gray));
                tvChoose3.setTextColor(getResources().getColor(R.color.common_tv_glod));
                tvChoose4.setTextColor(getResources().getColor(R.color.common_tv_gray));

                params.reset();
                params.setQueryTime(2);
                refreshLayout.autoRefresh();
                ((BillContract.BillPresenter) presenter).loadDayBill(params);
                updateTimeRange();
                break;
            case 3:
                tvChoose1.setBackgroundResource(R.drawable.zd_button);
                tvChoose2.setBackgroundResource(R.drawable.zd_button);
                tvChoose3.setBackgroundResource(R.drawable.zd_button);
                tvChoose4.setBackgroundResource(R.drawable.zd_button_selected);
                tvChoose1.setTextColor(getResources().getColor(R.color.common_tv_gray));
                tvChoose2.setTextColor(getResources().getColor(R.color.common_tv_gray));
                tvChoose3.setTextColor(getResources().getColor(R.color.common_tv_gray));
                tvChoose4.setTextColor(getResources().getColor(R.color.common_tv_glod));

                // The fourth tab only highlights itself and opens the type selection screen,
                // leaving params and the list unchanged.
                SelectBillTypeActivity.start(this);
                break;
        }
    }

    @Override
    public void showBillList(boolean isRefresh, BillListResponse response) {
        // A refresh replaces all rows and clears the no-more-data flag so load-more works again; a
        // null response leaves an empty list.
        if (isRefresh) {
            refreshLayout.finishRefresh();//完成刷新
            refreshLayout.setNoMoreData(false);//重置没有数据状态

            ArrayList<BillListResponse.RowsBean> newRows = new ArrayList<>();
            if (response != null && response.getRows() != null) {
                newRows.addAll(response.getRows());
            }
            adapter.setNewData(groupByDate(newRows));
        } else {
            // An empty or missing page ends paging with the no-more-data mark and leaves the
            // current rows alone.
            if (response == null || response.getRows() == null || response.getRows().size() == 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
            } else {
                refreshLayout.finishLoadMore();//完成加载
                // Old rows and the new page are regrouped together, so a date split across pages
                // joins into one group; for example, an existing last row for D1 with 2 items and
                // a new page [D1 with 3 items, D2] become [D1 with 5 items, D2].
                ArrayList<BillListResponse.RowsBean> sumRows = new ArrayList<>();
                sumRows.addAll(adapter.getData());
                sumRows.addAll(response.getRows());
                adapter.setNewData(groupByDate(sumRows));
            }
        }
    }

    // Merges consecutive rows that share the same date into one row
    private ArrayList<BillListResponse.RowsBean> groupByDate(ArrayList<BillListResponse.RowsBean> rows) {
        // Only adjacent rows merge, and only their child lists are joined; the kept row keeps its
        // own other fields. The first row of each run is changed in place.
        ArrayList<BillListResponse.RowsBean> groupedRows = new ArrayList<>();
        for (BillListResponse.RowsBean row : rows) {
            if (groupedRows.size() == 0) {
                groupedRows.add(row);
                continue;
            }

            BillListResponse.RowsBean lastRow = groupedRows.get(groupedRows.size() - 1);
            String lastDate = lastRow.getTransTime();
            String currDate = row.getTransTime();
            // A previous row with no date never absorbs the next one, so rows without a date each
            // stay separate.
            if (TextUtils.isEmpty(lastDate)) {
                groupedRows.add(row);
                continue;
            }

            // A null current date with a non-empty previous date is not equal, so that row is
            // added on its own.
            if (lastDate.equals(currDate)) {
                lastRow.getList().addAll(row.getList());
                continue;
            }
            groupedRows.add(row);
        }
        return groupedRows;
    }

    @Override
    public void showDayBill(DayBillResponse response) {
        // A null response or detail leaves the amount and count as they were, which is what
        // happens after the failure path passes null.
        if (response != null && response.getDetail() != null) {
            // The total is parsed with Double.valueOf and formatted by AmountFormat.formatFen
            // before it is shown.
            tvBillAmount.setText(AmountFormat.formatFen(Double.valueOf(response.getDetail().getTotal_amt())) + "");
            tvBillAccount.setText(response.getDetail().getCount() + "");
        }
    }

    public void updateTimeRange() {
        // Each bound is formatted, parsed back and reformatted to day precision; any exception is
        // printed and the label keeps its old text.
        try {
            String timeStart = DateUtils.formatDateTime(params.getStartTime());
            String timeEnd = DateUtils.formatDateTime(params.getEndTime());
            timeStart = DateUtils.formatDayOf(DateUtils.parseDateTime(timeStart));
            timeEnd = DateUtils.formatDayOf(DateUtils.parseDateTime(timeEnd));
            tvTimeRange.setText(timeStart + "至" + timeEnd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
