/*
 * Applies a category picked from a dialog list to the not-carried items filter. The clicked row's
 * index selects a NamedRef from items, its id becomes the view model's filter categoryId, and the
 * dialog is closed.
 */
package app.inventory.compliance;

import android.content.DialogInterface;

import app.cache.model2.NamedRef;
import com.peldato.pplus2.inventory.fragment.NotCarriedItemsFragment;
import com.peldato.pplus2.inventory.viewmodel.NotCarriedTransactionViewModel;

import java.util.List;

public final class NotCarriedItemClickListener implements DialogInterface.OnClickListener {
    public final NotCarriedItemsFragment fragment;
    public final List items;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NotCarriedItemsFragment fragment = this.fragment;
        List items = this.items;
        NotCarriedTransactionViewModel viewModel = fragment.viewModel;
        // which is used directly as an index, so items must hold the rows in the same order the
        // dialog lists them.
        long id = ((NamedRef) items.get(which)).id;
        viewModel.filter.categoryId.setValue(id);
        dialog.dismiss();
    }
    public NotCarriedItemClickListener(NotCarriedItemsFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }
}
