/*
 * Dialog button handler that ends selection on the list screen: it unchecks selectAllCheckBox,
 * clears the adapter's selection with false and Mode.NONE, then calls setSelectionMode(false), in
 * that order.
 */
package app.forms.listener;

import android.content.DialogInterface;

import app.core.ui.model.Mode;

import com.peldato.pplus2.forms.activity.FormsItemListActivity;

public final class ClearSelectionListener implements DialogInterface.OnClickListener {
    public final FormsItemListActivity activity;

    public ClearSelectionListener(FormsItemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.selectAllCheckBox.setChecked(false);
        activity.itemAdapter.clearSelection(false, Mode.NONE);
        activity.setSelectionMode(false);
    }
}
