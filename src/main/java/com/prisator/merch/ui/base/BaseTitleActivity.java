package com.prisator.merch.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisator.merch.util.MessageUtils;

/**
 * Screen with the shared title bar (layout_title_bar): back button, title from getTitleRes
 * (0 leaves it empty) and an optional right-hand text that calls toRight.
 */
public abstract class BaseTitleActivity<P extends BasePresenter> extends BaseMvpActivity<P> {

    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;

    public abstract int getTitleRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initListener runs after the base setup, so the bound views and the presenter already
        // exist.
        super.onCreate(savedInstanceState);
        initListener();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The title is set here, before the views are bound; 0 leaves it empty.
        if (getTitleRes() != 0) {
            ((TextView) findViewById(com.prisator.merch.R.id.tv_title)).setText(getTitleRes());
        }
    }

    @Override
    protected void onDestroy() {
        viewDestroy();
        super.onDestroy();
    }

    /**
     * tvRight is null before binding and after unbind, and then this call does nothing.
     */
    public void setRightText(int resId) {
        if (tvRight != null) {
            tvRight.setText(resId);
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    public void showMessage(String message) {
        MessageUtils.showMessage(this, message);
    }

    /**
     * Only initData runs again. The views set up in initViews are left as they are.
     */
    public void reloadData() {
        initData();
    }

    public void toRight() {
    }

    public void initListener() {
    }

    public void viewDestroy() {
    }

    public void onRefresh() {
    }
}
