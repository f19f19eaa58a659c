/*
 * Builds an inventory movement report from two RecyclerViews, an item list and a detail grid with
 * one column per inventory type, that scroll together. onViewCreated loads the types and their
 * display flags, chooses the campaign for cycleId, calls setupRecyclerViews and then builds the
 * column header row. setupRecyclerViews loads the owner's items into headerAdapter and calls
 * loadDetails, which shows a loading scrim and runs ReportDataLoader through AsyncTask's executor.
 * The search menu narrows the items by name or code and reloads both lists.
 */
package com.peldato.pplus2.inventory.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.inventory.InventoryUtils;
import app.inventory.model2.Campaign;
import app.inventory.model2.InventoryType;
import app.cache.model2.ItemLocation;
import app.cache.model2.LabelHolder;
import app.ui.util.UiUtils;
import app.ui.AppUtilsKt;
import app.main.core.base.BaseFragment;
import app.dashboard.adapter.HeaderAdapter;
import app.dashboard.adapter.MovementAdapter;
import app.inventory.compliance.DatePickClickListener;
import app.inventory.compliance.ReportDataLoader;
import app.inventory.compliance.SkuSelectCallback;

import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InventoryReportsFragment extends BaseFragment {
    public static final int INITIAL_INDEX = 0;

    public TextView dateText;
    public LinearLayout itemContainer;
    public LinearLayout loadingScrim;
    public List<RecyclerView> recyclerViews;
    public HeaderAdapter headerAdapter;
    public MovementAdapter detailAdapter;
    public List<InventoryType> columnItems;
    public List<Campaign> cycles;
    public List<LabelHolder> rows;
    public Campaign currentCycle;
    public List<ItemLocation> transactions;
    /**
     * Shared by both ScrollSyncListener instances: forwarding a scroll makes the other list fire
     * onScrolled too, and this flag stops that echo from being forwarded back.
     */
    public boolean syncingScroll = false;
    /**
     * Inventory id used by every campaign lookup in onViewCreated.
     */
    public long cycleId = 1;

    /**
     * Two decimals in the device locale, so 3.456 gives "3.46", or "3,46" where a comma is the
     * decimal separator.
     */
    public final String formatDecimal(double dubs) {
        return String.format(Locale.getDefault(), "%.2f", dubs);
    }

    public final long getOwnerId() {
        // requireArguments throws if the fragment was given no arguments; a missing key reads as
        // 0.
        return requireArguments().getLong("PARAM_OWNER_ID");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inventory_report, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);

        // Filter the item list as the query changes
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // reset to the full list
                headerAdapter.submitList(transactions);
                // The lists are first reset to the items loaded by setupRecyclerViews, which
                // starts a detail load before filtering begins.
                loadDetails(transactions, currentCycle);
                headerAdapter.notifyDataSetChanged();
                // Items are read again from the database on every query change instead of being
                // filtered from transactions.
                List<ItemLocation> transactionLabels = InventoryModuleDatabase.getInstance(getContext()).inventoryItemDao().findProductItems(
                        getOwnerId());
                List<ItemLocation> filteredList = new ArrayList<ItemLocation>();

                // A blank or whitespace-only query keeps every item.
                if (s.trim().length() == 0) {
                    filteredList.addAll(transactionLabels);
                } else {
                    for (ItemLocation _tx : transactionLabels) {
                        // Matching text is the name plus the code in parentheses when there is
                        // one; e.g. name Milk, code M01 gives "Milk (M01)", and query " m01 "
                        // matches because the query is trimmed and both sides are lower-cased.
                        String txTitle = _tx.code == null ? _tx.name :
                                _tx.name + " (" + _tx.code + ")";
                        if (txTitle.toLowerCase().contains(s.toLowerCase().trim())) {
                            filteredList.add(_tx);
                        }
                    }
                }

                headerAdapter.submitList(filteredList);
                loadDetails(filteredList, currentCycle);
                headerAdapter.notifyDataSetChanged();
                return true;
            }

        });

    }

    public final void setupRecyclerViews() {
        headerAdapter = new HeaderAdapter(new SkuSelectCallback(
                InventoryReportsFragment.this));
        rows = new ArrayList<>();
        // Needs columnItems already loaded, which is why onViewCreated fills it before calling
        // this method.
        detailAdapter = new MovementAdapter(getContext(), columnItems);
        transactions = InventoryModuleDatabase.getInstance(getContext()).inventoryItemDao()
                .findProductItems(getOwnerId());

        headerAdapter.submitList(transactions);
        loadDetails(transactions, currentCycle);
        // Index 0 is the header list and index 1 the detail list, in the order onViewCreated added
        // them.
        recyclerViews.get(0).setAdapter(headerAdapter);
        recyclerViews.get(1).setAdapter(detailAdapter);
        recyclerViews.get(0).getAdapter().notifyDataSetChanged();
        recyclerViews.get(1).getAdapter().notifyDataSetChanged();
    }

    // Sync scrolling by setting an onScrollListener to each list.
    private class ScrollSyncListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (!syncingScroll) {
                syncingScroll = true;
                for (RecyclerView list : recyclerViews) {
                    if (!list.equals(recyclerView)) {
                        // Moving the other lists by the same dx and dy keeps their rows aligned
                        // with the list the user scrolled.
                        list.scrollBy(dx, dy);
                    }
                }
                syncingScroll = false;
            }
        }
    }

    public final void loadDetails(List<ItemLocation> items, Campaign cycle) {
        // The scrim is shown before the background work starts; ReportDataLoader receives this
        // fragment together with the items and the cycle.
        loadingScrim.setVisibility(View.VISIBLE);
        AsyncTask.execute(new ReportDataLoader(this, items, cycle));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Display flags are set on each type here so the header row built below adds only columns
        // shown on the report.
        columnItems = InventoryModuleDatabase.getInstance(getContext()).inventoryTypeDao().getAllItems();
        for (InventoryType type : columnItems) {
            type.setDisplay(InventoryUtils.isDisplayInventoryTypeOnReport(getContext(), type.getId()));
        }
        getActivity().setTitle("Inventory Movement Report");

        dateText = view.findViewById(R.id.text_date);
        dateText.setOnClickListener(new DatePickClickListener(this));

        loadingScrim = view.findViewById(R.id.llLoadingScrim);

        // Setup the list data and adapters.
        recyclerViews = new ArrayList<>();
        recyclerViews.add((RecyclerView) view.findViewById(R.id.recyclerview_transaction_header_list));
        recyclerViews.add((RecyclerView) view.findViewById(R.id.recyclerview_transaction_detail_list));

        itemContainer = view.findViewById(R.id.item_container);

        // Set Scrolling to synchronize between lists.
        recyclerViews.get(0).addOnScrollListener(new ScrollSyncListener());
        recyclerViews.get(1).addOnScrollListener(new ScrollSyncListener());
        UiUtils.setupRecyclerView(recyclerViews.get(0), true, null);
        UiUtils.setupRecyclerView(recyclerViews.get(1), true, null);
        cycles = InventoryModuleDatabase.getInstance(getContext()).campaignDao().getByInventoryId(cycleId);
        String today = InventoryUtils.currentDateFormatted("yyyy-MM-dd");
        // The campaign is chosen in order: one whose code is today's date for cycleId, then the
        // campaign with id cycleId, then a locally built "No Cycle" campaign, so currentCycle and
        // dateText never get null.
        Campaign cycle = InventoryModuleDatabase.getInstance(getContext()).campaignDao()
                .findByCodeAndId(today, cycleId);
        if (cycle == null) {
            cycle = InventoryModuleDatabase.getInstance(getContext()).campaignDao().findById(cycleId);
        }
        if (cycle == null) {
            cycle = new Campaign("1970-01-01", "1970-01-01", 1);
            cycle.setDescription("No Cycle");
        }
        currentCycle = cycle;
        dateText.setText(cycle.getDescription());
        setupRecyclerViews();

        // The header row is cleared and rebuilt, one cell per displayed inventory type, in the
        // order of columnItems.
        itemContainer.removeAllViews();
        for (InventoryType type : columnItems) {
            TextView txt = new TextView(getContext());
            txt.setTextAppearance(getContext(), R.style.AppTheme_ReportHeader);
            txt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            txt.setText(type.getCode());
            // Each cell is as wide as its code measured in this TextView's style, with 2-pixel
            // side margins.
            int itemWidth = (int) AppUtilsKt.measureTextWidth(type.getCode(), txt);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(2, 0, 2, 0);
            txt.setLayoutParams(params);
            // A TextView is built for every type but attached only when its display flag is set.
            if (type.isDisplay()) {
                itemContainer.addView(txt);
            }
        }

    }

}
