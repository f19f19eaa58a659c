/*
 * Dialog list handler for the not-carried items screen. The tapped row index picks an IdNamePair
 * from the list the dialog was built with. Its id is written to the view model's brandId filter,
 * and then the dialog closes.
 */
package app.inventory.compliance;

import android.content.DialogInterface;

import app.cache.model2.IdNamePair;

import com.peldato.pplus2.inventory.fragment.NotCarriedItemsFragment;
import com.peldato.pplus2.inventory.viewmodel.NotCarriedTransactionViewModel;

import java.util.List;

public final class NotCarriedItemSelectListener implements DialogInterface.OnClickListener {
   public final NotCarriedItemsFragment fragment;
   public final List items;

   public NotCarriedItemSelectListener(NotCarriedItemsFragment fragment, List items) {
      this.fragment = fragment;
      this.items = items;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      NotCarriedItemsFragment fragment = this.fragment;
      List items = this.items;
      NotCarriedTransactionViewModel viewModel = fragment.viewModel;
      // The id comes from the same list the dialog shows, so the row order of the two must match.
      long id = ((IdNamePair) items.get(which)).id;
      viewModel.filter.brandId.setValue(id);
      dialog.dismiss();
   }
}
