/*
 * Edits the name of an existing pay code, reusing the add form's layout. The QrDetailBean arrives
 * as the "qrDetailBean" parcel extra, and initViews fills the field from it. A tap on the button
 * writes the trimmed name back into that same bean and hands it to
 * PayCodeDetailPresenter.saveQrDetail. onSaveSuccess then shows a toast and closes the screen.
 */
package com.prisator.merch.ui.main.mine.paycode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.application.PrisaTorApplication;
import com.prisator.merch.bean.QrDetailBean;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.util.MessageUtils;

public class EditPayCodeActivity extends BaseTitleActivity<PayCodeDetailContract.Presenter> implements PayCodeDetailContract.View {

    private QrDetailBean qrDetailBean;
    @BindView(R.id.et_paycode_name)
    EditText et_paycode_name;
    @BindView(R.id.btn_next)
    Button btn_next;

    @Override
    protected PayCodeDetailContract.Presenter createPresenter() {
        return new PayCodeDetailPresenter(this,this);
    }

    /**
     * The key "qrDetailBean" must match the one read back in initViews.
     */
    public static void start(Context context, QrDetailBean qrDetailBean){
        Intent intent = new Intent(context,EditPayCodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("qrDetailBean",qrDetailBean);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    @Override
    public int getLayoutId() {
        // Same layout as AddPayCodeActivity; initViews relabels its button to save.
        return R.layout.activity_add_paycode;
    }

    @Override
    public int getTitleRes() {
        return R.string.edit_paycode;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void initViews() {
        qrDetailBean  = getIntent().getParcelableExtra("qrDetailBean");
        btn_next.setText("保存");
        // The field stays empty when no bean was passed or when its shop name is empty.
        if (qrDetailBean != null && !TextUtils.isEmpty(qrDetailBean.getShop_name())) {
            et_paycode_name.setText(qrDetailBean.getShop_name());
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_next})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_next) {
            // Trimming makes a name of only spaces count as empty: for example, "  " becomes ""
            // and is rejected.
            String payCodeName = et_paycode_name.getText().toString().trim();
            if (TextUtils.isEmpty(payCodeName)) {
                MessageUtils.showAppMessage("请输入收款码名称");
                return;
            }
            // The bean is changed in place before the save result is known.
            qrDetailBean.setShop_name(payCodeName);
            presenter.saveQrDetail(qrDetailBean);
        }
    }

    @Override
    public void onSaveSuccess() {
        // The toast uses the application context rather than this activity, which finishes on the
        // next line.
        MessageUtils.showToast(PrisaTorApplication.getAppContext(),"修改成功");
        finish();
    }
}
