/*
 * Hides the soft keyboard as soon as the user starts dragging the PSM list. Other scroll states,
 * such as settling or idle, leave the keyboard as it is.
 */
package app.inventory.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtilsKt;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

public class ScrollIdleListener extends RecyclerView.OnScrollListener {

    public ScrollIdleListener(InventoryPsmActivity context) { }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            AppUtilsKt.hideKeyboard(recyclerView);
        }
    }
}
