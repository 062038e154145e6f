/*
 * Lists past cash-outs page by page. The current filter lives in a BillParams. Pull-to-refresh,
 * load-more, the date tabs and filters arriving on the EventBus all send that filter to the
 * presenter, which answers through showWithdrawList or onLoadFailed with the same refresh flag.
 * Results arrive as month rows that each hold a list of items; the activity flattens them into one
 * adapter list and stamps every item with its month and that month's totals. EventBus registration
 * runs from initData until viewDestroy.
 */
package com.prisator.merch.ui.cashout.record;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prisator.merch.R;
import com.prisator.merch.adapter.CashOutRecordAdapter;
import com.prisator.merch.bean.BillParams;
import com.prisator.merch.bean.WithdrawListRpcBean;
import com.prisator.merch.ui.account.paymentdetails.select.SelectTypeActivity;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.widget.TitleDateSelectLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CashOutRecordActivity extends BaseTitleActivity implements CashOutRecordContract.View, TitleDateSelectLayout.OnItemClickListener {

    @BindView(R.id.titlelayout)
    RelativeLayout titlelayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tdsl)
    TitleDateSelectLayout tdsl;
    @BindView(R.id.header_view)
    View headerView;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_month_money)
    TextView tvMmonthMoney;
    /**
     * Holds the flattened items of all month rows loaded so far. A refresh replaces them and a
     * load-more appends.
     */
    CashOutRecordAdapter adapter;
    /**
     * The filter sent on every load. onEvent replaces it whole, and onItemSelected changes it in
     * place.
     */
    private BillParams billParams;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, CashOutRecordActivity.class);
        context.startActivity(starter);
    }

    protected CashOutRecordContract.Presenter newPresenter() {
        return new CashOutRecordPresenter(this);
    }

    @Override
    public int getTitleRes() {
        return R.string.cash_out_record;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_out_record;
    }

    @Override
    public void initViews() {
        // Starts on query time 3 with an empty deal status, the same query time that tab 0 sets in
        // onItemSelected.
        billParams = new BillParams();
        billParams.setQueryTime(3);
        billParams.setDealStatus("");
        List<WithdrawListRpcBean.RowsBean.WithdrawListBean> list = new ArrayList<>();
        adapter = new CashOutRecordAdapter(this);
        // The empty view is set before any data arrives, so a refresh that returns no rows shows
        // it.
        adapter.setEmptyView(R.layout.empty_list_view, recyclerView);
        initHeader();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        // Refresh and load-more pass the same billParams. The flag tells the presenter whether to
        // restart at offset 0 or continue from its stored offset.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                ((CashOutRecordContract.Presenter) presenter).loadWithdrawList(true, billParams);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                ((CashOutRecordContract.Presenter) presenter).loadWithdrawList(false, billParams);
            }
        });
        tdsl.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // Registration must happen before a BillParams is posted, or onEvent misses it.
        // viewDestroy undoes it.
        EventBus.getDefault().register(this);
        // The first load passes refresh true, so its result replaces the list and resets the
        // presenter's offset.
        showLoading();
        ((CashOutRecordContract.Presenter) presenter).loadWithdrawList(true, billParams);
    }

    @Override
    public void showWithdrawList(boolean refresh, WithdrawListRpcBean withdrawListRpcBean) {
        // rows may be null, and both branches check for that before looping.
        List<WithdrawListRpcBean.RowsBean> rows = withdrawListRpcBean.getRows();
        if (refresh) {
            refreshLayout.finishRefresh();
            // Clears any earlier no-more-data state so that load-more works again after a refresh.
            refreshLayout.setNoMoreData(false);
            if (rows == null || rows.size() == 0) {
                // An empty replacement list lets the adapter show its empty view.
                adapter.setNewData(new ArrayList());
            } else {
                List<WithdrawListRpcBean.RowsBean.WithdrawListBean> rowsBeanList = new ArrayList<>();
                // flatten all rows; every item gets the totals and month of its own row
                for (int i = 0; i < rows.size(); i++) {
                    // A row whose withdraw_list is null has no items to show.
                    if (withdrawListRpcBean.getRows().get(i).getWithdraw_list() == null) continue;
                    // Example: row A with two items, row B with a null list and row C with one
                    // item yield three items. Both A items carry A's amount, count and month, and
                    // B adds nothing.
                    for (WithdrawListRpcBean.RowsBean.WithdrawListBean item : withdrawListRpcBean.getRows().get(i).getWithdraw_list()) {
                        item.setTotal_trans_amt(withdrawListRpcBean.getRows().get(i).getTrans_amt());
                        item.setTotal_trans_num(withdrawListRpcBean.getRows().get(i).getTrans_num());
                        item.setTrans_month(withdrawListRpcBean.getRows().get(i).getTrans_month());
                        rowsBeanList.add(item);
                    }
                }
                adapter.setNewData(rowsBeanList);
            }
        } else {
            // An empty page ends paging. The footer switches to no-more-data until the next
            // refresh re-enables it.
            if (rows == null || rows.size() == 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
                List<WithdrawListRpcBean.RowsBean.WithdrawListBean> rowsBeanList = new ArrayList<>();
                for (int i = 0; i < rows.size(); i++) {
                    // Same flattening as in the refresh branch: a row with a null withdraw_list is
                    // skipped.
                    if (withdrawListRpcBean.getRows().get(i).getWithdraw_list() == null) continue;
                    for (WithdrawListRpcBean.RowsBean.WithdrawListBean item : withdrawListRpcBean.getRows().get(i).getWithdraw_list()) {
                        item.setTotal_trans_amt(withdrawListRpcBean.getRows().get(i).getTrans_amt());
                        item.setTotal_trans_num(withdrawListRpcBean.getRows().get(i).getTrans_num());
                        item.setTrans_month(withdrawListRpcBean.getRows().get(i).getTrans_month());
                        rowsBeanList.add(item);
                    }
                }
                // Appends after the existing items, each with the totals of its own month row.
                adapter.addData(rowsBeanList);
            }
        }


    }


    @Override
    public void onLoadFailed(boolean refresh) {
        // Passing false marks the refresh or load-more as failed, so the indicator stops. The list
        // keeps its current items.
        if (refresh) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    private void initHeader() {

    }

    @Override
    public void viewDestroy() {
        // A closed screen must not get the filters posted for a later one.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onItemSelected(int pos) {
        // Tabs 0 to 2 only change the query time and call autoRefresh. That runs the
        // OnRefreshListener and reloads from offset 0. Tab 3 opens SelectTypeActivity with this
        // class's name as its tag, and the choice returns through onEvent. Other positions do
        // nothing.
        switch (pos) {
            case 0:
                billParams.setQueryTime(3);
                refreshLayout.autoRefresh();
                break;
            case 1:
                billParams.setQueryTime(4);
                refreshLayout.autoRefresh();
                break;
            case 2:
                billParams.setQueryTime(5);
                refreshLayout.autoRefresh();
                break;
            case 3:
                SelectTypeActivity.start(CashOutRecordActivity.this, "CashOutRecordActivity");
                break;
            default:
                break;
        }

    }


    /**
     * Runs on the main thread because it touches the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BillParams e) {
        // A null event is ignored. Otherwise the filter is swapped and the refresh below runs 500
        // ms later through the layout's own handler.
        if (e != null) {
            // The posted object replaces the filter outright, so later tab choices change that
            // posted instance in place.
            this.billParams = e;
            // reload with the new filter after a short delay
            refreshLayout.postDelayed(new Runnable() {
                public void run() {
                    refreshLayout.autoRefresh();
                }
            }, 500);
        }

    }
}
