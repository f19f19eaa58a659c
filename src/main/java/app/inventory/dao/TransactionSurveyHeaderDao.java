/*
 * Reads and writes survey header rows in the transaction_survey_header table through Room, and
 * also batch-inserts rows into transaction_survey_sub_detail. Each write runs one prepared adapter
 * or shared statement between beginTransaction() and endTransaction(), so an exception leaves the
 * transaction unmarked and its work is rolled back. Each read acquires a pooled RoomSQLiteQuery,
 * binds parameters, maps cursor rows into SurveyHeaderEntity or SurveyHeaderListItem objects, and
 * closes the cursor and releases the query in finally. Two observe methods return LiveData whose
 * callable reruns its bound query when the invalidation tracker reports a change in the listed
 * tables. Two overrides wrap the superclass's sync and save logic in one transaction, so their
 * database work commits or rolls back as a whole.
 */
package app.inventory.dao;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.zalvolia.inventorymoduleapi.sync.model.ApiPostSurveyTransactionMetaData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.cache.model2.SurveyHeaderListItem;
import app.inventory.model2.SubDetailEntity;
import app.inventory.model2.SurveyHeaderEntity;
import app.inventory.model2.TransactionEntity;

/**
 * Subclass of SurveyTransactionDao that overrides its data methods with Room-backed SQL. Only
 * syncSurveyTransaction and saveTransactions call back into the superclass; every other override
 * runs its own SQL here.
 */
public final class TransactionSurveyHeaderDao extends SurveyTransactionDao {
    /**
     * The Room database every method works on. Every adapter and the shared delete statement below
     * are created against it and run their SQL through it.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Insert adapter for header rows using INSERT OR REPLACE. When a new row conflicts on a unique
     * key, SQLite deletes the stored row and writes the new one, so every column is replaced. It
     * is used by insertOrReplace, insertAll and insertAndGetId.
     */
    public final androidx.room.EntityInsertionAdapter<SurveyHeaderEntity> headerInsertAdapter;
    /**
     * INSERT OR REPLACE adapter for transaction_survey_sub_detail rows; only insertAll3 uses it.
     */
    public final androidx.room.EntityInsertionAdapter<SubDetailEntity> subDetailInsertAdapter;
    /**
     * Uses the same column list and binds as headerInsertAdapter but with INSERT OR IGNORE, so a
     * conflicting row is left untouched and nothing is written. In that case insertAndReturnId
     * gives -1 instead of a row id. It is used by insertOrIgnore, insertIgnoreAll and
     * insertIgnoreAndGetId.
     */
    public final androidx.room.EntityInsertionAdapter<SurveyHeaderEntity> headerInsertIgnoreAdapter;
    /**
     * Reusable DELETE by id. A caller must acquire() it, bind the id, run it, and then release()
     * it so the next caller can take it, as deleteById does.
     */
    public final androidx.room.SharedSQLiteStatement deleteStatement;

  /**
   * UPDATE OR ABORT adapter used by bind(). It rewrites all twelve columns of the row whose id
   * equals the entity's id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<SurveyHeaderEntity> __updateAdapterOfSurveyHeaderEntity;
  /**
   * DELETE adapter used by deleteItem(). Only the entity's id is bound, so the entity's other
   * fields play no part in choosing the row.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<SurveyHeaderEntity> __deletionAdapterOfSurveyHeaderEntity;

    /**
     * Builds every adapter and the shared statement up front. Each one holds its SQL text and bind
     * logic, and none runs until a DAO method calls it.
     */
    public TransactionSurveyHeaderDao(final androidx.room.RoomDatabase database) {
        this.database = database;
        this.headerInsertAdapter = new androidx.room.EntityInsertionAdapter<SurveyHeaderEntity>(database) {
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL and leaves any other value alone.
                // For example, an entity with id 0 inserts with a NULL id, while id 42 inserts as
                // 42.
                return "INSERT OR REPLACE INTO `transaction_survey_header` (`id`,`transaction_code`,`feg_calendar_id`,`survey_id`,`store_id`,`device_created_date`,`device_modified_date`,`device_created_by`,`device_modified_by`,`modified_date`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Each bind index is the column's position in the list in createQuery(), counting from 1.
            // Adding, removing or reordering a column means renumbering every bind below, and the
            // same change must be made in headerInsertIgnoreAdapter.
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SurveyHeaderEntity entity) {
                statement.bindLong(1, entity.getId());
                // Text columns get bindNull when the getter returns null, because bindString does
                // not take null. Numeric getters are bound directly.
                if (entity.getTransactionCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTransactionCode());
                }
                statement.bindLong(3, entity.getFegCalendarId());
                statement.bindLong(4, entity.getSurveyId());
                statement.bindLong(5, entity.getStoreId());
                if (entity.getDeviceCreatedDate() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDeviceCreatedDate());
                }
                if (entity.getDeviceModifiedDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getDeviceModifiedDate());
                }
                if (entity.getDeviceCreatedBy() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getDeviceCreatedBy());
                }
                if (entity.getDeviceModifiedBy() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getDeviceModifiedBy());
                }
                if (entity.getModifiedDate() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getModifiedDate());
                }
                statement.bindLong(11, entity.getStatus());
                statement.bindLong(12, entity.getVersion());
            }
        };
        this.subDetailInsertAdapter = new androidx.room.EntityInsertionAdapter<SubDetailEntity>(database) {
            public String createQuery() {
                // Same nullif(?, 0) rule as the header insert: a sub detail whose id is 0 binds
                // NULL for id.
                return "INSERT OR REPLACE INTO `transaction_survey_sub_detail` (`id`,`detail_id`,`survey_field_mapping_id`,`answer`) VALUES (nullif(?, 0),?,?,?)";
            }

            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SubDetailEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getDetailId());
                statement.bindLong(3, entity.getSurveyFieldMappingId());
                // answer is the only text column here. detail_id and survey_field_mapping_id are
                // always bound as numbers.
                if (entity.getAnswer() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getAnswer());
                }
            }
        };
        this.headerInsertIgnoreAdapter = new androidx.room.EntityInsertionAdapter<SurveyHeaderEntity>(database) {
            public String createQuery() {
                // The column order matches headerInsertAdapter exactly, so the bind method below
                // must stay in step with the one above it.
                return "INSERT OR IGNORE INTO `transaction_survey_header` (`id`,`transaction_code`,`feg_calendar_id`,`survey_id`,`store_id`,`device_created_date`,`device_modified_date`,`device_created_by`,`device_modified_by`,`modified_date`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SurveyHeaderEntity entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getTransactionCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTransactionCode());
                }
                statement.bindLong(3, entity.getFegCalendarId());
                statement.bindLong(4, entity.getSurveyId());
                statement.bindLong(5, entity.getStoreId());
                if (entity.getDeviceCreatedDate() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDeviceCreatedDate());
                }
                if (entity.getDeviceModifiedDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getDeviceModifiedDate());
                }
                if (entity.getDeviceCreatedBy() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getDeviceCreatedBy());
                }
                if (entity.getDeviceModifiedBy() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getDeviceModifiedBy());
                }
                if (entity.getModifiedDate() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getModifiedDate());
                }
                statement.bindLong(11, entity.getStatus());
                statement.bindLong(12, entity.getVersion());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteStatement = new androidx.room.SharedSQLiteStatement(database) {
            public String createQuery() {
                return "\n            DELETE FROM transaction_survey_header \n            WHERE id = ?\n            ";
            }
        };
    this.__updateAdapterOfSurveyHeaderEntity = new androidx.room.EntityDeletionOrUpdateAdapter<SurveyHeaderEntity>(database) {
      @Override
      public String createQuery() {
        // Bind 1 sets id to the entity's own id, and bind 13 selects the row by that same id, so
        // this update never moves a row to a different id. Under OR ABORT, a constraint violation
        // stops the statement with an exception, and the enclosing transaction is then not marked
        // successful.
        return "UPDATE OR ABORT `transaction_survey_header` SET `id` = ?,`transaction_code` = ?,`feg_calendar_id` = ?,`survey_id` = ?,`store_id` = ?,`device_created_date` = ?,`device_modified_date` = ?,`device_created_by` = ?,`device_modified_by` = ?,`modified_date` = ?,`status` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SurveyHeaderEntity entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getTransactionCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTransactionCode());
                }
                statement.bindLong(3, entity.getFegCalendarId());
                statement.bindLong(4, entity.getSurveyId());
                statement.bindLong(5, entity.getStoreId());
                if (entity.getDeviceCreatedDate() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDeviceCreatedDate());
                }
                if (entity.getDeviceModifiedDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getDeviceModifiedDate());
                }
                if (entity.getDeviceCreatedBy() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getDeviceCreatedBy());
                }
                if (entity.getDeviceModifiedBy() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getDeviceModifiedBy());
                }
                if (entity.getModifiedDate() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getModifiedDate());
                }
                statement.bindLong(11, entity.getStatus());
                statement.bindLong(12, entity.getVersion());
        // Index 13 is the WHERE `id` = ? placeholder, which follows the twelve SET values.
        statement.bindLong(13, entity.getId());
      }
    };
    this.__deletionAdapterOfSurveyHeaderEntity = new androidx.room.EntityDeletionOrUpdateAdapter<SurveyHeaderEntity>(database) {
      @Override
      public String createQuery() {
        // Matches on id alone. A row with that id is removed whatever its other columns hold, and
        // an id with no row deletes nothing.
        return "DELETE FROM `transaction_survey_header` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SurveyHeaderEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    }

    @Override
    public long insertOrIgnore(Object obj) {
        // The cast runs before any database call. Passing anything other than a SurveyHeaderEntity
        // therefore throws ClassCastException before a transaction is opened.
        SurveyHeaderEntity header = (SurveyHeaderEntity) obj;
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        // The write runs between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only if the insert returns normally,
        // so an exception skips setTransactionSuccessful() while endTransaction() still runs in finally. The other write methods
        // follow the same order.
        this.database.beginTransaction();
        try {
            // Gives the new row id, or -1 when INSERT OR IGNORE skipped the row because of a
            // conflict.
            long rowId = this.headerInsertIgnoreAdapter.insertAndReturnId(header);
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long insertOrReplace(Object obj) {
        // Same cast rule as insertOrIgnore: a wrong type fails before the transaction starts.
        SurveyHeaderEntity header = (SurveyHeaderEntity) obj;
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Under OR REPLACE a conflicting row is replaced rather than skipped, so the value
            // returned is the row id of the row just written.
            long rowId = this.headerInsertAdapter.insertAndReturnId(header);
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<SurveyHeaderEntity> headers) {
        // An empty list still opens and commits a transaction, but it writes nothing.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The whole list goes through the OR REPLACE adapter inside one beginTransaction()/setTransactionSuccessful()/endTransaction() bracket.
            // An empty list binds nothing.
            this.headerInsertAdapter.insert(headers);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteById(final long headerId) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is taken and bound before assertNotMainThread() and beginTransaction(), so binding happens outside
        // the bracket that wraps the delete.
        androidx.sqlite.db.SupportSQLiteStatement statement = this.deleteStatement.acquire();
        statement.bindLong(1, headerId);
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // executeUpdateDelete() returns the number of rows removed, and that count is
            // discarded. An id with no matching row deletes nothing and does not throw.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // release() runs after endTransaction() even when the delete throws, so the shared
            // statement is always handed back for later calls.
            this.deleteStatement.release(statement);
        }
    }

    @Override
    public List<SurveyHeaderEntity> getAll() {
        // No placeholders, so nothing is bound. The pooled query must not be touched after
        // release() in the finally block.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_survey_header", 0);
        this.database.assertNotSuspendingTransaction();
        // The query runs on the calling thread. Unlike the write methods, the reads call no
        // assertNotMainThread().
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int transactionCodeIndex = r1.v.w0.a.e(cursor, "transaction_code");
            int calendarIdIndex = r1.v.w0.a.e(cursor, "feg_calendar_id");
            int surveyIdIndex = r1.v.w0.a.e(cursor, "survey_id");
            int storeIdIndex = r1.v.w0.a.e(cursor, "store_id");
            int createdDateIndex = r1.v.w0.a.e(cursor, "device_created_date");
            int deviceModifiedDateIndex = r1.v.w0.a.e(cursor, "device_modified_date");
            int createdByIndex = r1.v.w0.a.e(cursor, "device_created_by");
            int modifiedByIndex = r1.v.w0.a.e(cursor, "device_modified_by");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            // The list is sized from the cursor's row count. An empty table yields an empty list,
            // never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments go to the constructor in the same order as the insert column list.
                // Each text column is checked with isNull() first, so a NULL cell becomes a Java
                // null rather than a string.
                arrayList.add(new SurveyHeaderEntity(cursor.getLong(idIndex), cursor.isNull(transactionCodeIndex) ? null : cursor.getString(transactionCodeIndex), cursor.getLong(calendarIdIndex), cursor.getLong(surveyIdIndex), cursor.getLong(storeIdIndex), cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex), cursor.isNull(deviceModifiedDateIndex) ? null : cursor.getString(deviceModifiedDateIndex), cursor.isNull(createdByIndex) ? null : cursor.getString(createdByIndex), cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex), cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex), cursor.getInt(statusIndex), cursor.getLong(versionIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public SurveyHeaderEntity createEmpty() {
        // Selects a header whose status is 2, 6 or 14 and that has at least one detail row with
        // status 2 or 6. The join repeats a header once per matching detail, GROUP BY tsh.id folds
        // those repeats into one, and LIMIT 1 keeps a single header. There is no ORDER BY, so when
        // several headers qualify, which one comes back is not fixed.
        String actualSql = "\n            SELECT tsh.*\n            FROM transaction_survey_header tsh\n            JOIN transaction_survey_detail tsd ON tsd.header_id = tsh.id\n            WHERE tsh.status IN (2, 6, 14)\n            AND tsd.status IN (2, 6)\n            GROUP BY tsh.id \n            LIMIT 1\n            ";
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(actualSql, 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int transactionCodeIndex = r1.v.w0.a.e(cursor, "transaction_code");
            int calendarIdIndex = r1.v.w0.a.e(cursor, "feg_calendar_id");
            int surveyIdIndex = r1.v.w0.a.e(cursor, "survey_id");
            int storeIdIndex = r1.v.w0.a.e(cursor, "store_id");
            int createdDateIndex = r1.v.w0.a.e(cursor, "device_created_date");
            int deviceModifiedDateIndex = r1.v.w0.a.e(cursor, "device_modified_date");
            int createdByIndex = r1.v.w0.a.e(cursor, "device_created_by");
            int modifiedByIndex = r1.v.w0.a.e(cursor, "device_modified_by");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            SurveyHeaderEntity surveyHeaderEntity = null;
            // moveToFirst() is false when nothing matched, and the method then returns null.
            if (cursor.moveToFirst()) {
                surveyHeaderEntity = new SurveyHeaderEntity(cursor.getLong(idIndex), cursor.isNull(transactionCodeIndex) ? null : cursor.getString(transactionCodeIndex), cursor.getLong(calendarIdIndex), cursor.getLong(surveyIdIndex), cursor.getLong(storeIdIndex), cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex), cursor.isNull(deviceModifiedDateIndex) ? null : cursor.getString(deviceModifiedDateIndex), cursor.isNull(createdByIndex) ? null : cursor.getString(createdByIndex), cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex), cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex), cursor.getInt(statusIndex), cursor.getLong(versionIndex));
            }
            return surveyHeaderEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public SurveyHeaderEntity findByUuid(String transactionCode) {
        String actualSql = "\n            SELECT * \n            FROM transaction_survey_header \n            WHERE transaction_code = ? \n            ";
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(actualSql, 1);
        // A null code binds NULL. Because transaction_code = NULL is never true in SQL, the result
        // is null even when some rows have a NULL code.
        if (transactionCode == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, transactionCode);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int transactionCodeIndex = r1.v.w0.a.e(cursor, "transaction_code");
            int calendarIdIndex = r1.v.w0.a.e(cursor, "feg_calendar_id");
            int surveyIdIndex = r1.v.w0.a.e(cursor, "survey_id");
            int storeIdIndex = r1.v.w0.a.e(cursor, "store_id");
            int createdDateIndex = r1.v.w0.a.e(cursor, "device_created_date");
            int deviceModifiedDateIndex = r1.v.w0.a.e(cursor, "device_modified_date");
            int createdByIndex = r1.v.w0.a.e(cursor, "device_created_by");
            int modifiedByIndex = r1.v.w0.a.e(cursor, "device_modified_by");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            SurveyHeaderEntity surveyHeaderEntity = null;
            // Only the first row is mapped. If several headers share the code, only one is
            // returned, and none gives null.
            if (cursor.moveToFirst()) {
                surveyHeaderEntity = new SurveyHeaderEntity(cursor.getLong(idIndex), cursor.isNull(transactionCodeIndex) ? null : cursor.getString(transactionCodeIndex), cursor.getLong(calendarIdIndex), cursor.getLong(surveyIdIndex), cursor.getLong(storeIdIndex), cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex), cursor.isNull(deviceModifiedDateIndex) ? null : cursor.getString(deviceModifiedDateIndex), cursor.isNull(createdByIndex) ? null : cursor.getString(createdByIndex), cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex), cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex), cursor.getInt(statusIndex), cursor.getLong(versionIndex));
            }
            return surveyHeaderEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public SurveyHeaderEntity findById(long id) {
        String actualSql = "\n            SELECT * \n            FROM transaction_survey_header \n            WHERE id = ?\n            ";
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(actualSql, 1);
        // The id is bound as a plain long, so 0 or an id with no row finds nothing and returns
        // null.
        query.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int transactionCodeIndex = r1.v.w0.a.e(cursor, "transaction_code");
            int calendarIdIndex = r1.v.w0.a.e(cursor, "feg_calendar_id");
            int surveyIdIndex = r1.v.w0.a.e(cursor, "survey_id");
            int storeIdIndex = r1.v.w0.a.e(cursor, "store_id");
            int createdDateIndex = r1.v.w0.a.e(cursor, "device_created_date");
            int deviceModifiedDateIndex = r1.v.w0.a.e(cursor, "device_modified_date");
            int createdByIndex = r1.v.w0.a.e(cursor, "device_created_by");
            int modifiedByIndex = r1.v.w0.a.e(cursor, "device_modified_by");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            SurveyHeaderEntity surveyHeaderEntity = null;
            if (cursor.moveToFirst()) {
                surveyHeaderEntity = new SurveyHeaderEntity(cursor.getLong(idIndex), cursor.isNull(transactionCodeIndex) ? null : cursor.getString(transactionCodeIndex), cursor.getLong(calendarIdIndex), cursor.getLong(surveyIdIndex), cursor.getLong(storeIdIndex), cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex), cursor.isNull(deviceModifiedDateIndex) ? null : cursor.getString(deviceModifiedDateIndex), cursor.isNull(createdByIndex) ? null : cursor.getString(createdByIndex), cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex), cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex), cursor.getInt(statusIndex), cursor.getLong(versionIndex));
            }
            return surveyHeaderEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public LiveData<SurveyHeaderEntity> observeById(long id) {
        String actualSql = "\n            SELECT * FROM transaction_survey_header WHERE id = ? \n            ";
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(actualSql, 1);
        // Binding happens once here. Every later run of call() reuses these same parameter values.
        query.bindLong(1, id);
        // The query is bound once here and reused each time call() runs, so call() closes only its
        // cursor. The query's own release() is left to finalize. The table list must name every table
        // the SQL reads.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"transaction_survey_header"}, false, new Callable<SurveyHeaderEntity>() {
            // Returns the pooled query when the callable is finalized. Until then, the bound query
            // stays held by the LiveData.
            public void finalize() {
                query.release();
            }

            // Runs whenever the LiveData is active and the header table has been reported changed.
            // It returns null when the row is gone, so observers receive null after the header is
            // deleted.
            public SurveyHeaderEntity call() {
                Cursor cursor = androidx.room.util.DBUtil.query(TransactionSurveyHeaderDao.this.database, query, false, null);
                try {
                    int idIndex = r1.v.w0.a.e(cursor, "id");
                    int transactionCodeIndex = r1.v.w0.a.e(cursor, "transaction_code");
                    int calendarIdIndex = r1.v.w0.a.e(cursor, "feg_calendar_id");
                    int surveyIdIndex = r1.v.w0.a.e(cursor, "survey_id");
                    int storeIdIndex = r1.v.w0.a.e(cursor, "store_id");
                    int createdDateIndex = r1.v.w0.a.e(cursor, "device_created_date");
                    int deviceModifiedDateIndex = r1.v.w0.a.e(cursor, "device_modified_date");
                    int createdByIndex = r1.v.w0.a.e(cursor, "device_created_by");
                    int modifiedByIndex = r1.v.w0.a.e(cursor, "device_modified_by");
                    int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
                    int statusIndex = r1.v.w0.a.e(cursor, "status");
                    int versionIndex = r1.v.w0.a.e(cursor, "version");
                    SurveyHeaderEntity surveyHeaderEntity = null;
                    if (cursor.moveToFirst()) {
                        surveyHeaderEntity = new SurveyHeaderEntity(cursor.getLong(idIndex), cursor.isNull(transactionCodeIndex) ? null : cursor.getString(transactionCodeIndex), cursor.getLong(calendarIdIndex), cursor.getLong(surveyIdIndex), cursor.getLong(storeIdIndex), cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex), cursor.isNull(deviceModifiedDateIndex) ? null : cursor.getString(deviceModifiedDateIndex), cursor.isNull(createdByIndex) ? null : cursor.getString(createdByIndex), cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex), cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex), cursor.getInt(statusIndex), cursor.getLong(versionIndex));
                    }
                    return surveyHeaderEntity;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public LiveData<List<SurveyHeaderListItem>> observeSurveyRows(Long storeId, Long surveyId) {
        // The inner select keeps one store and survey and drops statuses 0, 9, 10, 11 and 12.
        // GROUP BY feg_calendar_id then yields one row per calendar period, newest start_date
        // first. is_modified is 0 only when both dates compare equal as DATETIME values. If either
        // date cannot be parsed, DATETIME gives NULL and the result is 1.
        String actualSql = "\n        SELECT tsh.id, fc.cutoff_date, tsh.status, tsh.device_created_date as created_date, tsh.status,\n        tsh.device_modified_by as modified_by, tsh.device_modified_date as modified_date,\n        CASE WHEN DATETIME(tsh.device_modified_date) = DATETIME(tsh.device_created_date) THEN 0 ELSE 1 END as is_modified\n        FROM (SELECT * FROM transaction_survey_header \n                WHERE status NOT IN (0,9,10,11,12) \n                AND store_id = ? \n                AND survey_id = ? \n                ORDER BY device_created_date) tsh\n        JOIN feg_calendar fc on fc.id = tsh.feg_calendar_id\n        GROUP BY tsh.feg_calendar_id\n        ORDER BY fc.start_date DESC\n        ";
        // Placeholder 1 is store_id and placeholder 2 is survey_id, both inside the inner select.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(actualSql, 2);
        // A null storeId or surveyId binds NULL. Since store_id = NULL matches no row, the
        // LiveData then emits an empty list.
        if (storeId == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, storeId.longValue());
        }
        if (surveyId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, surveyId.longValue());
        }
        // Both tables are listed because the SQL joins feg_calendar, so a change to either one
        // reruns call().
        return this.database.getInvalidationTracker().createLiveData(new String[]{"transaction_survey_header", "feg_calendar"}, false, new Callable<List<SurveyHeaderListItem>>() {
            public void finalize() {
                query.release();
            }

            public List<SurveyHeaderListItem> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(TransactionSurveyHeaderDao.this.database, query, false, null);
                try {
                    int idIndex = r1.v.w0.a.e(cursor, "id");
                    int cutoffDateIndex = r1.v.w0.a.e(cursor, "cutoff_date");
                    int statusIndex = r1.v.w0.a.e(cursor, "status");
                    int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
                    int secondStatusIndex = r1.v.w0.a.e(cursor, "status");
                    int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
                    int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
                    int isModifiedIndex = r1.v.w0.a.e(cursor, "is_modified");
                    // An empty result gives an empty list rather than null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The query selects status twice; the second column is read but not passed on.
                        cursor.getInt(secondStatusIndex);
                        // cutoff_date comes from the calendar join, and is_modified is the CASE
                        // result. For example, a header whose modified date equals its created
                        // date gets 0, and one edited later gets 1.
                        arrayList.add(new SurveyHeaderListItem(cursor.getLong(idIndex), cursor.isNull(cutoffDateIndex) ? null : cursor.getString(cutoffDateIndex), cursor.getInt(statusIndex), cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex), cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex), cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex), cursor.getInt(isModifiedIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public void syncSurveyTransaction(final Context context, final ApiPostSurveyTransactionMetaData data, final int noRetry) {
        // Everything the superclass does here sits inside one beginTransaction()/endTransaction() bracket. setTransactionSuccessful() runs only if
        // the super call returns normally, and saveTransactions uses the same order.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            super.syncSurveyTransaction(context, data, noRetry);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public boolean existsInScope(long storeId, long surveyId, long calendarId) {
        // Finds a header of this store and survey whose calendar starts on a later day than
        // calendar calendarId. DATE(fc.start_date) is compared with the raw start_date of that
        // calendar. If calendarId has no row, the subquery is NULL, nothing matches, and the
        // method returns false.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT * FROM transaction_survey_header tsh\n        JOIN feg_calendar fc \n            ON fc.id = tsh.feg_calendar_id\n        WHERE tsh.store_id = ? AND tsh.survey_id = ?\n        AND DATE(fc.start_date) > (SELECT start_date FROM feg_calendar WHERE id = ?)\n        ", 3);
        query.bindLong(1, storeId);
        query.bindLong(2, surveyId);
        query.bindLong(3, calendarId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            // True only when a row exists and its first column is nonzero. No matching rows gives
            // false.
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) != 0) {
                    return true;
                }
            }
        } finally {
            cursor.close();
            query.release();
        }
        return false;
    }

    @Override
    public boolean hasAny() {
        // COUNT(id) == 0 evaluates to 1 when no header has a non-null id and to 0 otherwise. For
        // example, with 3 headers, COUNT is 3, 3 == 0 is 0, and the method returns false. An empty
        // table gives 1, so the method returns true.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(id) == 0 FROM transaction_survey_header", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) != 0) {
                    return true;
                }
            }
        } finally {
            cursor.close();
            query.release();
        }
        return false;
    }

    @Override
    public boolean hasOpenHeader(Long calendarId, long storeId, long surveyId) {
        // A header matches when it belongs to this store and survey and either points at
        // calendarId or has a device_created_date equal to that calendar's start_date. The second
        // test is a plain equality, so the two values must match exactly as stored.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_survey_header \n            WHERE store_id = ? \n            AND survey_id = ?\n            AND (\n               feg_calendar_id = ?\n               OR device_created_date = (\n                   SELECT start_date FROM feg_calendar WHERE id = ?\n               )\n            )", 4);
        query.bindLong(1, storeId);
        query.bindLong(2, surveyId);
        // calendarId fills both placeholder 3 and placeholder 4. When it is null, both comparisons
        // are NULL, no row matches, and the method returns false.
        if (calendarId == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, calendarId);
        }

        if (calendarId == null) {
            query.bindNull(4);
        } else {
            query.bindLong(4, calendarId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) != 0) {
                    return true;
                }
            }
        } finally {
            cursor.close();
            query.release();
        }
        return false;
    }

    @Override
    public boolean hasOpenHeaderForItem(Long calendarId, long storeId, long surveyId) {

        // A header of this store and survey matches in either of two ways. Its calendar has status
        // 1 and starts on or after the end_date of calendarId, or its created date, cut to the day
        // by DATE(), is on or after calendarId's start_date.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT * FROM transaction_survey_header \n            WHERE store_id = ? \n            AND survey_id = ?\n            AND (\n               feg_calendar_id IN (\n                  SELECT id FROM feg_calendar \n                  WHERE status = 1 \n                  AND start_date >= (\n                      SELECT end_date FROM feg_calendar \n                      WHERE id = ? \n                  )\n               )\n               OR DATE(device_created_date) >= (\n                   SELECT start_date FROM feg_calendar WHERE id = ?\n               )\n            )", 4);
        query.bindLong(1, storeId);
        query.bindLong(2, surveyId);
        // As in hasOpenHeader, a null calendarId makes both subqueries NULL: the IN list is empty
        // and the date test is NULL, so the result is false.
        if (calendarId == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, calendarId);
        }

        if (calendarId == null) {
            query.bindNull(4);
        } else {
            query.bindLong(4, calendarId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) != 0) {
                    return true;
                }
            }
        } finally {
            cursor.close();
            query.release();
        }
        return false;
    }


    @Override
    public boolean existsPair(long storeId, long surveyId) {
        // Matches a header of this store and survey whose calendar period contains today's date on
        // the device's local clock. BETWEEN includes both ends, so headers whose calendar starts
        // or ends today also match.
        String actualSql = "\n        SELECT * FROM transaction_survey_header tsh\n        JOIN feg_calendar fc \n            ON fc.id = tsh.feg_calendar_id\n        WHERE tsh.store_id = ? AND tsh.survey_id = ?\n        AND  DATE('now', 'localtime') BETWEEN DATE(fc.start_date) AND DATE(fc.end_date)\n        ";
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(actualSql, 2);
        query.bindLong(1, storeId);
        query.bindLong(2, surveyId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            // False when no header of this pair has a calendar covering today.
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) != 0) {
                    return true;
                }
            }
        } finally {
            cursor.close();
            query.release();
        }
        return false;
    }

    @Override
    public boolean isDeleted(long headerId) {
        // Looks across one header's details and sub details for an answer that is NULL or empty,
        // where the field mapping has required = 1 and display_option = 1 and its field type is
        // not CHECK_BOX. Any such row makes the method return true. No such row, including a
        // header with no details, gives false.
        String actualSql = "\n        SELECT *\n            FROM transaction_survey_detail tsd\n            JOIN transaction_survey_header tsh \n                ON tsh.id = tsd.header_id\n            JOIN transaction_survey_sub_detail sub\n                ON sub.detail_id = tsd.id\n            JOIN survey_field_mapping sfm\n                ON sfm.id = sub.survey_field_mapping_id\n            JOIN survey_field_type sft\n                ON sft.id = sfm.field_type_id\n            WHERE tsh.id = ?\n                AND sfm.required = 1\n                AND sfm.display_option = 1\n                AND sft.code != 'CHECK_BOX'\n                AND (sub.answer IS NULL OR sub.answer = \"\")\n    ";
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(actualSql, 1);
        query.bindLong(1, headerId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) != 0) {
                    return true;
                }
            }
        } finally {
            cursor.close();
            query.release();
        }
        return false;
    }

    @Override
    public boolean hasPendingRows(long storeId, long surveyId) {
        // Matches any header of this store and survey with status 1 or 5. Headers with any other
        // status are not counted.
        String actualSql = "\n        SELECT * FROM transaction_survey_header\n        WHERE store_id = ?\n        AND survey_id = ?\n        AND status IN (1, 5)\n        ";
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(actualSql, 2);
        query.bindLong(1, storeId);
        query.bindLong(2, surveyId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) != 0) {
                    return true;
                }
            }
        } finally {
            cursor.close();
            query.release();
        }
        return false;
    }

    @Override
    public void saveTransactions(final Context context, final List<TransactionEntity> entities, final long noRetry, final boolean overwriteLocalTransactions) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // entities, noRetry and overwriteLocalTransactions are passed to the superclass
            // unchanged, and every write it makes through this database shares this one
            // transaction.
            super.saveTransactions(context, entities, noRetry, overwriteLocalTransactions);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAll3(final List<SubDetailEntity> entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Under OR REPLACE, a sub detail that conflicts on a key replaces the stored row. An
            // empty list writes nothing.
            this.subDetailInsertAdapter.insert(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

  @Override
  public void insertIgnoreAll(final List<SurveyHeaderEntity> items) {
    // This method and the ones after it call assertNotSuspendingTransaction() but not
    // assertNotMainThread(), unlike the earlier writes.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Each conflicting row is skipped on its own while the rest of the list is still inserted,
      // all inside one transaction.
      headerInsertIgnoreAdapter.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final SurveyHeaderEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Gives -1 when the row was skipped because of a conflict, and the new row id otherwise, so
      // the two cases can be told apart.
      long _result = headerInsertIgnoreAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final SurveyHeaderEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Same OR REPLACE write as insertOrReplace, but it takes the entity type directly, so no
      // cast is needed.
      long _result = headerInsertAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void bind(final SurveyHeaderEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Writes the entity over the stored row with the same id. handle() returns the number of
      // rows changed, and that number is dropped, so an entity whose id has no row changes nothing
      // without any signal.
      __updateAdapterOfSurveyHeaderEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final SurveyHeaderEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Deletes by the entity's id alone. As in bind(), the changed-row count from handle() is not
      // returned, so deleting an absent row passes silently.
      __deletionAdapterOfSurveyHeaderEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
