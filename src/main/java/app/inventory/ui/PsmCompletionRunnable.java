/*
 * Applies the PSM screen's exit action to the database, clears the unsaved-changes flag and closes
 * the activity from the main thread. Action 1 rolls back the entry for the selected location and
 * device. Action 5 removes item data only when a count already exists. Other codes change nothing
 * in the database.
 */
package app.inventory.ui;

import android.os.Handler;
import android.os.Looper;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;
import com.peldato.pplus2.inventory.viewmodel.PsmViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

public final class PsmCompletionRunnable implements Runnable {
    public final InventoryPsmActivity activity;
    public final int action;

    public PsmCompletionRunnable(InventoryPsmActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 1) {
            PsmViewModel viewModel = activity.viewModel;
            InventoryModuleDatabase.getDatabase(viewModel.application).itemDao2()
                    .rollbackEntry(viewModel.selectedLocationId, viewModel.deviceId);
        } else if (action == 5 && activity.viewModel.hasExistingCount()) {
            PsmViewModel viewModel = activity.viewModel;
            InventoryModuleDatabase.getDatabase(viewModel.application).itemDao2()
                    .removeItemData(viewModel.application, viewModel.selectedLocationId, viewModel.deviceId);
        }
        activity.viewModel.hasChanges = false;
        // finish is posted to the main looper, so the activity is closed on the UI thread whatever
        // thread ran the database work above.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(activity::finish);
    }
}
