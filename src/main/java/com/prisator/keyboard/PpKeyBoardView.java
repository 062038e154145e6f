/*
 * Custom key rendering on top of KeyboardView: onDraw lets the superclass draw, takes the keyboard
 * from KeyboardHolder, and hands each key to the method for that keyboard. Those methods choose a
 * background by key code, drawKeyIcon stretches it over the key, and drawKeyLabel centres text or
 * an icon on it. On the numeric keyboard updateRightType also records a type from 1 to 5, which
 * getRightType returns.
 */
package com.prisator.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.Keyboard.Key;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

public class PpKeyBoardView extends KeyboardView {

    /**
     * Set at the start of each onDraw and read by drawKeyLabel to choose colours and layout; being
     * static, it is shared by all instances.
     */
    private static Keyboard activeKeyboard;

    /**
     * 1 by default; updateRightType sets 1 to 5 from codes 0, 88 and 46 and the two labelled
     * KEYCODE_DONE keys.
     */
    private int rightType = 1;//默认右边键盘

    private Context context;

    private float density;
    private int screenHeight;

    public PpKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        screenHeight = this.context.getResources().getDisplayMetrics().heightPixels;
        density = this.context.getResources().getDisplayMetrics().density;

    }

    public PpKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        screenHeight = this.context.getResources().getDisplayMetrics().heightPixels;
        density = this.context.getResources().getDisplayMetrics().density;
    }

    /***
     * 主要控制的是绘制当前键盘的方法
     **/
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // KeyboardHolder.currentKeyboard must be non-null before the first draw, since getKeys is
        // called on it directly.
        activeKeyboard = KeyboardHolder.getCurrentKeyboard();
        for (Key key : activeKeyboard.getKeys()) {
            if (activeKeyboard.equals(KeyboardHolder.numericKeyboard)) {//数字键盘
                // Called for every key in layout order, so when several keys match, the last one
                // decides rightType.
                updateRightType(key);
                drawNumpadKey(key, canvas);
            } else if (activeKeyboard.equals(KeyboardHolder.letterKeyboard)) {//字母键盘
                drawAlphaKey(key, canvas);
            } else if (activeKeyboard.equals(KeyboardHolder.symbolKeyboard)) {
                //符号键盘
                drawSymbolKey(key, canvas);
            }
        }
    }

    private void drawNumpadKey(Key key, Canvas canvas) {
        //处理删除键盘的背景
        if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
            drawKeyIcon(KeyboardRes.Drawable.btn_keyboard_key_num_delete, canvas, key);
        }
        // An unlabelled KEYCODE_CANCEL is the pull key with its own icon; a labelled one falls through.
        if (key.codes[0] == Keyboard.KEYCODE_CANCEL && key.label == null) {
            drawKeyIcon(KeyboardRes.Drawable.btn_keyboard_key_pull, canvas, key);
            drawKeyLabel(canvas, key);
        }
        //处理下一项and完成
        if (key.codes[0] == 0
                || key.codes[0] == 741741
                || key.codes[0] == 88
                || (key.codes[0] == Keyboard.KEYCODE_DONE && key.label != null)
                || key.codes[0] == 46) {//点击按下后的数字键盘布局
            drawKeyIcon(KeyboardRes.Drawable.btn_keyboard_key2, canvas, key);
            drawKeyLabel(canvas, key);
        }

    }

    private void drawAlphaKey(Key key, Canvas canvas) {
        //处理删除键盘的背景
        if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
            drawKeyIcon(KeyboardRes.Drawable.btn_keyboard_key_delete, canvas, key);
            drawKeyLabel(canvas, key);//绘制文本
        }
        //处理shift键盘的背景
        if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
            drawKeyIcon(KeyboardRes.Drawable.btn_keyboard_key_shift, canvas, key);
            drawKeyLabel(canvas, key);
        }
        // Codes 123123 and 789789 share the btn_keyboard_key_123 background and get their labels
        // drawn.
        if (key.codes[0] == 123123 || key.codes[0] == 789789) {//点击按下后的数字键盘布局
            drawKeyIcon(KeyboardRes.Drawable.btn_keyboard_key_123, canvas, key);
            drawKeyLabel(canvas, key);//绘制文本
        }
        // Code 32 gets only the space background; no label is drawn.
        if (key.codes[0] == 32) {
            drawKeyIcon(KeyboardRes.Drawable.btn_keyboard_key_space, canvas, key);
        }
    }

    private void drawSymbolKey(Key key, Canvas canvas) {
        // Codes 123123 and 456456 get the change background and a label; drawKeyLabel reads a
        // symbol key's label without a null check, so these keys need one.
        if (key.codes[0] == 123123 || key.codes[0] == 456456) {//点击按下后的数字键盘布局
            drawKeyIcon(KeyboardRes.Drawable.btn_keyboard_key_change, canvas, key);
            drawKeyLabel(canvas, key);//绘制文本
        }
        //处理删除键盘的背景
        if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
            drawKeyIcon(KeyboardRes.Drawable.btn_keyboard_key_delete, canvas, key);
        }
    }

    /**
     * 绘制背景图片
     */
    @SuppressWarnings("deprecation")
    private void drawKeyIcon(int drawableId, Canvas canvas, Key key) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        int[] drawableState = key.getCurrentDrawableState();
        // Keys with code 0 skip copying the key's drawable state, so they do not follow its
        // pressed state.
        if (key.codes[0] != 0)
            drawable.setState(drawableState);
        // Stretched to the key's rectangle; a 200 by 80 key at x=10, y=100 gets bounds 10,100 to
        // 210,180.
        drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
        drawable.draw(canvas);
    }

    /**
     * 点击修改键盘右侧的按钮的类型
     */
    private void updateRightType(Key key) {
        // The first matching branch wins. KEYCODE_DONE keys reaching here need a non-null label
        // because equals is called on it, and any label other than the two shown leaves rightType
        // unchanged.
        if (key.codes[0] == 0) {
            this.rightType = 1;
        } else if (key.codes[0] == 88) {
            this.rightType = 2;
        } else if (key.codes[0] == 46) {
            this.rightType = 3;//点.
        } else if (key.codes[0] == Keyboard.KEYCODE_DONE && key.label.equals("完成")) {
            this.rightType = 4;
        } else if (key.codes[0] == Keyboard.KEYCODE_DONE && key.label.equals("下一项")) {
            this.rightType = 5;
        }
    }

    public int getRightType() {
        return rightType;
    }

    /**
     * 按键注释的绘制方法
     */
    private void drawKeyLabel(Canvas canvas, Key key) {
        Rect bounds = new Rect();
        Paint paint = new Paint();
        paint.setTextAlign(Align.CENTER);
        // Code 46 gets 70-pixel text, every other key 40.
        if (key.codes[0] == 46) {
            paint.setTextSize(70);
        } else {
            paint.setTextSize(40);
        }

        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        if (activeKeyboard.equals(KeyboardHolder.numericKeyboard)) {
            if (key.label != null) {
                paint.getTextBounds(key.label.toString(), 0, key.label.toString().length(), bounds);
                // Putting the baseline at the centre plus half the text height centres the glyphs
                // vertically: y=100, height=80 and bounds height 30 give 100+40+15=155.
                // Align.CENTER puts x at the key's horizontal centre.
                canvas.drawText(key.label.toString(), key.x + (key.width / 2), key.y + (key.height / 2) + (bounds.height() / 2),
                        paint);
            } else if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
                // The icon covers the middle tenth of the width and the middle quarter of the
                // height: for a 200 by 80 key at 0,0 that is 90,30 to 110,50. key.icon must be
                // non-null here.
                key.icon.setBounds(key.x + key.width * 9 / 20, key.y + key.height * 3 / 8, key.x + key.width * 11 / 20, key.y
                        + key.height * 5 / 8);
                // Draw the drawable on the canvas
                key.icon.draw(canvas);
            } else if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
                // Bounds run from 40% to 60% of the width and 32.8% to 67.2% of the height,
                // centred on the key. The (int) cast truncates, so a 205-wide key spans 82 to 123.
                double iconLeftScale = 0.4;
                double iconTopScale = 0.328;
                key.icon.setBounds(key.x + (int) (key.width * iconLeftScale), key.y + (int) (key.height * iconTopScale),
                        key.x + (int) (key.width * 0.6),
                        key.y + (int) (key.height * 0.672));
                // Draw the drawable on the canvas
                key.icon.draw(canvas);
            }
        } else if (activeKeyboard.equals(KeyboardHolder.letterKeyboard)) {//字母键盘
            // Only letter keys that have a label get text, drawn in color_3c3c3c rather than
            // black.
            if (key.label != null) {
                paint.setColor(context.getResources().getColor(KeyboardRes.Color.color_3c3c3c));
                paint.getTextBounds(key.label.toString(), 0, key.label.toString().length(), bounds);
                canvas.drawText(key.label.toString(), key.x + (key.width / 2), key.y + (key.height / 2) + (bounds.height() / 2),
                        paint);
            }
        } else if (activeKeyboard.equals(KeyboardHolder.symbolKeyboard)) {//符号键盘
            paint.setColor(context.getResources().getColor(KeyboardRes.Color.color_3c3c3c));
            paint.getTextBounds(key.label.toString(), 0, key.label.toString().length(), bounds);
            canvas.drawText(key.label.toString(), key.x + (key.width / 2), key.y + (key.height / 2) + (bounds.height() / 2), paint);
        }
    }

}
