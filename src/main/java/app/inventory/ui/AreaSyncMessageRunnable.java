/*
 * Shows at most one notice on the area list screen. When showSyncMessage is true it shows a
 * non-cancellable sync-in-progress dialog; otherwise it may show a freshness warning.
 */
package app.inventory.ui;

import androidx.appcompat.app.AlertDialog;

import app.ui.AppUtilsKt;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;
import com.peldato.pplus2.migrated.R;

public final class AreaSyncMessageRunnable implements Runnable {
    public final InventoryAreaListActivity activity;

    /**
     * True takes precedence: the freshness check in run is skipped entirely.
     */
    public final boolean showSyncMessage;

    public AreaSyncMessageRunnable(final InventoryAreaListActivity activity, final boolean showSyncMessage) {
        this.activity = activity;
        this.showSyncMessage = showSyncMessage;
    }

    @Override
    public final void run() {
        final InventoryAreaListActivity activity = this.activity;
        final boolean isSyncPending = this.showSyncMessage;

        if (isSyncPending) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            builder.setCancelable(false);
            builder.setMessage(R.string.on_going_sync_message);
            builder.setPositiveButton(R.string.ok, AreaListDismissListener.INSTANCE);

            AppUtilsKt.showDialogSafely(activity, builder.create());
        } else if (activity.freshnessAvailable && !activity.hasFreshnessEntry(activity.getCycleId(), activity.getOwnerId())) {
            activity.showFreshnessWarning(activity.getString(R.string.encoding_freshness_data_confirmation_message));
        }
    }
}
