/*
 * Shows one pay code: its shop name, a QR image built from its qrcode_url, and its device number.
 * Edit and save are offered only for status "1". Edit opens EditPayCodeActivity with the same bean
 * and closes this screen. Save asks for storage permission, snapshots the QR layout to a JPEG in
 * ServerConfig.downDir, adds it to the media store and announces it with a scan broadcast.
 */
package com.prisator.merch.ui.main.mine.paycode;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.bean.QrDetailBean;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.util.MessageUtils;
import com.prisator.merch.util.PermissionDialogs;
import com.prisator.merch.util.QrCodeUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewPayCodeActivity extends BaseTitleActivity<PayCodeContract.Presenter> implements PayCodeContract.View{

    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.iv_paycode)
    ImageView iv_paycode;
    @BindView(R.id.btn_edit)
    Button btn_edit;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.ll_qr_code)
    LinearLayout ll_qr_code;
    @BindView(R.id.tv_device_sn)
    TextView tv_device_sn;

    private QrDetailBean payCodeBean;

    @Override
    protected PayCodeContract.Presenter createPresenter() {
        return new PayCodePresenter(this,this);
    }

    /**
     * The extra key "qrDetailBean" is the one that initViews reads back.
     */
    public static void start(Context context, QrDetailBean payCode) {
        Intent intent = new Intent(context,ViewPayCodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("qrDetailBean",payCode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_view_qrcode;
    }

    @Override
    public int getTitleRes() {
        return R.string.view_paycode;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void initViews() {
        payCodeBean  = getIntent().getParcelableExtra("qrDetailBean");
        // The bean must be present, because every value set here reads from it with no null check.
        tv_shop_name.setText(payCodeBean.getShop_name());
        QrCodeUtils.builder(payCodeBean.getQrcode_url()).into(iv_paycode);
        // A device number of "A12" shows as "No.A12".
        tv_device_sn.setText("No."+payCodeBean.getDevice_sn());
        // Any status other than the exact string "1", null included, hides both buttons.
        if (!"1".equals(payCodeBean.getStatus())){
            btn_edit.setVisibility(View.GONE);
            btn_save.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_edit, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_edit:
                EditPayCodeActivity.start(this,payCodeBean);
                // Closing here means this viewer is not kept below the editor, so leaving the
                // editor returns to the screen that opened this one.
                finish();
                break;
            case R.id.btn_save:
                savePayCodeImage();
                break;
        }
    }

    /**
     * 保存二维码图片
     */
    private void savePayCodeImage() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions' request emits one Boolean, which is true only when both permissions are
        // granted.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handlePermissionResult((Boolean) o);
                    }

                    public void handlePermissionResult(Boolean agreePermission) throws Exception {
                        if (agreePermission) {
                            saveQrCodeBitmap();
                        } else {//权限拒绝
                            // On refusal nothing is written, and the user only sees the
                            // storage-permission tip.
                            PermissionDialogs.showStoragePermissionTip(ViewPayCodeActivity.this);
                        }
                    }
                });
    }

    /**
     * 保存二维码图片
     */
    private void saveQrCodeBitmap() {

        // 首先保存图片
        File appDir = new File(ServerConfig.downDir);
        if (!appDir.exists()) {
            // mkdirs also creates any missing parent folders. If it fails, opening the stream
            // below throws an IOException and the failure message shows.
            appDir.mkdirs();
        }
        // The name is fixed, so each save overwrites the previous file in that folder.
        String fileName = "收款二维码.jpg";
        Bitmap bitmap = getViewBitmap(ll_qr_code);
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            // Adds a separate media-store entry for the saved file, titled with the same fixed
            // name.
            MediaStore.Images.Media.insertImage(getContentResolver(),file.getAbsolutePath(), fileName, null);
            MessageUtils.showAppMessage("二维码图片已成功保存至手机相册");
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + file.getPath())));
        } catch (IOException e) {
            e.printStackTrace();
            MessageUtils.showAppMessage("图片保存失败");
        }
    }

    /**
     * 获取View内容的Bitmap
     */
    private Bitmap getViewBitmap(View view) {
        // Caching is switched on only for this capture and turned off again once the bitmap is
        // taken.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        // createBitmap runs while the cache still exists, because turning caching off on the next
        // line discards it.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());

        view.setDrawingCacheEnabled(false);
        return bitmap;
    }
}
