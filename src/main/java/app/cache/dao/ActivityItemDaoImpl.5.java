package app.cache.dao;

import android.database.Cursor;

import com.peldato.data.cache.room.model.ActivityField;
import com.peldato.data.cache.room.model.ActivityItemDetail;

import app.db.util.CommonHelpers;
import app.data.cache.query.result.ActivityFieldValue;
import app.cache.dao.ActivityEntity;
import app.data.cache.room.activity.model.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Query implementations for ActivityDao. Each method binds its arguments by placeholder position,
 * reads the cursor, and closes the cursor and the statement in finally. Several argument names
 * don't match the columns they fill, so check the binding order against the SQL before changing
 * either one.
 */
public final class ActivityItemDaoImpl extends ActivityDao {

    public final androidx.room.RoomDatabase database;

    public final androidx.room.EntityInsertionAdapter<ActivityField> activityFieldInsertionAdapter;

    public final androidx.room.SharedSQLiteStatement clearStatement;

    public final androidx.room.SharedSQLiteStatement deleteDetailsByHeader;

    public final androidx.room.SharedSQLiteStatement archiveStatement;

    public final androidx.room.SharedSQLiteStatement deleteItem;

    public final androidx.room.SharedSQLiteStatement deleteByActivityStatement;

    public final androidx.room.SharedSQLiteStatement deleteByHostStatement;

    @Override
    public boolean hasCodeValue(long headerId, String fieldCode) {
        final String sql = "\n" +
                "        SELECT map.*\n" +
                "        FROM app_activity_field_mapping map\n" +
                "        JOIN app_activity act\n" +
                "            ON act.id = map.activity_id\n" +
                "        JOIN app_activity_field field\n" +
                "            ON field.id = map.field_id\n" +
                "        WHERE act.id = ?\n" +
                "        AND field.code = ?\n" +
                "        AND map.final_status IS NOT NULL\n" +
                "        AND map.status > 0\n" +
                "        AND field.status = 1\n" +
                "    ";
        androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 2;
        // A null code is bound as NULL. field.code = NULL never holds in SQL, so the method then
        // returns false.
        if (fieldCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fieldCode);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final boolean _result;
            // The result is the first column of the first row read as an int, not a row count. No
            // row gives false, and a matching row whose first column is 0 also gives false.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            // The cursor is closed on every path, including when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }


    @Override
    public List<ActivityInfo> searchActivityItems(long mappingId, String activityCode, String remarks, long[] activityIdArray, boolean isListId) {
        // The super call runs between k() and l(). p() is reached only when that call returns
        // normally, and l() runs on every path, including after an exception.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            final List<ActivityInfo> result = super.searchActivityItems(mappingId, activityCode, remarks, activityIdArray, isListId);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public boolean hasMatchingHeader(long headerId, long parentHeaderId, String childFlag, String certFlag) {
        final String sql = "\n" +
                "        SELECT activity_txn.* FROM txn_activity_item activity_txn\n" +
                "        JOIN app_activity activity \n" +
                "            ON activity.id = activity_txn.activity_id\n" +
                "        JOIN txn_attendance_in att \n" +
                "            ON activity_txn.attendance_in_id = att.id\n" +
                "            AND att.store_id = ?\n" +
                "        WHERE activity_txn.activity_id = ?\n" +
                "        AND (\n" +
                "            DATE(att.attendance_date) BETWEEN DATE(?) AND DATE(?) \n" +
                "            OR DATE(att.attendance_date) = DATE(?) \n" +
                "            OR DATE(att.attendance_date) = DATE(?) \n" +
                "        )\n" +
                "        ORDER BY activity.`order`\n" +
                "    ";
        androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 6);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, parentHeaderId);
        // childFlag and certFlag are each bound twice, once for the range and once for the two
        // equality checks. When childFlag is later than certFlag the range matches nothing, but
        // the equality checks still match both endpoint days.
        _argIndex = 3;
        _statement.bindString(_argIndex, childFlag);
        _argIndex = 4;
        _statement.bindString(_argIndex, certFlag);
        _argIndex = 5;
        _statement.bindString(_argIndex, childFlag);
        _argIndex = 6;
        _statement.bindString(_argIndex, certFlag);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final boolean _result;
            // Same first-column test as in hasCodeValue: no row gives false.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ActivityInfo> searchItems(String store_code, long store_id, Long channel_id, Long store_channel_id, Long branch_id, Long type_id, String frequency, String sql, long[] array, boolean isReq) {
        final StringBuilder _stringBuilder =
                CommonHelpers.buildFiveStrings("\n", "        SELECT id, code, name, `order`, is_required, frequency_id FROM (", "\n", "            SELECT act.id, act.code, act.name, act.`order`, MAX(map.is_required) AS is_required, act.status, act.start_date, act.end_date, act.frequency_id", "\n");
        CommonHelpers.appendFourStrings(_stringBuilder, "            FROM app_activity act", "\n", "            JOIN (", "\n");
        CommonHelpers.appendFourStrings(_stringBuilder, "                SELECT * FROM (", "\n", "                    SELECT map.* FROM app_activity_mapping_v2 map", "\n");
        CommonHelpers.appendFourStrings(_stringBuilder, "                    WHERE (map.store_id IS NULL OR map.store_id = ", "?", ")", "\n");
        // A null argument turns the check into map.x IS NULL, because x = NULL never holds in SQL.
        // Only mappings not scoped on that dimension then pass. A value accepts both unscoped
        // mappings and those equal to it.
        CommonHelpers.appendFourStrings(_stringBuilder, "                    AND (map.channel_id IS NULL OR map.channel_id = ", "?", ")", "\n");
        CommonHelpers.appendFourStrings(_stringBuilder, "                    AND (map.store_channel_id IS NULL OR map.store_channel_id = ", "?", ")", "\n");
        CommonHelpers.appendFourStrings(_stringBuilder, "                    AND (map.region_id IS NULL OR map.region_id = ", "?", ")", "\n");
        CommonHelpers.appendFourStrings(_stringBuilder, "                    AND (map.user_type_id IS NULL OR map.user_type_id = ", "?", ")", "\n");
        CommonHelpers.appendFourStrings(_stringBuilder, "                    AND map.status = 1 and map.row_status = 1", "\n", "                    ORDER BY map.activity_id, map.id DESC, map.store_id DESC, map.channel_id DESC, map.store_channel_id DESC, map.region_id DESC, map.user_type_id DESC", "\n");
        // Collapses the filtered mappings to one row per activity before the join to app_activity.
        CommonHelpers.appendFourStrings(_stringBuilder, "                )", "\n", "                GROUP BY activity_id", "\n");
        CommonHelpers.appendFourStrings(_stringBuilder, "            ) map ON act.id = map.activity_id", "\n", "            JOIN app_frequency frequency ON act.frequency_id = frequency.id", "\n");
        CommonHelpers.appendFourStrings(_stringBuilder, "            WHERE act.status > 0", "\n", "            AND CASE ", "\n");
        // Frequency fills both this test and the comparison below. Null skips the frequency
        // filter; a value keeps only activities whose frequency code equals it.
        CommonHelpers.appendFourStrings(_stringBuilder, "                WHEN ", "?", " IS NULL THEN 1 = 1", "\n");
        CommonHelpers.appendFourStrings(_stringBuilder, "                ELSE frequency.code = ", "?", "\n", "            END");
        // Bound from isReq as 1 or 0. A 1 keeps only activities whose grouped mapping row has
        // is_required = 1; a 0 applies no filter.
        CommonHelpers.appendFourStrings(_stringBuilder, "\n", "            AND CASE WHEN ", "?", " = 1 ");
        CommonHelpers.appendFourStrings(_stringBuilder, "\n", "\t\t\t    THEN map.is_required = 1", "\n", "\t\t\t    ELSE 1 = 1");
        CommonHelpers.appendFourStrings(_stringBuilder, "\n", "\t\t    END", "\n", "\t\t\tGROUP BY map.activity_id");
        CommonHelpers.appendFourStrings(_stringBuilder, "\n", "            ORDER BY act.id ASC, map.store_id DESC, map.channel_id DESC, map.store_channel_id DESC, map.region_id, map.user_type_id DESC, is_required DESC", "\n", "        ) activities");
        CommonHelpers.appendFourStrings(_stringBuilder, "\n", "        WHERE status > 0", "\n", "        AND name LIKE ");
        // The name pattern comes from the sql parameter and is bound with nothing added. The
        // caller supplies any % or _ wildcards, and SQLite LIKE ignores ASCII case.
        CommonHelpers.appendThreeStrings(_stringBuilder, "?", "\n", "        AND id NOT IN (");
        // array must not be null, because its length sets the id-list slots and every index after
        // them. An empty array gives no ids, and the three date slots move to 10, 11 and 12.
        final int _inputSize = array.length;
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("        AND CASE ");
        _stringBuilder.append("\n");
        // Dates are compared through DATE(). With both bounds set the range is inclusive, with one
        // bound only that side is checked, and with neither the activity is kept.
        _stringBuilder.append("           WHEN start_date IS NOT NULL AND end_date IS NOT NULL ");
        CommonHelpers.appendFourStrings(_stringBuilder, "\n", "               THEN DATE(", "?", ") BETWEEN DATE(start_date) AND DATE(end_date)");
        CommonHelpers.appendFourStrings(_stringBuilder, "\n", "           WHEN start_date IS NOT NULL AND end_date IS NULL ", "\n", "               THEN DATE(");
        CommonHelpers.appendFourStrings(_stringBuilder, "?", ") >= DATE(start_date) ", "\n", "           WHEN start_date IS NULL AND end_date IS NOT NULL ");
        CommonHelpers.appendFourStrings(_stringBuilder, "\n", "               THEN DATE(", "?", ") <= DATE(end_date) ");
        CommonHelpers.appendFourStrings(_stringBuilder, "\n", "           ELSE 1 = 1 ", "\n", "        END ");
        // Required activities come first, then ascending `order`.
        CommonHelpers.appendFourStrings(_stringBuilder, "\n", "        GROUP BY id", "\n", "        ORDER BY is_required DESC, `order` ASC");
        final String _sql = CommonHelpers.appendTwoStrings(_stringBuilder, "\n", "    ");
        // Twelve fixed placeholders plus one per excluded id: five scope filters, frequency twice,
        // the required flag, the name pattern, then three dates after the id list. With 3 ids, the
        // ids take slots 10 to 12, the dates take 13 to 15, and _argCount is 15.
        final int _argCount = 12 + _inputSize;
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // store_id is a primitive and is always bound, so the store check never falls back to IS
        // NULL alone.
        _statement.bindLong(_argIndex, store_id);
        _argIndex = 2;
        if (channel_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, channel_id);
        }
        _argIndex = 3;
        if (store_channel_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, store_channel_id);
        }
        _argIndex = 4;
        if (branch_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, branch_id);
        }
        _argIndex = 5;
        if (type_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, type_id);
        }
        _argIndex = 6;
        if (frequency == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, frequency);
        }
        _argIndex = 7;
        if (frequency == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, frequency);
        }
        _argIndex = 8;
        _statement.bindLong(_argIndex, isReq ? 1L : 0L);
        _argIndex = 9;
        _statement.bindString(_argIndex, sql);
        _argIndex = 10;
        for (long _item_1 : array) {
            _statement.bindLong(_argIndex, _item_1);
            _argIndex++;
        }
        // the same value fills the three date checks after the id list
        _statement.bindString(_inputSize + 10, store_code);
        _statement.bindString(_inputSize + 11, store_code);
        // _argCount is the last slot (_inputSize + 12), so this value fills the end_date-only
        // check.
        _statement.bindString(_argCount, store_code);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
            final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
            final int _cursorIndexOfOrder = r1.v.w0.a.e(_cursor, "order");
            final int _cursorIndexOfIsRequired = r1.v.w0.a.e(_cursor, "is_required");
            final int _cursorIndexOfFrequencyId = r1.v.w0.a.e(_cursor, "frequency_id");
            // The list is sized from the cursor's row count before any row is read.
            final List<ActivityInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ActivityInfo _item;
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
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                final int _tmpIsRequired;
                _tmpIsRequired = _cursor.getInt(_cursorIndexOfIsRequired);
                final long _tmpFrequencyId;
                _tmpFrequencyId = _cursor.getLong(_cursorIndexOfFrequencyId);
                _item = new ActivityInfo(_tmpId, _tmpCode, _tmpName, _tmpOrder, _tmpIsRequired, _tmpFrequencyId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean isPending(long headerId, long activityId) {
        final String sql = "\n" +
                "        SELECT activity_txn.* FROM txn_activity_item activity_txn\n" +
                "        JOIN app_activity activity \n" +
                "            ON activity.id = activity_txn.activity_id\n" +
                "        JOIN txn_attendance_in att \n" +
                "            ON activity_txn.attendance_in_id = att.id\n" +
                "            AND att.store_id = ?\n" +
                "        WHERE activity.id = ?\n" +
                "    ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, activityId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, headerId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    @Override
    public ActivityEntity getActivityMeta(long id) {
        final String sql = "\n" +
                "        SELECT act.* \n" +
                "        FROM app_activity act \n" +
                "        JOIN app_activity_field_mapping map\n" +
                "            ON map.activity_id = act.id\n" +
                "        JOIN app_activity_field field\n" +
                "            ON field.id = map.field_id\n" +
                "        WHERE map.status = 1\n" +
                "        AND field.status = 1\n" +
                "        AND act.id = ?\n" +
                "        ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
            final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
            final int _cursorIndexOfOrder = r1.v.w0.a.e(_cursor, "order");
            final int _cursorIndexOfIsRequired = r1.v.w0.a.e(_cursor, "is_required");
            final int _cursorIndexOfStartDate = r1.v.w0.a.e(_cursor, "start_date");
            final int _cursorIndexOfEndDate = r1.v.w0.a.e(_cursor, "end_date");
            final int _cursorIndexOfFrequencyId = r1.v.w0.a.e(_cursor, "frequency_id");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final ActivityEntity _result;
            if (_cursor.moveToFirst()) {
                _result = new ActivityEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                }
                _result.setActivityCode(_tmpCode);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setActivityName(_tmpName);
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                _result.setOrder(_tmpOrder);
                final int _tmpIsRequired;
                _tmpIsRequired = _cursor.getInt(_cursorIndexOfIsRequired);
                _result.setIsRequired(_tmpIsRequired);
                final String _tmpStartDate;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmpStartDate = null;
                } else {
                    _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                }
                _result.setStartDate(_tmpStartDate);
                final String _tmpEndDate;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmpEndDate = null;
                } else {
                    _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                }
                _result.setEndDate(_tmpEndDate);
                final long _tmpFrequencyId;
                _tmpFrequencyId = _cursor.getLong(_cursorIndexOfFrequencyId);
                _result.setFrequencyId(_tmpFrequencyId);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _result.setCreatedDate(_tmpCreatedDate);
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _result.setModifiedDate(_tmpModifiedDate);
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
    public boolean hasRowValue(long headerId, long parentHeaderId, String checkDate) {
        final String sql = "\n" +
                "        SELECT activity_txn.* FROM txn_activity_item activity_txn\n" +
                "        JOIN app_activity activity \n" +
                "            ON activity.id = activity_txn.activity_id\n" +
                "        JOIN txn_attendance_in att \n" +
                "            ON activity_txn.attendance_in_id = att.id\n" +
                "            AND att.store_id = ?\n" +
                "        WHERE activity.id = ?\n" +
                "        AND DATE(att.attendance_date) = DATE(?)\n" +
                "        \n" +
                "    ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, parentHeaderId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 3;
        _statement.bindString(_argIndex, checkDate);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ActivityFieldValue> getItemCounts(long fieldMappingId, long headerId) {
        final String sql = "\n" +
                "        SELECT CASE WHEN act_map.field_name IS NULL \n" +
                "                THEN field.name \n" +
                "               ELSE act_map.field_name END as name,\n" +
                "               act_map.id as field_mapping_id,\n" +
                "               field.id as field_id,\n" +
                "               field.code as field_code,\n" +
                "               detail.s3_path as s3_path,\n" +
                "               detail.answer as answer\n" +
                "        FROM app_activity_field_mapping act_map\n" +
                "        JOIN app_activity_field field\n" +
                "            ON field.id = act_map.field_id\n" +
                "        LEFT JOIN txn_activity_item_detail detail\n" +
                "            ON act_map.id = detail.activity_field_mapping_id\n" +
                "            AND detail.header_id = ?\n" +
                "        WHERE act_map.activity_id = ?\n" +
                "        GROUP BY act_map.id\n" +
                "        ORDER BY act_map.sequence, act_map.field_name\n" +
                "    ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, fieldMappingId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, headerId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
            final int _cursorIndexOfFieldMappingId = r1.v.w0.a.e(_cursor, "field_mapping_id");
            final int _cursorIndexOfFieldId = r1.v.w0.a.e(_cursor, "field_id");
            final int _cursorIndexOfFieldCode = r1.v.w0.a.e(_cursor, "field_code");
            final int _cursorIndexOfS3Path = r1.v.w0.a.e(_cursor, "s3_path");
            final int _cursorIndexOfAnswer = r1.v.w0.a.e(_cursor, "answer");
            final List<ActivityFieldValue> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ActivityFieldValue _item;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final long _tmpFieldMappingId;
                _tmpFieldMappingId = _cursor.getLong(_cursorIndexOfFieldMappingId);
                final long _tmpFieldId;
                _tmpFieldId = _cursor.getLong(_cursorIndexOfFieldId);
                final String _tmpFieldCode;
                if (_cursor.isNull(_cursorIndexOfFieldCode)) {
                    _tmpFieldCode = null;
                } else {
                    _tmpFieldCode = _cursor.getString(_cursorIndexOfFieldCode);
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
                _item = new ActivityFieldValue(_tmpName, _tmpFieldMappingId, _tmpFieldId, _tmpFieldCode, _tmpS3Path, _tmpAnswer);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean hasAttachment(long headerId, long parentHeaderId, String childFlag, String certFlag) {
        final String sql = "\n" +
                "        SELECT activity_txn.* FROM txn_activity_item activity_txn\n" +
                "        JOIN app_activity activity ON activity.id = activity_txn.activity_id\n" +
                "        JOIN txn_attendance_in att ON activity_txn.attendance_in_id = att.id\n" +
                "        JOIN txn_attendance_in att_curr ON att_curr.id = ?\n" +
                "        WHERE activity_txn.activity_id = ?\n" +
                "        AND att.store_id = att_curr.store_id\n" +
                "        AND att.id != att_curr.id\n" +
                "        AND (\n" +
                "            DATE(att.attendance_date) BETWEEN DATE(?) AND DATE(?) \n" +
                "            OR DATE(att.attendance_date) = DATE(?) \n" +
                "            OR DATE(att.attendance_date) = DATE(?) \n" +
                "        )\n" +
                "        ORDER BY activity.`order`\n" +
                "    ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 6);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, parentHeaderId);
        _argIndex = 3;
        _statement.bindString(_argIndex, childFlag);
        _argIndex = 4;
        _statement.bindString(_argIndex, certFlag);
        _argIndex = 5;
        _statement.bindString(_argIndex, childFlag);
        _argIndex = 6;
        _statement.bindString(_argIndex, certFlag);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String resolveCode(String formCode) {
        final String sql = "\n" +
                "        SELECT GROUP_CONCAT(detail.answer) \n" +
                "        FROM txn_activity_item_detail detail\n" +
                "        JOIN app_activity_field_mapping map\n" +
                "            ON detail.activity_field_mapping_id = map.id\n" +
                "        JOIN app_form_field field\n" +
                "            ON field.id = map.field_id\n" +
                "        WHERE field.code = ?\n" +
                "        GROUP BY detail.id\n" +
                "        ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        if (formCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, formCode);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                final String _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(0);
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

    @Override
    public boolean hasLinkedRow(long headerId, long parentHeaderId, String childFlag, String certFlag) {
        final String sql = "\n" +
                "        SELECT activity_txn.* FROM txn_activity_item activity_txn\n" +
                "        JOIN app_activity activity ON activity.id = activity_txn.activity_id\n" +
                "        JOIN txn_attendance_in att ON activity_txn.attendance_in_id = att.id\n" +
                "        WHERE activity_txn.activity_id = ?\n" +
                "        AND att.store_id = ?\n" +
                "        AND (\n" +
                "            DATE(att.attendance_date) BETWEEN DATE(?) AND DATE(?) \n" +
                "            OR DATE(att.attendance_date) = DATE(?) \n" +
                "            OR DATE(att.attendance_date) = DATE(?) \n" +
                "        )\n" +
                "        ORDER BY activity.`order`\n" +
                "    ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 6);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, parentHeaderId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 3;
        _statement.bindString(_argIndex, childFlag);
        _argIndex = 4;
        _statement.bindString(_argIndex, certFlag);
        _argIndex = 5;
        _statement.bindString(_argIndex, childFlag);
        _argIndex = 6;
        _statement.bindString(_argIndex, certFlag);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ActivityItemDetail> getDetailsForActivity(long fieldMappingId, long headerId) {
        final String sql = "\n" +
                "        SELECT detail.* \n" +
                "        FROM txn_activity_item_detail detail\n" +
                "        JOIN txn_activity_item header\n" +
                "            ON header.id = detail.header_id\n" +
                "        WHERE header.id = ? \n" +
                "        AND detail.activity_field_mapping_id = ?\n" +
                "        ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, fieldMappingId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
            final int _cursorIndexOfActivityFieldMappingId = r1.v.w0.a.e(_cursor, "activity_field_mapping_id");
            final int _cursorIndexOfS3Path = r1.v.w0.a.e(_cursor, "s3_path");
            final int _cursorIndexOfAnswer = r1.v.w0.a.e(_cursor, "answer");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            final List<ActivityItemDetail> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ActivityItemDetail _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpHeaderId;
                _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
                final Long _tmpActivityFieldMappingId;
                // The WHERE clause makes this column equal to fieldMappingId, so the null branch
                // is never taken for rows from this query.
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
                _item = new ActivityItemDetail(_tmpId, _tmpHeaderId, _tmpActivityFieldMappingId, _tmpS3Path, _tmpAnswer, _tmpNewEntry);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
