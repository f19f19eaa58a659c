package app.cache.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.peldato.data.cache.room.model.ActivityField;
import com.peldato.data.cache.room.model.ActivityItemDetail;
import com.peldato.data.cache.room.model.ActivityItemHeader;
import com.peldato.data.remote.model.ApiActivityItem;
import com.peldato.data.remote.model.ApiActivityItemDetail;

import app.cache.model.ActivityFieldEntity;
import app.cache.model.ActivityItemSummary;
import app.model.AttendanceActivity;

import app.domain.ActivityItem;
import app.domain.ActivitySummary;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the activity-item queries directly against the database. The four methods that defer to the
 * base class wrap that call between __db.beginTransaction() and __db.endTransaction().
 */
public final class ActivityItemDaoImpl extends ActivityDao {
  public final androidx.room.RoomDatabase __db;

  public final androidx.room.EntityInsertionAdapter<ActivityItemHeader> __insertionAdapterOfActivityItemHeader;

  public final androidx.room.EntityInsertionAdapter<ActivityItemDetail> __insertionAdapterOfActivityItemDetail;

  public final androidx.room.EntityInsertionAdapter<ActivityField> __insertionAdapterOfActivityField;

  /**
   * Returns a header for the activity at the store on the calendar day of date. Only the day part
   * is compared, so a full timestamp and a plain date on the same day match.
   */
  @Override
  public ActivityItemHeader findHeaderByCode(final long activityId, final long storeId,
      final String date) {
    // A mapping with a null final_status accepts any detail answer. A non-null final_status only
    // matches details whose answer equals it. GROUP BY act.id collapses the extra rows produced by
    // the joins into one row per header.
    final String _sql = "\n"
            + "        SELECT act.* \n"
            + "        FROM txn_activity_item act\n"
            + "        JOIN txn_activity_item_detail det\n"
            + "            ON det.header_id = act.id\n"
            + "        JOIN app_activity a \n"
            + "            ON a.id = act.activity_id\n"
            + "        JOIN app_activity_field_mapping am\n"
            + "            ON am.activity_id = a.id\n"
            + "        JOIN txn_attendance_in att ON act.attendance_in_id = att.id\n"
            + "        WHERE act.activity_id = ? \n"
            + "        AND att.store_id = ?\n"
            + "        AND strftime('%Y-%m-%d', att.attendance_date) = strftime('%Y-%m-%d', ?)\n"
            + "        AND (\n"
            + "                (am.final_status IS NOT NULL AND am.final_status = det.answer)\n"
            + "\t\t\tOR \n"
            + "                am.final_status IS NULL\n"
            + "\t\t\t)\n"
            + "        GROUP BY act.id\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, activityId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 3;
    _statement.bindString(_argIndex, date);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, not position, so the mapping keeps working if the table's
      // column order changes. SELECT act.* returns only the item table's columns.
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
      final int _cursorIndexOfAttendanceInId = r1.v.w0.a.e(_cursor, "attendance_in_id");
      final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
      final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
      final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final ActivityItemHeader _result;
      // Only the first row is read. With no ORDER BY, SQLite decides which of several matching
      // headers that is. Null is returned when none match.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final long _tmpAttendanceInId;
        _tmpAttendanceInId = _cursor.getLong(_cursorIndexOfAttendanceInId);
        final long _tmpActivityId;
        _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        // Latitude and longitude are kept as Double so that a missing coordinate stays null,
        // distinct from a real 0.0.
        final Double _tmpLatitude;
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
        // status and new_entry are read without a null check, as plain ints.
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpNewEntry;
        _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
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
        _result = new ActivityItemHeader(_tmpId,_tmpHostId,_tmpAttendanceInId,_tmpActivityId,_tmpLocation,_tmpLatitude,_tmpLongitude,_tmpStatus,_tmpNewEntry,_tmpCreatedDate,_tmpModifiedDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the field code for a mapping id, or null when no mapping matches.
   */
  @Override
  public String getStringForId(final Long value) {
    final String _sql = "\n"
            + "        SELECT field.code\n"
            + "        FROM app_activity_field field\n"
            + "        JOIN app_activity_field_mapping map\n"
            + "            ON map.field_id = field.id\n"
            + "        WHERE map.id = ?\n"
            + "        GROUP BY field.id\n"
            + "        ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL. Since `map.id = NULL` is never true, the query then finds no row and
    // null is returned.
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, value);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // A single column is selected, so it is read by position 0 instead of by name.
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

  /**
   * Finds items from earlier attendances at the same store as the given attendance. The given
   * attendance is excluded, and so is any attendance on the same or a later attendance_date.
   */
  @Override
  public List<ActivityItemHeader> findHeadersByName(final String activityDate,
      final long attendanceInId) {
    // AND binds tighter than OR, so each window line is a pair of conditions. When only a start
    // date is set, activityDate must be strictly after it. When only an end date is set, it must
    // be strictly before it. When both are set, BETWEEN includes both ends.
    final String _sql = "\n"
            + "        SELECT txn_act.* \n"
            + "        FROM txn_activity_item txn_act \n"
            + "        JOIN txn_activity_item_detail txn_detail\n"
            + "            ON txn_detail.id = txn_act.id\n"
            + "        JOIN app_activity act \n"
            + "            ON txn_act.activity_id = act.id \n"
            + "        JOIN app_activity_field_mapping act_map\n"
            + "            ON act_map.id = act.id\n"
            + "            AND txn_detail.answer = act_map.final_status \n"
            + "        JOIN app_activity_field act_field\n"
            + "            ON act_field.id = act_map.field_id\n"
            + "        JOIN txn_attendance_in att_curr \n"
            + "           ON att_curr.id = ? \n"
            + "        JOIN txn_attendance_in att \n"
            + "           ON txn_act.attendance_in_id = att.id \n"
            + "           AND att.store_id = att_curr.store_id\n"
            + "        WHERE txn_act.status > 0 \n"
            + "        AND act.status > 0 \n"
            + "        AND act_map.status > 0\n"
            + "        AND act_field.status > 0\n"
            + "        AND act_map.final_status IS NOT NULL\n"
            + "        AND att.store_id == att_curr.store_id\n"
            + "        AND txn_act.attendance_in_id != ?\n"
            + "        AND ( \n"
            + "           DATE(?) BETWEEN DATE(act.start_date) AND DATE(act.end_date) \n"
            + "           OR DATE(?) > DATE(act.start_date) AND DATE(act.end_date) IS NULL \n"
            + "           OR DATE(?) < DATE(act.end_date) AND DATE(act.start_date) IS NULL \n"
            + "           OR act.start_date IS NULL AND act.end_date IS NULL \n"
            + "        ) \n"
            + "        AND att_curr.attendance_date > att.attendance_date\n"
            + "        GROUP BY txn_act.id\n"
            + "    ";
    // Parameter 1 picks the current attendance in the att_curr join, and parameter 2 excludes that
    // attendance's own items. Parameters 3 to 5 all carry activityDate for the three date-window
    // checks. Any change to the order of ? in the SQL must be matched here.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, attendanceInId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, attendanceInId);
    _argIndex = 3;
    // A null activityDate makes every DATE(?) comparison NULL, so only activities with neither a
    // start nor an end date pass.
    if (activityDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activityDate);
    }
    _argIndex = 4;
    if (activityDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activityDate);
    }
    _argIndex = 5;
    if (activityDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activityDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
      final int _cursorIndexOfAttendanceInId = r1.v.w0.a.e(_cursor, "attendance_in_id");
      final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
      final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
      final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      // Never returns null. With no matching rows the result is an empty list, pre-sized to the
      // cursor's row count.
      final List<ActivityItemHeader> _result = new ArrayList<ActivityItemHeader>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActivityItemHeader _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final long _tmpAttendanceInId;
        _tmpAttendanceInId = _cursor.getLong(_cursorIndexOfAttendanceInId);
        final long _tmpActivityId;
        _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final Double _tmpLatitude;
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
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpNewEntry;
        _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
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
        _item = new ActivityItemHeader(_tmpId,_tmpHostId,_tmpAttendanceInId,_tmpActivityId,_tmpLocation,_tmpLatitude,_tmpLongitude,_tmpStatus,_tmpNewEntry,_tmpCreatedDate,_tmpModifiedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists items with status 2 and new_entry 1, one row per item with its store name, attendance
   * date and activity name.
   */
  @Override
  public LiveData<List<ActivityItemSummary>> observeMaps() {
    final String _sql = "\n"
            + "        SELECT store.name as store_name, attendance.attendance_date as attendance_date, \n"
            + "            act.name as activity_name, activity_id, attendance_in_id, txn.id as activity_item_id\n"
            + "        FROM txn_activity_item txn\n"
            + "        JOIN app_activity act \n"
            + "            ON act.id = txn.activity_id\n"
            + "        JOIN txn_attendance_in attendance\n"
            + "            ON attendance.id = txn.attendance_in_id\n"
            + "        JOIN app_store store\n"
            + "            ON attendance.store_id = store.id\n"
            + "        WHERE txn.status = 2\n"
            + "        AND txn.new_entry = 1\n"
            + "        GROUP BY store.id, txn.id\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    // This table list must name every table the query reads, so that a change to any of them
    // re-runs the query. Update it whenever the SQL gains or drops a join.
    return __db.getInvalidationTracker().createLiveData(new String[]{"txn_activity_item","app_activity","txn_attendance_in","app_store"}, false, new Callable<List<ActivityItemSummary>>() {
      @Override
      public List<ActivityItemSummary> call() {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStoreName = r1.v.w0.a.e(_cursor, "store_name");
          final int _cursorIndexOfAttendanceDate = r1.v.w0.a.e(_cursor, "attendance_date");
          final int _cursorIndexOfActivityName = r1.v.w0.a.e(_cursor, "activity_name");
          final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
          final int _cursorIndexOfAttendanceInId = r1.v.w0.a.e(_cursor, "attendance_in_id");
          final int _cursorIndexOfActivityItemId = r1.v.w0.a.e(_cursor, "activity_item_id");
          final List<ActivityItemSummary> _result = new ArrayList<ActivityItemSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ActivityItemSummary _item;
            final String _tmpStoreName;
            if (_cursor.isNull(_cursorIndexOfStoreName)) {
              _tmpStoreName = null;
            } else {
              _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            }
            final String _tmpAttendanceDate;
            if (_cursor.isNull(_cursorIndexOfAttendanceDate)) {
              _tmpAttendanceDate = null;
            } else {
              _tmpAttendanceDate = _cursor.getString(_cursorIndexOfAttendanceDate);
            }
            final String _tmpActivityName;
            if (_cursor.isNull(_cursorIndexOfActivityName)) {
              _tmpActivityName = null;
            } else {
              _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
            }
            final long _tmpActivityId;
            _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
            final long _tmpAttendanceInId;
            _tmpAttendanceInId = _cursor.getLong(_cursorIndexOfAttendanceInId);
            final long _tmpActivityItemId;
            _tmpActivityItemId = _cursor.getLong(_cursorIndexOfActivityItemId);
            _item = new ActivityItemSummary(_tmpStoreName,_tmpAttendanceDate,_tmpActivityName,_tmpActivityId,_tmpAttendanceInId,_tmpActivityItemId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only once the observed callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the next free id: the highest id plus one, or 1 for an empty table.
  @Override
  public long countItems() {
    // For example, an empty table gives 1, and a table whose highest id is 41 gives 42.
    final String _sql = "SELECT (COALESCE(MAX(id), 0) + 1) FROM txn_activity_item";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // An aggregate query without GROUP BY yields exactly one row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The base-class body runs between __db.beginTransaction() and __db.endTransaction(). __db.setTransactionSuccessful() is reached only if that body
   * returns without throwing, while __db.endTransaction() runs on every path through finally.
   */
  @Override
  public List<ActivityFieldEntity> getDistinctItemsByDate(final long attendanceInId,
      final String aduDate, final Long activityId) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      List<ActivityFieldEntity>_result = super.getDistinctItemsByDate(attendanceInId, aduDate, activityId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same matching rules as findHeaderByCode but with no date filter, so a header from any day at
   * the store can be returned.
   */
  @Override
  public ActivityItemHeader findHeaderById(final long activityId, final long storeId) {
    final String _sql = "\n"
            + "        SELECT act.* \n"
            + "        FROM txn_activity_item act\n"
            + "        JOIN txn_activity_item_detail det\n"
            + "            ON det.header_id = act.id\n"
            + "        JOIN app_activity a \n"
            + "            ON a.id = act.activity_id\n"
            + "        JOIN app_activity_field_mapping am\n"
            + "            ON am.activity_id = a.id\n"
            + "        JOIN txn_attendance_in att ON act.attendance_in_id = att.id\n"
            + "        WHERE act.activity_id = ?\n"
            + "        AND att.store_id = ?\n"
            + "        AND (\n"
            + "                (am.final_status IS NOT NULL AND am.final_status = det.answer)\n"
            + "\t\t\tOR \n"
            + "                am.final_status IS NULL\n"
            + "\t\t\t)\n"
            + "        GROUP BY act.id\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, activityId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, storeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
      final int _cursorIndexOfAttendanceInId = r1.v.w0.a.e(_cursor, "attendance_in_id");
      final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
      final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
      final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final ActivityItemHeader _result;
      // Only the first grouped row is used, and no ordering is applied. Null is returned when no
      // header matches.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final long _tmpAttendanceInId;
        _tmpAttendanceInId = _cursor.getLong(_cursorIndexOfAttendanceInId);
        final long _tmpActivityId;
        _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final Double _tmpLatitude;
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
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpNewEntry;
        _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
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
        _result = new ActivityItemHeader(_tmpId,_tmpHostId,_tmpAttendanceInId,_tmpActivityId,_tmpLocation,_tmpLatitude,_tmpLongitude,_tmpStatus,_tmpNewEntry,_tmpCreatedDate,_tmpModifiedDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same wrapping as getDistinctItemsByDate. An exception from the base call skips __db.setTransactionSuccessful() but
   * still reaches __db.endTransaction().
   */
  @Override
  public List<ApiActivityItemDetail> toApiItemDetails(final int attendanceInId) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      List<ApiActivityItemDetail>_result = super.toApiItemDetails(attendanceInId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same wrapping as getDistinctItemsByDate. An exception from the base call skips __db.setTransactionSuccessful() but
   * still reaches __db.endTransaction().
   */
  @Override
  public List<ApiActivityItem> toApiItems(final int attendanceInId) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      List<ApiActivityItem>_result = super.toApiItems(attendanceInId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the most recently created item with a nonzero status for this activity at this store,
   * or null if there is none.
   */
  @Override
  public ActivityItem findActivityState(final long activityId, final long storeId) {
    final String _sql = "\n"
            + "        SELECT act_item.* FROM app_activity act \n"
            + "        JOIN txn_activity_item act_item \n"
            + "           ON act_item.attendance_in_id = att.id \n"
            + "           AND act_item.activity_id = act.id \n"
            + "           AND act_item.status != 0 \n"
            + "        JOIN txn_attendance_in att ON act_item.attendance_in_id = att.id \n"
            + "        JOIN app_store store ON store.id = att.store_id \n"
            + "        WHERE act.id = ? \n"
            + "        AND store.id = ? \n"
            + "        ORDER BY act_item.created_date DESC\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, activityId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, storeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
      final int _cursorIndexOfAttendanceInId = r1.v.w0.a.e(_cursor, "attendance_in_id");
      final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
      final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
      final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final ActivityItem _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final long _tmpAttendanceInId;
        _tmpAttendanceInId = _cursor.getLong(_cursorIndexOfAttendanceInId);
        final long _tmpActivityId;
        _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final Double _tmpLatitude;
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
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpNewEntry;
        _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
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
        _result = new ActivityItem(_tmpId,_tmpHostId,_tmpAttendanceInId,_tmpActivityId,_tmpLocation,_tmpLatitude,_tmpLongitude,_tmpStatus,_tmpNewEntry,_tmpCreatedDate,_tmpModifiedDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same wrapping as getDistinctItemsByDate. An exception from the base call skips __db.setTransactionSuccessful() but
   * still reaches __db.endTransaction().
   */
  @Override
  public ActivitySummary loadActivityWithStats(final long activityId, final long storeId) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      ActivitySummary _result = super.loadActivityWithStats(activityId, storeId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns only the newest matching item, because rows are sorted by created_date descending and
   * only the first row is read. It returns null when no item falls in the range.
   */
  @Override
  public AttendanceActivity findSummary(final long activityId, final long storeId,
      final String startAttendanceDate, final String endAttendanceDate) {
    // DATE() drops the time part, so any attendance on the start or end day counts. The
    // isFinalized column is computed in SQL as 1 when the item status is 2 or 3, and 0 otherwise.
    final String _sql = "\n"
            + "        SELECT act.id AS activityId,\n"
            + "               act.name AS activityName,\n"
            + "               act.code AS activityCode,\n"
            + "               act.is_required AS activityRequired,\n"
            + "               act.`order` AS activityOrder,\n"
            + "               act_map.final_status AS finalStatus,\n"
            + "               act_item.id AS transactionId,\n"
            + "               act_item.status IN(2, 3) as isFinalized,\n"
            + "               act_item.status AS transactionStatus,\n"
            + "               act.frequency_id AS frequencyId\n"
            + "        FROM app_activity act \n"
            + "        JOIN app_activity_field_mapping act_map\n"
            + "            ON act_map.activity_id = act.id\n"
            + "        JOIN txn_activity_item act_item \n"
            + "           ON act_item.attendance_in_id = att.id \n"
            + "           AND act_item.activity_id = act.id \n"
            + "           AND act_item.status != 0 \n"
            + "        JOIN txn_attendance_in att ON act_item.attendance_in_id = att.id \n"
            + "        JOIN app_store store ON store.id = att.store_id \n"
            + "        WHERE act.id = ? \n"
            + "        AND store.id = ? \n"
            + "        AND (\n"
            + "            DATE(att.attendance_date) BETWEEN DATE(?) AND DATE(?) \n"
            + "            OR DATE(att.attendance_date) = DATE(?) \n"
            + "            OR DATE(att.attendance_date) = DATE(?) \n"
            + "        )\n"
            + "        ORDER BY act_item.created_date DESC\n"
            + "    ";
    // The six parameters follow the order of ? in the SQL: activityId, storeId, then start and end
    // twice. The BETWEEN range is empty when start is after end, so the two equality checks still
    // match an attendance on either bound date.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, activityId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 3;
    _statement.bindString(_argIndex, startAttendanceDate);
    _argIndex = 4;
    _statement.bindString(_argIndex, endAttendanceDate);
    _argIndex = 5;
    _statement.bindString(_argIndex, startAttendanceDate);
    _argIndex = 6;
    _statement.bindString(_argIndex, endAttendanceDate);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activityId");
      final int _cursorIndexOfActivityName = r1.v.w0.a.e(_cursor, "activityName");
      final int _cursorIndexOfActivityCode = r1.v.w0.a.e(_cursor, "activityCode");
      final int _cursorIndexOfActivityRequired = r1.v.w0.a.e(_cursor, "activityRequired");
      final int _cursorIndexOfActivityOrder = r1.v.w0.a.e(_cursor, "activityOrder");
      final int _cursorIndexOfFinalStatus = r1.v.w0.a.e(_cursor, "finalStatus");
      final int _cursorIndexOfTransactionId = r1.v.w0.a.e(_cursor, "transactionId");
      final int _cursorIndexOfIsFinalized = r1.v.w0.a.e(_cursor, "isFinalized");
      final int _cursorIndexOfTransactionStatus = r1.v.w0.a.e(_cursor, "transactionStatus");
      final int _cursorIndexOfFrequencyId = r1.v.w0.a.e(_cursor, "frequencyId");
      final AttendanceActivity _result;
      if(_cursor.moveToFirst()) {
        final long _tmpActivityId;
        _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
        final String _tmpActivityName;
        if (_cursor.isNull(_cursorIndexOfActivityName)) {
          _tmpActivityName = null;
        } else {
          _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
        }
        final String _tmpActivityCode;
        if (_cursor.isNull(_cursorIndexOfActivityCode)) {
          _tmpActivityCode = null;
        } else {
          _tmpActivityCode = _cursor.getString(_cursorIndexOfActivityCode);
        }
        // Any nonzero stored value counts as required, not just 1.
        final boolean _tmpActivityRequired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActivityRequired);
        _tmpActivityRequired = _tmp != 0;
        final int _tmpActivityOrder;
        _tmpActivityOrder = _cursor.getInt(_cursorIndexOfActivityOrder);
        // The final status and transaction id stay null when the column is null, so a missing
        // value is never read as 0.
        final Integer _tmpFinalStatus;
        if (_cursor.isNull(_cursorIndexOfFinalStatus)) {
          _tmpFinalStatus = null;
        } else {
          _tmpFinalStatus = _cursor.getInt(_cursorIndexOfFinalStatus);
        }
        final Long _tmpTransactionId;
        if (_cursor.isNull(_cursorIndexOfTransactionId)) {
          _tmpTransactionId = null;
        } else {
          _tmpTransactionId = _cursor.getLong(_cursorIndexOfTransactionId);
        }
        final boolean _tmpIsFinalized;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFinalized);
        _tmpIsFinalized = _tmp_1 != 0;
        final int _tmpTransactionStatus;
        _tmpTransactionStatus = _cursor.getInt(_cursorIndexOfTransactionStatus);
        final long _tmpFrequencyId;
        _tmpFrequencyId = _cursor.getLong(_cursorIndexOfFrequencyId);
        _result = new AttendanceActivity(_tmpActivityId,_tmpActivityName,_tmpActivityCode,_tmpActivityRequired,_tmpActivityOrder,_tmpFinalStatus,_tmpTransactionId,_tmpIsFinalized,_tmpTransactionStatus,_tmpFrequencyId);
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
