/*
 * Records a time-in or time-out for one store from a single screen and writes it to the local
 * PplusDb. onCreate reads settings, the open attendance record and the schedule to choose between
 * time-in and time-out mode and fill the form, while LiveData supplies the device location. A log
 * attempt runs checkSimAndLocate, proceedWithLocation, validateAttendance and then a confirmation
 * dialog or face recognition, and reaches checkMockLocationThenSubmit, which calls submitTimeIn or
 * submitTimeOut. Those write the row, store an optional photo attachment through
 * SaveAttachmentTask and start a sync. Most steps share the same mutable fields: selectedStoreId,
 * photoFile, existingAttendance, distance and activeDialog. onResume can also write a time-out by
 * itself when the time-out restriction has passed.
 */
package com.peldato.pplus2.attendance.activity

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.telephony.TelephonyManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.CommonUtils
import app.attendance.handler.AttendanceLifecycleCallback
import app.attendance.handler.AttendanceLogCameraListener
import app.attendance.handler.AttendanceLogCloseListener
import app.attendance.handler.AttendanceLogConfirmListener
import app.attendance.handler.AttendanceLogDiscardListener
import app.attendance.handler.AttendanceLogFinishListener
import app.attendance.handler.AttendanceLogItemCopier
import app.attendance.handler.AttendanceLogRefreshButtonListener
import app.attendance.handler.AttendanceLogRefreshClickListener
import app.attendance.handler.AttendanceLogReloadListener
import app.attendance.handler.AttendanceLogRestartListener
import app.attendance.handler.AttendanceLogSecondaryListener
import app.attendance.handler.AttendanceLogSyncFunction
import app.attendance.handler.AttendanceLogToggleListener
import app.attendance.handler.AttendanceViewImageListener
import app.attendance.handler.DismissDialogListener2
import app.attendance.handler.LocationObserver
import app.attendance.handler.NetworkCheckCallback
import app.attendance.handler.NoLocationDismissListener
import app.attendance.handler.OpenSettingsListener
import app.attendance.handler.PhotoExpiredListener
import app.attendance.handler.PhotoPreviewClickListener
import app.attendance.handler.RedirectStoreResultListener
import app.attendance.handler.StoreGpsTaggingCancelListener
import app.attendance.handler.StoreSelectionRunnable
import app.attendance.handler.StoreSelectionTask
import app.attendance.notify.AttendanceRecordSource
import app.attendance.notify.AutoTimeOutScheduler
import app.attendance.notify.SessionRepository
import app.attendance.notify.AutoTimeOutSchedulerEntryPoint
import app.attendance.notify.WorkScheduleProvider
import app.attendance.contract.PageController as PageController2
import app.attendance.usecase.AnsweredActivitiesUseCase
import app.attendance.usecase.ConnectivityUseCase
import app.attendance.usecase.ObserveItineraryUseCase
import app.attendance.model.AttendanceAttachment
import app.attendance.model.AttendanceIn
import app.attendance.model.AttendanceOut
import app.cache.model.AttendanceRecord
import app.cloud.AppUtils
import app.cloud.FileUtils
import app.cloud.NetworkCheckTask
import AppPreferences.PreferenceStore as AppPreferences
import app.face.recognition.FaceRecognitionState
import app.face.recognition.FaceRecognizer
import app.sync.inventory.AttendanceDataObserver as AppLifecycleHelper
import app.model.Location2
import app.util.DateUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.camera.CameraActivity
import com.peldato.pplus2.face_recognition.activity.FaceRecognitionDetectorActivity
import com.peldato.pplus2.face_recognition.activity.FaceRecognitionSetupRegisterActivity
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.sync.SyncServiceV2
import com.peldato.pplus2.utils.receiver.AutoTimeOutReceiver
import com.google.android.material.snackbar.Snackbar
import com.toptoche.searchablespinnerlibrary.SearchableSpinner
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.UUID
import javax.inject.Inject

/**
 * A Hilt activity whose injected fields are only usable after super.onCreate has run. Every
 * database read and write in this class runs on the calling thread except in SaveAttachmentTask
 * and the coroutine launched by submitTimeIn.
 */
class AttendanceLogActivity : Hilt_AttendanceLogActivity() {

    @Inject
    lateinit var observeLocationUseCase: ObserveItineraryUseCase

    @Inject
    lateinit var answeredActivitiesUseCase: AnsweredActivitiesUseCase

    /**
     * Supplies now() for each timestamp and photo name, and serverTime() for the optional server
     * time column. Every stored date string uses the pattern yyyy-MM-dd'T'HH:mm:ss.SSS'Z'.
     */
    @Inject
    lateinit var clock: PageController2

    @Inject
    lateinit var preferences: AppPreferences

    @Inject
    lateinit var connectivityUseCase: ConnectivityUseCase

    @Inject
    lateinit var faceRecognizer: FaceRecognizer

    /**
     * Used for formatCurrentDate (the attendance date and rest-day lookups) and findSchedule (the
     * schedule text in onCreate).
     */
    @Inject
    lateinit var dateClock: WorkScheduleProvider

    @Inject
    lateinit var db: PplusDb

    /**
     * Supplies the current open record, the deviation-store and flag settings, and startSession,
     * whose checks decide whether a time-in may be written at all.
     */
    @Inject
    lateinit var sessionRepository: SessionRepository

    /**
     * Builds the AttendanceOut row for a time-out made by hand. The automatic time-out in onResume
     * builds its own row instead.
     */
    @Inject
    lateinit var recordUseCase: AttendanceRecordSource

    /**
     * Registered in onResume and unregistered in onPause, so it is active only while the screen is
     * in the foreground.
     */
    var lifecycleHelper = AppLifecycleHelper(AttendanceLifecycleCallback(this))
    /**
     * Starts as an empty MutableLiveData, so value is null until onCreate replaces it with the use
     * case's flow. refreshLocation replaces it again, so always read this field rather than
     * keeping a reference to it.
     */
    var locationLiveData: LiveData<Location2> = MutableLiveData()
    lateinit var toolbar: Toolbar
    lateinit var ivPhotoResult: ImageView
    lateinit var llAddPhotoPlaceHolder: LinearLayout
    lateinit var bRetakePhoto: Button
    lateinit var tvStoreName: TextView
    lateinit var tvCurrentLocation: TextView
    lateinit var prgLocationRefresh: ProgressBar
    lateinit var tvSchedule: TextView
    lateinit var tvAttendanceDate: TextView
    lateinit var tvDayOff: TextView
    lateinit var tvCurrentTime: TextView
    lateinit var tvCurrentDate: TextView
    lateinit var spReasonSelection: Spinner
    lateinit var spDeviationSelection: SearchableSpinner
    lateinit var etComments: EditText
    lateinit var buttonLogAttendance: Button
    lateinit var fileDirAttendance: File
    lateinit var cacheDirAttendance: File
    lateinit var progressLogAttendance: ProgressBar
    /**
     * Holds only a file name. It is resolved against fileDirAttendance for the kept photo and
     * against cacheDirAttendance for camera output. getPhotoFileName sets it before capture. A
     * camera result replaces it, and the expiry timer or a cancelled capture clears it. Null means
     * no photo is attached.
     */
    var photoFile: String? = null
    var photoFile2: String? = null
    /**
     * Setting values where 1 always requires a photo and 2 requires one only in the cases tested
     * with isTimeInAvailable, isTimeOutPending and lastAttendanceAction. Any other value,
     * including the default 0, requires none.
     */
    var timeInImageMandatory: Int = 0
    var timeOutImageMandatory: Int = 0
    /**
     * Comes from the launching intent's "isLastAttendanceOut" extra and defaults to false. It only
     * affects the time-out photo rules.
     */
    var lastAttendanceAction: Boolean = false
    /**
     * Set by validateAttendance only when geofencing is "E", using distanceFromStore's result
     * (0.0, a distance in metres, or the sentinels -1.0 and -2.0). It is stored on the next
     * AttendanceIn or AttendanceOut and reset to 0.0 by discardAttendance.
     */
    var distance: Double = 0.0
    /**
     * Resolved once in onCreate. OPTIONAL lets the stored per-user choice decide
     * faceRecognitionEnabled, and the menu toggle changes that choice and restarts the screen.
     */
    var faceRecognitionRequired = FaceRecognitionState.DISABLED
    var faceRecognitionEnabled: Boolean = false
    /**
     * Only the most recently built dialog is kept. onResume dismisses it if it is still showing
     * and restores the log button, so a dialog never outlives a pause and resume.
     */
    var activeDialog: AlertDialog? = null
    /**
     * -1 means no store is chosen. hasStoreSelected, submitTimeIn, submitTimeOut and the deviation
     * checks all compare against this value.
     */
    var selectedStoreId: Long = -1
    /**
     * Both periodic runnables post on this main-thread handler, which is why onDestroy removes
     * both of them.
     */
    var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Despite its name, this runnable only refreshes the clock and date labels, reposting itself
     * every 1000 ms from onCreate until onDestroy.
     */
    var faceButtonVisibilityHandler: Runnable = object : Runnable {
        override fun run() {
            // The time is formatted to the stored pattern and parsed back, so if parsing fails the
            // raw pattern string is shown instead of a blank label.
            val now = clock.now().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            tvCurrentTime.text = DateUtils.parseDate(now, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                ?.let { DateUtils.formatDate(it, "hh:mm:ss aa") } ?: now
            tvCurrentDate.text = DateUtils.parseDate(now, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                ?.let { DateUtils.formatDate(it, "EEEE, MMMM dd, yyyy") } ?: now
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Checks photo validity once per second. When photoExpiryTime has passed, it deletes the kept
     * photo and clears photoFile but leaves ivPhotoResult visible. validateAttendance reads that
     * combination as an expired photo.
     */
    var photoExpiryHandler: Runnable = object : Runnable {
        override fun run() {
            // Rescheduling stops as soon as isTimeOutAvailable is false or no expiry time is set.
            // showIdleState and processCapturedImage start it again.
            if (isTimeOutAvailable) {
                val expiryTime = photoExpiryTime
                if (expiryTime != null) {
                    // Uses wall-clock millis rather than the injected clock, matching how
                    // processCapturedImage sets photoExpiryTime.
                    if (expiryTime <= System.currentTimeMillis()) {
                        if (photoFile != null) {
                            FileUtils.delete(File(fileDirAttendance, photoFile))
                            photoFile = null
                        }
                        // The local expiryTime is still non-null, so one more tick is posted. That
                        // tick sees a null field and stops the loop.
                        photoExpiryTime = null
                    }
                    handler.postDelayed(this, 1000)
                }
            }
        }
    }
    /**
     * Epoch millis after which the kept photo is discarded. It is null when no validity period
     * applies.
     */
    var photoExpiryTime: Long? = null
    /**
     * Holds the last record from getCurrentRecord. isTimedIn treats it as open only when it exists
     * and has no timeOut, and both submit paths and the auto time-out read it.
     */
    var existingAttendance: AttendanceRecord? = null

    /**
     * Runs each time the menu is prepared, so a change to the setting or to faceRecognitionEnabled
     * shows up without rebuilding the menu.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val faceMenu = menu.findItem(R.id.action_face_recognition_enable)
        val faceRecognitionRequired = FaceRecognitionState.fromValue(
            db.settingDao().getSettingInt(
                "FACE_RECOGNITION_REQUIRED",
                FaceRecognitionState.DISABLED.value
            )
        )
        // The toggle is offered only in OPTIONAL mode. ENABLED and DISABLED leave no choice to the
        // user.
        val faceEnableVisible = (faceRecognitionRequired == FaceRecognitionState.OPTIONAL)
        val drawableResource =
            if (faceRecognitionEnabled) R.drawable.ic_face_scan_enabled else R.drawable.ic_face_scan_white
        faceMenu.isVisible = faceEnableVisible
        faceMenu.icon = resources.getDrawable(drawableResource, null)
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Removing both runnables stops them from touching views of a destroyed activity through the
     * main looper.
     */
    override fun onDestroy() {
        handler.removeCallbacks(faceButtonVisibilityHandler)
        handler.removeCallbacks(photoExpiryHandler)
        super.onDestroy()
    }

    /**
     * Every handled item returns true. Anything else goes to the superclass, which includes the
     * home/up button enabled in onCreate.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_face_recognition_enable -> {
                // A registered face flips the stored choice and restarts the screen so that
                // onCreate resolves faceRecognitionEnabled again. An unregistered one opens
                // registration under request code 400.
                if (faceRecognizer.isRegistered()) {
                    db.attendancePrefs().setFaceEnabled(!faceRecognitionEnabled)
                    preferences.put("FACE_RECOGNITION_PREFERENCE_UPDATE", true)
                    restartActivity()
                } else {
                    // The result for 400 restarts the activity whatever the result code is, so
                    // cancelling registration also reloads the screen.
                    startActivityForResult(
                        Intent(this, FaceRecognitionSetupRegisterActivity::class.java),
                        400
                    )
                }
                true
            }
            // Opening the map needs both a location and a connection, and each missing piece gets
            // its own toast.
            R.id.action_open_location -> {
                val location = locationLiveData.value
                if (location == null) {
                    CommonUtils.showShortToast(this, getString(R.string.no_location_acquired))
                } else if (!connectivityUseCase.connectivity.isConnected()) {
                    CommonUtils.showShortToast(this, getString(R.string.no_internet_connection))
                } else {
                    // A null address becomes an empty label, so the query ends in "()". For
                    // example, latitude 14.5 and longitude 121.0 give "loc:14.5,121.0 ()".
                    val locationName = if (location.address == null) "" else location.address
                    val gmmIntentUri =
                        Uri.parse("http://maps.google.com/maps?q=loc:${location.latitude}," + "${location.longitude} ($locationName)")
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    startActivity(mapIntent)
                }
                true
            }
            R.id.action_refresh_location -> {
                refreshLocation()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Shows an error dialog and returns true when the current location is mocked and mock
     * locations are restricted by the settings.
     */
    fun isMockLocationBlocked(): Boolean {
        val location = locationLiveData.value
        // A null location counts as not mocked, so this check never blocks before a location has
        // been acquired.
        val isMockedLocation = location?.isMocked ?: false
        val mockSettingOn = db.settingDao().getSettingInt("RESTRICT_MOCK_LOCATION", 0) > 0
        if (isMockedLocation && mockSettingOn) {
            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setTitle(getString(R.string.error))
            dialogBuilder.setMessage(getString(R.string.error_mock_location_detected))
            dialogBuilder.setPositiveButton(
                getString(R.string.settings),
                OpenSettingsListener(this@AttendanceLogActivity)
            )
            dialogBuilder.setCancelable(false)
            activeDialog = dialogBuilder.create()
            CommonUtils.showDialogSafely(this, activeDialog)
            // Restores the log button hidden by checkSimAndLocate, because this dialog ends the
            // attempt.
            buttonLogAttendance.visibility = View.VISIBLE
            progressLogAttendance.visibility = View.GONE
            return true
        }
        return false
    }

    /**
     * Inserts one attendance attachment row off the main thread after a time-in or time-out row
     * exists, then starts a sync. txnAttId is a transaction type id and attId is the id returned
     * by the insert.
     */
    class SaveAttachmentTask(
        context: Context,
        private val db: PplusDb,
        private val txnAttId: Long,
        private val attId: Long,
        private val photoFile: String?,
        private val clock: PageController2,
    ) : AsyncTask<Void?, Void?, Void?>() {
        /**
         * Keeps the application context instead of the activity, because the task finishes after
         * the activity has called finish().
         */
        private val context: Context = context.applicationContext

        override fun doInBackground(vararg params: Void?): Void? {
            val now = clock.now().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            // attId and photoFile each fill two constructor positions, and the same "now" string
            // fills both timestamp positions.
            val attachment = AttendanceAttachment(
                0L,
                txnAttId,
                attId,
                "",
                attId,
                photoFile,
                photoFile,
                1,
                1,
                now,
                now,
                1
            )
            db.attendanceDao().insertAttachment(attachment)
            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            // The sync is started only after the insert, so the attachment row already exists when
            // the sync runs.
            SyncServiceV2.startSync(context, false)
        }
    }

    /**
     * The order matters here: the views are bound first, then the settings, face mode, store
     * preselection, schedule texts and location observer are set up, and last the open record
     * decides whether the form is in time-in or time-out mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance_log)
        toolbar = findViewById(R.id.toolbarAttendanceLog)
        ivPhotoResult = findViewById(R.id.ivPhotoResult)
        llAddPhotoPlaceHolder = findViewById(R.id.llAddPhotoPlaceHolder)
        bRetakePhoto = findViewById(R.id.bRetakePhoto)
        tvStoreName = findViewById(R.id.tvStoreName)
        tvCurrentLocation = findViewById(R.id.tvCurrentLocation)
        prgLocationRefresh = findViewById(R.id.prgLocationRefresh)
        tvSchedule = findViewById(R.id.tvSchedule)
        tvAttendanceDate = findViewById(R.id.tvAttendanceDate)
        tvDayOff = findViewById(R.id.tvDayOff)
        tvCurrentTime = findViewById(R.id.tvCurrentTime)
        tvCurrentDate = findViewById(R.id.tvCurrentDate)
        spReasonSelection = findViewById(R.id.spReasonSelection)
        spDeviationSelection = findViewById(R.id.spDeviationSelection)
        etComments = findViewById(R.id.etComments)
        buttonLogAttendance = findViewById(R.id.bLogAttendance)
        progressLogAttendance = findViewById(R.id.pbLogAttendance)
        tvStoreName.setOnClickListener(AttendanceViewImageListener(this@AttendanceLogActivity))
        llAddPhotoPlaceHolder.setOnClickListener(AttendanceLogRefreshButtonListener(this@AttendanceLogActivity))

        bRetakePhoto.setOnClickListener(AttendanceLogRefreshClickListener(this@AttendanceLogActivity))

        ivPhotoResult.setOnClickListener(PhotoPreviewClickListener(this@AttendanceLogActivity))

        buttonLogAttendance.setOnClickListener(AttendanceLogReloadListener(this@AttendanceLogActivity))

        // Replaces the process's VM policy with one that has no detections set, so no VM-level
        // StrictMode violation is reported after this point.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        val attendanceData: Intent = intent
        lastAttendanceAction = attendanceData.getBooleanExtra("isLastAttendanceOut", false)
        if (isTimedIn()) {
            selectedStoreId = attendanceData.getLongExtra("storeId", -1L)
        }
        // Both settings default to 0, which requires no photo.
        timeInImageMandatory = db.settingDao().getSettingInt("TIME_IN_IMAGE_REQUIRED", 0)
        timeOutImageMandatory = db.settingDao().getSettingInt("TIME_OUT_IMAGE_REQUIRED", 0)
        // The files directory holds the kept photo under photoFile. The cache directory holds
        // camera output and watermark intermediates and is deleted after each processed photo.
        fileDirAttendance = File(filesDir, "attendance")
        if (!fileDirAttendance.exists())
            fileDirAttendance.mkdirs()

        // mkdirs runs only when the directory is missing. processCapturedImage deletes this
        // directory after each photo is processed.
        cacheDirAttendance = File(cacheDir, "attendance")
        if (!cacheDirAttendance.exists())
            cacheDirAttendance.mkdirs()

        // The deviation spinner starts hidden when no store is set, when the store is not a
        // deviation store, or when the user is timed in. selectStore can make it visible again
        // later.
        if (selectedStoreId == -1L || !sessionRepository.isDeviationStore(selectedStoreId)
            || isTimedIn()
        )
            spDeviationSelection.visibility = View.GONE

        // Unknown setting values are converted by FaceRecognitionState.fromValue, and the default
        // is DISABLED.
        faceRecognitionRequired = FaceRecognitionState.fromValue(
            db.settingDao().getSettingInt(
                "FACE_RECOGNITION_REQUIRED",
                FaceRecognitionState.DISABLED.value
            )
        )
        // ENABLED forces face recognition on, so validateAttendance skips the photo rules.
        // OPTIONAL uses the choice stored by the menu toggle.
        when (faceRecognitionRequired) {
            FaceRecognitionState.DISABLED -> {
                faceRecognitionEnabled = false
            }
            FaceRecognitionState.ENABLED -> {
                faceRecognitionEnabled = true
            }
            FaceRecognitionState.OPTIONAL -> {
                faceRecognitionEnabled = db.attendancePrefs().isFaceEnabled()
            }
        }

        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // Starts the one-second clock loop. Only onDestroy stops it.
        handler.post(faceButtonVisibilityHandler)
        // An open record (one without timeOut) preselects its store. selectStore can still reject
        // that store and show the placeholder text.
        val lastStoreIdFromLogs = sessionRepository.getCurrentRecord(null, false)
        if (lastStoreIdFromLogs != null && lastStoreIdFromLogs.timeOut == null) {
            selectStore(lastStoreIdFromLogs.storeId)
        } else {
            tvStoreName.setText(R.string.tap_here_to_select_store)
        }

        /** Display date of attendance when graveyard attendance is allowed. */
        val graveyardAttendanceAllowed = db.settingDao().getSettingInt("GRAVEYARD", 0)
        // The label shows only when the setting is exactly 1. For example, it reads "Attendance
        // for Mar 05" for the pattern "MMM dd".
        if (graveyardAttendanceAllowed == 1) {
            val currentDate = dateClock.formatCurrentDate("MMM dd")
            tvAttendanceDate.visibility = View.VISIBLE
            tvAttendanceDate.text = "Attendance for $currentDate"
        }
        // Takes today's schedule from the injected clock's date. Without one, the schedule label
        // shows the no-schedule text.
        val schedule = dateClock.findSchedule(clock.now().date)
        if (schedule == null)
            tvSchedule.setText(R.string.no_schedule)
        else {
            val scheduleRestDayFormat = "hh:mm aa"
            val scheduleStart = schedule.timeIn
            // A start of "08:00:00" is shown as "08:00 AM". If parsing fails, the raw value is
            // shown and also passed on as the base for the end time.
            val scheduleTimeIn = DateUtils.parseDate(scheduleStart, "HH:mm:ss")
                ?.let { DateUtils.formatDate(it, scheduleRestDayFormat) } ?: scheduleStart
            // The end time is the start shifted by schedule.hours under calendar field 13, using
            // the same input and output pattern. The label reads "start - end".
            val scheduleTimeOut = CommonUtils.addToDateString(
                scheduleTimeIn, scheduleRestDayFormat, scheduleRestDayFormat, 13, schedule.hours
            )
            val scheduleTime = scheduleTimeIn.plus(" - ").plus(scheduleTimeOut)
            tvSchedule.text = scheduleTime
        }
        val currentDate = dateClock.formatCurrentDate("yyyy-MM-dd")
        // The next rest day is compared as a "yyyy-MM-dd" string. Equal to today means today is
        // the day off, and the schedule line is hidden.
        val scheduleRestDay = db.restDayDao().getNextRestDay(currentDate)
        if (scheduleRestDay == null) {
            tvDayOff.visibility = View.GONE
        } else {
            // Because the comparison is on the string, the rest day and the current date must use
            // the same "yyyy-MM-dd" format.
            if (scheduleRestDay == currentDate) {
                tvSchedule.visibility = View.GONE
                tvDayOff.visibility = View.VISIBLE
                tvDayOff.text = String.format(
                    getString(R.string.format_day_off), getString(R.string.today)
                )
            } else {
                tvDayOff.visibility = View.VISIBLE
                val scheduleRestDayFormat = "EEEE, MMM dd"
                tvDayOff.text = String.format(
                    getString(R.string.format_next_day_off),
                    DateUtils.parseDate(scheduleRestDay, "yyyy-MM-dd")
                        ?.let { DateUtils.formatDate(it, scheduleRestDayFormat) } ?: scheduleRestDay
                )
            }
        }
        // The progress bar is shown before the location observer is attached. Only
        // LocationObserver acts on location updates here.
        prgLocationRefresh.visibility = View.VISIBLE
        locationLiveData = observeLocationUseCase.observe().asLiveData()
        locationLiveData.observe(this, LocationObserver(this))
        // Without a chosen store, the latest open record of any store is loaded. Otherwise the
        // lookup is limited to the chosen store.
        if (selectedStoreId == -1L)
            existingAttendance = sessionRepository.getCurrentRecord(null, false)
        else
            existingAttendance = sessionRepository.getCurrentRecord(selectedStoreId, false)
        // Time-in mode applies when there is no record or the record is already closed. This
        // matches isTimedIn, negated.
        val isTimeIn = (existingAttendance == null || existingAttendance?.timeOut != null)

        // In time-out mode the placeholder is hidden with face recognition, or when setting 2
        // applies and a time-out is pending or lastAttendanceAction is false. In those cases no
        // photo is asked for.
        if (!isTimeIn) {
            title = getString(R.string.time_out)
            if (faceRecognitionEnabled) {
                llAddPhotoPlaceHolder.visibility = View.GONE
            } else if (timeOutImageMandatory == 2 && (isTimeOutPending() || !lastAttendanceAction)) {
                llAddPhotoPlaceHolder.visibility = View.GONE
            }
            // Type 2 loads the time-out reasons. submitTimeOut looks the chosen text up with the
            // same type.
            populateReasonSpinner(2)
            spDeviationSelection.visibility = View.GONE
            buttonLogAttendance.text = getString(R.string.time_out)
        } else {
            // Computed once, and used only to decide whether the placeholder is hidden under
            // setting 2.
            val isTimeInAvailable = isTimeInAvailable()
            title = getString(R.string.time_in)
            if (faceRecognitionEnabled) {
                llAddPhotoPlaceHolder.visibility = View.GONE
            } else if (timeInImageMandatory == 2 && !isTimeInAvailable) {
                llAddPhotoPlaceHolder.visibility = View.GONE
            }
            populateReasonSpinner(1)
            // The first entry is the "select deviation reason" text. getSelectedDeviation,
            // submitTimeIn, onBackPressed and validateAttendance compare against it to mean that
            // no deviation was chosen.
            val spinnerArray: MutableList<String?> = ArrayList()
            spinnerArray.add(getString(R.string.select_deviation_reason))
            val deviationReasons = db.attendanceDao().getNames(6)
            spinnerArray.addAll(deviationReasons)
            val spinnerAdapter: ArrayAdapter<String?> =
                ArrayAdapter<String?>(
                    this,
                    R.layout.spinner_default, spinnerArray
                )
            spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown)
            spDeviationSelection.adapter = spinnerAdapter
            spDeviationSelection.setTitle(getString(R.string.select_deviation_reason))
            buttonLogAttendance.text = getString(R.string.time_in)
            // With exactly one store it is selected automatically, so a single-store user never
            // opens store selection.
            val stores = db.storeDao().getAllStores()
            if (stores.size == 1) {
                if (stores[0] != null)
                    selectStore(stores[0].id)
            }
        }
    }

    /**
     * First closes any dialog left from before the pause, then checks the time-out restriction,
     * and last registers lifecycleHelper.
     */
    public override fun onResume() {
        super.onResume()
        // Dismissing the dialog also restores the log button, because its listener will never run.
        if (activeDialog != null && activeDialog!!.isShowing) {
            activeDialog!!.dismiss()
            buttonLogAttendance.visibility = View.VISIBLE
            progressLogAttendance.visibility = View.GONE
        }

        val currentDate = dateClock.formatCurrentDate("yyyy-MM-dd")
        // The automatic time-out is only considered when the loaded record is still open.
        if (isTimedIn()) {
            // A restriction of 0 turns the check off, leaving isTimedOut true so nothing is
            // written.
            val restrictedTimeOutTime = AppUtils.getDatabase(this).settingDao().getSettingInt(
                "TIME_OUT_RESTRICTION", 0
            )
            var isTimedOut = true
            run restriction@{
                // Inside this block, return@restriction means no automatic time-out.
                if (restrictedTimeOutTime != 0) {
                    // Reads the store id that submitTimeIn saved under SELECTED_STORE_ID, not
                    // selectedStoreId.
                    val storeIdFromLogs = AppUtils.getPreferences(this)
                        .getLong("SELECTED_STORE_ID")
                    val lastTimeInStore = AppUtils.getDatabase(this)
                        .attendanceDao().findLatestTimeIn(storeIdFromLogs)
                    // Without a time-in for that store, no automatic time-out is written.
                    if (lastTimeInStore != null) {
                        val restDay = AppUtils.getDatabase(this).restDayDao()
                            .getNextRestDay(AppUtils.getClock(this).now().format("yyyy-MM-dd"))
                        // If the next rest day is the date of the last time-in, the whole
                        // restriction is skipped.
                        if (restDay != null) {
                            val timeIn = lastTimeInStore.timeIn
                            val lastTimeInDate = DateUtils.parseDate(timeIn, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                                ?.let { DateUtils.formatDate(it, "yyyy-MM-dd") } ?: timeIn
                            // No restriction when the last time-in was on the rest day
                            if (restDay == lastTimeInDate) return@restriction
                        }
                        // The last time-in date and the current date are compared through the
                        // attendance helper and date validator, based on the latest transaction.
                        val transaction = AppUtils.getDatabase(this).attendanceDao().getLatestTransactionId()
                        val attendanceHelper = EntryPointAccessors.fromApplication(
                            applicationContext, AppUtils.UtilsEntryPoint::class.java
                        ).attendanceHelper()
                        val validator = EntryPointAccessors.fromApplication(
                            applicationContext, AppUtils.UtilsEntryPoint::class.java
                        ).dateValidator()
                        // On the same date, a time-out is forced only once the computed limit has
                        // passed. On a different date (else branch), it is forced at once.
                        if (validator.isSameDate(
                                attendanceHelper.getTimeInDate(transaction),
                                attendanceHelper.getCurrentDate(currentDate, transaction)
                            )
                        ) {
                            // With no active shift for today, no limit can be computed and nothing
                            // is forced on the same date.
                            val scheduleRefreshHour = AppUtils.getDatabase(this)
                                .shiftSegmentBuilder().findActiveShift(AppUtils.getClock(this).now().date)
                            if (scheduleRefreshHour != null) {
                                val timeIn = lastTimeInStore.timeIn
                                val lastTimeInDate = DateUtils.parseDate(timeIn, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                                    ?.let { DateUtils.formatDate(it, "yyyy-MM-dd") } ?: timeIn
                                // The limit is "<time-in date> <shift start>", advanced by the
                                // shift hours under field 13 and then by the grace-period setting
                                // under field 12. All strings use "yyyy-MM-dd HH:mm:ss".
                                val timeOutRestriction = CommonUtils.addToDateString(
                                    CommonUtils.addToDateString(
                                        lastTimeInDate.plus(" ").plus(scheduleRefreshHour.timeIn),
                                        "yyyy-MM-dd HH:mm:ss",
                                        "yyyy-MM-dd HH:mm:ss", 13, scheduleRefreshHour.hours
                                    ),
                                    "yyyy-MM-dd HH:mm:ss",
                                    "yyyy-MM-dd HH:mm:ss", 12,
                                    AppUtils.getDatabase(this).settingDao()
                                        .getSettingInt("TIME_OUT_RESTRICTION_GRACE_PERIOD", 0)
                                )
                                Timber.d(timeOutRestriction)
                                // A plain string comparison works because both sides use the
                                // fixed-width "yyyy-MM-dd HH:mm:ss" pattern, so string order
                                // matches time order.
                                if (AppUtils.getClock(this).now().format("yyyy-MM-dd HH:mm:ss")
                                        .compareTo(timeOutRestriction) >= 0
                                ) {
                                    isTimedOut = false
                                }
                            }
                        } else {
                            // A time-in from an earlier date is closed at once on resume.
                            isTimedOut = false
                        }
                    }
                }
            }
            if (!isTimedOut) {
                // Writes the time-out directly from the current clock and the last known location.
                // A null location leaves address and coordinates null and the mock flag at 0.
                // A null serverTime() leaves the server time null, as in submitTimeIn.
                val current = existingAttendance
                // Without a loaded record there is no attendance id to close, so nothing is
                // written.
                if (current != null) {
                    val transactionId = current.attendanceId
                    val pageController = clock
                    val faceCheckup = pageController.now()
                    val location = pageController.serverTime()
                    val finalStatus = locationLiveData.value
                    val attendance =
                        AttendanceOut(
                            selectedStoreId, transactionId,
                            db.attendanceDao().getCount(), "",
                            finalStatus?.address,
                            finalStatus?.latitude,
                            finalStatus?.longitude,
                            if (finalStatus?.isMocked == true) 1 else 0,
                            0, faceCheckup.format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                            location?.format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                            faceCheckup.format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), faceCheckup.isServerTime,
                            0.0, 1
                        )
                    // Reloading the record afterwards makes isTimedIn false, so this path is not
                    // taken again on the next resume.
                    db.attendanceDao().insertAttendanceOut(attendance)
                    existingAttendance = sessionRepository.getCurrentRecord(
                        if (selectedStoreId == -1L) null else selectedStoreId, false
                    )
                    // The dialog cannot be cancelled, so the user must press OK, which syncs and
                    // leaves through onAutoTimeOutConfirmed.
                    val dialogBuilder = AlertDialog.Builder(this)
                    dialogBuilder.setCancelable(false)
                    dialogBuilder.setMessage(R.string.you_have_been_automatically_timed_out)
                    dialogBuilder.setPositiveButton(android.R.string.ok, this::onAutoTimeOutConfirmed)
                    activeDialog = dialogBuilder.create()
                    CommonUtils.showDialogSafely(this, activeDialog)
                }
            }
        }
        // Registered on every resume and unregistered in onPause.
        lifecycleHelper.register(this)
    }

    /**
     * True only when exactly one transaction of the latest time-out id falls between the start and
     * end of today. Zero, or two or more, gives false.
     */
    fun isTimeOutPending(): Boolean {
        // The argument passed to countBetween is whatever getLatestIdByType returns for time-out
        // transactions.
        val lastTimeInDate = db.transactionDao().getLatestIdByType("txn_attendance_out")
        val startOfDay = CommonUtils.getStartOfDayString()
        val startOfDate = DateUtils.parseDate(startOfDay, "MMM dd, yyyy hh:mm:ss aa")
            ?.let { DateUtils.formatDate(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") } ?: startOfDay
        val endOfDay = CommonUtils.getEndOfDayString()
        val endOfDate = DateUtils.parseDate(endOfDay, "MMM dd, yyyy hh:mm:ss aa")
            ?.let { DateUtils.formatDate(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") } ?: endOfDay
        // Day bounds arrive as "MMM dd, yyyy hh:mm:ss aa" and are converted to the stored pattern.
        // A bound that cannot be parsed is passed through unchanged.
        return db.transactionDao().countBetween(
            lastTimeInDate,
            startOfDate,
            endOfDate
        ) == 1
    }

    /**
     * The same count as isTimeOutPending but for time-in transactions. It is true only when none
     * falls within today.
     */
    fun isTimeInAvailable(): Boolean {
        val lastTimeInDate = db.transactionDao().getLatestIdByType("txn_attendance_in")
        val startOfDay = CommonUtils.getStartOfDayString()
        val startDate = DateUtils.parseDate(startOfDay, "MMM dd, yyyy hh:mm:ss aa")
            ?.let { DateUtils.formatDate(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") } ?: startOfDay
        val endOfDay = CommonUtils.getEndOfDayString()
        val endDate = DateUtils.parseDate(endOfDay, "MMM dd, yyyy hh:mm:ss aa")
            ?.let { DateUtils.formatDate(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") } ?: endOfDay
        // Exactly zero means no time-in yet today. Any count above zero makes it false.
        return db.transactionDao().countBetween(
            lastTimeInDate,
            startDate,
            endDate
        ) == 0
    }

    override fun onPause() {
        super.onPause()
        lifecycleHelper.unregister(this)
    }

    /**
     * finish() followed by starting the same intent re-runs onCreate, which re-reads every setting
     * and the face-recognition choice.
     */
    fun restartActivity() {
        finish()
        startActivity(intent)
    }

    /**
     * Stamps the photo with the injected clock's date and time, writes it into the cache directory
     * under the source's name, then compresses it again to maxImageSize and returns that file.
     */
    fun addTimestampWatermark(sourceFile: File, maxImageSize: Int): File {
        val currentTime = clock.now().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val date = DateUtils.parseDate(currentTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            ?.let { DateUtils.formatDate(it, "EEEE, MMMM dd, yyyy") } ?: currentTime
        val time = DateUtils.parseDate(currentTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            ?.let { DateUtils.formatDate(it, "hh:mm:ss aa") } ?: currentTime
        // photoFile2 is passed as the second argument to the watermark call, with the two
        // formatted strings after it.
        val image = CommonUtils.addWatermark(sourceFile, photoFile2, date, time)
        // The bitmap takes the source file's name inside cacheDirAttendance, so the copy can
        // replace the source of the same name in that directory.
        FileUtils.writeBitmap(image, cacheDirAttendance, sourceFile.name)
        return FileUtils.compressImage(this, File(cacheDirAttendance, sourceFile.name), maxImageSize)
    }

    /**
     * Attaches a new location stream. The progress bar is shown again until the observer handles a
     * value.
     */
    fun refreshLocation() {
        prgLocationRefresh.visibility = View.VISIBLE
        // Removing observers first stops the old LiveData from calling back after the field is
        // swapped.
        locationLiveData.removeObservers(this)
        locationLiveData = observeLocationUseCase.observe().asLiveData()
        locationLiveData.observe(this, LocationObserver(this))
    }

    /**
     * Applies a store choice. The store name and deviation spinner are updated only when the store
     * passes the coordinates check.
     */
    fun selectStore(storeId: Long) {
        // The id is stored before any check, so it keeps the new value even when the store is
        // missing or rejected below.
        selectedStoreId = storeId
        val store = db.storeDao().findStoreById(storeId)
        if (store == null) {
            tvStoreName.setText(R.string.tap_here_to_select_store)
        } else {
            // "Y" and "E" both need store coordinates here. Any other value, including the default
            // "N", accepts a store without them.
            val isGeofencing = db.settingDao().getSettingString("GEOFENCING", "N")
            val hasCoordinates = store.latitude != null && store.longitude != null
            val hasPermission = isGeofencing.equals("Y", ignoreCase = true)
                    || isGeofencing.equals("E", ignoreCase = true)
            var isStoreAccepted = true
            // A store without coordinates is rejected under geofencing unless isServerTime() is
            // true for it. The feature flag picks between the tagging dialog and a snackbar.
            if (!hasCoordinates && hasPermission && !store.isServerTime()) {
                if (db.featureDao().isEnabled("device_store_gps_tagging"))
                {
                    val dialogBuilder = AlertDialog.Builder(this)
                    dialogBuilder.setTitle(R.string.warning)
                    val rationale = getString(R.string.no_store_gps_tagging, store.name)
                    dialogBuilder.setMessage(rationale)
                    dialogBuilder.setPositiveButton(
                        getString(R.string.yes),
                        RedirectStoreResultListener(this@AttendanceLogActivity)
                    )
                    dialogBuilder.setNegativeButton(
                        getString(android.R.string.no),
                        StoreGpsTaggingCancelListener(this@AttendanceLogActivity)
                    )
                    activeDialog = dialogBuilder.create()
                    activeDialog!!.show()
                }else{
                    val message = "Store has no longitude and latitude. Please coordinate with your supervisor."
                    Snackbar.make(buttonLogAttendance, message, Snackbar.LENGTH_SHORT).show()
                }
                // Rejection leaves the store name label unchanged, so it still shows the previous
                // store or the placeholder text.
                isStoreAccepted = false
            }
            if (isStoreAccepted) {
                tvStoreName.setText(store.name)
                // The deviation spinner is visible only for a deviation store while not timed in,
                // mirroring the rule in onCreate.
                if (sessionRepository.isDeviationStore(storeId) && !isTimedIn()) {
                    spDeviationSelection.visibility = View.VISIBLE
                } else {
                    spDeviationSelection.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Fills the reason spinner with the label first and then the names for the given type (1 for
     * time-in, 2 for time-out in this class).
     */
    fun populateReasonSpinner(type: Int) {
        val spinnerArray: MutableList<String?> = ArrayList()
        val reasonLabel = db.settingDao().getSettingString(
            "ATTENDANCE_REASON_LABEL",
            getString(R.string.select_purpose)
        )
        // The label comes from the ATTENDANCE_REASON_LABEL setting, with the select-purpose text
        // as default. onBackPressed compares against the same setting to detect an untouched
        // spinner.
        spinnerArray.add(reasonLabel)
        // The submit paths pass the selected text to findIdByCode with the same type, so the label
        // itself is looked up too when nothing was chosen.
        val reasons = db.attendanceDao().getNames(type)
        spinnerArray.addAll(reasons)
        val spinnerAdapter: ArrayAdapter<String?> =
            ArrayAdapter<String?>(this, R.layout.spinner_default, spinnerArray)
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown)
        spReasonSelection.adapter = spinnerAdapter
    }

    /**
     * A dialog that cannot be cancelled. Its Yes and Cancel actions belong to the listeners, and
     * the log button is not restored here.
     */
    fun showConfirmationDialog(title: String, body: String) {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle(title)
        dialogBuilder.setMessage(body)
        dialogBuilder.setPositiveButton(
            getString(R.string.yes),
            AttendanceLogConfirmListener(this@AttendanceLogActivity)
        )
        dialogBuilder.setNeutralButton(
            getString(R.string.cancel),
            AttendanceLogCloseListener(this@AttendanceLogActivity)
        )
        dialogBuilder.setCancelable(false)
        activeDialog = dialogBuilder.create()
        CommonUtils.showDialogSafely(this, activeDialog)
    }

    /**
     * Used for the outside-radius and no-location warnings in validateAttendance. Its two buttons
     * go to separate listeners.
     */
    fun showBreakConfirmationDialog(title: String, body: String) {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle(title)
        dialogBuilder.setMessage(body)
        dialogBuilder.setPositiveButton(
            getString(R.string.yes),
            AttendanceLogRestartListener(this@AttendanceLogActivity)
        )
        dialogBuilder.setNeutralButton(
            getString(R.string.cancel),
            AttendanceLogDiscardListener(this@AttendanceLogActivity)
        )
        dialogBuilder.setCancelable(false)
        activeDialog = dialogBuilder.create()
        CommonUtils.showDialogSafely(this, activeDialog)
    }

    /**
     * The only way out is OK, handled by PhotoExpiredListener.
     */
    fun showPhotoExpiredDialog() {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setCancelable(false)
        dialogBuilder.setTitle("Photo expired")
        dialogBuilder.setMessage(R.string.photo_has_expired)
        dialogBuilder.setPositiveButton(R.string.ok, PhotoExpiredListener(this@AttendanceLogActivity))
        activeDialog = dialogBuilder.create()
        CommonUtils.showDialogSafely(this, activeDialog)
    }

    /**
     * Opens store selection with request code 100. A timed-in user gets a toast instead, because
     * the store cannot change until time-out.
     */
    fun openStoreSelection() {
        val count = db.storeDao().getAllStores().size
        // With no stores at all, nothing happens and no message is shown.
        if (count > 0) {
            if (isTimedIn()) {
                CommonUtils.showShortToast(this, getString(R.string.changing_store_error))
            } else
            {
                // showDeviation tells the selection screen whether DEVIATION_ALLOWED is non-zero.
                // validateAttendance opens a different selection screen under code 101.
                val storeSelectionDestination =
                    Intent(this, SelectStoreActivityKt::class.java).putExtra(
                        "showDeviation", isDeviationAllowed()
                    )
                startActivityForResult(
                    storeSelectionDestination,
                    100
                )
            }
        }
    }

    /**
     * Starts a log attempt: it hides the button, shows progress, and pauses photo expiry so the
     * photo cannot be deleted halfway through the attempt.
     */
    fun checkSimAndLocate() {
        buttonLogAttendance.visibility = View.GONE
        progressLogAttendance.visibility = View.VISIBLE
        // showIdleState restarts the expiry loop if the attempt ends without a write.
        handler.removeCallbacks(photoExpiryHandler)
        val telephonyManager =
            getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simState = telephonyManager.simState
        // An unknown, absent or network-locked SIM sends the flow through NetworkCheckTask first.
        // Any other SIM state goes straight to the location step.
        if (simState == TelephonyManager.SIM_STATE_UNKNOWN || simState == TelephonyManager.SIM_STATE_ABSENT
            || simState == TelephonyManager.SIM_STATE_NETWORK_LOCKED
        ) {
            // The network check runs as an AsyncTask, and its result goes to NetworkCheckCallback
            // rather than back to this method.
            val checkNetworkTask = NetworkCheckTask(NetworkCheckCallback(this@AttendanceLogActivity))
            checkNetworkTask.execute(this)
            return
        }
        proceedWithLocation()
    }

    /**
     * With a location, this goes straight to validation. Without one, the geofencing setting
     * decides between a blocking error and a warning that can be confirmed.
     */
    fun proceedWithLocation(){
        if (locationLiveData.value != null) {
            validateAttendance()
            return
        }
        val geoFencing =
            db.settingDao().getSettingString("GEOFENCING", "N")
        // The setting applies when no store is chosen or the store's isServerTime() is false.
        // Otherwise "N" is used. hasStoreSelected shows its own toast when it fails.
        val allowedGeoDeviation = if (!hasStoreSelected() || !db.storeDao()
                .findStoreById(selectedStoreId)!!.isServerTime()
        ) geoFencing else "N"

        // "Y" ends the attempt with an error and restores the button. Any other value (default
        // "N", or "E") lets the user go on without a location.
        if (allowedGeoDeviation.equals("Y", ignoreCase = true)) {
            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setTitle(getString(R.string.error))
            dialogBuilder.setMessage(getString(R.string.error_no_location_acquired))
            dialogBuilder.setPositiveButton(
                getString(R.string.ok),
                NoLocationDismissListener.INSTANCE
            )
            dialogBuilder.setCancelable(false)
            activeDialog = dialogBuilder.create()
            CommonUtils.showDialogSafely(this, activeDialog)
            buttonLogAttendance.visibility = View.VISIBLE
            progressLogAttendance.visibility = View.GONE
        } else {
            // The warning keeps the button hidden. Its Yes and No listeners decide what happens
            // next.
            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setTitle(getString(R.string.error))
            dialogBuilder.setMessage(getString(R.string.warning_no_location_acquired))
            dialogBuilder.setPositiveButton(
                getString(R.string.yes),
                AttendanceLogSecondaryListener(this@AttendanceLogActivity)
            )
            dialogBuilder.setNegativeButton(
                getString(R.string.no),
                AttendanceLogToggleListener(this@AttendanceLogActivity)
            )
            dialogBuilder.setCancelable(false)
            activeDialog = dialogBuilder.create()
            CommonUtils.showDialogSafely(this, activeDialog)
        }
    }

    /**
     * Closes the screen only when shouldClose is true. False leaves the form untouched.
     */
    fun onDateTimeValidated(shouldClose: Boolean) {
        if (shouldClose) {
            finish()
        }
    }

    /**
     * The screen closes unless both the camera and fine location permissions are granted.
     */
    fun onPermissionsResult() {
        if (!hasRequiredPermissions()) {
            finish()
        }
    }

    /**
     * Turns a captured file into the kept photo: compress, optionally watermark, copy to
     * fileDirAttendance under photoFile, clear the cache directory, show the photo and start its
     * validity timer.
     */
    fun processCapturedImage(file: File) {
        try {
            // The setting is in kilobytes. The default 200 becomes 204800 for the compression
            // limit.
            val maxImageSize = db.settingDao().getSettingInt("ATTENDANCE_IMAGE_MAX_FILE_SIZE", 200) * 1024
            var compressed = FileUtils.compressImage(this, file, maxImageSize)
            if (sessionRepository.isWatermarkEnabled()) {
                compressed = addTimestampWatermark(compressed, maxImageSize)
            }
            FileUtils.copyFile(
                compressed,
                File(
                    fileDirAttendance,
                    photoFile
                )
            )
            // This deletes the whole cache directory, including the captured source and any
            // watermark intermediate, after the kept copy has been written.
            FileUtils.delete(cacheDirAttendance)
            showPhoto(compressed)
            // A value of 0 or below means the photo never expires and the loop is not started.
            val validityPeriodSetting = db.settingDao().getSettingInt("ATTENDANCE_IMAGE_VALIDITY", 0)
            if (validityPeriodSetting > 0) {
                // For example, a validity of 5 sets the expiry to now plus 300000 ms, and the
                // first check runs one second later.
                photoExpiryTime = System.currentTimeMillis() + validityPeriodSetting * 60 * 1000
                handler.postDelayed(photoExpiryHandler, 1000)
                CommonUtils.showShortToast(
                    this,
                    String.format(
                        getString(R.string.photo_validity_message),
                        "" + validityPeriodSetting
                    )
                )
            }
        } catch (e: Exception) {
            Timber.d(e)
            val message = R.string.photo_capture_error_please_try_again
            Snackbar.make(buttonLogAttendance, message, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Writes a time-in. The order is: check the store, let startSession veto, build the row, check
     * again that no time-in is open, insert, update the itinerary and copy answered activities,
     * save the store, schedule the auto time-out, start the attachment or sync, then finish.
     */
    fun submitTimeIn() {
        if (selectedStoreId == -1L) {
            CommonUtils.showShortToast(this, getString(R.string.please_select_store_again))
            return
        }
        // The time in's own checks (a schedule, no rest day, no time out here today, before the
        // schedule's end, no overtime yet, the store's geofence) say why nothing is written.
        val session = sessionRepository.startSession(selectedStoreId, locationLiveData.value)
        // A failed session shows its error and restores the idle state (button back, expiry loop
        // running). Nothing has been written at that point.
        if (!session.success) {
            CommonUtils.showShortToast(this, session.error?.message)
            showIdleState()
            return
        }

        // Expiry is stopped before the row is built, so photoFile cannot be cleared while the row
        // and attachment are saved.
        handler.removeCallbacks(photoExpiryHandler)
        val store = db.storeDao().findStoreById(selectedStoreId)
        // This variable actually holds the store's type id, or 0 when the store cannot be found.
        val localTransactionId = if (store == null) 0 else store.storeTypeId

        val pageController = clock
        val faceCheckup = pageController.now()
        val location = pageController.serverTime()
        val startTime = faceCheckup.format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val finalStatus = locationLiveData.value
        val attendanceType = db.attendancePrefs().getMode()
        // Mode 0 looks up a deviation id only when an entry other than the label is selected, and
        // uses 0 otherwise. Mode 1 always looks up the selected text. Any other mode gives 0.
        val isSpinnerClicked: Int = when (attendanceType) {
            0 -> if (spDeviationSelection.getSelectedItem()
                    .toString() != getString(R.string.select_deviation_reason)
            ) db.attendanceDao().findIdByCode(getSelectedDeviation(), 6) else 0
            1 -> db.attendanceDao().findIdByCode(getSelectedDeviation(), 6)
            else -> 0
        }

        // For any mode other than 0, this second lookup uses the spinner's raw selected text and
        // replaces the value above. Mode 0 keeps the value computed above.
        val deviationCode = if (db.attendancePrefs().getMode() != 0) db.attendanceDao().findIdByCode(
            spDeviationSelection.getSelectedItem().toString(), 6
        ) else isSpinnerClicked
        // Reason type 1 matches the list loaded by populateReasonSpinner(1). If the label is still
        // selected, its text is looked up as well.
        val attendanceReason = db.attendanceDao().findIdByCode(spReasonSelection.getSelectedItem().toString(), 1)
        val attendance = AttendanceIn(
            selectedStoreId, attendanceReason,
            deviationCode, etComments.getText().toString().trim(), 1L, finalStatus?.address,
            finalStatus?.latitude, finalStatus?.longitude, if (finalStatus?.isMocked == true) 1 else 0,
            localTransactionId, dateClock.formatCurrentDate("yyyy-MM-dd"), startTime,
            location?.format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), startTime, faceCheckup.isServerTime, distance,
            1, 1
        )
        // Checked after building the row but before inserting it, so an open time-in makes the
        // screen close without writing anything.
        if (isTimedIn()) {
            CommonUtils.showShortToast(this, getString(R.string.you_are_already_timed_in))
            finish()
            return
        }

        // The returned id is the transaction id used for the itinerary lookup, the
        // answered-activities copy and the attachment.
        val transactionId = db.attendanceDao().insertAttendanceIn(attendance)
        // An itinerary matched by store and start time moves from status 5 or 1 to 2, stamped with
        // the start time and an isServerTime of 0. Any other status is left alone.
        val itinerary = db.itineraryDao().findItinerary(selectedStoreId, startTime)
        if (itinerary != null) {
            if (itinerary.status == 5 || itinerary.status == 1) {
                itinerary.setStatus(2)
                val modifiedDate = startTime
                itinerary.setModifiedDate(modifiedDate)
                itinerary.setIsServerTime(0)
                db.itineraryDao().updateItinerary(itinerary)
            }
        }

        val attendanceData = db.attendanceDao().findAttendanceIn(transactionId)
        if (attendanceData != null) {
            val useCase = answeredActivitiesUseCase
            val attendanceId = attendanceData.id
            val callback = AttendanceLogItemCopier(this@AttendanceLogActivity, attendanceData)
            // GlobalScope runs on the default dispatcher, so the copier's callback runs off the
            // main thread and may finish after this activity has closed.
            GlobalScope.launch {
                callback.invoke(useCase.execute(attendanceId, clock.now().date))
            }
        }

        // The store timed in at is the selected store (the attendance tab, its due list and the
        // reminders read it; the time out's sync removes it).
        preferences.put("SELECTED_STORE_ID", selectedStoreId)

        // Schedules the automatic time-out. submitTimeOut cancels its alarm.
        AutoTimeOutScheduler(this).schedule()

        // With no photo and no setting of 1, a plain sync starts. Otherwise the attachment task
        // inserts the row first and then starts the sync.
        if (timeInImageMandatory != 1 && photoFile == null) {
            SyncServiceV2.startSync(this, false)
        } else {
            val txnTypeId = db.transactionTypeDao().getIdByName("txn_attendance_in")
            val saveAttachmentTask = SaveAttachmentTask(
                this,
                db,
                txnTypeId,
                transactionId,
                photoFile,
                clock
            )
            saveAttachmentTask.execute()
        }
        // RESULT_OK tells the caller that a row was written. The flag reset below clears any
        // earlier automatic time-out marker.
        setResult(RESULT_OK)
        preferences.put("AUTO_TIMEOUT_TRIGGERED", false)
        finish()
    }

    /**
     * Writes a time-out for the loaded open record. Both guards return without restoring the log
     * button, leaving the progress bar showing.
     */
    fun submitTimeOut() {
        if (selectedStoreId == -1L) {
            CommonUtils.showShortToast(this, getString(R.string.please_select_store_again))
            return
        }
        // existingAttendance holds the record being closed. Without it there is no attendance id
        // to refer to.
        if (existingAttendance == null) {
            CommonUtils.showShortToast(this, getString(R.string.something_went_wrong_please_try_again))
            return
        }
        handler.removeCallbacks(photoExpiryHandler)
        // The id of the open record becomes the transaction the time-out closes.
        val transactionIdLocal = existingAttendance!!.attendanceId
        // Reason type 2 matches the list loaded by populateReasonSpinner(2).
        val attendanceReason = db.attendanceDao().findIdByCode(spReasonSelection.getSelectedItem().toString(), 2)
        val attendanceOut = recordUseCase.createAttendanceOut(
            transactionIdLocal,
            attendanceReason,
            etComments.text.toString(),
            locationLiveData.value,
            distance
        )
        // The returned id links the optional photo attachment to this time-out.
        val transactionId = db.attendanceDao().insertAttendanceOut(attendanceOut)
        // The alarm is cancelled using request code 201 and an intent for the same receiver. A
        // PendingIntent only matches one that was created with an equal intent and the same code.
        val alarmManager = ContextCompat.getSystemService(this, AlarmManager::class.java)
        val entryPoint =
            EntryPointAccessors.fromApplication(applicationContext, AutoTimeOutSchedulerEntryPoint::class.java)
        entryPoint.getPreferences()
        entryPoint.getTaskDao()
        entryPoint.getSettingsDao()
        entryPoint.getTimeOutRepository()
        entryPoint.getTimeOutPolicy()
        entryPoint.getTimeProvider()
        if (alarmManager != null) {
            val pIntent = PendingIntent.getBroadcast(
                this,
                201,
                Intent(this, AutoTimeOutReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            alarmManager.cancel(pIntent)
        }
        // The same attachment rule as submitTimeIn, but with the time-out transaction type id.
        if (timeOutImageMandatory != 1 && photoFile == null) {
            SyncServiceV2.startSync(this, false)
        } else {
            val txnTypeId = db.transactionTypeDao().getIdByName("txn_attendance_out")
            val saveAttachmentTask = SaveAttachmentTask(
                this,
                db,
                txnTypeId,
                transactionId,
                photoFile,
                clock
            )
            saveAttachmentTask.execute()
        }
        setResult(RESULT_OK)
        preferences.put("AUTO_TIMEOUT_TRIGGERED", false)
        finish()
    }

    /**
     * Without a store, this falls through to store selection (hasStoreSelected has already shown a
     * toast). With one, it opens the front camera under request code 200.
     */
    fun attemptAttendance() {
        if (hasStoreSelected()) {
            CommonUtils.hideKeyboard(buttonLogAttendance)
            // Also sets photoFile to the full ".png" name, which processCapturedImage later uses
            // as the kept file name.
            val photoFilePrefix = getPhotoFileName()

            val isFlashRequired = sessionRepository.isFlashRequired()

            if (photoFilePrefix == null) {
                Snackbar.make(buttonLogAttendance, R.string.something_went_wrong, Snackbar.LENGTH_LONG).show()
            } else {
                // The camera gets the name prefix, the "attendance" directory, the front camera
                // flag, the flash setting and no confirmation step. The result's "resultFilename"
                // names the file inside cacheDirAttendance.
                val cameraDestination = Intent(this, CameraActivity::class.java)
                    .putExtra("paramFilePrefix", photoFilePrefix)
                    .putExtra("paramDirectory", "attendance")
                    .putExtra("paramFrontCam", true)
                    .putExtra("paramIsFlashRequired", isFlashRequired)
                    .putExtra("paramHasImageConfirmation", false)
                startActivityForResult(cameraDestination, 200)
            }
        } else openStoreSelection()

    }

    /**
     * Ends an attempt: the button returns, the progress bar hides, and the expiry loop restarts at
     * once.
     */
    fun showIdleState() {
        buttonLogAttendance.visibility = View.VISIBLE
        progressLogAttendance.visibility = View.GONE
        // post rather than postDelayed, so an already expired photo is removed on the next
        // main-looper pass.
        handler.post(photoExpiryHandler)
    }

    // The names the screen's listeners call: the photo placeholder and retake button open the
    // camera, the confirmation's Yes writes the entry, the face check opens its screen, and a
    // network found without a SIM goes on to the location.
    fun capturePhoto() = attemptAttendance()

    fun confirmAttendance() = checkMockLocationThenSubmit()

    fun launchFaceRecognition() = openFaceRecognition()

    fun handleNetworkAvailable() = proceedWithLocation()

    /**
     * The outside-radius warning's cancel: the attempt is dropped, so the distance it measured is
     * not kept for the next one.
     */
    fun discardAttendance() {
        distance = 0.0
    }

    /** The mock-location dialog's cancel: back to the idle screen. */
    fun onSyncComplete() = showIdleState()

    /** The screen's permissions: the camera for the photo and the precise location. */
    fun hasRequiredPermissions(): Boolean = listOf(
        android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION
    ).all { ContextCompat.checkSelfPermission(this, it) == android.content.pm.PackageManager.PERMISSION_GRANTED }

    fun isWithinGeofence(
        context: Context,
        storeId: Long,
        location: Location2?,
    ): Boolean {
        // The location has to be within the store geofence only when geofencing is set to "Y".
        val geofence = db.settingDao().getSettingString("GEOFENCING", "N")
        // The radius is in the same unit as AppUtils.distanceBetween, and the default is 500.
        val geofenceRadius = db.settingDao().getSettingInt("GEOFENCING_RADIUS", 500)
        // A missing store passes the check and shows no message.
        val store = db.storeDao().findStoreById(storeId)
        if (store == null)
            return true
        val latitude = store.latitude
        val longtitude = store.longitude
        // Only "Y" goes on to the distance test. "E" also returns true here and is handled by
        // distanceFromStore in validateAttendance.
        when (geofence.uppercase()) {
            "N" -> return true
            "Y" -> {}
            else -> return true
        }
        // For a store whose isServerTime() is true, the location is never tested.
        if (store.isServerTime()) return true
        if (latitude == null || longtitude == null) {
            CommonUtils.showShortToast(
                context,
                context.getString(R.string.store_has_no_coordinates_please_contact_supervisor)
            )
            return false
        } else {
            if (location == null) {
                CommonUtils.showShortToast(
                    context,
                    context.getString(R.string.no_location_acquired_please_try_again)
                )
                return false
            }
            // A null distance fails the radius test below.
            val distanceFromStore = AppUtils.distanceBetween(
                location.latitude, location.longitude, latitude, longtitude
            )
            // The boundary counts as inside. With a radius of 500, a distance of 500.0 passes and
            // 620.0 fails.
            val isWithRadius = distanceFromStore != null && distanceFromStore <= geofenceRadius
            if (!isWithRadius) {
                // The message depends on whether the user is timed in, and both versions show the
                // radius, for example "500".
                if (isTimedIn()) {
                    CommonUtils.showShortToast(
                        context,
                        String.format(
                            Locale.getDefault(),
                            context.getString(R.string.format_please_time_out_within_m_from_store),
                            geofenceRadius
                        )
                    )
                } else {
                    CommonUtils.showShortToast(
                        context,
                        String.format(
                            Locale.getDefault(),
                            context.getString(R.string.format_please_time_in_within_m_from_store),
                            geofenceRadius
                        )
                    )
                }
            }
            return isWithRadius
        }
    }

    // Returns 0.0 within the geofence radius, the distance outside of it,
    // -1.0 without a location and -2.0 when the store has no coordinates.
    fun distanceFromStore(
        activity: Context,
        storeId: Long,
        localtion: Location2?,
    ): Double {
        // Reads the same radius setting as isWithinGeofence, but ignores the GEOFENCING value and
        // isServerTime().
        val geofenceRadius = db.settingDao().getSettingInt("GEOFENCING_RADIUS", 500)
        val store = db.storeDao().findStoreById(storeId)
        var latitude: Double? = null
        var longitude: Double? = null
        if (store != null) {
            latitude = store.latitude
            longitude = store.longitude
        }
        // A missing store is reported the same way as a store without coordinates: a toast and
        // -2.0.
        if (latitude == null || longitude == null) {
            CommonUtils.showShortToast(
                activity,
                activity.getString(R.string.store_has_no_coordinates_please_contact_supervisor)
            )
            return -2.0
        } else {
            if (localtion == null) {
                return -1.0
            }
            val distanceFromStore =
                AppUtils.distanceBetween(
                    localtion.latitude,
                    localtion.longitude,
                    latitude,
                    longitude
                )
            // A distance that cannot be computed is reported like a missing location, as -1.0.
            if (distanceFromStore == null) {
                return -1.0
            }
            // With a radius of 500, a distance of 320.0 gives 0.0 and 620.0 gives 620.0. Callers
            // compare these values with == against the exact sentinels.
            if (distanceFromStore <= geofenceRadius) return 0.0 else return distanceFromStore
        }
    }

    /**
     * Handles the results by request code: 100 and 101 are store selection, 200 the camera, 300
     * face recognition and 400 face registration.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            100 -> if (resultCode == RESULT_OK) {
                // The no-argument Handler binds to the looper of this (main) thread. The store
                // task runs 100 ms later, after this callback has returned.
                Handler().postDelayed(StoreSelectionTask(this, intent), 100)
            }
            101 -> if (resultCode == RESULT_OK) {
                Handler().postDelayed(StoreSelectionRunnable(this, intent), 100)
            }
            200 -> {
                // Expiry stays stopped while a new capture is handled. processCapturedImage starts
                // it again if a validity period applies.
                handler.removeCallbacks(photoExpiryHandler)
                if (resultCode == RESULT_OK && intent != null) {
                    photoFile = intent.getStringExtra("resultFilename")
                    // A successful result without a file name leaves photoFile null but keeps the
                    // current photo views unchanged.
                    if (photoFile == null) return
                    processCapturedImage(File(cacheDirAttendance, photoFile))
                }
                else
                {
                    // A cancelled or failed capture discards the photo and shows the placeholder
                    // again.
                    photoFile = null
                    llAddPhotoPlaceHolder.visibility = View.VISIBLE
                    ivPhotoResult.visibility = View.INVISIBLE
                    bRetakePhoto.visibility = View.INVISIBLE
                }
            }
            300 -> if (resultCode == RESULT_OK && intent != null) {
                val bm = intent.getByteArrayExtra("RESULT_DETECTED_IMAGE")
                // An empty array or bytes that cannot be decoded skip the submit and leave the
                // button hidden.
                if (bm != null && bm.size > 0) {
                    val photo = BitmapFactory.decodeByteArray(bm, 0, bm.size)
                    if (photo != null) {
                        // isValid only decides whether the face image is kept as the attendance
                        // photo. The submit below runs either way.
                        var isValid = false

                        if (isTimedIn()) {
                            // && binds tighter than ||. Under setting 2, for example, the image is
                            // kept only when lastAttendanceAction is true and no time-out is
                            // pending.
                            isValid = timeOutImageMandatory == 1 || timeOutImageMandatory == 2 && lastAttendanceAction && !isTimeOutPending()
                        } else {
                            isValid = timeInImageMandatory == 1 || timeInImageMandatory == 2 && isTimeInAvailable()
                        }

                        if (isValid) {
                            // The cached name is the prefix plus 32 hex characters, with no
                            // extension. getPhotoFileName also sets photoFile to the ".png" name
                            // that the kept copy uses.
                            val imageName = UUID.randomUUID().toString().replace("-", "")
                            val filename = getPhotoFileName() + imageName
                            val res = FileUtils.saveBitmap(photo, cacheDirAttendance, filename)
                            if (res) {
                                val cachedFile = File(cacheDirAttendance, filename)
                                processCapturedImage(cachedFile)
                            } else {
                                val message = "Failed to save the image."
                                Snackbar.make(buttonLogAttendance, message, Snackbar.LENGTH_SHORT).show()
                            }
                        }
                        // The mock-location check and the submit run after a decoded face result,
                        // whether or not the image was saved.
                        checkMockLocationThenSubmit()
                        return
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                // Only a cancelled face check restores the button. Other non-OK codes leave the
                // progress bar showing.
                buttonLogAttendance.visibility = View.VISIBLE
                progressLogAttendance.visibility = View.GONE
            }
            // Restarting re-reads registration and the face choice after the registration screen
            // returns, with any result.
            400 -> restartActivity()
        }
    }

    /**
     * A null selection is reported as the label text, so callers see it as no deviation chosen.
     */
    fun getSelectedDeviation(): String {
        var localTransactionId: String = ""
        if (spDeviationSelection.getSelectedItem() != null) {
            localTransactionId = spDeviationSelection.getSelectedItem().toString()
        } else {
            localTransactionId = getString(R.string.select_deviation_reason)
        }

        return localTransactionId

    }

    /**
     * Inflates three separate menu files into one menu. onPrepareOptionsMenu then adjusts the face
     * item.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.face_recognition, menu)
        menuInflater.inflate(R.menu.refresh_location, menu)
        menuInflater.inflate(R.menu.open_location, menu)
        return super.onCreateOptionsMenu(menu)
    }

    fun hasStoreSelected(): Boolean {
        // This check shows a toast when it fails, so every caller that gets false has already told
        // the user.
        if (selectedStoreId == -1.toLong()) {
            CommonUtils.showShortToast(this, getString(R.string.select_store_first))
            return false
        }
        return true
    }

    /**
     * Builds "<store>-<user>" as the prefix and sets photoFile to "<store>-<user>-<time>.png". For
     * example, store 12 and user 34 give the prefix "12-34".
     */
    fun getPhotoFileName(): String? {
        val now = clock.now().format("yyyyMMddHHmmssSSS")
        // The stored id is parsed with toLong. The default "-1" makes this return null after a
        // toast, and photoFile is left unchanged.
        val userId = preferences.getString("USER_ID", "-1").toLong()
        if (userId == -1L) {
            CommonUtils.showShortToast(
                this,
                getString(R.string.something_went_wrong_please_login_online)
            )
            return null
        }
        photoFile = "${selectedStoreId}-${userId}-${now}.png"
        return "${selectedStoreId}-${userId}"
    }

    override fun onBackPressed() {
        // The form counts as untouched only when no store is set, there is no photo or comment,
        // and both spinners still show their labels. A store set automatically by onCreate counts
        // as an entry.
        val hasFormEntry = !(selectedStoreId == -1L && photoFile == null
                && etComments.text.length <= 0
                && spReasonSelection.getSelectedItem().toString() == db.settingDao().getSettingString(
            "ATTENDANCE_REASON_LABEL",
            getString(R.string.select_purpose)
        )
                && getSelectedDeviation() == getString(R.string.select_deviation_reason))

        // Yes calls the superclass's back handling directly and skips this check. No just closes
        // the dialog.
        if (hasFormEntry) {
            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setTitle(R.string.alert_dismiss_confirmation_title)
            dialogBuilder.setMessage(R.string.alert_dismiss_confirmation_body)
            dialogBuilder.setPositiveButton(getString(R.string.yes))
            { dialogInterface: DialogInterface?, i: Int -> super@AttendanceLogActivity.onBackPressed() }
            dialogBuilder.setNegativeButton(getString(android.R.string.no), null)
            activeDialog = dialogBuilder.create()
            CommonUtils.showDialogSafely(this, activeDialog)
        } else super.onBackPressed()
    }

    /**
     * Based on the record loaded in onCreate and reloaded after an automatic time-out.
     */
    fun isTimedIn(): Boolean {
        val localTransactionId = existingAttendance
        return localTransactionId != null && localTransactionId.timeOut == null

    }

    /**
     * Allowed unless the setting is exactly 0, and the default is 1.
     */
    fun isDeviationAllowed(): Boolean {
        return db.settingDao().getSettingInt("DEVIATION_ALLOWED", 1) != 0
    }

    /**
     * Shows a file with corners rounded by 16 dp, or restores the placeholder when the file is
     * null.
     */
    fun showPhoto(file: File?) {
        Glide.with(ivPhotoResult)
            .load(file)
            .apply(
                RequestOptions.bitmapTransform(RoundedCorners(CommonUtils.dpToPx(this, 16)))
            )
            .into(ivPhotoResult)
        // A shown photo makes the placeholder INVISIBLE rather than GONE. validateAttendance reads
        // a VISIBLE ivPhotoResult with a null photoFile as an expired photo.
        if (file != null) {
            ivPhotoResult.visibility = View.VISIBLE
            llAddPhotoPlaceHolder.visibility = View.INVISIBLE
            bRetakePhoto.visibility = View.VISIBLE
        } else {
            ivPhotoResult.visibility = View.GONE
            llAddPhotoPlaceHolder.visibility = View.VISIBLE
            bRetakePhoto.visibility = View.GONE
        }
    }

    /**
     * Read by validateAttendance before a time-in and by the expiry loop to decide whether to keep
     * running. Face recognition always makes it true.
     */
    val isTimeOutAvailable: Boolean
        get() {
            // With timeInImageMandatory 2, a missing photo gives false only while
            // isTimeInAvailable() is true. Otherwise the result is true.
            if (faceRecognitionEnabled) return true
            if (timeInImageMandatory == 1 && photoFile == null) return false
            return timeInImageMandatory != 2 || !isTimeInAvailable() || photoFile != null
        }

    /**
     * The last step before writing. A blocked mock location stops here, a mock location that is
     * allowed asks for confirmation, and otherwise the time-in or time-out is submitted directly.
     */
    fun checkMockLocationThenSubmit() {
        if (isMockLocationBlocked()) return
        var isMock = false
        val location = locationLiveData.value
        // A null location counts as not mocked, the same as in isMockLocationBlocked.
        isMock = location?.isMocked ?: false
        // The mode comes from isTimedIn, so this branch always calls the submit method that
        // matches the form's title.
        if (isTimedIn()) {
            if (isMock) {
                val dialogBuilder = AlertDialog.Builder(this)
                dialogBuilder.setCancelable(false)
                dialogBuilder.setTitle(getString(R.string.mock_location_detected))
                dialogBuilder.setMessage(getString(R.string.disable_mock_location_rationale))
                dialogBuilder.setNegativeButton(
                    android.R.string.cancel,
                    DismissDialogListener2(this@AttendanceLogActivity)
                )
                dialogBuilder.setPositiveButton(
                    R.string.proceed,
                    AttendanceLogCameraListener(this@AttendanceLogActivity)
                )
                activeDialog = dialogBuilder.create()
                CommonUtils.showDialogSafely(this, activeDialog)
                // The warning is shown while the screen goes back to idle. The Proceed and Cancel
                // listeners decide what happens next.
                showIdleState()
            } else {
                submitTimeOut()
            }
        } else {
            if (isMock) {
                val dialogBuilder = AlertDialog.Builder(this)
                dialogBuilder.setCancelable(false)
                dialogBuilder.setTitle(getString(R.string.mock_location_detected))
                dialogBuilder.setMessage(getString(R.string.disable_mock_location_rationale))
                dialogBuilder.setNegativeButton(
                    android.R.string.cancel,
                    AttendanceLogSyncFunction(this@AttendanceLogActivity)
                )
                dialogBuilder.setPositiveButton(
                    R.string.proceed,
                    AttendanceLogFinishListener(this@AttendanceLogActivity)
                )
                activeDialog = dialogBuilder.create()
                CommonUtils.showDialogSafely(this, activeDialog)
                showIdleState()
            } else {
                submitTimeIn()
            }
        }
    }

    /**
     * Runs each guard in turn. The first failure ends the attempt with showIdleState (or a
     * dialog), and passing all of them leads to face recognition or the confirmation dialog.
     */
    fun validateAttendance() {
        if (isMockLocationBlocked()) return
        val settingDao = db.settingDao()
        var geofencing = "N"
        val geofencingSetting = settingDao.getSettingString("GEOFENCING", "N")
        // geofencing keeps its default "N" for a store whose isServerTime() is true. In every
        // other case the setting is used, which only matters for the "E" branches.
        if (!hasStoreSelected() || !db.storeDao().findStoreById(selectedStoreId)!!.isServerTime()) {
            geofencing = geofencingSetting
        }
        // A time-out checks the geofence before the photo rules. A time-in checks the store, photo
        // and deviation reason before the geofence.
        if (isTimedIn()) {
            if (!isWithinGeofence(this, selectedStoreId, locationLiveData.value)) {
                Timber.d("User outside store radius")
                showIdleState()
            } else {
                val hasRequiredImage: Boolean
                if (!faceRecognitionEnabled) {
                    if (timeOutImageMandatory == 1 && photoFile == null) {
                        // A missing photo while the preview is still visible means the expiry loop
                        // removed it, so the expired-photo dialog is shown instead of the plain
                        // toast.
                        if (photoFile == null && ivPhotoResult.visibility == View.VISIBLE) {
                            showPhotoExpiredDialog()
                        } else {
                            CommonUtils.showShortToast(this, getString(R.string.image_required))
                        }
                        hasRequiredImage = false
                    } else if (timeOutImageMandatory != 2 || !lastAttendanceAction || isTimeOutPending() || photoFile != null) {
                        // Under setting 2 a photo is needed only when lastAttendanceAction is true
                        // and no time-out is pending today. Any other value passes here.
                        hasRequiredImage = true
                    } else {
                        CommonUtils.showShortToast(this, getString(R.string.image_required))
                        hasRequiredImage = false
                    }
                } else {
                    hasRequiredImage = true
                }
                if (hasRequiredImage) {
                    // "E" does not block outside the radius. It records the distance and asks for
                    // confirmation instead.
                    if (geofencing.uppercase() == "E") {
                        val storeDistance = distanceFromStore(this, selectedStoreId, locationLiveData.value)
                        distance = storeDistance
                        // -2.0 has already been reported by a toast. -1.0 means there is no
                        // location or no distance could be computed, and a positive value is the
                        // distance outside the radius.
                        if (storeDistance == -2.0) {
                            showIdleState()
                        } else if (storeDistance == -1.0) {
                            showBreakConfirmationDialog(
                                getString(R.string.alert_break_title),
                                getString(R.string.no_location_acquired_time_out)
                            )
                            showIdleState()
                        } else if (storeDistance != 0.0) {
                            // In this branch the button stays hidden while the warning is open.
                            // Its listeners decide what happens next.
                            val geofenceRadius = db.settingDao().getSettingInt("GEOFENCING_RADIUS", 500)
                            showBreakConfirmationDialog(
                                getString(R.string.alert_break_title),
                                String.format(
                                    getString(R.string.outside_store_radius_time_out),
                                    distance, geofenceRadius
                                )
                            )
                        } else if (faceRecognitionEnabled) {
                            openFaceRecognition()
                        } else {
                            showConfirmationDialog(
                                getString(R.string.alert_timeout_confirmation_title),
                                getString(R.string.alert_attendance_confirmation_body)
                            )
                        }
                    } else if (faceRecognitionEnabled) {
                        openFaceRecognition()
                    } else {
                        showConfirmationDialog(
                            getString(R.string.alert_timeout_confirmation_title),
                            getString(R.string.alert_attendance_confirmation_body)
                        )
                    }
                } else {
                    showIdleState()
                }
            }
        } else if (!hasStoreSelected()) {
            // Without a store, a time-in opens a different selection screen under code 101, also
            // passing the deviation flag.
            startActivityForResult(
                Intent(this, SelectStoreActivity::class.java).putExtra("showDeviation", isDeviationAllowed()),
                101
            )
            showIdleState()
        } else if (photoFile == null && ivPhotoResult.visibility == View.VISIBLE) {
            // The expired-photo case is caught before the general photo rule, so the user sees why
            // the photo is gone.
            showIdleState()
            showPhotoExpiredDialog()
        } else if (!isTimeOutAvailable) {
            // In the time-in branch, isTimeOutAvailable is what decides whether a required photo
            // is missing.
            showIdleState()
            CommonUtils.showShortToast(this, getString(R.string.image_required))
        } else if (sessionRepository.isDeviationReasonRequired() && sessionRepository.isDeviationStore(selectedStoreId)
            && getSelectedDeviation() == getString(R.string.select_deviation_reason)
        ) {
            // A deviation reason is required only when the setting demands it, the store is a
            // deviation store and the spinner still shows its label.
            showIdleState()
            CommonUtils.showShortToast(this, getString(R.string.deviation_reason_required))
        } else if (!isWithinGeofence(this, selectedStoreId, locationLiveData.value)) {
            // isWithinGeofence has already shown a toast explaining the failure.
            Timber.d("User outside store radius")
            showIdleState()
        } else if (geofencing.uppercase() == "E") {
            // Same sentinels as the time-out branch, but with the time-in messages.
            val storeDistance = distanceFromStore(this, selectedStoreId, locationLiveData.value)
            distance = storeDistance
            if (storeDistance == -2.0) {
                showIdleState()
            } else if (storeDistance == -1.0) {
                showBreakConfirmationDialog(
                    getString(R.string.alert_break_title),
                    getString(R.string.no_location_acquired_time_in)
                )
                showIdleState()
            } else if (storeDistance != 0.0) {
                val geofenceRadius = db.settingDao().getSettingInt("GEOFENCING_RADIUS", 500)
                showBreakConfirmationDialog(
                    getString(R.string.alert_break_title),
                    String.format(
                        getString(R.string.outside_store_radius_time_in),
                        distance, geofenceRadius
                    )
                )
            } else if (faceRecognitionEnabled) {
                openFaceRecognition()
            } else {
                showConfirmationDialog(
                    getString(R.string.alert_timein_confirmation_title),
                    getString(R.string.alert_attendance_confirmation_body)
                )
            }
        } else if (faceRecognitionEnabled) {
            openFaceRecognition()
        } else {
            showConfirmationDialog(
                getString(R.string.alert_timein_confirmation_title),
                getString(R.string.alert_attendance_confirmation_body)
            )
        }
    }

    /**
     * Opens the face detector with a time-in or time-out description. Its result comes back under
     * request code 300.
     */
    fun openFaceRecognition() {
        val faceIntent = Intent(this, FaceRecognitionDetectorActivity::class.java)
        faceIntent.putExtra(
            "PARAM_DESCRIPTION",
            if (isTimedIn()) "Time-out using your face recognition credentials"
            else "Time-in using your face recognition credentials"
        )
        startActivityForResult(faceIntent, 300)
    }

    /**
     * Starts a sync and then leaves through the superclass's back handling, skipping this class's
     * check for unsaved form entries.
     */
    fun onAutoTimeOutConfirmed(dialog: DialogInterface, which: Int) {
        SyncServiceV2.startSync(this, false)
        super.onBackPressed()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
