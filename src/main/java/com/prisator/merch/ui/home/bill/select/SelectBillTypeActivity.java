/*
 * A filter screen for a bill query: the user picks a start and end date-time and ticks boxes for
 * pay type, deal type and deal status, and the filled BillParams is posted on the default EventBus
 * before the screen closes. initData calls resetFilters, which builds a fresh BillParams, shows
 * its times and clears every box. Each box click goes through onViewClicked, which writes one
 * value into billParams and keeps that group's "all" box in step with its options. On OK,
 * submitQuery checks the time order and rebuilds all three filters from the box states, so the
 * values written on click are replaced there.
 */
package com.prisator.merch.ui.home.bill.select;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.prisator.merch.R;
import com.prisator.merch.bean.BillParams;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.util.DateUtils;
import com.prisator.merch.util.MessageUtils;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class SelectBillTypeActivity extends BaseTitleActivity implements SelectBillTypeContract.SelectBillTypeView {

	@BindView(R.id.tv_reset)
	TextView tvReset;
	@BindView(R.id.tv_ok)
	TextView tvOk;
	@BindView(R.id.tv_start_date)
	TextView tvStartDate;
	@BindView(R.id.tv_start_time)
	TextView tvStartTime;
	@BindView(R.id.tv_end_date)
	TextView tvEndDate;
	@BindView(R.id.tv_end_time)
	TextView tvEndTime;
	@BindView(R.id.tv_pay_type_all)
	CheckBox tvPayTypeAll;
	@BindView(R.id.tv_pay_type_wechat)
	CheckBox tvPayTypeWechat;
	@BindView(R.id.tv_pay_type_alipay)
	CheckBox tvPayTypeAlipay;
	@BindView(R.id.tv_pay_type_unipay_barcode)
	CheckBox tvPayTypeUnipayBarcode;
	@BindView(R.id.tv_pay_type_unipay_quick)
	CheckBox tvPayTypeUnipayQuick;
	@BindView(R.id.tv_pay_type_bank_card)
	CheckBox tvPayTypeBankCard;
	@BindView(R.id.tv_pay_type_credit_card)
	CheckBox tvPayTypeCreditCard;
	@BindView(R.id.tv_pay_type_other)
	CheckBox tvPayTypeOther;
	@BindView(R.id.tv_deal_type_all)
	CheckBox tvDealTypeAll;
	@BindView(R.id.tv_deal_type_consume)
	CheckBox tvDealTypeConsume;
	@BindView(R.id.tv_deal_type_consume_back)
	CheckBox tvDealTypeConsumeBack;
	@BindView(R.id.tv_deal_type_goods_back)
	CheckBox tvDealTypeGoodsBack;
	@BindView(R.id.tv_deal_type_other)
	CheckBox tvDealTypeOther;
	@BindView(R.id.tv_deal_status_all)
	CheckBox tvDealStatusAll;
	@BindView(R.id.tv_deal_status_unpaid)
	CheckBox tvDealStatusUnpaid;
	@BindView(R.id.tv_deal_status_success)
	CheckBox tvDealStatusSuccess;
	@BindView(R.id.tv_deal_status_fail)
	CheckBox tvDealStatusFail;
	@BindView(R.id.tv_deal_status_other)
	CheckBox tvDealStatusOther;

	/**
	 * Shared state for the screen: replaced on every reset, changed by box clicks and both
	 * pickers, and posted as-is on OK. Its start and end times are held as compact strings that
	 * DateUtils.parseCompact turns back into Dates.
	 */
	private BillParams billParams;

	/**
	 * Starts the screen with no extras; the chosen filters come back through EventBus, not through
	 * an activity result.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, SelectBillTypeActivity.class);
		context.startActivity(intent);
	}

	/**
	 * createPresenter returns whatever this builds, so a presenter of a different type can be
	 * supplied by overriding this one method.
	 */
	protected SelectBillTypeContract.SelectBillTypePresenter newPresenter() {
		return new SelectBillTypePresenterImpl(this);
	}

	@Override
	protected BasePresenter createPresenter() {
		return newPresenter();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_select_bill_type;
	}

	@Override
	public int getTitleRes() {
		return R.string.tab_bill_4;
	}

	@Override
	public void initViews() {

	}

	@Override
	public void initData() {
		// Resetting here makes the labels and boxes match billParams from the first frame.
		resetFilters();
	}

	@Override
	public void onViewDetached() {

	}

	/**
	 * billParams is rebuilt before the times are read, so the labels show whatever reset and
	 * setQueryTime(0) leave in it. Only the boxes are cleared by hand; the pay, deal and status
	 * values come from reset.
	 */
	private void resetFilters() {
		billParams = new BillParams();
		billParams.reset();
		billParams.setQueryTime(0);
		Date start_date = DateUtils.parseCompact(billParams.getStartTime());
		Date end_date = DateUtils.parseCompact(billParams.getEndTime());

		showStartDate(start_date);
		showEndDate(end_date);
		tvPayTypeAll.setChecked(false);
		tvPayTypeWechat.setChecked(false);
		tvPayTypeAlipay.setChecked(false);
		tvPayTypeUnipayBarcode.setChecked(false);
		tvPayTypeUnipayQuick.setChecked(false);
		tvPayTypeBankCard.setChecked(false);
		tvPayTypeCreditCard.setChecked(false);
		tvPayTypeOther.setChecked(false);

		tvDealTypeAll.setChecked(false);
		tvDealTypeConsume.setChecked(false);
		tvDealTypeConsumeBack.setChecked(false);
		tvDealTypeGoodsBack.setChecked(false);
		tvDealTypeOther.setChecked(false);

		tvDealStatusAll.setChecked(false);
		tvDealStatusUnpaid.setChecked(false);
		tvDealStatusSuccess.setChecked(false);
		tvDealStatusFail.setChecked(false);
		tvDealStatusOther.setChecked(false);
	}

	// clickItem 0 is the "all" box; any other value is a single option
	private void updatePayTypeChecks(int clickItem) {
		// Any non-zero clickItem means a single option changed, and the "all" box is derived from
		// the options. For example, if Alipay is the last of the seven to be ticked, all seven are
		// checked and "all" turns on; unticking any one turns it off.
		if (clickItem != 0) {
			if (tvPayTypeWechat.isChecked() &&
					tvPayTypeAlipay.isChecked() &&
					tvPayTypeUnipayBarcode.isChecked() &&
					tvPayTypeUnipayQuick.isChecked() &&
					tvPayTypeBankCard.isChecked() &&
					tvPayTypeCreditCard.isChecked() && tvPayTypeOther.isChecked()) {

				tvPayTypeAll.setChecked(true);
			} else {
				tvPayTypeAll.setChecked(false);
			}


		} else if (clickItem == 0) {
			// A CheckBox has already toggled when its click handler runs, so isChecked here is the
			// new state of "all". Every option is copied from it.
			if (tvPayTypeAll.isChecked()) {
				tvPayTypeWechat.setChecked(true);
				tvPayTypeAlipay.setChecked(true);
				tvPayTypeUnipayBarcode.setChecked(true);
				tvPayTypeUnipayQuick.setChecked(true);
				tvPayTypeBankCard.setChecked(true);
				tvPayTypeCreditCard.setChecked(true);
				tvPayTypeOther.setChecked(true);

			} else {
				tvPayTypeWechat.setChecked(false);
				tvPayTypeAlipay.setChecked(false);
				tvPayTypeUnipayBarcode.setChecked(false);
				tvPayTypeUnipayQuick.setChecked(false);
				tvPayTypeBankCard.setChecked(false);
				tvPayTypeCreditCard.setChecked(false);
				tvPayTypeOther.setChecked(false);
			}
		}
	}

	/**
	 * Same rule as the pay-type group, over four options: "all" is on only while consume,
	 * consume-back, goods-back and other are all ticked, and clicking "all" pushes its new state
	 * to the four.
	 */
	private void updateDealTypeChecks(int clickItem) {
		if (clickItem != 0) {
			if (tvDealTypeConsume.isChecked() &&
					tvDealTypeConsumeBack.isChecked() &&
					tvDealTypeGoodsBack.isChecked() &&
					tvDealTypeOther.isChecked()
					) {
				tvDealTypeAll.setChecked(true);
			} else {
				tvDealTypeAll.setChecked(false);
			}
		} else if (clickItem == 0) {
			if (tvDealTypeAll.isChecked()) {
				tvDealTypeConsume.setChecked(true);
				tvDealTypeConsumeBack.setChecked(true);
				tvDealTypeGoodsBack.setChecked(true);
				tvDealTypeOther.setChecked(true);
			} else {
				tvDealTypeConsume.setChecked(false);
				tvDealTypeConsumeBack.setChecked(false);
				tvDealTypeGoodsBack.setChecked(false);
				tvDealTypeOther.setChecked(false);
			}
		}
	}

	/**
	 * Same rule again for deal status: "all" follows the four options when one of them changes,
	 * and the four follow "all" when it is clicked.
	 */
	private void updateDealStatusChecks(int clickItem) {
		if (clickItem != 0) {
			if (tvDealStatusUnpaid.isChecked() && tvDealStatusSuccess.isChecked()
					&& tvDealStatusFail.isChecked() && tvDealStatusOther.isChecked()) {
				tvDealStatusAll.setChecked(true);
			} else {
				tvDealStatusAll.setChecked(false);
			}
		} else if (clickItem == 0) {
			if (tvDealStatusAll.isChecked()) {
				tvDealStatusUnpaid.setChecked(true);
				tvDealStatusSuccess.setChecked(true);
				tvDealStatusFail.setChecked(true);
				tvDealStatusOther.setChecked(true);
			} else {
				tvDealStatusUnpaid.setChecked(false);
				tvDealStatusSuccess.setChecked(false);
				tvDealStatusFail.setChecked(false);
				tvDealStatusOther.setChecked(false);
			}
		}
	}


	/**
	 * One Date feeds both the day label and the time label; reset and the start picker both use
	 * this.
	 */
	private void showStartDate(Date start_date) {
		tvStartDate.setText(DateUtils.formatDayOf(start_date));
		tvStartTime.setText(DateUtils.formatTimeOf(start_date));
	}

	private void showEndDate(Date end_date) {
		tvEndDate.setText(DateUtils.formatDayOf(end_date));
		tvEndTime.setText(DateUtils.formatTimeOf(end_date));
	}

	@OnClick({R.id.tv_reset, R.id.tv_ok,
			R.id.tv_pay_type_all,
			R.id.tv_pay_type_wechat,
			R.id.tv_pay_type_alipay,
			R.id.tv_pay_type_unipay_barcode,
			R.id.tv_pay_type_unipay_quick,
			R.id.tv_pay_type_bank_card,
			R.id.tv_pay_type_credit_card,
			R.id.tv_pay_type_other,
			R.id.tv_deal_type_all,
			R.id.tv_deal_type_consume,
			R.id.tv_deal_type_consume_back,
			R.id.tv_deal_type_goods_back,
			R.id.tv_deal_type_other,
			R.id.tv_deal_status_all,
			R.id.tv_deal_status_unpaid,
			R.id.tv_deal_status_success,
			R.id.tv_deal_status_fail,
			R.id.tv_deal_status_other,
			R.id.tv_start_date,
			R.id.tv_start_time,
			R.id.tv_end_date,
			R.id.tv_end_time})
	public void onViewClicked(View view) {
		// The option cases write a single code into billParams, but submitQuery overwrites pay
		// type, deal type and deal status from the box states, so what reaches subscribers depends
		// on the boxes, not on the last click.
		switch (view.getId()) {
			case R.id.tv_reset:
				resetFilters();
				break;
			case R.id.tv_ok:
				submitQuery();
				break;
			case R.id.tv_pay_type_wechat:
				billParams.setPayTpye(BillParams.PAY_TYPE_WECHAT);
				updatePayTypeChecks(1);
				break;
			case R.id.tv_pay_type_alipay:
				billParams.setPayTpye(BillParams.PAY_TYPE_ALIPAY);
				updatePayTypeChecks(2);
				break;
			case R.id.tv_pay_type_unipay_barcode:
				billParams.setPayTpye(BillParams.PAY_TYPE_UNIPAY_BARCODE);
				updatePayTypeChecks(3);
				break;
			case R.id.tv_pay_type_unipay_quick:
				billParams.setPayTpye(BillParams.PAY_TYPE_UNIPAY_QUICK);
				updatePayTypeChecks(4);
				break;
			case R.id.tv_pay_type_bank_card:
				billParams.setPayTpye(BillParams.PAY_TYPE_BANK_CARD);
				updatePayTypeChecks(5);
				break;
			case R.id.tv_pay_type_credit_card:
				billParams.setPayTpye(BillParams.PAY_TYPE_CREDIT_CARD);
				updatePayTypeChecks(6);
				break;
			case R.id.tv_pay_type_other:
				billParams.setPayTpye(BillParams.PAY_TYPE_OTHER);
				updatePayTypeChecks(7);
				break;
			case R.id.tv_pay_type_all:
				billParams.setPayTpye(BillParams.PAY_TYPE_ALL);
				updatePayTypeChecks(0);
				break;
			case R.id.tv_deal_type_all:
				billParams.setDealType(BillParams.DEAL_TYPE_ALL);
				updateDealTypeChecks(0);
				break;
			case R.id.tv_deal_type_consume:
				billParams.setDealType(BillParams.DEAL_TYPE_CONSUME);
				updateDealTypeChecks(1);
				break;
			case R.id.tv_deal_type_consume_back:
				billParams.setDealType(BillParams.DEAL_TYPE_CONSUME_BACK);
				updateDealTypeChecks(2);
				break;
			case R.id.tv_deal_type_goods_back:
				billParams.setDealType(BillParams.DEAL_TYPE_GOODS_BACK);
				updateDealTypeChecks(3);
				break;
			case R.id.tv_deal_type_other:
				billParams.setDealType(BillParams.DEAL_TYPE_OTHER);
				updateDealTypeChecks(4);
				break;
			case R.id.tv_deal_status_all:
				billParams.setDealStatus(BillParams.DEAL_STATUS_ALL);
				updateDealStatusChecks(0);
				break;
			case R.id.tv_deal_status_unpaid:
				billParams.setDealStatus(BillParams.DEAL_STATUS_UNPAID);
				updateDealStatusChecks(1);
				break;
			case R.id.tv_deal_status_success:
				billParams.setDealStatus(BillParams.DEAL_STATUS_SUCCESS);
				updateDealStatusChecks(2);
				break;
			case R.id.tv_deal_status_fail:
				billParams.setDealStatus(BillParams.DEAL_STATUS_FAIL);
				updateDealStatusChecks(3);
				break;
			case R.id.tv_deal_status_other:
				billParams.setDealStatus(BillParams.DEAL_STATUS_OTHER);
				updateDealStatusChecks(4);
				break;
			case R.id.tv_start_date:
			case R.id.tv_start_time:
				Calendar start = Calendar.getInstance();
				Calendar end = Calendar.getInstance();

				// The start picker is bounded from six months before now up to now, so a start
				// time outside that window cannot be chosen.
				start.setTime(DateUtils.monthsAgoDate(6));
				end.setTime(new Date());

				// date-time picker limited to the range from start to now
				new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {
						// The picked time is stored in the same compact form that submitQuery
						// parses back, and the labels are refreshed from the same Date.
						billParams.setStartTime(DateUtils.formatCompact(date.getTime()));
						showStartDate(date);
					}
				}).setType(new boolean[]{true, true, true, true, true, true})
						.setRangDate(start, end).build().show();
				break;
			case R.id.tv_end_date:
			case R.id.tv_end_time:

				// No range is set on this picker, so any end time can be chosen; the
				// end-after-start check only happens in submitQuery.
				new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {
						billParams.setEndTime(DateUtils.formatCompact(date.getTime()));
						showEndDate(date);
					}
				}).setType(new boolean[]{true, true, true, true, true, true}).build().show();
				break;
			default:
				break;
		}
	}

	private void submitQuery() {
		// Both times are parsed from billParams rather than read from the labels, so a time picked
		// but not stored would not be checked.
		Date end_date = DateUtils.parseCompact(billParams.getEndTime());
		Date start_date = DateUtils.parseCompact(billParams.getStartTime());
		// The end must be strictly later than the start; equal times are rejected too. On
		// rejection a message is shown and the screen stays open with its state kept.
		if (end_date.getTime() <= start_date.getTime()) {
			MessageUtils.showAppMessage(getString(R.string.bill_select_time_error));
			return;
		}

		String payType;
		String dealType;
		String dealStatus;

		// A group with nothing ticked is sent as its "all" value, the same as ticking "all". For
		// example, if no pay-type box is checked, the filter becomes PAY_TYPE_ALL, not an empty
		// string.
		if (!tvPayTypeAll.isChecked() && !tvPayTypeWechat.isChecked() && !tvPayTypeAlipay.isChecked() && !tvPayTypeUnipayBarcode.isChecked() &&
				!tvPayTypeUnipayQuick.isChecked() && !tvPayTypeBankCard.isChecked() && !tvPayTypeCreditCard.isChecked() && !tvPayTypeOther.isChecked()) {
			billParams.setPayTpye(BillParams.PAY_TYPE_ALL);
		} else if (tvPayTypeAll.isChecked()) {
			billParams.setPayTpye(BillParams.PAY_TYPE_ALL);
		} else {
			// This branch runs only when "all" is off and at least one option is ticked, so at
			// least one code and its comma are appended. Codes are added in a fixed order,
			// whatever order they were clicked in.
			payType = "";
			if (tvPayTypeWechat.isChecked()) {
				payType += BillParams.PAY_TYPE_WECHAT + ",";
			}

			if (tvPayTypeAlipay.isChecked()) {
				payType += BillParams.PAY_TYPE_ALIPAY + ",";
			}

			if (tvPayTypeUnipayBarcode.isChecked()) {
				payType += BillParams.PAY_TYPE_UNIPAY_BARCODE + ",";
			}

			if (tvPayTypeUnipayQuick.isChecked()) {
				payType += BillParams.PAY_TYPE_UNIPAY_QUICK + ",";
			}

			if (tvPayTypeBankCard.isChecked()) {
				payType += BillParams.PAY_TYPE_BANK_CARD + ",";
			}

			if (tvPayTypeCreditCard.isChecked()) {
				payType += BillParams.PAY_TYPE_CREDIT_CARD + ",";
			}

			if (tvPayTypeOther.isChecked()) {
				payType += BillParams.PAY_TYPE_OTHER + ",";
			}

			// Drops the trailing comma. With Wechat and Other ticked, the string is
			// PAY_TYPE_WECHAT + "," + PAY_TYPE_OTHER + ",", and this leaves the two codes joined
			// by one comma.
			payType = payType.substring(0, payType.length() - 1);

			billParams.setPayTpye(payType);
		}


		if (!tvDealTypeAll.isChecked() && !tvDealTypeConsume.isChecked() && !tvDealTypeConsumeBack.isChecked() && !tvDealTypeGoodsBack.isChecked() && !tvDealTypeOther.isChecked()) {
			billParams.setDealType(BillParams.DEAL_TYPE_ALL);
		} else if (tvDealTypeAll.isChecked()) {
			billParams.setDealType(BillParams.DEAL_TYPE_ALL);
		} else {
			// Built the same way as the pay-type list: ticked codes in fixed order, each followed
			// by a comma.
			dealType = "";
			if (tvDealTypeConsume.isChecked()) {
				dealType += BillParams.DEAL_TYPE_CONSUME + ",";
			}

			if (tvDealTypeConsumeBack.isChecked()) {
				dealType += BillParams.DEAL_TYPE_CONSUME_BACK + ",";
			}

			if (tvDealTypeGoodsBack.isChecked()) {
				dealType += BillParams.DEAL_TYPE_GOODS_BACK + ",";
			}

			if (tvDealTypeOther.isChecked()) {
				dealType += BillParams.DEAL_TYPE_OTHER + ",";
			}

			// As above, the trailing comma is removed; the else branch guarantees at least one
			// option was appended.
			dealType = dealType.substring(0, dealType.length() - 1);

			billParams.setDealType(dealType);
		}

		if (!tvDealStatusAll.isChecked() && !tvDealStatusUnpaid.isChecked() && !tvDealStatusSuccess.isChecked() && !tvDealStatusFail.isChecked() && !tvDealStatusOther.isChecked()) {
			billParams.setDealStatus(BillParams.DEAL_STATUS_ALL);
		} else if (tvDealStatusAll.isChecked()) {
			billParams.setDealStatus(BillParams.DEAL_STATUS_ALL);
		} else {
			// Built the same way for deal status: ticked codes in fixed order, comma-separated.
			dealStatus = "";
			if (tvDealStatusUnpaid.isChecked()) {
				dealStatus += BillParams.DEAL_STATUS_UNPAID + ",";
			}

			if (tvDealStatusSuccess.isChecked()) {
				dealStatus += BillParams.DEAL_STATUS_SUCCESS + ",";
			}
			if (tvDealStatusFail.isChecked()) {
				dealStatus += BillParams.DEAL_STATUS_FAIL + ",";
			}
			if (tvDealStatusOther.isChecked()) {
				dealStatus += BillParams.DEAL_STATUS_OTHER + ",";
			}

			// Trailing comma removed as in the other two groups.
			dealStatus = dealStatus.substring(0, dealStatus.length() - 1);

			billParams.setDealStatus(dealStatus);
		}


		// The BillParams object itself is posted, and then the screen closes. Subscribers get the
		// object that this screen last wrote to.
		EventBus.getDefault().post(billParams);
		finish();
	}
}
