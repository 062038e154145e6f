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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.b.d;

import java.util.ArrayList;
import java.util.List;

public class MsgListActivity extends BaseTitleActivity implements MsgListContract.MsgListViewContract{

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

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
    }

    @Override
    public void onViewDetached() {
        showLoading2();
        ((MsgListContract.MsgListPresenterContract)presenter).loadMessages(true);
    }

    private void setupViews() {
        List<MsgListResponse.MessageListBean> list = new ArrayList<MsgListResponse.MessageListBean>();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new MsgListAdapter(this, R.layout.item_msg_noti, list);

        adapter.setEmptyView(R.layout.empty_list_view, mRecyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                MsgListResponse.MessageListBean msgBean = (MsgListResponse.MessageListBean)adapter.getData().get(position);
                msgBean.setRead_status("1");
                adapter.setData(position, msgBean);

                MsgDetailActivity.start(MsgListActivity.this, (MsgListResponse.MessageListBean)adapter.getData().get(position));
            }
        });
        mRecyclerView.setAdapter(adapter);

        refreshLayout.a(new d() {
            @Override
            public void a_(i refreshLayout) {
                ((MsgListContract.MsgListPresenterContract)presenter).loadMessages(true);
            }
        });

        refreshLayout.a(new com.scwang.smartrefresh.layout.b.b() {
            @Override
            public void a(i refreshLayout) {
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
        if(refresh) {
            refreshLayout.g();
            refreshLayout.d(false);
            adapter.setNewData(response.getMessage_list());
        }else{
            if(response != null && response.getMessage_list() != null && response.getMessage_list().size() != 0) {
                refreshLayout.h();
                adapter.addData(response.getMessage_list());
            } else {
                refreshLayout.i();
            }
        }
    }

}
