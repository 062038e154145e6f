package com.prisator.merch.widget;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Sets a fixed text size in pixels on the spanned text, whatever the view's own text size is.
 */
public class FixedTextSizeSpan extends MetricAffectingSpan {
    private final float size;

    public FixedTextSizeSpan(float size) {
        this.size = size;
    }

    /**
     * Both measuring and drawing set the size, so the line is laid out at the same size the glyphs
     * are painted at.
     */
    @Override
    public void updateMeasureState(TextPaint textPaint) {
        textPaint.setTextSize(size);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setTextSize(size);
    }
}
