/*
 * Defines the concrete Room database: it builds a 59-table SQLite schema, validates it, can drop
 * or empty it, and hands out one lazily created DAO per accessor. createOpenHelper wraps a
 * RoomOpenHelper.Delegate. Room calls that delegate's createAllTables, dropAllTables, onCreate,
 * onOpen, onPreMigrate and onValidateSchema as the file is created, migrated or opened, and onOpen
 * stores the connection in mDatabase and starts the invalidation tracker that
 * createInvalidationTracker configures. Each DAO is cached in a volatile field behind
 * double-checked locking on this. Many differently named accessors forward to the same cached
 * instance, so callers using either name share one DAO. The table list is repeated in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and TABLES, and
 * these have to change together.
 */
package com.peldato.data.cache;

import androidx.room.InvalidationTracker;
import app.cache.dao.ActivityDao;
import app.cache.dao.ActivityQueryDao;
import app.cache.dao.AttendanceDao;
import app.cache.dao.BaseItemDao;
import app.cache.dao.CompetitorPromoDao;
import app.cache.dao.CompetitorPromoDetailDao;
import app.cache.dao.DateRangeDao;
import app.cache.dao.FormDao;
import app.cache.dao.FormTransactionDaoImpl;
import app.cache.dao.FrequencyDao;
import app.cache.dao.FrequencyDaoImpl;
import app.cache.dao.GpsTaggingDao;
import app.cache.dao.GpsTaggingDaoImpl;
import app.cache.dao.ItineraryDao;
import app.cache.dao.LeaveDaoImpl;
import app.cache.dao.MaterialDao;
import app.cache.dao.MaterialDaoImpl;
import app.cache.dao.MessageDaoImpl;
import app.cache.dao.MonthlyScheduleDao;
import app.cache.dao.OvertimeDao;
import app.cache.dao.OvertimeDaoImpl;
import app.cache.dao.PopTransactionDao;
import app.cache.dao.PopTransactionDaoImpl;
import app.cache.dao.PopTransactionDetailDao;
import app.cache.dao.PopTransactionDetailDao2;
import app.cache.dao.PromoDao;
import app.cache.dao.PromoDao2;
import app.cache.dao.PromoItemMapDao;
import app.cache.dao.PromoItemMapDao2;
import app.cache.dao.PromoLocationDao;
import app.cache.dao.PromoLocationDaoImpl;
import app.cache.dao.PromoMapDao;
import app.cache.dao.PromoMapDaoImpl;
import app.cache.dao.PromoMaterialMapDao;
import app.cache.dao.PromoMaterialMapDaoImpl;
import app.cache.dao.PromoStatusDao;
import app.cache.dao.PromoStatusDaoImpl;
import app.cache.dao.PromoTransactionDao;
import app.cache.dao.PromoTransactionDetailDao;
import app.cache.dao.PromoTransactionDetailDaoImpl;
import app.cache.dao.PromoTransactionRoomDao;
import app.cache.dao.PromoTypeDao;
import app.cache.dao.PromoTypeDaoImpl;
import app.cache.dao.RecipientDao;
import app.cache.dao.ResultCallback;
import app.cache.dao.RoomUserDao;
import app.cache.dao.ScheduleRequestDao;
import app.cache.dao.ScheduleSyncBase;
import app.cache.dao.SettingDao;
import app.cache.dao.SettingDaoImpl;
import app.cache.dao.ShiftSegmentBuilder;
import app.cache.dao.SponsoredAccessErrorDaoImpl;
import app.cache.dao.StoreAllocationDao;
import app.cache.dao.StoreAllocationDao2;
import app.cache.dao.StoreAreaDao;
import app.cache.dao.StoreAreaDao2;
import app.cache.dao.StoreDaoImpl;
import app.cache.dao.StoreItemDao;
import app.cache.dao.SyncableDao;
import app.cache.dao.TransactionDao;
import app.cache.dao.AttendanceDaoImpl;
import app.cache.dao.UserMatrixDao;
import app.cache.dao.UserMatrixDaoImpl;
import app.cache.dao.UserSession;
import java.util.HashMap;
import java.util.Set;
import android.content.Context;
import app.db.util.CommonHelpers;
import androidx.room.DatabaseConfiguration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import app.cache.dao.ActivityItemDaoImpl;
import app.cache.dao.AttachmentDaoImpl;
import app.cache.dao.AttendanceDao2;
import app.cache.dao.AttendanceDao3;
import app.cache.dao.CleanupDao;
import app.cache.dao.CompetitorPromoDao2;
import app.cache.dao.CompetitorPromoDetailDao2;
import app.cache.dao.DayOffDaoImpl;
import app.cache.dao.FormTransactionDao;
import app.cache.dao.LeaveDao;
import app.cache.dao.PriceSurveyTransactionDao;
import java.util.Collections;
import java.util.Map;

public final class PplusDb_Impl extends PplusDb {
  /**
   * Holds the FormDao that getActivityDao() builds as a FormTransactionDaoImpl, and stays null
   * until that first call. Being volatile, a value stored here by one thread is seen fully built
   * by another thread's unlocked first check in the accessor. No method in this class sets it back
   * to null, so one instance serves for the life of this database object.
   */
  public volatile FormDao activityDaoImpl;

  /**
   * Holds the FrequencyDao built as FrequencyDaoImpl by getActivityFieldDao(). frequencyDao()
   * reaches the same object through that accessor.
   */
  public volatile FrequencyDao activityFieldDaoImpl;

  /**
   * Holds the GpsTaggingDao built as GpsTaggingDaoImpl by getActivityFieldMappingDao().
   * gpsTaggingDao() returns this same object.
   */
  public volatile GpsTaggingDao activityFieldMappingDaoImpl;

  /**
   * Holds the MonthlyScheduleDao that getTxnActivityItemDao() builds as an ItineraryDao.
   * itineraryDao(), getItineraryDao() and monthlyScheduleDao() all end up returning this field's
   * value.
   */
  public volatile MonthlyScheduleDao daoW;

  /**
   * Holds the BaseItemDao that getTxnAttachmentDao() builds as a LeaveDaoImpl. leaveDao() and
   * getLeaveDao() return it through that accessor.
   */
  public volatile BaseItemDao daoY;

  /**
   * Holds the MaterialDao built as MaterialDaoImpl by getAppBreakDao(). Java lets a field and a
   * method share a name, and this field has nothing to do with the method activityDao(), which
   * caches its ActivityDao in daoA.
   */
  public volatile MaterialDao activityDao;

  /**
   * Holds the RecipientDao that getTxnBreakDao() builds as a MessageDaoImpl. recipientDao()
   * returns this same instance.
   */
  public volatile RecipientDao activityFieldDao;

  /**
   * Holds the OvertimeDao built as OvertimeDaoImpl by getCutoffDao(). overtimeDao() forwards to
   * that accessor and so returns this value.
   */
  public volatile OvertimeDao cutoffDao;

  /**
   * Holds the PopTransactionDao built as PopTransactionDaoImpl by popTransactionDao(). The method
   * dayoffDao() does not read this field; it returns the DateRangeDao kept in dateRangeDao.
   */
  public volatile PopTransactionDao dayoffDao;

  /**
   * Holds the PopTransactionDetailDao that getFormDao() builds as PopTransactionDetailDao2, and
   * popTransactionDetailDao() shares it. The method formDao() reads activityDaoImpl instead and
   * returns a FormDao.
   */
  public volatile PopTransactionDetailDao formDao;

  /**
   * Holds the PromoDao that getFormFieldDao() builds as PromoDao2. promoDao() forwards to that
   * accessor and returns this value.
   */
  public volatile PromoDao formFieldDao;

  /**
   * Holds the PromoItemMapDao built as PromoItemMapDao2 by getFrequencyDao(). The method
   * frequencyDao() reads activityFieldDaoImpl instead and returns a FrequencyDao.
   */
  public volatile PromoItemMapDao frequencyDao;

  /**
   * Holds the PromoLocationDao built as PromoLocationDaoImpl by getHolidayDao().
   * promoLocationDao() returns the same object.
   */
  public volatile PromoLocationDao holidayDao;

  /**
   * Holds the PromoMapDao built as PromoMapDaoImpl by promoMapDao(). The method itineraryDao()
   * reads daoW instead and returns a MonthlyScheduleDao.
   */
  public volatile PromoMapDao itineraryDao;

  /**
   * Holds the PromoMaterialMapDao built as PromoMaterialMapDaoImpl by promoMaterialMapDao(). The
   * method leaveDao() reads daoY instead and returns a BaseItemDao.
   */
  public volatile PromoMaterialMapDao leaveDao;

  /**
   * Holds the PromoStatusDao built as PromoStatusDaoImpl by getMaterialDao(), and promoStatusDao()
   * shares it. The method materialDao() reads the activityDao field instead and returns a
   * MaterialDao.
   */
  public volatile PromoStatusDao materialDao;

  /**
   * Holds the PromoTransactionDao that getPromoTransactionDao() builds as PromoTransactionRoomDao.
   * The method of the same name forwards to that accessor, so field, getter and forwarder all
   * refer to one object.
   */
  public volatile PromoTransactionDao promoTransactionDao;

  /**
   * Holds the PromoTransactionDetailDao built as PromoTransactionDetailDaoImpl by getPromoDao().
   * The method promoDao() reads formFieldDao instead and returns a PromoDao.
   */
  public volatile PromoTransactionDetailDao promoDao;

  /**
   * Holds the PromoTypeDao built as PromoTypeDaoImpl by getReasonDao(). promoTypeDao() returns
   * this same instance.
   */
  public volatile PromoTypeDao reasonDao;

  /**
   * Holds the SyncableDao that getRecipientDao() builds as a ScheduleRequestDao, and
   * scheduleRequestDao() shares it. The method recipientDao() reads activityFieldDao instead and
   * returns a RecipientDao.
   */
  public volatile SyncableDao recipientDao;

  /**
   * Holds the SettingDao built as SettingDaoImpl by getScheduleDao(), which settingDao(),
   * settingsDao() and configDao() all share. The method scheduleDao() reads scheduleSyncBase
   * instead.
   */
  public volatile SettingDao scheduleDao;

  /**
   * Holds the ResultCallback built as SponsoredAccessErrorDaoImpl by getSettingsDao(). The method
   * settingsDao(), despite the similar name, returns the SettingDao from getScheduleDao() and
   * never reads this field.
   */
  public volatile ResultCallback settingsDao;

  /**
   * Holds the StoreAllocationDao built as StoreAllocationDao2 by storeAllocationDao(). The method
   * storeDao() reads userDao instead and returns a StoreItemDao.
   */
  public volatile StoreAllocationDao storeDao;

  /**
   * Holds the StoreAreaDao built as StoreAreaDao2 by getSyncDateDao(). storeAreaDao() returns this
   * same object.
   */
  public volatile StoreAreaDao syncDateDao;

  /**
   * Holds the StoreItemDao built as StoreDaoImpl by getUserDao(), and storeDao() and getStoreDao()
   * share it. The method userDao() reads storeAreaDao instead and returns a UserSession.
   */
  public volatile StoreItemDao userDao;

  /**
   * Holds the ShiftSegmentBuilder that getPromoDetailDao() builds as an AttendanceDaoImpl. No
   * forwarding accessor in this class leads here.
   */
  public volatile ShiftSegmentBuilder promoDetailDao;

  /**
   * Holds the UserSession built as RoomUserDao by getStoreAreaDao(), and userDao() and
   * userSessionDao() share it. The method storeAreaDao() reads syncDateDao instead and returns a
   * StoreAreaDao.
   */
  public volatile UserSession storeAreaDao;

  /**
   * Holds the UserMatrixDao built as UserMatrixDaoImpl by getTxnGpsTaggingDao(). userMatrixDao()
   * and labelDao() both return this same instance.
   */
  public volatile UserMatrixDao txnGpsTaggingDao;

  /**
   * Holds the ActivityDao that activityDao() builds as ActivityItemDaoImpl. activityItemDao()
   * returns it through that method.
   */
  public volatile ActivityDao daoA;

  public volatile TransactionDao daoC2;

  public volatile AttendanceDao daoD;

  public volatile CompetitorPromoDao daoG;

  public volatile CompetitorPromoDetailDao daoI;

  public volatile ActivityQueryDao daoK;

  public volatile ScheduleSyncBase daoM;

  public volatile DateRangeDao daoO;

  
  /**
   * Returns the single FormTransactionDaoImpl for this database and creates it on first use with
   * double-checked locking. After the first call the unlocked read returns at once. Threads enter
   * synchronized(this) only while the field is null, and the second null check inside the lock
   * stops a thread that was waiting from building a second instance. Example: threads A and B both
   * read null, A locks and stores the DAO, then B locks, finds it set and returns A's object.
   * formDao(), formsDao() and getFormsDao() return this same instance.
   */
  @Override
  public FormDao getActivityDao() {
    if (activityDaoImpl != null) {
      return activityDaoImpl;
    } else {
      synchronized(this) {
        if(activityDaoImpl == null) {
          // The DAO is built with this database object. Here PplusDb_Impl.this is the same
          // reference as plain this, which the accessors lower in the class pass, because this
          // code is not inside an inner class.
          activityDaoImpl = new FormTransactionDaoImpl(PplusDb_Impl.this);
        }
        return activityDaoImpl;
      }
    }
  }

  
  /**
   * Uses the same lazy, lock-guarded pattern as getActivityDao() to build a FrequencyDaoImpl into
   * activityFieldDaoImpl. frequencyDao() forwards here. getFrequencyDao() is unrelated and returns
   * a PromoItemMapDao.
   */
  @Override
  public FrequencyDao getActivityFieldDao() {
    if (activityFieldDaoImpl != null) {
      return activityFieldDaoImpl;
    } else {
      synchronized(this) {
        if(activityFieldDaoImpl == null) {
          activityFieldDaoImpl = new FrequencyDaoImpl(PplusDb_Impl.this);
        }
        return activityFieldDaoImpl;
      }
    }
  }

  
  /**
   * Lazily builds the GpsTaggingDaoImpl into activityFieldMappingDaoImpl under the shared lock on
   * this. gpsTaggingDao() forwards here, so both names yield one object.
   */
  @Override
  public GpsTaggingDao getActivityFieldMappingDao() {
    if (activityFieldMappingDaoImpl != null) {
      return activityFieldMappingDaoImpl;
    } else {
      synchronized(this) {
        if(activityFieldMappingDaoImpl == null) {
          activityFieldMappingDaoImpl = new GpsTaggingDaoImpl(PplusDb_Impl.this);
        }
        return activityFieldMappingDaoImpl;
      }
    }
  }

  
  /**
   * Lazily builds an ItineraryDao and returns it as a MonthlyScheduleDao cached in daoW.
   * itineraryDao(), getItineraryDao() and monthlyScheduleDao() all forward here, so the four names
   * share one instance.
   */
  @Override
  public MonthlyScheduleDao getTxnActivityItemDao() {
    if (daoW != null) {
      return daoW;
    } else {
      synchronized(this) {
        if(daoW == null) {
          daoW = new ItineraryDao(PplusDb_Impl.this);
        }
        return daoW;
      }
    }
  }

  
  /**
   * Lazily builds a LeaveDaoImpl and returns it as a BaseItemDao cached in daoY. leaveDao() and
   * getLeaveDao() forward here and get the same object.
   */
  @Override
  public BaseItemDao getTxnAttachmentDao() {
    if (daoY != null) {
      return daoY;
    } else {
      synchronized(this) {
        if(daoY == null) {
          daoY = new LeaveDaoImpl(PplusDb_Impl.this);
        }
        return daoY;
      }
    }
  }

  
  /**
   * Lazily builds the MaterialDaoImpl into the field named activityDao. materialDao() forwards
   * here. getMaterialDao() is a different accessor that returns a PromoStatusDao.
   */
  @Override
  public MaterialDao getAppBreakDao() {
    if (activityDao != null) {
      return activityDao;
    } else {
      synchronized(this) {
        if(activityDao == null) {
          activityDao = new MaterialDaoImpl(PplusDb_Impl.this);
        }
        return activityDao;
      }
    }
  }

  
  /**
   * Lazily builds a MessageDaoImpl and returns it as the RecipientDao cached in activityFieldDao.
   * recipientDao() forwards here. getRecipientDao() instead returns a SyncableDao.
   */
  @Override
  public RecipientDao getTxnBreakDao() {
    if (activityFieldDao != null) {
      return activityFieldDao;
    } else {
      synchronized(this) {
        if(activityFieldDao == null) {
          activityFieldDao = new MessageDaoImpl(PplusDb_Impl.this);
        }
        return activityFieldDao;
      }
    }
  }

  
  /**
   * Lazily builds the OvertimeDaoImpl into cutoffDao. overtimeDao() forwards here, so both names
   * share one instance.
   */
  @Override
  public OvertimeDao getCutoffDao() {
    if (cutoffDao != null) {
      return cutoffDao;
    } else {
      synchronized(this) {
        if(cutoffDao == null) {
          cutoffDao = new OvertimeDaoImpl(PplusDb_Impl.this);
        }
        return cutoffDao;
      }
    }
  }

  
  /**
   * Lazily builds the PopTransactionDaoImpl into the field named dayoffDao. No other accessor
   * forwards to this one, and the locked creation runs at most once for each database object.
   */
  @Override
  public PopTransactionDao popTransactionDao() {
    if (dayoffDao != null) {
      return dayoffDao;
    } else {
      synchronized(this) {
        if(dayoffDao == null) {
          dayoffDao = new PopTransactionDaoImpl(PplusDb_Impl.this);
        }
        return dayoffDao;
      }
    }
  }

  
  /**
   * Lazily builds PopTransactionDetailDao2 into the field formDao. popTransactionDetailDao()
   * forwards here. formDao(), a different method, returns the FormDao from getActivityDao().
   */
  @Override
  public PopTransactionDetailDao getFormDao() {
    if (formDao != null) {
      return formDao;
    } else {
      synchronized(this) {
        if(formDao == null) {
          formDao = new PopTransactionDetailDao2(PplusDb_Impl.this);
        }
        return formDao;
      }
    }
  }

  
  /**
   * Lazily builds PromoDao2 into formFieldDao and returns it as a PromoDao. promoDao() forwards
   * here. getPromoDao() returns a PromoTransactionDetailDao instead.
   */
  @Override
  public PromoDao getFormFieldDao() {
    if (formFieldDao != null) {
      return formFieldDao;
    } else {
      synchronized(this) {
        if(formFieldDao == null) {
          formFieldDao = new PromoDao2(PplusDb_Impl.this);
        }
        return formFieldDao;
      }
    }
  }

  
  /**
   * Lazily builds PromoItemMapDao2 into the field frequencyDao. promoItemMapDao() forwards here.
   * frequencyDao() returns a FrequencyDao from getActivityFieldDao().
   */
  @Override
  public PromoItemMapDao getFrequencyDao() {
    if (frequencyDao != null) {
      return frequencyDao;
    } else {
      synchronized(this) {
        if(frequencyDao == null) {
          frequencyDao = new PromoItemMapDao2(PplusDb_Impl.this);
        }
        return frequencyDao;
      }
    }
  }

  
  /**
   * Lazily builds PromoLocationDaoImpl into holidayDao. promoLocationDao() forwards here and
   * shares the instance.
   */
  @Override
  public PromoLocationDao getHolidayDao() {
    if (holidayDao != null) {
      return holidayDao;
    } else {
      synchronized(this) {
        if(holidayDao == null) {
          holidayDao = new PromoLocationDaoImpl(PplusDb_Impl.this);
        }
        return holidayDao;
      }
    }
  }

  
  /**
   * Lazily builds PromoMapDaoImpl into the field itineraryDao. No forwarder leads here. The method
   * itineraryDao() returns a MonthlyScheduleDao from daoW.
   */
  @Override
  public PromoMapDao promoMapDao() {
    if (itineraryDao != null) {
      return itineraryDao;
    } else {
      synchronized(this) {
        if(itineraryDao == null) {
          itineraryDao = new PromoMapDaoImpl(PplusDb_Impl.this);
        }
        return itineraryDao;
      }
    }
  }

  
  /**
   * Lazily builds PromoMaterialMapDaoImpl into the field leaveDao. The method leaveDao() returns a
   * BaseItemDao from daoY, not this value.
   */
  @Override
  public PromoMaterialMapDao promoMaterialMapDao() {
    if (leaveDao != null) {
      return leaveDao;
    } else {
      synchronized(this) {
        if(leaveDao == null) {
          leaveDao = new PromoMaterialMapDaoImpl(PplusDb_Impl.this);
        }
        return leaveDao;
      }
    }
  }

  
  /**
   * Lazily builds PromoStatusDaoImpl into the field materialDao. promoStatusDao() forwards here.
   * materialDao() returns the MaterialDao from getAppBreakDao().
   */
  @Override
  public PromoStatusDao getMaterialDao() {
    if (materialDao != null) {
      return materialDao;
    } else {
      synchronized(this) {
        if(materialDao == null) {
          materialDao = new PromoStatusDaoImpl(PplusDb_Impl.this);
        }
        return materialDao;
      }
    }
  }

  
  /**
   * Lazily builds PromoTransactionRoomDao into promoTransactionDao. The forwarding method
   * promoTransactionDao() calls this getter instead of reading the field, so it also gets the
   * locked, lazy creation.
   */
  @Override
  public PromoTransactionDao getPromoTransactionDao() {
    if (promoTransactionDao != null) {
      return promoTransactionDao;
    } else {
      synchronized(this) {
        if(promoTransactionDao == null) {
          promoTransactionDao = new PromoTransactionRoomDao(PplusDb_Impl.this);
        }
        return promoTransactionDao;
      }
    }
  }

  
  /**
   * Lazily builds PromoTransactionDetailDaoImpl into the field promoDao.
   * promoTransactionDetailDao() forwards here. promoDao() returns a PromoDao from
   * getFormFieldDao().
   */
  @Override
  public PromoTransactionDetailDao getPromoDao() {
    if (promoDao != null) {
      return promoDao;
    } else {
      synchronized(this) {
        if(promoDao == null) {
          promoDao = new PromoTransactionDetailDaoImpl(PplusDb_Impl.this);
        }
        return promoDao;
      }
    }
  }

  
  /**
   * Lazily builds PromoTypeDaoImpl into reasonDao and returns it as a PromoTypeDao. promoTypeDao()
   * forwards here.
   */
  @Override
  public PromoTypeDao getReasonDao() {
    if (reasonDao != null) {
      return reasonDao;
    } else {
      synchronized(this) {
        if(reasonDao == null) {
          reasonDao = new PromoTypeDaoImpl(PplusDb_Impl.this);
        }
        return reasonDao;
      }
    }
  }

  
  /**
   * Lazily builds a ScheduleRequestDao and returns it as the SyncableDao cached in recipientDao.
   * scheduleRequestDao() forwards here. recipientDao() returns a RecipientDao from
   * getTxnBreakDao().
   */
  @Override
  public SyncableDao getRecipientDao() {
    if (recipientDao != null) {
      return recipientDao;
    } else {
      synchronized(this) {
        if(recipientDao == null) {
          recipientDao = new ScheduleRequestDao(PplusDb_Impl.this);
        }
        return recipientDao;
      }
    }
  }

  
  /**
   * Lazily builds SettingDaoImpl into scheduleDao. settingDao(), settingsDao() and configDao() all
   * forward here, so four names reach one SettingDao. scheduleDao() returns a ScheduleSyncBase
   * instead.
   */
  @Override
  public SettingDao getScheduleDao() {
    if (scheduleDao != null) {
      return scheduleDao;
    } else {
      synchronized(this) {
        if(scheduleDao == null) {
          scheduleDao = new SettingDaoImpl(PplusDb_Impl.this);
        }
        return scheduleDao;
      }
    }
  }

  
  /**
   * Lazily builds SponsoredAccessErrorDaoImpl and returns it as the ResultCallback cached in
   * settingsDao. No forwarder leads here. The method settingsDao() returns a SettingDao from
   * getScheduleDao().
   */
  @Override
  public ResultCallback getSettingsDao() {
    if (settingsDao != null) {
      return settingsDao;
    } else {
      synchronized(this) {
        if(settingsDao == null) {
          settingsDao = new SponsoredAccessErrorDaoImpl(PplusDb_Impl.this);
        }
        return settingsDao;
      }
    }
  }

  
  /**
   * Lazily builds StoreAllocationDao2 into the field storeDao. The method storeDao() returns a
   * StoreItemDao from getUserDao(), not this value.
   */
  @Override
  public StoreAllocationDao storeAllocationDao() {
    if (storeDao != null) {
      return storeDao;
    } else {
      synchronized(this) {
        if(storeDao == null) {
          storeDao = new StoreAllocationDao2(PplusDb_Impl.this);
        }
        return storeDao;
      }
    }
  }

  
  /**
   * Lazily builds StoreAreaDao2 into syncDateDao and returns it as a StoreAreaDao. storeAreaDao()
   * forwards here. getStoreAreaDao() returns a UserSession.
   */
  @Override
  public StoreAreaDao getSyncDateDao() {
    if (syncDateDao != null) {
      return syncDateDao;
    } else {
      synchronized(this) {
        if(syncDateDao == null) {
          syncDateDao = new StoreAreaDao2(PplusDb_Impl.this);
        }
        return syncDateDao;
      }
    }
  }

  
  /**
   * Lazily builds StoreDaoImpl and returns it as the StoreItemDao cached in userDao. storeDao()
   * and getStoreDao() forward here. userDao() returns a UserSession from getStoreAreaDao().
   */
  @Override
  public StoreItemDao getUserDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new StoreDaoImpl(PplusDb_Impl.this);
        }
        return userDao;
      }
    }
  }

  
  /**
   * Lazily builds an AttendanceDaoImpl and returns it as the ShiftSegmentBuilder cached in
   * promoDetailDao. No forwarder in this class leads here.
   */
  @Override
  public ShiftSegmentBuilder getPromoDetailDao() {
    if (promoDetailDao != null) {
      return promoDetailDao;
    } else {
      synchronized(this) {
        if(promoDetailDao == null) {
          promoDetailDao = new AttendanceDaoImpl(PplusDb_Impl.this);
        }
        return promoDetailDao;
      }
    }
  }

  
  /**
   * Lazily builds RoomUserDao and returns it as the UserSession cached in storeAreaDao. userDao()
   * and userSessionDao() forward here. storeAreaDao() returns a StoreAreaDao.
   */
  @Override
  public UserSession getStoreAreaDao() {
    if (storeAreaDao != null) {
      return storeAreaDao;
    } else {
      synchronized(this) {
        if(storeAreaDao == null) {
          storeAreaDao = new RoomUserDao(PplusDb_Impl.this);
        }
        return storeAreaDao;
      }
    }
  }

  
  /**
   * Lazily builds UserMatrixDaoImpl into txnGpsTaggingDao. userMatrixDao() and labelDao() both
   * forward here, so the three names share one UserMatrixDao.
   */
  @Override
  public UserMatrixDao getTxnGpsTaggingDao() {
    if (txnGpsTaggingDao != null) {
      return txnGpsTaggingDao;
    } else {
      synchronized(this) {
        if(txnGpsTaggingDao == null) {
          txnGpsTaggingDao = new UserMatrixDaoImpl(PplusDb_Impl.this);
        }
        return txnGpsTaggingDao;
      }
    }
  }

  
  /**
   * Builds the tracker Room uses to record which tables a write touched, so observers of those
   * tables can re-query. Only the 59 names passed here are tracked. A table left out of this list
   * cannot be observed through the tracker even though createAllTables() creates it. onOpen()
   * later calls internalInitInvalidationTracker with the open connection, which is when this
   * tracker starts working on the database.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps have no entries, so each listed table is tracked under its own name only and no
    // view is registered as depending on any of them.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names follow the order of createAllTables() and of the TABLES array. Keeping these lists
    // identical lets clearAllTables() empty exactly the set of tables whose changes the tracker
    // reports.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_activity","app_activity_field","app_activity_field_mapping","txn_activity_item_old","txn_activity_item","txn_activity_item_detail","app_activity_mapping_v2","txn_attachment","txn_break","txn_attendance_in","txn_attendance_out","txn_schedule_request","txn_competitor_promo_header","txn_competitor_promo_detail","app_cutoff","app_data_version","app_dayoff","txn_dayoff_request","app_failed_sync","txn_form_transaction","app_form","app_form_field","app_form_field_type","app_form_mapping_v2","txn_form_transaction_details","app_frequency","app_historical_dayoff","app_holiday","txn_itinerary","txn_last_change_password","txn_leave","app_leave_type","app_material","txn_message","txn_manual_overtime","txn_pop_header","txn_pop_detail","app_promo","app_promo_item_mapping","app_promo_location","app_promo_mapping","app_promo_material_mapping","app_promo_status","app_promo_type","txn_promo","txn_promo_detail","app_reason","app_recipient","app_schedule","app_settings","app_store","app_store_allocation","app_store_area","txn_gps_tagging","app_sponsored_access_error","txn_swap_schedule_request","app_sync_date","app_user","app_user_matrix");
  }



  /** Every table of the schema, as createInvalidationTracker names them. */
  private static final String[] TABLES = {
      "app_activity", "app_activity_field", "app_activity_field_mapping", "txn_activity_item_old",
      "txn_activity_item", "txn_activity_item_detail", "app_activity_mapping_v2", "txn_attachment",
      "txn_break", "txn_attendance_in", "txn_attendance_out", "txn_schedule_request",
      "txn_competitor_promo_header", "txn_competitor_promo_detail", "app_cutoff",
      "app_data_version", "app_dayoff", "txn_dayoff_request", "app_failed_sync",
      "txn_form_transaction", "app_form", "app_form_field", "app_form_field_type",
      "app_form_mapping_v2", "txn_form_transaction_details", "app_frequency",
      "app_historical_dayoff", "app_holiday", "txn_itinerary", "txn_last_change_password",
      "txn_leave", "app_leave_type", "app_material", "txn_message", "txn_manual_overtime",
      "txn_pop_header", "txn_pop_detail", "app_promo", "app_promo_item_mapping",
      "app_promo_location", "app_promo_mapping", "app_promo_material_mapping", "app_promo_status",
      "app_promo_type", "txn_promo", "txn_promo_detail", "app_reason", "app_recipient",
      "app_schedule", "app_settings", "app_store", "app_store_allocation", "app_store_area",
      "txn_gps_tagging", "app_sponsored_access_error", "txn_swap_schedule_request",
      "app_sync_date", "app_user", "app_user_matrix"
  };

  /**
   * Empties every table that createInvalidationTracker lists, in one transaction, then checkpoints
   * the log and compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Throws before any database work when called on the main thread, unless the database was
    // built to allow main-thread queries. A UI-thread caller therefore fails at once instead of
    // blocking on 59 DELETEs and a VACUUM.
    super.assertNotMainThread();
    // The writable connection is fetched once, outside the try, so the same connection runs the
    // DELETEs and the checkpoint and VACUUM in the finally block.
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // beginTransaction() and endTransaction() are called on the database object, not on _db, so
      // they stay paired with the database's own transaction handling rather than bypassing it.
      super.beginTransaction();
      // All the DELETEs share one transaction. Either every table is emptied, or, if one statement
      // throws, the whole set is rolled back and no table loses rows.
      for (String table : TABLES) {
        // Each name comes from the TABLES constant and is backquoted. DELETE without WHERE keeps
        // the table's sqlite_sequence entry, so an AUTOINCREMENT table keeps counting from its old
        // highest id. If app_activity last used id 120, its next insert gets 121, not 1.
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      // Marks the work for commit. If any DELETE throws first, this line is skipped and
      // endTransaction() rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not a DELETE failed: it commits after success and rolls back after an
      // exception. The exception propagates once the rest of finally completes, unless the
      // checkpoint or VACUUM throws and replaces it.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside an open transaction. A caller's outer transaction can still
      // be open after the endTransaction() above, so this check skips compaction in that case
      // instead of throwing.
      if (!_db.inTransaction()) {
        // Rewrites the whole file without the pages the deletes freed, so the file shrinks. On a
        // large database this rewrite can take noticeable time.
        _db.execSQL("VACUUM");
      }
    }
  }

  // From the schema part of the class.



    /**
     * Builds the open helper for the given configuration and hands it to configuration.sqliteOpenHelperFactory.create.
     * The callback, the number 53 and the two strings are fixed here in code. Nothing read from
     * the database changes them.
     */
    @Override
    public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first of the two strings passed after the callback is the same value that createAllTables() writes
        // into room_master_table. The two are kept identical; editing one without the other leaves
        // the stored value and the passed value out of step.
        androidx.room.RoomOpenHelper openHelper = new androidx.room.RoomOpenHelper(configuration, new androidx.room.RoomOpenHelper.Delegate(53) {
            // Runs when the database file is new and lays down every table, every unique index and
            // the master row. Because each statement uses IF NOT EXISTS, running it over existing
            // tables keeps them and their rows. It does not alter an existing table whose columns
            // differ, and onValidateSchema() is what reports that case.
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // ORDER is an SQL keyword, so app_activity's order column only works because every
                // column name here is backquoted. INTEGER PRIMARY KEY AUTOINCREMENT makes id the
                // rowid and stops SQLite from reusing an id after its row is deleted. Flags such
                // as is_required are INTEGER because SQLite has no separate boolean type.
                CommonHelpers.executeStatements(db, "CREATE TABLE IF NOT EXISTS `app_activity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `order` INTEGER NOT NULL, `is_required` INTEGER NOT NULL, `start_date` TEXT, `end_date` TEXT, `frequency_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_date` TEXT NOT NULL)", "CREATE TABLE IF NOT EXISTS `app_activity_field` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `status` INTEGER NOT NULL, `version` INTEGER NOT NULL, `created_date` TEXT, `modified_date` TEXT, `modified_by` TEXT)", "CREATE TABLE IF NOT EXISTS `app_activity_field_mapping` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activity_id` INTEGER NOT NULL, `field_id` INTEGER NOT NULL, `field_name` TEXT, `choices` TEXT, `is_required` INTEGER NOT NULL, `has_attachment_remarks` INTEGER, `min_picture_count` INTEGER, `max_picture_count` INTEGER, `min_file_count` INTEGER, `max_file_count` INTEGER, `max_file_size` INTEGER, `file_total_size` INTEGER, `file_type` TEXT, `date_format` INTEGER, `final_status` TEXT, `sequence` INTEGER NOT NULL, `status` INTEGER NOT NULL, `version` INTEGER NOT NULL, `created_date` TEXT, `modified_date` TEXT, `modified_by` TEXT)", "CREATE TABLE IF NOT EXISTS `txn_activity_item_old` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `host_id` INTEGER NOT NULL, `attendance_in_id` INTEGER NOT NULL, `activity_id` INTEGER NOT NULL, `contacts` TEXT, `remarks` TEXT, `single_select_answer` INTEGER, `single_select_value` TEXT, `multi_select_answers` TEXT, `numeric_answer` REAL, `latitude` REAL, `longitude` REAL, `location` TEXT, `status` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `new_entry` INTEGER NOT NULL)");
                // The CREATE UNIQUE INDEX placed right after txn_activity_item allows one row per
                // attendance_in_id and activity_id pair. A second insert for attendance 5 and
                // activity 3 fails with a constraint error unless the inserting DAO picks a
                // conflict strategy. txn_activity_item_detail declares no index, so nothing stops
                // two detail rows from sharing a header_id.
                CommonHelpers.executeStatements(db, "CREATE TABLE IF NOT EXISTS `txn_activity_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `host_id` INTEGER NOT NULL, `attendance_in_id` INTEGER NOT NULL, `activity_id` INTEGER NOT NULL, `location` TEXT, `latitude` REAL, `longitude` REAL, `status` INTEGER NOT NULL, `new_entry` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_date` TEXT NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_txn_activity_item_attendance_in_id_activity_id` ON `txn_activity_item` (`attendance_in_id`, `activity_id`)", "CREATE TABLE IF NOT EXISTS `txn_activity_item_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `header_id` INTEGER NOT NULL, `activity_field_mapping_id` INTEGER, `s3_path` TEXT, `answer` TEXT, `new_entry` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `app_activity_mapping_v2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activity_id` INTEGER NOT NULL, `row_number` INTEGER NOT NULL, `row_status` INTEGER NOT NULL, `is_required` INTEGER NOT NULL, `status` INTEGER NOT NULL, `user_type_id` INTEGER, `store_channel_id` INTEGER, `channel_id` INTEGER, `region_id` INTEGER, `store_id` INTEGER)");
                // txn_break keeps both ends of a break in one row. start_time is NOT NULL while
                // end_time may be null, and each end has its own is_mocked and is_server_time
                // flags. The attendance tables share most columns, but only txn_attendance_out has
                // attendance_in_id, and only txn_attendance_in has attendance_date,
                // deviation_reason_id, is_reliever and is_overtime.
                CommonHelpers.executeStatements(db, "CREATE TABLE IF NOT EXISTS `txn_attachment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `host_id` INTEGER NOT NULL, `table_id` INTEGER NOT NULL, `entry_id` INTEGER NOT NULL, `code` TEXT NOT NULL, `attendance_id` INTEGER NOT NULL, `s3_key` TEXT NOT NULL, `filename` TEXT NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `new_entry` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `txn_break` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `host_id` INTEGER NOT NULL, `attendance_id` INTEGER NOT NULL, `start_time` TEXT NOT NULL, `start_location` TEXT, `start_latitude` REAL, `start_longitude` REAL, `start_is_mocked` INTEGER NOT NULL, `start_break_reason` INTEGER NOT NULL, `start_comments` TEXT, `start_is_server_time` INTEGER NOT NULL, `end_time` TEXT, `end_location` TEXT, `end_latitude` REAL, `end_longitude` REAL, `end_is_mocked` INTEGER NOT NULL, `end_break_reason` INTEGER NOT NULL, `end_comments` TEXT, `end_is_server_time` INTEGER NOT NULL, `status` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `new_entry` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `txn_attendance_in` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `host_id` INTEGER NOT NULL, `store_id` INTEGER NOT NULL, `reason` INTEGER NOT NULL, `deviation_reason_id` INTEGER, `comments` TEXT, `attendance_type` INTEGER NOT NULL, `location` TEXT, `latitude` REAL, `longitude` REAL, `is_mocked` INTEGER NOT NULL, `is_reliever` INTEGER NOT NULL, `is_overtime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `attendance_date` TEXT NOT NULL, `created_date` TEXT NOT NULL, `device_server_created_date` TEXT, `modified_date` TEXT NOT NULL, `is_server_time` INTEGER NOT NULL, `computed_distance` REAL NOT NULL, `new_entry` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `txn_attendance_out` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `host_id` INTEGER NOT NULL, `store_id` INTEGER NOT NULL, `attendance_in_id` INTEGER NOT NULL, `reason` INTEGER NOT NULL, `comments` TEXT, `attendance_type` INTEGER NOT NULL, `location` TEXT, `latitude` REAL, `longitude` REAL, `is_mocked` INTEGER NOT NULL, `status` INTEGER NOT NULL, `device_server_created_date` TEXT, `created_date` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `is_server_time` INTEGER NOT NULL, `computed_distance` REAL NOT NULL, `new_entry` INTEGER NOT NULL)");
                // txn_competitor_promo_header gets a unique index on transaction_code alone, so
                // each code names at most one header. In txn_competitor_promo_detail,
                // competitor_item_id is TEXT while owned_item_id is INTEGER, and both prices are
                // nullable REAL columns.
                CommonHelpers.executeStatements(db, "CREATE TABLE IF NOT EXISTS `txn_schedule_request` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `host_id` INTEGER NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT, `start_time` TEXT NOT NULL, `work_hours` TEXT NOT NULL, `old_start_time` TEXT, `old_work_hours` TEXT, `remarks` TEXT, `approval_remarks` TEXT, `approved_status` INTEGER NOT NULL, `approved_by` TEXT, `status` INTEGER NOT NULL, `posted_date` TEXT, `created_date` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `new_entry` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `txn_competitor_promo_header` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `host_id` INTEGER NOT NULL, `transaction_code` TEXT NOT NULL, `store_id` INTEGER NOT NULL, `transaction_date` TEXT NOT NULL, `company_id` INTEGER, `company_name` TEXT, `promo_name` TEXT, `promo_location` INTEGER, `activity_type` INTEGER, `promo_type` INTEGER, `mechanics` TEXT, `promo_start_date` TEXT, `promo_end_date` TEXT, `user_id` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_by` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `status` INTEGER NOT NULL, `version` INTEGER NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_txn_competitor_promo_header_transaction_code` ON `txn_competitor_promo_header` (`transaction_code`)", "CREATE TABLE IF NOT EXISTS `txn_competitor_promo_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `host_id` INTEGER NOT NULL, `header_id` INTEGER NOT NULL, `brand_id` INTEGER, `brand_name` TEXT, `competitor_item_id` TEXT, `competitor_item_name` TEXT, `owned_item_id` INTEGER, `owned_item_name` TEXT, `promo_price` REAL, `regular_price` REAL, `remarks` TEXT, `has_update` INTEGER NOT NULL, `new_entry` INTEGER NOT NULL)");
                // These four tables declare PRIMARY KEY(id) without AUTOINCREMENT. id still
                // aliases the rowid, but once the row with the highest id is deleted, SQLite may
                // give that id to the next row inserted without one. app_dayoff spells its user
                // column userId, while app_historical_dayoff uses user_id, and onValidateSchema()
                // repeats each spelling exactly.
                CommonHelpers.executeStatements(db, "CREATE TABLE IF NOT EXISTS `app_cutoff` (`id` INTEGER NOT NULL, `date_from` TEXT NOT NULL, `date_to` TEXT NOT NULL, `status` INTEGER NOT NULL, `description` TEXT, `created_date` TEXT NOT NULL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `app_data_version` (`table_id` INTEGER NOT NULL, `table_name` TEXT NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`table_id`))", "CREATE TABLE IF NOT EXISTS `app_dayoff` (`id` INTEGER NOT NULL, `current_dayoff` TEXT NOT NULL, `userId` INTEGER NOT NULL, `modified_date` TEXT NOT NULL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `txn_dayoff_request` (`id` INTEGER NOT NULL, `host_id` INTEGER NOT NULL, `current_dayoff_id` INTEGER NOT NULL, `current_dayoff` TEXT NOT NULL, `proposed_dayoff` TEXT NOT NULL, `reason` INTEGER NOT NULL, `remarks` TEXT, `status` INTEGER NOT NULL, `approved_by` TEXT, `approval_remarks` TEXT, `effectivity_date` TEXT, `created_date` TEXT NOT NULL, `modified_date` TEXT, `posted_date` TEXT, `new_entry` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // app_failed_sync is keyed by the TEXT column table_name, so it holds at most one
                // row per name, and that key is not a rowid alias. txn_form_transaction allows a
                // null attendance_in_id, unlike txn_activity_item, and it carries both new_entry
                // and for_sending flags.
                CommonHelpers.executeStatements(db, "CREATE TABLE IF NOT EXISTS `app_failed_sync` (`table_name` TEXT NOT NULL, `version` INTEGER NOT NULL, `current_page` INTEGER NOT NULL, `max_page` INTEGER NOT NULL, `last_id` INTEGER NOT NULL, `last_detail_id` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`table_name`))", "CREATE TABLE IF NOT EXISTS `txn_form_transaction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `host_id` INTEGER NOT NULL, `form_id` INTEGER NOT NULL, `attendance_in_id` INTEGER, `transaction_code` TEXT NOT NULL, `is_required_answered` INTEGER NOT NULL, `is_finalized` INTEGER NOT NULL, `status` INTEGER NOT NULL, `version` INTEGER NOT NULL, `approved_by` TEXT, `approval_remarks` TEXT, `approved_date` TEXT, `created_date` TEXT NOT NULL, `modified_date` TEXT, `posted_date` TEXT, `new_entry` INTEGER NOT NULL, `for_sending` INTEGER NOT NULL, `latitude` REAL, `longitude` REAL, `location` TEXT)", "CREATE TABLE IF NOT EXISTS `app_form` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `with_approval` INTEGER NOT NULL, `is_required` INTEGER NOT NULL, `start_date` TEXT, `end_date` TEXT, `frequency_id` INTEGER NOT NULL, `sequence` INTEGER, `is_location_required` INTEGER NOT NULL, `location_save_tag` INTEGER NOT NULL, `status` INTEGER NOT NULL, `modified_date` TEXT)", "CREATE TABLE IF NOT EXISTS `app_form_field` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `form_id` INTEGER NOT NULL, `field_type_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `width` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `required` INTEGER NOT NULL, `minimum_length` INTEGER NOT NULL, `maximum_length` INTEGER NOT NULL, `validation` TEXT, `group_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `modified_date` TEXT NOT NULL, `modified_by` TEXT NOT NULL, `is_editable` INTEGER NOT NULL, `is_searchable` INTEGER NOT NULL)");
                // app_form_field_type stores status as TEXT NOT NULL, unlike the INTEGER status in
                // every other table. The expected map in onValidateSchema() repeats TEXT, so switching the type
                // means changing both places. In txn_form_transaction_details, answer is NOT NULL,
                // so a row cannot be written with a null answer. app_form_mapping_v2 has the same
                // shape as app_activity_mapping_v2, with form_id in place of activity_id.
                CommonHelpers.executeStatements(db, "CREATE TABLE IF NOT EXISTS `app_form_field_type` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `status` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `modified_by` TEXT NOT NULL)", "CREATE TABLE IF NOT EXISTS `app_form_mapping_v2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `form_id` INTEGER NOT NULL, `row_number` INTEGER NOT NULL, `row_status` INTEGER NOT NULL, `is_required` INTEGER NOT NULL, `status` INTEGER NOT NULL, `user_type_id` INTEGER, `store_channel_id` INTEGER, `channel_id` INTEGER, `region_id` INTEGER, `store_id` INTEGER)", "CREATE TABLE IF NOT EXISTS `txn_form_transaction_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `form_txn_id` INTEGER NOT NULL, `form_field_id` INTEGER NOT NULL, `answer` TEXT NOT NULL, `row_num` INTEGER NOT NULL, `status` INTEGER NOT NULL, `for_sending` INTEGER NOT NULL, `category_id` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `app_frequency` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `status` INTEGER NOT NULL, `version` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_date` TEXT NOT NULL)");
                // app_historical_dayoff and app_holiday both hold a date column with no unique
                // index on it, so several rows may share one date. txn_last_change_password uses
                // PRIMARY KEY(id) without AUTOINCREMENT and has just three columns.
                CommonHelpers.executeStatements(db, "CREATE TABLE IF NOT EXISTS `app_historical_dayoff` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `current_dayoff` TEXT NOT NULL, `status` INTEGER NOT NULL, `is_regular` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `app_holiday` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT NOT NULL, `userId` INTEGER NOT NULL, `modified_date` TEXT NOT NULL)", "CREATE TABLE IF NOT EXISTS `txn_itinerary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `host_id` INTEGER NOT NULL, `store_id` INTEGER NOT NULL, `agenda` TEXT NOT NULL, `start_date` TEXT NOT NULL, `cancel_reason_id` INTEGER, `remarks` TEXT, `cancel_remarks` TEXT, `status` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `new_entry` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `txn_last_change_password` (`id` INTEGER NOT NULL, `change_date` TEXT NOT NULL, `new_entry` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // txn_leave and app_leave_type use a plain PRIMARY KEY(id). In txn_message,
                // thread_id is TEXT while to_id and from_id are INTEGER, and read_date may be null
                // even though is_read is NOT NULL.
                CommonHelpers.executeStatements(db, "CREATE TABLE IF NOT EXISTS `txn_leave` (`id` INTEGER NOT NULL, `host_id` INTEGER NOT NULL, `leave_type` INTEGER NOT NULL, `leave_start` TEXT NOT NULL, `leave_end` TEXT NOT NULL, `reason` INTEGER NOT NULL, `remarks` TEXT, `status` INTEGER NOT NULL, `approved_by` TEXT, `approval_remarks` TEXT, `created_date` TEXT NOT NULL, `modified_date` TEXT, `posted_date` TEXT, `new_entry` INTEGER NOT NULL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `app_leave_type` (`id` INTEGER NOT NULL, `code` TEXT NOT NULL, `description` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `app_material` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `status` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_by` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `version` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `txn_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `host_id` INTEGER NOT NULL, `to_id` INTEGER NOT NULL, `from_id` INTEGER NOT NULL, `thread_id` TEXT NOT NULL, `message` TEXT, `status` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, `read_date` TEXT, `created_date` TEXT NOT NULL, `new_entry` INTEGER NOT NULL)");
                // txn_manual_overtime refers to attendance_in_id but has no index on it.
                // txn_pop_header gets a unique index on transaction_code. txn_pop_detail is
                // created in this call, and its unique index opens the next call, so the table
                // already exists by the time that index statement is reached.
                CommonHelpers.executeStatements(db, "CREATE TABLE IF NOT EXISTS `txn_manual_overtime` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT NOT NULL, `attendance_in_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `approved_ot_duration` TEXT, `approved_night_differential` TEXT, `remarks` TEXT, `approved_by` TEXT, `created_date` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `modified_by` TEXT)", "CREATE TABLE IF NOT EXISTS `txn_pop_header` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `host_id` INTEGER NOT NULL, `transaction_code` TEXT NOT NULL, `store_id` INTEGER NOT NULL, `transaction_date` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_by` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `status` INTEGER NOT NULL, `version` INTEGER NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_txn_pop_header_transaction_code` ON `txn_pop_header` (`transaction_code`)", "CREATE TABLE IF NOT EXISTS `txn_pop_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `host_id` INTEGER NOT NULL, `header_id` INTEGER NOT NULL, `promo_id` INTEGER NOT NULL, `material_id` INTEGER NOT NULL, `allocation` INTEGER, `type` INTEGER, `reference_no` TEXT, `quantity` INTEGER, `date` TEXT, `remarks` TEXT, `received_by` TEXT, `reason_id` INTEGER, `new_entry` INTEGER NOT NULL, `has_update` INTEGER NOT NULL)");
                // The txn_pop_detail index covers header_id, promo_id and material_id in that
                // order. Header 7, promo 2, material 9 may appear once, and header 7, promo 2,
                // material 10 is a separate allowed row. In app_promo the only nullable columns
                // are photo_ref_s3_key and remarks_label.
                CommonHelpers.executeStatements(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_txn_pop_detail_header_id_promo_id_material_id` ON `txn_pop_detail` (`header_id`, `promo_id`, `material_id`)", "CREATE TABLE IF NOT EXISTS `app_promo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `type_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `mechanics` TEXT NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `photo_ref_s3_key` TEXT, `bundles` INTEGER NOT NULL, `has_photo` INTEGER NOT NULL, `photo_count` INTEGER NOT NULL, `photo_source` INTEGER NOT NULL, `has_remarks` INTEGER NOT NULL, `remarks_label` TEXT, `status` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_by` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `version` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `app_promo_item_mapping` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `promo_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `reference_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_by` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `version` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `app_promo_location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `status` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_by` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `version` INTEGER NOT NULL)");
                // app_promo_mapping makes its group, store, region and channel columns NOT NULL,
                // whereas the two mapping_v2 tables let theirs be null.
                // app_promo_material_mapping's unique index allows one row per promo_id and
                // material_id pair. app_promo_status stores final_status as INTEGER, while
                // app_activity_field_mapping stores a final_status as TEXT.
                CommonHelpers.executeStatements(db, "CREATE TABLE IF NOT EXISTS `app_promo_mapping` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `promo_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `store_id` INTEGER NOT NULL, `region_id` INTEGER NOT NULL, `store_channel_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_by` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `version` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `app_promo_material_mapping` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `promo_id` INTEGER NOT NULL, `material_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_by` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `version` INTEGER NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_app_promo_material_mapping_promo_id_material_id` ON `app_promo_material_mapping` (`promo_id`, `material_id`)", "CREATE TABLE IF NOT EXISTS `app_promo_status` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `show_reason` INTEGER NOT NULL, `reason_label` TEXT, `show_date` INTEGER NOT NULL, `date_label` TEXT, `final_status` INTEGER NOT NULL, `status` INTEGER NOT NULL, `created_date` TEXT, `modified_date` TEXT, `modified_by` TEXT, `version` INTEGER NOT NULL)");
                // txn_promo has the same columns as txn_pop_header, and each has its own unique
                // index on transaction_code. The indexes are per table, so one code may appear
                // once in each table. The unique index for txn_promo_detail on header_id and
                // promo_id follows in the next call.
                CommonHelpers.executeStatements(db, "CREATE TABLE IF NOT EXISTS `app_promo_type` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `status` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_by` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `version` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `txn_promo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `host_id` INTEGER NOT NULL, `transaction_code` TEXT NOT NULL, `store_id` INTEGER NOT NULL, `transaction_date` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_by` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `status` INTEGER NOT NULL, `version` INTEGER NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_txn_promo_transaction_code` ON `txn_promo` (`transaction_code`)", "CREATE TABLE IF NOT EXISTS `txn_promo_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `host_id` INTEGER NOT NULL, `header_id` INTEGER NOT NULL, `promo_id` INTEGER NOT NULL, `bundles` INTEGER, `status` INTEGER NOT NULL, `date_executed` TEXT, `reason_id` INTEGER, `remarks` TEXT, `has_update` INTEGER NOT NULL, `new_entry` INTEGER NOT NULL)");
                // app_reason and app_recipient use a plain PRIMARY KEY(id). In app_recipient only
                // name may be null. app_schedule uses AUTOINCREMENT and requires is_regular, like
                // app_historical_dayoff.
                CommonHelpers.executeStatements(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_txn_promo_detail_header_id_promo_id` ON `txn_promo_detail` (`header_id`, `promo_id`)", "CREATE TABLE IF NOT EXISTS `app_reason` (`id` INTEGER NOT NULL, `description` TEXT NOT NULL, `code` TEXT NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `created_date` TEXT NOT NULL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `app_recipient` (`id` INTEGER NOT NULL, `name` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `app_schedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `effectivity_date` TEXT NOT NULL, `start_time` TEXT NOT NULL, `work_hours` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `modified_by` TEXT, `is_regular` INTEGER NOT NULL)");
                // app_settings and app_store use a plain PRIMARY KEY(id), and app_settings keeps
                // type as TEXT. app_store lets channel_id, store_channel_id and distributor_id be
                // null but requires region_id. app_store_allocation has no unique index, so
                // several allocation rows may name the same promo and material.
                CommonHelpers.executeStatements(db, "CREATE TABLE IF NOT EXISTS `app_settings` (`id` INTEGER NOT NULL, `code` TEXT NOT NULL, `description` TEXT NOT NULL, `default_value` TEXT NOT NULL, `type` TEXT NOT NULL, `status` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_date` TEXT NOT NULL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `app_store` (`id` INTEGER NOT NULL, `store_code` TEXT, `location` TEXT, `latitude` REAL, `longitude` REAL, `name` TEXT NOT NULL, `channel_id` INTEGER, `store_channel_id` INTEGER, `is_reliever` INTEGER NOT NULL, `start_date` TEXT, `end_date` TEXT, `deviation_start_date` TEXT, `deviation_end_date` TEXT, `status` INTEGER NOT NULL, `store_status` INTEGER NOT NULL, `version` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `plantilla_count` INTEGER NOT NULL, `plantilla_status` INTEGER NOT NULL, `region_id` INTEGER NOT NULL, `is_exempted_geo` INTEGER NOT NULL, `distributor_id` INTEGER, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `app_store_allocation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` INTEGER, `store_id` INTEGER, `promo_id` INTEGER NOT NULL, `material_id` INTEGER NOT NULL, `allocation` INTEGER, `status` INTEGER NOT NULL, `created_date` TEXT, `created_by` TEXT, `modified_date` TEXT, `modified_by` TEXT, `version` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `app_store_area` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `status` INTEGER NOT NULL)");
                // txn_gps_tagging requires both local_id and remarks alongside its own
                // AUTOINCREMENT id. app_sync_date has only id and sync_date, with no index on the
                // date column.
                CommonHelpers.executeStatements(db, "CREATE TABLE IF NOT EXISTS `txn_gps_tagging` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `local_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `store_id` INTEGER NOT NULL, `latitude` REAL, `longitude` REAL, `location` TEXT, `store_area_id` INTEGER NOT NULL, `remarks` TEXT NOT NULL, `status` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `is_mocked` INTEGER NOT NULL, `is_server_time` INTEGER NOT NULL, `new_entry` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `app_sponsored_access_error` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `error_code` TEXT NOT NULL, `error_count` INTEGER NOT NULL, `modified_date` TEXT NOT NULL)", "CREATE TABLE IF NOT EXISTS `txn_swap_schedule_request` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `host_id` INTEGER NOT NULL, `from_date` TEXT NOT NULL, `is_from_dayoff` INTEGER NOT NULL, `from_start_time` TEXT, `from_work_hours` TEXT, `to_date` TEXT NOT NULL, `is_to_dayoff` INTEGER NOT NULL, `to_start_time` TEXT, `to_work_hours` TEXT, `remarks` TEXT, `approval_remarks` TEXT, `approved_status` INTEGER NOT NULL, `approved_by` TEXT, `status` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `new_entry` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `app_sync_date` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sync_date` TEXT NOT NULL)");
                // room_master_table is created last and filled with INSERT OR REPLACE. Running
                // this again leaves a single row with id 42 holding the current string, never a
                // second row. dropAllTables() does not drop room_master_table. app_user uses a plain primary
                // key, while app_user_matrix uses AUTOINCREMENT.
                CommonHelpers.executeStatements(db, "CREATE TABLE IF NOT EXISTS `app_user` (`id` INTEGER NOT NULL, `user_type_id` INTEGER, `schema_name` TEXT NOT NULL, `user_type_code` TEXT, `with_gps_tagging` INTEGER, `preferred_username` TEXT NOT NULL, `last_change_password` TEXT, `allow_dod` INTEGER NOT NULL, `dod_start` TEXT, `dod_end` TEXT, `allow_ot` INTEGER NOT NULL, `name` TEXT NOT NULL, `deviation_reason_required` INTEGER NOT NULL, `request_db` INTEGER NOT NULL, `request_db_by` TEXT, `user_tag` INTEGER NOT NULL, `request_face_recognition` INTEGER NOT NULL, `face_recognition_preference` INTEGER NOT NULL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `app_user_matrix` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `module_code` TEXT NOT NULL, `name` TEXT NOT NULL, `can_view` INTEGER NOT NULL, `can_update` INTEGER NOT NULL, `can_insert` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f7782101e687c542a42ab2a1895f1641')");
            }

            // Drops all 59 tables that createAllTables() creates, then null-checks each entry of mCallbacks.
            // room_master_table is not in the list and survives. IF EXISTS lets each statement
            // succeed even when its table is already gone, so a half-created schema can still be
            // cleared. No table declares a foreign key, so the drop order carries no dependency.
            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The drop statements go to CommonHelpers.executeStatements in groups of four, in
                // the same order the tables are created. Setting this list beside
                // createAllTables() shows at once a table that was added to one but not the other.
                CommonHelpers.executeStatements(db, "DROP TABLE IF EXISTS `app_activity`", "DROP TABLE IF EXISTS `app_activity_field`", "DROP TABLE IF EXISTS `app_activity_field_mapping`", "DROP TABLE IF EXISTS `txn_activity_item_old`");
                CommonHelpers.executeStatements(db, "DROP TABLE IF EXISTS `txn_activity_item`", "DROP TABLE IF EXISTS `txn_activity_item_detail`", "DROP TABLE IF EXISTS `app_activity_mapping_v2`", "DROP TABLE IF EXISTS `txn_attachment`");
                CommonHelpers.executeStatements(db, "DROP TABLE IF EXISTS `txn_break`", "DROP TABLE IF EXISTS `txn_attendance_in`", "DROP TABLE IF EXISTS `txn_attendance_out`", "DROP TABLE IF EXISTS `txn_schedule_request`");
                CommonHelpers.executeStatements(db, "DROP TABLE IF EXISTS `txn_competitor_promo_header`", "DROP TABLE IF EXISTS `txn_competitor_promo_detail`", "DROP TABLE IF EXISTS `app_cutoff`", "DROP TABLE IF EXISTS `app_data_version`");
                CommonHelpers.executeStatements(db, "DROP TABLE IF EXISTS `app_dayoff`", "DROP TABLE IF EXISTS `txn_dayoff_request`", "DROP TABLE IF EXISTS `app_failed_sync`", "DROP TABLE IF EXISTS `txn_form_transaction`");
                CommonHelpers.executeStatements(db, "DROP TABLE IF EXISTS `app_form`", "DROP TABLE IF EXISTS `app_form_field`", "DROP TABLE IF EXISTS `app_form_field_type`", "DROP TABLE IF EXISTS `app_form_mapping_v2`");
                CommonHelpers.executeStatements(db, "DROP TABLE IF EXISTS `txn_form_transaction_details`", "DROP TABLE IF EXISTS `app_frequency`", "DROP TABLE IF EXISTS `app_historical_dayoff`", "DROP TABLE IF EXISTS `app_holiday`");
                CommonHelpers.executeStatements(db, "DROP TABLE IF EXISTS `txn_itinerary`", "DROP TABLE IF EXISTS `txn_last_change_password`", "DROP TABLE IF EXISTS `txn_leave`", "DROP TABLE IF EXISTS `app_leave_type`");
                CommonHelpers.executeStatements(db, "DROP TABLE IF EXISTS `app_material`", "DROP TABLE IF EXISTS `txn_message`", "DROP TABLE IF EXISTS `txn_manual_overtime`", "DROP TABLE IF EXISTS `txn_pop_header`");
                CommonHelpers.executeStatements(db, "DROP TABLE IF EXISTS `txn_pop_detail`", "DROP TABLE IF EXISTS `app_promo`", "DROP TABLE IF EXISTS `app_promo_item_mapping`", "DROP TABLE IF EXISTS `app_promo_location`");
                CommonHelpers.executeStatements(db, "DROP TABLE IF EXISTS `app_promo_mapping`", "DROP TABLE IF EXISTS `app_promo_material_mapping`", "DROP TABLE IF EXISTS `app_promo_status`", "DROP TABLE IF EXISTS `app_promo_type`");
                CommonHelpers.executeStatements(db, "DROP TABLE IF EXISTS `txn_promo`", "DROP TABLE IF EXISTS `txn_promo_detail`", "DROP TABLE IF EXISTS `app_reason`", "DROP TABLE IF EXISTS `app_recipient`");
                CommonHelpers.executeStatements(db, "DROP TABLE IF EXISTS `app_schedule`", "DROP TABLE IF EXISTS `app_settings`", "DROP TABLE IF EXISTS `app_store`", "DROP TABLE IF EXISTS `app_store_allocation`");
                CommonHelpers.executeStatements(db, "DROP TABLE IF EXISTS `app_store_area`", "DROP TABLE IF EXISTS `txn_gps_tagging`", "DROP TABLE IF EXISTS `app_sponsored_access_error`", "DROP TABLE IF EXISTS `txn_swap_schedule_request`");
                // The last three drops run one by one. Together with the 56 tables dropped four at
                // a time above, they cover all 59 tables from createAllTables().
                db.execSQL("DROP TABLE IF EXISTS `app_sync_date`");
                db.execSQL("DROP TABLE IF EXISTS `app_user`");
                db.execSQL("DROP TABLE IF EXISTS `app_user_matrix`");
                // When mCallbacks is null the loop is skipped. The size is read once before the loop, so
                // entries added to mCallbacks during it are not visited. Each pass only asserts that the
                // entry is non-null. A null entry throws NullPointerException, but only after
                // every table has already been dropped.
                List<androidx.room.RoomDatabase.Callback> callbacks = PplusDb_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int index0 = 0;
                    int size0 = callbacks.size();
                    while (index0 < size0) {
                        Objects.requireNonNull(PplusDb_Impl.this.mCallbacks.get(index0));
                        index0++;
                    }
                }
            }

            // Runs no SQL. It only checks that each entry of mCallbacks is non-null, throwing
            // NullPointerException at the first null. With mCallbacks null, nothing happens.
            @Override
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                List<androidx.room.RoomDatabase.Callback> callbacks = PplusDb_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int index0 = 0;
                    int size0 = callbacks.size();
                    while (index0 < size0) {
                        Objects.requireNonNull(PplusDb_Impl.this.mCallbacks.get(index0));
                        index0++;
                    }
                }
            }

            // Order matters here. db is stored in mDatabase first, then internalInitInvalidationTracker(db) runs, then each entry of mCallbacks
            // receives onOpen(db). Anything internalInitInvalidationTracker or the entries reach through mDatabase therefore already sees
            // this db. Unlike dropAllTables() and onCreate(), this loop calls into each entry, so a null entry fails
            // on the call itself.
            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                PplusDb_Impl.this.mDatabase = db;
                PplusDb_Impl.this.internalInitInvalidationTracker(db);
                List<androidx.room.RoomDatabase.Callback> callbacks = PplusDb_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int index0 = 0;
                    int size0 = callbacks.size();
                    while (index0 < size0) {
                        // Unlike the null checks in dropAllTables() and onCreate(), this forwards
                        // the open to each registered callback. The loop indexes the field again
                        // rather than the local callbacks. Both refer to the same list unless
                        // mCallbacks is replaced while the loop runs, in which case get reads the
                        // new list with the old size.
                        PplusDb_Impl.this.mCallbacks.get(index0).onOpen(db);
                        index0++;
                    }
                }
            }

            // Nothing has to run after a migration for this schema. The migrated tables are still
            // checked, through onValidateSchema().
            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            }

            // Before migrations run, this removes the sync triggers Room keeps for FTS tables.
            // createAllTables() creates no FTS table and no trigger, so on a schema built here the
            // call finds nothing to drop.
            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            // Checks the live database against the schema from createAllTables(), one table at a time in
            // creation order. It returns at the first mismatch, so later tables go unchecked and
            // the message names only that one table. Each expected description combines the table
            // name, a column map, an empty foreign-key set and an index set, and is compared with
            // equals() against what androidx.room.util.TableInfo.Column reads from db. Success is returned only after
            // validateRemainingTables also passes for the last four tables.
            @Override
            public androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // In each column entry below, the second argument repeats the SQL type. The third
                // argument is true exactly where the CREATE statement says NOT NULL. The fourth is
                // 1 for the primary-key column and 0 for every other column. The last two
                // arguments are null and 1 throughout. Changing a column in createAllTables() without updating
                // its entry here makes the equals() check fail. The capacity equals the column
                // count, 11 here: HashMap rounds 11 up to a 16-slot table that grows only past 12
                // entries, so these 11 puts never resize it. Capacity affects only sizing, never
                // the map's contents, and the put order does not change what the map holds.
                final HashMap<String, androidx.room.util.TableInfo.Column> map = new HashMap<String, androidx.room.util.TableInfo.Column>(11);
                // id is the only column given primary-key position 1, matching INTEGER PRIMARY KEY
                // in the CREATE. A live table whose id had lost its key would fail the comparison
                // below.
                map.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", true, 0, null, 1));
                map.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                // The key is plain order, without backquotes. The backquotes in createAllTables()
                // are SQL quoting and are not part of the column name that TableInfo.read reports.
                map.put("order", new androidx.room.util.TableInfo.Column("order", "INTEGER", true, 0, null, 1));
                map.put("is_required", new androidx.room.util.TableInfo.Column("is_required", "INTEGER", true, 0, null, 1));
                map.put("start_date", new androidx.room.util.TableInfo.Column("start_date", "TEXT", false, 0, null, 1));
                map.put("end_date", new androidx.room.util.TableInfo.Column("end_date", "TEXT", false, 0, null, 1));
                map.put("frequency_id", new androidx.room.util.TableInfo.Column("frequency_id", "INTEGER", true, 0, null, 1));
                map.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                // Empty because no CREATE statement in createAllTables() declares a foreign key. The same holds
                // for every table below.
                final HashSet foreignKeys0 = new HashSet(0);
                // Empty because app_activity has no index in createAllTables(). Only seven tables get an index
                // entry below, one for each CREATE UNIQUE INDEX.
                final HashSet<androidx.room.util.TableInfo.Index> indices0 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                // Pairs the table name with the column map and the empty key and index sets. The
                // next line reads the live table through db. A table absent from the file reads
                // back with no columns, so the comparison fails and names it.
                final androidx.room.util.TableInfo _infoExpected0 = new androidx.room.util.TableInfo("app_activity", map, foreignKeys0, indices0);
                final androidx.room.util.TableInfo _existingActivity = androidx.room.util.TableInfo.read(db, "app_activity");
                // On a mismatch the method returns at once. The message carries the table name, a
                // model class name in parentheses and both descriptions, so the differing column
                // can be spotted. RoomOpenHelper turns a false result into an exception carrying
                // this text.
                if (!_infoExpected0.equals(_existingActivity)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_activity(com.peldato.data.cache.room.model.Activity).\n Expected:\n" + _infoExpected0 + "\n Found:\n" + _existingActivity);
                }
                // app_activity_field leaves created_date, modified_date and modified_by nullable,
                // and their false third arguments record that. app_activity marks its dates NOT
                // NULL, so the two tables' expectations differ even where column names overlap.
                final HashMap<String, androidx.room.util.TableInfo.Column> map2 = new HashMap<String, androidx.room.util.TableInfo.Column>(8);
                map2.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map2.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", true, 0, null, 1));
                map2.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                map2.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map2.put("version", new androidx.room.util.TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                map2.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", false, 0, null, 1));
                map2.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", false, 0, null, 1));
                map2.put("modified_by", new androidx.room.util.TableInfo.Column("modified_by", "TEXT", false, 0, null, 1));
                final HashSet foreignKeys2 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices2 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected2 = new androidx.room.util.TableInfo("app_activity_field", map2, foreignKeys2, indices2);
                final androidx.room.util.TableInfo _existingActivity_Field = androidx.room.util.TableInfo.read(db, "app_activity_field");
                if (!_infoExpected2.equals(_existingActivity_Field)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_activity_field(com.peldato.data.cache.room.model.ActivityField).\n Expected:\n" + _infoExpected2 + "\n Found:\n" + _existingActivity_Field);
                }
                // Of app_activity_field_mapping's 22 columns, only id, activity_id, field_id,
                // is_required, sequence, status and version are true here, matching the NOT NULL
                // markings in its CREATE. All the picture, file and date_format limits are
                // nullable.
                final HashMap<String, androidx.room.util.TableInfo.Column> map3 = new HashMap<String, androidx.room.util.TableInfo.Column>(22);
                map3.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map3.put("activity_id", new androidx.room.util.TableInfo.Column("activity_id", "INTEGER", true, 0, null, 1));
                map3.put("field_id", new androidx.room.util.TableInfo.Column("field_id", "INTEGER", true, 0, null, 1));
                map3.put("field_name", new androidx.room.util.TableInfo.Column("field_name", "TEXT", false, 0, null, 1));
                map3.put("choices", new androidx.room.util.TableInfo.Column("choices", "TEXT", false, 0, null, 1));
                map3.put("is_required", new androidx.room.util.TableInfo.Column("is_required", "INTEGER", true, 0, null, 1));
                map3.put("has_attachment_remarks", new androidx.room.util.TableInfo.Column("has_attachment_remarks", "INTEGER", false, 0, null, 1));
                map3.put("min_picture_count", new androidx.room.util.TableInfo.Column("min_picture_count", "INTEGER", false, 0, null, 1));
                map3.put("max_picture_count", new androidx.room.util.TableInfo.Column("max_picture_count", "INTEGER", false, 0, null, 1));
                map3.put("min_file_count", new androidx.room.util.TableInfo.Column("min_file_count", "INTEGER", false, 0, null, 1));
                map3.put("max_file_count", new androidx.room.util.TableInfo.Column("max_file_count", "INTEGER", false, 0, null, 1));
                map3.put("max_file_size", new androidx.room.util.TableInfo.Column("max_file_size", "INTEGER", false, 0, null, 1));
                map3.put("file_total_size", new androidx.room.util.TableInfo.Column("file_total_size", "INTEGER", false, 0, null, 1));
                map3.put("file_type", new androidx.room.util.TableInfo.Column("file_type", "TEXT", false, 0, null, 1));
                map3.put("date_format", new androidx.room.util.TableInfo.Column("date_format", "INTEGER", false, 0, null, 1));
                // final_status is TEXT for this table, while app_promo_status checks an INTEGER
                // final_status. Each table's map is compared on its own, so changing one does not
                // affect the other.
                map3.put("final_status", new androidx.room.util.TableInfo.Column("final_status", "TEXT", false, 0, null, 1));
                map3.put("sequence", new androidx.room.util.TableInfo.Column("sequence", "INTEGER", true, 0, null, 1));
                map3.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map3.put("version", new androidx.room.util.TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                map3.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", false, 0, null, 1));
                map3.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", false, 0, null, 1));
                map3.put("modified_by", new androidx.room.util.TableInfo.Column("modified_by", "TEXT", false, 0, null, 1));
                final HashSet foreignKeys3 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices3 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected3 = new androidx.room.util.TableInfo("app_activity_field_mapping", map3, foreignKeys3, indices3);
                final androidx.room.util.TableInfo _existingActivity_Field_Mapping = androidx.room.util.TableInfo.read(db, "app_activity_field_mapping");
                if (!_infoExpected3.equals(_existingActivity_Field_Mapping)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_activity_field_mapping(com.peldato.data.cache.room.model.ActivityFieldMap).\n Expected:\n" + _infoExpected3 + "\n Found:\n" + _existingActivity_Field_Mapping);
                }
                // txn_activity_item_old is created in createAllTables(), dropped in dropAllTables() and checked here.
                // Removing it from only some of these places makes this check fail or leaves its
                // table behind.
                final HashMap<String, androidx.room.util.TableInfo.Column> map4 = new HashMap<String, androidx.room.util.TableInfo.Column>(17);
                map4.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map4.put("host_id", new androidx.room.util.TableInfo.Column("host_id", "INTEGER", true, 0, null, 1));
                map4.put("attendance_in_id", new androidx.room.util.TableInfo.Column("attendance_in_id", "INTEGER", true, 0, null, 1));
                map4.put("activity_id", new androidx.room.util.TableInfo.Column("activity_id", "INTEGER", true, 0, null, 1));
                map4.put("contacts", new androidx.room.util.TableInfo.Column("contacts", "TEXT", false, 0, null, 1));
                map4.put("remarks", new androidx.room.util.TableInfo.Column("remarks", "TEXT", false, 0, null, 1));
                map4.put("single_select_answer", new androidx.room.util.TableInfo.Column("single_select_answer", "INTEGER", false, 0, null, 1));
                map4.put("single_select_value", new androidx.room.util.TableInfo.Column("single_select_value", "TEXT", false, 0, null, 1));
                map4.put("multi_select_answers", new androidx.room.util.TableInfo.Column("multi_select_answers", "TEXT", false, 0, null, 1));
                map4.put("numeric_answer", new androidx.room.util.TableInfo.Column("numeric_answer", "REAL", false, 0, null, 1));
                map4.put("latitude", new androidx.room.util.TableInfo.Column("latitude", "REAL", false, 0, null, 1));
                map4.put("longitude", new androidx.room.util.TableInfo.Column("longitude", "REAL", false, 0, null, 1));
                map4.put("location", new androidx.room.util.TableInfo.Column("location", "TEXT", false, 0, null, 1));
                map4.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map4.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map4.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                map4.put("new_entry", new androidx.room.util.TableInfo.Column("new_entry", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys4 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices4 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected4 = new androidx.room.util.TableInfo("txn_activity_item_old", map4, foreignKeys4, indices4);
                final androidx.room.util.TableInfo _existingTxn_Activity_Item_Old = androidx.room.util.TableInfo.read(db, "txn_activity_item_old");
                if (!_infoExpected4.equals(_existingTxn_Activity_Item_Old)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "txn_activity_item_old(com.peldato.data.cache.room.model.ActivityItem).\n Expected:\n" + _infoExpected4 + "\n Found:\n" + _existingTxn_Activity_Item_Old);
                }
                // Compared with txn_activity_item_old, this map has no contacts, remarks or answer
                // columns, matching the slimmer CREATE for txn_activity_item.
                final HashMap<String, androidx.room.util.TableInfo.Column> map5 = new HashMap<String, androidx.room.util.TableInfo.Column>(11);
                map5.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map5.put("host_id", new androidx.room.util.TableInfo.Column("host_id", "INTEGER", true, 0, null, 1));
                map5.put("attendance_in_id", new androidx.room.util.TableInfo.Column("attendance_in_id", "INTEGER", true, 0, null, 1));
                map5.put("activity_id", new androidx.room.util.TableInfo.Column("activity_id", "INTEGER", true, 0, null, 1));
                map5.put("location", new androidx.room.util.TableInfo.Column("location", "TEXT", false, 0, null, 1));
                map5.put("latitude", new androidx.room.util.TableInfo.Column("latitude", "REAL", false, 0, null, 1));
                map5.put("longitude", new androidx.room.util.TableInfo.Column("longitude", "REAL", false, 0, null, 1));
                map5.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map5.put("new_entry", new androidx.room.util.TableInfo.Column("new_entry", "INTEGER", true, 0, null, 1));
                map5.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map5.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                final HashSet foreignKeys5 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices5 = new HashSet<androidx.room.util.TableInfo.Index>(1);
                // Repeats the CREATE UNIQUE INDEX statement: same name, true for unique, and the
                // columns in the same order, attendance_in_id then activity_id. A different name
                // or a reordered list no longer describes the index that createAllTables() builds.
                indices5.add(new androidx.room.util.TableInfo.Index("index_txn_activity_item_attendance_in_id_activity_id", true, Arrays.asList("attendance_in_id", "activity_id")));
                // indices5 has one entry, so here a missing or renamed index in the file fails
                // validation even when every column matches.
                final androidx.room.util.TableInfo _infoExpected5 = new androidx.room.util.TableInfo("txn_activity_item", map5, foreignKeys5, indices5);
                final androidx.room.util.TableInfo _existingTxn_Activity_Item = androidx.room.util.TableInfo.read(db, "txn_activity_item");
                if (!_infoExpected5.equals(_existingTxn_Activity_Item)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "txn_activity_item(com.peldato.data.cache.room.model.ActivityItemHeader).\n Expected:\n" + _infoExpected5 + "\n Found:\n" + _existingTxn_Activity_Item);
                }
                // Only id, header_id and new_entry are true. activity_field_mapping_id, s3_path
                // and answer may all be null in txn_activity_item_detail.
                final HashMap<String, androidx.room.util.TableInfo.Column> map6 = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
                map6.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map6.put("header_id", new androidx.room.util.TableInfo.Column("header_id", "INTEGER", true, 0, null, 1));
                map6.put("activity_field_mapping_id", new androidx.room.util.TableInfo.Column("activity_field_mapping_id", "INTEGER", false, 0, null, 1));
                map6.put("s3_path", new androidx.room.util.TableInfo.Column("s3_path", "TEXT", false, 0, null, 1));
                map6.put("answer", new androidx.room.util.TableInfo.Column("answer", "TEXT", false, 0, null, 1));
                map6.put("new_entry", new androidx.room.util.TableInfo.Column("new_entry", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys6 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices6 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected6 = new androidx.room.util.TableInfo("txn_activity_item_detail", map6, foreignKeys6, indices6);
                final androidx.room.util.TableInfo _existingTxn_Activity_Item_Detail = androidx.room.util.TableInfo.read(db, "txn_activity_item_detail");
                if (!_infoExpected6.equals(_existingTxn_Activity_Item_Detail)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "txn_activity_item_detail(com.peldato.data.cache.room.model.ActivityItemDetail).\n Expected:\n" + _infoExpected6 + "\n Found:\n" + _existingTxn_Activity_Item_Detail);
                }
                // In app_activity_mapping_v2 the five columns from user_type_id to store_id are
                // false, so a mapping row may leave any of them unset. row_number and row_status
                // are required.
                final HashMap<String, androidx.room.util.TableInfo.Column> map7 = new HashMap<String, androidx.room.util.TableInfo.Column>(11);
                map7.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map7.put("activity_id", new androidx.room.util.TableInfo.Column("activity_id", "INTEGER", true, 0, null, 1));
                map7.put("row_number", new androidx.room.util.TableInfo.Column("row_number", "INTEGER", true, 0, null, 1));
                map7.put("row_status", new androidx.room.util.TableInfo.Column("row_status", "INTEGER", true, 0, null, 1));
                map7.put("is_required", new androidx.room.util.TableInfo.Column("is_required", "INTEGER", true, 0, null, 1));
                map7.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map7.put("user_type_id", new androidx.room.util.TableInfo.Column("user_type_id", "INTEGER", false, 0, null, 1));
                map7.put("store_channel_id", new androidx.room.util.TableInfo.Column("store_channel_id", "INTEGER", false, 0, null, 1));
                map7.put("channel_id", new androidx.room.util.TableInfo.Column("channel_id", "INTEGER", false, 0, null, 1));
                map7.put("region_id", new androidx.room.util.TableInfo.Column("region_id", "INTEGER", false, 0, null, 1));
                map7.put("store_id", new androidx.room.util.TableInfo.Column("store_id", "INTEGER", false, 0, null, 1));
                final HashSet foreignKeys7 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices7 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected7 = new androidx.room.util.TableInfo("app_activity_mapping_v2", map7, foreignKeys7, indices7);
                final androidx.room.util.TableInfo _existingApp_Activity_Mapping_v2 = androidx.room.util.TableInfo.read(db, "app_activity_mapping_v2");
                if (!_infoExpected7.equals(_existingApp_Activity_Mapping_v2)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_activity_mapping_v2(com.peldato.data.cache.room.model.ActivityMap).\n Expected:\n" + _infoExpected7 + "\n Found:\n" + _existingApp_Activity_Mapping_v2);
                }
                // Every column of txn_attachment is NOT NULL, so all thirteen entries pass true.
                // s3_key and filename are required text.
                final HashMap<String, androidx.room.util.TableInfo.Column> map8 = new HashMap<String, androidx.room.util.TableInfo.Column>(13);
                map8.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map8.put("host_id", new androidx.room.util.TableInfo.Column("host_id", "INTEGER", true, 0, null, 1));
                map8.put("table_id", new androidx.room.util.TableInfo.Column("table_id", "INTEGER", true, 0, null, 1));
                map8.put("entry_id", new androidx.room.util.TableInfo.Column("entry_id", "INTEGER", true, 0, null, 1));
                map8.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", true, 0, null, 1));
                map8.put("attendance_id", new androidx.room.util.TableInfo.Column("attendance_id", "INTEGER", true, 0, null, 1));
                map8.put("s3_key", new androidx.room.util.TableInfo.Column("s3_key", "TEXT", true, 0, null, 1));
                map8.put("filename", new androidx.room.util.TableInfo.Column("filename", "TEXT", true, 0, null, 1));
                map8.put("type", new androidx.room.util.TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                map8.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map8.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map8.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                map8.put("new_entry", new androidx.room.util.TableInfo.Column("new_entry", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys8 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices8 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected8 = new androidx.room.util.TableInfo("txn_attachment", map8, foreignKeys8, indices8);
                final androidx.room.util.TableInfo _existingTxn_Attachment = androidx.room.util.TableInfo.read(db, "txn_attachment");
                if (!_infoExpected8.equals(_existingTxn_Attachment)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "txn_attachment(com.peldato.data.cache.room.model.Attachment).\n Expected:\n" + _infoExpected8 + "\n Found:\n" + _existingTxn_Attachment);
                }
                // The end_ columns mirror the start_ ones, with one exception: end_time is false
                // while start_time is true. Making end_time required would need both the CREATE
                // and this entry to change.
                final HashMap<String, androidx.room.util.TableInfo.Column> map9 = new HashMap<String, androidx.room.util.TableInfo.Column>(23);
                map9.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map9.put("host_id", new androidx.room.util.TableInfo.Column("host_id", "INTEGER", true, 0, null, 1));
                map9.put("attendance_id", new androidx.room.util.TableInfo.Column("attendance_id", "INTEGER", true, 0, null, 1));
                map9.put("start_time", new androidx.room.util.TableInfo.Column("start_time", "TEXT", true, 0, null, 1));
                map9.put("start_location", new androidx.room.util.TableInfo.Column("start_location", "TEXT", false, 0, null, 1));
                map9.put("start_latitude", new androidx.room.util.TableInfo.Column("start_latitude", "REAL", false, 0, null, 1));
                map9.put("start_longitude", new androidx.room.util.TableInfo.Column("start_longitude", "REAL", false, 0, null, 1));
                map9.put("start_is_mocked", new androidx.room.util.TableInfo.Column("start_is_mocked", "INTEGER", true, 0, null, 1));
                map9.put("start_break_reason", new androidx.room.util.TableInfo.Column("start_break_reason", "INTEGER", true, 0, null, 1));
                map9.put("start_comments", new androidx.room.util.TableInfo.Column("start_comments", "TEXT", false, 0, null, 1));
                map9.put("start_is_server_time", new androidx.room.util.TableInfo.Column("start_is_server_time", "INTEGER", true, 0, null, 1));
                map9.put("end_time", new androidx.room.util.TableInfo.Column("end_time", "TEXT", false, 0, null, 1));
                map9.put("end_location", new androidx.room.util.TableInfo.Column("end_location", "TEXT", false, 0, null, 1));
                map9.put("end_latitude", new androidx.room.util.TableInfo.Column("end_latitude", "REAL", false, 0, null, 1));
                map9.put("end_longitude", new androidx.room.util.TableInfo.Column("end_longitude", "REAL", false, 0, null, 1));
                map9.put("end_is_mocked", new androidx.room.util.TableInfo.Column("end_is_mocked", "INTEGER", true, 0, null, 1));
                map9.put("end_break_reason", new androidx.room.util.TableInfo.Column("end_break_reason", "INTEGER", true, 0, null, 1));
                map9.put("end_comments", new androidx.room.util.TableInfo.Column("end_comments", "TEXT", false, 0, null, 1));
                map9.put("end_is_server_time", new androidx.room.util.TableInfo.Column("end_is_server_time", "INTEGER", true, 0, null, 1));
                map9.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map9.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map9.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                map9.put("new_entry", new androidx.room.util.TableInfo.Column("new_entry", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys9 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices9 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected9 = new androidx.room.util.TableInfo("txn_break", map9, foreignKeys9, indices9);
                final androidx.room.util.TableInfo _existingTxn_Break = androidx.room.util.TableInfo.read(db, "txn_break");
                if (!_infoExpected9.equals(_existingTxn_Break)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "txn_break(com.peldato.data.cache.room.model.AttendanceBreak).\n Expected:\n" + _infoExpected9 + "\n Found:\n" + _existingTxn_Break);
                }
                // computed_distance is a required REAL here and in txn_attendance_out, while
                // latitude and longitude stay nullable. A change to one attendance table's columns
                // does not carry over to the other.
                final HashMap<String, androidx.room.util.TableInfo.Column> map10 = new HashMap<String, androidx.room.util.TableInfo.Column>(21);
                map10.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map10.put("host_id", new androidx.room.util.TableInfo.Column("host_id", "INTEGER", true, 0, null, 1));
                map10.put("store_id", new androidx.room.util.TableInfo.Column("store_id", "INTEGER", true, 0, null, 1));
                map10.put("reason", new androidx.room.util.TableInfo.Column("reason", "INTEGER", true, 0, null, 1));
                map10.put("deviation_reason_id", new androidx.room.util.TableInfo.Column("deviation_reason_id", "INTEGER", false, 0, null, 1));
                map10.put("comments", new androidx.room.util.TableInfo.Column("comments", "TEXT", false, 0, null, 1));
                map10.put("attendance_type", new androidx.room.util.TableInfo.Column("attendance_type", "INTEGER", true, 0, null, 1));
                map10.put("location", new androidx.room.util.TableInfo.Column("location", "TEXT", false, 0, null, 1));
                map10.put("latitude", new androidx.room.util.TableInfo.Column("latitude", "REAL", false, 0, null, 1));
                map10.put("longitude", new androidx.room.util.TableInfo.Column("longitude", "REAL", false, 0, null, 1));
                map10.put("is_mocked", new androidx.room.util.TableInfo.Column("is_mocked", "INTEGER", true, 0, null, 1));
                map10.put("is_reliever", new androidx.room.util.TableInfo.Column("is_reliever", "INTEGER", true, 0, null, 1));
                map10.put("is_overtime", new androidx.room.util.TableInfo.Column("is_overtime", "INTEGER", true, 0, null, 1));
                map10.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map10.put("attendance_date", new androidx.room.util.TableInfo.Column("attendance_date", "TEXT", true, 0, null, 1));
                map10.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map10.put("device_server_created_date", new androidx.room.util.TableInfo.Column("device_server_created_date", "TEXT", false, 0, null, 1));
                map10.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                map10.put("is_server_time", new androidx.room.util.TableInfo.Column("is_server_time", "INTEGER", true, 0, null, 1));
                map10.put("computed_distance", new androidx.room.util.TableInfo.Column("computed_distance", "REAL", true, 0, null, 1));
                map10.put("new_entry", new androidx.room.util.TableInfo.Column("new_entry", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys10 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices10 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected10 = new androidx.room.util.TableInfo("txn_attendance_in", map10, foreignKeys10, indices10);
                final androidx.room.util.TableInfo _existingTxn_Attendance_In = androidx.room.util.TableInfo.read(db, "txn_attendance_in");
                if (!_infoExpected10.equals(_existingTxn_Attendance_In)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "txn_attendance_in(com.peldato.data.cache.room.model.AttendanceIn).\n Expected:\n" + _infoExpected10 + "\n Found:\n" + _existingTxn_Attendance_In);
                }
                // This map adds attendance_in_id and leaves out attendance_date,
                // deviation_reason_id, is_reliever and is_overtime compared with the in table,
                // exactly as the two CREATE statements differ.
                final HashMap<String, androidx.room.util.TableInfo.Column> map11 = new HashMap<String, androidx.room.util.TableInfo.Column>(18);
                map11.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map11.put("host_id", new androidx.room.util.TableInfo.Column("host_id", "INTEGER", true, 0, null, 1));
                map11.put("store_id", new androidx.room.util.TableInfo.Column("store_id", "INTEGER", true, 0, null, 1));
                map11.put("attendance_in_id", new androidx.room.util.TableInfo.Column("attendance_in_id", "INTEGER", true, 0, null, 1));
                map11.put("reason", new androidx.room.util.TableInfo.Column("reason", "INTEGER", true, 0, null, 1));
                map11.put("comments", new androidx.room.util.TableInfo.Column("comments", "TEXT", false, 0, null, 1));
                map11.put("attendance_type", new androidx.room.util.TableInfo.Column("attendance_type", "INTEGER", true, 0, null, 1));
                map11.put("location", new androidx.room.util.TableInfo.Column("location", "TEXT", false, 0, null, 1));
                map11.put("latitude", new androidx.room.util.TableInfo.Column("latitude", "REAL", false, 0, null, 1));
                map11.put("longitude", new androidx.room.util.TableInfo.Column("longitude", "REAL", false, 0, null, 1));
                map11.put("is_mocked", new androidx.room.util.TableInfo.Column("is_mocked", "INTEGER", true, 0, null, 1));
                map11.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map11.put("device_server_created_date", new androidx.room.util.TableInfo.Column("device_server_created_date", "TEXT", false, 0, null, 1));
                map11.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map11.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                map11.put("is_server_time", new androidx.room.util.TableInfo.Column("is_server_time", "INTEGER", true, 0, null, 1));
                map11.put("computed_distance", new androidx.room.util.TableInfo.Column("computed_distance", "REAL", true, 0, null, 1));
                map11.put("new_entry", new androidx.room.util.TableInfo.Column("new_entry", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys11 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices11 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected11 = new androidx.room.util.TableInfo("txn_attendance_out", map11, foreignKeys11, indices11);
                final androidx.room.util.TableInfo _existingTxn_Attendance_Out = androidx.room.util.TableInfo.read(db, "txn_attendance_out");
                if (!_infoExpected11.equals(_existingTxn_Attendance_Out)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "txn_attendance_out(com.peldato.data.cache.room.model.AttendanceOut).\n Expected:\n" + _infoExpected11 + "\n Found:\n" + _existingTxn_Attendance_Out);
                }
                // start_date, start_time and work_hours are required, while end_date and the
                // old_start_time and old_work_hours pair may be null. approved_status is a
                // required INTEGER beside the nullable approved_by text.
                final HashMap<String, androidx.room.util.TableInfo.Column> map12 = new HashMap<String, androidx.room.util.TableInfo.Column>(17);
                map12.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map12.put("host_id", new androidx.room.util.TableInfo.Column("host_id", "INTEGER", true, 0, null, 1));
                map12.put("start_date", new androidx.room.util.TableInfo.Column("start_date", "TEXT", true, 0, null, 1));
                map12.put("end_date", new androidx.room.util.TableInfo.Column("end_date", "TEXT", false, 0, null, 1));
                map12.put("start_time", new androidx.room.util.TableInfo.Column("start_time", "TEXT", true, 0, null, 1));
                map12.put("work_hours", new androidx.room.util.TableInfo.Column("work_hours", "TEXT", true, 0, null, 1));
                map12.put("old_start_time", new androidx.room.util.TableInfo.Column("old_start_time", "TEXT", false, 0, null, 1));
                map12.put("old_work_hours", new androidx.room.util.TableInfo.Column("old_work_hours", "TEXT", false, 0, null, 1));
                map12.put("remarks", new androidx.room.util.TableInfo.Column("remarks", "TEXT", false, 0, null, 1));
                map12.put("approval_remarks", new androidx.room.util.TableInfo.Column("approval_remarks", "TEXT", false, 0, null, 1));
                map12.put("approved_status", new androidx.room.util.TableInfo.Column("approved_status", "INTEGER", true, 0, null, 1));
                map12.put("approved_by", new androidx.room.util.TableInfo.Column("approved_by", "TEXT", false, 0, null, 1));
                map12.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map12.put("posted_date", new androidx.room.util.TableInfo.Column("posted_date", "TEXT", false, 0, null, 1));
                map12.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map12.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                map12.put("new_entry", new androidx.room.util.TableInfo.Column("new_entry", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys12 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices12 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected12 = new androidx.room.util.TableInfo("txn_schedule_request", map12, foreignKeys12, indices12);
                final androidx.room.util.TableInfo _existingTxn_Schedule_Request = androidx.room.util.TableInfo.read(db, "txn_schedule_request");
                if (!_infoExpected12.equals(_existingTxn_Schedule_Request)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "txn_schedule_request(com.peldato.data.cache.room.model.ChangeScheduleRequest).\n Expected:\n" + _infoExpected12 + "\n Found:\n" + _existingTxn_Schedule_Request);
                }
                // transaction_code is required here, and the index entry added below also makes it
                // unique.
                final HashMap<String, androidx.room.util.TableInfo.Column> map13 = new HashMap<String, androidx.room.util.TableInfo.Column>(20);
                map13.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map13.put("host_id", new androidx.room.util.TableInfo.Column("host_id", "INTEGER", true, 0, null, 1));
                map13.put("transaction_code", new androidx.room.util.TableInfo.Column("transaction_code", "TEXT", true, 0, null, 1));
                map13.put("store_id", new androidx.room.util.TableInfo.Column("store_id", "INTEGER", true, 0, null, 1));
                map13.put("transaction_date", new androidx.room.util.TableInfo.Column("transaction_date", "TEXT", true, 0, null, 1));
                map13.put("company_id", new androidx.room.util.TableInfo.Column("company_id", "INTEGER", false, 0, null, 1));
                map13.put("company_name", new androidx.room.util.TableInfo.Column("company_name", "TEXT", false, 0, null, 1));
                map13.put("promo_name", new androidx.room.util.TableInfo.Column("promo_name", "TEXT", false, 0, null, 1));
                map13.put("promo_location", new androidx.room.util.TableInfo.Column("promo_location", "INTEGER", false, 0, null, 1));
                map13.put("activity_type", new androidx.room.util.TableInfo.Column("activity_type", "INTEGER", false, 0, null, 1));
                map13.put("promo_type", new androidx.room.util.TableInfo.Column("promo_type", "INTEGER", false, 0, null, 1));
                map13.put("mechanics", new androidx.room.util.TableInfo.Column("mechanics", "TEXT", false, 0, null, 1));
                map13.put("promo_start_date", new androidx.room.util.TableInfo.Column("promo_start_date", "TEXT", false, 0, null, 1));
                map13.put("promo_end_date", new androidx.room.util.TableInfo.Column("promo_end_date", "TEXT", false, 0, null, 1));
                map13.put("user_id", new androidx.room.util.TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                map13.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map13.put("modified_by", new androidx.room.util.TableInfo.Column("modified_by", "TEXT", true, 0, null, 1));
                map13.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                map13.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map13.put("version", new androidx.room.util.TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys13 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices13 = new HashSet<androidx.room.util.TableInfo.Index>(1);
                // One index named as in createAllTables(), unique, on transaction_code alone.
                indices13.add(new androidx.room.util.TableInfo.Index("index_txn_competitor_promo_header_transaction_code", true, Arrays.asList("transaction_code")));
                final androidx.room.util.TableInfo _infoExpected13 = new androidx.room.util.TableInfo("txn_competitor_promo_header", map13, foreignKeys13, indices13);
                final androidx.room.util.TableInfo _existingTxn_Competitor_Promo_Header = androidx.room.util.TableInfo.read(db, "txn_competitor_promo_header");
                if (!_infoExpected13.equals(_existingTxn_Competitor_Promo_Header)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "txn_competitor_promo_header(com.peldato.data.cache.room.model.CompetitorPromoTransaction).\n Expected:\n" + _infoExpected13 + "\n Found:\n" + _existingTxn_Competitor_Promo_Header);
                }
                // competitor_item_id is checked as TEXT and owned_item_id as INTEGER. Changing
                // either type in only one place makes validation fail.
                final HashMap<String, androidx.room.util.TableInfo.Column> map14 = new HashMap<String, androidx.room.util.TableInfo.Column>(14);
                map14.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map14.put("host_id", new androidx.room.util.TableInfo.Column("host_id", "INTEGER", true, 0, null, 1));
                map14.put("header_id", new androidx.room.util.TableInfo.Column("header_id", "INTEGER", true, 0, null, 1));
                map14.put("brand_id", new androidx.room.util.TableInfo.Column("brand_id", "INTEGER", false, 0, null, 1));
                map14.put("brand_name", new androidx.room.util.TableInfo.Column("brand_name", "TEXT", false, 0, null, 1));
                map14.put("competitor_item_id", new androidx.room.util.TableInfo.Column("competitor_item_id", "TEXT", false, 0, null, 1));
                map14.put("competitor_item_name", new androidx.room.util.TableInfo.Column("competitor_item_name", "TEXT", false, 0, null, 1));
                map14.put("owned_item_id", new androidx.room.util.TableInfo.Column("owned_item_id", "INTEGER", false, 0, null, 1));
                map14.put("owned_item_name", new androidx.room.util.TableInfo.Column("owned_item_name", "TEXT", false, 0, null, 1));
                map14.put("promo_price", new androidx.room.util.TableInfo.Column("promo_price", "REAL", false, 0, null, 1));
                map14.put("regular_price", new androidx.room.util.TableInfo.Column("regular_price", "REAL", false, 0, null, 1));
                map14.put("remarks", new androidx.room.util.TableInfo.Column("remarks", "TEXT", false, 0, null, 1));
                map14.put("has_update", new androidx.room.util.TableInfo.Column("has_update", "INTEGER", true, 0, null, 1));
                map14.put("new_entry", new androidx.room.util.TableInfo.Column("new_entry", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys14 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices14 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected14 = new androidx.room.util.TableInfo("txn_competitor_promo_detail", map14, foreignKeys14, indices14);
                final androidx.room.util.TableInfo _existingTxn_Competitor_Promo_Detail = androidx.room.util.TableInfo.read(db, "txn_competitor_promo_detail");
                if (!_infoExpected14.equals(_existingTxn_Competitor_Promo_Detail)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "txn_competitor_promo_detail(com.peldato.data.cache.room.model.CompetitorPromoTransactionDetail).\n Expected:\n" + _infoExpected14 + "\n Found:\n" + _existingTxn_Competitor_Promo_Detail);
                }
                // Position 1 on id stands for PRIMARY KEY(id) in the CREATE. Whether a table uses
                // AUTOINCREMENT is not part of what these column entries describe, so this check
                // passes with or without it.
                final HashMap<String, androidx.room.util.TableInfo.Column> map15 = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
                map15.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map15.put("date_from", new androidx.room.util.TableInfo.Column("date_from", "TEXT", true, 0, null, 1));
                map15.put("date_to", new androidx.room.util.TableInfo.Column("date_to", "TEXT", true, 0, null, 1));
                map15.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map15.put("description", new androidx.room.util.TableInfo.Column("description", "TEXT", false, 0, null, 1));
                map15.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                final HashSet foreignKeys15 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices15 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected15 = new androidx.room.util.TableInfo("app_cutoff", map15, foreignKeys15, indices15);
                final androidx.room.util.TableInfo _existingApp_Cutoff = androidx.room.util.TableInfo.read(db, "app_cutoff");
                if (!_infoExpected15.equals(_existingApp_Cutoff)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_cutoff(com.peldato.data.cache.room.model.Cutoff).\n Expected:\n" + _infoExpected15 + "\n Found:\n" + _existingApp_Cutoff);
                }
                // app_data_version is keyed by table_id rather than id, so table_id carries
                // primary-key position 1.
                final HashMap<String, androidx.room.util.TableInfo.Column> map16 = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
                map16.put("table_id", new androidx.room.util.TableInfo.Column("table_id", "INTEGER", true, 1, null, 1));
                map16.put("table_name", new androidx.room.util.TableInfo.Column("table_name", "TEXT", true, 0, null, 1));
                map16.put("version", new androidx.room.util.TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys16 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices16 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected16 = new androidx.room.util.TableInfo("app_data_version", map16, foreignKeys16, indices16);
                final androidx.room.util.TableInfo _existingApp_DataVersion = androidx.room.util.TableInfo.read(db, "app_data_version");
                if (!_infoExpected16.equals(_existingApp_DataVersion)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_data_version(com.peldato.data.cache.room.model.DataVersion).\n Expected:\n" + _infoExpected16 + "\n Found:\n" + _existingApp_DataVersion);
                }
                // userId keeps its camelCase spelling. A CREATE that used user_id would read back
                // as a different column name and fail here.
                final HashMap<String, androidx.room.util.TableInfo.Column> map17 = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
                map17.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map17.put("current_dayoff", new androidx.room.util.TableInfo.Column("current_dayoff", "TEXT", true, 0, null, 1));
                map17.put("userId", new androidx.room.util.TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
                map17.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                final HashSet foreignKeys17 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices17 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected17 = new androidx.room.util.TableInfo("app_dayoff", map17, foreignKeys17, indices17);
                final androidx.room.util.TableInfo _existingApp_Dayoff = androidx.room.util.TableInfo.read(db, "app_dayoff");
                if (!_infoExpected17.equals(_existingApp_Dayoff)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_dayoff(com.peldato.data.cache.room.model.Dayoff).\n Expected:\n" + _infoExpected17 + "\n Found:\n" + _existingApp_Dayoff);
                }
                // modified_date is false here, matching the nullable modified_date in
                // txn_dayoff_request's CREATE, although most other txn_ tables make it required.
                final HashMap<String, androidx.room.util.TableInfo.Column> map18 = new HashMap<String, androidx.room.util.TableInfo.Column>(15);
                map18.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map18.put("host_id", new androidx.room.util.TableInfo.Column("host_id", "INTEGER", true, 0, null, 1));
                map18.put("current_dayoff_id", new androidx.room.util.TableInfo.Column("current_dayoff_id", "INTEGER", true, 0, null, 1));
                map18.put("current_dayoff", new androidx.room.util.TableInfo.Column("current_dayoff", "TEXT", true, 0, null, 1));
                map18.put("proposed_dayoff", new androidx.room.util.TableInfo.Column("proposed_dayoff", "TEXT", true, 0, null, 1));
                map18.put("reason", new androidx.room.util.TableInfo.Column("reason", "INTEGER", true, 0, null, 1));
                map18.put("remarks", new androidx.room.util.TableInfo.Column("remarks", "TEXT", false, 0, null, 1));
                map18.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map18.put("approved_by", new androidx.room.util.TableInfo.Column("approved_by", "TEXT", false, 0, null, 1));
                map18.put("approval_remarks", new androidx.room.util.TableInfo.Column("approval_remarks", "TEXT", false, 0, null, 1));
                map18.put("effectivity_date", new androidx.room.util.TableInfo.Column("effectivity_date", "TEXT", false, 0, null, 1));
                map18.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map18.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", false, 0, null, 1));
                map18.put("posted_date", new androidx.room.util.TableInfo.Column("posted_date", "TEXT", false, 0, null, 1));
                map18.put("new_entry", new androidx.room.util.TableInfo.Column("new_entry", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys18 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices18 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected18 = new androidx.room.util.TableInfo("txn_dayoff_request", map18, foreignKeys18, indices18);
                final androidx.room.util.TableInfo _existingTxn_Dayoff_Request = androidx.room.util.TableInfo.read(db, "txn_dayoff_request");
                if (!_infoExpected18.equals(_existingTxn_Dayoff_Request)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "txn_dayoff_request(com.peldato.data.cache.room.model.DayoffChangeRequest).\n Expected:\n" + _infoExpected18 + "\n Found:\n" + _existingTxn_Dayoff_Request);
                }
                // table_name, a TEXT column, holds primary-key position 1. Every other column is a
                // required INTEGER, from version through count.
                final HashMap<String, androidx.room.util.TableInfo.Column> map19 = new HashMap<String, androidx.room.util.TableInfo.Column>(7);
                map19.put("table_name", new androidx.room.util.TableInfo.Column("table_name", "TEXT", true, 1, null, 1));
                map19.put("version", new androidx.room.util.TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                map19.put("current_page", new androidx.room.util.TableInfo.Column("current_page", "INTEGER", true, 0, null, 1));
                map19.put("max_page", new androidx.room.util.TableInfo.Column("max_page", "INTEGER", true, 0, null, 1));
                map19.put("last_id", new androidx.room.util.TableInfo.Column("last_id", "INTEGER", true, 0, null, 1));
                map19.put("last_detail_id", new androidx.room.util.TableInfo.Column("last_detail_id", "INTEGER", true, 0, null, 1));
                map19.put("count", new androidx.room.util.TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys19 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices19 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected19 = new androidx.room.util.TableInfo("app_failed_sync", map19, foreignKeys19, indices19);
                final androidx.room.util.TableInfo _existingApp_Failed_Sync = androidx.room.util.TableInfo.read(db, "app_failed_sync");
                if (!_infoExpected19.equals(_existingApp_Failed_Sync)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_failed_sync(com.peldato.data.cache.room.model.FailedSync).\n Expected:\n" + _infoExpected19 + "\n Found:\n" + _existingApp_Failed_Sync);
                }
                // attendance_in_id is false, matching its nullable column in the CREATE, while
                // form_id and transaction_code are true.
                final HashMap<String, androidx.room.util.TableInfo.Column> map20 = new HashMap<String, androidx.room.util.TableInfo.Column>(20);
                map20.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map20.put("host_id", new androidx.room.util.TableInfo.Column("host_id", "INTEGER", true, 0, null, 1));
                map20.put("form_id", new androidx.room.util.TableInfo.Column("form_id", "INTEGER", true, 0, null, 1));
                map20.put("attendance_in_id", new androidx.room.util.TableInfo.Column("attendance_in_id", "INTEGER", false, 0, null, 1));
                map20.put("transaction_code", new androidx.room.util.TableInfo.Column("transaction_code", "TEXT", true, 0, null, 1));
                map20.put("is_required_answered", new androidx.room.util.TableInfo.Column("is_required_answered", "INTEGER", true, 0, null, 1));
                map20.put("is_finalized", new androidx.room.util.TableInfo.Column("is_finalized", "INTEGER", true, 0, null, 1));
                map20.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map20.put("version", new androidx.room.util.TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                map20.put("approved_by", new androidx.room.util.TableInfo.Column("approved_by", "TEXT", false, 0, null, 1));
                map20.put("approval_remarks", new androidx.room.util.TableInfo.Column("approval_remarks", "TEXT", false, 0, null, 1));
                map20.put("approved_date", new androidx.room.util.TableInfo.Column("approved_date", "TEXT", false, 0, null, 1));
                map20.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map20.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", false, 0, null, 1));
                map20.put("posted_date", new androidx.room.util.TableInfo.Column("posted_date", "TEXT", false, 0, null, 1));
                map20.put("new_entry", new androidx.room.util.TableInfo.Column("new_entry", "INTEGER", true, 0, null, 1));
                map20.put("for_sending", new androidx.room.util.TableInfo.Column("for_sending", "INTEGER", true, 0, null, 1));
                map20.put("latitude", new androidx.room.util.TableInfo.Column("latitude", "REAL", false, 0, null, 1));
                map20.put("longitude", new androidx.room.util.TableInfo.Column("longitude", "REAL", false, 0, null, 1));
                map20.put("location", new androidx.room.util.TableInfo.Column("location", "TEXT", false, 0, null, 1));
                final HashSet foreignKeys20 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices20 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected20 = new androidx.room.util.TableInfo("txn_form_transaction", map20, foreignKeys20, indices20);
                final androidx.room.util.TableInfo _existingTxn_Form_Transaction = androidx.room.util.TableInfo.read(db, "txn_form_transaction");
                if (!_infoExpected20.equals(_existingTxn_Form_Transaction)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "txn_form_transaction(com.peldato.data.cache.room.model.FormTransactions).\n Expected:\n" + _infoExpected20 + "\n Found:\n" + _existingTxn_Form_Transaction);
                }
                // sequence is false for app_form, unlike the required sequence in
                // app_activity_field_mapping. modified_date is also nullable here.
                final HashMap<String, androidx.room.util.TableInfo.Column> map21 = new HashMap<String, androidx.room.util.TableInfo.Column>(13);
                map21.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map21.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", true, 0, null, 1));
                map21.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                map21.put("with_approval", new androidx.room.util.TableInfo.Column("with_approval", "INTEGER", true, 0, null, 1));
                map21.put("is_required", new androidx.room.util.TableInfo.Column("is_required", "INTEGER", true, 0, null, 1));
                map21.put("start_date", new androidx.room.util.TableInfo.Column("start_date", "TEXT", false, 0, null, 1));
                map21.put("end_date", new androidx.room.util.TableInfo.Column("end_date", "TEXT", false, 0, null, 1));
                map21.put("frequency_id", new androidx.room.util.TableInfo.Column("frequency_id", "INTEGER", true, 0, null, 1));
                map21.put("sequence", new androidx.room.util.TableInfo.Column("sequence", "INTEGER", false, 0, null, 1));
                map21.put("is_location_required", new androidx.room.util.TableInfo.Column("is_location_required", "INTEGER", true, 0, null, 1));
                map21.put("location_save_tag", new androidx.room.util.TableInfo.Column("location_save_tag", "INTEGER", true, 0, null, 1));
                map21.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map21.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", false, 0, null, 1));
                final HashSet foreignKeys21 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices21 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected21 = new androidx.room.util.TableInfo("app_form", map21, foreignKeys21, indices21);
                final androidx.room.util.TableInfo _existingApp_Form = androidx.room.util.TableInfo.read(db, "app_form");
                if (!_infoExpected21.equals(_existingApp_Form)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_form(com.peldato.data.cache.room.model.Forms).\n Expected:\n" + _infoExpected21 + "\n Found:\n" + _existingApp_Form);
                }
                // All seventeen app_form_field columns are true except validation, the one
                // nullable column in its CREATE.
                final HashMap<String, androidx.room.util.TableInfo.Column> map22 = new HashMap<String, androidx.room.util.TableInfo.Column>(17);
                map22.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map22.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", true, 0, null, 1));
                map22.put("form_id", new androidx.room.util.TableInfo.Column("form_id", "INTEGER", true, 0, null, 1));
                map22.put("field_type_id", new androidx.room.util.TableInfo.Column("field_type_id", "INTEGER", true, 0, null, 1));
                map22.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                map22.put("width", new androidx.room.util.TableInfo.Column("width", "INTEGER", true, 0, null, 1));
                map22.put("priority", new androidx.room.util.TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
                map22.put("required", new androidx.room.util.TableInfo.Column("required", "INTEGER", true, 0, null, 1));
                map22.put("minimum_length", new androidx.room.util.TableInfo.Column("minimum_length", "INTEGER", true, 0, null, 1));
                map22.put("maximum_length", new androidx.room.util.TableInfo.Column("maximum_length", "INTEGER", true, 0, null, 1));
                map22.put("validation", new androidx.room.util.TableInfo.Column("validation", "TEXT", false, 0, null, 1));
                map22.put("group_id", new androidx.room.util.TableInfo.Column("group_id", "INTEGER", true, 0, null, 1));
                map22.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map22.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                map22.put("modified_by", new androidx.room.util.TableInfo.Column("modified_by", "TEXT", true, 0, null, 1));
                map22.put("is_editable", new androidx.room.util.TableInfo.Column("is_editable", "INTEGER", true, 0, null, 1));
                map22.put("is_searchable", new androidx.room.util.TableInfo.Column("is_searchable", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys22 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices22 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected22 = new androidx.room.util.TableInfo("app_form_field", map22, foreignKeys22, indices22);
                final androidx.room.util.TableInfo _existingApp_Form_Field = androidx.room.util.TableInfo.read(db, "app_form_field");
                if (!_infoExpected22.equals(_existingApp_Form_Field)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_form_field(com.peldato.data.cache.room.model.FormFields).\n Expected:\n" + _infoExpected22 + "\n Found:\n" + _existingApp_Form_Field);
                }
                final HashMap<String, androidx.room.util.TableInfo.Column> map23 = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
                map23.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map23.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", true, 0, null, 1));
                map23.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                map23.put("status", new androidx.room.util.TableInfo.Column("status", "TEXT", true, 0, null, 1));
                map23.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                map23.put("modified_by", new androidx.room.util.TableInfo.Column("modified_by", "TEXT", true, 0, null, 1));
                final HashSet foreignKeys23 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices23 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected23 = new androidx.room.util.TableInfo("app_form_field_type", map23, foreignKeys23, indices23);
                final androidx.room.util.TableInfo _existingApp_Form_Field_Type = androidx.room.util.TableInfo.read(db, "app_form_field_type");
                if (!_infoExpected23.equals(_existingApp_Form_Field_Type)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_form_field_type(com.peldato.data.cache.room.model.FormFieldTypes).\n Expected:\n" + _infoExpected23 + "\n Found:\n" + _existingApp_Form_Field_Type);
                }
                final HashMap<String, androidx.room.util.TableInfo.Column> map24 = new HashMap<String, androidx.room.util.TableInfo.Column>(11);
                map24.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map24.put("form_id", new androidx.room.util.TableInfo.Column("form_id", "INTEGER", true, 0, null, 1));
                map24.put("row_number", new androidx.room.util.TableInfo.Column("row_number", "INTEGER", true, 0, null, 1));
                map24.put("row_status", new androidx.room.util.TableInfo.Column("row_status", "INTEGER", true, 0, null, 1));
                map24.put("is_required", new androidx.room.util.TableInfo.Column("is_required", "INTEGER", true, 0, null, 1));
                map24.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map24.put("user_type_id", new androidx.room.util.TableInfo.Column("user_type_id", "INTEGER", false, 0, null, 1));
                map24.put("store_channel_id", new androidx.room.util.TableInfo.Column("store_channel_id", "INTEGER", false, 0, null, 1));
                map24.put("channel_id", new androidx.room.util.TableInfo.Column("channel_id", "INTEGER", false, 0, null, 1));
                map24.put("region_id", new androidx.room.util.TableInfo.Column("region_id", "INTEGER", false, 0, null, 1));
                map24.put("store_id", new androidx.room.util.TableInfo.Column("store_id", "INTEGER", false, 0, null, 1));
                final HashSet foreignKeys24 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices24 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected24 = new androidx.room.util.TableInfo("app_form_mapping_v2", map24, foreignKeys24, indices24);
                final androidx.room.util.TableInfo _existingApp_Form_Mapping_v2 = androidx.room.util.TableInfo.read(db, "app_form_mapping_v2");
                if (!_infoExpected24.equals(_existingApp_Form_Mapping_v2)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_form_mapping_v2(com.peldato.data.cache.room.model.FormMap).\n Expected:\n" + _infoExpected24 + "\n Found:\n" + _existingApp_Form_Mapping_v2);
                }
                // answer is true here, while txn_activity_item_detail checks its answer column as
                // false. The two detail tables differ on this point.
                final HashMap<String, androidx.room.util.TableInfo.Column> map25 = new HashMap<String, androidx.room.util.TableInfo.Column>(8);
                map25.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map25.put("form_txn_id", new androidx.room.util.TableInfo.Column("form_txn_id", "INTEGER", true, 0, null, 1));
                map25.put("form_field_id", new androidx.room.util.TableInfo.Column("form_field_id", "INTEGER", true, 0, null, 1));
                map25.put("answer", new androidx.room.util.TableInfo.Column("answer", "TEXT", true, 0, null, 1));
                map25.put("row_num", new androidx.room.util.TableInfo.Column("row_num", "INTEGER", true, 0, null, 1));
                map25.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map25.put("for_sending", new androidx.room.util.TableInfo.Column("for_sending", "INTEGER", true, 0, null, 1));
                map25.put("category_id", new androidx.room.util.TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys25 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices25 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected25 = new androidx.room.util.TableInfo("txn_form_transaction_details", map25, foreignKeys25, indices25);
                final androidx.room.util.TableInfo _existingTxn_Form_Transaction_Details = androidx.room.util.TableInfo.read(db, "txn_form_transaction_details");
                if (!_infoExpected25.equals(_existingTxn_Form_Transaction_Details)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "txn_form_transaction_details(com.peldato.data.cache.room.model.FormTransactionDetails).\n Expected:\n" + _infoExpected25 + "\n Found:\n" + _existingTxn_Form_Transaction_Details);
                }
                // Every app_frequency column is true, dates included, matching the NOT NULL
                // markings in its CREATE.
                final HashMap<String, androidx.room.util.TableInfo.Column> map26 = new HashMap<String, androidx.room.util.TableInfo.Column>(7);
                map26.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map26.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", true, 0, null, 1));
                map26.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                map26.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map26.put("version", new androidx.room.util.TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                map26.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map26.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                final HashSet foreignKeys26 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices26 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected26 = new androidx.room.util.TableInfo("app_frequency", map26, foreignKeys26, indices26);
                final androidx.room.util.TableInfo _existingApp_Frequency = androidx.room.util.TableInfo.read(db, "app_frequency");
                if (!_infoExpected26.equals(_existingApp_Frequency)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_frequency(com.peldato.data.cache.room.model.FrequencyEntity).\n Expected:\n" + _infoExpected26 + "\n Found:\n" + _existingApp_Frequency);
                }
                // app_historical_dayoff uses user_id with an underscore, while app_dayoff and
                // app_holiday use userId. Each map repeats its own table's spelling.
                final HashMap<String, androidx.room.util.TableInfo.Column> map27 = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
                map27.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map27.put("date", new androidx.room.util.TableInfo.Column("date", "TEXT", true, 0, null, 1));
                map27.put("user_id", new androidx.room.util.TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                map27.put("current_dayoff", new androidx.room.util.TableInfo.Column("current_dayoff", "TEXT", true, 0, null, 1));
                map27.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map27.put("is_regular", new androidx.room.util.TableInfo.Column("is_regular", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys27 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices27 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected27 = new androidx.room.util.TableInfo("app_historical_dayoff", map27, foreignKeys27, indices27);
                final androidx.room.util.TableInfo _existingApp_Historical_Dayoff = androidx.room.util.TableInfo.read(db, "app_historical_dayoff");
                if (!_infoExpected27.equals(_existingApp_Historical_Dayoff)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_historical_dayoff(com.peldato.data.cache.room.model.HistoricalDayoff).\n Expected:\n" + _infoExpected27 + "\n Found:\n" + _existingApp_Historical_Dayoff);
                }
                // app_holiday's four columns are all required, and its user column is spelled
                // userId as in app_dayoff.
                final HashMap<String, androidx.room.util.TableInfo.Column> map28 = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
                map28.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map28.put("date", new androidx.room.util.TableInfo.Column("date", "TEXT", true, 0, null, 1));
                map28.put("userId", new androidx.room.util.TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
                map28.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                final HashSet foreignKeys28 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices28 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected28 = new androidx.room.util.TableInfo("app_holiday", map28, foreignKeys28, indices28);
                final androidx.room.util.TableInfo _existingApp_Holiday = androidx.room.util.TableInfo.read(db, "app_holiday");
                if (!_infoExpected28.equals(_existingApp_Holiday)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_holiday(com.peldato.data.cache.room.model.Holiday).\n Expected:\n" + _infoExpected28 + "\n Found:\n" + _existingApp_Holiday);
                }
                // agenda and start_date are required, while cancel_reason_id, remarks and
                // cancel_remarks may be null in txn_itinerary.
                final HashMap<String, androidx.room.util.TableInfo.Column> map29 = new HashMap<String, androidx.room.util.TableInfo.Column>(12);
                map29.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map29.put("host_id", new androidx.room.util.TableInfo.Column("host_id", "INTEGER", true, 0, null, 1));
                map29.put("store_id", new androidx.room.util.TableInfo.Column("store_id", "INTEGER", true, 0, null, 1));
                map29.put("agenda", new androidx.room.util.TableInfo.Column("agenda", "TEXT", true, 0, null, 1));
                map29.put("start_date", new androidx.room.util.TableInfo.Column("start_date", "TEXT", true, 0, null, 1));
                map29.put("cancel_reason_id", new androidx.room.util.TableInfo.Column("cancel_reason_id", "INTEGER", false, 0, null, 1));
                map29.put("remarks", new androidx.room.util.TableInfo.Column("remarks", "TEXT", false, 0, null, 1));
                map29.put("cancel_remarks", new androidx.room.util.TableInfo.Column("cancel_remarks", "TEXT", false, 0, null, 1));
                map29.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map29.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map29.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                map29.put("new_entry", new androidx.room.util.TableInfo.Column("new_entry", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys29 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices29 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected29 = new androidx.room.util.TableInfo("txn_itinerary", map29, foreignKeys29, indices29);
                final androidx.room.util.TableInfo _existingTxn_Itinerary = androidx.room.util.TableInfo.read(db, "txn_itinerary");
                if (!_infoExpected29.equals(_existingTxn_Itinerary)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "txn_itinerary(com.peldato.data.cache.room.model.ItineraryEntity).\n Expected:\n" + _infoExpected29 + "\n Found:\n" + _existingTxn_Itinerary);
                }
                // Three required columns. id holds the key position, matching PRIMARY KEY(id)
                // without AUTOINCREMENT.
                final HashMap<String, androidx.room.util.TableInfo.Column> map30 = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
                map30.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map30.put("change_date", new androidx.room.util.TableInfo.Column("change_date", "TEXT", true, 0, null, 1));
                map30.put("new_entry", new androidx.room.util.TableInfo.Column("new_entry", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys30 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices30 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected30 = new androidx.room.util.TableInfo("txn_last_change_password", map30, foreignKeys30, indices30);
                final androidx.room.util.TableInfo _existingTxn_Last_Change_Password = androidx.room.util.TableInfo.read(db, "txn_last_change_password");
                if (!_infoExpected30.equals(_existingTxn_Last_Change_Password)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "txn_last_change_password(com.peldato.data.cache.room.model.LastChangePassword).\n Expected:\n" + _infoExpected30 + "\n Found:\n" + _existingTxn_Last_Change_Password);
                }
                // In txn_leave, leave_start and leave_end are required, while modified_date and
                // posted_date may be null, as in txn_dayoff_request.
                final HashMap<String, androidx.room.util.TableInfo.Column> map31 = new HashMap<String, androidx.room.util.TableInfo.Column>(14);
                map31.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map31.put("host_id", new androidx.room.util.TableInfo.Column("host_id", "INTEGER", true, 0, null, 1));
                map31.put("leave_type", new androidx.room.util.TableInfo.Column("leave_type", "INTEGER", true, 0, null, 1));
                map31.put("leave_start", new androidx.room.util.TableInfo.Column("leave_start", "TEXT", true, 0, null, 1));
                map31.put("leave_end", new androidx.room.util.TableInfo.Column("leave_end", "TEXT", true, 0, null, 1));
                map31.put("reason", new androidx.room.util.TableInfo.Column("reason", "INTEGER", true, 0, null, 1));
                map31.put("remarks", new androidx.room.util.TableInfo.Column("remarks", "TEXT", false, 0, null, 1));
                map31.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map31.put("approved_by", new androidx.room.util.TableInfo.Column("approved_by", "TEXT", false, 0, null, 1));
                map31.put("approval_remarks", new androidx.room.util.TableInfo.Column("approval_remarks", "TEXT", false, 0, null, 1));
                map31.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map31.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", false, 0, null, 1));
                map31.put("posted_date", new androidx.room.util.TableInfo.Column("posted_date", "TEXT", false, 0, null, 1));
                map31.put("new_entry", new androidx.room.util.TableInfo.Column("new_entry", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys31 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices31 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected31 = new androidx.room.util.TableInfo("txn_leave", map31, foreignKeys31, indices31);
                final androidx.room.util.TableInfo _existingTxn_Leave = androidx.room.util.TableInfo.read(db, "txn_leave");
                if (!_infoExpected31.equals(_existingTxn_Leave)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "txn_leave(com.peldato.data.cache.room.model.Leave).\n Expected:\n" + _infoExpected31 + "\n Found:\n" + _existingTxn_Leave);
                }
                // Only description may be null in app_leave_type.
                final HashMap<String, androidx.room.util.TableInfo.Column> map32 = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
                map32.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map32.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", true, 0, null, 1));
                map32.put("description", new androidx.room.util.TableInfo.Column("description", "TEXT", false, 0, null, 1));
                map32.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys32 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices32 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected32 = new androidx.room.util.TableInfo("app_leave_type", map32, foreignKeys32, indices32);
                final androidx.room.util.TableInfo _existingApp_Leave_Type = androidx.room.util.TableInfo.read(db, "app_leave_type");
                if (!_infoExpected32.equals(_existingApp_Leave_Type)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_leave_type(com.peldato.data.cache.room.model.LeaveType).\n Expected:\n" + _infoExpected32 + "\n Found:\n" + _existingApp_Leave_Type);
                }
                // app_material requires all eight columns, including modified_by.
                final HashMap<String, androidx.room.util.TableInfo.Column> map33 = new HashMap<String, androidx.room.util.TableInfo.Column>(8);
                map33.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map33.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", true, 0, null, 1));
                map33.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                map33.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map33.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map33.put("modified_by", new androidx.room.util.TableInfo.Column("modified_by", "TEXT", true, 0, null, 1));
                map33.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                map33.put("version", new androidx.room.util.TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys33 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices33 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected33 = new androidx.room.util.TableInfo("app_material", map33, foreignKeys33, indices33);
                final androidx.room.util.TableInfo _existingApp_Material = androidx.room.util.TableInfo.read(db, "app_material");
                if (!_infoExpected33.equals(_existingApp_Material)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_material(com.peldato.data.cache.room.model.Material).\n Expected:\n" + _infoExpected33 + "\n Found:\n" + _existingApp_Material);
                }
                // thread_id is checked as TEXT beside the INTEGER to_id and from_id, and read_date
                // is the nullable partner of the required is_read.
                final HashMap<String, androidx.room.util.TableInfo.Column> map34 = new HashMap<String, androidx.room.util.TableInfo.Column>(11);
                map34.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map34.put("host_id", new androidx.room.util.TableInfo.Column("host_id", "INTEGER", true, 0, null, 1));
                map34.put("to_id", new androidx.room.util.TableInfo.Column("to_id", "INTEGER", true, 0, null, 1));
                map34.put("from_id", new androidx.room.util.TableInfo.Column("from_id", "INTEGER", true, 0, null, 1));
                map34.put("thread_id", new androidx.room.util.TableInfo.Column("thread_id", "TEXT", true, 0, null, 1));
                map34.put("message", new androidx.room.util.TableInfo.Column("message", "TEXT", false, 0, null, 1));
                map34.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map34.put("is_read", new androidx.room.util.TableInfo.Column("is_read", "INTEGER", true, 0, null, 1));
                map34.put("read_date", new androidx.room.util.TableInfo.Column("read_date", "TEXT", false, 0, null, 1));
                map34.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map34.put("new_entry", new androidx.room.util.TableInfo.Column("new_entry", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys34 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices34 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected34 = new androidx.room.util.TableInfo("txn_message", map34, foreignKeys34, indices34);
                final androidx.room.util.TableInfo _existingTxn_Message = androidx.room.util.TableInfo.read(db, "txn_message");
                if (!_infoExpected34.equals(_existingTxn_Message)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "txn_message(com.peldato.data.cache.room.model.MessageEntity).\n Expected:\n" + _infoExpected34 + "\n Found:\n" + _existingTxn_Message);
                }
                // modified_by is false while modified_date is true, matching txn_manual_overtime's
                // CREATE.
                final HashMap<String, androidx.room.util.TableInfo.Column> map35 = new HashMap<String, androidx.room.util.TableInfo.Column>(11);
                map35.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map35.put("date", new androidx.room.util.TableInfo.Column("date", "TEXT", true, 0, null, 1));
                map35.put("attendance_in_id", new androidx.room.util.TableInfo.Column("attendance_in_id", "INTEGER", true, 0, null, 1));
                map35.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map35.put("approved_ot_duration", new androidx.room.util.TableInfo.Column("approved_ot_duration", "TEXT", false, 0, null, 1));
                map35.put("approved_night_differential", new androidx.room.util.TableInfo.Column("approved_night_differential", "TEXT", false, 0, null, 1));
                map35.put("remarks", new androidx.room.util.TableInfo.Column("remarks", "TEXT", false, 0, null, 1));
                map35.put("approved_by", new androidx.room.util.TableInfo.Column("approved_by", "TEXT", false, 0, null, 1));
                map35.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map35.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                map35.put("modified_by", new androidx.room.util.TableInfo.Column("modified_by", "TEXT", false, 0, null, 1));
                final HashSet foreignKeys35 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices35 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected35 = new androidx.room.util.TableInfo("txn_manual_overtime", map35, foreignKeys35, indices35);
                final androidx.room.util.TableInfo _existingTxn_Manual_Overtime = androidx.room.util.TableInfo.read(db, "txn_manual_overtime");
                if (!_infoExpected35.equals(_existingTxn_Manual_Overtime)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "txn_manual_overtime(com.peldato.data.cache.room.model.Overtime).\n Expected:\n" + _infoExpected35 + "\n Found:\n" + _existingTxn_Manual_Overtime);
                }
                // txn_pop_header's eleven columns are all required, the same set that txn_promo
                // checks further down.
                final HashMap<String, androidx.room.util.TableInfo.Column> map36 = new HashMap<String, androidx.room.util.TableInfo.Column>(11);
                map36.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map36.put("host_id", new androidx.room.util.TableInfo.Column("host_id", "INTEGER", true, 0, null, 1));
                map36.put("transaction_code", new androidx.room.util.TableInfo.Column("transaction_code", "TEXT", true, 0, null, 1));
                map36.put("store_id", new androidx.room.util.TableInfo.Column("store_id", "INTEGER", true, 0, null, 1));
                map36.put("transaction_date", new androidx.room.util.TableInfo.Column("transaction_date", "TEXT", true, 0, null, 1));
                map36.put("user_id", new androidx.room.util.TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                map36.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map36.put("modified_by", new androidx.room.util.TableInfo.Column("modified_by", "TEXT", true, 0, null, 1));
                map36.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                map36.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map36.put("version", new androidx.room.util.TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys36 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices36 = new HashSet<androidx.room.util.TableInfo.Index>(1);
                // A single-column unique index on transaction_code, named exactly as in
                // createAllTables().
                indices36.add(new androidx.room.util.TableInfo.Index("index_txn_pop_header_transaction_code", true, Arrays.asList("transaction_code")));
                final androidx.room.util.TableInfo _infoExpected36 = new androidx.room.util.TableInfo("txn_pop_header", map36, foreignKeys36, indices36);
                final androidx.room.util.TableInfo _existingTxn_Pop_Header = androidx.room.util.TableInfo.read(db, "txn_pop_header");
                if (!_infoExpected36.equals(_existingTxn_Pop_Header)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "txn_pop_header(com.peldato.data.cache.room.model.PopTransaction).\n Expected:\n" + _infoExpected36 + "\n Found:\n" + _existingTxn_Pop_Header);
                }
                // Most txn_pop_detail value columns, from allocation to reason_id, are nullable.
                // Only the key columns and the two flags are required.
                final HashMap<String, androidx.room.util.TableInfo.Column> map37 = new HashMap<String, androidx.room.util.TableInfo.Column>(15);
                map37.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map37.put("host_id", new androidx.room.util.TableInfo.Column("host_id", "INTEGER", true, 0, null, 1));
                map37.put("header_id", new androidx.room.util.TableInfo.Column("header_id", "INTEGER", true, 0, null, 1));
                map37.put("promo_id", new androidx.room.util.TableInfo.Column("promo_id", "INTEGER", true, 0, null, 1));
                map37.put("material_id", new androidx.room.util.TableInfo.Column("material_id", "INTEGER", true, 0, null, 1));
                map37.put("allocation", new androidx.room.util.TableInfo.Column("allocation", "INTEGER", false, 0, null, 1));
                map37.put("type", new androidx.room.util.TableInfo.Column("type", "INTEGER", false, 0, null, 1));
                map37.put("reference_no", new androidx.room.util.TableInfo.Column("reference_no", "TEXT", false, 0, null, 1));
                map37.put("quantity", new androidx.room.util.TableInfo.Column("quantity", "INTEGER", false, 0, null, 1));
                map37.put("date", new androidx.room.util.TableInfo.Column("date", "TEXT", false, 0, null, 1));
                map37.put("remarks", new androidx.room.util.TableInfo.Column("remarks", "TEXT", false, 0, null, 1));
                map37.put("received_by", new androidx.room.util.TableInfo.Column("received_by", "TEXT", false, 0, null, 1));
                map37.put("reason_id", new androidx.room.util.TableInfo.Column("reason_id", "INTEGER", false, 0, null, 1));
                map37.put("new_entry", new androidx.room.util.TableInfo.Column("new_entry", "INTEGER", true, 0, null, 1));
                map37.put("has_update", new androidx.room.util.TableInfo.Column("has_update", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys37 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices37 = new HashSet<androidx.room.util.TableInfo.Index>(1);
                // The three columns must appear in this order, header_id, promo_id then
                // material_id, to describe the same index that createAllTables() builds.
                indices37.add(new androidx.room.util.TableInfo.Index("index_txn_pop_detail_header_id_promo_id_material_id", true, Arrays.asList("header_id", "promo_id", "material_id")));
                final androidx.room.util.TableInfo _infoExpected37 = new androidx.room.util.TableInfo("txn_pop_detail", map37, foreignKeys37, indices37);
                final androidx.room.util.TableInfo _existingTxn_Pop_Detail = androidx.room.util.TableInfo.read(db, "txn_pop_detail");
                if (!_infoExpected37.equals(_existingTxn_Pop_Detail)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "txn_pop_detail(com.peldato.data.cache.room.model.PopTransactionDetail).\n Expected:\n" + _infoExpected37 + "\n Found:\n" + _existingTxn_Pop_Detail);
                }
                // Only photo_ref_s3_key and remarks_label are false among app_promo's twenty
                // columns, and bundles is a required INTEGER here.
                final HashMap<String, androidx.room.util.TableInfo.Column> map38 = new HashMap<String, androidx.room.util.TableInfo.Column>(20);
                map38.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map38.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", true, 0, null, 1));
                map38.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                map38.put("type_id", new androidx.room.util.TableInfo.Column("type_id", "INTEGER", true, 0, null, 1));
                map38.put("location_id", new androidx.room.util.TableInfo.Column("location_id", "INTEGER", true, 0, null, 1));
                map38.put("mechanics", new androidx.room.util.TableInfo.Column("mechanics", "TEXT", true, 0, null, 1));
                map38.put("start_date", new androidx.room.util.TableInfo.Column("start_date", "TEXT", true, 0, null, 1));
                map38.put("end_date", new androidx.room.util.TableInfo.Column("end_date", "TEXT", true, 0, null, 1));
                map38.put("photo_ref_s3_key", new androidx.room.util.TableInfo.Column("photo_ref_s3_key", "TEXT", false, 0, null, 1));
                map38.put("bundles", new androidx.room.util.TableInfo.Column("bundles", "INTEGER", true, 0, null, 1));
                map38.put("has_photo", new androidx.room.util.TableInfo.Column("has_photo", "INTEGER", true, 0, null, 1));
                map38.put("photo_count", new androidx.room.util.TableInfo.Column("photo_count", "INTEGER", true, 0, null, 1));
                map38.put("photo_source", new androidx.room.util.TableInfo.Column("photo_source", "INTEGER", true, 0, null, 1));
                map38.put("has_remarks", new androidx.room.util.TableInfo.Column("has_remarks", "INTEGER", true, 0, null, 1));
                map38.put("remarks_label", new androidx.room.util.TableInfo.Column("remarks_label", "TEXT", false, 0, null, 1));
                map38.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map38.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map38.put("modified_by", new androidx.room.util.TableInfo.Column("modified_by", "TEXT", true, 0, null, 1));
                map38.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                map38.put("version", new androidx.room.util.TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys38 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices38 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected38 = new androidx.room.util.TableInfo("app_promo", map38, foreignKeys38, indices38);
                final androidx.room.util.TableInfo _existingApp_Promo = androidx.room.util.TableInfo.read(db, "app_promo");
                if (!_infoExpected38.equals(_existingApp_Promo)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_promo(com.peldato.data.cache.room.model.Promo).\n Expected:\n" + _infoExpected38 + "\n Found:\n" + _existingApp_Promo);
                }
                // app_promo_item_mapping requires all nine columns, with reference_id and type as
                // INTEGER.
                final HashMap<String, androidx.room.util.TableInfo.Column> map39 = new HashMap<String, androidx.room.util.TableInfo.Column>(9);
                map39.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map39.put("promo_id", new androidx.room.util.TableInfo.Column("promo_id", "INTEGER", true, 0, null, 1));
                map39.put("type", new androidx.room.util.TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                map39.put("reference_id", new androidx.room.util.TableInfo.Column("reference_id", "INTEGER", true, 0, null, 1));
                map39.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map39.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map39.put("modified_by", new androidx.room.util.TableInfo.Column("modified_by", "TEXT", true, 0, null, 1));
                map39.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                map39.put("version", new androidx.room.util.TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys39 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices39 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected39 = new androidx.room.util.TableInfo("app_promo_item_mapping", map39, foreignKeys39, indices39);
                final androidx.room.util.TableInfo _existingApp_Promo_Item_Mapping = androidx.room.util.TableInfo.read(db, "app_promo_item_mapping");
                if (!_infoExpected39.equals(_existingApp_Promo_Item_Mapping)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_promo_item_mapping(com.peldato.data.cache.room.model.PromoItemMap).\n Expected:\n" + _infoExpected39 + "\n Found:\n" + _existingApp_Promo_Item_Mapping);
                }
                // app_promo_location has the same eight required columns as app_material and
                // app_promo_type.
                final HashMap<String, androidx.room.util.TableInfo.Column> map40 = new HashMap<String, androidx.room.util.TableInfo.Column>(8);
                map40.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map40.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", true, 0, null, 1));
                map40.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                map40.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map40.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map40.put("modified_by", new androidx.room.util.TableInfo.Column("modified_by", "TEXT", true, 0, null, 1));
                map40.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                map40.put("version", new androidx.room.util.TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys40 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices40 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected40 = new androidx.room.util.TableInfo("app_promo_location", map40, foreignKeys40, indices40);
                final androidx.room.util.TableInfo _existingApp_Promo_Location = androidx.room.util.TableInfo.read(db, "app_promo_location");
                if (!_infoExpected40.equals(_existingApp_Promo_Location)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_promo_location(com.peldato.data.cache.room.model.PromoLocation).\n Expected:\n" + _infoExpected40 + "\n Found:\n" + _existingApp_Promo_Location);
                }
                // Every app_promo_mapping column is true, including the store, region and channel
                // columns that the mapping_v2 tables leave nullable.
                final HashMap<String, androidx.room.util.TableInfo.Column> map41 = new HashMap<String, androidx.room.util.TableInfo.Column>(12);
                map41.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map41.put("promo_id", new androidx.room.util.TableInfo.Column("promo_id", "INTEGER", true, 0, null, 1));
                map41.put("group_id", new androidx.room.util.TableInfo.Column("group_id", "INTEGER", true, 0, null, 1));
                map41.put("store_id", new androidx.room.util.TableInfo.Column("store_id", "INTEGER", true, 0, null, 1));
                map41.put("region_id", new androidx.room.util.TableInfo.Column("region_id", "INTEGER", true, 0, null, 1));
                map41.put("store_channel_id", new androidx.room.util.TableInfo.Column("store_channel_id", "INTEGER", true, 0, null, 1));
                map41.put("channel_id", new androidx.room.util.TableInfo.Column("channel_id", "INTEGER", true, 0, null, 1));
                map41.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map41.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map41.put("modified_by", new androidx.room.util.TableInfo.Column("modified_by", "TEXT", true, 0, null, 1));
                map41.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                map41.put("version", new androidx.room.util.TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys41 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices41 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected41 = new androidx.room.util.TableInfo("app_promo_mapping", map41, foreignKeys41, indices41);
                final androidx.room.util.TableInfo _existingApp_Promo_Mapping = androidx.room.util.TableInfo.read(db, "app_promo_mapping");
                if (!_infoExpected41.equals(_existingApp_Promo_Mapping)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_promo_mapping(com.peldato.data.cache.room.model.PromoMap).\n Expected:\n" + _infoExpected41 + "\n Found:\n" + _existingApp_Promo_Mapping);
                }
                // All eight columns are required, and the unique index entry below covers promo_id
                // and material_id.
                final HashMap<String, androidx.room.util.TableInfo.Column> map42 = new HashMap<String, androidx.room.util.TableInfo.Column>(8);
                map42.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map42.put("promo_id", new androidx.room.util.TableInfo.Column("promo_id", "INTEGER", true, 0, null, 1));
                map42.put("material_id", new androidx.room.util.TableInfo.Column("material_id", "INTEGER", true, 0, null, 1));
                map42.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map42.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map42.put("modified_by", new androidx.room.util.TableInfo.Column("modified_by", "TEXT", true, 0, null, 1));
                map42.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                map42.put("version", new androidx.room.util.TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys42 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices42 = new HashSet<androidx.room.util.TableInfo.Index>(1);
                // Unique on promo_id then material_id, matching createAllTables().
                indices42.add(new androidx.room.util.TableInfo.Index("index_app_promo_material_mapping_promo_id_material_id", true, Arrays.asList("promo_id", "material_id")));
                final androidx.room.util.TableInfo _infoExpected42 = new androidx.room.util.TableInfo("app_promo_material_mapping", map42, foreignKeys42, indices42);
                final androidx.room.util.TableInfo _existingApp_Promo_Material_Mapping = androidx.room.util.TableInfo.read(db, "app_promo_material_mapping");
                if (!_infoExpected42.equals(_existingApp_Promo_Material_Mapping)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_promo_material_mapping(com.peldato.data.cache.room.model.PromoMaterialMap).\n Expected:\n" + _infoExpected42 + "\n Found:\n" + _existingApp_Promo_Material_Mapping);
                }
                // created_date, modified_date and modified_by are false in app_promo_status, while
                // show_reason, show_date and final_status are required INTEGER flags.
                final HashMap<String, androidx.room.util.TableInfo.Column> map43 = new HashMap<String, androidx.room.util.TableInfo.Column>(12);
                map43.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map43.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                map43.put("show_reason", new androidx.room.util.TableInfo.Column("show_reason", "INTEGER", true, 0, null, 1));
                map43.put("reason_label", new androidx.room.util.TableInfo.Column("reason_label", "TEXT", false, 0, null, 1));
                map43.put("show_date", new androidx.room.util.TableInfo.Column("show_date", "INTEGER", true, 0, null, 1));
                map43.put("date_label", new androidx.room.util.TableInfo.Column("date_label", "TEXT", false, 0, null, 1));
                map43.put("final_status", new androidx.room.util.TableInfo.Column("final_status", "INTEGER", true, 0, null, 1));
                map43.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map43.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", false, 0, null, 1));
                map43.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", false, 0, null, 1));
                map43.put("modified_by", new androidx.room.util.TableInfo.Column("modified_by", "TEXT", false, 0, null, 1));
                map43.put("version", new androidx.room.util.TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys43 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices43 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected43 = new androidx.room.util.TableInfo("app_promo_status", map43, foreignKeys43, indices43);
                final androidx.room.util.TableInfo _existingApp_Promo_Status = androidx.room.util.TableInfo.read(db, "app_promo_status");
                if (!_infoExpected43.equals(_existingApp_Promo_Status)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_promo_status(com.peldato.data.cache.room.model.PromoStatus).\n Expected:\n" + _infoExpected43 + "\n Found:\n" + _existingApp_Promo_Status);
                }
                // app_promo_type requires all eight columns, the same shape as app_promo_location.
                final HashMap<String, androidx.room.util.TableInfo.Column> map44 = new HashMap<String, androidx.room.util.TableInfo.Column>(8);
                map44.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map44.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", true, 0, null, 1));
                map44.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                map44.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map44.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map44.put("modified_by", new androidx.room.util.TableInfo.Column("modified_by", "TEXT", true, 0, null, 1));
                map44.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                map44.put("version", new androidx.room.util.TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys44 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices44 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected44 = new androidx.room.util.TableInfo("app_promo_type", map44, foreignKeys44, indices44);
                final androidx.room.util.TableInfo _existingApp_Promo_Type = androidx.room.util.TableInfo.read(db, "app_promo_type");
                if (!_infoExpected44.equals(_existingApp_Promo_Type)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_promo_type(com.peldato.data.cache.room.model.PromoType).\n Expected:\n" + _infoExpected44 + "\n Found:\n" + _existingApp_Promo_Type);
                }
                // Same columns as txn_pop_header, each required, with its own unique index on
                // transaction_code added below.
                final HashMap<String, androidx.room.util.TableInfo.Column> map45 = new HashMap<String, androidx.room.util.TableInfo.Column>(11);
                map45.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map45.put("host_id", new androidx.room.util.TableInfo.Column("host_id", "INTEGER", true, 0, null, 1));
                map45.put("transaction_code", new androidx.room.util.TableInfo.Column("transaction_code", "TEXT", true, 0, null, 1));
                map45.put("store_id", new androidx.room.util.TableInfo.Column("store_id", "INTEGER", true, 0, null, 1));
                map45.put("transaction_date", new androidx.room.util.TableInfo.Column("transaction_date", "TEXT", true, 0, null, 1));
                map45.put("user_id", new androidx.room.util.TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                map45.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map45.put("modified_by", new androidx.room.util.TableInfo.Column("modified_by", "TEXT", true, 0, null, 1));
                map45.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                map45.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map45.put("version", new androidx.room.util.TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys45 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices45 = new HashSet<androidx.room.util.TableInfo.Index>(1);
                indices45.add(new androidx.room.util.TableInfo.Index("index_txn_promo_transaction_code", true, Arrays.asList("transaction_code")));
                final androidx.room.util.TableInfo _infoExpected45 = new androidx.room.util.TableInfo("txn_promo", map45, foreignKeys45, indices45);
                final androidx.room.util.TableInfo _existingTxn_Promo = androidx.room.util.TableInfo.read(db, "txn_promo");
                if (!_infoExpected45.equals(_existingTxn_Promo)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "txn_promo(com.peldato.data.cache.room.model.PromoTransaction).\n Expected:\n" + _infoExpected45 + "\n Found:\n" + _existingTxn_Promo);
                }
                // bundles is false here, whereas app_promo checks its bundles column as true.
                // reason_id and date_executed may also be null.
                final HashMap<String, androidx.room.util.TableInfo.Column> map46 = new HashMap<String, androidx.room.util.TableInfo.Column>(11);
                map46.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map46.put("host_id", new androidx.room.util.TableInfo.Column("host_id", "INTEGER", true, 0, null, 1));
                map46.put("header_id", new androidx.room.util.TableInfo.Column("header_id", "INTEGER", true, 0, null, 1));
                map46.put("promo_id", new androidx.room.util.TableInfo.Column("promo_id", "INTEGER", true, 0, null, 1));
                map46.put("bundles", new androidx.room.util.TableInfo.Column("bundles", "INTEGER", false, 0, null, 1));
                map46.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map46.put("date_executed", new androidx.room.util.TableInfo.Column("date_executed", "TEXT", false, 0, null, 1));
                map46.put("reason_id", new androidx.room.util.TableInfo.Column("reason_id", "INTEGER", false, 0, null, 1));
                map46.put("remarks", new androidx.room.util.TableInfo.Column("remarks", "TEXT", false, 0, null, 1));
                map46.put("has_update", new androidx.room.util.TableInfo.Column("has_update", "INTEGER", true, 0, null, 1));
                map46.put("new_entry", new androidx.room.util.TableInfo.Column("new_entry", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys46 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices46 = new HashSet<androidx.room.util.TableInfo.Index>(1);
                // Unique on header_id then promo_id, matching createAllTables().
                indices46.add(new androidx.room.util.TableInfo.Index("index_txn_promo_detail_header_id_promo_id", true, Arrays.asList("header_id", "promo_id")));
                final androidx.room.util.TableInfo _infoExpected46 = new androidx.room.util.TableInfo("txn_promo_detail", map46, foreignKeys46, indices46);
                final androidx.room.util.TableInfo _existingTxn_Promo_Detail = androidx.room.util.TableInfo.read(db, "txn_promo_detail");
                if (!_infoExpected46.equals(_existingTxn_Promo_Detail)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "txn_promo_detail(com.peldato.data.cache.room.model.PromoTransactionDetail).\n Expected:\n" + _infoExpected46 + "\n Found:\n" + _existingTxn_Promo_Detail);
                }
                // description is required in app_reason, while app_cutoff and app_leave_type check
                // theirs as nullable.
                final HashMap<String, androidx.room.util.TableInfo.Column> map47 = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
                map47.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map47.put("description", new androidx.room.util.TableInfo.Column("description", "TEXT", true, 0, null, 1));
                map47.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", true, 0, null, 1));
                map47.put("type", new androidx.room.util.TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                map47.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map47.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                final HashSet foreignKeys47 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices47 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected47 = new androidx.room.util.TableInfo("app_reason", map47, foreignKeys47, indices47);
                final androidx.room.util.TableInfo _existingApp_Reason = androidx.room.util.TableInfo.read(db, "app_reason");
                if (!_infoExpected47.equals(_existingApp_Reason)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_reason(com.peldato.data.cache.room.model.Reason).\n Expected:\n" + _infoExpected47 + "\n Found:\n" + _existingApp_Reason);
                }
                // app_recipient has only three columns, and name is the nullable one.
                final HashMap<String, androidx.room.util.TableInfo.Column> map48 = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
                map48.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map48.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0, null, 1));
                map48.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys48 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices48 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected48 = new androidx.room.util.TableInfo("app_recipient", map48, foreignKeys48, indices48);
                final androidx.room.util.TableInfo _existingApp_Recipient = androidx.room.util.TableInfo.read(db, "app_recipient");
                if (!_infoExpected48.equals(_existingApp_Recipient)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_recipient(com.peldato.data.cache.room.model.RecipientEntity).\n Expected:\n" + _infoExpected48 + "\n Found:\n" + _existingApp_Recipient);
                }
                // modified_by is the only false column of app_schedule, and is_regular is
                // required.
                final HashMap<String, androidx.room.util.TableInfo.Column> map49 = new HashMap<String, androidx.room.util.TableInfo.Column>(10);
                map49.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map49.put("effectivity_date", new androidx.room.util.TableInfo.Column("effectivity_date", "TEXT", true, 0, null, 1));
                map49.put("start_time", new androidx.room.util.TableInfo.Column("start_time", "TEXT", true, 0, null, 1));
                map49.put("work_hours", new androidx.room.util.TableInfo.Column("work_hours", "TEXT", true, 0, null, 1));
                map49.put("user_id", new androidx.room.util.TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                map49.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map49.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map49.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                map49.put("modified_by", new androidx.room.util.TableInfo.Column("modified_by", "TEXT", false, 0, null, 1));
                map49.put("is_regular", new androidx.room.util.TableInfo.Column("is_regular", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys49 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices49 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected49 = new androidx.room.util.TableInfo("app_schedule", map49, foreignKeys49, indices49);
                final androidx.room.util.TableInfo _existingApp_Schedule = androidx.room.util.TableInfo.read(db, "app_schedule");
                if (!_infoExpected49.equals(_existingApp_Schedule)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_schedule(com.peldato.data.cache.room.model.Schedule).\n Expected:\n" + _infoExpected49 + "\n Found:\n" + _existingApp_Schedule);
                }
                // type is checked as TEXT, and every one of app_settings' eight columns is
                // required.
                final HashMap<String, androidx.room.util.TableInfo.Column> map50 = new HashMap<String, androidx.room.util.TableInfo.Column>(8);
                map50.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map50.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", true, 0, null, 1));
                map50.put("description", new androidx.room.util.TableInfo.Column("description", "TEXT", true, 0, null, 1));
                map50.put("default_value", new androidx.room.util.TableInfo.Column("default_value", "TEXT", true, 0, null, 1));
                map50.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
                map50.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map50.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map50.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                final HashSet foreignKeys50 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices50 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected50 = new androidx.room.util.TableInfo("app_settings", map50, foreignKeys50, indices50);
                final androidx.room.util.TableInfo _existingApp_Settings = androidx.room.util.TableInfo.read(db, "app_settings");
                if (!_infoExpected50.equals(_existingApp_Settings)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_settings(com.peldato.data.cache.room.model.SettingEntity).\n Expected:\n" + _infoExpected50 + "\n Found:\n" + _existingApp_Settings);
                }
                // app_store's 22 columns include nullable store_code, location, coordinates,
                // channel ids, date ranges and distributor_id, while region_id and the plantilla
                // columns are required.
                final HashMap<String, androidx.room.util.TableInfo.Column> map51 = new HashMap<String, androidx.room.util.TableInfo.Column>(22);
                map51.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map51.put("store_code", new androidx.room.util.TableInfo.Column("store_code", "TEXT", false, 0, null, 1));
                map51.put("location", new androidx.room.util.TableInfo.Column("location", "TEXT", false, 0, null, 1));
                map51.put("latitude", new androidx.room.util.TableInfo.Column("latitude", "REAL", false, 0, null, 1));
                map51.put("longitude", new androidx.room.util.TableInfo.Column("longitude", "REAL", false, 0, null, 1));
                map51.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                map51.put("channel_id", new androidx.room.util.TableInfo.Column("channel_id", "INTEGER", false, 0, null, 1));
                map51.put("store_channel_id", new androidx.room.util.TableInfo.Column("store_channel_id", "INTEGER", false, 0, null, 1));
                map51.put("is_reliever", new androidx.room.util.TableInfo.Column("is_reliever", "INTEGER", true, 0, null, 1));
                map51.put("start_date", new androidx.room.util.TableInfo.Column("start_date", "TEXT", false, 0, null, 1));
                map51.put("end_date", new androidx.room.util.TableInfo.Column("end_date", "TEXT", false, 0, null, 1));
                map51.put("deviation_start_date", new androidx.room.util.TableInfo.Column("deviation_start_date", "TEXT", false, 0, null, 1));
                map51.put("deviation_end_date", new androidx.room.util.TableInfo.Column("deviation_end_date", "TEXT", false, 0, null, 1));
                map51.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map51.put("store_status", new androidx.room.util.TableInfo.Column("store_status", "INTEGER", true, 0, null, 1));
                map51.put("version", new androidx.room.util.TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                map51.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map51.put("plantilla_count", new androidx.room.util.TableInfo.Column("plantilla_count", "INTEGER", true, 0, null, 1));
                map51.put("plantilla_status", new androidx.room.util.TableInfo.Column("plantilla_status", "INTEGER", true, 0, null, 1));
                map51.put("region_id", new androidx.room.util.TableInfo.Column("region_id", "INTEGER", true, 0, null, 1));
                map51.put("is_exempted_geo", new androidx.room.util.TableInfo.Column("is_exempted_geo", "INTEGER", true, 0, null, 1));
                map51.put("distributor_id", new androidx.room.util.TableInfo.Column("distributor_id", "INTEGER", false, 0, null, 1));
                final HashSet foreignKeys51 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices51 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected51 = new androidx.room.util.TableInfo("app_store", map51, foreignKeys51, indices51);
                final androidx.room.util.TableInfo _existingApp_Store = androidx.room.util.TableInfo.read(db, "app_store");
                if (!_infoExpected51.equals(_existingApp_Store)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_store(com.peldato.data.cache.room.model.Store).\n Expected:\n" + _infoExpected51 + "\n Found:\n" + _existingApp_Store);
                }
                // channel_id and store_id are false while promo_id and material_id are true. No
                // index entry exists because createAllTables() creates none for this table.
                final HashMap<String, androidx.room.util.TableInfo.Column> map52 = new HashMap<String, androidx.room.util.TableInfo.Column>(12);
                map52.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map52.put("channel_id", new androidx.room.util.TableInfo.Column("channel_id", "INTEGER", false, 0, null, 1));
                map52.put("store_id", new androidx.room.util.TableInfo.Column("store_id", "INTEGER", false, 0, null, 1));
                map52.put("promo_id", new androidx.room.util.TableInfo.Column("promo_id", "INTEGER", true, 0, null, 1));
                map52.put("material_id", new androidx.room.util.TableInfo.Column("material_id", "INTEGER", true, 0, null, 1));
                map52.put("allocation", new androidx.room.util.TableInfo.Column("allocation", "INTEGER", false, 0, null, 1));
                map52.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map52.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", false, 0, null, 1));
                map52.put("created_by", new androidx.room.util.TableInfo.Column("created_by", "TEXT", false, 0, null, 1));
                map52.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", false, 0, null, 1));
                map52.put("modified_by", new androidx.room.util.TableInfo.Column("modified_by", "TEXT", false, 0, null, 1));
                map52.put("version", new androidx.room.util.TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys52 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices52 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected52 = new androidx.room.util.TableInfo("app_store_allocation", map52, foreignKeys52, indices52);
                final androidx.room.util.TableInfo _existingApp_Store_Allocation = androidx.room.util.TableInfo.read(db, "app_store_allocation");
                if (!_infoExpected52.equals(_existingApp_Store_Allocation)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_store_allocation(com.peldato.data.cache.room.model.StoreAllocation).\n Expected:\n" + _infoExpected52 + "\n Found:\n" + _existingApp_Store_Allocation);
                }
                // app_store_area's four columns are all required.
                final HashMap<String, androidx.room.util.TableInfo.Column> map53 = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
                map53.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map53.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", true, 0, null, 1));
                map53.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                map53.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys53 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices53 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected53 = new androidx.room.util.TableInfo("app_store_area", map53, foreignKeys53, indices53);
                final androidx.room.util.TableInfo _existingApp_Store_Area = androidx.room.util.TableInfo.read(db, "app_store_area");
                if (!_infoExpected53.equals(_existingApp_Store_Area)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_store_area(com.peldato.data.cache.room.model.StoreArea).\n Expected:\n" + _infoExpected53 + "\n Found:\n" + _existingApp_Store_Area);
                }
                // remarks and local_id are required here, while latitude, longitude and location
                // may be null, matching the CREATE.
                final HashMap<String, androidx.room.util.TableInfo.Column> map54 = new HashMap<String, androidx.room.util.TableInfo.Column>(15);
                map54.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map54.put("local_id", new androidx.room.util.TableInfo.Column("local_id", "INTEGER", true, 0, null, 1));
                map54.put("user_id", new androidx.room.util.TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                map54.put("store_id", new androidx.room.util.TableInfo.Column("store_id", "INTEGER", true, 0, null, 1));
                map54.put("latitude", new androidx.room.util.TableInfo.Column("latitude", "REAL", false, 0, null, 1));
                map54.put("longitude", new androidx.room.util.TableInfo.Column("longitude", "REAL", false, 0, null, 1));
                map54.put("location", new androidx.room.util.TableInfo.Column("location", "TEXT", false, 0, null, 1));
                map54.put("store_area_id", new androidx.room.util.TableInfo.Column("store_area_id", "INTEGER", true, 0, null, 1));
                map54.put("remarks", new androidx.room.util.TableInfo.Column("remarks", "TEXT", true, 0, null, 1));
                map54.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map54.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map54.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                map54.put("is_mocked", new androidx.room.util.TableInfo.Column("is_mocked", "INTEGER", true, 0, null, 1));
                map54.put("is_server_time", new androidx.room.util.TableInfo.Column("is_server_time", "INTEGER", true, 0, null, 1));
                map54.put("new_entry", new androidx.room.util.TableInfo.Column("new_entry", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys54 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices54 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected54 = new androidx.room.util.TableInfo("txn_gps_tagging", map54, foreignKeys54, indices54);
                final androidx.room.util.TableInfo _existingTxn_Gps_Tagging = androidx.room.util.TableInfo.read(db, "txn_gps_tagging");
                if (!_infoExpected54.equals(_existingTxn_Gps_Tagging)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "txn_gps_tagging(com.peldato.data.cache.room.model.StoreGpsTagging).\n Expected:\n" + _infoExpected54 + "\n Found:\n" + _existingTxn_Gps_Tagging);
                }
                // app_sponsored_access_error requires all four columns, with error_code as TEXT
                // and error_count as INTEGER.
                final HashMap<String, androidx.room.util.TableInfo.Column> map55 = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
                map55.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map55.put("error_code", new androidx.room.util.TableInfo.Column("error_code", "TEXT", true, 0, null, 1));
                map55.put("error_count", new androidx.room.util.TableInfo.Column("error_count", "INTEGER", true, 0, null, 1));
                map55.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                final HashSet foreignKeys55 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices55 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected55 = new androidx.room.util.TableInfo("app_sponsored_access_error", map55, foreignKeys55, indices55);
                final androidx.room.util.TableInfo _existingApp_Sponsored_Access_Error = androidx.room.util.TableInfo.read(db, "app_sponsored_access_error");
                if (!_infoExpected55.equals(_existingApp_Sponsored_Access_Error)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_sponsored_access_error(com.peldato.data.cache.room.model.SponsoredAccessError).\n Expected:\n" + _infoExpected55 + "\n Found:\n" + _existingApp_Sponsored_Access_Error);
                }
                // Runs only when every earlier table matched. Its result is passed back unchanged
                // when remainingResult.isValid is false, so the failure message names the mismatching
                // table from that method.
                androidx.room.RoomOpenHelper.ValidationResult remainingResult = this.validateRemainingTables(db);
                if (!remainingResult.isValid) {
                    return remainingResult;
                }
                // Reached only after every table in this method and in validateRemainingTables
                // matched. A true result carries a null message.
                return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
            }

            // Finishes onValidateSchema() with the last four tables, in the order createAllTables() creates them. It returns at
            // the first mismatch, like onValidateSchema().
            public final androidx.room.RoomOpenHelper.ValidationResult validateRemainingTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The from_ and to_ columns of txn_swap_schedule_request mirror each other. The
                // two dates and the two dayoff flags are required, while the start times and work
                // hours may be null.
                final HashMap<String, androidx.room.util.TableInfo.Column> map56 = new HashMap<String, androidx.room.util.TableInfo.Column>(18);
                map56.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map56.put("host_id", new androidx.room.util.TableInfo.Column("host_id", "INTEGER", true, 0, null, 1));
                map56.put("from_date", new androidx.room.util.TableInfo.Column("from_date", "TEXT", true, 0, null, 1));
                map56.put("is_from_dayoff", new androidx.room.util.TableInfo.Column("is_from_dayoff", "INTEGER", true, 0, null, 1));
                map56.put("from_start_time", new androidx.room.util.TableInfo.Column("from_start_time", "TEXT", false, 0, null, 1));
                map56.put("from_work_hours", new androidx.room.util.TableInfo.Column("from_work_hours", "TEXT", false, 0, null, 1));
                map56.put("to_date", new androidx.room.util.TableInfo.Column("to_date", "TEXT", true, 0, null, 1));
                map56.put("is_to_dayoff", new androidx.room.util.TableInfo.Column("is_to_dayoff", "INTEGER", true, 0, null, 1));
                map56.put("to_start_time", new androidx.room.util.TableInfo.Column("to_start_time", "TEXT", false, 0, null, 1));
                map56.put("to_work_hours", new androidx.room.util.TableInfo.Column("to_work_hours", "TEXT", false, 0, null, 1));
                map56.put("remarks", new androidx.room.util.TableInfo.Column("remarks", "TEXT", false, 0, null, 1));
                map56.put("approval_remarks", new androidx.room.util.TableInfo.Column("approval_remarks", "TEXT", false, 0, null, 1));
                map56.put("approved_status", new androidx.room.util.TableInfo.Column("approved_status", "INTEGER", true, 0, null, 1));
                map56.put("approved_by", new androidx.room.util.TableInfo.Column("approved_by", "TEXT", false, 0, null, 1));
                map56.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                map56.put("created_date", new androidx.room.util.TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
                map56.put("modified_date", new androidx.room.util.TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
                map56.put("new_entry", new androidx.room.util.TableInfo.Column("new_entry", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys56 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices56 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected56 = new androidx.room.util.TableInfo("txn_swap_schedule_request", map56, foreignKeys56, indices56);
                final androidx.room.util.TableInfo _existingTxn_Swap_Schedule_Request = androidx.room.util.TableInfo.read(db, "txn_swap_schedule_request");
                if (!_infoExpected56.equals(_existingTxn_Swap_Schedule_Request)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "txn_swap_schedule_request(com.peldato.data.cache.room.model.SwapScheduleRequest).\n Expected:\n" + _infoExpected56 + "\n Found:\n" + _existingTxn_Swap_Schedule_Request);
                }
                // app_sync_date has two columns, and sync_date is required.
                final HashMap<String, androidx.room.util.TableInfo.Column> map57 = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
                map57.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map57.put("sync_date", new androidx.room.util.TableInfo.Column("sync_date", "TEXT", true, 0, null, 1));
                final HashSet foreignKeys57 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices57 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected57 = new androidx.room.util.TableInfo("app_sync_date", map57, foreignKeys57, indices57);
                final androidx.room.util.TableInfo _existingApp_Sync_Date = androidx.room.util.TableInfo.read(db, "app_sync_date");
                if (!_infoExpected57.equals(_existingApp_Sync_Date)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_sync_date(com.peldato.data.cache.room.model.SyncDate).\n Expected:\n" + _infoExpected57 + "\n Found:\n" + _existingApp_Sync_Date);
                }
                // app_user's user_type_id, user_type_code, with_gps_tagging, last_change_password,
                // the dod dates and request_db_by are nullable. Every other column is required.
                final HashMap<String, androidx.room.util.TableInfo.Column> map58 = new HashMap<String, androidx.room.util.TableInfo.Column>(18);
                map58.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map58.put("user_type_id", new androidx.room.util.TableInfo.Column("user_type_id", "INTEGER", false, 0, null, 1));
                map58.put("schema_name", new androidx.room.util.TableInfo.Column("schema_name", "TEXT", true, 0, null, 1));
                map58.put("user_type_code", new androidx.room.util.TableInfo.Column("user_type_code", "TEXT", false, 0, null, 1));
                map58.put("with_gps_tagging", new androidx.room.util.TableInfo.Column("with_gps_tagging", "INTEGER", false, 0, null, 1));
                map58.put("preferred_username", new androidx.room.util.TableInfo.Column("preferred_username", "TEXT", true, 0, null, 1));
                map58.put("last_change_password", new androidx.room.util.TableInfo.Column("last_change_password", "TEXT", false, 0, null, 1));
                map58.put("allow_dod", new androidx.room.util.TableInfo.Column("allow_dod", "INTEGER", true, 0, null, 1));
                map58.put("dod_start", new androidx.room.util.TableInfo.Column("dod_start", "TEXT", false, 0, null, 1));
                map58.put("dod_end", new androidx.room.util.TableInfo.Column("dod_end", "TEXT", false, 0, null, 1));
                map58.put("allow_ot", new androidx.room.util.TableInfo.Column("allow_ot", "INTEGER", true, 0, null, 1));
                map58.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                map58.put("deviation_reason_required", new androidx.room.util.TableInfo.Column("deviation_reason_required", "INTEGER", true, 0, null, 1));
                map58.put("request_db", new androidx.room.util.TableInfo.Column("request_db", "INTEGER", true, 0, null, 1));
                map58.put("request_db_by", new androidx.room.util.TableInfo.Column("request_db_by", "TEXT", false, 0, null, 1));
                map58.put("user_tag", new androidx.room.util.TableInfo.Column("user_tag", "INTEGER", true, 0, null, 1));
                map58.put("request_face_recognition", new androidx.room.util.TableInfo.Column("request_face_recognition", "INTEGER", true, 0, null, 1));
                map58.put("face_recognition_preference", new androidx.room.util.TableInfo.Column("face_recognition_preference", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys58 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices58 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected58 = new androidx.room.util.TableInfo("app_user", map58, foreignKeys58, indices58);
                final androidx.room.util.TableInfo _existingApp_User = androidx.room.util.TableInfo.read(db, "app_user");
                if (!_infoExpected58.equals(_existingApp_User)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_user(com.peldato.data.cache.room.model.User).\n Expected:\n" + _infoExpected58 + "\n Found:\n" + _existingApp_User);
                }
                // app_user_matrix requires all six columns, and can_view, can_update and
                // can_insert are INTEGER flags.
                final HashMap<String, androidx.room.util.TableInfo.Column> map59 = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
                map59.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map59.put("module_code", new androidx.room.util.TableInfo.Column("module_code", "TEXT", true, 0, null, 1));
                map59.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                map59.put("can_view", new androidx.room.util.TableInfo.Column("can_view", "INTEGER", true, 0, null, 1));
                map59.put("can_update", new androidx.room.util.TableInfo.Column("can_update", "INTEGER", true, 0, null, 1));
                map59.put("can_insert", new androidx.room.util.TableInfo.Column("can_insert", "INTEGER", true, 0, null, 1));
                final HashSet foreignKeys59 = new HashSet(0);
                final HashSet<androidx.room.util.TableInfo.Index> indices59 = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoExpected59 = new androidx.room.util.TableInfo("app_user_matrix", map59, foreignKeys59, indices59);
                final androidx.room.util.TableInfo _existingApp_User_Matrix = androidx.room.util.TableInfo.read(db, "app_user_matrix");
                if (!_infoExpected59.equals(_existingApp_User_Matrix)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "app_user_matrix(com.peldato.data.cache.room.model.UserMatrix).\n Expected:\n" + _infoExpected59 + "\n Found:\n" + _existingApp_User_Matrix);
                }
                // Returned only after all four remaining tables matched. onValidateSchema() then
                // reports overall success.
                return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f7782101e687c542a42ab2a1895f1641", "8c2478f355959451a4aa0d3c250c8571");
        // name is read without a check and passed through unchanged. Only the context is required.
        Context context = configuration.context;
        String databaseName = configuration.name;
        // A null context stops here with IllegalArgumentException. The RoomOpenHelper built above
        // is then dropped without being used.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        } else {
            // The builder receives the Context, the name, the open helper built above and false.
            // configuration.sqliteOpenHelperFactory.create makes the object this method returns.
            androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration builder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(context).name(databaseName).callback(openHelper).build();
            // The factory held by the configuration decides which SQLite helper implementation is
            // created, so the same callback can sit behind different implementations.
            return configuration.sqliteOpenHelperFactory.create(builder);
        }
    }

  // From the type-converter and accessor part of the class.

    public volatile TransactionDao transactionDao;

    public volatile AttendanceDao activityHelper;

    public volatile CompetitorPromoDao competitorPromoDao;

    public volatile CompetitorPromoDetailDao competitorPromoDetailDao;

    public volatile ActivityQueryDao activityQueryDao;

    public volatile ScheduleSyncBase scheduleSyncBase;

    public volatile DateRangeDao dateRangeDao;

    public volatile MonthlyScheduleDao monthlyScheduleDao;

    public volatile BaseItemDao baseItemDao;

    /**
     * No automatic migrations are declared. Arrays.asList over a zero-length array gives a
     * fixed-size list, so add() on it throws UnsupportedOperationException. Upgrades rely on
     * migrations given in the configuration, or on dropAllTables() if destructive fallback is
     * enabled.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    /**
     * Empty, because no automatic migration needs a spec class, which matches the empty list
     * above. Each call returns a new mutable HashSet.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    /**
     * Maps each listed DAO type to the type converters it needs. Every list is empty, so none of
     * the 36 types needs a converter. The map is rebuilt on each call, and Collections.emptyList()
     * is immutable, so no converter can be added to an entry.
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
     * Lazily builds ActivityItemDaoImpl into daoA with the same double-checked locking on this as
     * the other accessors, passing this directly. activityItemDao() forwards here. The field named
     * activityDao holds a MaterialDao and is unrelated.
     */
    @Override
    public ActivityDao activityDao() {
        if (daoA != null) {
            return daoA;
        } else {
            synchronized(this) {
                if(daoA == null) {
                    daoA = new ActivityItemDaoImpl(this);
                }
                return daoA;
            }
        }
    }

    /**
     * Lazily builds AttachmentDaoImpl and returns it as the TransactionDao cached in the field of
     * the same name. No forwarder leads here.
     */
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
     * Lazily builds AttendanceDao2 into activityHelper. getAttendanceDao() forwards here, so both
     * names share one AttendanceDao.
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

    /**
     * Lazily builds CompetitorPromoDao2 into competitorPromoDao under the lock on this. It is
     * reached only by this name.
     */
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

    /**
     * Lazily builds CompetitorPromoDetailDao2 into competitorPromoDetailDao. It is reached only by
     * this name.
     */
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

    /**
     * Lazily builds AttendanceDao3 and returns it as the ActivityQueryDao cached in
     * activityQueryDao.
     */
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

    /**
     * Lazily builds CleanupDao and returns it as the ScheduleSyncBase cached in scheduleSyncBase.
     * scheduleDao() forwards here, while getScheduleDao() returns a SettingDao.
     */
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

    /**
     * Lazily builds DayOffDaoImpl into dateRangeDao. dayoffDao(), dayOffDao() and getDayoffDao()
     * all forward here, so four names share one DateRangeDao.
     */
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

    // The accessors as the callers name them hand on to the ones that make each DAO.

    @Override
    public AttendanceDao getAttendanceDao() {
        return attendanceDao();
    }

    /**
     * Returns the SettingDao cached by getScheduleDao(), the same object that settingsDao() and
     * configDao() return.
     */
    @Override
    public SettingDao settingDao() {
        return getScheduleDao();
    }

    /**
     * Returns the SettingDao from getScheduleDao(). getSettingsDao(), which differs only in its
     * prefix, returns a separate ResultCallback.
     */
    @Override
    public SettingDao settingsDao() {
        return getScheduleDao();
    }

    /**
     * A third name for the SettingDao that getScheduleDao() creates and caches.
     */
    @Override
    public SettingDao configDao() {
        return getScheduleDao();
    }

    /**
     * Returns the UserMatrixDao cached by getTxnGpsTaggingDao(), shared with labelDao().
     */
    @Override
    public UserMatrixDao userMatrixDao() {
        return getTxnGpsTaggingDao();
    }

    /**
     * Gives the same UserMatrixDao as userMatrixDao(), through getTxnGpsTaggingDao().
     */
    @Override
    public UserMatrixDao labelDao() {
        return getTxnGpsTaggingDao();
    }

    /**
     * Returns the StoreItemDao from getUserDao(). The field named storeDao holds a
     * StoreAllocationDao, which this method does not read.
     */
    @Override
    public StoreItemDao storeDao() {
        return getUserDao();
    }

    /**
     * Same StoreItemDao as storeDao(), through getUserDao().
     */
    @Override
    public StoreItemDao getStoreDao() {
        return getUserDao();
    }

    /**
     * Returns the UserSession from getStoreAreaDao(). getUserDao() returns a StoreItemDao instead,
     * so the two user-named accessors give different DAOs.
     */
    @Override
    public UserSession userDao() {
        return getStoreAreaDao();
    }

    /**
     * Same UserSession as userDao(), through getStoreAreaDao().
     */
    @Override
    public UserSession userSessionDao() {
        return getStoreAreaDao();
    }

    /**
     * Returns the StoreAreaDao from getSyncDateDao(). getStoreAreaDao() returns a UserSession
     * instead.
     */
    @Override
    public StoreAreaDao storeAreaDao() {
        return getSyncDateDao();
    }

    /**
     * Returns the FormDao from getActivityDao(). getFormDao() returns a PopTransactionDetailDao
     * instead.
     */
    @Override
    public FormDao formDao() {
        return getActivityDao();
    }

    /**
     * Same FormDao as formDao(), through getActivityDao().
     */
    @Override
    public FormDao formsDao() {
        return getActivityDao();
    }

    /**
     * A third name for the FormDao cached by getActivityDao(). It is unrelated to getFormDao().
     */
    @Override
    public FormDao getFormsDao() {
        return getActivityDao();
    }

    /**
     * Returns the MonthlyScheduleDao from getTxnActivityItemDao(). The field named itineraryDao
     * holds a PromoMapDao, which this method does not read.
     */
    @Override
    public MonthlyScheduleDao itineraryDao() {
        return getTxnActivityItemDao();
    }

    /**
     * Same MonthlyScheduleDao as itineraryDao(), through getTxnActivityItemDao().
     */
    @Override
    public MonthlyScheduleDao getItineraryDao() {
        return getTxnActivityItemDao();
    }

    /**
     * Another name for the MonthlyScheduleDao kept in daoW. The field called monthlyScheduleDao is
     * not read here.
     */
    @Override
    public MonthlyScheduleDao monthlyScheduleDao() {
        return getTxnActivityItemDao();
    }

    /**
     * Returns the BaseItemDao from getTxnAttachmentDao(). The field named leaveDao holds a
     * PromoMaterialMapDao, which this method does not read.
     */
    @Override
    public BaseItemDao leaveDao() {
        return getTxnAttachmentDao();
    }

    /**
     * Same BaseItemDao as leaveDao(), through getTxnAttachmentDao().
     */
    @Override
    public BaseItemDao getLeaveDao() {
        return getTxnAttachmentDao();
    }

    /**
     * Returns the DateRangeDao from dateRangeDao(). The field named dayoffDao holds a
     * PopTransactionDao, which this method does not read.
     */
    @Override
    public DateRangeDao dayoffDao() {
        return dateRangeDao();
    }

    /**
     * Same DateRangeDao as dayoffDao(); only the capital O differs.
     */
    @Override
    public DateRangeDao dayOffDao() {
        return dateRangeDao();
    }

    /**
     * A third name for the DateRangeDao cached by dateRangeDao().
     */
    @Override
    public DateRangeDao getDayoffDao() {
        return dateRangeDao();
    }

    /**
     * Returns the PopTransactionDetailDao cached by getFormDao().
     */
    @Override
    public PopTransactionDetailDao popTransactionDetailDao() {
        return getFormDao();
    }

    /**
     * Returns the FrequencyDao from getActivityFieldDao(). getFrequencyDao() returns a
     * PromoItemMapDao instead.
     */
    @Override
    public FrequencyDao frequencyDao() {
        return getActivityFieldDao();
    }

    /**
     * Returns the GpsTaggingDao cached by getActivityFieldMappingDao().
     */
    @Override
    public GpsTaggingDao gpsTaggingDao() {
        return getActivityFieldMappingDao();
    }

    /**
     * Returns the MaterialDao from getAppBreakDao(). getMaterialDao() returns a PromoStatusDao
     * instead.
     */
    @Override
    public MaterialDao materialDao() {
        return getAppBreakDao();
    }

    /**
     * Returns the RecipientDao from getTxnBreakDao(). getRecipientDao() returns a SyncableDao
     * instead.
     */
    @Override
    public RecipientDao recipientDao() {
        return getTxnBreakDao();
    }

    /**
     * Returns the OvertimeDao cached by getCutoffDao().
     */
    @Override
    public OvertimeDao overtimeDao() {
        return getCutoffDao();
    }

    /**
     * Returns the PromoDao from getFormFieldDao(). getPromoDao() returns a
     * PromoTransactionDetailDao instead.
     */
    @Override
    public PromoDao promoDao() {
        return getFormFieldDao();
    }

    /**
     * Returns the PromoItemMapDao cached by getFrequencyDao().
     */
    @Override
    public PromoItemMapDao promoItemMapDao() {
        return getFrequencyDao();
    }

    /**
     * Returns the PromoLocationDao cached by getHolidayDao().
     */
    @Override
    public PromoLocationDao promoLocationDao() {
        return getHolidayDao();
    }

    /**
     * Returns the PromoStatusDao cached by getMaterialDao().
     */
    @Override
    public PromoStatusDao promoStatusDao() {
        return getMaterialDao();
    }

    /**
     * Calls the getter rather than reading the field of the same name, so a first call here still
     * creates the PromoTransactionRoomDao under the lock.
     */
    @Override
    public PromoTransactionDao promoTransactionDao() {
        return getPromoTransactionDao();
    }

    /**
     * Returns the PromoTransactionDetailDao cached by getPromoDao().
     */
    @Override
    public PromoTransactionDetailDao promoTransactionDetailDao() {
        return getPromoDao();
    }

    /**
     * Returns the PromoTypeDao cached by getReasonDao().
     */
    @Override
    public PromoTypeDao promoTypeDao() {
        return getReasonDao();
    }

    /**
     * Returns the SyncableDao that getRecipientDao() builds as a ScheduleRequestDao.
     */
    @Override
    public SyncableDao scheduleRequestDao() {
        return getRecipientDao();
    }

    /**
     * Returns the ScheduleSyncBase from scheduleSyncBase(). getScheduleDao() returns a SettingDao
     * instead, so these two names reach different DAOs.
     */
    @Override
    public ScheduleSyncBase scheduleDao() {
        return scheduleSyncBase();
    }

    /**
     * Returns the ActivityDao cached in daoA by activityDao().
     */
    @Override
    public ActivityDao activityItemDao() {
        return activityDao();
    }
}
