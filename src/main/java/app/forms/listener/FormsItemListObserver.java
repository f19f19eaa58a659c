package app.forms.listener;

import com.peldato.pplus2.forms.activity.FormsItemListActivity;

import androidx.lifecycle.Observer;

/**
 * Whatever value is emitted is ignored. Every change resets the adapter's selection tracker and
 * scrolls the form list to the top.
 */
public final class FormsItemListObserver implements Observer<Object> {
    public final FormsItemListActivity activity;

    public FormsItemListObserver(FormsItemListActivity formsItemListActivity) {
        this.activity = formsItemListActivity;
    }

    @Override
    public final void onChanged(Object value) {
        this.activity.itemAdapter.selectionTracker.clear();
        this.activity.formList.scrollToPosition(0);
    }
}
