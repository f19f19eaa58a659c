/*
 * Hides the soft keyboard when the user begins dragging the transaction list. Settling and idle
 * states leave the keyboard alone, as in ScrollIdleListener.
 */
package app.inventory.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtilsKt;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;

public class TransactionScrollListener extends RecyclerView.OnScrollListener {

    public TransactionScrollListener(InventoryTransactionActivity context) { }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            AppUtilsKt.hideKeyboard(recyclerView);
        }
    }
}
