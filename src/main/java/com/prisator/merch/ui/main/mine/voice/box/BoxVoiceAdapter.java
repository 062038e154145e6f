/*
 * Each box row renders as one text view with a fixed label before the device serial number. That
 * view is registered as a clickable child, so taps reach the hosting activity's item-child
 * listener rather than a whole-row listener.
 */
package com.prisator.merch.ui.main.mine.voice.box;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisator.merch.R;
import com.prisator.merch.bean.BoxVoiceList;

import java.util.List;

public class BoxVoiceAdapter extends BaseQuickAdapter<BoxVoiceList.RowsBean,BaseViewHolder> {
    private Context mContext;
    public BoxVoiceAdapter(Context context, int layoutResId, List<BoxVoiceList.RowsBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxVoiceList.RowsBean item) {
        convertRow(helper, item);
    }

    protected void convertRow(final BaseViewHolder helper, final BoxVoiceList.RowsBean item) {
            // A null row is skipped, which leaves the view's text and click registration as they
            // were.
            if (item != null) {
                helper.setText(R.id.tv_box_name, "设备机身号："+item.getDeviceSn());
                helper.addOnClickListener(R.id.tv_box_name);
            }
    }



}
