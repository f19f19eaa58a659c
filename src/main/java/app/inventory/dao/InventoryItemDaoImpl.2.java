package app.inventory.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.inventory.model2.Item;

import java.util.ArrayList;
import java.util.List;

public final class InventoryItemDaoImpl extends InventoryItemDao {

    public final RoomDatabase db;

    @Override
    public List<String> getItemCodesByIds(List<Long> itemIds) {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT short_name FROM inventory_items WHERE id IN (");
        int size = itemIds.size();
        StringUtil.appendPlaceholders(builder, size);
        // The argument count must equal the placeholders appended above, one per list element. An
        // empty list gives "IN ()", which SQLite accepts and which matches no rows.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(") ORDER BY short_name").toString(), size + 0);
        int argIndex = 1;
        // Bind indices are 1-based and follow list order. A null id binds NULL, which never
        // matches inside IN, and duplicate ids add no extra rows.
        for (Long itemId : itemIds) {
            if (itemId == null) {
                query.bindNull(argIndex);
            } else {
                query.bindLong(argIndex, itemId);
            }
            argIndex++;
        }
        // Room rejects this blocking query when the calling thread is inside a suspending
        // transaction.
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        ArrayList<String> shortNames;
        try {
            // The list is presized to the row count. Rows arrive ordered by short_name, and NULL
            // names are kept as null elements.
            shortNames = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                shortNames.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            // The cursor is closed and the pooled query released even when reading throws. The
            // query must not be used after release.
            cursor.close();
            query.release();
        }
        return shortNames;
    }

    // Scope type 1 reads the store-specific mapping, any other the owner mapping; runs in one transaction.
    @Override
    public List<Item> findItems(long ownerId, long brandId, long categoryId, Long cycleId, int inventoryStatusTabId, boolean isShowingNotCarriedItems, long inventoryTabId) {
        db.a();
        db.k();
        List<Item> items;
        try {
            items = getScopeType() == 1
                    ? findItemsByStore(ownerId, brandId, categoryId, cycleId, inventoryStatusTabId, isShowingNotCarriedItems, inventoryTabId)
                    : findItemsByOwner(ownerId, brandId, categoryId, cycleId, inventoryStatusTabId, isShowingNotCarriedItems, inventoryTabId);
            // Reached only if the lookup did not throw, so the transaction commits only on
            // success. endTransaction in the finally block rolls back otherwise.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return items;
    }

    @Override
    public List<Item> findItemsByStore(long ownerId, long brandId, long categoryId, Long cycleId, int inventoryStatusTabId, boolean isShowingNotCarriedItems, long inventoryTabId) {
        // The 25 placeholders are bound by position below. 1 and 2 are owner and cycle for the
        // store mapping, 3 is owner for the category mapping, and 4 is the inventory tab. 5 and 6
        // are owner and cycle for the header, 7 and 8 are cycles, and 9 is owner for not-carried.
        // 10 is the flag, 11 to 13 are brand, 14 to 16 are category and 17 is the status tab. 18
        // to 25 alternate owner and cycle for the status sub-queries. Adding a ? means renumbering
        // every later bind and raising the count.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT item.* FROM inventory_items item JOIN (SELECT * FROM (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_inventory_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            LEFT JOIN cycles cy ON cy.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1            AND (               CASE                WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                    THEN DATE(iom.start_date) <= DATE(cy.end_date)                    AND DATE(iom.end_date) >= DATE(cy.start_date)                WHEN iom.start_date IS NOT NULL THEN DATE(iom.start_date) <= DATE(cy.end_date)                WHEN iom.end_date IS NOT NULL THEN DATE(iom.end_date) >= DATE(cy.start_date)                ELSE 1 = 1            END            )           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.tag > 0) iom    LEFT JOIN (       SELECT im.id        FROM inventory_mode im        JOIN inventory_tab it            ON it.id = im.inventory_tab_id        WHERE it.id = ?   ) im    WHERE CASE WHEN im.id IS NULL    THEN iom.tag > 0    ELSE iom.tag = im.id    END ) owner ON item.id = owner.item_id JOIN transaction_headers header ON header.owner_id = ? AND header.cycle_id = ? JOIN transaction_details detail ON header.id = detail.header_id AND detail.item_id = item.id JOIN item_uom_mapping uom ON item.id = uom.item_id JOIN type_configuration_mapping allowDecimal ON allowDecimal.code = 'ALLOW_DECIMAL' AND allowDecimal.type_id = header.type_id AND allowDecimal.status = 1 JOIN type_configuration_mapping decimalPlaceNum ON decimalPlaceNum.code = 'DECIMAL_PLACE_NUM' AND decimalPlaceNum.type_id = header.type_id AND decimalPlaceNum.status = 1 JOIN type_configuration_mapping allowNegative ON allowNegative.code = 'ALLOW_NEGATIVE_INPUT' AND allowNegative.type_id = allowNegative.type_id AND allowNegative.status = 1 LEFT JOIN cycles cy on cy.id = ? LEFT JOIN category cat on cat.id = item.category_id LEFT JOIN (   SELECT a.* FROM transaction_not_carried a    JOIN (        SELECT aa.id, item_id, max(device_created_datetime) dcd FROM           (                SELECT * FROM transaction_not_carried tnc              LEFT JOIN cycles cy ON cy.id = ?                JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'               WHERE tnc.owner_id = ? AND                DATE(device_created_datetime) <=                CASE stg.value                WHEN 0 THEN DATE(cy.start_date)                WHEN 1 THEN DATE(cy.end_date)                END               ORDER BY tnc.id DESC        ) aa         GROUP BY aa.item_id     ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd ) tnc ON item.id = tnc.item_id AND tnc.is_not_carried = 1 WHERE uom.status = 1 AND CASE WHEN ? THEN tnc.id IS NULL ELSE 1=1 END AND CASE    WHEN ? = 0 THEN 1 = 1    WHEN ? = -1 THEN (item.brand_id = 0 OR item.brand_id IS NULL)   ELSE item.brand_id = ? END AND CASE    WHEN ? = 0 THEN 1 = 1    WHEN ? = -1 THEN (item.category_id = 0 OR item.category_id IS NULL)   ELSE item.category_id = ? END AND CASE ?    WHEN 5 THEN item.is_owned = 1    WHEN 6 THEN item.is_owned = 0    WHEN 1 THEN detail.quantity IS NOT NULL    WHEN 2 THEN item.id IN (       SELECT a.item_id FROM transaction_details a        JOIN transaction_headers b ON a.header_id = b.id AND b.owner_id = ? AND b.cycle_id = ?       WHERE a.quantity IS NULL)    WHEN 4 THEN item.id IN (      SELECT a.item_id FROM transaction_details a        JOIN transaction_headers b ON b.owner_id = ? AND b.cycle_id = ?       JOIN type_configuration_mapping c ON c.code = 'AREA_IS_REQUIRED' AND c.type_id = b.type_id        WHERE  c.value != 0       AND a.header_id = b.id      AND CASE c.value             WHEN 2 THEN a.header_id NOT IN (               SELECT aa.id FROM transaction_headers aa                JOIN transaction_details b ON b.item_id = a.item_id AND b.header_id = aa.id                JOIN inventory_types type ON aa.type_id = type.id                WHERE b.quantity IS NOT NULL               AND aa.cycle_id = ? AND aa.owner_id = ?            )           WHEN 1 THEN (              SELECT COUNT(*) ctr from transaction_details a               JOIN transaction_headers b ON b.cycle_id = ? AND b.owner_id = ? AND a.header_id = b.id              WHERE quantity IS NOT NULL) = 0     END  )           OR detail.negative_computed = 1           OR detail.quantity < 0 AND allowNegative.value = 0           OR CASE allowDecimal.VALUE                WHEN 0 THEN detail.quantity != ROUND(detail.quantity, 0)                ELSE detail.quantity != ROUND(detail.quantity, decimalPlaceNum.value)            END    ELSE 1 = 1 END GROUP BY item.id ORDER BY cat.sequence, item.sequence ASC, item.long_name ASC",
                25);
        query.bindLong(1, ownerId);
        // A null cycleId binds NULL, and header.cycle_id = NULL is never true. The inner join on
        // transaction_headers then yields no rows, so the method returns an empty list.
        if (cycleId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, cycleId);
        }
        query.bindLong(3, ownerId); //owner
        query.bindLong(4, inventoryTabId);
        query.bindLong(5, ownerId); //header
        if (cycleId == null) {
            query.bindNull(6);
        } else {
            query.bindLong(6, cycleId);
        }
        if (cycleId == null) {
            query.bindNull(7);
        } else {
            query.bindLong(7, cycleId);
        }
        if (cycleId == null) {
            query.bindNull(8);
        } else {
            query.bindLong(8, cycleId);
        }
        query.bindLong(9, ownerId);
        // SQLite has no boolean type, so the flag is bound as 1 or 0. When it is 1, items whose
        // latest not-carried record has is_not_carried = 1 are dropped.
        query.bindLong(10, (long) (isShowingNotCarriedItems ? 1 : 0));
        // Brand is bound three times because each ? in its CASE is a separate parameter. 0 applies
        // no brand filter, -1 keeps items whose brand_id is 0 or NULL, and any other value must
        // match exactly. Category at 14 to 16 follows the same rule.
        query.bindLong(11, brandId);
        query.bindLong(12, brandId);
        query.bindLong(13, brandId);
        query.bindLong(14, categoryId);
        query.bindLong(15, categoryId);
        query.bindLong(16, categoryId);
        // Status tab 5 keeps owned items and 6 keeps unowned ones. 1 keeps items with a quantity,
        // and 2 keeps items that have an empty quantity for this owner and cycle. 4 applies the
        // area, negative and decimal checks, and any other value applies no filter.
        query.bindLong(17, inventoryStatusTabId);
        query.bindLong(18, ownerId);
        if (cycleId == null) {
            query.bindNull(19);
        } else {
            query.bindLong(19, cycleId);
        }
        query.bindLong(20, ownerId);
        if (cycleId == null) {
            query.bindNull(21);
        } else {
            query.bindLong(21, cycleId);
        }
        if (cycleId == null) {
            query.bindNull(22);
        } else {
            query.bindLong(22, cycleId);
        }
        query.bindLong(23, ownerId);
        if (cycleId == null) {
            query.bindNull(24);
        } else {
            query.bindLong(24, cycleId);
        }
        query.bindLong(25, ownerId);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        ArrayList<Item> items;
        try {
            int indexOfId = r1.v.w0.a.e(cursor, "id");
            int indexOfCode = r1.v.w0.a.e(cursor, "code");
            int indexOfBrandId = r1.v.w0.a.e(cursor, "brand_id");
            int indexOfCategoryId = r1.v.w0.a.e(cursor, "category_id");
            int indexOfIsOwned = r1.v.w0.a.e(cursor, "is_owned");
            int indexOfShortName = r1.v.w0.a.e(cursor, "short_name");
            int indexOfLongName = r1.v.w0.a.e(cursor, "long_name");
            int indexOfSequence = r1.v.w0.a.e(cursor, "sequence");
            int indexOfCurrentPrice = r1.v.w0.a.e(cursor, "current_price");
            int indexOfSerialCode = r1.v.w0.a.e(cursor, "serial_code");
            int indexOfCompanyId = r1.v.w0.a.e(cursor, "company_id");
            int indexOfVersion = r1.v.w0.a.e(cursor, "version");
            int indexOfModuleId = r1.v.w0.a.e(cursor, "module_id");
            int indexOfModifiedBy = r1.v.w0.a.e(cursor, "modified_by");
            int indexOfModifiedDatetime = r1.v.w0.a.e(cursor, "modified_datetime");
            int indexOfStatus = r1.v.w0.a.e(cursor, "status");
            // The list is presized to the row count. Rows are unique per item.id and ordered by
            // category sequence, item sequence, then long name.
            items = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Item item = new Item();
                item.setId(cursor.getLong(indexOfId));
                item.setCode(cursor.isNull(indexOfCode) ? null : cursor.getString(indexOfCode));
                item.setBrandId(cursor.isNull(indexOfBrandId) ? null : Long.valueOf(cursor.getLong(indexOfBrandId)));
                item.setCategoryId(cursor.isNull(indexOfCategoryId) ? null : Long.valueOf(cursor.getLong(indexOfCategoryId)));
                item.setIsOwned(cursor.isNull(indexOfIsOwned) ? null : Long.valueOf(cursor.getLong(indexOfIsOwned)));
                item.setShortName(cursor.isNull(indexOfShortName) ? null : cursor.getString(indexOfShortName));
                item.setLongName(cursor.isNull(indexOfLongName) ? null : cursor.getString(indexOfLongName));
                // sequence, current_price, version, module_id and status are read without a null
                // check, so the model always gets primitive values for them.
                item.setSequence(cursor.getInt(indexOfSequence));
                item.setCurrentPrice(cursor.getDouble(indexOfCurrentPrice));
                item.setSerialCode(cursor.isNull(indexOfSerialCode) ? null : cursor.getString(indexOfSerialCode));
                item.setCompanyId(cursor.isNull(indexOfCompanyId) ? null : Long.valueOf(cursor.getLong(indexOfCompanyId)));
                item.setVersion(cursor.getLong(indexOfVersion));
                item.setModuleId(cursor.getInt(indexOfModuleId));
                item.setModifiedBy(cursor.isNull(indexOfModifiedBy) ? null : cursor.getString(indexOfModifiedBy));
                String modifiedDatetime;
                if (cursor.isNull(indexOfModifiedDatetime)) {
                    modifiedDatetime = null;
                } else {
                    modifiedDatetime = cursor.getString(indexOfModifiedDatetime);
                }
                item.setModifiedDatetime(modifiedDatetime);
                item.setStatus(cursor.getInt(indexOfStatus));
                items.add(item);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return items;
    }
}
