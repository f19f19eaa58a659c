/*
 * Shows the stored transaction details of one inventory item for one owner. onCreate reads both
 * ids from the launching intent, looks up the item name for the toolbar subtitle, and then loads
 * the item's detail rows from the inventory database. An empty result reveals the empty-state
 * panel; otherwise the rows go into a SkuSummaryAdapter shown in the RecyclerView. The toolbar's
 * close icon acts as the up button and leaves the screen.
 */
package com.peldato.pplus2.inventory.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.model2.ItemDetails;
import app.ui.util.UiUtils;
import app.dashboard.adapter.SkuSummaryAdapter;

import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.List;
import java.util.Objects;

/**
 * This activity is used to show summary of a selected item.
 */
public class SkuSummaryActivity extends AppCompatActivity {

    /**
     * Filled in onCreate from the ITEM_ID and OWNER_ID extras; Bundle.getLong yields 0 when a key
     * is absent, so a missing id becomes 0 rather than an error.
     */
    public long itemId = 0;
    public long ownerId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_summary);
        // requireNonNull throws if the activity was started with no extras bundle at all, so
        // callers must always attach one.
        itemId = Objects.requireNonNull(getIntent().getExtras()).getLong("ITEM_ID");
        ownerId = Objects.requireNonNull(getIntent().getExtras()).getLong("OWNER_ID");
        String itemName = InventoryModuleDatabase.getInstance(this).inventoryItemDao().findItemName(itemId);
        Toolbar myChildToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myChildToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setSubtitle(itemName);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_close_white);
        }
        // Show list of details on recycler view
        SkuSummaryAdapter adapter = new SkuSummaryAdapter(this);
        // Both the list and the empty-state panel keep their layout visibility until one branch
        // below makes its own view visible.
        List<ItemDetails> objList = InventoryModuleDatabase.getInstance(this).inventoryDao()
                .getItemDetails(itemId, ownerId);
        if (objList.size() == 0) {
            LinearLayout ll = findViewById(R.id.llEmptyState);
            ll.setVisibility(View.VISIBLE);
        } else {
            adapter.items = objList;
            adapter.notifyDataSetChanged();
            RecyclerView recyclerview = findViewById(R.id.recyclerview_transaction_detail_list);
            recyclerview.setVisibility(View.VISIBLE);
            UiUtils.setupRecyclerView(recyclerview, true, null);
            recyclerview.setAdapter(adapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local itemId shadows the field and holds the menu item id, not the inventory item
        // id.
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        // Returning true marks every menu selection as handled here, whether or not it was the
        // home button.
        return true;
    }
}
