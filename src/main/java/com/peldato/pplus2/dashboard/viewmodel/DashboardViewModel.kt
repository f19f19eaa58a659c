package com.peldato.pplus2.dashboard.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.rules.ActivityRules
import app.attendance.contract.PageController
import app.attendance.notify.SessionRepository
import app.attendance.notify.WorkScheduleProvider
import app.dashboard.data.ActivityCountLoader
import app.dashboard.data.CountsProvider
import app.dashboard.data.CountsSource
import app.dashboard.data.PerformanceSummarySource
import app.dashboard.factories.reloadDataJob
import app.dashboard.factories.reloadUnsentDraftJob
import app.dashboard.model.ActivityCardState
import app.dashboard.model.ActivityCount
import app.dashboard.model.ItemModel
import com.peldato.data.cache.PplusDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * The dashboard's cards: performance figures, unread messages, the selected store's scheduled
 * activities, and the unsent and draft counts, all read from the local databases.
 */
class DashboardViewModel(
    val performanceSummarySource: PerformanceSummarySource,
    val countsProvider: CountsProvider,
    val countsSource: CountsSource,
    private val activityCountLoader: ActivityCountLoader,
    private val sessionRepository: SessionRepository,
    private val activityRules: ActivityRules,
    val pageController: PageController,
    private val workScheduleProvider: WorkScheduleProvider,
    private val database: PplusDb
) : ViewModel() {

    val dailyPerformance = MutableLiveData<ItemModel>()
    val weeklyRate = MutableLiveData<ItemModel>()
    val weeklyReach = MutableLiveData<ItemModel>()
    val monthlyRate = MutableLiveData<ItemModel>()
    val monthlyReach = MutableLiveData<ItemModel>()
    val activityItems = MutableLiveData<ActivityCardState>()
    val unsentData = MutableLiveData<List<ActivityCount>>()
    val draftList = MutableLiveData<List<ActivityCount>>()

    /** The store picked on the activities card; null follows the store of the running time in. */
    var selectedStoreId: Long? = null

    val activities = Activities()

    inner class Activities {
        /** The number of unread messages, updated as messages arrive or are read. */
        fun messageInbox(): Flow<Int> = database.recipientDao().observeRecipients()
    }

    init {
        refresh()
    }

    /** No setting or rule in the app hides the monthly cards, so they are always shown. */
    fun isMonthlyVisible(): Boolean = true

    fun refresh() {
        viewModelScope.launch { reloadDataJob(this@DashboardViewModel) }
    }

    /**
     * Registers this device for push messages with the backend's firebase endpoint once a push
     * token exists; this build has no push service (firebase-messaging is not in it), so there is
     * no token and nothing is sent.
     */
    fun firebaseApi(owner: LifecycleOwner) {
    }

    fun reloadUnsentDraft() {
        viewModelScope.launch { reloadUnsentDraftJob(this@DashboardViewModel) }
    }

    /**
     * While a time in is running its store's card is expanded and fixed to that visit; otherwise
     * the card shows the picked store, with the last visited store as the default.
     */
    internal suspend fun loadActivityCard(): ActivityCardState {
        val current = sessionRepository.getCurrentRecord()
        val running = current != null && current.timeOut == null && current.storeId > 0
        val storeId = if (running) current!!.storeId else selectedStoreId
        val storeName = storeId?.let { database.storeDao().getNameById(it) }
        val items = when {
            storeId == null -> emptyList()
            running -> activityCountLoader.loadActivityCountsForPeriod(current!!.attendanceId, storeId)
            else -> activityCountLoader.loadActivityCounts(storeId)
        }
        return ActivityCardState(
            isExpanded = running,
            storeName = storeName,
            storeId = storeId,
            attendanceId = if (running) current!!.attendanceId else null,
            defaultStoreId = current?.storeId,
            isEditable = running && activityRules.isPerActivityFinalize(),
            items = items
        )
    }
}
