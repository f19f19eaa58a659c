/*
 * Forwards a view click to an image grid's item-action callback and passes along the activity item
 * detail captured at construction. Kinds 0, 1 and 2 take the same path, so the kind only has to
 * fall in that range.
 */
package unnamed;

import android.view.View;

import app.activities.attendance.ui.ImageGridAdapter;

import com.peldato.data.cache.room.model.ActivityItemDetail;

public final class ActivityItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object listener;
    public final Object item;

    public ActivityItemClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.listener = obj;
        this.item = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            ((ImageGridAdapter.ItemActionListener) this.listener).onItemAction((ActivityItemDetail) this.item);
        } else if (i == 1) {
            ((ImageGridAdapter.ItemActionListener) this.listener).onItemAction((ActivityItemDetail) this.item);
        } else if (i == 2) {
            ((ImageGridAdapter.ItemActionListener) this.listener).onItemAction((ActivityItemDetail) this.item);
        } else {
            // Any kind outside 0 to 2 throws NullPointerException when the view is clicked.
            throw null;
        }
    }
}
