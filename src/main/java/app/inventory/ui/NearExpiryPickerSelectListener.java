/*
 * Dialog item listener that stores the id of the chosen NamedRef as the view model's toDate and
 * then reloads the activity's data.
 */
package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.NearExpiryTransactionActivity;

import java.util.List;

import app.cache.model2.NamedRef;

public final class NearExpiryPickerSelectListener implements DialogInterface.OnClickListener {
    public final NearExpiryTransactionActivity activity;
    public final List options;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes options directly, so options must hold NamedRef entries in the same order
        // as the dialog's items.
        activity.viewModel.toDate = ((NamedRef) options.get(which)).id;
        activity.reloadData();
        dialog.dismiss();
    }

    public NearExpiryPickerSelectListener(NearExpiryTransactionActivity activity, List options) {
        this.activity = activity;
        this.options = options;
    }
}
