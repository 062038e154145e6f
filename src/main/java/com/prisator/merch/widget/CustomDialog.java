/*
 * Builder collects a title, a message, button labels and listeners, or a whole content view, and
 * create turns them into a CustomDialog. Without a content view it stacks a bold centred title,
 * the message and a row of buttons in a white vertical LinearLayout. Empty texts and buttons with
 * null labels are skipped. The dialog drops the platform title bar and, whenever content is set,
 * stretches its window to full width with the height wrapped to the content.
 */
package com.prisator.merch.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog with a title, a message and up to two buttons, or with a view of the caller's own. The
 * layout is built in code. A button without a listener just closes the dialog.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        // The title feature has to be requested before any content is set, which create does only
        // later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Sets the content, then widens the window to the screen, as the app's other dialogs are.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Each setter stores one value and returns the same Builder for chaining; calling a setter
     * twice keeps the last value, and nothing is built until create.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private View contentView;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Replaces the title, message and buttons with this view.
         */
        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // The caller's view takes over: title, message and button settings are then ignored,
            // and the dialog gets no buttons from create.
            if (contentView != null) {
                dialog.setContentView(contentView);
                return dialog;
            }

            int padding = dp(20);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(padding, padding, padding, dp(8));

            // TextUtils.isEmpty treats null and "" alike, so an unset or empty title adds no view;
            // the message is checked the same way.
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setTextColor(Color.BLACK);
                titleView.setGravity(Gravity.CENTER);
                root.addView(titleView);
            }
            if (!TextUtils.isEmpty(message)) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                messageView.setTextColor(Color.DKGRAY);
                messageView.setPadding(0, dp(12), 0, dp(12));
                root.addView(messageView);
            }

            // Negative is added first, so it sits on the left and positive on the right when both
            // exist.
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            addButton(dialog, buttons, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            addButton(dialog, buttons, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            root.addView(buttons);

            dialog.setContentView(root);
            return dialog;
        }

        private void addButton(final CustomDialog dialog, LinearLayout parent, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            // Only null skips the button; an empty string still makes a blank button, unlike the
            // title and message checks.
            if (text == null) {
                return;
            }
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener the dialog stays open and closing it is up to the listener,
                    // which receives the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE; without
                    // one, a click just dismisses.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly: two buttons get half each, and a single
            // button takes the whole width.
            parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }

        /**
         * Converts dp to pixels with this context's display density, truncating the result: dp(20)
         * at density 1.5 is 30, and dp(8) at 2.75 is 22.
         */
        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
