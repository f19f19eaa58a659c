/*
 * Stores and reads GPS tagging rows in the txn_gps_tagging table through a Room database given at
 * construction. All writes go through one shared insertion adapter whose statement inserts or
 * replaces a row, and insert and insertAll each wrap it in their own transaction. Reads bind any
 * argument to a RoomSQLiteQuery, open a cursor with DBUtil.query, and map the rows into
 * StoreGpsTagging objects or a single long. The cursor is closed and the query released in a
 * finally block. getGpsTaggingId hands its lookup to AttachmentDaoImpl.localId, passing this
 * class's database.
 */
package app.cache.dao;

import android.database.Cursor;

import com.peldato.data.cache.room.model.StoreGpsTagging;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import r1.v.w0.a;

/** DAO for local GPS tagging */
public final class GpsTaggingDaoImpl implements GpsTaggingDao {
  /**
   * Shared by every query and transaction here; the insertion adapter is created over this same
   * instance in the constructor.
   */
  public final RoomDatabase database;

  public final EntityInsertionAdapter<StoreGpsTagging> insertionAdapter;

  public GpsTaggingDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<StoreGpsTagging>(database) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity with id 0 does not store 0
        // literally, while any other id is written as given. OR REPLACE makes a row that clashes
        // with an existing one on a unique key replace it instead of failing the insert.
        return "INSERT OR REPLACE INTO `txn_gps_tagging` (`id`,`local_id`,`user_id`,`store_id`,`latitude`,`longitude`,`location`,`store_area_id`,`remarks`,`status`,`created_date`,`modified_date`,`is_mocked`,`is_server_time`,`new_entry`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, StoreGpsTagging entity) {
        // Positions are 1-based and follow the column list in createQuery: 1 is id, 2 is local_id
        // (filled from getHostId), and so on up to 15 for new_entry. Adding or moving a column
        // means changing both places together.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getHostId());
        statement.bindLong(3, entity.getUserId());
        statement.bindLong(4, entity.getStoreId());
        // Latitude and longitude are boxed Doubles, so a null is bound as SQL NULL; handing it to
        // bindDouble would fail on unboxing. Nullable strings are checked the same way.
        if (entity.getLatitude() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getLongitude());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLocation());
        }
        statement.bindLong(8, entity.getStoreAreaId());
        if (entity.getRemarks() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRemarks());
        }
        statement.bindLong(10, entity.getStatus());
        if (entity.getCreatedDate() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCreatedDate());
        }
        if (entity.getModifiedDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getModifiedDate());
        }
        statement.bindLong(13, entity.getIsMocked());
        statement.bindLong(14, entity.getIsServerTime());
        statement.bindLong(15, entity.getNewEntry());
      }
    };
  }

  @Override
  public long countAll() {
    // The result is one more than the largest id, not a row count. For example, ids 3, 5 and 9
    // give 10. An empty table gives 1, because COALESCE turns the NULL maximum into 0.
    final String sql = "SELECT (COALESCE(MAX(id), 0) + 1) FROM txn_gps_tagging";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, statement, false, null);
    try {
      final long _result;
      // An aggregate query without GROUP BY yields one row, so the 0 fallback only covers an empty
      // cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      // Runs on every path, including a failing getLong. The released query goes back to Room's
      // pool and must not be touched again.
      _cursor.close();
      statement.release();
    }
  }

  @Override
  public void insertAll(List<StoreGpsTagging> list) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      insertionAdapter.insert(list);
      // setTransactionSuccessful() is reached only when the insertion returns without throwing, while endTransaction() runs on every
      // path. setTransactionSuccessful() must stay the last step inside the try block.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insert(StoreGpsTagging data) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // Same ordering as insertAll: setTransactionSuccessful() only after a successful insert, endTransaction() always.
      insertionAdapter.insert(data);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long getLatestId(long id) {
    // Returns 0 when no row has this store_id. If several rows share it, the highest id comes
    // back.
    final String sql = "SELECT id FROM txn_gps_tagging WHERE store_id = ? ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    // The method's argument is bound as the store_id filter, not as a row id.
    statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      statement.release();
    }
  }

  @Override
  public List<StoreGpsTagging> getByWeek(int limit) {
    // Returns only rows flagged new_entry = 1, lowest id first, at most limit of them; the query
    // has no date condition. A limit of 0 gives an empty list, and in SQLite a negative limit
    // means no upper bound.
    final String sql = "SELECT * FROM txn_gps_tagging WHERE new_entry = 1 ORDER BY id LIMIT ? ";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    statement.bindLong(_argIndex, limit);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, statement, false, null);
    try {
      // The positions passed to the cursor getters below are computed once here, before the loop,
      // and reused for every row.
      final int _cursorIndexOfId = a.e(_cursor, "id");
      final int _cursorIndexOfHostId = a.e(_cursor, "local_id");
      final int _cursorIndexOfUserId = a.e(_cursor, "user_id");
      final int _cursorIndexOfStoreId = a.e(_cursor, "store_id");
      final int _cursorIndexOfLatitude = a.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = a.e(_cursor, "longitude");
      final int _cursorIndexOfLocation = a.e(_cursor, "location");
      final int _cursorIndexOfStoreAreaId = a.e(_cursor, "store_area_id");
      final int _cursorIndexOfRemarks = a.e(_cursor, "remarks");
      final int _cursorIndexOfStatus = a.e(_cursor, "status");
      final int _cursorIndexOfCreatedDate = a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = a.e(_cursor, "modified_date");
      final int _cursorIndexOfIsMocked = a.e(_cursor, "is_mocked");
      final int _cursorIndexOfIsServerTime = a.e(_cursor, "is_server_time");
      final int _cursorIndexOfNewEntry = a.e(_cursor, "new_entry");
      // The list is sized to the cursor's row count. With no matching rows the loop never runs and
      // an empty list, not null, is returned.
      final List<StoreGpsTagging> _result = new ArrayList<StoreGpsTagging>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoreGpsTagging _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpStoreId;
        _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
        final Double _tmpLatitude;
        // Nullable columns go through isNull, so a stored NULL comes back as a null Double or
        // String. The other columns are read straight into long or int.
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final long _tmpStoreAreaId;
        _tmpStoreAreaId = _cursor.getLong(_cursorIndexOfStoreAreaId);
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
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
        final int _tmpIsMocked;
        _tmpIsMocked = _cursor.getInt(_cursorIndexOfIsMocked);
        final int _tmpIsServerTime;
        _tmpIsServerTime = _cursor.getInt(_cursorIndexOfIsServerTime);
        final int _tmpNewEntry;
        _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
        // The arguments follow the same field order as the binding in the insertion adapter, with
        // the local_id value going into the host id slot.
        _item = new StoreGpsTagging(_tmpId,_tmpHostId,_tmpUserId,_tmpStoreId,_tmpLatitude,_tmpLongitude,_tmpLocation,_tmpStoreAreaId,_tmpRemarks,_tmpStatus,_tmpCreatedDate,_tmpModifiedDate,_tmpIsMocked,_tmpIsServerTime,_tmpNewEntry);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      statement.release();
    }
  }

    /**
     * Passes the database, a query for the id whose local_id matches, and hostId to
     * AttachmentDaoImpl.localId, which produces the returned value.
     */
    @Override
    public long getGpsTaggingId(final long hostId) {
        return AttachmentDaoImpl.localId(database, "SELECT id FROM txn_gps_tagging WHERE local_id = ?", hostId);
    }
}
