/*
 * RecyclerView decoration that adds bottomPadding under the last adapter item when applyToLast is
 * set, and zero offsets everywhere else. Both public fields are read on each offset call, so
 * changes show on the next layout pass.
 */
package app.cloud;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public int bottomPadding;
    public boolean applyToLast;

    public ItemSpacingDecoration(boolean applyToLast, int bottomPadding) {
        this.bottomPadding = bottomPadding;
        this.applyToLast = applyToLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        var params = (RecyclerView.LayoutParams) view.getLayoutParams();
        params.getViewAdapterPosition();
        outRect.set(0,0,0,0);

        // Only the last item gets the bottom padding, and only when enabled
        int itemCount = state.getItemCount();
        var viewHolder = parent.getChildViewHolder(view);
        // A missing view holder or an unbound position gives -1, which never equals itemCount - 1;
        // with 5 items, only position 4 is padded.
        int adapterPosition = viewHolder != null ? viewHolder.getAdapterPosition() : -1;

        if (itemCount > 0 && adapterPosition == itemCount - 1) {
            if (applyToLast)
                outRect.set(0, 0, 0, bottomPadding);
            else
                outRect.set(0,0,0,0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
