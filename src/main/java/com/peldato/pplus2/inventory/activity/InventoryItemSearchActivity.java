/*
 * Shows a searchable, vertically scrolling list of inventory items, set up from the launch extras
 * that newIntent packs. onCreate copies the owner, cycle, search mode and preselected ids into the
 * view model's session preferences. It wires the search box to the search pattern and then calls
 * loadItems, which maps the preferences' filtered items through an InventoryItemMapper and
 * observes the result. A back press either rebuilds that list or closes the screen, depending on
 * the first item shown. updateSummaryViews reads two ids from the view model and looks up matching
 * records in the module database to fill a summary panel.
 */
package com.peldato.pplus2.inventory.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.BaseActivity2;
import app.ui.binding.ActivityInventorySearchBinding;
import app.dashboard.adapter.SearchResultAdapter;
import app.inventory.model.InventoryItem;
import app.inventory.ui.BackClickListener;
import app.inventory.ui.ItemSearchAdapterListener;
import app.inventory.ui.ItemSearchCallback;
import app.inventory.ui.ItemSearchListObserver;
import app.inventory.ui.ItemSearchSelectionClickListener;
import app.inventory.dashboard.InventoryItemMapper;
import app.inventory.dashboard.InventoryViewModelBase;
import app.inventory.model2.FreshnessCode;
import app.inventory.model2.NamedCode;

import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.List;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;

public class InventoryItemSearchActivity extends BaseActivity2 implements PopupMenu.OnMenuItemClickListener {

    /**
     * Packs each argument as an extra under its PARAM_ key, so the getters below can read it back
     * with the same key.
     */
    public static Intent newIntent(Context context, long headerId, long ownerId,
                                   Long cycleId, String date,
                                   int searchMode,
                                   long[] selectItem, boolean hasHeaderRuleSelectedOneCategory) {
        return new Intent(context, InventoryItemSearchActivity.class)
                .putExtra(PARAM_HEADER_ID, headerId)
                .putExtra(PARAM_OWNER_ID, ownerId)
                .putExtra(PARAM_CYCLE_ID, cycleId)
                .putExtra(PARAM_DATE, date)
                .putExtra(PARAM_SEARCH_MODE, searchMode)
                .putExtra(PARAM_SELECTED_ITEMS, selectItem)
                .putExtra(PARAM_MULTI_SELECT_ENABLED, hasHeaderRuleSelectedOneCategory);
    }

    /**
     * Serves as the list index in onBackPressed, so only the item at position 0 is inspected.
     */
    public static final int DEFAULT_VALUE = 0;

    private static final String PARAM_HEADER_ID = "PARAM_HEADER_ID";
    private static final String PARAM_OWNER_ID = "PARAM_OWNER_ID";
    private static final String PARAM_CYCLE_ID = "PARAM_CYCLE_ID";
    private static final String PARAM_DATE = "PARAM_DATE";
    private static final String PARAM_SEARCH_MODE = "PARAM_SEARCH_MODE";
    private static final String PARAM_SELECTED_ITEMS = "PARAM_SELECTED_ITEMS";
    private static final String PARAM_MULTI_SELECT_ENABLED = "PARAM_MULTI_SELECT_ENABLED";

    public ActivityInventorySearchBinding binding;
    public SearchResultAdapter adapter;
    public InventoryViewModelBase viewModel;

    /**
     * Falls back to -1 when the extra is missing; the owner id, cycle id and search mode getters
     * use the same fallback.
     */
    public final long getHeaderId() {
        long l = getIntent().getLongExtra(PARAM_HEADER_ID, -1);
        return l;
    }

    public final long getOwnerId() {
        return getIntent().getLongExtra(PARAM_OWNER_ID, -1);
    }

    public final long getCycleId() {
        return getIntent().getLongExtra(PARAM_CYCLE_ID, -1);
    }

    public final String getDate() {
        return getIntent().getStringExtra(PARAM_DATE);
    }

    public final int getSearchMode() {
        return getIntent().getIntExtra(PARAM_SEARCH_MODE, -1);
    }

    /**
     * The observers of the previous mapped LiveData must be removed before it is replaced, or the
     * old mapping would keep delivering lists to this screen alongside the new one. The mapper
     * runs again on every emission of filteredItems, so each search pattern change reaches the
     * adapter through this path.
     */
    public final void loadItems(boolean hasSelectedHeaderCategory, long headerId) {
        InventoryViewModelBase viewModel = this.viewModel;
        if (viewModel.items != null) {
            viewModel.items.removeObservers(this);
        }
        viewModel.items = Transformations.map(viewModel.sessionPreferences.filteredItems, new InventoryItemMapper(hasSelectedHeaderCategory, headerId));
        this.viewModel.items.observe(this, new ItemSearchListObserver(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInventorySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The view model is scoped to this activity, and the preference values below are written
        // again on every onCreate from the same intent extras.
        viewModel = new ViewModelProvider(this).get(InventoryViewModelBase.class);
        viewModel.sessionPreferences.ownerId.setValue(getOwnerId());
        Long cycleId = getCycleId();
        viewModel.sessionPreferences.cycleId.setValue(cycleId);
        viewModel.sessionPreferences.filterMode.setValue(getSearchMode());

        // A launch without preselected ids yields null here; the empty array keeps selectedIds
        // non-null for whatever reads it.
        long[] selectedIds = getIntent().getLongArrayExtra(PARAM_SELECTED_ITEMS);
        if (selectedIds == null) {
            selectedIds = new long[]{};
        }

        viewModel.sessionPreferences.selectedIds.setValue(selectedIds);

        binding.backButton.setOnClickListener(new BackClickListener(this));
        adapter = new SearchResultAdapter(new ItemSearchAdapterListener(this), new ItemSearchCallback(this));
        // Tells the RecyclerView that its own size does not change when the adapter contents
        // change, so list updates skip a full relayout.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(InventoryItemSearchActivity.this, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);

        // The filter button starts hidden, and onBackPressed hides it again when it rebuilds the
        // list; its click listener is attached now so it works once the button is shown.
        binding.filterButton.hide();
        binding.filterButton.setOnClickListener(new ItemSearchSelectionClickListener(this));

        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true consumes the submit, so pressing search does nothing more;
                // filtering is driven entirely by text changes.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke, including clearing the box to an empty string, updates the
                // pattern that the filtered items depend on.
                viewModel.sessionPreferences.setSearchPattern(newText);
                return true;
            }
        });
        // Runs after the preferences are set, with no header category (false, -1), so the first
        // mapped list reflects the launch owner, cycle, mode and selection.
        loadItems(false, -1);
    }

    @Override
    public void onBackPressed() {
        boolean hasAreTheseBrandSelected = false;

        // An empty list skips the check and falls through to the normal back behaviour.
        List<InventoryItem> currentItems = adapter.getCurrentList();
        if (!currentItems.isEmpty()) {
            InventoryItem firstItem = currentItems.get(DEFAULT_VALUE);
            if (firstItem != null && firstItem.checked) {
                hasAreTheseBrandSelected = true;
            }
        }

        boolean hasSelectedBrands = hasAreTheseBrandSelected;

        // A checked first item means a selection is shown: reset the list instead of leaving
        if (hasSelectedBrands) {
            loadItems(false, -1);
            binding.filterButton.hide();
        } else {
            super.onBackPressed();
        }
    }

    public final void updateSummaryViews() {
        // The panel shows if either id is positive. For example, first 7 and last 0 makes it
        // visible, and each row inside then hides on its own when its lookup finds nothing.
        final boolean isVisible = viewModel.getFirstTransactionId() > 0 || viewModel.getLastTransactionId() > 0;
        if (!isVisible) {
            binding.summaryLayout.setVisibility(View.GONE);
        } else {
            binding.summaryLayout.setVisibility(View.VISIBLE);

            // The first id is looked up through brandDao and the last through categoryDao; both
            // queries run on the thread that calls this method.
            final NamedCode namedCode = InventoryModuleDatabase.getDatabase(this).brandDao().getItemById(viewModel.getFirstTransactionId());
            final FreshnessCode freshnessCode = InventoryModuleDatabase.getDatabase(this).categoryDao().findById(viewModel.getLastTransactionId());

            if (namedCode == null) {
                binding.namedCodeView.setVisibility(View.GONE);
            } else {
                binding.namedCodeView.setVisibility(View.VISIBLE);
                binding.namedCodeText.setText(namedCode.getShortName());
            }

            if (freshnessCode == null) {
                binding.freshnessCodeView.setVisibility(View.GONE);
            } else {
                binding.freshnessCodeView.setVisibility(View.VISIBLE);
                binding.freshnessCodeText.setText(freshnessCode.getShortName());
            }
        }
    }

    /**
     * The popup reports clicks to this activity, whose onMenuItemClick returns false for every
     * item.
     */
    public void showFilterPopup(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.setOnMenuItemClickListener(this);
        popup.getMenuInflater().inflate(R.menu.brand_category, popup.getMenu());
        popup.show();
    }

    /**
     * Nothing in this screen opens the filter popup, so no menu item is handled here.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
