/*
 * Screen where the user types a main bank name and a branch bank name, asks the presenter to look
 * them up, lists the returned rows, and hands the tapped row back to the caller. A click on the
 * check button validates both fields before the presenter's queryBank runs. The presenter later
 * calls showQueryResult, which builds the list. Choosing a row finishes the activity with
 * RESULT_OK and that row as an extra.
 */
package com.prisator.merch.ui.account.settlement.query;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisator.merch.R;
import com.prisator.merch.adapter.QueryBankInfoAdapter;
import com.prisator.merch.bean.QueryBankInfoResponse;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.util.MessageUtils;

import java.io.Serializable;

public class QueryBankNameActivity extends BaseTitleActivity implements
        QueryBankContract.QueryBankView {

    @BindView(R.id.ed_main_bank) EditText mEdMainBank;

    @BindView(R.id.ed_branch_bank) EditText mEdBranchBank;

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

    QueryBankInfoAdapter adapter;

    /**
     * Last response passed to showQueryResult; null until the first successful query.
     */
    QueryBankInfoResponse bankInfo;

    @Override protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected QueryBankContract.QueryBankPresenter newPresenter() {
        return new QueryBankPresenterImpl(this);
    }

    @Override public void initViews() {
    }

    @Override public void initData() {

    }

    @Override public int getLayoutId() {
        return R.layout.activity_querybankname;
    }

    @Override public int getTitleRes() {
        return R.string.check_open_account;
    }

    @Override public void showQueryResult(QueryBankInfoResponse queryBankInfoResponse) {
        this.bankInfo = queryBankInfoResponse;
        // A fresh adapter is made for every result, so the adapter field read by the click
        // listener belongs to the rows currently shown.
        adapter = new QueryBankInfoAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(bankInfo.getRows());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapterTmp, View view, int position) {
                // The launching intent is reused as the result, so any extras it already carried
                // go back to the caller along with queryBankInfo. The row must be Serializable or
                // the cast throws.
                Intent intent = getIntent();
                intent.putExtra("queryBankInfo", (Serializable) adapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override public void onViewDetached() {

    }

    @OnClick(R.id.btn_check) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_check:
                String branchBankNameTmp = mEdBranchBank.getText().toString();
                String mainBankNameTmp = mEdMainBank.getText().toString();
                // The main bank name is checked first, so when both fields are empty only its
                // prompt is shown and no query is sent.
                if (TextUtils.isEmpty(mainBankNameTmp)) {
                    MessageUtils.showMessage(this, getResources().getString(R.string.input_main_bank_name));
                }
                else if (TextUtils.isEmpty(branchBankNameTmp)) {
                    MessageUtils.showMessage(this, getResources().getString(R.string.input_branch_bank_name));
                }
                else {
                    ((QueryBankContract.QueryBankPresenter) presenter).queryBank(mainBankNameTmp, branchBankNameTmp);
                }
                break;
        }
    }
}
