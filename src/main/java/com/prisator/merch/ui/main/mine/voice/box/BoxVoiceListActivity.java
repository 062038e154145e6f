/*
 * Lists the signed-in merchant's voice-notice boxes and opens device selection in notice mode for
 * a tapped box. The activity, the adapter and the click listener all share one rows list. initData
 * asks the presenter to load, and the presenter calls showBoxList, which appends into that list
 * and refreshes the adapter.
 */
package com.prisator.merch.ui.main.mine.voice.box;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisator.merch.R;
import com.prisator.merch.bean.BoxVoiceList;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.ui.main.mine.voice.SelectDeviceActivity;

import java.util.ArrayList;

public class BoxVoiceListActivity extends BaseTitleActivity implements BoxVoiceContract.View{
    @BindView(R.id.rv_box_list) RecyclerView rvBoxList;
    private BoxVoiceAdapter adapter;
    /**
     * This is the same list instance the adapter was built over, so changing it and notifying the
     * adapter is how rows appear. Click positions index into it directly.
     */
    private ArrayList<BoxVoiceList.RowsBean> rows;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Context context) {
        Intent intent=new Intent(context, BoxVoiceListActivity.class);
        context.startActivity(intent);
    }

    /**
     * createPresenter delegates here, so overriding this method changes which presenter the screen
     * uses.
     */
    protected BoxVoiceContract.Presenter newPresenter() {
        return new BoxVoicePresenter(this);
    }

    @Override
    public void initViews() {
        rvBoxList.setLayoutManager(new LinearLayoutManager(BoxVoiceListActivity.this));
        rows=new ArrayList<>();
        adapter=new BoxVoiceAdapter(BoxVoiceListActivity.this,R.layout.item_box_voice,rows);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes rows directly because the adapter displays that same list.
                BoxVoiceList.RowsBean rowsBean = rows.get(position);
                // The tapped box's serial number is passed along so the selection screen works on
                // that one box.
                SelectDeviceActivity.start(BoxVoiceListActivity.this, SelectDeviceActivity.TYPE_NOTICE,rowsBean.getDeviceSn());
            }
        });
        rvBoxList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        //重新加载数据
        ((BoxVoiceContract.Presenter) presenter).loadData();
    }

    @Override
    public void onViewDetached() {

    }


    @Override
    public int getTitleRes() {
        return R.string.voice_box_noti;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_box_voice_list;
    }

    @Override
    public void showBoxList(BoxVoiceList boxVoiceList) {
        if(boxVoiceList!=null){
            // Rows are appended, not replaced, so a second loadData call adds the returned rows
            // after the existing ones. A null response leaves the list unchanged.
            rows.addAll(boxVoiceList.getRows());
            adapter.notifyDataSetChanged();
        }
    }
}
