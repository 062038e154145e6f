package com.pelrofen.idcardscan.sdk;

import android.os.Bundle;

/**
 * The scan screen an app starts: it checks the licence key given in the intent
 * (EXTRA_KEY_APP_KEY) with the engine while the camera preview runs; a refused licence ends the
 * screen with RESULT_CANCELED and the error code in EXTRA_KEY_RESULT_ERROR_CODE.
 */
public class ISCardScanActivity extends ISBaseScanActivity {

    public static final String EXTRA_KEY_APP_KEY = "EXTRA_KEY_APP_KEY";

    ScanEngine scanEngine = new AuthorizedRecognizer();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String key = getIntent().getStringExtra(EXTRA_KEY_APP_KEY);
        // A missing extra is replaced here, so CardScanTask never receives a null key.
        new CardScanTask(this, key == null ? "" : key).execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The engine is released only here, after super.onDestroy; each instance creates its own
        // engine.
        scanEngine.release();
    }
}
