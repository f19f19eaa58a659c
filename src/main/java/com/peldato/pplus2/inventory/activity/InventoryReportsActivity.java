/*
 * Shows an inventory report for one store as two side-by-side lists, a header list and a detail
 * list, filled page by page from the local inventory database. onCreate loads the item types and
 * groups each tab's transactions by tab. It then selects the first tab that has transactions and
 * that tab's first transaction, and calls setupAdapters, which resets the paging state and calls
 * loadTransactions. loadTransactions queries one page and hands it to a ReportsLoadRunnable on the
 * background executor. The two lists mirror each other's scrolling through ScrollSyncListener,
 * search text is debounced through searchHandler, and the activity passes itself to each helper
 * listener and runnable.
 */
package com.peldato.pplus2.inventory.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import androidx.appcompat.app.AlertDialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.inventory.ui.ReportsSearchRunnable;
import app.inventory.ui.SkuClickCallback;
import app.inventory.ui.ConstantTouchListener;
import app.inventory.ui.ReportsPeriodClickListener;
import app.inventory.ui.ReportsSwipeRefreshListener;
import app.inventory.ui.TouchBlockListener;
import app.inventory.ui.ReportsLoadRunnable;
import app.inventory.ui.ReportsBackClickListener;
import app.inventory.ui.ReportsTabRefreshTask;
import app.inventory.ui.ReportsTabPickerClickListener;
import app.dashboard.adapter.HeaderAdapter;
import app.dashboard.adapter.MovementAdapter;
import app.ui.AppUtilsKt;
import app.inventory.dao.InventoryTabDao;
import app.inventory.dao.SurveyBaseDao;
import app.inventory.model2.Campaign;
import app.inventory.model2.InventoryType;
import app.cache.model2.ItemLocation;
import app.cache.model2.LabelHolder;
import app.ui.util.UiUtils;
import app.inventory.InventoryUtils;
import app.common.core.listener.recycler.ItemSelectionListener;

import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.view.swiperefresh.SwipeRefreshLayoutBottom;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.entity.InventoryTabEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;


public class InventoryReportsActivity extends AppCompatActivity implements ItemSelectionListener {

    /**
     * Passed as the fixed flag argument of every page query in loadTransactions.
     */
    public static final int DEFAULT_FLAG = 0;
    public TextView swipeIndicator;
    public Button dateButton, tabButton;
    public Campaign selectedTransaction;
    public InventoryTabEntity selectedTab;
    public LinearLayout loadingScrim;
    public List<RecyclerView> recyclerViews;
    public HeaderAdapter headerAdapter;
    public MovementAdapter detailAdapter;
    /**
     * Reentry guard for ScrollSyncListener, because scrollBy on the other list fires that list's
     * onScrolled, which would otherwise scroll the first list back.
     */
    public boolean isSyncingScroll = false;
    public SwipeRefreshLayoutBottom swipeRefreshLayout;
    /**
     * Set by setLoading and startSearch; startSearch does nothing while it is true.
     */
    public boolean isLoading = false;
    public List<ItemLocation> loadedItems;
    public List<InventoryType> headerItems;
    public LinearLayout itemContainer;
    /**
     * Insertion order keeps the tab order returned by the DAO, so the first entry is the first tab
     * that has transactions; tabs with no transactions are never stored.
     */
    public LinkedHashMap<InventoryTabEntity, List<Campaign>> tabTransactions;
    public List<ItemLocation> searchResults;
    public SearchView searchView;
    /**
     * Offset passed to the page query; setupAdapters resets it to 0.
     */
    public int loadOffset = 0;
    public int pageIndex = 0;
    public String searchQuery;
    public List<LabelHolder> unsortedItems, pendingItems;
    public Handler searchHandler;
    /**
     * Runs page processing and search work off the main thread; it is shut down in onDestroy.
     */
    private final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();
    /**
     * Store id from the launching intent, or 0 when the extra is absent.
     */
    public long getStoreId() {
        return getIntent().getLongExtra("PARAM_STORE_ID", 0L);
    }

    /**
     * Queries the page directly on the calling thread for the current store, transaction, tab and
     * offset, so selectedTransaction, selectedTab and loadedItems must already be set. A non-empty
     * page is appended and processed in the background; an empty page ends paging.
     */
    public final void loadTransactions() {
        List<ItemLocation> localItems;
        InventoryModuleDatabase db = InventoryModuleDatabase.getInstance(this);
        localItems = db.inventoryItemDao().loadProductItemPage(this, null, getStoreId(), selectedTransaction.getId(), DEFAULT_FLAG, loadOffset, InventoryUtils.isNotCarriedActive(this), selectedTab.getId() );

        if (localItems.size() > 0) {
            // A short page means there is nothing more to pull in
            if(localItems.size()<50) {
                // For example, a page of 30 rows disables swipe, but those 30 rows are still
                // appended and processed.
                setSwipeEnabled(false);
            }
            loadedItems.addAll(localItems);
            // The full scrim is shown only when the swipe layout's refreshing flag is not set.
            if(!swipeRefreshLayout.refreshing)loadingScrim.setVisibility(View.VISIBLE);
            backgroundExecutor.execute(new ReportsLoadRunnable(this, localItems));
        } else {
            // Nothing came back, so the swipe hint is hidden and setLoading(false) hides the scrim
            // and stops the spinner.
            setSwipeEnabled(false);
            setLoading(false);
        }
    }

    /**
     * Keeps the pull-to-load gesture and its hint text in step.
     */
    public final void setSwipeEnabled(boolean isSwipeEnabled ) {
        swipeRefreshLayout.setEnabled(isSwipeEnabled);

        if(isSwipeEnabled){
            swipeIndicator.setVisibility(View.VISIBLE);
        } else {
            swipeIndicator.setVisibility(View.GONE);
        }
    }


     /**
      * Attaches new adapters, gives each list a fresh instance and sets the offset to 0 before
      * loading the first page. This is the path for the first load in onCreate.
      */
     public void setupAdapters(){
        headerAdapter = new HeaderAdapter(new SkuClickCallback(this));
        pendingItems = new ArrayList<>();
        detailAdapter = new MovementAdapter(this, headerItems);
        detailAdapter.listener = this;
        recyclerViews.get(0).setAdapter(headerAdapter);
        recyclerViews.get(1).setAdapter(detailAdapter);
        loadedItems = new ArrayList<>();
        // A new report (period or tab) starts again from the first page.
        loadOffset = 0;
        pendingItems = new ArrayList<>();
        searchResults = new ArrayList<>();
        unsortedItems = new ArrayList<>();
        // Runs after the lists are recreated and the offset is reset, since loadTransactions
        // appends to loadedItems and reads loadOffset.
        loadTransactions();
        recyclerViews.get(0).getAdapter().notifyDataSetChanged();
        recyclerViews.get(1).getAdapter().notifyDataSetChanged();
    }

    /**
     * Wraps each item id in single quotes, so ids 7 and 12 give "'7'" and "'12'". An empty list
     * gives null rather than an empty array.
     */
    public final String[] buildQuotedIds(List<ItemLocation> loadedItems) {
        List<String> storeIds = new ArrayList<>();
        for (ItemLocation item : loadedItems) {
            storeIds.add("'" + item.id + "'");
        }
        if (storeIds.size() > 0) {
            return ((String[]) storeIds.toArray(new String[storeIds.size()]));
        } else {
            return null;
        }
    }

    /**
     * The parameter hides the searchQuery field. The search view is disabled, the loading flag is
     * set and the scrim is shown before the runnable starts, and each run gets its own
     * AtomicBoolean that starts at false.
     */
    public final void startSearch(final String searchQuery) {
        if (!isLoading) {
            searchView.setEnabled(false);
            isLoading = true; loadingScrim.setVisibility(View.VISIBLE);
            final AtomicBoolean isLoadingt = new AtomicBoolean(false);
            backgroundExecutor.execute( new ReportsSearchRunnable(this, searchQuery, isLoadingt));
        }
    }


    /**
     * Changes only the button label and the selection; the list is reloaded only when
     * setupAdapters runs.
     */
    public final void showTransaction(final Campaign transaction) {
        dateButton.setText(transaction.getDescription());
        selectedTransaction = transaction;
    }

    /**
     * Passes the same flag to setListsTouchEnabled. Only the false branch hides the scrim; the
     * true branch shows the swipe spinner instead.
     */
    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            setListsTouchEnabled(true);
            swipeRefreshLayout.setRefreshing(true);
            this.isLoading = true;
        } else {
            setListsTouchEnabled(false);
            loadingScrim.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            this.isLoading = false;
        }
    }


    @Override
    public void onBackPressed() {
        // The result is set before super finishes the activity, so the caller gets RESULT_OK
        // whether the user leaves by back or by the home button.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A pending debounced search would otherwise reach the shut-down executor.
        if (searchHandler != null) searchHandler.removeCallbacksAndMessages(null);
        // Stops the executor from accepting new tasks; tasks already running are not interrupted.
        backgroundExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_report);
        // Each type's display flag comes from the report settings in InventoryUtils; the detail
        // adapter and the header row both use these flags.
        headerItems = InventoryModuleDatabase.getInstance(this).inventoryTypeDao().getAllItems();
        for (InventoryType headerItem : headerItems) {
            headerItem.setDisplay(InventoryUtils.isDisplayInventoryTypeOnReport(this,headerItem.getId()));
        }

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
           // The toolbar subtitle is the store name looked up by the intent's store id.
           String storeNme= InventoryModuleDatabase.getInstance(this).ownerDao().getNameById(getStoreId());
            actionBar.setSubtitle(storeNme);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white);
        }
        dateButton = (Button) findViewById(R.id.btn_date);
        dateButton.setOnClickListener(new ReportsPeriodClickListener(this));

        tabButton = (Button) findViewById(R.id.btn_inventory_tab);
        tabButton.setOnClickListener(new ReportsTabPickerClickListener(this));

        loadingScrim = (LinearLayout) findViewById(R.id.llLoadingScrim);

        this.swipeRefreshLayout = (SwipeRefreshLayoutBottom) this.findViewById(R.id.srlbLoadOthers);
        this.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimary);
        this.swipeRefreshLayout.setOnRefreshListener(new ReportsSwipeRefreshListener(this));
        this.swipeIndicator = (TextView) findViewById(R.id.tvSwipeIndicator);
        // Swipe starts enabled; the first short or empty page turns it off.
        setSwipeEnabled(true);


        recyclerViews = new ArrayList<>();
        recyclerViews.add((RecyclerView) findViewById(R.id.recyclerview_transaction_header_list));
        recyclerViews.add((RecyclerView) findViewById(R.id.recyclerview_transaction_detail_list));

        itemContainer= (LinearLayout) findViewById(R.id.item_container);
        // Each list has its own listener, but all of them share the activity's isSyncingScroll
        // flag.
        recyclerViews.get(0).addOnScrollListener(new InventoryReportsActivity.ScrollSyncListener());
        recyclerViews.get(1).addOnScrollListener(new InventoryReportsActivity.ScrollSyncListener());
        UiUtils.setupRecyclerView(recyclerViews.get(0), true, null);
        UiUtils.setupRecyclerView(recyclerViews.get(1), true, null);
        // Created on the thread that runs onCreate, so debounced tasks run on that thread's
        // looper.
        searchHandler = new Handler();
        InventoryModuleDatabase appDatabase = InventoryModuleDatabase.getInstance(this);
        InventoryTabDao inventoryTabDao = appDatabase.inventoryTabDao();
        SurveyBaseDao surveyBaseDao = appDatabase.surveyBaseDao();
        List<InventoryTabEntity> tabs = new ArrayList<>();
        // Without configured tabs a single default tab is used
        if (inventoryTabDao.getAllInventoryTabs().isEmpty()) {
            tabButton.setVisibility(View.GONE);
            // A default tab with id 1 stands in when no tabs exist, and the tab picker is hidden
            // because there is only one tab.
            InventoryTabEntity tabEntity = new InventoryTabEntity(1L, "Inventory", 1, 0);
            tabs.add(tabEntity);

            }else {
            tabs = inventoryTabDao.getAllInventoryTabs();
            }

        if(tabs != null && !tabs.isEmpty()){
            tabTransactions = new LinkedHashMap<InventoryTabEntity, List<Campaign>>();
            for (InventoryTabEntity tab : tabs) {
                // Transactions for this store and tab; a tab is kept only if it has at least one.
                List<Campaign> surveys = surveyBaseDao.getByIdRange(getStoreId(), tab.getId());
                if (surveys != null && !surveys.isEmpty()) {
                    tabTransactions.put(tab, surveys);
                }
            }
            if (!tabTransactions.isEmpty()){
                // The first entry in insertion order becomes the starting tab.
                Map.Entry<InventoryTabEntity, List<Campaign>> entry = tabTransactions.entrySet().iterator().next();
                InventoryTabEntity tab = entry.getKey();
                final List<Campaign> transactions = entry.getValue();
                tabButton.setText(tab.getName().toUpperCase());
                selectedTab = tab;
                // get(0) cannot fail here, because only non-empty lists are stored in the map.
                showTransaction(transactions.get(0));
            }

        }
            // tabTransactions is null when no tabs were found and empty when no tab has
            // transactions; both cases lead to the dialog.
            if (tabTransactions != null  && !tabTransactions.isEmpty()) {
            setupAdapters();
            itemContainer.removeAllViews();
            for (InventoryType type : headerItems ) {
                TextView textView = new TextView(this);
                textView.setTextAppearance(this, R.style.AppTheme_ReportHeader);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textView.setText(type.getCode());
                // The column width is the measured text width plus 15, so a code measuring 40 gets
                // a width of 55.
                int width = (int) AppUtilsKt.measureTextWidth(type.getCode(),textView)+15;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(5,0,5,0);// left, top, right, bottom
                textView.setLayoutParams(params);
                // A header view is built for every type, but only types marked for display are
                // added to the row.
                if(type.isDisplay()) {
                    itemContainer.addView(textView);
                }
            }


        } else {
            // The dialog cannot be dismissed, so the only way out is its OK button, which is
            // handled by ReportsBackClickListener.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("No transactions created for this store. Please come back when a transaction has been created to view report.");
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, new ReportsBackClickListener(this));
            AppUtilsKt.showDialogSafely(this, builder.create());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.report_menu, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_search);
        // searchView is assigned only here, so startSearch needs the menu to have been created
        // first.
        searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextChange(String query) {
                        InventoryReportsActivity.this.searchQuery = query;
                        // Debounce typing before the search runs
                        searchHandler.removeCallbacksAndMessages(null);
                        // Each change clears every pending post on this handler and reschedules
                        // the task one second later. Typing "abc" quickly therefore runs one task,
                        // one second after the "c".
                        searchHandler.postDelayed(new ReportsTabRefreshTask(InventoryReportsActivity.this), 1000L);
                        return true;
                    }

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Submitting only hides the keyboard, because the text change has already
                        // scheduled the search.
                        AppUtilsKt.hideKeyboard(searchView);
                        return true;
                    }
                }
        );

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button behaves like back, so it also sets the result; the call still falls
            // through to super.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        final MenuItem filterMenuItem = menu.findItem(R.id.action_filter);

        if (null != filterMenuItem) {
            // The filter icon is set each time the menu is prepared, but only if the menu has that
            // item.
            filterMenuItem.setIcon(getResources().getDrawable(R.drawable.ic_filter_outline_white));
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onItemSelected(View view, int position) {

    }

    /** Mirrors the scrolling of one list onto the other lists. */
    public class ScrollSyncListener extends RecyclerView.OnScrollListener {

        public ScrollSyncListener() {
        }

        @Override
        public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
            if (!isSyncingScroll) {
                isSyncingScroll = true;

                // Every other list is scrolled by the same dx and dy; the list that fired the
                // event is skipped.
                for (RecyclerView recyclerViewx : recyclerViews) {
                    if (!recyclerViewx.equals(recyclerView)) {
                        recyclerViewx.scrollBy(dx, dy);
                    }
                }

                isSyncingScroll = false;
            }
        }
    }
    /**
     * The header list and the detail list get different listener types built from the same flag,
     * and each call replaces the previous listeners.
     */
    public final void setListsTouchEnabled(boolean isTouchEnabled) {
        recyclerViews.get(0).setOnTouchListener(new TouchBlockListener(isTouchEnabled));
        recyclerViews.get(1).setOnTouchListener(new ConstantTouchListener(isTouchEnabled));
    }
}
