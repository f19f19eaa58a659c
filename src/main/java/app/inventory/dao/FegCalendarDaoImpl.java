/*
 * Maps CalendarEntity objects to and from rows of the feg_calendar table through Room. The
 * constructor builds four statement adapters over the shared RoomDatabase: insert-or-replace,
 * insert-or-ignore, update by id and delete by id. Each write method runs one adapter call inside
 * its own transaction. Read methods take a pooled RoomSQLiteQuery, bind their arguments, turn
 * cursor rows into new CalendarEntity objects, then close the cursor and release the query in
 * finally. Two reads join feg_calendar_survey_mapping and pick calendars for a survey by comparing
 * today's device-local date with each calendar's start and end dates.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.inventory.model2.CalendarEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FegCalendarDaoImpl extends FegCalendarDao {
  /**
   * Shared by all four adapters and every query method, so the transactions begun here wrap the
   * statements those adapters run.
   */
  public final RoomDatabase __db;

  /**
   * Insert-or-replace adapter behind insertAll and insertAndGetId; a row that clashes on a key is
   * replaced, not kept.
   */
  public final EntityInsertionAdapter<CalendarEntity> __insertionAdapterOfCalendarEntity;
  /**
   * Insert-or-ignore adapter behind insertIgnoreAll and insertIgnoreAndGetId; a clashing row
   * leaves the stored row as it was.
   */
  private final androidx.room.EntityInsertionAdapter<CalendarEntity> __insertionAdapterOfCalendarEntity_ignore;
  /**
   * Update adapter behind bind(CalendarEntity); it matches the stored row by id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<CalendarEntity> __updateAdapterOfCalendarEntity;
  /**
   * Delete adapter behind deleteItem; it matches the stored row by id alone.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<CalendarEntity> __deletionAdapterOfCalendarEntity;

  public FegCalendarDaoImpl(RoomDatabase __db) {
    this.__db = __db;

    this.__insertionAdapterOfCalendarEntity = new EntityInsertionAdapter<CalendarEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL in place of an id of 0. Any other id is written as given, and
        // under OR REPLACE a row already holding that id is overwritten. The twelve columns listed
        // here fix positions 1 to 12, which bind() must fill in the same order.
        return "INSERT OR REPLACE INTO `feg_calendar` (`id`,`cutoff_date`,`start_date`,`end_date`,`year`,`week_number`,`status`,`created_date`,`created_by`,`modified_date`,`modified_by`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalendarEntity value) {
        // Position 1 is the id fed to nullif. Every bind index below must match the column order
        // in createQuery, because a shifted index would store a value in the wrong column without
        // any error.
        stmt.bindLong(1, value.getId());
        // Nullable String fields go through bindNull when absent, so the column holds SQL NULL
        // rather than an empty string.
        if (value.getCutoffDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCutoffDate());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndDate());
        }
        // year, week number and status come from primitive getters, so they are bound directly
        // with no null branch.
        stmt.bindLong(5, value.getYear());
        stmt.bindLong(6, value.getWeekNumber());
        stmt.bindLong(7, value.getStatus());
        if(value.getCreatedDate()==null)
        {
          stmt.bindNull(8);
        }
        else {
          stmt.bindString(8, value.getCreatedDate());
        }
        if(value.getCreatedBy()==null)
        {
          stmt.bindNull(9);
        }
        else {
          stmt.bindString(9, value.getCreatedBy());
        }
        if(value.getModifiedDate()==null)
        {
          stmt.bindNull(10);
        }
        else {
          stmt.bindString(10, value.getModifiedDate());
        }
        if(value.getModifiedBy()==null)
        {
          stmt.bindNull(11);
        }
        else {
          stmt.bindString(11, value.getModifiedBy());
        }
        stmt.bindLong(12, value.getVersion());
      }
    };
    // Allocated but never used.
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    // Uses the same column list and binding order as the replace adapter, and only the conflict
    // clause differs. A column change therefore has to be made in this bind method, in the replace
    // adapter's and in the update adapter's.
    this.__insertionAdapterOfCalendarEntity_ignore = new androidx.room.EntityInsertionAdapter<CalendarEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row whose insert would break a key or uniqueness constraint and goes
        // on with the rest, so this adapter never overwrites stored data.
        return "INSERT OR IGNORE INTO `feg_calendar` (`id`,`cutoff_date`,`start_date`,`end_date`,`year`,`week_number`,`status`,`created_date`,`created_by`,`modified_date`,`modified_by`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalendarEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getCutoffDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCutoffDate());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndDate());
        }
        stmt.bindLong(5, value.getYear());
        stmt.bindLong(6, value.getWeekNumber());
        stmt.bindLong(7, value.getStatus());
        if(value.getCreatedDate()==null)
        {
          stmt.bindNull(8);
        }
        else {
          stmt.bindString(8, value.getCreatedDate());
        }
        if(value.getCreatedBy()==null)
        {
          stmt.bindNull(9);
        }
        else {
          stmt.bindString(9, value.getCreatedBy());
        }
        if(value.getModifiedDate()==null)
        {
          stmt.bindNull(10);
        }
        else {
          stmt.bindString(10, value.getModifiedDate());
        }
        if(value.getModifiedBy()==null)
        {
          stmt.bindNull(11);
        }
        else {
          stmt.bindString(11, value.getModifiedBy());
        }
        stmt.bindLong(12, value.getVersion());
      }
    };
    // Writes every column of the entity back to the row that has the same id.
    this.__updateAdapterOfCalendarEntity = new androidx.room.EntityDeletionOrUpdateAdapter<CalendarEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an error. That error
        // leaves bind(CalendarEntity) before setTransactionSuccessful(), so the transaction is
        // rolled back.
        return "UPDATE OR ABORT `feg_calendar` SET `id` = ?,`cutoff_date` = ?,`start_date` = ?,`end_date` = ?,`year` = ?,`week_number` = ?,`status` = ?,`created_date` = ?,`created_by` = ?,`modified_date` = ?,`modified_by` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalendarEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getCutoffDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCutoffDate());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndDate());
        }
        stmt.bindLong(5, value.getYear());
        stmt.bindLong(6, value.getWeekNumber());
        stmt.bindLong(7, value.getStatus());
        if(value.getCreatedDate()==null)
        {
          stmt.bindNull(8);
        }
        else {
          stmt.bindString(8, value.getCreatedDate());
        }
        if(value.getCreatedBy()==null)
        {
          stmt.bindNull(9);
        }
        else {
          stmt.bindString(9, value.getCreatedBy());
        }
        if(value.getModifiedDate()==null)
        {
          stmt.bindNull(10);
        }
        else {
          stmt.bindString(10, value.getModifiedDate());
        }
        if(value.getModifiedBy()==null)
        {
          stmt.bindNull(11);
        }
        else {
          stmt.bindString(11, value.getModifiedBy());
        }
        stmt.bindLong(12, value.getVersion());
        // Position 13 is the WHERE id and repeats position 1, so an update never moves a row to
        // another id. An entity whose id has no stored row changes nothing and raises no error.
        stmt.bindLong(13, value.getId());
      }
    };
    // Only the id decides which row is removed; the other fields of the passed entity play no
    // part.
    this.__deletionAdapterOfCalendarEntity = new androidx.room.EntityDeletionOrUpdateAdapter<CalendarEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `feg_calendar` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalendarEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertAll(final List<CalendarEntity> entities) {
    // The whole list goes through a single insert() call. When it throws, setTransactionSuccessful() is skipped and endTransaction() still
    // runs from finally.
    __db.assertNotSuspendingTransaction();
    // insertAll is the only method here that also refuses to run on the main thread. The other
    // writes and all reads check only the suspending-transaction rule.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCalendarEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CalendarEntity findById(long id) {
    // One placeholder in the SQL, which matches the argument count of 1 passed to acquire().
    final String _sql = "SELECT * FROM feg_calendar WHERE id = ?";
    // acquire() takes a query object from Room's shared pool and release() in finally hands it
    // back, so the object must not be kept past this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCutoffDate = r1.v.w0.a.e(_cursor, "cutoff_date");
      final int _cursorIndexOfStartDate = r1.v.w0.a.e(_cursor, "start_date");
      final int _cursorIndexOfEndDate = r1.v.w0.a.e(_cursor, "end_date");
      final int _cursorIndexOfYear = r1.v.w0.a.e(_cursor, "year");
      final int _cursorIndexOfWeekNumber = r1.v.w0.a.e(_cursor, "week_number");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfCreatedBy = r1.v.w0.a.e(_cursor, "created_by");
      final int _cursorIndexOfModifiedDate=r1.v.w0.a.e(_cursor,"modified_date");
      final int _cursorIndexOfModifiedBy=r1.v.w0.a.e(_cursor,"modified_by");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final CalendarEntity _result;
      // Only the first row is read. When nothing matches, the method returns null, so callers must
      // handle a missing calendar.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCutoffDate;
        // String columns are checked with isNull first so that SQL NULL reaches the entity as
        // null.
        if (_cursor.isNull(_cursorIndexOfCutoffDate)) {
          _tmpCutoffDate = null;
        } else {
          _tmpCutoffDate = _cursor.getString(_cursorIndexOfCutoffDate);
        }
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        final int _tmpYear;
        // Integer columns are read without a null check, so a NULL year, week number or status
        // comes back from the cursor as 0.
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final int _tmpWeekNumber;
        _tmpWeekNumber = _cursor.getInt(_cursorIndexOfWeekNumber);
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
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        // The arguments must stay in step with CalendarEntity's constructor: id, the three date
        // strings, year, week, status, the four audit strings, then version.
        _result = new CalendarEntity(_tmpId,_tmpCutoffDate,_tmpStartDate,_tmpEndDate,_tmpYear,_tmpWeekNumber,_tmpStatus,_tmpCreatedDate,_tmpCreatedBy,_tmpModifiedDate,_tmpModifiedBy,_tmpVersion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on the return path and on the
      // exception path alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public  List<CalendarEntity> getAll() {
    // There is no ORDER BY, so rows arrive in whatever order SQLite scans them. Callers must sort
    // if order matters.
    final String _sql = "SELECT * FROM feg_calendar";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCutoffDate = r1.v.w0.a.e(_cursor, "cutoff_date");
      final int _cursorIndexOfStartDate = r1.v.w0.a.e(_cursor, "start_date");
      final int _cursorIndexOfEndDate = r1.v.w0.a.e(_cursor, "end_date");
      final int _cursorIndexOfYear = r1.v.w0.a.e(_cursor, "year");
      final int _cursorIndexOfWeekNumber = r1.v.w0.a.e(_cursor, "week_number");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfCreatedBy = r1.v.w0.a.e(_cursor, "created_by");
      final int _cursorIndexOfModifiedDate=r1.v.w0.a.e(_cursor,"modified_date");
      final int _cursorIndexOfModifiedBy=r1.v.w0.a.e(_cursor,"modified_by");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      // The list is presized from the row count, and an empty table yields an empty list, not
      // null.
      final List<CalendarEntity> _result = new ArrayList<CalendarEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext() visits every row exactly once,
      // including the first.
      while (_cursor.moveToNext()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCutoffDate;
        if (_cursor.isNull(_cursorIndexOfCutoffDate)) {
          _tmpCutoffDate = null;
        } else {
          _tmpCutoffDate = _cursor.getString(_cursorIndexOfCutoffDate);
        }
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final int _tmpWeekNumber;
        _tmpWeekNumber = _cursor.getInt(_cursorIndexOfWeekNumber);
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
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _result.add(new CalendarEntity(_tmpId,_tmpCutoffDate,_tmpStartDate,_tmpEndDate,_tmpYear,_tmpWeekNumber,_tmpStatus,_tmpCreatedDate,_tmpCreatedBy,_tmpModifiedDate,_tmpModifiedBy,_tmpVersion));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CalendarEntity findByNullableId(Long surveyId) {
    // Joins calendars to their survey mappings and keeps those for the given survey whose date
    // range contains today's device-local date, with both ends included. DATE() drops any time
    // part of the stored values before the comparison, while ORDER BY compares the raw strings.
    // Example: if one calendar runs from day 1 to day 14 and another from day 8 to day 21, both
    // cover day 10, and the one starting on day 8 is returned.
    final String _sql = "\n" +
            "            SELECT fc.*\n" +
            "            FROM feg_calendar fc\n" +
            "            JOIN feg_calendar_survey_mapping fcsm \n" +
            "                ON fcsm.feg_calendar_id = fc.id\n" +
            "            WHERE fcsm.survey_id = ?\n" +
            "            AND DATE('now', 'localtime') BETWEEN DATE(start_date) AND DATE(end_date) \n" +
            "\t\t\tORDER BY start_date DESC, end_date DESC\n" +
            "\t\t    LIMIT 1\n" +
            "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null surveyId binds SQL NULL, and survey_id = NULL is never true, so a null argument
    // always makes this method return null.
    if (surveyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, surveyId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCutoffDate = r1.v.w0.a.e(_cursor, "cutoff_date");
      final int _cursorIndexOfStartDate = r1.v.w0.a.e(_cursor, "start_date");
      final int _cursorIndexOfEndDate = r1.v.w0.a.e(_cursor, "end_date");
      final int _cursorIndexOfYear = r1.v.w0.a.e(_cursor, "year");
      final int _cursorIndexOfWeekNumber = r1.v.w0.a.e(_cursor, "week_number");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfCreatedBy = r1.v.w0.a.e(_cursor, "created_by");
      final int _cursorIndexOfModifiedDate=r1.v.w0.a.e(_cursor,"modified_date");
      final int _cursorIndexOfModifiedBy=r1.v.w0.a.e(_cursor,"modified_by");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final CalendarEntity _result;
      // LIMIT 1 allows at most one row, so only the top-ranked calendar is mapped.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCutoffDate;
        if (_cursor.isNull(_cursorIndexOfCutoffDate)) {
          _tmpCutoffDate = null;
        } else {
          _tmpCutoffDate = _cursor.getString(_cursorIndexOfCutoffDate);
        }
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final int _tmpWeekNumber;
        _tmpWeekNumber = _cursor.getInt(_cursorIndexOfWeekNumber);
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
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _result = new CalendarEntity(_tmpId,_tmpCutoffDate,_tmpStartDate,_tmpEndDate,_tmpYear,_tmpWeekNumber, _tmpStatus, _tmpCreatedDate, _tmpCreatedBy, _tmpModifiedDate,_tmpModifiedBy,_tmpVersion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Whether the calendar is one of the two latest already-started calendars mapped to the survey.
  @Override
  public boolean exists(long calendarId, long surveyId) {
    // The inner query ranks every calendar mapped to the survey that starts today or earlier, by
    // latest start and then latest end, and keeps the top two. The outer WHERE then checks
    // calendarId against those two. A mapped calendar that starts tomorrow, or that ranks third,
    // gives false.
    final String _sql = "\n" +
            "          SELECT * FROM (\n" +
            "\t\t    SELECT * FROM feg_calendar fc \n" +
            "\t\t    JOIN feg_calendar_survey_mapping fcsm\n" +
            "\t\t\t    ON fcsm.feg_calendar_id = fc.id\n" +
            "            WHERE DATE('now', 'localtime') >= DATE(fc.start_date)\n" +
            "\t\t    AND fcsm.survey_id = ?\n" +
            "\t\t    ORDER by start_date DESC, end_date DESC LIMIT 2\n" +
            "          ) WHERE id = ?\n" +
            "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments follow the placeholder order in the SQL: surveyId first, then calendarId. That is
    // the reverse of the method's parameter order.
    _statement.bindLong(_argIndex, surveyId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, calendarId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        // The answer is read from column 0 of the first matched row, which is the first column of
        // the joined result. It is true only when a row matched and that value is non-zero.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // An empty result means the calendar is not among the two kept rows, so the answer is
        // false.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertIgnoreAll(final List<CalendarEntity> items) {
    // Unlike insertAll, this write does not assert that it is off the main thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows that clash with a stored key are skipped one at a time while the rest are inserted,
      // and the transaction still commits.
      __insertionAdapterOfCalendarEntity_ignore.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final CalendarEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the new row id. When OR IGNORE skips the row, Android's insert
      // call reports -1 instead.
      long _result = __insertionAdapterOfCalendarEntity_ignore.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final CalendarEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the row just written by the replace insert, whether or not a row was
      // replaced.
      long _result = __insertionAdapterOfCalendarEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void bind(final CalendarEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Despite its name, bind runs the UPDATE adapter. handle() executes it for this one entity
      // and the changed-row count is discarded, so the caller cannot tell whether a row was
      // updated.
      __updateAdapterOfCalendarEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final CalendarEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row with the entity's id. If no such row exists, nothing happens and no error
      // is raised.
      __deletionAdapterOfCalendarEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
