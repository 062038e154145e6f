/*
 * Displays text as asterisks: getTransformation wraps the source in a sequence that reports the
 * source's length but answers '*' at every index, and subsequences are wrapped the same way.
 */
package com.prisator.keyboard;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class MaskTransformation extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedCharSequence(source);
    }

    private class MaskedCharSequence implements CharSequence {

        /**
         * Held by reference, not copied, so length follows the source as it changes.
         */
        private CharSequence text;

        public MaskedCharSequence(CharSequence text) {
            this.text = text;
        }

        @Override
        public int length() {
            return text.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Masked as well, so callers that read subsequences see only asterisks.
            return new MaskedCharSequence(text.subSequence(start, end));
        }

        @Override
        public char charAt(int index) {
            // Returns '*' for any index without checking it against the length.
            return '*';
        }
    }
}
