/*
 * Returns its fixed flag for every touch. True consumes the event so the view ignores touches, and
 * false lets normal handling go on.
 */
package app.inventory.ui;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlockListener implements View.OnTouchListener {
    public final boolean enabled;

    public TouchBlockListener(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return enabled;
    }
}
