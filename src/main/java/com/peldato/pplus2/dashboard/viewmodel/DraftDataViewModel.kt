package com.peldato.pplus2.dashboard.viewmodel

import AppPreferences.PreferenceStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attendance.contract.PageController
import app.attendance.notify.WorkScheduleProvider
import app.attendance.usecase.ActivityTimeUseCase
import app.attendance.usecase.ActivityUseCase
import app.attendance.usecase.AttendanceFormsValidator
import app.attendance.usecase.DeleteFormUseCase
import app.attendance.usecase.UpdateFormTimestampUseCase
import app.attendance.usecase.ValidateAttendanceActivitiesUseCase
import app.dashboard.data.DashboardSource
import app.model.AttendanceForm
import com.peldato.data.cache.PplusDb
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import kotlinx.coroutines.CoroutineScope

/**
 * The draft data screen: each mode lists its drafts from the dashboard source; in the attendance
 * forms and activities modes the drafts of the running visit are finalised from here, one by one
 * or all at once after the visit's checks.
 */
class DraftDataViewModel(
    val draftRepository: DashboardSource,
    val database: PplusDb,
    val inventoryRepository: InventoryModuleDatabase,
    val validateAttendanceActivitiesUseCase: ValidateAttendanceActivitiesUseCase,
    val finalizeAttendanceActivitiesUseCase: ActivityUseCase,
    val finalizeAttendanceActivityUseCase: ActivityTimeUseCase,
    val batchFinalizeUseCase: AttendanceFormsValidator,
    val updateFormTimestampUseCase: UpdateFormTimestampUseCase,
    val attendanceFormUseCase: DeleteFormUseCase,
    private val workScheduleProvider: WorkScheduleProvider,
    val preferenceStore: PreferenceStore
) : ViewModel() {

    val scope: CoroutineScope get() = viewModelScope

    val timeProvider: PageController get() = finalizeAttendanceActivitiesUseCase.timeProvider

    /** A form's transaction code to finalise on its own (the row's finalise button). */
    val transactionCodeEvent = MutableLiveData<String>()
    val txnCodeLiveData: LiveData<String> get() = transactionCodeEvent

    /** An activity item to finalise on its own (the row's finalise button). */
    val activityItemIdEvent = MutableLiveData<Long>()
    val finalizeAttendanceLiveData: LiveData<Long> get() = activityItemIdEvent

    /** The visit's checks passed: the forms (batchFinalized) or the activities (saveResult) may be finalised. */
    val batchFinalized = MutableLiveData<Boolean>()
    val saveResult = MutableLiveData<Boolean>()
    val finalizeLiveData = MediatorLiveData<Boolean>().apply {
        addSource(batchFinalized) { value = it }
        addSource(saveResult) { value = it }
    }

    val missingRequiredForms = MutableLiveData<List<AttendanceForm>>()
    val incompleteFormsLiveData: LiveData<List<AttendanceForm>> get() = missingRequiredForms
    val pendingDraftForm = MutableLiveData<List<AttendanceForm>>()
    val incompleteFormsConfirmLiveData: LiveData<List<AttendanceForm>> get() = pendingDraftForm
    val batchFinalizeFailed = MutableLiveData<Boolean>()
    val errorLiveData: LiveData<Boolean> get() = batchFinalizeFailed

    /** The signed-in user's name, which the inventory screens record as the transaction's user. */
    val ownerId: String get() = preferenceStore.getString("USERNAME", "")

    /** The running visit: the latest time in. */
    fun currentVisitId(): Long = database.attendanceDao().getLatestIn()?.id ?: 0L

    fun userId(): Long = currentVisitId()

    /** The visit whose forms are finalised (the form cache finalises by attendance id). */
    fun getCurrentTimestamp(): Long = currentVisitId()

    /** The running visit's store, the title of the attendance modes. */
    fun attendanceTitle(): String? =
        database.attendanceDao().getLatestIn()?.let { database.storeDao().getNameById(it.storeId) }

    /** The module name the user matrix gives the key, else the default. */
    fun getConfigString(key: String, default: String): String =
        database.userMatrixDao().getValueByKey(key, default) ?: default
}
