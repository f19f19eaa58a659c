/*
 * Checks whether a user may time in or time out at a store, and reports each verdict as an Outcome
 * instead of throwing. startSession runs the time-in gates in a fixed order and returns at the
 * first failure: schedule present, not a day off, no time-out earlier the same day, not past the
 * schedule end when auto time-out is set, no blocking overtime, then geofencing. loadSession is
 * the time-out chain: getAttendanceResult first, then activities, forms, promo, POP, competitor
 * activity, inventory tabs, OSA, SOS, near expiry and price survey. Each step runs only while the
 * previous one returned NullErrorOutcome, so the first failing module decides the result. Settings
 * and feature flags are read from the daos on each call and are not cached here.
 */
package app.attendance.notify

import android.content.Context
import android.util.Pair
import app.activity.rules.ActivityDataSource
import app.attendance.contract.PageController
import app.attendance.usecase.AreActivitiesFinalizedUseCase
import app.attendance.usecase.AreFormsFinalizedUseCase
import app.attendance.usecase.AttendanceDueActivityUseCase
import app.attendance.usecase.AttendanceFormsValidator
import app.attendance.usecase.GetAttendanceFormsUseCase
import app.attendance.usecase.GetForDueAttendanceForm
import app.attendance.usecase.HasAnsweredActivityUseCase
import app.attendance.usecase.HasAnsweredFormUseCase
import app.attendance.usecase.UserMatrixUseCaseStub
import app.attendance.usecase.ValidateAttendanceActivitiesUseCase
import app.cache.dao.AttendanceDao
import app.cache.dao.DateRangeDao
import app.cache.dao.MonthlyScheduleDao
import app.cache.dao.OvertimeDao
import app.cache.dao.SettingDao
import app.cache.dao.StoreItemDao
import app.cache.dao.UserSession
import app.cache.model.AttendanceRecord
import app.cloud.Utilities
import app.cloud.LocationProvider
import app.model.DueActivityForm
import app.model.Location2
import app.model.Result
import app.promo.repository.AttendanceChecker
import app.result.Outcome
import app.ui.addToDateString
import app.util.formatDateDefault
import app.util.toDate
import AppPreferences.PreferenceStore
import com.peldato.data.cache.PplusDb
import com.peldato.domain.exception.MissingRequiredFormsException
import com.peldato.pplus2.attendance.validator.AttendanceInventoryBeforeTimeout
import com.peldato.pplus2.attendance.validator.AttendanceNearExBeforeTimeout
import com.peldato.pplus2.attendance.validator.AttendanceOsaBeforeTimeout
import com.peldato.pplus2.attendance.validator.AttendancePriceSurveyBeforeTimeout
import com.peldato.pplus2.attendance.validator.AttendanceSosBeforeTimeout
import com.peldato.pplus2.attendance.validator.AutoTimeOutException
import com.peldato.pplus2.attendance.validator.AutoTimeOutUnfinalizedException
import com.peldato.pplus2.attendance.validator.CompetitorActivityRequiredBeforeTimeOut
import com.peldato.pplus2.attendance.validator.DayOffTimeInException
import com.peldato.pplus2.attendance.validator.FinalizeCompetitorActivityBeforeTimeOut
import com.peldato.pplus2.attendance.validator.FinalizeInventoryBeforeTimeOut
import com.peldato.pplus2.attendance.validator.FinalizeNearExBeforeTimeOut
import com.peldato.pplus2.attendance.validator.FinalizeOsaBeforeTimeOut
import com.peldato.pplus2.attendance.validator.FinalizePopBeforeTimeOut
import com.peldato.pplus2.attendance.validator.FinalizePriceSurveyBeforeTimeOut
import com.peldato.pplus2.attendance.validator.FinalizePromoBeforeTimeOut
import com.peldato.pplus2.attendance.validator.FinalizeSosBeforeTimeOut
import com.peldato.pplus2.attendance.validator.GeoFencingUnknownLocationException
import com.peldato.pplus2.attendance.validator.MissingActivitiesException
import com.peldato.pplus2.attendance.validator.NoScheduleException
import com.peldato.pplus2.attendance.validator.NoStoreCoordinatesException
import com.peldato.pplus2.attendance.validator.OutsideRadiusException
import com.peldato.pplus2.attendance.validator.OvertimeExistsException
import com.peldato.pplus2.attendance.validator.PopRequiredBeforeTimeOut
import com.peldato.pplus2.attendance.validator.PromoRequiredBeforeTimeOut
import com.peldato.pplus2.attendance.validator.RestrictedTimeOutException
import com.peldato.pplus2.attendance.validator.TimeInAfterScheduleException
import com.peldato.pplus2.attendance.validator.TimeInNotAllowedException
import com.peldato.pplus2.attendance.validator.UnfinalizedActivitiesException
import com.peldato.pplus2.attendance.validator.UnfinalizedFormsException
import com.peldato.pplus2.attendance.validator.UnknownDistanceException
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.InventoryTabEntity
import java.util.Calendar
import java.util.Locale

/**
 * Validates attendance time-in and time-out against the work schedule, geofencing
 * and the completion of the required activities, forms and modules.
 */
class AttendanceValidatorImpl(
    private val context: Context,
    db : PplusDb,
    invDb : InventoryModuleDatabase,
    private val preferences: PreferenceStore,
    private val timeProvider: PageController,
    private val activityProvider: ActivityDataSource,
    private val validateAttendanceActivitiesUseCase: ValidateAttendanceActivitiesUseCase,
    private val areActivitiesFinalizedUseCase: AreActivitiesFinalizedUseCase,
    private val hasAnsweredActivityUseCase: HasAnsweredActivityUseCase,
    private val validateAttendanceFormsUseCase: AttendanceFormsValidator,
    private val areFormsFinalizedUseCase: AreFormsFinalizedUseCase,
    private val hasAnsweredFormUseCase: HasAnsweredFormUseCase,
    getAttendanceFormsUseCase: GetAttendanceFormsUseCase,
    canViewFormsBasedOnMatrix: UserMatrixUseCaseStub,
    private val getForDueAttendanceActivity: AttendanceDueActivityUseCase,
    private val getForDueAttendanceForm: GetForDueAttendanceForm,
    private val workScheduleValidator: WorkScheduleProvider,
    private val promoValidator: AttendanceChecker,
    private val attendanceInventoryValidator: Preferences
) : SessionRepository {

    /**
     * Daos are taken from the two databases once, at construction, and reused by every check.
     */
    private val attendanceDao: AttendanceDao = db.attendanceDao()
    private val activityDao: DateRangeDao = db.dateRangeDao()
    private val formDao: OvertimeDao = db.overtimeDao()
    private val settingDao: SettingDao = db.settingDao()
    /**
     * The apply block calls db.refreshCache() once, while this field is initialised during
     * construction, and still yields the dao itself as the field value.
     */
    private val storeDao: StoreItemDao = db.storeItemDao().apply{
        db.refreshCache()}
    private val scheduleDao: UserSession = db.userSession()
    private val visitDao: MonthlyScheduleDao = db.monthlyScheduleDao()
    /**
     * deviceFeatures serves two roles: isEnabled gates optional modules, and getValueByKey
     * supplies the display labels used in statuses and error messages, with the given default when
     * no label is set.
     */
    private val deviceFeatures = db.userMatrixDao()
    /**
     * Tabs from this dao drive the per-tab loops in listStatuses and getInventoryResult.
     */
    private val inventoryTabDao = invDb.inventoryTabDao()


    /**
     * The default of 1 means a missing setting reads as on; any non-zero stored value returns
     * true.
     */
    override fun isRunning(): Boolean {
        return settingDao.getSettingInt("ATTENDANCE_FLASH_ON", 1) != 0
    }
    /**
     * Both this check and isTimeOutEnabled look at today's record from getCurrentRecord with its
     * default arguments.
     */
    override fun hasDraft(): Boolean {
        val item = getCurrentRecord()
        // A record with no outId and status 0 counts as a draft; isTimeOutEnabled differs only in
        // requiring status 1.
        if (item != null && item.outId == null && item.status == 0) {
            return true
        }
        return false
    }

    override fun isTimeOutEnabled(): Boolean {
        val item = getCurrentRecord()
        if (item != null && item.outId == null && item.status == 1) {
            return true
        }
        return false
    }

    /**
     * Returns true only when the current record is a draft or ready for time-out and its pending
     * item has no end time yet.
     */
    override fun isAutoTimeOutOn(): Boolean {
        if (hasDraft() || isTimeOutEnabled()) {
            val item = getCurrentRecord()
            if (item != null) {
                // The pending item is looked up by the current record's id, so a record without a
                // pending row gives false.
                val recordData: AttendanceRecord? = attendanceDao.findPendingItem(item.id)
                return recordData != null && recordData.endTime.isNullOrBlank()
            }
        }
        return false
    }

    /**
     * Because && binds tighter than ||, this reads as: no pending entity, or an entity that has an
     * outId and status 0.
     */
    override fun isExpired(recordId: Long): Boolean {
        val entity = attendanceDao.findPendingItem(recordId)
        return entity == null || entity.outId != null && entity.status == 0
    }

    /**
     * The condition reduces to: user count other than 2, a visit record for this id today, more
     * than one store in total, and a store that exists with priority other than 1 and kind 1.
     */
    override fun isEnded(recordId: Long): Boolean {
        val storeCount = storeDao.getAllItems().size
        val store = storeDao.getItemById(recordId)
        val userCount = scheduleDao.getUserCount()
        val today = workScheduleValidator.formatCurrentTime("yyyy-MM-dd")
        // Example: user count 1, a day record today, 3 stores, store priority 0 and kind 1 gives
        // true; the same store with priority 1, or a null store, gives false.
        return userCount != 2 && visitDao.hasDayRecord(recordId, today) && storeCount > 1 && (store == null || store.priority != 1) && store != null && store.kind == 1
    }


    /**
     * True only when the schedule dao reports exactly one user.
     */
    override fun hasSnooze(): Boolean {
        return scheduleDao.getUserCount() == 1
    }

    /**
     * Like isRunning, the default of 1 makes a missing setting read as true.
     */
    override fun hasUnsynced(): Boolean {
        return settingDao.getSettingInt("ATTENDANCE_PHOTO_WITH_DATETIME_GPS", 1) != 0
    }

    /**
     * The recordId is used as a store id here: it goes to createPendingItem in the position where
     * getCurrentRecord passes storeId, and to storeDao.getItemById.
     */
    override fun startSession(recordId: Long?, location: Location2?): Outcome {
        // The schedule check comes first because the later time-in limit is derived from the same
        // schedule.
        if (workScheduleValidator.getWorkSchedule() == null) {
            return Outcome.ErrorOutcome(
                NoScheduleException(context)
            )
        }

        val today = workScheduleValidator.formatCurrentTime("yyyy-MM-dd")
        // Time-in is blocked on the day activityDao marks as last of the week, unless the user
        // both is an admin and has isPasswordExpired true for today.
        val shouldCheckExpiredDate = activityDao.isLastDayOfWeek(today) &&
                (!scheduleDao.isAdmin() || !scheduleDao.isPasswordExpired(today))
        if (shouldCheckExpiredDate) {
            return Outcome.ErrorOutcome(
                DayOffTimeInException(context)
            )
        }

        // Pattern for timeIn values, with a literal Z suffix, used to pull the date part out of
        // the pending item.
        val dateTime = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        val today2 = workScheduleValidator.formatCurrentTime("yyyy-MM-dd")

        var isPreviousRecordTimedOutToday = false
        if (recordId != null) {
            // Passing false for includeAll asks for today's pending item at this store only.
            val pendingItem = attendanceDao.createPendingItem(today2, recordId, false)
            if (pendingItem != null) {
                val outId = pendingItem.outId
                if (outId != null) {
                    val attendanceOut = attendanceDao.findAttendanceOut(outId)
                    if (attendanceOut != null) {
                        // Only a linked time-out with status 0 or 3 can block; if timeIn cannot be
                        // parsed, the date falls back to today, so the block still applies.
                        if (attendanceOut.status == 0 || attendanceOut.status == 3) {
                            val currentDateString = workScheduleValidator.formatCurrentTime("yyyy-MM-dd")
                            val parsedDate = toDate(pendingItem.timeIn, dateTime)
                            val parsedDateString = if (parsedDate != null) formatDateDefault(parsedDate, "yyyy-MM-dd") else currentDateString
                            isPreviousRecordTimedOutToday = currentDateString == parsedDateString
                        }
                    }
                }
            }
        }

        if (isPreviousRecordTimedOutToday) {
            return Outcome.ErrorOutcome(TimeInNotAllowedException(context))
        }

        // Both strings share the zero-padded yyyy-MM-dd HH:mm:ss layout, so plain string
        // comparison orders them as times; with the same date, 18:05:00 sorts after an end of
        // 18:00:00.
        val currentTimeStr = workScheduleValidator.formatCurrentTime("yyyy-MM-dd HH:mm:ss")
        // Null when no schedule is found, which then counts as not within schedule.
        val workScheduleEndTime = getAdjustedTimeOut(null)

        val isTimeInWithinSchedule = workScheduleEndTime?.let { endTime ->
            currentTimeStr.compareTo(endTime) <= 0
        } ?: false

        // The local copy reads AUTO_TIME_OUT once; any non-zero mode, 1 or 2, blocks a time-in
        // after the schedule end.
        val autoTimeOutSetting = autoTimeOutSetting
        val shouldCheckTimeInRestriction = !isTimeInWithinSchedule && autoTimeOutSetting != 0

        if (shouldCheckTimeInRestriction) {
            return Outcome.ErrorOutcome(
                TimeInAfterScheduleException(context)
            )
        }

        val todayDate = workScheduleValidator.formatCurrentTime("yyyy-MM-dd")

        // Overtime for today blocks time-in unless both GRAVEYARD and MULTIPLE_OVERTIME are above
        // 0; with either at 0, any overtime found by today's code gives OvertimeExistsException.
        val multipleOvertimeSetting = settingDao.getSettingInt("GRAVEYARD", 0)
        val shouldCheckOvertimeForm =
            !(multipleOvertimeSetting > 0 && settingDao.getSettingInt("MULTIPLE_OVERTIME", 0) > 0) &&
                formDao.findOvertimeByCode(todayDate) != null

        if (shouldCheckOvertimeForm) {
            return Outcome.ErrorOutcome(
                OvertimeExistsException(context)
            )
        }

        // The geofence step yields a pass when no recordId is given; a recordId with no store row
        // returns a pass from startSession straight away.
        val setting4 = if (recordId == null) Outcome.NullErrorOutcome() else {
            val store = storeDao.getItemById(recordId)
                ?: return Outcome.NullErrorOutcome()

            val geofenceMode = settingDao.getSettingString("GEOFENCING", "N")
            // location6 falls back to the last known device location, but the "Y" branch tests the
            // passed-in location for null, so only "E" accepts the fallback alone.
            val location6 = location ?: LocationProvider.getLastLocation(context)
            
            // Exempt stores skip geofencing whatever the mode.
            if (store.isExempt()
            ) Outcome.NullErrorOutcome() else {
                val storeLocation = 
                    if (store.latitude != null && store.longitude != null) 
                        // Store coordinates are used only when both latitude and longitude are
                        // set; otherwise storeLocation stays null and both checking modes report
                        // NoStoreCoordinatesException.
                        Location2(latitude = store.latitude!!, longitude = store.longitude!!, address = store.address, timestamp = timeProvider.now().date, isMocked = false)
                    else null
                // Computed before the mode switch and used by "Y"; getDistance yields null when it
                // cannot measure.
                val distance = Utilities.getDistance(location6, storeLocation)
                // The radius is compared directly with the distance from Utilities.getDistance,
                // with 500 as the default; e.g. a distance of 620 gives
                // OutsideRadiusException(context, 620, 500).
                val geofenceRadius = settingDao.getSettingInt("GEOFENCING_RADIUS", 500)

                // The GEOFENCING default is "N", so an unset mode skips the checks; only "Y" and
                // "E" enforce them, and any other value passes.
                when (geofenceMode) {
                    "Y" ->
                        when {
                            // In "Y" the order of tests decides the error: missing store
                            // coordinates, then missing location, then unknown distance, then out
                            // of radius.
                            storeLocation == null -> Outcome.ErrorOutcome(
                                NoStoreCoordinatesException(context)
                            )

                            location == null -> Outcome.ErrorOutcome(
                                GeoFencingUnknownLocationException(context)
                            )

                            distance == null -> Outcome.ErrorOutcome(
                                UnknownDistanceException(context)
                            )

                            distance > geofenceRadius -> Outcome.ErrorOutcome(
                                OutsideRadiusException(context, distance, geofenceRadius)
                            )

                            else -> Outcome.NullErrorOutcome()
                        }

                    "N" -> Outcome.NullErrorOutcome()
                    "E" ->
                        when {
                            storeLocation == null -> Outcome.ErrorOutcome(
                                NoStoreCoordinatesException(context)
                            )

                            // "E" runs the same tests against location6, the location that may
                            // come from the fallback.
                            location6 == null -> Outcome.ErrorOutcome(
                                GeoFencingUnknownLocationException(context)
                            )

                            else -> {
                                // Measured from the same two locations as distance.
                                val distance3 =
                                    Utilities.getDistance(location6, storeLocation)
                                if (distance3 == null) {
                                    Outcome.ErrorOutcome(UnknownDistanceException(context))
                                } else if (distance3 > geofenceRadius) {
                                    Outcome.ErrorOutcome(
                                        OutsideRadiusException(context, distance3, geofenceRadius)
                                    )
                                } else {
                                    Outcome.NullErrorOutcome()
                                }
                            }
                        }

                    else -> Outcome.NullErrorOutcome()
                }
            }
        }

        // A geofence result that reports success is replaced by a new NullErrorOutcome; an error
        // outcome is returned unchanged.
        if (setting4.isSuccess) {
            return Outcome.NullErrorOutcome()
        }

        return setting4
    }

    /**
     * Both lookups are limited to today's date; without a storeId the latest record of the day is
     * taken, otherwise the pending item for that store.
     */
    override fun getCurrentRecord(storeId: Long?, includeAll: Boolean): AttendanceRecord? {
        val today = workScheduleValidator.formatCurrentTime("yyyy-MM-dd")
        return if (storeId == null) {
            attendanceDao.findLatestByDate(today, includeAll)
        } else {
            attendanceDao.createPendingItem(today, storeId, includeAll)
        }
    }

    /**
     * Outcome for competitor activity: exported and synced passes, exported but not synced asks
     * for finalizing, and not exported means it is still required.
     */
    fun getCompetitorActivityResult(recordId: Long): Outcome {
        if (promoValidator.isPromoAttendanceEnabled() &&
            deviceFeatures.isEnabled("device_competitor_activities")) {
            val currentRecord = attendanceDao.findAttendanceIn(recordId)
            
            // The time-in record must exist for recordId; the !! throws when findAttendanceIn
            // returns null.
            if (promoValidator.isAttendanceExported(currentRecord!!.storeId, currentRecord.attendanceDate)) {
                return if (promoValidator.isAttendanceSynced(currentRecord.storeId, currentRecord.attendanceDate))
                    Outcome.NullErrorOutcome()
                else
                    Outcome.ErrorOutcome(
                        FinalizeCompetitorActivityBeforeTimeOut(context)
                    )
            }
            return Outcome.ErrorOutcome(
                CompetitorActivityRequiredBeforeTimeOut(context)
            )
        }
        
        return Outcome.NullErrorOutcome()
    }

    /**
     * Builds the schedule end as a yyyy-MM-dd HH:mm:ss string: the date part, then the schedule
     * time, then the offset added in seconds; e.g. time 17:00:00 with offset 3600 gives the same
     * date at 18:00:00.
     */
    fun getAdjustedTimeOut(timeInStr: String?): String? {
        val workSchedule = if (timeInStr == null) {
            workScheduleValidator.getWorkSchedule()
        } else {
            val date = toDate(timeInStr, "yyyy-MM-dd")
            workScheduleValidator.getWorkSchedule(date)
        }
        
        // Without a work schedule there is no end time, and callers treat null as no limit.
        val executedWorkSchedule = workSchedule ?: return null
        
        // With no timeInStr the date is today; otherwise it is the date part of the ISO-style
        // timeInStr, or the whole string when that parse fails.
        val currentDate = if (timeInStr == null) {
            "${workScheduleValidator.formatCurrentTime("yyyy-MM-dd")} ${executedWorkSchedule.time}"
        } else {
            val date = toDate(timeInStr, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            val dateStr = if (date != null) formatDateDefault(date, "yyyy-MM-dd") else timeInStr
            "$dateStr ${executedWorkSchedule.time}"
        }
        
        // The offset is added in seconds through Calendar.SECOND, so day rollover is left to the
        // date arithmetic.
        return addToDateString(currentDate, "yyyy-MM-dd HH:mm:ss", Calendar.SECOND, executedWorkSchedule.offset)
    }

    /**
     * Returns today's OSA entry for the store; the next four methods do the same for price survey,
     * SOS, near expiry and an inventory tab.
     */
    override suspend fun fetchEntry(storeId: Long): DueActivityForm? {
        val today = workScheduleValidator.formatCurrentTime("yyyy-MM-dd")
        return attendanceInventoryValidator.getOsaEntry(today, storeId)
    }

    override suspend fun fetchLatestEntry(storeId: Long): DueActivityForm? {
        val today = workScheduleValidator.formatCurrentTime("yyyy-MM-dd")
        return attendanceInventoryValidator.getPriceSurveyEntry(today, storeId)
    }

    override suspend fun getEntryById(storeId: Long): DueActivityForm? {
        val today = workScheduleValidator.formatCurrentTime("yyyy-MM-dd")
        return attendanceInventoryValidator.getSosEntry(today, storeId)
    }

    override suspend fun getNextEntry(storeId: Long): DueActivityForm? {
        val today = workScheduleValidator.formatCurrentTime("yyyy-MM-dd")
        return attendanceInventoryValidator.getNearExpiryEntry(today, storeId)
    }

    /**
     * startId goes where listStatuses passes the store id and endId where it passes the inventory
     * tab id.
     */
    override suspend fun getEntryInRange(startId: Long, endId: Long): DueActivityForm? {
        val today = workScheduleValidator.formatCurrentTime("yyyy-MM-dd")
        return attendanceInventoryValidator.getInventoryEntry(today, startId, endId)
    }

    /**
     * Forms due for today's time-in at the store, measured against timeInLimit; attendanceIdAt
     * gives -1 when there is no time-in.
     */
    override suspend fun listEntries(storeId: Long): List<DueActivityForm> {
        val dateTime = workScheduleValidator.timeInLimit
        return getForDueAttendanceForm.execute(attendanceIdAt(storeId), dateTime)
    }

    /**
     * Same as listEntries but for due activities.
     */
    override suspend fun listEntriesForDate(storeId: Long): List<DueActivityForm> {
        val dateTime = workScheduleValidator.timeInLimit
        return getForDueAttendanceActivity.fetchDueActivities(attendanceIdAt(storeId), dateTime)
    }

    /** Today's time in at the store, whose due activities and forms these are (-1 when none). */
    private fun attendanceIdAt(storeId: Long): Long = getCurrentRecord(storeId, true)?.inId ?: -1L

    /**
     * This returns (label, flag) pairs in a fixed order: activities, forms, each inventory tab,
     * OSA, SOS, near expiry, price survey. The flag means something is due (for the rest, a due
     * entry for the timeInLimit date).
     */
    override suspend fun listStatuses(storeId: Long): List<android.util.Pair<String?, Boolean>> {
        val recordList: MutableList<android.util.Pair<String?, Boolean>> = ArrayList<android.util.Pair<String?, Boolean>>()
        // timeInLimit supplies the date for every entry check below, unlike the fetch methods,
        // which use today.
        val dateTime = workScheduleValidator.timeInLimit
        val attendanceId = attendanceIdAt(storeId)

        val activities = getForDueAttendanceActivity.fetchDueActivities(attendanceId, dateTime)
        recordList.add(Pair.create("Activity", !activities.isEmpty()))

        // Labels come from device features so the list shows the configured module names, falling
        // back to the defaults given.
        val attendanceFormsLabel = deviceFeatures.getValueByKey("device_attendance_forms", "Forms")
        val forms = getForDueAttendanceForm.execute(attendanceId, dateTime)
        recordList.add(Pair.create(attendanceFormsLabel, !forms.isEmpty()))

        // Adds one pair per tab, in dao order, or one pair for the fallback tab when none are
        // configured.
        val inventoryTabs = listInventoryTabs()
        for (inventoryTab in inventoryTabs) {
            // The date is formatted to yyyy-MM-dd to match the date format the other inventory
            // lookups use.
            val entry = attendanceInventoryValidator.getInventoryEntry(
                formatDateDefault(dateTime, "yyyy-MM-dd"),
                storeId,
                inventoryTab.id
            )
            recordList.add(Pair.create(inventoryTab.name, entry != null))
        }

        val deviceOsaLabel = deviceFeatures.getValueByKey("device_osa", "OSA")
        val formattedDate = formatDateDefault(dateTime, "yyyy-MM-dd")
        val deviceOsaAnswered = attendanceInventoryValidator.getOsaEntry(formattedDate, storeId) != null
        recordList.add(Pair.create(deviceOsaLabel, deviceOsaAnswered))

        val deviceSosLabel = deviceFeatures.getValueByKey("device_sos", "Share of Shelf")
        // formattedDate2 holds the same value as formattedDate; both come from timeInLimit.
        val formattedDate2 = formatDateDefault(dateTime, "yyyy-MM-dd")
        val deviceSosAnswered = attendanceInventoryValidator.getSosEntry(formattedDate2, storeId) != null
        recordList.add(Pair.create(deviceSosLabel, deviceSosAnswered))

        val nearExpiryLabel = deviceFeatures.getValueByKey("device_near_expiry", "Near Expiry")
        val nearExpiryAnswered = attendanceInventoryValidator.getNearExpiryEntry(formattedDate2, storeId) != null
        recordList.add(Pair.create(nearExpiryLabel, nearExpiryAnswered))

        val priceSurveyLabel = deviceFeatures.getValueByKey("device_price_survey", "Price Survey")
        val priceSurveyAnswered = attendanceInventoryValidator.getPriceSurveyEntry(formattedDate, storeId) != null
        recordList.add(Pair.create(priceSurveyLabel, priceSurveyAnswered))

        return recordList
    }

    /**
     * Callers iterate the result, so it is never empty.
     */
    override suspend fun listInventoryTabs(): List<InventoryTabEntity> {
        val allInventoryTabs = inventoryTabDao.getAllInventoryTabs()

        if (allInventoryTabs.isEmpty()) {
            // Fallback single inventory area when no tabs are configured
            val inventoryTabEntity = InventoryTabEntity(
                1L,
                deviceFeatures.getValueByKey("device_inventory_areas", "Inventory Area"),
                1,
                0
            )
            // The fallback has id 1, so inventory checks still run once for that id when no tabs
            // are configured.
            val list = listOf(inventoryTabEntity)
            return list
        }

         return allInventoryTabs
    }


    /**
     * Walks the tabs in order and returns at the first tab that is recorded but unfinalized, or
     * unrecorded but required; e.g. tab A recorded and finalized, tab B unrecorded and required
     * gives AttendanceInventoryBeforeTimeout carrying B's name.
     */
    suspend fun getInventoryResult(recordId: Long): Outcome {
        val attendanceRecord = attendanceDao.findAttendanceIn(recordId)!!
        val rootOffset = attendanceRecord.attendanceDate
        val storeId = attendanceRecord.storeId

        if (attendanceInventoryValidator.isInventoryEnabled()) {
            for (inventoryTab in listInventoryTabs()) {
                // A recorded tab is never checked for being required; only unrecorded tabs can
                // fail as missing.
                if (attendanceInventoryValidator.isInventoryRecorded(rootOffset, storeId, inventoryTab.id)) {
                    if (!attendanceInventoryValidator.isInventoryFinalized(rootOffset, storeId, inventoryTab.id)) {
                        return Outcome.ErrorOutcome(
                            FinalizeInventoryBeforeTimeOut(context),
                            inventoryTab.name
                        )
                    }
                } else if (attendanceInventoryValidator.isInventoryRequired(
                        rootOffset,
                        storeId,
                        inventoryTab.id
                    )
                ) {
                    return Outcome.ErrorOutcome(
                        AttendanceInventoryBeforeTimeout(context),
                        inventoryTab.name
                    )
                }
            }
        }

        return Outcome.NullErrorOutcome()
    }

    /**
     * The same decision is used for OSA, SOS and price survey: disabled passes, recorded passes
     * only when finalized, unrecorded fails only when required.
     */
    fun getNearExpiryResult(recordId: Long): Outcome {
        val attendanceRecord = attendanceDao.findAttendanceIn(recordId)!!
        val rootOffset = attendanceRecord.attendanceDate
        val storeId = attendanceRecord.storeId

        if (attendanceInventoryValidator.isNearExpiryEnabled()) {
            // The date and store come from the time-in record, which must exist for the !! above.
            if (attendanceInventoryValidator.isNearExpiryRecorded(rootOffset, storeId)) {
                if (!attendanceInventoryValidator.isNearExpiryFinalized(rootOffset, storeId)) {
                    return Outcome.ErrorOutcome(
                        FinalizeNearExBeforeTimeOut(context)
                    )
                }
                return Outcome.NullErrorOutcome()
            } else if (attendanceInventoryValidator.isNearExpiryRequired(rootOffset, storeId)) {
                return Outcome.ErrorOutcome(
                    AttendanceNearExBeforeTimeout(context)
                )
            } else {
                return Outcome.NullErrorOutcome()
            }
        }

        return Outcome.NullErrorOutcome()
    }

    /**
     * OSA follows the near expiry decision with its own enable, recorded, finalized and required
     * checks.
     */
    fun getOsaResult(recordId: Long): Outcome {
        val attendanceRecord = attendanceDao.findAttendanceIn(recordId)!!
        val rootOffset = attendanceRecord.attendanceDate
        val storeId = attendanceRecord.storeId
        
        if (attendanceInventoryValidator.isOsaEnabled()) {
            if (attendanceInventoryValidator.isOsaRecorded(rootOffset, storeId)) {
                if (!attendanceInventoryValidator.isOsaFinalized(rootOffset, storeId)) {
                    return Outcome.ErrorOutcome(
                        FinalizeOsaBeforeTimeOut(context)
                    )
                }
                return Outcome.NullErrorOutcome()
            } else if (attendanceInventoryValidator.isOsaRequired(rootOffset, storeId)) {
                return Outcome.ErrorOutcome(
                    AttendanceOsaBeforeTimeout(context)
                )
            } else {
                return Outcome.NullErrorOutcome()
            }
        }
        
        return Outcome.NullErrorOutcome()
    }

    /**
     * Runs only when promo attendance and the POP feature are both on; otherwise it passes.
     */
    fun getPopResult(recordId: Long): Outcome {
        if (!(promoValidator.isPromoAttendanceEnabled() &&
            deviceFeatures.isEnabled("device_pop"))) {
            return Outcome.NullErrorOutcome()
        }

        val attendanceRecord = attendanceDao.findAttendanceIn(recordId)!!

        // A locked attendance passes only when approved; an unapproved one gives
        // FinalizePopBeforeTimeOut.
        if (promoValidator.isAttendanceLocked(
                attendanceRecord.storeId,
                attendanceRecord.attendanceDate
            )
        ) {
            return if (promoValidator.isAttendanceApproved(
                    attendanceRecord.storeId,
                    attendanceRecord.attendanceDate
                )
            ) {
                Outcome.NullErrorOutcome()
            } else {
                Outcome.ErrorOutcome(
                    FinalizePopBeforeTimeOut(context)
                )
            }
        }
        // When not locked, POP is required only if the store has qualified promos for that date.
        return if (promoValidator.hasAttendanceQualifiedPromos(
                attendanceRecord.storeId,
                attendanceRecord.attendanceDate
            )
        ) {
            Outcome.ErrorOutcome(
                PopRequiredBeforeTimeOut(context)
            )
        } else Outcome.NullErrorOutcome()
    }

    /**
     * Price survey follows the near expiry decision with its own checks.
     */
    fun getPriceSurveyResult(recordId: Long): Outcome {
        val attendanceRecord = attendanceDao.findAttendanceIn(recordId)!!
        val rootOffset = attendanceRecord.attendanceDate
        val storeId = attendanceRecord.storeId
        
        if (attendanceInventoryValidator.isPriceSurveyEnabled()) {
            if (attendanceInventoryValidator.isPriceSurveyRecorded(rootOffset, storeId)) {
                if (!attendanceInventoryValidator.isPriceSurveyFinalized(rootOffset, storeId)) {
                    return Outcome.ErrorOutcome(
                        FinalizePriceSurveyBeforeTimeOut(context)
                    )
                }
                return Outcome.NullErrorOutcome()
            } else if (attendanceInventoryValidator.isPriceSurveyRequired(rootOffset, storeId)) {
                return Outcome.ErrorOutcome(
                    AttendancePriceSurveyBeforeTimeout(context)
                )
            } else {
                return Outcome.NullErrorOutcome()
            }
        }
        
        return Outcome.NullErrorOutcome()
    }

    /**
     * Runs only when promo attendance and the promo execution feature are both on.
     */
    fun getPromoResult(recordId: Long): Outcome {
        if (!(promoValidator.isPromoAttendanceEnabled() &&
            deviceFeatures.isEnabled("device_promo_execution"))) {
            return Outcome.NullErrorOutcome()
        }

        val attendanceRecord = attendanceDao.findAttendanceIn(recordId)!!
        val storeId = attendanceRecord.storeId
        val date = attendanceRecord.attendanceDate
        
        // A submitted attendance passes only while pending; otherwise the promo must be finalized
        // first.
        if (promoValidator.isAttendanceSubmitted(storeId, date)) {
            return if (promoValidator.isAttendancePending(storeId, date)) {
                Outcome.NullErrorOutcome()
            } else {
                Outcome.ErrorOutcome(
                    FinalizePromoBeforeTimeOut(context)
                )
            }
        }
        // When nothing is submitted, promo is required only if qualified promos exist and the
        // attendance is rejected; either one alone passes.
        return if (promoValidator.hasQualifiedPromos(storeId, date) &&
            promoValidator.isAttendanceRejected(storeId, date)
        ) {
            Outcome.ErrorOutcome(
                PromoRequiredBeforeTimeOut(context)
            )
        } else Outcome.NullErrorOutcome()
    }

    /**
     * SOS follows the near expiry decision with its own checks.
     */
    fun getSosResult(recordId: Long): Outcome {
        val attendanceRecord = attendanceDao.findAttendanceIn(recordId)!!
        val rootOffset = attendanceRecord.attendanceDate
        val storeId = attendanceRecord.storeId

        if (attendanceInventoryValidator.isSosEnabled()) {
            if (attendanceInventoryValidator.isSosRecorded(rootOffset, storeId)) {
                if (!attendanceInventoryValidator.isSosFinalized(rootOffset, storeId)) {
                    return Outcome.ErrorOutcome(
                        FinalizeSosBeforeTimeOut(context)
                    )
                }
                return Outcome.NullErrorOutcome()
            } else if (attendanceInventoryValidator.isSosRequired(rootOffset, storeId)) {
                return Outcome.ErrorOutcome(
                    AttendanceSosBeforeTimeout(context)
                )
            } else {
                return Outcome.NullErrorOutcome()
            }
        }

        return Outcome.NullErrorOutcome()
    }


    /**
     * A missing record gives a null createdDate, so the end is taken from today's schedule.
     */
    fun isBeforeTimeOutGrace(recordId: Long): Boolean {
        val attendanceRecord = attendanceDao.findAttendanceIn(recordId)

        // Without a schedule end there is no time-out limit to pass
        val zoneKey = getAdjustedTimeOut(attendanceRecord?.createdDate) ?: return true
        // The grace period is added in minutes, default 0; e.g. an end of 18:00:00 with 15 minutes
        // gives 18:15:00, and at 18:10:00 the method returns true.
        val endedAt = addToDateString(zoneKey, "yyyy-MM-dd HH:mm:ss", Calendar.MINUTE, settingDao.getSettingInt("TIME_OUT_GRACE_PERIOD", 0))

        val currentTime = workScheduleValidator.formatCurrentTime("yyyy-MM-dd HH:mm:ss")
        // Strict less-than: at exactly the grace end the user counts as past it.
        return currentTime.compareTo(endedAt) < 0
    }

    /**
     * With ACTIVITY_MODULE other than 1 the use case is skipped and activities count as finalized.
     */
    suspend fun areActivitiesFinalized(recordId: Long): Boolean {
        var activityModuleSetting = true
        if (settingDao.getSettingInt("ACTIVITY_MODULE", 0) == 1) {
            activityModuleSetting = areActivitiesFinalizedUseCase.execute(recordId)
        }
        return activityModuleSetting
    }

    /**
     * With the module off, required activities count as answered; otherwise only a Result.Success
     * from validation counts.
     */
    suspend fun areRequiredActivitiesAnswered(recordId: Long): Boolean {
        var isAnswered = true
        if (settingDao.getSettingInt("ACTIVITY_MODULE", 0) == 1) {
            val activityDateTime = workScheduleValidator.timeInLimit
            // recordId is passed as the storeId argument, with timeInLimit as the time-in.
            isAnswered = validateAttendanceActivitiesUseCase.validateActivities(
                storeId = recordId,
                timeIn = activityDateTime
            ) is Result.Success<*>
        }
        return isAnswered
    }

    /**
     * Any ACTIVITY_MODULE other than 0 enables these checks here, while the two helpers run their
     * use cases only for exactly 1 and otherwise report true.
     */
    suspend fun getActivitiesResult(recordId: Long): Outcome {
        val activityModuleSetting = settingDao.getSettingInt("ACTIVITY_MODULE", 0)
        if (activityModuleSetting == 0) {
            return Outcome.NullErrorOutcome()
        }

        // Per-activity mode checks missing required activities first, then passes if nothing is
        // answered, then requires finalization.
        val perActivityFinalizeSetting = settingDao.getSettingInt("PER_ACTIVITY_FINALIZE", 0)
        if (perActivityFinalizeSetting == 1) {
            if (!areRequiredActivitiesAnswered(recordId = recordId)) {
                return Outcome.ErrorOutcome(
                    MissingActivitiesException(context)
                )
            }
            
            val hasActivities = hasAnsweredActivityUseCase.execute(recordId)
            if (!hasActivities) {
                return Outcome.NullErrorOutcome()
            }
            
            val activitiesFinalized = areActivitiesFinalized(recordId = recordId)
            if (!activitiesFinalized) {
                return Outcome.ErrorOutcome(
                    UnfinalizedActivitiesException(context)
                )
            }
            
            return Outcome.NullErrorOutcome()
        } else {
            // Otherwise finalization is checked first and a finalized set passes at once; after
            // that, missing required activities fail, no answers pass, and anything else is
            // unfinalized.
            val activitiesFinalized = areActivitiesFinalized(recordId = recordId)
            if (activitiesFinalized) {
                return Outcome.NullErrorOutcome()
            }
            
            val requiredAnswered = areRequiredActivitiesAnswered(recordId = recordId)
            if (!requiredAnswered) {
                return Outcome.ErrorOutcome(
                    MissingActivitiesException(context)
                )
            }
            
            // Reaching this point means activities are not finalized, so any answered activity
            // leads to UnfinalizedActivitiesException.
            val hasActivities = hasAnsweredActivityUseCase.execute(recordId)
            if (!hasActivities) {
                return Outcome.NullErrorOutcome()
            }
            
            return Outcome.ErrorOutcome(
                UnfinalizedActivitiesException(context)
            )
        }
    }

    /**
     * The chain tests for the NullErrorOutcome type itself, so any other outcome, including a
     * different success type, stops it and is returned.
     */
    override suspend fun loadSession(recordId: Long): Outcome {
        // getAttendanceResult runs first; its auto time-out or restricted time-out error ends the
        // chain before any module check.
        var setting: Outcome = getAttendanceResult(recordId)

        if (setting is Outcome.NullErrorOutcome) {
            setting = getActivitiesResult(recordId)
        }

        if (setting is Outcome.NullErrorOutcome) {
            setting = getFormsResult(recordId)
        }

        if (setting is Outcome.NullErrorOutcome) {
        setting = getPromoResult(recordId)
        }

        if (setting is Outcome.NullErrorOutcome) {
        setting = getPopResult(recordId)
        }

        if (setting is Outcome.NullErrorOutcome) {
        setting = getCompetitorActivityResult(recordId)
        }

        if (setting is Outcome.NullErrorOutcome) {
        setting = getInventoryResult(recordId)
        }

        if (setting is Outcome.NullErrorOutcome) {
        setting = getOsaResult(recordId)
        }

        if (setting is Outcome.NullErrorOutcome) {
        setting = getSosResult(recordId)
        }

        if (setting is Outcome.NullErrorOutcome) {
        setting = getNearExpiryResult(recordId)
        }

        if (setting is Outcome.NullErrorOutcome) {
        setting = getPriceSurveyResult(recordId)
        }
        return setting
    }

    /**
     * This is the same chain as loadSession without getAttendanceResult, which calls this method
     * and would otherwise recurse. The result is always an error: AutoTimeOutException when every
     * module passes, otherwise AutoTimeOutUnfinalizedException with a message for the first
     * failing module.
     */
    suspend fun getAutoTimeOutResult(recordId: Long): Outcome.ErrorOutcome {
        // The steps match loadSession's chain from activities onward, so both report the same
        // first failing module.
        var setting = getActivitiesResult(recordId = recordId)
        if (setting is Outcome.NullErrorOutcome) {
                setting = getFormsResult(recordId = recordId)
        }
        if (setting is Outcome.NullErrorOutcome) {
            setting = getPromoResult(recordId = recordId)
        }
        if (setting is Outcome.NullErrorOutcome) {
            setting = getPopResult(recordId = recordId)
        }
        if (setting is Outcome.NullErrorOutcome) {
            setting = getCompetitorActivityResult(recordId = recordId)
        }
        if (setting is Outcome.NullErrorOutcome) {
            setting = getInventoryResult(recordId = recordId)
        }
        if (setting is Outcome.NullErrorOutcome) {
            setting = getOsaResult(recordId = recordId)
        }
        if (setting is Outcome.NullErrorOutcome) {
            setting = getSosResult(recordId = recordId)
        }
        if (setting is Outcome.NullErrorOutcome) {
            setting = getNearExpiryResult(recordId = recordId)
        }
        if (setting is Outcome.NullErrorOutcome) {
            setting = getPriceSurveyResult(recordId = recordId)
        }
        // The inventory message uses the inventory area label, not the tab name carried in the
        // ErrorOutcome.
        val error = if (setting.isSuccess) {
            AutoTimeOutException(context)
        } else {
            // Labels are lowercased with the default locale where they sit mid-sentence; errors
            // not listed map to "Something went wrong."
            when (val error = setting.error) {
                is MissingRequiredFormsException -> "Missing required " + (deviceFeatures.getValueByKey("device_attendance_forms", "Attendance Forms").lowercase(Locale.getDefault()))
                is UnfinalizedFormsException -> "Unfinalized required " + (deviceFeatures.getValueByKey("device_attendance_forms", "Attendance Forms").lowercase(Locale.getDefault()))
                is MissingActivitiesException -> "Missing required activities"
                is UnfinalizedActivitiesException -> "Unfinalized required activities"
                is PromoRequiredBeforeTimeOut -> "${deviceFeatures.getValueByKey("device_promo_execution", "Promo Execution")} is required"
                is PopRequiredBeforeTimeOut -> "${deviceFeatures.getValueByKey("device_pop", "Pop")} is required"
                is CompetitorActivityRequiredBeforeTimeOut -> "${deviceFeatures.getValueByKey("device_competitor_activities", "Competitor Activity")} is required"
                is FinalizePromoBeforeTimeOut -> "Unfinalized ${deviceFeatures.getValueByKey("device_promo_execution", "Promo Execution").lowercase(Locale.getDefault())} transaction"
                is FinalizePopBeforeTimeOut -> "Unfinalized ${deviceFeatures.getValueByKey("device_pop", "Pop").lowercase(Locale.getDefault())} transaction"
                is FinalizeCompetitorActivityBeforeTimeOut -> "Unfinalized ${deviceFeatures.getValueByKey("device_competitor_activities", "Competitor Activity").lowercase(Locale.getDefault())} transaction"
                is AttendanceInventoryBeforeTimeout -> "${deviceFeatures.getValueByKey("device_inventory_areas", "Inventory Area")} is required"
                is AttendanceOsaBeforeTimeout -> "${deviceFeatures.getValueByKey("device_osa", "OSA")} is required"
                is AttendanceSosBeforeTimeout -> "${deviceFeatures.getValueByKey("device_sos", "Share of Shelf")} is required"
                is AttendanceNearExBeforeTimeout -> "${deviceFeatures.getValueByKey("device_near_expiry", "Near Expiry")} is required"
                is AttendancePriceSurveyBeforeTimeout -> "${deviceFeatures.getValueByKey("device_price_survey", "Price Survey")} is required"
                is FinalizeInventoryBeforeTimeOut -> "Unfinalized ${deviceFeatures.getValueByKey("device_inventory_areas", "Inventory Area").lowercase(Locale.getDefault())} transaction"
                is FinalizeOsaBeforeTimeOut -> "Unfinalized ${deviceFeatures.getValueByKey("device_osa", "OSA").lowercase(Locale.getDefault())} transaction"
                is FinalizeSosBeforeTimeOut -> "Unfinalized ${deviceFeatures.getValueByKey("device_sos", "Share of Shelf").lowercase(Locale.getDefault())} transaction"
                is FinalizeNearExBeforeTimeOut -> "Unfinalized ${deviceFeatures.getValueByKey("device_near_expiry", "Near Expiry").lowercase(Locale.getDefault())} transaction"
                is FinalizePriceSurveyBeforeTimeOut -> "Unfinalized ${deviceFeatures.getValueByKey("device_price_survey", "Price Survey").lowercase(Locale.getDefault())} transaction"
                else -> "Something went wrong."
            }.let { AutoTimeOutUnfinalizedException(context, it) }
        }
        return Outcome.ErrorOutcome(error)
    }
    
    /**
     * Read from settings on each access; 1 selects automatic time-out and 2 restricted time-out in
     * getAttendanceResult, while startSession treats any non-zero value as blocking late time-in.
     */
    private val autoTimeOutSetting: Int
        get() = settingDao.getSettingInt("AUTO_TIME_OUT", 0)

    /**
     * Forms checks run only when the attendance forms feature is enabled; PER_FORM_FINALIZE picks
     * the order of checks, as in getActivitiesResult.
     */
    suspend fun getFormsResult(recordId: Long): Outcome {
        if (!deviceFeatures.isEnabled("device_attendance_forms")) {
            return Outcome.NullErrorOutcome()
        }

        val perFormFinalizeSetting = settingDao.getSettingInt("PER_FORM_FINALIZE", 0)
        if (perFormFinalizeSetting == 1) {
            // Validation is checked against timeInLimit; a Failure returns at once, before
            // answered or finalized states are looked at.
            val validateMissingForms = validateAttendanceFormsUseCase.validate(recordId, dateTime = workScheduleValidator.timeInLimit)
            if (validateMissingForms is Result.Failure<*>) {
                val validateMissingForms2 = validateAttendanceFormsUseCase.validate(recordId, dateTime = workScheduleValidator.timeInLimit)
                // The error from the use case's Failure is passed through, so getAutoTimeOutResult
                // can map it by its type.
                return Outcome.ErrorOutcome((validateMissingForms2 as Result.Failure<*>).error)
            }

            val hasAnsweredForm = hasAnsweredFormUseCase.execute(recordId)
            if (!hasAnsweredForm) {
                return Outcome.NullErrorOutcome()
            }

            val formsFinalized = areFormsFinalizedUseCase.execute(recordId)
            if (!formsFinalized) {
                return Outcome.ErrorOutcome(
                    UnfinalizedFormsException(context)
                )
            }

            return Outcome.NullErrorOutcome()
        }

        // Without per-form finalize, finalized forms pass before any validation.
        val formsFinalized = areFormsFinalizedUseCase.execute(recordId)
        if (formsFinalized) {
            return Outcome.NullErrorOutcome()
        }

        // Validation uses the same timeInLimit as the per-form branch.
        val validateMissingForms = validateAttendanceFormsUseCase.validate(recordId, dateTime = workScheduleValidator.timeInLimit)
        if (validateMissingForms is Result.Failure<*>) {
            val validateMissingForms2 = validateAttendanceFormsUseCase.validate(recordId, dateTime = workScheduleValidator.timeInLimit)
            return Outcome.ErrorOutcome((validateMissingForms2 as Result.Failure<*>).error)
        }

        // With no answered form there is nothing to finalize, so the check passes.
        val hasAnsweredForm = hasAnsweredFormUseCase.execute(recordId)
        if (!hasAnsweredForm) {
            return Outcome.NullErrorOutcome()
        }

        // Finalization is asked again here rather than reusing formsFinalized.
        val formsFinalized2 = areFormsFinalizedUseCase.execute(recordId)
        return if (!formsFinalized2) {
            Outcome.ErrorOutcome(
                UnfinalizedFormsException(context)
            )
        } else {
            Outcome.NullErrorOutcome()
        }
    }

    /**
     * Without a time-in record for recordId there is nothing to restrict and the check passes.
     */
    suspend fun getAttendanceResult(recordId: Long): Outcome {
        if (attendanceDao.findAttendanceIn(recordId) == null) {
            return Outcome.NullErrorOutcome()
        }

        var autoTimeOutSetting = autoTimeOutSetting
        // Automatic time-out applies with mode 1, a record whose isOvertime is not 1, and the
        // grace period passed.
        val shouldAutoTimeOut = autoTimeOutSetting == 1 &&
                attendanceDao.findAttendanceIn(recordId)?.let { it.isOvertime != 1 } == true &&
                !isBeforeTimeOutGrace(recordId)
        val setting2 = if (shouldAutoTimeOut) {
            getAutoTimeOutResult(recordId)
        } else {
            // The AUTO_TIMEOUT_TRIGGERED preference forces the automatic time-out result even when
            // the mode and grace checks do not call for it.
            if (preferences.isTriggered("AUTO_TIMEOUT_TRIGGERED")) {
                getAutoTimeOutResult(recordId)
            } else {
                autoTimeOutSetting = this.autoTimeOutSetting
                // Mode 2 with the same record and grace conditions gives
                // RestrictedTimeOutException, which stops loadSession before the module checks.
                val shouldRestrictTimeOut = autoTimeOutSetting == 2 &&
                        attendanceDao.findAttendanceIn(recordId)?.let { it.isOvertime != 1 } == true &&
                        !isBeforeTimeOutGrace(recordId)
                val setting3 = if (shouldRestrictTimeOut) {
                    Outcome.ErrorOutcome(
                        RestrictedTimeOutException(context)
                    )
                } else {
                    Outcome.NullErrorOutcome()
                }
                return setting3
            }
        }
        return setting2
    }
}
