/*
 * Lets the user build a filter for a funds-detail list: a start and end date-time picked through
 * time pickers, plus one of three tabs that set pay type and deal status on a shared BillParams.
 * initData fills that object and the screen, and the click handler edits it. Confirming posts it
 * on the default EventBus and closes the screen, but only if the end is after the start. The
 * string extra passed by the launcher decides whether the two tabs other than "all" get alternate
 * labels.
 */
package com.prisator.merch.ui.account.paymentdetails.select;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.prisator.merch.R;
import com.prisator.merch.bean.BillParams;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.util.DateUtils;
import com.prisator.merch.util.MessageUtils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 资金明细筛选
 */

public class SelectTypeActivity extends BaseTitleActivity implements SelectTypeContract.View {

    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_spending)
    TextView tvSpending;
    /**
     * Filter state that every click edits. Each initData call replaces it with a fresh instance,
     * so reset drops all earlier choices, and confirm posts it as it stands.
     */
    private BillParams billParams;

    @Override
    protected com.prisator.merch.ui.base.BasePresenter createPresenter() {

        return newPresenter();

    }

    /**
     * Callers pass their own identifier as type, and initViews compares it with a fixed string
     * under the same "Type" key, so both places must keep that key in step.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, SelectTypeActivity.class);
        intent.putExtra("Type", type);
        context.startActivity(intent);
    }

    /**
     * Kept apart from createPresenter so the result is typed to the contract; the presenter holds
     * this activity as its view.
     */
    protected SelectTypeContract.Presenter newPresenter() {

        return new SelectTypePresenter(this);
    }

    @Override
    public void initViews() {
        // A missing extra gives null, and equals on the literal then returns false, so the labels
        // from the layout stay.
        String type = getIntent().getStringExtra("Type");
        if ("CashOutRecordActivity".equals(type)) {
            tvIncome.setText(R.string.more_general_to_the_account);
            tvSpending.setText(R.string.real_time_to_amount1);
        }
    }

    @Override
    public void initData() {
        // Start and end times are not set here, so the dates shown below come from whatever a new
        // BillParams holds; the empty deal status and pay type are the same values the all tab
        // sets.
        billParams = new BillParams();
        billParams.setQueryTime(0);
        billParams.setDealStatus("");
        billParams.setPayTpye("");

        Date startDate = DateUtils.parseCompact(billParams.getStartTime());
        Date endDate = DateUtils.parseCompact(billParams.getEndTime());
        showStartDate(startDate);
        showEndDate(endDate);
        // Highlights the all tab to match the empty pay type and deal status set above.
        selectTab(0);
    }

    /**
     * Index 0, 1 and 2 give the gold background and text colour to all, income and spending
     * respectively, and gray to the other two; any other index leaves every tab unchanged.
     */
    private void selectTab(int index) {

        switch (index) {
            case 0:
                tvAll.setBackgroundResource(R.drawable.bill_btn_gold_conner);
                tvIncome.setBackgroundResource(R.drawable.bill_btn_gray_conner);
                tvSpending.setBackgroundResource(R.drawable.bill_btn_gray_conner);
                tvAll.setTextColor(getResources().getColor(R.color.common_tv_glod));
                tvIncome.setTextColor(getResources().getColor(R.color.common_tv_gray));
                tvSpending.setTextColor(getResources().getColor(R.color.common_tv_gray));
                break;
            case 1:
                tvAll.setBackgroundResource(R.drawable.bill_btn_gray_conner);
                tvIncome.setBackgroundResource(R.drawable.bill_btn_gold_conner);
                tvSpending.setBackgroundResource(R.drawable.bill_btn_gray_conner);
                tvAll.setTextColor(getResources().getColor(R.color.common_tv_gray));
                tvIncome.setTextColor(getResources().getColor(R.color.common_tv_glod));
                tvSpending.setTextColor(getResources().getColor(R.color.common_tv_gray));
                break;
            case 2:
                tvAll.setBackgroundResource(R.drawable.bill_btn_gray_conner);
                tvIncome.setBackgroundResource(R.drawable.bill_btn_gray_conner);
                tvSpending.setBackgroundResource(R.drawable.bill_btn_gold_conner);
                tvAll.setTextColor(getResources().getColor(R.color.common_tv_gray));
                tvIncome.setTextColor(getResources().getColor(R.color.common_tv_gray));
                tvSpending.setTextColor(getResources().getColor(R.color.common_tv_glod));
                break;
            default:
                break;
        }
    }

    /**
     * Splits one Date across the day label and the time label; showEndDate below does the same for
     * the end labels.
     */
    private void showStartDate(Date date) {
        tvStartDate.setText(DateUtils.formatDayOf(date));
        tvStartTime.setText(DateUtils.formatTimeOf(date));
    }

    private void showEndDate(Date date) {
        tvEndDate.setText(DateUtils.formatDayOf(date));
        tvEndTime.setText(DateUtils.formatTimeOf(date));
    }

    @Override
    public void viewDestroy() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_type;
    }

    @Override
    public int getTitleRes() {
        return R.string.tab_bill_4;
    }


    /**
     * One handler for all nine bound views; the date label and the time label of the same end open
     * the same picker.
     */
    @OnClick({R.id.tv_start_date, R.id.tv_start_time, R.id.tv_end_date, R.id.tv_end_time, R.id.tv_reset, R.id.tv_ok, R.id.tv_all, R.id.tv_income, R.id.tv_spending})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_date:
            case R.id.tv_start_time:
                // The picked Date is stored in compact text form on billParams and also displayed,
                // so the labels and the stored value change together.
                new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        billParams.setStartTime(DateUtils.formatCompact(date.getTime()));
                        showStartDate(date);
                    }
                }).setType(new boolean[]{true, true, true, true, true, true}).build().show();
                break;
            case R.id.tv_end_date:
            case R.id.tv_end_time:
                new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        billParams.setEndTime(DateUtils.formatCompact(date.getTime()));
                        showEndDate(date);
                    }
                }).setType(new boolean[]{true, true, true, true, true, true}).build().show();
                break;
            case R.id.tv_reset:
                initData();
                break;
            case R.id.tv_ok:
                // Both times are parsed back from the stored strings; equal times also count as an
                // error, so an identical start and end shows the message and keeps the screen
                // open.
                long endTime = DateUtils.parseCompact(billParams.getEndTime()).getTime();
                long startTime = DateUtils.parseCompact(billParams.getStartTime()).getTime();
                if (endTime <= startTime) {
                    MessageUtils.showAppMessage(getString(R.string.bill_select_time_error));
                } else {
                    // The whole billParams object is the event, and the screen closes only after
                    // it is posted.
                    EventBus.getDefault().post(billParams);
                    finish();
                }
                break;
            case R.id.tv_all:
                // The all tab clears both fields, while the income and spending tabs below each
                // set pay type and deal status as a pair, so these tabs always change the two
                // fields together.
                billParams.setPayTpye("");
                billParams.setDealStatus("");
                selectTab(0);
                break;
            case R.id.tv_income:
                billParams.setPayTpye("C");
                billParams.setDealStatus("1");
                selectTab(1);
                break;
            case R.id.tv_spending:
                billParams.setPayTpye("D");
                billParams.setDealStatus("0");
                selectTab(2);
                break;
            default:
                break;
        }
    }
}
