package com.peldato.pplus2.inventory.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.cache.model2.PeriodValue
import app.dashboard.adapter.SosAdapter
import app.inventory.count.BrowseViewModel
import app.inventory.ui.ShareOfShelfActivityBase
import app.inventory.ui.ShareOfShelfConfirmListener
import app.inventory.ui.ShareOfShelfSetupCoroutine
import app.ui.binding.CategoryNavBinding
import app.ui.showDialogSafely
import app.ui.showSnackbarResource
import com.peldato.pplus2.inventory.viewmodel.ShareOfShelfTransactionViewModel
import com.peldato.pplus2.migrated.R
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch
import unnamed.ShareOfShelfSelectListener

/**
 * Edits the facings of one share-of-shelf transaction, read from PARAM_TRANSACTION_ID, for the
 * cycle PARAM_CYCLE_ID and the owner (store) PARAM_OWNER_ID.
 */
class ShareOfShelfTransactionActivity : ShareOfShelfActivityBase(), SosAdapter.SosChangeListener {

    lateinit var binding: CategoryNavBinding
    lateinit var viewModel: ShareOfShelfTransactionViewModel
    lateinit var adapter: SosAdapter

    /** The browse filters that the filter menu's tasks (SetMode*Task, ResetFormTask, UpdateFlagTask) change. */
    val browseViewModel: BrowseViewModel
        get() = viewModel.shelfTracker

    /** Set when a pick changed the filters, so leaving the screen knows there is work to keep. */
    @JvmField
    var hasChanges = false

    /** Set while a reload waits for the running one to finish. */
    @JvmField
    var refreshRequested = false

    @JvmField
    var menuReady = false

    /** Falls back to -1 when the extra is absent. createIntent and newIntent always set it. */
    val transactionId: Long
        get() = intent.getLongExtra(PARAM_TRANSACTION_ID, -1L)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_of_shelf)
        viewModel = ViewModelProvider(this).get(ShareOfShelfTransactionViewModel::class.java)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        // The first list the setup loads is shown; later ones only after a pick asks for them.
        refreshRequested = true
        showProgress(true)
        binding.categoryName.setOnClickListener { pickGroup() }
        lifecycleScope.launch { ShareOfShelfSetupCoroutine(this@ShareOfShelfTransactionActivity).execute() }
    }

    /** A facing typed in a row: its detail row (one per item and facing) takes the value. */
    override fun onItemChanged(item: PeriodValue) {
        val dao = viewModel.inventoryDatabase.transactionShareOfShelfDetailDao()
        val detail = dao.findDetailById(item.id) ?: return
        detail.quantity = item.value
        dao.insertDetail(detail)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu waits for the setup; saving only while the transaction can be processed.
        if (menuReady) {
            menuInflater.inflate(R.menu.filter, menu)
            if (viewModel.canProcess()) menuInflater.inflate(R.menu.save, menu)
            menuInflater.inflate(R.menu.sosdv_information, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save -> confirmSave()
            R.id.show_unfiltereditems -> reloadAfter(ResetFormTask(this))
            R.id.show_answered -> { refreshRequested = true; browseViewModel.setMode(1) }
            R.id.show_empty_uoms -> reloadAfter(SetModeTwoTask(this))
            R.id.show_items_with_error -> reloadAfter(SetModeFourTask(this))
            R.id.by_brand, R.id.by_category -> reloadAfter(UpdateFlagTask(this))
            // Who made and changed the transaction, and when (ShareOfShelfTransactionObserver).
            R.id.action_information -> startActivity(Intent(this, TransactionDetailsActivity::class.java)
                .putExtra("MODULE", "SOS_MODULE").putExtra("TRANSACTION_ID", viewModel.transactionId))
        }
        return super.onOptionsItemSelected(item)
    }

    /** Runs a filter task after 300 ms, as the previous/next buttons do; the list it brings is shown. */
    private fun reloadAfter(task: TimerTask) {
        refreshRequested = true
        showProgress(true)
        Timer().schedule(task, 300L)
    }

    /**
     * Saves after a confirmation; an item without all its facings keeps the transaction from
     * being saved (the detail DAO's isFacingSet: a detail row without a quantity).
     */
    private fun confirmSave() {
        if (viewModel.inventoryDatabase.transactionShareOfShelfDetailDao().isFacingSet(transactionId)) {
            showSnackbarResource(binding.recycler, R.string.sos_items_without_facings)
            return
        }
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.share_of_shelf)
            .setMessage(R.string.save_sos_message)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(android.R.string.yes) { dialogInterface, which ->
                viewModel.finalizeTransaction()
                ShareOfShelfConfirmListener(this).onClick(dialogInterface, which)
            }
            .create()
        showDialogSafely(this, dialog)
    }

    /** Lists the categories (the brands when grouped by brand) to jump to; ShareOfShelfSelectListener applies the pick. */
    fun pickGroup() {
        val byCategory = browseViewModel.getViewMode() == 0
        val names = if (byCategory) browseViewModel.categoryList.map { it.shortName } else browseViewModel.brandList.map { it.shortName }
        if (names.isEmpty()) return
        refreshRequested = true
        val dialog = AlertDialog.Builder(this)
            .setTitle(if (byCategory) R.string.set_category else R.string.set_brand)
            .setItems(names.toTypedArray(), ShareOfShelfSelectListener(if (byCategory) 0 else 1, this))
            .create()
        showDialogSafely(this, dialog)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    fun showProgress(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    companion object {
        private const val PARAM_CYCLE_ID = "PARAM_CYCLE_ID"
        private const val PARAM_OWNER_ID = "PARAM_OWNER_ID"
        private const val PARAM_TRANSACTION_ID = "PARAM_TRANSACTION_ID"
        private const val PARAM_USER = "paramUser"

        /**
         * Opens a transaction from the dashboard's draft and unsent lists: storeId is the owner,
         * attendanceId the transaction, inventoryCode the cycle.
         */
        @JvmStatic
        fun createIntent(context: Context, storeId: Long?, inventoryCode: Long?, attendanceId: Long?, userId: String?): Intent {
            return newIntent(context, inventoryCode ?: -1L, storeId, attendanceId ?: -1L, userId)
        }

        /** Opens the transaction transactionId of cycle cycleId for the store storeId. */
        @JvmStatic
        fun newIntent(context: Context, cycleId: Long, storeId: Long?, transactionId: Long, username: String?): Intent {
            return Intent(context, ShareOfShelfTransactionActivity::class.java)
                .putExtra(PARAM_CYCLE_ID, cycleId)
                .putExtra(PARAM_OWNER_ID, storeId ?: -1L)
                .putExtra(PARAM_TRANSACTION_ID, transactionId)
                .putExtra(PARAM_USER, username)
        }
    }
}
