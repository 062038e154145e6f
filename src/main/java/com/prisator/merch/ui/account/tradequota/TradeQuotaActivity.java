/*
 * Screen that loads the merchant's trade limits and shows them across three pages kept in step
 * with a row of three radio tabs. initData asks the presenter to load. On success, showQuota
 * builds one fragment per page from the same response, attaches the pager adapter, links tab
 * clicks and page swipes in both directions, and selects the first page. On failure,
 * showLoadFailDialog offers a retry that calls loadQuota again, and a later success calls
 * showQuota once more and rebuilds everything.
 */
package com.prisator.merch.ui.account.tradequota;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.prisator.merch.R;
import com.prisator.merch.bean.TradeQuotaResponse;
import com.prisator.merch.ui.account.tradequota.fragments.Quota1Fragment;
import com.prisator.merch.ui.account.tradequota.fragments.Quota2Fragment;
import com.prisator.merch.ui.account.tradequota.fragments.Quota3Fragment;
import com.prisator.merch.ui.account.tradequota.pager.QuotaPagerAdapter;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class TradeQuotaActivity extends BaseTitleActivity implements
    TradeQuotaContract.TradeQuotaView {

  @BindView(R.id.radio_group) RadioGroup mRadioGroup;
  @BindView(R.id.view_pager) ViewPager mViewPager;

  /**
   * Latest response given to showQuota; null before the first successful load.
   */
  TradeQuotaResponse response;

  /**
   * Index n in this list is the page shown when the tab mapped to n below is checked, so the list
   * order and that switch must stay aligned.
   */
  List<Fragment> fragments;

  public static void start(Context context) {
    Intent intent = new Intent(context, TradeQuotaActivity.class);
    context.startActivity(intent);
  }

  @Override protected BasePresenter createPresenter() {
    return newPresenter();
  }

  protected TradeQuotaContract.TradeQuotaPresenter newPresenter() {
    return new TradeQuotaPresenterImpl(this, this);
  }

  @Override public void initViews() {
  }

  @Override public void initData() {
    ((TradeQuotaContract.TradeQuotaPresenter) presenter).loadQuota();
  }

  @Override public void showQuota(TradeQuotaResponse response) {
    this.response = response;
    FragmentManager manager = getSupportFragmentManager();
    fragments = new ArrayList<>();
    Quota1Fragment fragment1 = Quota1Fragment.newInstance(response);
    Quota2Fragment fragment2 = Quota2Fragment.newInstance(response);
    Quota3Fragment fragment3 = Quota3Fragment.newInstance(response);
    fragments.add(fragment1);
    fragments.add(fragment2);
    fragments.add(fragment3);

    QuotaPagerAdapter adapter = new QuotaPagerAdapter(manager, fragments);
    mViewPager.setAdapter(adapter);

    mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab id maps to a fixed page index. A checked id not listed here leaves the page
        // unchanged.
        switch (checkedId) {
          case R.id.tab_trade_card:
            mViewPager.setCurrentItem(0);
            break;

          case R.id.tab_trade_scan:
            mViewPager.setCurrentItem(1);
            break;

          case R.id.tab_cash_out:
            mViewPager.setCurrentItem(2);
            break;

        }
      }
    });

    mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {

      }

      // Assumes the radio group's children at indexes 0 to 2 are RadioButtons in page order.
      // Checking one fires the tab listener, which sets the same page again.
      @Override public void onPageSelected(int position) {
        ((RadioButton) mRadioGroup.getChildAt(position)).setChecked(true);
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });

    // The first tab is checked directly rather than relying on a page-selected callback from the
    // pager.
    mViewPager.setCurrentItem(0);
    ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_trade_quota;
  }

  @Override public int getTitleRes() {
    return R.string.trade_quota;
  }

  @Override public void showLoadFailDialog() {
    CustomDialog.Builder builder = new CustomDialog.Builder(this);
    builder.setTitle(getResources().getString(R.string.warm_noti));
    builder.setMessage(getResources().getString(R.string.load_data_fail_retry));
    builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    builder.setPositiveButton(getString(R.string.ensure),
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            // Retry dismisses the dialog and repeats the full load, so a later success rebuilds
            // the fragments and the adapter.
            dialog.dismiss();
            ((TradeQuotaContract.TradeQuotaPresenter) presenter).loadQuota();
          }
        });
    try {
      builder.create().show();
    } catch (Exception e) {
    }
  }

  @Override public void onViewDetached() {

  }
}
