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
import app.cache.dao.TransactionListHolder;
import app.cache.dao.UserMatrixDao;
import app.cache.dao.UserMatrixDaoImpl;
import app.cache.dao.UserSession;
import java.util.HashMap;
import java.util.Set;

/**
 * Concrete database class for PplusDb. Each DAO getter builds its implementation on the first call
 * and then returns that same instance for the life of this database object. Fields pair with
 * getters by the code, not by name: activityDaoImpl, for example, holds the FormDao returned by
 * getActivityDao.
 */
public final class PplusDb_Impl extends PplusDb {
  /**
   * These fields are volatile because the getters read them outside any lock. Without volatile, a
   * thread could see a non-null reference to a DAO before the writes made by its constructor are
   * visible.
   */
  public volatile FormDao activityDaoImpl;

  public volatile FrequencyDao activityFieldDaoImpl;

  public volatile GpsTaggingDao activityFieldMappingDaoImpl;

  public volatile MonthlyScheduleDao daoW;

  public volatile BaseItemDao daoY;

  public volatile MaterialDao activityDao;

  public volatile RecipientDao activityFieldDao;

  public volatile OvertimeDao cutoffDao;

  public volatile PopTransactionDao dayoffDao;

  public volatile PopTransactionDetailDao formDao;

  public volatile PromoDao formFieldDao;

  public volatile PromoItemMapDao frequencyDao;

  public volatile PromoLocationDao holidayDao;

  public volatile PromoMapDao itineraryDao;

  public volatile PromoMaterialMapDao leaveDao;

  public volatile PromoStatusDao materialDao;

  public volatile PromoTransactionDao promoTransactionDao;

  public volatile PromoTransactionDetailDao promoDao;

  public volatile PromoTypeDao reasonDao;

  public volatile SyncableDao recipientDao;

  public volatile SettingDao scheduleDao;

  public volatile ResultCallback settingsDao;

  public volatile StoreAllocationDao storeDao;

  public volatile StoreAreaDao syncDateDao;

  public volatile StoreItemDao userDao;

  public volatile ShiftSegmentBuilder promoDetailDao;

  public volatile UserSession storeAreaDao;

  public volatile UserMatrixDao txnGpsTaggingDao;

  public volatile ActivityDao daoA;

  public volatile TransactionDao daoC2;

  public volatile AttendanceDao daoD;

  public volatile CompetitorPromoDao daoG;

  public volatile CompetitorPromoDetailDao daoI;

  public volatile ActivityQueryDao daoK;

  public volatile ScheduleSyncBase daoM;

  public volatile DateRangeDao daoO;

  
  /**
   * Lazy double-checked creation. Every getter below follows this same shape, and only the field
   * and the implementation class differ.
   */
  @Override
  public FormDao getActivityDao() {
    // Fast path. Nothing in this class sets a DAO field back to null, so once a DAO exists, later
    // calls return it without taking the lock.
    if (activityDaoImpl != null) {
      return activityDaoImpl;
    } else {
      // All getters lock the same monitor, the database object itself. First-time creation of
      // different DAOs is therefore serialized, and any other code that synchronizes on this
      // database contends with them.
      synchronized(this) {
        // Checked again under the lock because two threads may both have seen null above. Only the
        // first one constructs, so every caller shares a single instance.
        if(activityDaoImpl == null) {
          // The DAO is bound to this database instance. The reference is stored only after the
          // constructor returns.
          activityDaoImpl = new FormTransactionDaoImpl(PplusDb_Impl.this);
        }
        // Returns the value read under the lock, which is non-null at this point.
        return activityDaoImpl;
      }
    }
  }

  
  /**
   * Same pattern as getActivityDao, applied to the FrequencyDao held in activityFieldDaoImpl.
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
   * The daoW field holds an ItineraryDao, exposed here through the MonthlyScheduleDao type.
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

  
  @Override
  public PopTransactionDao getDayoffDao() {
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

  
  @Override
  public PromoMapDao getItineraryDao() {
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

  
  @Override
  public PromoMaterialMapDao getLeaveDao() {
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
   * The settingsDao field holds a SponsoredAccessErrorDaoImpl, exposed through the ResultCallback
   * type.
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

  
  @Override
  public StoreAllocationDao getStoreDao() {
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
   * The promoDetailDao field holds a TransactionListHolder, exposed through the
   * ShiftSegmentBuilder type.
   */
  @Override
  public ShiftSegmentBuilder getPromoDetailDao() {
    if (promoDetailDao != null) {
      return promoDetailDao;
    } else {
      synchronized(this) {
        if(promoDetailDao == null) {
          promoDetailDao = new TransactionListHolder(PplusDb_Impl.this);
        }
        return promoDetailDao;
      }
    }
  }

  
  /**
   * The storeAreaDao field holds a RoomUserDao, exposed through the UserSession type.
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
   * Room calls this while building the database to learn which tables can invalidate observed
   * queries.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // The map is empty because no FTS shadow tables are mapped to content tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // The map is empty because no views are mapped to their base tables. A change is therefore
    // reported only under the name of the table that was written.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table that an observed query reads must be listed here. If a table is left out, writes
    // to it will not notify observers, and live results built on it will go stale. Each name must
    // match the table name used in the schema.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_activity","app_activity_field","app_activity_field_mapping","txn_activity_item_old","txn_activity_item","txn_activity_item_detail","app_activity_mapping_v2","txn_attachment","txn_break","txn_attendance_in","txn_attendance_out","txn_schedule_request","txn_competitor_promo_header","txn_competitor_promo_detail","app_cutoff","app_data_version","app_dayoff","txn_dayoff_request","app_failed_sync","txn_form_transaction","app_form","app_form_field","app_form_field_type","app_form_mapping_v2","txn_form_transaction_details","app_frequency","app_historical_dayoff","app_holiday","txn_itinerary","txn_last_change_password","txn_leave","app_leave_type","app_material","txn_message","txn_manual_overtime","txn_pop_header","txn_pop_detail","app_promo","app_promo_item_mapping","app_promo_location","app_promo_mapping","app_promo_material_mapping","app_promo_status","app_promo_type","txn_promo","txn_promo_detail","app_reason","app_recipient","app_schedule","app_settings","app_store","app_store_allocation","app_store_area","txn_gps_tagging","app_sponsored_access_error","txn_swap_schedule_request","app_sync_date","app_user","app_user_matrix");
  }

}
