/*
 * Receives each new list of form transactions from the observed source, hands it to the adapter's
 * differ and scrolls the list back to the first row.
 */
package app.forms.listener;

import app.attendance.model.FormTransaction;

import com.peldato.pplus2.forms.activity.FormsItemListActivity;

import java.util.List;

import androidx.lifecycle.Observer;

public final class FormsListObserver implements Observer {
    public final FormsItemListActivity activity;

    public FormsListObserver(FormsItemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object list) {
        List<FormTransaction> dbForms = (List<FormTransaction>) list;
        // The null argument means no callback runs once the differ has applied the list.
        activity.itemAdapter.differ.submitList(dbForms, null);
        activity.formList.scrollToPosition(0);
    }
}
