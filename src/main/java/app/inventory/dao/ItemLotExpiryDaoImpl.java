/*
 * Maps ItemLotExpiryEntity objects to and from the item_lot_expiry_mapping table, which has 14
 * columns and is addressed by a numeric id. The constructor builds four Room adapters against one
 * database: insert-or-replace, insert-or-ignore, update by id and delete by id. Each write method
 * runs one adapter call inside its own transaction, which commits only if the call returns
 * normally. getAll reads every row through a pooled query and converts NULL text columns to null
 * strings field by field. The cursor and the query are always closed and released in finally.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.inventory.model2.ItemLotExpiryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class ItemLotExpiryDaoImpl extends PromoDao {
  /**
   * All four adapters and every transaction and query in this class use this database.
   */
  public final RoomDatabase database;

  /**
   * Backs insertAll and insertAndGetId. A row that conflicts with a stored row on a unique key
   * replaces that row.
   */
  public final EntityInsertionAdapter<ItemLotExpiryEntity> insertOrReplaceAdapter;

  /**
   * Backs insertIgnoreAll and insertIgnoreAndGetId. A conflicting row is silently skipped and the
   * stored row is left unchanged.
   */
  private final androidx.room.EntityInsertionAdapter<ItemLotExpiryEntity> __insertionAdapterOfItemLotExpiryEntity_ignore;
  /**
   * Used by bind to rewrite every column of the row that has the entity's id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<ItemLotExpiryEntity> __updateAdapterOfItemLotExpiryEntity;
  /**
   * Used by deleteItem. It reads only the entity's id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<ItemLotExpiryEntity> __deletionAdapterOfItemLotExpiryEntity;

  public ItemLotExpiryDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<ItemLotExpiryEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL. For example, an entity built with id 0 is
        // inserted with a NULL id, and SQLite assigns a fresh rowid when id is the table's integer
        // primary key. Any other id is written as given.
        return "INSERT OR REPLACE INTO `item_lot_expiry_mapping` (`id`,`distributor_id`,`store_id`,`item_id`,`lot_no`,`expiry_date`,`expiry_label`,`effectivity_date`,`expiry_effectivity_end_date`,`status`,`modified_date`,`created_date`,`modified_by`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ItemLotExpiryEntity value) {
        // distributor_id, store_id and item_id are always bound as longs. The string columns that
        // follow are each checked for null, because bindString rejects null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDistributorId());
        stmt.bindLong(3, value.getStoreId());
        stmt.bindLong(4, value.getItemId());
        if (value.getLotNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLotNo());
        }
        if (value.getExpiryDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpiryDate());
        }
        if (value.getExpiryLabel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExpiryLabel());
        }
        if (value.getEffectivityDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEffectivityDate());
        }
        if (value.getExpiryEffectivityEndDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExpiryEffectivityEndDate());
        }
        // status is the only int-valued field besides the ids and version. getAll reads it back
        // with getInt.
        stmt.bindLong(10, value.getStatus());
        if (value.getModifiedDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getModifiedDate());
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreatedDate());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getModifiedBy());
        }
        // version closes the list at position 14, matching the column order in the query above.
        stmt.bindLong(14, value.getVersion());
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__insertionAdapterOfItemLotExpiryEntity_ignore = new androidx.room.EntityInsertionAdapter<ItemLotExpiryEntity>(__db) {
      @Override
      public String createQuery() {
        // This is the same column list and nullif id rule as the replace adapter, but with IGNORE.
        // For example, an entity with id 0 always gets a new row, while one with an id that
        // already exists is skipped.
        return "INSERT OR IGNORE INTO `item_lot_expiry_mapping` (`id`,`distributor_id`,`store_id`,`item_id`,`lot_no`,`expiry_date`,`expiry_label`,`effectivity_date`,`expiry_effectivity_end_date`,`status`,`modified_date`,`created_date`,`modified_by`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ItemLotExpiryEntity value) {
        // These bindings repeat the replace adapter position for position. The two adapters must
        // stay in step whenever a column is added or reordered.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDistributorId());
        stmt.bindLong(3, value.getStoreId());
        stmt.bindLong(4, value.getItemId());
        if (value.getLotNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLotNo());
        }
        if (value.getExpiryDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpiryDate());
        }
        if (value.getExpiryLabel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExpiryLabel());
        }
        if (value.getEffectivityDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEffectivityDate());
        }
        if (value.getExpiryEffectivityEndDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExpiryEffectivityEndDate());
        }
        stmt.bindLong(10, value.getStatus());
        if (value.getModifiedDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getModifiedDate());
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreatedDate());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getModifiedBy());
        }
        stmt.bindLong(14, value.getVersion());
      }
    };
    this.__updateAdapterOfItemLotExpiryEntity = new androidx.room.EntityDeletionOrUpdateAdapter<ItemLotExpiryEntity>(__db) {
      @Override
      public String createQuery() {
        // The WHERE uses the fifteenth placeholder. Position 1 writes the id back unchanged, so an
        // update never moves a row to another id.
        return "UPDATE OR ABORT `item_lot_expiry_mapping` SET `id` = ?,`distributor_id` = ?,`store_id` = ?,`item_id` = ?,`lot_no` = ?,`expiry_date` = ?,`expiry_label` = ?,`effectivity_date` = ?,`expiry_effectivity_end_date` = ?,`status` = ?,`modified_date` = ?,`created_date` = ?,`modified_by` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ItemLotExpiryEntity value) {
        // Unlike the insert adapters, the update has no nullif on the id. An entity with id 0
        // binds 0 in the WHERE and updates only a row whose id really is 0.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDistributorId());
        stmt.bindLong(3, value.getStoreId());
        stmt.bindLong(4, value.getItemId());
        if (value.getLotNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLotNo());
        }
        if (value.getExpiryDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpiryDate());
        }
        if (value.getExpiryLabel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExpiryLabel());
        }
        if (value.getEffectivityDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEffectivityDate());
        }
        if (value.getExpiryEffectivityEndDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExpiryEffectivityEndDate());
        }
        stmt.bindLong(10, value.getStatus());
        if (value.getModifiedDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getModifiedDate());
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreatedDate());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getModifiedBy());
        }
        stmt.bindLong(14, value.getVersion());
        // The id is bound a second time, for the WHERE. If this binding is dropped, the WHERE
        // placeholder stays unbound, compares as NULL and matches nothing.
        stmt.bindLong(15, value.getId());
      }
    };
    this.__deletionAdapterOfItemLotExpiryEntity = new androidx.room.EntityDeletionOrUpdateAdapter<ItemLotExpiryEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `item_lot_expiry_mapping` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ItemLotExpiryEntity value) {
        // Only the id matters for deletion. The other fields of the entity are ignored.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertAll(final List<ItemLotExpiryEntity> items) {
    this.database.assertNotSuspendingTransaction();
    // The explicit main-thread check runs before the transaction opens. A misplaced call therefore
    // throws IllegalStateException without leaving a transaction open.
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      // Every entity is written in this one transaction, so a failure part way through rolls back
      // the whole list. An empty list commits nothing.
      this.insertOrReplaceAdapter.insert(items);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<ItemLotExpiryEntity> getAll() {
    // The query takes no bind arguments, hence a pool slot with zero arguments.
    final String _sql = "SELECT * FROM item_lot_expiry_mapping";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // The cursor is used directly, not copied, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // These fourteen ints are used as the cursor column positions for each field read in the
      // loop. They are obtained once per query, not once per row.
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfDistributorId = r1.v.w0.a.e(_cursor, "distributor_id");
      final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
      final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
      final int _cursorIndexOfLotNo = r1.v.w0.a.e(_cursor, "lot_no");
      final int _cursorIndexOfExpiryDate = r1.v.w0.a.e(_cursor, "expiry_date");
      final int _cursorIndexOfExpiryLabel = r1.v.w0.a.e(_cursor, "expiry_label");
      final int _cursorIndexOfEffectivityDate = r1.v.w0.a.e(_cursor, "effectivity_date");
      final int _cursorIndexOfExpiryEffectivityEndDate = r1.v.w0.a.e(_cursor, "expiry_effectivity_end_date");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      // Presized to the row count. An empty table yields an empty list.
      final List<ItemLotExpiryEntity> _result = new ArrayList<ItemLotExpiryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ItemLotExpiryEntity _item;
        final long _tmpId;
        // The numeric columns are read without a NULL check. Each text column below is checked, so
        // a NULL stays null in the entity rather than becoming an empty string.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpDistributorId;
        _tmpDistributorId = _cursor.getLong(_cursorIndexOfDistributorId);
        final long _tmpStoreId;
        _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final String _tmpLotNo;
        if (_cursor.isNull(_cursorIndexOfLotNo)) {
          _tmpLotNo = null;
        } else {
          _tmpLotNo = _cursor.getString(_cursorIndexOfLotNo);
        }
        final String _tmpExpiryDate;
        if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
          _tmpExpiryDate = null;
        } else {
          _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
        }
        final String _tmpExpiryLabel;
        if (_cursor.isNull(_cursorIndexOfExpiryLabel)) {
          _tmpExpiryLabel = null;
        } else {
          _tmpExpiryLabel = _cursor.getString(_cursorIndexOfExpiryLabel);
        }
        final String _tmpEffectivityDate;
        if (_cursor.isNull(_cursorIndexOfEffectivityDate)) {
          _tmpEffectivityDate = null;
        } else {
          _tmpEffectivityDate = _cursor.getString(_cursorIndexOfEffectivityDate);
        }
        final String _tmpExpiryEffectivityEndDate;
        if (_cursor.isNull(_cursorIndexOfExpiryEffectivityEndDate)) {
          _tmpExpiryEffectivityEndDate = null;
        } else {
          _tmpExpiryEffectivityEndDate = _cursor.getString(_cursorIndexOfExpiryEffectivityEndDate);
        }
        final int _tmpStatus;
        // status is read with getInt and version with getLong, mirroring how the insert adapters
        // bound them.
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        // The constructor arguments follow the same field order as the insert column list.
        _item = new ItemLotExpiryEntity(_tmpId,_tmpDistributorId,_tmpStoreId,_tmpItemId,_tmpLotNo,_tmpExpiryDate,_tmpExpiryLabel,_tmpEffectivityDate,_tmpExpiryEffectivityEndDate,_tmpStatus,_tmpModifiedDate,_tmpCreatedDate,_tmpModifiedBy,_tmpVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally returns the pooled query even if
      // constructing an entity throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertIgnoreAll(final List<ItemLotExpiryEntity> items) {
    database.assertNotSuspendingTransaction();
    // Unlike insertAll, this path makes no explicit main-thread assertion before the transaction
    // starts.
    database.beginTransaction();
    try {
      __insertionAdapterOfItemLotExpiryEntity_ignore.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final ItemLotExpiryEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The new row id is returned. An insert ignored because of a conflict is reported as -1 by
      // Android's executeInsert.
      long _result = __insertionAdapterOfItemLotExpiryEntity_ignore.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final ItemLotExpiryEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // When an entity's id is 0, nullif lets SQLite pick the id, and the value returned here is
      // that new id.
      long _result = insertOrReplaceAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void bind(final ItemLotExpiryEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // UPDATE OR ABORT throws on a constraint violation. Because setTransactionSuccessful is then
      // skipped, endTransaction rolls the change back. An id with no matching row changes nothing
      // and does not throw.
      __updateAdapterOfItemLotExpiryEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final ItemLotExpiryEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // An entity whose id has no stored row deletes nothing, and the transaction still commits.
      __deletionAdapterOfItemLotExpiryEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
