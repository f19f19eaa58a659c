/*
 * Dialog item listener that stores the id of the chosen IdNamePair as the view model's fromDate
 * and then reloads the activity's data.
 */
package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.NearExpiryTransactionActivity;

import java.util.List;

import app.cache.model2.IdNamePair;

public final class NearExpiryTypeSelectListener implements DialogInterface.OnClickListener {
    public final NearExpiryTransactionActivity activity;
    public final List options;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes options directly, so each entry must be an IdNamePair listed in the
        // dialog's item order.
        activity.viewModel.fromDate = ((IdNamePair) options.get(which)).id;
        activity.reloadData();
        dialog.dismiss();
    }

    public NearExpiryTypeSelectListener(NearExpiryTransactionActivity activity, List options) {
        this.activity = activity;
        this.options = options;
    }
}
