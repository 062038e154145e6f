/*
 * Password entry box that draws one dot per typed character over a bordered box split into cells
 * or a row of underlines, and never draws the text itself. onSizeChanged derives the cell geometry
 * that onDraw uses. Each text change records the length, redraws, and at full length reports to
 * the listener: a plain completion when no compare password is set, otherwise a match or mismatch.
 * Input is capped at maxLength and the caret is kept at the end, so edits only happen there.
 */
package com.prisator.merch.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.prisator.merch.R;

public class PayPsdInputView extends EditText {
    /**
     * maxLength is both the input cap and the cell count; it must be positive because
     * onSizeChanged divides by it.
     */
    private int dotRadius = 10, maxLength = 6;  //最大输入长度
    private int dotColor = Color.BLACK,  //密码点的颜色
            underlineColor = Color.GRAY,  //底部下划线的颜色
            borderColor = Color.GRAY,  //边框的颜色
            borderWidth = 2,  //边框的宽度
            dividerColor = Color.GRAY,  //边框分隔线的颜色
            highlightColor = Color.BLUE;  //高亮显示下划线的颜色
    private float cellHalfWidth, lineX, centerY;
    private int viewWidth, viewHeight, lineWidth, inputLength, cellWidth;
    private RectF borderRect, contentRect;
    private Paint dotPaint, underlinePaint, borderPaint, dividerPaint;
    private Context context;
    private PasswordListener inputListener;
    /**
     * drawStyle 0 draws the border and 1 the underlines; any other value draws dots only.
     */
    private int drawStyle = 0, cornerRadius = 0, cursorPosition;  //边框圆角
    private String comparePassword = null;

    public interface PasswordListener {
        void onInputComplete(String password);  //输入完成后,回调当前的输入密码

        void onInputLengthChanged(int length, String password);  //输入长度改变

        void onPasswordMatched(String password);  //密码相同,回调当前输入的密码

        void onPasswordMismatch(String comparePassword, String password);  //密码不同,回调两次的密码
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderRect = new RectF();
        contentRect = new RectF();
        this.context = context;
        //读取自定义属性
        readAttributes(attrs);
        initPaints();
        // Background and caret are hidden so only the shapes from onDraw are visible.
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        // Set after readAttributes so the cap uses the maxCount attribute instead of the default
        // 6.
        setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLength)});
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PayPsdInputView);
        maxLength = array.getInt(R.styleable.PayPsdInputView_maxCount, maxLength);
        dotColor = array.getColor(R.styleable.PayPsdInputView_circleColor, dotColor);
        underlineColor = array.getColor(R.styleable.PayPsdInputView_bottomLineColor, underlineColor);
        dotRadius = array.getDimensionPixelOffset(R.styleable.PayPsdInputView_radius, dotRadius);
        // This width goes to the cell dividers' paint; the outer border's stroke stays fixed at 3.
        borderWidth = array.getDimensionPixelSize(R.styleable.PayPsdInputView_divideLineWidth, borderWidth);
        dividerColor = array.getColor(R.styleable.PayPsdInputView_divideLineColor, dividerColor);
        drawStyle = array.getInt(R.styleable.PayPsdInputView_psdType, drawStyle);
        cornerRadius = array.getDimensionPixelOffset(R.styleable.PayPsdInputView_rectAngle, cornerRadius);
        highlightColor = array.getColor(R.styleable.PayPsdInputView_focusedColor, highlightColor);
        array.recycle();
    }

    private void initPaints() {
        dotPaint = createPaint(5, Paint.Style.FILL, dotColor);
        underlinePaint = createPaint(2, Paint.Style.FILL, underlineColor);
        borderPaint = createPaint(3, Paint.Style.STROKE, borderColor);
        dividerPaint = createPaint(borderWidth, Paint.Style.FILL, dividerColor);
    }

    private Paint createPaint(int strokeWidth, Paint.Style style, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
        // Integer division: w = 600 and maxLength 6 give cellWidth 100, cellHalfWidth 50 (centers
        // at 50, 150 ... 550) and lineWidth 600 / 8 = 75.
        cellWidth = w / maxLength;
        cellHalfWidth = w / maxLength / 2;
        centerY = h / 2;
        lineWidth = w / (maxLength + 2);
        borderRect.set(0, 0, viewWidth, viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so the typed characters are not drawn, only the shapes.
        switch (drawStyle) {
            case 0:  //边框
                drawBorder(canvas);
                break;
            case 1:  //下划线
                drawUnderlines(canvas);
                break;
        }
        drawDots(canvas);
    }

    private void drawBorder(Canvas canvas) {
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
        for (int i = 0; i < maxLength - 1; i++) {
            // Dividers sit at each inner cell edge, x = 100 ... 500 in the example, and span 40 px
            // centered vertically.
            canvas.drawLine(cellWidth * (i + 1), (viewHeight - 40) / 2, cellWidth
                    * (i + 1), viewHeight / 2 + 20, dividerPaint);
        }
    }

    private void drawUnderlines(Canvas canvas) {
        for (int i = 0; i < maxLength; i++) {
            lineX = cellHalfWidth + i * 2 * cellHalfWidth;
            // Each underline lies on the bottom edge, spanning lineWidth / 2 (integer) on each
            // side of the cell center.
            canvas.drawLine(lineX - lineWidth / 2, viewHeight, lineX
                    + lineWidth / 2, viewHeight, underlinePaint);
        }
    }

    private void drawDots(Canvas canvas) {
        // One dot per character from the left; inputLength is refreshed in onTextChanged before
        // invalidate.
        for (int i = 0; i < inputLength; i++) {
            canvas.drawCircle(cellHalfWidth + i * 2 * cellHalfWidth, centerY,
                    dotRadius, dotPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore,
                                 int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        cursorPosition = start + lengthAfter;
        inputLength = text.toString().length();
        // Reporting needs both a full-length input and a listener; shorter input only redraws.
        if (inputLength == maxLength && inputListener != null) {
            // A null or empty compare password means a first entry; otherwise the trimmed text is
            // compared with it.
            if (TextUtils.isEmpty(comparePassword)) {
                inputListener.onInputComplete(getPasswordString());
            } else {
                if (TextUtils.equals(comparePassword, getPasswordString())) {
                    inputListener.onPasswordMatched(getPasswordString());
                } else {
                    inputListener.onPasswordMismatch(comparePassword,
                            getPasswordString());
                }
            }
            // Inside the full-length branch, so it runs after the outcome callback and receives
            // the trimmed length.
            inputListener.onInputLengthChanged(getPasswordString().length(),
                    getPasswordString());
        }
        invalidate();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (selStart == selEnd) {
            // A collapsed caret anywhere is moved back to the end, so taps cannot insert
            // mid-password.
            setSelection(getText().length());
        }
    }

    public String getPasswordString() {
        // Trimmed, so leading or trailing spaces are dropped from the reported and compared value.
        return getText().toString().trim();
    }

    /**
     * Passing null or an empty comparePassword returns to plain onInputComplete reporting.
     */
    public void setComparePassword(String comparePassword, PasswordListener inputListener) {
        this.comparePassword = comparePassword;
        this.inputListener = inputListener;
    }


    public void setComparePassword(PasswordListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setComparePassword(String comparePassword) {
        this.comparePassword = comparePassword;
    }
}
