package com.pelrofen.idcardscan.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.prisator.merch.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The ID-card scanner's licence check stays in force: a scan ends refused with the SDK's code. Its
 * camera screen goes on scanning after a card was read and the screen came back.
 */
@RunWith(RobolectricTestRunner.class)
public class CardScanLicenceTest {

    @Test
    public void scanWithAnUnlicensedKeyIsCancelledWithTheEngineError() {
        // The activity is given a key the engine does not accept, and it must refuse the scan by
        // itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ISCardScanActivity.class)
                .putExtra(ISCardScanActivity.EXTRA_KEY_APP_KEY, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123");
        ActivityController<ISCardScanActivity> controller = Robolectric.buildActivity(ISCardScanActivity.class, intent).create();
        ISCardScanActivity activity = controller.get();

        // The refusal finishes the activity after create() returns, so the test waits with the
        // main looper running.
        TestApp.await(activity::isFinishing);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // The engine refuses to start (-1), which the SDK reports as its licence-key error 102.
        assertEquals(102, shadowOf(activity).getResultIntent().getIntExtra("EXTRA_KEY_RESULT_ERROR_CODE", 0));
        // The engine must stay unauthorized after the refusal.
        assertTrue(!activity.scanEngine.authorized);
    }

    @Test
    public void scanningGoesOnAfterACardWasReadAndTheScreenCameBack() throws Exception {
        // Robolectric reports no camera unless one is registered, so the screen would have none to
        // open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ActivityController<CardInFrameActivity> controller = Robolectric.buildActivity(CardInFrameActivity.class).setup();
        CardInFrameActivity activity = controller.get();
        // 640 * 480 * 3 / 2 = 460800 bytes, the size of one 640x480 NV21 preview frame.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        shadowOf(activity.camera).invokePreviewCallback(frame);
        TestApp.await(() -> activity.reads.get() == 1);
        // Waits up to 5 s for the reading thread to end, so the second read must come from
        // scanning resumed after pause().
        activity.reader.join(5000);

        controller.pause().resume();
        shadowOf(activity.camera).invokePreviewCallback(frame);
        TestApp.await(() -> activity.reads.get() == 2);
        controller.pause().stop().destroy();
    }

    /** A scan screen whose engine finds the card filling the frame and reads it every time. */
    public static class CardInFrameActivity extends ISBaseScanActivity {
        final AtomicInteger reads = new AtomicInteger();
        volatile Thread reader;

        @Override
        public int[] detectCorners(byte[] frame, int width, int height, int top, int right, int bottom, int left) {
            // Eight values taken only from the border bounds put the card's corners on the frame
            // edges.
            return new int[]{top, right, bottom, right, bottom, left, top, left};
        }

        @Override
        public int recognizeCard(byte[] frame, int width, int height) {
            // The thread is recorded so the test can join it.
            reader = Thread.currentThread();
            reads.incrementAndGet();
            return 1;
        }
    }
}
