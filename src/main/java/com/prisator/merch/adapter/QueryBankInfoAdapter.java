/*
 * Lists bank query results, showing each item's union bank name as the left text of the row's
 * ItemTwoTvLayout2; a null item leaves the row unchanged.
 */
package com.prisator.merch.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisator.merch.R;
import com.prisator.merch.bean.QueryBankInfoResponse;
import com.prisator.merch.widget.ItemTwoTvLayout2;

public class QueryBankInfoAdapter extends BaseQuickAdapter<QueryBankInfoResponse.QueryBankBean, BaseViewHolder> {
    public QueryBankInfoAdapter() {
        super(R.layout.adapter_query_bank);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryBankInfoResponse.QueryBankBean item) {
        bindBank(helper, item);
    }

    protected void bindBank(BaseViewHolder holder, QueryBankInfoResponse.QueryBankBean item) {
        if (item == null) {
            return;
        }
        // Only the left text is set; the layout's other text keeps whatever it already holds.
        ItemTwoTvLayout2 itemTwoTvLayout2 = holder.getView(R.id.item);
        itemTwoTvLayout2.setLeftText(item.getUnionBankName());
    }
}
