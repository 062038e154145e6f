/*
 * Lists pay codes. initViews sets up a vertical RecyclerView backed by PayCodeAdapter, and
 * initData registers for EventBus events and asks PayCodeListPresenter for the list. showQrList
 * hands each result to the adapter and toggles the empty-state layout. A PayCodeList event, such
 * as the one AddPayCodeActivity posts after creating a code, triggers a fresh load, and the
 * registration ends in onDestroy.
 */
package com.prisator.merch.ui.main.mine.paycode;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.bean.PayCodeList;
import com.prisator.merch.bean.QrDetailBean;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.ui.main.mine.paycode.adapter.PayCodeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayCodeActivity extends BaseTitleActivity<PayCodeListContract.Presenter> implements PayCodeListContract.View {

    private PayCodeAdapter adapter;
    /**
     * Starts as an empty list so the adapter has something to show before the first load;
     * showQrList later replaces this reference rather than filling it.
     */
    private List<QrDetailBean> payCodes = new ArrayList<>();
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.mRecyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @Override
    protected PayCodeListContract.Presenter createPresenter() {
        return new PayCodeListPresenter(this,this);
    }

    public static void start(Context context){
        Intent intent = new Intent(context,PayCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_paycode;
    }

    @Override
    public int getTitleRes() {
        return R.string.paycode;
    }

    @Override
    public void onViewDetached() {

    }


    @Override
    public void initViews() {
        tv_right.setText("添加");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        // initViews must run before showQrList, which calls the adapter created here.
        adapter = new PayCodeAdapter(this,payCodes);
        mRecyclerview.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        presenter.loadQrList();
    }



    @Override
    public void showQrList(List<QrDetailBean> qrList) {
        payCodes = qrList;
        adapter.setItems(qrList);
        // The empty view shows for both a null list and a zero-length one; a single item is enough
        // to hide it.
        if (null == qrList || qrList.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_right) {
            // No result is awaited; the list reloads only through loadQrList in initData and
            // onEvent.
            AddPayCodeActivity.start(this);
        }
    }

    /**
     * Runs on the main thread, so the reload starts there whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayCodeList payCodeList) {
        //二维码信息发生改变
        if (payCodeList != null) {
            presenter.loadQrList();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the bus from delivering events to a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
