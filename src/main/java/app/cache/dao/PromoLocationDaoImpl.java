/*
 * Stores and reads PromoLocation rows in the app_promo_location table. The constructor builds an
 * insertion adapter whose SQL and bind step must keep the same eight columns in the same order.
 * insertAll writes a whole list through that adapter in one transaction. getById finds a row by id
 * alone, while getAll returns only rows with status 1, sorted by name. Both reads rebuild entities
 * in the constructor's argument order and close the cursor and release the pooled query in
 * finally.
 */
package app.cache.dao;

import android.database.Cursor;

import com.peldato.data.cache.room.model.PromoLocation;

import java.util.ArrayList;
import java.util.List;

public final class PromoLocationDaoImpl implements PromoLocationDao {
    /**
     * Shared by both queries and by the transaction calls in insertAll.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Built once in the constructor and called only from insertAll, inside that method's
     * transaction.
     */
    public final androidx.room.EntityInsertionAdapter<PromoLocation> insertionAdapter;

    public PromoLocationDaoImpl(androidx.room.RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<PromoLocation>(roomDatabase) {
            @Override
            public String createQuery() {
                // An id of 0 is written as NULL through nullif, so SQLite can choose the key when
                // id is an integer primary key. A clash on an existing key makes INSERT OR REPLACE
                // delete the old row first. Here version is the last column, after modified_date.
                return "INSERT OR REPLACE INTO `app_promo_location` (`id`,`code`,`name`,`status`,`created_date`,`modified_by`,`modified_date`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, PromoLocation promoLocation) {
                // Each position matches the column list in createQuery, with version bound last at
                // 8. The four text fields use bindNull when they are null, and the other fields
                // are bound as longs.
                supportSQLiteStatement.bindLong(1, promoLocation.getId());
                if (promoLocation.getCode() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, promoLocation.getCode());
                }
                if (promoLocation.getName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, promoLocation.getName());
                }
                supportSQLiteStatement.bindLong(4, promoLocation.getStatus());
                if (promoLocation.getCreatedDate() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, promoLocation.getCreatedDate());
                }
                if (promoLocation.getModifiedBy() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, promoLocation.getModifiedBy());
                }
                if (promoLocation.getModifiedDate() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, promoLocation.getModifiedDate());
                }
                supportSQLiteStatement.bindLong(8, promoLocation.getVersion());
            }
        };
    }

    @Override
    public void insertAll(List<PromoLocation> list) {
        // setTransactionSuccessful() is reached only when insert(list) returns without throwing. endTransaction() runs in the finally block
        // either way, including when one element fails.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public PromoLocation getById(long j) {
        PromoLocation promoLocation;
        // Unlike getAll, this query has no status filter, so a matching id is returned whatever
        // its status.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM app_promo_location WHERE id = ?", 1);
        query.bindLong(1, j);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            // Each name matches a column in the adapter's insert, and the stored values are the
            // positions that the reads below use.
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int codeIndex = r1.v.w0.a.e(cursor, "code");
            int nameIndex = r1.v.w0.a.e(cursor, "name");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
            int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            // An empty result leaves the entity null, and only the first row is read.
            if (cursor.moveToFirst()) {
                // id, status and version are read with getInt, and each NULL text column becomes
                // null.
                promoLocation = new PromoLocation(cursor.getInt(idIndex), cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getInt(statusIndex), cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex), cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex), cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex), cursor.getInt(versionIndex));
            } else {
                promoLocation = null;
            }
            return promoLocation;
        } finally {
            // The cursor is closed and release() is called even when building the entity throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<PromoLocation> getAll() {
        // COLLATE NOCASE ignores ASCII letter case when sorting, so "apple" and "Apple" sort next
        // to each other. The query has no arguments, so the count is 0.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM app_promo_location WHERE status = 1 ORDER BY name COLLATE NOCASE", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int codeIndex = r1.v.w0.a.e(cursor, "code");
            int nameIndex = r1.v.w0.a.e(cursor, "name");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
            int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            // The list is sized from the row count, and no matching rows gives an empty list, not
            // null.
            ArrayList<PromoLocation> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new PromoLocation(cursor.getInt(idIndex), cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getInt(statusIndex), cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex), cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex), cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex), cursor.getInt(versionIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            // The query goes back to Room's pool here and must not be reused afterwards.
            query.release();
        }
    }
}
