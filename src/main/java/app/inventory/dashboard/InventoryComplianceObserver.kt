/*
 * Recomputes one inventory tab's compliance figures for a cycle whenever the observed tab id
 * changes, and posts them to that tab's LiveData. The emitted tab id is not read, because the
 * cycle, tab and view model all come from the constructor. The work runs in the view model's scope
 * on Dispatchers.Default, so the result is sent with postValue.
 */
package app.inventory.dashboard

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryViewModel
import com.zalvolia.inventorymoduleapi.entity.InventoryTabEntity
import app.inventory.model.DashboardInventoryPercentageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InventoryComplianceObserver(
    private val cycleId: Long,
    private val tabEntity: InventoryTabEntity,
    private val viewModel: DashboardInventoryViewModel
) : Observer<Int> {

    override fun onChanged(tabId: Int) {
        viewModel.viewModelScope.launch {
            withContext(Dispatchers.Default) {
                val value = if (cycleId > 0) {
                    val deductCancelled = viewModel.settingDao.getSettingInt(
                        "DEDUCT_CANCELLED_VISIT",
                        0
                    ) > 0

                    // The !! throws if no cycle exists for a positive cycleId, which ends this
                    // recomputation without posting anything.
                    val cycle = viewModel.surveyDao.getByOptionalId(cycleId)!!
                    val currentValue = viewModel.listHelper.transactionDao().getStatus(cycle.id) ?: 0
                    val schedIds = viewModel.monthlyScheduleDao.getIdsByRange(
                        cycle.startDate,
                        cycle.endDate,
                        deductCancelled
                    )
                    // A null filter result counts as zero stores, and totalValidStore keeps this
                    // count even after the fallback, so 0 filtered and 5 linked stores give 0 and
                    // 5.
                    val filteredStores = viewModel.listHelper.transactionDao()
                        .filterStoreIds(schedIds, 2, tabEntity.id)
                        ?.size ?: 0
                    // Fall back to the stores linked to the cycle when no scheduled store matches
                    val totalStore = if (filteredStores > 0) filteredStores
                    else viewModel.listHelper.transactionDao().getLinkedIds(cycle.id, tabEntity.id).size

                    DashboardInventoryPercentageItem(
                        cycleId = cycle.id,
                        cutoff = cycle.description,
                        current = currentValue,
                        totalValidStore = filteredStores,
                        totalStore = totalStore,
                        inventoryTabId = tabEntity.id
                    )
                } else DashboardInventoryPercentageItem()

                // Nothing is posted if the map has no LiveData for this tab id.
                viewModel.inventoryLiveData[tabEntity.id]?.postValue(value)
            }
        }
    }
}
