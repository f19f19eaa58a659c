/*
 * Lists items for a store with a carried-status filter, brand and category filters, and text
 * search. Every selection is written into viewModel.filter. The result list comes back through
 * viewModel.filter.items, observed in onViewCreated. onCreateOptionsMenu inflates the menus and
 * wires the search view. onPrepareOptionsMenu picks the filter icon and sets item visibility, and
 * onOptionsItemSelected applies status choices or builds the brand and category dialogs. The brand
 * choice is read back through viewModel.getFirstSeenTime and the category choice through
 * getLastSeenTime, and each one narrows the other's dialog list.
 */
package com.peldato.pplus2.inventory.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import AppPreferences.PreferenceStore;
import app.ui.AppUtilsKt;
import app.dashboard.adapter.NotCarriedAdapter;
import app.inventory.compliance.NotCarriedItemClickListener;
import app.inventory.compliance.NotCarriedItemSelectListener;
import app.inventory.compliance.NotCarriedItemsObserver;
import app.inventory.compliance.NotCarriedNavClickListener;
import app.inventory.compliance.SearchQueryListener;
import app.cache.model2.IdNamePair;
import app.cache.model2.NamedRef;
import app.cache.model2.SelectableItem;
import app.db.util.CommonHelpers;

import com.peldato.pplus2.inventory.viewmodel.NotCarriedTransactionViewModel;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.google.android.material.tabs.TabLayout;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

/**
 * Item list with search plus status, brand and category filters. Search and filter values are
 * written to viewModel.filter rather than kept in this fragment.
 */
@AndroidEntryPoint
public class NotCarriedItemsFragment extends Hilt_NotCarriedItemsFragment implements NotCarriedAdapter.NotCarriedListener, NotCarriedAdapter
    .NotCarriedCallback {

    @Inject
    public PreferenceStore preferences;

    public NotCarriedAdapter adapter;
    public SearchView searchView;
    /**
     * Created in onViewCreated; onResume and the menu callbacks dereference it, so they depend on
     * that method having run first.
     */
    public NotCarriedTransactionViewModel viewModel;
    public long userId = 0L;
    /**
     * Holds the search text wrapped in % on both sides, the same value written to
     * viewModel.filter.searchText.
     */
    public String searchQuery = "";
    public Menu menu;
    /**
     * Status codes as set by the menu: 0 show all, 1 carried (the default), 2 not carried, 3
     * owned, 4 competitor. The category dialog queries use this value too.
     */
    public int statusFilter = 1;
    public RecyclerView recyclerView;
    public LinearLayout emptyStateView;

    /**
     * The host activity must be a MainActivity, or the cast throws ClassCastException.
     */
    @Override
    public void onResume() {
        ((MainActivity) getActivity()).setModuleDetailsVisible(true);

        // Each resume resets the search to "%%", so text typed before leaving no longer filters
        // the list.
        searchQuery = "%%";
        viewModel.filter.searchText.setValue("%%");

        super.onResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Both menu resources are inflated into the same menu.
        inflater.inflate(R.menu.menu_not_carried, menu);
        inflater.inflate(R.menu.search, menu);

        this.menu = menu;

        MenuItem miBrand = menu.findItem(R.id.by_brand);
        MenuItem miCategory = menu.findItem(R.id.by_category);

        if (miBrand != null) {
            // The brand item is checked and checkable only while a brand id is set.
            miBrand.setChecked(viewModel.getFirstSeenTime() != 0L);
            miBrand.setCheckable(viewModel.getFirstSeenTime() != 0L);
        }

        if (miCategory != null) {
            miCategory.setChecked(viewModel.getLastSeenTime() != 0L);
            miCategory.setCheckable(viewModel.getLastSeenTime() != 0L);
        }

        SearchManager manager = (SearchManager) requireActivity().getSystemService(Context.SEARCH_SERVICE);
        MenuItem menuItem = menu.findItem(R.id.action_search);

        // The search item's action view must be a SearchView, or the cast throws.
        searchView = (SearchView) menuItem.getActionView();

        if (manager != null) {
            searchView.setSearchableInfo(
                manager.getSearchableInfo(
                    getActivity().getComponentName()
                )
            );
        }

        searchView.setOnSearchClickListener(
            new NotCarriedNavClickListener(this)
        );

        searchView.setOnCloseListener(
            new SearchQueryListener(this, menu)
        );

        searchView.setOnQueryTextListener(
            new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting is consumed without further action, because filtering already
                    // happens on each text change.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {

                    // Example: typing "ab" stores "%ab%" and pushes it to the filter.
                    searchQuery = CommonHelpers.concatThreeStrings(
                        "%",
                        newText,
                        "%"
                    );

                    viewModel.filter.searchText.setValue(searchQuery);

                    // Passing an empty list shows the empty view on every keystroke, whatever the
                    // current results are.
                    updateEmptyState(new ArrayList<>());

                    return true;
                }
            }
        );
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        MenuItem searchItem = menu.findItem(R.id.action_search);
        MenuItem filterItem = menu.findItem(R.id.action_filter);

        if (searchItem != null) {
            searchItem.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW
            );

            // Search is shown only while userId is positive.
            searchItem.setVisible(userId > 0L);
        }

        if (filterItem != null) {

            filterItem.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_NEVER
            );

            // Outline icon when no filter is active: a retry count of 0 and no brand or category
            // id. The filled icon shows for a retry count of 1 or 2 or any set id. Other cases,
            // such as a count of 3 with no ids, leave the icon unchanged.
            if (viewModel.getRetryCount() == 0 &&
                viewModel.getFirstSeenTime() == 0L &&
                viewModel.getLastSeenTime() == 0L) {

                filterItem.setIcon(
                    getResources().getDrawable(
                        R.drawable.ic_filter_outline
                    )
                );

            } else if (
                viewModel.getRetryCount() == 1 ||
                viewModel.getRetryCount() == 2 ||
                viewModel.getFirstSeenTime() != 0L ||
                viewModel.getLastSeenTime() != 0L
            ) {

                filterItem.setIcon(
                    getResources().getDrawable(
                        R.drawable.ic_filter
                    )
                );
            }

            filterItem.setVisible(userId > 0L);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_search) {

            // Forces the search item into the bar, then expands the search view.
            menu.findItem(R.id.action_search)
                .setShowAsAction(
                    MenuItem.SHOW_AS_ACTION_ALWAYS
                );

            searchView.performClick();
            searchView.setIconified(false);

        } else if (id == R.id.show_carried) {
            setStatusFilter(1);

        } else if (id == R.id.show_not_carried) {
            setStatusFilter(2);

        } else if (id == R.id.show_all) {

            // "Show all" clears both the brand and the category before setting status 0.
            viewModel.filter.categoryId.setValue(0L);
            viewModel.filter.brandId.setValue(0L);

            setStatusFilter(0);

        } else if (id == R.id.show_owned_items) {
            setStatusFilter(3);

        } else if (id == R.id.show_competitor_items) {
            setStatusFilter(4);

        } else if (id == R.id.by_brand) {

            // Builds the choices in this order: "All" with id 0, the brands from the database
            // (narrowed to the chosen category when one is set), then "Unknown Brand" with id -1
            // when such items exist.
            ArrayList<IdNamePair> brands = new ArrayList<>();

            CommonHelpers.addItemTypeA(
                0L,
                "All",
                brands
            );

            if (viewModel.getLastSeenTime() <= 0L) {

                brands.addAll(
                    InventoryModuleDatabase.getDatabase(componentContext)
                        .brandDao()
                        .getBrands(userId, 0)
                );

            } else {

                brands.addAll(
                    InventoryModuleDatabase.getDatabase(componentContext)
                        .brandDao()
                        .getBrandsByCategory(viewModel.getLastSeenTime())
                );
            }

            if (InventoryModuleDatabase.getDatabase(componentContext)
                .brandDao()
                .hasUnknownBrand(userId, 0)) {

                CommonHelpers.addItemTypeA(
                    -1L,
                    "Unknown Brand",
                    brands
                );
            }

            String[] items = new String[brands.size()];

            for (int i = 0; i < brands.size(); i++) {
                // Dialog labels are built in list order, so dialog index i is brands.get(i).
                items[i] = brands.get(i).shortName;
            }

            int selectedOption = 0;

            // Preselects the entry whose id matches the current brand and falls back to index 0
            // ("All"). Example: brand id 7 at position 3 preselects 3.
            for (int i = 0; i < brands.size(); i++) {

                if (brands.get(i).id == viewModel.getFirstSeenTime()) {

                    selectedOption = i;
                    break;
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(componentContext);
            String title = getString(R.string.filter_by_brand);
            builder.setTitle(title);
            // The listener receives the same list the labels were built from, so a chosen index
            // lines up with its entry.
            NotCarriedItemSelectListener listener = new NotCarriedItemSelectListener(
                this,
                brands
            );
            builder.setSingleChoiceItems(items, selectedOption, listener);

            AppUtilsKt.showDialogSafely(
                this,
                builder.create()
            );

        } else if (id == R.id.by_category) {

            // Mirrors the brand dialog, but the unfiltered and unknown-category queries also take
            // statusFilter.
            ArrayList<NamedRef> categories = new ArrayList<>();

            CommonHelpers.addItemTypeB(
                0L,
                "All",
                categories
            );

            if (viewModel.getFirstSeenTime() <= 0L) {

                categories.addAll(
                    InventoryModuleDatabase.getDatabase(componentContext)
                        .categoryDao()
                        .getCategories(
                            userId,
                            statusFilter
                        )
                );

            } else {

                categories.addAll(
                    InventoryModuleDatabase.getDatabase(componentContext)
                        .categoryDao()
                        .getCategoriesByBrand(
                            viewModel.getFirstSeenTime()
                        )
                );
            }

            if (InventoryModuleDatabase.getDatabase(componentContext)
                .categoryDao()
                .hasUnknownCategory(
                    userId,
                    statusFilter
                )) {

                CommonHelpers.addItemTypeB(
                    -1L,
                    "Unknown Category",
                    categories
                );
            }

            String[] items = new String[categories.size()];

            for (int i = 0; i < categories.size(); i++) {
                items[i] = categories.get(i).shortName;
            }

            int selectedOption = 0;

            for (int i = 0; i < categories.size(); i++) {

                // Matches against the current category id; index 0 ("All") stays selected when no
                // entry matches.
                if (categories.get(i).id == viewModel.getLastSeenTime()) {

                    selectedOption = i;
                    break;
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(componentContext);
            String title = getString(R.string.filter_by_category);
            builder.setTitle(title);
            NotCarriedItemClickListener listener = new NotCarriedItemClickListener(
                this,
                categories
            );
            builder.setSingleChoiceItems(items, selectedOption, listener);

            AppUtilsKt.showDialogSafely(
                this,
                builder.create()
            );
        }

        return false;
    }

    /**
     * Stores the code in both the field and the filter LiveData, then invalidateOptionsMenu reruns
     * onPrepareOptionsMenu so the filter icon is refreshed.
     */
    public final void setStatusFilter(int status) {

        statusFilter = status;
        viewModel.filter.statusFilter.setValue(status);

        requireActivity().invalidateOptionsMenu();
    }

    public final void updateEmptyState(List<SelectableItem> selectableItems) {

        if (selectableItems.isEmpty()) {
            emptyStateView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyStateView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        return inflater.inflate(
            R.layout.fragment_not_carried_list,
            container,
            false
        );
    }

    @Override
    public void onViewCreated(
        View view,
        Bundle savedInstanceState
    ) {

        setHasOptionsMenu(true);

        preferences.getString(
            "USERNAME",
            ""
        );

        Long.parseLong(
            preferences.getString(
                "USER_ID",
                "-1"
            )
        );

        recyclerView = view.findViewById(
            R.id.recyclerview_not_carried_list
        );

        emptyStateView = view.findViewById(
            R.id.empty_state
        );

        TabLayout tabLayout = view.findViewById(
            R.id.tabLayout
        );

        adapter = new NotCarriedAdapter(
            componentContext,
            preferences,
            this,
            this
        );

        recyclerView.setLayoutManager(
            new LinearLayoutManager(componentContext)
        );

        // A pool limit of 0 for view type 0 means detached holders of that type are not kept for
        // reuse.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(
            0,
            0
        );

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Scoped to this fragment, so its filter state lasts only as long as the fragment does.
        viewModel = new ViewModelProvider(this).get(NotCarriedTransactionViewModel.class);

        // The store id is pushed to the view model, the filter and the adapter only when userId is
        // non-zero.
        if (userId != 0L) {

            viewModel.storeId = userId;
            viewModel.filter.storeId.setValue(userId);

            adapter.userId = userId;
        }

        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed.
        viewModel.filter.items.observe(
            getViewLifecycleOwner(),
            new NotCarriedItemsObserver(this)
        );
    }
}
