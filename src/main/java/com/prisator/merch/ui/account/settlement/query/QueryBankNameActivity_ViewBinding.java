/*
 * Connects a QueryBankNameActivity's fields and its check-button handler to views found in the
 * given root, and undoes that in unbind. The constructor must run before the activity touches
 * those fields. unbind may run only once; a second call throws.
 */
package com.prisator.merch.ui.account.settlement.query;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class QueryBankNameActivity_ViewBinding extends BaseTitleActivity_ViewBinding {

    private QueryBankNameActivity target;

    private View btnCheckView;

    @UiThread public QueryBankNameActivity_ViewBinding(QueryBankNameActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view has another type, so
        // a layout mismatch fails at bind time rather than later.
        target.mEdMainBank = Utils.findRequiredViewAsType(source, R.id.ed_main_bank, "field 'mEdMainBank'", EditText.class);
        target.mEdBranchBank = Utils.findRequiredViewAsType(source, R.id.ed_branch_bank, "field 'mEdBranchBank'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);

        View view = Utils.findRequiredView(source, R.id.btn_check, "method 'onViewClicked'");
        btnCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override public void unbind() {
        QueryBankNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdMainBank = null;
        target.mEdBranchBank = null;
        target.mRecyclerView = null;

        // Removing the listener drops the reference it holds to the activity.
        btnCheckView.setOnClickListener(null);
        btnCheckView = null;

        super.unbind();
    }
}
