/*
 * Reads and writes an attendance cache in SQLite through Room, with dates and times passed as
 * strings. Each query method acquires a RoomSQLiteQuery, binds arguments in placeholder order,
 * runs it through DBUtil.query, and maps either the first row or every row into a model or a
 * scalar. The cursor is closed and the statement released in a finally block, so both are freed
 * even when mapping throws. Two insertion adapters, built once in the constructor, upsert
 * TimeRecord rows into app_cutoff and Holiday rows into app_holiday, and isSpecialDay later reads
 * app_holiday back by exact date text. The duration methods sum seconds over joined clock-in and
 * clock-out rows, clipped to a window, and two methods run inherited ShiftSegmentBuilder logic
 * inside one transaction on the shared database.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.attendance.model.TimeRecord;
import app.cache.model.DaySegment;
import app.cache.model.ScheduleSlot;
import com.peldato.data.cache.room.model.Holiday;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class AttendanceDaoImpl extends ShiftSegmentBuilder {
  /**
   * The single database handle shared by all queries, both insertion adapters and the transaction
   * wrappers, so a transaction opened here covers every statement run through it on the same
   * thread.
   */
  public final RoomDatabase __db;

  /**
   * Built once per DAO and reused by saveRecords, which means the INSERT text below is prepared
   * against the same database as every query.
   */
  public final EntityInsertionAdapter<TimeRecord> __insertionAdapterOfTimeRecord;

  public final EntityInsertionAdapter<Holiday> __insertionAdapterOfHoliday;

  public AttendanceDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // EntityInsertionAdapter takes its SQL from createQuery and calls bind once per entity, so
    // column positions in the SQL and bind indices must stay in step.
    this.__insertionAdapterOfTimeRecord = new EntityInsertionAdapter<TimeRecord>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any row that hits a uniqueness conflict and writes the new
        // one, so saving a record whose id already exists overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `app_cutoff` (`id`,`date_from`,`date_to`,`status`,`description`,`created_date`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final TimeRecord value) {
        // id and status are bound as numbers with no null branch. Android's bindString rejects
        // null, so each nullable string column goes through bindNull instead and lands as SQL
        // NULL.
        stmt.bindLong(1, value.getId());
        if (value.getDateFrom() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDateFrom());
        }
        if (value.getDateTo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateTo());
        }
        stmt.bindLong(4, value.getStatus());
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedDate());
        }
      }
    };
    // Allocated but never stored.
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    // Second adapter, same pattern as the TimeRecord one but for the four app_holiday columns, and
    // also an upsert on conflict.
    this.__insertionAdapterOfHoliday = new EntityInsertionAdapter<Holiday>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `app_holiday` (`id`,`date`,`userId`,`modified_date`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Holiday value) {
        stmt.bindLong(1, value.getId());
        // date and modifiedDate go straight to bindString with no null branch, so every Holiday
        // saved must carry non-null strings for both or binding fails before the row is written.
        stmt.bindString(2, value.getDate());
        stmt.bindLong(3, value.getUserId());
        stmt.bindString(4, value.getModifiedDate());
      }
    };
  }

  @Override
  public TimeRecord findRecordByDate(final String date) {
    // Both placeholders take the same argument, and strftime cuts it to year-month-day form, so a
    // value with a time part still matches a period that covers its day. The comparison against
    // date_from and date_to is plain text ordering, which works only while the stored columns use
    // the same year-month-day text.
    final String _sql = "SELECT * FROM app_cutoff WHERE date_from <= strftime('%Y-%m-%d', ?) AND date_to >= strftime('%Y-%m-%d', ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, date);
    _argIndex = 2;
    _statement.bindString(_argIndex, date);
    __db.assertNotSuspendingTransaction();
    // The cursor is read in place, not copied, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfDateFrom = r1.v.w0.a.e(_cursor, "date_from");
      final int _cursorIndexOfDateTo = r1.v.w0.a.e(_cursor, "date_to");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfDescription = r1.v.w0.a.e(_cursor, "description");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final TimeRecord _result;
      // With no ORDER BY, if several periods cover the day, SQLite decides which row comes first.
      // Only that row is mapped, and no covering period yields null, which callers must handle.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpDateFrom;
        if (_cursor.isNull(_cursorIndexOfDateFrom)) {
          _tmpDateFrom = null;
        } else {
          _tmpDateFrom = _cursor.getString(_cursorIndexOfDateFrom);
        }
        final String _tmpDateTo;
        if (_cursor.isNull(_cursorIndexOfDateTo)) {
          _tmpDateTo = null;
        } else {
          _tmpDateTo = _cursor.getString(_cursorIndexOfDateTo);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        // Constructor arguments follow the table's column order, the same order the insertion
        // adapter binds.
        _result = new TimeRecord(_tmpId,_tmpDateFrom,_tmpDateTo,_tmpStatus,_tmpDescription,_tmpCreatedDate);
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
  public ScheduleSlot findCurrentShift(final String date) {
    // Picks the newest active schedule whose effectivity day is on or before the argument's day.
    // Prefixing the epoch day to work_hours and taking strftime('%s') turns a clock-style length
    // into seconds: work_hours of 08:30 gives 30600.
    final String _sql = "SELECT effectivity_date AS start_date, start_time, strftime('%s', '1970-01-01 '||work_hours) AS work_hours FROM app_schedule WHERE date(effectivity_date) <= date(?) AND status = 1 ORDER BY effectivity_date DESC LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument makes date(?) NULL, so the comparison is never true, no row comes back and
    // the method returns null.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStartDate = r1.v.w0.a.e(_cursor, "start_date");
      final int _cursorIndexOfStartTime = r1.v.w0.a.e(_cursor, "start_time");
      final int _cursorIndexOfWorkHours = r1.v.w0.a.e(_cursor, "work_hours");
      final ScheduleSlot _result;
      if (_cursor.moveToFirst()) {
        _result = new ScheduleSlot();
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _result.setStartDate(_tmpStartDate);
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        _result.setStartTime(_tmpStartTime);
        final int _tmpWorkHours;
        // strftime yields text, and getInt parses it. A work_hours value SQLite cannot parse gives
        // NULL, which reads as 0 here.
        _tmpWorkHours = _cursor.getInt(_cursorIndexOfWorkHours);
        _result.setWorkHours(_tmpWorkHours);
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
  public boolean isHolidayDate(final String date) {
    // The CASE maps the stored weekday name to strftime('%w') numbering, Sunday 0 through Saturday
    // 6, and compares it with the argument's weekday. For an argument falling on a Wednesday, %w
    // gives 3, so only rows whose current_dayoff is 'Wednesday' match. Rows dated after
    // datetime('now'), which SQLite takes in UTC, and rows without status 1 are skipped, and the
    // latest remaining one decides.
    final String _sql = "SELECT id FROM app_historical_dayoff WHERE \tCASE current_dayoff \t\tWHEN 'Sunday' THEN 0 \t\tWHEN 'Monday' THEN 1 \t\tWHEN 'Tuesday' THEN 2 \t\tWHEN 'Wednesday' THEN 3 \t\tWHEN 'Thursday' THEN 4 \t\tWHEN 'Friday' THEN 5 \t\tWHEN 'Saturday' THEN 6 \tEND = CAST (strftime('%w', ?) AS INTEGER)AND date <= datetime('now') AND status = 1 ORDER BY date DESC LIMIT 1;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // The boolean comes from the id column, not from row presence alone, so a matching row
        // whose id is 0 also reads as false.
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
  public boolean isRestDay(final String date) {
    // Prefix match: the argument followed by % matches any leave_start that begins with that text,
    // so a day-only argument finds leaves stored with a time suffix. LIKE also treats % and _
    // inside the argument as wildcards. A null argument makes the pattern NULL, so the method
    // returns false.
    final String _sql = "SELECT id FROM txn_leave WHERE leave_start LIKE ?||'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
  public boolean isSpecialDay(final String date) {
    // Exact text equality against the dates saveHolidays writes, so the argument must use the same
    // text form as the stored Holiday dates. A day-only argument will not match a stored value
    // that has a time part.
    final String _sql = "SELECT id FROM app_holiday WHERE date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
  public int getGraceHours(final int defaultValue) {
    // An aggregate without GROUP BY always returns one row. MIN takes the smallest default_value
    // among rows for this code, and COALESCE substitutes the bound fallback when there are no rows
    // or all values are NULL. Values 2 and 3 give 2, and no rows gives defaultValue.
    final String _sql = "SELECT COALESCE(MIN(default_value), ?) FROM app_settings WHERE code = 'NO_HRS_USER_CAN_TIME_BEF_SCHED'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, defaultValue);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getSettingValue(final String code, final String defaultValue) {
    // Same aggregate as getGraceHours but with the code passed in. The fallback is bound first
    // because its placeholder comes first in the SQL text. When a code has several rows, MIN picks
    // one by SQLite ordering, not by insertion order.
    final String _sql = "SELECT COALESCE(MIN(default_value), ?) FROM app_settings WHERE code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, defaultValue);
    _argIndex = 2;
    _statement.bindString(_argIndex, code);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
  public boolean isFeatureEnabled() {
    // True when at least one schedule row has status 1, read through the first row's id. With no
    // ORDER BY that first row is whichever SQLite returns, and an id of 0 in it reads as false.
    final String _sql = "SELECT id FROM app_schedule WHERE status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
  public List<ScheduleSlot> findShiftsInRange(final String dateFrom, final String dateTo) {
    // The first arm takes schedules effective from dateFrom up to but excluding dateTo. The second
    // adds the single latest schedule effective at or before dateFrom, so the schedule already in
    // force when the window opens is included. Neither arm filters on status. UNION drops
    // identical rows, such as a schedule effective exactly at dateFrom that both arms return. The
    // outer query cuts start_date to day form and lists newest first.
    final String _sql = "SELECT strftime('%Y-%m-%d', start_date) AS start_date, start_time, work_hours FROM ( \tSELECT effectivity_date AS start_date, start_time, strftime('%s', '1970-01-01 '||work_hours) AS work_hours FROM app_schedule  \tWHERE effectivity_date >= strftime('%Y-%m-%d %H:%M:%S', ?) \tAND effectivity_date < strftime('%Y-%m-%d %H:%M:%S', ?) \t \tUNION \t \tSELECT * FROM (       SELECT effectivity_date, start_time, strftime('%s', '1970-01-01 '||work_hours) FROM app_schedule \t    WHERE effectivity_date <= strftime('%Y-%m-%d %H:%M:%S', ?)        ORDER BY effectivity_date DESC       LIMIT 1   )) start_dates ORDER BY start_dates.start_date DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 2;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    // The third placeholder reuses dateFrom as the cutoff for the latest-before arm.
    _argIndex = 3;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStartDate = r1.v.w0.a.e(_cursor, "start_date");
      final int _cursorIndexOfStartTime = r1.v.w0.a.e(_cursor, "start_time");
      final int _cursorIndexOfWorkHours = r1.v.w0.a.e(_cursor, "work_hours");
      // Sized to the row count. No matching schedules give an empty list, never null.
      final List<ScheduleSlot> _result = new ArrayList<ScheduleSlot>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScheduleSlot _item;
        _item = new ScheduleSlot();
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _item.setStartDate(_tmpStartDate);
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        _item.setStartTime(_tmpStartTime);
        final int _tmpWorkHours;
        _tmpWorkHours = _cursor.getInt(_cursorIndexOfWorkHours);
        _item.setWorkHours(_tmpWorkHours);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long calcWorkSeconds(final String dateFrom, final String dateTo) {
    // Three arms: a session that crosses dateFrom counts from dateFrom to clock-out; one wholly
    // inside the window counts out minus in; one that crosses dateTo counts from the later of
    // clock-in and dateFrom to dateTo. Example: with dateFrom at 08:00, a session from 07:30 to
    // 09:00 adds 3600. Filters
    // compare created_date as text against the raw arguments, so both must use the same text
    // format.
    final String _sql = "SELECT SUM(duration) FROM ( \tSELECT strftime('%s', b.created_date) - strftime('%s', ?) AS duration FROM txn_attendance_in a  \tJOIN txn_attendance_out b ON a.id = b.attendance_in_id  \tWHERE b.created_date > ? \tAND a.created_date < ? \tAND b.created_date < ?  \tUNION ALL  \tSELECT strftime('%s', b.created_date) - strftime('%s', a.created_date) AS duration FROM txn_attendance_in a  \tJOIN txn_attendance_out b ON a.id = b.attendance_in_id  \tWHERE a.created_date >= ? \tAND b.created_date < ?  \tUNION ALL  \tSELECT strftime('%s', ?) - strftime('%s', MAX(a.created_date, ?)) FROM txn_attendance_in a  \tJOIN txn_attendance_out b ON a.id = b.attendance_in_id  \tWHERE a.created_date < ? \tAND b.created_date >= ? )";
    // The count passed to acquire must equal the number of ? marks in the SQL. The ten binds below
    // follow each mark's position in the text, not a grouping by argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    // Placeholders 1 to 3 take dateFrom; from 4 on, dateTo and dateFrom follow their order in the
    // SQL text.
    int _argIndex = 1;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 2;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 3;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    // The first arm requires clock-out before dateTo, so a session spanning both bounds is counted
    // only by the third arm, as dateTo minus dateFrom. With a window of 08:00 to 17:00, a session
    // from 07:00 to 18:00 adds 32400.
    _argIndex = 4;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 5;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 6;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    // Placeholders 7 to 10 feed the third arm. A session whose clock-out equals dateTo falls here,
    // not into the middle arm, and still counts up to dateTo.
    _argIndex = 7;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 8;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 9;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 10;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        // SUM over no rows is NULL, and getLong reads NULL as 0, so a window with no overlapping
        // sessions returns 0.
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long calcBreakSeconds(final String dateFrom, final String dateTo) {
    // The first arm takes sessions that began at or before dateFrom and ended inside the window,
    // counting from dateFrom. The second takes sessions covering the whole window and counts its
    // full length. The third takes sessions wholly inside. A session starting inside the window
    // and ending after dateTo matches none of the arms. With a window of 12:00 to 13:00, a session
    // from 11:30 to 12:20 adds 1200, and one from 11:00 to 14:00 adds 3600.
    final String _sql = "SELECT SUM(duration) FROM ( \tSELECT strftime('%s', b.created_date) - strftime('%s', ?) AS duration FROM txn_attendance_in a  \tJOIN txn_attendance_out b ON a.id = b.attendance_in_id  \tWHERE b.created_date > ?    AND b.created_date <= ? \tAND a.created_date <= ?  \tUNION ALL  \tSELECT strftime('%s', ?) - strftime('%s', ?) AS duration FROM txn_attendance_in a  \tJOIN txn_attendance_out b ON a.id = b.attendance_in_id  \tWHERE b.created_date >= ? \tAND a.created_date <= ?  \tUNION ALL  \tSELECT strftime('%s', b.created_date) - strftime('%s', a.created_date) AS duration FROM txn_attendance_in a  \tJOIN txn_attendance_out b ON a.id = b.attendance_in_id  \tWHERE b.created_date <= ? \tAND a.created_date >= ? )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    int _argIndex = 1;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 2;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 3;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 4;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 5;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    // Placeholders 5 and 6 are the two ends of the second arm's constant length, dateTo minus
    // dateFrom, repeated for each covering session.
    _argIndex = 6;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 7;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 8;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 9;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 10;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // As in calcWorkSeconds, no qualifying session leaves SUM NULL, which reads as 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long calcNightSecondsWithin(final String dateFrom, final String dateTo,
                                        final String enforcementStartDate) {
    // Four arms split sessions by how they overlap the window: ending inside it after starting
    // before, covering it, lying wholly inside, or starting inside and ending after dateTo. Each
    // arm also requires dateTo greater than dateFrom and clock-out no later than the third
    // argument. With dateFrom at 22:00 and dateTo at 06:00 the next day, a session from 21:00 to
    // 23:00 adds 3600 through the first arm.
    final String _sql = "SELECT SUM(duration) FROM ( \tSELECT strftime('%s', b.created_date) - strftime('%s', ?) AS duration FROM txn_attendance_in a  \tJOIN txn_attendance_out b ON a.id = b.attendance_in_id  \tWHERE b.created_date > ?    AND b.created_date <= ? \tAND a.created_date <= ?    AND ? > ?    AND b.created_date <= ?  \tUNION ALL  \tSELECT strftime('%s', ?) - strftime('%s', ?) AS duration FROM txn_attendance_in a  \tJOIN txn_attendance_out b ON a.id = b.attendance_in_id  \tWHERE b.created_date >= ? \tAND a.created_date <= ?    AND ? > ?    AND b.created_date <= ?  \tUNION ALL  \tSELECT strftime('%s', b.created_date) - strftime('%s', a.created_date) AS duration FROM txn_attendance_in a  \tJOIN txn_attendance_out b ON a.id = b.attendance_in_id  \tWHERE b.created_date <= ? \tAND a.created_date >= ?    AND ? > ?    AND b.created_date <= ?  \tUNION ALL  \tSELECT strftime('%s', ?) - strftime('%s', a.created_date) FROM txn_attendance_in a  \tJOIN txn_attendance_out b ON a.id = b.attendance_in_id  \tWHERE a.created_date < ?    AND a.created_date > ? \tAND b.created_date >= ?    AND ? > ?    AND b.created_date <= ? )";
    // 26 placeholders, bound in text order. Each arm repeats the dateTo and dateFrom pair for its
    // guard and enforcementStartDate for its clock-out cap.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 26);
    int _argIndex = 1;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 2;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 3;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 4;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 5;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    // This pair feeds the guard ? > ?, a text comparison of dateTo with dateFrom. If dateTo is not
    // after dateFrom, every arm returns nothing and the method returns 0.
    _argIndex = 6;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    // Clock-outs later than enforcementStartDate are excluded from each arm, compared as text, and
    // a null value excludes every session.
    _argIndex = 7;
    if (enforcementStartDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enforcementStartDate);
    }
    _argIndex = 8;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 9;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 10;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 11;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 12;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 13;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 14;
    if (enforcementStartDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enforcementStartDate);
    }
    _argIndex = 15;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 16;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 17;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 18;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 19;
    if (enforcementStartDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enforcementStartDate);
    }
    _argIndex = 20;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    // Placeholders 20 to 26 feed the fourth arm, which counts from clock-in to dateTo for sessions
    // that start strictly inside the window and end at or after dateTo.
    _argIndex = 21;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 22;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 23;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 24;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 25;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 26;
    if (enforcementStartDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enforcementStartDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        // An empty or inverted window, or no qualifying sessions, leaves SUM NULL, which reads as
        // 0.
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DaySegment> buildDaySegments(final String dateFrom, final String dateTo) {
    // Runs the base implementation inside a single transaction.
    this.__db.assertNotMainThread();
    // Room's assertNotMainThread, called just before, throws on the main thread unless the
    // database was configured to allow it.
    this.__db.beginTransaction();
    try {
      final List<DaySegment> _result = AttendanceDaoImpl.super.buildDaySegments(dateFrom, dateTo);
      // Marked successful only after the inherited call returns. If it throws, endTransaction runs
      // without this mark and rolls back everything done on __db inside the call.
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public ScheduleSlot findActiveShift(final Date windowStart) {
    // Same transaction pattern as buildDaySegments, and windowStart is passed to the inherited
    // implementation unchanged.
    this.__db.assertNotMainThread();
    this.__db.beginTransaction();
    try {
      final ScheduleSlot _result = AttendanceDaoImpl.super.findActiveShift(windowStart);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public ScheduleSlot findPreviousShift(final String effectiveDate) {
    // Uses a strict < where findCurrentShift uses <=, so this returns the newest active schedule
    // effective before the argument's day. With schedules effective on day 1 and day 10 and an
    // argument of day 10, findCurrentShift gives the day-10 schedule and this gives the day-1 one.
    final String _sql = "SELECT effectivity_date AS start_date, start_time, strftime('%s', '1970-01-01 '||work_hours) AS work_hours FROM app_schedule WHERE date(effectivity_date) < date(?) AND status = 1 ORDER BY effectivity_date DESC LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (effectiveDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, effectiveDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStartDate = r1.v.w0.a.e(_cursor, "start_date");
      final int _cursorIndexOfStartTime = r1.v.w0.a.e(_cursor, "start_time");
      final int _cursorIndexOfWorkHours = r1.v.w0.a.e(_cursor, "work_hours");
      final ScheduleSlot _result;
      // Only the newest row is read. No earlier active schedule, or a null argument, returns null.
      if (_cursor.moveToFirst()) {
        _result = new ScheduleSlot();
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _result.setStartDate(_tmpStartDate);
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        _result.setStartTime(_tmpStartTime);
        final int _tmpWorkHours;
        _tmpWorkHours = _cursor.getInt(_cursorIndexOfWorkHours);
        _result.setWorkHours(_tmpWorkHours);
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
  public void saveRecords(final List<TimeRecord> timeData) {
    // Both guards run before the transaction opens, so a call from the wrong context fails before
    // any row is touched.
    __db.assertNotSuspendingTransaction();
    this.__db.assertNotMainThread();
    this.__db.beginTransaction();
    try {
      // The adapter binds and executes once per element inside the open transaction. If any
      // element fails, the transaction is never marked successful and none of the list is kept. An
      // empty list writes nothing and still commits.
      __insertionAdapterOfTimeRecord.insert(timeData);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void saveHolidays(final List<Holiday> holidays) {
    // Unlike saveRecords, this method makes no assertNotMainThread call before opening the
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All holidays commit together or roll back together, and each one upserts by key, so saving
      // the same list twice leaves one row per key.
      __insertionAdapterOfHoliday.insert(holidays);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
