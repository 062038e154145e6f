/*
 * Collects a new settlement card and submits it for audit. On start it asks the presenter for the
 * net-in info, which fills the merchant name, account name and account type. Tapping the bank name
 * opens QueryBankNameActivity for a branch. Tapping the photo asks for storage permission, opens
 * the gallery, then scales, encodes and uploads the chosen picture. The results come back in
 * onActivityResult and in the view callbacks and are kept in netInfo, bankBean, picId and
 * cardBitmap. submit checks these in order before calling submitBankCard, and a successful
 * submission opens the audit result screen and closes this one.
 */
package com.prisator.merch.ui.account.settlement.add;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.bean.MerchNetInfoResponse;
import com.prisator.merch.bean.QueryBankInfoResponse;
import com.prisator.merch.bean.UploadPicResponse;
import com.prisator.merch.ui.account.settlement.query.QueryBankNameActivity;
import com.prisator.merch.ui.account.settlement.result.SettleCardAuditResultActivity;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.util.BitmapUtils;
import com.prisator.merch.util.Logger;
import com.prisator.merch.util.MessageUtils;
import com.prisator.merch.util.PermissionDialogs;
import com.prisator.merch.util.UriUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 添加结算卡：入网信息、银行卡号、开户支行（查询开户行选择）、银行卡照片（相册选择后以Base64上传），
 * 提交后进入审核结果页面
 */
public class AddSettleCardActivity extends BaseTitleActivity<AddSettleCardContract.AddSettleCardPresenter>
        implements AddSettleCardContract.AddSettleCardView {

    /**
     * The two request codes tell the branch result apart from the gallery result in
     * onActivityResult.
     */
    private static final int REQUEST_QUERY_BANK = 1;
    private static final int REQUEST_PICK_PICTURE = 2;

    @BindView(R.id.tv_merch_name)
    TextView tvMerchName;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_account_type)
    TextView tvAccountType;
    @BindView(R.id.et_card_no)
    EditText etCardNo;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.iv_card_pic)
    ImageView ivCardPic;
    @BindView(R.id.cb_master)
    CheckBox cbMaster;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * netInfo stays null until the net-in info has arrived; bankBean and picId until the user has
     * chosen a branch and uploaded a photo.
     */
    MerchNetInfoResponse.DetailBean netInfo;
    QueryBankInfoResponse.QueryBankBean bankBean;
    String picId;
    Bitmap cardBitmap;

    public static void start(Context context) {
        Intent starter = new Intent(context, AddSettleCardActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected AddSettleCardContract.AddSettleCardPresenter createPresenter() {
        return new AddSettleCardPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_settle_card;
    }

    @Override
    public int getTitleRes() {
        return R.string.add_settle_card;
    }

    @Override
    public void initData() {
        presenter.loadData();
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void showMerchNetInfo(MerchNetInfoResponse response) {
        netInfo = response.getDetail();
        if (netInfo == null) {
            return;
        }
        tvMerchName.setText(netInfo.getMerch_name());
        tvAccountName.setText(netInfo.getAccount_name());
        // Only account type "1" shows as public; any other value, including null, shows as
        // private.
        tvAccountType.setText("1".equals(netInfo.getAccount_type()) ? R.string.account_type_public : R.string.account_type_private);
    }

    @Override
    public void showUploadPic(UploadPicResponse response) {
        // cardBitmap was set in uploadPicture before the request, so the preview appears only once
        // the server has returned an id for that picture.
        picId = response.getPic_id();
        ivCardPic.setImageBitmap(cardBitmap);
    }

    @Override
    public void onCardAdded() {
        startActivity(new Intent(this, SettleCardAuditResultActivity.class));
        // This screen is finished so that back from the result page does not return to the
        // filled-in form.
        finish();
    }

    @OnClick({R.id.tv_bank_name, R.id.iv_card_pic, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bank_name:
                // The chosen branch comes back under the extra "queryBankInfo" in
                // onActivityResult.
                startActivityForResult(new Intent(this, QueryBankNameActivity.class), REQUEST_QUERY_BANK);
                break;
            case R.id.iv_card_pic:
                pickPicture();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * 从相册选择银行卡照片，需要存储权限
     */
    private void pickPicture() {
        // The request emits true only if the storage permission is granted; otherwise the gallery
        // is not opened and a tip is shown instead.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean agreePermission) throws Exception {
                        if (agreePermission) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, REQUEST_PICK_PICTURE);
                        } else {//权限拒绝
                            PermissionDialogs.showStoragePermissionTip(AddSettleCardActivity.this);
                        }
                    }
                });
    }

    private void submit() {
        String cardNo = etCardNo.getText().toString().trim();
        // The number is trimmed first, so a number of only spaces counts as empty.
        if (TextUtils.isEmpty(cardNo)) {
            MessageUtils.showAppMessage(getString(R.string.input_card_no));
            return;
        }
        if (bankBean == null) {
            MessageUtils.showAppMessage(getString(R.string.choose_open_bank));
            return;
        }
        if (TextUtils.isEmpty(picId)) {
            MessageUtils.showAppMessage(getString(R.string.upload_card_pic));
            return;
        }
        // Without the net-in info the account name is unknown, so it is asked for again.
        if (netInfo == null) {
            presenter.loadData();
            return;
        }
        // The account type from the net-in info is sent as the card attribute, and the checkbox is
        // sent as "1" or "0" for the master card.
        presenter.submitBankCard(cardNo, netInfo.getAccount_name(), bankBean, picId,
                netInfo.getAccount_type(), cbMaster.isChecked() ? "1" : "0");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data leaves the earlier branch, picture and id as
        // they were.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_QUERY_BANK) {
            // A result without the extra sets bankBean to null, so submit will ask for a branch
            // again.
            bankBean = (QueryBankInfoResponse.QueryBankBean) data.getSerializableExtra("queryBankInfo");
            if (bankBean != null) {
                tvBankName.setText(bankBean.getUnionBankName());
            }
        } else if (requestCode == REQUEST_PICK_PICTURE) {
            uploadPicture(data.getData());
        }
    }

    /**
     * 压缩所选图片后以Base64上传；新照片上传成功前，之前上传的照片id作废
     */
    private void uploadPicture(Uri uri) {
        // A uri that cannot be turned into a file path stops here with the upload prompt, and
        // nothing is sent.
        String path = uri == null ? null : UriUtils.getPathFromUri(uri);
        if (path == null) {
            MessageUtils.showAppMessage(getString(R.string.upload_card_pic));
            return;
        }
        try {
            // Any failure while decoding is logged and leaves cardBitmap null instead of ending
            // the pick with an exception.
            cardBitmap = BitmapUtils.decodeScaledFile(path, 800f, 480f);
        } catch (Exception e) {
            Logger.logMessage(e.getMessage());
            cardBitmap = null;
        }
        String picBase64 = BitmapUtils.bitmapToBase64(cardBitmap);
        // If encoding gives no string, the user is told to upload the photo again and the previous
        // id is kept.
        if (picBase64 == null) {
            MessageUtils.showAppMessage(getString(R.string.upload_card_pic));
            return;
        }
        // The old id is cleared before the new upload, so submit is blocked until showUploadPic
        // stores the id for this picture.
        picId = null;
        presenter.uploadPicture(picBase64);
    }
}
