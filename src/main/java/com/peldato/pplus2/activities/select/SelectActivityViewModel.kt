package com.peldato.pplus2.activities.select

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.attendance.notify.SessionRepository
import app.attendance.notify.WorkScheduleProvider
import app.attendance.usecase.ActivityHasPropertiesUseCase
import app.attendance.usecase.AreActivitiesFinalizedUseCase
import app.attendance.usecase.GetAttendanceActivitiesToAddUseCase
import app.attendance.usecase.StoreActivitiesToAddUseCase
import app.cache.model.ActivityGroup
import app.select.di.loadActivitiesCoroutine
import java.util.Date

/**
 * The activity picker's state: which attendance (or store) it lists activities for, the groups
 * shown, and the messages and closing it asks its screen for.
 */
class SelectActivityViewModel(
    val application: Application,
    val getAttendanceActivitiesToAddUseCase: GetAttendanceActivitiesToAddUseCase,
    val storeActivitiesToAddUseCase: StoreActivitiesToAddUseCase,
    val activitiesFinalizedUseCase: AreActivitiesFinalizedUseCase,
    val activityHasPropertiesUseCase: ActivityHasPropertiesUseCase,
    val syncConfig: SessionRepository,
    workSchedule: WorkScheduleProvider
) : ViewModel() {

    var attendanceInId: Long = -1
    var storeId: Long = -1
    var expandedGroup: String? = null
    var readOnly: Boolean = false
    var requiredOnly: Boolean = false

    val activities = MutableLiveData<List<ActivityGroup>>()
    val messages = MutableLiveData<String?>()
    val finish = MutableLiveData<Boolean>()

    /** The clock the lists are worked out for. */
    val timeProvider = Clock(workSchedule)

    class Clock(private val workSchedule: WorkScheduleProvider) {
        fun now(): Date = workSchedule.getTimeInLimit()
    }

    // The names the picker's listeners and loader read the same state by.
    val activityId: Long get() = storeId
    val isReadOnly: Boolean get() = readOnly
    val showRequiredOnly: Boolean get() = requiredOnly
    val groupFilter: String? get() = expandedGroup
    val message: MutableLiveData<String?> get() = messages

    /** A picked activity without properties closes the picker. */
    val propertiesMissing: MutableLiveData<Boolean> get() = finish

    suspend fun loadActivities(query: String?) = loadActivitiesCoroutine(this, query)
}
