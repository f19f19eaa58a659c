package app.inventory.ui;

import androidx.lifecycle.Observer;

import android.view.View;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;
import app.cache.model2.InventoryEntry;
import app.dashboard.adapter.PsmAdapter;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Refreshes the PSM screen each time the observed list changes.
 */
public final class PsmListObserver implements Observer {
    public final InventoryPsmActivity activity;

    public PsmListObserver(InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        InventoryPsmActivity activity = this.activity;
        List list = (List) obj;
        // Only transaction types 1 through 4 get this first count update. All types get the final
        // update below.
        if (activity.viewModel.getTransactionType() == 4 || activity.viewModel.getTransactionType() == 1
                || activity.viewModel.getTransactionType() == 3 || activity.viewModel.getTransactionType() == 2) {
            activity.updateCount(list.size(), activity.viewModel.countViewModel.items.size());
        }
        // Count controls are hidden when there are no items. Next and previous need at least two
        // items, since one item has nowhere to move.
        if (activity.viewModel.countViewModel.items.size() == 0) {
            activity.binding.countLayout.setVisibility(View.INVISIBLE);
        } else {
            activity.binding.countLayout.setVisibility(View.VISIBLE);
        }
        if (activity.viewModel.countViewModel.items.size() <= 1) {
            activity.binding.nextButton.setVisibility(View.INVISIBLE);
            activity.binding.previousButton.setVisibility(View.INVISIBLE);
        } else {
            activity.binding.nextButton.setVisibility(View.VISIBLE);
            activity.binding.previousButton.setVisibility(View.VISIBLE);
        }
        PsmAdapter adapter = activity.adapter;
        // Filter and editable are set before the list is handed over, so rows bind with the
        // current values.
        adapter.filter = activity.currentFilter;
        adapter.editable = activity.viewModel.isEditable();
        activity.adapter.submitList(list);
        // A null first element is treated like an empty list: save and highlight are both
        // disabled.
        if (!list.isEmpty() && list.get(0) != null) {
            // find the first entry that still has a pending quantity
            Iterator iterator = list.iterator();
            String code = null;
            Integer position = null;
            while (iterator.hasNext()) {
                InventoryEntry entry = (InventoryEntry) iterator.next();
                // Status 1 or a zero quantity counts as done. While any pending entry remains,
                // save stays disabled and the highlight points at the first one.
                if (entry.status != 1 && entry.quantity > 0L) {
                    code = entry.code;
                    position = entry.position;
                    break;
                }
            }
            if (code != null) {
                activity.setButtonEnabled(activity.binding.saveButton, false);
                activity.setButtonEnabled(activity.binding.highlightButton, true);
                activity.showHighlight(true, code, position);
                activity.viewModel.hasHighlight = true;
            } else {
                activity.setButtonEnabled(activity.binding.saveButton, true);
                activity.setButtonEnabled(activity.binding.highlightButton, false);
                activity.showHighlight(false, null, null);
                activity.viewModel.hasHighlight = false;
            }
        } else {
            activity.setButtonEnabled(activity.binding.saveButton, false);
            activity.setButtonEnabled(activity.binding.highlightButton, false);
            activity.binding.highlightLayout.setVisibility(View.GONE);
        }
        activity.updateCount(activity.viewModel.countViewModel.items.size(), list.size());
        // The same list is also passed to PsmListUpdateTask on a new single-thread executor.
        Executors.newSingleThreadExecutor().execute(new PsmListUpdateTask(activity, list));
    }
}
