/*
 * Shows an error dialog whenever the observed value is a non-null message, with its dismiss button
 * wired to the PSM reset listener. A null value shows nothing.
 */
package app.inventory.ui;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;
import com.peldato.pplus2.migrated.R;

import app.ui.AppUtilsKt;

public final class PsmErrorObserver implements Observer {
    public final InventoryPsmActivity activity;

    public PsmErrorObserver(InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        String message = (String) o;
        if (message != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The dialog is not cancelable, so it can only close through the dismiss button and
            // that button's listener.
            builder.setCancelable(false);
            builder.setTitle(R.string.error);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.dismiss, new PsmResetConfirmListener(activity));
            AppUtilsKt.showDialogSafely(activity, builder.create());
        }
    }
}
