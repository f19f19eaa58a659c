package app.inventory.dao;

import android.database.Cursor;

import com.zalvolia.inventorymoduleapi.entity.TransactionOcrRequestImageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes transaction_ocr_request_image rows for OCR image requests.
 */
public final class OcrRequestImageDao extends TransactionOcrImageDao {
    public final r1.c0.q database;
    public final r1.c0.k<TransactionOcrRequestImageEntity> insertionAdapter;
    public final r1.c0.v updateStatusStatement;

    public OcrRequestImageDao(r1.c0.q database) {
        this.database = database;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        insertionAdapter = new r1.c0.k(database) {
            @Override
            public void d(r1.f0.a.f statement, Object value) {
                TransactionOcrRequestImageEntity entity = (TransactionOcrRequestImageEntity) value;
                // An id of 0 is bound here and turned into NULL by nullif(?, 0), so 0 means "no id
                // yet".
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getHeaderId());
                if (entity.getS3Key() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getS3Key());
                }
                if (entity.getFilename() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getFilename());
                }
                if (entity.getCreatedDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCreatedDate());
                }
                statement.bindLong(6, entity.getVersion());
                // Each nullable status is stored as SQL NULL rather than 0, so a missing status
                // cannot be mistaken for a real 0.
                if (entity.getResultStatus() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getResultStatus().intValue());
                }
                if (entity.getImageStatus() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getImageStatus().intValue());
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getStatus().intValue());
                }
            }

            @Override
            public String b() {
                // A row that clashes on a unique key is deleted and replaced by the new one.
                return "INSERT OR REPLACE INTO `transaction_ocr_request_image` (`id`,`header_id`,`s3_key`,`filename`,`created_date`,`version`,`result_status`,`image_status`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        updateStatusStatement = new r1.c0.v(database) {
            @Override
            public String b() {
                return "\n       UPDATE transaction_ocr_request_image\n" +
                        "       SET result_status = ?\n" +
                        "       WHERE s3_key = ?\n" +
                        "    ";
            }
        };
    }

    @Override
    public long insertAndGetId(TransactionOcrRequestImageEntity item) {
        database.b();
        database.a();
        database.k();
        long id;
        try {
            id = insertionAdapter.g(item);
            database.p();
        } finally {
            database.l();
        }
        return id;
    }

    @Override
    public List<TransactionOcrRequestImageEntity> getByHeader(long headerId) {
        // Only rows with status 6 are returned. Rows of the header with any other status, or with
        // a NULL status, are skipped.
        r1.c0.s query = r1.c0.s.d("SELECT * FROM transaction_ocr_request_image WHERE status = 6 AND header_id = ?", 1);
        query.bindLong(1, headerId);
        database.b();
        Cursor cursor = r1.c0.a0.b.b(database, query, false, null);
        ArrayList<TransactionOcrRequestImageEntity> result;
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int headerIdIndex = r1.v.w0.a.e(cursor, "header_id");
            int s3KeyIndex = r1.v.w0.a.e(cursor, "s3_key");
            int filenameIndex = r1.v.w0.a.e(cursor, "filename");
            int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            int resultStatusIndex = r1.v.w0.a.e(cursor, "result_status");
            int imageStatusIndex = r1.v.w0.a.e(cursor, "image_status");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                long rowHeaderId = cursor.getLong(headerIdIndex);
                String s3Key = cursor.isNull(s3KeyIndex) ? null : cursor.getString(s3KeyIndex);
                String filename = cursor.isNull(filenameIndex) ? null : cursor.getString(filenameIndex);
                String createdDate = cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex);
                long version = cursor.getLong(versionIndex);
                Integer resultStatus = cursor.isNull(resultStatusIndex) ? null : Integer.valueOf(cursor.getInt(resultStatusIndex));
                Integer imageStatus = cursor.isNull(imageStatusIndex) ? null : Integer.valueOf(cursor.getInt(imageStatusIndex));
                Integer status = cursor.isNull(statusIndex) ? null : Integer.valueOf(cursor.getInt(statusIndex));
                result.add(new TransactionOcrRequestImageEntity(id, rowHeaderId, s3Key, filename, createdDate, version, resultStatus, imageStatus, status));
            }
        } finally {
            cursor.close();
            query.f();
        }
        return result;
    }

    /**
     * The filename must match exactly. When several rows share it, only the first one decides the
     * result.
     */
    @Override
    public boolean existsByPath(String filename) {
        r1.c0.s query = r1.c0.s.d("\n        SELECT id FROM transaction_ocr_request_image WHERE filename = ?\n    ", 1);
        query.bindString(1, filename);
        database.b();
        Cursor cursor = r1.c0.a0.b.b(database, query, false, null);
        try {
            // true when the first row holds a non-zero id
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.f();
        }
    }

    /**
     * Updates every row with this s3 key. A key that matches no row changes nothing and raises no
     * error.
     */
    @Override
    public void updateStatus(String s3Key, int resultStatus) {
        database.b();
        r1.f0.a.f statement = updateStatusStatement.a();
        // The bind order follows the SQL: result_status goes to the first placeholder and s3_key
        // to the second.
        statement.bindLong(1, resultStatus);
        statement.bindString(2, s3Key);
        database.a();
        database.k();
        try {
            statement.executeUpdateDelete();
            database.p();
        } finally {
            database.l();
            // hand the shared statement back for reuse
            if (statement == updateStatusStatement.c) {
                updateStatusStatement.a.set(false);
            }
        }
    }

}
