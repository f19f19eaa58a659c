/*
 * Stores and reads historical_item_owner rows as ItemEffectivity through Room, mapping sixteen
 * columns. The constructor builds two public insert adapters, one ignoring and one replacing on a
 * key conflict, plus private update-by-id and delete-by-id adapters. Each binds the entity's
 * getters to its placeholders in the SQL column order. The list and single-item write methods each
 * run one adapter call inside a transaction on the shared database. getAllSurveyDetails reads
 * every row with no status filter and fills a fresh ItemEffectivity per row through its setters.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.ItemEffectivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HistoricalItemOwnerDao extends BaseSurveyDetailDao {
  /**
   * Database shared by all adapters. Every method begins and ends its transaction or runs its
   * query on it.
   */
  public final androidx.room.RoomDatabase database;

  /**
   * Backs insertIgnoreAll and insertIgnoreAndGetId. Rows whose key already exists are skipped and
   * keep their stored values.
   */
  public final androidx.room.EntityInsertionAdapter<ItemEffectivity> insertIgnoreAdapter;

  /**
   * Backs insertAll and insertAndGetId. A row whose key already exists is removed and written anew
   * from the entity.
   */
  public final androidx.room.EntityInsertionAdapter<ItemEffectivity> insertReplaceAdapter;

  private final androidx.room.EntityDeletionOrUpdateAdapter<ItemEffectivity> __updateAdapterOfItemEffectivity;
  private final androidx.room.EntityDeletionOrUpdateAdapter<ItemEffectivity> __deletionAdapterOfItemEffectivity;

  public HistoricalItemOwnerDao(final androidx.room.RoomDatabase __db) {
    this.database = __db;
    this.insertIgnoreAdapter = new androidx.room.EntityInsertionAdapter<ItemEffectivity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) inserts an entity with id 0 using a NULL id instead of 0, so it cannot
        // clash with a row whose key is 0. Any other id is written as given.
        return "INSERT OR IGNORE INTO `historical_item_owner` (`id`,`effectivity_date`,`item_id`,`owner_id`,`for_osa`,`for_inventory`,`for_near_expiry`,`for_sos`,`region_id`,`store_channel_id`,`channel_id`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt,
          final ItemEffectivity value) {
        // Sixteen placeholders in SQL order. effectivity_date, modified_by and modified_datetime
        // are the only string columns and bind NULL when null; every other field binds as a long.
        stmt.bindLong(1, value.getId());
        if (value.getEffectivityDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEffectivityDate());
        }
        stmt.bindLong(3, value.getItemId());
        stmt.bindLong(4, value.getOwnerId());
        stmt.bindLong(5, value.getForOsa());
        stmt.bindLong(6, value.getForInventory());
        stmt.bindLong(7, value.getForNearExpiry());
        stmt.bindLong(8, value.getForSos());
        stmt.bindLong(9, value.getRegionId());
        stmt.bindLong(10, value.getStoreChannelId());
        stmt.bindLong(11, value.getChannelId());
        stmt.bindLong(12, value.getVersion());
        stmt.bindLong(13, value.getModuleId());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getModifiedDateTime());
        }
        stmt.bindLong(16, value.getStatus());
      }
    };
    this.insertReplaceAdapter = new androidx.room.EntityInsertionAdapter<ItemEffectivity>(__db) {
      @Override
      public String createQuery() {
        // Same column list and placeholder order as the ignore adapter. A change to the table has
        // to be made in both insert strings and binders and in the update adapter too, or the
        // placeholders will receive the wrong fields.
        return "INSERT OR REPLACE INTO `historical_item_owner` (`id`,`effectivity_date`,`item_id`,`owner_id`,`for_osa`,`for_inventory`,`for_near_expiry`,`for_sos`,`region_id`,`store_channel_id`,`channel_id`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt,
          final ItemEffectivity value) {
        stmt.bindLong(1, value.getId());
        if (value.getEffectivityDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEffectivityDate());
        }
        stmt.bindLong(3, value.getItemId());
        stmt.bindLong(4, value.getOwnerId());
        stmt.bindLong(5, value.getForOsa());
        stmt.bindLong(6, value.getForInventory());
        stmt.bindLong(7, value.getForNearExpiry());
        stmt.bindLong(8, value.getForSos());
        stmt.bindLong(9, value.getRegionId());
        stmt.bindLong(10, value.getStoreChannelId());
        stmt.bindLong(11, value.getChannelId());
        stmt.bindLong(12, value.getVersion());
        stmt.bindLong(13, value.getModuleId());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getModifiedDateTime());
        }
        stmt.bindLong(16, value.getStatus());
      }
    };
    // Flags that are created but never used.
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__updateAdapterOfItemEffectivity = new androidx.room.EntityDeletionOrUpdateAdapter<ItemEffectivity>(__db) {
      @Override
      public String createQuery() {
        // SET id uses placeholder 1 and WHERE id uses placeholder 17, both bound from getId, so
        // this update never changes a row's key. OR ABORT makes a constraint failure throw.
        return "UPDATE OR ABORT `historical_item_owner` SET `id` = ?,`effectivity_date` = ?,`item_id` = ?,`owner_id` = ?,`for_osa` = ?,`for_inventory` = ?,`for_near_expiry` = ?,`for_sos` = ?,`region_id` = ?,`store_channel_id` = ?,`channel_id` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt,
          final ItemEffectivity value) {
        stmt.bindLong(1, value.getId());
        if (value.getEffectivityDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEffectivityDate());
        }
        stmt.bindLong(3, value.getItemId());
        stmt.bindLong(4, value.getOwnerId());
        stmt.bindLong(5, value.getForOsa());
        stmt.bindLong(6, value.getForInventory());
        stmt.bindLong(7, value.getForNearExpiry());
        stmt.bindLong(8, value.getForSos());
        stmt.bindLong(9, value.getRegionId());
        stmt.bindLong(10, value.getStoreChannelId());
        stmt.bindLong(11, value.getChannelId());
        stmt.bindLong(12, value.getVersion());
        stmt.bindLong(13, value.getModuleId());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getModifiedDateTime());
        }
        stmt.bindLong(16, value.getStatus());
        // The seventeenth placeholder is the WHERE id. If the count or order slipped, the wrong
        // value would be compared with id and the intended row would not be updated.
        stmt.bindLong(17, value.getId());
      }
    };
    this.__deletionAdapterOfItemEffectivity = new androidx.room.EntityDeletionOrUpdateAdapter<ItemEffectivity>(__db) {
      @Override
      public String createQuery() {
        // The delete matches on id alone; the other fields of the entity are not bound.
        return "DELETE FROM `historical_item_owner` WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt,
          final ItemEffectivity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertIgnoreAll(final List<ItemEffectivity> data) {
    // The list is inserted in one transaction. If any row throws, endTransaction runs without
    // setTransactionSuccessful and rolls back the rows already inserted from this list.
    this.database.assertNotSuspendingTransaction();
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      this.insertIgnoreAdapter.insert(data);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<ItemEffectivity> data) {
    // Replacing insert for the whole list. Entries with the same id overwrite each other in turn:
    // two entities with id 5 leave only the second one stored.
    this.database.assertNotSuspendingTransaction();
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      this.insertReplaceAdapter.insert(data);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<ItemEffectivity> getAllSurveyDetails() {
    // No WHERE clause, so rows of every status are returned, in no fixed order because there is no
    // ORDER BY.
    final String _sql = "SELECT * FROM historical_item_owner";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfEffectivityDate = r1.v.w0.a.e(_cursor, "effectivity_date");
      final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
      final int _cursorIndexOfOwnerId = r1.v.w0.a.e(_cursor, "owner_id");
      final int _cursorIndexOfForOsa = r1.v.w0.a.e(_cursor, "for_osa");
      final int _cursorIndexOfForInventory = r1.v.w0.a.e(_cursor, "for_inventory");
      final int _cursorIndexOfForNearExpiry = r1.v.w0.a.e(_cursor, "for_near_expiry");
      final int _cursorIndexOfForSos = r1.v.w0.a.e(_cursor, "for_sos");
      final int _cursorIndexOfRegionId = r1.v.w0.a.e(_cursor, "region_id");
      final int _cursorIndexOfStoreChannelId = r1.v.w0.a.e(_cursor, "store_channel_id");
      final int _cursorIndexOfChannelId = r1.v.w0.a.e(_cursor, "channel_id");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      // Presized to the row count; zero rows give an empty list rather than null.
      final List<ItemEffectivity> _result = new ArrayList<ItemEffectivity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ItemEffectivity _item;
        // Each row gets its own object, built with the no-argument constructor and filled field by
        // field through the setters below.
        _item = new ItemEffectivity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpEffectivityDate;
        // A NULL effectivity_date stays null in the entity rather than being replaced by a
        // default.
        if (_cursor.isNull(_cursorIndexOfEffectivityDate)) {
          _tmpEffectivityDate = null;
        } else {
          _tmpEffectivityDate = _cursor.getString(_cursorIndexOfEffectivityDate);
        }
        _item.setEffectivityDate(_tmpEffectivityDate);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        _item.setItemId(_tmpItemId);
        final long _tmpOwnerId;
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final int _tmpForOsa;
        _tmpForOsa = _cursor.getInt(_cursorIndexOfForOsa);
        _item.setForOsa(_tmpForOsa);
        final int _tmpForInventory;
        _tmpForInventory = _cursor.getInt(_cursorIndexOfForInventory);
        _item.setForInventory(_tmpForInventory);
        final int _tmpForNearExpiry;
        _tmpForNearExpiry = _cursor.getInt(_cursorIndexOfForNearExpiry);
        _item.setForNearExpiry(_tmpForNearExpiry);
        final int _tmpForSos;
        _tmpForSos = _cursor.getInt(_cursorIndexOfForSos);
        _item.setForSos(_tmpForSos);
        final long _tmpRegionId;
        _tmpRegionId = _cursor.getLong(_cursorIndexOfRegionId);
        _item.setRegionId(_tmpRegionId);
        final long _tmpStoreChannelId;
        _tmpStoreChannelId = _cursor.getLong(_cursorIndexOfStoreChannelId);
        _item.setStoreChannelId(_tmpStoreChannelId);
        final long _tmpChannelId;
        _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
        _item.setChannelId(_tmpChannelId);
        final long _tmpVersion;
        // version is read with getLong and module_id with getInt, so values wider than an int
        // survive only in version.
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _item.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDatetime;
        if (_cursor.isNull(_cursorIndexOfModifiedDatetime)) {
          _tmpModifiedDatetime = null;
        } else {
          _tmpModifiedDatetime = _cursor.getString(_cursorIndexOfModifiedDatetime);
        }
        _item.setModifiedDateTime(_tmpModifiedDatetime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are released in finally, also when a setter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final ItemEffectivity item) {
    // Single-item ignoring insert in its own transaction. Returns the new rowid, or -1 from the
    // framework's executeInsert when the row was ignored.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = insertIgnoreAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final ItemEffectivity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Replacing insert that returns the rowid of the row written, whether it was new or replaced
      // an existing key.
      long _result = insertReplaceAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void bind(final ItemEffectivity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Rewrites all sixteen columns of the row with the item's id. No matching row means nothing
      // changes, and the row count that handle returns is discarded.
      __updateAdapterOfItemEffectivity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final ItemEffectivity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Deletes the row whose id equals item.getId(). The transaction commits only if handle
      // returns normally.
      __deletionAdapterOfItemEffectivity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
