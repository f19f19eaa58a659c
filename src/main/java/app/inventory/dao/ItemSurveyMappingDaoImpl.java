/*
 * Stores and reads item_survey_mapping rows for ItemSurveyMappingEntity through Room. The
 * constructor builds four statement adapters over one RoomDatabase: a replacing insert, an
 * ignoring insert, an update keyed on id and a delete keyed on id. Every write method wraps one
 * adapter call in its own transaction, so an exception rolls back everything that call wrote.
 * getAll reads the whole table back into new entities, using the same eleven-column order the
 * adapters bind.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.ItemSurveyMappingEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import r1.v.w0.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ItemSurveyMappingDaoImpl extends EntityListDao {
   /**
    * The database that every adapter is built against and that every method asserts on and opens
    * transactions with.
    */
   public final RoomDatabase database;
   /**
    * Replace-on-conflict insert adapter, used by insertAll and insertAndGetId.
    */
   public final EntityInsertionAdapter<ItemSurveyMappingEntity> insertionAdapter;

  /**
   * Ignore-on-conflict insert adapter, used by insertIgnoreAll and insertIgnoreAndGetId; a
   * conflicting row is skipped and the existing one is kept.
   */
  private final androidx.room.EntityInsertionAdapter<ItemSurveyMappingEntity> __insertionAdapterOfItemSurveyMappingEntity_ignore;
  /**
   * Update adapter keyed on id, driven by bind.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<ItemSurveyMappingEntity> __updateAdapterOfItemSurveyMappingEntity;
  private final androidx.room.EntityDeletionOrUpdateAdapter<ItemSurveyMappingEntity> __deletionAdapterOfItemSurveyMappingEntity;

   public ItemSurveyMappingDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter<ItemSurveyMappingEntity>(database) {
         @Override
         public void bind(SupportSQLiteStatement statement, ItemSurveyMappingEntity entity) {
            // Positions 1 to 11 must follow the column list in createQuery exactly. The id goes
            // first so that nullif(?, 0) sees it: an id of 0 is inserted as NULL rather than as 0.
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getSurveyId());
            statement.bindLong(3, entity.getItemMappingId());
            // Nullable text columns get an explicit bindNull, because bindString does not accept a
            // Java null.
            if (entity.getPackSize() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getPackSize());
            }

            if (entity.getPackType() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getPackType());
            }

            // status is an int on the entity but is bound as a long; getAll reads it back with
            // getInt.
            statement.bindLong(6, entity.getStatus());
            if (entity.getCreatedDate() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getCreatedDate());
            }

            if (entity.getCreatedBy() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getCreatedBy());
            }

            if (entity.getModifiedDate() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getModifiedDate());
            }

            if (entity.getModifiedBy() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.getModifiedBy());
            }

            statement.bindLong(11, entity.getVersion());
         }

         @Override
         public String createQuery() {
            // With OR REPLACE, a new row that clashes with a unique or primary key makes SQLite
            // delete the old row and insert this one, so re-inserting an entity with an existing
            // id overwrites every column.
            return "INSERT OR REPLACE INTO `item_survey_mapping` (`id`,`survey_id`,`item_mapping_id`,`pack_size`,`pack_type`,`status`,`created_date`,`created_by`,`modified_date`,`modified_by`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
         }
      };
      new AtomicBoolean(false);
      new AtomicBoolean(false);
      new AtomicBoolean(false);
    this.__insertionAdapterOfItemSurveyMappingEntity_ignore = new androidx.room.EntityInsertionAdapter<ItemSurveyMappingEntity>(database) {
      @Override
      public String createQuery() {
        // Same columns and bindings as the replacing adapter; only the conflict clause differs.
        // When a row with the same key exists, nothing is written and insertAndReturnId yields -1.
        return "INSERT OR IGNORE INTO `item_survey_mapping` (`id`,`survey_id`,`item_mapping_id`,`pack_size`,`pack_type`,`status`,`created_date`,`created_by`,`modified_date`,`modified_by`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ItemSurveyMappingEntity entity) {
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getSurveyId());
            statement.bindLong(3, entity.getItemMappingId());
            if (entity.getPackSize() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getPackSize());
            }

            if (entity.getPackType() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getPackType());
            }

            statement.bindLong(6, entity.getStatus());
            if (entity.getCreatedDate() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getCreatedDate());
            }

            if (entity.getCreatedBy() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getCreatedBy());
            }

            if (entity.getModifiedDate() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getModifiedDate());
            }

            if (entity.getModifiedBy() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.getModifiedBy());
            }

            statement.bindLong(11, entity.getVersion());
         }
    };
    this.__updateAdapterOfItemSurveyMappingEntity = new androidx.room.EntityDeletionOrUpdateAdapter<ItemSurveyMappingEntity>(database) {
      @Override
      public String createQuery() {
        // With UPDATE OR ABORT, a constraint violation stops the statement and throws. The id is
        // bound twice from getId, once at 1 for SET and once at 12 for WHERE, so the row is found
        // and rewritten under the same id. An id that matches no row updates nothing and raises no
        // error.
        return "UPDATE OR ABORT `item_survey_mapping` SET `id` = ?,`survey_id` = ?,`item_mapping_id` = ?,`pack_size` = ?,`pack_type` = ?,`status` = ?,`created_date` = ?,`created_by` = ?,`modified_date` = ?,`modified_by` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ItemSurveyMappingEntity entity) {
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getSurveyId());
            statement.bindLong(3, entity.getItemMappingId());
            if (entity.getPackSize() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getPackSize());
            }

            if (entity.getPackType() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getPackType());
            }

            statement.bindLong(6, entity.getStatus());
            if (entity.getCreatedDate() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getCreatedDate());
            }

            if (entity.getCreatedBy() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getCreatedBy());
            }

            if (entity.getModifiedDate() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getModifiedDate());
            }

            if (entity.getModifiedBy() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.getModifiedBy());
            }

            statement.bindLong(11, entity.getVersion());
        // The WHERE parameter is the twelfth placeholder, after the eleven SET values.
        statement.bindLong(12, entity.getId());
      }
    };
    this.__deletionAdapterOfItemSurveyMappingEntity = new androidx.room.EntityDeletionOrUpdateAdapter<ItemSurveyMappingEntity>(database) {
      @Override
      public String createQuery() {
        // Matches on id alone; every other field of the entity is ignored.
        return "DELETE FROM `item_survey_mapping` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ItemSurveyMappingEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
   }

   @Override
   public void insertAll(List<ItemSurveyMappingEntity> items) {
      // The whole list goes in one transaction, so a constraint failure or exception on any
      // element rolls back the rows already written by this call. This is the only write method in
      // this class that also calls assertNotMainThread.
      this.database.assertNotSuspendingTransaction();
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         this.insertionAdapter.insert(items);
         // Marks success only after every row was inserted; anything thrown earlier makes
         // endTransaction roll back.
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public List<ItemSurveyMappingEntity> getAll() {
      // Takes a pooled query with zero bind arguments; release in the finally block hands it back.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM item_survey_mapping", 0);
      this.database.assertNotSuspendingTransaction();
      // false means the cursor is not copied, and null passes no cancellation signal.
      Cursor cursor = DBUtil.query(this.database, query, false, null);
      ArrayList<ItemSurveyMappingEntity> result;

      try {
         int idIndex = a.e(cursor, "id");
         int surveyIdIndex = a.e(cursor, "survey_id");
         int itemMappingIdIndex = a.e(cursor, "item_mapping_id");
         int packSizeIndex = a.e(cursor, "pack_size");
         int packTypeIndex = a.e(cursor, "pack_type");
         int statusIndex = a.e(cursor, "status");
         int createdDateIndex = a.e(cursor, "created_date");
         int createdByIndex = a.e(cursor, "created_by");
         int modifiedDateIndex = a.e(cursor, "modified_date");
         int modifiedByIndex = a.e(cursor, "modified_by");
         int versionIndex = a.e(cursor, "version");
         // Presized to the row count; an empty table yields an empty list, never null.
         result = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            long id = cursor.getLong(idIndex);
            long surveyId = cursor.getLong(surveyIdIndex);
            long itemMappingId = cursor.getLong(itemMappingIdIndex);
            String packSize;
            // Each text column is checked with isNull first, so a SQL NULL becomes a Java null on
            // the entity.
            if (cursor.isNull(packSizeIndex)) {
               packSize = null;
            } else {
               packSize = cursor.getString(packSizeIndex);
            }

            String packType;
            if (cursor.isNull(packTypeIndex)) {
               packType = null;
            } else {
               packType = cursor.getString(packTypeIndex);
            }

            int status = cursor.getInt(statusIndex);
            String createdDate;
            if (cursor.isNull(createdDateIndex)) {
               createdDate = null;
            } else {
               createdDate = cursor.getString(createdDateIndex);
            }

            String createdBy;
            if (cursor.isNull(createdByIndex)) {
               createdBy = null;
            } else {
               createdBy = cursor.getString(createdByIndex);
            }

            String modifiedDate;
            if (cursor.isNull(modifiedDateIndex)) {
               modifiedDate = null;
            } else {
               modifiedDate = cursor.getString(modifiedDateIndex);
            }

            String modifiedBy;
            if (cursor.isNull(modifiedByIndex)) {
               modifiedBy = null;
            } else {
               modifiedBy = cursor.getString(modifiedByIndex);
            }

            long version = cursor.getLong(versionIndex);
            // Constructor arguments follow the same order as the insert columns.
            result.add(new ItemSurveyMappingEntity(id, surveyId, itemMappingId, packSize, packType, status, createdDate, createdBy, modifiedDate, modifiedBy, version));
         }
      } finally {
         // Runs even if a read throws, so the cursor is closed and the query returned in every
         // case.
         cursor.close();
         query.release();
      }

      return result;
   }

  @Override
  public void insertIgnoreAll(final List<ItemSurveyMappingEntity> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfItemSurveyMappingEntity_ignore.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final ItemSurveyMappingEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the new row id, or -1 when the insert was ignored because of a conflict.
      long _result = __insertionAdapterOfItemSurveyMappingEntity_ignore.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final ItemSurveyMappingEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // With OR REPLACE, the returned id belongs to the row just written, including when it
      // replaced an existing one.
      long _result = insertionAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void bind(final ItemSurveyMappingEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs the update adapter on one entity inside a transaction; handle returns the number of
      // rows changed, and that count is discarded here.
      __updateAdapterOfItemSurveyMappingEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final ItemSurveyMappingEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // An entity whose id has no matching row deletes nothing.
      __deletionAdapterOfItemSurveyMappingEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
