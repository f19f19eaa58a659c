/*
 * Draws a coloured strip with an icon behind a row dragged to the left and, on release, hands the
 * row and its position to the action's callback. attachTo builds the ItemTouchHelper and binds it
 * to a RecyclerView. The nested ItemViewHolder carries the one action that every row of that list
 * shares. Dragging rows to move them is turned off, and onSwiped refreshes the row before the
 * callback runs, so the row is drawn back in place.
 */
package app.inventory.common.ui.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.inventory.adapter.ItemClickCallback;
import app.inventory.adapter.ItemViewHolder;

/**
 * Swipe a row to the left to show its action (an icon on a coloured strip); letting go runs the
 * action on that row and puts the row back.
 */
public final class SwipeHelper extends ItemTouchHelper.SimpleCallback {
    public final ItemViewHolder action;

    /** The action under a swiped row: its icon, its strip colour and what it does. */
    public static final class ItemViewHolder {
        public final Drawable icon;
        public final int color;
        public final ItemClickCallback callback;

        public ItemViewHolder(Context context, int iconRes, int color, ItemClickCallback callback) {
            // onChildDraw paints only the strip when this is null.
            this.icon = ContextCompat.getDrawable(context, iconRes);
            this.color = color;
            this.callback = callback;
        }
    }

    public SwipeHelper(ItemViewHolder action) {
        // No drag directions (0), and only left swipes.
        super(0, ItemTouchHelper.LEFT);
        this.action = action;
    }

    public static ItemTouchHelper attachTo(RecyclerView recyclerView, ItemViewHolder action) {
        ItemTouchHelper helper = new ItemTouchHelper(new SwipeHelper(action));
        helper.attachToRecyclerView(recyclerView);
        return helper;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        RecyclerView.Adapter<?> adapter = viewHolder.getBindingAdapter();
        // The row comes back; the action decides (after its own confirmation) what happens to it.
        if (adapter != null) adapter.notifyItemChanged(position);
        // The nested ItemViewHolder has the same simple name as the adapter's holder, hence the
        // full name. A row of any other holder type reaches the callback as null, with its
        // position.
        action.callback.onItemClick(viewHolder instanceof app.inventory.adapter.ItemViewHolder
                ? (app.inventory.adapter.ItemViewHolder) viewHolder : null, position);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View row = viewHolder.itemView;
        // Only a leftward offset (negative dX) draws. The strip grows from the row's right edge by
        // the offset: dX -120 on a row ending at 1080 covers 960 to 1080.
        if (dX < 0) {
            Paint paint = new Paint();
            paint.setColor(action.color);
            c.drawRect(row.getRight() + dX, row.getTop(), row.getRight(), row.getBottom(), paint);
            if (action.icon != null) {
                // The icon's side is its intrinsic height, or half the row when it reports none,
                // capped at the row height. A 48 px icon on a 200 px row gives 48, a top 76 px
                // below the row's top, and a right edge 24 px inside the row.
                int size = Math.min(action.icon.getIntrinsicHeight() > 0 ? action.icon.getIntrinsicHeight() : row.getHeight() / 2, row.getHeight());
                int top = row.getTop() + (row.getHeight() - size) / 2;
                int right = row.getRight() - size / 2;
                action.icon.setBounds(right - size, top, right, top + size);
                action.icon.draw(c);
            }
        }
        // The base call still moves the row by dX, so the strip shows in the space it leaves.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
