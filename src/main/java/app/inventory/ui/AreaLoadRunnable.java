/*
 * Sets up the inventory area list screen on the given activity: hides progress, installs the
 * toolbar with an up button, chooses titles, attaches the area adapter to the recycler view and
 * sets the empty-state text and image. It then calls requestLock and observes the transaction rows
 * for the activity's date, cycle and owner through AreaTransactionIntentMapper into
 * AreaListObserver. Last it starts location updates and runs AreaListCheckTask on its own
 * background thread.
 */
package app.inventory.ui;

import androidx.lifecycle.Transformations;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;
import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.entity.InventoryTabEntity;

import app.cloud.LocationProvider;
import app.dashboard.adapter.InventoryAreaAdapter;
import app.inventory.model2.TransactionHeader;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AreaLoadRunnable implements Runnable {
    public final InventoryAreaListActivity activity;

    public AreaLoadRunnable(InventoryAreaListActivity inventoryAreaListActivity) {
        this.activity = inventoryAreaListActivity;
    }

    @Override
    public final void run() {
        InventoryTabEntity tabEntity;
        InventoryAreaListActivity inventoryAreaListActivity = this.activity;
        inventoryAreaListActivity.setProgressVisible(false);
        // The toolbar is installed first so the getSupportActionBar calls below act on it.
        inventoryAreaListActivity.setSupportActionBar(inventoryAreaListActivity.binding.toolbar);
        if (inventoryAreaListActivity.getSupportActionBar() != null) {
            inventoryAreaListActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The first header for this user, cycle and owner is used; an empty list leaves header
        // null so the fallback title is used.
        List<?> headers = inventoryAreaListActivity.inventoryDb.getTransactionHeaderDao().searchItems(inventoryAreaListActivity.getDate(), inventoryAreaListActivity.getCycleId(), inventoryAreaListActivity.getOwnerId());
        TransactionHeader header = headers.isEmpty() ? null : ((TransactionHeader) headers.get(0));
        // tabEntity is assigned inside the condition, so findById runs only when a header exists;
        // a tab id that finds no tab also falls back.
        if (header != null && (tabEntity = inventoryAreaListActivity.inventoryDb.inventoryTabDao().findById(header.getInventoryTabId())) != null) {
            inventoryAreaListActivity.setTitle(tabEntity.getName());
        } else {
            // Fall back to the configured label, defaulting to the inventory string.
            String defaultTitle = inventoryAreaListActivity.getString(R.string.inventory);
            inventoryAreaListActivity.setTitle(inventoryAreaListActivity.db.userMatrixDao().getValueByKey("device_inventory_areas", defaultTitle));
        }
        // Runs after the setTitle calls, so the action bar title ends up as the owner's name for
        // the activity's owner id.
        inventoryAreaListActivity.getSupportActionBar().setTitle(InventoryModuleDatabase.getDatabase(inventoryAreaListActivity).ownerDao().getNameById(inventoryAreaListActivity.getOwnerId()));
        inventoryAreaListActivity.dialogHelper = new InventoryAreaAdapter(inventoryAreaListActivity, inventoryAreaListActivity.freshnessAvailable, new AreaListCallback(inventoryAreaListActivity));
        inventoryAreaListActivity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(inventoryAreaListActivity, 1, false));
        inventoryAreaListActivity.binding.recyclerView.setHasFixedSize(true);
        inventoryAreaListActivity.binding.recyclerView.setAdapter(inventoryAreaListActivity.dialogHelper);
        inventoryAreaListActivity.binding.tvTitle.setText(R.string.selected_store_has_no_inventory_types);
        inventoryAreaListActivity.binding.avatarImage.setImageResource(R.drawable.ic_assignment_turned_in_grey);
        // The user name is read once here, so the mapper keeps this value even if the stored name
        // later changes.
        String string = inventoryAreaListActivity.transactionSaver.getString("USERNAME", "");
        inventoryAreaListActivity.requestLock();
        // map applies the mapper to each emitted row list; with the activity as lifecycle owner,
        // results arrive only while it is started and stop on destroy.
        Transformations.map(InventoryModuleDatabase.getDatabase(inventoryAreaListActivity).transactionDao().observeItemRows(inventoryAreaListActivity.getDate(), inventoryAreaListActivity.getCycleId(), inventoryAreaListActivity.getOwnerId()), new AreaTransactionIntentMapper(inventoryAreaListActivity, string)).observe(inventoryAreaListActivity, new AreaListObserver(inventoryAreaListActivity));
        LocationProvider.startLocationUpdates(inventoryAreaListActivity);
        // shutdown lets the one queued task finish and then frees the thread; the executor accepts
        // nothing more.
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        newSingleThreadExecutor.execute(new AreaListCheckTask(inventoryAreaListActivity));
        newSingleThreadExecutor.shutdown();
    }
}
