/*
 * Shows short messages to the user. An Activity context gets an AppMessage dialog, and any other
 * context gets a single shared Toast that a delayed Runnable on a main-looper Handler hides.
 */
package com.prisator.merch.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.prisator.merch.application.PrisaTorApplication;
import com.prisator.merch.widget.AppMessage;

public class MessageUtils {
    private static String TAG = "ToastUtils";

    public static Toast toast;
    public static AppMessage tipDialog;
    public static Handler handler = new Handler();
    /**
     * Cancels whichever shared toast is current. Both showToast and the Handler below use it.
     */
    public static Runnable hideToastRunnable = new Runnable() {
        @Override
        public void run() {
            if (toast != null) {
                toast.cancel();
            }
        }
    };

    public static void showMessage(Context context, String message) {
        // Null, empty or whitespace-only messages are dropped here. showToast does not drop blank
        // text.
        if (context == null || message == null || message.trim().equals("")) return;

        if (context instanceof Activity) {
            // The dialog is reused only for the same Activity. A new Activity gets a new dialog,
            // so the old one is not shown on the wrong screen.
            if (tipDialog == null || context != tipDialog.getActivity()) {
                tipDialog = AppMessage.makeText((Activity) context, message);
            } else {
                tipDialog.setMessage(message);
            }
            tipDialog.show();
        } else {
            showToast(context, message);
        }
    }

    /**
     * 显示一个Toast类型的消息
     *
     * @param context 显示的content
     * @param message 显示的文本
     */
    public static void showToast(Context context, String message) {
        if (context == null) {
            return;
        }

        if (message == null) {
            return;
        }

        // Removes the hide that is still pending, so a new message gets its own full 2 seconds.
        handler.removeCallbacks(hideToastRunnable);

        // One Toast is reused, so quick calls in a row replace its text instead of queueing
        // separate toasts.
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            toast.setText(message);
        } else {
            toast.setText(message);
        }

        toast.show();
        // Hides the toast after 2 seconds, sooner than LENGTH_LONG would on its own.
        handler.postDelayed(hideToastRunnable, 2 * 1000);
    }

    public static void showAppMessage(String msg){
        showMessage(PrisaTorApplication.getAppContext(), msg);
    }
}
