/*
 * Lets the user name a new pay code and submit it through GenerateQrPresenter. When the view
 * callback onPayCodeCreated receives the new code, the screen opens ViewPayCodeActivity for it,
 * posts a PayCodeList event so that a subscribed list screen reloads, and then closes itself.
 */
package com.prisator.merch.ui.main.mine.paycode;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.bean.PayCodeList;
import com.prisator.merch.bean.QrDetailBean;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.util.MessageUtils;

import org.greenrobot.eventbus.EventBus;

//添加收款码
public class AddPayCodeActivity extends BaseTitleActivity<AddPayCodeContract.Presenter>
        implements AddPayCodeContract.View {

    @BindView(R.id.et_paycode_name)
    EditText et_paycode_name;
    @BindView(R.id.btn_next)
    Button btn_next;

    @Override
    protected AddPayCodeContract.Presenter createPresenter() {
        return new GenerateQrPresenter(this, this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AddPayCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_paycode;
    }

    @Override
    public int getTitleRes() {
        return R.string.add_paycode;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewDetached() {
    }

    @OnClick({R.id.btn_next})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_next) {
            // Only a fully empty field is stopped with a prompt; the text is sent as typed,
            // without trimming.
            if (TextUtils.isEmpty(et_paycode_name.getText())) {
                MessageUtils.showAppMessage("请输入收款名称");
                return;
            }
            presenter.submitPayCodeName(et_paycode_name.getText().toString());
        }
    }

    @Override
    public void onPayCodeCreated(QrDetailBean qrDetailBean) {
        //新建收款码成功后跳转到查看页面
        ViewPayCodeActivity.start(this,qrDetailBean);
        // PayCodeActivity.onEvent only checks that this posted object is non-null and then reloads
        // the list from its presenter.
        EventBus.getDefault().post(new PayCodeList());
        // Finishing after starting the view screen means Back from ViewPayCodeActivity skips this
        // form.
        this.finish();
    }
}
