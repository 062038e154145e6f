/*
 * Text field that shows a clear icon at its right edge while it holds text, and empties itself
 * when a finger lifts over that icon. Text and focus changes both call setClearIconVisible, which
 * puts the icon or null into the right compound-drawable slot. onTouchEvent then treats a filled
 * slot as a visible icon, and also exposes a small shake animation.
 */
package com.prisator.merch.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.prisator.merch.R;

public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Index 2 is the right slot of the left, top, right, bottom array, so a drawableRight
        // given in XML becomes the icon; without one, login_cancel is loaded.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.login_cancel);
        }
        // setCompoundDrawables draws each drawable with its own bounds, so without this the icon
        // would have zero size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);

        // A View holds one focus listener, so a later setOnFocusChangeListener call replaces this
        // one and the icon stops following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * 点击删除按钮时，要清空EditText的内容
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCompoundDrawables()[2] != null) {
            //当点击清除按钮的时候执行的事件，将EditText的值清空
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Only x is tested: with width 400, right padding 20 and a 48 px icon, a lift
                // strictly between 332 and 380 clears the text at any height.
                boolean isInnerWidth = (event.getX() > (getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth())) && (event.getX() < ((getWidth() - getPaddingRight())));
                if (isInnerWidth) {
                    setText("");
                }
            }
        }

        // The event still reaches EditText, so focus and cursor handling run after a clear too.
        return super.onTouchEvent(event);
    }

    /**
     * 和输入框焦点变化关联
     *
     * @param hasFocus
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除按钮显示或消失
     *
     * @param visible
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                right,
                getCompoundDrawables()[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This signature also overrides TextView's protected onTextChanged, so it runs both as
        // that hook and as the watcher; setText("") hides the icon through here.
        boolean visible = s.length() > 0;
        setClearIconVisible(visible);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
    }

    /**
     * 晃动动画
     *
     * @param counts 1秒钟晃动多少下
     * @return
     */
    public static Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        // CycleInterpolator(5) maps progress t to sin(2π·5·t), so the view swings between -10 and
        // +10 px five times in the 1000 ms.
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

}
