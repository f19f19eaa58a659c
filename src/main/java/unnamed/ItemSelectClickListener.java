/*
 * Passes the clicked activity item from an attendance draft row to one of the adapter's two
 * callbacks. Kind 0 uses the general callback and kind 1 uses the finalize callback.
 */
package unnamed;

import android.view.View;

import app.cache.model.ActivityItem;
import app.dashboard.adapters.AttendanceDraftAdapter;

public final class ItemSelectClickListener implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final Object item;

    public ItemSelectClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.adapter = obj;
        this.item = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            ((AttendanceDraftAdapter) this.adapter).getCallback().invoke((ActivityItem) this.item);
        } else if (i == 1) {
            ((AttendanceDraftAdapter) this.adapter).getFinalizeCallBack().invoke((ActivityItem) this.item);
        } else {
            // Any other kind throws NullPointerException when the view is clicked.
            throw null;
        }
    }
}
