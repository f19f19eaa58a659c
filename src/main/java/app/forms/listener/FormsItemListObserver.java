package app.forms.listener;

import com.peldato.pplus2.forms.activity.FormsItemListActivity;

import r1.v.h0;

/**
 * Whatever value is emitted is ignored. Every change resets the adapter's selection tracker and
 * calls n0(0) on the form list.
 */
public final class FormsItemListObserver implements h0 {
    public final FormsItemListActivity activity;

    public FormsItemListObserver(FormsItemListActivity formsItemListActivity) {
        this.activity = formsItemListActivity;
    }

    @Override
    public final void a(Object value) {
        this.activity.itemAdapter.selectionTracker.b();
        this.activity.formList.n0(0);
    }
}
