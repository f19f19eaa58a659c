/*
 * Screen for picking a store from a searchable, paged list; the chosen id is returned as the store
 * extra with RESULT_OK. Intent extras set the schedule and deviation query flags and the adapter's
 * indicator and bold styling. One extra can also restrict stores to ids produced by an owner-type
 * filter in the inventory database. reloadStores rebuilds the paged LiveData from the current
 * search pattern and today's date, and the search view calls it on every text change.
 */
package com.peldato.pplus2.attendance.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.attendance.handler.StoreListObserver;
import app.ui.list.BasicListAdapter;
import app.cache.model.BasicListItem;
import app.attendance.contract.PageController;
import app.attendance.notify.WorkScheduleProvider;
import app.core.main.ui.sellout.SelloutFieldListenerStub;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.List;

import javax.inject.Inject;

public class SelectStoreActivity extends Hilt_SelectStoreActivity implements SelloutFieldListenerStub {

    @Inject
    public PplusDb database;

    @Inject
    public InventoryModuleDatabase inventoryDatabase;

    @Inject
    public PageController settings;

    @Inject
    public WorkScheduleProvider workScheduleValidator;

    public BasicListAdapter storeAdapter;
    public RecyclerView recyclerView;
    public ConstraintLayout emptyStateLayout;

    /**
     * Pattern wrapped in % wildcards. The initial %% matches any value, and search text t becomes
     * %t%.
     */
    public String searchQuery = "%%";
    public boolean showSchedule;
    public boolean showReliever;
    public boolean showDeviation;
    /**
     * Zero or below selects the unfiltered query in reloadStores; a positive value selects the
     * owner-filtered query.
     */
    public int filterInventoryFrom;

    public LiveData<PagedList<BasicListItem>> storeLiveData = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_item);
        emptyStateLayout = findViewById(R.id.constraintEmptyState);
        recyclerView = findViewById(R.id.recyclerSelectItem);
        setTitle(R.string.select_store);

        Toolbar toolbar = findViewById(R.id.selectItemToolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_cancel);
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        storeAdapter = new BasicListAdapter(this);

        //get parameters from intent
        this.showSchedule = getIntent().getBooleanExtra("showSchedule", true);
        this.showReliever = getIntent().getBooleanExtra("showReliever", true);
        this.showDeviation = getIntent().getBooleanExtra("showDeviation", true);
        this.filterInventoryFrom = getIntent().getIntExtra("paramFilterInventoryFrom", 0);


        // showSchedule drives the row indicator and showReliever drives bold text; showDeviation
        // only reaches the queries.
        storeAdapter.showIndicator = showSchedule;
        storeAdapter.boldEnabled = showReliever;

        recyclerView.setAdapter(storeAdapter);
        reloadStores();
    }

    public final void reloadStores() {
        // Removes the observers of the previous list, so only the newest query keeps feeding the
        // adapter; without this, an older search could still push results.
        if (storeLiveData != null) {
            storeLiveData.removeObservers(this);
        }

        // Today's date as year-month-day text, passed to both store queries.
        String currentDate = workScheduleValidator.formatCurrentTime("yyyy-MM-dd");
        DataSource.Factory<Integer, BasicListItem> dataSource;
        if (filterInventoryFrom > 0) {
            // Despite its name, this holds all owner ids. They go to the type filter with
            // filterInventoryFrom and a null third argument, and the returned ids restrict the
            // store query.
            List<Long> empty = inventoryDatabase.ownerDao().getAllIds();
            List<Long> unlocked = inventoryDatabase.ownerDao().getFilteredIdsByType(empty, filterInventoryFrom, null);
            dataSource = database.storeDao().getStoreItemsIn(searchQuery, showSchedule, showDeviation, currentDate, unlocked);
        } else {
            dataSource = database.storeDao().getStoreItems(searchQuery, showSchedule, showDeviation, currentDate);

        }
        // Pages of 20 rows with placeholders enabled, so the list reports its full size and
        // unloaded rows are null until their page arrives.
        final PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPageSize(20)
                .build();
        storeLiveData = new LivePagedListBuilder<Integer, BasicListItem>(dataSource, config).build();
        // Bound to this activity's lifecycle, so the observer receives lists only while the
        // activity is at least started.
        storeLiveData.observe(this, new StoreListObserver(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView;

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // The searchable configuration is attached only when the system search service is
        // available.
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit is consumed and does nothing more, since each keystroke already reloaded
                // the list.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // For example, typing ab gives %ab%, and clearing the box gives %%, which matches
                // everything again.
                searchQuery = "%" + newText + "%";
                reloadStores();
                return false;
            }
        });

        return true;
    }

    @Override
    public void onStoreSelected(long storeId) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("store", storeId);
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
