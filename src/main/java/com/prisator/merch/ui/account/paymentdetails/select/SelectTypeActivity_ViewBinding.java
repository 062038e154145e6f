/*
 * Connects the activity's nine TextView fields to the views of its layout and routes a click on
 * any of them to onViewClicked. The constructor first lets the base binding do its part. Then, for
 * each id, it finds the view, casts it into the matching field, keeps the view in a private field
 * and attaches a debouncing click listener. unbind reverses this: it nulls the activity's fields,
 * detaches each kept view and drops it, then calls the base unbind. It may run only once per
 * binding.
 */
package com.prisator.merch.ui.account.paymentdetails.select;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class SelectTypeActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; null here marks the binding as already released.
   */
  private SelectTypeActivity target;

  /**
   * Each kept view is held only so that unbind can remove the listener set on it; the activity
   * field holds the same view typed as a TextView.
   */
  private View startDateView;

  private View startTimeView;

  private View endDateView;

  private View endTimeView;

  private View resetView;

  private View okView;

  private View allView;

  private View incomeView;

  private View spendingView;

  @UiThread
  public SelectTypeActivity_ViewBinding(final SelectTypeActivity target, View source) {
    // Runs first so the base class binds its own views before this class adds its nine.
    super(target, source);

    this.target = target;

    View view;
    // If the layout lacks the id, findRequiredView throws an exception naming the field and the
    // method rather than leaving the field null; the same check repeats for each id below.
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onViewClicked'");
    // castView checks that the view is a TextView and names the field in its error if it is not.
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    startDateView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // which keeps a double tap from opening two pickers; each listener forwards the clicked view
    // so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The start time label leads to the same picker branch in onViewClicked as the start date.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The end date and end time labels below share the end picker branch.
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // A click on reset re-runs initData in the activity.
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // A click on confirm checks the range and posts the filter.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The three tab views below select all, income or spending.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income, "field 'tvIncome' and method 'onViewClicked'");
    target.tvIncome = Utils.castView(view, R.id.tv_income, "field 'tvIncome'", TextView.class);
    incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spending, "field 'tvSpending' and method 'onViewClicked'");
    target.tvSpending = Utils.castView(view, R.id.tv_spending, "field 'tvSpending'", TextView.class);
    spendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SelectTypeActivity target = this.target;
    // A second unbind on the same binding throws here instead of failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so any later call is stopped by the check above.
    this.target = null;

    // Nulling the activity's fields drops its references to the views; after this, those fields
    // read as null.
    target.tvStartDate = null;
    target.tvStartTime = null;
    target.tvEndDate = null;
    target.tvEndTime = null;
    target.tvReset = null;
    target.tvOk = null;
    target.tvAll = null;
    target.tvIncome = null;
    target.tvSpending = null;

    // Each listener is removed before its kept view is dropped, so no click can reach the released
    // activity.
    startDateView.setOnClickListener(null);
    startDateView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    okView.setOnClickListener(null);
    okView = null;
    allView.setOnClickListener(null);
    allView = null;
    incomeView.setOnClickListener(null);
    incomeView = null;
    spendingView.setOnClickListener(null);
    spendingView = null;

    // The base unbind runs last, the reverse of the order in the constructor.
    super.unbind();
  }
}
