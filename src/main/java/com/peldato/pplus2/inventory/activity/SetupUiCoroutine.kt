/*
 * Prepares the transaction screen in one suspend call. It marks the activity as loading, then does
 * every header, owner and repository read on Dispatchers.Default. It then switches to
 * Dispatchers.Main to fill the toolbar, build the list adapter and register the LiveData
 * observers. The activity's view model, header id, binding and adapter are the shared state. The
 * adapter is assigned before the observers, which all receive one OsaObserverScope built from the
 * activity. Filter and search values are set only after every observer is attached.
 */
package com.peldato.pplus2.inventory.activity

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.dashboard.adapter.OsaStatusAdapter
import app.inventory.ui.DismissClickListener
import app.inventory.ui.DismissSimpleListener as SyncMessageClickListener
import app.ui.showDialogSafely
import com.peldato.pplus2.migrated.R
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase

/**
 * Loads the transaction header data in the background, then wires the adapter and observers
 * on the main thread and shows the new-items and on-going-sync dialogs.
 */
class SetupUiCoroutine(private val activity: OsaTransactionActivityV2) {

    suspend fun run() {
        activity.setLoadingState(true)
        withContext(Dispatchers.Default) {
            val vm = activity.viewModel
            // The header for headerId supplies the owner id used for the toolbar title.
            val outlet = vm.loadHeader(activity.headerId)
            val title = InventoryModuleDatabase.getInstance(vm.app).ownerDao().getNameById(outlet.ownerId)
            // When the header has no cycle id, the subtitle stays null, and the subtitle view is
            // then given null text.
            val subtitle = outlet.cycleId?.let { vm.repository.getCycleNote(it) }
            val isOsaCategory = vm.isOsaEligible(outlet.id)
            val categories = vm.repository.getOsaStatuses()
            // This second lookup is keyed by the first header's id, not by headerId, and only its
            // ownerId is used below.
            val masterData = vm.loadHeader(outlet.id)
            // A null or empty result counts as empty state, and that skips both the locking check
            // and the missing-item step below.
            val emptyState = vm.repository.getItemDetails(
                outlet.id,
                masterData.ownerId,
                true
            ).isNullOrEmpty()
            var missingItemsAdded = false
            val cycleLockEnabled = vm.isLockingEnabled()
            var alreadyLocked = false
            // Only eligible headers with items go further. With locking on, just the lock status
            // is read. With locking off, missing items are added, and the returned flag later
            // decides the new-items dialog. Example: eligible, items present, locking off means
            // tryAddMissingItems runs and missingItemsAdded takes its result.
            if (isOsaCategory && !emptyState) {
                if (cycleLockEnabled) {
                    alreadyLocked = vm.isCycleLocked(activity.headerId)
                } else {
                    missingItemsAdded =
                        vm.tryAddMissingItems(activity.headerId, 0, null)
                }
            }
            // The header is read again after the steps above, and this fresh copy decides the
            // status check.
            val outlet2 = vm.loadHeader(activity.headerId)
            // Only status 3 triggers the refresh, with the header's cycle id passed as accountId
            // and its owner id as outletId.
            if (outlet2.status == 3) {
                val accountId = outlet2.cycleId
                val outletId = outlet2.ownerId
                // The posted lines are copied to the post histories afresh (clear, then copy).
                InventoryModuleDatabase.getInstance(vm.app).osaDetailDao().refresh(accountId, outletId)
            }
            // Views, the adapter and observers are touched only on the main thread. The block sits
            // inside the background context so the loaded values stay in scope.
            withContext(Dispatchers.Main) {
                activity.binding.toolbar.findViewById<TextView>(R.id.toolbarTitle).text = title
                activity.binding.toolbar.findViewById<TextView>(R.id.toolbarSubtitle).text = subtitle
                // The adapter is stored on the activity before the observers are created, because
                // they reach the activity through the shared scope.
                activity.adapter = OsaStatusAdapter(activity, activity, isOsaCategory, categories)
                activity.binding.rvOsaList.layoutManager = LinearLayoutManager(activity)
                activity.binding.rvOsaList.adapter = activity.adapter
                activity.binding.llEmptyState.ivEmptyState.setImageResource(R.drawable.ic_assignment_grey)
                activity.binding.llEmptyState.tvEmptyState.text = activity.getString(R.string.no_data)
                // All observers share one scope. The integer arguments tell apart observers of the
                // same class that watch different values.
                val scope = OsaObserverScope(activity)
                vm.categories.observe(activity, OsaCategoryObserver(scope))
                vm.brands.observe(activity, OsaBrandObserver(scope))
                vm.categoryIndex.observe(activity, OsaFilterObserver(1, scope))
                vm.brandIndex.observe(activity, OsaFilterObserver(2, scope))
                vm.categoryId.observe(activity, OsaSearchObserver(0, scope))
                vm.brandId.observe(activity, OsaSearchObserver(1, scope))
                vm.filterEnabled.observe(activity, OsaByCategoryObserver(scope))
                vm.filterMode.observe(activity, OsaFilterObserver(3, scope))
                vm.serialCode.observe(activity, OsaTagObserver(scope))
                vm.tagFilterMode.observe(activity, OsaFilterObserver(0, scope))
                vm.details.observe(activity, OsaListObserver(scope))
                // This is the same condition under which the lock status was read in the
                // background step.
                if (isOsaCategory && !emptyState && cycleLockEnabled) {
                    // Locked or not, the menu is prepared again (save shows by status and sync).
                    activity.invalidateOptionsMenu()
                }
                activity.loadGroups(true, 0, 0, null)
                // These values are set after the observers are registered, so each change is
                // delivered to the observers attached above. "%%" is, as a SQL LIKE pattern, a
                // match for any text.
                vm.setFilterMode(0)
                vm.filterEnabled.value = true
                vm.searchQuery.value = "%%"
                // The dialog cannot be cancelled, so only the OK button closes it. It appears only
                // when missing items were added in the background step.
                if (missingItemsAdded) {
                    val builder = AlertDialog.Builder(activity).apply {
                        setCancelable(false)
                        setMessage(R.string.new_items_added)
                        setPositiveButton(R.string.ok, DismissClickListener)
                    }
                    activity.showDialogSafely(builder.create())
                }
                // This check runs on the main thread, unlike the earlier view-model reads. When
                // both dialogs apply, the new-items dialog is shown first.
                if (activity.viewModel.isSyncBlocked(activity.headerId)) {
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
