/*
 * Implements ConfigurationItemDao over Room's osa_status table. Four statement adapters
 * (insert-ignore, insert-replace, delete by id, update by id) each run inside one database
 * transaction per call, and the read methods share a single cursor mapper. bindRow fills the nine
 * columns in the order of each column list, so the insert and update statements stay aligned with
 * it. Every write runs begin, mark successful, end, so a thrown exception rolls the whole call
 * back.
 */
package app.inventory.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.inventory.model2.StockStatusReason;
import java.util.ArrayList;
import java.util.List;

/**
 * The osa_status rows: the stock states an OSA line can take, with the reason each one asks for.
 */
public final class ConfigurationItemDao_Impl extends ConfigurationItemDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR IGNORE: a row whose id already exists is left as it is.
   */
  private final EntityInsertionAdapter<StockStatusReason> __insertionAdapterOfStockStatusReason;

  /**
   * INSERT OR REPLACE: a row with the same id is overwritten.
   */
  private final EntityInsertionAdapter<StockStatusReason> __insertionAdapterOfStockStatusReason_1;

  private final EntityDeletionOrUpdateAdapter<StockStatusReason> __deletionAdapterOfStockStatusReason;

  private final EntityDeletionOrUpdateAdapter<StockStatusReason> __updateAdapterOfStockStatusReason;

  public ConfigurationItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStockStatusReason = new EntityInsertionAdapter<StockStatusReason>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `osa_status` (`id`,`description`,`reason`,`stock_status`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockStatusReason value) {
        bindRow(stmt, value);
      }
    };
    this.__insertionAdapterOfStockStatusReason_1 = new EntityInsertionAdapter<StockStatusReason>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `osa_status` (`id`,`description`,`reason`,`stock_status`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockStatusReason value) {
        bindRow(stmt, value);
      }
    };
    this.__deletionAdapterOfStockStatusReason = new EntityDeletionOrUpdateAdapter<StockStatusReason>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `osa_status` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockStatusReason value) {
        // A delete needs only the id; no other column is read.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfStockStatusReason = new EntityDeletionOrUpdateAdapter<StockStatusReason>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `osa_status` SET `id` = ?,`description` = ?,`reason` = ?,`stock_status` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockStatusReason value) {
        // Positions 1 to 9 fill SET and 10 fills the WHERE clause, both from the same id, so the
        // row is matched and rewritten under its own id.
        bindRow(stmt, value);
        stmt.bindLong(10, value.getId());
      }
    };
  }

  /**
   * Index n binds the nth column of the lists above. Only description, modified_by and
   * modified_datetime can be null, and each is then bound as SQL NULL; the numeric fields are
   * always bound.
   */
  private static void bindRow(SupportSQLiteStatement stmt, StockStatusReason value) {
    stmt.bindLong(1, value.getId());
    if (value.getDescription() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getDescription());
    }
    stmt.bindLong(3, value.getReason());
    stmt.bindLong(4, value.getStockStatus());
    stmt.bindLong(5, value.getVersion());
    stmt.bindLong(6, value.getModuleId());
    if (value.getModifiedBy() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getModifiedBy());
    }
    if (value.getModifiedDateTime() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getModifiedDateTime());
    }
    stmt.bindLong(9, value.getStatus());
  }

  @Override
  public void insertIgnoreAll(List<StockStatusReason> items) {
    // Room rejects this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // For a list, the rows go in one by one within the transaction, so a failing row rolls back
      // those already written.
      __insertionAdapterOfStockStatusReason.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(StockStatusReason item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new row's id, or -1 when IGNORE skipped the row because its id was taken.
      long _result = __insertionAdapterOfStockStatusReason.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(StockStatusReason item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With REPLACE, the id returned is that of the written row, even when it replaced an
      // existing one.
      long _result = __insertionAdapterOfStockStatusReason_1.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<StockStatusReason> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStockStatusReason_1.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void bind(StockStatusReason item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the row matching the item's id; when no row matches, nothing changes.
      __updateAdapterOfStockStatusReason.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(StockStatusReason item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by id; a missing row is not an error.
      __deletionAdapterOfStockStatusReason.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<StockStatusReason> getAllItems() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM osa_status", 0));
  }

  @Override
  public List<StockStatusReason> getActiveItems() {
    // Only rows with status 1.
    return query(RoomSQLiteQuery.acquire("SELECT * FROM osa_status WHERE status = 1", 0));
  }

  @Override
  public boolean hasStatus(int status) {
    // COUNT(*) > 0 gives one row holding 0 or 1. The argument is compared with id, so 7 is true
    // only when a row with id 7 exists and has status 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) > 0 FROM osa_status WHERE id = ? AND status = 1", 1);
    _statement.bindLong(1, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // moveToFirst guards an empty cursor, which gives false.
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      _cursor.close();
      // Release returns the statement to Room's pool; both calls run even when reading throws.
      _statement.release();
    }
  }

  /**
   * Maps every cursor row to a new StockStatusReason. Column positions are found once by name, and
   * a missing column throws before any row is read.
   */
  private List<StockStatusReason> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfStockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_status");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // The list's capacity comes from the row count.
      final List<StockStatusReason> _result = new ArrayList<StockStatusReason>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StockStatusReason _item = new StockStatusReason();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        // Nullable text columns stay null. The other columns are read directly: reason and version
        // as long, and stock_status, module_id and status as int.
        _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
        _item.setReason(_cursor.getLong(_cursorIndexOfReason));
        _item.setStockStatus(_cursor.getInt(_cursorIndexOfStockStatus));
        _item.setVersion(_cursor.getLong(_cursorIndexOfVersion));
        _item.setModuleId(_cursor.getInt(_cursorIndexOfModuleId));
        _item.setModifiedBy(_cursor.isNull(_cursorIndexOfModifiedBy) ? null : _cursor.getString(_cursorIndexOfModifiedBy));
        _item.setModifiedDateTime(_cursor.isNull(_cursorIndexOfModifiedDateTime) ? null : _cursor.getString(_cursorIndexOfModifiedDateTime));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed in finally, so an exception while mapping still frees the cursor and the statement.
      _cursor.close();
      _statement.release();
    }
  }
}
