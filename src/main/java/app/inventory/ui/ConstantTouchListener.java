/*
 * Touch listener that ignores the event and returns the flag given at construction. True consumes
 * every touch, and false lets each one pass through.
 */
package app.inventory.ui;

import android.view.MotionEvent;
import android.view.View;

public final class ConstantTouchListener implements View.OnTouchListener {
    public final boolean consumed;

    public ConstantTouchListener(boolean consumed) {
        this.consumed = consumed;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.consumed;
    }
}
