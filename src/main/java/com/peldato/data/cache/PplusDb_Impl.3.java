package com.peldato.data.cache;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import app.cache.dao.ActivityDao;
import app.cache.dao.ActivityItemDaoImpl;
import app.cache.dao.ActivityQueryDao;
import app.cache.dao.AttachmentDaoImpl;
import app.cache.dao.AttendanceDao;
import app.cache.dao.AttendanceDao2;
import app.cache.dao.AttendanceDao3;
import app.cache.dao.BaseItemDao;
import app.cache.dao.CleanupDao;
import app.cache.dao.CompetitorPromoDao;
import app.cache.dao.CompetitorPromoDao2;
import app.cache.dao.CompetitorPromoDetailDao;
import app.cache.dao.CompetitorPromoDetailDao2;
import app.cache.dao.DateRangeDao;
import app.cache.dao.DayOffDaoImpl;
import app.cache.dao.FormDao;
import app.cache.dao.FormTransactionDao;
import app.cache.dao.FrequencyDao;
import app.cache.dao.GpsTaggingDao;
import app.cache.dao.LeaveDao;
import app.cache.dao.MaterialDao;
import app.cache.dao.MonthlyScheduleDao;
import app.cache.dao.OvertimeDao;
import app.cache.dao.PopTransactionDao;
import app.cache.dao.PopTransactionDetailDao;
import app.cache.dao.PriceSurveyTransactionDao;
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
import app.cache.dao.ScheduleSyncBase;
import app.cache.dao.SettingDao;
import app.cache.dao.StoreAllocationDao;
import app.cache.dao.StoreAreaDao;
import app.cache.dao.StoreItemDao;
import app.cache.dao.SyncableDao;
import app.cache.dao.TransactionDao;
import app.cache.dao.UserMatrixDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database implementation that hands out one lazily built DAO per accessor and reports no
 * auto-migrations and no required type converters.
 */
public final class PplusDb_Impl extends PplusDb {
    /**
     * Every DAO field is volatile so that the unlocked read in its accessor sees either null or a
     * fully constructed instance. Without volatile, another thread could see a partly built
     * object.
     */
    public volatile ActivityDao activityDao;

    public volatile TransactionDao transactionDao;

    public volatile AttendanceDao activityHelper;

    public volatile CompetitorPromoDao competitorPromoDao;

    public volatile CompetitorPromoDetailDao competitorPromoDetailDao;

    public volatile ActivityQueryDao activityQueryDao;

    public volatile ScheduleSyncBase scheduleSyncBase;

    public volatile DateRangeDao dateRangeDao;

    public volatile FormDao activityDaoImpl;

    public volatile FrequencyDao activityFieldDaoImpl;

    public volatile GpsTaggingDao activityFieldMappingDaoImpl;

    public volatile MonthlyScheduleDao monthlyScheduleDao;

    public volatile BaseItemDao baseItemDao;

    /**
     * Returns an empty fixed-size list, so no auto-migration runs, and the spec map passed in is
     * ignored.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    /**
     * Empty, to match getAutoMigrations, so no AutoMigrationSpec instance has to be supplied.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    /**
     * Each DAO class maps to an empty list, meaning none of them needs a type converter. The map
     * also lists DAO classes that have no accessor here, and a new map is built on every call.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(ActivityDao.class, Collections.emptyList());
        map.put(TransactionDao.class, Collections.emptyList());
        map.put(AttendanceDao.class, Collections.emptyList());
        map.put(CompetitorPromoDao.class, Collections.emptyList());
        map.put(CompetitorPromoDetailDao.class, Collections.emptyList());
        map.put(ActivityQueryDao.class, Collections.emptyList());
        map.put(ScheduleSyncBase.class, Collections.emptyList());
        map.put(DateRangeDao.class, Collections.emptyList());
        map.put(FormDao.class, Collections.emptyList());
        map.put(FrequencyDao.class, Collections.emptyList());
        map.put(GpsTaggingDao.class, Collections.emptyList());
        map.put(MonthlyScheduleDao.class, Collections.emptyList());
        map.put(BaseItemDao.class, Collections.emptyList());
        map.put(FormTransactionDao.class, Collections.emptyList());
        map.put(LeaveDao.class, Collections.emptyList());
        map.put(OvertimeDao.class, Collections.emptyList());
        map.put(PopTransactionDao.class, Collections.emptyList());
        map.put(PopTransactionDetailDao.class, Collections.emptyList());
        map.put(PriceSurveyTransactionDao.class, Collections.emptyList());
        map.put(PromoDao.class, Collections.emptyList());
        map.put(PromoItemMapDao.class, Collections.emptyList());
        map.put(PromoLocationDao.class, Collections.emptyList());
        map.put(PromoMapDao.class, Collections.emptyList());
        map.put(PromoTransactionDao.class, Collections.emptyList());
        map.put(PromoMaterialMapDao.class, Collections.emptyList());
        map.put(PromoStatusDao.class, Collections.emptyList());
        map.put(MaterialDao.class, Collections.emptyList());
        map.put(PromoTransactionDetailDao.class, Collections.emptyList());
        map.put(PromoTypeDao.class, Collections.emptyList());
        map.put(RecipientDao.class, Collections.emptyList());
        map.put(StoreAreaDao.class, Collections.emptyList());
        map.put(SettingDao.class, Collections.emptyList());
        map.put(StoreAllocationDao.class, Collections.emptyList());
        map.put(StoreItemDao.class, Collections.emptyList());
        map.put(SyncableDao.class, Collections.emptyList());
        map.put(UserMatrixDao.class, Collections.emptyList());
        return map;
    }

    /**
     * Double-checked locking creates at most one instance per database object, and later calls
     * return it without taking the lock. The other accessors below follow the same pattern.
     */
    @Override
    public ActivityDao activityDao() {
        // Fast path that skips the lock once the field is set.
        if (activityDao != null) {
            return activityDao;
        } else {
            // All accessors lock on this, so building different DAOs is also serialized across
            // accessors.
            synchronized(this) {
                // Checked again under the lock because another thread may have created the DAO
                // between the first check and getting the lock. Without this second check, two
                // instances could be built and one of them overwritten.
                if(activityDao == null) {
                    activityDao = new ActivityItemDaoImpl(this);
                }
                return activityDao;
            }
        }
    }

    @Override
    public TransactionDao transactionDao() {
        if (transactionDao != null) {
            return transactionDao;
        } else {
            synchronized(this) {
                if(transactionDao == null) {
                    transactionDao = new AttachmentDaoImpl(this);
                }
                return transactionDao;
            }
        }
    }

    /**
     * This accessor caches its instance in the field activityHelper, not in a field named after
     * the method. If either is renamed, all four references here must change together.
     */
    @Override
    public AttendanceDao attendanceDao() {
        if (activityHelper != null) {
            return activityHelper;
        } else {
            synchronized(this) {
                if(activityHelper == null) {
                    activityHelper = new AttendanceDao2(this);
                }
                return activityHelper;
            }
        }
    }

    @Override
    public CompetitorPromoDao competitorPromoDao() {
        if (competitorPromoDao != null) {
            return competitorPromoDao;
        } else {
            synchronized(this) {
                if(competitorPromoDao == null) {
                    competitorPromoDao = new CompetitorPromoDao2(this);
                }
                return competitorPromoDao;
            }
        }
    }

    @Override
    public CompetitorPromoDetailDao competitorPromoDetailDao() {
        if (competitorPromoDetailDao != null) {
            return competitorPromoDetailDao;
        } else {
            synchronized(this) {
                if(competitorPromoDetailDao == null) {
                    competitorPromoDetailDao = new CompetitorPromoDetailDao2(this);
                }
                return competitorPromoDetailDao;
            }
        }
    }

    @Override
    public ActivityQueryDao activityQueryDao() {
        if (activityQueryDao != null) {
            return activityQueryDao;
        } else {
            synchronized(this) {
                if(activityQueryDao == null) {
                    activityQueryDao = new AttendanceDao3(this);
                }
                return activityQueryDao;
            }
        }
    }

    @Override
    public ScheduleSyncBase scheduleSyncBase() {
        if (scheduleSyncBase != null) {
            return scheduleSyncBase;
        } else {
            synchronized(this) {
                if(scheduleSyncBase == null) {
                    scheduleSyncBase = new CleanupDao(this);
                }
                return scheduleSyncBase;
            }
        }
    }

    @Override
    public DateRangeDao dateRangeDao() {
        if (dateRangeDao != null) {
            return dateRangeDao;
        } else {
            synchronized(this) {
                if(dateRangeDao == null) {
                    dateRangeDao = new DayOffDaoImpl(this);
                }
                return dateRangeDao;
            }
        }
    }
}
