package app.cache.dao;

import android.database.Cursor;

import app.attendance.model.ShiftTask;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes app_sponsored_access_error through the ResultCallback methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SponsoredAccessErrorDaoImpl implements ResultCallback {
  public final r1.c0.q __db;

  public final r1.c0.k<ShiftTask> __upsertionAdapterOfShiftTask;

  public SponsoredAccessErrorDaoImpl(r1.c0.q __db) {
    this.__db = __db;
    new AtomicBoolean(false);
    // OR REPLACE with nullif(?, 0): an id of 0 is sent as NULL, and any other id overwrites the
    // stored row with that key. Binds follow the column list: id, error_code, error_count,
    // modified_date.
    __upsertionAdapterOfShiftTask = new r1.c0.k<ShiftTask>(__db) {
      @Override
      public String b() {
        return "INSERT OR REPLACE INTO `app_sponsored_access_error` (`id`,`error_code`,`error_count`,`modified_date`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void d(r1.f0.a.f stmt, ShiftTask value) {
        stmt.bindLong(1, value.c());
        if (value.a() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.a());
        }
        stmt.bindLong(3, value.b());
        if (value.d() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.d());
        }
      }
    };
    new AtomicBoolean(false);
  }

  // Returns error_count for this id, or 0 when no row exists, so a missing row reads the same as a
  // zero count.
  @Override
  public int getLabelFor(final int id) {
    final String _sql = "SELECT error_count FROM app_sponsored_access_error WHERE id = ?";
    final r1.c0.s _statement = r1.c0.s.d(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.b();
    final Cursor _cursor = r1.c0.a0.b.b(__db, _statement, false, null);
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
      _statement.f();
    }
  }

  // Writes through the OR REPLACE adapter, so the id 0 rule and full-row overwrite apply.
  @Override
  public void handleShiftTask(final ShiftTask shiftTask) {
    __db.b();
    __db.a();
    __db.k();
    try {
      __upsertionAdapterOfShiftTask.f(shiftTask);
      __db.p();
    } finally {
      __db.l();
    }
  }
}
