/*
 * Shows and edits item quantities for one inventory cycle. onCreate copies the launching intent's
 * extras (cycle id, date, owner id and item id) into the PsmViewModel and a fresh
 * InventoryCountViewModel selection manager. It then attaches a PsmAdapter to the RecyclerView and
 * observes the manager's filter text and merged item list. Menu choices set the manager's filter
 * mode, and the filter icon is chosen from the view model's status.
 */
package com.peldato.pplus2.inventory.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.peldato.pplus2.inventory.viewmodel.PsmViewModel
import com.peldato.pplus2.migrated.R
import app.ui.binding.ItemQuantityBinding
import app.inventory.ui.DismissKeyboardOnScrollListener
import app.inventory.ui.FreshnessAreaSelectedHandler
import app.inventory.ui.ItemChangeAdapter
import app.inventory.ui.ItemChangedFunction
import app.inventory.ui.ItemNameObserver
import app.inventory.ui.ItemQuantityReasonClickListener
import app.inventory.ui.ItemQuantityActivityBase
import app.inventory.ui.ItemSelectionAdapter
import app.inventory.ui.StockListObserver
import app.dashboard.adapter.PsmAdapter
import app.cache.model2.StockRecord
import app.inventory.count.InventoryCountViewModel

open class ItemQuantityActivityKt : ItemQuantityActivityBase() {
    lateinit var viewModel: PsmViewModel
    lateinit var binding: ItemQuantityBinding
    lateinit var adapter: PsmAdapter
    /**
     * Runs the base handling first, then goes back through onBackPressed, and returns the base
     * result.
     */
    public override fun onSupportNavigateUp(): Boolean {
        val value = super.onSupportNavigateUp()
        onBackPressed()
        return value
    }

    /**
     * Writes the mode into the selection manager's filterMode value, then calls
     * invalidateOptionsMenu so that onPrepareOptionsMenu runs again and the filter icon is chosen
     * again.
     */
    private fun setFilterMode(filterMode: Int) {
        viewModel.selectionManager.filterMode.value = filterMode
        invalidateOptionsMenu()
    }

    /**
     * A selected label gets the dark primary background with inverted text, and any other label
     * gets the normal primary background with the lighter inverted text.
     */
    fun setStockLabelActive(v: TextView, isSelected: Boolean) {
        if (isSelected) {
            v.setBackgroundColor(v.context.getColor(R.color.colorPrimaryDark))
            v.setTextColor(v.context.getColor(R.color.colorMaterialTextInverted))
        } else {
            v.setBackgroundColor(v.context.getColor(R.color.colorPrimary))
            v.setTextColor(v.context.getColor(R.color.colorMaterialTextInvertedLight))
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_psm)
        viewModel = ViewModelProvider(this).get(PsmViewModel::class.java)

        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        actionBar?.let{ bar ->
            bar.setDisplayHomeAsUpEnabled(true)
            bar.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        }

        // The selection manager is replaced before any of its values are set below, so everything
        // that follows writes into this new instance.
        viewModel.selectionManager = InventoryCountViewModel(this, true)
        // A missing extra gives -1, which then becomes both the selected item id and the selected
        // location id.
        val cycleId = intent.getLongExtra("PARAM_CYCLE_ID", -1)
        viewModel.selectionManager.itemId.value = cycleId
        viewModel.selectedLocationId = cycleId
        val date = intent.getStringExtra("PARAM_DATE")
        viewModel.selectionManager.serialCode.value = date
        viewModel.selectedGroupCode = date
        val ownerId = intent.getLongExtra("PARAM_OWNER_ID", -1)
        viewModel.selectionManager.ownerId.value = ownerId
        viewModel.deviceId = ownerId
        // Read from the view model's first header, after the ids and the date have been set.
        viewModel.defaultVersion = viewModel.firstHeader.version
        val psmId = intent.getLongExtra("PARAM_ITEM_ID", -1)
        viewModel.selectionManager.selectItem(psmId)
        // Uses the date extra as the title. When that extra is absent, the cycle code is looked up
        // by cycle id, and the title stays null if that lookup also finds nothing.
        var location = intent.getStringExtra("PARAM_DATE")
        if (location == null) {
            val psmLocationID = intent.getLongExtra("PARAM_CYCLE_ID", -1)
            location = viewModel.inventoryDatabase.cycleDao().getCodeOrNull(psmLocationID)
        }
        title = location
        val changeAdapter = ItemChangeAdapter(ItemChangedFunction(viewModel))
        val selectionAdapter =
            ItemSelectionAdapter(
                FreshnessAreaSelectedHandler(
                    this
                )
            )
        adapter =
            PsmAdapter(
                this,
                changeAdapter,
                selectionAdapter,
                null,
                viewModel.isFreshnessEnabled,
                viewModel.hasNextItem()
            )
        val recyclerView = binding.recyclerPsm
        recyclerView.layoutManager = LinearLayoutManager(this)
        // setHasFixedSize tells the list that its own size does not depend on the adapter
        // contents, and a null item animator turns off row change animations.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = null
        recyclerView.addOnScrollListener(DismissKeyboardOnScrollListener())

        binding.bPrevious.visibility = View.GONE
        binding.bNext.visibility = View.GONE
        binding.tvOutOfStock.setOnClickListener(ItemQuantityReasonClickListener(this))
        // Tab index 0 is To Do and 1 is Done: activity_psm (ItemQuantityBinding) has no such tabs and no IndexedClickListener exists.
        viewModel.selectionManager.filterText.observe(this, ItemNameObserver(this))
        val mergedItems = viewModel.selectionManager.mergedItems
        mergedItems.observe(this, StockListObserver(this))
    }
    public override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return super.onCreateOptionsMenu(menu)
    }
    public override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The icon is left alone when the menu or the filter item is missing. A status of 0 shows
        // the outline icon, and any other value shows the filled one.
        val filterMenuItem = menu?.findItem(R.id.action_filter)
        filterMenuItem?.let {
            val drawable =
                    if (viewModel.status == 0) {
                        getDrawable(R.drawable.ic_filter_outline_white)
                    }  else {
                        getDrawable(R.drawable.ic_filter_white)
                    }
            it.icon = drawable
        }
        return super.onPrepareOptionsMenu(menu)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection; filter modes: 0 all, 1 answered, 2 empty UOMs, 3 empty items
        when (item!!.itemId) {
            // An unmatched id leaves the filter mode unchanged, and every selection is still
            // passed to the base class, whose result is returned.
            R.id.show_all -> setFilterMode(0)
            R.id.show_answered -> setFilterMode(1)
            R.id.show_empty_items -> setFilterMode(3)
            R.id.show_empty_uoms -> setFilterMode(2)
        }
        return super.onOptionsItemSelected(item)
    }
    private fun resetCounts(){
        // Collects the children of every row into one list, zeroes each quantity, and only then
        // calls updateCount for each one. For rows with 2 and 3 children, 5 records go to 0.0 and
        // updateCount runs 5 times.
        adapter.currentList.apply {
            val list = ArrayList<StockRecord>()
            forEach {
                 list.addAll(it.children)
            }
            list.forEach {
                 it.quantity = 0.0
            }
            list.forEach {
                 viewModel.updateCount(it)
            }
        }
    }
    /**
     * Reads the extra again on each access and gives -1 when it is absent; it is the same value
     * passed to selectItem in onCreate.
     */
    private val psmId get() = intent.getLongExtra("PARAM_ITEM_ID", -1)

    /** The item whose quantities the screen shows; its reason dialogs save for it. */
    val itemId: Long get() = psmId

    /** Redraws the rows once a reason is saved (the list reloads through the selection manager). */
    fun refreshDisplay() {
        // Rebinds every row, because no changed positions are given.
        adapter.notifyDataSetChanged()
    }

}
