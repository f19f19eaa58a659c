package app.cache.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.attendance.model.Store;
import app.cache.model.ActivityItemSummary;
import app.core.data.domain.model.ActivityFieldMapEntry;

import com.peldato.data.cache.room.model.ActivityField;
import com.peldato.data.cache.room.model.ActivityItemDetail;
import com.peldato.data.cache.room.model.ActivityItemHeader;
import com.peldato.data.cache.room.model.ActivityMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO over the activity, store and attendance tables. Every read binds its arguments,
 * runs one query and closes the cursor in a finally block, so it is closed even when mapping a row
 * throws.
 */
public final class ActivityItemDaoImpl extends ActivityDao {

    /**
     * Database that every query and write in this class runs against.
     */
    public final RoomDatabase __db;

    public final androidx.room.EntityInsertionAdapter<ActivityField> __insertionAdapterOfActivityField;

    public final androidx.room.EntityInsertionAdapter<ActivityMap> __insertionAdapterOfActivityMap;

    public final androidx.room.EntityInsertionAdapter<ActivityItemDetail> __insertionAdapterOfActivityItemDetail;

    public final androidx.room.EntityInsertionAdapter<ActivityItemHeader> __insertionAdapterOfActivityItemHeader;

    /**
     * Shared statement used by deleteActivity, with the row id bound to placeholder 1.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteItem;

    /**
     * Shared statement used by deleteItems, with detailId bound to placeholder 1.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteItemScreenshot;

    /**
     * Shared statement used by updateCode, with detailId at placeholder 1 and readingCode at
     * placeholder 2.
     */
    public final SharedSQLiteStatement __preparedStmtOfArchiveStatement;

    /**
     * Shared statement used by clearAll. It takes no arguments.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteMappingsStatement;

    /**
     * Shared statement used by deleteHeader, with headerId bound to placeholder 1.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteItemsStatement;

    /**
     * Returns the store that the given attendance row points at through store_id. Returns null
     * when no attendance has this id or its store_id matches no store.
     */
    @Override
    public Store getActivityConfig(long attendanceInId) {
        final String _sql = "\n" +
                "        SELECT store.* FROM app_store store \n" +
                "        JOIN txn_attendance_in att ON att.store_id = store.id AND att.id = ?\n" +
                "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, attendanceInId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfStorecode = r1.v.w0.a.e(_cursor, "store_code");
            final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
            final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
            final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
            final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
            final int _cursorIndexOfChannelid = r1.v.w0.a.e(_cursor, "channel_id");
            final int _cursorIndexOfStorechannelid = r1.v.w0.a.e(_cursor, "store_channel_id");
            final int _cursorIndexOfIsreliever = r1.v.w0.a.e(_cursor, "is_reliever");
            final int _cursorIndexOfStartdate = r1.v.w0.a.e(_cursor, "start_date");
            final int _cursorIndexOfEnddate = r1.v.w0.a.e(_cursor, "end_date");
            final int _cursorIndexOfDeviationstartdate =
                    r1.v.w0.a.e(_cursor, "deviation_start_date");
            final int _cursorIndexOfDeviationenddate = r1.v.w0.a.e(_cursor, "deviation_end_date");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfStorestatus = r1.v.w0.a.e(_cursor, "store_status");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            final int _cursorIndexOfCreateddate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfPlantillacount = r1.v.w0.a.e(_cursor, "plantilla_count");
            final int _cursorIndexOfPlantillastatus = r1.v.w0.a.e(_cursor, "plantilla_status");
            final int _cursorIndexOfRegionId = r1.v.w0.a.e(_cursor, "region_id");
            final int _cursorIndexOfIsexemptedgeo = r1.v.w0.a.e(_cursor, "is_exempted_geo");
            final int _cursorIndexOfDistributorid = r1.v.w0.a.e(_cursor, "distributor_id");
            final Store _result;
            // Only the first row is read. Any later rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = new Store();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpStorecode;
                if (_cursor.isNull(_cursorIndexOfStorecode)) {
                    _tmpStorecode = null;
                } else {
                    _tmpStorecode = _cursor.getString(_cursorIndexOfStorecode);
                }
                _result.setStoreCode(_tmpStorecode);
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmpLocation = null;
                } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                _result.setLocation(_tmpLocation);
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _result.setLatitude(_tmpLatitude);
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _result.setLongitude(_tmpLongitude);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final Long _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelid)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelid);
                }
                _result.setChannelId(_tmpChannelId);
                final Long _tmpStorechannelid;
                if (_cursor.isNull(_cursorIndexOfStorechannelid)) {
                    _tmpStorechannelid = null;
                } else {
                    _tmpStorechannelid = _cursor.getLong(_cursorIndexOfStorechannelid);
                }
                _result.setStoreChannelId(_tmpStorechannelid);
                // Non-nullable int and long columns are read without an isNull check. A SQL NULL
                // there comes back from the Android cursor as 0, not null.
                final int _tmpIsreliever;
                _tmpIsreliever = _cursor.getInt(_cursorIndexOfIsreliever);
                _result.setIsReliever(_tmpIsreliever);
                final String _tmpStartdate;
                if (_cursor.isNull(_cursorIndexOfStartdate)) {
                    _tmpStartdate = null;
                } else {
                    _tmpStartdate = _cursor.getString(_cursorIndexOfStartdate);
                }
                _result.setStartDate(_tmpStartdate);
                final String _tmpEnddate;
                if (_cursor.isNull(_cursorIndexOfEnddate)) {
                    _tmpEnddate = null;
                } else {
                    _tmpEnddate = _cursor.getString(_cursorIndexOfEnddate);
                }
                _result.setEndDate(_tmpEnddate);
                final String _tmpDeviationstartdate;
                if (_cursor.isNull(_cursorIndexOfDeviationstartdate)) {
                    _tmpDeviationstartdate = null;
                } else {
                    _tmpDeviationstartdate = _cursor.getString(_cursorIndexOfDeviationstartdate);
                }
                _result.setDeviationStartDate(_tmpDeviationstartdate);
                final String _tmpDeviationenddate;
                if (_cursor.isNull(_cursorIndexOfDeviationenddate)) {
                    _tmpDeviationenddate = null;
                } else {
                    _tmpDeviationenddate = _cursor.getString(_cursorIndexOfDeviationenddate);
                }
                _result.setDeviationEndDate(_tmpDeviationenddate);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final int _tmpStorestatus;
                _tmpStorestatus = _cursor.getInt(_cursorIndexOfStorestatus);
                _result.setStoreStatus(_tmpStorestatus);
                final long _tmpVersion;
                _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
                _result.setVersion(_tmpVersion);
                final String _tmpCreateddate;
                if (_cursor.isNull(_cursorIndexOfCreateddate)) {
                    _tmpCreateddate = null;
                } else {
                    _tmpCreateddate = _cursor.getString(_cursorIndexOfCreateddate);
                }
                _result.setCreatedDate(_tmpCreateddate);
                final int _tmpPlantillacount;
                _tmpPlantillacount = _cursor.getInt(_cursorIndexOfPlantillacount);
                _result.setPlantillaCount(_tmpPlantillacount);
                final int _tmpPlantillastatus;
                _tmpPlantillastatus = _cursor.getInt(_cursorIndexOfPlantillastatus);
                _result.setPlantillaStatus(_tmpPlantillastatus);
                final long _tmpRegionid;
                _tmpRegionid = _cursor.getLong(_cursorIndexOfRegionId);
                _result.setRegionId(_tmpRegionid);
                final long _tmpIsexemptedgeo;
                _tmpIsexemptedgeo = _cursor.getLong(_cursorIndexOfIsexemptedgeo);
                _result.setIsExemptedGeo(_tmpIsexemptedgeo);
                final Long _tmpDistributorid;
                if (_cursor.isNull(_cursorIndexOfDistributorid)) {
                    _tmpDistributorid = null;
                } else {
                    _tmpDistributorid = _cursor.getLong(_cursorIndexOfDistributorid);
                }
                _result.setDistributorId(_tmpDistributorid);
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
     * Looks up an activity header for this activity and store whose attendance date falls in the
     * given range. The header passes the answer filter when some field mapping of the activity has
     * no final_status, or when any detail answer of the header equals the final_status of any
     * mapping of the activity. The mapping is not tied to the detail's own field here.
     */
    @Override
    public ActivityItemHeader findHeaderByKey(long activityId, long storeId, String startDate,
                                              String endDate) {
        final String _sql = "\n" +
                "        SELECT act.* \n" +
                "        FROM txn_activity_item act\n" +
                "        JOIN txn_activity_item_detail det\n" +
                "            ON det.header_id = act.id\n" +
                "        JOIN app_activity a \n" +
                "            ON a.id = act.activity_id\n" +
                "        JOIN app_activity_field_mapping am\n" +
                "            ON am.activity_id = a.id\n" +
                "        JOIN txn_attendance_in att ON act.attendance_in_id = att.id\n" +
                "        WHERE act.activity_id = ? \n" +
                "        AND att.store_id = ?\n" +
                "        AND (\n" +
                "            DATE(att.attendance_date) BETWEEN DATE(?) AND DATE(?) \n" +
                "            OR strftime('%Y-%m-%d', att.attendance_date) = strftime('%Y-%m-%d', " +
                "?) \n" +
                "            OR strftime('%Y-%m-%d', att.attendance_date) = strftime('%Y-%m-%d', " +
                "?) \n" +
                "        )\n" +
                "       AND (\n" +
                "                (am.final_status IS NOT NULL AND am.final_status = det.answer)\n" +
                "\t\t\tOR \n" +
                "                am.final_status IS NULL\n" +
                "\t\t\t)\n" +
                "        GROUP BY act.id\n" +
                "    ";
        // The query has six placeholders because startDate and endDate each appear twice: once for
        // BETWEEN and once for the day-equality checks.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 6);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, activityId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, storeId);
        // startDate and endDate are bound with bindString, so neither may be null. If DATE()
        // cannot parse a value it yields NULL, and the BETWEEN test then fails for every row.
        _argIndex = 3;
        _statement.bindString(_argIndex, startDate);
        _argIndex = 4;
        _statement.bindString(_argIndex, endDate);
        // Positions 5 and 6 must repeat the same dates in the same order as 3 and 4, because they
        // feed the strftime comparisons.
        _argIndex = 5;
        _statement.bindString(_argIndex, startDate);
        _argIndex = 6;
        _statement.bindString(_argIndex, endDate);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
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
            // GROUP BY act.id gives one row per header. With several matching headers there is no
            // ORDER BY, so which one is returned is not fixed by the query.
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
                final int _tmpNew_entry;
                _tmpNew_entry = _cursor.getInt(_cursorIndexOfNewEntry);
                final String _tmpCreated_date;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreated_date = null;
                } else {
                    _tmpCreated_date = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                final String _tmpModified_date;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModified_date = null;
                } else {
                    _tmpModified_date = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _result =
                        new ActivityItemHeader(_tmpId, _tmpHostId, _tmpAttendanceInId, _tmpActivityId, _tmpLocation, _tmpLatitude, _tmpLongitude, _tmpStatus, _tmpNew_entry, _tmpCreated_date, _tmpModified_date);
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
     * Lists the required, active fields of active activities that have no detail row yet under an
     * activity item of this attendance. The LEFT JOIN keeps fields without a detail, and "taid.id
     * IS NULL" keeps only those.
     */
    @Override
    public List<ActivityFieldMapEntry> getFieldLinks(long attendanceInId, Long activityId) {
        // One row comes back per item header and missing field. If an attendance has two items for
        // the same activity, each missing field is listed twice.
        final String _sql = "\n" +
                "        SELECT \n" +
                "            aa.id as activity_id, \n" +
                "            aa.name as activity_name, \n" +
                "            aafm.id as activity_field_mapping_id, \n" +
                "            aafm.field_name as activity_field_name \n" +
                "        FROM app_activity aa\n" +
                "        JOIN app_activity_field_mapping aafm\n" +
                "            ON aafm.activity_id = aa.id\n" +
                "            AND aafm.is_required = 1\n" +
                "            AND aafm.status = 1\n" +
                "        JOIN txn_activity_item tai\n" +
                "            ON tai.activity_id = aa.id\n" +
                "            AND tai.attendance_in_id = ?\n" +
                "        LEFT JOIN txn_activity_item_detail taid\n" +
                "            ON taid.header_id = tai.id\n" +
                "            AND taid.activity_field_mapping_id = aafm.id\n" +
                "        WHERE \n" +
                "        CASE WHEN ? IS NULL THEN 1=1 ELSE aa.id = ? END\n" +
                "        AND aa.status = 1\n" +
                "        AND taid.id IS NULL\n" +
                "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, attendanceInId);
        _argIndex = 2;
        // A null activityId binds NULL to both placeholders, so the CASE takes the 1=1 branch and
        // every activity passes. Placeholders 2 and 3 must always get the same value.
        if (activityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, activityId);
        }
        _argIndex = 3;
        if (activityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, activityId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
            final int _cursorIndexOfActivityName = r1.v.w0.a.e(_cursor, "activity_name");
            final int _cursorIndexOfActivityFieldMappingId =
                    r1.v.w0.a.e(_cursor, "activity_field_mapping_id");
            final int _cursorIndexOfActivityFieldName = r1.v.w0.a.e(_cursor, "activity_field_name");
            // An empty result gives an empty list, never null.
            final List<ActivityFieldMapEntry> _result =
                    new ArrayList<ActivityFieldMapEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ActivityFieldMapEntry _item;
                final long _tmpActivityId;
                _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
                final String _tmpActivityName;
                if (_cursor.isNull(_cursorIndexOfActivityName)) {
                    _tmpActivityName = null;
                } else {
                    _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
                }
                final long _tmpActivityFieldMappingId;
                _tmpActivityFieldMappingId = _cursor.getLong(_cursorIndexOfActivityFieldMappingId);
                final String _tmpActivityFieldName;
                if (_cursor.isNull(_cursorIndexOfActivityFieldName)) {
                    _tmpActivityFieldName = null;
                } else {
                    _tmpActivityFieldName = _cursor.getString(_cursorIndexOfActivityFieldName);
                }
                _item = new ActivityFieldMapEntry(_tmpActivityId, _tmpActivityName,
                        _tmpActivityFieldMappingId, _tmpActivityFieldName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists activity items with status 2 and new_entry 1, each with its store name, attendance
     * date and activity name. Items whose activity, attendance or store row is missing are dropped
     * by the inner joins.
     */
    @Override
    public List<ActivityItemSummary> getCardItems() {
        final String _sql = "\n" +
                "        SELECT store.name as store_name, attendance.attendance_date as " +
                "attendance_date, \n" +
                "            act.name as activity_name, activity_id, attendance_in_id, txn.id as " +
                "activity_item_id\n" +
                "        FROM txn_activity_item txn\n" +
                "        JOIN app_activity act \n" +
                "            ON act.id = txn.activity_id\n" +
                "        JOIN txn_attendance_in attendance\n" +
                "            ON attendance.id = txn.attendance_in_id\n" +
                "        JOIN app_store store\n" +
                "            ON attendance.store_id = store.id\n" +
                "        WHERE txn.status = 2\n" +
                "        AND txn.new_entry = 1\n" +
                "        GROUP BY store.id, txn.id\n" +
                "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfStoreName = r1.v.w0.a.e(_cursor, "store_name");
            final int _cursorIndexOfAttendanceDate = r1.v.w0.a.e(_cursor, "attendance_date");
            final int _cursorIndexOfActivityName = r1.v.w0.a.e(_cursor, "activity_name");
            final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
            final int _cursorIndexOfAttendanceInId = r1.v.w0.a.e(_cursor, "attendance_in_id");
            final int _cursorIndexOfActivityItemId = r1.v.w0.a.e(_cursor, "activity_item_id");
            final List<ActivityItemSummary> _result =
                    new ArrayList<ActivityItemSummary>(_cursor.getCount());
            while (_cursor.moveToNext()) {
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
                _item = new ActivityItemSummary(_tmpStoreName, _tmpAttendanceDate, _tmpActivityName,
                        _tmpActivityId, _tmpAttendanceInId, _tmpActivityItemId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * True only when a row exists for this attendance whose item status is 2 or 3 and the first
     * column of that row (from tai.*) is nonzero. No matching row gives false.
     */
    @Override
    public boolean isActivityOpen(long attendanceInId) {
        final String _sql = "SELECT tai.* FROM txn_activity_item tai JOIN app_activity aa ON tai" +
                ".activity_id = aa.id WHERE tai.attendance_in_id = ? AND tai.status IN ( 3, 2 )";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, attendanceInId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
        try {
            final boolean _result;
            // This boolean pattern recurs below: only the first row's first column is tested, and
            // no row at all yields false.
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

    /**
     * Returns user_type_id from the first app_user row. Returns null when the table is empty or
     * the value is NULL. LIMIT 1 has no ORDER BY, so with several users the row picked is not
     * fixed.
     */
    @Override
    public Long getCurrentActivityId() {
        final String _sql = "SELECT user_type_id FROM app_user LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
        try {
            final Long _result;
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getLong(0);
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
     * storeId is bound to both placeholder 2 and placeholder 3. When it is null, "? IS NOT NULL"
     * is false, no row matches, and the result is false.
     */
    @Override
    public boolean isMapped(long activityId, Long storeId) {
        final String _sql = "\n" +
                "        SELECT * FROM app_activity_mapping_v2\n" +
                "        WHERE activity_id = ? \n" +
                "        AND ? IS NOT NULL\n" +
                "        AND store_id = ?\n" +
                "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, activityId);
        _argIndex = 2;
        if (storeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, storeId);
        }
        _argIndex = 3;
        if (storeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, storeId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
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

    /**
     * Checks for a mapping of this activity with status 1 whose field also has status 1. The
     * result comes from the first column of the first joined row, taken from the mapping side.
     */
    @Override
    public boolean hasItems(long activityId) {
        final String _sql = "\n" +
                "        SELECT * FROM app_activity_field_mapping map\n" +
                "        JOIN app_activity_field field\n" +
                "            ON field.id = map.field_id\n" +
                "        WHERE map.activity_id = ?\n" +
                "        AND map.status = 1\n" +
                "        AND field.status = 1\n" +
                "        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, activityId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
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

    /**
     * Deletes through the shared statement. The affected-row count from executeUpdateDelete is
     * discarded, so a missing id is not reported.
     */
    @Override
    public void deleteActivity(long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // begin the write transaction
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteItem.release(_stmt);
        }
    }

    /**
     * The method takes attendanceInId first, but the query needs activityId at placeholder 1 and
     * attendanceInId at placeholder 2.
     */
    @Override
    public boolean hasDetail(long attendanceInId, long activityId) {
        final String _sql = "\n" +
                "        SELECT activity_txn.* FROM txn_activity_item activity_txn\n" +
                "        JOIN app_activity activity ON activity.id = activity_txn.activity_id\n" +
                "        JOIN txn_attendance_in att ON activity_txn.attendance_in_id = att.id\n" +
                "        WHERE activity_txn.activity_id = ?\n" +
                "        AND att.id = ?\n" +
                "        ORDER BY activity.`order`\n" +
                "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, activityId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, attendanceInId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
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

    /**
     * detailId goes to placeholder 1 of the shared statement held in
     * __preparedStmtOfDeleteItemScreenshot. The deleted-row count is discarded.
     */
    @Override
    public void deleteItems(long detailId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItemScreenshot.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, detailId);
        // begin the write transaction
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteItemScreenshot.release(_stmt);
        }
    }

    /**
     * Checks for a detail of this activity and store, with an attendance date in [dateA, dateB],
     * whose answer equals the final_status of that detail's own active mapping. The activity must
     * have status 1.
     */
    @Override
    public boolean hasStrictMatch(long storeId, long activityId, String dateA, String dateB) {
        final String _sql = "\n" +
                "        SELECT * \n" +
                "        FROM txn_activity_item txn_act \n" +
                "        JOIN txn_activity_item_detail txn_detail\n" +
                "            ON txn_detail.header_id = txn_act.id\n" +
                "\t\tJOIN app_activity act \n" +
                "\t\t\tON txn_act.activity_id = act.id\n" +
                "        JOIN app_activity_field_mapping map\n" +
                "            ON map.activity_id = act.id\n" +
                "            AND map.id = txn_detail.activity_field_mapping_id\n" +
                "\t\tJOIN txn_attendance_in att\n" +
                "\t\t\tON txn_act.attendance_in_id = att.id\n" +
                "\t\t\tAND att.store_id = ?\n" +
                "\t\t\tAND DATE(att.attendance_date) BETWEEN DATE(?) AND DATE(?)\n" +
                "        WHERE act.id = ?\n" +
                "            AND act.status = 1 \n" +
                "            AND map.status > 0\n" +
                "            AND map.final_status IS NOT NULL\n" +
                "            AND map.final_status = txn_detail.answer\n" +
                "    ";
        // Placeholders are numbered in the order they appear in the SQL text. The store and date
        // conditions sit in the JOIN before WHERE, so storeId, dateA and dateB come before
        // activityId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, storeId);
        _argIndex = 2;
        // dateA and dateB are bound with bindString and must not be null. If dateA is later than
        // dateB, BETWEEN matches nothing and the result is false.
        _statement.bindString(_argIndex, dateA);
        _argIndex = 3;
        _statement.bindString(_argIndex, dateB);
        _argIndex = 4;
        _statement.bindLong(_argIndex, activityId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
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

    /**
     * The null check on readingCode binds SQL NULL instead of a string. detailId and readingCode
     * must stay at positions 1 and 2 to match the shared statement.
     */
    @Override
    public void updateCode(long detailId, String readingCode) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfArchiveStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, detailId);
        _argIndex = 2;
        if (readingCode == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, readingCode);
        }
        // begin the write transaction
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfArchiveStatement.release(_stmt);
        }
    }

    /**
     * Like hasStrictMatch, but the store is taken from the given attendance, and that attendance
     * itself is excluded, so only other visits to the same store count. The mapping is not joined
     * to the detail's field, so any active mapping of the activity whose final_status equals the
     * answer is enough.
     */
    @Override
    public boolean hasLooseMatch(long attendanceInId, long activityId, String dateFrom,
                                 String dateTo) {
        final String _sql = "\n" +
                "        SELECT * FROM txn_activity_item txn_act \n" +
                "        JOIN txn_activity_item_detail txn_detail\n" +
                "            ON txn_detail.header_id = txn_act.id\n" +
                "\t\tJOIN app_activity act \n" +
                "\t\t\tON txn_act.activity_id = act.id\n" +
                "        JOIN app_activity_field_mapping map\n" +
                "            ON map.activity_id = act.id\n" +
                "        JOIN txn_attendance_in att_cur\n" +
                "            ON att_cur.id = ?\n" +
                "        JOIN txn_attendance_in att\n" +
                "            ON att.store_id = att_cur.store_id\n" +
                "\t\t\tAND att.id != ?\n" +
                "            AND att.id = txn_act.attendance_in_id\n" +
                "\t\t\tAND DATE(att.attendance_date) BETWEEN DATE(?) AND DATE(?)\n" +
                "        WHERE act.id = ?\n" +
                "            AND act.status = 1 \n" +
                "            AND map.status > 0\n" +
                "            AND map.final_status IS NOT NULL\n" +
                "            AND map.final_status = txn_detail.answer\n" +
                "    ";
        // attendanceInId fills placeholder 1, which picks the current attendance and its store. It
        // also fills placeholder 2, which excludes that same attendance.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 5);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, attendanceInId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, attendanceInId);
        _argIndex = 3;
        // dateFrom and dateTo must not be null. A reversed range matches nothing.
        _statement.bindString(_argIndex, dateFrom);
        _argIndex = 4;
        _statement.bindString(_argIndex, dateTo);
        _argIndex = 5;
        _statement.bindLong(_argIndex, activityId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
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

    /**
     * Runs the shared statement with no arguments bound.
     */
    @Override
    public void clearAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMappingsStatement.acquire();
        // begin the write transaction
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMappingsStatement.release(_stmt);
        }
    }

    /**
     * Reads txn_activity_item_old. The result is true only when a first row exists and its id is
     * nonzero.
     */
    @Override
    public boolean hasFields() {
        final String _sql = "SELECT id FROM txn_activity_item_old";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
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

    /**
     * headerId goes to placeholder 1 of the shared statement. The deleted-row count is discarded.
     */
    @Override
    public void deleteHeader(long headerId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItemsStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, headerId);
        // begin the write transaction
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteItemsStatement.release(_stmt);
        }
    }
}
