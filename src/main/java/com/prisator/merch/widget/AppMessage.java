/*
 * Builds a small rounded dark label inside a Dialog whose window is transparent, not dimmed and
 * not focusable, and which passes touches outside it to the Activity beneath. show opens the
 * dialog if it is not already open and schedules hideRunnable on a main-thread Handler. Each call
 * first cancels the pending hide, so the timer counts from the last call. setMessage changes the
 * text, even of a dialog already shown.
 */
package com.prisator.merch.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A short message shown over an Activity, like a toast: it does not dim or block the screen and
 * hides itself after 2 seconds. Showing it again restarts the 2 seconds.
 */
public class AppMessage {
    /**
     * Time in milliseconds from the last show call until the dialog hides.
     */
    private static final long DURATION = 2 * 1000;

    private final Activity activity;
    private final Dialog dialog;
    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // Skipped when the dialog is already closed or its Activity is finishing.
            if (dialog.isShowing() && !activity.isFinishing()) {
                dialog.dismiss();
            }
        }
    };

    private AppMessage(Activity activity, String message) {
        this.activity = activity;
        // 12dp in pixels for this screen; the horizontal padding is twice that and the corner
        // radius half. At a density of 2.0 that gives 24 px vertical and 48 px horizontal padding
        // with a 12 px radius.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                activity.getResources().getDisplayMetrics());
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(padding / 2f);

        textView = new TextView(activity);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        textView.setBackground(background);
        textView.setText(message);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(textView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    public static AppMessage makeText(Activity activity, String message) {
        return new AppMessage(activity, message);
    }

    public Activity getActivity() {
        return activity;
    }

    public void setMessage(String message) {
        textView.setText(message);
    }

    public void show() {
        // A finishing Activity gets no new dialog; the call does nothing.
        if (activity.isFinishing()) {
            return;
        }
        handler.removeCallbacks(hideRunnable);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        handler.postDelayed(hideRunnable, DURATION);
    }
}
