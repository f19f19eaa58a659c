/*
 * Observes the PSM item list and refreshes the screen for each new value. It sets the info and
 * navigation visibility from the selection manager's item count, and gives the list to the
 * PsmAdapter along with its error and edit flags. It then scans the entries to choose between the
 * with-stock and out-of-stock highlight and summary, which also sets the view model's isLoaded
 * flag. Last, it hands the same list to a PsmNegativeDataRunnable on a new single-thread executor.
 */
package app.inventory.ui;

import androidx.lifecycle.Observer;

import android.view.View;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;
import app.cache.model2.InventoryEntry;
import app.dashboard.adapter.PsmAdapter;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PsmListObserver implements Observer {
    public final InventoryPsmActivity activity;

    public PsmListObserver(InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        InventoryPsmActivity activity = this.activity;
        List list = (List) obj;
        // Only statuses 1 to 4 trigger this early visibility update, while the call near the end
        // runs for every status.
        if (activity.viewModel.getStatus() == 4 || activity.viewModel.getStatus() == 1
                || activity.viewModel.getStatus() == 3 || activity.viewModel.getStatus() == 2) {
            activity.updateListVisibility(list.size(), activity.viewModel.selectionManager.items.size());
        }
        if (activity.viewModel.selectionManager.items.size() == 0) {
            activity.binding.llItemInfo.setVisibility(View.INVISIBLE);
        } else {
            activity.binding.llItemInfo.setVisibility(View.VISIBLE);
        }
        // Previous and next appear only with two or more items, since a single item leaves nothing
        // to step to.
        if (activity.viewModel.selectionManager.items.size() <= 1) {
            activity.binding.bNext.setVisibility(View.INVISIBLE);
            activity.binding.bPrevious.setVisibility(View.INVISIBLE);
        } else {
            activity.binding.bNext.setVisibility(View.VISIBLE);
            activity.binding.bPrevious.setVisibility(View.VISIBLE);
        }
        PsmAdapter adapter = activity.helper;
        adapter.showErrors = activity.incompleteFilterActive;
        adapter.editable = activity.viewModel.hasNextItem();
        activity.helper.submitList(list);
        // An empty list, or one whose first element is null, clears both highlights and hides the
        // out-of-stock details.
        if (!list.isEmpty() && list.get(0) != null) {
            // find the first entry that still has a pending quantity
            Iterator iterator = list.iterator();
            String code = null;
            Integer position = null;
            while (iterator.hasNext()) {
                InventoryEntry entry = (InventoryEntry) iterator.next();
                // Example: for entries (status 1, reasonId 4) and (status 2, reasonId 3), the
                // second is picked, and its reason name and days out of stock feed the summary.
                if (entry.status != 1 && entry.reasonId > 0L) {
                    code = entry.reasonName;
                    position = entry.daysOos;
                    break;
                }
            }
            // If no entry qualifies, the with-stock label is highlighted and the summary is
            // cleared.
            if (code != null) {
                activity.applyHighlight(activity.binding.tvWithStock, false);
                activity.applyHighlight(activity.binding.tvOutOfStock, true);
                activity.setSummary(true, code, position);
                activity.viewModel.isLoaded = true;
            } else {
                activity.applyHighlight(activity.binding.tvWithStock, true);
                activity.applyHighlight(activity.binding.tvOutOfStock, false);
                activity.setSummary(false, null, null);
                activity.viewModel.isLoaded = false;
            }
        } else {
            activity.applyHighlight(activity.binding.tvWithStock, false);
            activity.applyHighlight(activity.binding.tvOutOfStock, false);
            activity.binding.cvOutOfStockDetails.setVisibility(View.GONE);
        }
        activity.updateListVisibility(activity.viewModel.selectionManager.items.size(), list.size());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new PsmNegativeDataRunnable(activity, list));
        executor.shutdown();
    }
}
