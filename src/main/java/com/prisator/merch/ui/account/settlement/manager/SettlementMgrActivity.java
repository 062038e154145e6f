/*
 * Settlement-card management screen: on every onStart it asks SettlementPresenter for the card
 * list. showCards stores the response, builds a fresh adapter and reveals the add button. Delete
 * and upgrade actions from the adapter each open a confirmation dialog naming the bank and the
 * card's last four digits, and only the positive button passes the card id to the presenter, which
 * reloads the list on success. The add button checks the stored response and refuses to open
 * AddSettleCardActivity while any card is pending review. A load error opens a dialog whose
 * positive button retries the fetch.
 */
package com.prisator.merch.ui.account.settlement.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.adapter.SettleCardAdapter;
import com.prisator.merch.bean.SettleCardResponse;
import com.prisator.merch.ui.account.settlement.add.AddSettleCardActivity;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.util.MessageUtils;
import com.prisator.merch.widget.CustomDialog;

/**
 * 结算账户管理界面
 */
public class SettlementMgrActivity extends BaseTitleActivity<SettlementContract.Presenter>
        implements SettlementContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.addCard)
    Button addCard;
    SettleCardAdapter cardAdapter;
    /**
     * Last list received by showCards; null until the first successful load, and read by the add
     * button's pending-review check.
     */
    SettleCardResponse cardResponse;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlementmgr;
    }

    @Override
    public int getTitleRes() {
        return R.string.settle_account_manager;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, SettlementMgrActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected SettlementContract.Presenter createPresenter() {
        return new SettlementPresenter(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Left empty, so the presenter's loading calls show nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onViewDetached() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning from AddSettleCardActivity or any other activity
        // fetches the list again.
        presenter.loadCards();
    }

    @OnClick(R.id.addCard)
    public void onViewClicked(View view) {
        //当前结算卡有处于待审核的卡片，则无法添加
        Boolean cardCanntAdd = false;
        // While no list has arrived, the check is skipped and adding is allowed.
        if (cardResponse != null) {
            for (SettleCardResponse.RowsBean rowsBean : cardResponse.getRows()) {
                // Example: rows with isCheck "0" then "1" stop at the second row and block adding;
                // "1".equals also tolerates a null isCheck.
                if ("1".equals(rowsBean.getIsCheck())) {
                    cardCanntAdd = true;
                    break;
                }
            }
        }
        if (cardCanntAdd) {
            MessageUtils.showAppMessage(getString(R.string.card_audit_tip));
        } else {
            AddSettleCardActivity.start(this);
        }
    }

    @Override
    public void showCards(SettleCardResponse response) {
        cardResponse = response;
        // A new adapter is built on each showCards, so every reload replaces the previous adapter
        // and its listener.
        cardAdapter = new SettleCardAdapter(new SettleCardAdapter.OnCardActionListener() {
            @Override
            public void onDelete(final SettleCardResponse.RowsBean card) {
                CustomDialog.Builder builder = new CustomDialog.Builder(SettlementMgrActivity.this);
                // Keeps the last four characters when the card number has at least four;
                // "6222021234" (length 10) gives substring(6) = "1234", while "123" (3 - 4 = -1)
                // is shown whole.
                String lastFour = card.getCardno().length()-4>=0?card.getCardno().substring(card.getCardno().length()-4):card.getCardno();
                builder.setTitle("删除提示");
                builder.setMessage("删除后该卡将不可用于结算，确定将" + card.getBankName() + "(****" + lastFour + ")从结算卡列表中删除。");
                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton(getString(R.string.ensure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Appending "" turns the id into the String that cancelCard takes; the
                        // dialog closes before the presenter starts its request.
                        presenter.cancelCard(card.getId() + "");
                    }
                });
                try {
                    builder.create().show();
                } catch (Exception e) {

                }
            }

            @Override
            public void onUpdate(final SettleCardResponse.RowsBean card) {
                CustomDialog.Builder builder = new CustomDialog.Builder(SettlementMgrActivity.this);
                builder.setTitle("升级提示");
                // Same last-four rule as onDelete, written inline.
                builder.setMessage("副卡升级为主结算卡后，原主结算卡将被降级为副卡，确定将" + card.getBankName() + "(****" + (card.getCardno().length() - 4 >= 0 ? card.getCardno().substring(card.getCardno().length() - 4) : card.getCardno()) + ")升级为主结算卡。");
                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton(getString(R.string.ensure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.upgradeCard(card.getId() + "");
                    }
                });
                try {
                    builder.create().show();
                } catch (Exception e) {

                }
            }
        });
        mRecyclerView.setAdapter(cardAdapter);
        cardAdapter.setNewData(cardResponse.getRows());
        // The add button is made visible only here, after a list has been received.
        addCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String msg) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.warm_noti));
        // msg is joined directly to the retry text, with no separator added.
        builder.setMessage(msg + getResources().getString(R.string.retry));
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.ensure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Retry reruns the same fetch; a second failure opens another of these dialogs.
                presenter.loadCards();
            }
        });
        try {
            builder.create().show();
        } catch (Exception e) {

        }
    }
}
