/*
 * Closes a near expiry transaction. Depending on the activity type, it may first mark the current
 * item's transaction finished in the database. It then clears the view model's dirty flag and
 * finishes the activity.
 */
package app.inventory.ui;

import android.os.Handler;
import android.os.Looper;

import com.peldato.pplus2.inventory.activity.NearExpiryTransactionActivity;
import com.peldato.pplus2.inventory.viewmodel.NearExpiryTransactionViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

public final class NearExpiryFinishTask implements Runnable {
    public final NearExpiryTransactionActivity activity;
    public final int activityType;

    @Override
    public final void run() {
        // Types 1 and 2 take the plain finishTransaction path. Types 3, 5 and 6 take the batch
        // path only when isBatchDuplicate() is true. Any other type, such as 4, writes nothing but
        // still finishes.
        if (activityType != 1 && activityType != 2) {
            if ((activityType == 3 || activityType == 5 || activityType == 6) && activity.viewModel.isBatchDuplicate()) {
                NearExpiryTransactionViewModel viewModel = activity.viewModel;
                InventoryModuleDatabase.getDatabase(viewModel.application).getDao06().finishBatchTransaction(viewModel.application, viewModel.getCurrentItem().getId(), viewModel.locationId);
            }
        } else {
            NearExpiryTransactionViewModel viewModel = activity.viewModel;
            InventoryModuleDatabase.getDatabase(viewModel.application).getDao06().finishTransaction(viewModel.getCurrentItem().getId(), viewModel.locationId);
        }
        activity.viewModel.dirty = false;
        // finish is posted to the main looper, so the activity closes on the UI thread whatever
        // thread runs this task.
        new Handler(Looper.getMainLooper()).post(() -> activity.finish());
    }

    public NearExpiryFinishTask(NearExpiryTransactionActivity activity, int activityType) {
        this.activity = activity;
        this.activityType = activityType;
    }
}
