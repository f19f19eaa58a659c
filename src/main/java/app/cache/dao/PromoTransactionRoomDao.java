/*
 * Reads and writes rows of the txn_promo table through Room, and answers store and date questions
 * that also join the promo, mapping, store and detail tables. Writes go through two insertion
 * adapters built once in the constructor, one that aborts on a conflict and one that replaces the
 * row, plus a shared UPDATE statement for status changes. Each multi-column read maps a cursor
 * into PromoTransaction or StoreTransactionSummary objects in the same eleven-column order that
 * the adapters bind. Plain reads acquire a pooled RoomSQLiteQuery and release it once the cursor
 * is closed. The observe methods instead keep their bound query alive inside a LiveData callable
 * that reruns whenever a listed table changes.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.peldato.data.cache.room.model.PromoTransaction;
import com.peldato.data.remote.model.ApiPostPromoTransaction;

import app.cache.model.StoreTransactionSummary;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every public method works on the single RoomDatabase passed to the constructor. Writes run
 * inside a beginTransaction/endTransaction bracket and call assertNotMainThread first. Reads call
 * only assertNotSuspendingTransaction before querying.
 */
public final class PromoTransactionRoomDao implements PromoTransactionDao {
    /**
     * Shared by every method and captured by the LiveData callables through
     * PromoTransactionRoomDao.this. It supplies the transactions, the invalidation tracker and the
     * cursors.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Used only by insertTransaction. Its INSERT OR ABORT makes a key conflict fail the statement
     * and throw, instead of overwriting the existing row.
     */
    public final androidx.room.EntityInsertionAdapter<PromoTransaction> insertAdapter;
    /**
     * Used by updateTransaction and insertAll. INSERT OR REPLACE deletes any row that clashes on a
     * unique key before writing the new one, so a caller can upsert a row by its id.
     */
    public final androidx.room.EntityInsertionAdapter<PromoTransaction> replaceAdapter;
    /**
     * One compiled UPDATE that updateStatus borrows with acquire() and hands back with release(),
     * so the SQL is not recompiled on every call.
     */
    public final androidx.room.SharedSQLiteStatement updateStatusStatement;

    /**
     * Builds the three statements from the same database. Their queries are only compiled when
     * acquire() or an insert first needs them, not here.
     */
    public PromoTransactionRoomDao(androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new androidx.room.EntityInsertionAdapter<PromoTransaction>(database) {
            // Binds the eleven PromoTransaction fields to the eleven placeholders of createQuery
            // in column order. Reordering either side without the other would write values into
            // the wrong columns.
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, PromoTransaction promoTransaction) {
                // Together with nullif(?, 0) in the query, an id of 0 reaches SQLite as NULL,
                // while any other id is inserted exactly as given.
                statement.bindLong(1, promoTransaction.getId());
                statement.bindLong(2, promoTransaction.getHostId());
                // Nullable text fields must go through bindNull, because
                // SupportSQLiteStatement.bindString does not accept a null value. Each of the five
                // string columns repeats this check.
                if (promoTransaction.getTransactionCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, promoTransaction.getTransactionCode());
                }
                statement.bindLong(4, promoTransaction.getStoreId());
                if (promoTransaction.getTransactionDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, promoTransaction.getTransactionDate());
                }
                statement.bindLong(6, promoTransaction.getUserId());
                if (promoTransaction.getCreatedDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, promoTransaction.getCreatedDate());
                }
                if (promoTransaction.getModifiedBy() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, promoTransaction.getModifiedBy());
                }
                if (promoTransaction.getModifiedDate() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, promoTransaction.getModifiedDate());
                }
                // status and version are bound as longs even though the read methods take them
                // back with cursor.getInt.
                statement.bindLong(10, promoTransaction.getStatus());
                statement.bindLong(11, promoTransaction.getVersion());
            }

            @Override
            public String createQuery() {
                // The column list order must stay identical to the bind indexes above. INSERT OR
                // ABORT rolls back only this statement on a constraint conflict and raises an
                // exception.
                return "INSERT OR ABORT INTO `txn_promo` (`id`,`host_id`,`transaction_code`,`store_id`,`transaction_date`,`user_id`,`created_date`,`modified_by`,`modified_date`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // A field-for-field copy of the insert adapter's binding. The two adapters differ only in
        // the conflict clause of createQuery.
        this.replaceAdapter = new androidx.room.EntityInsertionAdapter<PromoTransaction>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, PromoTransaction promoTransaction) {
                statement.bindLong(1, promoTransaction.getId());
                statement.bindLong(2, promoTransaction.getHostId());
                if (promoTransaction.getTransactionCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, promoTransaction.getTransactionCode());
                }
                statement.bindLong(4, promoTransaction.getStoreId());
                if (promoTransaction.getTransactionDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, promoTransaction.getTransactionDate());
                }
                statement.bindLong(6, promoTransaction.getUserId());
                if (promoTransaction.getCreatedDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, promoTransaction.getCreatedDate());
                }
                if (promoTransaction.getModifiedBy() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, promoTransaction.getModifiedBy());
                }
                if (promoTransaction.getModifiedDate() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, promoTransaction.getModifiedDate());
                }
                statement.bindLong(10, promoTransaction.getStatus());
                statement.bindLong(11, promoTransaction.getVersion());
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a second write with the same id deletes the old row and inserts
                // the new one, so columns not bound here are not kept from the old row.
                return "INSERT OR REPLACE INTO `txn_promo` (`id`,`host_id`,`transaction_code`,`store_id`,`transaction_date`,`user_id`,`created_date`,`modified_by`,`modified_date`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Placeholder order is status, then modified_date, then id. updateStatus binds indexes 1,
        // 2 and 3 to match.
        this.updateStatusStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        UPDATE txn_promo\n        SET status = ?,\n            modified_date = ?\n        WHERE id = ?\n    ";
            }
        };
    }

    /**
     * Returns the value from insertAndReturnId, which is the SQLite rowid of the new row. When id
     * was 0 and went in as NULL, this is the number the database assigned.
     */
    @Override
    public long insertTransaction(PromoTransaction promoTransaction) {
        // Room rejects this blocking call from inside a coroutine transaction. assertNotMainThread
        // throws on the UI thread unless the database was built to allow main-thread queries.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        // The write sits between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only when the write returns normally,
        // while endTransaction() in the finally block runs on every path, so a throwing write never reaches
        // setTransactionSuccessful().
        try {
            long id = this.insertAdapter.insertAndReturnId(promoTransaction);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Despite its name this is an upsert through replaceAdapter: an unknown id inserts a new row,
     * and a known id replaces the stored one.
     */
    @Override
    public void updateTransaction(PromoTransaction promoTransaction) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.replaceAdapter.insert(promoTransaction);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * A null list is not checked here. An empty list opens and commits a transaction that writes
     * nothing.
     */
    @Override
    public void insertAll(List<PromoTransaction> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The whole list is written inside one beginTransaction()/endTransaction() bracket with a single setTransactionSuccessful() after it. An
            // exception on any element skips setTransactionSuccessful() for the entire batch.
            this.replaceAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Sets status and modified_date on the single row with the given id. An id that matches no row
     * changes nothing and raises no error.
     */
    @Override
    public void updateStatus(long id, int status, String modifiedDate) {
        this.database.assertNotSuspendingTransaction();
        // Binding happens on the borrowed statement before the transaction starts. The statement
        // is given back only in the finally block, so every exit path still releases it.
        androidx.sqlite.db.SupportSQLiteStatement statement = this.updateStatusStatement.acquire();
        statement.bindLong(1, status);
        statement.bindString(2, modifiedDate);
        statement.bindLong(3, id);
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The return value (the number of changed rows, 0 or 1 here) is ignored, so callers
            // cannot tell whether the id existed.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // hand the shared statement back
            // Only a statement identical to the one held in mStmt is handed back; any other instance
            // is left alone.
            this.updateStatusStatement.release(statement);
        }
    }

    /**
     * Returns the row whose id matches, or null when none does. If several rows matched, only the
     * first one the cursor yields would be mapped.
     */
    @Override
    public PromoTransaction getById(long id) {
        PromoTransaction promoTransaction;
        // The second argument to acquire must equal the number of ? placeholders in the SQL.
        // Binding indexes start at 1.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM txn_promo WHERE id = ?", 1);
        query.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        // The false argument asks DBUtil not to copy the cursor into memory first, and null passes
        // no cancellation signal.
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            // The eleven ints from these calls are used as the column indexes for the getters
            // below. They are resolved by column name, so a SELECT * that adds or reorders table
            // columns still maps each field correctly.
            int idColumn = r1.v.w0.a.e(cursor, "id");
            int hostIdColumn = r1.v.w0.a.e(cursor, "host_id");
            int transactionCodeColumn = r1.v.w0.a.e(cursor, "transaction_code");
            int storeIdColumn = r1.v.w0.a.e(cursor, "store_id");
            int transactionDateColumn = r1.v.w0.a.e(cursor, "transaction_date");
            int userIdColumn = r1.v.w0.a.e(cursor, "user_id");
            int createdDateColumn = r1.v.w0.a.e(cursor, "created_date");
            int modifiedByColumn = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDateColumn = r1.v.w0.a.e(cursor, "modified_date");
            int statusColumn = r1.v.w0.a.e(cursor, "status");
            int versionColumn = r1.v.w0.a.e(cursor, "version");
            // moveToFirst returns false on an empty result, which is how a missing id becomes a
            // null return rather than an exception.
            if (cursor.moveToFirst()) {
                // Constructor argument order is id, host_id, transaction_code, store_id,
                // transaction_date, user_id, created_date, modified_by, modified_date, status,
                // version. Each text column is tested with isNull first so a NULL cell becomes a
                // Java null.
                promoTransaction = new PromoTransaction(cursor.getLong(idColumn), cursor.getLong(hostIdColumn), cursor.isNull(transactionCodeColumn) ? null : cursor.getString(transactionCodeColumn), cursor.getLong(storeIdColumn), cursor.isNull(transactionDateColumn) ? null : cursor.getString(transactionDateColumn), cursor.getLong(userIdColumn), cursor.isNull(createdDateColumn) ? null : cursor.getString(createdDateColumn), cursor.isNull(modifiedByColumn) ? null : cursor.getString(modifiedByColumn), cursor.isNull(modifiedDateColumn) ? null : cursor.getString(modifiedDateColumn), cursor.getInt(statusColumn), cursor.getInt(versionColumn));
            } else {
                promoTransaction = null;
            }
            return promoTransaction;
        } finally {
            // The cursor is closed before the query goes back to the pool, because release() lets
            // the pooled query be reused for another statement.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns LiveData that emits the row with this id, or null while no such row exists. It emits
     * again after any change to txn_promo, including changes to other rows.
     */
    @Override
    public LiveData<PromoTransaction> observeByPromo(long id) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM txn_promo WHERE id = ?", 1);
        query.bindLong(1, id);
        // The bound query is reused every time call() runs, so release() is called from finalize()
        // rather than at the end of call(). The table list names what the query reads.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"txn_promo"}, false, new Callable<PromoTransaction>() {
            @Override
            public void finalize() {
                query.release();
            }

            // Runs on Room's query executor every time the tracker sees txn_promo change while the
            // LiveData is active. It uses the same field mapping as getById.
            @Override
            public PromoTransaction call() {
                PromoTransaction promoTransaction;
                // Reached through PromoTransactionRoomDao.this because the callable is an
                // anonymous inner class, and it may run long after observeByPromo has returned.
                Cursor cursor = androidx.room.util.DBUtil.query(PromoTransactionRoomDao.this.database, query, false, null);
                try {
                    int idColumn = r1.v.w0.a.e(cursor, "id");
                    int hostIdColumn = r1.v.w0.a.e(cursor, "host_id");
                    int transactionCodeColumn = r1.v.w0.a.e(cursor, "transaction_code");
                    int storeIdColumn = r1.v.w0.a.e(cursor, "store_id");
                    int transactionDateColumn = r1.v.w0.a.e(cursor, "transaction_date");
                    int userIdColumn = r1.v.w0.a.e(cursor, "user_id");
                    int createdDateColumn = r1.v.w0.a.e(cursor, "created_date");
                    int modifiedByColumn = r1.v.w0.a.e(cursor, "modified_by");
                    int modifiedDateColumn = r1.v.w0.a.e(cursor, "modified_date");
                    int statusColumn = r1.v.w0.a.e(cursor, "status");
                    int versionColumn = r1.v.w0.a.e(cursor, "version");
                    if (cursor.moveToFirst()) {
                        promoTransaction = new PromoTransaction(cursor.getLong(idColumn), cursor.getLong(hostIdColumn), cursor.isNull(transactionCodeColumn) ? null : cursor.getString(transactionCodeColumn), cursor.getLong(storeIdColumn), cursor.isNull(transactionDateColumn) ? null : cursor.getString(transactionDateColumn), cursor.getLong(userIdColumn), cursor.isNull(createdDateColumn) ? null : cursor.getString(createdDateColumn), cursor.isNull(modifiedByColumn) ? null : cursor.getString(modifiedByColumn), cursor.isNull(modifiedDateColumn) ? null : cursor.getString(modifiedDateColumn), cursor.getInt(statusColumn), cursor.getInt(versionColumn));
                    } else {
                        promoTransaction = null;
                    }
                    return promoTransaction;
                } finally {
                    // Only the cursor is closed here. The query must stay bound for the next run
                    // of call().
                    cursor.close();
                }
            }
        });
    }

    /**
     * Looks up one row by its exact transaction_code and returns null when none matches.
     */
    @Override
    public PromoTransaction getByCode(String transactionCode) {
        PromoTransaction promoTransaction;
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM txn_promo WHERE transaction_code = ?", 1);
        // A null code binds SQL NULL. Because transaction_code = NULL is never true in SQLite, a
        // null argument always yields a null result.
        if (transactionCode == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, transactionCode);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int idColumn = r1.v.w0.a.e(cursor, "id");
            int hostIdColumn = r1.v.w0.a.e(cursor, "host_id");
            int transactionCodeColumn = r1.v.w0.a.e(cursor, "transaction_code");
            int storeIdColumn = r1.v.w0.a.e(cursor, "store_id");
            int transactionDateColumn = r1.v.w0.a.e(cursor, "transaction_date");
            int userIdColumn = r1.v.w0.a.e(cursor, "user_id");
            int createdDateColumn = r1.v.w0.a.e(cursor, "created_date");
            int modifiedByColumn = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDateColumn = r1.v.w0.a.e(cursor, "modified_date");
            int statusColumn = r1.v.w0.a.e(cursor, "status");
            int versionColumn = r1.v.w0.a.e(cursor, "version");
            if (cursor.moveToFirst()) {
                promoTransaction = new PromoTransaction(cursor.getLong(idColumn), cursor.getLong(hostIdColumn), cursor.isNull(transactionCodeColumn) ? null : cursor.getString(transactionCodeColumn), cursor.getLong(storeIdColumn), cursor.isNull(transactionDateColumn) ? null : cursor.getString(transactionDateColumn), cursor.getLong(userIdColumn), cursor.isNull(createdDateColumn) ? null : cursor.getString(createdDateColumn), cursor.isNull(modifiedByColumn) ? null : cursor.getString(modifiedByColumn), cursor.isNull(modifiedDateColumn) ? null : cursor.getString(modifiedDateColumn), cursor.getInt(statusColumn), cursor.getInt(versionColumn));
            } else {
                promoTransaction = null;
            }
            return promoTransaction;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the id of the row with this exact code as a boxed Long. The result is null when no
     * row matches or when the code argument is null.
     */
    @Override
    public Long getIdByCode(String transactionCode) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT id FROM txn_promo \n        WHERE transaction_code = ?\n    ", 1);
        if (transactionCode == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, transactionCode);
        }
        this.database.assertNotSuspendingTransaction();
        Long id = null;
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            // Column 0 is the only selected column, id. The isNull check keeps a NULL id from
            // turning into 0 through getLong.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                id = Long.valueOf(cursor.getLong(0));
            }
            return id;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Selects ids of rows whose host_id equals the argument. Returns the id from the first row the
     * cursor yields, or 0L when no row has that host_id.
     */
    @Override
    public long getLatestIdByPromo(long hostId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT id FROM txn_promo WHERE host_id = ?", 1);
        query.bindLong(1, hostId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            // A primitive long is returned, so callers get 0L, not null, for "none found".
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns up to limit rows whose status is 2, in whatever order SQLite yields them.
     */
    public List<PromoTransaction> getByStatus(int limit) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT * FROM txn_promo \n        WHERE status = 2\n        LIMIT ?\n    ", 1);
        // A limit of 0 yields an empty list. A negative LIMIT has no upper bound in SQLite, so
        // every status-2 row comes back.
        query.bindLong(1, limit);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int idColumn = r1.v.w0.a.e(cursor, "id");
            int hostIdColumn = r1.v.w0.a.e(cursor, "host_id");
            int transactionCodeColumn = r1.v.w0.a.e(cursor, "transaction_code");
            int storeIdColumn = r1.v.w0.a.e(cursor, "store_id");
            int transactionDateColumn = r1.v.w0.a.e(cursor, "transaction_date");
            int userIdColumn = r1.v.w0.a.e(cursor, "user_id");
            int createdDateColumn = r1.v.w0.a.e(cursor, "created_date");
            int modifiedByColumn = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDateColumn = r1.v.w0.a.e(cursor, "modified_date");
            int statusColumn = r1.v.w0.a.e(cursor, "status");
            int versionColumn = r1.v.w0.a.e(cursor, "version");
            // getCount fixes the list's starting capacity. moveToNext starts from before the first
            // row, so the loop visits each row exactly once.
            ArrayList<PromoTransaction> transactions = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                transactions.add(new PromoTransaction(cursor.getLong(idColumn), cursor.getLong(hostIdColumn), cursor.isNull(transactionCodeColumn) ? null : cursor.getString(transactionCodeColumn), cursor.getLong(storeIdColumn), cursor.isNull(transactionDateColumn) ? null : cursor.getString(transactionDateColumn), cursor.getLong(userIdColumn), cursor.isNull(createdDateColumn) ? null : cursor.getString(createdDateColumn), cursor.isNull(modifiedByColumn) ? null : cursor.getString(modifiedByColumn), cursor.isNull(modifiedDateColumn) ? null : cursor.getString(modifiedDateColumn), cursor.getInt(statusColumn), cursor.getInt(versionColumn)));
            }
            return transactions;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * True when the store has at least one row with status 1. Other statuses are ignored.
     */
    @Override
    public boolean hasTransaction(long storeId) {
        boolean result = false;
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT COUNT(*)\n        FROM txn_promo\n        WHERE store_id = ?\n        AND status = 1\n    ", 1);
        query.bindLong(1, storeId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            // COUNT(*) always returns exactly one row, so moveToFirst succeeds even for a store
            // with no rows. The answer then rests on whether that count is non-zero.
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) != 0) {
                    result = true;
                }
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * True when the store has any row, of any status, whose transaction_date falls on the same
     * calendar day as date.
     */
    @Override
    public boolean isSyncedOn(long storeId, String date) {
        boolean result = false;
        // DATE() reduces both sides to their day part, so a stored value with a time of day still
        // matches a date-only argument for that day. An unparseable string gives NULL from DATE(),
        // so nothing matches and the result is false.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT COUNT(*)\n        FROM txn_promo\n        WHERE DATE(transaction_date) = DATE(?)\n        AND store_id = ?\n    ", 2);
        // Placeholder 1 is the date and placeholder 2 the store id, matching their order in the
        // SQL rather than the parameter order of the method.
        query.bindString(1, date);
        query.bindLong(2, storeId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) != 0) {
                    result = true;
                }
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Same day-and-store filter as isSyncedOn, but it selects ids instead of a count. The result
     * depends on the id in the first matching row.
     */
    @Override
    public boolean hasTransactionOn(long storeId, String date) {
        boolean result = false;
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT id FROM txn_promo \n        WHERE DATE(transaction_date) = DATE(?)\n        AND store_id = ?\n    ", 2);
        query.bindString(1, date);
        query.bindLong(2, storeId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            // With no matching row moveToFirst fails and the result is false. Otherwise the result
            // is true only when that first row's id is non-zero.
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) != 0) {
                    result = true;
                }
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Like hasTransactionOn, but only rows with status 2 or 3 are considered. True when the first
     * such row on that day for that store has a non-zero id.
     */
    @Override
    public boolean isCompletedOn(long storeId, String date) {
        boolean result = false;
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT id FROM txn_promo \n        WHERE DATE(transaction_date) = DATE(?)\n        AND status IN (2, 3)\n        AND store_id = ?\n    ", 2);
        query.bindString(1, date);
        query.bindLong(2, storeId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) != 0) {
                    result = true;
                }
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Despite its name this returns a single id, not a count.
     */
    @Override
    public long getCountByPromoAndStore(long id, long storeId) {
        // Picks the store's latest transaction by created_date, other than the given id. 0 means
        // there is no other row.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT id FROM txn_promo WHERE id != ? AND store_id = ? ORDER BY created_date DESC LIMIT 1\n    ", 2);
        // Binding the given id to the first placeholder is what keeps the caller's own row out of
        // the result.
        query.bindLong(1, id);
        query.bindLong(2, storeId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns every row with this store_id, in no fixed order, as a list that is empty when the
     * store has none. The header alias in the SQL is not referenced by the filter.
     */
    @Override
    public List<PromoTransaction> getByPromo(long storeId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT * FROM txn_promo header  WHERE store_id = ?\n    ", 1);
        query.bindLong(1, storeId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int idColumn = r1.v.w0.a.e(cursor, "id");
            int hostIdColumn = r1.v.w0.a.e(cursor, "host_id");
            int transactionCodeColumn = r1.v.w0.a.e(cursor, "transaction_code");
            int storeIdColumn = r1.v.w0.a.e(cursor, "store_id");
            int transactionDateColumn = r1.v.w0.a.e(cursor, "transaction_date");
            int userIdColumn = r1.v.w0.a.e(cursor, "user_id");
            int createdDateColumn = r1.v.w0.a.e(cursor, "created_date");
            int modifiedByColumn = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDateColumn = r1.v.w0.a.e(cursor, "modified_date");
            int statusColumn = r1.v.w0.a.e(cursor, "status");
            int versionColumn = r1.v.w0.a.e(cursor, "version");
            ArrayList<PromoTransaction> transactions = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                transactions.add(new PromoTransaction(cursor.getLong(idColumn), cursor.getLong(hostIdColumn), cursor.isNull(transactionCodeColumn) ? null : cursor.getString(transactionCodeColumn), cursor.getLong(storeIdColumn), cursor.isNull(transactionDateColumn) ? null : cursor.getString(transactionDateColumn), cursor.getLong(userIdColumn), cursor.isNull(createdDateColumn) ? null : cursor.getString(createdDateColumn), cursor.isNull(modifiedByColumn) ? null : cursor.getString(modifiedByColumn), cursor.isNull(modifiedDateColumn) ? null : cursor.getString(modifiedDateColumn), cursor.getInt(statusColumn), cursor.getInt(versionColumn)));
            }
            return transactions;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the transaction_date text of the store's row that sorts highest, or null when the
     * store has no rows.
     */
    @Override
    public String getStatusLabel(long storeId) {
        // DESC compares the stored strings, so the newest date comes first only when every date is
        // stored in one sortable text format. SQLite sorts NULL below any text, so a NULL date is
        // returned only when all of the store's dates are NULL.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT transaction_date FROM txn_promo header  WHERE store_id = ? ORDER BY transaction_date DESC LIMIT 1\n    ", 1);
        query.bindLong(1, storeId);
        this.database.assertNotSuspendingTransaction();
        String transactionDate = null;
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            // Column 0 is transaction_date. The isNull check turns a NULL cell into a null return,
            // not an empty string.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                transactionDate = cursor.getString(0);
            }
            return transactionDate;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Builds the upload payloads by handing this DAO and the limit to
     * AppUtilsKt.getPromoTransactionsForPost. Room transactions nest on the same thread, so any
     * work that call does through this database commits or rolls back together with this bracket.
     */
    @Override
    public List<ApiPostPromoTransaction> getPendingUploads(int limit) {
        // Unlike the read methods, this one checks only the main thread, not
        // assertNotSuspendingTransaction.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The delegated call and its result stay inside the beginTransaction()/endTransaction() bracket. setTransactionSuccessful() runs only
            // when that call returns normally.
            List<ApiPostPromoTransaction> apiTransactions = app.util.AppUtilsKt.getPromoTransactionsForPost(this, limit);
            this.database.setTransactionSuccessful();
            // The list is returned from inside the try block, so endTransaction in the finally
            // block still runs after the value has been computed.
            return apiTransactions;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Counts every row with status 1 across all stores. COUNT always yields one row, so the 0
     * fallback is reached only if the cursor is empty.
     */
    @Override
    public int countAll() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT COUNT(*) \n        FROM txn_promo promo\n        WHERE promo.status = 1\n    ", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Counts every row with status 2 across all stores. This is the same status that getByStatus
     * and observeSummaries select.
     */
    @Override
    public int countPending() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT COUNT(*) \n        FROM txn_promo promo\n        WHERE promo.status = 2\n    ", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * True when at least one promo applies to the store on the given day and has no detail row,
     * under a header for this store, whose app_promo_status has final_status 1.
     */
    @Override
    public boolean isPendingOn(long storeId, String date) {
        boolean result = false;
        // Three selects build the result. A takes every active promo applicable to the store and
        // day. B takes the same promos that have a detail under this store's header with
        // final_status 0. C takes those with final_status 1. SQLite applies UNION and EXCEPT left
        // to right, so the result is (A UNION B) EXCEPT C. The outer GROUP BY then gives one row
        // per surviving promo. In the mapping subquery a 0 in store_id, channel_id,
        // store_channel_id or region_id is a wildcard. For example, a mapping row with store 0,
        // channel 5, store channel 0 and region 0 matches any active store whose channel_id is 5.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT COUNT(promo_id) FROM \n        (\n            SELECT promo.id as promo_id \n            FROM app_promo promo\n            JOIN app_promo_item_mapping item_mapping\n                ON item_mapping.promo_id = promo.id\n            JOIN app_promo_location location\n                ON location.id = promo.location_id\n            JOIN app_promo_type type\n                ON type.id = promo.type_id\n            JOIN (SELECT * FROM (SELECT mapping.* FROM app_promo_mapping mapping\n                    LEFT JOIN app_store store ON store.id = ?\n                    WHERE store.status = 1\n                    AND store.store_status = 1\n                    AND mapping.status = 1\n                    AND (mapping.store_id = store.id OR mapping.store_id = 0)\n                    AND (mapping.channel_id = store.channel_id OR mapping.channel_id = 0)\n                    AND (mapping.store_channel_id = store.store_channel_id OR mapping.store_channel_id = 0)\n                    AND (mapping.region_id = store.region_id OR mapping.region_id = 0)\n                    ) GROUP BY promo_id\n                 ) mapping ON promo.id = mapping.promo_id    \n            WHERE promo.status = 1\n            AND item_mapping.status = 1\n            AND location.status = 1\n            AND CASE \n                WHEN promo.start_date IS NOT NULL AND promo.end_date IS NOT NULL \n                    THEN DATE(promo.end_date) >= DATE(?) AND DATE(promo.start_date) <= DATE(?) \n                WHEN promo.start_date IS NOT NULL AND promo.end_date IS NULL\n                    THEN DATE(promo.start_date) <= DATE(?)\n                WHEN promo.start_date IS NULL AND promo.end_date IS NOT NULL\n                    THEN DATE(promo.end_date) >= DATE(?) \n                WHEN promo.start_date IS NULL AND promo.end_date IS NULL \n                    THEN 1 END \n            UNION \n            SELECT promo_id FROM \n            (\n                SELECT promo.id as promo_id \n                FROM app_promo promo\n                JOIN app_promo_item_mapping item_mapping\n                    ON item_mapping.promo_id = promo.id\n                JOIN app_promo_location location\n                    ON location.id = promo.location_id\n                JOIN app_promo_type type\n                    ON type.id = promo.type_id\n                JOIN (SELECT * FROM (SELECT mapping.* FROM app_promo_mapping mapping\n                        LEFT JOIN app_store store ON store.id = ?\n                        WHERE store.status = 1\n                        AND store.store_status = 1\n                        AND mapping.status = 1\n                        AND (mapping.store_id = store.id OR mapping.store_id = 0)\n                        AND (mapping.channel_id = store.channel_id OR mapping.channel_id = 0)\n                        AND (mapping.store_channel_id = store.store_channel_id OR mapping.store_channel_id = 0)\n                        AND (mapping.region_id = store.region_id OR mapping.region_id = 0)\n                        ) GROUP BY promo_id\n                     ) mapping ON promo.id = mapping.promo_id\n                JOIN txn_promo_detail detail \n                    ON promo.id = detail.promo_id\n                JOIN txn_promo header\n                    ON detail.header_id = header.id\n                    AND header.store_id = ?\n                JOIN app_promo_status promo_status\n                    ON promo_status.id = detail.status\n                    AND promo_status.status = 1\n                WHERE promo.status = 1\n                AND item_mapping.status = 1\n                AND location.status = 1\n                AND CASE \n                    WHEN promo.start_date IS NOT NULL AND promo.end_date IS NOT NULL \n                        THEN DATE(promo.end_date) >= DATE(?) AND DATE(promo.start_date) <= DATE(?) \n                    WHEN promo.start_date IS NOT NULL AND promo.end_date IS NULL\n                        THEN DATE(promo.start_date) <= DATE(?)\n                    WHEN promo.start_date IS NULL AND promo.end_date IS NOT NULL\n                        THEN DATE(promo.end_date) >= DATE(?) \n                    WHEN promo.start_date IS NULL AND promo.end_date IS NULL \n                        THEN 1 END \n                AND promo_status.final_status = 0\n                GROUP BY promo.id\n                ORDER BY header.created_date\n            )\n            EXCEPT\n            SELECT promo_id FROM \n            (\n                SELECT promo.id as promo_id \n                FROM app_promo promo\n                JOIN app_promo_item_mapping item_mapping\n                    ON item_mapping.promo_id = promo.id\n                JOIN app_promo_location location\n                    ON location.id = promo.location_id\n                JOIN app_promo_type type\n                    ON type.id = promo.type_id\n                JOIN (SELECT * FROM (SELECT mapping.* FROM app_promo_mapping mapping\n                        LEFT JOIN app_store store ON store.id = ?\n                        WHERE store.status = 1\n                        AND store.store_status = 1\n                        AND mapping.status = 1\n                        AND (mapping.store_id = store.id OR mapping.store_id = 0)\n                        AND (mapping.channel_id = store.channel_id OR mapping.channel_id = 0)\n                        AND (mapping.store_channel_id = store.store_channel_id OR mapping.store_channel_id = 0)\n                        AND (mapping.region_id = store.region_id OR mapping.region_id = 0)\n                        ) GROUP BY promo_id\n                     ) mapping ON promo.id = mapping.promo_id\n                JOIN txn_promo_detail detail \n                    ON promo.id = detail.promo_id\n                JOIN txn_promo header\n                    ON detail.header_id = header.id\n                    AND header.store_id = ?\n                JOIN app_promo_status promo_status\n                    ON promo_status.id = detail.status\n                    AND promo_status.status = 1\n                WHERE promo.status = 1\n                AND item_mapping.status = 1\n                AND location.status = 1\n                AND promo_status.final_status = 1\n                AND CASE \n                    WHEN promo.start_date IS NOT NULL AND promo.end_date IS NOT NULL \n                        THEN DATE(promo.end_date) >= DATE(?) AND DATE(promo.start_date) <= DATE(?) \n                    WHEN promo.start_date IS NOT NULL AND promo.end_date IS NULL\n                        THEN DATE(promo.start_date) <= DATE(?)\n                    WHEN promo.start_date IS NULL AND promo.end_date IS NOT NULL\n                        THEN DATE(promo.end_date) >= DATE(?) \n                    WHEN promo.start_date IS NULL AND promo.end_date IS NULL \n                        THEN 1 END \n                GROUP BY promo.id\n                ORDER BY header.created_date\n            )\n        ) GROUP BY promo_id\n    ", 17);
        // Placeholder order follows the SQL text. Index 1 is the store in A's mapping, 2 to 5 are
        // A's dates, 6 and 7 are B's mapping store and header store, 8 to 11 are B's dates, 12 and
        // 13 are the same pair for C, and 14 to 17 are C's dates. That makes the 17 passed to
        // acquire.
        query.bindLong(1, storeId);
        // A null date binds NULL into every date placeholder. DATE(NULL) is NULL, so every CASE
        // branch that compares dates fails. Only promos with neither start_date nor end_date can
        // then qualify.
        if (date == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, date);
        }
        if (date == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, date);
        }
        if (date == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, date);
        }
        if (date == null) {
            query.bindNull(5);
        } else {
            query.bindString(5, date);
        }
        query.bindLong(6, storeId);
        query.bindLong(7, storeId);
        if (date == null) {
            query.bindNull(8);
        } else {
            query.bindString(8, date);
        }
        if (date == null) {
            query.bindNull(9);
        } else {
            query.bindString(9, date);
        }
        if (date == null) {
            query.bindNull(10);
        } else {
            query.bindString(10, date);
        }
        if (date == null) {
            query.bindNull(11);
        } else {
            query.bindString(11, date);
        }
        query.bindLong(12, storeId);
        query.bindLong(13, storeId);
        if (date == null) {
            query.bindNull(14);
        } else {
            query.bindString(14, date);
        }
        if (date == null) {
            query.bindNull(15);
        } else {
            query.bindString(15, date);
        }
        if (date == null) {
            query.bindNull(16);
        } else {
            query.bindString(16, date);
        }
        if (date == null) {
            query.bindNull(17);
        } else {
            query.bindString(17, date);
        }
        this.database.assertNotSuspendingTransaction();
        // An empty set after EXCEPT produces no rows at all, because GROUP BY over nothing yields
        // nothing. moveToFirst then fails and result stays false.
        boolean hasCount = false;
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            // Each group holds one promo id, so the first row's count is 1 whenever a row exists.
            // Existence alone therefore decides the answer.
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) != 0) {
                    hasCount = true;
                }
                result = hasCount;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * LiveData of one summary per status-2 header, paired with its store's name. It updates when
     * txn_promo or app_store changes.
     */
    @Override
    public LiveData<List<StoreTransactionSummary>> observeSummaries() {
        // The inner JOIN drops any status-2 header whose store_id has no app_store row. There is
        // no ORDER BY, so list order is whatever SQLite yields.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT store.name as store_name,\n        store.id as store_id,\n        header.transaction_date as transaction_date,\n        header.id as transaction_id\n        FROM txn_promo header\n        JOIN app_store store\n            ON store.id = header.store_id\n        WHERE header.status = 2\n    ", 0);
        // Both tables read by the query are listed here. A table missing from this list would let
        // changes in it go unnoticed by observers.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"txn_promo", "app_store"}, false, new Callable<List<StoreTransactionSummary>>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<StoreTransactionSummary> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(PromoTransactionRoomDao.this.database, query, false, null);
                try {
                    int storeNameColumn = r1.v.w0.a.e(cursor, "store_name");
                    int storeIdColumn = r1.v.w0.a.e(cursor, "store_id");
                    int transactionDateColumn = r1.v.w0.a.e(cursor, "transaction_date");
                    int transactionIdColumn = r1.v.w0.a.e(cursor, "transaction_id");
                    ArrayList<StoreTransactionSummary> summaries = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // StoreTransactionSummary takes store name, store id, transaction date and
                        // transaction id in that order. The two text columns map NULL to null.
                        summaries.add(new StoreTransactionSummary(cursor.isNull(storeNameColumn) ? null : cursor.getString(storeNameColumn), cursor.getLong(storeIdColumn), cursor.isNull(transactionDateColumn) ? null : cursor.getString(transactionDateColumn), cursor.getLong(transactionIdColumn)));
                    }
                    return summaries;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * Same summary mapping as observeSummaries, but it selects headers with status 1. It also
     * reruns on changes to either txn_promo or app_store.
     */
    @Override
    public LiveData<List<StoreTransactionSummary>> observeAllSummaries() {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT store.name as store_name,\n        store.id as store_id,\n        header.transaction_date as transaction_date,\n        header.id as transaction_id\n        FROM txn_promo header\n        JOIN app_store store\n            ON store.id = header.store_id\n        WHERE header.status = 1\n    ", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"txn_promo", "app_store"}, false, new Callable<List<StoreTransactionSummary>>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<StoreTransactionSummary> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(PromoTransactionRoomDao.this.database, query, false, null);
                try {
                    int storeNameColumn = r1.v.w0.a.e(cursor, "store_name");
                    int storeIdColumn = r1.v.w0.a.e(cursor, "store_id");
                    int transactionDateColumn = r1.v.w0.a.e(cursor, "transaction_date");
                    int transactionIdColumn = r1.v.w0.a.e(cursor, "transaction_id");
                    ArrayList<StoreTransactionSummary> summaries = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        summaries.add(new StoreTransactionSummary(cursor.isNull(storeNameColumn) ? null : cursor.getString(storeNameColumn), cursor.getLong(storeIdColumn), cursor.isNull(transactionDateColumn) ? null : cursor.getString(transactionDateColumn), cursor.getLong(transactionIdColumn)));
                    }
                    return summaries;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * Despite the parameter being a detail id, this returns the txn_promo header that owns that
     * detail. It returns null when no detail has this id.
     */
    @Override
    public PromoTransaction getLatestByPromo(long detailId) {
        PromoTransaction promoTransaction;
        // The inner JOIN means only a header with a matching detail can come back. GROUP BY
        // header.id collapses the join to one row per header.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT header.* FROM txn_promo header\n        JOIN txn_promo_detail detail\n            ON detail.header_id = header.id\n        WHERE detail.id = ?\n        GROUP BY header.id\n    ", 1);
        query.bindLong(1, detailId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int idColumn = r1.v.w0.a.e(cursor, "id");
            int hostIdColumn = r1.v.w0.a.e(cursor, "host_id");
            int transactionCodeColumn = r1.v.w0.a.e(cursor, "transaction_code");
            int storeIdColumn = r1.v.w0.a.e(cursor, "store_id");
            int transactionDateColumn = r1.v.w0.a.e(cursor, "transaction_date");
            int userIdColumn = r1.v.w0.a.e(cursor, "user_id");
            int createdDateColumn = r1.v.w0.a.e(cursor, "created_date");
            int modifiedByColumn = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDateColumn = r1.v.w0.a.e(cursor, "modified_date");
            int statusColumn = r1.v.w0.a.e(cursor, "status");
            int versionColumn = r1.v.w0.a.e(cursor, "version");
            if (cursor.moveToFirst()) {
                promoTransaction = new PromoTransaction(cursor.getLong(idColumn), cursor.getLong(hostIdColumn), cursor.isNull(transactionCodeColumn) ? null : cursor.getString(transactionCodeColumn), cursor.getLong(storeIdColumn), cursor.isNull(transactionDateColumn) ? null : cursor.getString(transactionDateColumn), cursor.getLong(userIdColumn), cursor.isNull(createdDateColumn) ? null : cursor.getString(createdDateColumn), cursor.isNull(modifiedByColumn) ? null : cursor.getString(modifiedByColumn), cursor.isNull(modifiedDateColumn) ? null : cursor.getString(modifiedDateColumn), cursor.getInt(statusColumn), cursor.getInt(versionColumn));
            } else {
                promoTransaction = null;
            }
            return promoTransaction;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * LiveData of the store's headers that own at least one detail row, newest created_date first.
     * Headers with no details are left out by the inner JOIN.
     */
    @Override
    public LiveData<List<PromoTransaction>> observeByPromoList(long storeId) {
        // GROUP BY header.id keeps a header with many details from appearing once per detail. The
        // ordering is by created_date text, descending.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT header.*\n        FROM txn_promo header\n        JOIN txn_promo_detail detail\n            ON detail.header_id = header.id\n        WHERE header.store_id = ?\n        GROUP BY header.id\n        ORDER BY header.created_date DESC\n    ", 1);
        query.bindLong(1, storeId);
        // txn_promo_detail is listed next to txn_promo so that adding a header's first detail
        // makes that header appear in the list.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"txn_promo", "txn_promo_detail"}, false, new Callable<List<PromoTransaction>>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<PromoTransaction> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(PromoTransactionRoomDao.this.database, query, false, null);
                try {
                    int idColumn = r1.v.w0.a.e(cursor, "id");
                    int hostIdColumn = r1.v.w0.a.e(cursor, "host_id");
                    int transactionCodeColumn = r1.v.w0.a.e(cursor, "transaction_code");
                    int storeIdColumn = r1.v.w0.a.e(cursor, "store_id");
                    int transactionDateColumn = r1.v.w0.a.e(cursor, "transaction_date");
                    int userIdColumn = r1.v.w0.a.e(cursor, "user_id");
                    int createdDateColumn = r1.v.w0.a.e(cursor, "created_date");
                    int modifiedByColumn = r1.v.w0.a.e(cursor, "modified_by");
                    int modifiedDateColumn = r1.v.w0.a.e(cursor, "modified_date");
                    int statusColumn = r1.v.w0.a.e(cursor, "status");
                    int versionColumn = r1.v.w0.a.e(cursor, "version");
                    ArrayList<PromoTransaction> transactions = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        transactions.add(new PromoTransaction(cursor.getLong(idColumn), cursor.getLong(hostIdColumn), cursor.isNull(transactionCodeColumn) ? null : cursor.getString(transactionCodeColumn), cursor.getLong(storeIdColumn), cursor.isNull(transactionDateColumn) ? null : cursor.getString(transactionDateColumn), cursor.getLong(userIdColumn), cursor.isNull(createdDateColumn) ? null : cursor.getString(createdDateColumn), cursor.isNull(modifiedByColumn) ? null : cursor.getString(modifiedByColumn), cursor.isNull(modifiedDateColumn) ? null : cursor.getString(modifiedDateColumn), cursor.getInt(statusColumn), cursor.getInt(versionColumn)));
                    }
                    return transactions;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * Returns ids of promos that apply to the store on the given day and have no detail row under
     * any header of this store, whatever that detail's status.
     */
    @Override
    public List<Long> getIdsByPromo(long storeId, String date) {
        // A is the same applicability select as in isPendingOn. The EXCEPT branch removes every
        // promo that already has a detail joined to a txn_promo header of this store. Unlike
        // isPendingOn, it applies no app_promo_status filter. The outer GROUP BY leaves one row
        // per remaining promo id.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT promo_id FROM \n        (\n            SELECT promo.id as promo_id \n            FROM app_promo promo\n            JOIN app_promo_item_mapping item_mapping\n                ON item_mapping.promo_id = promo.id\n            JOIN app_promo_location location\n                ON location.id = promo.location_id\n            JOIN app_promo_type type\n                ON type.id = promo.type_id\n            JOIN (SELECT * FROM (SELECT mapping.* FROM app_promo_mapping mapping\n                    LEFT JOIN app_store store ON store.id = ?\n                    WHERE store.status = 1\n                    AND store.store_status = 1\n                    AND mapping.status = 1\n                    AND (mapping.store_id = store.id OR mapping.store_id = 0)\n                    AND (mapping.channel_id = store.channel_id OR mapping.channel_id = 0)\n                    AND (mapping.store_channel_id = store.store_channel_id OR mapping.store_channel_id = 0)\n                    AND (mapping.region_id = store.region_id OR mapping.region_id = 0)\n                    ) GROUP BY promo_id\n                 ) mapping ON promo.id = mapping.promo_id    \n            WHERE promo.status = 1\n            AND item_mapping.status = 1\n            AND location.status = 1\n            AND CASE \n                WHEN promo.start_date IS NOT NULL AND promo.end_date IS NOT NULL \n                    THEN DATE(promo.end_date) >= DATE(?) AND DATE(promo.start_date) <= DATE(?) \n                WHEN promo.start_date IS NOT NULL AND promo.end_date IS NULL\n                    THEN DATE(promo.start_date) <= DATE(?)\n                WHEN promo.start_date IS NULL AND promo.end_date IS NOT NULL\n                    THEN DATE(promo.end_date) >= DATE(?) \n                WHEN promo.start_date IS NULL AND promo.end_date IS NULL \n                    THEN 1 END\n\n            EXCEPT\n            SELECT promo_id FROM \n            (\n                SELECT promo.id as promo_id \n                FROM app_promo promo\n                JOIN app_promo_item_mapping item_mapping\n                    ON item_mapping.promo_id = promo.id\n                JOIN app_promo_location location\n                    ON location.id = promo.location_id\n                JOIN app_promo_type type\n                ON type.id = promo.type_id\n                JOIN (SELECT * FROM (SELECT mapping.* FROM app_promo_mapping mapping\n                        LEFT JOIN app_store store ON store.id = ?\n                        WHERE store.status = 1\n                        AND store.store_status = 1\n                        AND mapping.status = 1\n                        AND (mapping.store_id = store.id OR mapping.store_id = 0)\n                        AND (mapping.channel_id = store.channel_id OR mapping.channel_id = 0)\n                        AND (mapping.store_channel_id = store.store_channel_id OR mapping.store_channel_id = 0)\n                        AND (mapping.region_id = store.region_id OR mapping.region_id = 0)\n                        ) GROUP BY promo_id\n                     ) mapping ON promo.id = mapping.promo_id\n                JOIN txn_promo_detail detail \n                    ON promo.id = detail.promo_id\n                JOIN txn_promo header\n                    ON detail.header_id = header.id\n                    AND header.store_id = ?\n                WHERE promo.status = 1\n                AND item_mapping.status = 1\n                AND location.status = 1\n                AND CASE \n                    WHEN promo.start_date IS NOT NULL AND promo.end_date IS NOT NULL \n                        THEN DATE(promo.end_date) >= DATE(?) AND DATE(promo.start_date) <= DATE(?) \n                    WHEN promo.start_date IS NOT NULL AND promo.end_date IS NULL\n                        THEN DATE(promo.start_date) <= DATE(?)\n                    WHEN promo.start_date IS NULL AND promo.end_date IS NOT NULL\n                        THEN DATE(promo.end_date) >= DATE(?) \n                    WHEN promo.start_date IS NULL AND promo.end_date IS NULL \n                        THEN 1 END \n                GROUP BY promo.id\n                ORDER BY header.created_date\n            )\n        ) GROUP BY promo_id\n    ", 11);
        // Index 1 is A's mapping store, 2 to 5 are A's dates, 6 and 7 are the EXCEPT branch's
        // mapping store and header store, and 8 to 11 are its dates. That totals the 11
        // placeholders declared in acquire.
        query.bindLong(1, storeId);
        // As in isPendingOn, a null date binds NULL everywhere. Only promos with neither
        // start_date nor end_date then pass the CASE filter.
        if (date == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, date);
        }
        if (date == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, date);
        }
        if (date == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, date);
        }
        if (date == null) {
            query.bindNull(5);
        } else {
            query.bindString(5, date);
        }
        query.bindLong(6, storeId);
        query.bindLong(7, storeId);
        if (date == null) {
            query.bindNull(8);
        } else {
            query.bindString(8, date);
        }
        if (date == null) {
            query.bindNull(9);
        } else {
            query.bindString(9, date);
        }
        if (date == null) {
            query.bindNull(10);
        } else {
            query.bindString(10, date);
        }
        if (date == null) {
            query.bindNull(11);
        } else {
            query.bindString(11, date);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            // An empty result gives an empty list, never null.
            ArrayList<Long> promoIds = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Long promoId = null;
                // A NULL promo_id is added as a null element rather than skipped, so the list
                // length always equals the row count.
                if (!cursor.isNull(0)) {
                    promoId = Long.valueOf(cursor.getLong(0));
                }
                promoIds.add(promoId);
            }
            return promoIds;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
