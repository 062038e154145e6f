/*
 * Two-TextView label/value row built from item_two_tv_layout_2, with the same attributes, setters
 * and getters as ItemTwoTvLayout but a different layout. At construction it inflates the layout,
 * then applies text, color and size to each side and an optional icon after the right text. Later
 * setters keep the current text when given empty text or a zero resource id.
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

public class ItemTwoTvLayout2 extends LinearLayout {

    private TextView leftTextView;
    private TextView rightTextView;

    private static final String TAG = "ItemTwoTvLayout2";

    public ItemTwoTvLayout2(Context context) {
        this(context, null);
    }

    public ItemTwoTvLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemTwoTvLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must precede the attribute block, which writes into the inflated TextViews.
        initViews(context);


        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ItemLinearLayout);
        if (array != null) {
            String leftHintString = array.getString(R.styleable.ItemLinearLayout_leftText);
            // Without the attribute the color defaults to common_tv_black; a value of 0 leaves the
            // layout's color in place.
            int leftHintColor = array.getColor(R.styleable.ItemLinearLayout_leftTextColor, getResources().getColor(R.color.common_tv_black));
            // Plain float, default 16, passed to setTextSize(float), which reads it as sp; 0 is
            // skipped.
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
            // A 0 result, meaning no rightTextDrawable attribute, skips the icon block below.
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
                // Bounds are required by setCompoundDrawables; the minimum width and height set
                // the icon's drawn size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // Replaces all four compound drawables, keeping only the right one.
                rightTextView.setCompoundDrawables(null,null,drawable,null);
                rightTextView.setCompoundDrawablePadding(DensityUtil.dp2px(8));
            }
            array.recycle();
        }
    }

    private void initViews(Context context) {
        // attachToRoot is true, so the inflated views are children here and findViewById locates
        // them.
        LayoutInflater.from(context).inflate(R.layout.item_two_tv_layout_2, this, true);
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
            // Positive sizes only, in sp; when text is empty neither size nor bold changes.
            if (size > 0) {
                leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            leftTextView.setText(text);
            // Applied each call, so false clears earlier bold.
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
        // Returns an empty string, not null, when the view is absent.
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
            // Right-view counterpart of the left bold/size setter.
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
            // Resource-id form: 0 changes nothing.
            if (size > 0) {
                rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            rightTextView.setText(ReId);
            rightTextView.getPaint().setFakeBoldText(bold);
        }
    }
}
