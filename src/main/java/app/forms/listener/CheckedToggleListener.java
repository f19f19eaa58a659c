/*
 * On click, copies the checked state of the activity's selectAllCheckBox to the adapter's
 * setAllSelected, passing true when the box is checked and false otherwise, so all items follow
 * it.
 */
package app.forms.listener;

import android.view.View;

import com.peldato.pplus2.forms.activity.FormsItemListActivity;

public final class CheckedToggleListener implements View.OnClickListener {
    public final FormsItemListActivity activity;

    public CheckedToggleListener(FormsItemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.selectAllCheckBox.isChecked()) {
            activity.itemAdapter.setAllSelected(true);
        } else {
            activity.itemAdapter.setAllSelected(false);
        }
    }
}
