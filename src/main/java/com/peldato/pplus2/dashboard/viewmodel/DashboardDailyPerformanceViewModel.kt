/*
 * Loads the visits of one day on the IO dispatcher and posts them to visits for the daily
 * performance screen. The day is the page controller's current time, or the device clock when that
 * is null. It is passed to the schedule DAO as both the start and the end of the range, and each
 * row goes through StoreVisitMapper.
 */
package com.peldato.pplus2.dashboard.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attendance.contract.PageController
import app.attendance.notify.WorkScheduleProvider
import app.cache.dao.MonthlyScheduleDao
import app.cache.mapper.StoreVisitMapper
import app.model.StoreVisit
import app.util.formatDateDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

/** The store visits of the app's current day, behind the dashboard's daily performance card. */
class DashboardDailyPerformanceViewModel(
    private val monthlyScheduleDao: MonthlyScheduleDao,
    private val pageController: PageController,
    private val storeVisitMapper: StoreVisitMapper,
    private val workScheduleProvider: WorkScheduleProvider
) : ViewModel() {

    val visits = MutableLiveData<List<StoreVisit>>()

    fun load() {
        viewModelScope.launch(Dispatchers.IO) {
            // With no app time available, the device's date is used, in "yyyy-MM-dd" form.
            val day = formatDateDefault(pageController.getCurrentTime() ?: Date(), "yyyy-MM-dd")
            // postValue is needed because this runs off the main thread. The first argument is the
            // schedule provider's current date, and the same day passed twice limits the range to
            // one day.
            visits.postValue(
                monthlyScheduleDao.getEntriesByRange(
                    workScheduleProvider.formatCurrentDate("yyyy-MM-dd"), day, day
                ).map { storeVisitMapper.mapStoreVisit(it) }
            )
        }
    }
}
