/*
 * Reads and writes rows of the company table through Room, mapping each row to a Company and back.
 * The constructor builds four statement adapters on the given database: replace-insert,
 * ignore-insert, update and delete. Each write method wraps one adapter call in its own
 * transaction. The two readers run SELECTs through a pooled query object and a cursor, and both
 * are released in finally. The eight columns are bound and read in one fixed order: id, code,
 * name, status, created_date, modified_by, modified_date, version.
 */
package app.inventory.dao;

import android.database.Cursor;

import com.zalvolia.inventorymoduleapi.entity.Company;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import r1.v.w0.a;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CompanyDao2 extends CompanyDao {
  // The database that every adapter and query in this class runs against; each transaction below
  // begins and ends on it.
  public final RoomDatabase database;

  // INSERT OR REPLACE adapter used by insertAll and insertAndGetId: a row whose key clashes with a
  // stored one replaces it rather than failing.
  public final EntityInsertionAdapter<Company> insertionAdapter;

  // Binds the same columns as insertionAdapter but uses INSERT OR IGNORE, so a clashing row is
  // skipped and the stored one is kept.
  private final androidx.room.EntityInsertionAdapter<Company> __insertionAdapterOfCompany_ignore;
  // Rewrites all eight columns of the row whose id equals the item's id.
  private final androidx.room.EntityDeletionOrUpdateAdapter<Company> __updateAdapterOfCompany;
  // Deletes by id alone; no other field of the item is read.
  private final androidx.room.EntityDeletionOrUpdateAdapter<Company> __deletionAdapterOfCompany;

  public CompanyDao2(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Company>(database) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so id 0 never reaches the table; when id is the
        // table's integer primary key, SQLite then assigns a fresh one. An id of 12 is stored as
        // 12 and, with REPLACE, displaces any row already holding 12.
        return "INSERT OR REPLACE INTO `company` (`id`,`code`,`name`,`status`,`created_date`,`modified_by`,`modified_date`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Company value) {
        // Placeholders are 1-based and follow the column list in createQuery. id goes to 1 even
        // when it is 0, because nullif handles that case in SQL.
        statement.bindLong(1, value.getId());
        // A null string is bound as SQL NULL instead of being passed on, because bindString
        // refuses a null value.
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
        // status and version are primitives, so they are always bound as numbers.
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
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__insertionAdapterOfCompany_ignore = new androidx.room.EntityInsertionAdapter<Company>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `company` (`id`,`code`,`name`,`status`,`created_date`,`modified_by`,`modified_date`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Company value) {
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
    };
    this.__updateAdapterOfCompany = new androidx.room.EntityDeletionOrUpdateAdapter<Company>(database) {
      @Override
      public String createQuery() {
        // id is both set and matched, and bind puts the same getId() value in placeholders 1 and
        // 9, so this update never moves a row to a new id. OR ABORT makes a constraint failure
        // throw and undo this statement.
        return "UPDATE OR ABORT `company` SET `id` = ?,`code` = ?,`name` = ?,`status` = ?,`created_date` = ?,`modified_by` = ?,`modified_date` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Company value) {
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
        // The ninth placeholder is the WHERE id; an item whose id matches no row updates nothing.
        statement.bindLong(9, value.getId());
      }
    };
    this.__deletionAdapterOfCompany = new androidx.room.EntityDeletionOrUpdateAdapter<Company>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `company` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Company value) {
        statement.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertAll(final List<Company> companies) {
    // Both checks run before the transaction opens, so a call from a disallowed context throws
    // before the database is touched. assertNotMainThread throws on the main thread unless the
    // database was built to allow it; insertAll is the only write in this class that makes this
    // check.
    this.database.assertNotSuspendingTransaction();
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    // setTransactionSuccessful() is reached only when insert() returns normally. endTransaction() sits in finally, so it runs even when insert()
    // throws.
    try {
      // The whole list shares one transaction: if the third of five rows fails, the first two are
      // rolled back too.
      this.insertionAdapter.insert(companies);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<Company> getAll() {
    // Only rows with status 1 come back, sorted by name without regard to case: the names beta,
    // Alpha and Gamma come back as Alpha, beta, Gamma, and a NULL name sorts before all of them.
    final String _sql = "SELECT * FROM company WHERE status = 1 ORDER by name COLLATE NOCASE";
    // The 0 is the number of bind arguments; this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory first, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each int is used below as the cursor column for that field.
      final int _cursorIndexOfId = a.e(_cursor, "id");
      final int _cursorIndexOfCode = a.e(_cursor, "code");
      final int _cursorIndexOfName = a.e(_cursor, "name");
      final int _cursorIndexOfStatus = a.e(_cursor, "status");
      final int _cursorIndexOfCreatedDate = a.e(_cursor, "created_date");
      final int _cursorIndexOfUpdatedBy = a.e(_cursor, "modified_by");
      final int _cursorIndexOfUpdatedDate = a.e(_cursor, "modified_date");
      final int _cursorIndexOfVersion = a.e(_cursor, "version");
      // getCount sizes the list up front; an empty result gives an empty list, never null.
      final List<Company> _result = new ArrayList<Company>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Company _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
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
        final String _tmpUpdatedBy;
        if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
          _tmpUpdatedBy = null;
        } else {
          _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
        }
        final String _tmpUpdatedDate;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmpUpdatedDate = null;
        } else {
          _tmpUpdatedDate = _cursor.getString(_cursorIndexOfUpdatedDate);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _item = new Company(_tmpId,_tmpCode,_tmpName,_tmpStatus,_tmpCreatedDate,_tmpUpdatedBy,_tmpUpdatedDate,_tmpVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to Room's pool. Both steps run even
      // if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getName(long id) {
    final String _sql = "SELECT name FROM company WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a long at index 1, the only placeholder.
    _statement.bindLong(_argIndex, id);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      // Only the first matching row is read. null comes back both when no company has this id and
      // when its name is NULL, so a lookup of id 42 with no row gives null.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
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
  public void insertIgnoreAll(final List<Company> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // With IGNORE, a row whose key already exists is skipped and the rest of the list still goes
      // in.
      __insertionAdapterOfCompany_ignore.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final Company item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the new row's id; when IGNORE skips the row, the Android statement reports -1
      // instead.
      long _result = __insertionAdapterOfCompany_ignore.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final Company item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id of the company just written.
      long _result = insertionAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Runs the UPDATE adapter, so the row with the item's id is overwritten with all eight fields.
  // The affected-row count from handle is dropped, so an id with no row changes nothing and raises
  // nothing.
  @Override
  public void bind(final Company item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __updateAdapterOfCompany.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final Company item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Only the item's id is used, so any Company object carrying the right id deletes that row.
      __deletionAdapterOfCompany.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
