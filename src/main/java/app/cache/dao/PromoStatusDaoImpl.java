/*
 * Stores and reads promo status rows in the app_promo_status table through a Room database given
 * at construction. insertAll writes a list in one transaction through a shared insertion adapter
 * whose statement inserts or replaces rows. getById returns one mapped PromoStatus, or null when
 * no row matches. getActive and getAll return lists sorted by final_status and then name, and
 * getActive keeps only rows with status 1. Every read binds its argument, opens a cursor with
 * DBUtil.query, maps each row field by field, and closes the cursor and releases the query in a
 * finally block.
 */
package app.cache.dao;

import android.database.Cursor;

import com.peldato.data.cache.room.model.PromoStatus;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import r1.v.w0.a;

/**
 * DAO for local PromoStatus
 */
public final class PromoStatusDaoImpl implements PromoStatusDao {
  /**
   * Used by all reads, and by the insertion adapter created over it in the constructor.
   */
  public final RoomDatabase database;

  /**
   * Created once and reused by each insertAll call; it holds the insert SQL and the way a
   * PromoStatus's fields are bound to it.
   */
  public final EntityInsertionAdapter<PromoStatus> insertionAdapter;

  public PromoStatusDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<PromoStatus>(database) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL for the id column, so a PromoStatus built with id 0
        // does not store 0 literally; any other id is written as given. With OR REPLACE, a row
        // that clashes with an existing one on a unique key replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `app_promo_status` (`id`,`name`,`show_reason`,`reason_label`,`show_date`,`date_label`,`final_status`,`status`,`created_date`,`modified_date`,`modified_by`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PromoStatus entity) {
        // Bind positions are 1-based and track the twelve columns of createQuery in order, from id
        // at 1 to version at 12; the two lists have to change together.
        statement.bindLong(1, entity.getId());
        // String fields are checked first because Android's bindString rejects null. A null name,
        // label, date or modified_by is stored as SQL NULL instead.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        // show_reason, show_date, final_status, status and version are bound as numbers without a
        // null check, so a value is always written for them.
        statement.bindLong(3, entity.getShowReason());
        if (entity.getReasonLabel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getReasonLabel());
        }
        statement.bindLong(5, entity.getShowDate());
        if (entity.getDateLabel() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDateLabel());
        }
        statement.bindLong(7, entity.getFinalStatus());
        statement.bindLong(8, entity.getStatus());
        if (entity.getCreatedDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCreatedDate());
        }
        if (entity.getModifiedDate() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getModifiedDate());
        }
        if (entity.getModifiedBy() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getModifiedBy());
        }
        statement.bindLong(12, entity.getVersion());
      }
    };
  }

  @Override
  public void insertAll(List<PromoStatus> list) {
    // Same sequence as the GPS DAO: setTransactionSuccessful() only after insertion returns without throwing, endTransaction() on
    // every path.
    database.assertNotSuspendingTransaction();
    // assertNotMainThread makes a call from the main thread fail before any transaction is opened,
    // unless the database allows main-thread queries.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The whole list goes in one transaction, so an exception on any element leaves none of the
      // list stored.
      insertionAdapter.insert(list);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public PromoStatus getById(long id) {
    // Looks up a single row by its id. The query carries one bound argument, which is why acquire
    // is given 1.
    final String sql = "SELECT * FROM app_promo_status WHERE id = ?";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    // Declared before the try so it can be assigned inside it and returned after the finally block
    // has closed the cursor.
    final PromoStatus _result;
    Cursor _cursor = DBUtil.query(database, statement, false, null);
    try {
      // The column positions used by the getters below are worked out once here, before any row is
      // read.
      final int _cursorIndexOfId = a.e(_cursor, "id");
      final int _cursorIndexOfName = a.e(_cursor, "name");
      final int _cursorIndexOfShowReason = a.e(_cursor, "show_reason");
      final int _cursorIndexOfReasonLabel = a.e(_cursor, "reason_label");
      final int _cursorIndexOfShowDate = a.e(_cursor, "show_date");
      final int _cursorIndexOfDateLabel = a.e(_cursor, "date_label");
      final int _cursorIndexOfFinalStatus = a.e(_cursor, "final_status");
      final int _cursorIndexOfStatus = a.e(_cursor, "status");
      final int _cursorIndexOfCreatedDate = a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = a.e(_cursor, "modified_date");
      final int _cursorIndexOfModifiedBy = a.e(_cursor, "modified_by");
      final int _cursorIndexOfVersion = a.e(_cursor, "version");
      // Only the first row is mapped. When no row has this id, moveToFirst fails and null is
      // returned, so callers need a null check.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        // Text columns are read through isNull first, so stored NULLs come back as null Strings.
        // Integer columns are read with getInt directly.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpShowReason;
        _tmpShowReason = _cursor.getInt(_cursorIndexOfShowReason);
        final String _tmpReasonLabel;
        if (_cursor.isNull(_cursorIndexOfReasonLabel)) {
          _tmpReasonLabel = null;
        } else {
          _tmpReasonLabel = _cursor.getString(_cursorIndexOfReasonLabel);
        }
        final int _tmpShowDate;
        _tmpShowDate = _cursor.getInt(_cursorIndexOfShowDate);
        final String _tmpDateLabel;
        if (_cursor.isNull(_cursorIndexOfDateLabel)) {
          _tmpDateLabel = null;
        } else {
          _tmpDateLabel = _cursor.getString(_cursorIndexOfDateLabel);
        }
        final int _tmpFinalStatus;
        _tmpFinalStatus = _cursor.getInt(_cursorIndexOfFinalStatus);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        // The argument order matches the column order of the insert statement, from id through
        // version.
        _result = new PromoStatus(_tmpId,_tmpName,_tmpShowReason,_tmpReasonLabel,_tmpShowDate,_tmpDateLabel,_tmpFinalStatus,_tmpStatus,_tmpCreatedDate,_tmpModifiedDate,_tmpModifiedBy,_tmpVersion);
      } else {
        _result = null;
      }
    } finally {
      _cursor.close();
      statement.release();
    }
    return _result;
  }

  @Override
  public List<PromoStatus> getActive() {
    // Keeps only rows with status = 1, sorted by final_status ascending and then by name ascending
    // within the same final_status. SQLite puts NULL before any text, so among rows with
    // final_status 0, a row with a NULL name comes ahead of one named "A".
    final String sql = "SELECT * FROM app_promo_status WHERE status = 1 ORDER BY final_status asc, name ASC";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, statement, false, null);
    try {
      final int _cursorIndexOfId = a.e(_cursor, "id");
      final int _cursorIndexOfName = a.e(_cursor, "name");
      final int _cursorIndexOfShowReason = a.e(_cursor, "show_reason");
      final int _cursorIndexOfReasonLabel = a.e(_cursor, "reason_label");
      final int _cursorIndexOfShowDate = a.e(_cursor, "show_date");
      final int _cursorIndexOfDateLabel = a.e(_cursor, "date_label");
      final int _cursorIndexOfFinalStatus = a.e(_cursor, "final_status");
      final int _cursorIndexOfStatus = a.e(_cursor, "status");
      final int _cursorIndexOfCreatedDate = a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = a.e(_cursor, "modified_date");
      final int _cursorIndexOfModifiedBy = a.e(_cursor, "modified_by");
      final int _cursorIndexOfVersion = a.e(_cursor, "version");
      // Sized to the cursor's row count. With no active rows the loop is skipped and an empty list
      // is returned.
      final List<PromoStatus> _result = new ArrayList<PromoStatus>(_cursor.getCount());
      // moveToNext starts from the position before the first row, so it visits each row once, in
      // the query's sort order.
      while(_cursor.moveToNext()) {
        final PromoStatus _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpShowReason;
        _tmpShowReason = _cursor.getInt(_cursorIndexOfShowReason);
        final String _tmpReasonLabel;
        if (_cursor.isNull(_cursorIndexOfReasonLabel)) {
          _tmpReasonLabel = null;
        } else {
          _tmpReasonLabel = _cursor.getString(_cursorIndexOfReasonLabel);
        }
        final int _tmpShowDate;
        _tmpShowDate = _cursor.getInt(_cursorIndexOfShowDate);
        final String _tmpDateLabel;
        if (_cursor.isNull(_cursorIndexOfDateLabel)) {
          _tmpDateLabel = null;
        } else {
          _tmpDateLabel = _cursor.getString(_cursorIndexOfDateLabel);
        }
        final int _tmpFinalStatus;
        _tmpFinalStatus = _cursor.getInt(_cursorIndexOfFinalStatus);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        // The field mapping is the same as in getById and getAll, so a change to PromoStatus's
        // constructor has to be made in all three readers.
        _item = new PromoStatus(_tmpId,_tmpName,_tmpShowReason,_tmpReasonLabel,_tmpShowDate,_tmpDateLabel,_tmpFinalStatus,_tmpStatus,_tmpCreatedDate,_tmpModifiedDate,_tmpModifiedBy,_tmpVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even when mapping throws. The released
      // query returns to Room's pool and is not used again.
      _cursor.close();
      statement.release();
    }
  }

  @Override
  public List<PromoStatus> getAll() {
    // Uses the same ordering as getActive but has no status filter, so inactive rows are included
    // and interleave with active ones by final_status and name.
    final String sql = "SELECT * FROM app_promo_status ORDER BY final_status asc, name ASC";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, statement, false, null);
    try {
      final int _cursorIndexOfId = a.e(_cursor, "id");
      final int _cursorIndexOfName = a.e(_cursor, "name");
      final int _cursorIndexOfShowReason = a.e(_cursor, "show_reason");
      final int _cursorIndexOfReasonLabel = a.e(_cursor, "reason_label");
      final int _cursorIndexOfShowDate = a.e(_cursor, "show_date");
      final int _cursorIndexOfDateLabel = a.e(_cursor, "date_label");
      final int _cursorIndexOfFinalStatus = a.e(_cursor, "final_status");
      final int _cursorIndexOfStatus = a.e(_cursor, "status");
      final int _cursorIndexOfCreatedDate = a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = a.e(_cursor, "modified_date");
      final int _cursorIndexOfModifiedBy = a.e(_cursor, "modified_by");
      final int _cursorIndexOfVersion = a.e(_cursor, "version");
      // An empty table yields an empty list, not null.
      final List<PromoStatus> _result = new ArrayList<PromoStatus>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PromoStatus _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpShowReason;
        _tmpShowReason = _cursor.getInt(_cursorIndexOfShowReason);
        final String _tmpReasonLabel;
        if (_cursor.isNull(_cursorIndexOfReasonLabel)) {
          _tmpReasonLabel = null;
        } else {
          _tmpReasonLabel = _cursor.getString(_cursorIndexOfReasonLabel);
        }
        final int _tmpShowDate;
        _tmpShowDate = _cursor.getInt(_cursorIndexOfShowDate);
        final String _tmpDateLabel;
        if (_cursor.isNull(_cursorIndexOfDateLabel)) {
          _tmpDateLabel = null;
        } else {
          _tmpDateLabel = _cursor.getString(_cursorIndexOfDateLabel);
        }
        final int _tmpFinalStatus;
        _tmpFinalStatus = _cursor.getInt(_cursorIndexOfFinalStatus);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        // Each row becomes a new PromoStatus appended in cursor order, so the list keeps the SQL
        // sort.
        _item = new PromoStatus(_tmpId,_tmpName,_tmpShowReason,_tmpReasonLabel,_tmpShowDate,_tmpDateLabel,_tmpFinalStatus,_tmpStatus,_tmpCreatedDate,_tmpModifiedDate,_tmpModifiedBy,_tmpVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and released on every path, as in the other readers.
      _cursor.close();
      statement.release();
    }
  }
}
