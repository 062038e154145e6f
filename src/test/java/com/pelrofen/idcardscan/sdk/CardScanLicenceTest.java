package com.pelrofen.idcardscan.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.prisator.merch.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The ID-card scanner's licence check stays in force: a scan ends refused with the SDK's code. */
@RunWith(RobolectricTestRunner.class)
public class CardScanLicenceTest {

    @Test
    public void scanWithAnUnlicensedKeyIsCancelledWithTheEngineError() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ISCardScanActivity.class)
                .putExtra(ISCardScanActivity.EXTRA_KEY_APP_KEY, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123");
        ActivityController<ISCardScanActivity> controller = Robolectric.buildActivity(ISCardScanActivity.class, intent).create();
        ISCardScanActivity activity = controller.get();

        TestApp.await(activity::isFinishing);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // The engine refuses to start (-1), which the SDK reports as its licence-key error 102.
        assertEquals(102, shadowOf(activity).getResultIntent().getIntExtra("EXTRA_KEY_RESULT_ERROR_CODE", 0));
        assertTrue(!activity.scanEngine.authorized);
    }
}
