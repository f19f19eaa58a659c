package com.peldato.data.cache;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import AppPreferences.PreferenceStore;
import app.cache.dao.ActivityDao;
import app.cache.dao.ActivityQueryDao;
import app.cache.dao.AttendanceDao;
import app.cache.dao.BaseItemDao;
import app.cache.dao.CompetitorPromoDao;
import app.cache.dao.CompetitorPromoDetailDao;
import app.cache.dao.DateRangeDao;
import app.cache.dao.FormDao;
import app.cache.dao.FrequencyDao;
import app.cache.dao.GpsTaggingDao;
import app.cache.dao.MaterialDao;
import app.cache.dao.MonthlyScheduleDao;
import app.cache.dao.OvertimeDao;
import app.cache.dao.PopTransactionDao;
import app.cache.dao.PopTransactionDetailDao;
import app.cache.dao.PromoDao;
import app.cache.dao.PromoItemMapDao;
import app.cache.dao.PromoLocationDao;
import app.cache.dao.PromoMapDao;
import app.cache.dao.PromoMaterialMapDao;
import app.cache.dao.PromoStatusDao;
import app.cache.dao.PromoTransactionDao;
import app.cache.dao.PromoTransactionDetailDao;
import app.cache.dao.PromoTypeDao;
import app.cache.dao.RecipientDao;
import app.cache.dao.ResultCallback;
import app.cache.dao.ScheduleSyncBase;
import app.cache.dao.SettingDao;
import app.cache.dao.ShiftSegmentBuilder;
import app.cache.dao.StoreAllocationDao;
import app.cache.dao.StoreAreaDao;
import app.cache.dao.StoreItemDao;
import app.cache.dao.SyncableDao;
import app.cache.dao.TransactionDao;
import app.cache.dao.UserMatrixDao;
import app.cache.dao.UserSession;
import app.data.security.Preferences;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

/**
 * The app's Room database, file db-pplus2.db, encrypted with the key stored under
 * db-pplus2-password. PplusDb_Impl builds each DAO; the accessors named as the callers use them
 * hand on to the generated ones.
 */
public abstract class PplusDb extends RoomDatabase {
    public static final String NAME = "db-pplus2.db";
    public static final String PASSWORD_KEY = "db-pplus2-password";

    private static volatile PplusDb instance;

    /** One open database for the process, opened with the given key on the first call. */
    public static PplusDb getInstance(Context context, String pw) {
        if (instance == null) {
            synchronized (PplusDb.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), PplusDb.class, NAME)
                            .openHelperFactory(new SupportFactory(SQLiteDatabase.getBytes(pw.toCharArray())))
                            .addMigrations(Preferences.ALL_MIGRATIONS)
                            // the screens read and write from their click listeners
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    /** The stored key, or null before the first key is made. */
    public static String getPassword(PreferenceStore preferences) {
        return preferences.getStringPref(PASSWORD_KEY);
    }

    public abstract FormDao getActivityDao();

    public abstract FrequencyDao getActivityFieldDao();

    public abstract GpsTaggingDao getActivityFieldMappingDao();

    public abstract MonthlyScheduleDao getTxnActivityItemDao();

    public abstract BaseItemDao getTxnAttachmentDao();

    public abstract MaterialDao getAppBreakDao();

    public abstract RecipientDao getTxnBreakDao();

    public abstract OvertimeDao getCutoffDao();

    public abstract PopTransactionDao popTransactionDao();

    public abstract PopTransactionDetailDao getFormDao();

    public abstract PromoDao getFormFieldDao();

    public abstract PromoItemMapDao getFrequencyDao();

    public abstract PromoLocationDao getHolidayDao();

    public abstract PromoMapDao promoMapDao();

    public abstract PromoMaterialMapDao promoMaterialMapDao();

    public abstract PromoStatusDao getMaterialDao();

    public abstract PromoTransactionDao getPromoTransactionDao();

    public abstract PromoTransactionDetailDao getPromoDao();

    public abstract PromoTypeDao getReasonDao();

    public abstract SyncableDao getRecipientDao();

    public abstract SettingDao getScheduleDao();

    public abstract ResultCallback getSettingsDao();

    public abstract StoreAllocationDao storeAllocationDao();

    public abstract StoreAreaDao getSyncDateDao();

    public abstract StoreItemDao getUserDao();

    public abstract ShiftSegmentBuilder getPromoDetailDao();

    public abstract UserSession getStoreAreaDao();

    public abstract UserMatrixDao getTxnGpsTaggingDao();

    public abstract ActivityDao activityDao();

    public abstract TransactionDao transactionDao();

    public abstract AttendanceDao attendanceDao();

    public abstract CompetitorPromoDao competitorPromoDao();

    public abstract CompetitorPromoDetailDao competitorPromoDetailDao();

    public abstract ActivityQueryDao activityQueryDao();

    public abstract ScheduleSyncBase scheduleSyncBase();

    public abstract DateRangeDao dateRangeDao();

    // The accessors as the callers name them, each on the DAO whose SQL names that table.
    public abstract AttendanceDao getAttendanceDao();

    public abstract SettingDao settingDao();

    public abstract SettingDao settingsDao();

    public abstract SettingDao configDao();

    public abstract UserMatrixDao userMatrixDao();

    public abstract UserMatrixDao labelDao();

    public abstract StoreItemDao storeDao();

    public abstract StoreItemDao getStoreDao();

    public abstract UserSession userDao();

    public abstract UserSession userSessionDao();

    public abstract StoreAreaDao storeAreaDao();

    public abstract FormDao formDao();

    public abstract FormDao formsDao();

    public abstract FormDao getFormsDao();

    public abstract MonthlyScheduleDao itineraryDao();

    public abstract MonthlyScheduleDao getItineraryDao();

    public abstract MonthlyScheduleDao monthlyScheduleDao();

    public abstract BaseItemDao leaveDao();

    public abstract BaseItemDao getLeaveDao();

    public abstract DateRangeDao dayoffDao();

    public abstract DateRangeDao dayOffDao();

    public abstract DateRangeDao getDayoffDao();

    public abstract PopTransactionDetailDao popTransactionDetailDao();

    public abstract FrequencyDao frequencyDao();

    public abstract GpsTaggingDao gpsTaggingDao();

    public abstract MaterialDao materialDao();

    public abstract RecipientDao recipientDao();

    public abstract OvertimeDao overtimeDao();

    public abstract PromoDao promoDao();

    public abstract PromoItemMapDao promoItemMapDao();

    public abstract PromoLocationDao promoLocationDao();

    public abstract PromoStatusDao promoStatusDao();

    public abstract PromoTransactionDao promoTransactionDao();

    public abstract PromoTransactionDetailDao promoTransactionDetailDao();

    public abstract PromoTypeDao promoTypeDao();

    public abstract SyncableDao scheduleRequestDao();

    public abstract ScheduleSyncBase scheduleDao();

    public abstract ActivityDao activityItemDao();

    // The work schedule rules' name for the shift queries (findCurrentShift, findPreviousShift).
    public ShiftSegmentBuilder shiftSegmentBuilder() {
        return getPromoDetailDao();
    }

    // The leave and day-off screens' names: app_reason is read through the attendance DAO, the
    // day-off requests through the day-off DAO.
    public AttendanceDao reasonDao() {
        return attendanceDao();
    }

    public AttendanceDao lookupDao() {
        return attendanceDao();
    }

    /** The itinerary cancel dialog's name for the same app_reason reads. */
    public AttendanceDao referenceDao() {
        return attendanceDao();
    }

    public DateRangeDao getDayOffRequestDao() {
        return dayoffDao();
    }

    // The downloads' names: day-off requests and schedule swaps.
    public DateRangeDao dayOffRequestDao() {
        return dayoffDao();
    }

    public SyncableDao scheduleSwapDao() {
        return scheduleRequestDao();
    }

    public AttendanceDao attendanceInDao() {
        return attendanceDao();
    }

    public AttendanceDao attendanceQueries() {
        return attendanceDao();
    }

    public StoreItemDao storeItemDao() {
        return storeDao();
    }

    public UserSession userSession() {
        return userSessionDao();
    }

    /** Has Room re-read the tables' versions, so observers see changes made outside it. */
    public void refreshCache() {
        getInvalidationTracker().refreshVersionsAsync();
    }

    // The database upload's name: app_user's request_db flag.
    public UserSession databaseUploadDao() {
        return userDao();
    }

    // The attachment upload's names: table ids (app_data_version) and the promo/POP detail DAOs.
    public TransactionDao modelDao() {
        return transactionDao();
    }

    public PromoTransactionDetailDao promoDetailDao() {
        return promoTransactionDetailDao();
    }

    public PopTransactionDetailDao popDetailDao() {
        return popTransactionDetailDao();
    }

    // txn_attachment as the promo and POP repositories name it.
    public TransactionDao getAttachmentDao() {
        return transactionDao();
    }

    public TransactionDao attachmentDao() {
        return transactionDao();
    }

    // txn_activity_item and its details, and the settings, as the store activity screens name them.
    public ActivityDao headerDao() {
        return activityDao();
    }

    public ActivityDao activityItemDetailDao() {
        return activityDao();
    }

    public SettingDao advanceMetaDao() {
        return settingDao();
    }

    // txn_attachment as the form screen names it.
    public TransactionDao getTxnDao() {
        return transactionDao();
    }

    public ScheduleSyncBase getTableDao() {
        return tableDao();
    }

    // app_data_version (table ids and versions) as the sync, upload and report code names it.
    public ScheduleSyncBase tableDao() {
        return scheduleSyncBase();
    }

    public ScheduleSyncBase metaDao() {
        return scheduleSyncBase();
    }

    public ScheduleSyncBase syncLogDao() {
        return scheduleSyncBase();
    }

    // The schedule screens' names: the requests through the schedule request DAO, a day's
    // schedule (app_schedule) through the itinerary DAO that holds that query.
    public SyncableDao getRequestDao() {
        return scheduleRequestDao();
    }

    public SyncableDao getSyncableDao() {
        return scheduleRequestDao();
    }

    public SyncableDao getScheduleRequestDao() {
        return scheduleRequestDao();
    }

    public MonthlyScheduleDao daySummaryDao() {
        return itineraryDao();
    }

    public MonthlyScheduleDao getDaySummaryDao() {
        return itineraryDao();
    }

    // The start chain's names: settings, features (the user matrix), carried-items flag (its
    // user matrix row), face-recognition records (attendance time-ins), pending sync data and
    // sponsored-access errors.
    public SettingDao getSettings() {
        return settingsDao();
    }

    public UserMatrixDao featureDao() {
        return userMatrixDao();
    }

    // The attendance pages' names for the same two.
    public SettingDao settings() {
        return settingsDao();
    }

    public UserMatrixDao features() {
        return userMatrixDao();
    }

    /** The rest days (the user's days off), as the time in / time out and change-time screens name them. */
    public DateRangeDao restDayDao() {
        return dayoffDao();
    }

    /** The time in / time out screen's name for the transaction tables' ids. */
    public TransactionDao transactionTypeDao() {
        return transactionDao();
    }

    /** The time in / time out screen's name for the user's attendance preferences. */
    public UserSession attendancePrefs() {
        return userDao();
    }

    public UserMatrixDao carriedItemsDao() {
        return userMatrixDao();
    }

    public AttendanceDao recordDao() {
        return attendanceDao();
    }

    public ScheduleSyncBase syncDao() {
        return scheduleSyncBase();
    }

    public ResultCallback sdErrorDao() {
        return getSettingsDao();
    }
}
