/*
 * Keeps the on-screen text masked while an ArrayList mirrors it one character per entry. Every
 * constructor calls init, which installs MaskTransformation and the watcher; the watcher's
 * onTextChanged then splices the list on each edit, and getValue concatenates it.
 */
package com.prisator.keyboard;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * Shows masked text; getValue returns the joined segments, one per character typed, which the text
 * watcher keeps in step with the text.
 */
public class SafeEditText extends EditText {

    /**
     * Stored only; nothing enforces it on input.
     */
    private int maxLength = Integer.MAX_VALUE;

    private ArrayList<String> segments = new ArrayList<>();

    public SafeEditText(Context context) {
        super(context);
        init();
    }

    public SafeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public SafeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public Editable getEditableText() {
        return super.getEditableText();
    }

    private void init() {
        setTransformationMethod(new MaskTransformation());
        addTextChangedListener(textWatcher);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A collapsed caret is moved to the end, so taps cannot place it mid-text and typing and
        // deleting normally happen at the end. A ranged selection is left alone.
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Removes the replaced entries at the same index, because each removal shifts the rest
            // down: deleting the last char of "abc" gives start=2, before=1, count=0 and removes
            // index 2. The new characters are then inserted from start onward, one string each, so
            // typing "d" next gives start=2, count=1 and adds "d" at 2.
            for (int index = 0; index < before; index++) {
                segments.remove(start);
            }
            for (int index = 0; index < count; index++) {
                segments.add(start + index, String.valueOf(s.charAt(start + index)));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Returns what was typed, or an empty string when nothing was.
     */
    public String getValue() {
        String result = "";
        for (int index = 0; index < segments.size(); index++) {
            result += segments.get(index);
        }
        return result;
    }

}
