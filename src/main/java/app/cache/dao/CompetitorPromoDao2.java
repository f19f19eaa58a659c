/*
 * Stores and reads competitor promo header rows in txn_competitor_promo_header, mapping each row
 * to a CompetitorPromoTransaction or, when joined with app_store, to a StoreTransactionSummary.
 * All three insert methods share one OR REPLACE insert adapter, and deletes go through one
 * reusable compiled DELETE, both built once in the constructor. Single-shot reads acquire a pooled
 * query, bind it, walk the cursor and hand both back when done. The LiveData reads keep one bound
 * query alive for as long as the observer exists and re-run it whenever a listed table changes.
 * Status values 1, 2 and 3 split the rows for the counts, the existence checks, the summaries and
 * the limited list of status-2 rows.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.cache.model.StoreTransactionSummary;
import com.peldato.data.cache.room.model.CompetitorPromoTransaction;
import com.peldato.data.remote.model.ApiPostCompetitorPromoTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes rows of txn_competitor_promo_header. Each write runs between database.beginTransaction() and
 * database.endTransaction(), with setTransactionSuccessful() called only after the write returns normally. Single-shot reads run
 * without that bracket and release their query in finally.
 */
public final class CompetitorPromoDao2 implements CompetitorPromoDao {
    /**
     * The Room database that every query, statement and transaction in this class runs against;
     * the adapter and delete statement below are bound to it in the constructor.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * The one insert shared by insertAll(), updateTransaction() and insertTransaction(), so all
     * three replace a conflicting row instead of failing on it.
     */
    public final androidx.room.EntityInsertionAdapter<CompetitorPromoTransaction> insertionAdapter;
    /**
     * One compiled DELETE reused by deleteById(), which acquires it, binds the id and hands it
     * back after every call.
     */
    public final androidx.room.SharedSQLiteStatement deleteStatement;

    /**
     * Only stores the database and sets up the two statement holders; no SQL is executed here.
     */
    public CompetitorPromoDao2(androidx.room.RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<CompetitorPromoTransaction>(roomDatabase) {

            // Binds one entity to the INSERT. Values from getId(), getHostId(), getStoreId(), getUserId(), getStatus() and getVersion() are
            // bound directly, so those columns never receive NULL from here. Every other value is
            // bound as NULL when its getter returns null.
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, CompetitorPromoTransaction competitorPromoTransaction) {
                // Parameter positions follow the column list in createQuery(), from 1 for id to 20
                // for version, so a new column needs its bind at the matching position in both
                // places. An id of 0 bound here is turned into NULL by nullif in the SQL.
                supportSQLiteStatement.bindLong(1, competitorPromoTransaction.getId());
                supportSQLiteStatement.bindLong(2, competitorPromoTransaction.getHostId());
                if (competitorPromoTransaction.getTransactionCode() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, competitorPromoTransaction.getTransactionCode());
                }
                supportSQLiteStatement.bindLong(4, competitorPromoTransaction.getStoreId());
                if (competitorPromoTransaction.getTransactionDate() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, competitorPromoTransaction.getTransactionDate());
                }
                if (competitorPromoTransaction.getCompanyId() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    // Long is unboxed only after the null test above, so a null company id cannot
                    // throw here.
                    supportSQLiteStatement.bindLong(6, competitorPromoTransaction.getCompanyId().longValue());
                }
                if (competitorPromoTransaction.getCompanyName() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, competitorPromoTransaction.getCompanyName());
                }
                if (competitorPromoTransaction.getPromoName() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, competitorPromoTransaction.getPromoName());
                }
                if (competitorPromoTransaction.getPromoLocation() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindLong(9, competitorPromoTransaction.getPromoLocation().longValue());
                }
                if (competitorPromoTransaction.getActivityType() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    // The Integer is widened to long for binding; the reads take it back with
                    // getInt, so a value written here comes back unchanged.
                    supportSQLiteStatement.bindLong(10, (long) competitorPromoTransaction.getActivityType().intValue());
                }
                if (competitorPromoTransaction.getPromoType() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindLong(11, competitorPromoTransaction.getPromoType().longValue());
                }
                if (competitorPromoTransaction.getMechanics() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, competitorPromoTransaction.getMechanics());
                }
                if (competitorPromoTransaction.getPromoStartDate() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, competitorPromoTransaction.getPromoStartDate());
                }
                if (competitorPromoTransaction.getPromoEndDate() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, competitorPromoTransaction.getPromoEndDate());
                }
                // user_id is a primitive and is always bound, matching the reads, which take it
                // without a null test.
                supportSQLiteStatement.bindLong(15, competitorPromoTransaction.getUserId());
                if (competitorPromoTransaction.getCreatedDate() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, competitorPromoTransaction.getCreatedDate());
                }
                if (competitorPromoTransaction.getModifiedBy() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, competitorPromoTransaction.getModifiedBy());
                }
                if (competitorPromoTransaction.getModifiedDate() == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, competitorPromoTransaction.getModifiedDate());
                }
                // The status written here is what the read queries filter on with status = 1,
                // status = 2 or status IN (2, 3).
                supportSQLiteStatement.bindLong(19, competitorPromoTransaction.getStatus());
                supportSQLiteStatement.bindLong(20, competitorPromoTransaction.getVersion());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // With OR REPLACE, a row that conflicts with an existing key or unique constraint
                // is deleted and the new row inserted, so this insert also serves as a full-row
                // update. nullif(?, 0) sends an id of 0 as NULL: an entity with id 0 is stored
                // without that id, while one with id 7 replaces the row whose id is 7.
                return "INSERT OR REPLACE INTO `txn_competitor_promo_header` (`id`,`host_id`,`transaction_code`,`store_id`,`transaction_date`,`company_id`,`company_name`,`promo_name`,`promo_location`,`activity_type`,`promo_type`,`mechanics`,`promo_start_date`,`promo_end_date`,`user_id`,`created_date`,`modified_by`,`modified_date`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteStatement = new androidx.room.SharedSQLiteStatement(roomDatabase) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // A single id parameter; an id with no row deletes nothing and raises no error.
                return "\n        DELETE FROM txn_competitor_promo_header WHERE id = ?\n    ";
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Writes the whole list through insertionAdapter.insert inside one beginTransaction()/setTransactionSuccessful()/endTransaction() bracket, using the
     * same OR REPLACE insert as single rows.
     */
    @Override // app.cache.dao.CompetitorPromoDao
    public void insertAll(List<CompetitorPromoTransaction> list) {
        // Room's guard against calling this blocking method from inside a suspending transaction;
        // it runs before the transaction is opened.
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase roomDatabase = this.database;
        // This throws on the main thread unless the database was built to allow main-thread
        // queries, so callers must use a background thread.
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            // Every element is bound and executed with the same compiled statement. An empty list
            // writes nothing and still commits an empty transaction.
            this.insertionAdapter.insert(list);
            // setTransactionSuccessful() is reached only when the whole list was handed over without an exception, while
            // endTransaction() runs in every case. Keep the write between beginTransaction() and setTransactionSuccessful() so a failure part-way
            // through skips setTransactionSuccessful().
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.cache.dao.CompetitorPromoDao
    public CompetitorPromoTransaction findById(long id) {
        CompetitorPromoTransaction competitorPromoTransaction;
        // The query comes from Room's pool with one bind slot and must be released in finally, or
        // the pooled object is never returned.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM txn_competitor_promo_header WHERE id = ?", 1);
        query.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        // The cursor is read in place and closed in the finally block below; nothing is read after
        // that point.
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            // The twenty index values computed here are the only positions passed to the cursor
            // getters below, so SELECT * column order does not matter, but a column added to the
            // entity needs a matching line here and in the constructor call.
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int hostIdIndex = r1.v.w0.a.e(cursor, "host_id");
            int transactionCodeIndex = r1.v.w0.a.e(cursor, "transaction_code");
            int storeIdIndex = r1.v.w0.a.e(cursor, "store_id");
            int transactionDateIndex = r1.v.w0.a.e(cursor, "transaction_date");
            int companyIdIndex = r1.v.w0.a.e(cursor, "company_id");
            int companyNameIndex = r1.v.w0.a.e(cursor, "company_name");
            int promoNameIndex = r1.v.w0.a.e(cursor, "promo_name");
            int promoLocationIndex = r1.v.w0.a.e(cursor, "promo_location");
            int activityTypeIndex = r1.v.w0.a.e(cursor, "activity_type");
            int promoTypeIndex = r1.v.w0.a.e(cursor, "promo_type");
            int mechanicsIndex = r1.v.w0.a.e(cursor, "mechanics");
            int promoStartDateIndex = r1.v.w0.a.e(cursor, "promo_start_date");
            int promoEndDateIndex = r1.v.w0.a.e(cursor, "promo_end_date");
            int userIdIndex = r1.v.w0.a.e(cursor, "user_id");
            int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
            int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            // Only the first row is read and any further rows are ignored; an empty result returns
            // null.
            if (cursor.moveToFirst()) {
                long rowId = cursor.getLong(idIndex);
                long hostId = cursor.getLong(hostIdIndex);
                // Nullable columns are tested with isNull before reading, so SQL NULL becomes Java
                // null rather than 0 or an empty value. id, host_id, store_id, user_id, status and
                // version are read without a test, matching the insert, which never writes NULL to
                // them.
                String transactionCode = cursor.isNull(transactionCodeIndex) ? null : cursor.getString(transactionCodeIndex);
                long storeId = cursor.getLong(storeIdIndex);
                String transactionDate = cursor.isNull(transactionDateIndex) ? null : cursor.getString(transactionDateIndex);
                Long companyId = cursor.isNull(companyIdIndex) ? null : Long.valueOf(cursor.getLong(companyIdIndex));
                String companyName = cursor.isNull(companyNameIndex) ? null : cursor.getString(companyNameIndex);
                String promoName = cursor.isNull(promoNameIndex) ? null : cursor.getString(promoNameIndex);
                Long promoLocation = cursor.isNull(promoLocationIndex) ? null : Long.valueOf(cursor.getLong(promoLocationIndex));
                Integer activityType = cursor.isNull(activityTypeIndex) ? null : Integer.valueOf(cursor.getInt(activityTypeIndex));
                Long promoType = cursor.isNull(promoTypeIndex) ? null : Long.valueOf(cursor.getLong(promoTypeIndex));
                String mechanics = cursor.isNull(mechanicsIndex) ? null : cursor.getString(mechanicsIndex);
                String promoStartDate = cursor.isNull(promoStartDateIndex) ? null : cursor.getString(promoStartDateIndex);
                String promoEndDate = cursor.isNull(promoEndDateIndex) ? null : cursor.getString(promoEndDateIndex);
                long userId = cursor.getLong(userIdIndex);
                String createdDate = cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex);
                String modifiedBy = cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex);
                String modifiedDate = cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex);
                // Argument order must match the constructor's parameters; it follows the same
                // column order as the insert, with status and version read as ints at the end.
                competitorPromoTransaction = new CompetitorPromoTransaction(rowId, hostId, transactionCode, storeId, transactionDate, companyId, companyName, promoName, promoLocation, activityType, promoType, mechanics, promoStartDate, promoEndDate, userId, createdDate, modifiedBy, modifiedDate, cursor.getInt(statusIndex), cursor.getInt(versionIndex));
            } else {
                competitorPromoTransaction = null;
            }
            return competitorPromoTransaction;
        } finally {
            // The cursor is closed first and the query is then released; neither may be used after
            // this block.
            cursor.close();
            query.release();
        }
    }

    @Override // app.cache.dao.CompetitorPromoDao
    public List<ApiPostCompetitorPromoTransaction> getPendingApiTransactions(int limit) {
        androidx.room.RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            // Unlike the other reads, this one runs between beginTransaction() and endTransaction(), and AppUtilsKt.getCompetitorPromoTransactionsForPost is handed
            // this DAO itself. The result is returned only after setTransactionSuccessful() is reached. An exception
            // skips setTransactionSuccessful() and still reaches endTransaction().
            List<ApiPostCompetitorPromoTransaction> transactions = app.util.AppUtilsKt.getCompetitorPromoTransactionsForPost(this, limit);
            this.database.setTransactionSuccessful();
            return transactions;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.cache.dao.CompetitorPromoDao
    public boolean hasPending(long storeId) {
        // COUNT(*) always yields exactly one row, even for a store with no rows.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT COUNT(*)\n        FROM txn_competitor_promo_header\n        WHERE store_id = ?\n        AND status = 1\n    ", 1);
        query.bindLong(1, storeId);
        this.database.assertNotSuspendingTransaction();
        boolean exists = false;
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            // For example, three status-1 rows for the store give getInt(0) = 3 and true; none
            // gives 0 and false.
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) != 0) {
                    exists = true;
                }
            }
            return exists;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // app.cache.dao.CompetitorPromoDao
    public void deleteById(long id) {
        // The guard runs before the shared statement is acquired, so a failed check leaves the
        // statement unacquired.
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.deleteStatement.acquire();
        statement.bindLong(1, id);
        androidx.room.RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            // The returned count of deleted rows is not used; deleting an id that is not there
            // still commits.
            statement.executeUpdateDelete();
            // setTransactionSuccessful() is reached only if the delete ran without an exception; endTransaction() and the release
            // below run either way.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release the shared statement so it can be acquired again
            // Only the instance kept in mStmt has its flag mLock reset. A statement from acquire() that is not
            // that instance is left as it is.
            this.deleteStatement.release(statement);
        }
    }

    @Override // app.cache.dao.CompetitorPromoDao
    public LiveData<List<CompetitorPromoTransaction>> observeByActivity(long storeId) {
        // GROUP BY header.id keeps one row per id. ORDER BY created_date DESC compares the stored
        // strings as text, and SQLite treats NULL as smaller than any value, so rows without a
        // created date come last.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT header.*\n        FROM txn_competitor_promo_header header\n        WHERE header.store_id = ?\n        GROUP BY header.id\n        ORDER BY header.created_date DESC\n    ", 1);
        query.bindLong(1, storeId);
        // This array lists the tables the query reads. observeAllRecords() and observeSummaries() add app_store for their join,
        // so a query that reads another table must list it here too.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"txn_competitor_promo_header"}, false, new Callable<List<CompetitorPromoTransaction>>() {

            // Releases the query only when this callable is garbage-collected, because call()
            // reuses the same bound query on every refresh and cannot release it itself.
            public void finalize() {
                query.release();
            }

            @Override // java.util.concurrent.Callable
            public List<CompetitorPromoTransaction> call() {
                // Runs when the LiveData becomes active and again after each change to the listed
                // table. The false passed to createLiveData means it is not wrapped in a
                // transaction, and the bound store id stays the same for every run.
                Cursor cursor = androidx.room.util.DBUtil.query(CompetitorPromoDao2.this.database, query, false, null);
                try {
                    int idIndex = r1.v.w0.a.e(cursor, "id");
                    int hostIdIndex = r1.v.w0.a.e(cursor, "host_id");
                    int transactionCodeIndex = r1.v.w0.a.e(cursor, "transaction_code");
                    int storeIdIndex = r1.v.w0.a.e(cursor, "store_id");
                    int transactionDateIndex = r1.v.w0.a.e(cursor, "transaction_date");
                    int companyIdIndex = r1.v.w0.a.e(cursor, "company_id");
                    int companyNameIndex = r1.v.w0.a.e(cursor, "company_name");
                    int promoNameIndex = r1.v.w0.a.e(cursor, "promo_name");
                    int promoLocationIndex = r1.v.w0.a.e(cursor, "promo_location");
                    int activityTypeIndex = r1.v.w0.a.e(cursor, "activity_type");
                    int promoTypeIndex = r1.v.w0.a.e(cursor, "promo_type");
                    int mechanicsIndex = r1.v.w0.a.e(cursor, "mechanics");
                    int promoStartDateIndex = r1.v.w0.a.e(cursor, "promo_start_date");
                    int promoEndDateIndex = r1.v.w0.a.e(cursor, "promo_end_date");
                    int userIdIndex = r1.v.w0.a.e(cursor, "user_id");
                    int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
                    int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
                    int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
                    int statusIndex = r1.v.w0.a.e(cursor, "status");
                    int versionIndex = r1.v.w0.a.e(cursor, "version");
                    // Sized from the row count; rows are added in the query's created-date order.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Same null handling as findById(), with each row turned into a new
                        // entity.
                        arrayList.add(new CompetitorPromoTransaction(cursor.getLong(idIndex), cursor.getLong(hostIdIndex), cursor.isNull(transactionCodeIndex) ? null : cursor.getString(transactionCodeIndex), cursor.getLong(storeIdIndex), cursor.isNull(transactionDateIndex) ? null : cursor.getString(transactionDateIndex), cursor.isNull(companyIdIndex) ? null : Long.valueOf(cursor.getLong(companyIdIndex)), cursor.isNull(companyNameIndex) ? null : cursor.getString(companyNameIndex), cursor.isNull(promoNameIndex) ? null : cursor.getString(promoNameIndex), cursor.isNull(promoLocationIndex) ? null : Long.valueOf(cursor.getLong(promoLocationIndex)), cursor.isNull(activityTypeIndex) ? null : Integer.valueOf(cursor.getInt(activityTypeIndex)), cursor.isNull(promoTypeIndex) ? null : Long.valueOf(cursor.getLong(promoTypeIndex)), cursor.isNull(mechanicsIndex) ? null : cursor.getString(mechanicsIndex), cursor.isNull(promoStartDateIndex) ? null : cursor.getString(promoStartDateIndex), cursor.isNull(promoEndDateIndex) ? null : cursor.getString(promoEndDateIndex), cursor.getLong(userIdIndex), cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex), cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex), cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex), cursor.getInt(statusIndex), cursor.getInt(versionIndex)));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here; the query stays bound for the next refresh
                    // and is released in finalize().
                    cursor.close();
                }
            }
        });
    }

    @Override // app.cache.dao.CompetitorPromoDao
    public int getCount() {
        // No bind parameters, so the pool slot count is 0.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT COUNT(*) \n        FROM txn_competitor_promo_header\n        WHERE status = 2\n    ", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            // COUNT(*) always returns one row, so the 0 fallback is not reached in practice; five
            // status-2 rows give 5.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // app.cache.dao.CompetitorPromoDao
    public Long findIdByCode(String transactionCode) {
        Long id;
        // Only the id column is selected, and the first matching row supplies the result.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT id FROM txn_competitor_promo_header \n        WHERE transaction_code = ?\n    ", 1);
        if (transactionCode == null) {
            // Binding NULL makes the condition transaction_code = NULL, which is never true in
            // SQL, so the cursor is empty and null is returned.
            query.bindNull(1);
        } else {
            query.bindString(1, transactionCode);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                // The isNull test keeps a NULL id as a null result rather than 0.
                if (!cursor.isNull(0)) {
                    id = Long.valueOf(cursor.getLong(0));
                    return id;
                }
            }
            id = null;
            return id;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // app.cache.dao.CompetitorPromoDao
    public CompetitorPromoTransaction findByCode(String transactionCode) {
        CompetitorPromoTransaction competitorPromoTransaction;
        // Looks up by code instead of id; as in findById(), only the first matching row is mapped.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM txn_competitor_promo_header WHERE transaction_code = ?", 1);
        // As in findIdByCode(), a null code can never match, so null input always returns null.
        if (transactionCode == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, transactionCode);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int hostIdIndex = r1.v.w0.a.e(cursor, "host_id");
            int transactionCodeIndex = r1.v.w0.a.e(cursor, "transaction_code");
            int storeIdIndex = r1.v.w0.a.e(cursor, "store_id");
            int transactionDateIndex = r1.v.w0.a.e(cursor, "transaction_date");
            int companyIdIndex = r1.v.w0.a.e(cursor, "company_id");
            int companyNameIndex = r1.v.w0.a.e(cursor, "company_name");
            int promoNameIndex = r1.v.w0.a.e(cursor, "promo_name");
            int promoLocationIndex = r1.v.w0.a.e(cursor, "promo_location");
            int activityTypeIndex = r1.v.w0.a.e(cursor, "activity_type");
            int promoTypeIndex = r1.v.w0.a.e(cursor, "promo_type");
            int mechanicsIndex = r1.v.w0.a.e(cursor, "mechanics");
            int promoStartDateIndex = r1.v.w0.a.e(cursor, "promo_start_date");
            int promoEndDateIndex = r1.v.w0.a.e(cursor, "promo_end_date");
            int userIdIndex = r1.v.w0.a.e(cursor, "user_id");
            int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
            int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            // Mapping is the same as in findById(); an empty result returns null.
            if (cursor.moveToFirst()) {
                long rowId = cursor.getLong(idIndex);
                long hostId = cursor.getLong(hostIdIndex);
                String code = cursor.isNull(transactionCodeIndex) ? null : cursor.getString(transactionCodeIndex);
                long storeId = cursor.getLong(storeIdIndex);
                String transactionDate = cursor.isNull(transactionDateIndex) ? null : cursor.getString(transactionDateIndex);
                Long companyId = cursor.isNull(companyIdIndex) ? null : Long.valueOf(cursor.getLong(companyIdIndex));
                String companyName = cursor.isNull(companyNameIndex) ? null : cursor.getString(companyNameIndex);
                String promoName = cursor.isNull(promoNameIndex) ? null : cursor.getString(promoNameIndex);
                Long promoLocation = cursor.isNull(promoLocationIndex) ? null : Long.valueOf(cursor.getLong(promoLocationIndex));
                Integer activityType = cursor.isNull(activityTypeIndex) ? null : Integer.valueOf(cursor.getInt(activityTypeIndex));
                Long promoType = cursor.isNull(promoTypeIndex) ? null : Long.valueOf(cursor.getLong(promoTypeIndex));
                String mechanics = cursor.isNull(mechanicsIndex) ? null : cursor.getString(mechanicsIndex);
                String promoStartDate = cursor.isNull(promoStartDateIndex) ? null : cursor.getString(promoStartDateIndex);
                String promoEndDate = cursor.isNull(promoEndDateIndex) ? null : cursor.getString(promoEndDateIndex);
                long userId = cursor.getLong(userIdIndex);
                String createdDate = cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex);
                String modifiedBy = cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex);
                String modifiedDate = cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex);
                competitorPromoTransaction = new CompetitorPromoTransaction(rowId, hostId, code, storeId, transactionDate, companyId, companyName, promoName, promoLocation, activityType, promoType, mechanics, promoStartDate, promoEndDate, userId, createdDate, modifiedBy, modifiedDate, cursor.getInt(statusIndex), cursor.getInt(versionIndex));
            } else {
                competitorPromoTransaction = null;
            }
            return competitorPromoTransaction;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Counts rows with status 1; the same filter is used by d(), observeAllRecords() and the status-1 summary.
     */
    @Override // app.cache.dao.CompetitorPromoDao
    public int countAll() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT COUNT(*) \n        FROM txn_competitor_promo_header \n        WHERE status = 1\n    ", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            // COUNT(*) gives 0 when no row has status 1, so the method returns 0 rather than
            // failing.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // app.cache.dao.CompetitorPromoDao
    public long getLatestId(long hostId) {
        // The query has no ORDER BY, so when several rows share a host_id the id returned is
        // whichever one the cursor yields first.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT id FROM txn_competitor_promo_header WHERE host_id = ?", 1);
        query.bindLong(1, hostId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            // 0 is returned when no row has the given host_id.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // app.cache.dao.CompetitorPromoDao
    public boolean existsByName(long storeId, String date) {
        // DATE() on both sides compares only the day part, so a stored value with a time of day
        // matches a bare day argument for the same day. A value DATE() cannot parse becomes NULL
        // and never matches. Only rows with status 2 or 3 for the given store count.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT id FROM txn_competitor_promo_header \n        WHERE DATE(transaction_date) = DATE(?)\n        AND status IN (2, 3)\n        AND store_id = ?\n    ", 2);
        // Bind order follows the placeholders: the day string at 1 and the store id at 2.
        query.bindString(1, date);
        query.bindLong(2, storeId);
        this.database.assertNotSuspendingTransaction();
        boolean exists = false;
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                // The first matching row's id is read as an int; a non-zero value gives true, and
                // no match leaves false.
                if (cursor.getInt(0) != 0) {
                    exists = true;
                }
            }
            return exists;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // app.cache.dao.CompetitorPromoDao
    public boolean existsByCode(long storeId, String date) {
        // Same day and store test as existsByName(), but rows of any status count.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT id FROM txn_competitor_promo_header\n        WHERE DATE(transaction_date) = DATE(?)\n        AND store_id = ?\n    ", 2);
        // The day string is bound at 1 and the store id at 2, following the placeholder order.
        query.bindString(1, date);
        query.bindLong(2, storeId);
        this.database.assertNotSuspendingTransaction();
        boolean exists = false;
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                // Same test as existsByName(): true when the first matching row has a non-zero id.
                if (cursor.getInt(0) != 0) {
                    exists = true;
                }
            }
            return exists;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // app.cache.dao.CompetitorPromoDao
    public LiveData<List<StoreTransactionSummary>> observeAllRecords() {
        // The inner JOIN drops any header whose store_id has no app_store row. For that reason
        // this list can be shorter than the count from countAll(), which also filters on status 1.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT store.name as store_name,\n        store.id as store_id,\n        header.transaction_date as transaction_date,\n        header.id as transaction_id\n        FROM txn_competitor_promo_header header\n        JOIN app_store store\n            ON store.id = header.store_id\n        WHERE header.status = 1\n    ", 0);
        // Both tables are listed, so a change to either, such as a store rename, re-runs the query
        // and refreshes the summaries.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"txn_competitor_promo_header", "app_store"}, false, new Callable<List<StoreTransactionSummary>>() {

            // As in observeByActivity(), the query lives as long as this callable and is released
            // only when it is collected.
            public void finalize() {
                query.release();
            }

            @Override // java.util.concurrent.Callable
            public List<StoreTransactionSummary> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(CompetitorPromoDao2.this.database, query, false, null);
                try {
                    int storeNameIndex = r1.v.w0.a.e(cursor, "store_name");
                    int storeIdIndex = r1.v.w0.a.e(cursor, "store_id");
                    int transactionDateIndex = r1.v.w0.a.e(cursor, "transaction_date");
                    int transactionIdIndex = r1.v.w0.a.e(cursor, "transaction_id");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // store_name and transaction_date may be null; store_id and transaction_id
                        // are read as primitives without a null test.
                        arrayList.add(new StoreTransactionSummary(cursor.isNull(storeNameIndex) ? null : cursor.getString(storeNameIndex), cursor.getLong(storeIdIndex), cursor.isNull(transactionDateIndex) ? null : cursor.getString(transactionDateIndex), cursor.getLong(transactionIdIndex)));
                    }
                    return arrayList;
                } finally {
                    // The query is kept for the next refresh; only the cursor is closed here.
                    cursor.close();
                }
            }
        });
    }

    @Override // app.cache.dao.CompetitorPromoDao
    public void updateTransaction(CompetitorPromoTransaction competitorPromoTransaction) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            // This goes through the OR REPLACE insert, so an entity whose id matches a row
            // replaces that whole row. An entity with id 0 is written with a NULL id (nullif)
            // instead of updating an existing row.
            this.insertionAdapter.insert(competitorPromoTransaction);
            // Same bracket as insertAll(): setTransactionSuccessful() only after the write returns, endTransaction() always.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.cache.dao.CompetitorPromoDao
    public LiveData<List<StoreTransactionSummary>> observeSummaries() {
        // Same query as observeAllRecords() but for status 2. Headers without a matching store are dropped, so the
        // list can be shorter than the count from getCount().
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT store.name as store_name,\n        store.id as store_id,\n        header.transaction_date as transaction_date,\n        header.id as transaction_id\n        FROM txn_competitor_promo_header header\n        JOIN app_store store\n            ON store.id = header.store_id\n        WHERE header.status = 2\n    ", 0);
        // Lists the same two tables as observeAllRecords(), so changes to a store or a header
        // refresh this list.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"txn_competitor_promo_header", "app_store"}, false, new Callable<List<StoreTransactionSummary>>() {

            // The bound query is kept for repeated runs and released only when this callable is
            // collected.
            public void finalize() {
                query.release();
            }

            @Override // java.util.concurrent.Callable
            public List<StoreTransactionSummary> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(CompetitorPromoDao2.this.database, query, false, null);
                try {
                    int storeNameIndex = r1.v.w0.a.e(cursor, "store_name");
                    int storeIdIndex = r1.v.w0.a.e(cursor, "store_id");
                    int transactionDateIndex = r1.v.w0.a.e(cursor, "transaction_date");
                    int transactionIdIndex = r1.v.w0.a.e(cursor, "transaction_id");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Mapping is the same as in observeAllRecords(): nullable name and date,
                        // primitive ids.
                        arrayList.add(new StoreTransactionSummary(cursor.isNull(storeNameIndex) ? null : cursor.getString(storeNameIndex), cursor.getLong(storeIdIndex), cursor.isNull(transactionDateIndex) ? null : cursor.getString(transactionDateIndex), cursor.getLong(transactionIdIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * Same OR REPLACE insert as updateTransaction(), but returns the long produced by insertionAdapter.insertAndReturnId to the
     * caller.
     */
    @Override // app.cache.dao.CompetitorPromoDao
    public long insertTransaction(CompetitorPromoTransaction competitorPromoTransaction) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            // The returned long is the row id SQLite reports for the insert; when the entity's id
            // was 0, this is the only way the caller learns the id actually stored.
            long rowId = this.insertionAdapter.insertAndReturnId(competitorPromoTransaction);
            // setTransactionSuccessful() is reached only if the insert returned; the long is handed back only after that.
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns at most limit rows with status 2, in no set order because the query has no ORDER BY.
     * The method carries no interface override.
     */
    public List<CompetitorPromoTransaction> getByStatus(int limit) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT * FROM txn_competitor_promo_header \n        WHERE status = 2\n        LIMIT ?\n    ", 1);
        // SQLite treats a negative LIMIT as no limit, so -1 returns every status-2 row, while 0
        // returns an empty list.
        query.bindLong(1, (long) limit);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int hostIdIndex = r1.v.w0.a.e(cursor, "host_id");
            int transactionCodeIndex = r1.v.w0.a.e(cursor, "transaction_code");
            int storeIdIndex = r1.v.w0.a.e(cursor, "store_id");
            int transactionDateIndex = r1.v.w0.a.e(cursor, "transaction_date");
            int companyIdIndex = r1.v.w0.a.e(cursor, "company_id");
            int companyNameIndex = r1.v.w0.a.e(cursor, "company_name");
            int promoNameIndex = r1.v.w0.a.e(cursor, "promo_name");
            int promoLocationIndex = r1.v.w0.a.e(cursor, "promo_location");
            int activityTypeIndex = r1.v.w0.a.e(cursor, "activity_type");
            int promoTypeIndex = r1.v.w0.a.e(cursor, "promo_type");
            int mechanicsIndex = r1.v.w0.a.e(cursor, "mechanics");
            int promoStartDateIndex = r1.v.w0.a.e(cursor, "promo_start_date");
            int promoEndDateIndex = r1.v.w0.a.e(cursor, "promo_end_date");
            int userIdIndex = r1.v.w0.a.e(cursor, "user_id");
            int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
            int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            // Sized from the cursor's row count, which is never more than the limit when the limit
            // is not negative.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each row maps the same way as in findById(), with null tests on the nullable
                // columns only.
                arrayList.add(new CompetitorPromoTransaction(cursor.getLong(idIndex), cursor.getLong(hostIdIndex), cursor.isNull(transactionCodeIndex) ? null : cursor.getString(transactionCodeIndex), cursor.getLong(storeIdIndex), cursor.isNull(transactionDateIndex) ? null : cursor.getString(transactionDateIndex), cursor.isNull(companyIdIndex) ? null : Long.valueOf(cursor.getLong(companyIdIndex)), cursor.isNull(companyNameIndex) ? null : cursor.getString(companyNameIndex), cursor.isNull(promoNameIndex) ? null : cursor.getString(promoNameIndex), cursor.isNull(promoLocationIndex) ? null : Long.valueOf(cursor.getLong(promoLocationIndex)), cursor.isNull(activityTypeIndex) ? null : Integer.valueOf(cursor.getInt(activityTypeIndex)), cursor.isNull(promoTypeIndex) ? null : Long.valueOf(cursor.getLong(promoTypeIndex)), cursor.isNull(mechanicsIndex) ? null : cursor.getString(mechanicsIndex), cursor.isNull(promoStartDateIndex) ? null : cursor.getString(promoStartDateIndex), cursor.isNull(promoEndDateIndex) ? null : cursor.getString(promoEndDateIndex), cursor.getLong(userIdIndex), cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex), cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex), cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex), cursor.getInt(statusIndex), cursor.getInt(versionIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            // The query goes back to the pool after the cursor is closed, as in the other
            // single-shot reads.
            query.release();
        }
    }
}
