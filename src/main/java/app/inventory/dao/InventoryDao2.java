package app.inventory.dao;

import android.content.Context;
import android.database.Cursor;

import app.inventory.osa.model.CycleItem;
import app.cache.model2.ItemCount;

import java.util.ArrayList;
import java.util.List;

public final class InventoryDao2 extends InventoryDao {
    public final androidx.room.RoomDatabase database;

    /**
     * Returns one entry per active item and UOM that is mapped to the owner's store for the cycle,
     * is allowed on the tab, and has no detail yet under headerId. The result column keeps the
     * name osa_npi_tig_tag although it carries iom.tag.
     */
    @Override
    public ItemCount[] queryStoreItems(final long headerId, final long ownerId, final Long cycleId,
            final long[] itemIds, final boolean excludeNotCarried, final long tabId) {
        // A mapping column holding 0 matches any store, channel, store channel or region, and the
        // ORDER BY puts specific rows ahead of 0 rows for each item. A dated mapping counts only
        // when its range overlaps the cycle. An open end is unbounded, and an undated mapping
        // always counts.
        final StringBuilder _stringBuilder = c.d.a.a.a.a1("SELECT a.id AS item_id, b.uom_id, c.tag as osa_npi_tig_tag FROM inventory_items a CROSS JOIN item_uom_mapping b ON a.id = b.item_id AND b.status = 1 JOIN (SELECT * FROM (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_inventory_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ",
                "?", "            LEFT JOIN cycles cy ON cy.id = ", "?",
                "            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)            WHEN iom.start_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date)            WHEN iom.end_date IS NOT NULL                THEN DATE(iom.end_date) >= DATE(cy.start_date)                ELSE 1=1            END           AND iom.status = 1            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ");
        // With no active category mapping for the owner, every item passes; otherwise the item's
        // category must match. A tab with no inventory_mode rows accepts any positive tag;
        // otherwise the tag must equal the mode id.
        c.d.a.a.a.s(_stringBuilder, "?",
                "           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.tag > 0) iom    LEFT JOIN (       SELECT im.id        FROM inventory_mode im        JOIN inventory_tab it            ON it.id = im.inventory_tab_id        WHERE it.id = ",
                "?",
                "   ) im    WHERE CASE WHEN im.id IS NULL    THEN iom.tag > 0    ELSE iom.tag = im.id    END ) c ON a.id = c.item_id LEFT JOIN transaction_headers f ON f.id = ");
        // The inner JOIN on DISPLAY_COMPETITOR means a header that is missing, or whose type lacks
        // that code, yields an empty array. "d.id IS NULL" drops item and UOM pairs already
        // recorded under the header.
        c.d.a.a.a.s(_stringBuilder, "?",
                " LEFT JOIN transaction_details d ON a.id = d.item_id AND d.uom_id = b.uom_id AND d.header_id = f.id JOIN type_configuration_mapping config ON f.type_id = config.type_id AND config.code = 'DISPLAY_COMPETITOR' LEFT JOIN uom e ON b.uom_id = e.id LEFT JOIN cycles cy on cy.id =  f.cycle_id LEFT JOIN (               SELECT a.* FROM transaction_not_carried a                JOIN (                   SELECT aa.id, item_id, max(device_created_datetime) dcd FROM                      (                           SELECT * FROM transaction_not_carried tnc                         LEFT JOIN cycles cy ON cy.id = ",
                "?",
                "                           JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'                          WHERE tnc.owner_id = ");
        // For each item only the latest not-carried record up to the cycle start (setting 0) or
        // end (setting 1) is used. config.value picks unowned (0), owned (1) or both (2) items;
        // any other value drops every row.
        c.d.a.a.a.s(_stringBuilder, "?",
                " AND                           DATE(device_created_datetime) <=                           CASE stg.value                           WHEN 0 THEN DATE(cy.start_date)                           WHEN 1 THEN DATE(cy.end_date)                           END                          ORDER BY tnc.id DESC                   ) aa                    GROUP BY aa.item_id              ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd            ) tnc ON a.id = tnc.item_id AND tnc.is_not_carried = 1 LEFT JOIN inventory_area_uom_map iaum    ON iaum.type_id = f.type_id   AND iaum.status = 1 WHERE a.status = 1 AND CASE WHEN ",
                "?", " THEN tnc.id IS NULL ELSE 1=1 END AND d.id IS NULL AND e.status = 1 AND a.id IN (");
        final int _inputSize = itemIds.length;
        // eight fixed placeholders come before the item id list
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(c.d.a.a.a.G0(_stringBuilder, _inputSize,
                ") AND CASE    WHEN c.start_date IS NOT NULL AND c.end_date IS NOT NULL        THEN DATE(c.start_date) <= DATE(cy.end_date)        AND DATE(c.end_date) >= DATE(cy.start_date)    WHEN c.start_date IS NOT NULL THEN DATE(c.start_date) <= DATE(cy.end_date)    WHEN c.end_date IS NOT NULL THEN DATE(c.end_date) >= DATE(cy.start_date)    ELSE 1 = 1    END AND CASE    WHEN config.value = 0 THEN a.is_owned = 0    WHEN config.value = 1 THEN a.is_owned = 1    WHEN config.value = 2 THEN a.is_owned = 0 OR a.is_owned = 1   END AND CASE WHEN iaum.id IS NULL THEN 1=1 ELSE iaum.uom_id = e.id OR b.is_default = 1 END ORDER BY a.sequence ASC, a.long_name ASC, e.id"),
                _inputSize + 8);
        // Binding order must follow the order of "?" in the pieces above: owner, cycle, owner,
        // tab, header, cycle, owner, flag. Moving a join in the SQL text means moving its bind
        // here too.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ownerId);
        _argIndex = 2;
        // A null cycle binds NULL, so "cy.id = NULL" matches nothing and the cycle dates are NULL.
        // Only mappings without start and end dates then get through the date checks.
        if (cycleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, cycleId);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, ownerId);
        _argIndex = 4;
        _statement.bindLong(_argIndex, tabId);
        _argIndex = 5;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 6;
        if (cycleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, cycleId);
        }
        _argIndex = 7;
        _statement.bindLong(_argIndex, ownerId);

        // 1 drops items whose latest not-carried record is flagged; 0 leaves them in.
        _argIndex = 8;
        _statement.bindLong(_argIndex, excludeNotCarried ? 1 : 0);

        // Item ids fill the slots from 9 on. With three ids the statement has 11 arguments, and
        // the ids use 9, 10 and 11.
        _argIndex = 9;
        for (long _item : itemIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
            final int _cursorIndexOfUomId = r1.v.w0.a.e(_cursor, "uom_id");
            final int _cursorIndexOfTag = r1.v.w0.a.e(_cursor, "osa_npi_tig_tag");
            // The array is sized from the row count up front, and each row fills the next slot in
            // query order (sequence, long name, UOM id).
            final ItemCount[] _result = new ItemCount[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                final ItemCount _item_1;
                _item_1 = new ItemCount();
                _item_1.itemId = _cursor.getLong(_cursorIndexOfItemId);
                _item_1.uomId = _cursor.getLong(_cursorIndexOfUomId);
                _item_1.tag = _cursor.getInt(_cursorIndexOfTag);
                _result[_index] = _item_1;
                _index++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists descriptions of inventory types in the cycle and owner that have detail quantities
     * with more decimals than the type allows. ALLOW_DECIMAL 0 flags any fraction; otherwise
     * DECIMAL_PLACE_NUM is the limit. For example, 2.345 with limit 2 rounds to 2.35 and is
     * flagged, while 2.34 is not.
     */
    @Override
    public List<String> getNamesForOwner(final Long cycleId, final long ownerId) {
        final String _sql = "SELECT description from inventory_types where id in( SELECT DISTINCT(d.type_id) FROM transaction_details a  JOIN transaction_headers d ON d.cycle_id = ? AND d.owner_id = ? JOIN type_configuration_mapping b ON b.code = 'ALLOW_DECIMAL' AND b.type_id = d.type_id AND b.status = 1  JOIN type_configuration_mapping c ON c.code = 'DECIMAL_PLACE_NUM' AND c.type_id = d.type_id AND c.status = 1  WHERE a.header_id = d.id AND CASE b.VALUE      WHEN 0 THEN quantity != ROUND(quantity, 0)      ELSE quantity != ROUND(quantity, c.value)  END)";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // NULL makes "d.cycle_id = ?" never true, so a null cycle returns an empty list.
        if (cycleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, cycleId);
        }

        _argIndex = 2;
        _statement.bindLong(_argIndex, ownerId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // A NULL description is kept as a null entry, so the list size equals the row
                // count.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same query as queryStoreItems, but mappings come from item_owner_mapping matched on owner_id
     * and filtered on for_inventory instead of tag. The column alias stays osa_npi_tig_tag so the
     * cursor reading is the same. Arguments bind in the same eight-slot order.
     */
    @Override
    public ItemCount[] queryOwnerItems(final long headerId, final long ownerId,
            final Long cycleId, final long[] itemIds, final boolean excludeNotCarried, final long tabId) {
        final StringBuilder _stringBuilder = c.d.a.a.a.a1("SELECT a.id AS item_id, b.uom_id, c.for_inventory as osa_npi_tig_tag FROM inventory_items a CROSS JOIN item_uom_mapping b ON a.id = b.item_id AND b.status = 1 JOIN (SELECT * FROM (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ",
                "?", "            LEFT JOIN cycles cy ON cy.id = ", "?",
                "            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)            WHEN iom.start_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date)            WHEN iom.end_date IS NOT NULL                THEN DATE(iom.end_date) >= DATE(cy.start_date)                ELSE 1=1            END           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ");
        c.d.a.a.a.s(_stringBuilder, "?",
                "           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.for_inventory > 0) iom    LEFT JOIN (       SELECT im.id        FROM inventory_mode im        JOIN inventory_tab it            ON it.id = im.inventory_tab_id        WHERE it.id = ",
                "?",
                "   ) im    WHERE CASE WHEN im.id IS NULL    THEN iom.for_inventory > 0    ELSE iom.for_inventory = im.id    END ) c ON a.id = c.item_id LEFT JOIN transaction_headers f ON f.id = ");
        c.d.a.a.a.s(_stringBuilder, "?",
                " LEFT JOIN transaction_details d ON a.id = d.item_id AND d.uom_id = b.uom_id AND d.header_id = f.id JOIN type_configuration_mapping config ON f.type_id = config.type_id AND config.code = 'DISPLAY_COMPETITOR' LEFT JOIN uom e ON b.uom_id = e.id LEFT JOIN cycles cy on cy.id =  f.cycle_id LEFT JOIN (               SELECT a.* FROM transaction_not_carried a                JOIN (                   SELECT aa.id, item_id, max(device_created_datetime) dcd FROM                      (                           SELECT * FROM transaction_not_carried tnc                         LEFT JOIN cycles cy ON cy.id = ",
                "?",
                "                           JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'                          WHERE tnc.owner_id = ");
        c.d.a.a.a.s(_stringBuilder, "?",
                " AND                           DATE(device_created_datetime) <=                           CASE stg.value                           WHEN 0 THEN DATE(cy.start_date)                           WHEN 1 THEN DATE(cy.end_date)                           END                          ORDER BY tnc.id DESC                   ) aa                    GROUP BY aa.item_id              ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd            ) tnc ON a.id = tnc.item_id AND tnc.is_not_carried = 1  LEFT JOIN inventory_area_uom_map iaum    ON iaum.type_id = f.type_id   AND iaum.status = 1 WHERE a.status = 1 AND CASE WHEN ",
                "?", " THEN tnc.id IS NULL ELSE 1=1 END AND d.id IS NULL AND e.status = 1 AND a.id IN (");
        final int _inputSize = itemIds.length;
        // eight fixed placeholders come before the item id list
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(c.d.a.a.a.G0(_stringBuilder, _inputSize,
                ") AND CASE    WHEN c.start_date IS NOT NULL AND c.end_date IS NOT NULL        THEN DATE(c.start_date) <= DATE(cy.end_date)        AND DATE(c.end_date) >= DATE(cy.start_date)    WHEN c.start_date IS NOT NULL THEN DATE(c.start_date) <= DATE(cy.end_date)    WHEN c.end_date IS NOT NULL THEN DATE(c.end_date) >= DATE(cy.start_date)    ELSE 1 = 1    END AND CASE    WHEN config.value = 0 THEN a.is_owned = 0    WHEN config.value = 1 THEN a.is_owned = 1    WHEN config.value = 2 THEN a.is_owned = 0 OR a.is_owned = 1   END AND CASE WHEN iaum.id IS NULL THEN 1=1 ELSE iaum.uom_id = e.id OR b.is_default = 1 END ORDER BY a.sequence ASC, a.long_name ASC, e.id"),
                _inputSize + 8);

        int _argIndex = 1;
        _statement.bindLong(_argIndex, ownerId);
        _argIndex = 2;
        if (cycleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, cycleId);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, ownerId);
        _argIndex = 4;
        _statement.bindLong(_argIndex, tabId);
        _argIndex = 5;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 6;
        if (cycleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, cycleId);
        }
        _argIndex = 7;
        _statement.bindLong(_argIndex, ownerId);

        _argIndex = 8;
        _statement.bindLong(_argIndex, excludeNotCarried ? 1 : 0);

        _argIndex = 9;
        for (long _item : itemIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
            final int _cursorIndexOfUomId = r1.v.w0.a.e(_cursor, "uom_id");
            final int _cursorIndexOfTag = r1.v.w0.a.e(_cursor, "osa_npi_tig_tag");
            final ItemCount[] _result = new ItemCount[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                final ItemCount _item_1;
                _item_1 = new ItemCount();
                _item_1.itemId = _cursor.getLong(_cursorIndexOfItemId);
                _item_1.uomId = _cursor.getLong(_cursorIndexOfUomId);
                _item_1.tag = _cursor.getInt(_cursorIndexOfTag);
                _result[_index] = _item_1;
                _index++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Double getParentQuantity(final long owner_id, final long id,
            final long item_id, final long id0, final Long storeId, final String inventoryFilter) {
        // The inherited call runs between these calls. p() is reached only when it returns
        // normally, while l() runs on every path, including a thrown exception. getPagedDetails,
        // getDetails and isInventoryChanged follow the same pattern.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            Double __result = super.getParentQuantity(owner_id, id, item_id, id0, storeId,
                    inventoryFilter);
            database.setTransactionSuccessful();
            return __result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * True when the owner has a header in the cycle whose type has SET_TO_ZERO_WHEN_OOS = 1 and
     * AREA_IS_REQUIRED = 2. A null cycle never matches, so it gives false.
     */
    @Override
    public boolean hasRecord(Long cycleId, long owner_id) {
        final String _sql = "SELECT *        FROM transaction_headers th       JOIN inventory_types ty            ON ty.id = th.type_id       JOIN type_configuration_mapping tcm_oos            ON tcm_oos.type_id = ty.id           AND tcm_oos.code = 'SET_TO_ZERO_WHEN_OOS'            AND tcm_oos.value = 1 AND tcm_oos.status = 1       JOIN type_configuration_mapping tcm_required            ON tcm_required.type_id = ty.id           AND tcm_required.code = 'AREA_IS_REQUIRED'            AND tcm_required.value = 2 AND tcm_required.status = 1       WHERE th.owner_id = ?           AND th.cycle_id = ?";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, owner_id);
        _argIndex = 2;
        if (cycleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, cycleId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final boolean _result;
            // Only the first column of the first row is read. It comes from transaction_headers
            // through SELECT *, and a value of 0 reads as false.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the item's active default UOM id.
     */
    @Override
    public long getParentId(long itemId) {
        final String _sql = "SELECT uom_id FROM item_uom_mapping WHERE item_id = ? AND is_default = 1 AND status = 1 LIMIT 1";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, itemId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                // 0 means the item has no active default UOM.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * True when some item has a zero or NULL total quantity over reason 0 details of
     * SET_TO_ZERO_WHEN_OOS types for the owner and cycle. Quantities are summed per type, item and
     * UOM first, then per item.
     */
    @Override
    public boolean exists(Long cycleId, long owner_id) {
        final String _sql = "SELECT item_id, SUM(quantity) as total_quantity     FROM (        SELECT ty.id AS type_id, ty.description, td.item_id, SUM(td.quantity) AS quantity       FROM transaction_details td       JOIN transaction_headers th            ON td.header_id = th.id       JOIN inventory_types ty            ON ty.id = th.type_id       JOIN type_configuration_mapping tcm            ON tcm.type_id = ty.id           AND tcm.code = 'SET_TO_ZERO_WHEN_OOS'            AND tcm.value = 1 AND tcm.status = 1       WHERE th.owner_id = ?           AND th.cycle_id = ?           AND td.reason_id = 0        GROUP BY ty.id, td.item_id, td.uom_id)  GROUP BY item_id HAVING total_quantity IS NULL OR total_quantity = 0";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, owner_id);
        _argIndex = 2;
        if (cycleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, cycleId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                // Column 0 is item_id, so a matching row whose item id is 0 reads as false.
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CycleItem> getPagedDetails(final Context context, final long cycleId,
            final int page, final int size) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            List<CycleItem> __result = super.getPagedDetails(context, cycleId, page, size);
            database.setTransactionSuccessful();
            return __result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * True when the owner has a header in the cycle whose type has OCR_AREA = 1. LIMIT 1 stops at
     * the first match, and a null cycle gives false.
     */
    @Override
    public boolean hasActiveRecord(Long cycleId, long owner_id) {
        String _sql = "SELECT th.id  FROM transaction_headers th  JOIN cycles cy    ON th.cycle_id = cy.id  JOIN type_configuration_mapping type_config   ON type_config.type_id = th.type_id    AND type_config.code = 'OCR_AREA'    AND type_config.value = 1    AND type_config.status = 1 WHERE th.owner_id = ? AND cy.id = ? GROUP BY th.id LIMIT 1 ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, owner_id);
        _argIndex = 2;
        if (cycleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, cycleId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CycleItem> getDetails(final Context context, final Long cycleId,
            final int masterId) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            List<CycleItem> __result = super.getDetails(context, cycleId, masterId);
            database.setTransactionSuccessful();
            return __result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public boolean isInventoryChanged(final Long cycleId, final long id,
            final boolean is_gondola_item, final Long filterId) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            boolean __result = super.isInventoryChanged(cycleId, id, is_gondola_item, filterId);
            database.setTransactionSuccessful();
            return __result;
        } finally {
            database.endTransaction();
        }
    }
}
