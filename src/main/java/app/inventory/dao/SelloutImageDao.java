/*
 * Reads and marks image attachment records held in transaction_ocr_request_image and
 * transaction_sellout_header, returning them as OsaReason objects. Three finder queries select an
 * id and a key column and echo the caller's table name back as a TABLE_NAME column, so every
 * result carries the string it was queried with. Two shared update statements set image_status to
 * 3 on one row of either table rather than removing it. The attachment-level methods wrap
 * inherited or local lookups and deletes in a transaction.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.cache.model2.OsaReason;

import java.util.ArrayList;
import java.util.List;

public final class SelloutImageDao extends AttachmentDao {
    /**
     * Database that every query, shared statement and transaction in this class runs on.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Compiled once and reused by deleteHeader; it sets image_status to 3 on the
     * transaction_sellout_header row with the bound id.
     */
    public final androidx.room.SharedSQLiteStatement deleteHeaderStatement;
    /**
     * Compiled once and reused by deleteImage; it makes the same image_status change on
     * transaction_ocr_request_image.
     */
    public final androidx.room.SharedSQLiteStatement deleteImageStatement;

    public SelloutImageDao(androidx.room.RoomDatabase database) {
        this.database = database;
        deleteHeaderStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n" +
                        "            UPDATE transaction_sellout_header set image_status = 3 where id = ? \n" +
                        "            ";
            }
        };
        deleteImageStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n" +
                        "            UPDATE transaction_ocr_request_image set image_status = 3 where id = ? \n" +
                        "            ";
            }
        };
    }

    @Override
    public List<OsaReason> findByType(String tableName) {
        // SELECT ? AS TABLE_NAME returns the bound tableName on every row, so findByType("x")
        // yields OsaReasons whose tableName is "x" whatever table is read; s3_key is renamed
        // s3_key_or so all three finders share one column layout.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n" +
                "            SELECT ? AS TABLE_NAME, id, s3_key as s3_key_or\n" +
                "            FROM transaction_ocr_request_image\n" +
                "            WHERE image_status = 6\n" +
                "            AND status = 3\n" +
                "            AND s3_key NOT NULL AND s3_key <> ''\n" +
                "            ", 1);
        // The only placeholder is the one in the select list; the filters image_status 6, status 3
        // and a non-empty s3_key are fixed in the text.
        query.bindString(1, tableName);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<OsaReason> result;
        try {
            int tableNameIndex = r1.v.w0.a.e(cursor, "TABLE_NAME");
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int s3KeyIndex = r1.v.w0.a.e(cursor, "s3_key_or");
            result = new ArrayList<>(cursor.getCount());
            // Each row becomes a new OsaReason; NULL text columns come back as null and id is read
            // as a long.
            while (cursor.moveToNext()) {
                OsaReason reason = new OsaReason();
                reason.tableName = cursor.isNull(tableNameIndex) ? null : cursor.getString(tableNameIndex);
                reason.id = cursor.getLong(idIndex);
                reason.s3Key = cursor.isNull(s3KeyIndex) ? null : cursor.getString(s3KeyIndex);
                result.add(reason);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    @Override
    public List<OsaReason> findIdsByType(String tableName) {
        // Reads the sellout header table itself, whose key column is already named s3_key_or; only
        // headers with image_status 6 and a non-empty key are returned.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n" +
                "            SELECT ? AS TABLE_NAME, id, s3_key_or \n" +
                "            FROM transaction_sellout_header\n" +
                "            WHERE image_status = 6\n" +
                "            AND s3_key_or NOT NULL\n" +
                "            AND s3_key_or <> ''\n" +
                "            ", 1);
        query.bindString(1, tableName);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<OsaReason> result;
        try {
            int tableNameIndex = r1.v.w0.a.e(cursor, "TABLE_NAME");
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int s3KeyIndex = r1.v.w0.a.e(cursor, "s3_key_or");
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                OsaReason reason = new OsaReason();
                reason.tableName = cursor.isNull(tableNameIndex) ? null : cursor.getString(tableNameIndex);
                reason.id = cursor.getLong(idIndex);
                reason.s3Key = cursor.isNull(s3KeyIndex) ? null : cursor.getString(s3KeyIndex);
                result.add(reason);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    /**
     * The attachment lookup inherited from the parent class runs between beginTransaction() and endTransaction(), and endTransaction() runs
     * even when that lookup throws.
     */
    @Override
    public List<OsaReason> getAllAttachments(){
        database.assertNotMainThread();
        database.beginTransaction();
        List<OsaReason> result;
        try {
            result = super.getAllAttachments();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }

    /**
     * Queries with the fixed name transaction_sellout_header, so each returned OsaReason carries
     * that table name; the read runs inside a transaction that commits only when it returns
     * normally.
     */
    @Override
    public List<OsaReason> getHeaderAttachments(){
        database.assertNotMainThread();
        database.beginTransaction();
        List<OsaReason> result;
        try {
            result = findHeadersByType("transaction_sellout_header");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }

    @Override
    public List<OsaReason> findHeadersByType(String tableName) {
        // Same as findIdsByType but without the image_status filter, so headers in any image state
        // with a non-empty s3_key_or are returned.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n" +
                "            SELECT ? AS TABLE_NAME, id, s3_key_or \n" +
                "            FROM transaction_sellout_header\n" +
                "            WHERE s3_key_or NOT NULL\n" +
                "            AND s3_key_or <> ''\n" +
                "            ", 1);
        query.bindString(1, tableName);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<OsaReason> result;
        try {
            int tableNameIndex = r1.v.w0.a.e(cursor, "TABLE_NAME");
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int s3KeyIndex = r1.v.w0.a.e(cursor, "s3_key_or");
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                OsaReason reason = new OsaReason();
                reason.tableName = cursor.isNull(tableNameIndex) ? null : cursor.getString(tableNameIndex);
                reason.id = cursor.getLong(idIndex);
                reason.s3Key = cursor.isNull(s3KeyIndex) ? null : cursor.getString(s3KeyIndex);
                result.add(reason);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    /**
     * The parent class's delete runs between beginTransaction() and endTransaction(), so any statements it issues are enclosed
     * by the same pair of calls.
     */
    @Override
    public void deleteAttachment(OsaReason osaReason){
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            super.deleteAttachment(osaReason);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteImage(long id) {
        database.assertNotSuspendingTransaction();
        // The statement is acquired and bound with the id before the transaction opens; the
        // finally ends the transaction before the statement is handed back.
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteImageStatement.acquire();
        statement.bindLong(1, id);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Sets image_status to 3 on the matching transaction_ocr_request_image row; the row
            // stays in the table, and an unknown id changes nothing.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // hand the shared statement back for reuse
            deleteImageStatement.release(statement);
        }
    }

    @Override
    public void deleteHeader(long id) {
        database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteHeaderStatement.acquire();
        statement.bindLong(1, id);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Same pattern for transaction_sellout_header: image_status becomes 3, the row is
            // kept, and the changed-row count is discarded.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // hand the shared statement back for reuse
            deleteHeaderStatement.release(statement);
        }
    }

}
