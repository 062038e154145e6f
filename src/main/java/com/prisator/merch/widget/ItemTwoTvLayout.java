/*
 * Key/value row of two TextViews inflated from item_two_tv_layout, styled from ItemLinearLayout
 * XML attributes at construction, then updated through setters and read back through getters. For
 * each side the constructor reads text, color and size, and for the right side an optional
 * drawable drawn after the text. Setters skip empty text and a zero resource id. The bold/size
 * variants change size only when it is positive.
 */
package com.prisator.merch.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisator.merch.R;
import com.prisator.merch.util.DensityUtil;

public class ItemTwoTvLayout extends LinearLayout {

    private TextView leftTextView;
    private TextView rightTextView;

    private static final String TAG = "ItemTwoTvLayout";

    public ItemTwoTvLayout(Context context) {
        this(context, null);
    }

    public ItemTwoTvLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemTwoTvLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first: the attribute block below writes into the views it creates.
        initViews(context);


        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ItemLinearLayout);
        if (array != null) {
            String leftHintString = array.getString(R.styleable.ItemLinearLayout_leftText);
            // A missing attribute falls back to common_tv_black; a resolved value of 0, fully
            // transparent, is skipped and the layout's color stays.
            int leftHintColor = array.getColor(R.styleable.ItemLinearLayout_leftTextColor, getResources().getColor(R.color.common_tv_black));
            // Read as a plain float with default 16 and applied through setTextSize(float), which
            // uses sp; a value of 0 is skipped.
            float leftTextSize = array.getFloat(R.styleable.ItemLinearLayout_leftTextSize, 16f);

            if (!TextUtils.isEmpty(leftHintString)) {
                leftTextView.setText(leftHintString);
            }
            if (leftHintColor != 0) {
                leftTextView.setTextColor(leftHintColor);
            }
            if (leftTextSize != 0) {
                leftTextView.setTextSize(leftTextSize);
            }

            String rightHintString = array.getString(R.styleable.ItemLinearLayout_rightText);
            int rightHintColor = array.getColor(R.styleable.ItemLinearLayout_rightTextColor, getResources().getColor(R.color.common_tv_black));
            float rightTextSize = array.getFloat(R.styleable.ItemLinearLayout_rightTextSize, 16f);
            // 0 means no drawable attribute was given, which the check below uses to skip the
            // icon.
            int rightDrawableResId = array.getResourceId(R.styleable.ItemLinearLayout_rightTextDrawable, 0);
            if (!TextUtils.isEmpty(rightHintString)) {
                rightTextView.setText(rightHintString);
            }
            if (rightHintColor != 0) {
                rightTextView.setTextColor(rightHintColor);
            }
            if (rightTextSize != 0) {
                rightTextView.setTextSize(rightTextSize);
            }
            if (0 != rightDrawableResId) {
                Drawable drawable = getResources().getDrawable(rightDrawableResId);
                // setCompoundDrawables needs explicit bounds; the drawable's minimum width and
                // height are used as its size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // Only the right slot is filled, so any left, top or bottom compound drawable from
                // the layout is cleared.
                rightTextView.setCompoundDrawables(null,null,drawable,null);
                // Gap between text and icon: 8 passed through DensityUtil.dp2px.
                rightTextView.setCompoundDrawablePadding(DensityUtil.dp2px(8));
            }
            array.recycle();
        }
    }

    private void initViews(Context context) {
        // attachToRoot is true, so the two TextViews become children of this layout and can be
        // found by id below.
        LayoutInflater.from(context).inflate(R.layout.item_two_tv_layout, this, true);
        leftTextView = findViewById(R.id.tv_key_desc);
        rightTextView = findViewById(R.id.tv_key_value);
    }

    public void setLeftText(String text) {
        if (!TextUtils.isEmpty(text)) {
            leftTextView.setText(text);
        }
    }

    public void setLeftText(int ReId) {
        if (0 != ReId) {
            leftTextView.setText(ReId);
        }
    }

    /**
     * @param bold
     * @param size <=0 使用默认字体
     * @param text
     */
    public void setLeftText(boolean bold, int size, String text) {
        if (!TextUtils.isEmpty(text)) {
            // Size is in sp and applied only when positive; empty text skips size and bold as
            // well.
            if (size > 0) {
                leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            leftTextView.setText(text);
            // Bold is set on every call, so false removes bold set earlier.
            leftTextView.getPaint().setFakeBoldText(bold);
        }
    }

    /**
     * @param bold
     * @param size <=0 使用默认字体
     * @param ReId
     */
    public void setLeftText(boolean bold, int size, int ReId) {
        if (0 != ReId) {
            if (size > 0) {
                leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            leftTextView.setText(ReId);
            leftTextView.getPaint().setFakeBoldText(bold);
        }
    }

    public void setRightText(String text) {
        if (!TextUtils.isEmpty(text)) {
            rightTextView.setText(text);
        }
    }

    public void setRightText(int ReId) {
        if (0 != ReId) {
            rightTextView.setText(ReId);
        }
    }

    public String getLeftText() {
        // Gives an empty string instead of null when the view is missing, so callers can use the
        // result directly.
        return null != leftTextView ? leftTextView.getText().toString() : "";
    }

    public String getRightText() {
        return null != rightTextView ? rightTextView.getText().toString() : "";
    }

    /**
     * @param bold
     * @param size <=0 使用默认字体
     * @param text
     */
    public void setRightText(boolean bold, int size, String text) {
        if (!TextUtils.isEmpty(text)) {
            if (size > 0) {
                rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            rightTextView.setText(text);
            rightTextView.getPaint().setFakeBoldText(bold);
        }
    }

    /**
     * @param bold
     * @param size <=0 使用默认字体
     * @param ReId
     */
    public void setRightText(boolean bold, int size, int ReId) {
        if (0 != ReId) {
            // Resource-id form: a zero id leaves text, size and bold untouched.
            if (size > 0) {
                rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            rightTextView.setText(ReId);
            rightTextView.getPaint().setFakeBoldText(bold);
        }
    }
}
