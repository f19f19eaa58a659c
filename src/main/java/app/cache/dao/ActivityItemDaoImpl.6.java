package app.cache.dao;

import android.database.Cursor;

import com.peldato.data.cache.room.model.ActivityField;
import com.peldato.data.cache.room.model.ActivityFieldMap;
import com.peldato.data.cache.room.model.ActivityItemDetail;
import com.peldato.data.cache.room.model.ActivityItemHeader;
import com.peldato.data.remote.model.ApiActivityItem;

import app.data.cache.model.view.ActivityMappingView;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO over the activity field mapping, field, item header and item detail tables. Every
 * query binds its arguments by 1-based position, so each bind order below is tied to the order of
 * the ? marks in its SQL.
 */
public final class ActivityItemDaoImpl extends ActivityItemDao {
  public final androidx.room.RoomDatabase __db;

  /**
   * Used only by countDetails, which inserts headers through it; the other writes go through the
   * statement fields below.
   */
  public final androidx.room.EntityInsertionAdapter<ActivityItemHeader> __insertionAdapterOfActivityItemHeader;

  public final androidx.room.EntityInsertionAdapter<ActivityField> __insertionAdapterOfActivityField;

  public final androidx.room.SharedSQLiteStatement __preparedStmtOfCopyOldDetails;

  public final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteItems;

  public final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteMappings;

  public final androidx.room.SharedSQLiteStatement __preparedStmtOfClearFields;

  /**
   * Despite the name, this inserts the given header and returns the long that g() produces for it;
   * nothing is counted.
   */
  @Override
  public long countDetails(final ActivityItemHeader header) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfActivityItemHeader.insertAndReturnId(header);
      // Reached only when g() returns normally; if it throws, control jumps to the finally block
      // and p() is skipped.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path, including after an exception from g().
      __db.endTransaction();
    }
  }

  /**
   * Returns one row per active mapping of an active activity whose field is also active, with the
   * saved answer and s3_path for headerId attached when they exist.
   */
  @Override
  public List<ActivityMappingView> getActivityMaps(final long activityId, final Long headerId) {
    // The header id sits in the LEFT JOIN condition rather than in WHERE, so mappings without a
    // saved detail still come back, with s3_path and answer null. GROUP BY map.id keeps one row
    // per mapping; if several detail rows match one mapping, SQLite takes s3_path and answer from
    // one of them without a defined choice. Rows are sorted by sequence, and field_name breaks
    // ties.
    final String _sql = "\n"
            + "        SELECT map.*, field.code as field_code, detail.s3_path as s3_path, detail.answer as answer\n"
            + "        FROM app_activity_field_mapping map\n"
            + "        JOIN app_activity_field field\n"
            + "            ON field.id = map.field_id\n"
            + "        JOIN app_activity act\n"
            + "            ON act.id = map.activity_id\n"
            + "        LEFT JOIN txn_activity_item_detail detail\n"
            + "            ON detail.activity_field_mapping_id = map.id\n"
            + "            AND detail.header_id = ?\n"
            + "        WHERE act.id = ?\n"
            + "        AND act.status = 1\n"
            + "        AND map.status = 1\n"
            + "        AND field.status = 1\n"
            + "        GROUP BY map.id\n"
            + "        ORDER BY map.sequence, map.field_name\n"
            + "    ";
    // The 2 equals the number of ? marks in _sql; keep them equal when the SQL changes.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The header id binds first because its ? comes in the JOIN, before the WHERE. A null header
    // binds SQL NULL, and detail.header_id = NULL is never true, so every row then has null
    // s3_path and answer.
    if (headerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, headerId);
    }
    // Position 2 is the ? in WHERE act.id.
    _argIndex = 2;
    _statement.bindLong(_argIndex, activityId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
      final int _cursorIndexOfFieldId = r1.v.w0.a.e(_cursor, "field_id");
      final int _cursorIndexOfFieldName = r1.v.w0.a.e(_cursor, "field_name");
      final int _cursorIndexOfChoices = r1.v.w0.a.e(_cursor, "choices");
      final int _cursorIndexOfIsRequired = r1.v.w0.a.e(_cursor, "is_required");
      final int _cursorIndexOfHasAttachmentRemarks = r1.v.w0.a.e(_cursor, "has_attachment_remarks");
      final int _cursorIndexOfMinPictureCount = r1.v.w0.a.e(_cursor, "min_picture_count");
      final int _cursorIndexOfMaxPictureCount = r1.v.w0.a.e(_cursor, "max_picture_count");
      final int _cursorIndexOfMinFileCount = r1.v.w0.a.e(_cursor, "min_file_count");
      final int _cursorIndexOfMaxFileCount = r1.v.w0.a.e(_cursor, "max_file_count");
      final int _cursorIndexOfMaxFileSize = r1.v.w0.a.e(_cursor, "max_file_size");
      final int _cursorIndexOfFileTotalSize = r1.v.w0.a.e(_cursor, "file_total_size");
      final int _cursorIndexOfFileType = r1.v.w0.a.e(_cursor, "file_type");
      final int _cursorIndexOfDateFormat = r1.v.w0.a.e(_cursor, "date_format");
      final int _cursorIndexOfFinalStatus = r1.v.w0.a.e(_cursor, "final_status");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      // These three names must match the aliases field_code, s3_path and answer in the SELECT. The
      // other columns come from map.*.
      final int _cursorIndexOfFieldCode = r1.v.w0.a.e(_cursor, "field_code");
      final int _cursorIndexOfS3Path = r1.v.w0.a.e(_cursor, "s3_path");
      final int _cursorIndexOfAnswer = r1.v.w0.a.e(_cursor, "answer");
      // The list is presized to the row count. An activity with no qualifying mappings yields an
      // empty list, never null.
      final List<ActivityMappingView> _result = new ArrayList<ActivityMappingView>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // id, activity_id, field_id, is_required, sequence, status and version are read with no
        // null check, so these columns are expected to be non-null. The other columns keep SQL
        // NULL as Java null.
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpActivityId;
        _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
        final long _tmpFieldId;
        _tmpFieldId = _cursor.getLong(_cursorIndexOfFieldId);
        final String _tmpFieldName;
        if (_cursor.isNull(_cursorIndexOfFieldName)) {
          _tmpFieldName = null;
        } else {
          _tmpFieldName = _cursor.getString(_cursorIndexOfFieldName);
        }
        final String _tmpChoices;
        if (_cursor.isNull(_cursorIndexOfChoices)) {
          _tmpChoices = null;
        } else {
          _tmpChoices = _cursor.getString(_cursorIndexOfChoices);
        }
        final int _tmpIsRequired;
        _tmpIsRequired = _cursor.getInt(_cursorIndexOfIsRequired);
        final Integer _tmpHasAttachmentRemarks;
        if (_cursor.isNull(_cursorIndexOfHasAttachmentRemarks)) {
          _tmpHasAttachmentRemarks = null;
        } else {
          _tmpHasAttachmentRemarks = _cursor.getInt(_cursorIndexOfHasAttachmentRemarks);
        }
        final Integer _tmpMinPictureCount;
        if (_cursor.isNull(_cursorIndexOfMinPictureCount)) {
          _tmpMinPictureCount = null;
        } else {
          _tmpMinPictureCount = _cursor.getInt(_cursorIndexOfMinPictureCount);
        }
        final Integer _tmpMaxPictureCount;
        if (_cursor.isNull(_cursorIndexOfMaxPictureCount)) {
          _tmpMaxPictureCount = null;
        } else {
          _tmpMaxPictureCount = _cursor.getInt(_cursorIndexOfMaxPictureCount);
        }
        final Integer _tmpMinFileCount;
        if (_cursor.isNull(_cursorIndexOfMinFileCount)) {
          _tmpMinFileCount = null;
        } else {
          _tmpMinFileCount = _cursor.getInt(_cursorIndexOfMinFileCount);
        }
        final Integer _tmpMaxFileCount;
        if (_cursor.isNull(_cursorIndexOfMaxFileCount)) {
          _tmpMaxFileCount = null;
        } else {
          _tmpMaxFileCount = _cursor.getInt(_cursorIndexOfMaxFileCount);
        }
        final Integer _tmpMaxFileSize;
        if (_cursor.isNull(_cursorIndexOfMaxFileSize)) {
          _tmpMaxFileSize = null;
        } else {
          _tmpMaxFileSize = _cursor.getInt(_cursorIndexOfMaxFileSize);
        }
        final Long _tmpFileTotalSize;
        if (_cursor.isNull(_cursorIndexOfFileTotalSize)) {
          _tmpFileTotalSize = null;
        } else {
          _tmpFileTotalSize = _cursor.getLong(_cursorIndexOfFileTotalSize);
        }
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        final Integer _tmpDateFormat;
        if (_cursor.isNull(_cursorIndexOfDateFormat)) {
          _tmpDateFormat = null;
        } else {
          _tmpDateFormat = _cursor.getInt(_cursorIndexOfDateFormat);
        }
        final String _tmpFinalStatus;
        if (_cursor.isNull(_cursorIndexOfFinalStatus)) {
          _tmpFinalStatus = null;
        } else {
          _tmpFinalStatus = _cursor.getString(_cursorIndexOfFinalStatus);
        }
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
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
        // The argument order must match the ActivityMappingView constructor exactly. Several
        // neighbours share a type (the Integer counts and sizes, the trailing Strings), so a swap
        // would still compile.
        _result.add(new ActivityMappingView(_tmpId,_tmpActivityId,_tmpFieldId,_tmpFieldName,_tmpChoices,_tmpIsRequired,_tmpHasAttachmentRemarks,_tmpMinPictureCount,_tmpMaxPictureCount,_tmpMinFileCount,_tmpMaxFileCount,_tmpMaxFileSize,_tmpFileTotalSize,_tmpFileType,_tmpDateFormat,_tmpFinalStatus,_tmpSequence,_tmpStatus,_tmpVersion,_tmpCreatedDate,_tmpModifiedDate,_tmpModifiedBy,_tmpFieldCode,_tmpS3Path,_tmpAnswer));
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the statement are both released on every path, including an exception while
      // mapping rows.
      _statement.release();
    }
  }

  /**
   * The parameter is named mappingId, but the SQL compares it with act.id.
   */
  @Override
  public boolean isLocked(final long mappingId) {
    // A row exists only when the activity is active and at least one of its mappings has status
    // above 0 and a non-null final_status. The join on field only demands that the field row
    // exists; its status is not checked.
    final String _sql = "\n"
            + "        SELECT act.id \n"
            + "        FROM app_activity act\n"
            + "        JOIN app_activity_field_mapping map\n"
            + "            ON map.activity_id = act.id\n"
            + "        JOIN app_activity_field field\n"
            + "            ON field.id = map.field_id\n"
            + "        WHERE act.id = ?\n"
            + "        AND act.status = 1  \n"
            + "        AND map.status > 0\n"
            + "        AND act.status = 1\n"
            + "        AND map.final_status IS NOT NULL\n"
            + "    ";
    // The single ? is the act.id comparison.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mappingId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first row matters, since any matching row is enough.
      if(_cursor.moveToFirst()) {
        // Column 0 is act.id, so this is true for any match whose id is non-zero.
        return _cursor.getInt(0) != 0;
      } else {
        // No matching row, meaning no mapping with a final_status, gives false.
        return false;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one mapping row by primary id and applies no status filter, so inactive mappings are
   * returned too.
   */
  @Override
  public ActivityFieldMap getFieldMap(final long mappingId) {
    final String _sql = "\n"
            + "        SELECT * FROM app_activity_field_mapping WHERE id = ?\n"
            + "        ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mappingId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
      final int _cursorIndexOfFieldId = r1.v.w0.a.e(_cursor, "field_id");
      final int _cursorIndexOfFieldName = r1.v.w0.a.e(_cursor, "field_name");
      final int _cursorIndexOfChoices = r1.v.w0.a.e(_cursor, "choices");
      final int _cursorIndexOfIsRequired = r1.v.w0.a.e(_cursor, "is_required");
      final int _cursorIndexOfHasAttachmentRemarks = r1.v.w0.a.e(_cursor, "has_attachment_remarks");
      final int _cursorIndexOfMinPictureCount = r1.v.w0.a.e(_cursor, "min_picture_count");
      final int _cursorIndexOfMaxPictureCount = r1.v.w0.a.e(_cursor, "max_picture_count");
      final int _cursorIndexOfMinFileCount = r1.v.w0.a.e(_cursor, "min_file_count");
      final int _cursorIndexOfMaxFileCount = r1.v.w0.a.e(_cursor, "max_file_count");
      final int _cursorIndexOfMaxFileSize = r1.v.w0.a.e(_cursor, "max_file_size");
      final int _cursorIndexOfFileTotalSize = r1.v.w0.a.e(_cursor, "file_total_size");
      final int _cursorIndexOfFileType = r1.v.w0.a.e(_cursor, "file_type");
      final int _cursorIndexOfDateFormat = r1.v.w0.a.e(_cursor, "date_format");
      final int _cursorIndexOfFinalStatus = r1.v.w0.a.e(_cursor, "final_status");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final ActivityFieldMap _result;
      // Only the first row is read, and any further matches are ignored.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpActivityId;
        _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
        final long _tmpFieldId;
        _tmpFieldId = _cursor.getLong(_cursorIndexOfFieldId);
        final String _tmpFieldName;
        if (_cursor.isNull(_cursorIndexOfFieldName)) {
          _tmpFieldName = null;
        } else {
          _tmpFieldName = _cursor.getString(_cursorIndexOfFieldName);
        }
        final String _tmpChoices;
        if (_cursor.isNull(_cursorIndexOfChoices)) {
          _tmpChoices = null;
        } else {
          _tmpChoices = _cursor.getString(_cursorIndexOfChoices);
        }
        final int _tmpIsRequired;
        _tmpIsRequired = _cursor.getInt(_cursorIndexOfIsRequired);
        final Integer _tmpHasAttachmentRemarks;
        if (_cursor.isNull(_cursorIndexOfHasAttachmentRemarks)) {
          _tmpHasAttachmentRemarks = null;
        } else {
          _tmpHasAttachmentRemarks = _cursor.getInt(_cursorIndexOfHasAttachmentRemarks);
        }
        final Integer _tmpMinPictureCount;
        if (_cursor.isNull(_cursorIndexOfMinPictureCount)) {
          _tmpMinPictureCount = null;
        } else {
          _tmpMinPictureCount = _cursor.getInt(_cursorIndexOfMinPictureCount);
        }
        final Integer _tmpMaxPictureCount;
        if (_cursor.isNull(_cursorIndexOfMaxPictureCount)) {
          _tmpMaxPictureCount = null;
        } else {
          _tmpMaxPictureCount = _cursor.getInt(_cursorIndexOfMaxPictureCount);
        }
        final Integer _tmpMinFileCount;
        if (_cursor.isNull(_cursorIndexOfMinFileCount)) {
          _tmpMinFileCount = null;
        } else {
          _tmpMinFileCount = _cursor.getInt(_cursorIndexOfMinFileCount);
        }
        final Integer _tmpMaxFileCount;
        if (_cursor.isNull(_cursorIndexOfMaxFileCount)) {
          _tmpMaxFileCount = null;
        } else {
          _tmpMaxFileCount = _cursor.getInt(_cursorIndexOfMaxFileCount);
        }
        final Integer _tmpMaxFileSize;
        if (_cursor.isNull(_cursorIndexOfMaxFileSize)) {
          _tmpMaxFileSize = null;
        } else {
          _tmpMaxFileSize = _cursor.getInt(_cursorIndexOfMaxFileSize);
        }
        final Long _tmpFileTotalSize;
        if (_cursor.isNull(_cursorIndexOfFileTotalSize)) {
          _tmpFileTotalSize = null;
        } else {
          _tmpFileTotalSize = _cursor.getLong(_cursorIndexOfFileTotalSize);
        }
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        final Integer _tmpDateFormat;
        if (_cursor.isNull(_cursorIndexOfDateFormat)) {
          _tmpDateFormat = null;
        } else {
          _tmpDateFormat = _cursor.getInt(_cursorIndexOfDateFormat);
        }
        final String _tmpFinalStatus;
        if (_cursor.isNull(_cursorIndexOfFinalStatus)) {
          _tmpFinalStatus = null;
        } else {
          _tmpFinalStatus = _cursor.getString(_cursorIndexOfFinalStatus);
        }
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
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
        _result = new ActivityFieldMap(_tmpId,_tmpActivityId,_tmpFieldId,_tmpFieldName,_tmpChoices,_tmpIsRequired,_tmpHasAttachmentRemarks,_tmpMinPictureCount,_tmpMaxPictureCount,_tmpMinFileCount,_tmpMaxFileCount,_tmpMaxFileSize,_tmpFileTotalSize,_tmpFileType,_tmpDateFormat,_tmpFinalStatus,_tmpSequence,_tmpStatus,_tmpVersion,_tmpCreatedDate,_tmpModifiedDate,_tmpModifiedBy);
      } else {
        // Returns null when no mapping has that id; callers must handle it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The eight values are passed to the statement held in __preparedStmtOfCopyOldDetails, and that
   * statement's SQL fixes what each position means. The bind order is not the parameter order:
   * itemId, location, hostId and newEntry are interleaved. All eight are long, so any reordering
   * still compiles and only misplaces values.
   */
  @Override
  public void updateFieldValues(final long mappingId, final long fieldId, final long headerId,
      final long hostId, final long newEntry, final long itemId, final long location,
      final long locationId) {
    __db.assertNotSuspendingTransaction();
    // The _stmt taken from a() here is given back through c() in the finally block on every path.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfCopyOldDetails.acquire();
    // Positions 1–8 are mappingId, fieldId, itemId, location, hostId, newEntry, locationId and
    // headerId, in that order.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, mappingId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, fieldId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, itemId);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, location);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, hostId);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, newEntry);
    _argIndex = 7;
    _stmt.bindLong(_argIndex, locationId);
    _argIndex = 8;
    _stmt.bindLong(_argIndex, headerId);
    // Binding happens before a() and k(), so a failure while binding throws before that bracket is
    // entered.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // This runs executeInsert and ignores the returned value.
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      // l() runs on every path; p() was reached only if executeInsert returned normally.
      __db.endTransaction();
      // After this call, _stmt must not be used again.
      __preparedStmtOfCopyOldDetails.release(_stmt);
    }
  }

  /**
   * Takes no arguments. What it removes is fixed entirely by the SQL of
   * __preparedStmtOfDeleteItems.
   */
  @Override
  public void deleteItems() {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItems.acquire();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The statement is run with executeInsert, and the result is discarded.
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteItems.release(_stmt);
    }
  }

  /**
   * Returns every mapping of the activity with no status filter and no ORDER BY, so inactive rows
   * are included and the order is whatever SQLite yields. Use getActivityMaps when display order
   * matters.
   */
  @Override
  public List<ActivityFieldMap> getFieldMaps(final long activityId) {
    final String _sql = "\n"
            + "        SELECT * FROM app_activity_field_mapping WHERE activity_id = ?\n"
            + "        ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, activityId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
      final int _cursorIndexOfFieldId = r1.v.w0.a.e(_cursor, "field_id");
      final int _cursorIndexOfFieldName = r1.v.w0.a.e(_cursor, "field_name");
      final int _cursorIndexOfChoices = r1.v.w0.a.e(_cursor, "choices");
      final int _cursorIndexOfIsRequired = r1.v.w0.a.e(_cursor, "is_required");
      final int _cursorIndexOfHasAttachmentRemarks = r1.v.w0.a.e(_cursor, "has_attachment_remarks");
      final int _cursorIndexOfMinPictureCount = r1.v.w0.a.e(_cursor, "min_picture_count");
      final int _cursorIndexOfMaxPictureCount = r1.v.w0.a.e(_cursor, "max_picture_count");
      final int _cursorIndexOfMinFileCount = r1.v.w0.a.e(_cursor, "min_file_count");
      final int _cursorIndexOfMaxFileCount = r1.v.w0.a.e(_cursor, "max_file_count");
      final int _cursorIndexOfMaxFileSize = r1.v.w0.a.e(_cursor, "max_file_size");
      final int _cursorIndexOfFileTotalSize = r1.v.w0.a.e(_cursor, "file_total_size");
      final int _cursorIndexOfFileType = r1.v.w0.a.e(_cursor, "file_type");
      final int _cursorIndexOfDateFormat = r1.v.w0.a.e(_cursor, "date_format");
      final int _cursorIndexOfFinalStatus = r1.v.w0.a.e(_cursor, "final_status");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      // An activity with no mappings gives an empty list, not null.
      final List<ActivityFieldMap> _result = new ArrayList<ActivityFieldMap>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpActivityId;
        _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
        final long _tmpFieldId;
        _tmpFieldId = _cursor.getLong(_cursorIndexOfFieldId);
        final String _tmpFieldName;
        if (_cursor.isNull(_cursorIndexOfFieldName)) {
          _tmpFieldName = null;
        } else {
          _tmpFieldName = _cursor.getString(_cursorIndexOfFieldName);
        }
        final String _tmpChoices;
        if (_cursor.isNull(_cursorIndexOfChoices)) {
          _tmpChoices = null;
        } else {
          _tmpChoices = _cursor.getString(_cursorIndexOfChoices);
        }
        final int _tmpIsRequired;
        _tmpIsRequired = _cursor.getInt(_cursorIndexOfIsRequired);
        final Integer _tmpHasAttachmentRemarks;
        if (_cursor.isNull(_cursorIndexOfHasAttachmentRemarks)) {
          _tmpHasAttachmentRemarks = null;
        } else {
          _tmpHasAttachmentRemarks = _cursor.getInt(_cursorIndexOfHasAttachmentRemarks);
        }
        final Integer _tmpMinPictureCount;
        if (_cursor.isNull(_cursorIndexOfMinPictureCount)) {
          _tmpMinPictureCount = null;
        } else {
          _tmpMinPictureCount = _cursor.getInt(_cursorIndexOfMinPictureCount);
        }
        final Integer _tmpMaxPictureCount;
        if (_cursor.isNull(_cursorIndexOfMaxPictureCount)) {
          _tmpMaxPictureCount = null;
        } else {
          _tmpMaxPictureCount = _cursor.getInt(_cursorIndexOfMaxPictureCount);
        }
        final Integer _tmpMinFileCount;
        if (_cursor.isNull(_cursorIndexOfMinFileCount)) {
          _tmpMinFileCount = null;
        } else {
          _tmpMinFileCount = _cursor.getInt(_cursorIndexOfMinFileCount);
        }
        final Integer _tmpMaxFileCount;
        if (_cursor.isNull(_cursorIndexOfMaxFileCount)) {
          _tmpMaxFileCount = null;
        } else {
          _tmpMaxFileCount = _cursor.getInt(_cursorIndexOfMaxFileCount);
        }
        final Integer _tmpMaxFileSize;
        if (_cursor.isNull(_cursorIndexOfMaxFileSize)) {
          _tmpMaxFileSize = null;
        } else {
          _tmpMaxFileSize = _cursor.getInt(_cursorIndexOfMaxFileSize);
        }
        final Long _tmpFileTotalSize;
        if (_cursor.isNull(_cursorIndexOfFileTotalSize)) {
          _tmpFileTotalSize = null;
        } else {
          _tmpFileTotalSize = _cursor.getLong(_cursorIndexOfFileTotalSize);
        }
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        final Integer _tmpDateFormat;
        if (_cursor.isNull(_cursorIndexOfDateFormat)) {
          _tmpDateFormat = null;
        } else {
          _tmpDateFormat = _cursor.getInt(_cursorIndexOfDateFormat);
        }
        final String _tmpFinalStatus;
        if (_cursor.isNull(_cursorIndexOfFinalStatus)) {
          _tmpFinalStatus = null;
        } else {
          _tmpFinalStatus = _cursor.getString(_cursorIndexOfFinalStatus);
        }
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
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
        _result.add(new ActivityFieldMap(_tmpId,_tmpActivityId,_tmpFieldId,_tmpFieldName,_tmpChoices,_tmpIsRequired,_tmpHasAttachmentRemarks,_tmpMinPictureCount,_tmpMaxPictureCount,_tmpMinFileCount,_tmpMaxFileCount,_tmpMaxFileSize,_tmpFileTotalSize,_tmpFileType,_tmpDateFormat,_tmpFinalStatus,_tmpSequence,_tmpStatus,_tmpVersion,_tmpCreatedDate,_tmpModifiedDate,_tmpModifiedBy));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every field row, including inactive ones, in no defined order.
   */
  @Override
  public List<ActivityField> getAllFields() {
    final String _sql = "SELECT * FROM app_activity_field";
    // The 0 matches the absence of ? marks in the SQL.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final List<ActivityField> _result = new ArrayList<ActivityField>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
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
        _result.add(new ActivityField(_tmpId,_tmpCode,_tmpName,_tmpStatus,_tmpVersion,_tmpCreatedDate,_tmpModifiedDate,_tmpModifiedBy));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the item header for one activity and attendance-in id pair.
   */
  @Override
  public ActivityItemHeader findHeaderLinked(final long activityId, final long attendanceId) {
    // There is no ORDER BY and no LIMIT. If more than one header matches the pair, only the first
    // row SQLite returns is used.
    final String _sql = "SELECT * FROM txn_activity_item WHERE activity_id = ? AND attendance_in_id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, activityId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, attendanceId);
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
      // id, host_id, attendance_in_id, activity_id, status and new_entry are read without null
      // checks. location, latitude, longitude and the dates may be null.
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
        // Returns null when there is no header for the pair.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the inherited logic between k() and l(). p() is reached only if super returns normally,
   * so an exception from any step skips p().
   */
  @Override
  public void linkDetailsToHeaders(final List<ActivityItemDetail> items) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // All the work of linking details to headers is done by the superclass method.
      super.linkDetailsToHeaders(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same bracket as linkDetailsToHeaders: p() runs only when super.saveApiItems returns without
   * throwing, and l() runs on every path.
   */
  @Override
  public void saveApiItems(final List<ApiActivityItem> activityItems) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // All writes for the API items happen inside super; this override only adds the surrounding
      // calls.
      super.saveApiItems(activityItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
