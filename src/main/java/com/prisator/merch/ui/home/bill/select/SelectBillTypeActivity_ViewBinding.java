/*
 * Binds SelectBillTypeActivity's layout with ButterKnife. The constructor first lets the base
 * binding bind its own views. It then looks up 24 views by id, stores each typed view in an
 * activity field, and attaches a debounced click listener that forwards to the activity's one
 * onViewClicked(View) method. Six of these are TextViews (four date and time fields, reset and
 * ok); the other eighteen are CheckBoxes in the pay type, deal status and deal type groups. The
 * binding keeps its own untyped references to the same views, so unbind can later detach the
 * listeners and then hand off to the base unbind.
 */
package com.prisator.merch.ui.home.bill.select;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

/**
 * The View fields below hold the same 24 views as the activity's fields, so unbind can still reach
 * them to remove listeners after it has nulled the activity's fields.
 */
public class SelectBillTypeActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Set in the constructor and nulled in unbind; a null value here is how unbind detects that it
     * is being called a second time.
     */
    private SelectBillTypeActivity target;
    /**
     * Kept as plain View rather than the cast type, because these references are only used to
     * clear the click listener in unbind.
     */
    private View startDateView;
    private View startTimeView;
    private View endDateView;
    private View endTimeView;
    private View payTypeAllView;
    private View payTypeWechatView;
    private View payTypeAlipayView;
    private View payTypeUnipayBarcodeView;
    private View payTypeUnipayQuickView;
    private View payTypeBankCardView;
    private View payTypeCreditCardView;
    private View payTypeOtherView;
    private View dealStatusAllView;
    private View dealStatusUnpaidView;
    private View dealStatusSuccessView;
    private View dealStatusFailView;
    private View dealStatusOtherView;
    private View resetView;
    private View okView;
    private View dealTypeAllView;
    private View dealTypeConsumeView;
    private View dealTypeConsumeBackView;
    private View dealTypeGoodsBackView;
    private View dealTypeOtherView;

    /**
     * Annotated for the UI thread because it reads and changes views. An id missing from the
     * layout, or a widget of the wrong class, makes a lookup or cast throw and construction stops
     * there; views bound before the failing one keep their listeners.
     */
    @UiThread
    public SelectBillTypeActivity_ViewBinding(final SelectBillTypeActivity target, View source) {
        // Called first so the base binding's views are bound before this class's views; unbind
        // releases them in the reverse order.
        super(target, source);

        this.target = target;

        // One local is reused for every lookup, and each block copies it into its own field before
        // the next lookup overwrites it.
        View view;
        // The description string only feeds the exception message when R.id.tv_start_date is
        // missing, naming the field and the method that needed the view.
        view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onViewClicked'");
        // castView checks that the found view is a TextView and throws a message in the same style
        // if it is not; the result goes straight into the activity's field.
        target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
        this.startDateView = view;
        // DebouncingOnClickListener drops clicks that arrive before the last one has been released
        // on the next frame, and that gate is shared by all such listeners. A quick double tap
        // therefore reaches onViewClicked once. The anonymous class holds the final target, which
        // is why unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound view routes into this same method, so onViewClicked has to tell
                // views apart from v, for example by its id, to separate the start date from the
                // OK button.
                target.onViewClicked(v);
            }
        });
        // Start time, end date and end time repeat the start date block, each with its own id,
        // field and stored view.
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        this.startTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
        target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        this.endDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        this.endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here the views are CheckBoxes. CompoundButton flips its checked state inside
        // performClick before the listener runs, so onViewClicked sees the new state.
        view = Utils.findRequiredView(source, R.id.tv_pay_type_all, "field 'tvPayTypeAll' and method 'onViewClicked'");
        // Declared as CheckBox, so a widget of another class under this id fails the cast at bind
        // time rather than later in the activity.
        target.tvPayTypeAll = Utils.castView(view, R.id.tv_pay_type_all, "field 'tvPayTypeAll'", CheckBox.class);
        this.payTypeAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining pay type options repeat the pay type all block with their own ids and
        // fields.
        view = Utils.findRequiredView(source, R.id.tv_pay_type_wechat, "field 'tvPayTypeWechat' and method 'onViewClicked'");
        target.tvPayTypeWechat = Utils.castView(view, R.id.tv_pay_type_wechat, "field 'tvPayTypeWechat'", CheckBox.class);
        this.payTypeWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_type_alipay, "field 'tvPayTypeAlipay' and method 'onViewClicked'");
        target.tvPayTypeAlipay = Utils.castView(view, R.id.tv_pay_type_alipay, "field 'tvPayTypeAlipay'", CheckBox.class);
        this.payTypeAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_type_unipay_barcode, "field 'tvPayTypeUnipayBarcode' and method 'onViewClicked'");
        target.tvPayTypeUnipayBarcode = Utils.castView(view, R.id.tv_pay_type_unipay_barcode, "field 'tvPayTypeUnipayBarcode'", CheckBox.class);
        this.payTypeUnipayBarcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_type_unipay_quick, "field 'tvPayTypeUnipayQuick' and method 'onViewClicked'");
        target.tvPayTypeUnipayQuick = Utils.castView(view, R.id.tv_pay_type_unipay_quick, "field 'tvPayTypeUnipayQuick'", CheckBox.class);
        this.payTypeUnipayQuickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_type_bank_card, "field 'tvPayTypeBankCard' and method 'onViewClicked'");
        target.tvPayTypeBankCard = Utils.castView(view, R.id.tv_pay_type_bank_card, "field 'tvPayTypeBankCard'", CheckBox.class);
        this.payTypeBankCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_type_credit_card, "field 'tvPayTypeCreditCard' and method 'onViewClicked'");
        target.tvPayTypeCreditCard = Utils.castView(view, R.id.tv_pay_type_credit_card, "field 'tvPayTypeCreditCard'", CheckBox.class);
        this.payTypeCreditCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_type_other, "field 'tvPayTypeOther' and method 'onViewClicked'");
        target.tvPayTypeOther = Utils.castView(view, R.id.tv_pay_type_other, "field 'tvPayTypeOther'", CheckBox.class);
        this.payTypeOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The deal status group follows the same pattern with five CheckBoxes.
        view = Utils.findRequiredView(source, R.id.tv_deal_status_all, "field 'tvDealStatusAll' and method 'onViewClicked'");
        target.tvDealStatusAll = Utils.castView(view, R.id.tv_deal_status_all, "field 'tvDealStatusAll'", CheckBox.class);
        this.dealStatusAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_deal_status_unpaid, "field 'tvDealStatusUnpaid' and method 'onViewClicked'");
        target.tvDealStatusUnpaid = Utils.castView(view, R.id.tv_deal_status_unpaid, "field 'tvDealStatusUnpaid'", CheckBox.class);
        this.dealStatusUnpaidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_deal_status_success, "field 'tvDealStatusSuccess' and method 'onViewClicked'");
        target.tvDealStatusSuccess = Utils.castView(view, R.id.tv_deal_status_success, "field 'tvDealStatusSuccess'", CheckBox.class);
        this.dealStatusSuccessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_deal_status_fail, "field 'tvDealStatusFail' and method 'onViewClicked'");
        target.tvDealStatusFail = Utils.castView(view, R.id.tv_deal_status_fail, "field 'tvDealStatusFail'", CheckBox.class);
        this.dealStatusFailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_deal_status_other, "field 'tvDealStatusOther' and method 'onViewClicked'");
        target.tvDealStatusOther = Utils.castView(view, R.id.tv_deal_status_other, "field 'tvDealStatusOther'", CheckBox.class);
        this.dealStatusOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Reset and OK are bound as TextViews, not CheckBoxes, yet share onViewClicked with the
        // filter options.
        view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
        target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
        this.resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        this.okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The deal type group is bound after reset and ok. Block order only decides which missing
        // id is reported first, because the first failed lookup throws.
        view = Utils.findRequiredView(source, R.id.tv_deal_type_all, "field 'tvDealTypeAll' and method 'onViewClicked'");
        target.tvDealTypeAll = Utils.castView(view, R.id.tv_deal_type_all, "field 'tvDealTypeAll'", CheckBox.class);
        this.dealTypeAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_deal_type_consume, "field 'tvDealTypeConsume' and method 'onViewClicked'");
        target.tvDealTypeConsume = Utils.castView(view, R.id.tv_deal_type_consume, "field 'tvDealTypeConsume'", CheckBox.class);
        this.dealTypeConsumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_deal_type_consume_back, "field 'tvDealTypeConsumeBack' and method 'onViewClicked'");
        target.tvDealTypeConsumeBack = Utils.castView(view, R.id.tv_deal_type_consume_back, "field 'tvDealTypeConsumeBack'", CheckBox.class);
        this.dealTypeConsumeBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_deal_type_goods_back, "field 'tvDealTypeGoodsBack' and method 'onViewClicked'");
        target.tvDealTypeGoodsBack = Utils.castView(view, R.id.tv_deal_type_goods_back, "field 'tvDealTypeGoodsBack'", CheckBox.class);
        this.dealTypeGoodsBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_deal_type_other, "field 'tvDealTypeOther' and method 'onViewClicked'");
        target.tvDealTypeOther = Utils.castView(view, R.id.tv_deal_type_other, "field 'tvDealTypeOther'", CheckBox.class);
        this.dealTypeOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases everything the constructor bound; a second call throws IllegalStateException
     * instead of touching the views again.
     */
    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled at once while the rest of the method still
        // reaches the activity.
        SelectBillTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields stops it from holding views of a layout that is being torn
        // down; activity code that runs after unbind sees null in these fields.
        target.tvStartDate = null;
        target.tvStartTime = null;
        target.tvEndDate = null;
        target.tvEndTime = null;
        target.tvPayTypeAll = null;
        target.tvPayTypeWechat = null;
        target.tvPayTypeAlipay = null;
        target.tvPayTypeUnipayBarcode = null;
        target.tvPayTypeUnipayQuick = null;
        target.tvPayTypeBankCard = null;
        target.tvPayTypeCreditCard = null;
        target.tvPayTypeOther = null;
        target.tvDealStatusAll = null;
        target.tvDealStatusUnpaid = null;
        target.tvDealStatusSuccess = null;
        target.tvDealStatusFail = null;
        target.tvDealStatusOther = null;
        target.tvReset = null;
        target.tvOk = null;
        target.tvDealTypeAll = null;
        target.tvDealTypeConsume = null;
        target.tvDealTypeConsumeBack = null;
        target.tvDealTypeGoodsBack = null;
        target.tvDealTypeOther = null;

        // Removing each listener breaks the chain from view to anonymous listener to activity, and
        // nulling the stored view then lets this binding drop it.
        this.startDateView.setOnClickListener(null);
        this.startDateView = null;
        this.startTimeView.setOnClickListener(null);
        this.startTimeView = null;
        this.endDateView.setOnClickListener(null);
        this.endDateView = null;
        this.endTimeView.setOnClickListener(null);
        this.endTimeView = null;
        this.payTypeAllView.setOnClickListener(null);
        this.payTypeAllView = null;
        this.payTypeWechatView.setOnClickListener(null);
        this.payTypeWechatView = null;
        this.payTypeAlipayView.setOnClickListener(null);
        this.payTypeAlipayView = null;
        this.payTypeUnipayBarcodeView.setOnClickListener(null);
        this.payTypeUnipayBarcodeView = null;
        this.payTypeUnipayQuickView.setOnClickListener(null);
        this.payTypeUnipayQuickView = null;
        this.payTypeBankCardView.setOnClickListener(null);
        this.payTypeBankCardView = null;
        this.payTypeCreditCardView.setOnClickListener(null);
        this.payTypeCreditCardView = null;
        this.payTypeOtherView.setOnClickListener(null);
        this.payTypeOtherView = null;
        this.dealStatusAllView.setOnClickListener(null);
        this.dealStatusAllView = null;
        this.dealStatusUnpaidView.setOnClickListener(null);
        this.dealStatusUnpaidView = null;
        this.dealStatusSuccessView.setOnClickListener(null);
        this.dealStatusSuccessView = null;
        this.dealStatusFailView.setOnClickListener(null);
        this.dealStatusFailView = null;
        this.dealStatusOtherView.setOnClickListener(null);
        this.dealStatusOtherView = null;
        this.resetView.setOnClickListener(null);
        this.resetView = null;
        this.okView.setOnClickListener(null);
        this.okView = null;
        this.dealTypeAllView.setOnClickListener(null);
        this.dealTypeAllView = null;
        this.dealTypeConsumeView.setOnClickListener(null);
        this.dealTypeConsumeView = null;
        this.dealTypeConsumeBackView.setOnClickListener(null);
        this.dealTypeConsumeBackView = null;
        this.dealTypeGoodsBackView.setOnClickListener(null);
        this.dealTypeGoodsBackView = null;
        this.dealTypeOtherView.setOnClickListener(null);
        this.dealTypeOtherView = null;

        // Base bindings are released last, the mirror of the constructor, which bound them first.
        super.unbind();
    }
}
