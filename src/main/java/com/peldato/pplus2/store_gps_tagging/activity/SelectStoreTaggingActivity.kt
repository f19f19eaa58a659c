/*
 * Lets the user pick a store from a paged, searchable list and returns the chosen store's id as
 * the activity result under the extra "store". onCreate sets up the toolbar and RecyclerView,
 * reads the tagging flag through isGpsTaggingComplete, then calls loadStores. Later search text
 * changes and filter menu choices update mSearchQuery or mFilterMode and call loadStores again,
 * which swaps the observed LiveData. While the flag holds, only stores without a location are
 * listed and the filter button is hidden. A tap on a store returns at once, or asks for
 * confirmation first if the store already has coordinates.
 */
package com.peldato.pplus2.store_gps_tagging.activity

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.showDialogSafely
import app.location.list.LocationAdapter
import app.cache.model.BasicListItem

import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.migrated.R

import java.util.concurrent.Executor

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

class SelectStoreTaggingActivity : Hilt_SelectStoreTaggingActivity(), LocationAdapter.OnLocationClickListener {
    /**
     * Must be assigned before onCreate reaches isGpsTaggingComplete; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var db: PplusDb
    /**
     * Set once in onCreate; when true, loadStores ignores mFilterMode and always queries
     * getStoresWithoutLocation.
     */
    private var mStoresWithoutLocationOnly = false
    private var mConstraintEmptyState: ConstraintLayout? = null
    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: LocationAdapter? = null
    /**
     * Kept so the next loadStores call can detach the observer from the source it replaces.
     */
    private var mStoresLiveData: LiveData<*>? = null

    /**
     * Filter codes held in mFilterMode; 0 means show all stores.
     */
    private val FILTER_TAGGED = 1
    private val FILTER_UNTAGGED = 2

    /**
     * Rebuilt as "%text%" on every search change, so typing "ab" gives "%ab%"; the start value is
     * that pattern around empty text.
     */
    private var mSearchQuery = "%%"
    /**
     * Any value other than FILTER_TAGGED or FILTER_UNTAGGED, including the default 0, falls to
     * getAllStores in loadStores.
     */
    private var mFilterMode = 0

    private fun loadStores() {
        val mainThreadExecutor: Executor = ArchTaskExecutor.getMainThreadExecutor()
        val ioThreadExecutor: Executor = ArchTaskExecutor.getIOThreadExecutor()
        // The source comes from the tagging flag first, then the filter mode: flag true, or mode
        // FILTER_UNTAGGED, gives stores without location; mode FILTER_TAGGED gives stores with
        // location; anything else gives all stores.
        val storesLiveData =
            if (mStoresWithoutLocationOnly) {
                val factory = db.storeDao()
                    .getStoresWithoutLocation(mSearchQuery)
                // Pages of 20 rows, a first load of 60, the next page fetched 20 rows before the
                // edge, placeholders on so the list reports the full row count, and no cap on rows
                // kept in memory.
                val config = PagedList.Config.Builder().setPageSize(20).setPrefetchDistance(20).setEnablePlaceholders(true).setInitialLoadSizeHint(20 * 3).setMaxSize(Integer.MAX_VALUE).build()
                // A null factory from the DAO ends the call with IllegalArgumentException before
                // any observer is changed.
                if (factory == null) {
                    throw IllegalArgumentException("DataSource.Factory must be provided")
                }
                // Pages are read on the IO executor; the built LiveData delivers each PagedList to
                // observers on the main thread.
                LivePagedListBuilder(factory, config).setFetchExecutor(ioThreadExecutor).build()
            } else {
                when (mFilterMode) {
                    FILTER_TAGGED -> {
                        val factory = db.storeDao()
                            .getStoresWithLocation(mSearchQuery)
                        val config = PagedList.Config.Builder().setPageSize(20).setPrefetchDistance(20).setEnablePlaceholders(true).setInitialLoadSizeHint(20 * 3).setMaxSize(Integer.MAX_VALUE).build()
                        if (factory == null) {
                            throw IllegalArgumentException("DataSource.Factory must be provided")
                        }
                        LivePagedListBuilder(factory, config).setFetchExecutor(ioThreadExecutor).build()
                    }
                    FILTER_UNTAGGED -> {
                        val factory = db.storeDao()
                            .getStoresWithoutLocation(mSearchQuery)
                        val config = PagedList.Config.Builder().setPageSize(20).setPrefetchDistance(20).setEnablePlaceholders(true).setInitialLoadSizeHint(20 * 3).setMaxSize(Integer.MAX_VALUE).build()
                        if (factory == null) {
                            throw IllegalArgumentException("DataSource.Factory must be provided")
                        }
                        LivePagedListBuilder(factory, config).setFetchExecutor(ioThreadExecutor).build()
                    }
                    else -> {
                        val factory = db.storeDao()
                            .getAllStores(mSearchQuery)
                        val config = PagedList.Config.Builder().setPageSize(20).setPrefetchDistance(20).setEnablePlaceholders(true).setInitialLoadSizeHint(20 * 3).setMaxSize(Integer.MAX_VALUE).build()
                        if (factory == null) {
                            throw IllegalArgumentException("DataSource.Factory must be provided")
                        }
                        LivePagedListBuilder(factory, config).setFetchExecutor(ioThreadExecutor).build()
                    }
                }
            }

        // Each call builds a new list source from the current query and filter, then observes it
        // in place of the previous one.
        mStoresLiveData?.removeObservers(this)
        mStoresLiveData = storesLiveData
        // Tied to this activity's lifecycle, so updates arrive only while it is started and stop
        // when it is destroyed.
        storesLiveData.observe(
            this,
            Observer { stores ->
                mAdapter?.let { adapter ->
                    adapter.submitList(stores)

                    // With placeholders enabled, size is the total match count, so the empty state
                    // shows only when the query matches no store at all.
                    if (stores.size == 0) {
                        mConstraintEmptyState?.visibility = View.VISIBLE
                        mRecyclerView?.visibility = View.GONE
                    } else {
                        mConstraintEmptyState?.visibility = View.GONE
                        mRecyclerView?.visibility = View.VISIBLE
                    }
                }
            },
        )
    }

    private fun isGpsTaggingComplete(): Boolean {
        // A missing row counts as not complete; with a row, access 1 and mode 0 gives true, while
        // access 1 and mode 2 or access 0 gives false.
        val userMatrix = db.userMatrixDao().findByKey("device_store_gps_tagging") ?: return false
        return userMatrix.access > 0 && userMatrix.mode == 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_item)

        mConstraintEmptyState = findViewById(R.id.constraintEmptyState)
        mRecyclerView = findViewById(R.id.recyclerSelectItem)

        setTitle(R.string.select_store)
        val appToolbar: Toolbar = findViewById(R.id.selectItemToolbar)
        setSupportActionBar(appToolbar)
        val supportActionBar = supportActionBar
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_cancel)
        }
        mRecyclerView?.setHasFixedSize(true)
        mRecyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mAdapter = LocationAdapter(this)
        mRecyclerView?.adapter = mAdapter

        // Read only here, so a flag change while the screen is open does not alter which stores
        // are listed.
        mStoresWithoutLocationOnly = isGpsTaggingComplete()
        loadStores()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.search_filter_gps_tag, menu)
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // Items are matched by title text against string resources, not by id, so a title that
            // differs from these strings falls through to the superclass.
            item.title == getString(R.string.show_all) -> {
                // Choosing the mode already active skips the reload, but the menu is still
                // invalidated so onPrepareOptionsMenu redraws the filter icon.
                if (mFilterMode != 0) {
                    mFilterMode = 0
                    loadStores()
                }
                invalidateOptionsMenu()
            }
            item.title == getString(R.string.tagged) -> {
                if (mFilterMode != FILTER_TAGGED) {
                    mFilterMode = FILTER_TAGGED
                    loadStores()
                }
                invalidateOptionsMenu()
            }
            item.title == getString(R.string.untagged) -> {
                if (mFilterMode != FILTER_UNTAGGED) {
                    mFilterMode = FILTER_UNTAGGED
                    loadStores()
                }
                invalidateOptionsMenu()
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    /**
     * Runs again after each invalidateOptionsMenu, so the search listener is reattached and
     * isGpsTaggingComplete queried each time the menu is refreshed.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val menuSearchItem = menu?.findItem(R.id.action_search)
        val searchView = menuSearchItem?.actionView as? SearchView
        searchView?.maxWidth = Integer.MAX_VALUE
        searchView?.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView?.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                // Returning true marks submission as handled, so SearchView does not start its
                // default search action; results already follow each text change.
                override fun onQueryTextSubmit(query: String): Boolean {
                    return true
                }

                // Each keystroke rebuilds the paged source through loadStores, so the list follows
                // typing without a submit.
                override fun onQueryTextChange(newText: String): Boolean {
                    mSearchQuery = "%$newText%"
                    loadStores()
                    return false
                }
            },
        )

        // The filter button is shown only while isGpsTaggingComplete() is false
        val menuFilterItem = menu!!.findItem(R.id.action_filter)
        if (menuFilterItem != null && !isGpsTaggingComplete()) {
            menuFilterItem.isVisible = true
            // Outline icon for show all, filled icon when a tagged or untagged filter is active.
            if (mFilterMode == 0) {
                menuFilterItem.icon = resources.getDrawable(R.drawable.ic_filter_outline_white, null)
            } else if (mFilterMode == FILTER_TAGGED || mFilterMode == FILTER_UNTAGGED) {
                menuFilterItem.icon = resources.getDrawable(R.drawable.ic_filter_white, null)
            }
        } else {
            menuFilterItem!!.isVisible = false
        }
        return super.onPrepareOptionsMenu(menu)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Called by LocationAdapter when a row is tapped; both branches end by finishing with
     * RESULT_OK and the store id.
     */
    override fun onItemClick(
        store: BasicListItem,
        position: Int,
    ) {
        // A store that already has a location is only returned after confirmation
        if (store.latitude != null && store.longitude != null) {
            val alert = AlertDialog.Builder(this)
            alert.setCancelable(false)
            alert.setTitle(R.string.confirmation)
            alert.setMessage(getString(R.string.store_has_location))
            alert.setPositiveButton(
                R.string.yes,
                DialogInterface.OnClickListener { dialog, _ ->
                    setResult(Activity.RESULT_OK, Intent().putExtra("store", store.id))
                    // The activity finishes before the dialog is dismissed; the result set just
                    // above is what the caller receives.
                    finish()
                    dialog.dismiss()
                },
            )
            // Declining only closes the dialog, leaving the list open for another choice.
            alert.setNegativeButton(
                R.string.no,
                DismissClickListener,
            )
            val dialog = alert.create()
            showDialogSafely(this, dialog)
        } else {
            setResult(Activity.RESULT_OK, Intent().putExtra("store", store.id))
            finish()
        }
    }

    /**
     * A stateless singleton, so one instance serves every dialog this activity builds.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(
            di: DialogInterface,
            i: Int,
        ) {
            di.dismiss()
        }
    }
}
