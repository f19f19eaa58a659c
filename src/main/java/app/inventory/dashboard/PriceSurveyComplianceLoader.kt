/*
 * Builds the price survey card's item for one cycle on the IO dispatcher and posts it to
 * priceSurveyComplianceResult. It sets the cycle's survey count against the stores scheduled in
 * the cycle's date range. When no stores are scheduled, it falls back to the cycle's company ids.
 */
package app.inventory.dashboard

import app.inventory.model.DashboardInventoryPercentageItem
import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The price survey card's item for the cycle, as OsaComplianceLoader builds the OSA one. */
class PriceSurveyComplianceLoader(private val viewModel: DashboardInventoryViewModel, private val cycleId: Long) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // A cycle id of zero or below skips every query and posts an empty item.
            val item = if (cycleId <= 0) DashboardInventoryPercentageItem() else {
                val deductCancelledVisit = viewModel.settingDao.getSettingInt("DEDUCT_CANCELLED_VISIT", 0) > 0
                val cycle = viewModel.surveyDao.getByOptionalId(cycleId)
                val current = viewModel.priceSurveyDao.countByCycle(cycle.id)
                val availableStores = viewModel.monthlyScheduleDao.getIdsByRange(cycle.startDate, cycle.endDate, deductCancelledVisit)
                val scheduledStores = viewModel.listHelper.transactionDao().filterStoreIds(availableStores, 6, 0L)?.size ?: 0
                // For example, 5 scheduled stores give totalStore 5; with 0 scheduled, totalStore
                // is the size of getIdsForCompany and totalValidStore stays 0.
                val totalStore = if (scheduledStores > 0) scheduledStores else viewModel.priceSurveyDao.getIdsForCompany(cycle.id).size
                DashboardInventoryPercentageItem(cycleId = cycle.id, cutoff = cycle.description, current = current, totalValidStore = scheduledStores, totalStore = totalStore)
            }
            // postValue is used, not setValue, because this runs off the main thread.
            viewModel.priceSurveyComplianceResult.postValue(item)
        }
    }
}
