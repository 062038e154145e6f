// Stand-in for Android-PickerView 4.1.x (BasePickerView), which is not served by Maven Central.
// Shows a picker's content at the bottom of the activity over a dimmed layer added to the window's
// decor view, or in a Dialog when isDialog is set; builds the title bar with the cancel and submit
// buttons (tags "cancel" and "submit", as in the library).
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public class BasePickerView {

    protected static final String TAG_SUBMIT = "submit";
    protected static final String TAG_CANCEL = "cancel";

    private final Context context;
    protected ViewGroup contentContainer;
    private ViewGroup rootView;
    private Dialog mDialog;
    protected PickerOptions mPickerOptions;
    private boolean isShowing;
    protected View clickView;

    public BasePickerView(Context context) {
        this.context = context;
    }

    /** Builds the container: title bar on top, the picker's wheels (optionsView) below it. */
    protected void initViews(View wheelsView, View.OnClickListener buttonListener) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setClickable(true);

        RelativeLayout topBar = new RelativeLayout(context);
        topBar.setBackgroundColor(mPickerOptions.bgColorTitle);
        int barHeight = dp(44);

        Button btnCancel = new Button(context);
        btnCancel.setTag(TAG_CANCEL);
        btnCancel.setBackgroundColor(Color.TRANSPARENT);
        btnCancel.setText(mPickerOptions.textContentCancel == null ? "取消" : mPickerOptions.textContentCancel);
        btnCancel.setTextColor(mPickerOptions.textColorCancel);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
        btnCancel.setOnClickListener(buttonListener);
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        topBar.addView(btnCancel, cancelParams);

        TextView tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setText(mPickerOptions.textContentTitle == null ? "" : mPickerOptions.textContentTitle);
        tvTitle.setTextColor(mPickerOptions.textColorTitle);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeTitle);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        topBar.addView(tvTitle, titleParams);

        Button btnSubmit = new Button(context);
        btnSubmit.setTag(TAG_SUBMIT);
        btnSubmit.setBackgroundColor(Color.TRANSPARENT);
        btnSubmit.setText(mPickerOptions.textContentConfirm == null ? "确定" : mPickerOptions.textContentConfirm);
        btnSubmit.setTextColor(mPickerOptions.textColorConfirm);
        btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
        btnSubmit.setOnClickListener(buttonListener);
        RelativeLayout.LayoutParams submitParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        submitParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        topBar.addView(btnSubmit, submitParams);

        content.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        wheelsView.setBackgroundColor(mPickerOptions.bgColorWheel);
        content.addView(wheelsView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentContainer = content;

        if (isDialog()) {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(contentContainer);
            mDialog.setCancelable(mPickerOptions.cancelable);
        } else {
            if (mPickerOptions.decorView == null) {
                mPickerOptions.decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            }
            FrameLayout overlay = new FrameLayout(context);
            overlay.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            overlay.setBackgroundColor(mPickerOptions.outSideColor);
            overlay.setClickable(true);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            overlay.addView(contentContainer, params);
            rootView = overlay;
            setOutSideCancelable(mPickerOptions.cancelable);
            setKeyBackCancelable(true);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public void show(View v) {
        this.clickView = v;
        show();
    }

    public void show() {
        if (isDialog()) {
            if (mDialog != null) {
                mDialog.show();
            }
        } else {
            if (isShowing()) {
                return;
            }
            isShowing = true;
            // Adds the dimmed layer to the decor view with no animation, whereas the library also
            // starts an in animation on the content container at this point.
            mPickerOptions.decorView.addView(rootView);
            rootView.requestFocus();
        }
    }

    public boolean isShowing() {
        if (isDialog()) {
            return mDialog != null && mDialog.isShowing();
        }
        return rootView.getParent() != null || isShowing;
    }

    public void dismiss() {
        if (isDialog()) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        } else {
            // Removes the layer at once; the library first plays an out animation and removes the
            // layer only when that animation ends.
            mPickerOptions.decorView.removeView(rootView);
            isShowing = false;
        }
    }

    public BasePickerView setOutSideCancelable(boolean isCancelable) {
        if (rootView != null) {
            rootView.setOnTouchListener(isCancelable ? new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        dismiss();
                    }
                    return false;
                }
            } : null);
        }
        return this;
    }

    public void setKeyBackCancelable(boolean isCancelable) {
        // In dialog mode this stub sets no focus or back-key handling, while the library applies
        // the same focus settings and back-key listener to its dialog view.
        ViewGroup view = isDialog() ? null : rootView;
        if (view == null) {
            return;
        }
        view.setFocusable(isCancelable);
        view.setFocusableInTouchMode(isCancelable);
        view.setOnKeyListener(isCancelable ? new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isShowing()) {
                    dismiss();
                    return true;
                }
                return false;
            }
        } : null);
    }

    /** The picker's content: title bar and wheels. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public boolean isDialog() {
        return mPickerOptions.isDialog;
    }
}
