/*
 * Stores and reads PromoType rows in the app_promo_type table through the Room database given to
 * the constructor. insertAll writes a list in one transaction through an insertion adapter built
 * once, whose bind step fills the eight placeholders of an INSERT OR REPLACE statement. findById
 * maps the first row with a given id into a PromoType. getAll returns every row with status 1,
 * ordered by name. Each query takes a pooled query object and, in a finally block, closes its
 * cursor and then releases the object.
 */
package app.cache.dao;

import android.database.Cursor;

import com.peldato.data.cache.room.model.PromoType;

import java.util.ArrayList;
import java.util.List;

public final class PromoTypeDaoImpl implements PromoTypeDao {
  public final androidx.room.RoomDatabase __db;

  public final androidx.room.EntityInsertionAdapter<PromoType> __insertionAdapterOfPromoType;

  public PromoTypeDaoImpl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPromoType = new androidx.room.EntityInsertionAdapter<PromoType>(__db) {
      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, PromoType value) {
        // Binding positions 1 to 8 match the column list in createQuery. Strings that are null are
        // bound as SQL NULL, while status and version are always bound as numbers.
        statement.bindLong(1, value.getId());
        if (value.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        statement.bindLong(4, value.getStatus());
        if (value.getCreatedDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCreatedDate());
        }
        if (value.getModifiedBy() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getModifiedBy());
        }
        if (value.getModifiedDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getModifiedDate());
        }
        statement.bindLong(8, value.getVersion());
      }

      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so the table decides the new row's key. Any
        // other id that clashes with an existing row, or any other unique value that clashes,
        // replaces that row.
        return "INSERT OR REPLACE INTO `app_promo_type` (`id`,`code`,`name`,`status`,`created_date`,`modified_by`,`modified_date`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public void insertAll(final List<PromoType> promoTypes) {
    // endTransaction() sits in finally, so it always follows beginTransaction(), even if binding or setTransactionSuccessful() throws. setTransactionSuccessful() runs only
    // once every promo type is written.
    __db.assertNotSuspendingTransaction();
    // Room throws here when called on the main thread, before any transaction is started.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPromoType.insert(promoTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PromoType findById(final long id) {
    final String _sql = "SELECT * FROM app_promo_type WHERE id = ?";
    // One argument slot for the id; the object is handed back by release() in the finally block.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false requests the cursor as returned rather than a copy; null means no cancellation signal.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final PromoType _result;
      // Only the first matching row is used; when none exists the method returns null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        // The id is read as a long, matching the long parameter of this method.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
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
        final String _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _result = new PromoType(_tmpId,_tmpCode,_tmpName,_tmpStatus,_tmpCreatedDate,_tmpModifiedBy,_tmpModifiedDate,_tmpVersion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PromoType> getAll() {
    // Only rows with status 1 are returned. NOCASE sorts names without regard to ASCII letter
    // case, so "apple" and "Apple" sort together.
    final String _sql = "SELECT * FROM app_promo_type WHERE status = 1 ORDER BY name COLLATE NOCASE";
    // Zero argument slots, since the SQL has no placeholders.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      // Sized from the row count up front so adding rows does not grow the list; an empty table
      // gives an empty list, never null.
      final List<PromoType> _result = new ArrayList<PromoType>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row once, in the ORDER
      // BY order.
      while (_cursor.moveToNext()) {
        final PromoType _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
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
        final String _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        // Each row becomes a new PromoType, filled from the same column indexes looked up once
        // before the loop.
        _item = new PromoType(_tmpId,_tmpCode,_tmpName,_tmpStatus,_tmpCreatedDate,_tmpModifiedBy,_tmpModifiedDate,_tmpVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both the return path and the exception path, closing the cursor before the
      // statement goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
