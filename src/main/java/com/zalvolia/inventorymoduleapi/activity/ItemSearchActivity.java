/*
 * Shows a searchable list of inventory items, loaded through InventoryViewModel2 from the ITEM_IDS
 * and ownerId intent extras plus the current query text. Intent flags choose how items are
 * fetched: PARAM_INVENTORY posts a deferred load into a new result holder; otherwise
 * searchInventoryItems runs with filter 1, or with PARAM_NEAR_EXPIRY_FILTER when PARAM_NEAR_EXPIRY
 * is set. ItemPresenter reports taps and selections back here. A plain tap returns the item's id
 * as ITEM_ID with RESULT_OK and closes the screen, which is how the caller receives its pick. The
 * filter button offers the view model's tags in a dialog headed by an All entry.
 */
package com.zalvolia.inventorymoduleapi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.viewholder.ItemPresenter;
import app.inventory.core.listener.FabClickListener;
import app.inventory.core.listener.FilterClickListener;
import app.inventory.core.listener.FilterOkListener;
import app.inventory.core.listener.ItemsObserver;
import app.inventory.model2.Item;
import app.inventory.model2.NamedSequence;
import app.inventory.core.ui.callback.ItemClickListener;
import app.inventory.core.ui.callback.ItemSelectionListener;
import app.ui.util.UiUtils;
import app.inventory.osa.model.InventoryViewModel2;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import r1.b.c.h;
import r1.b.c.i;
import r1.v.g0;
import r1.v.h0;
import r1.v.t0;

@Deprecated
public class ItemSearchActivity extends i
        implements ItemSelectionListener, ItemClickListener, View.OnClickListener, SearchView.l {

    public RecyclerView recyclerView;
    public ItemPresenter itemPresenter;
    public NamedSequence selectedFilter;
    public FloatingActionButton addButton;
    public h0<List<Item>> itemsObserver;
    public SearchView searchView;
    public AppCompatImageButton backButton, filterButton;
    public LinearLayout emptyState;
    public List<Item> items;
    public InventoryViewModel2 viewModel;
    public long ownerId;

    /**
     * Reads itemPresenter.items, not visibleItems: an empty list hides the recycler and shows the
     * empty-state layout, and any other size does the reverse.
     */
    public final void updateEmptyState() {
        if (itemPresenter.items.size() < 1) {
            recyclerView.setVisibility(View.GONE);
            emptyState.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyState.setVisibility(View.GONE);
        }
    }

    public void loadItems(String query) {
        // PARAM_INVENTORY is checked before PARAM_NEAR_EXPIRY, so it wins when both are set.
        // Near-expiry mode uses filter 0 when no PARAM_NEAR_EXPIRY_FILTER extra was sent.
        if (getIntent().getBooleanExtra("PARAM_INVENTORY", false)) {
            // viewModel and ownerId are copied into locals so the posted lambda uses their values
            // as of this call.
            InventoryViewModel2 model = viewModel;
            List<String> itemIds = getIntent().getStringArrayListExtra("ITEM_IDS");
            long owner = ownerId;
            // The inventory items are delivered later through this live data
            g0<List<Item>> result = new g0<>();
            // A Handler created without arguments posts to the calling thread's looper. The load
            // therefore runs only after loadItems returns, once the next line has already run with
            // result and itemsObserver.
            new Handler().post(() -> model.loadInventoryItems(itemIds, owner, query, result));
            result.f(this, itemsObserver);
        } else if (!getIntent().getBooleanExtra("PARAM_NEAR_EXPIRY", false)) {
            viewModel.searchInventoryItems(getIntent().getStringArrayListExtra("ITEM_IDS"), ownerId, query, 1).f(this, itemsObserver);
        } else {
            viewModel.searchInventoryItems(getIntent().getStringArrayListExtra("ITEM_IDS"), ownerId, query, getIntent().getIntExtra("PARAM_NEAR_EXPIRY_FILTER", 0)).f(this, itemsObserver);
        }
    }

    public void onItemSelected(View view, int position) {
        // In near-expiry mode the selection gesture is ignored entirely. Otherwise
        // invalidateOptionsMenu makes the menu rebuild after the selection changes.
        if (!getIntent().getBooleanExtra("PARAM_NEAR_EXPIRY", false)) {
            addButton.p();
            itemPresenter.toggleSelection(position);
            invalidateOptionsMenu();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // In selection mode a tap only toggles the row; outside it, the tap ends the search by
        // returning an id.
        if (itemPresenter.isSelectionMode()) {
            itemPresenter.toggleSelection(position);
        } else {
            Intent data = new Intent();
            // position indexes visibleItems, so the id returned belongs to the row shown at that
            // position.
            data.putExtra("ITEM_ID", itemPresenter.visibleItems.get(position).getId());
            setResult(RESULT_OK, data);
            finish();
        }
        if (itemPresenter.isSelectionMode()) {
            addButton.p();
        } else {
            addButton.i();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;

            case R.id.btn_filter:

                h.a builder = new h.a(this);
                builder.l(R.string.filter_by_tag);

                ArrayList<NamedSequence> filters = new ArrayList<>();
                // The All entry is placed ahead of the view model's tags; with tags A and B the
                // dialog lists All, A, B.
                filters.add(new NamedSequence(0L, "All", 1));
                filters.addAll(viewModel.getTags());

                if (filters.size() <= 0) {
                    Toast.makeText(this, getString(R.string.no_oos_found), Toast.LENGTH_SHORT).show();
                } else {
                    ArrayList<String> names = new ArrayList<>();
                    for (NamedSequence filter : filters) {
                        names.add(filter.getName());
                    }
                    String[] namesArray = names.toArray(new String[filters.size()]);
                    // selectedFilter starts at All, index 0 of the same list whose names are
                    // shown.
                    selectedFilter = filters.get(0);
                    builder.k(namesArray, 0, new FilterClickListener(ItemSearchActivity.this, filters));
                    builder.i(getString(android.R.string.ok), new FilterOkListener(ItemSearchActivity.this));
                    UiUtils.showDialogSafely(this, builder.a());
                }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_search);
        emptyState = findViewById(R.id.empty_state);
        recyclerView = findViewById(R.id.recyclerview_transaction_detail_list);
        addButton = findViewById(R.id.fab_add_transaction);
        addButton.i();
        addButton.bringToFront();
        addButton.setOnClickListener(new FabClickListener(this));
        backButton = findViewById(R.id.btn_back);
        filterButton = findViewById(R.id.btn_filter);
        getIntent().getLongExtra("ownerId", 0);
        // A missing ownerId extra leaves the owner as 0.
        ownerId = getIntent().getLongExtra("ownerId", 0);
        backButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        searchView = findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(this);
        viewModel = new t0(this).a(InventoryViewModel2.class);
        itemPresenter = new ItemPresenter(this);
        // The presenter and itemsObserver must exist before loadItems, which passes itemsObserver
        // with every result.
        itemsObserver = new ItemsObserver(this);
        // The first load uses whatever query the search view holds at creation.
        loadItems(searchView.getQuery().toString());
        itemPresenter.itemSelectionListener = this;
        itemPresenter.itemClickListener = this;
        UiUtils.setupRecyclerView(recyclerView, true, addButton);
        updateEmptyState();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        loadItems(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        loadItems(query);
        return true;
    }
}
