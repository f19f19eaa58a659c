/*
 * Reads and writes SurveyFieldMapping objects in the 23-column survey_field_mapping table. The
 * constructor builds four Room adapters on one database: insert-or-replace, insert-or-ignore,
 * update by id and delete by id. Each write method wraps a single adapter call in its own
 * transaction, which commits only if that call returns normally. getAll reads every row through a
 * pooled, argument-free query and builds each object with the 23-argument constructor. That
 * constructor takes its values in the same order as the column list that the adapters bind.
 */
package app.inventory.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.inventory.model2.SurveyFieldMapping;

/**
 * Stores and reads survey_field_mapping rows as SurveyFieldMapping objects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SurveyFieldMappingDaoImpl extends SurveyFieldMappingDao {
  // The database that every adapter and transaction in this class uses.
  public final androidx.room.RoomDatabase __db;

  // Insert-or-replace adapter, used by insertAll and insertAndGetId.
  public final androidx.room.EntityInsertionAdapter<SurveyFieldMapping> __insertionAdapterOfSurveyFieldMapping;

  // Insert-or-ignore adapter, used by insertIgnoreAll and insertIgnoreAndGetId.
  private final androidx.room.EntityInsertionAdapter<SurveyFieldMapping> __insertionAdapterOfSurveyFieldMapping_ignore;
  // Update adapter, used only by bind(item).
  private final androidx.room.EntityDeletionOrUpdateAdapter<SurveyFieldMapping> __updateAdapterOfSurveyFieldMapping;
  // Delete adapter, used only by deleteItem.
  private final androidx.room.EntityDeletionOrUpdateAdapter<SurveyFieldMapping> __deletionAdapterOfSurveyFieldMapping;

  // Builds all four adapters against the given database. The same instance also serves every
  // transaction and query below.
  public SurveyFieldMappingDaoImpl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    // 23 columns and 23 placeholders. Adding or moving a column means changing createQuery, bind
    // and getAll together, or values land in the wrong column.
    this.__insertionAdapterOfSurveyFieldMapping = new androidx.room.EntityInsertionAdapter<SurveyFieldMapping>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. When id is the integer primary key, SQLite then
        // picks a new id. Any other id that already exists has its row deleted and written again
        // with the new values.
        return "INSERT OR REPLACE INTO `survey_field_mapping` (`id`,`survey_id`,`group_name`,`field_code`,`field_short_name`,`field_long_name`,`sequence`,`required`,`field_type_id`,`max_length`,`min_value`,`max_value`,`single_select_choices`,`display_option`,`disabled_survey_field_mapping_id`,`disabled_condition`,`disabled_value`,`status`,`created_date`,`created_by`,`modified_date`,`modified_by`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SurveyFieldMapping value) {
        // Strings and the nullable disabled-field id are bound as NULL when null. survey_id,
        // sequence, required, field_type_id, display_option, status and version are bound without
        // a check.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSurveyId());
        if (value.getGroupName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupName());
        }
        if (value.getFieldCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFieldCode());
        }
        if (value.getFieldShortName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFieldShortName());
        }
        if (value.getFieldLongName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFieldLongName());
        }
        stmt.bindLong(7, value.getSequence());
        stmt.bindLong(8, value.getRequired());
        stmt.bindLong(9, value.getFieldTypeId());
        // max_length, min_value and max_value are bound as text, not as numbers, and getAll reads
        // them back with getString.
        if (value.getMaxLength() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMaxLength());
        }
        if (value.getMinValue() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMinValue());
        }
        if (value.getMaxValue() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMaxValue());
        }
        if (value.getSingleSelectChoices() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSingleSelectChoices());
        }
        stmt.bindLong(14, value.getDisplayOption());
        // A null disabled-field id goes in as NULL, and getAll reads NULL back as a null Long, not
        // as 0.
        if (value.getDisabledSurveyFieldMappingId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getDisabledSurveyFieldMappingId());
        }
        if (value.getDisabledCondition() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDisabledCondition());
        }
        if (value.getDisabledValue() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDisabledValue());
        }
        // status is bound as a number with no null check, and getAll reads it as an int.
        stmt.bindLong(18, value.getStatus());
        if (value.getCreatedDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCreatedDate());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCreatedBy());
        }
        if (value.getModifiedDate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getModifiedDate());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getModifiedBy());
        }
        // Placeholder 23 is the last one here. The update adapter adds a 24th for its WHERE
        // clause.
        stmt.bindLong(23, value.getVersion());
      }
    };
    // Allocated but never used
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    // Same 23 columns and the same bind order as the replace adapter; only the conflict clause
    // differs.
    this.__insertionAdapterOfSurveyFieldMapping_ignore = new androidx.room.EntityInsertionAdapter<SurveyFieldMapping>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE keeps the stored row when the id or another unique key already exists and
        // drops the new one. An id of 0 still goes in as NULL through nullif.
        return "INSERT OR IGNORE INTO `survey_field_mapping` (`id`,`survey_id`,`group_name`,`field_code`,`field_short_name`,`field_long_name`,`sequence`,`required`,`field_type_id`,`max_length`,`min_value`,`max_value`,`single_select_choices`,`display_option`,`disabled_survey_field_mapping_id`,`disabled_condition`,`disabled_value`,`status`,`created_date`,`created_by`,`modified_date`,`modified_by`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Repeats the replace adapter's bind index for index, so a column change has to be made in
      // both.
      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SurveyFieldMapping value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSurveyId());
        if (value.getGroupName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupName());
        }
        if (value.getFieldCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFieldCode());
        }
        if (value.getFieldShortName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFieldShortName());
        }
        if (value.getFieldLongName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFieldLongName());
        }
        stmt.bindLong(7, value.getSequence());
        stmt.bindLong(8, value.getRequired());
        stmt.bindLong(9, value.getFieldTypeId());
        if (value.getMaxLength() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMaxLength());
        }
        if (value.getMinValue() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMinValue());
        }
        if (value.getMaxValue() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMaxValue());
        }
        if (value.getSingleSelectChoices() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSingleSelectChoices());
        }
        stmt.bindLong(14, value.getDisplayOption());
        if (value.getDisabledSurveyFieldMappingId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getDisabledSurveyFieldMappingId());
        }
        if (value.getDisabledCondition() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDisabledCondition());
        }
        if (value.getDisabledValue() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDisabledValue());
        }
        stmt.bindLong(18, value.getStatus());
        if (value.getCreatedDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCreatedDate());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCreatedBy());
        }
        if (value.getModifiedDate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getModifiedDate());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getModifiedBy());
        }
        stmt.bindLong(23, value.getVersion());
      }
    };
    // Update adapter that rewrites every column of the row whose id matches the item's id.
    this.__updateAdapterOfSurveyFieldMapping = new androidx.room.EntityDeletionOrUpdateAdapter<SurveyFieldMapping>(__db) {
      @Override
      public String createQuery() {
        // id appears in both SET and WHERE, and both take getId, so an update cannot move a row to
        // another id. OR ABORT throws on a constraint failure, and the caller's finally then rolls
        // the transaction back.
        return "UPDATE OR ABORT `survey_field_mapping` SET `id` = ?,`survey_id` = ?,`group_name` = ?,`field_code` = ?,`field_short_name` = ?,`field_long_name` = ?,`sequence` = ?,`required` = ?,`field_type_id` = ?,`max_length` = ?,`min_value` = ?,`max_value` = ?,`single_select_choices` = ?,`display_option` = ?,`disabled_survey_field_mapping_id` = ?,`disabled_condition` = ?,`disabled_value` = ?,`status` = ?,`created_date` = ?,`created_by` = ?,`modified_date` = ?,`modified_by` = ?,`version` = ? WHERE `id` = ?";
      }

      // Indices 1 to 23 follow the SET list in the same order as the insert adapters.
      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SurveyFieldMapping value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSurveyId());
        if (value.getGroupName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupName());
        }
        if (value.getFieldCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFieldCode());
        }
        if (value.getFieldShortName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFieldShortName());
        }
        if (value.getFieldLongName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFieldLongName());
        }
        stmt.bindLong(7, value.getSequence());
        stmt.bindLong(8, value.getRequired());
        stmt.bindLong(9, value.getFieldTypeId());
        if (value.getMaxLength() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMaxLength());
        }
        if (value.getMinValue() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMinValue());
        }
        if (value.getMaxValue() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMaxValue());
        }
        if (value.getSingleSelectChoices() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSingleSelectChoices());
        }
        stmt.bindLong(14, value.getDisplayOption());
        if (value.getDisabledSurveyFieldMappingId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getDisabledSurveyFieldMappingId());
        }
        if (value.getDisabledCondition() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDisabledCondition());
        }
        if (value.getDisabledValue() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDisabledValue());
        }
        stmt.bindLong(18, value.getStatus());
        if (value.getCreatedDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCreatedDate());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCreatedBy());
        }
        if (value.getModifiedDate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getModifiedDate());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getModifiedBy());
        }
        stmt.bindLong(23, value.getVersion());
        // Placeholder 24 is the WHERE id. If no row has this id, nothing changes and no error is
        // raised.
        stmt.bindLong(24, value.getId());
      }
    };
    // Delete adapter that matches on the id column alone.
    this.__deletionAdapterOfSurveyFieldMapping = new androidx.room.EntityDeletionOrUpdateAdapter<SurveyFieldMapping>(__db) {
      @Override
      public String createQuery() {
        // Only the id is compared, so an object whose other fields differ from the stored row
        // still deletes it.
        return "DELETE FROM `survey_field_mapping` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SurveyFieldMapping value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  // setTransactionSuccessful() is reached only when the adapter wrote the whole list without throwing. endTransaction() runs in
  // finally whether or not it did.
  @Override
  public void insertAll(final List<SurveyFieldMapping> locations) {
    // Throws if called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // insertAll is the only method in this class that refuses the main thread. The other writes
    // and getAll make no such check.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Items are written one by one within this transaction. When the list holds two items with
      // the same nonzero id, the later one replaces the earlier. If any item throws, all of them
      // are rolled back.
      __insertionAdapterOfSurveyFieldMapping.insert(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SurveyFieldMapping> getAll() {
    // Takes every column with no filter and no ORDER BY, so the list follows whatever order SQLite
    // returns.
    final String _sql = "SELECT * FROM survey_field_mapping";
    // No placeholders, hence 0 arguments. The pooled statement is released in the finally below.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null means no cancellation signal is
    // passed.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfSurveyId = r1.v.w0.a.e(_cursor, "survey_id");
      final int _cursorIndexOfGroupName = r1.v.w0.a.e(_cursor, "group_name");
      final int _cursorIndexOfFieldCode = r1.v.w0.a.e(_cursor, "field_code");
      final int _cursorIndexOfFieldShortName = r1.v.w0.a.e(_cursor, "field_short_name");
      final int _cursorIndexOfFieldLongName = r1.v.w0.a.e(_cursor, "field_long_name");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfRequired = r1.v.w0.a.e(_cursor, "required");
      final int _cursorIndexOfFieldTypeId = r1.v.w0.a.e(_cursor, "field_type_id");
      final int _cursorIndexOfMaxLength = r1.v.w0.a.e(_cursor, "max_length");
      final int _cursorIndexOfMinValue = r1.v.w0.a.e(_cursor, "min_value");
      final int _cursorIndexOfMaxValue = r1.v.w0.a.e(_cursor, "max_value");
      final int _cursorIndexOfSingleSelectChoices = r1.v.w0.a.e(_cursor, "single_select_choices");
      final int _cursorIndexOfDisplayOption = r1.v.w0.a.e(_cursor, "display_option");
      final int _cursorIndexOfDisabledSurveyFieldMappingId = r1.v.w0.a.e(_cursor, "disabled_survey_field_mapping_id");
      final int _cursorIndexOfDisabledCondition = r1.v.w0.a.e(_cursor, "disabled_condition");
      final int _cursorIndexOfDisabledValue = r1.v.w0.a.e(_cursor, "disabled_value");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfCreatedBy = r1.v.w0.a.e(_cursor, "created_by");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      // The list is sized from getCount. An empty table gives an empty list, not null.
      final List<SurveyFieldMapping> _result = new ArrayList<SurveyFieldMapping>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SurveyFieldMapping _item;
        final long _tmpId;
        // id and survey_id are read as plain longs, without an isNull check.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpSurveyId;
        _tmpSurveyId = _cursor.getLong(_cursorIndexOfSurveyId);
        final String _tmpGroupName;
        // Each text column is null-checked first, so a NULL in the table comes back as a null
        // field.
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        final String _tmpFieldCode;
        if (_cursor.isNull(_cursorIndexOfFieldCode)) {
          _tmpFieldCode = null;
        } else {
          _tmpFieldCode = _cursor.getString(_cursorIndexOfFieldCode);
        }
        final String _tmpFieldShortName;
        if (_cursor.isNull(_cursorIndexOfFieldShortName)) {
          _tmpFieldShortName = null;
        } else {
          _tmpFieldShortName = _cursor.getString(_cursorIndexOfFieldShortName);
        }
        final String _tmpFieldLongName;
        if (_cursor.isNull(_cursorIndexOfFieldLongName)) {
          _tmpFieldLongName = null;
        } else {
          _tmpFieldLongName = _cursor.getString(_cursorIndexOfFieldLongName);
        }
        final int _tmpSequence;
        // sequence, required and display_option are read as ints although bind writes them with
        // bindLong. A stored value outside the int range is not read back as it was written.
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        final int _tmpRequired;
        _tmpRequired = _cursor.getInt(_cursorIndexOfRequired);
        final long _tmpFieldTypeId;
        _tmpFieldTypeId = _cursor.getLong(_cursorIndexOfFieldTypeId);
        final String _tmpMaxLength;
        if (_cursor.isNull(_cursorIndexOfMaxLength)) {
          _tmpMaxLength = null;
        } else {
          _tmpMaxLength = _cursor.getString(_cursorIndexOfMaxLength);
        }
        final String _tmpMinValue;
        if (_cursor.isNull(_cursorIndexOfMinValue)) {
          _tmpMinValue = null;
        } else {
          _tmpMinValue = _cursor.getString(_cursorIndexOfMinValue);
        }
        final String _tmpMaxValue;
        if (_cursor.isNull(_cursorIndexOfMaxValue)) {
          _tmpMaxValue = null;
        } else {
          _tmpMaxValue = _cursor.getString(_cursorIndexOfMaxValue);
        }
        final String _tmpSingleSelectChoices;
        if (_cursor.isNull(_cursorIndexOfSingleSelectChoices)) {
          _tmpSingleSelectChoices = null;
        } else {
          _tmpSingleSelectChoices = _cursor.getString(_cursorIndexOfSingleSelectChoices);
        }
        final int _tmpDisplayOption;
        _tmpDisplayOption = _cursor.getInt(_cursorIndexOfDisplayOption);
        // Boxed Long: a NULL column gives null, which matches the null check in bind.
        final Long _tmpDisabledSurveyFieldMappingId;
        if (_cursor.isNull(_cursorIndexOfDisabledSurveyFieldMappingId)) {
          _tmpDisabledSurveyFieldMappingId = null;
        } else {
          _tmpDisabledSurveyFieldMappingId = _cursor.getLong(_cursorIndexOfDisabledSurveyFieldMappingId);
        }
        final String _tmpDisabledCondition;
        if (_cursor.isNull(_cursorIndexOfDisabledCondition)) {
          _tmpDisabledCondition = null;
        } else {
          _tmpDisabledCondition = _cursor.getString(_cursorIndexOfDisabledCondition);
        }
        final String _tmpDisabledValue;
        if (_cursor.isNull(_cursorIndexOfDisabledValue)) {
          _tmpDisabledValue = null;
        } else {
          _tmpDisabledValue = _cursor.getString(_cursorIndexOfDisabledValue);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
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
        // Read as long to match the bindLong used for version in bind().
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        // Arguments follow the column order of createQuery. Many neighbours share a type, so two
        // swapped strings, such as min_value and max_value, would still compile but fill the wrong
        // fields.
        _item = new SurveyFieldMapping(_tmpId,_tmpSurveyId,_tmpGroupName,_tmpFieldCode,_tmpFieldShortName,_tmpFieldLongName,_tmpSequence,_tmpRequired,_tmpFieldTypeId,_tmpMaxLength,_tmpMinValue,_tmpMaxValue,_tmpSingleSelectChoices,_tmpDisplayOption,_tmpDisabledSurveyFieldMappingId,_tmpDisabledCondition,_tmpDisabledValue,_tmpStatus,_tmpCreatedDate,_tmpCreatedBy,_tmpModifiedDate,_tmpModifiedBy,_tmpVersion);
        _result.add(_item);
      }
      // Every row is in the list before the cursor closes, so the caller never holds an open
      // cursor.
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, including when reading a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Writes the list in one transaction through the ignore adapter.
  @Override
  public void insertIgnoreAll(final List<SurveyFieldMapping> items) {
    // Throws if called from inside a suspending transaction. Unlike insertAll, this method makes
    // no main-thread check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An item whose id already exists is skipped and the rest are still written. A throw on any
      // item rolls back the whole list.
      __insertionAdapterOfSurveyFieldMapping_ignore.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final SurveyFieldMapping item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new row id, or -1 when the ignore clause dropped the row. An item with id 0 goes in as
      // NULL and so gets a fresh id.
      long _result = __insertionAdapterOfSurveyFieldMapping_ignore.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final SurveyFieldMapping item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row id of the inserted row. When REPLACE removed an older row with the same id, this
      // is the id of the new row.
      long _result = __insertionAdapterOfSurveyFieldMapping.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // bind(item) runs the update adapter inside its own transaction.
  @Override
  public void bind(final SurveyFieldMapping item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matched by id. The changed-row count from handle is not returned, so an item with no
      // stored row goes unreported.
      __updateAdapterOfSurveyFieldMapping.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final SurveyFieldMapping item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row with the item's id. As with the update, no count comes back, so a missing
      // row is not reported.
      __deletionAdapterOfSurveyFieldMapping.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
