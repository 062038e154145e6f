/*
 * Detail screen for one terminal, which arrives as the "data" extra put there by start. initViews
 * fills the labels from that terminal and maps its numeric status 0 to 4 to text. Tapping the
 * merchant name opens the rename screen and closes this one. Tapping print copies opens a bottom
 * dialog whose two options ask the presenter to set 2 or 3 copies. showPiecesNum then shows the
 * returned value and closes that dialog.
 */
package com.prisator.merch.ui.main.mine.collection_device.device;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.bean.TermListRpcBean;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseTitleActivity;

public class DeviceDetailActivity extends BaseTitleActivity implements PiecesNumContract.View {
    @BindView(R.id.tv_machine_type)
    TextView tv_machine_type;
    @BindView(R.id.tv_machine_model)
    TextView tv_machine_model;
    @BindView(R.id.tv_pos_no)
    TextView tv_pos_no;
    @BindView(R.id.tv_terminal_num)
    TextView tv_terminal_num;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_print_pages)
    TextView tv_print_pages;
    @BindView(R.id.ll_merchant_name)
    LinearLayout ll_merchant_name;
    @BindView(R.id.ll_print_pages)
    LinearLayout ll_print_pages;
    private TermListRpcBean.TermListBean term;
    /**
     * Created anew each time the print-copies row is tapped. showPiecesNum dismisses it, so it
     * expects the dialog to have been opened first.
     */
    private Dialog pagesDialog;

    @Override
    protected BasePresenter createPresenter() {
        return createDetailPresenter();
    }

//页面启动

    public static void start(Context context, TermListRpcBean.TermListBean term) {
        Intent intent = new Intent(context, DeviceDetailActivity.class);
        intent.putExtra("data", term);
        context.startActivity(intent);
    }

    protected PiecesNumContract.Presenter createDetailPresenter() {
        return new PiecesNumPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection_device_detail;
    }

    @Override
    public int getTitleRes() {
        return R.string.collection_device_detail;
    }

    @Override
    public void initViews() {
        // The extra is required, because term is used immediately.
        term = (TermListRpcBean.TermListBean) getIntent().getSerializableExtra("data");
        tv_machine_type.setText(term.getDeviceTypeDes());
        tv_machine_model.setText(term.getModel());
        tv_pos_no.setText(term.getDevice_sn());
        tv_terminal_num.setText(term.getF41());
        tv_shop_name.setText(term.getFp43());
        // String concatenation turns the copy count into text before it is shown.
        tv_print_pages.setText(term.getPieces_num() +"");
        // Status codes outside 0 to 4 leave the label as the layout sets it.
        switch (term.getStatus()) {
            case 0:
                tv_status.setText("待启用");
                break;
            case 1:
                tv_status.setText("启用");
                break;
            case 2:
                tv_status.setText("停用");
                break;
            case 3:
                tv_status.setText("注销");
                break;
            case 4:
                tv_status.setText("闲置");
                break;
            default:
                break;
        }


    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showPiecesNum(String piecesNum) {

        // The value is shown as the presenter returns it, replacing the count from the intent.
        tv_print_pages.setText(piecesNum);

        pagesDialog.dismiss();
    }

    @Override
    public void hideLoading() {
    }

    @OnClick({R.id.ll_merchant_name, R.id.ll_print_pages})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //修改商户名称
            case R.id.ll_merchant_name:
                ModifyShopNameActivity.start(this, term);
                // Finishing here means returning from the rename screen does not come back to this
                // detail screen.
                finish();
                break;
            case R.id.ll_print_pages:
                //修改打印联数
                showPrintPagesDialog();
                break;
        }
    }

    private void showPrintPagesDialog() {
        // A fresh dialog is built on every tap; the previous one is not reused.
        pagesDialog = new Dialog(this, R.style.invitation_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_modify_print_pages, null);
        TextView tvTwoPages = view.findViewById(R.id.tv_two_pages);
        tvTwoPages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped option is highlighted before the request is sent with the terminal id
                // as a string. The dialog stays open until showPiecesNum closes it.
                tvTwoPages.setTextColor(getResources().getColor(R.color.common_tv_yellow));
                ((PiecesNumContract.Presenter) presenter).updatePiecesNum("2", Integer.toString(term.getId()));
            }
        });
        TextView tvThreePages = view.findViewById(R.id.tv_three_pages);
        tvThreePages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvThreePages.setTextColor(getResources().getColor(R.color.common_tv_yellow));
                ((PiecesNumContract.Presenter) presenter).updatePiecesNum("3", Integer.toString(term.getId()));
            }
        });
        ImageView ivCancel = view.findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing with the icon sends no request and leaves the current count unchanged.
                pagesDialog.dismiss();
            }
        });
        // 获得window对象
        Window window = pagesDialog.getWindow();
        // 设置对话框的大小
        window.getDecorView().setPadding(0, 0, 0, 0);                       //可以去除padding属性
        // Zeroing the decor padding, with a MATCH_PARENT width and BOTTOM gravity, makes the
        // dialog span the screen width at the bottom.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        // Cancelable, so the back key can also close the dialog without a request.
        pagesDialog.setCancelable(true);
        pagesDialog.setContentView(view);
        pagesDialog.show();
    }
}
