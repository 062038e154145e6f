package com.prisator.merch.guard;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * A one-pixel window shown while the screen is off, so the app counts as being in the foreground
 * and its process is kept; GuardManager starts it on screen off and finishes it on screen on.
 */
public class SinglePixelActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Top-left gravity, zero offsets and a 1x1 size keep the window in the corner.
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        // This hands the instance to GuardManager, which finishes it when the screen turns on.
        GuardManager.getInstance(getApplicationContext()).setActivity(this);
    }
}
