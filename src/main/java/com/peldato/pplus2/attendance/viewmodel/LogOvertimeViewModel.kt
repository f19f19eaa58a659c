package com.peldato.pplus2.attendance.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import AppPreferences.PreferenceStore
import app.attendance.contract.PageController
import app.attendance.formdue.CreateOverTimeOutCoroutine
import app.attendance.formdue.createOverTimeIn
import app.attendance.model.AttendanceIn
import app.attendance.model.Store
import app.attendance.notify.TimeOutSessionSource
import app.attendance.notify.WorkScheduleProvider
import app.attendance.usecase.ObserveItineraryUseCase
import app.model.Location2
import app.model.Timestamp
import app.ui.isNetworkConnected
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.sync.SyncServiceV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Logs an overtime at the selected store: an overtime time in when none is open today, else its
 * time out. The store, location and time come from the app's own sources.
 */
class LogOvertimeViewModel(
    val app: Application,
    val db: PplusDb,
    val preferences: PreferenceStore,
    val overtimeRepository: TimeOutSessionSource,
    val clock: PageController,
    observeItinerary: ObserveItineraryUseCase,
    val dateTime: WorkScheduleProvider,
) : AndroidViewModel(app) {

    val context: Context get() = app

    /** The store the overtime is logged at. */
    val employee = MutableLiveData<Store?>()
    val location: LiveData<Location2> = observeItinerary.observe().asLiveData()
    val timeProvider = ShiftClock(clock, dateTime)

    val _overtimeCreated = MutableLiveData<Boolean?>()
    val overtimeSaved = MutableLiveData<Boolean?>()
    val errorMessage = MutableLiveData<String?>()

    fun loadStore() {
        viewModelScope.launch {
            val storeId = preferences.getLong("SELECTED_STORE_ID", -1L)
            employee.value = withContext(Dispatchers.IO) { db.storeDao().getStoreById(storeId) }
        }
    }

    /** Today's open overtime in, or null when there is none to time out. */
    fun findAttendanceIn(): AttendanceIn? {
        val latest = db.attendanceDao().findLatestByDate(dateTime.formatCurrentTime("yyyy-MM-dd"), true)
            ?.let { db.attendanceDao().findAttendanceIn(it.inId) } ?: return null
        val open = latest.isOvertime == 1 && db.attendanceDao().findAttendanceOutByIn(latest.id) == null
        return if (open) latest else null
    }

    fun save(note: String) {
        viewModelScope.launch {
            if (withContext(Dispatchers.IO) { findAttendanceIn() } == null) createOverTimeIn(note)
            else CreateOverTimeOutCoroutine(this@LogOvertimeViewModel, note).invoke()
        }
    }

    fun isOnline(): Boolean = isNetworkConnected(context)

    /** Sends the new row with the rest of what is pending. */
    fun syncRecord(id: Long, table: String) {
        SyncServiceV2.startSync(context, true)
    }

    fun showError(message: String) {
        errorMessage.postValue(message)
    }

    /** The current time, and the start of today's shift from the work schedule. */
    class ShiftClock(private val clock: PageController, private val schedule: WorkScheduleProvider) {
        fun now(): Timestamp = clock.now()

        fun shiftStart(): Timestamp? {
            val now = clock.now()
            val slot = schedule.getWorkSchedule(now.date) ?: return null
            val date = slot.startDate ?: return null
            val time = slot.startTime ?: "00:00:00"
            val start = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse("$date $time") ?: return null
            return Timestamp(start, now.isServerTime)
        }
    }
}
