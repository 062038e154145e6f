/*
 * Gives each fragment the same start-up order as the screens: inflate the layout, bind the views,
 * create the presenter, then run initViews and initData, all inside onCreateView. Teardown is tied
 * to the view: onDestroyView drops the presenter's pending work, runs onViewDetached and unbinds.
 * Loading is shown and hidden by the host activity when it implements BaseView.
 */
package com.prisator.merch.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment with a presenter: inflates the layout, binds the views, creates the presenter, then
 * runs initViews and initData. Loading is shown by the host screen.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment {

    protected P presenter;
    private Unbinder unbinder;

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // The presenter is created again each time the view is created, after the views are bound.
        presenter = createPresenter();
        initViews();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pending work is dropped when the view goes, not when the fragment goes, because the
        // callbacks write to views.
        if (presenter != null) {
            presenter.unsubscribe();
        }
        onViewDetached();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    public void showLoading() {
        // A host that is not a BaseView gets no loading indicator; the call does nothing.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).hideLoading();
        }
    }

    public void onViewDetached() {
    }
}
