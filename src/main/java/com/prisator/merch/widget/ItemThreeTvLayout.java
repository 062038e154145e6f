/*
 * Row of three TextViews inflated from item_three_tv_layout, with left, center and right texts
 * taken from ItemLinearLayout XML attributes or from the setters. Construction inflates first and
 * reads attributes second, because the attributes are written into views that inflation creates.
 * The setters ignore empty text and a zero resource id and leave the current text as it is, so
 * they cannot blank a view.
 */
package com.prisator.merch.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisator.merch.R;

public class ItemThreeTvLayout extends LinearLayout {

    private TextView leftTextView;
    private TextView centerTextView;
    private TextView rightTextView;

    private static final String TAG = "ItemThreeTvLayout";

    public ItemThreeTvLayout(Context context) {
        this(context, null);
    }

    public ItemThreeTvLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemThreeTvLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);

        // Each attribute is applied only when non-empty, so texts set in the inflated layout stay
        // as defaults; the array is recycled once read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ItemLinearLayout);
        if (array != null) {
            String leftHintString = array.getString(R.styleable.ItemLinearLayout_leftText);
            String rightHintString = array.getString(R.styleable.ItemLinearLayout_rightText);
            String centerHintString = array.getString(R.styleable.ItemLinearLayout_centerText);

            if (!TextUtils.isEmpty(leftHintString)) {
                leftTextView.setText(leftHintString);
            }
            if (!TextUtils.isEmpty(rightHintString)) {
                rightTextView.setText(rightHintString);
            }
            if (!TextUtils.isEmpty(centerHintString)) {
                centerTextView.setText(centerHintString);
            }
            array.recycle();
        }
    }

    private void initViews(Context context) {
        // attachToRoot is true, so the children are added straight to this LinearLayout and
        // findViewById on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.item_three_tv_layout, this, true);
        leftTextView = findViewById(R.id.tv_key_desc);
        rightTextView = findViewById(R.id.tv_key_value);
        centerTextView = findViewById(R.id.tv_center);
    }

    public void setLeftText(String text) {
        if (!TextUtils.isEmpty(text)) {
            leftTextView.setText(text);
        }
    }

    public void setLeftText(int ReId) {
        // Zero is never a valid resource id, so it works as the do-nothing value.
        if (0 != ReId) {
            leftTextView.setText(ReId);
        }
    }
	
	public void setCenterText(String text) {
		// Same rule as the left setter: empty or null text leaves the center label unchanged.
		if (!TextUtils.isEmpty(text)) {
            centerTextView.setText(text);
        }
	}
	
	 public void setCenterText(int ReId) {
        if (0 != ReId) {
            centerTextView.setText(ReId);
        }
	
	}


    /**
     * @param bold
     * @param size <=0 使用默认字体
     * @param text
     */
    public void setLeftText(boolean bold, int size, String text) {
        // Empty text skips every change, size and bold included; size is in sp and applied only
        // when positive, so 18 gives 18sp and 0 keeps the current size.
        if (!TextUtils.isEmpty(text)) {
            if (size > 0) {
                leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            leftTextView.setText(text);
            // Fake bold is set on the view's Paint on each call, so passing false undoes bold from
            // an earlier call.
            leftTextView.getPaint().setFakeBoldText(bold);
        }
    }

    /**
     * @param bold
     * @param size <=0 使用默认字体
     * @param ReId
     */
    public void setLeftText(boolean bold, int size, int ReId) {
        // Resource-id form of the call above, with 0 as the no-op id.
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

    /**
     * @param bold
     * @param size <=0 使用默认字体
     * @param text
     */
    public void setRightText(boolean bold, int size, String text) {
        // Same steps as the left variant, on the right view.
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
        // Resource-id form for the right view; a zero id changes neither text, size nor bold.
        if (0 != ReId) {
            if (size > 0) {
                rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            rightTextView.setText(ReId);
            rightTextView.getPaint().setFakeBoldText(bold);
        }
    }
}
