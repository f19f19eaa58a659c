/*
 * Dialog click handler that turns the item adapter's selection mode off with Mode.NONE and
 * unchecks the select-all checkbox, keeping that checkbox in step with the adapter.
 */
package app.forms.listener;

import android.content.DialogInterface;

import app.core.ui.model.Mode;

import com.peldato.pplus2.forms.activity.FormsItemListActivity;

public final class FormsItemListClearFilterListener implements DialogInterface.OnClickListener {
    public final FormsItemListActivity activity;

    public FormsItemListClearFilterListener(FormsItemListActivity formsItemListActivity) {
        this.activity = formsItemListActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.itemAdapter.setSelectionMode(false, Mode.NONE);
        this.activity.selectAllCheckBox.setChecked(false);
    }
}
