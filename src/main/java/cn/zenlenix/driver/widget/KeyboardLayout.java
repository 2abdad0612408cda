/*
 * Watches its own bottom edge across layout passes to report soft-keyboard changes to a listener
 * as integer codes: -1 on the first pass, -3 while the bottom is smaller than a recorded full
 * height, and -2 when the bottom comes back to exactly that height after a -3. onLayout drives
 * everything, setKeyboardHeight records the full height from the second pass on, and keyboardShown
 * links the shown and hidden checks.
 */
package cn.zenlenix.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.zenlenix.driver.utils.UIUtils;

public class KeyboardLayout extends RelativeLayout {
    private static final String TAG = KeyboardLayout.class.getSimpleName();
    /**
     * Full-height bottom in pixels; stays 0 through the first layout pass.
     */
    private int keyboardHeight;
    private boolean initialized;
    private onKybdsChangeListener listener;
    private boolean keyboardShown;


    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Records the full height only when nothing is recorded yet or the bottom reaches the screen
     * height, and then uses screen height minus 25dp instead of bottom itself.
     */
    private void setKeyboardHeight(int bottom) {
        if (keyboardHeight < bottom) {
            int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
            if (bottom == screenHeight ||
                    keyboardHeight == 0
                    ) {
                // For example, on a 1920px screen where 25dp converts to 75px, the recorded height
                // becomes 1845 whatever bottom was.
                keyboardHeight = screenHeight - UIUtils.dip2px(25, getContext());
            }
        }
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int bottom = b;
        if (initialized == false) {
            initialized = true;
            // first layout pass
            if (listener != null)
                listener.onKeyboardStateChanged(-1);
        } else {
            setKeyboardHeight(bottom);
        }


        // This fires on every pass whose bottom is smaller than the recorded height, not only on
        // the change, so -3 can repeat; on the first pass keyboardHeight is still 0 and it cannot
        // fire for a non-negative bottom.
        if (initialized
                && keyboardHeight > bottom
                ) {
            keyboardShown = true;
            // keyboard shown
            if (listener != null)
                listener.onKeyboardStateChanged(-3);
        }


        if (initialized
                && keyboardShown
                && keyboardHeight == bottom
                ) {
            keyboardShown = false;
            // keyboard hidden
            if (listener != null)
                listener.onKeyboardStateChanged(-2);
        }

    }

    public void setOnkbdStateListener(onKybdsChangeListener listener) {
        this.listener = listener;
    }

    public interface onKybdsChangeListener {
        public void onKeyboardStateChanged(int state);
    }

}
