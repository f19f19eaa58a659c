/*
 * Reads and writes VendorEntity rows in item_store_price_survey_map through Room adapters built
 * once in the constructor: an insert that replaces on conflict, one that ignores, and an update
 * and a delete keyed by id. Each write opens its own transaction on the shared database, runs one
 * adapter, marks success and ends the transaction in finally, so an exception rolls that write
 * back. countRows is the one read; it counts active mapping rows whose scope fits a given owner.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.VendorEntity;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ItemStorePriceSurveyMapDaoImpl extends CountDao {

  /**
   * Every adapter, query and transaction in this class runs on this database.
   */
  public final androidx.room.RoomDatabase database;
  /**
   * Insert-or-replace adapter; insertAll and insertAndGetId write through it.
   */
  public final androidx.room.EntityInsertionAdapter<VendorEntity> insertionAdapter;

  /**
   * Insert-or-ignore twin of insertionAdapter, used by insertIgnoreAll and insertIgnoreAndGetId.
   */
  private final androidx.room.EntityInsertionAdapter __insertionAdapterOfVendorEntity_ignore;
  /**
   * Update and delete adapters, each matching a row by the entity's id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter __updateAdapterOfVendorEntity;
  private final androidx.room.EntityDeletionOrUpdateAdapter __deletionAdapterOfVendorEntity;

  public ItemStorePriceSurveyMapDaoImpl(androidx.room.RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new androidx.room.EntityInsertionAdapter(database) {
      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object entity) {
        // Placeholders 1 to 13 follow the column list in createQuery. Nullable strings bind NULL
        // and the numeric fields bind as longs, so reordering either side puts values in the wrong
        // columns.
        final VendorEntity value = (VendorEntity) entity;
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        stmt.bindLong(3, value.getStoreId());
        if (value.getStartDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndDate());
        }
        stmt.bindLong(6, value.getRegionId());
        stmt.bindLong(7, value.getStoreChannelId());
        stmt.bindLong(8, value.getChannelId());
        stmt.bindLong(9, value.getVersion());
        stmt.bindLong(10, value.getModuleId());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModifiedDateTime());
        }
        stmt.bindLong(13, value.getStatus());
      }

      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL rather than 0. OR REPLACE drops any row that
        // conflicts with this one on a unique key before inserting.
        return "INSERT OR REPLACE INTO `item_store_price_survey_map` (`id`,`item_id`,`store_id`,`start_date`,`end_date`,`region_id`,`store_channel_id`,`channel_id`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__insertionAdapterOfVendorEntity_ignore = new androidx.room.EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // OR IGNORE keeps the conflicting row and drops this one, without an exception.
        return "INSERT OR IGNORE INTO `item_store_price_survey_map` (`id`,`item_id`,`store_id`,`start_date`,`end_date`,`region_id`,`store_channel_id`,`channel_id`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object entity) {
        final VendorEntity value = (VendorEntity) entity;
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        stmt.bindLong(3, value.getStoreId());
        if (value.getStartDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndDate());
        }
        stmt.bindLong(6, value.getRegionId());
        stmt.bindLong(7, value.getStoreChannelId());
        stmt.bindLong(8, value.getChannelId());
        stmt.bindLong(9, value.getVersion());
        stmt.bindLong(10, value.getModuleId());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModifiedDateTime());
        }
        stmt.bindLong(13, value.getStatus());
      }
    };
    this.__updateAdapterOfVendorEntity = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        // All 13 columns are rewritten, id included. The 14th placeholder selects the row, and OR
        // ABORT throws on a constraint failure.
        return "UPDATE OR ABORT `item_store_price_survey_map` SET `id` = ?,`item_id` = ?,`store_id` = ?,`start_date` = ?,`end_date` = ?,`region_id` = ?,`store_channel_id` = ?,`channel_id` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object entity) {
        final VendorEntity value = (VendorEntity) entity;
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        stmt.bindLong(3, value.getStoreId());
        if (value.getStartDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndDate());
        }
        stmt.bindLong(6, value.getRegionId());
        stmt.bindLong(7, value.getStoreChannelId());
        stmt.bindLong(8, value.getChannelId());
        stmt.bindLong(9, value.getVersion());
        stmt.bindLong(10, value.getModuleId());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModifiedDateTime());
        }
        stmt.bindLong(13, value.getStatus());
        // The id binds again for the WHERE clause, so the row updated is the one that already
        // carries this id.
        stmt.bindLong(14, value.getId());
      }
    };
    this.__deletionAdapterOfVendorEntity = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        // Only the id is bound; no other field of the entity plays a part in the delete.
        return "DELETE FROM `item_store_price_survey_map` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object entity) {
        final VendorEntity value = (VendorEntity) entity;
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertAll(List<VendorEntity> entities) {
    this.database.assertNotSuspendingTransaction();
    final androidx.room.RoomDatabase _db = this.database;
    // The batch insert, unlike the single-row writes below, also asserts that it is off the main
    // thread.
    _db.assertNotMainThread();
    _db.beginTransaction();
    // batch insert inside a transaction
    try {
      insertionAdapter.insert(entities);
      // Reached only when every row went in, and endTransaction then commits. If an exception is
      // thrown, this call is skipped and the whole batch rolls back.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int countRows(long ownerId) {
    // Counts active rows (status 1) whose store, channel, store channel and region each equal the
    // owner's value or are 0, which matches any owner. Per-item counts are summed, so the total
    // counts rows, not distinct items: item 10 with two matching rows and item 11 with one give 2
    // + 1 = 3. With no matches SUM is NULL and COALESCE turns it into 0. An owner id with no owner
    // row leaves o's columns NULL, so only rows whose four scope columns are all 0 are counted.
    final String _sql = "SELECT COALESCE(SUM(c), 0) FROM (SELECT COUNT(*) AS c FROM item_store_price_survey_map a LEFT JOIN owner o ON o.id = ? WHERE a.status = 1 AND (a.store_id = o.id OR a.store_id = 0) AND (a.channel_id = o.channel_id OR a.channel_id = 0) AND (a.store_channel_id = o.store_channel_id OR a.store_channel_id = 0)AND (a.region_id = o.region_id OR a.region_id = 0) GROUP BY a.item_id ORDER BY a.item_id, a.id DESC, a.store_id DESC, a.channel_id DESC, a.store_channel_id DESC, a.region_id DESC)";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _result;
      // The aggregate always yields one row; the else branch covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to Room's pool only after the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public void insertIgnoreAll(final List<VendorEntity> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfVendorEntity_ignore.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final VendorEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the new rowid, or -1 when the ignore policy skipped the row.
      long _result = __insertionAdapterOfVendorEntity_ignore.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final VendorEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Under OR REPLACE a conflict still inserts, so this is the rowid of the replacement row.
      long _result = insertionAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void bind(final VendorEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __updateAdapterOfVendorEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final VendorEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __deletionAdapterOfVendorEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
