/*
 * Renders each message row with its title and formatted publish time, plus an icon background and
 * arrow image chosen by read status. convert passes every row to bindItem.
 */
package com.prisator.merch.ui.home.msg.list;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisator.merch.R;
import com.prisator.merch.bean.MsgListResponse;
import com.prisator.merch.util.DateUtils;

import java.util.List;

public class MsgListAdapter extends BaseQuickAdapter<MsgListResponse.MessageListBean, BaseViewHolder> {

    /**
     * Used only to resolve color resources in bindItem.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MsgListResponse.MessageListBean messageListBean) {
        bindItem(baseViewHolder, messageListBean);
    }

    public MsgListAdapter(Context context, int layoutResId, List<MsgListResponse.MessageListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder helper, MsgListResponse.MessageListBean message) {
        helper.setText(R.id.tv_status, message.getMsg_title());
        helper.setText(R.id.tv_date, DateUtils.formatDateTime(message.getPublish_time()));

        // Only the status "0" counts as unread and gets the gold icon and yellow arrow. Any other
        // value, including null, gets grey.
        if("0".equals(message.getRead_status())){
            helper.setBackgroundColor(R.id.iv_icon, context.getResources().getColor(R.color.common_gold));
            helper.setImageResource(R.id.iv_arrow, R.drawable.xxzx_icon_arrow_yellow);
        }else {
            helper.setBackgroundColor(R.id.iv_icon, context.getResources().getColor(R.color.arrow_gray));
            helper.setImageResource(R.id.iv_arrow, R.drawable.grzx_icon_arrow_gray);
        }
    }
}
