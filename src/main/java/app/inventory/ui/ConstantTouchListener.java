package app.inventory.ui;

import android.view.MotionEvent;
import android.view.View;

import com.peldato.pplus2.inventory.activity.InventoryReportsActivity;

/**
 * Gives the same answer for every touch. True consumes all touches on the view, and false passes
 * them on.
 */
public final class ConstantTouchListener implements View.OnTouchListener {
    public final boolean consumed;

    public ConstantTouchListener(boolean z) {
        this.consumed = z;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean z = this.consumed;
        int flag = InventoryReportsActivity.DEFAULT_FLAG;
        return z;
    }
}
