/*
 * Fills the home tab from four presenter requests and lets three areas open other screens. Adverts
 * load once, in initData. The day total, the unread count and the newest order are fetched
 * together by refresh, which onResume calls while the tab is visible and onHiddenChanged calls
 * when the tab is shown again. The last unread count and newest order are kept in fields, so the
 * click handler can pass them on to the message centre and the order detail.
 */
package com.prisator.merch.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.bean.AdverResponse;
import com.prisator.merch.bean.BillDetailResponse;
import com.prisator.merch.bean.DayBillResponse;
import com.prisator.merch.ui.base.BaseMvpFragment;
import com.prisator.merch.ui.home.bill.BillActivity;
import com.prisator.merch.ui.home.bill.detail.BillDetailActivity;
import com.prisator.merch.ui.home.msg.MsgCenterActivity;
import com.prisator.merch.util.AmountFormat;
import com.prisator.merch.util.DateUtils;

/**
 * Hosts the "home" tab: today's total and count (opens the bills), the unread message count (opens
 * the message centre), the newest successful order (opens its detail) and the adverts. The figures
 * are fetched again every time the tab comes back into view.
 */
public class HomeFragment extends BaseMvpFragment<HomeContract.Presenter> implements HomeContract.View {

    @BindView(R.id.tv_day_amount)
    TextView tvDayAmount;
    @BindView(R.id.tv_day_count)
    TextView tvDayCount;
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;
    @BindView(R.id.ll_new_order)
    View llNewOrder;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_advert)
    TextView tvAdvert;

    /**
     * Last count from showMsgCount, handed to the message centre on a tap; it is 0 until the first
     * reply.
     */
    private int unReadCount = 0;
    /**
     * Newest order response, or null when the last reply had no detail. A tap on the order row
     * does nothing while this is null.
     */
    private BillDetailResponse newOrder;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected HomeContract.Presenter createPresenter() {
        return new HomePresenter(getActivity(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        presenter.loadAdverts();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still gets onResume when its host resumes, so only the visible tab
        // reloads.
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The first show comes before the view (and the presenter) exist; onResume loads then.
        if (!hidden && presenter != null) {
            refresh();
        }
    }

    /**
     * The three requests are independent, and each reply updates only its own views.
     */
    private void refresh() {
        presenter.loadDayBill();
        presenter.loadMsgCount();
        presenter.loadBillDetail();
    }

    @Override
    public void showDayBill(DayBillResponse response) {
        // A null response or an empty detail shows a zero amount and a count of 0.
        if (response == null || response.getDetail() == null) {
            tvDayAmount.setText("0.00");
            tvDayCount.setText(getString(R.string.home_day_count, 0));
            return;
        }
        String amount = AmountFormat.formatFenText(response.getDetail().getTotal_amt());
        // A formatted total of exactly "0" is shown as "0.00", so a zero day looks the same as the
        // failure case above.
        tvDayAmount.setText("0".equals(amount) ? "0.00" : amount);
        tvDayCount.setText(getString(R.string.home_day_count, response.getDetail().getCount()));
    }

    @Override
    public void showMsgCount(int count) {
        unReadCount = count;
        tvMsgCount.setText(String.valueOf(count));
        // The badge text is always set, but the badge shows only for counts above zero; for
        // example, 3 shows "3" and 0 hides it.
        tvMsgCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBillDetail(BillDetailResponse response) {
        BillDetailResponse.DetailBean detail = response.getDetail();
        // With no detail, the row is hidden and the stored order is cleared, so a tap cannot
        // reopen an older order.
        if (detail == null) {
            newOrder = null;
            llNewOrder.setVisibility(View.GONE);
            return;
        }
        newOrder = response;
        llNewOrder.setVisibility(View.VISIBLE);
        // The formatted amount is followed by the currency character.
        tvOrderAmount.setText(AmountFormat.formatFenText(detail.getAmount()) + "元");
        tvOrderType.setText(detail.getPayTypeDes());
        tvOrderTime.setText(DateUtils.formatDateTime(detail.getTrans_time()));
    }

    @Override
    public void showAdverts(AdverResponse response) {
        // The advert is the response's ret_msg. It shows only when the response is ok and the
        // message is not null; otherwise the bar is hidden.
        if (response.isOk() && response.getRet_msg() != null) {
            tvAdvert.setText(response.getRet_msg());
            tvAdvert.setVisibility(View.VISIBLE);
        } else {
            tvAdvert.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_day_bill, R.id.rl_msg, R.id.ll_new_order})
    public void onClick(View v) {
        // The three clickable areas share this one handler and are told apart by view id.
        switch (v.getId()) {
            case R.id.ll_day_bill:
                BillActivity.start(getActivity());
                break;
            case R.id.rl_msg:
                MsgCenterActivity.start(getActivity(), unReadCount);
                break;
            case R.id.ll_new_order:
                // Guard for a tap when no order is stored; the row is hidden in that case anyway.
                if (newOrder != null) {
                    BillDetailActivity.startWithDetail(getActivity(), newOrder);
                }
                break;
            default:
                break;
        }
    }
}
