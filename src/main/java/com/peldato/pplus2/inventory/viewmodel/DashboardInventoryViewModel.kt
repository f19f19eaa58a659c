package com.peldato.pplus2.inventory.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.attendance.contract.PageController
import app.inventory.model.DashboardInventoryPercentageItem
import com.peldato.data.cache.PplusDb
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase

/**
 * The inventory dashboard: one compliance item per module (OSA, near expiry, share of shelf,
 * price survey) for the module's current cycle, filled by the module's loader.
 */
class DashboardInventoryViewModel(
    val app: Application,
    val settings: PageController,
    val pplusDb: PplusDb,
    val listHelper: InventoryModuleDatabase
) : AndroidViewModel(app) {

    val settingDao = pplusDb.settingDao()
    val monthlyScheduleDao = pplusDb.monthlyScheduleDao()
    val surveyDao = listHelper.cycleDao()
    val osaTransactionDao = listHelper.osaTransactionDao2()
    val itemDao = listHelper.transactionNearExpiryHeaderDao()
    val shareOfShelfDao = listHelper.transactionShareOfShelfHeaderDao()
    val priceSurveyDao = listHelper.transactionPriceSurveyHeaderDao()

    val osaComplianceResult = MutableLiveData<DashboardInventoryPercentageItem>()
    val nearExComplianceResult = MutableLiveData<DashboardInventoryPercentageItem>()
    val sosComplianceResult = MutableLiveData<DashboardInventoryPercentageItem>()
    val priceSurveyComplianceResult = MutableLiveData<DashboardInventoryPercentageItem>()

    /** Set to (re)load the cards; their observers run on it and don't read the value. */
    val refresh = MutableLiveData<Int>()

    /** The inventory module's item per inventory tab id (app.inventory.dashboard.InventoryComplianceObserver posts it). */
    val inventoryLiveData = HashMap<Long, MutableLiveData<DashboardInventoryPercentageItem>>()

    /** The id of the module type's cycle that holds today (by the app's clock), or 0 when none does. */
    fun getIdForType(type: Int): Long =
        surveyDao.getByTypeAndCode(type, settings.now().format("yyyy-MM-dd"))?.id ?: 0L
}
