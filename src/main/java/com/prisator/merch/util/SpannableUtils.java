/*
 * Builds styled text step by step and shows it in a TextView. The builder appends text to one
 * SpannableStringBuilder. Each styled append notes the length before and after adding its text and
 * spans exactly that range, and the into methods show the result. maskString hides the middle of a
 * string with a mask character.
 */
package com.prisator.merch.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.prisator.merch.widget.FixedTextSizeSpan;

public class SpannableUtils {
    public static SpannableBuilder builder() {
        return new SpannableBuilder();
    }

    public static class SpannableBuilder {
        /**
         * Every append call adds to this one buffer, so span offsets are absolute positions in the
         * text built so far.
         */
        private SpannableStringBuilder text = new SpannableStringBuilder();

        private SpannableBuilder() {
        }

        public SpannableBuilder append(CharSequence span) {
            text.append(span);
            return this;
        }

        public SpannableBuilder appendColored(CharSequence span, int color) {
            int start = text.length();
            text.append(span);
            int end = text.length();
            // EXCLUSIVE_EXCLUSIVE keeps text appended later from picking up this color.
            text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableBuilder appendLarge(CharSequence span) {
            int start = text.length();
            text.append(span);
            int end = text.length();
            // Uses a fixed size of 32F. appendSized below works the same way with a size the
            // caller chooses.
            text.setSpan(new FixedTextSizeSpan(32F), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableBuilder appendSized(CharSequence span, int size) {
            int start = text.length();
            text.append(span);
            int end = text.length();
            text.setSpan(new FixedTextSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableBuilder appendClickable(CharSequence text, final int color, final SpanClickListener listener, String... keywords) {
            // Keyword offsets are found in the appended text alone and moved by what came before.
            int start = this.text.length();
            this.text.append(text);

            for (int i = 0; i < keywords.length; i++) {
                String keyword = keywords[i];
                // Only the first match of each keyword gets a span. For example, if the buffer
                // already holds "Hi " (3 chars) and "see Terms" is appended with the keyword
                // "Terms", index is 4 and end is 9, so the span covers 7 to 12. A keyword that is
                // not found is skipped.
                int index = text.toString().indexOf(keyword);
                if (index < 0) continue;
                int end = index + keyword.length();

                // The listener receives the keyword's position in the varargs, not a text offset.
                // Skipped keywords do not shift the indices of the others.
                final int keywordIndex = i;
                ClickableSpan color_span = new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.onSpanClick(keywordIndex);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(color);
                        // The span color comes from the color parameter, and the default link
                        // underline is turned off.
                        ds.setUnderlineText(false); // 去除下划线
                    }

                };
                this.text.setSpan(color_span, start + index, start + end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return this;
        }


        public SpannableBuilder intoClickable(TextView tv) {
            // Without LinkMovementMethod the TextView would not pass taps on to ClickableSpans.
            // The transparent highlight hides the tint shown on press.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setHighlightColor(Color.TRANSPARENT);
            tv.setText(this.text);
            return this;
        }

        /**
         * Sets the text without a movement method, so clickable spans shown this way do not
         * respond to taps.
         */
        public SpannableBuilder into(TextView tv) {
            tv.setText(this.text);
            return this;
        }

    }

    public interface SpanClickListener {
        void onSpanClick(int index);
    }

    // 短字符串只保留末4位，长字符串保留前prefix位和后suffix位
    public static String maskString(String content, int prefix, int suffix, char mask) {
        // Null or empty input returns "". A string shorter than 5 characters is returned
        // unchanged.
        if (content == null || "".equals(content)) return "";
        StringBuffer sb = new StringBuffer(content);
        if (content.length() < 5) return content;

        // For lengths 5 to 10, prefix and suffix are ignored, so "123456" becomes "**3456".
        if (content.length() <= 10) {
            for (int i = 0; i < content.length() - 4; i++) {
                sb.setCharAt(i, mask);
            }
            return sb.toString();
        }

        // If prefix + suffix is longer than the string, it is returned unmasked.
        if (content.length() < prefix + suffix) return content;

        // Masks the characters between the prefix and the suffix. For example, "13812345678" with
        // prefix 3 and suffix 4 masks indices 3 to 6, giving "138****5678".
        for (int i = prefix; i < content.length() - suffix; i++) {
            sb.setCharAt(i, mask);
        }
        return sb.toString();
    }

}
