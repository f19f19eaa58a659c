/*
 * Hides the keyboard as soon as the list starts being dragged; 1 is
 * RecyclerView.SCROLL_STATE_DRAGGING, and the host passed in is not stored.
 */
package app.inventory.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.UiUtils;

public class ScrollStateListener extends RecyclerView.OnScrollListener {
    public ScrollStateListener(ScrollHost host) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == 1) {
            UiUtils.hideKeyboard(recyclerView);
        }
    }
}
