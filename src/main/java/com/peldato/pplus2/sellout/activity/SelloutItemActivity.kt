/*
 * Lets the user pick an item for a sellout line. onCreate reads every active inventory item on a
 * background thread, turns each into a ProductItem and records its category. It then posts the
 * list to the main thread, where refreshItems filters by selectedItemId and wraps the result in a
 * PagedList served by ListSource. A tap arrives through onStoreSelected, which returns the id and
 * closes the screen.
 */
package com.peldato.pplus2.sellout.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.model2.ProductItem
import app.core.main.ui.sellout.SelloutFieldListenerStub
import app.sellout.transactions.BasicListAdapter
import com.peldato.pplus2.migrated.R
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The items a sellout line can be for (name, code and price); tapping one returns it as ITEM_ID.
 * Extras: SELECTED_STORE_ID, PARAM_DATE, LOCALE, PARAM_INCLUDE_NOT_CARRIED.
 */
class SelloutItemActivity : AppCompatActivity(), SelloutFieldListenerStub {

    /** The category the list is narrowed to; 0 shows every item. */
    var selectedItemId: Long = 0L
    lateinit var adapter: BasicListAdapter
    /**
     * Empty until the background read finishes, so a refresh before then shows no rows.
     */
    private var allItems: List<ProductItem> = emptyList()
    /**
     * Runs the database read off the main thread; onDestroy shuts it down.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Carries the read's result back to the main thread, where allItems and the adapter are
     * touched.
     */
    private val main = Handler(Looper.getMainLooper())
    /**
     * Maps each item id to its category id, filled during the read and used by refreshItems to
     * filter. An item with a null category never matches a picked one.
     */
    private val categories = HashMap<Long, Long?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sell_item_list)
        setSupportActionBar(findViewById<Toolbar>(R.id.tbSelloutItems))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.sellout_item_list)
        val locale = (intent.getSerializableExtra("LOCALE") as Locale?) ?: Locale.getDefault()
        adapter = BasicListAdapter(this, locale)
        val list = findViewById<RecyclerView>(R.id.rvSelloutItems)
        list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        list.adapter = adapter
        executor.execute {
            // This read runs on the executor, never on the main thread.
            val items = InventoryModuleDatabase.getInstance(this).inventoryItemDao().findAllActiveItems()
            val products = items.map { item ->
                categories[item.id] = item.categoryId
                ProductItem().apply {
                    id = item.id
                    name = item.longName
                    code = item.code
                    price = item.price
                }
            }
            // allItems is replaced and the list rebuilt only on the main thread.
            main.post {
                allItems = products
                refreshItems()
            }
        }
    }

    /** Shows the items of the picked category (all when none is picked). */
    fun refreshItems() {
        // With selectedItemId 7, only items whose recorded category is 7 stay; 0 or below keeps
        // every item.
        val shown = if (selectedItemId > 0) allItems.filter { categories[it.id] == selectedItemId } else allItems
        // Runs each task on the calling thread, so page loads and change notices happen at once on
        // the main thread, with no background fetch.
        val direct = Executor { it.run() }
        // The page size is 50 and placeholders are off. Because ListSource hands over the whole
        // list in its first load, a list of 120 items arrives in one go.
        val paged = PagedList.Builder(ListSource(shown), PagedList.Config.Builder().setPageSize(50).setEnablePlaceholders(false).build())
            .setNotifyExecutor(direct)
            .setFetchExecutor(direct)
            .build()
        // Replaces whatever list was shown before.
        adapter.submitList(paged)
    }

    override fun onStoreSelected(storeId: Long) {
        // The id passed in goes back as ITEM_ID with RESULT_OK.
        setResult(Activity.RESULT_OK, Intent().putExtra("ITEM_ID", storeId))
        finish()
    }

    override fun onDestroy() {
        // shutdown stops new tasks but does not interrupt a read already running.
        executor.shutdown()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's home arrow behaves like Back.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Serves an already read list page by page. */
    private class ListSource(private val items: List<ProductItem>) : PositionalDataSource<ProductItem>() {
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<ProductItem>) {
            // The first load returns every item at position 0 with the list's size as the total.
            callback.onResult(items, 0, items.size)
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<ProductItem>) {
            // Clamps the end to the list's size: with 120 items, start 100 and size 50 give items
            // 100 to 119.
            callback.onResult(items.subList(params.startPosition, minOf(items.size, params.startPosition + params.loadSize)))
        }
    }
}
