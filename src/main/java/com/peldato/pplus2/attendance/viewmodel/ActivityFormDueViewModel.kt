package com.peldato.pplus2.attendance.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.rules.ActivityDataSource
import app.activity.rules.ActivityRules
import app.attendance.formdue.initDueData
import app.attendance.formdue.isAttendanceFormFinalize
import app.attendance.notify.SessionRepository
import app.attendance.usecase.AreThereFormFinalizedUseCase
import app.core.main.attendance.notify.AttendancePreferenceStore
import app.di.ExpandableListItem
import app.model.DueActivityForm
import com.peldato.data.cache.PplusDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activities, forms and inventory cycles due at a store, grouped by kind, and whether the
 * day's forms are finalized.
 */
class ActivityFormDueViewModel(
    val db: PplusDb,
    val sessionRepository: SessionRepository,
    val headers: ActivityDataSource,
    val finalizeChecker: ActivityRules,
    val formFinalizeUseCase: AreThereFormFinalizedUseCase,
    val drafts: AttendancePreferenceStore,
) : ViewModel() {

    val database: PplusDb get() = db

    val finalizeLiveData = MutableLiveData<Boolean>()
    val dueActivitiesLiveData = MutableLiveData<List<ExpandableListItem<DueActivityForm>>>()

    /** The attendance whose forms are to be opened, once it is found. */
    val attendanceToOpen = MutableLiveData<Long?>()

    fun load(storeId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            initDueData(storeId)
            isAttendanceFormFinalize(storeId)
        }
    }

    /** A group's title: the module's name in the user matrix, else the default. */
    fun getTabTitleLabelStore(key: String, default: String): String =
        db.userMatrixDao().getValueByKey(key, default) ?: default

    suspend fun fetchIfExists(attendanceId: Long) {
        val exists = withContext(Dispatchers.IO) { db.attendanceDao().findAttendanceIn(attendanceId) != null }
        attendanceToOpen.value = if (exists) attendanceId else null
    }
}
