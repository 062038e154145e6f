// Stand-in for com.contrarywind:wheelview 4.1.x (WheelView), the wheel of Android-PickerView, which
// is not served by Maven Central. A flat (not 3D) wheel with the library's scroll model: the item at
// initPosition + totalScrollY / itemHeight is centred; drags move totalScrollY, flings run the
// library's InertiaTimerTask, and on release the wheel settles on the nearest item and reports it.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.timer.InertiaTimerTask;

public class WheelView extends View {

    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    /** Messages of the wheel's handler (the library's MessageHandler). */
    public static final int WHAT_INVALIDATE_LOOP_VIEW = 1000;
    public static final int WHAT_SMOOTH_SCROLL = 2000;
    public static final int WHAT_ITEM_SELECTED = 3000;

    private static final int VELOCITY_FLING = 5; // ms between fling steps
    private static final int SMOOTH_SCROLL = 10; // ms between settle steps

    private final Handler handler;
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    private OnItemSelectedListener onItemSelectedListener;
    private WheelAdapter adapter;

    private final Paint paintOuterText;
    private final Paint paintCenterText;
    private final Paint paintIndicator;

    private String label;
    private boolean isCenterLabel = true;
    private boolean isLoop = true;
    private int textSize;
    private float itemHeight;
    private float lineSpacingMultiplier = 1.6F;
    private int itemsVisible = 9;

    private volatile float totalScrollY;
    private int initPosition;

    private Runnable mFuture;
    private float previousY;
    private float downY;
    private boolean moved;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case WHAT_INVALIDATE_LOOP_VIEW:
                        invalidate();
                        break;
                    case WHAT_SMOOTH_SCROLL:
                        smoothScroll(ACTION.FLING);
                        break;
                    case WHAT_ITEM_SELECTED:
                        onItemSelected();
                        break;
                    default:
                        break;
                }
            }
        };
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scrollBy(velocityY);
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintOuterText.setColor(0xFFA8A8A8);
        paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintCenterText.setColor(0xFF2A2A2A);
        paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintIndicator.setColor(0xFFD5D5D5);
        setTextSize(18F);
    }

    // ---- members used by InertiaTimerTask ----

    @Override
    public Handler getHandler() {
        return handler;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    public void cancelFuture() {
        if (mFuture != null) {
            handler.removeCallbacks(mFuture);
            mFuture = null;
        }
    }

    public boolean isLoop() {
        return isLoop;
    }

    // ---- configuration ----

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    /** Size in sp, as the library takes it. */
    public final void setTextSize(float size) {
        if (size > 0.0F) {
            textSize = (int) (getContext().getResources().getDisplayMetrics().scaledDensity * size);
            paintOuterText.setTextSize(textSize);
            paintCenterText.setTextSize(textSize);
            Paint.FontMetrics fm = paintCenterText.getFontMetrics();
            float textHeight = fm.descent - fm.ascent;
            if (textHeight <= 0) {
                textHeight = textSize;
            }
            itemHeight = lineSpacingMultiplier * textHeight;
            if (itemHeight <= 0) {
                itemHeight = 1;
            }
            requestLayout();
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void isCenterLabel(boolean isCenterLabel) {
        this.isCenterLabel = isCenterLabel;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public final void setCurrentItem(int currentItem) {
        cancelFuture();
        this.initPosition = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    /** The item in the centre: initPosition moved by the whole items scrolled. */
    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        if (isLoop) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    // ---- scrolling ----

    /** Starts a fling: the library's InertiaTimerTask runs every 5 ms until it stops itself. */
    public void scrollBy(float velocityY) {
        cancelFuture();
        schedule(new InertiaTimerTask(this, velocityY), VELOCITY_FLING);
    }

    /** Settles on the nearest item, or on the tapped one for a click. */
    public void smoothScroll(ACTION action) {
        cancelFuture();
        float extra = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
        float offset = extra > itemHeight / 2.0F ? itemHeight - extra : -extra;
        if (action == ACTION.CLICK) {
            offset += Math.round((downY - getHeight() / 2.0F) / itemHeight) * itemHeight;
        }
        schedule(new SettleTask(offset), SMOOTH_SCROLL);
    }

    /**
     * Steps run on the main-looper handler here, and each one posts itself again after its period
     * while it is still the current mFuture. The library instead runs InertiaTimerTask and its
     * settle task on a single-thread scheduled executor, and they reach the view through the
     * handler's messages.
     */
    private void schedule(final Runnable task, final long period) {
        mFuture = new Runnable() {
            @Override
            public void run() {
                if (mFuture != this) {
                    return;
                }
                task.run();
                if (mFuture == this) {
                    handler.postDelayed(this, period);
                }
            }
        };
        handler.post(mFuture);
    }

    /** Moves a tenth of the remaining offset per step (at least 1 px), then snaps and reports. */
    private final class SettleTask implements Runnable {
        private float remaining;

        SettleTask(float offset) {
            this.remaining = offset;
        }

        @Override
        public void run() {
            if (Math.abs(remaining) <= 1.0F) {
                cancelFuture();
                snapToItem();
                handler.sendEmptyMessage(WHAT_ITEM_SELECTED);
                return;
            }
            float step = remaining * 0.1F;
            if (Math.abs(step) < 1.0F) {
                step = remaining < 0 ? -1.0F : 1.0F;
            }
            totalScrollY += step;
            remaining -= step;
            handler.sendEmptyMessage(WHAT_INVALIDATE_LOOP_VIEW);
        }
    }

    private void snapToItem() {
        float items = Math.round(totalScrollY / itemHeight);
        if (!isLoop) {
            float top = -initPosition;
            float bottom = getItemsCount() - 1 - initPosition;
            items = Math.max(top, Math.min(items, bottom));
        }
        totalScrollY = items * itemHeight;
        invalidate();
    }

    protected final void onItemSelected() {
        if (onItemSelectedListener != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onItemSelectedListener.onItemSelected(getCurrentItem());
                }
            }, 200L);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean eventConsumed = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                previousY = event.getRawY();
                downY = event.getY();
                moved = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                totalScrollY += dy;
                if (!isLoop) {
                    // a quarter item of overscroll at either end, no more
                    float ratio = 0.25F;
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    if ((totalScrollY - itemHeight * ratio < top && dy < 0)
                            || (totalScrollY + itemHeight * ratio > bottom && dy > 0)) {
                        totalScrollY -= dy;
                    }
                }
                break;
            default:
                if (!eventConsumed) {
                    // Tap versus drag is decided here by whether the finger moved past the touch
                    // slop. The library decides by press time, treating anything over 120 ms as a
                    // drag, and finds the tapped item on its curved wheel rather than from a flat
                    // offset.
                    smoothScroll(moved ? ACTION.DAGGLE : ACTION.CLICK);
                }
                break;
        }
        invalidate();
        return true;
    }

    // ---- measuring and drawing ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            maxWidth = Math.max(maxWidth, (int) paintCenterText.measureText(getContentText(adapter.getItem(i))));
        }
        if (label != null) {
            maxWidth += (int) paintCenterText.measureText(label);
        }
        int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight * itemsVisible), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float centerY = getHeight() / 2.0F;
        float firstLine = centerY - itemHeight / 2.0F;
        float secondLine = centerY + itemHeight / 2.0F;
        canvas.drawLine(0, firstLine, getWidth(), firstLine, paintIndicator);
        canvas.drawLine(0, secondLine, getWidth(), secondLine, paintIndicator);
        if (count == 0) {
            return;
        }
        int change = (int) Math.floor(totalScrollY / itemHeight);
        float offset = totalScrollY - change * itemHeight;
        int half = itemsVisible / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = initPosition + change + k;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float itemTop = firstLine - offset + k * itemHeight;
            float itemCenter = itemTop + itemHeight / 2.0F;
            boolean centred = itemCenter > firstLine && itemCenter < secondLine;
            Paint paint = centred ? paintCenterText : paintOuterText;
            String text = getContentText(adapter.getItem(index));
            if (!isCenterLabel && label != null) {
                text = text + label;
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = itemCenter - (fm.ascent + fm.descent) / 2.0F;
            float textWidth = paint.measureText(text);
            float labelWidth = isCenterLabel && label != null ? paintCenterText.measureText(label) : 0;
            // text and centre label are centred together
            float x = (getWidth() - textWidth - labelWidth) / 2.0F;
            canvas.drawText(text, x, baseline, paint);
            if (centred && labelWidth > 0) {
                canvas.drawText(label, x + textWidth, baseline, paintCenterText);
            }
        }
    }

    /** Integers are shown with two digits at least, as the library does. */
    private String getContentText(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof Integer) {
            int number = (Integer) item;
            return number >= 0 && number < 10 ? "0" + number : String.valueOf(number);
        }
        // Items that implement the library's IPickerViewData show their toString() here, whereas
        // the library shows their getPickerViewText().
        return item.toString();
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        super.onDetachedFromWindow();
    }
}
