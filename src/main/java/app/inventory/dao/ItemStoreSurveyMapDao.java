/*
 * Writes rows of the item_store_survey_map table. Each row ties a survey, an item and a store
 * together with pack data, date bounds, region and channel ids, a module, audit fields and a
 * status. The class offers no reads: the constructor builds replace-insert, ignore-insert, update
 * and delete adapters on one database. Each of the five write methods wraps one adapter call in a
 * transaction of its own. Every insert and update binds the same sixteen columns in one order,
 * which must match the column list in each SQL string.
 */
package app.inventory.dao;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.inventory.model2.ItemStoreSurveyMapEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemStoreSurveyMapDao extends ProductDao2 {
  public final RoomDatabase database;

  // Replace-insert adapter for insertAll and insertAndGetId; when a key clashes, the stored row is
  // removed and the new one written.
  public final EntityInsertionAdapter<ItemStoreSurveyMapEntity> insertionAdapter;

  // Ignore-insert adapter for insertIgnoreAll and insertIgnoreAndGetId; on a clash the stored row
  // stays.
  private final androidx.room.EntityInsertionAdapter<ItemStoreSurveyMapEntity> __insertionAdapterOfItemStoreSurveyMapEntity_ignore;
  // Rewrites all sixteen columns of the row matched by id.
  private final androidx.room.EntityDeletionOrUpdateAdapter<ItemStoreSurveyMapEntity> __updateAdapterOfItemStoreSurveyMapEntity;
  // Deletes by id and reads nothing else from the item.
  private final androidx.room.EntityDeletionOrUpdateAdapter<ItemStoreSurveyMapEntity> __deletionAdapterOfItemStoreSurveyMapEntity;

  public ItemStoreSurveyMapDao(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ItemStoreSurveyMapEntity>(database) {
      @Override
      public String createQuery() {
        // nullif sends NULL in place of an id of 0, so the database can assign the key when id is
        // the integer primary key; any other id is kept. The fifteen other placeholders follow the
        // column list in order.
        return "INSERT OR REPLACE INTO `item_store_survey_map` (`id`,`survey_id`,`item_id`,`store_id`,`pack_size`,`pack_type`,`start_date`,`end_date`,`region_id`,`store_channel_id`,`channel_id`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ItemStoreSurveyMapEntity value) {
        statement.bindLong(1, value.getId());
        // The survey, item and store ids are primitives and are always bound as numbers.
        statement.bindLong(2, value.getSurveyId());
        statement.bindLong(3, value.getItemId());
        statement.bindLong(4, value.getStoreId());
        // Each nullable string is bound as SQL NULL when it is absent, because bindString refuses
        // null.
        if (value.getPackSize() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPackSize());
        }
        if (value.getPackType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getPackType());
        }
        if (value.getStartDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getEndDate());
        }
        // Region, store channel, channel, version and module are numeric and never null here.
        statement.bindLong(9, value.getRegionId());
        statement.bindLong(10, value.getStoreChannelId());
        statement.bindLong(11, value.getChannelId());
        statement.bindLong(12, value.getVersion());
        statement.bindLong(13, value.getModuleId());
        if (value.getModifiedBy() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getModifiedBy());
        }
        if (value.getModifiedDatetime() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getModifiedDatetime());
        }
        // Status is the last of the sixteen values. Adding a column means adding it to the SQL
        // string and binding it at the matching index here and in the other adapters.
        statement.bindLong(16, value.getStatus());
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__insertionAdapterOfItemStoreSurveyMapEntity_ignore = new androidx.room.EntityInsertionAdapter<ItemStoreSurveyMapEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `item_store_survey_map` (`id`,`survey_id`,`item_id`,`store_id`,`pack_size`,`pack_type`,`start_date`,`end_date`,`region_id`,`store_channel_id`,`channel_id`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ItemStoreSurveyMapEntity value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getSurveyId());
        statement.bindLong(3, value.getItemId());
        statement.bindLong(4, value.getStoreId());
        if (value.getPackSize() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPackSize());
        }
        if (value.getPackType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getPackType());
        }
        if (value.getStartDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getEndDate());
        }
        statement.bindLong(9, value.getRegionId());
        statement.bindLong(10, value.getStoreChannelId());
        statement.bindLong(11, value.getChannelId());
        statement.bindLong(12, value.getVersion());
        statement.bindLong(13, value.getModuleId());
        if (value.getModifiedBy() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getModifiedBy());
        }
        if (value.getModifiedDatetime() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getModifiedDatetime());
        }
        statement.bindLong(16, value.getStatus());
      }
    };
    this.__updateAdapterOfItemStoreSurveyMapEntity = new androidx.room.EntityDeletionOrUpdateAdapter<ItemStoreSurveyMapEntity>(database) {
      @Override
      public String createQuery() {
        // The WHERE id takes placeholder 17 and repeats getId(), so the id in SET never changes a
        // row's key. A constraint failure aborts the statement and throws.
        return "UPDATE OR ABORT `item_store_survey_map` SET `id` = ?,`survey_id` = ?,`item_id` = ?,`store_id` = ?,`pack_size` = ?,`pack_type` = ?,`start_date` = ?,`end_date` = ?,`region_id` = ?,`store_channel_id` = ?,`channel_id` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ItemStoreSurveyMapEntity value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getSurveyId());
        statement.bindLong(3, value.getItemId());
        statement.bindLong(4, value.getStoreId());
        if (value.getPackSize() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPackSize());
        }
        if (value.getPackType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getPackType());
        }
        if (value.getStartDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getEndDate());
        }
        statement.bindLong(9, value.getRegionId());
        statement.bindLong(10, value.getStoreChannelId());
        statement.bindLong(11, value.getChannelId());
        statement.bindLong(12, value.getVersion());
        statement.bindLong(13, value.getModuleId());
        if (value.getModifiedBy() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getModifiedBy());
        }
        if (value.getModifiedDatetime() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getModifiedDatetime());
        }
        statement.bindLong(16, value.getStatus());
        // Placeholder 17 is the WHERE id.
        statement.bindLong(17, value.getId());
      }
    };
    this.__deletionAdapterOfItemStoreSurveyMapEntity = new androidx.room.EntityDeletionOrUpdateAdapter<ItemStoreSurveyMapEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `item_store_survey_map` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ItemStoreSurveyMapEntity value) {
        statement.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertAll(final List<ItemStoreSurveyMapEntity> item) {
    this.database.assertNotSuspendingTransaction();
    // Only insertAll refuses the main thread here; the other writes have no such check.
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    // setTransactionSuccessful() runs only after insert() returns; endTransaction() runs in every case.
    try {
      // The whole list is one transaction: a failure on any row rolls back the rows written before
      // it.
      this.insertionAdapter.insert(item);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final List<ItemStoreSurveyMapEntity> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // IGNORE lets the rest of the list go in when some rows clash.
      __insertionAdapterOfItemStoreSurveyMapEntity_ignore.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final ItemStoreSurveyMapEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the new row id, or -1 from the Android statement when the row was ignored.
      long _result = __insertionAdapterOfItemStoreSurveyMapEntity_ignore.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final ItemStoreSurveyMapEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id of the row just written.
      long _result = insertionAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void bind(final ItemStoreSurveyMapEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Overwrites the row with the item's id. The count of changed rows from handle is dropped,
      // so a missing id changes nothing and raises nothing.
      __updateAdapterOfItemStoreSurveyMapEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final ItemStoreSurveyMapEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Only getId() decides which row is deleted.
      __deletionAdapterOfItemStoreSurveyMapEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
