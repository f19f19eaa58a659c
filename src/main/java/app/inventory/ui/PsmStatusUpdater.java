/*
 * Runnable that shows a status or error message on the PSM screen and hides the progress bar.
 */
package app.inventory.ui;

import android.view.View;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

import java.util.Objects;

public final class PsmStatusUpdater implements Runnable {
    public final InventoryPsmActivity activity;
    public final String message;

    public PsmStatusUpdater(InventoryPsmActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        InventoryPsmActivity inventoryPsmActivity = this.activity;
        String message = this.message;
        Objects.requireNonNull(inventoryPsmActivity);
        // Any non-empty message turns the overlay on and an empty one turns it off. A null message
        // throws at length().
        if (message.length() > 0) {
            inventoryPsmActivity.setOverlayVisible(true);
        } else {
            inventoryPsmActivity.setOverlayVisible(false);
        }
        // The text is set in both cases, so an empty message also clears whatever tvError showed
        // before.
        inventoryPsmActivity.binding.tvError.setText(message);
        // INVISIBLE keeps the bar's space in the layout, unlike GONE.
        inventoryPsmActivity.binding.pbLoading.setVisibility(View.INVISIBLE);
    }
}
