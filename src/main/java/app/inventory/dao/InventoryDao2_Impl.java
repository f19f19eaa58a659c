/*
 * Runs the inventory transaction SQL for the rest of the program against the shared database
 * object. Each write method binds its long arguments by position into the statement from its own
 * holder field and runs executeUpdateDelete between the calls that open and close a transaction.
 * Each read method builds a query with a fixed placeholder count, binds arguments in placeholder
 * order, and maps the cursor into a long array, a list or a single object. Three methods add no
 * SQL and wrap the inherited superclass logic in the same transaction bracket. The only state
 * shared between calls is the database object and the seven statement holders.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.cache.model2.StockRecord;
import app.inventory.model2.Campaign;
import app.inventory.model2.TransactionDetail;
import app.inventory.model2.TransactionHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Database access for inventory transactions. Each write reuses one prepared statement per
 * operation, and every query closes its cursor and calls release() on its query in a finally block, so
 * both happen even when reading a row throws.
 */
public final class InventoryDao2_Impl extends InventoryDao2 {
    /**
     * Every method here starts from this object, whether it opens a transaction, runs a query or
     * hands a holder its statement.
     */
    public final r1.c0.q database;
    /**
     * One holder per write method, and no holder is used by more than one method, so changing a
     * method's bound arguments only means matching that holder's statement.
     */
    public final r1.c0.v deleteByIdStatement;
    public final r1.c0.v deleteByPairStatement;
    public final r1.c0.v deleteHeadersStatement;
    public final r1.c0.v updateByPairStatement;
    public final r1.c0.v clearStatement;
    public final r1.c0.v resetStatement;
    public final r1.c0.v updateByTripleStatement;

    @Override
    public void deleteById(long id) {
        // The statement is taken and bound before beginTransaction(); setTransactionSuccessful() runs only when executeUpdateDelete
        // returns without throwing, while endTransaction() runs either way.
        this.database.b();
        r1.f0.a.f statement = deleteByIdStatement.a();
        statement.bindLong(1, id);
        r1.c0.q db = this.database;
        db.a();
        db.k();
        try {
            // The affected-row count returned here is ignored, so a delete that matches nothing
            // finishes the same way as one that removes rows.
            statement.executeUpdateDelete();
            this.database.p();
        } finally {
            this.database.l();
            r1.c0.v shared = deleteByIdStatement;
            // hand the shared statement back for reuse
            if (statement == shared.c) {
                // The identity check against field c decides whether the flag in a is reset. It
                // sits in finally, so it runs even when executeUpdateDelete throws.
                shared.a.set(false);
            }
        }
    }

    @Override
    public long[] getUncapturedItemIds(long headerId, long ownerId, Long cycleId, boolean excludeNotCarried, long tabId) {
        // Returns items with status 1 that have a matching owner mapping and an active unit
        // mapping, and no row in transaction_details for the given header. An owner mapping
        // matches when each of its owner, channel, store channel and region fields equals the
        // owner's value or is 0. Its status must be 1, for_inventory must be above 0, and today
        // must fall inside its start and end dates, where a null date leaves that side open. When
        // the owner has no category mapping in effect, every category passes. When the tab has no
        // mode, for_inventory must simply be above 0.
        r1.c0.s query = r1.c0.s.d("SELECT * FROM inventory_items item JOIN (SELECT * FROM (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.for_inventory > 0) iom    LEFT JOIN (       SELECT im.id        FROM inventory_mode im        JOIN inventory_tab it            ON it.id = im.inventory_tab_id        WHERE it.id = ?   ) im    WHERE CASE WHEN im.id IS NULL    THEN iom.for_inventory > 0    ELSE iom.for_inventory = im.id    END ) owner_map ON item.id = owner_map.item_id JOIN item_uom_mapping uom_map ON item.id = uom_map.item_id AND uom_map.status = 1 LEFT JOIN transaction_details detail ON item.id = detail.item_id AND header_id = ? LEFT JOIN (               SELECT a.* FROM transaction_not_carried a                JOIN (                   SELECT aa.id, item_id, max(device_created_datetime) dcd FROM                      (                           SELECT * FROM transaction_not_carried tnc                         LEFT JOIN cycles cy ON cy.id = ?                           JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'                          WHERE tnc.owner_id = ? AND                           DATE(device_created_datetime) <=                           CASE stg.value                           WHEN 0 THEN DATE(cy.start_date)                           WHEN 1 THEN DATE(cy.end_date)                           END                          ORDER BY tnc.id DESC                   ) aa                    GROUP BY aa.item_id              ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd            ) tnc ON item.id = tnc.item_id AND tnc.is_not_carried = 1 WHERE item.status = 1 AND CASE WHEN ? THEN tnc.id IS NULL ELSE 1=1 END AND (    (DATE('now') >= DATE(owner_map.start_date) OR owner_map.start_date IS NULL)    AND (DATE('now') <= DATE(owner_map.end_date) OR owner_map.end_date IS NULL) ) AND detail.id IS NULL GROUP BY item.id ",
                7);
        // The seven placeholders appear in this order in the SQL: owner, owner, tab, header,
        // cycle, owner, flag. Reordering these binds silently changes which filter gets which
        // value.
        query.bindLong(1, ownerId);
        query.bindLong(2, ownerId);
        query.bindLong(3, tabId);
        query.bindLong(4, headerId);
        // With a null cycleId, the cycles join finds no row and the date cutoff in the not-carried
        // subquery becomes NULL. No not-carried row then survives, so excludeNotCarried removes
        // nothing. The same happens when the NOT_CARRIED_CYCLE_BASIS setting is neither 0 nor 1.
        if (cycleId == null) {
            query.bindNull(5);
        } else {
            query.bindLong(5, cycleId);
        }
        query.bindLong(6, ownerId);
        // true binds 1, so the CASE keeps only items whose latest not-carried record up to the
        // cycle cutoff is missing or has is_not_carried other than 1. false binds 0, and the CASE
        // falls through to 1=1.
        query.bindLong(7, (long) (excludeNotCarried ? 1 : 0));
        database.b();
        Cursor cursor = r1.c0.a0.b.b(database, query, false, null);
        long[] ids;
        try {
            // The array is sized from getCount before iterating, so an empty result returns a
            // zero-length array, never null.
            ids = new long[cursor.getCount()];
            int index = 0;
            while (cursor.moveToNext()) {
                // Column 0 is the first column of inventory_items, because the SELECT * lists the
                // item table first.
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
    public void deleteHeaders(long cycleId, long id) {
        this.database.b();
        r1.f0.a.f statement = deleteHeadersStatement.a();
        // Binding order is cycleId at index 1, then id at index 2. Swapping the arguments at a
        // call site still runs without error but targets different rows.
        statement.bindLong(1, cycleId);
        statement.bindLong(2, id);
        r1.c0.q db = this.database;
        db.a();
        db.k();
        try {
            statement.executeUpdateDelete();
            this.database.p();
        } finally {
            this.database.l();
            r1.c0.v shared = deleteHeadersStatement;
            if (statement == shared.c) {
                shared.a.set(false);
            }
        }
    }

    @Override
    public long[] getChildCycleIds(long typeId) {
        // Returns the distinct ids of active computed types whose formula uses typeId as a term
        // and whose ALERT_IF_NEGATIVE_COMPUTED setting is 1. A type with several such formula rows
        // appears once because of DISTINCT.
        r1.c0.s query = r1.c0.s.d("SELECT DISTINCT(a.type_id) FROM inventory_type_formulae a JOIN type_configuration_mapping b ON a.type_id = b.type_id AND b.code = 'ALERT_IF_NEGATIVE_COMPUTED' JOIN inventory_types c ON a.type_id = c.id AND c.is_computed = 1 WHERE a.term_type_id = ? AND b.value = 1 AND c.status = 1 ",
                1);
        query.bindLong(1, typeId);
        database.b();
        Cursor cursor = r1.c0.a0.b.b(database, query, false, null);
        long[] ids;
        try {
            // For example, a typeId that is a term in no formula gives a zero-length array.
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
    public void deleteByPair(long firstId, long secondId) {
        this.database.b();
        r1.f0.a.f statement = deleteByPairStatement.a();
        // firstId fills placeholder 1 and secondId fills placeholder 2. The method has no other
        // input.
        statement.bindLong(1, firstId);
        statement.bindLong(2, secondId);
        r1.c0.q db = this.database;
        db.a();
        db.k();
        try {
            statement.executeUpdateDelete();
            this.database.p();
        } finally {
            this.database.l();
            r1.c0.v shared = deleteByPairStatement;
            if (statement == shared.c) {
                shared.a.set(false);
            }
        }
    }

    @Override
    public long[] resolveTypeIds(long typeId) {
        // The inherited logic runs between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only if it returns without
        // throwing.
        r1.c0.q db = this.database;
        db.a();
        db.k();
        long[] ids;
        try {
            // The superclass may run several statements here, and all of them share this one
            // bracket.
            ids = super.resolveTypeIds(typeId);
            this.database.p();
        } finally {
            this.database.l();
        }
        return ids;
    }

    @Override
    public void updateByTriple(long firstId, long secondId, long thirdId) {
        this.database.b();
        r1.f0.a.f statement = updateByTripleStatement.a();
        // The three ids are bound to placeholders 1, 2 and 3 in parameter order.
        statement.bindLong(1, firstId);
        statement.bindLong(2, secondId);
        statement.bindLong(3, thirdId);
        r1.c0.q db = this.database;
        db.a();
        db.k();
        try {
            statement.executeUpdateDelete();
            this.database.p();
        } finally {
            this.database.l();
            r1.c0.v shared = updateByTripleStatement;
            if (statement == shared.c) {
                shared.a.set(false);
            }
        }
    }

    @Override
    public long[] getDisallowedNegativeTypeIds(long typeId) {
        // Mirrors getChildCycleIds with a different setting. It keeps computed active types whose
        // ALLOW_NEGATIVE_COMPUTED value is 0, which is the opposite polarity to the value = 1 test
        // there.
        r1.c0.s query = r1.c0.s.d("SELECT DISTINCT(a.type_id) FROM inventory_type_formulae a JOIN type_configuration_mapping b ON a.type_id = b.type_id AND b.code = 'ALLOW_NEGATIVE_COMPUTED' JOIN inventory_types c ON a.type_id = c.id AND c.is_computed = 1 WHERE a.term_type_id = ? AND b.value = 0 AND c.status = 1 ",
                1);
        query.bindLong(1, typeId);
        database.b();
        Cursor cursor = r1.c0.a0.b.b(database, query, false, null);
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
    public void updateByPair(long firstId, long secondId) {
        this.database.b();
        r1.f0.a.f statement = updateByPairStatement.a();
        // Same shape as deleteByPair, but it runs the statement held in updateByPairStatement.
        statement.bindLong(1, firstId);
        statement.bindLong(2, secondId);
        r1.c0.q db = this.database;
        db.a();
        db.k();
        try {
            statement.executeUpdateDelete();
            this.database.p();
        } finally {
            this.database.l();
            r1.c0.v shared = updateByPairStatement;
            if (statement == shared.c) {
                shared.a.set(false);
            }
        }
    }

    @Override
    public String getValidationMessage(long firstId, long[] typeIds, Campaign campaign, long secondId) {
        // Wraps the inherited message lookup in the same transaction bracket used by
        // resolveTypeIds.
        r1.c0.q db = this.database;
        db.a();
        db.k();
        String message;
        try {
            // message is assigned only if the superclass call returns. If it throws, the exception
            // propagates after the finally block and nothing is returned.
            message = super.getValidationMessage(firstId, typeIds, campaign, secondId);
            this.database.p();
        } finally {
            this.database.l();
        }
        return message;
    }

    @Override
    public int countByOwner(long typeId) {
        // Reads the smallest ALERT_IF_NEGATIVE_COMPUTED value configured for typeId. Despite the
        // method name, no owner is involved. COALESCE turns the no-match case into 0.
        r1.c0.s query = r1.c0.s.d("SELECT COALESCE(MIN(value), 0) FROM type_configuration_mapping WHERE code = 'ALERT_IF_NEGATIVE_COMPUTED' AND type_id = ? LIMIT 1",
                1);
        query.bindLong(1, typeId);
        this.database.b();
        r1.c0.q db = this.database;
        int fallback = 0;
        Cursor cursor = r1.c0.a0.b.b(db, query, false, null);
        try {
            // An aggregate without GROUP BY always yields one row, so moveToFirst succeeds and the
            // fallback is not what produces 0 for an unconfigured type. getInt narrows the stored
            // value to an int.
            return cursor.moveToFirst() ? cursor.getInt(0) : fallback;
        } finally {
            cursor.close();
            query.f();
        }
    }

    @Override
    public List<String> getNegativeInputTypeDescriptions(Long cycleId, long ownerId) {
        // Returns descriptions of inventory types that have ALLOW_NEGATIVE_INPUT set to 0 and a
        // header for this cycle and owner. That header must also have at least one detail with a
        // quantity below 0.
        r1.c0.s query = r1.c0.s.d("SELECT description from inventory_types where id in( SELECT DISTINCT(c.type_id) FROM transaction_details a JOIN transaction_headers c ON c.cycle_id = ? AND c.owner_id = ? JOIN type_configuration_mapping b ON b.code = 'ALLOW_NEGATIVE_INPUT' AND b.type_id = c.type_id WHERE a.header_id = c.id AND a.quantity < 0 AND b.value = 0 )",
                2);
        // A null cycleId makes c.cycle_id = NULL never true, so the result is an empty list rather
        // than every cycle.
        if (cycleId == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, cycleId);
        }
        query.bindLong(2, ownerId);
        database.b();
        Cursor cursor = r1.c0.a0.b.b(database, query, false, null);
        ArrayList<String> list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A null description is added as a null element, so the list can hold nulls and
                // its size matches the row count.
                list.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.f();
        }
        return list;
    }

    @Override
    public long[] resolveComputedTypeIds(long typeId) {
        // Same bracket as resolveTypeIds around a different inherited method. Here too, the result
        // is kept only if the superclass returns normally.
        r1.c0.q db = this.database;
        db.a();
        db.k();
        long[] ids;
        try {
            ids = super.resolveComputedTypeIds(typeId);
            this.database.p();
        } finally {
            this.database.l();
        }
        return ids;
    }

    @Override
    public TransactionHeader findHeaderByCycle(long trxTypeId, long ownerId, Long cycleId) {
        // Picks the latest header of the given type and owner from before the cycle. Headers dated
        // before the cycle's start are ranked by their own date. Headers in earlier active cycles
        // are ranked by that cycle's start_date, because the second UNION branch fills trx_date
        // with b.start_date.
        r1.c0.s query = r1.c0.s.d("SELECT id, user_id, type_id, reference_number, `date`, owner_id, cycle_id, device_modified_by, device_modified_datetime, device_created_datetime, device_version, version, module_id, modified_by, modified_datetime, status FROM ( \tSELECT *, `date` as trx_date FROM transaction_headers \tWHERE type_id = ? \tAND owner_id = ? \tAND DATE(`date`) < DATE((SELECT start_date FROM cycles WHERE id = ?)) \t \tUNION ALL \t \tSELECT a.*, b.start_date FROM transaction_headers a \tJOIN cycles b ON a.cycle_id = b.id \tWHERE type_id = ? \tAND owner_id = ? \tAND cycle_id IN ( \t\tSELECT id FROM cycles \t\tWHERE start_date < ( \t\t\tSELECT start_date FROM cycles WHERE id = ? \t\t) \t\tAND status = 1 \t\tORDER BY start_date DESC    ) ) ORDER BY trx_date DESC LIMIT 1 ",
                6);
        query.bindLong(1, trxTypeId);
        query.bindLong(2, ownerId);
        // Placeholders 3 and 6 both take cycleId. When it is null, both comparisons against NULL
        // fail, neither branch returns rows, and the method returns null.
        if (cycleId == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, cycleId);
        }
        query.bindLong(4, trxTypeId);
        query.bindLong(5, ownerId);
        if (cycleId == null) {
            query.bindNull(6);
        } else {
            query.bindLong(6, cycleId);
        }
        database.b();
        Cursor cursor = r1.c0.a0.b.b(database, query, false, null);
        TransactionHeader header;
        try {
            // Column indexes are looked up by name once, before any row is read. The outer SELECT
            // lists the columns explicitly, so the added trx_date column is not among them.
            int idColumn = r1.v.w0.a.e(cursor, "id");
            int userIdColumn = r1.v.w0.a.e(cursor, "user_id");
            int typeIdColumn = r1.v.w0.a.e(cursor, "type_id");
            int referenceNumberColumn = r1.v.w0.a.e(cursor, "reference_number");
            int dateColumn = r1.v.w0.a.e(cursor, "date");
            int ownerIdColumn = r1.v.w0.a.e(cursor, "owner_id");
            int cycleIdColumn = r1.v.w0.a.e(cursor, "cycle_id");
            int deviceModifiedByColumn = r1.v.w0.a.e(cursor, "device_modified_by");
            int deviceModifiedDatetimeColumn = r1.v.w0.a.e(cursor, "device_modified_datetime");
            int deviceCreatedDatetimeColumn = r1.v.w0.a.e(cursor, "device_created_datetime");
            int deviceVersionColumn = r1.v.w0.a.e(cursor, "device_version");
            int versionColumn = r1.v.w0.a.e(cursor, "version");
            int moduleIdColumn = r1.v.w0.a.e(cursor, "module_id");
            int modifiedByColumn = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDatetimeColumn = r1.v.w0.a.e(cursor, "modified_datetime");
            int statusColumn = r1.v.w0.a.e(cursor, "status");
            // Only the first row is read. LIMIT 1 already caps the result, and no match gives null
            // rather than an empty header.
            if (cursor.moveToFirst()) {
                header = new TransactionHeader();
                header.setId(cursor.isNull(idColumn) ? null : Long.valueOf(cursor.getLong(idColumn)));
                header.setUserId(cursor.isNull(userIdColumn) ? null : Long.valueOf(cursor.getLong(userIdColumn)));
                // typeId, ownerId, deviceVersion, version, moduleId and status are read without a
                // null check. Every other column goes through isNull and maps SQL NULL to a Java
                // null.
                header.setTypeId(cursor.getLong(typeIdColumn));
                header.setReferenceNumber(cursor.isNull(referenceNumberColumn) ? null : cursor.getString(referenceNumberColumn));
                header.setDate(cursor.isNull(dateColumn) ? null : cursor.getString(dateColumn));
                header.setOwnerId(cursor.getLong(ownerIdColumn));
                header.setCycleId(cursor.isNull(cycleIdColumn) ? null : Long.valueOf(cursor.getLong(cycleIdColumn)));
                header.setDeviceModifiedBy(cursor.isNull(deviceModifiedByColumn) ? null : cursor.getString(deviceModifiedByColumn));
                header.setDeviceModifiedDatetime(cursor.isNull(deviceModifiedDatetimeColumn) ? null : cursor.getString(deviceModifiedDatetimeColumn));
                header.setDeviceCreatedDatetime(cursor.isNull(deviceCreatedDatetimeColumn) ? null : cursor.getString(deviceCreatedDatetimeColumn));
                header.setDeviceVersion(cursor.getLong(deviceVersionColumn));
                header.setVersion(cursor.getLong(versionColumn));
                header.setModuleId(cursor.getInt(moduleIdColumn));
                header.setModifiedBy(cursor.isNull(modifiedByColumn) ? null : cursor.getString(modifiedByColumn));
                header.setModifiedDatetime(cursor.isNull(modifiedDatetimeColumn) ? null : cursor.getString(modifiedDatetimeColumn));
                header.setStatus(cursor.getInt(statusColumn));
            } else {
                header = null;
            }
        } finally {
            cursor.close();
            query.f();
        }
        return header;
    }

    @Override
    public List<TransactionDetail> getAllDetails() {
        // Loads every row of transaction_details with no filter, so memory use grows with the
        // table.
        r1.c0.s query = r1.c0.s.d("SELECT * FROM transaction_details", 0);
        database.b();
        Cursor cursor = r1.c0.a0.b.b(database, query, false, null);
        ArrayList<TransactionDetail> list;
        try {
            int idColumn = r1.v.w0.a.e(cursor, "id");
            int headerIdColumn = r1.v.w0.a.e(cursor, "header_id");
            int itemIdColumn = r1.v.w0.a.e(cursor, "item_id");
            int quantityColumn = r1.v.w0.a.e(cursor, "quantity");
            int uomIdColumn = r1.v.w0.a.e(cursor, "uom_id");
            int reasonIdColumn = r1.v.w0.a.e(cursor, "reason_id");
            int negativeComputedColumn = r1.v.w0.a.e(cursor, "negative_computed");
            int osaNpiTigTagColumn = r1.v.w0.a.e(cursor, "osa_npi_tig_tag");
            int daysOosColumn = r1.v.w0.a.e(cursor, "days_oos");
            int ocrScannedColumn = r1.v.w0.a.e(cursor, "ocr_scanned");
            int ocrEditedColumn = r1.v.w0.a.e(cursor, "ocr_edited");
            int ocrFromValueColumn = r1.v.w0.a.e(cursor, "ocr_from_value");
            int ocrToValueColumn = r1.v.w0.a.e(cursor, "ocr_to_value");
            int versionColumn = r1.v.w0.a.e(cursor, "version");
            int moduleIdColumn = r1.v.w0.a.e(cursor, "module_id");
            int modifiedByColumn = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDatetimeColumn = r1.v.w0.a.e(cursor, "modified_datetime");
            int statusColumn = r1.v.w0.a.e(cursor, "status");
            // The list is presized from getCount. An empty table returns an empty list, not null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TransactionDetail detail = new TransactionDetail();
                detail.setId(cursor.getLong(idColumn));
                // headerId, quantity and daysOos are boxed nullable types. A NULL quantity stays
                // null instead of becoming 0.0.
                detail.setHeaderId(cursor.isNull(headerIdColumn) ? null : Long.valueOf(cursor.getLong(headerIdColumn)));
                detail.setItemId(cursor.getLong(itemIdColumn));
                detail.setQuantity(cursor.isNull(quantityColumn) ? null : Double.valueOf(cursor.getDouble(quantityColumn)));
                detail.setUomId(cursor.getLong(uomIdColumn));
                detail.setReasonId(cursor.getLong(reasonIdColumn));
                detail.setNegativeComputed(cursor.getInt(negativeComputedColumn));
                detail.setOsaNpiTigTag(cursor.getInt(osaNpiTigTagColumn));
                detail.setDaysOos(cursor.isNull(daysOosColumn) ? null : Long.valueOf(cursor.getLong(daysOosColumn)));
                detail.setOcrScanned(cursor.getInt(ocrScannedColumn));
                detail.setOcrEdited(cursor.getInt(ocrEditedColumn));
                detail.setOcrFromValue(cursor.isNull(ocrFromValueColumn) ? null : cursor.getString(ocrFromValueColumn));
                detail.setOcrToValue(cursor.isNull(ocrToValueColumn) ? null : cursor.getString(ocrToValueColumn));
                detail.setVersion(cursor.getLong(versionColumn));
                detail.setModuleId(cursor.getInt(moduleIdColumn));
                // Same isNull pattern as the lines above, only written as separate statements.
                String modifiedBy;
                if (cursor.isNull(modifiedByColumn)) {
                    modifiedBy = null;
                } else {
                    modifiedBy = cursor.getString(modifiedByColumn);
                }
                detail.setModifiedBy(modifiedBy);
                String modifiedDatetime;
                if (cursor.isNull(modifiedDatetimeColumn)) {
                    modifiedDatetime = null;
                } else {
                    modifiedDatetime = cursor.getString(modifiedDatetimeColumn);
                }
                detail.setModifiedDatetime(modifiedDatetime);
                detail.setStatus(cursor.getInt(statusColumn));
                list.add(detail);
            }
        } finally {
            cursor.close();
            query.f();
        }
        return list;
    }

    @Override
    public List<StockRecord> getAreas(long headerId, long itemId, int mode) {
        // Returns one row per unit for a header and item where the detail status is above 0. Mode
        // 1 keeps details with a quantity, modes 2 and 3 keep details without one, and any other
        // value keeps all. Rows are grouped and ordered by unit id.
        r1.c0.s query = r1.c0.s.d("SELECT a.id AS detail_id, a.uom_id, b.short_name AS uom_name, a.quantity FROM transaction_details a LEFT JOIN uom b ON a.uom_id = b.id WHERE a.header_id = ? AND a.item_id = ? AND a.status > 0 AND CASE ?    WHEN 1 THEN a.quantity IS NOT NULL    WHEN 2 THEN a.quantity IS NULL    WHEN 3 THEN a.quantity IS NULL    ELSE 1 = 1 END GROUP BY b.id ORDER BY b.id ASC",
                3);
        query.bindLong(1, headerId);
        query.bindLong(2, itemId);
        // The int mode is bound as a long. For example, mode 2 selects the WHEN 2 branch, which
        // keeps only rows whose quantity IS NULL.
        query.bindLong(3, mode);
        database.b();
        Cursor cursor = r1.c0.a0.b.b(database, query, false, null);
        ArrayList<StockRecord> list;
        try {
            int detailIdColumn = r1.v.w0.a.e(cursor, "detail_id");
            int uomIdColumn = r1.v.w0.a.e(cursor, "uom_id");
            int uomNameColumn = r1.v.w0.a.e(cursor, "uom_name");
            int quantityColumn = r1.v.w0.a.e(cursor, "quantity");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                StockRecord record = new StockRecord();
                // detailId and uomId are read without a null check. uom_id comes from
                // transaction_details, so it is set even when the LEFT JOIN finds no uom row.
                record.detailId = cursor.getLong(detailIdColumn);
                record.uomId = cursor.getLong(uomIdColumn);
                record.uomName = cursor.isNull(uomNameColumn) ? null : cursor.getString(uomNameColumn);
                // A NULL quantity becomes a null Double, which keeps "not entered" distinct from a
                // quantity of 0.
                record.quantity = cursor.isNull(quantityColumn) ? null : Double.valueOf(cursor.getDouble(quantityColumn));
                list.add(record);
            }
        } finally {
            cursor.close();
            query.f();
        }
        return list;
    }
}
