/*
 * Runs the pay code screens against the signed-in platform state: the list, adding a code, the
 * view screen, renaming, input checks and saving the QR image. The main test walks one code
 * through add, list, view and edit, checking after each step both the platform's pay_codes entry
 * and the list row. decode reads the QR back with ZXing so the test proves the image holds the
 * code's URL, and firstCode feeds the edit and view screens from the first seeded code without
 * opening the list.
 */
package com.prisator.merch.ui.main.mine.paycode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.prisator.merch.R;
import com.prisator.merch.TestApp;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.stub.MerchantPlatform;
import com.prisator.merch.stub.PlatformState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/** Pay codes: list, add by name, rename, the QR image and saving it (K1-K4). */
@RunWith(RobolectricTestRunner.class)
public class PayCodeTest {

    private MerchantPlatform platform;

    @Before
    public void signIn() {
        platform = TestApp.signedIn();
    }

    /**
     * Returns null rather than throwing while the holder at that position is not laid out, so it
     * can be polled inside TestApp.await.
     */
    private static String rowName(PayCodeActivity list, int row) {
        RecyclerView rv = list.findViewById(R.id.mRecyclerview);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(row);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.tv_paycode_name)).getText().toString();
    }

    /**
     * Copies the bitmap into an int array, one ARGB int per pixel in row order (a 300 by 300 image
     * gives 90,000 ints), wraps it as a ZXing luminance source and decodes it as a QR code; the
     * drawable must be a BitmapDrawable or the cast fails, and an image with no readable code
     * makes decode throw.
     */
    private static String decode(ImageView image) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void newCodeIsListedRenamedAndItsQrDecodesToItsUrl() throws Exception {
        PayCodeActivity list = Robolectric.buildActivity(PayCodeActivity.class).setup().get();
        TestApp.await(() -> "星河便利店扫码牌".equals(rowName(list, 0)));
        // Its result is ignored; the next call returns the add screen's intent.
        TestApp.nextStarted();

        TestApp.click(list.findViewById(R.id.tv_right));
        AddPayCodeActivity add = Robolectric.buildActivity(AddPayCodeActivity.class, TestApp.nextStarted()).setup().get();
        ((EditText) add.findViewById(R.id.et_paycode_name)).setText("二号收银台");
        TestApp.click(add.findViewById(R.id.btn_next));
        TestApp.await(add::isFinishing);
        // The new code is expected at index 1, after the one seeded code.
        PlatformState.PayCode made = platform.state().merchant().pay_codes.get(1);
        assertEquals("二号收银台", made.shop_name);
        // The list shows the new row at position 1 without being rebuilt.
        TestApp.await(() -> "二号收银台".equals(rowName(list, 1)));

        // An intent for the view screen follows the add.
        Intent shown = TestApp.nextStarted();
        assertEquals(ViewPayCodeActivity.class.getName(), shown.getComponent().getClassName());
        ViewPayCodeActivity view = Robolectric.buildActivity(ViewPayCodeActivity.class, shown).setup().get();
        assertEquals("二号收银台", ((TextView) view.findViewById(R.id.tv_shop_name)).getText().toString());
        // The device number is shown with a "No." prefix.
        assertEquals("No." + made.device_sn, ((TextView) view.findViewById(R.id.tv_device_sn)).getText().toString());
        assertEquals(made.qrcode_url, decode((ImageView) view.findViewById(R.id.iv_paycode)));

        TestApp.click(view.findViewById(R.id.btn_edit));
        // Edit finishes the view screen at once, so no wait is needed.
        assertTrue(view.isFinishing());
        EditPayCodeActivity edit = Robolectric.buildActivity(EditPayCodeActivity.class, TestApp.nextStarted()).setup().get();
        EditText name = edit.findViewById(R.id.et_paycode_name);
        // The edit field starts with the current name as its text.
        assertEquals("二号收银台", name.getText().toString());
        name.setText("前台收款码");
        TestApp.click(edit.findViewById(R.id.btn_next));
        TestApp.await(edit::isFinishing);
        // The entry fetched before the rename must now carry the new name.
        assertEquals("前台收款码", made.shop_name);
        TestApp.await(() -> "前台收款码".equals(rowName(list, 1)));
    }

    @Test
    public void namesAreCheckedBeforeSending() {
        AddPayCodeActivity add = Robolectric.buildActivity(AddPayCodeActivity.class).setup().get();
        TestApp.click(add.findViewById(R.id.btn_next));
        // The add screen opened without extras refuses an empty name with a toast and stays open.
        assertEquals("请输入收款名称", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        Intent intent = new Intent().putExtra("qrDetailBean", firstCode());
        EditPayCodeActivity edit = Robolectric.buildActivity(EditPayCodeActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.et_paycode_name)).setText("   ");
        TestApp.click(edit.findViewById(R.id.btn_next));
        assertEquals("请输入收款码名称", ShadowToast.getTextOfLatestToast());
        // settle(200) gives a stray request time to reach the platform before both request logs
        // are checked.
        TestApp.settle(200);
        assertTrue(platform.state().received("addQrcodeRpc").isEmpty());
        assertTrue(platform.state().received("updateQrcodeRpc").isEmpty());
    }

    /** Native graphics: MediaStore reads the saved JPEG back through ImageDecoder. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savedImageLandsInTheDownloadFolderOncePermitted() {
        // Both storage permissions are granted first, so the save can go ahead without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent().putExtra("qrDetailBean", firstCode());
        ViewPayCodeActivity view = Robolectric.buildActivity(ViewPayCodeActivity.class, intent).setup().get();
        File saved = new File(ServerConfig.downDir, "收款二维码.jpg");
        // Any file already at that path is deleted, so the wait passes only for a file written by
        // this save.
        saved.delete();
        TestApp.click(view.findViewById(R.id.btn_save));
        // Passes once the saved JPEG has any bytes.
        TestApp.await(() -> saved.length() > 0);
    }

    /** The seeded pay code as the list screen passes it on. */
    private com.prisator.merch.bean.QrDetailBean firstCode() {
        // Copies device_sn, qrcode_url, shop_name and status from the first seeded code.
        com.prisator.merch.bean.QrDetailBean bean = new com.prisator.merch.bean.QrDetailBean();
        PlatformState.PayCode code = platform.state().merchant().pay_codes.get(0);
        bean.setDevice_sn(code.device_sn);
        bean.setQrcode_url(code.qrcode_url);
        bean.setShop_name(code.shop_name);
        bean.setStatus(code.status);
        return bean;
    }
}
