/*
 * Gives each screen a fixed start-up order: set the layout, bind the views, create the presenter,
 * then run initViews and initData, so both hooks can use the bound views and the presenter. On
 * destroy it hides the loading dialog, lets the presenter drop pending work, runs onViewDetached
 * and unbinds the views before the base class removes the screen from the open list. It also owns
 * one lazily created progress dialog shared by showLoading and hideLoading.
 */
package com.prisator.merch.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Screen with a presenter: sets the layout, binds the views, creates the presenter, then runs
 * initViews and initData. On destroy the presenter drops its pending work and onViewDetached runs.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    /**
     * The presenter may be null, as AboutActivity returns none, so every use checks for it.
     */
    protected P presenter;
    private Unbinder unbinder;
    private ProgressDialog loading;

    protected abstract P createPresenter();

    public abstract int getLayoutId();

    public void initViews() {
    }

    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen with a title bar overrides setContentView, so its title is set here before the
        // views are bound.
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views only exist once the layout has
        // been inflated.
        unbinder = ButterKnife.bind(this);
        // The presenter is created before initData, so initData can start loading, as
        // AddSettleCardActivity does.
        presenter = createPresenter();
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first, so it does not outlive the activity.
        hideLoading();
        if (presenter != null) {
            // Pending requests are dropped before the views are unbound, so no callback touches a
            // cleared view field.
            presenter.unsubscribe();
        }
        onViewDetached();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public void showLoading() {
        // Nothing is shown while the activity is finishing, because a dialog cannot be shown on a
        // closing screen.
        if (isFinishing()) return;
        // The dialog is created once on first use and reused afterwards.
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setMessage("加载中...");
        }
        loading.show();
    }

    public void hideLoading() {
        // Dismissing only a dialog that is showing makes repeated calls, including the one in
        // onDestroy, harmless.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    public void onViewDetached() {
    }
}
