/*
 * Sets up the share-of-shelf transaction screen in two phases and wires its controls. On a
 * Default-dispatcher thread it copies the intent's cycle, owner and transaction ids into the
 * activity's view model and a new BrowseViewModel, reads settings, and may generate, save or reset
 * transaction rows in the database. It then switches to the main thread to bind the title, list
 * adapter, buttons, LiveData observers and notice dialogs. The previous, next and set-to-zero
 * buttons first set the activity's refreshRequested flag, then run their work 300 ms later through
 * runOnceAfterDelay. ResultListObserver consumes that flag on the next itemList emission to redraw
 * the list and the navigation controls, and every class here works on state held by the activity
 * and its view model.
 */
package app.inventory.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.db.util.CommonHelpers
import app.inventory.InventoryUtils
import app.inventory.count.BrowseViewModel
import app.inventory.dao.ShareOfShelfTransactionDao
import app.inventory.dao.ShareOfShelfTransactionDao3 as ShareOfShelfTransactionHeaderDao
import app.cache.model2.ItemGroup as ShelfItem
import app.inventory.model2.NamedCode as BrandGroup
import app.inventory.model2.FreshnessCode as CategoryGroup
import app.ui.binding.CategoryNavBinding as ActivityShareOfShelfTransactionBinding
import app.dashboard.adapter.SosAdapter
import app.ui.showDialogSafely
import android.widget.ImageView
import android.widget.TextView
import com.peldato.pplus2.inventory.activity.ShareOfShelfTransactionActivity
import com.peldato.pplus2.inventory.viewmodel.ShareOfShelfTransactionViewModel
import com.peldato.pplus2.migrated.R
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Entry point of the setup, holding only the activity; execute suspends until the whole setup,
 * including the main-thread binding, has finished.
 */
class ShareOfShelfSetupCoroutine(
    private val activity: ShareOfShelfTransactionActivity
) {
    suspend fun execute() {
        // The database reads and writes below run off the main thread; InitDataCoroutine switches
        // back to the main thread itself only for the view work.
        withContext(Dispatchers.Default) {
            InitDataCoroutine(activity).execute()
        }
    }

    /**
     * Loads the screen's state and prepares transaction rows on a background thread, then hands
     * the values it computed to BindUiCoroutine.
     */
    private class InitDataCoroutine(
        private val activity: ShareOfShelfTransactionActivity
    ) {
        suspend fun execute() {
            // A fresh BrowseViewModel replaces any earlier tracker each time setup runs, so the
            // observers registered during binding attach to this instance.
            activity.viewModel.shelfTracker = BrowseViewModel(activity)
            // A missing extra yields -1. postValue is used because this runs off the main thread;
            // LiveData delivers the value later on the main thread, and only the last one if
            // several are posted before delivery.
            val cycleId: Long = activity.intent.getLongExtra("PARAM_CYCLE_ID", -1L)
            activity.viewModel.shelfTracker.stockItems.postValue(cycleId)
            activity.viewModel.cycleId = cycleId
            val ownerIdExtra: Long = activity.intent.getLongExtra("PARAM_OWNER_ID", -1L)
            activity.viewModel.shelfTracker.secondLevelId.postValue(ownerIdExtra)
            activity.viewModel.categoryId = ownerIdExtra
            // The transaction id comes from the activity rather than the intent and goes both to
            // the tracker's firstLevelId and to the view model.
            val transactionId: Long = activity.transactionId
            activity.viewModel.shelfTracker.firstLevelId.postValue(transactionId)
            activity.viewModel.transactionId = transactionId
            activity.viewModel.note = activity.intent.getStringExtra("paramUser")

            // Both flags are read once here, after the ids above are stored on the view model, and
            // passed as plain values to the main-thread phase.
            val canProcess: Boolean = activity.viewModel.canProcess()
            val syncPending: Boolean = activity.viewModel.isSyncPending

            // If the view model's cycleId is null the lookup is skipped and categoryName stays
            // null, which leaves the action bar subtitle empty.
            val categoryName: String? = activity.viewModel.cycleId?.let { cycleId ->
                activity.viewModel.inventoryDatabase.cycleDao().getCodeOrNull(cycleId)
            }

            // Generate the transaction details when the transaction can be processed.
            var newItemsAdded: Boolean = false
            // Any stored value above 0 enables the set-to-zero button; a missing setting reads as
            // the default 0 and disables it.
            val setToZeroEnabled: Boolean = activity.viewModel.inventoryDatabase.settingsDao().getInt("SOS_SET_TO_ZERO", 0) > 0
            if (canProcess) {
                val headerId: Long = activity.transactionId
                // Re-reads the same owner extra as ownerIdExtra above, with the same -1 default.
                val ownerId: Long = activity.intent.getLongExtra("PARAM_OWNER_ID", -1L)
                val facings: Int = CommonHelpers.getIntFromDatabase(activity.viewModel.application, "SOS_FACINGS", 0)
                val transactionHead: ShareOfShelfTransactionHeader = activity.viewModel.inventoryDatabase.transactionShareOfShelfHeaderDao().findById(headerId)
                // With ADD_MISSING_ITEMS above 0, generateDetails always runs, because &&
                // evaluates it before the status check; only a true result on a header whose
                // status is not 1 marks the transaction for auto submit, saves it and requests the
                // new-items dialog. For example, a true result on a header with status 1 leads to
                // no save and no dialog.
                if (activity.viewModel.inventoryDatabase.settingsDao().getInt("ADD_MISSING_ITEMS", 0) > 0) {
                    if (activity.viewModel.inventoryDatabase.shareOfShelfTransactionDao().generateDetails(activity.viewModel.application, headerId,
                            ownerId, facings, InventoryUtils.isNotCarriedActive(activity.viewModel.application))
                        && transactionHead.status != 1
                    ) {
                        // autoSubmit is set before saveTransaction is called, so the save runs
                        // with the flag already on.
                        activity.viewModel.autoSubmit = true
                        activity.viewModel.saveTransaction()
                        newItemsAdded = true
                    }
                } else {
                    // With the setting off, details are generated only for a header whose status
                    // is 1, and the Boolean result is ignored, so no save or dialog follows.
                    if (transactionHead.status == 1) {
                        activity.viewModel.inventoryDatabase.shareOfShelfTransactionDao().generateDetails(activity.viewModel.application, headerId,
                            ownerId, facings, InventoryUtils.isNotCarriedActive(activity.viewModel.application))
                    }
                }
            }

            // Reset empty transactions if necessary.
            val transactionStatus: Int = activity.viewModel.transactionStatus
            // Runs only for status 3 with no pending items; any other status, or a pending item,
            // leaves the stored rows as they are.
            if ((transactionStatus == 3) && !activity.viewModel.hasPendingItems()) {
                // The header DAO calls run before the detail reset, all keyed by the view model's
                // cycleId and categoryId, and these DAOs come from
                // InventoryModuleDatabase.getDatabase rather than the view model's
                // inventoryDatabase.
                val headerDao: ShareOfShelfTransactionHeaderDao = InventoryModuleDatabase.getDatabase(activity.viewModel.application).transactionShareOfShelfHeaderDao()
                headerDao.deleteHeaders(activity.viewModel.cycleId, activity.viewModel.categoryId)
                headerDao.deleteByHeader(activity.viewModel.cycleId, activity.viewModel.categoryId)

                val detailDao: ShareOfShelfTransactionDao = InventoryModuleDatabase.getDatabase(activity.viewModel.application).shareOfShelfTransactionDao()
                detailDao.resetTransactions(activity.viewModel.cycleId, activity.viewModel.categoryId)
            }

            // Views may be touched only on the main thread, so binding switches there; execute
            // resumes only after binding finishes.
            withContext(Dispatchers.Main) {
                BindUiCoroutine(
                    activity,
                    categoryName,
                    canProcess,
                    setToZeroEnabled,
                    newItemsAdded,
                    syncPending
                ).execute()
            }
        }

        /**
         * Applies the values InitDataCoroutine computed off the main thread to the views; its
         * execute is not suspending and runs inside the main-thread context.
         */
        private class BindUiCoroutine(
            private val activity: ShareOfShelfTransactionActivity,
            private val categoryName: String?,
            private val canProcess: Boolean,
            private val setToZeroEnabled: Boolean,
            private val newItemsAdded: Boolean,
            private val syncPending: Boolean
        ) {
            fun execute() {
                // Set the default image for empty state.
                activity.binding.emptyState.root.findViewById<ImageView>(R.id.ivEmptyState).setImageResource(R.drawable.ic_assignment_grey)
                activity.binding.emptyState.root.findViewById<TextView>(R.id.tvEmptyState).text = activity.getString(R.string.no_data)

                // The title is looked up under the key device_sos, with the share_of_shelf string
                // passed as the second argument.
                val title: String? = activity.viewModel.pplusDb.userMatrixDao().getValueByKey("device_sos", activity.getString(R.string.share_of_shelf)
                )
                activity.setTitle(title)
                activity.supportActionBar?.subtitle = categoryName

                // Initialize adapter.
                activity.adapter = SosAdapter(activity, activity, canProcess)
                activity.binding.recycler.layoutManager = LinearLayoutManager(activity)
                activity.binding.recycler.adapter = activity.adapter

                // Initialize hooks for listeners.
                activity.binding.setZeroButton.setOnClickListener(SaveClickListener(activity))
                activity.binding.previousButton.setOnClickListener(PreviousClickListener(activity))
                activity.binding.nextButton.setOnClickListener(NextClickListener(activity))

                // Load SOS data.
                activity.viewModel.shelfTracker.itemList.observe(activity, ResultListObserver(activity))
                // Brand and category names both go to the same categoryName view, so whichever
                // LiveData emits last sets the text.
                activity.viewModel.shelfTracker.brandName.observe(activity, CategoryNameObserver(activity))
                activity.viewModel.shelfTracker.categoryName.observe(activity, CategoryNameObserver(activity))

                // menuReady is set before invalidateOptionsMenu, so the menu rebuild this requests
                // already sees it as true.
                activity.menuReady = true
                activity.invalidateOptionsMenu()

                // Set visibility of 'Set to Zero' button.
                activity.binding.setZeroButton.visibility = if (setToZeroEnabled && canProcess) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // Notify user of new items added to the transaction.
                if (newItemsAdded) {
                    // The dialog cannot be dismissed by back or outside taps, so it stays until OK
                    // is pressed; if sync is also pending, a second dialog is shown right after.
                    val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(activity)
                    dialogBuilder.setCancelable(false)
                    dialogBuilder.setMessage(R.string.new_items_added)
                    dialogBuilder.setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                    val alertDialog: AlertDialog = dialogBuilder.create()
                    showDialogSafely(activity, alertDialog)
                }

                // Notify user of pending sync.
                if (syncPending) {
                    val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(activity)
                    dialogBuilder.setCancelable(false)
                    dialogBuilder.setMessage(R.string.on_going_sync_message)
                    dialogBuilder.setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                    val alertDialog: AlertDialog = dialogBuilder.create()
                    showDialogSafely(activity, alertDialog)
                }
            }
        }

        /**
         * Shows the selected category name.
         */
        private class CategoryNameObserver(
            private val activity: ShareOfShelfTransactionActivity
        ) : Observer<String?> {
            override fun onChanged(value: String?) {
                // Receives both brand and category names; a null value empties the text.
                activity.binding.categoryName.text = value
            }
        }

        private class SaveClickListener(
            private val activity: ShareOfShelfTransactionActivity
        ) : View.OnClickListener {
            override fun onClick(view: View) {
                // Setting the flag first makes the next itemList emission redraw the list; unlike
                // previous and next, no progress indicator is shown here.
                activity.refreshRequested = true
                runOnceAfterDelay(SaveTimerTask(activity))
            }

            private class SaveTimerTask(
                private val activity: ShareOfShelfTransactionActivity
            ) : TimerTask() {
                override fun run() {
                    // TimerTask.run executes on the Timer's own thread, so the work is launched in
                    // the activity's lifecycleScope, which cancels it if the activity is destroyed
                    // first, and the database work is moved to the IO dispatcher.
                    activity.lifecycleScope.launch {
                        withContext(Dispatchers.IO) {
                            val shelfTracker = activity.viewModel.shelfTracker
                            // The itemList value is read at run time, 300 ms after the click, so
                            // it reflects what the list holds then.
                            val itemList = shelfTracker.itemList.value
                            // A null list counts as size 0; for an empty or null list nothing is
                            // deleted, but autoSubmit is still set below.
                            if (itemList?.size ?: 0 > 0) {
                                val detailIds = mutableListOf<Long>()
                                itemList?.forEach { item ->
                                    detailIds.add(item.id)
                                }
                                // Every item id in the current list is passed in a single
                                // deleteDetailsByIds call together with the tracker's first-level
                                // id.
                                shelfTracker.database.shareOfShelfTransactionDao().deleteDetailsByIds(shelfTracker.getFirstLevelId(), detailIds)
                            }
                            activity.viewModel.autoSubmit = true
                        }
                    }
                }
            }
        }

        private class PreviousClickListener(
            private val activity: ShareOfShelfTransactionActivity
        ) : View.OnClickListener {
            override fun onClick(view: View) {
                activity.refreshRequested = true
                // The progress indicator shown here is hidden by ResultListObserver on the next
                // itemList emission.
                activity.showProgress(true)

                runOnceAfterDelay(PreviousTimerTask(activity))
            }

            private class PreviousTimerTask(
                private val activity: ShareOfShelfTransactionActivity
            ) : TimerTask() {
                
                override fun run() {
                    // Launched from the Timer thread into lifecycleScope, then run on the main
                    // thread where the tracker's index and selection are changed.
                    activity.lifecycleScope.launch {
                        withContext(Dispatchers.Main) {
                            val shelfTracker = activity.viewModel.shelfTracker
                            // View mode 0 steps through categories; any other mode steps through
                            // brands.
                            if (shelfTracker.getViewMode() == 0) {
                                if (shelfTracker.categoryList.size != 0) {
                                    // Steps back with wrap-around: with 4 categories, index 0
                                    // becomes -1 and is reset to 3.
                                    shelfTracker.categoryIndex--
                                    if (shelfTracker.categoryIndex < 0) {
                                        shelfTracker.categoryIndex = shelfTracker.categoryList.size - 1
                                    }
                                    val updateCategory: CategoryGroup? = shelfTracker.categoryList[shelfTracker.categoryIndex]
                                    // A null entry at the new index selects nothing, but the index
                                    // has still moved.
                                    if (updateCategory != null) {
                                        shelfTracker.selectCategory(updateCategory.id)
                                    }
                                }
                            } else {
                                if (shelfTracker.brandList.size != 0) {
                                    // Same wrap-around for brands: with 2 brands, index 0 becomes
                                    // -1 and is reset to 1.
                                    shelfTracker.brandIndex--
                                    if (shelfTracker.brandIndex < 0) {
                                        shelfTracker.brandIndex = shelfTracker.brandList.size - 1
                                    }
                                    val updateBrand: BrandGroup? = shelfTracker.brandList[shelfTracker.brandIndex]
                                    if (updateBrand != null) {
                                        shelfTracker.selectBrand(updateBrand.id)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Handler for 'next' button.
         */
        private class NextClickListener(
            private val activity: ShareOfShelfTransactionActivity
        ) : View.OnClickListener {
            
            override fun onClick(view: View) {
                activity.refreshRequested = true
                activity.showProgress(true)

                runOnceAfterDelay(NextTimerTask(activity))
            }

            private class NextTimerTask(
                private val activity: ShareOfShelfTransactionActivity
            ) : TimerTask() {
                /**
                 * Same path as the previous button's task: started from the Timer thread, then run
                 * on the main thread inside lifecycleScope.
                 */
                override fun run() {
                    activity.lifecycleScope.launch {
                        withContext(Dispatchers.Main) {
                            val shelfTracker = activity.viewModel.shelfTracker
                            if (shelfTracker.getViewMode() == 0) {
                                if (shelfTracker.categoryList.size != 0) {
                                    // Steps forward with wrap-around: with 3 categories, index 2
                                    // becomes 3, which equals the size and is reset to 0.
                                    shelfTracker.categoryIndex++
                                    if (shelfTracker.categoryIndex >= shelfTracker.categoryList.size) {
                                        shelfTracker.categoryIndex = 0
                                    }
                                    val updateCategory: CategoryGroup? = shelfTracker.categoryList[shelfTracker.categoryIndex]
                                    if (updateCategory != null) {
                                        shelfTracker.selectCategory(updateCategory.id)
                                    }
                                }
                            } else {
                                if (shelfTracker.brandList.size != 0) {
                                    // Same for brands; with a single brand the index goes from 0
                                    // to 1 and back to 0, so the same brand is selected again.
                                    shelfTracker.brandIndex++
                                    if (shelfTracker.brandIndex >= shelfTracker.brandList.size) {
                                        shelfTracker.brandIndex = 0
                                    }
                                    val updateBrand: BrandGroup? = shelfTracker.brandList[shelfTracker.brandIndex]
                                    if (updateBrand != null) {
                                        shelfTracker.selectBrand(updateBrand.id)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Redraws the list only when a button has asked for it, so emissions in between change
         * nothing but the progress indicator.
         */
        private class ResultListObserver(
            private val activity: ShareOfShelfTransactionActivity
        ) : Observer<List<ShelfItem>> {
            
            override fun onChanged(list: List<ShelfItem>) {
                // Progress is hidden on every emission, whether or not a refresh was requested.
                activity.showProgress(false)

                if (activity.refreshRequested) {
                    // The flag is cleared before redrawing, so each request causes at most one
                    // redraw.
                    activity.refreshRequested = false

                    // Update product list
                    activity.adapter.submitList(list)

                    val binding: ActivityShareOfShelfTransactionBinding = activity.binding
                    // An empty list swaps the recycler for the empty-state view prepared in
                    // BindUiCoroutine.
                    if (list.isEmpty()) {
                        binding.recycler.visibility = View.GONE
                        binding.emptyState.root.visibility = View.VISIBLE
                    } else {
                        binding.recycler.visibility = View.VISIBLE
                        binding.emptyState.root.visibility = View.GONE
                    }

                    val viewModel: ShareOfShelfTransactionViewModel = activity.viewModel
                    // Display order 0 uses the category list for the label and buttons; any other
                    // value uses the brand list.
                    if (viewModel.getDisplayOrder() == 0) {
                        // The label shows when there is at least one entry; INVISIBLE keeps its
                        // layout space, unlike GONE.
                        activity.binding.categoryName.visibility =  if ((viewModel.shelfTracker.categoryList.size > 0)) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                    } else {
                        activity.binding.categoryName.visibility = if ((viewModel.shelfTracker.brandList.size > 0)) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                    }

                    if (viewModel.getDisplayOrder() == 0) {
                        // The buttons need more than one entry, since stepping through a single
                        // entry always lands on the same one; with 1 category both are INVISIBLE,
                        // with 2 both are VISIBLE.
                        activity.binding.nextButton.visibility = if (viewModel.shelfTracker.categoryList.size > 1) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                        activity.binding.previousButton.visibility = if (viewModel.shelfTracker.categoryList.size > 1) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                    } else {
                        activity.binding.nextButton.visibility = if (viewModel.shelfTracker.brandList.size > 1) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                        activity.binding.previousButton.visibility = if (viewModel.shelfTracker.brandList.size > 1) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                    }

                    // Refresh the options menu.
                    activity.invalidateOptionsMenu()
                }
            }
        }
    }
}

/** Runs the task once, 300 ms from now, on a Timer of its own whose thread then ends. */
private fun runOnceAfterDelay(task: TimerTask) {
    val timer = Timer()
    // The wrapper keeps a reference to this Timer so it can cancel it after the task, and schedule
    // without a period fires it only once.
    timer.schedule(object : TimerTask() {
        override fun run() {
            // The task runs on the Timer's thread; tasks that touch views launch into
            // lifecycleScope themselves.
            task.run()
            timer.cancel()
        }
    }, 300L)
}
