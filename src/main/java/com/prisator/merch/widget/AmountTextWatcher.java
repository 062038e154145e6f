/*
 * Checks the text after every edit. Only when the corrected text differs does it write it back and
 * put the cursor at the end.
 */
package com.prisator.merch.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field to at most 2 decimals: digits typed after the second decimal are dropped,
 * and a leading "." becomes "0.".
 */
public class AmountTextWatcher implements TextWatcher {
    private final EditText editText;

    public AmountTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        if (dot == 0) {
            text = "0" + text;
            dot = 1;
        }
        // Example: "12.345" has its dot at 2 and three digits after it, so it is cut to
        // substring(0, 5), which is "12.34".
        if (dot > 0 && text.length() - dot - 1 > 2) {
            text = text.substring(0, dot + 3);
        }
        // setText runs this watcher again; that second pass finds nothing to change, so this
        // equality check ends the repeat.
        if (!text.equals(s.toString())) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }
}
