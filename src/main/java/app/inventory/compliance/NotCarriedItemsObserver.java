/*
 * LiveData observer for the not-carried items list. When the view model has a positive store id,
 * it submits the list, forces a full redraw, rebuilds the options menu if the search view is
 * collapsed, and updates the empty state. Otherwise it shows the empty state for an empty list.
 */
package app.inventory.compliance;

import androidx.lifecycle.Observer;

import androidx.appcompat.widget.SearchView;

import com.peldato.pplus2.inventory.fragment.NotCarriedItemsFragment;

import java.util.ArrayList;
import java.util.List;

public final class NotCarriedItemsObserver implements Observer {
   public final NotCarriedItemsFragment fragment;

   public NotCarriedItemsObserver(NotCarriedItemsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
    public final void onChanged(Object value) {
      NotCarriedItemsFragment fragment = this.fragment;
      List list = (List) value;
      // A store id of 0 or below discards the emitted items, so the screen reads as empty.
      if (fragment.viewModel.storeId > 0L) {
         fragment.adapter.submitList(list);
         fragment.adapter.notifyDataSetChanged();
         SearchView searchView = fragment.searchView;
         // The menu is rebuilt only while the search view exists and is collapsed.
         if (searchView != null && searchView.isIconified()) {
            fragment.requireActivity().invalidateOptionsMenu();
         }
         fragment.updateEmptyState(list);
      } else {
         fragment.updateEmptyState(new ArrayList<>());
      }
   }
}
