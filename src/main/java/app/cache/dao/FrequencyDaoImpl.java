/*
 * Reads and writes rows of the app_frequency table through the Room database passed to the
 * constructor. All writes go through one insertion adapter built in the constructor. Its SQL and
 * its bind step must list the same seven columns in the same order. insertAll sends a whole list
 * through that adapter inside one transaction. The two reads, getAll and getById, return only rows
 * whose status is 1, and they rebuild each FrequencyEntity from the cursor in the constructor's
 * argument order.
 */
package app.cache.dao;

import android.database.Cursor;

import com.peldato.data.cache.room.model.FrequencyEntity;

import java.util.ArrayList;
import java.util.List;

public final class FrequencyDaoImpl implements FrequencyDao {
    /**
     * Used by every query and by the transaction calls in insertAll; the adapter below is built on
     * this same database.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Created once in the constructor and used only by insertAll, where each call runs inside that
     * method's transaction.
     */
    public final androidx.room.EntityInsertionAdapter<FrequencyEntity> insertionAdapter;

    public FrequencyDaoImpl(androidx.room.RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<FrequencyEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) writes an id of 0 as NULL, which lets SQLite pick the key when id
                // is an integer primary key. A nonzero id that clashes with an existing key makes
                // INSERT OR REPLACE delete the old row and write this one in its place.
                return "INSERT OR REPLACE INTO `app_frequency` (`id`,`code`,`name`,`status`,`version`,`created_date`,`modified_date`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, FrequencyEntity frequencyEntity) {
                // Positions 1 to 7 match the column list in createQuery, so adding or moving a
                // column means changing both places. id, status and version are primitives and are
                // bound directly, while each nullable text field goes through bindNull instead of
                // passing null to bindString.
                supportSQLiteStatement.bindLong(1, frequencyEntity.getId());
                if (frequencyEntity.getCode() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, frequencyEntity.getCode());
                }
                if (frequencyEntity.getName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, frequencyEntity.getName());
                }
                supportSQLiteStatement.bindLong(4, frequencyEntity.getStatus());
                supportSQLiteStatement.bindLong(5, frequencyEntity.getVersion());
                if (frequencyEntity.getCreatedDate() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, frequencyEntity.getCreatedDate());
                }
                if (frequencyEntity.getModifiedDate() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, frequencyEntity.getModifiedDate());
                }
            }
        };
    }

    @Override
    public List<FrequencyEntity> getAll() {
        // The query has no arguments, so the count is 0; rows with any status other than 1 are
        // left out.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM app_frequency WHERE status = 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            // Each name here matches a column that the adapter writes; the stored values serve
            // below as the cursor positions for the typed reads.
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int codeIndex = r1.v.w0.a.e(cursor, "code");
            int nameIndex = r1.v.w0.a.e(cursor, "name");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            // The list is sized from the row count, and an empty result gives an empty list rather
            // than null.
            ArrayList<FrequencyEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A text column that is NULL in the row becomes null. id and version are read as
                // long and status as int, the same types the adapter binds.
                arrayList.add(new FrequencyEntity(cursor.getLong(idIndex), cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getInt(statusIndex), cursor.getLong(versionIndex), cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex), cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            // release() returns the query to Room's pool, so the query object must not be touched
            // after this.
            query.release();
        }
    }

    @Override
    public void insertAll(List<FrequencyEntity> list) {
        // setTransactionSuccessful() runs only if insert(list) does not throw. endTransaction() runs in the finally block regardless.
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
    public FrequencyEntity getById(long j) {
        FrequencyEntity frequencyEntity;
        // The 1 reserves a single argument slot, which the next line fills at position 1.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM app_frequency WHERE status = 1 AND id = ?", 1);
        query.bindLong(1, j);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int codeIndex = r1.v.w0.a.e(cursor, "code");
            int nameIndex = r1.v.w0.a.e(cursor, "name");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            // moveToFirst is false on an empty result, so a missing id, or an id whose row has a
            // status other than 1, gives null. If more than one row matched, only the first would
            // be read.
            if (cursor.moveToFirst()) {
                frequencyEntity = new FrequencyEntity(cursor.getLong(idIndex), cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getInt(statusIndex), cursor.getLong(versionIndex), cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex), cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex));
            } else {
                frequencyEntity = null;
            }
            return frequencyEntity;
        } finally {
            // The cursor is closed and release() is called even when reading throws.
            cursor.close();
            query.release();
        }
    }
}
