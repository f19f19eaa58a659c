package app.cache.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.attendance.model.ActivityInfo;
import app.cache.model.ActivityFieldEntity;
import app.db.util.CommonHelpers;

import com.peldato.data.cache.room.model.ActivityField;
import com.peldato.data.cache.room.model.ActivityFieldMap;
import com.peldato.data.cache.room.model.ActivityItemDetail;
import com.peldato.data.cache.room.model.ActivityItemHeader;
import com.peldato.data.cache.room.model.ActivityMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO over the activity item tables. Reads map cursor columns by name into entities.
 * Writes and the overrides that delegate to ActivityDao run their body between __db.k() and
 * __db.l(), with __db.p() reached only when the body returns normally.
 */
public final class ActivityItemDaoImpl extends ActivityDao {
  public final RoomDatabase __db;
  public final EntityInsertionAdapter<ActivityInfo> activityItemInsertAdapter;
  public final EntityInsertionAdapter<ActivityFieldMap> activityFieldMapInsertAdapter;
  public final EntityInsertionAdapter<ActivityField> activityFieldInsertionAdapter;
  public final SharedSQLiteStatement deleteByActivityStatement;
  public final SharedSQLiteStatement deleteByHostStatement;
  public final SharedSQLiteStatement clearStatement;

  /**
   * Returns the first row whose host_id matches the argument, or null when none match. Further
   * matching rows are ignored.
   */
  @Override
  public ActivityItemHeader findHeader(final long attendanceInId) {
    final String _sql = "SELECT * FROM txn_activity_item WHERE host_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, attendanceInId);
    __db.b();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once before reading, so the column order of SELECT *
      // does not matter.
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
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final long _tmpAttendanceInId;
        _tmpAttendanceInId = _cursor.getLong(_cursorIndexOfAttendanceInId);
        final long _tmpActivityId;
        _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
        final String _tmpLocation;
        // Nullable columns are checked with isNull first, so SQL NULL stays null instead of
        // becoming a number or empty value.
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
      _statement.f();
    }
  }

  /**
   * Delegates to ActivityDao inside the bracket. If super.saveMaps throws, __db.p() is skipped and
   * __db.l() still runs.
   */
  @Override
  public void saveMaps(final java.util.List<ActivityMap> mapList) {
    __db.a();
    __db.k();
    try {
      super.saveMaps(mapList);
      __db.p();
    } finally {
      __db.l();
    }
  }

  /**
   * Returns the details of headers matching activityId and attendanceId whose field code is not in
   * codes. Slots 1 and 2 take the two ids, slots 3 onward take the codes in list order.
   */
  @Override
  public List<ActivityItemDetail> getDetailsByCodes(final long activityId, final long attendanceId,
      final List<String> codes) {
    StringBuilder stringBuilder = CommonHelpers.buildFiveStrings("\n",
        "        SELECT detail.* ", "\n", "        FROM txn_activity_item_detail detail", "\n");
    CommonHelpers.appendFourStrings(stringBuilder,
        "        JOIN txn_activity_item header", "\n",
        "            ON header.id = detail.header_id", "\n");
    CommonHelpers.appendFourStrings(stringBuilder,
        "        JOIN app_activity_field_mapping mapping", "\n",
        "            ON detail.activity_field_mapping_id = mapping.id", "\n");
    CommonHelpers.appendFourStrings(stringBuilder,
        "        JOIN app_activity_field field", "\n",
        "            ON field.id = mapping.field_id", "\n");
    CommonHelpers.appendFourStrings(stringBuilder,
        "        WHERE header.activity_id = ", "?", " ", "\n");
    CommonHelpers.appendFourStrings(stringBuilder,
        "        AND header.attendance_in_id = ", "?", "\n",
        "        AND field.code NOT IN (");
    // One placeholder per code. For three codes the clause reads NOT IN (?,?,?) and _argCount is 2
    // + 3 = 5. An empty list gives NOT IN (), which SQLite accepts and which excludes nothing.
    final int _inputSize = codes.size();
    StringUtil.appendPlaceholders(stringBuilder, _inputSize);
    stringBuilder.append(")").append("\n").append("        ");
    final String _sql = stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, activityId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, attendanceId);
    _argIndex = 3;
    for (String _item : codes) {
      // A null code is bound as SQL NULL. Under SQL NOT IN rules, a NULL in the list makes the
      // test NULL for every non-matching row, so the query then returns no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.b();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
      final int _cursorIndexOfActivityFieldMappingId = r1.v.w0.a.e(_cursor, "activity_field_mapping_id");
      final int _cursorIndexOfS3Path = r1.v.w0.a.e(_cursor, "s3_path");
      final int _cursorIndexOfAnswer = r1.v.w0.a.e(_cursor, "answer");
      final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
      // getCount only presizes the list. Rows are still read one by one with moveToNext, and an
      // empty cursor yields an empty list.
      final List<ActivityItemDetail> _result = new ArrayList<ActivityItemDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ActivityItemDetail _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHeaderId;
        _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
        final Long _tmpActivityFieldMappingId;
        if (_cursor.isNull(_cursorIndexOfActivityFieldMappingId)) {
          _tmpActivityFieldMappingId = null;
        } else {
          _tmpActivityFieldMappingId = _cursor.getLong(_cursorIndexOfActivityFieldMappingId);
        }
        final String _tmpS3Path;
        if (_cursor.isNull(_cursorIndexOfS3Path)) {
          _tmpS3Path = null;
        } else {
          _tmpS3Path = _cursor.getString(_cursorIndexOfS3Path);
        }
        final String _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        }
        final int _tmpNewEntry;
        _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
        _item_1 = new ActivityItemDetail(_tmpId,_tmpHeaderId,_tmpActivityFieldMappingId,_tmpS3Path,_tmpAnswer,_tmpNewEntry);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  /**
   * Same bracket as saveMaps, around the inherited saveFieldMappings.
   */
  @Override
  public void saveFieldMappings() {
    __db.a();
    __db.k();
    try {
      super.saveFieldMappings();
      __db.p();
    } finally {
      __db.l();
    }
  }

  /**
   * Returns the id of the first row with host_id = storeId, or 0 when none exist. A stored id of 0
   * cannot be told apart from "no row".
   */
  @Override
  public long getTotalValue(final long storeId) {
    final String _sql = "SELECT id FROM txn_activity_item WHERE host_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    __db.b();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      _statement.f();
    }
  }

  /**
   * Binds slot 1 status, 2 finalStatus, 3 ref and 4 mapId, in the placeholder order of the
   * statement's SQL. Swapping these writes values into the wrong columns without any error. A null
   * mapId is bound as SQL NULL.
   */
  @Override
  public void updateMap(final long ref, final Long mapId, final int status, final int finalStatus) {
    __db.b();
    final SupportSQLiteStatement _stmt = clearStatement.a();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, finalStatus);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, ref);
    _argIndex = 4;
    if (mapId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, mapId);
    }
    // Binding happens before the bracket, so a bind failure never reaches __db.k().
    __db.a();
    __db.k();
    try {
      _stmt.executeUpdateDelete();
      __db.p();
    } finally {
      __db.l();
      // Release the shared statement so it can be acquired again
      if (_stmt == clearStatement.c) {
        clearStatement.a.set(false);
      }
    }
  }

  /**
   * Returns headers with status > 0 whose attendance_in_id equals the argument. The JOIN drops
   * headers whose activity_id has no app_activity row.
   */
  @Override
  public List<ActivityItemHeader> getHeadersByActivity(final long activityId) {
    final String _sql = "\n"
            + "        SELECT tai.* FROM txn_activity_item tai\n"
            + "        JOIN app_activity aa ON tai.activity_id = aa.id\n"
            + "        WHERE tai.attendance_in_id = ?\n"
            + "        AND tai.status > 0\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, activityId);
    __db.b();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      final List<ActivityItemHeader> _result = new ArrayList<ActivityItemHeader>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
      _statement.f();
    }
  }

  @Override
  public void clearItems(final long storeId) {
    __db.b();
    final SupportSQLiteStatement _stmt = deleteByHostStatement.a();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, storeId);
    __db.a();
    __db.k();
    try {
      _stmt.executeUpdateDelete();
      __db.p();
    } finally {
      __db.l();
      // Same release step as in updateMap. It runs after __db.l() and whether or not the delete
      // threw.
      if (_stmt == deleteByHostStatement.c) {
        deleteByHostStatement.a.set(false);
      }
    }
  }

  /**
   * Returns the headers whose id is in ids, one bind slot per element. Three ids use slots 1 to 3.
   * An empty array binds nothing.
   */
  @Override
  public List<ActivityItemHeader> getHeadersByIds(final long[] ids) {
    StringBuilder stringBuilder = CommonHelpers.newBuilderWithString("SELECT * FROM txn_activity_item WHERE id IN (");
    final int _inputSize = ids.length;
    final String _sql = CommonHelpers.appendIntWithHelper(stringBuilder, _inputSize, ")");
    // The argument count must equal the number of placeholders written into _sql, or the bind loop
    // below would target slots that do not exist.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.b();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      final List<ActivityItemHeader> _result = new ArrayList<ActivityItemHeader>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ActivityItemHeader _item_1;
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
        _item_1 = new ActivityItemHeader(_tmpId,_tmpHostId,_tmpAttendanceInId,_tmpActivityId,_tmpLocation,_tmpLatitude,_tmpLongitude,_tmpStatus,_tmpNewEntry,_tmpCreatedDate,_tmpModifiedDate);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  /**
   * Slot 1 takes link and slot 2 takes ref, in the placeholder order of the statement's SQL.
   */
  @Override
  public void updateLink(final long ref, final long link) {
    __db.b();
    final SupportSQLiteStatement _stmt = deleteByActivityStatement.a();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, link);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, ref);
    __db.a();
    __db.k();
    try {
      _stmt.executeUpdateDelete();
      __db.p();
    } finally {
      __db.l();
      // Same release step as in updateMap. It runs even when the update throws.
      if (_stmt == deleteByActivityStatement.c) {
        deleteByActivityStatement.a.set(false);
      }
    }
  }

  /**
   * Lists one row per activity that applies to the store on queryDate. Bind slots: 1 storeId, 2
   * and 3 activityStatus, 4 and 5 activityId, 6 to 8 queryDate. Adding or reordering a "?" in the
   * SQL shifts every later slot.
   */
  @Override
  public List<ActivityFieldEntity> getItemsForTable(final long storeId, final Long activityId,
      final int activityStatus, final String queryDate) {
    // txn_id, txn_is_finalized and txn_status are the literal 0 here, so every entity built below
    // gets 0 for all three and a non-null txn id. The inner mapping subquery and the outer GROUP
    // BY each reduce the rows to one per activity_id. ROWID is exposed as row_id for the entity.
    final String _sql = "\n"
            + "        SELECT a.ROWID AS row_id, a.* FROM (\n"
            + "            SELECT activity.id AS activity_id, \n"
            + "                activity.name AS activity_name, \n"
            + "                activity.code AS activity_code,\n"
            + "                map.is_required AS activity_required,\n"
            + "                activity.`order` AS activity_order,\n"
            + "                activity_map.final_status AS final_status,\n"
            + "                0 AS txn_id, \n"
            + "                0 as txn_is_finalized, \n"
            + "                0 AS txn_status, \n"
            + "                activity.frequency_id AS frequency_id\n"
            + "            FROM app_activity activity \n"
            + "            JOIN app_activity_field_mapping activity_map\n"
            + "                ON activity_map.activity_id = activity.id\n"
            + "                AND activity_map.status > 0\n"
            + "            JOIN app_activity_field activity_field\n"
            + "                ON activity_field.id = activity_map.field_id\n"
            + "                AND activity_field.status = 1\n"
            + "            JOIN (\n"
            + "                SELECT * FROM (\n"
            + "                    SELECT map.* FROM app_activity_mapping_v2 map\n"
            + "                    LEFT JOIN app_store store ON store.id = ?\n"
            + "                    LEFT JOIN app_user user\n"
            + "                    WHERE (map.store_id IS NULL OR map.store_id = store.id)\n"
            + "                    AND (map.channel_id IS NULL OR map.channel_id = store.channel_id)\n"
            + "                    AND (map.store_channel_id IS NULL OR map.store_channel_id = store.store_channel_id)\n"
            + "                    AND (map.region_id IS NULL OR map.region_id = store.region_id)\n"
            + "                    AND (map.user_type_id IS NULL OR map.user_type_id = user.user_type_id)\n"
            + "                    AND CASE (?)\n"
            + "                    WHEN 1 THEN map.status = 1 AND map.row_status = 1\n"
            + "                    ELSE map.status = 0 OR map.row_status = 0\n"
            + "                    END\n"
            + "                    ORDER BY map.activity_id, map.id DESC, map.store_id DESC, map.channel_id DESC, map.store_channel_id DESC, map.region_id DESC, map.user_type_id DESC\n"
            + "                )\n"
            + "                GROUP BY activity_id\n"
            + "            ) map ON activity.id = map.activity_id\n"
            + "            WHERE CASE (?)\n"
            + "                WHEN 1 THEN activity.status = 1 \n"
            + "                ELSE activity.status = 0\n"
            + "                END\n"
            + "            AND CASE\n"
            + "                WHEN ? IS NULL THEN 1 = 1\n"
            + "                ELSE activity.frequency_id = ?\n"
            + "            END\n"
            + "             AND CASE \n"
            + "                WHEN activity.start_date IS NOT NULL AND activity.end_date IS NOT NULL \n"
            + "                    THEN DATE(?) BETWEEN DATE(activity.start_date) AND DATE(activity.end_date)\n"
            + "                WHEN activity.start_date IS NOT NULL \n"
            + "                    THEN DATE(?) >= DATE(activity.start_date)\n"
            + "                WHEN activity.end_date IS NOT NULL \n"
            + "                    THEN DATE(?) <= DATE(activity.end_date) \n"
            + "                ELSE 1 = 1 \n"
            + "            END \n"
            + "\t        ORDER BY activity.`order` ASC, map.store_id DESC, map.channel_id DESC, map.store_channel_id DESC, map.region_id DESC, map.user_type_id DESC, map.is_required DESC, activity.name DESC\n"
            + "        ) a\n"
            + "        JOIN app_activity b ON a.activity_id = b.id\n"
            + "        GROUP BY activity_id \n"
            + "        HAVING MIN(a.ROWID)\n"
            + "        ORDER BY a.activity_required DESC, b.`order` ASC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 2;
    // Feeds the mapping CASE. With 1, a mapping needs status = 1 and row_status = 1. With any
    // other value, a mapping with either flag at 0 qualifies.
    _statement.bindLong(_argIndex, activityStatus);
    _argIndex = 3;
    // Feeds the activity CASE. With 1, only activity.status = 1 passes. Otherwise only
    // activity.status = 0 passes.
    _statement.bindLong(_argIndex, activityStatus);
    _argIndex = 4;
    // Slots 4 and 5 must be bound alike. NULL in slot 4 turns the frequency test into 1 = 1, so no
    // activity is filtered out. A value is compared with activity.frequency_id in slot 5.
    if (activityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, activityId);
    }
    _argIndex = 5;
    if (activityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, activityId);
    }
    _argIndex = 6;
    // The same date goes into all three date slots. The CASE picks the test by which bounds are
    // set. With both bounds it must fall between them, inclusive. With only start_date it must be
    // on or after it, with only end_date on or before it. With neither, any date passes. DATE()
    // compares calendar days only.
    _statement.bindString(_argIndex, queryDate);
    _argIndex = 7;
    _statement.bindString(_argIndex, queryDate);
    _argIndex = 8;
    _statement.bindString(_argIndex, queryDate);
    __db.b();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = r1.v.w0.a.e(_cursor, "row_id");
      final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
      final int _cursorIndexOfActivityName = r1.v.w0.a.e(_cursor, "activity_name");
      final int _cursorIndexOfActivityCode = r1.v.w0.a.e(_cursor, "activity_code");
      final int _cursorIndexOfActivityRequired = r1.v.w0.a.e(_cursor, "activity_required");
      final int _cursorIndexOfActivityOrder = r1.v.w0.a.e(_cursor, "activity_order");
      final int _cursorIndexOfFinalStatus = r1.v.w0.a.e(_cursor, "final_status");
      final int _cursorIndexOfTxnId = r1.v.w0.a.e(_cursor, "txn_id");
      final int _cursorIndexOfTxnIsFinalized = r1.v.w0.a.e(_cursor, "txn_is_finalized");
      final int _cursorIndexOfTxnStatus = r1.v.w0.a.e(_cursor, "txn_status");
      final int _cursorIndexOfFrequencyId = r1.v.w0.a.e(_cursor, "frequency_id");
      final List<ActivityFieldEntity> _result = new ArrayList<ActivityFieldEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ActivityFieldEntity _item;
        final long _tmpRefActivityId;
        _tmpRefActivityId = _cursor.getLong(_cursorIndexOfActivityId);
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
        final int _tmpActivityRequired;
        _tmpActivityRequired = _cursor.getInt(_cursorIndexOfActivityRequired);
        final int _tmpActivityOrder;
        _tmpActivityOrder = _cursor.getInt(_cursorIndexOfActivityOrder);
        final Integer _tmpFinalStatus;
        if (_cursor.isNull(_cursorIndexOfFinalStatus)) {
          _tmpFinalStatus = null;
        } else {
          _tmpFinalStatus = _cursor.getInt(_cursorIndexOfFinalStatus);
        }
        final Long _tmpTxnId;
        if (_cursor.isNull(_cursorIndexOfTxnId)) {
          _tmpTxnId = null;
        } else {
          _tmpTxnId = _cursor.getLong(_cursorIndexOfTxnId);
        }
        final int _tmpIsFinalized;
        _tmpIsFinalized = _cursor.getInt(_cursorIndexOfTxnIsFinalized);
        final int _tmpTxnStatus;
        _tmpTxnStatus = _cursor.getInt(_cursorIndexOfTxnStatus);
        final long _tmpFrequencyId;
        _tmpFrequencyId = _cursor.getLong(_cursorIndexOfFrequencyId);
        // row_id is passed last and comes from the outer query's ROWID alias, not from the
        // activity.
        _item = new ActivityFieldEntity(_tmpRefActivityId,_tmpActivityName,_tmpActivityCode,_tmpActivityRequired,_tmpActivityOrder,_tmpFinalStatus,_tmpTxnId,_tmpIsFinalized,_tmpTxnStatus,_tmpFrequencyId,_cursor.getLong(_cursorIndexOfRowId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  /**
   * The whole list goes to the adapter in one call. If it throws, __db.p() is skipped and __db.l()
   * still runs.
   */
  @Override
  public void saveMeta(final java.util.List<? extends ActivityInfo> itemList) {
    __db.b();
    __db.a();
    __db.k();
    try {
      activityItemInsertAdapter.e(itemList);
      __db.p();
    } finally {
      __db.l();
    }
  }

  /**
   * Returns active headers (status > 0) for every attendance row at the same store on the same
   * calendar day as attendanceId, the given one included. Two check-ins at one store hours apart
   * on one day both match, because only DATE() of attendance_date is compared.
   */
  @Override
  public List<ActivityItemHeader> getHeadersForMap(final long attendanceId) {
    final String _sql = "\n"
            + "        SELECT * FROM txn_activity_item \n"
            + "        WHERE attendance_in_id IN (\n"
            + "            SELECT att.id FROM txn_attendance_in att\n"
            + "            JOIN txn_attendance_in curr_att ON curr_att.id = ?\n"
            + "            WHERE DATE(att.attendance_date) = DATE(curr_att.attendance_date)\n"
            + "            AND att.store_id = curr_att.store_id\n"
            + "        )\n"
            + "        AND status > 0;\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, attendanceId);
    __db.b();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      final List<ActivityItemHeader> _result = new ArrayList<ActivityItemHeader>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
      _statement.f();
    }
  }

  /**
   * Same shape as saveMeta, for field mappings.
   */
  @Override
  public void saveFieldMaps(final java.util.List<ActivityFieldMap> fieldMappingList) {
    __db.b();
    __db.a();
    __db.k();
    try {
      activityFieldMapInsertAdapter.e(fieldMappingList);
      __db.p();
    } finally {
      __db.l();
    }
  }

  /**
   * The result is taken before __db.p() and returned only after __db.l() has run in finally.
   */
  @Override
  public List<ActivityItemHeader> loadItemsWithTotals(final long[] idsToLoad) {
    __db.a();
    __db.k();
    try {
      final List<ActivityItemHeader> _result = super.loadItemsWithTotals(idsToLoad);
      __db.p();
      return _result;
    } finally {
      __db.l();
    }
  }

  /**
   * Same shape as saveMeta, for fields.
   */
  @Override
  public void saveFields(final java.util.List<ActivityField> fieldList) {
    __db.b();
    __db.a();
    __db.k();
    try {
      activityFieldInsertionAdapter.e(fieldList);
      __db.p();
    } finally {
      __db.l();
    }
  }
}
