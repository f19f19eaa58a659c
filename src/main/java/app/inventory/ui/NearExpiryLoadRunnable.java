/*
 * Prepares the near-expiry transaction screen with database calls, then hands the results to the
 * UI. It reads the new-transaction flag from the intent and may re-add headers for the current
 * transaction. It then prunes empty rows, makes sure a header record exists for a status-3 item,
 * reloads items and gathers the title, input flags, settings and decimal places. Everything the UI
 * needs is captured in one NearExpiryUpdateRunnable posted to the main looper, so view changes
 * happen there.
 */
package app.inventory.ui;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import app.inventory.InventoryUtils;
import app.db.util.CommonHelpers;
import app.inventory.model2.Campaign;
import app.inventory.model2.CycleCountHeader;

import com.peldato.pplus2.inventory.activity.NearExpiryTransactionActivity;
import com.peldato.pplus2.inventory.viewmodel.NearExpiryTransactionViewModel;

import java.util.Arrays;
import java.util.List;

public final class NearExpiryLoadRunnable implements Runnable {
    public final NearExpiryStartRunnable holder;

    public NearExpiryLoadRunnable(final NearExpiryStartRunnable holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        final NearExpiryStartRunnable holder = this.holder;

        final NearExpiryTransactionActivity activity = holder.activity;

        // Defaults to false when the intent has no such extra; the value is passed later to
        // addHeaders as its hasChanges argument.
        activity.viewModel.hasChanges = activity.getIntent().getBooleanExtra("paramNewTransaction", false);

        // Both flags are read once here and forwarded to the UI step, so they reflect the state at
        // load time.
        final boolean isEditable = activity.viewModel.canEditCurrentItem();
        final boolean syncInProgress = activity.viewModel.isSyncPending();

        final NearExpiryTransactionViewModel viewModel2 = activity.viewModel;

        // True only when addHeaders succeeded under the ADD_MISSING_ITEMS setting and the
        // transaction status is not 1; it makes the UI show the new-items dialog.
        boolean addedMissing = false;
        if (isEditable) {
            final CycleCountHeader currentTransaction = viewModel2.database.getCycleHeaderDao().findById(viewModel2.transactionId);
            if (currentTransaction != null) {
                // The owner is set to the view model's location before the header is handed to
                // addHeaders.
                currentTransaction.setOwnerId(viewModel2.locationId);
                // A value above 0 takes the add-missing path. At 0, the default passed here,
                // headers are re-added only for a status-1 transaction and the result is not used.
                final int missing = viewModel2.database.getSettingsDao().getInt("ADD_MISSING_ITEMS", 0);
                if (missing > 0) {
                    final List<CycleCountHeader> newHeaders = Arrays.asList(new CycleCountHeader[]{currentTransaction});
                    final boolean hasChanges = viewModel2.hasChanges;
                    final Application application = viewModel2.application;
                    // The && short-circuits: addHeaders runs first and must return true, and only
                    // then is the status checked before the view model is marked dirty and saved.
                    if (viewModel2.database.getInventoryDao().addHeaders(application, newHeaders, true, hasChanges, InventoryUtils.isNotCarriedActive(application)) && currentTransaction.getStatus() != 1) {
                        viewModel2.dirty = true;
                        viewModel2.saveItemChanges();
                        addedMissing = true;
                    }
                } else {
                    if (currentTransaction.getStatus() == 1) {
                        final List<CycleCountHeader> newHeaders = Arrays.asList(new CycleCountHeader[]{currentTransaction});
                        final boolean hasChanges = viewModel2.hasChanges;
                        final Application application = viewModel2.application;
                        viewModel2.database.getInventoryDao().addHeaders(application, newHeaders, true, hasChanges, InventoryUtils.isNotCarriedActive(application));
                    }
                }
            }
        }

        // Runs on every path, including when the transaction was not editable or was not found.
        viewModel2.database.getInventoryDao().removeEmptyRows(viewModel2.transactionId);

        final CycleCountHeader transaction = viewModel2.getCurrentItem();
        // Example: a current item with status 3 whose cycle and owner have no header row gets one
        // inserted; a null item or any other status skips this.
        if (transaction != null && transaction.getStatus() == 3) {
            final Long cycleId = transaction.getCycleId();
            final long ownerId = transaction.getOwnerId();
            if (!viewModel2.database.getCycleHeaderDao().exists(cycleId, ownerId)) {
                viewModel2.database.getCycleHeaderDao().insertForOwner(
                    viewModel2.application, transaction.getCycleId(),
                    transaction.getOwnerId()
                );
            }
        }

        viewModel2.reloadItems();
        // The action bar title is the end location looked up for this transaction.
        final String title = viewModel2.database.getCycleHeaderDao().getEndLocation(viewModel2.transactionId);
        final boolean visible = viewModel2.shouldSetQuantityToZero();
        // Each flag is enabled by any setting value above 0; the 0 passed as default leaves it
        // off.
        final boolean allowNegative = CommonHelpers.getIntFromDatabase(viewModel2.application, "NEAR_EXPIRY_ALLOW_NEGATIVE_INPUT", 0) > 0;
        final boolean allowDecimal = CommonHelpers.getIntFromDatabase(viewModel2.application, "NEAR_EXPIRY_ALLOW_DECIMAL", 0) > 0;

        final Campaign settings = viewModel2.getItemLocation();

        final int itemCount = viewModel2.getDecimalPlaces();

        // The editable flag is passed on as the adapter's newTransaction argument.
        final boolean newTransaction = isEditable;

        // The arguments follow the NearExpiryUpdateRunnable constructor order; swapping two
        // booleans would compile but mix up the flags.
        new Handler(Looper.getMainLooper()).post(new NearExpiryUpdateRunnable(holder, title, visible, allowNegative, allowDecimal, newTransaction, settings, itemCount, addedMissing, syncInProgress));
    }
}
