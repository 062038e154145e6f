package com.prisator.merch;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.prisator.merch.stub.MerchantPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (mvn -q test -Dtest=Launch): the platform stand-in runs on loopback, the app
 * is pointed at it, Robolectric creates the application from the manifest and opens the launcher
 * activity; the screens the app opens are followed until it settles, then the screen shown and its
 * texts are printed and a picture of it is saved as target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        MerchantPlatform platform = TestApp.platform();
        System.out.println("Platform stand-in: " + platform.baseUrl() + "  MQTT: " + platform.mqttUrl());
        Application app = RuntimeEnvironment.getApplication();
        // These are granted before launch so the app's storage permission checks pass without a
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = open(intent);
        // At most five hops, so screens that keep opening each other cannot loop forever.
        for (int hop = 0; hop < 5; hop++) {
            final Activity current = shown;
            TestApp.settle(1500);
            Intent next = TestApp.nextStarted();
            // A started screen is followed only when the current one is finishing, as a splash
            // screen does. A screen that opens another and stays is the one reported.
            if (next == null || !current.isFinishing()) {
                break;
            }
            shown = open(next);
        }
        TestApp.settle(500);

        System.out.println("Screen shown: " + shown.getClass().getName());
        for (String text : TestApp.visibleTexts(shown)) {
            System.out.println("  " + text);
        }
        View root = shown.getWindow().getDecorView();
        // A window that was never laid out has a size of 0, and createBitmap throws on 0, so the
        // size is at least 1x1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Under Maven the target directory already exists, so only the file is created.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/launch.png");
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component; the launch intent from the package manager
        // does.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
