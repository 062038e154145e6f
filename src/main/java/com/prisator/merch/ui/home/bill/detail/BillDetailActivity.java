/*
 * Shows one bill's details, fetched fresh by order id. The screen is opened with a list row
 * (startWithBean), a full detail response (startWithDetail) or an "order_id" string extra.
 * initViews reads the two serialized extras into fields, initData uses them to pick the order id
 * and calls the presenter's loadDetail, and the presenter calls showDetail back to fill the text
 * views and style the status line by its status code.
 */
package com.prisator.merch.ui.home.bill.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prisator.merch.R;
import com.prisator.merch.bean.BillDetailResponse;
import com.prisator.merch.bean.BillListResponse;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.util.AmountFormat;
import com.prisator.merch.util.DateUtils;

/**
 * 账单详情
 */
public class BillDetailActivity extends BaseTitleActivity implements BillDetailContract.View {

    @BindView(R.id.titlelayout)
    RelativeLayout titlelayout;
    @BindView(R.id.tv_bill_status)
    TextView tvBillStatus;
    @BindView(R.id.tv_amount_deal)
    TextView tvAmountDeal;
    @BindView(R.id.tv_amount_discounts)
    TextView tvAmountDiscounts;
    @BindView(R.id.tv_bill_fee)
    TextView tvBillFee;
    @BindView(R.id.tv_bill_type)
    TextView tvBillType;
    @BindView(R.id.tv_merchant_num)
    TextView tvMerchantNum;
    @BindView(R.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R.id.tv_terminal_num)
    TextView tvTerminalNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_note)
    TextView tvNote;

    /**
     * List row passed by startWithBean; when present, its order id is used before any other
     * source.
     */
    private BillListResponse.RowsBean.ListBean bean;
    /**
     * Only its order id is used here; the fields on screen come from the response loaded
     * afterwards, not from this object.
     */
    private BillDetailResponse detailResponse;

    /**
     * The row goes in under "data" and is read back with getSerializableExtra, so it must be
     * Serializable.
     */
    public static void startWithBean(Context context, BillListResponse.RowsBean.ListBean bean) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }

    /**
     * Stored under "detail"; initData uses it only when there is no "data" extra and its
     * getDetail() is non-null.
     */
    public static void startWithDetail(Context context, BillDetailResponse response) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra("detail", response);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter so a subclass can supply another presenter; initData casts the
        // result to BillDetailContract.Presenter, so any replacement must implement it.
        return newPresenter();
    }

    protected BillDetailContract.Presenter newPresenter() {
        return new BillDetailPresenter(this);
    }

    @Override
    public void initViews() {
        // Either extra may be absent; both are read here so initData can pick whichever
        // exists.
        bean = (BillListResponse.RowsBean.ListBean) getIntent().getSerializableExtra("data");
        detailResponse = (BillDetailResponse) getIntent().getSerializableExtra("detail");
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public int getTitleRes() {
        return R.string.bill_detail;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();

        // Order id sources in priority order: the list row, then the detail response, then the
        // "order_id" extra; when none gives an id, no request is made and the views keep their
        // layout contents.
        if (bean != null) {
            ((BillDetailContract.Presenter) presenter).loadDetail(bean.getOrder_id());
        } else if (detailResponse != null && detailResponse.getDetail() != null) {
            ((BillDetailContract.Presenter) presenter).loadDetail(detailResponse.getDetail().getOrder_id());
        } else {
            // Neither start method in this class sets this extra; it is read only when both
            // serialized extras are missing.
            String orderId = intent.getStringExtra("order_id");
            if (!TextUtils.isEmpty(orderId)) {
                ((BillDetailContract.Presenter) presenter).loadDetail(orderId);
            }

        }


    }

    @Override
    public void showDetail(BillDetailResponse detailResponse) {
        // A null response or one without a detail is ignored, leaving whatever was shown before.
        if (detailResponse != null && detailResponse.getDetail() != null) {
            BillDetailResponse.DetailBean detail = detailResponse.getDetail();

            // Amounts go through AmountFormat.formatFenText and get the "元" suffix appended.
            tvAmountDeal.setText(AmountFormat.formatFenText(detail.getAmount()) + "元");
            tvAmountDiscounts.setText(AmountFormat.formatFenText(detail.getDiscount_amt()) + "元");
            tvBillFee.setText(AmountFormat.formatFenText(detail.getFee_amt()) + "元");
            tvBillType.setText(detail.getBuzSubTypeDes());
            // The "" prefix turns the value into text and shows "null" when the getter returns
            // null.
            tvMerchantNum.setText("" + detail.getMerch_no());
            tvMerchantName.setText("" + detail.getMerch_name());
            tvTerminalNum.setText("" + detail.getTerm_no());
            // Transaction time is passed through DateUtils.formatDateTime before display; the ""
            // prefix turns a null result into the text "null" instead of failing.
            tvTime.setText("" + DateUtils.formatDateTime(detail.getTrans_time()));
            tvPayType.setText(detail.getPayTypeDes());
            tvOrderNum.setText("" + detail.getOrder_id());
            // The note line is always blanked; no field of the detail fills it.
            tvNote.setText("");
            // The status text comes from getResult, while the color, icon and strike-through below
            // are chosen by the separate getStatus code.
            tvBillStatus.setText(detail.getResult());
            // Status "2" is green with the success icon, "3" red and struck through, "0" or "1"
            // gray with the mark icon, and "4" to "7" gray with the gray success icon; any other
            // code keeps the color, icon and strike state already on the view.
            if ("2".equals(detail.getStatus())) {
                //成功
                tvBillStatus.setTextColor(getResources().getColor(R.color.common_tv_green));
                tvBillStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.skxq_icon_succeed), null, null, null);
                tvAmountDeal.setText(AmountFormat.formatFenText(detail.getAmount()) + "元");
                // The strike-through is cleared on non-failure branches because the paint keeps
                // it from an earlier "3" render; the other flags stay.
                tvAmountDeal.getPaint().setFlags(tvAmountDeal.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            } else if ("3".equals(detail.getStatus())) {
                //失败
                tvBillStatus.setTextColor(getResources().getColor(R.color.common_tv_red));
                tvBillStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.skxq_icon_failed), null, null, null);
                tvAmountDeal.setText(AmountFormat.formatFenText(detail.getAmount()) + "元");
                // OR-ing the flag adds the strike-through and keeps every other paint flag as it
                // was.
                tvAmountDeal.getPaint().setFlags(tvAmountDeal.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else if ("0".equals(detail.getStatus())||"1".equals(detail.getStatus())) {
                tvBillStatus.setTextColor(getResources().getColor(R.color.common_tv_gray));
                tvBillStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.skxq_icon_mark), null, null, null);
                tvAmountDeal.setText(AmountFormat.formatFenText(detail.getAmount()) + "元");
                tvAmountDeal.getPaint().setFlags(tvAmountDeal.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            } else if ("4".equals(detail.getStatus()) || "5".equals(detail.getStatus()) || "6".equals(detail.getStatus())||"7".equals(detail.getStatus())) {
                tvBillStatus.setTextColor(getResources().getColor(R.color.common_tv_gray));
                tvBillStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.skxq_icon_succeed_gray), null, null, null);
                tvAmountDeal.setText(AmountFormat.formatFenText(detail.getAmount()) + "元");
                tvAmountDeal.getPaint().setFlags(tvAmountDeal.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }
}
