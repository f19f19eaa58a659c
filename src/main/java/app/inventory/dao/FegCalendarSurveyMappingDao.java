/*
 * Stores and reads CompanyEntity rows in the feg_calendar_survey_mapping table through Room
 * adapters that are built once in the constructor and reused by every call. Writes go through one
 * of four adapters: replace-insert, ignore-insert, update by id, or delete by id. Each write wraps
 * one adapter call in its own transaction, which commits only if that call returns normally.
 * getAll reads the whole table back into new entities. Every method first asserts that no
 * suspending transaction is active on the shared database.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.CompanyEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FegCalendarSurveyMappingDao extends CompanyDao3 {
    /**
     * Shared by all methods; each one opens and ends its own transaction or query on it.
     */
    public final androidx.room.RoomDatabase __db;

    /**
     * Replace-insert adapter: a conflicting row is deleted and the new one is written in its
     * place.
     */
    public final androidx.room.EntityInsertionAdapter<CompanyEntity> __insertionAdapterOfCompanyEntity;

  /**
   * Ignore-insert adapter: a row that would violate a constraint is skipped without error.
   */
  private final androidx.room.EntityInsertionAdapter<CompanyEntity> __insertionAdapterOfCompanyEntity_ignore;
  /**
   * Update adapter, matched by id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<CompanyEntity> __updateAdapterOfCompanyEntity;
  /**
   * Delete adapter; only the id of the passed entity is used.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<CompanyEntity> __deletionAdapterOfCompanyEntity;

    public FegCalendarSurveyMappingDao(final androidx.room.RoomDatabase database) {
        this.__db=database;
        this.__insertionAdapterOfCompanyEntity=new androidx.room.EntityInsertionAdapter<CompanyEntity>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id is still 0 is not
                // stored under key 0. The column list order fixes bind indexes 1 to 9 below.
                return "INSERT OR REPLACE INTO `feg_calendar_survey_mapping` (`id`,`feg_calendar_id`,`survey_id`,`status`,`created_date`,`created_by`,`modified_date`,`modified_by`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final CompanyEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getFegCalendarId());
                statement.bindLong(3, entity.getSurveyId());
                statement.bindLong(4, entity.getStatus());
                // The four text columns are nullable, and null is bound with bindNull because
                // bindString does not accept null.
                if (entity.getCreatedDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCreatedDate());
                }
                if (entity.getCreatedBy() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCreatedBy());
                }
                if (entity.getModifiedDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getModifiedDate());
                }
                if (entity.getModifiedBy() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getModifiedBy());
                }
                statement.bindLong(9, entity.getVersion());
            }
        };
        // Flags created by the generated code but never kept
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    // Same columns and binds as the replace adapter; only the conflict clause differs.
    this.__insertionAdapterOfCompanyEntity_ignore = new androidx.room.EntityInsertionAdapter<CompanyEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `feg_calendar_survey_mapping` (`id`,`feg_calendar_id`,`survey_id`,`status`,`created_date`,`created_by`,`modified_date`,`modified_by`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final CompanyEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getFegCalendarId());
                statement.bindLong(3, entity.getSurveyId());
                statement.bindLong(4, entity.getStatus());
                if (entity.getCreatedDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCreatedDate());
                }
                if (entity.getCreatedBy() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCreatedBy());
                }
                if (entity.getModifiedDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getModifiedDate());
                }
                if (entity.getModifiedBy() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getModifiedBy());
                }
                statement.bindLong(9, entity.getVersion());
            }
    };
    this.__updateAdapterOfCompanyEntity = new androidx.room.EntityDeletionOrUpdateAdapter<CompanyEntity>(database) {
      @Override
      public String createQuery() {
        // Ten placeholders: nine for the SET list and a tenth for the WHERE id. The tenth gets the
        // same id as the first, so the row keeps its key.
        return "UPDATE OR ABORT `feg_calendar_survey_mapping` SET `id` = ?,`feg_calendar_id` = ?,`survey_id` = ?,`status` = ?,`created_date` = ?,`created_by` = ?,`modified_date` = ?,`modified_by` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final CompanyEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getFegCalendarId());
                statement.bindLong(3, entity.getSurveyId());
                statement.bindLong(4, entity.getStatus());
                if (entity.getCreatedDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCreatedDate());
                }
                if (entity.getCreatedBy() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCreatedBy());
                }
                if (entity.getModifiedDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getModifiedDate());
                }
                if (entity.getModifiedBy() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getModifiedBy());
                }
                statement.bindLong(9, entity.getVersion());
        // This second id selects the row to change. An id with no row updates nothing and raises
        // no error.
        statement.bindLong(10, entity.getId());
      }
    };
    this.__deletionAdapterOfCompanyEntity = new androidx.room.EntityDeletionOrUpdateAdapter<CompanyEntity>(database) {
      @Override
      public String createQuery() {
        // Only the key is bound, so the other fields of the passed entity are ignored.
        return "DELETE FROM `feg_calendar_survey_mapping` WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final CompanyEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    }

    @Override
    public void insertAll(final List<CompanyEntity> assessments) {
        // __db.setTransactionSuccessful() is reached only when insert(...) returns without throwing. __db.endTransaction() runs on every
        // path, including an insert that fails partway through the list.
        __db.assertNotSuspendingTransaction();
        // Throws if called on the main thread; the single-item writes and insertIgnoreAll below do
        // not make this check.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // With OR REPLACE, if a list holds two entities with the same non-zero id, the later
            // one is what ends up stored.
            __insertionAdapterOfCompanyEntity.insert(assessments);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<CompanyEntity> getAll() {
        final String _sql="SELECT * FROM feg_calendar_survey_mapping";
        // Takes zero bind arguments. The query object comes from Room's pool and is handed back by
        // release in the finally block.
        final androidx.room.RoomSQLiteQuery _statement=androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor=androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId=r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfFegCalendarId=r1.v.w0.a.e(_cursor, "feg_calendar_id");
            final int _cursorIndexOfSurveyId=r1.v.w0.a.e(_cursor, "survey_id");
            final int _cursorIndexOfStatus=r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfCreatedDate=r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfCreatedBy=r1.v.w0.a.e(_cursor, "created_by");
            final int _cursorIndexOfModifiedDate=r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfModifiedBy=r1.v.w0.a.e(_cursor, "modified_by");
            final int _cursorIndexOfVersion=r1.v.w0.a.e(_cursor, "version");
            // Presized to the row count; an empty table yields an empty list, never null.
            final List<CompanyEntity> _result=new ArrayList<CompanyEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final long _tmpId;
                _tmpId=_cursor.getLong(_cursorIndexOfId);
                final long _tmpFegCalendarId;
                _tmpFegCalendarId=_cursor.getLong(_cursorIndexOfFegCalendarId);
                final long _tmpSurveyId;
                _tmpSurveyId=_cursor.getLong(_cursorIndexOfSurveyId);
                final int _tmpStatus;
                _tmpStatus=_cursor.getInt(_cursorIndexOfStatus);
                final String _tmpCreatedDate;
                // Text columns keep SQL NULL as Java null; the numeric columns are read directly.
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate=null;
                } else {
                    _tmpCreatedDate=_cursor.getString(_cursorIndexOfCreatedDate);
                }
                final String _tmpCreatedBy;
                if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                    _tmpCreatedBy=null;
                } else {
                    _tmpCreatedBy=_cursor.getString(_cursorIndexOfCreatedBy);
                }
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate=null;
                } else {
                    _tmpModifiedDate=_cursor.getString(_cursorIndexOfModifiedDate);
                }
                final String _tmpModifiedBy;
                if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
                    _tmpModifiedBy=null;
                } else {
                    _tmpModifiedBy=_cursor.getString(_cursorIndexOfModifiedBy);
                }
                final long _tmpVersion;
                _tmpVersion=_cursor.getLong(_cursorIndexOfVersion);
                _result.add(new CompanyEntity(_tmpId,_tmpFegCalendarId,_tmpSurveyId,_tmpStatus,_tmpCreatedDate,_tmpCreatedBy,_tmpModifiedDate,_tmpModifiedBy,_tmpVersion));
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement happen even if reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

  @Override
  public void insertIgnoreAll(final List<CompanyEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows that conflict are skipped, while the rest of the list is still inserted and
      // committed.
      __insertionAdapterOfCompanyEntity_ignore.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final CompanyEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when the row was ignored because of a conflict.
      long _result = __insertionAdapterOfCompanyEntity_ignore.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final CompanyEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row.
      long _result = __insertionAdapterOfCompanyEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void bind(final CompanyEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, and that count is discarded here.
      __updateAdapterOfCompanyEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final CompanyEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting an id that has no row changes nothing.
      __deletionAdapterOfCompanyEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
