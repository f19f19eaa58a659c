/*
 * Stores and reads rows of app_sponsored_access_error, each mapped to a ShiftTask with id,
 * error_code, error_count and modified_date. The constructor builds one INSERT OR REPLACE adapter
 * that handleShiftTask runs in its own transaction, and getLabelFor reads back a single
 * error_count by id.
 */
package app.cache.dao;

import android.database.Cursor;

import app.attendance.model.ShiftTask;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SponsoredAccessErrorDaoImpl implements ResultCallback {
  public final androidx.room.RoomDatabase __db;

  public final androidx.room.EntityInsertionAdapter<ShiftTask> __upsertionAdapterOfShiftTask;

  public SponsoredAccessErrorDaoImpl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    new AtomicBoolean(false);
    // nullif(?, 0) writes NULL instead of an id of 0, and OR REPLACE overwrites any row that
    // clashes on a unique key, so saving a ShiftTask whose id already exists replaces its code,
    // count and date.
    __upsertionAdapterOfShiftTask = new androidx.room.EntityInsertionAdapter<ShiftTask>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `app_sponsored_access_error` (`id`,`error_code`,`error_count`,`modified_date`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ShiftTask value) {
        stmt.bindLong(1, value.getId());
        if (value.getErrorCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getErrorCode());
        }
        stmt.bindLong(3, value.getErrorCount());
        if (value.getModifiedDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getModifiedDate());
        }
      }
    };
    new AtomicBoolean(false);
  }

  // Returns error_count for the row with this id, or 0 when no row exists, so a missing row and a
  // stored count of 0 look the same to callers.
  @Override
  public int getLabelFor(final int id) {
    final String _sql = "SELECT error_count FROM app_sponsored_access_error WHERE id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Upserts one row in its own transaction; if the insert throws, endTransaction runs without
  // success and nothing is written.
  @Override
  public void handleShiftTask(final ShiftTask shiftTask) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfShiftTask.insert(shiftTask);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
