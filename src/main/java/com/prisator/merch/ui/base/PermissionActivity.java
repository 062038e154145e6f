/*
 * Makes a screen hold both external-storage permissions before its own work starts. onCreate
 * checks each permission in turn. If any is missing, it requests both under
 * REQUEST_CODE_PERMISSIONS and returns, and onRequestPermissionsResult decides later. Otherwise it
 * calls onPermissionGranted at once. So a subclass starts its storage work from
 * onPermissionGranted, which runs either inside onCreate or from the result callback.
 */
package com.prisator.merch.ui.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.prisator.merch.util.PermissionDialogs;

/**
 * Screen that asks for the app's runtime permissions when it opens and calls onPermissionGranted
 * once all of them are granted; a refusal shows the storage-permission tip.
 */
public abstract class PermissionActivity<P extends BasePresenter> extends BaseMvpActivity<P> {

    /**
     * Results that carry any other request code pass through this class untouched, so a subclass
     * can use other codes for requests of its own.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 100;
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public abstract void onPermissionGranted(int requestCode);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // Asks for the whole array, not just the missing entry, then returns so that
                // onPermissionGranted waits for the user's answer.
                ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CODE_PERMISSIONS);
                return;
            }
        }
        onPermissionGranted(REQUEST_CODE_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSIONS) return;
        // One refusal among the results is enough to show the tip and skip onPermissionGranted;
        // this class does not ask again.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                PermissionDialogs.showStoragePermissionTip(this);
                return;
            }
        }
        onPermissionGranted(requestCode);
    }
}
