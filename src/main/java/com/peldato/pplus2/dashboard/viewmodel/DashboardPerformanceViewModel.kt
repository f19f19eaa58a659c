package com.peldato.pplus2.dashboard.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attendance.contract.PageController
import app.attendance.notify.WorkScheduleProvider
import app.attendance.state.VisitStatus
import app.cache.dao.MonthlyScheduleDao
import app.cache.mapper.StoreVisitMapper
import app.model.StoreVisit
import app.util.formatDateDefault
import java.util.Date

/**
 * The store visits behind the dashboard's rate and reach cards: every itinerary row and check-in
 * of a date range, mapped to a visit state. The load jobs in app.dashboard.factories pick the
 * rows of each filter (all, visited, not visited) and hand them to the update methods.
 */
class DashboardPerformanceViewModel(
    private val monthlyScheduleDao: MonthlyScheduleDao,
    private val pageController: PageController,
    private val storeVisitMapper: StoreVisitMapper,
    private val workScheduleProvider: WorkScheduleProvider
) : ViewModel() {

    val rateVisits = MutableLiveData<List<StoreVisit>>()
    val reachVisits = MutableLiveData<List<StoreVisit>>()

    /** The app's current date, the clock the dashboard cards count with. */
    fun currentDate(): Date = pageController.getCurrentTime() ?: Date()

    /** Visits of the range, read as at today (a scheduled day before today without a check-in is missed). */
    fun getVisitsInRange(fromDate: Date, toDate: Date): List<StoreVisit> =
        monthlyScheduleDao.getEntriesByRange(
            workScheduleProvider.formatCurrentDate("yyyy-MM-dd"),
            formatDateDefault(fromDate, "yyyy-MM-dd"),
            formatDateDefault(toDate, "yyyy-MM-dd")
        ).map { storeVisitMapper.mapStoreVisit(it) }

    /** The visits of each day of the range. */
    fun generateStoreVisitOnDate(startDate: Date, endDate: Date): List<StoreVisit> =
        getVisitsInRange(startDate, endDate)

    /** Attended as planned, or visited off the plan. */
    fun isVisited(visit: StoreVisit): Boolean =
        visit.state == VisitStatus.ATTENDED || visit.state == VisitStatus.DEVIATION

    /** A visit counts as made once the store was checked in. */
    fun isVisitComplete(visit: StoreVisit): Boolean = isVisited(visit)

    fun updateRateVisits(list: List<StoreVisit>) = rateVisits.postValue(list)

    fun updateReachVisits(list: List<StoreVisit>) = reachVisits.postValue(list)

    fun updateVisitedRate(list: List<StoreVisit>) = rateVisits.postValue(list)

    fun updateVisitedReach(list: List<StoreVisit>) = reachVisits.postValue(list)
}
