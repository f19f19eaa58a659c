package com.peldato.pplus2.attendance.viewmodel

import android.app.Application
import android.content.Context
import android.util.Pair
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import AppPreferences.PreferenceStore
import app.attendance.contract.PageController
import app.attendance.formdue.validateDueActivities
import app.attendance.formdue.validateTimeOut
import app.attendance.model.AttendanceIn
import app.attendance.notify.AttendanceRecordSource
import app.attendance.notify.SessionRepository
import app.attendance.notify.TimeOutSessionSource
import app.attendance.notify.WorkScheduleProvider
import app.attendance.timeout.SnoozeActivityCoroutine
import app.attendance.usecase.ObserveItineraryUseCase
import app.face.recognition.FaceRecognizer
import app.model.AttendanceForm
import app.model.Location2
import com.peldato.data.cache.PplusDb
import kotlinx.coroutines.launch

/**
 * State of the attendance home: whether the user is clocked in or on a break, the due activities
 * of the selected store, and the events the fragment turns into dialogs and screens. Validation of
 * a time out lives in the formdue extension functions, which write the underscored fields.
 */
class AttendanceMainViewModel(
    val app: Application,
    val db: PplusDb,
    val preferences: PreferenceStore,
    val clock: PageController,
    val attendanceRecordSource: AttendanceRecordSource,
    val sessionRepository: SessionRepository,
    val timeOutSessionSource: TimeOutSessionSource,
    observeItinerary: ObserveItineraryUseCase,
    val workScheduleProvider: WorkScheduleProvider,
    val faceRecognizer: FaceRecognizer,
) : AndroidViewModel(app) {

    val context: Context get() = app

    /** The selected store is kept in the preferences, under SELECTED_STORE_ID. */
    val args: PreferenceStore get() = preferences

    val settings = ModuleNames(db)

    val confirmEvent = MutableLiveData<Boolean?>()
    val timeInEvent = MutableLiveData<Boolean?>()
    val timeOutEvent = MutableLiveData<Boolean?>()
    val restrictedTimeOutEvent = CheckResult<Long?>()
    val endOfDayEvent = CheckResult<Boolean?>()
    val processingEvent = MutableLiveData<Boolean?>()
    /**
     * An overtime's time in (the tab's time in after the day's time out, within the overtime period)
     * or its time out that passed its checks (validateOvertimeOut): the overtime screen logs it.
     */
    val logOvertimeEvent: MutableLiveData<Boolean?> get() = _overtimeOutValidated

    val _errorMessage = CheckResult<String?>()
    val errorMessage: MutableLiveData<String?> get() = _errorMessage
    val _missingActivities = CheckResult<Long?>()
    val finalizeRequiredEvent: MutableLiveData<Long?> get() = _missingActivities
    val _unfinalizedActivities = CheckResult<Long?>()
    val finalizeBeforeEvent: MutableLiveData<Long?> get() = _unfinalizedActivities
    val _promoMessage = CheckResult<String?>()
    val _inventoryMessage = CheckResult<String?>()
    val _osaMessage = CheckResult<String?>()
    val _sosMessage = CheckResult<String?>()
    val _nearExpiryMessage = CheckResult<String?>()
    val _priceSurveyMessage = CheckResult<String?>()
    val _formsMessage = CheckResult<String?>()
    val _overtimeOutValidated = CheckResult<Boolean?>()

    /** Set by the dialogs' buttons (app.attendance.details); the fragment acts on them. */
    val acceptRequested = MutableLiveData<Boolean?>()
    val retryRequested = MutableLiveData<Boolean?>()
    val proceedRequested = MutableLiveData<Boolean?>()
    val overrideRequested = MutableLiveData<Boolean?>()
    val continueRequested = MutableLiveData<Boolean?>()
    val confirmRequested = MutableLiveData<Boolean?>()

    /** Today's attendance, read when asked. */
    val attendance = Attendances()

    /** The due-activity statuses of the selected store: name and whether it is done. */
    val storeLiveData = MutableLiveData<List<Pair<String?, Boolean>>?>()

    /** The device's location while the screen is open. */
    val location: LiveData<Location2> = observeItinerary.observe().asLiveData()

    var logId: Long = -1L
        private set

    /** Today's latest attendance in, of the given store when storeId is not null. */
    fun findAttendance(storeId: Long?): AttendanceIn? {
        val latest = db.attendanceDao().findLatestByDate(workScheduleProvider.formatCurrentTime("yyyy-MM-dd"), true)
            ?.let { db.attendanceDao().findAttendanceIn(it.inId) }
        return latest?.takeIf { storeId == null || it.storeId == storeId }
    }

    fun isClockedIn(): Boolean {
        val attendance = findAttendance(null) ?: return false
        return db.attendanceDao().findAttendanceOutByIn(attendance.id) == null
    }

    /** A break with a reason that has started and not ended. */
    fun isOnMealBreak(): Boolean = openBreakReason()?.let { it != 0 } ?: false

    /** A break without a reason that has started and not ended. */
    fun isOnNoMealBreak(): Boolean = openBreakReason()?.let { it == 0 } ?: false

    private fun openBreakReason(): Int? {
        val latest = db.attendanceDao().getLatestRecord() ?: return null
        return if (latest.endTime == null) latest.startBreakReason else null
    }

    /** The attendance the time-out screens log against, or -1 when there is none. */
    fun findLogId(storeId: Long): Long = findAttendance(storeId)?.id ?: -1L

    fun setLogId(logId: Long) {
        this.logId = logId
    }

    /** Runs the checks a time out needs; the outcome comes back through the events. */
    fun requestTimeOut() {
        processingEvent.value = false
        viewModelScope.launch {
            validateTimeOut(true)
            processingEvent.value = true
        }
    }

    fun refreshDueActivities() {
        viewModelScope.launch { validateDueActivities() }
    }

    /** The checks passed: an auto time-out, if one was pending, is off and the day can end. */
    fun dismissAutoTimeOut() {
        preferences.put("AUTO_TIMEOUT_IS_SNOOZED", false)
        endOfDayEvent.value = true
    }

    fun handleAutoTimeOut(storeId: Long) {
        setLogId(findLogId(storeId))
        SnoozeActivityCoroutine(context).run()
    }

    fun handleRestrictedTimeOut(storeId: Long) {
        restrictedTimeOutEvent.value = storeId
    }

    fun showFormsError(forms: List<AttendanceForm>, message: String) {
        _formsMessage.value = message + "\n\n" + forms.joinToString("\n") { "\u2022 " + it.formName }
    }

    inner class Attendances {
        fun current(): Attendances = this

        fun latest(): AttendanceIn? = findAttendance(null)
    }

    /** Module names as the user matrix labels them, else the given default. */
    class ModuleNames(private val db: PplusDb) {
        fun current(): ModuleNames = this

        operator fun get(key: String, default: String): String =
            db.userMatrixDao().getValueByKey(key, default) ?: default
    }
}
