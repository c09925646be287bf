/*
 * Turns height changes of this layout into soft-keyboard callbacks. onSizeChanged ignores the
 * first layout and any change smaller than 100 dp. For a larger change it reports the direction
 * and size in pixels to the single registered listener.
 */
package com.galvovo.mcc.ui.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Tells the soft keyboard from its own height: shrinking by a keyboard's worth is -3, growing back -2. */
public class KeyboardLinearLayout extends LinearLayout {
    private static final int KEYBOARD_MIN_DP = 100;
    private onKybdsChangeListener listener;

    public KeyboardLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnkbdStateListener(onKybdsChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Threshold in pixels. At density 2.0, 100 dp is 200 px, so a 150 px change is ignored.
        int min = (int) (KEYBOARD_MIN_DP * getResources().getDisplayMetrics().density);
        // An oldh of 0 is the first measurement, not a keyboard event.
        if (listener == null || oldh == 0 || Math.abs(oldh - h) < min) return;
        // Shrinking means the keyboard came up. For example, 800 to 400 reports showing with a
        // keyboard height of 400.
        boolean showing = oldh > h;
        listener.onSoftKeyboardShown(showing, Math.abs(oldh - h));
        listener.onKeyBoardStateChange(showing ? -3 : -2);
    }

    public interface onKybdsChangeListener {
        void onSoftKeyboardShown(boolean showing, int keyboardHeight);

        void onKeyBoardStateChange(int state);
    }
}
