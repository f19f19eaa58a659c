/*
 * Reads and writes inventory transaction data through one shared db handle, overriding methods of
 * InventoryDao. The constructor builds two insert adapters and a set of reusable SQL statements
 * for transaction_details, their post-history copies and freshness records. Each statement
 * supplies only its SQL text, and the two adapters also bind a TransactionDetail's 18 columns.
 * Each read method builds a parameterised query, copies the Cursor's columns into arrays, lists or
 * entities, and closes the cursor and releases the query in finally. Methods that delegate to the
 * base class wrap the super call so that the step after it runs only when the call returns
 * normally.
 */
package app.inventory.data.dao;
import android.database.Cursor;

import app.inventory.data.entity.Cycle;
import app.inventory.model2.TransactionDetail;
import app.inventory.model2.UnitOfMeasure;
import app.inventory.data.pojo.InventoryItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InventoryDaoImpl extends InventoryDao {
    /**
     * Handle given to every adapter and statement built in the constructor and used by each query
     * method; it is assigned first so the anonymous objects below receive it.
     */
    public final r1.c0.q db;
    /**
     * Writes a TransactionDetail with INSERT OR REPLACE, so in SQLite a row that conflicts on a
     * unique key is removed and the new one is stored in its place.
     */
    public final r1.c0.k<TransactionDetail> insertOrReplaceDetailAdapter;
    /**
     * Same columns and bindings as the replace adapter, but INSERT OR IGNORE keeps an existing
     * conflicting row and skips the new one.
     */
    public final r1.c0.k<TransactionDetail> insertOrIgnoreDetailAdapter;
    public final r1.c0.v deleteDetailByIdStatement;
    public final r1.c0.v updateNegativeComputedByHeaderStatement;
    public final r1.c0.v updateNegativeComputedByItemStatement;
    public final r1.c0.v copyDetailsToPostHistoryStatement;
    public final r1.c0.v deleteDetailsByCycleAndOwnerStatement;
    public final r1.c0.v restoreDetailsFromPostHistoryStatement;
    public final r1.c0.v deletePostHistoryByCycleAndOwnerStatement;
    public final r1.c0.v clearFreshnessQuantitiesStatement;
    public final r1.c0.v deleteFreshnessDetailStatement;
    public final r1.c0.v updateQuantityStatement;
    public final r1.c0.v updateStatusByHeaderStatement;
    public final r1.c0.v updateStatusByTransactionCodeStatement;
    public final r1.c0.v deleteDetailsByCycleOwnerAndTypeStatement;

    public InventoryDaoImpl(r1.c0.q db) {
        this.db = db;
        // Both adapters are built on the same handle; only the conflict clause in their SQL
        // differs.
        insertOrReplaceDetailAdapter = new r1.c0.k(db) {
            @Override
            public void d(r1.f0.a.f statement, Object value) {
                TransactionDetail detail = (TransactionDetail) value;
                // The SQL wraps this placeholder in nullif(?, 0), so an id of 0 is stored as NULL
                // and any other id is kept as given.
                statement.bindLong(1, detail.getId());
                if (detail.getHeaderId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, detail.getHeaderId());
                }
                statement.bindLong(3, detail.getItemId());
                // A null quantity stays NULL in the row, which is distinct from a stored 0.
                if (detail.getQuantity() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindDouble(4, detail.getQuantity());
                }
                statement.bindLong(5, detail.getUomId());
                statement.bindLong(6, detail.getReasonId());
                statement.bindLong(7, detail.getNegativeComputed());
                statement.bindLong(8, detail.getOsaNpiTigTag());
                if (detail.getDaysOos() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, detail.getDaysOos());
                }
                statement.bindLong(10, detail.getOcrScanned());
                statement.bindLong(11, detail.getOcrEdited());
                if (detail.getOcrFromValue() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, detail.getOcrFromValue());
                }
                if (detail.getOcrToValue() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, detail.getOcrToValue());
                }
                statement.bindLong(14, detail.getVersion());
                statement.bindLong(15, detail.getModuleId());
                if (detail.getModifiedBy() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, detail.getModifiedBy());
                }
                if (detail.getModifiedDatetime() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, detail.getModifiedDatetime());
                }
                statement.bindLong(18, detail.getStatus());
            }

            @Override
            public String b() {
                // This column list must stay in step with the bind indices in d(), so adding a
                // column needs a new placeholder and matching indices.
                return "INSERT OR REPLACE INTO `transaction_details` (`id`,`header_id`,`item_id`,`quantity`,`uom_id`,`reason_id`,`negative_computed`,`osa_npi_tig_tag`,`days_oos`,`ocr_scanned`,`ocr_edited`,`ocr_from_value`,`ocr_to_value`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        insertOrIgnoreDetailAdapter = new r1.c0.k(db) {
            @Override
            public void d(r1.f0.a.f statement, Object value) {
                TransactionDetail detail = (TransactionDetail) value;
                statement.bindLong(1, detail.getId());
                if (detail.getHeaderId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, detail.getHeaderId());
                }
                statement.bindLong(3, detail.getItemId());
                if (detail.getQuantity() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindDouble(4, detail.getQuantity());
                }
                statement.bindLong(5, detail.getUomId());
                statement.bindLong(6, detail.getReasonId());
                statement.bindLong(7, detail.getNegativeComputed());
                statement.bindLong(8, detail.getOsaNpiTigTag());
                if (detail.getDaysOos() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, detail.getDaysOos());
                }
                statement.bindLong(10, detail.getOcrScanned());
                statement.bindLong(11, detail.getOcrEdited());
                if (detail.getOcrFromValue() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, detail.getOcrFromValue());
                }
                if (detail.getOcrToValue() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, detail.getOcrToValue());
                }
                statement.bindLong(14, detail.getVersion());
                statement.bindLong(15, detail.getModuleId());
                if (detail.getModifiedBy() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, detail.getModifiedBy());
                }
                if (detail.getModifiedDatetime() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, detail.getModifiedDatetime());
                }
                statement.bindLong(18, detail.getStatus());
            }

            @Override
            public String b() {
                return "INSERT OR IGNORE INTO `transaction_details` (`id`,`header_id`,`item_id`,`quantity`,`uom_id`,`reason_id`,`negative_computed`,`osa_npi_tig_tag`,`days_oos`,`ocr_scanned`,`ocr_edited`,`ocr_from_value`,`ocr_to_value`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        deleteDetailByIdStatement = new r1.c0.v(db) {
            @Override
            public String b() {
                // Takes one parameter, the detail id.
                return "DELETE FROM transaction_details WHERE id = ?";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        updateNegativeComputedByHeaderStatement = new r1.c0.v(db) {
            @Override
            public String b() {
                // Parameters are the new negative_computed value, then the header id; every detail
                // of that header is updated.
                return "UPDATE transaction_details SET negative_computed = ? WHERE header_id = ?";
            }
        };
        updateNegativeComputedByItemStatement = new r1.c0.v(db) {
            @Override
            public String b() {
                // Parameters in order are value, item id, owner id and cycle id. Owner comes
                // before cycle here, the reverse of the cycle and owner statements below.
                return "UPDATE transaction_details SET negative_computed = ? WHERE item_id = ? AND header_id IN (SELECT id FROM transaction_headers WHERE owner_id = ? AND cycle_id = ?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        copyDetailsToPostHistoryStatement = new r1.c0.v(db) {
            @Override
            public String b() {
                // Copies every column of the details whose header has the given cycle, then owner,
                // into the post-history table and keeps their ids. It matches the same rows that
                // deleteDetailsByCycleAndOwnerStatement removes, so running the copy before the
                // delete moves those rows.
                return "INSERT INTO transaction_detail_post_histories (id, header_id, item_id, quantity, uom_id, reason_id, negative_computed, osa_npi_tig_tag, days_oos, ocr_scanned, ocr_edited, ocr_from_value, ocr_to_value, version, module_id, modified_by, modified_datetime, status) SELECT td.id, td.header_id, td.item_id, td.quantity, td.uom_id, td.reason_id, td.negative_computed, td.osa_npi_tig_tag, td.days_oos, td.ocr_scanned, td.ocr_edited, td.ocr_from_value, td.ocr_to_value, td.version, td.module_id, td.modified_by, td.modified_datetime, td.status FROM transaction_details td JOIN transaction_headers th ON th.id = td.header_id WHERE th.cycle_id = ? AND th.owner_id = ?";
            }
        };
        deleteDetailsByCycleAndOwnerStatement = new r1.c0.v(db) {
            @Override
            public String b() {
                // Uses the same cycle-then-owner parameter order and the same header match as the
                // copy statement.
                return "DELETE FROM transaction_details WHERE header_id IN (SELECT id FROM transaction_headers WHERE cycle_id = ? AND owner_id = ?)";
            }
        };
        restoreDetailsFromPostHistoryStatement = new r1.c0.v(db) {
            @Override
            public String b() {
                // Reverse of the copy: inserts the details whose post-history header has the given
                // cycle, then owner, back into transaction_details with their stored ids.
                return "INSERT INTO transaction_details (id, header_id, item_id, quantity, uom_id, reason_id, negative_computed, osa_npi_tig_tag, days_oos,  ocr_scanned, ocr_edited, ocr_from_value, ocr_to_value, version, module_id, modified_by, modified_datetime, status) SELECT tdph.id, tdph.header_id, tdph.item_id, tdph.quantity, tdph.uom_id, tdph.reason_id, tdph.negative_computed, tdph.osa_npi_tig_tag, tdph.days_oos, tdph.ocr_scanned, tdph.ocr_edited, tdph.ocr_from_value, tdph.ocr_to_value, tdph.version, tdph.module_id, tdph.modified_by, tdph.modified_datetime, tdph.status FROM transaction_detail_post_histories tdph JOIN transaction_header_post_histories thph ON tdph.header_id = thph.id WHERE thph.cycle_id = ? AND thph.owner_id = ?";
            }
        };
        deletePostHistoryByCycleAndOwnerStatement = new r1.c0.v(db) {
            @Override
            public String b() {
                // Removes the post-history details matched by the same cycle and owner, with cycle
                // bound first.
                return "DELETE FROM transaction_detail_post_histories WHERE header_id IN (SELECT id FROM transaction_header_post_histories WHERE cycle_id = ? AND owner_id = ?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        clearFreshnessQuantitiesStatement = new r1.c0.v(db) {
            @Override
            public String b() {
                // Takes the inventory header id as its only parameter. A detail of that header
                // with reason_id 0 gets a NULL quantity when its item appears in a freshness
                // detail whose freshness header matches the inventory header: store_id to owner,
                // inventory_cutoff_cycle_id to cycle and inventory_area_id to type. GROUP BY lists
                // each detail id once, and details with any other reason_id keep their quantity.
                return "UPDATE transaction_details SET quantity = NULL WHERE id IN (   SELECT inv_detail.id    FROM transaction_details inv_detail    JOIN transaction_headers inv_header        ON inv_detail.header_id = inv_header.id    JOIN transaction_freshness_header fresh_header       ON fresh_header.store_id = inv_header.owner_id       AND fresh_header.inventory_cutoff_cycle_id = inv_header.cycle_id       AND fresh_header.inventory_area_id = inv_header.type_id   JOIN transaction_freshness_detail fresh_detail       ON fresh_detail.header_id = fresh_header.id       AND fresh_detail.item_id = inv_detail.item_id    WHERE inv_header.id = ?   AND inv_detail.reason_id = 0    GROUP BY inv_detail.id )";
            }
        };
        deleteFreshnessDetailStatement = new r1.c0.v(db) {
            @Override
            public String b() {
                // Parameters are the freshness header id, then the item id; only that item's
                // freshness details under that header are deleted.
                return "DELETE FROM transaction_freshness_detail WHERE id IN (   SELECT fresh_detail.id    FROM transaction_freshness_header fresh_header   JOIN transaction_freshness_detail fresh_detail       ON fresh_detail.header_id = fresh_header.id   WHERE fresh_header.id = ?    AND fresh_detail.item_id = ? )";
            }
        };
        updateQuantityStatement = new r1.c0.v(db) {
            @Override
            public String b() {
                // Parameters are quantity, item id, uom id and header id; only rows that match all
                // three keys change.
                return "UPDATE transaction_details SET quantity = ? WHERE item_id = ? AND uom_id = ? AND header_id = ?";
            }
        };
        updateStatusByHeaderStatement = new r1.c0.v(db) {
            @Override
            public String b() {
                // Takes the header id as its only parameter; the status value 6 is fixed in the
                // SQL text.
                return "UPDATE transaction_details SET status = 6 WHERE header_id = ? ";
            }
        };
        updateStatusByTransactionCodeStatement = new r1.c0.v(db) {
            @Override
            public String b() {
                // Sets the same fixed status on the details of every header that carries the given
                // transaction code, which can be several headers.
                return "UPDATE transaction_details SET status = 6 WHERE header_id IN (SELECT id FROM transaction_headers WHERE transaction_code = ?) ";
            }
        };
        deleteDetailsByCycleOwnerAndTypeStatement = new r1.c0.v(db) {
            @Override
            public String b() {
                // Parameters are cycle, owner and type; only headers of that one type are matched,
                // unlike deleteDetailsByCycleAndOwnerStatement.
                return "DELETE FROM transaction_details WHERE header_id IN (SELECT id FROM transaction_headers WHERE cycle_id = ? AND owner_id = ? AND type_id = ?)";
            }
        };
    }

    @Override
    public long[] getComputedCarryoverTypeIds(long cycleId, long ownerId) {
        // Returns the distinct carryover_from_id of the types used by the owner's headers in the
        // cycle, where that source type has is_computed = 1. The LEFT JOIN together with the IS
        // NOT NULL filter keeps only types that have such a source, so a type carrying over from a
        // non-computed type adds no id.
        r1.c0.s query = r1.c0.s.d("SELECT computed_carryover.id FROM inventory_types types JOIN transaction_headers headers    ON headers.type_id = types.id    AND headers.owner_id = ?    AND headers.cycle_id = ? LEFT JOIN inventory_types computed_carryover    ON computed_carryover.id = types.carryover_from_id    AND computed_carryover.is_computed = 1 WHERE types.carryover_from_id IS NOT NULL AND computed_carryover.id IS NOT NULL GROUP BY computed_carryover.id",
                2);
        // Owner is bound first because owner_id is the first placeholder in the SQL, even though
        // the method takes cycleId first.
        query.bindLong(1, ownerId);
        query.bindLong(2, cycleId);
        db.b();
        Cursor cursor = r1.c0.a0.b.b(db, query, false, null);
        long[] ids;
        try {
            // The array is sized from the row count, so it is filled exactly; with no rows the
            // method returns an empty array rather than null.
            ids = new long[cursor.getCount()];
            int index = 0;
            while (cursor.moveToNext()) {
                ids[index] = cursor.getLong(0);
                index++;
            }
        } finally {
            // Closing the cursor and releasing the query in finally means both happen even when
            // reading a row throws.
            cursor.close();
            query.f();
        }
        return ids;
    }

    // Runs the base implementation inside a database transaction.
    @Override
    public double computeForCycle(long firstKey, long secondKey, Cycle cycle, long thirdKey) {
        db.a();
        db.k();
        double result;
        try {
            // The result is held in a local so that db.p() runs only when the base call returns;
            // if it throws, db.p() is skipped and db.l() in finally still runs.
            result = super.computeForCycle(firstKey, secondKey, cycle, thirdKey);
            db.p();
        } finally {
            db.l();
        }
        return result;
    }

    @Override
    public int getHeaderStatus(String date, long cycleId, long ownerId) {
        // A header matches the owner and either the cycle id or the date. Without ORDER BY, LIMIT
        // 1 takes whichever matching row the database reads first. A null date binds NULL, and
        // date = NULL is never true in SQL, so only the cycle id can match.
        r1.c0.s query = r1.c0.s.d("SELECT status FROM transaction_headers WHERE owner_id = ? AND (cycle_id = ? OR date = ?) LIMIT 1",
                3);
        query.bindLong(1, ownerId);
        query.bindLong(2, cycleId);
        if (date == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, date);
        }
        db.b();
        Cursor cursor = r1.c0.a0.b.b(db, query, false, null);
        try {
            // Returns 0 when no header matches, so a missing header reads the same as a stored
            // status of 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.f();
        }
    }

    // Runs the base implementation inside a database transaction.
    @Override
    public Double computeValue(long firstKey, long secondKey, long thirdKey, long fourthKey, long fifthKey) {
        db.a();
        db.k();
        Double result;
        try {
            // Same pattern as computeForCycle; the boxed Double from the base call is returned
            // unchanged, including null.
            result = super.computeValue(firstKey, secondKey, thirdKey, fourthKey, fifthKey);
            db.p();
        } finally {
            db.l();
        }
        return result;
    }

    @Override
    public long[] getActiveUomIds(long itemId) {
        // Only mappings with status 1 count, so an item with no active mapping yields an empty
        // array.
        r1.c0.s query = r1.c0.s.d("SELECT uom_id FROM item_uom_mapping WHERE item_id = ? AND status = 1 ", 1);
        query.bindLong(1, itemId);
        db.b();
        Cursor cursor = r1.c0.a0.b.b(db, query, false, null);
        long[] ids;
        try {
            ids = new long[cursor.getCount()];
            int index = 0;
            while (cursor.moveToNext()) {
                ids[index] = cursor.getLong(0);
                index++;
            }
        } finally {
            cursor.close();
            query.f();
        }
        return ids;
    }

    @Override
    public Cycle getCycle(Long id) {
        r1.c0.s query = r1.c0.s.d("SELECT * FROM cycles WHERE id = ?", 1);
        // A null id binds NULL, which matches no row, so the method then returns null.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, id);
        }
        db.b();
        Cursor cursor = r1.c0.a0.b.b(db, query, false, null);
        Cycle cycle;
        try {
            int idColumn = r1.v.w0.a.e(cursor, "id");
            int descriptionColumn = r1.v.w0.a.e(cursor, "description");
            int startDateColumn = r1.v.w0.a.e(cursor, "start_date");
            int endDateColumn = r1.v.w0.a.e(cursor, "end_date");
            int forOsaColumn = r1.v.w0.a.e(cursor, "for_osa");
            int forInventoryColumn = r1.v.w0.a.e(cursor, "for_inventory");
            int forNearExpiryColumn = r1.v.w0.a.e(cursor, "for_near_expiry");
            int forSosColumn = r1.v.w0.a.e(cursor, "for_sos");
            int forFreshnessColumn = r1.v.w0.a.e(cursor, "for_freshness");
            int forPriceSurveyColumn = r1.v.w0.a.e(cursor, "for_price_survey");
            int versionColumn = r1.v.w0.a.e(cursor, "version");
            int moduleIdColumn = r1.v.w0.a.e(cursor, "module_id");
            int modifiedByColumn = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDatetimeColumn = r1.v.w0.a.e(cursor, "modified_datetime");
            int statusColumn = r1.v.w0.a.e(cursor, "status");
            // Only the first row is read, and with no row the method returns null; text columns
            // are null-checked and kept as null.
            if (cursor.moveToFirst()) {
                cycle = new Cycle();
                cycle.setId(cursor.getLong(idColumn));
                cycle.setDescription(cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn));
                cycle.setStartDate(cursor.isNull(startDateColumn) ? null : cursor.getString(startDateColumn));
                cycle.setEndDate(cursor.isNull(endDateColumn) ? null : cursor.getString(endDateColumn));
                cycle.setForOsa(cursor.getInt(forOsaColumn));
                cycle.setForInventory(cursor.getInt(forInventoryColumn));
                cycle.setForNearExpiry(cursor.getInt(forNearExpiryColumn));
                cycle.setForSos(cursor.getInt(forSosColumn));
                cycle.setForFreshness(cursor.getInt(forFreshnessColumn));
                cycle.setForPriceSurvey(cursor.getInt(forPriceSurveyColumn));
                cycle.setVersion(cursor.getLong(versionColumn));
                cycle.setModuleId(cursor.getInt(moduleIdColumn));
                cycle.setModifiedBy(cursor.isNull(modifiedByColumn) ? null : cursor.getString(modifiedByColumn));
                cycle.setModifiedDatetime(cursor.isNull(modifiedDatetimeColumn) ? null : cursor.getString(modifiedDatetimeColumn));
                cycle.setStatus(cursor.getInt(statusColumn));
            } else {
                cycle = null;
            }
        } finally {
            cursor.close();
            query.f();
        }
        return cycle;
    }

    @Override
    public String getUomShortName(long id) {
        r1.c0.s query = r1.c0.s.d("SELECT short_name FROM uom WHERE id = ?", 1);
        query.bindLong(1, id);
        db.b();
        Cursor cursor = r1.c0.a0.b.b(db, query, false, null);
        try {
            // Returns null both when no uom has the id and when its short_name is NULL.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            query.f();
        }
    }

    // Loads the cycle, or builds a new one when none is stored, inside a database transaction.
    @Override
    public Cycle getOrCreateCycle(Long id, String description) {
        db.a();
        db.k();
        Cycle cycle;
        try {
            // Reuses the query and column mapping of getCycle.
            cycle = getCycle(id);
            if (cycle == null) {
                // Reached only when no row exists. For a null id, id.longValue() throws
                // NullPointerException. Nothing in this method stores the built cycle before
                // returning it.
                cycle = new Cycle(id.longValue(), description);
            }
            db.p();
        } finally {
            db.l();
        }
        return cycle;
    }

    @Override
    public List<UnitOfMeasure> getOcrAreaUoms(long ownerId, long cycleId) {
        // Returns each uom used by a detail under the owner's headers in the cycle, limited to
        // header types with an OCR_AREA configuration row whose status and value are both 1. GROUP
        // BY keeps one row per uom id.
        r1.c0.s query = r1.c0.s.d("SELECT uom.*  FROM transaction_headers header  JOIN transaction_details detail    ON detail.header_id = header.id  JOIN uom uom    ON uom.id = detail.uom_id  JOIN inventory_types types    ON types.id = header.type_id JOIN type_configuration_mapping config    ON config.code = 'OCR_AREA'   AND config.status = 1    AND config.type_id = types.id    AND config.value = 1  WHERE header.cycle_id = ? AND header.owner_id = ? GROUP BY uom.id",
                2);
        // Cycle is bound first here because header.cycle_id is the first placeholder, the reverse
        // of the method's parameter order.
        query.bindLong(1, cycleId);
        query.bindLong(2, ownerId);
        db.b();
        Cursor cursor = r1.c0.a0.b.b(db, query, false, null);
        ArrayList<UnitOfMeasure> list;
        try {
            int idColumn = r1.v.w0.a.e(cursor, "id");
            int longNameColumn = r1.v.w0.a.e(cursor, "long_name");
            int shortNameColumn = r1.v.w0.a.e(cursor, "short_name");
            int ocrCodeColumn = r1.v.w0.a.e(cursor, "ocr_code");
            int versionColumn = r1.v.w0.a.e(cursor, "version");
            int moduleIdColumn = r1.v.w0.a.e(cursor, "module_id");
            int modifiedByColumn = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDatetimeColumn = r1.v.w0.a.e(cursor, "modified_datetime");
            int statusColumn = r1.v.w0.a.e(cursor, "status");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idColumn);
                String longName = cursor.isNull(longNameColumn) ? null : cursor.getString(longNameColumn);
                String shortName = cursor.isNull(shortNameColumn) ? null : cursor.getString(shortNameColumn);
                int status = cursor.getInt(statusColumn);
                // The constructor takes id, long name, short name and status; the other columns
                // are set afterwards through setters.
                UnitOfMeasure uom = new UnitOfMeasure(id, longName, shortName, status);
                uom.setOcrCode(cursor.isNull(ocrCodeColumn) ? null : cursor.getString(ocrCodeColumn));
                uom.setVersion(cursor.getLong(versionColumn));
                uom.setModuleId(cursor.getInt(moduleIdColumn));
                uom.setModifiedBy(cursor.isNull(modifiedByColumn) ? null : cursor.getString(modifiedByColumn));
                uom.setModifiedDatetime(cursor.isNull(modifiedDatetimeColumn) ? null : cursor.getString(modifiedDatetimeColumn));
                list.add(uom);
            }
        } finally {
            cursor.close();
            query.f();
        }
        return list;
    }

    @Override
    public Long findCycleIdByDate(String date) {
        // BETWEEN includes both ends, so a date equal to start_date or end_date matches. When
        // ranges overlap only the first returned row is used; no match, or a null date, gives
        // null.
        r1.c0.s query = r1.c0.s.d("SELECT id FROM cycles WHERE ? BETWEEN start_date AND end_date", 1);
        if (date == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, date);
        }
        db.b();
        Cursor cursor = r1.c0.a0.b.b(db, query, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
            query.f();
        }
    }

    // Picks the item loader by the configured mode, inside a database transaction.
    @Override
    public InventoryItem[] loadItems(long firstKey, long secondKey, Long filterId, long[] ids, boolean option, long lastKey) {
        db.a();
        db.k();
        InventoryItem[] items;
        try {
            // Mode 1 picks one loader, and every other value, including 0, goes to the other; both
            // receive the arguments unchanged.
            items = getItemLoadMode() == 1
                    ? loadItemsForModeOne(firstKey, secondKey, filterId, ids, option, lastKey)
                    : loadItemsForOtherModes(firstKey, secondKey, filterId, ids, option, lastKey);
            db.p();
        } finally {
            db.l();
        }
        return items;
    }

    @Override
    public List<String> getItemHistoryPeriods(long itemId, long ownerId) {
        // Lists labels of the periods in which the owner recorded the item: the cycle description
        // when present, otherwise the header date. Rows are grouped and sorted newest first by
        // header date, falling back to the cycle start date. The filter on td.item_id drops
        // headers without a matching detail, so the LEFT JOIN to details acts as an inner join.
        r1.c0.s query = r1.c0.s.d("SELECT DISTINCT COALESCE(cy.description, th.date) FROM transaction_headers th LEFT JOIN transaction_details td ON th.id = td.header_id LEFT JOIN cycles cy ON th.cycle_id = cy.id WHERE th.owner_id = ? AND td.item_id = ? GROUP BY COALESCE(th.date, cy.start_date) ORDER BY COALESCE(th.date, cy.start_date) DESC",
                2);
        // Owner is bound before item to follow the placeholder order, the reverse of the method's
        // parameters.
        query.bindLong(1, ownerId);
        query.bindLong(2, itemId);
        db.b();
        Cursor cursor = r1.c0.a0.b.b(db, query, false, null);
        ArrayList<String> list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // An entry is null when the header has no cycle description and no date.
                list.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.f();
        }
        return list;
    }
}
