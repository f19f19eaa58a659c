/*
 * Builds an OSA compliance summary for one cycle on the IO dispatcher and posts it to
 * osaComplianceResult. It follows the same steps as the near-expiry loader, but it counts current
 * status through osaTransactionDao and passes 1 rather than 3 to filterStoreIds.
 */
package app.inventory.dashboard

import app.inventory.model.DashboardInventoryPercentageItem
import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OsaComplianceLoader(private val viewModel: DashboardInventoryViewModel, private val cycleId: Long) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            val item = if (cycleId <= 0) DashboardInventoryPercentageItem() else {
                // A setting value above zero enables the deduction; a missing setting reads as 0,
                // which means off.
                val deductCancelledVisit = viewModel.settingDao.getSettingInt("DEDUCT_CANCELLED_VISIT", 0) > 0
                val cycle = viewModel.surveyDao.getByOptionalId(cycleId)
                // Unlike the near-expiry count, this value is used as returned, with no null
                // fallback.
                val current = viewModel.osaTransactionDao.getStatusCount(cycle.id)
                val availableStores = viewModel.monthlyScheduleDao.getIdsByRange(cycle.startDate, cycle.endDate, deductCancelledVisit)
                // A null filter result counts as zero stores, which triggers the header-based
                // total.
                val scheduledStores = viewModel.listHelper.transactionDao().filterStoreIds(availableStores, 1, 0L)?.size ?: 0
                // Without any scheduled store, the header's id count is used as the total.
                val totalStore = if (scheduledStores > 0) scheduledStores else viewModel.osaTransactionDao.getIdsByHeader(cycle.id).size
                DashboardInventoryPercentageItem(cycleId = cycle.id, cutoff = cycle.description, current = current, totalValidStore = scheduledStores, totalStore = totalStore)
            }
            // postValue hands the item to LiveData from this background thread.
            viewModel.osaComplianceResult.postValue(item)
        }
    }
}
