/*
 * Shows the message center screen, with an unread-count badge and two rows: one opens the message
 * notification list and the other opens a customer-service web page. The caller passes the count
 * through start, and initViews reads it back once to render the badge. Tapping the notification
 * row opens the list and hides the badge locally. Clicks reach onViewClicked through the view
 * binding, which attaches listeners to both rows.
 */
package com.prisator.merch.ui.home.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.ui.home.msg.list.MsgListActivity;
import com.prisator.merch.ui.webview.WebviewActivity;

public class MsgCenterActivity extends BaseTitleActivity implements MsgCenterContract.MsgCenterViewContract {

    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;
    @BindView(R.id.ll_msg_noti)
    LinearLayout llMsgNoti;
    @BindView(R.id.ll_customer_service)
    LinearLayout llCustomerService;

    /**
     * Stores the unread count under the key that initViews reads back. If the two keys differ, the
     * lookup falls back to 0 and the badge stays hidden.
     */
    public static void start(Context context, int unReadCount) {
        Intent intent = new Intent(context, MsgCenterActivity.class);
        intent.putExtra("un_read_count", unReadCount);
        context.startActivity(intent);
    }

    /**
     * createPresenter delegates here, so the presenter is always built with this activity as its
     * view.
     */
    protected MsgCenterContract.MsgCenterPresenterContract newPresenter() {
        return new MsgCenterPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initViews() {
        // A missing extra yields 0, which hides the badge. For example, 150 shows "99+" and 7
        // shows "7".
        int unReadCount = getIntent().getIntExtra("un_read_count", 0);
        if(unReadCount > 0){
            tvMsgCount.setVisibility(View.VISIBLE);
            tvMsgCount.setText(unReadCount > 99 ? "99+" : unReadCount+"");
        }else {
            // INVISIBLE rather than GONE keeps the badge's space in the row layout.
            tvMsgCount.setVisibility(View.INVISIBLE);
            if(unReadCount > 99) {
                tvMsgCount.setText("99+");
            }else {
                tvMsgCount.setText(unReadCount+"");
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewDetached() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_center;
    }

    @Override
    public int getTitleRes() {
        return R.string.msg_center;
    }

    @OnClick({R.id.ll_customer_service, R.id.ll_msg_noti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_msg_noti:
                MsgListActivity.start(this);
                // Only the badge view is hidden; no count is sent or stored, so a new launch shows
                // whatever count the caller passes.
                tvMsgCount.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_customer_service:
                // Opens a fixed customer-service chat page in the in-app web view, titled with a
                // localized string.
                WebviewActivity.start(this, "https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM&source=2", getString(R.string.msg_customer_service));
                break;
        }
    }
}
