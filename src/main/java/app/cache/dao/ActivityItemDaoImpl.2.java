package app.cache.dao;

import android.database.Cursor;

import com.peldato.data.cache.room.model.ActivityField;
import com.peldato.data.cache.room.model.ActivityItemDetail;
import com.peldato.data.cache.room.model.ActivityItemHeader;
import com.peldato.data.cache.room.model.ActivityMap;

import app.data.model.ActivityItem;
import app.data.model.ActivitySummary;
import app.cache.model.ActivityFieldEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries over txn_activity_item, its detail rows, the activity mapping tables and
 * txn_attendance_in. Every read binds arguments by 1-based index, runs the query, and in finally
 * closes the cursor and then calls f() on the statement, so both run on success and on exception.
 */
public final class ActivityItemDaoImpl extends ActivityDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ActivityField> activityFieldInsertionAdapter;

    public final EntityInsertionAdapter<ActivityMap> activityMapInsertionAdapter;

    public final EntityInsertionAdapter<ActivityItemDetail> activityItemDetailInsertionAdapter;

    @Override
    public ActivityItem findActivityInfo(final long id) {
        final String _sql = "SELECT * FROM txn_activity_item WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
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

    @Override
    public void insertItemDetails(List<ActivityItemDetail> ids) {
        // The whole list goes through e() inside one a()/k() … l() bracket. p() is reached only if
        // e() returns without throwing, and l() runs in the finally either way. An empty list
        // still runs a(), k(), p() and l().
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.activityItemDetailInsertionAdapter.insert(ids);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Runs the inherited implementation inside a database transaction.
    @Override
    public ActivitySummary loadActivityWithState(final long attendanceInId, long date) {
        ActivitySummary state = null;
        // If the inherited call throws, p() is skipped, l() still runs and the exception
        // propagates. Otherwise the inherited result is returned as is, null included.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            state = super.loadActivityWithState(attendanceInId, date);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return state;
    }

    @Override
    public void insertMap(ActivityMap map) {
        // Same bracket as insertItemDetails for a single map, written through f() on the map
        // adapter.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.activityMapInsertionAdapter.insert(map);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<ActivityItemHeader> getHeadersByType(final int count) {
        // Picks only headers with new_entry = 1 and status = 2. The int argument is the row limit.
        // The query has no ORDER BY, so which rows fill the limit is not fixed.
        final String _sql = "SELECT * FROM txn_activity_item WHERE new_entry = 1 AND status = 2 LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // In SQLite a negative LIMIT means no limit, and a limit of 0 returns an empty list.
        _statement.bindLong(_argIndex, count);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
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

    @Override
    public List<ActivityItemDetail> getDetailsByType(int count) {
        // Only detail rows with new_entry = 1 are picked, and only when their header already has a
        // host_id above 0 and header.new_entry = 0. The header_id column in the result holds the
        // header'RoomSQLiteQuery host_id, not the local header id.
        final String _sql = "\n        SELECT detail.id, header.host_id as header_id, detail.activity_field_mapping_id, detail.s3_path, detail.answer, detail.new_entry\n" +
                "        FROM txn_activity_item_detail detail \n" +
                "        JOIN txn_activity_item header\n" +
                "            ON header.id = detail.header_id\n" +
                "        WHERE detail.new_entry = 1\n" +
                "        AND header.host_id > 0\n" +
                "        AND header.new_entry = 0\n" +
                "        LIMIT ?\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Same LIMIT rule as getHeadersByType. The query has no ORDER BY, so which qualifying rows
        // fill the limit is not fixed.
        _statement.bindLong(_argIndex, count);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
            final int _cursorIndexOfActivityFieldMappingId = r1.v.w0.a.e(_cursor, "activity_field_mapping_id");
            final int _cursorIndexOfS3Path = r1.v.w0.a.e(_cursor, "s3_path");
            final int _cursorIndexOfAnswer = r1.v.w0.a.e(_cursor, "answer");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            final List<ActivityItemDetail> _result = new ArrayList<ActivityItemDetail>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ActivityItemDetail _item;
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
                _item = new ActivityItemDetail(_tmpId,_tmpHeaderId,_tmpActivityFieldMappingId,_tmpS3Path,_tmpAnswer,_tmpNewEntry);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ActivityFieldEntity> getItemsByDate(final long storeId, final String date, final Long filter) {
        // The mapping subquery treats a NULL scope column (store, channel, store channel, region,
        // user type) as matching any value. It orders candidates newest id first, then by the more
        // specific scopes, and groups them to one mapping row per activity. row_id is the constant
        // 0 here, so every entity built below carries row id 0.
        final String _sql = "\n        SELECT activity.id AS activity_id, \n" +
                "                activity.name AS activity_name, \n" +
                "                activity.code AS activity_code,\n" +
                "                map.is_required AS activity_required,\n" +
                "                activity.`order` AS activity_order,\n" +
                "                activity_map.final_status AS final_status,\n" +
                "                activity_txn.id AS txn_id, \n" +
                "                activity_txn.status IN(2, 3) as txn_is_finalized, \n" +
                "                activity_txn.status AS txn_status, \n" +
                "                activity.frequency_id AS frequency_id,\n" +
                "                0 as row_id\n" +
                "            FROM app_activity activity \n" +
                "            JOIN app_activity_field_mapping activity_map\n" +
                "                ON activity_map.activity_id = activity.id\n" +
                "                AND activity_map.status > 0\n" +
                "            JOIN app_activity_field activity_field\n" +
                "                ON activity_field.id = activity_map.field_id\n" +
                "                AND activity_field.status = 1\n" +
                "            JOIN app_store store ON store.id = ?\n" +
                "            LEFT JOIN txn_attendance_in attendance ON store.id = attendance.store_id\n" +
                "            JOIN (\n" +
                "                SELECT * FROM (\n" +
                "                    SELECT map.* FROM app_activity_mapping_v2 map\n" +
                "                    LEFT JOIN app_store store ON store.id = ?\n" +
                "                    LEFT JOIN app_user user\n" +
                "                    WHERE (map.store_id IS NULL OR map.store_id = store.id)\n" +
                "                    AND (map.channel_id IS NULL OR map.channel_id = store.channel_id)\n" +
                "                    AND (map.store_channel_id IS NULL OR map.store_channel_id = store.store_channel_id)\n" +
                "                    AND (map.region_id IS NULL OR map.region_id = store.region_id)\n" +
                "                    AND (map.user_type_id IS NULL OR map.user_type_id = user.user_type_id)\n" +
                "                    AND map.status = 1 AND map.row_status = 1\n" +
                "                    ORDER BY map.activity_id, map.id DESC, map.store_id DESC, map.channel_id DESC, map.store_channel_id DESC, map.region_id DESC, map.user_type_id DESC\n" +
                "                )\n" +
                "                GROUP BY activity_id\n" +
                "            ) map ON activity.id = map.activity_id\n" +
                "            LEFT JOIN txn_activity_item activity_txn \n" +
                "                ON activity.id = activity_txn.activity_id \n" +
                "                AND activity_txn.attendance_in_id = attendance.id\n" +
                "            WHERE activity.status = 1\n" +
                "            AND CASE\n" +
                "                WHEN ? IS NULL THEN 1 = 1\n" +
                "                ELSE activity.frequency_id = ?\n" +
                "            END\n" +
                "            AND CASE \n" +
                "                WHEN activity.start_date IS NOT NULL AND activity.end_date IS NOT NULL \n" +
                "                    THEN DATE(?) BETWEEN DATE(activity.start_date) AND DATE(activity.end_date)\n" +
                "                WHEN activity.start_date IS NOT NULL \n" +
                "                    THEN DATE(?) >= DATE(activity.start_date)\n" +
                "                WHEN activity.end_date IS NOT NULL \n" +
                "                    THEN DATE(?) <= DATE(activity.end_date) \n" +
                "                ELSE 1 = 1 \n" +
                "            END \n" +
                "\t        ORDER BY activity.`order` ASC, map.store_id DESC, map.channel_id DESC, map.store_channel_id DESC, map.region_id DESC, map.user_type_id DESC, map.is_required DESC, activity.name DESC\n    ";
        // Slots 1 and 2 take the store id, 3 and 4 the frequency filter, and 5 to 7 the date for
        // the three DATE(?) comparisons. Moving a placeholder in the SQL means renumbering these
        // binds.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
        int _argIndex = 1;
        // If no app_store row has this id, the inner JOIN on store matches nothing and the result
        // is an empty list.
        _statement.bindLong(_argIndex, storeId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, storeId);
        _argIndex = 3;
        // A null filter binds NULL to both slots. This makes the "? IS NULL" branch true and drops
        // the frequency condition. A non-null value keeps only activities with that frequency_id.
        if (filter == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, filter);
        }
        _argIndex = 4;
        if (filter == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, filter);
        }
        _argIndex = 5;
        // The date is compared through SQLite DATE(). Start and end bounds are inclusive, a
        // missing bound leaves that side open, and activities with neither bound are always
        // included.
        _statement.bindString(_argIndex, date);
        _argIndex = 6;
        _statement.bindString(_argIndex, date);
        _argIndex = 7;
        _statement.bindString(_argIndex, date);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
        try {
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
            final int _cursorIndexOfRowId = r1.v.w0.a.e(_cursor, "row_id");
            // This query has no outer grouping, unlike getItemsByFilter. An activity is returned
            // once per active field mapping and once per attendance row of the store, so callers
            // can receive repeated activity ids.
            final List<ActivityFieldEntity> _result = new ArrayList<ActivityFieldEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ActivityFieldEntity _item;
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
                // txn_id is NULL when no txn_activity_item row exists for this activity and the
                // joined attendance row.
                final Long _tmpTxnId;
                if (_cursor.isNull(_cursorIndexOfTxnId)) {
                    _tmpTxnId = null;
                } else {
                    _tmpTxnId = _cursor.getLong(_cursorIndexOfTxnId);
                }
                // txn_is_finalized is 1 when the transaction status is 2 or 3.
                final int _tmpTxnIsFinalized;
                _tmpTxnIsFinalized = _cursor.getInt(_cursorIndexOfTxnIsFinalized);
                final int _tmpTxnStatus;
                _tmpTxnStatus = _cursor.getInt(_cursorIndexOfTxnStatus);
                final long _tmpFrequencyId;
                _tmpFrequencyId = _cursor.getLong(_cursorIndexOfFrequencyId);
                final long _tmpRowId;
                _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
                _item = new ActivityFieldEntity(_tmpActivityId,_tmpActivityName,_tmpActivityCode,_tmpActivityRequired,_tmpActivityOrder,_tmpFinalStatus,_tmpTxnId,_tmpTxnIsFinalized,_tmpTxnStatus,_tmpFrequencyId,_tmpRowId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ActivityFieldEntity> getItemsByFilter(final long inId, final Long filter, final int code) {
        // Each activity yields one inner row per active field mapping. The outer GROUP BY
        // activity_id folds these into one row per activity. The final ORDER BY puts required
        // activities first, then sorts by app_activity.order ascending.
        final String _sql = "\n        SELECT a.ROWID AS row_id, a.* FROM (\n" +
                "            SELECT activity.id AS activity_id, \n" +
                "                activity.name AS activity_name, \n" +
                "                activity.code AS activity_code,\n" +
                "                map.is_required AS activity_required,\n" +
                "                activity.`order` AS activity_order,\n" +
                "                activity_map.final_status AS final_status,\n" +
                "                activity_txn.id AS txn_id, \n" +
                "                activity_txn.status IN(2, 3) as txn_is_finalized, \n" +
                "                activity_txn.status AS txn_status, \n" +
                "                activity.frequency_id AS frequency_id\n" +
                "            FROM app_activity activity\n" +
                "            JOIN app_activity_field_mapping activity_map\n" +
                "                ON activity_map.activity_id = activity.id\n" +
                "                AND activity_map.status > 0\n" +
                "            JOIN app_activity_field activity_field\n" +
                "                ON activity_field.id = activity_map.field_id\n" +
                "                AND activity_field.status = 1\n" +
                "            LEFT JOIN txn_attendance_in attendance ON attendance.id = ?\n" +
                "            JOIN (\n" +
                "                SELECT * FROM (\n" +
                "                    SELECT map.* FROM app_activity_mapping_v2 map\n" +
                "                    LEFT JOIN txn_attendance_in attendance ON attendance.id = ?\n" +
                "                    LEFT JOIN app_store store ON store.id = attendance.store_id\n" +
                "                    LEFT JOIN app_user user\n" +
                "                    WHERE (map.store_id IS NULL OR map.store_id = store.id)\n" +
                "                    AND (map.channel_id IS NULL OR map.channel_id = store.channel_id)\n" +
                "                    AND (map.store_channel_id IS NULL OR map.store_channel_id = store.store_channel_id)\n" +
                "                    AND (map.region_id IS NULL OR map.region_id = store.region_id)\n" +
                "                    AND (map.user_type_id IS NULL OR map.user_type_id = user.user_type_id)\n" +
                "                    AND CASE (?)\n" +
                "                    WHEN 1 THEN map.status = 1 AND map.row_status = 1\n" +
                "                    ELSE map.status = 0 OR map.row_status = 0\n" +
                "                    END\n" +
                "                    ORDER BY map.activity_id, map.id DESC, map.store_id DESC, map.channel_id DESC, map.store_channel_id DESC, map.region_id DESC, map.user_type_id DESC\n" +
                "                )\n" +
                "                GROUP BY activity_id\n" +
                "            ) map ON activity.id = map.activity_id\n" +
                "            LEFT JOIN txn_activity_item activity_txn \n" +
                "                ON activity.id = activity_txn.activity_id \n" +
                "                AND activity_txn.attendance_in_id = attendance.id\n" +
                "            WHERE CASE (?)\n" +
                "                WHEN 1 THEN activity.status = 1\n" +
                "                ELSE activity.status = 0\n" +
                "                END\n" +
                "            AND CASE\n" +
                "                WHEN ? IS NULL THEN 1 = 1\n" +
                "                ELSE activity.frequency_id = ?\n" +
                "            END\n" +
                "            AND CASE \n" +
                "                WHEN activity.start_date IS NOT NULL AND activity.end_date IS NOT NULL \n" +
                "                    THEN DATE(attendance.attendance_date) BETWEEN DATE(activity.start_date) AND DATE(activity.end_date)\n" +
                "                WHEN activity.start_date IS NOT NULL \n" +
                "                    THEN DATE(attendance.attendance_date) >= DATE(activity.start_date)\n" +
                "                WHEN activity.end_date IS NOT NULL \n" +
                "                    THEN DATE(attendance.attendance_date) <= DATE(activity.end_date) \n" +
                "                ELSE 1 = 1 \n" +
                "            END \n" +
                "\t        ORDER BY activity.`order` ASC, map.store_id DESC, map.channel_id DESC, map.store_channel_id DESC, map.region_id DESC, map.user_type_id DESC, map.is_required DESC, activity.name DESC\n" +
                "        ) a\n" +
                "        JOIN app_activity b ON a.activity_id = b.id\n" +
                "        GROUP BY activity_id \n" +
                "        HAVING MIN(a.ROWID)\n" +
                "        ORDER BY a.activity_required DESC, b.`order` ASC\n    ";
        // Binding order must follow placeholder order in the SQL. Slots 1 and 2 take the
        // attendance id (outer join, then the mapping subquery), 3 and 4 take the code for the two
        // CASE (?) switches, and 5 and 6 take the frequency filter.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        int _argIndex = 1;
        // If no attendance row has this id, the LEFT JOINs give a NULL store and a NULL
        // attendance_date. Only mappings whose store, channel, store channel and region columns
        // are all NULL still match. Only activities with neither start_date nor end_date pass the
        // date window, because comparisons against DATE(NULL) are never true.
        _statement.bindLong(_argIndex, inId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, inId);
        _argIndex = 3;
        // A code of 1 selects active mappings (status 1 and row_status 1) and activities with
        // status 1. Any other value, such as 0 or 2, selects inactive ones instead: a mapping with
        // status 0 or row_status 0 qualifies, and the activity needs status 0.
        _statement.bindLong(_argIndex, code);
        _argIndex = 4;
        _statement.bindLong(_argIndex, code);
        _argIndex = 5;
        // As in getItemsByDate, a null filter disables the frequency condition and a value
        // restricts rows to that frequency_id.
        if (filter == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, filter);
        }
        _argIndex = 6;
        if (filter == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, filter);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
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
            while(_cursor.moveToNext()) {
                final ActivityFieldEntity _item;
                final long _tmpRowId;
                // row_id is read first but passed last to the constructor, so constructor argument
                // order, not column order, decides where it lands.
                _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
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
                final int _tmpTxnIsFinalized;
                _tmpTxnIsFinalized = _cursor.getInt(_cursorIndexOfTxnIsFinalized);
                final int _tmpTxnStatus;
                _tmpTxnStatus = _cursor.getInt(_cursorIndexOfTxnStatus);
                final long _tmpFrequencyId;
                _tmpFrequencyId = _cursor.getLong(_cursorIndexOfFrequencyId);
                _item = new ActivityFieldEntity(_tmpActivityId,_tmpActivityName,_tmpActivityCode,_tmpActivityRequired,_tmpActivityOrder,_tmpFinalStatus,_tmpTxnId,_tmpTxnIsFinalized,_tmpTxnStatus,_tmpFrequencyId,_tmpRowId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getActivityCode(final long id) {
        // Returns attendance_date of the txn_attendance_in row with this id. It returns null both
        // when the row is missing and when its date is NULL, so callers cannot tell the two cases
        // apart.
        final String _sql = "SELECT attendance_date FROM txn_attendance_in att WHERE att.id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
        try {
            final String _result;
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
    public long parseTimestamp(Long i) {
        // Returns host_id of the attendance row whose id is i, or 0 when there is no such row. A
        // null i binds NULL, and "id = NULL" never matches in SQL, so that also returns 0.
        final String _sql = "SELECT host_id FROM txn_attendance_in WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (i == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, i);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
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
            _statement.release();
        }
    }

    @Override
    public long resolveTimestamp(Long host) {
        // Reverse lookup: returns the local id of the attendance row with this host_id, or 0 when
        // none exists. A null host also gives 0. If several rows share the host_id, only the first
        // row read is returned, and without ORDER BY which one that is is not fixed.
        final String _sql = "SELECT id FROM txn_attendance_in WHERE host_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (host == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, host);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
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
            _statement.release();
        }
    }
}
