/*
 * Observer that turns a non-null error message into a non-cancelable error dialog whose only
 * button leads to entering a reference number.
 */
package app.inventory.ui;

import androidx.lifecycle.Observer;

import androidx.appcompat.app.AlertDialog;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;
import com.peldato.pplus2.migrated.R;

import app.ui.AppUtilsKt;

public final class PsmRefErrorCallback implements Observer {
    public final InventoryPsmActivity activity;

    @Override
    public final void onChanged(Object o) {
        // A null value, such as the one set when the retry button clears the error, shows nothing.
        String errorMessage = (String) o;
        if (errorMessage != null) {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setCancelable(false);
            alert.setTitle(R.string.error);
            alert.setMessage(errorMessage);
            alert.setPositiveButton(R.string.enter_ref_num, new PsmRefNumberRetryListener(activity));
            AppUtilsKt.showDialogSafely(activity, alert.create());
        }
    }

    public PsmRefErrorCallback(InventoryPsmActivity activity) {
        this.activity = activity;
    }
}
