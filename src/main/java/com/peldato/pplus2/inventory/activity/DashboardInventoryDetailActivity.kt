/*
 * Shows one module's cycle from the inventory dashboard: a compliance widget and a store list. A
 * toggle switches the list between stores with a transaction (mode 1) and stores without one (mode
 * 2). The intent's extras fill the view model's module, store filter and cycle. Clicking a store
 * either opens its transaction by module or asks the view model to create one. The view model's
 * created and request events then open the matching transaction screen. Module 2 stores open
 * through InventoryViewModel, whose events this activity observes itself.
 */
package com.peldato.pplus2.inventory.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inventory.model.DashboardInventoryComplianceModel
import app.inventory.model.DashboardInventoryPercentageItem
import app.inventory.ui.DashboardInventoryItemClickListener
import app.ui.showDialogSafely
import app.ui.binding.ComplianceScreenBinding
import app.ui.showSnackbar
import com.peldato.pplus2.inventory.inventory.InventoryViewModel
import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryDetailViewModel
import com.peldato.pplus2.migrated.R

/**
 * The inventory dashboard's detail of one module's cycle (opened from a card of
 * InventoryDashboardFragment): its compliance figures and its stores, with a transaction or
 * without one; a store without one gets a new transaction after the module's checks.
 */
class DashboardInventoryDetailActivity : Hilt_DashboardInventoryDetailActivity() {

    lateinit var binding: ComplianceScreenBinding
    lateinit var viewModel: DashboardInventoryDetailViewModel
    val adapter = StoreAdapter()
    /**
     * Remembered on each click, because the created near-expiry event carries only the new id, and
     * the screen still needs the clicked store.
     */
    private var storeId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard_inventory_detail)
        viewModel = ViewModelProvider(this).get(DashboardInventoryDetailViewModel::class.java)
        viewModel.inventoryTabId = intent.getIntExtra(EXTRA_MODULE, 0)
        // 0 or less means no filter. createIntent sends 0 when the item's value is null, so that
        // case arrives here as null.
        viewModel.storeFilterId = intent.getLongExtra(EXTRA_INVENTORY_TAB, 0L).takeIf { it > 0 }
        viewModel.selectedCycleId = intent.getLongExtra(EXTRA_CYCLE_ID, 0L)
        val title = intent.getStringExtra(EXTRA_TITLE) ?: ""
        binding.executePendingBindings()
        binding.toolbar.title = title
        binding.complianceWidget.tvComplianceTitle.text = title
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        binding.bWithTransaction.setText(R.string.dashboard_with_transaction)
        binding.bNoTransaction.setText(R.string.dashboard_without_transaction)
        // Mode 1 lists stores with a transaction; mode 2 lists stores without one.
        binding.bWithTransaction.setOnClickListener { showStores(1) }
        binding.bNoTransaction.setOnClickListener { showStores(2) }

        // When the figures arrive, the detail replaces the widget's spinner.
        viewModel.complianceLiveData.observe(this, Observer { item ->
            binding.complianceWidget.llDetail.visibility = View.VISIBLE
            binding.complianceWidget.progress.visibility = View.GONE
            binding.complianceWidget.setItem(item)
        })
        // The list's spinner hides with every result. An empty list shows the empty state instead
        // of rows.
        viewModel.storesLiveData.observe(this, Observer { stores ->
            binding.progress.visibility = View.GONE
            adapter.stores = stores
            adapter.notifyDataSetChanged()
            binding.emptyState.root.visibility = if (stores.isEmpty()) View.VISIBLE else View.GONE
        })
        // Null or empty messages are ignored.
        viewModel.errorMessage.observe(this, Observer { message -> if (!message.isNullOrEmpty()) showSnackbar(binding.recycler, message) })
        viewModel.createdNearExTransaction.observe(this, Observer { id -> openNearExpiry(id, storeId, true) })
        // The event carries the new header, its cycle and its store.
        viewModel.createdSosTransaction.observe(this, Observer { (id, cycleId, store) -> openShareOfShelf(id, cycleId, store) })
        viewModel.createdTransaction.observe(this, Observer { id -> openTransaction(id) })
        // Module 2 stores have no new header to open; the cycle and store go to openInventory.
        viewModel.transactionRequest.observe(this, Observer { (cycleId, store) -> openInventory(cycleId, store) })
        // Share of shelf with backdating: the store's cycle is picked among the open ones.
        viewModel.cyclePick.observe(this, Observer { (store, cycles) ->
            showDialogSafely(this, AlertDialog.Builder(this).setTitle(R.string.select_cycle)
                .setItems(cycles.map { it.description }.toTypedArray(), DashboardInventoryItemClickListener(this, cycles, store)).create())
        })
    }

    /**
     * onResume also runs right after onCreate, so the first list load happens here, in the view
     * model's current mode.
     */
    override fun onResume() {
        super.onResume()
        // Back from a transaction: the figures and the lists count it.
        showStores(viewModel.mode)
    }

    fun showStores(mode: Int) {
        binding.progress.visibility = View.VISIBLE
        // Any mode other than 1 checks the without-transaction button.
        binding.buttonGroup.check(if (mode == 1) R.id.bWithTransaction else R.id.bNoTransaction)
        viewModel.showMode(mode)
    }

    /** A store with a transaction opens it; one without gets a new one. */
    fun onStoreClicked(store: DashboardInventoryComplianceModel) {
        storeId = store.storeId
        // The store's module picks the screen: 3 is near expiry, 4 is share of shelf, 2 is the
        // inventory count, and any other goes to openTransaction. For example, module 4, store 12
        // with transaction 99 calls openShareOfShelf(99, selectedCycleId, 12).
        if (store.transactionId == null) viewModel.createTransactionForStore(store.storeId)
        else if (viewModel.inventoryTabId == 3) openNearExpiry(store.transactionId, store.storeId, false)
        else if (viewModel.inventoryTabId == 4) openShareOfShelf(store.transactionId, viewModel.selectedCycleId, store.storeId)
        else if (viewModel.inventoryTabId == 2) openInventory(viewModel.selectedCycleId, store.storeId)
        else openTransaction(store.transactionId)
    }

    /** The OSA (module 1) or price survey (module 6) header's screen, as their lists open it. */
    fun openTransaction(headerId: Long) {
        // Only module 1 opens the OSA screen; every other module reaching here gets the price
        // survey screen.
        startActivity(if (viewModel.inventoryTabId == 1) OsaTransactionActivityV2.createIntent(this, headerId)
            else PriceSurveyTransactionActivity.createIntent(this, headerId))
    }

    /**
     * The inventory count (module 2) of the store in the cycle, made and opened by the inventory
     * list's view model as its add button does (InventoryViewModel.onCycleSelected).
     */
    fun openInventory(cycleId: Long, storeId: Long) {
        // ViewModelProvider(this) returns the same activity-scoped instance on every call, so its
        // observers stay attached between calls.
        val inventory = ViewModelProvider(this).get(InventoryViewModel::class.java)
        // Observers are attached only on the first call; later calls would otherwise add
        // duplicates, and each event would open its screen more than once.
        if (!inventory.openEvent.hasObservers()) {
            // The inventory list's events, as InventoryEventObserver and PsmLaunchObserver open them.
            inventory.openEvent.observe(this, Observer { item ->
                if (item != null) {
                    startActivity(InventoryAreaListActivity.newIntent(this, item.code, item.key, item.quantity))
                    // The event is reset after use. The observer ignores null, so a re-delivered
                    // value does not reopen the screen.
                    inventory.openEvent.value = null
                }
            })
            inventory.viewPsmTransactionEvent.observe(this, Observer { pair ->
                if (pair != null) {
                    startActivity(InventoryPsmActivity.newIntent(this, pair.first.cycleId, pair.first.label, pair.first.parentId, pair.second))
                    inventory.viewPsmTransactionEvent.value = null
                }
            })
            inventory.errorEvent.observe(this, Observer { message -> if (!message.isNullOrEmpty()) showSnackbar(binding.recycler, message) })
        }
        // The store filter is used when set; otherwise the inventory view model keeps its own tab
        // id.
        inventory.inventoryTabId = viewModel.storeFilterId ?: inventory.inventoryTabId
        inventory.ownerId = storeId
        // The cycle is looked up by id and handed over as if picked from the inventory list.
        inventory.onCycleSelected(viewModel.surveyDao.getCycle(cycleId))
    }

    fun openNearExpiry(headerId: Long, storeId: Long, isNew: Boolean) {
        // The user name saved under "USERNAME", or empty when none is stored.
        val user = viewModel.transactionRepository.getString("USERNAME", "")
        startActivity(NearExpiryTransactionActivity.createIntent(this, headerId, storeId, user, isNew))
    }

    fun openShareOfShelf(headerId: Long, cycleId: Long, storeId: Long) {
        val user = viewModel.transactionRepository.getString("USERNAME", "")
        startActivity(ShareOfShelfTransactionActivity.newIntent(this, cycleId, storeId, headerId, user))
    }

    /** The stores of the shown list: name, then the transaction's date. */
    inner class StoreAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Replaced as a whole by the stores observer, which then refreshes every row.
         */
        var stores: List<DashboardInventoryComplianceModel> = listOf()

        /**
         * Rows use the platform's two-line list item.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_2, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val store = stores[position]
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = store.storeName
            // A store without a transaction date shows a blank second line.
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = store.transactionDate ?: ""
            // Set on every bind, so a recycled row clicks the store it now shows.
            holder.itemView.setOnClickListener { onStoreClicked(store) }
        }

        override fun getItemCount(): Int = stores.size
    }

    companion object {
        const val EXTRA_MODULE = "inventoryTabId"
        const val EXTRA_CYCLE_ID = "cycleId"
        const val EXTRA_INVENTORY_TAB = "storeFilterId"
        const val EXTRA_TITLE = "title"

        /** The detail of a dashboard card: its module (cycles' type), the item's cycle and title. */
        @JvmStatic
        fun createIntent(context: Context, module: Int, item: DashboardInventoryPercentageItem): Intent =
            Intent(context, DashboardInventoryDetailActivity::class.java)
                .putExtra(EXTRA_MODULE, module)
                .putExtra(EXTRA_CYCLE_ID, item.cycleId)
                .putExtra(EXTRA_INVENTORY_TAB, item.inventoryTabId ?: 0L)
                .putExtra(EXTRA_TITLE, item.title)
    }
}
