package com.peldato.pplus2.inventory.activity

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.dashboard.adapter.OsaStatusAdapter
import app.inventory.ui.DismissClickListener
import app.inventory.ui.SyncMessageClickListener
import app.showDialogSafely
import com.peldato.pplus2.migrated.R
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import app.inventory.InventoryUtils

/**
 * Loads the transaction header data in the background, then wires the adapter and observers
 * on the main thread and shows the new-items and on-going-sync dialogs.
 */
class SetupUiCoroutine(private val activity: OsaTransactionActivityV2) {

    suspend fun run() {
        // The loading state is set before any header data is read, so it is in place for the whole
        // load.
        activity.setLoadingState(true)
        withContext(Dispatchers.Default) {
            val vm = activity.viewModel
            val outlet = vm.loadHeader(activity.getHeaderId())
            val title = vm.provider.getOutletName(outlet.outletId)
            val subtitle = outlet.accountId?.let { vm.provider.getAccountName(it.toLong()) }
            val isOsaCategory = vm.isOsaEligible(outlet.id)
            val categories = vm.provider.getCategories()
            val masterData = vm.provider.getTransactionHeader(outlet.id)
            val emptyState = vm.provider.getItems(
                outlet.id,
                masterData.outletId,
                InventoryUtils.getUserId(vm.app)
            ).isEmpty()
            // Both flags stay false unless the outlet is OSA-eligible and has items for this user.
            var missingItemsAdded = false
            val cycleLockEnabled = vm.validator.isCycleLockEnabled()
            var alreadyLocked = false
            // The lock check and the missing-item add never both run. With cycle lock enabled only
            // the lock state is read; without it, missing items may be added.
            if (isOsaCategory && !emptyState) {
                if (cycleLockEnabled) {
                    alreadyLocked = vm.isLocked()
                } else {
                    missingItemsAdded =
                        vm.tryAddMissingItems(activity.getHeaderId(), 0, null)
                }
            }
            // The header is read again by header id here, where masterData was read by outlet.id.
            val outlet2 = vm.provider.getTransactionHeader(activity.getHeaderId())
            // Status 3 seeds OSA items for this account and outlet only when none exist, so
            // repeated setup inserts no duplicates.
            if (outlet2.status == 3) {
                val accountId = outlet2.accountId
                val outletId = outlet2.outletId
                if (!InventoryModuleDatabase.getInstance(vm.app).transactionOsaDao().hasItems(accountId, outletId)) {
                    InventoryModuleDatabase.getInstance(vm.app).transactionOsaDao()
                        .insertItems(vm.app, outlet2.accountId, outlet2.outletId)
                }
            }
            withContext(Dispatchers.Main) {
                activity.binding.toolbar.findViewById<TextView>(R.id.toolbarTitle).text = title
                // The subtitle is null when the outlet has no accountId.
                activity.binding.toolbar.findViewById<TextView>(R.id.toolbarSubtitle).text = subtitle
                activity.adapter = OsaStatusAdapter(activity, activity, isOsaCategory, categories)
                activity.binding.rvOsaList.layoutManager = LinearLayoutManager(activity)
                activity.binding.rvOsaList.adapter = activity.adapter
                activity.binding.llEmptyState.ivEmptyState.setImageResource(R.drawable.ic_assignment_grey)
                activity.binding.llEmptyState.tvEmptyState.text = activity.getString(R.string.no_data)
                // Observers are attached before the list reload and the filter and search values
                // below, so those changes reach them.
                vm.categories.observe(activity, CategoriesObserver(activity))
                vm.brands.observe(activity, BrandsObserver(activity))
                vm.categoryIndex.observe(activity, IndexObserver(1, activity))
                vm.brandIndex.observe(activity, IndexObserver(2, activity))
                vm.categoryId.observe(activity, IdObserver(0, activity))
                vm.brandId.observe(activity, IdObserver(1, activity))
                vm.filterEnabled.observe(activity, FilterEnabledObserver(activity))
                vm.filterMode.observe(activity, IndexObserver(3, activity))
                vm.serialCode.observe(activity, SerialCodeObserver(activity))
                vm.tagFilterMode.observe(activity, IndexObserver(0, activity))
                vm.details.observe(activity, DetailsObserver(activity))
                // The lock UI uses the same condition under which alreadyLocked was read.
                // Otherwise neither locked nor unlocked state is applied.
                if (isOsaCategory && !emptyState && cycleLockEnabled) {
                    if (alreadyLocked) {
                        activity.applyLockedState(null, null)
                    } else {
                        activity.applyUnlockedState(null, null)
                    }
                }
                activity.reloadList(true, 0, 0, null)
                vm.setFilterMode(0)
                vm.filterEnabled.value = true
                vm.searchQuery.value = "%%"
                if (missingItemsAdded) {
                    val builder = AlertDialog.Builder(activity).apply {
                        // The dialog is not cancelable, so only OK closes it.
                        setCancelable(false)
                        setMessage(R.string.new_items_added)
                        setPositiveButton(R.string.ok, DismissClickListener)
                    }
                    activity.showDialogSafely(builder.create())
                }
                // This check runs after the new-items dialog is shown, so both dialogs can appear
                // together.
                if (activity.viewModel.isSyncBlocked(activity.getHeaderId())) {
                    val builder = AlertDialog.Builder(activity).apply {
                        setCancelable(false)
                        setMessage(R.string.on_going_sync_message)
                        setPositiveButton(R.string.ok, SyncMessageClickListener)
                    }
                    activity.showDialogSafely(builder.create())
                }
            }
        }
    }
}
