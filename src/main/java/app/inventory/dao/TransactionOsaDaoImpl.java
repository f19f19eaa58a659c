/*
 * Stores StockTransaction records in transaction_osa and reads them all back. Its default inserter
 * aborts on conflict, so insertAll and insertAndGetId fail on a duplicate key, while the ignore
 * inserter behind insertIgnoreAll and insertIgnoreAndGetId skips such rows. Update and delete
 * match on id, and each write runs in a transaction of its own that commits only when the adapter
 * call returns. getAll builds each object with the no-argument constructor and fills all sixteen
 * fields through setters.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.StockTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TransactionOsaDaoImpl extends ReferenceDao {

  /**
   * Every adapter, query and transaction here uses this one database.
   */
  public final androidx.room.RoomDatabase database;
  /**
   * Abort-on-conflict inserter: a constraint failure throws instead of replacing or skipping.
   */
  public final androidx.room.EntityInsertionAdapter<StockTransaction> insertionAdapter;

  /**
   * Ignore-on-conflict inserter for the insertIgnore methods.
   */
  private final androidx.room.EntityInsertionAdapter __insertionAdapterOfStockTransaction_ignore;
  /**
   * Update and delete adapters keyed on the entity's id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter __updateAdapterOfStockTransaction;
  private final androidx.room.EntityDeletionOrUpdateAdapter __deletionAdapterOfStockTransaction;

  public TransactionOsaDaoImpl(androidx.room.RoomDatabase database) {
    this.database = database;
    new AtomicBoolean(false);
    this.insertionAdapter = new androidx.room.EntityInsertionAdapter(database) {
      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object entity) {
        // Binds sixteen placeholders in createQuery's order. userId and cycleId are nullable Longs
        // and bind NULL when absent, as do the six text fields. id, ownerId, itemId, isOutOfStock,
        // reasonId, version, moduleId and status always bind as numbers.
        final StockTransaction value = (StockTransaction) entity;
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          // Unboxed only after the null check, so a missing user id cannot throw here.
          stmt.bindLong(2, value.getUserId());
        }
        stmt.bindLong(3, value.getOwnerId());
        stmt.bindLong(4, value.getItemId());
        if (value.getTransactionDate() == null) {
          stmt.bindNull(5);
        } else {
          // The transaction date is stored as text in the date column.
          stmt.bindString(5, value.getTransactionDate());
        }
        if (value.getCycleId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCycleId());
        }
        // isOutOfStock and reasonId have no null branch; their getters are bound directly as
        // numbers.
        stmt.bindLong(7, value.getIsOutOfStock());
        stmt.bindLong(8, value.getReasonId());
        if (value.getDeviceModifiedBy() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceModifiedBy());
        }
        if (value.getDeviceModifiedDatetime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeviceModifiedDatetime());
        }
        if (value.getDeviceCreatedDatetime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeviceCreatedDatetime());
        }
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

      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. OR ABORT throws on any constraint conflict and
        // undoes this statement's changes.
        return "INSERT OR ABORT INTO `transaction_osa` (`id`,`user_id`,`owner_id`,`item_id`,`date`,`cycle_id`,`is_out_of_stock`,`reason_id`,`device_modified_by`,`device_modified_datetime`,`device_created_datetime`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__insertionAdapterOfStockTransaction_ignore = new androidx.room.EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // OR IGNORE variant: a conflicting row is left as stored and this one is dropped.
        return "INSERT OR IGNORE INTO `transaction_osa` (`id`,`user_id`,`owner_id`,`item_id`,`date`,`cycle_id`,`is_out_of_stock`,`reason_id`,`device_modified_by`,`device_modified_datetime`,`device_created_datetime`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object entity) {
        final StockTransaction value = (StockTransaction) entity;
        // Bound in the same order as the default inserter, since both statements list the same
        // sixteen columns.
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUserId());
        }
        stmt.bindLong(3, value.getOwnerId());
        stmt.bindLong(4, value.getItemId());
        if (value.getTransactionDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTransactionDate());
        }
        if (value.getCycleId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCycleId());
        }
        stmt.bindLong(7, value.getIsOutOfStock());
        stmt.bindLong(8, value.getReasonId());
        if (value.getDeviceModifiedBy() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceModifiedBy());
        }
        if (value.getDeviceModifiedDatetime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeviceModifiedDatetime());
        }
        if (value.getDeviceCreatedDatetime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeviceCreatedDatetime());
        }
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
    this.__updateAdapterOfStockTransaction = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        // Rewrites all sixteen columns; the row is chosen by the 17th placeholder.
        return "UPDATE OR ABORT `transaction_osa` SET `id` = ?,`user_id` = ?,`owner_id` = ?,`item_id` = ?,`date` = ?,`cycle_id` = ?,`is_out_of_stock` = ?,`reason_id` = ?,`device_modified_by` = ?,`device_modified_datetime` = ?,`device_created_datetime` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object entity) {
        final StockTransaction value = (StockTransaction) entity;
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUserId());
        }
        stmt.bindLong(3, value.getOwnerId());
        stmt.bindLong(4, value.getItemId());
        if (value.getTransactionDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTransactionDate());
        }
        if (value.getCycleId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCycleId());
        }
        stmt.bindLong(7, value.getIsOutOfStock());
        stmt.bindLong(8, value.getReasonId());
        if (value.getDeviceModifiedBy() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceModifiedBy());
        }
        if (value.getDeviceModifiedDatetime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeviceModifiedDatetime());
        }
        if (value.getDeviceCreatedDatetime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeviceCreatedDatetime());
        }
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
        // The same id is bound twice, so the update never moves a row to a new id.
        stmt.bindLong(17, value.getId());
      }
    };
    this.__deletionAdapterOfStockTransaction = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        // Deletion needs only the id.
        return "DELETE FROM `transaction_osa` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object entity) {
        final StockTransaction value = (StockTransaction) entity;
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertIgnoreAll(List<StockTransaction> transactionOsa) {
    this.database.assertNotSuspendingTransaction();
    final androidx.room.RoomDatabase _db = this.database;
    // The main-thread assertion comes before the transaction opens, so a call from the wrong
    // thread fails there before any row is written.
    _db.assertNotMainThread();
    _db.beginTransaction();
    // batch insert inside a transaction
    try {
      // A conflicting row is skipped by this call. Any other error throws out of it, so the next
      // call in the try is skipped and only the finally call runs.
      __insertionAdapterOfStockTransaction_ignore.insert(transactionOsa);
      this.database.setTransactionSuccessful();
    } finally {
      // Ends the transaction in every case; without the success mark, it rolls back.
      this.database.endTransaction();
    }
  }

  @Override
  public List<StockTransaction> getAll() {
    // No WHERE or ORDER BY: every stored transaction comes back, in SQLite's order.
    final String _sql = "SELECT * FROM transaction_osa ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfUserId = r1.v.w0.a.e(_cursor, "user_id");
      final int _cursorIndexOfOwnerId = r1.v.w0.a.e(_cursor, "owner_id");
      final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
      // The date column feeds transactionDate; the field and column names differ.
      final int _cursorIndexOfTransactionDate = r1.v.w0.a.e(_cursor, "date");
      final int _cursorIndexOfCycleId = r1.v.w0.a.e(_cursor, "cycle_id");
      final int _cursorIndexOfIsOutOfStock = r1.v.w0.a.e(_cursor, "is_out_of_stock");
      final int _cursorIndexOfReasonId = r1.v.w0.a.e(_cursor, "reason_id");
      final int _cursorIndexOfDeviceModifiedBy = r1.v.w0.a.e(_cursor, "device_modified_by");
      final int _cursorIndexOfDeviceModifiedDatetime = r1.v.w0.a.e(_cursor, "device_modified_datetime");
      final int _cursorIndexOfDeviceCreatedDatetime = r1.v.w0.a.e(_cursor, "device_created_datetime");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      // Presized to the row count; an empty table yields an empty list rather than null.
      final List<StockTransaction> _result = new ArrayList<StockTransaction>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StockTransaction _item;
        // Fields are filled one by one through setters, each right after its column is read.
        _item = new StockTransaction();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Long _tmpUserId;
        // user_id may be NULL, and it then comes back as a null Long rather than a number.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final long _tmpOwnerId;
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        _item.setItemId(_tmpItemId);
        final String _tmpTransactionDate;
        if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
          _tmpTransactionDate = null;
        } else {
          _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
        }
        _item.setTransactionDate(_tmpTransactionDate);
        final Long _tmpCycleId;
        // cycle_id gets the same null handling as user_id.
        if (_cursor.isNull(_cursorIndexOfCycleId)) {
          _tmpCycleId = null;
        } else {
          _tmpCycleId = _cursor.getLong(_cursorIndexOfCycleId);
        }
        _item.setCycleId(_tmpCycleId);
        final long _tmpIsOutOfStock;
        // is_out_of_stock and reason_id are read as plain longs with no null check.
        _tmpIsOutOfStock = _cursor.getLong(_cursorIndexOfIsOutOfStock);
        _item.setIsOutOfStock(_tmpIsOutOfStock);
        final long _tmpReasonId;
        _tmpReasonId = _cursor.getLong(_cursorIndexOfReasonId);
        _item.setReasonId(_tmpReasonId);
        final String _tmpDeviceModifiedBy;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedBy)) {
          _tmpDeviceModifiedBy = null;
        } else {
          _tmpDeviceModifiedBy = _cursor.getString(_cursorIndexOfDeviceModifiedBy);
        }
        _item.setDeviceModifiedBy(_tmpDeviceModifiedBy);
        final String _tmpDeviceModifiedDatetime;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedDatetime)) {
          _tmpDeviceModifiedDatetime = null;
        } else {
          _tmpDeviceModifiedDatetime = _cursor.getString(_cursorIndexOfDeviceModifiedDatetime);
        }
        _item.setDeviceModifiedDatetime(_tmpDeviceModifiedDatetime);
        final String _tmpDeviceCreatedDatetime;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDatetime)) {
          _tmpDeviceCreatedDatetime = null;
        } else {
          _tmpDeviceCreatedDatetime = _cursor.getString(_cursorIndexOfDeviceCreatedDatetime);
        }
        _item.setDeviceCreatedDatetime(_tmpDeviceCreatedDatetime);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final int _tmpModuleId;
        // module_id and status are read as ints, the other numeric columns as longs.
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _item.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item.setModifiedDateTime(_tmpModifiedDateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        // Added only after all sixteen setters have run.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the statement returned whatever happens during mapping.
      _statement.release();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final StockTransaction item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the inserted rowid, or -1 when a conflict caused the row to be ignored.
      long _result = __insertionAdapterOfStockTransaction_ignore.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final StockTransaction item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Throws on a conflict, so the success mark is skipped and the transaction ends without
      // committing.
      long _result = insertionAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<StockTransaction> items) {
    // Unlike insertIgnoreAll, this batch insert does not itself assert that it is off the main
    // thread before beginning.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // One conflicting item aborts the batch. The thrown exception bypasses
      // setTransactionSuccessful, so every earlier item in the list is rolled back too.
      insertionAdapter.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void bind(final StockTransaction item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __updateAdapterOfStockTransaction.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final StockTransaction item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __deletionAdapterOfStockTransaction.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
