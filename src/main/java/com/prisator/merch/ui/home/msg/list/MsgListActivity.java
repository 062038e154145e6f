/*
 * Lists the merchant's messages with pull-to-refresh and load-more paging. initData builds the
 * list, shows a loading indicator and asks the presenter for the first page. The presenter then
 * calls showMessageList, which replaces the data on refresh and appends it on load-more. Tapping
 * an item marks it read locally, redraws that row and opens the detail screen.
 */
package com.prisator.merch.ui.home.msg.list;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisator.merch.R;
import com.prisator.merch.bean.MsgListResponse;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.ui.home.msg.detail.MsgDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MsgListActivity extends BaseTitleActivity implements MsgListContract.MsgListViewContract{

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created in setupViews, so every callback that touches it needs initData to have run first.
     */
    private MsgListAdapter adapter;

    public static void start(Context context){
        context.startActivity(new Intent(context, MsgListActivity.class));
    }

    protected MsgListContract.MsgListPresenterContract newPresenter() {
        return new MsgListPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        setupViews();
        showLoading();
        ((MsgListContract.MsgListPresenterContract)presenter).loadMessages(true);
    }

    @Override
    public void onViewDetached() {
    }

    private void setupViews() {
        // Starts empty, and the adapter shows the empty layout until a page with data arrives.
        List<MsgListResponse.MessageListBean> list = new ArrayList<MsgListResponse.MessageListBean>();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new MsgListAdapter(this, R.layout.item_msg_noti, list);

        adapter.setEmptyView(R.layout.empty_list_view, mRecyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                MsgListResponse.MessageListBean msgBean = adapter.getData().get(position);
                // The adapter draws any status other than "0" in the read style. setData rebinds
                // this row so the change shows at once.
                msgBean.setRead_status("1");
                adapter.setData(position, msgBean);

                // The detail screen receives the updated bean, so its copy already carries read
                // status "1".
                MsgDetailActivity.start(MsgListActivity.this, adapter.getData().get(position));
            }
        });
        mRecyclerView.setAdapter(adapter);

        // A pull-down reloads from offset 0, while load-more continues from the presenter's
        // running offset.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((MsgListContract.MsgListPresenterContract)presenter).loadMessages(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ((MsgListContract.MsgListPresenterContract)presenter).loadMessages(false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_list;
    }

    @Override
    public int getTitleRes() {
        return R.string.msg_notification;
    }

    @Override
    public void showMessageList(boolean refresh, MsgListResponse response) {
        // A refresh ends the pull animation and turns load-more back on after an earlier
        // end-of-list. It then replaces the whole list.
        if(refresh) {
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(false);
            adapter.setNewData(response.getMessage_list());
        }else{
            // A missing or empty page on load-more marks the end of the list, so the footer stops
            // offering more. For example, a 20-item page is appended and allows another load,
            // while a 0-item page ends paging.
            if(response != null && response.getMessage_list() != null && response.getMessage_list().size() != 0) {
                refreshLayout.finishLoadMore();
                adapter.addData(response.getMessage_list());
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

}
