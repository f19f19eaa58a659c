/*
 * Builds the PSM screen once loading is done. It sets up the toolbar and title, creates the list
 * adapter and RecyclerView, and wires the buttons. It registers the view model observers with the
 * activity as lifecycle owner and shows at most one notice dialog. PsmLoadTask supplies the title
 * and flags and runs this task on the UI thread.
 */
package app.inventory.ui;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;
import com.peldato.pplus2.migrated.R;

import app.ui.AppUtilsKt;
import app.dashboard.adapter.PsmAdapter;

public final class PsmViewRefreshTask implements Runnable {
    public final InventoryPsmActivity activity;
    public final String title;
    /**
     * True when the load found a pending item; it gates the adapter and both stock buttons.
     */
    public final boolean enabled;
    public final boolean syncRequired;
    public final boolean confirmEncoding;
    public final boolean newItemsAdded;

    @Override
    public final void run() {
        // The toolbar must be installed as the action bar before getSupportActionBar() can
        // configure it.
        activity.setSupportActionBar(activity.binding.toolbar);
        // The title text is set only when getSupportActionBar() returns non-null.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setSubtitle("");
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white);
            activity.binding.tvTitle.setText(title);
        }
        // The adapter takes the freshness setting from the view model and the enabled flag from
        // the load.
        activity.helper = new PsmAdapter(activity, new StockItemChangeHandler(activity), new FreshnessTransactionLauncher(activity),
                new PsmCallback(activity), activity.viewModel.isFreshnessEnabled(), enabled);
        // 1 is LinearLayoutManager.VERTICAL, and false keeps the normal item order.
        activity.binding.recyclerPsm.setLayoutManager(new LinearLayoutManager(activity, 1, false));
        activity.binding.recyclerPsm.setHasFixedSize(true);
        activity.binding.recyclerPsm.setAdapter(activity.helper);
        // A null item animator turns off change animations for the list.
        activity.binding.recyclerPsm.setItemAnimator(null);
        activity.binding.recyclerPsm.addOnScrollListener(new ScrollIdleListener(activity));
        activity.binding.tvWithStock.setOnClickListener(new PsmSaveClickListener(activity));
        activity.binding.tvOutOfStock.setOnClickListener(new OutOfStockReasonClickListener(activity));
        activity.binding.tvItemName.setOnClickListener(new PsmLoadClickListener(activity));
        activity.binding.bPrevious.setOnClickListener(new PsmShowPanelClickListener(activity));
        activity.binding.bNext.setOnClickListener(new PsmDelayedShowListener(activity));
        // Each observer is bound to the activity's lifecycle, so it gets updates only while the
        // activity is started and is removed when the activity is destroyed.
        activity.viewModel.selectionManager.filterText.observe(activity, new PsmStatusObserver(activity));
        activity.viewModel.selectionManager.mergedItems.observe(activity, new PsmListObserver(activity));
        activity.viewModel.titleLiveData.observe(activity, new PsmErrorObserver(activity));
        activity.viewModel.errorLiveData.observe(activity, new PsmRefErrorCallback(activity));
        activity.viewModel.finishedLiveData.observe(activity, new SyncFinishObserver(activity));
        activity.viewModel.loadingLiveData.observe(activity, new LockedTransactionObserver(activity));
        // Both stock buttons stay disabled when no pending item was found.
        activity.binding.tvWithStock.setEnabled(enabled);
        activity.binding.tvOutOfStock.setEnabled(enabled);
        activity.menuEnabled = true;
        // The notices are exclusive and ranked: the ongoing sync notice comes before the freshness
        // confirmation, which comes before the new items notice. For example, with syncRequired
        // and newItemsAdded both true, only the sync notice is shown.
        if (syncRequired) {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setCancelable(false);
            alert.setMessage(R.string.on_going_sync_message);
            alert.setPositiveButton(R.string.ok, PsmSyncNoticeDismissListener.INSTANCE);
            AppUtilsKt.showDialogSafely(activity, alert.create());
        } else if (confirmEncoding) {
            activity.showFreshnessConfirmation(activity.getString(R.string.encoding_freshness_data_confirmation_message));
        } else if (newItemsAdded) {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setCancelable(false);
            alert.setMessage(R.string.new_items_added);
            alert.setPositiveButton(R.string.ok, PsmNewItemsDismissListener.INSTANCE);
            AppUtilsKt.showDialogSafely(activity, alert.create());
        }
    }

    public PsmViewRefreshTask(InventoryPsmActivity activity, String title, boolean enabled, boolean syncRequired,
                              boolean confirmEncoding, boolean newItemsAdded) {
        this.activity = activity;
        this.title = title;
        this.enabled = enabled;
        this.syncRequired = syncRequired;
        this.confirmEncoding = confirmEncoding;
        this.newItemsAdded = newItemsAdded;
    }
}
