/*
 * Stores sales areas in app_store_area and looks them up by name. insertAll writes a batch through
 * an INSERT OR REPLACE adapter inside one transaction. getAllNames lists the names of active
 * areas, and getIdByName maps a name back to an area id.
 */
package app.cache.dao;

import android.database.Cursor;

import com.peldato.data.cache.room.model.StoreArea;

import java.util.ArrayList;
import java.util.List;

public final class StoreAreaDao2 implements StoreAreaDao {
  public final androidx.room.RoomDatabase database;

  public final androidx.room.EntityInsertionAdapter<StoreArea> insertAdapter;

  public StoreAreaDao2(final androidx.room.RoomDatabase __db) {
    this.database = __db;
    insertAdapter = new androidx.room.EntityInsertionAdapter<StoreArea>(__db) {
      @Override
      public String createQuery() {
        // nullif sends id 0 as NULL so new areas get no explicit id; OR REPLACE overwrites a row
        // that clashes on a key.
        return "INSERT OR REPLACE INTO `app_store_area` (`id`,`code`,`name`,`status`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, StoreArea value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getStatus());
      }
    };
  }

  @Override
  public void insertAll(final List<StoreArea> areas) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // All areas are written in one transaction, so one failing row rolls back the batch.
      insertAdapter.insert(areas);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override  public List<String> getAllNames() {
    // Only areas with status 1 are listed. The list is empty, not null, when none are active, and
    // a NULL name appears as a null element.
    final String _sql = "SELECT name FROM app_store_area WHERE status = 1";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Unlike getAllNames this lookup has no status filter, so an inactive area's name also resolves.
   * With duplicate names the first row SQLite returns wins. A null name is bound as NULL, and
   * because name = NULL matches no row in SQL, the result is then null.
   */
  @Override  public Long getIdByName(final String name) {
    final String _sql = "SELECT id FROM app_store_area WHERE name = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
