/*
 * Lists the user's POS terminals in a paged list with pull-to-refresh, and a header showing total
 * and in-use counts. The presenter loads data: onResume and a pull-down request a fresh first page
 * with true, and scrolling to the end requests the next page with false. showTermList replaces or
 * appends rows according to that flag. Each row's action label either opens the withdrawal screen,
 * whose result comes back in onActivityResult, or opens a cancel-confirmation dialog. weaningView
 * holds the last tapped label so the result handlers can flip its text.
 */
package com.prisator.merch.ui.main.mine.collection_device.device;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisator.merch.R;
import com.prisator.merch.adapter.CollectionDeviceAdapter;
import com.prisator.merch.bean.TermListRpcBean;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.util.MessageUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * POS机管理界面
 */

public class CollectionDeviceActivity extends BaseTitleActivity implements TermListContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private View headerView;
    private TextView usingDeviceView;
    private TextView deviceCountView;
    /**
     * Its header holds the count views, and its data list is what row positions index into.
     */
    CollectionDeviceAdapter adapter;
    private TextView weaningView;
    /**
     * Matched in onActivityResult so only results from the withdrawal screen change a row label.
     */
    private final int requestCode = 1;

    @Override
    protected BasePresenter createPresenter() {
        return createCollectionPresenter();
    }


    //页面启动
    public static void start(Context context) {
        Intent intent = new Intent(context, CollectionDeviceActivity.class);
        context.startActivity(intent);
    }

    protected TermListContract.Presenter createCollectionPresenter() {
        return new TermListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection_device;
    }

    @Override
    public int getTitleRes() {
        return R.string.POS;
    }

    @Override
    public void initViews() {
        // The list starts empty, so the empty view shows until the first load returns.
        ArrayList<TermListRpcBean.TermListBean> data = new ArrayList<>();
        adapter = new CollectionDeviceAdapter(this);
        initHeaderView();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This is reassigned on every child click. When the clicked view is tv_weaning,
                // findViewById matches the view itself, so the field points at the tapped row's
                // label.
                weaningView = view.findViewById(R.id.tv_weaning);
                switch (view.getId()) {
                    case R.id.tv_weaning:
                        // The action is chosen from the text the label currently shows, not from
                        // any field of the terminal.
                        if (weaningView.getText().toString().equals("撤机")) {
                            //申请撤机
                            Intent intent = new Intent(CollectionDeviceActivity.this, ApplyRevokeTermActivity.class);
                            intent.putExtra("data", (TermListRpcBean.TermListBean) adapter.getData().get(position));
                            // Uses requestCode so that a RESULT_OK from the withdrawal screen
                            // flips this row's label.
                            startActivityForResult(intent, requestCode);
                        } else if (weaningView.getText().toString().equals("取消撤机")) {
                            //取消撤机
                            showCancelRevokeDialog((TermListRpcBean.TermListBean) adapter.getData().get(position));
                        }
                        break;
                    case R.id.tv_setting:
                        // The settings item opens the detail screen for the tapped terminal
                        // without expecting a result.
                        DeviceDetailActivity.start(CollectionDeviceActivity.this, (TermListRpcBean.TermListBean) adapter.getData().get(position));
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_list_view, recyclerView);
        // The adapter and empty view must be attached before data is set, so the empty layout
        // appears for an empty list.
        adapter.setNewData(data);
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((TermListContract.Presenter) presenter).loadTermList(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ((TermListContract.Presenter) presenter).loadTermList(false);
            }
        });
    }

    private void initHeaderView() {
        // Inflated with a null parent and added to the adapter, which keeps the header above every
        // data row.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_collection_device_header, null);
        deviceCountView = headerView.findViewById(R.id.tv_device);
        usingDeviceView = headerView.findViewById(R.id.tv_using_device);
        adapter.addHeaderView(headerView);
    }

    /**
     * This runs on first display and on every return, including from the withdrawal and detail
     * screens, so the list is reloaded from page one each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((TermListContract.Presenter) presenter).loadTermList(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The label is flipped to "取消撤机" right away, without waiting for the list reload.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            weaningView.setText("取消撤机");
        }
    }

    @Override
    public void showTermList(boolean isRefresh, TermListRpcBean bean) {

        List<TermListRpcBean.TermListBean> termList = bean.getTerm_list();
        // The header counts are updated from every response, whether it is a refresh or a
        // load-more.
        deviceCountView.setText(getString(R.string.all_device_count, "" + bean.getTotal_num()));
        usingDeviceView.setText(getString(R.string.userd_device_count, "" + bean.getNormal_num()));
        if (isRefresh) {
            refreshLayout.finishRefresh();
            // Clearing the no-more-data flag lets load-more work again after an earlier page ran
            // out.
            refreshLayout.setNoMoreData(false);
            // A null or empty first page is replaced with a new empty list, so the empty view
            // shows.
            if (null == termList || termList.size() == 0) {
                adapter.setNewData(new ArrayList<>());
            } else {
                adapter.setNewData(termList);
            }
        } else {
            // An empty later page ends paging instead of appending nothing.
            if (null == termList || termList.size() == 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
                adapter.addData(termList);
            }
        }
    }

    @Override
    public void showLoading() {
        reloadData();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void finishPage() {
        // Runs after a cancel succeeds, and flips the tapped label back to "撤机".
        MessageUtils.showAppMessage("取消撤机成功");
        weaningView.setText("撤机");
    }

    //确认取消撤机弹框
    private void showCancelRevokeDialog(TermListRpcBean.TermListBean term) {
        // The confirm button passes to the presenter the terminal captured when the row was
        // tapped, and the other button only closes the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("温馨提示");
        dialog.setMessage("您正在进行取消撤机操作，是否现在取消？");
        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((TermListContract.Presenter) presenter).cancelRevoke(term);
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
