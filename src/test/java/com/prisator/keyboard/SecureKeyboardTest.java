/*
 * Drives the secure keyboard the way a user would. The first test fills KeyboardHolder's static
 * keyboards, lays out a PpKeyBoardView 1080 px wide and taps keys by sending down and up touch
 * events at each key's centre, so the key codes reach a listener that edits a SafeEditText. It
 * then checks that the stored value holds the raw digits while the transformation shows one
 * asterisk per character, and that drawing and the done key behave. The second test checks that a
 * slice of the transformed text stays masked.
 */
package com.prisator.keyboard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.prisator.merch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The secure keyboard types into a SafeEditText, which shows only asterisks. */
@RunWith(RobolectricTestRunner.class)
public class SecureKeyboardTest {

    @Test
    public void keyboardTypesMaskedDigitsDeletesAndFinishes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // KeyboardHolder's fields are static and shared, so all three keyboards are set before any
        // view reads them; the numeric one is made current so the view's keys are digits.
        KeyboardHolder.numericKeyboard = new Keyboard(activity, R.xml.keyboard_numeric);
        KeyboardHolder.letterKeyboard = new Keyboard(activity, R.xml.keyboard_letter);
        KeyboardHolder.symbolKeyboard = new Keyboard(activity, R.xml.keyboard_symbol);
        KeyboardHolder.currentKeyboard = KeyboardHolder.numericKeyboard;

        final SafeEditText input = new SafeEditText(activity);
        final PpKeyBoardView keyboardView = new PpKeyBoardView(activity, null);
        keyboardView.setKeyboard(KeyboardHolder.currentKeyboard);
        // A one-element array lets the anonymous listener set the flag, since a captured local
        // must be effectively final.
        final boolean[] done = {false};
        // The README's example listener: digits are appended, -5 deletes, -4 finishes.
        KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
            public void onKey(int primaryCode, int[] keyCodes) {
                if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    int length = input.getText().length();
                    // On empty text nothing is deleted, so delete(length - 1, length) is never
                    // called with a negative start.
                    if (length > 0) input.getText().delete(length - 1, length);
                } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                    done[0] = true;
                } else if (primaryCode >= 0) {
                    input.append(String.valueOf((char) primaryCode));
                }
            }
            public void onPress(int primaryCode) { }
            public void onRelease(int primaryCode) { }
            public void onText(CharSequence text) { }
            public void swipeLeft() { }
            public void swipeRight() { }
            public void swipeDown() { }
            public void swipeUp() { }
        };
        keyboardView.setOnKeyboardActionListener(listener);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(input);
        root.addView(keyboardView);
        activity.setContentView(root);

        // The view needs a measure and layout pass before any tap: tap() takes key positions from
        // the keyboard, and the touch events are sent at those coordinates within the view's 1080
        // px width.
        keyboardView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        keyboardView.layout(0, 0, 1080, keyboardView.getMeasuredHeight());
        // Trace: the taps on 1, 2, 0 and 3 give "1203", and the delete tap below removes the 3,
        // leaving "120".
        for (String label : new String[]{"1", "2", "0", "3"}) {
            tap(keyboardView, label);
        }
        tap(keyboardView, null);
        assertEquals("120", input.getValue());
        // The transformation of "120" has three characters, each shown as an asterisk.
        assertEquals("***", new StringBuilder(input.getTransformationMethod().getTransformation(input.getText(), input)).toString());

        // Drawing paints every key with the fixed drawables; the done key sets the right-hand type.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1000, Bitmap.Config.ARGB_8888);
        // onDraw is called directly on a bitmap canvas, and getRightType is read only after this
        // draw.
        keyboardView.onDraw(new Canvas(bitmap));
        assertEquals(4, keyboardView.getRightType());
        tap(keyboardView, "完成");
        assertEquals(true, done[0]);
    }

    @Test
    public void aRangeOfTheMaskedTextIsMaskedToo() {
        SafeEditText input = new SafeEditText(Robolectric.buildActivity(Activity.class).setup().get());
        input.append("120");
        CharSequence shown = input.getTransformationMethod().getTransformation(input.getText(), input);
        // Characters 1 to 3 of "120" are "20", and that slice still shows as "**", while getValue
        // keeps the digits.
        assertEquals("**", new StringBuilder(shown.subSequence(1, 3)).toString());
        assertEquals("120", input.getValue());
    }

    /** Taps the key with the label (null: the delete key) as a finger would. */
    private static void tap(PpKeyBoardView view, String label) {
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            // A null label matches the first key whose first code is KEYCODE_DELETE; any other
            // label must equal the key's label exactly, and only the first match is tapped.
            boolean match = label == null ? key.codes[0] == Keyboard.KEYCODE_DELETE : label.equals(key.label);
            if (match) {
                // Down and up share one down time and land at the key's centre 50 ms apart, so
                // KeyboardView sees a single short press on that key.
                float x = key.x + key.width / 2f;
                float y = key.y + key.height / 2f;
                long now = SystemClock.uptimeMillis();
                view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        // A label with no matching key fails the test here instead of letting it pass silently.
        throw new AssertionError("no key " + label);
    }
}
