/*
 * Reads and writes inventory count data: transaction_headers and their transaction_details lines,
 * plus the item, mapping, cycle, settings and configuration tables that decide which items and
 * units an area should list. Many reads take a pooled RoomSQLiteQuery, bind arguments by position,
 * copy cursor rows into model objects, then close the cursor and release the query in a finally
 * block. Writes use shared statements built in the constructor, statements compiled per call for
 * variable id lists, or the two insertion adapters, each run between beginTransaction() and
 * endTransaction(). Several overrides only wrap inherited InventoryDao logic in such a
 * transaction.
 */
package app.inventory.dao;

import android.content.Context;
import android.database.Cursor;

import app.inventory.osa.model.CycleItem;
import app.cache.model2.ItemCount;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.cache.model2.ItemDetails;
import app.cache.model2.ItemQuantity;
import app.db.util.CommonHelpers;
import app.inventory.model2.InventoryType;
import app.inventory.model2.TransactionDetail;
import app.inventory.model2.TransactionHeader;
import app.inventory.osa.model.CategoryMap;
import app.inventory.osa.model.ItemOcr;
import r1.v.w0.a;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;
import app.cache.model2.InventoryEntry;
import app.cache.model2.StockRecord;
import app.inventory.model2.Campaign;
import app.inventory.model2.InventoryTypeFormula;
import app.inventory.model2.UnitOfMeasure;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import java.util.concurrent.Callable;

/**
 * Extends InventoryDao. getParentQuantity, getPagedDetails, getDetails, isInventoryChanged,
 * addCarryoverItems, addItemsForSearch, generateItems and getItemDetails only run the inherited
 * method inside a transaction. The other overrides build their own SQL, call other methods of this
 * class, or reach a second DAO through headers().
 */
public final class InventoryDao2 extends InventoryDao {
    /**
     * The Room database that every query, statement and transaction here runs on. headers() casts
     * it to InventoryModuleDatabase to reach another DAO, so getHeaderById, findHeader and
     * findHeadersByName need it to be that subclass.
     */
    public final androidx.room.RoomDatabase database;

    /**
     * Lists the item/UOM pairs that header headerId does not yet have a line for, limited to the
     * ids in itemIds. It uses the store mapping table item_store_inventory_map, and
     * queryOwnerItems runs the same query over item_owner_mapping. Each row carries the item id,
     * the UOM id and the mapping's tag column, returned as osa_npi_tig_tag. Rows come sorted by
     * item sequence, then long name, then UOM id.
     */
    @Override
    public ItemCount[] queryStoreItems(final long headerId, final long ownerId, final Long cycleId,
            final long[] itemIds, final boolean excludeNotCarried, final long tabId) {
        // This fragment keeps the mapping rows whose store, channel, store channel and region each
        // either match the owner bound at the first placeholder or are 0, which acts as a
        // wildcard. The row's start/end window must also overlap the cycle bound at the second
        // placeholder, and a missing date leaves that side open. Within each item, ORDER BY ranks
        // the most specific row first: exact store before wildcard, then channel, store channel
        // and region, then the later end (or start) date, then the higher id.
        final StringBuilder _stringBuilder = SqlParts.concat("SELECT a.id AS item_id, b.uom_id, c.tag as osa_npi_tig_tag FROM inventory_items a CROSS JOIN item_uom_mapping b ON a.id = b.item_id AND b.status = 1 JOIN (SELECT * FROM (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_inventory_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ",
                "?", "            LEFT JOIN cycles cy ON cy.id = ", "?",
                "            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)            WHEN iom.start_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date)            WHEN iom.end_date IS NOT NULL                THEN DATE(iom.end_date) >= DATE(cy.start_date)                ELSE 1=1            END           AND iom.status = 1            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ");
        // Category filter: the joined subquery has no ON clause, so each mapping row pairs with
        // every active category the owner has, once that category is effective today. The item's
        // category must then be among them. If the owner has no such category, the LEFT JOIN
        // yields one NULL row and the CASE lets every item through. GROUP BY keeps one row per
        // item with tag above 0. The tab bound next narrows this further: if the tab has
        // inventory_mode rows, the tag must equal one of their ids.
        SqlParts.append(_stringBuilder, "?",
                "           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.tag > 0) iom    LEFT JOIN (       SELECT im.id        FROM inventory_mode im        JOIN inventory_tab it            ON it.id = im.inventory_tab_id        WHERE it.id = ",
                "?",
                "   ) im    WHERE CASE WHEN im.id IS NULL    THEN iom.tag > 0    ELSE iom.tag = im.id    END ) c ON a.id = c.item_id LEFT JOIN transaction_headers f ON f.id = ");
        // Joins the header bound here and its existing lines for the same item and UOM, and the
        // later d.id IS NULL keeps only the pairs that have no line yet. The inner JOIN to the
        // DISPLAY_COMPETITOR configuration of the header's type drops every row when the header or
        // that setting is missing, so an unknown headerId returns an empty array. The not-carried
        // subquery starts here and reads the cycle bound at the next placeholder.
        SqlParts.append(_stringBuilder, "?",
                " LEFT JOIN transaction_details d ON a.id = d.item_id AND d.uom_id = b.uom_id AND d.header_id = f.id JOIN type_configuration_mapping config ON f.type_id = config.type_id AND config.code = 'DISPLAY_COMPETITOR' LEFT JOIN uom e ON b.uom_id = e.id LEFT JOIN cycles cy on cy.id =  f.cycle_id LEFT JOIN (               SELECT a.* FROM transaction_not_carried a                JOIN (                   SELECT aa.id, item_id, max(device_created_datetime) dcd FROM                      (                           SELECT * FROM transaction_not_carried tnc                         LEFT JOIN cycles cy ON cy.id = ",
                "?",
                "                           JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'                          WHERE tnc.owner_id = ");
        // For each item, the subquery keeps the not-carried record with the latest
        // device_created_datetime on or before the cycle's start date (NOT_CARRIED_CYCLE_BASIS
        // value 0) or end date (value 1). Because max() is the only aggregate, SQLite takes aa.id
        // from the row holding that maximum. The record counts only when its is_not_carried is 1.
        // With the flag bound as 1, items that have such a record are dropped. With 0, the CASE
        // passes every row.
        SqlParts.append(_stringBuilder, "?",
                " AND                           DATE(device_created_datetime) <=                           CASE stg.value                           WHEN 0 THEN DATE(cy.start_date)                           WHEN 1 THEN DATE(cy.end_date)                           END                          ORDER BY tnc.id DESC                   ) aa                    GROUP BY aa.item_id              ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd            ) tnc ON a.id = tnc.item_id AND tnc.is_not_carried = 1 LEFT JOIN inventory_area_uom_map iaum    ON iaum.type_id = f.type_id   AND iaum.status = 1 WHERE a.status = 1 AND CASE WHEN ",
                "?", " THEN tnc.id IS NULL ELSE 1=1 END AND d.id IS NULL AND e.status = 1 AND a.id IN (");
        // The text appended after the id placeholders adds three filters. First, the chosen
        // mapping's own dates must overlap the header's cycle (cy here joins f.cycle_id). Second,
        // DISPLAY_COMPETITOR value 0 keeps items with is_owned 0, value 1 keeps is_owned 1, and
        // value 2 keeps both; any other value makes the CASE NULL and drops the row. Third, when
        // the area has an active inventory_area_uom_map row, only the mapped UOM or the item's
        // default UOM stays.
        final int _inputSize = itemIds.length;
        // eight fixed placeholders come before the item id list
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(SqlParts.placeholdersThen(_stringBuilder, _inputSize,
                ") AND CASE    WHEN c.start_date IS NOT NULL AND c.end_date IS NOT NULL        THEN DATE(c.start_date) <= DATE(cy.end_date)        AND DATE(c.end_date) >= DATE(cy.start_date)    WHEN c.start_date IS NOT NULL THEN DATE(c.start_date) <= DATE(cy.end_date)    WHEN c.end_date IS NOT NULL THEN DATE(c.end_date) >= DATE(cy.start_date)    ELSE 1 = 1    END AND CASE    WHEN config.value = 0 THEN a.is_owned = 0    WHEN config.value = 1 THEN a.is_owned = 1    WHEN config.value = 2 THEN a.is_owned = 0 OR a.is_owned = 1   END AND CASE WHEN iaum.id IS NULL THEN 1=1 ELSE iaum.uom_id = e.id OR b.is_default = 1 END ORDER BY a.sequence ASC, a.long_name ASC, e.id"),
                _inputSize + 8);
        // The binding order must match the placeholders: 1 owner for the mapping, 2 cycle for the
        // mapping window, 3 owner for the category filter, 4 tab, 5 header, 6 cycle for the
        // not-carried basis, 7 owner for not-carried records, 8 the exclude flag. Reordering a
        // fragment above means moving these indexes with it.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ownerId);
        _argIndex = 2;
        // A null cycleId binds NULL at both cycle positions, 2 and 6. LEFT JOIN cycles then finds
        // no row, so dated mappings fail their window test (a comparison with NULL is not true)
        // while undated ones pass through ELSE. No not-carried record is found either.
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
        // SQLite has no boolean type, so the flag is bound as 1 or 0 for the CASE WHEN ? test.
        _statement.bindLong(_argIndex, excludeNotCarried ? 1 : 0);

        _argIndex = 9;
        // Item ids start at index 9, right after the eight fixed arguments, and each id takes the
        // next index: three ids bind at 9, 10 and 11.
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
            // The array is sized from getCount() before reading, so each cursor row fills the next
            // slot in order. When the loop ends, _index equals the array length.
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
     * Returns the descriptions of inventory types whose lines for the owner in the cycle hold more
     * decimals than allowed. With ALLOW_DECIMAL value 0, any fractional quantity counts: 2.5
     * differs from ROUND(2.5, 0), which is 3.0. With any other value, DECIMAL_PLACE_NUM sets the
     * limit, so with 2 places 1.234 is reported and 1.23 is not.
     */
    @Override
    public List<String> getNamesForOwner(final Long cycleId, final long ownerId) {
        // Both configuration rows must exist with status 1 for a type to be checked. A NULL
        // quantity makes the comparison NULL, so lines that have no count are not reported.
        // DISTINCT inside the IN list has no effect on the outer result, which already lists each
        // type row once.
        final String _sql = "SELECT description from inventory_types where id in( SELECT DISTINCT(d.type_id) FROM transaction_details a  JOIN transaction_headers d ON d.cycle_id = ? AND d.owner_id = ? JOIN type_configuration_mapping b ON b.code = 'ALLOW_DECIMAL' AND b.type_id = d.type_id AND b.status = 1  JOIN type_configuration_mapping c ON c.code = 'DECIMAL_PLACE_NUM' AND c.type_id = d.type_id AND c.status = 1  WHERE a.header_id = d.id AND CASE b.VALUE      WHEN 0 THEN quantity != ROUND(quantity, 0)      ELSE quantity != ROUND(quantity, c.value)  END)";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null cycleId binds NULL, and d.cycle_id = NULL is not true in SQL, so the list comes
        // back empty.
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
                // A NULL description becomes a null entry rather than being skipped, so the list
                // has one entry per matching type.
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
     * Same contract as queryStoreItems, over item_owner_mapping instead. The wildcard match is on
     * owner_id rather than store_id, the status test comes before the date window, and the tag
     * value is the mapping's for_inventory column. The eight fixed arguments bind in the same
     * order, followed by the item ids.
     */
    @Override
    public ItemCount[] queryOwnerItems(final long headerId, final long ownerId,
            final Long cycleId, final long[] itemIds, final boolean excludeNotCarried, final long tabId) {
        // Here the mapping's owner_id is compared with the owner row itself. In the ORDER BY, a
        // row for that exact owner therefore outranks one with owner_id 0 for the same item.
        final StringBuilder _stringBuilder = SqlParts.concat("SELECT a.id AS item_id, b.uom_id, c.for_inventory as osa_npi_tig_tag FROM inventory_items a CROSS JOIN item_uom_mapping b ON a.id = b.item_id AND b.status = 1 JOIN (SELECT * FROM (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ",
                "?", "            LEFT JOIN cycles cy ON cy.id = ", "?",
                "            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)            WHEN iom.start_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date)            WHEN iom.end_date IS NOT NULL                THEN DATE(iom.end_date) >= DATE(cy.start_date)                ELSE 1=1            END           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ");
        // for_inventory takes the place of tag. The mapping must have for_inventory above 0, and
        // when the tab has inventory_mode rows, for_inventory must equal one of their ids.
        SqlParts.append(_stringBuilder, "?",
                "           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.for_inventory > 0) iom    LEFT JOIN (       SELECT im.id        FROM inventory_mode im        JOIN inventory_tab it            ON it.id = im.inventory_tab_id        WHERE it.id = ",
                "?",
                "   ) im    WHERE CASE WHEN im.id IS NULL    THEN iom.for_inventory > 0    ELSE iom.for_inventory = im.id    END ) c ON a.id = c.item_id LEFT JOIN transaction_headers f ON f.id = ");
        // From here on the SQL matches queryStoreItems: the header join, the missing-line test,
        // the DISPLAY_COMPETITOR ownership rule, the not-carried subquery and the area UOM map.
        SqlParts.append(_stringBuilder, "?",
                " LEFT JOIN transaction_details d ON a.id = d.item_id AND d.uom_id = b.uom_id AND d.header_id = f.id JOIN type_configuration_mapping config ON f.type_id = config.type_id AND config.code = 'DISPLAY_COMPETITOR' LEFT JOIN uom e ON b.uom_id = e.id LEFT JOIN cycles cy on cy.id =  f.cycle_id LEFT JOIN (               SELECT a.* FROM transaction_not_carried a                JOIN (                   SELECT aa.id, item_id, max(device_created_datetime) dcd FROM                      (                           SELECT * FROM transaction_not_carried tnc                         LEFT JOIN cycles cy ON cy.id = ",
                "?",
                "                           JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'                          WHERE tnc.owner_id = ");
        SqlParts.append(_stringBuilder, "?",
                " AND                           DATE(device_created_datetime) <=                           CASE stg.value                           WHEN 0 THEN DATE(cy.start_date)                           WHEN 1 THEN DATE(cy.end_date)                           END                          ORDER BY tnc.id DESC                   ) aa                    GROUP BY aa.item_id              ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd            ) tnc ON a.id = tnc.item_id AND tnc.is_not_carried = 1  LEFT JOIN inventory_area_uom_map iaum    ON iaum.type_id = f.type_id   AND iaum.status = 1 WHERE a.status = 1 AND CASE WHEN ",
                "?", " THEN tnc.id IS NULL ELSE 1=1 END AND d.id IS NULL AND e.status = 1 AND a.id IN (");
        final int _inputSize = itemIds.length;
        // eight fixed placeholders come before the item id list
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(SqlParts.placeholdersThen(_stringBuilder, _inputSize,
                ") AND CASE    WHEN c.start_date IS NOT NULL AND c.end_date IS NOT NULL        THEN DATE(c.start_date) <= DATE(cy.end_date)        AND DATE(c.end_date) >= DATE(cy.start_date)    WHEN c.start_date IS NOT NULL THEN DATE(c.start_date) <= DATE(cy.end_date)    WHEN c.end_date IS NOT NULL THEN DATE(c.end_date) >= DATE(cy.start_date)    ELSE 1 = 1    END AND CASE    WHEN config.value = 0 THEN a.is_owned = 0    WHEN config.value = 1 THEN a.is_owned = 1    WHEN config.value = 2 THEN a.is_owned = 0 OR a.is_owned = 1   END AND CASE WHEN iaum.id IS NULL THEN 1=1 ELSE iaum.uom_id = e.id OR b.is_default = 1 END ORDER BY a.sequence ASC, a.long_name ASC, e.id"),
                _inputSize + 8);

        // Binding order: owner, cycle, owner, tab, header, cycle, owner, flag. The SQL fragments
        // and these indexes have to change together.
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

        // Item ids follow from index 9, one index each.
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

    /**
     * Returns whatever the inherited getParentQuantity returns, null included. This override only
     * adds the transaction and Room's main-thread check, which throws on the UI thread unless the
     * database allows main-thread queries.
     */
    @Override
    public Double getParentQuantity(final long owner_id, final long id,
            final long item_id, final long id0, final Long storeId, final String inventoryFilter) {
        // The inherited call runs between these calls. setTransactionSuccessful() is reached only when it returns
        // normally, while endTransaction() runs on every path, including a thrown exception. getPagedDetails,
        // getDetails and isInventoryChanged follow the same pattern.
        database.assertNotMainThread();
        // Android nests transactions: if this is called inside an outer transaction, the inner
        // bracket joins it. An exception here skips setTransactionSuccessful() and marks the outer
        // transaction to roll back as well.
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
     * Checks whether the owner has a header in the cycle whose type has SET_TO_ZERO_WHEN_OOS set
     * to 1 and AREA_IS_REQUIRED set to 2, both with status 1. The first column of SELECT * is
     * th.id, so the result is true when that id is non-zero. With no matching header the cursor is
     * empty and the result is false.
     */
    @Override
    public boolean hasRecord(Long cycleId, long owner_id) {
        final String _sql = "SELECT *        FROM transaction_headers th       JOIN inventory_types ty            ON ty.id = th.type_id       JOIN type_configuration_mapping tcm_oos            ON tcm_oos.type_id = ty.id           AND tcm_oos.code = 'SET_TO_ZERO_WHEN_OOS'            AND tcm_oos.value = 1 AND tcm_oos.status = 1       JOIN type_configuration_mapping tcm_required            ON tcm_required.type_id = ty.id           AND tcm_required.code = 'AREA_IS_REQUIRED'            AND tcm_required.value = 2 AND tcm_required.status = 1       WHERE th.owner_id = ?           AND th.cycle_id = ?";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, owner_id);
        _argIndex = 2;
        // A null cycleId binds NULL, so th.cycle_id = NULL matches nothing and the method returns
        // false.
        if (cycleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, cycleId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final boolean _result;
            // Only the first row is read. Extra matching headers do not change the answer.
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
     * Returns the id of the item's active default UOM, or 0 when there is none, so a caller cannot
     * tell a missing default from a UOM whose id is 0. If several active defaults exist, LIMIT 1
     * returns one of them.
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
                // The 0 fallback covers items without an active default mapping.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean exists(Long cycleId, long owner_id) {
        final String _sql = "SELECT item_id, SUM(quantity) as total_quantity     FROM (        SELECT ty.id AS type_id, ty.description, td.item_id, SUM(td.quantity) AS quantity       FROM transaction_details td       JOIN transaction_headers th            ON td.header_id = th.id       JOIN inventory_types ty            ON ty.id = th.type_id       JOIN type_configuration_mapping tcm            ON tcm.type_id = ty.id           AND tcm.code = 'SET_TO_ZERO_WHEN_OOS'            AND tcm.value = 1 AND tcm.status = 1       WHERE th.owner_id = ?           AND th.cycle_id = ?           AND td.reason_id = 0        GROUP BY ty.id, td.item_id, td.uom_id)  GROUP BY item_id HAVING total_quantity IS NULL OR total_quantity = 0";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, owner_id);
        _argIndex = 2;
        // A null cycleId binds NULL, so no header matches and the method returns false.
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

    /**
     * Returns the inherited page of cycle items unchanged. context, page and size pass straight to
     * InventoryDao, which decides what they mean.
     */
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
     * Checks whether the owner has a header in the cycle whose type has an active OCR_AREA setting
     * of 1. GROUP BY th.id with LIMIT 1 returns at most one header id, and a non-zero id gives
     * true. The join goes through cycles, so a header whose cycle row is missing does not count.
     */
    @Override
    public boolean hasActiveRecord(Long cycleId, long owner_id) {
        String _sql = "SELECT th.id  FROM transaction_headers th  JOIN cycles cy    ON th.cycle_id = cy.id  JOIN type_configuration_mapping type_config   ON type_config.type_id = th.type_id    AND type_config.code = 'OCR_AREA'    AND type_config.value = 1    AND type_config.status = 1 WHERE th.owner_id = ? AND cy.id = ? GROUP BY th.id LIMIT 1 ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, owner_id);
        _argIndex = 2;
        // A null cycleId binds NULL, so cy.id = NULL matches nothing and the method returns false.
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

    /**
     * Returns the inherited list for the cycle and masterId. A null cycleId is passed through as
     * it is.
     */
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

    /**
     * Returns the inherited answer for the line, with is_gondola_item and filterId passed through
     * unchanged.
     */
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


  /**
   * Loads the line for one header/item/UOM combination, or null when there is none. If duplicates
   * exist, LIMIT 1 returns one of them. Every column of transaction_details is copied into the
   * TransactionDetail. Nullable columns (header id, quantity, days_oos, the OCR values, modified
   * by/at) stay null, and the rest are read as primitives.
   */
  @Override
  public TransactionDetail findDetail(final long headerId, final long itemId, final long uomId) {
    final String _sql = " SELECT * FROM transaction_details  WHERE header_id = ?  AND item_id = ?  AND uom_id = ? LIMIT 1";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, uomId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
      final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
      final int _cursorIndexOfQuantity = r1.v.w0.a.e(_cursor, "quantity");
      final int _cursorIndexOfUomId = r1.v.w0.a.e(_cursor, "uom_id");
      final int _cursorIndexOfReasonId = r1.v.w0.a.e(_cursor, "reason_id");
      final int _cursorIndexOfNegativeComputed = r1.v.w0.a.e(_cursor, "negative_computed");
      final int _cursorIndexOfOsaNpiTigTag = r1.v.w0.a.e(_cursor, "osa_npi_tig_tag");
      final int _cursorIndexOfDaysOOS = r1.v.w0.a.e(_cursor, "days_oos");
      final int _cursorIndexOfOcrScanned = r1.v.w0.a.e(_cursor, "ocr_scanned");
      final int _cursorIndexOfOcrEdited = r1.v.w0.a.e(_cursor, "ocr_edited");
      final int _cursorIndexOfOcrFromValue = r1.v.w0.a.e(_cursor, "ocr_from_value");
      final int _cursorIndexOfOcrToValue = r1.v.w0.a.e(_cursor, "ocr_to_value");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final TransactionDetail _result;
      // moveToFirst() returns false when there is no such line, and that case returns null.
      if (_cursor.moveToFirst()) {
        _result = new TransactionDetail();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Long _tmpHeaderId;
        if (_cursor.isNull(_cursorIndexOfHeaderId)) {
          _tmpHeaderId = null;
        } else {
          _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
        }
        _result.setHeaderId(_tmpHeaderId);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        _result.setItemId(_tmpItemId);
        final Double _tmpQuantity;
        // A NULL quantity stays null. getNamesByStore and hasIncompleteEntries treat such a line,
        // when it also has reason 0, as one still to be counted.
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        }
        _result.setQuantity(_tmpQuantity);
        final long _tmpUomId;
        _tmpUomId = _cursor.getLong(_cursorIndexOfUomId);
        _result.setUomId(_tmpUomId);
        final long _tmpReasonId;
        _tmpReasonId = _cursor.getLong(_cursorIndexOfReasonId);
        _result.setReasonId(_tmpReasonId);
        final int _tmpNegativeComputed;
        _tmpNegativeComputed = _cursor.getInt(_cursorIndexOfNegativeComputed);
        _result.setNegativeComputed(_tmpNegativeComputed);
        final int _tmpOsaNpiTigTag;
        _tmpOsaNpiTigTag = _cursor.getInt(_cursorIndexOfOsaNpiTigTag);
        _result.setOsaNpiTigTag(_tmpOsaNpiTigTag);
        final Long _tmpDaysOOS;
        if (_cursor.isNull(_cursorIndexOfDaysOOS)) {
          _tmpDaysOOS = null;
        } else {
          _tmpDaysOOS = _cursor.getLong(_cursorIndexOfDaysOOS);
        }
        _result.setDaysOOS(_tmpDaysOOS);
        final int _tmpOcrScanned;
        _tmpOcrScanned = _cursor.getInt(_cursorIndexOfOcrScanned);
        _result.setOcrScanned(_tmpOcrScanned);
        final int _tmpOcrEdited;
        _tmpOcrEdited = _cursor.getInt(_cursorIndexOfOcrEdited);
        _result.setOcrEdited(_tmpOcrEdited);
        final String _tmpOcrFromValue;
        if (_cursor.isNull(_cursorIndexOfOcrFromValue)) {
          _tmpOcrFromValue = null;
        } else {
          _tmpOcrFromValue = _cursor.getString(_cursorIndexOfOcrFromValue);
        }
        _result.setOcrFromValue(_tmpOcrFromValue);
        final String _tmpOcrToValue;
        if (_cursor.isNull(_cursorIndexOfOcrToValue)) {
          _tmpOcrToValue = null;
        } else {
          _tmpOcrToValue = _cursor.getString(_cursorIndexOfOcrToValue);
        }
        _result.setOcrToValue(_tmpOcrToValue);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _result.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _result.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _result.setModifiedDateTime(_tmpModifiedDateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // True when the first row of the store item list has a non-zero item id.
  @Override
  public boolean updateStoreStatus(final Long cycleId, final long ownerId, final boolean notCarriedBool,
      final Long tabId) {
    // Uses filters close to queryStoreItems over item_store_inventory_map, but with no header, no
    // item id list and no area UOM test, so it asks whether any item/UOM pair is listable at all.
    // The final date CASE has no ELSE, but its four WHEN branches cover every combination of start
    // and end date being set or missing.
    final String _sql = "SELECT a.id AS item_id, b.uom_id FROM inventory_items a CROSS JOIN item_uom_mapping b ON a.id = b.item_id AND b.status = 1 JOIN (SELECT * FROM (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_inventory_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            LEFT JOIN cycles cy ON cy.id = ?           WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)            WHEN iom.start_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date)            WHEN iom.end_date IS NOT NULL                THEN DATE(iom.end_date) >= DATE(cy.start_date)                ELSE 1=1 END           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.tag > 0) iom    LEFT JOIN (       SELECT im.id        FROM inventory_mode im        JOIN inventory_tab it            ON it.id = im.inventory_tab_id        WHERE it.id = ?   ) im    WHERE CASE WHEN im.id IS NULL    THEN iom.tag > 0    ELSE iom.tag = im.id    END ) c ON a.id = c.item_id  LEFT JOIN uom e ON b.uom_id = e.id LEFT JOIN cycles cy on cy.id = ? LEFT JOIN (   SELECT a.* FROM transaction_not_carried a    JOIN (         SELECT aa.id, item_id, max(device_created_datetime) dcd FROM            (                 SELECT * FROM transaction_not_carried tnc               LEFT JOIN cycles cy ON cy.id = ?                 JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'                WHERE tnc.owner_id = ? AND                 DATE(device_created_datetime) <=                 CASE stg.value                 WHEN 0 THEN DATE(cy.start_date)                 WHEN 1 THEN DATE(cy.end_date)                 END                ORDER BY tnc.id DESC         ) aa          GROUP BY aa.item_id     ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd ) tnc ON a.id = tnc.item_id AND tnc.is_not_carried = 1 WHERE a.status = 1 AND CASE WHEN ? THEN tnc.id IS NULL ELSE 1=1 END AND e.status = 1 AND CASE    WHEN c.start_date IS NOT NULL AND c.end_date IS NOT NULL        THEN DATE(c.end_date) >= DATE(cy.start_date) AND DATE(c.start_date) <= DATE(cy.end_date)   WHEN c.start_date IS NOT NULL AND c.end_date IS NULL        THEN DATE(c.start_date) <= DATE(cy.end_date)    WHEN c.start_date IS NULL AND c.end_date IS NOT NULL        THEN DATE(c.end_date) >= DATE(cy.start_date)    WHEN c.start_date IS NULL AND c.end_date IS NULL        THEN 1 END ORDER BY a.sequence ASC, a.long_name ASC, e.id";
    // Eight placeholders in total, all bound below.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 8);
    // Indexes: 1 owner, 2 cycle for the mapping window, 3 owner for categories, 4 tab, 5 cycle for
    // the final window test, 6 cycle for the not-carried basis, 7 owner for not-carried records, 8
    // the exclude flag as 1 or 0.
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
    // A null tabId binds NULL, so it.id = NULL finds no mode. The LEFT JOIN then yields a NULL row
    // and any item with a positive tag passes.
    if (tabId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, tabId);
    }
    _argIndex = 5;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 6;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 8;
    final int _tmp = notCarriedBool ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(0);
        _result = _tmp_1 != 0;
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
   * Returns the distinct ids of the item's lines under the owner's headers of the cycle whose type
   * has active SET_TO_ZERO_WHEN_OOS = 1. GROUP BY td.id removes repeats from the join. A null
   * cycleId gives an empty array. The binding order is item, owner, cycle, which differs from the
   * parameter order.
   */
  @Override
  public long[] getIdsForOwner(final Long cycleId, final long itemId, final long ownerId) {
    final String _sql = "SELECT td.id FROM transaction_details td JOIN transaction_headers th ON td.header_id = th.id JOIN type_configuration_mapping tcm ON tcm.type_id = th.type_id AND tcm.code = 'SET_TO_ZERO_WHEN_OOS' AND tcm.value = 1 AND tcm.status = 1 WHERE td.item_id = ? AND th.owner_id = ? AND th.cycle_id = ? GROUP BY td.id";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 3;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final long[] _result = new long[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final long _item;
        _item = _cursor.getLong(0);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // True when the first row of the owner item list has a non-zero item id.
  @Override
  public boolean updateOwnerStatus(final Long cycleId, final long ownerId, final boolean notCarriedBool,
      final Long tabId) {
    // Owner-mapping version of updateStoreStatus: it reads item_owner_mapping with an owner_id
    // wildcard, a status filter, and for_inventory in place of tag. The eight arguments bind in
    // the same positions.
    final String _sql = "SELECT a.id AS item_id, b.uom_id FROM inventory_items a CROSS JOIN item_uom_mapping b ON a.id = b.item_id AND b.status = 1 JOIN (SELECT * FROM (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            LEFT JOIN cycles cy ON cy.id = ?           WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)            WHEN iom.start_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date)            WHEN iom.end_date IS NOT NULL                THEN DATE(iom.end_date) >= DATE(cy.start_date)                ELSE 1=1 END           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.for_inventory > 0) iom    LEFT JOIN (       SELECT im.id        FROM inventory_mode im        JOIN inventory_tab it            ON it.id = im.inventory_tab_id        WHERE it.id = ?   ) im    WHERE CASE WHEN im.id IS NULL    THEN iom.for_inventory > 0    ELSE iom.for_inventory = im.id    END ) c ON a.id = c.item_id  LEFT JOIN uom e ON b.uom_id = e.id LEFT JOIN cycles cy on cy.id = ? LEFT JOIN (   SELECT a.* FROM transaction_not_carried a    JOIN (         SELECT aa.id, item_id, max(device_created_datetime) dcd FROM            (                 SELECT * FROM transaction_not_carried tnc               LEFT JOIN cycles cy ON cy.id = ?                 JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'                WHERE tnc.owner_id = ? AND                 DATE(device_created_datetime) <=                 CASE stg.value                 WHEN 0 THEN DATE(cy.start_date)                 WHEN 1 THEN DATE(cy.end_date)                 END                ORDER BY tnc.id DESC         ) aa          GROUP BY aa.item_id     ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd ) tnc ON a.id = tnc.item_id AND tnc.is_not_carried = 1 WHERE a.status = 1 AND CASE WHEN ? THEN tnc.id IS NULL ELSE 1=1 END AND e.status = 1 AND CASE    WHEN c.start_date IS NOT NULL AND c.end_date IS NOT NULL        THEN DATE(c.end_date) >= DATE(cy.start_date) AND DATE(c.start_date) <= DATE(cy.end_date)   WHEN c.start_date IS NOT NULL AND c.end_date IS NULL        THEN DATE(c.start_date) <= DATE(cy.end_date)    WHEN c.start_date IS NULL AND c.end_date IS NOT NULL        THEN DATE(c.end_date) >= DATE(cy.start_date)    WHEN c.start_date IS NULL AND c.end_date IS NULL        THEN 1 END ORDER BY a.sequence ASC, a.long_name ASC, e.id";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 8);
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
    if (tabId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, tabId);
    }
    _argIndex = 5;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 6;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 8;
    final int _tmp = notCarriedBool ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(0);
        _result = _tmp_1 != 0;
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
   * Like getIdsForOwner, but a header matches when its date equals itemName or its cycle equals
   * cycleId, so one call covers both date-keyed and cycle-keyed headers. itemName is compared as
   * text with th.date and must use the stored date format.
   */
  @Override
  public long[] getIdsByNameAndOwner(final String itemName, final Long cycleId, final long itemId,
      final long ownerId) {
    final String _sql = "SELECT td.id FROM transaction_details td JOIN transaction_headers th ON td.header_id = th.id JOIN type_configuration_mapping tcm ON tcm.type_id = th.type_id AND tcm.code = 'SET_TO_ZERO_WHEN_OOS' AND tcm.value = 1 AND tcm.status = 1 WHERE td.item_id = ? AND th.owner_id = ? AND (    th.date = ?    OR th.cycle_id = ? )GROUP BY td.id";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 3;
    // A null itemName binds NULL, which matches no date, so only the cycle test can select
    // headers.
    if (itemName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemName);
    }
    _argIndex = 4;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final long[] _result = new long[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final long _item;
        _item = _cursor.getLong(0);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sums every line quantity under the owner's headers of the cycle whose type has active
   * SET_TO_ZERO_WHEN_OOS = 1 and returns it as a long. Without GROUP BY, SUM returns exactly one
   * row. A sum over no rows, or over NULL quantities only, is NULL and comes back as null.
   */
  @Override
  public Long findLatestId(final Long cycleId, final long ownerId) {
    final String _sql = "SELECT SUM(td.quantity) FROM transaction_details td JOIN transaction_headers th  ON td.header_id = th.id JOIN inventory_types ty    ON ty.id = th.type_id JOIN type_configuration_mapping tcm    ON tcm.type_id = ty.id    AND tcm.code = 'SET_TO_ZERO_WHEN_OOS'    AND tcm.value = 1    AND tcm.status = 1 WHERE th.cycle_id = ? AND th.owner_id = ? ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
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
      final Long _result;
      // getLong truncates a fractional sum toward zero, so lines of 2.5 and 1.25 (3.75) return 3.
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the distinct ids of the item's lines that carry a reason (reason_id above 0) under the
   * owner's headers matched by date = itemName or cycle = cycleId. No configuration setting is
   * checked. Binding order: item, owner, date text, cycle.
   */
  @Override
  public long[] getIdsByName(final String itemName, final Long cycleId, final long itemId,
      final long ownerId) {
    final String _sql = "SELECT td.id FROM transaction_details td JOIN transaction_headers th ON td.header_id = th.id WHERE td.item_id = ? AND th.owner_id = ? AND (    th.date = ?    OR th.cycle_id = ? ) AND td.reason_id > 0 GROUP BY td.id";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 3;
    if (itemName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemName);
    }
    _argIndex = 4;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final long[] _result = new long[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final long _item;
        _item = _cursor.getLong(0);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // True when the carried-over quantity from the previous inventory cycle is non-zero.
  @Override
  public boolean updateQuantity(final long typeId, final long ownerId, final long cycleId,
      final long numOfCycles, final int accuracy) {
    // Finds the item's lines under the owner's headers of typeId, follows that type's
    // carryover_from_id to its source type, and joins the source type's header in the previous
    // cycle. That cycle must be among the latest cycles with for_inventory 1 that start before
    // cycleId, limited by the LIMIT argument. It must also be the latest cycle before cycleId in
    // which the owner has any header. Only previous lines of the same item with a quantity above 0
    // are summed.
    final String _sql = "SELECT SUM(prev_detail.quantity) FROM transaction_details detail JOIN transaction_headers header ON header.id = detail.header_id     AND header.type_id = ?     AND header.owner_id = ? LEFT JOIN inventory_types type ON type.id = header.type_id     AND type.carryover_from_id IS NOT NULL LEFT JOIN inventory_types type2 ON type2.id = type.carryover_from_id JOIN (     SELECT header.id, header.type_id, header.owner_id, header.cycle_id     FROM transaction_headers header     JOIN (         SELECT id         FROM cycles         WHERE start_date < (SELECT start_date FROM cycles WHERE id = ?)             AND for_inventory = 1         ORDER BY start_date DESC         LIMIT ?     ) cycles ON cycles.id = header.cycle_id     WHERE header.owner_id = ?         AND header.cycle_id = (            SELECT MAX(cycle_id)             FROM transaction_headers header            JOIN cycles cy ON header.cycle_id = cy.id            WHERE cy.start_date < (SELECT start_date FROM cycles WHERE id = ?) AND header.owner_id = ?         ) ) prev_header ON prev_header.type_id = type2.id JOIN transaction_details prev_detail ON prev_detail.header_id = prev_header.id     AND prev_detail.item_id = detail.item_id     AND prev_detail.quantity > 0 WHERE detail.item_id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 8);
    // Index map: 1 typeId, 2 ownerId, 3 cycleId, 4 accuracy as the LIMIT on earlier cycles, 5
    // ownerId, 6 cycleId, 7 ownerId, 8 numOfCycles as the item id in the final WHERE.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, cycleId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, accuracy);
    _argIndex = 5;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 6;
    _statement.bindLong(_argIndex, cycleId);
    _argIndex = 7;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 8;
    _statement.bindLong(_argIndex, numOfCycles);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final boolean _result;
      // SUM returns one row. NULL (nothing carried over) reads as 0 and gives false. getInt
      // truncates, so a carried total of 0.5 also reads as 0 and gives false.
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
     * Shared statement that deletes the lines of every header with the bound type and owner;
     * deleteDetails runs it. Like the other shared statements, it is compiled on first acquire and
     * reused after release.
     */
    public final androidx.room.SharedSQLiteStatement deleteDetailsStatement;
    /**
     * Shared statement that deletes the transaction_headers rows of the bound cycle id;
     * deleteCategory runs it.
     */
    public final androidx.room.SharedSQLiteStatement updateRowsStatement;
    /**
     * Shared statement that sets status 6 on every line of the bound header without removing any
     * row; deleteNode runs it.
     */
    public final androidx.room.SharedSQLiteStatement removeRowsStatement;
    /**
     * Shared statement that deletes the lines of the headers with the bound cycle and owner.
     * deleteStoreItems and clearItems run it.
     */
    public final androidx.room.SharedSQLiteStatement deleteStoreItemsStatement;
    /**
     * Shared statement that deletes headers by type and owner, in that order; deleteHeaders and
     * deleteItems run it.
     */
    public final androidx.room.SharedSQLiteStatement deleteHeadersStatement;

    /**
     * Returns the owner's headers with status above 0 in the cycle whose type has
     * MONITOR_FRESHNESS set to 1, one per header through GROUP BY th.id. No status test is made on
     * this configuration row, unlike the OCR_AREA join in hasActiveRecord. Every header column is
     * copied into a TransactionHeader.
     */
    @Override
    public List<TransactionHeader> findHeaders(Long cycleId, long ownerId) {
        String str =
                "SELECT th.*" +
                        "  FROM transaction_headers th" +
                        "  JOIN cycles cy" +
                        "    ON th.cycle_id = cy.id" +
                        "  JOIN type_configuration_mapping type_config" +
                        "   ON type_config.type_id = th.type_id" +
                        "    AND type_config.code = 'MONITOR_FRESHNESS'" +
                        "    AND type_config.value = 1" +
                        " WHERE th.owner_id = ? AND th.status > 0 AND cy.id = ? " +
                        " GROUP BY th.id ";

        androidx.room.RoomSQLiteQuery searchQuery = androidx.room.RoomSQLiteQuery.acquire(str, 2);

        searchQuery.bindLong(1, ownerId);
        // A null cycleId binds NULL and returns an empty list.
        if (cycleId == null) searchQuery.bindNull(2);
        else searchQuery.bindLong(2, cycleId);

        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, searchQuery, false, null);
        ArrayList<TransactionHeader> list;
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int transactionCodeIndex = r1.v.w0.a.e(cursor, "transaction_code");
            int userIdIndex = r1.v.w0.a.e(cursor, "user_id");
            int typeIdIndex = r1.v.w0.a.e(cursor, "type_id");
            int referenceNumberIndex = r1.v.w0.a.e(cursor, "reference_number");
            int dateIndex = r1.v.w0.a.e(cursor, "date");
            int cycleIdIndex = r1.v.w0.a.e(cursor, "cycle_id");
            int ownerIdIndex = r1.v.w0.a.e(cursor, "owner_id");
            int deviceModifiedByIndex = r1.v.w0.a.e(cursor, "device_modified_by");
            int deviceModifiedDatetimeIndex = r1.v.w0.a.e(cursor, "device_modified_datetime");
            int deviceCreatedDatetimeIndex = r1.v.w0.a.e(cursor, "device_created_datetime");
            int deviceVersionIndex = r1.v.w0.a.e(cursor, "device_version");
            int startLocationIndex = r1.v.w0.a.e(cursor, "start_location");
            int startLatitudeIndex = r1.v.w0.a.e(cursor, "start_latitude");
            int startLongitudeIndex = r1.v.w0.a.e(cursor, "start_longitude");
            int endLocationIndex = r1.v.w0.a.e(cursor, "end_location");
            int endLatitudeIndex = r1.v.w0.a.e(cursor, "end_latitude");
            int endLongitudeIndex = r1.v.w0.a.e(cursor, "end_longitude");
            int updatedByIndex = r1.v.w0.a.e(cursor, "updated_by");
            int messageReadIndex = r1.v.w0.a.e(cursor, "message_read");
            int messageReadDatetimeIndex = r1.v.w0.a.e(cursor, "message_read_datetime");
            int createdByIndex = r1.v.w0.a.e(cursor, "created_by");
            int inventoryTabIdIndex = r1.v.w0.a.e(cursor, "inventory_tab_id");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            int moduleIdIndex = r1.v.w0.a.e(cursor, "module_id");
            int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDatetimeIndex = r1.v.w0.a.e(cursor, "modified_datetime");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TransactionHeader header = new TransactionHeader();
                // Nullable columns become null. type, owner, device version, version, module and
                // status are read as primitives, and getLong on a NULL would give 0.
                header.setId(cursor.isNull(idIndex) ? null : cursor.getLong(idIndex));
                header.setTransactionCode(cursor.isNull(transactionCodeIndex) ? null : cursor.getString(transactionCodeIndex));
                header.setUserId(cursor.isNull(userIdIndex) ? null : Long.valueOf(cursor.getLong(userIdIndex)));
                header.setTypeId(cursor.getLong(typeIdIndex));
                header.setReferenceNumber(cursor.isNull(referenceNumberIndex) ? null : cursor.getString(referenceNumberIndex));
                header.setDate(cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex));
                header.setCycleId(cursor.isNull(cycleIdIndex) ? null : Long.valueOf(cursor.getLong(cycleIdIndex)));
                header.setOwnerId(cursor.getLong(ownerIdIndex));
                header.setDeviceModifiedBy(cursor.isNull(deviceModifiedByIndex) ? null : cursor.getString(deviceModifiedByIndex));
                header.setDeviceModifiedDatetime(cursor.isNull(deviceModifiedDatetimeIndex) ? null : cursor.getString(deviceModifiedDatetimeIndex));
                header.setDeviceCreatedDatetime(cursor.isNull(deviceCreatedDatetimeIndex) ? null : cursor.getString(deviceCreatedDatetimeIndex));
                header.setDeviceVersion(cursor.getLong(deviceVersionIndex));
                header.setStartLocation(cursor.isNull(startLocationIndex) ? null : cursor.getString(startLocationIndex));
                header.setStartLatitude(cursor.isNull(startLatitudeIndex) ? null : Double.valueOf(cursor.getDouble(startLatitudeIndex)));
                header.setStartLongitude(cursor.isNull(startLongitudeIndex) ? null : Double.valueOf(cursor.getDouble(startLongitudeIndex)));
                header.setEndLocation(cursor.isNull(endLocationIndex) ? null : cursor.getString(endLocationIndex));
                header.setEndLatitude(cursor.isNull(endLatitudeIndex) ? null : Double.valueOf(cursor.getDouble(endLatitudeIndex)));
                header.setEndLongitude(cursor.isNull(endLongitudeIndex) ? null : Double.valueOf(cursor.getDouble(endLongitudeIndex)));
                header.setUpdatedBy(cursor.isNull(updatedByIndex) ? null : cursor.getString(updatedByIndex));
                header.setMessageRead(cursor.isNull(messageReadIndex) ? null : Integer.valueOf(cursor.getInt(messageReadIndex)));
                header.setMessageReadDatetime(cursor.isNull(messageReadDatetimeIndex) ? null : cursor.getString(messageReadDatetimeIndex));
                header.setCreatedBy(cursor.isNull(createdByIndex) ? null : cursor.getString(createdByIndex));
                header.setInventoryTabId(cursor.isNull(inventoryTabIdIndex) ? null : Long.valueOf(cursor.getLong(inventoryTabIdIndex)));
                header.setVersion(cursor.getLong(versionIndex));
                header.setModuleId(cursor.getInt(moduleIdIndex));
                header.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                header.setModifiedDateTime(cursor.isNull(modifiedDatetimeIndex) ? null : cursor.getString(modifiedDatetimeIndex));
                header.setStatus(cursor.getInt(statusIndex));
                list.add(header);
            }
        } finally {
            cursor.close();
            searchQuery.release();
        }
        return list;
    }

    /**
     * Checks whether the item has a line flagged negative_computed = 1 under the owner's headers
     * of the cycle. SELECT * puts td.id first, so any such line with a non-zero id gives true. The
     * && returns false when the cursor is empty, before any column is read.
     */
    @Override
    public boolean updateStatus(long itemId, long ownerId, long cycleId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_details td " +
                " JOIN transaction_headers th ON th.id = td.header_id WHERE th.owner_id = ? AND th.cycle_id = ? AND td.item_id = ? AND td.negative_computed = 1", 3);
        query.bindLong(1, ownerId);
        query.bindLong(2, cycleId);
        query.bindLong(3, itemId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Collects the descriptions of the owner's types in the cycle that are still missing counts,
     * from three parts joined by UNION. Part one: types with AREA_IS_REQUIRED = 1 whose lines all
     * have NULL quantity. Part two: types with value 2 where any one item's lines are all NULL.
     * Part three: types with value 1 or 2 whose header has no lines. UNION removes duplicate type
     * ids before the IN test.
     */
    @Override
    public List<String> getNamesByOwner(Long cycleId, long ownerId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT description from inventory_types WHERE id in(" +
                "    SELECT type.id FROM transaction_details details" +
                "    JOIN transaction_headers header ON header.cycle_id = ? AND header.owner_id = ?" +
                "    JOIN inventory_types type ON header.type_id = type.id " +
                "    JOIN type_configuration_mapping config_area_required ON type.id = config_area_required.type_id AND config_area_required.code = 'AREA_IS_REQUIRED' " +
                "    WHERE details.header_id = header.id" +
                "    AND config_area_required.value = 1" +
                "    GROUP BY type.id " +
                "    HAVING SUM(details.quantity) IS NULL" +
                "    UNION  " +
                "    SELECT type.id FROM transaction_details details" +
                "    JOIN transaction_headers header ON header.cycle_id = ? AND header.owner_id = ?" +
                "    JOIN inventory_types type ON header.type_id = type.id " +
                "    JOIN type_configuration_mapping config_area_required ON type.id = config_area_required.type_id AND config_area_required.code = 'AREA_IS_REQUIRED' " +
                "    WHERE details.header_id = header.id" +
                "    AND config_area_required.value = 2" +
                "    GROUP BY type.id, details.item_id" +
                "    HAVING SUM(details.quantity) IS NULL " +
                "    UNION  " +
                "    SELECT type.id FROM transaction_headers header" +
                "    JOIN inventory_types type ON header.type_id = type.id" +
                "    JOIN type_configuration_mapping config_area_required ON type.id = config_area_required.type_id AND config_area_required.code = 'AREA_IS_REQUIRED' " +
                "    LEFT JOIN transaction_details details ON header.id = details.header_id" +
                "    WHERE config_area_required.value IN (1, 2) " +
                "    AND header.cycle_id = ?" +
                "    AND header.owner_id = ?" +
                "    AND details.id IS NULL" +
                "    GROUP BY type.id" +
                ") ", 6);
        // The cycle/owner pair is bound three times, once per UNION part, at indexes 1-2, 3-4 and
        // 5-6. Example for value 2: an item with lines NULL and 3 sums to 3 and passes, while
        // another item with only NULL lines makes the whole type appear.
        if (cycleId == null) query.bindNull(1);
        else query.bindLong(1, cycleId);
        query.bindLong(2, ownerId);
        if (cycleId == null) query.bindNull(3);
        else query.bindLong(3, cycleId);
        query.bindLong(4, ownerId);
        if (cycleId == null) query.bindNull(5);
        else query.bindLong(5, cycleId);
        query.bindLong(6, ownerId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<String> list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Checks whether header id has a line for an item whose serial_code equals name; the first
     * column, ii.id, must be non-zero. A null name binds NULL, which matches no serial code, so
     * the result is false.
     */
    @Override
    public boolean setName(long id, String name) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT ii.id FROM inventory_items ii JOIN transaction_details td " +
                "   ON td.item_id = ii.id JOIN transaction_headers th " +
                "   ON th.id = td.header_id WHERE th.id = ? AND ii.serial_code = ? GROUP BY ii.id", 2);
        query.bindLong(1, id);
        if (name == null) query.bindNull(2);
        else query.bindString(2, name);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the code column of the inventory type, or null when the type is missing or its code
     * is NULL. getItemName reads description instead.
     */
    @Override
    public String getNameById(long id) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT code" +
                " FROM inventory_types" +
                " WHERE id = ?", 1);
        query.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public boolean addCarryoverItems(Context context, long typeId, long cycleId, boolean completed, boolean salesAgentId, long ownerId) {
        androidx.room.RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        boolean result;
        try {
            // setTransactionSuccessful() is reached only if the inherited call returns normally. endTransaction() in the finally block
            // runs either way, including when the call throws.
            result = super.addCarryoverItems(context, typeId, cycleId, completed, salesAgentId, ownerId);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // result is returned after the finally block. When the inherited call throws, this line is
        // not reached and the exception propagates after endTransaction().
        return result;
    }

    /**
     * Returns the type's description, or null when the type is missing or the column is NULL.
     */
    @Override
    public String getItemName(long id) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT description FROM inventory_types WHERE id = ?", 1);
        query.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Deletes every transaction_headers row whose cycle_id equals id, using updateRowsStatement.
     * Only headers are touched; no statement in this method removes their lines.
     */
    @Override
    public void deleteCategory(long id) {
        database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = updateRowsStatement.acquire();
        // The id is bound to the shared statement before assertNotMainThread() and beginTransaction() are called on the database.
        statement.bindLong(1, id);
        androidx.room.RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // executeUpdateDelete() returns the number of deleted rows, and this method ignores
            // it.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // hand the shared statement back for reuse
            androidx.room.SharedSQLiteStatement shared = updateRowsStatement;
            shared.release(statement);
        }
    }

    /**
     * Reads the INV_CARRYOVER_EXPIRATION setting and falls back to 20. A missing row makes the
     * scalar subquery NULL, and a row whose value is NULL gives NULL as well; COALESCE replaces
     * both with 20. A SELECT without FROM returns one row, so the 0 fallback below does not come
     * into play.
     */
    @Override
    public int getInventoryMode() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COALESCE((SELECT value FROM settings WHERE code = 'INV_CARRYOVER_EXPIRATION'), 20)", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Clears one area of one owner in three steps: the lines of headers with that type and owner,
     * then deleteStoreItems with the same two values (which that statement reads as cycle id and
     * owner id), then the headers. Each inner call opens a nested transaction that joins this one.
     * A null typeId throws NullPointerException on unboxing before anything is deleted.
     */
    @Override
    public void deleteItems(Long typeId, long store) {
        androidx.room.RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // Details, then store items, then headers are removed, all between the single beginTransaction() and
            // endTransaction() pair of this method. setTransactionSuccessful() runs only if all three calls return without throwing.
            deleteDetails(typeId, store);
            deleteStoreItems(typeId, store);
            deleteHeaders(typeId, store);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Loads one inventory type by id, or null when none exists. code, description,
     * carryover_from_id, ocr_code and the modified fields may be null; the flag columns are read
     * as ints.
     */
    @Override
    public InventoryType getNode(long inventoryId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM inventory_types WHERE id = ?", 1);
        query.bindLong(1, inventoryId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        InventoryType type;
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int codeIndex = r1.v.w0.a.e(cursor, "code");
            int descriptionIndex = r1.v.w0.a.e(cursor, "description");
            int isComputedIndex = r1.v.w0.a.e(cursor, "is_computed");
            int hasModuleIndex = r1.v.w0.a.e(cursor, "has_module");
            int isVisibleIndex = r1.v.w0.a.e(cursor, "is_visible");
            int isEditableIndex = r1.v.w0.a.e(cursor, "is_editable");
            int carryoverFromIdIndex = r1.v.w0.a.e(cursor, "carryover_from_id");
            int ocrCodeIndex = r1.v.w0.a.e(cursor, "ocr_code");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            int moduleIdIndex = r1.v.w0.a.e(cursor, "module_id");
            int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDatetimeIndex = r1.v.w0.a.e(cursor, "modified_datetime");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            if (cursor.moveToFirst()) {
                type = new InventoryType();
                type.setId(cursor.getLong(idIndex));
                type.setCode(cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex));
                type.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                type.setIsComputed(cursor.getInt(isComputedIndex));
                type.setHasModule(cursor.getInt(hasModuleIndex));
                type.setIsVisible(cursor.getInt(isVisibleIndex));
                type.setIsEditable(cursor.getInt(isEditableIndex));
                type.setCarryoverFromId(cursor.isNull(carryoverFromIdIndex) ? null : Long.valueOf(cursor.getLong(carryoverFromIdIndex)));
                type.setOcrCode(cursor.isNull(ocrCodeIndex) ? null : cursor.getString(ocrCodeIndex));
                type.setVersion(cursor.getLong(versionIndex));
                type.setModuleId(cursor.getInt(moduleIdIndex));
                type.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                type.setModifiedDateTime(cursor.isNull(modifiedDatetimeIndex) ? null : cursor.getString(modifiedDatetimeIndex));
                type.setStatus(cursor.getInt(statusIndex));
            } else {
                type = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return type;
    }

    /**
     * Deletes the lines of every header with the bound type and owner. The DELETE runs through
     * executeInsert(), and its return value is discarded.
     */
    @Override
    public void deleteDetails(long typeId, long store) {
        database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteDetailsStatement.acquire();
        statement.bindLong(1, typeId);
        statement.bindLong(2, store);
        androidx.room.RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // Runs inside the transaction opened above, so a failure leaves the lines in place.
            statement.executeInsert();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // hand the shared statement back for reuse
            androidx.room.SharedSQLiteStatement shared = deleteDetailsStatement;
            shared.release(statement);
        }
    }

    /**
     * Returns the types of the owner's headers in the cycle that have an active OCR_AREA setting
     * of 1, each once through GROUP BY types.id. The cycle binds first and the owner second, the
     * reverse of the parameter order.
     */
    @Override
    public List<InventoryType> getInventoryTypes(long ownerId, long cycleId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT types.* " +
                " FROM transaction_headers header " +
                " JOIN inventory_types types " +
                "   ON types.id = header.type_id" +
                " JOIN type_configuration_mapping config " +
                "   ON config.code = 'OCR_AREA' " +
                "  AND config.status = 1 " +
                "   AND config.type_id = types.id " +
                "   AND config.value = 1 " +
                " WHERE header.cycle_id = ? AND header.owner_id = ? GROUP BY types.id", 2);
        query.bindLong(1, cycleId);
        query.bindLong(2, ownerId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<InventoryType> list;
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int codeIndex = r1.v.w0.a.e(cursor, "code");
            int descriptionIndex = r1.v.w0.a.e(cursor, "description");
            int isComputedIndex = r1.v.w0.a.e(cursor, "is_computed");
            int hasModuleIndex = r1.v.w0.a.e(cursor, "has_module");
            int isVisibleIndex = r1.v.w0.a.e(cursor, "is_visible");
            int isEditableIndex = r1.v.w0.a.e(cursor, "is_editable");
            int carryoverFromIdIndex = r1.v.w0.a.e(cursor, "carryover_from_id");
            int ocrCodeIndex = r1.v.w0.a.e(cursor, "ocr_code");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            int moduleIdIndex = r1.v.w0.a.e(cursor, "module_id");
            int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDatetimeIndex = r1.v.w0.a.e(cursor, "modified_datetime");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                InventoryType type = new InventoryType();
                type.setId(cursor.getLong(idIndex));
                type.setCode(cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex));
                type.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                type.setIsComputed(cursor.getInt(isComputedIndex));
                type.setHasModule(cursor.getInt(hasModuleIndex));
                type.setIsVisible(cursor.getInt(isVisibleIndex));
                type.setIsEditable(cursor.getInt(isEditableIndex));
                type.setCarryoverFromId(cursor.isNull(carryoverFromIdIndex) ? null : Long.valueOf(cursor.getLong(carryoverFromIdIndex)));
                type.setOcrCode(cursor.isNull(ocrCodeIndex) ? null : cursor.getString(ocrCodeIndex));
                type.setVersion(cursor.getLong(versionIndex));
                type.setModuleId(cursor.getInt(moduleIdIndex));
                type.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                type.setModifiedDateTime(cursor.isNull(modifiedDatetimeIndex) ? null : cursor.getString(modifiedDatetimeIndex));
                type.setStatus(cursor.getInt(statusIndex));
                list.add(type);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Marks every line of header id with status 6 instead of deleting rows. Reads that test status
     * > 0, such as getCycleIds and getAreas, still return those lines.
     */
    @Override
    public void deleteNode(long id) {
        database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = removeRowsStatement.acquire();
        statement.bindLong(1, id);
        androidx.room.RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // hand the shared statement back for reuse
            androidx.room.SharedSQLiteStatement shared = removeRowsStatement;
            shared.release(statement);
        }
    }

    @Override
    public List<String> getNamesByStore(Long cycleId, long ownerId) {
        // The areas with a line that has neither a count nor a reason.
        // Each entry gets a leading "• " for display. A NULL description makes the whole
        // concatenation NULL, so that entry is null. There is no GROUP BY, so a type used by
        // several headers appears once per header, in header id order.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT '\u2022 ' || ty.description" +
                " FROM transaction_headers th" +
                " JOIN inventory_types ty " +
                "   ON ty.id = th.type_id" +
                " JOIN type_configuration_mapping tcm " +
                "   ON tcm.type_id = ty.id " +
                "   AND tcm.code = 'SET_TO_ZERO_WHEN_OOS' " +
                "   AND tcm.value = 1 " +
                "   AND tcm.status = 1" +
                " WHERE th.cycle_id = ? AND th.owner_id = ?" +
                " AND EXISTS (SELECT 1 FROM transaction_details td WHERE td.header_id = th.id AND td.quantity IS NULL AND td.reason_id = 0)" +
                " ORDER BY th.id", 2);
        // A null cycleId binds NULL, so th.cycle_id = NULL matches nothing and the list is empty.
        if (cycleId == null) query.bindNull(1);
        else query.bindLong(1, cycleId);
        query.bindLong(2, ownerId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<String> list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }
    /**
     * Insertion adapter with conflict mode REPLACE: inserting a line whose id already exists
     * replaces that row. Used by insertDetail, insertAll, insertDetails, bind and insertAndGetId.
     */
    public final androidx.room.EntityInsertionAdapter<TransactionDetail> detailInsertionAdapter;
    /**
     * Insertion adapter with conflict mode IGNORE: a conflicting line is skipped, and
     * insertAndReturnId reports -1 for it. Used by insertIgnoreAll and insertIgnoreAndGetId.
     */
    public final androidx.room.EntityInsertionAdapter<TransactionDetail> secondaryDetailInsertionAdapter;
    /**
     * Shared statement that sets negative_computed on every line of one header; updateCount binds
     * value, then header.
     */
    public final androidx.room.SharedSQLiteStatement updateCompetitorItemStatement;
    /**
     * Shared statement that sets negative_computed on lines of headers matching type, owner and
     * inventory tab; updateCountByOwner binds value and then its three keys in that order.
     */
    public final androidx.room.SharedSQLiteStatement updateValueByKeysStatement;
    /**
     * Shared statement that copies saved lines from transaction_detail_post_histories, ids
     * included, back into transaction_details for headers of the bound cycle and owner;
     * deleteOwnerItems runs it.
     */
    public final androidx.room.SharedSQLiteStatement insertDetailRowsStatement;
    /**
     * Shared statement that deletes headers whose date text equals the bound value; deleteByName
     * runs it.
     */
    public final androidx.room.SharedSQLiteStatement deleteByNameStatement;

    /**
     * Marks the given lines as answered with a reason: it sets modified time and user, reason_id,
     * days_oos, and quantity 0 in one UPDATE with one placeholder per id. The four fixed values
     * take indexes 1-4 and the ids start at 5, so ids {7, 9} bind at 5 and 6.
     */
    @Override
    public void updateNames(long[] inputs, long reasonId, String modifiedDateTime, String modifiedBy, Long daysOos) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE transaction_details SET modified_datetime = ");
        builder.append("?");
        builder.append(",    modified_by = ");
        builder.append("?");
        CommonHelpers.appendStrings(builder, ",    reason_id = ", "?", ",    days_oos = ", "?");
        String sql = CommonHelpers.appendPlaceholdersAndSuffix(builder.append(",    quantity = 0 WHERE id IN ("), inputs.length, ")");
        androidx.sqlite.db.SupportSQLiteStatement statement = this.database.compileStatement(sql);
        // modifiedDateTime must not be null. Only modifiedBy and daysOos are null-checked, and
        // bindString rejects null.
        statement.bindString(1, modifiedDateTime);
        if (modifiedBy == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, modifiedBy);
        }
        statement.bindLong(3, reasonId);
        if (daysOos == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, daysOos);
        }
        // index starts after the four fixed values and moves by one per id.
        int index = 5;
        for (long input : inputs) {
            statement.bindLong(index, input);
            index++;
        }
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts all lines with OR IGNORE in one transaction. A line whose insert conflicts is
     * skipped and the others are kept, with no error raised for the skipped ones.
     */
    @Override
    public void insertIgnoreAll(List<TransactionDetail> transactionDetails) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            secondaryDetailInsertionAdapter.insert(transactionDetails);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the distinct item ids that have a line with status above 0 under the header. Lines
     * with status 0 or below are left out; lines marked 6 by deleteNode stay in.
     */
    @Override
    public long[] getCycleIds(long headerId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT DISTINCT item_id FROM transaction_details WHERE header_id = ? AND status > 0 ",
                1);
        query.bindLong(1, headerId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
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
            query.release();
        }
        return ids;
    }

    /**
     * Resets the given lines to uncounted: quantity and days_oos become NULL and reason_id 0, with
     * a new modified time and user. Ids bind from index 3, after the two fixed values. nowDate
     * must not be null, because only whoDid is null-checked.
     */
    @Override
    public void updateDetails(long[] inputs, String nowDate, String whoDid) {
        this.database.assertNotSuspendingTransaction();
        String sql = CommonHelpers.appendPlaceholdersAndSuffix(new StringBuilder().append("UPDATE transaction_details SET modified_datetime = ")
                .append("?").append(",    modified_by = ").append("?")
                .append(",    reason_id = 0,    days_oos = NULL,    quantity = NULL WHERE id IN ("), inputs.length, ")");
        androidx.sqlite.db.SupportSQLiteStatement statement = this.database.compileStatement(sql);
        statement.bindString(1, nowDate);
        if (whoDid == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, whoDid);
        }
        int index = 3;
        for (long input : inputs) {
            statement.bindLong(index, input);
            index++;
        }
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Picks the store-based or the owner-based query from the ITEM_STORE_UPLOAD setting.
    @Override
    public long[] getItemIds(long headerId, long ownerId, Long cycleId, boolean notCarried, long tabId) {
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        long[] ids;
        try {
            // getOwnerType() == 1 selects the item_store_inventory_map query (getItemIdsByType).
            // Any other value, including the 0 default when the setting row is missing, selects
            // item_owner_mapping. Both reads share one transaction, so the setting and the item
            // list come from the same database state.
            ids = getOwnerType() == 1 ? getItemIdsByType(headerId, ownerId, cycleId, notCarried, tabId) : getItemIdsByOwner(headerId, ownerId, cycleId, notCarried, tabId);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return ids;
    }

    /**
     * Deletes headers whose date text equals name. It uses catch and rethrow instead of finally:
     * on any Throwable it ends the transaction and releases the statement before rethrowing, and
     * on success it does both after the try.
     */
    @Override
    public void deleteByName(String name) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteByNameStatement.acquire();
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable error) {
            this.database.endTransaction();
            deleteByNameStatement.release(statement);
            throw error;
        }
        // Reached only after executeUpdateDelete() and setTransactionSuccessful() have returned,
        // so the transaction commits here.
        this.database.endTransaction();
        androidx.room.SharedSQLiteStatement shared = deleteByNameStatement;
        shared.release(statement);
    }

    /**
     * Inserts one line with REPLACE and returns its row id. The parameter is an Object cast to
     * TransactionDetail, so any other type throws ClassCastException before the transaction
     * begins.
     */
    public long insertDetail(Object entity) {
        TransactionDetail transactionDetail = (TransactionDetail) entity;
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        long id;
        try {
            id = detailInsertionAdapter.insertAndReturnId(transactionDetail);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return id;
    }

    /**
     * Returns the item ids the header has no line for, from the store mapping, with one row per
     * active item/UOM pair: an item with two missing UOMs appears twice. Unlike queryStoreItems,
     * the mapping subquery has no cycle window, there is no item id list, and no area UOM map is
     * checked. The final date test on the chosen mapping uses the header's cycle.
     */
    @Override
    public long[] getItemIdsByType(long headerId, long ownerId, Long cycleId, boolean notCarried, long tabId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT a.id FROM inventory_items a CROSS JOIN item_uom_mapping b ON a.id = b.item_id AND b.status = 1 JOIN (SELECT * FROM (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_inventory_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.tag > 0) iom    LEFT JOIN (       SELECT im.id        FROM inventory_mode im        JOIN inventory_tab it            ON it.id = im.inventory_tab_id        WHERE it.id = ?   ) im    WHERE CASE WHEN im.id IS NULL    THEN iom.tag > 0    ELSE iom.tag = im.id    END )  c ON a.id = c.item_id LEFT JOIN transaction_headers f ON f.id = ? LEFT JOIN transaction_details d ON a.id = d.item_id AND d.uom_id = b.uom_id AND d.header_id = f.id JOIN type_configuration_mapping config ON f.type_id = config.type_id AND config.code = 'DISPLAY_COMPETITOR' LEFT JOIN uom e ON b.uom_id = e.id LEFT JOIN cycles cy on cy.id =  f.cycle_id LEFT JOIN (               SELECT a.* FROM transaction_not_carried a                JOIN (                   SELECT aa.id, item_id, max(device_created_datetime) dcd FROM                      (                           SELECT * FROM transaction_not_carried tnc                         LEFT JOIN cycles cy ON cy.id = ?                           JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'                          WHERE tnc.owner_id = ? AND                           DATE(device_created_datetime) <=                           CASE stg.value                           WHEN 0 THEN DATE(cy.start_date)                           WHEN 1 THEN DATE(cy.end_date)                           END                          ORDER BY tnc.id DESC                   ) aa                    GROUP BY aa.item_id              ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd            ) tnc ON a.id = tnc.item_id AND tnc.is_not_carried = 1 WHERE a.status = 1 AND CASE WHEN ? THEN tnc.id IS NULL ELSE 1=1 END AND d.id IS NULL AND e.status = 1 AND CASE    WHEN c.start_date IS NOT NULL AND c.end_date IS NOT NULL        THEN DATE(c.start_date) <= DATE(cy.end_date)        AND DATE(c.end_date) >= DATE(cy.start_date)    WHEN c.start_date IS NOT NULL THEN DATE(c.start_date) <= DATE(cy.end_date)    WHEN c.end_date IS NOT NULL THEN DATE(c.end_date) >= DATE(cy.start_date)    ELSE 1 = 1    END AND CASE    WHEN config.value = 0 THEN a.is_owned = 0    WHEN config.value = 1 THEN a.is_owned = 1    WHEN config.value = 2 THEN a.is_owned = 0 OR a.is_owned = 1   END ORDER BY a.sequence ASC, a.long_name ASC, e.id",
                7);
        // Index map: 1 owner for the mapping, 2 owner for the category filter, 3 tab, 4 header, 5
        // cycle for the not-carried basis, 6 owner for not-carried records, 7 the exclude flag as
        // 1 or 0.
        query.bindLong(1, ownerId);
        query.bindLong(2, ownerId);
        query.bindLong(3, tabId);
        query.bindLong(4, headerId);
        if (cycleId == null) {
            query.bindNull(5);
        } else {
            query.bindLong(5, cycleId);
        }
        query.bindLong(6, ownerId);
        query.bindLong(7, (long) (notCarried ? 1 : 0));
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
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
            query.release();
        }
        return ids;
    }

    /**
     * Sets negative_computed to value on every line of the header and returns how many lines
     * changed; 0 means the header has no lines.
     */
    @Override
    public int updateCount(int value, long headerId) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = updateCompetitorItemStatement.acquire();
        statement.bindLong(1, value);
        statement.bindLong(2, headerId);
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        int executeUpdateDelete;
        try {
            executeUpdateDelete = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            androidx.room.SharedSQLiteStatement shared = updateCompetitorItemStatement;
            shared.release(statement);
        }
        return executeUpdateDelete;
    }

    @Override
    public void insertAll(List<TransactionDetail> transactionDetails) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // All rows go through one adapter call inside one bracket. If it throws partway, setTransactionSuccessful()
            // is skipped.
            detailInsertionAdapter.insert(transactionDetails);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Owner-mapping version of getItemIdsByType: it reads item_owner_mapping and for_inventory,
     * takes the same seven arguments in the same order, and also returns one id per missing
     * item/UOM pair.
     */
    @Override
    public long[] getItemIdsByOwner(long headerId, long ownerId, Long cycleId, boolean notCarried, long tabId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT a.id FROM inventory_items a CROSS JOIN item_uom_mapping b ON a.id = b.item_id AND b.status = 1 JOIN (SELECT * FROM (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.for_inventory > 0) iom    LEFT JOIN (       SELECT im.id        FROM inventory_mode im        JOIN inventory_tab it            ON it.id = im.inventory_tab_id        WHERE it.id = ?   ) im    WHERE CASE WHEN im.id IS NULL    THEN iom.for_inventory > 0    ELSE iom.for_inventory = im.id    END ) c ON a.id = c.item_id LEFT JOIN transaction_headers f ON f.id = ? LEFT JOIN transaction_details d ON a.id = d.item_id AND d.uom_id = b.uom_id AND d.header_id = f.id JOIN type_configuration_mapping config ON f.type_id = config.type_id AND config.code = 'DISPLAY_COMPETITOR' LEFT JOIN uom e ON b.uom_id = e.id LEFT JOIN cycles cy on cy.id =  f.cycle_id LEFT JOIN (               SELECT a.* FROM transaction_not_carried a                JOIN (                   SELECT aa.id, item_id, max(device_created_datetime) dcd FROM                      (                           SELECT * FROM transaction_not_carried tnc                         LEFT JOIN cycles cy ON cy.id = ?                           JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'                          WHERE tnc.owner_id = ? AND                           DATE(device_created_datetime) <=                           CASE stg.value                           WHEN 0 THEN DATE(cy.start_date)                           WHEN 1 THEN DATE(cy.end_date)                           END                          ORDER BY tnc.id DESC                   ) aa                    GROUP BY aa.item_id              ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd            ) tnc ON a.id = tnc.item_id AND tnc.is_not_carried = 1 WHERE a.status = 1 AND CASE WHEN ? THEN tnc.id IS NULL ELSE 1=1 END AND d.id IS NULL AND e.status = 1 AND CASE    WHEN c.start_date IS NOT NULL AND c.end_date IS NOT NULL        THEN DATE(c.start_date) <= DATE(cy.end_date)        AND DATE(c.end_date) >= DATE(cy.start_date)    WHEN c.start_date IS NOT NULL THEN DATE(c.start_date) <= DATE(cy.end_date)    WHEN c.end_date IS NOT NULL THEN DATE(c.end_date) >= DATE(cy.start_date)    ELSE 1 = 1    END AND CASE    WHEN config.value = 0 THEN a.is_owned = 0    WHEN config.value = 1 THEN a.is_owned = 1    WHEN config.value = 2 THEN a.is_owned = 0 OR a.is_owned = 1   END ORDER BY a.sequence ASC, a.long_name ASC, e.id",
                7);
        query.bindLong(1, ownerId);
        query.bindLong(2, ownerId);
        query.bindLong(3, tabId);
        query.bindLong(4, headerId);
        if (cycleId == null) {
            query.bindNull(5);
        } else {
            query.bindLong(5, cycleId);
        }
        query.bindLong(6, ownerId);
        query.bindLong(7, (long) (notCarried ? 1 : 0));
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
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
            query.release();
        }
        return ids;
    }

    /**
     * Sets negative_computed to value on the lines of every header with type firstKey, owner
     * secondKey and inventory tab thirdKey, and returns the changed count. A header whose
     * inventory_tab_id is NULL is not matched, because = compares nothing equal to NULL.
     */
    @Override
    public int updateCountByOwner(int value, long firstKey, long secondKey, long thirdKey) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = updateValueByKeysStatement.acquire();
        statement.bindLong(1, value);
        statement.bindLong(2, firstKey);
        statement.bindLong(3, secondKey);
        statement.bindLong(4, thirdKey);
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        int executeUpdateDelete;
        try {
            executeUpdateDelete = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            androidx.room.SharedSQLiteStatement shared = updateValueByKeysStatement;
            shared.release(statement);
        }
        return executeUpdateDelete;
    }

    /**
     * Returns the inherited result unchanged. Only the transaction bracket and the main-thread
     * check are added.
     */
    @Override
    public boolean addItemsForSearch(Context context, String query, Long mode, long id, boolean hasCarried, long type) {
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        boolean temp;
        try {
            // Runs the parent's logic inside this bracket, so all its statements share one beginTransaction()/endTransaction()
            // pair. setTransactionSuccessful() is reached only if it returns without throwing, and its result is passed
            // through.
            temp = super.addItemsForSearch(context, query, mode, id, hasCarried, type);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return temp;
    }

    /**
     * Reads the ITEM_STORE_UPLOAD setting. It returns 0 when the row is missing (the fallback
     * below) or its value is NULL (COALESCE). getItemIds and getDetailList treat 1 as store-based
     * listing and any other value as owner-based.
     */
    @Override
    public int getOwnerType() {
        int defaultType = 0;
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COALESCE(value, 0) FROM settings WHERE code = 'ITEM_STORE_UPLOAD'", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : defaultType;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Sets negative_computed on the header's lines for the listed items and returns how many
     * changed. Bindings are value at 1, header at 2, then ids from 3. A null entry binds NULL,
     * which no IN list matches, so it changes nothing.
     */
    @Override
    public int updateItems(int value, Long[] itemIds, long headerId) {
        this.database.assertNotSuspendingTransaction();
        String sql = CommonHelpers.appendPlaceholdersAndSuffix(new StringBuilder().append("UPDATE transaction_details SET negative_computed = ")
                .append("?").append(" WHERE header_id = ").append("?").append(" AND item_id IN ("), itemIds.length, ")");
        androidx.sqlite.db.SupportSQLiteStatement statement = this.database.compileStatement(sql);
        statement.bindLong(1, value);
        statement.bindLong(2, headerId);
        int index = 3;
        for (Long itemId : itemIds) {
            if (itemId == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, itemId);
            }
            index++;
        }
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        int executeUpdateDelete;
        try {
            executeUpdateDelete = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return executeUpdateDelete;
    }

    /**
     * Returns the inherited result. The inherited item generation and its writes commit or roll
     * back together.
     */
    @Override
    public boolean generateItems(long headerId, long id, boolean hasCarried) {
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        boolean temp;
        try {
            // The parent's item generation runs inside this bracket. setTransactionSuccessful() is reached only if it
            // returns without throwing.
            temp = super.generateItems(headerId, id, hasCarried);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return temp;
    }

    /**
     * Picks the store or owner item listing from the ITEM_STORE_UPLOAD setting, inside one
     * transaction. headerId goes into the first parameter of getDetailsByStore/getDetailsByOwner,
     * which binds it as cycle_id, and cycleId goes into the third, which binds it as the tab id.
     */
    @Override
    public List<ItemOcr> getDetailList(long headerId, long id, long cycleId) {
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        List<ItemOcr> list;
        try {
            list = getOwnerType() == 1 ? getDetailsByStore(headerId, id, cycleId) : getDetailsByOwner(headerId, id, cycleId);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return list;
    }

    /**
     * Sets negative_computed for the listed items on every line of the owner's headers in the
     * cycle and returns the changed count. Owner and cycle come after the id list, so their
     * indexes depend on its length. With 3 ids, value binds at 1, ids at 2-4, owner at length + 2
     * = 5 and cycle at 6.
     */
    @Override
    public int updateItemsByOwner(int value, Long[] idsToUpdate, long ownerId, long cycleId) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE transaction_details SET negative_computed = ");
        builder.append("?");
        builder.append(" WHERE item_id IN (");
        int length = idsToUpdate.length;
        // Room's StringUtil writes length comma-separated question marks for the IN list.
        androidx.room.util.StringUtil.appendPlaceholders(builder, length);
        String sql = builder.append(") AND header_id IN (SELECT id FROM transaction_headers WHERE owner_id = ")
                .append("?").append(" AND cycle_id = ").append("?").append(")").toString();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.database.compileStatement(sql);
        statement.bindLong(1, value);
        int index = 2;
        for (Long idToUpdate : idsToUpdate) {
            if (idToUpdate == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, idToUpdate);
            }
            index++;
        }
        statement.bindLong(length + 2, ownerId);
        // length is reused as the cycle index: the id count plus 3 is the slot right after owner.
        length += 3;
        statement.bindLong(length, cycleId);
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        int executeUpdateDelete;
        try {
            executeUpdateDelete = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return executeUpdateDelete;
    }

    /**
     * Runs insertDetailRowsStatement: it copies every saved line in
     * transaction_detail_post_histories whose header belongs to cycle value and owner id back into
     * transaction_details, ids unchanged. clearItems calls it right after deleting the current
     * lines. A null value binds NULL and copies nothing.
     */
    @Override
    public void deleteOwnerItems(Long value, long id) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = insertDetailRowsStatement.acquire();
        if (value == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, value);
        }
        statement.bindLong(2, id);
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            statement.executeInsert();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            androidx.room.SharedSQLiteStatement shared = insertDetailRowsStatement;
            shared.release(statement);
        }
    }




  /**
   * Shared statement that sets quantity on an item's lines under the owner's headers of a cycle.
   * updateQuantityOf binds quantity, owner, cycle, item in that order.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateQuantityOf;


  /**
   * Returns true or false from the first row of a grouped query over inventory types that have a
   * DISPLAY_COMPETITOR setting, joined to the item and to the owner's headers.
   */
  @Override public boolean hasItem(@Nullable Long ocr_cycle_id, long ocr_owner_id,
      long competitor_item_id, long competitor_id) {
    final String _sql = "SELECT types.id            FROM inventory_types types  JOIN inventory_items items ON items.id = ? JOIN type_configuration_mapping config ON types.id = config.type_id AND config.code = 'DISPLAY_COMPETITOR'            LEFT JOIN transaction_headers headers              ON types.id = headers.type_id              AND headers.owner_id = ?  \tAND (         headers.cycle_id = ? \t) AND CASE  WHEN config.value = 0 THEN items.is_owned = 0 WHEN config.value = 1 THEN items.is_owned = 1 WHEN config.value = 2 THEN items.is_owned = 0 OR items.is_owned = 1 END AND types.id = ?             GROUP BY types.id  ";
    final int _argCount = 4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Binding order: competitor_item_id for the items join, owner, cycle (NULL when absent), then
    // competitor_id.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, competitor_item_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ocr_owner_id);
    _argIndex = 3;
    if (ocr_cycle_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, ocr_cycle_id);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, competitor_id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // No row gives false. Otherwise the first row's types.id decides, and a type id of 0 counts
      // as false.
      if(_cursor.moveToFirst()){
        final int item_id =_cursor.getInt(0);
        return item_id == 0 ? false : true;
      }
      return false;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every inventory item, one row per item through GROUP BY item.id, with flags: whether a
   * store mapping selects it, whether that mapping's window overlaps the cycle, whether the owner
   * has a line for it in the cycle, its latest not-carried record, and whether that record falls
   * within the cycle basis. Active UOM ids are joined with commas. Items without a mapping still
   * appear, with is_mapped 0.
   */
  @Override
  public List<ItemOcr> getDetailsByStore(final long cycle_id, final long store_id,
      final long inventory_tab_id) {
    // effectivity_date is the mapping's start_date, and has_transaction and is_mapped hold an item
    // id or 0. Here the not-carried subquery has no date filter: it keeps each item's latest
    // record, and is_effective reports whether that record is on or before the cycle's start or
    // end date, per NOT_CARRIED_CYCLE_BASIS. It joins on mapping.item_id, so unmapped items get no
    // not-carried flags.
    final String _sql = " SELECT item.id as id,  item.long_name as name,  item.code as code,  item.status as status,  CASE  WHEN mapping.start_date IS NOT NULL AND mapping.end_date IS NOT NULL   THEN DATE(mapping.start_date) <= DATE(cy.end_date) AND DATE(mapping.end_date) >= DATE(cy.start_date) WHEN mapping.start_date IS NOT NULL   THEN DATE(mapping.start_date) <= DATE(cy.end_date) WHEN mapping.end_date IS NOT NULL   THEN DATE(mapping.end_date) >= DATE(cy.start_date) ELSE 1 = 1 END as mapping_status, COALESCE(mapping.start_date, NULL) AS effectivity_date,  COALESCE(detail.item_id, 0) AS has_transaction,  COALESCE(mapping.item_id, 0) AS is_mapped,  COALESCE(tnc.is_not_carried, 0) AS is_not_carried,  COALESCE(tnc.is_effective, 0) AS is_effective,  GROUP_CONCAT(uom.id, ',') AS uom_ids  FROM inventory_items item LEFT JOIN item_uom_mapping item_uom    ON item_uom.item_id = item.id   AND item_uom.status = 1  LEFT JOIN uom    ON uom.id = item_uom.uom_id   AND uom.status = 1  LEFT JOIN (   SELECT detail.item_id   FROM transaction_details detail   JOIN transaction_headers header       ON header.id = detail.header_id   WHERE header.cycle_id = ?   AND header.owner_id = ?) detail ON detail.item_id = item.id LEFT JOIN cycles cy    ON cy.id =  ?   LEFT JOIN (   SELECT * FROM (SELECT * FROM (           SELECT iom.*, item.category_id            FROM item_store_inventory_map iom            JOIN inventory_items item                ON iom.item_id = item.id            LEFT JOIN owner o                ON o.id = ?            LEFT JOIN cycles cy                ON cy.id = ?           WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)            WHEN iom.start_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date)            WHEN iom.end_date IS NOT NULL                THEN DATE(iom.end_date) >= DATE(cy.start_date)                ELSE 1=1 END           AND iom.status = 1            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o                ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.store_channel_id OR scm.channel_id = 0)) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1 = 1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.tag > 0) iom    LEFT JOIN (       SELECT im.id        FROM inventory_mode im        JOIN inventory_tab it            ON it.id = im.inventory_tab_id        WHERE it.id = ?   ) im    WHERE CASE WHEN im.id IS NULL    THEN iom.tag > 0    ELSE iom.tag = im.id    END ) mapping ON mapping.item_id = item.id  LEFT JOIN (   SELECT a.*, b.is_effective   FROM transaction_not_carried a   JOIN     (SELECT aa.id,             item_id,             max(device_created_datetime) dcd,             aa.is_effective      FROM        (SELECT *, DATE(device_created_datetime) <= CASE stg.value WHEN 0 THEN DATE(cy.start_date) WHEN 1 THEN DATE(cy.end_date) END as is_effective         FROM transaction_not_carried tnc         LEFT JOIN cycles cy ON cy.id = ?          JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'         WHERE tnc.owner_id = ?          ORDER BY tnc.id DESC) aa      GROUP BY aa.item_id) b ON a.id = b.id   AND a.item_id = b.item_id   AND a.device_created_datetime = b.dcd) tnc ON mapping.item_id = tnc.item_id GROUP BY item.id";
    final int _argCount = 9;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Index map: 1 cycle and 2 store for the owner's lines, 3 cycle for the window, 4 store and 5
    // cycle for the mapping, 6 store for categories, 7 tab, 8 cycle and 9 store for not-carried
    // records.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cycle_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, store_id);
    _argIndex = 3;
    _statement.bindLong(_argIndex, cycle_id);
    _argIndex = 4;
    _statement.bindLong(_argIndex, store_id);
    _argIndex = 5;
    _statement.bindLong(_argIndex, cycle_id);
    _argIndex = 6;
    _statement.bindLong(_argIndex, store_id);
    _argIndex = 7;
    _statement.bindLong(_argIndex, inventory_tab_id);
    _argIndex = 8;
    _statement.bindLong(_argIndex, cycle_id);
    _argIndex = 9;
    _statement.bindLong(_argIndex, store_id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfMappingStatus = r1.v.w0.a.e(_cursor, "mapping_status");
      final int _cursorIndexOfEffectivityDate = r1.v.w0.a.e(_cursor, "effectivity_date");
      final int _cursorIndexOfHasTransaction = r1.v.w0.a.e(_cursor, "has_transaction");
      final int _cursorIndexOfIsMapped = r1.v.w0.a.e(_cursor, "is_mapped");
      final int _cursorIndexOfIsNotCarried = r1.v.w0.a.e(_cursor, "is_not_carried");
      final int _cursorIndexOfIsEffective = r1.v.w0.a.e(_cursor, "is_effective");
      final int _cursorIndexOfUomIds = r1.v.w0.a.e(_cursor, "uom_ids");
      final List<ItemOcr> _result = new ArrayList<ItemOcr>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ItemOcr _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        // _tmpIsTabMapped holds mapping_status, the 1/0 result of the window CASE. An item with no
        // mapping falls through to ELSE and gets 1.
        final int _tmpIsTabMapped;
        _tmpIsTabMapped = _cursor.getInt(_cursorIndexOfMappingStatus);
        final String _tmpEffectivityDate;
        if (_cursor.isNull(_cursorIndexOfEffectivityDate)) {
          _tmpEffectivityDate = null;
        } else {
          _tmpEffectivityDate = _cursor.getString(_cursorIndexOfEffectivityDate);
        }
        final boolean _tmpHasTransaction;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasTransaction);
        _tmpHasTransaction = _tmp != 0;
        final boolean _tmpIsMapped;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMapped);
        _tmpIsMapped = _tmp_1 != 0;
        final boolean _tmpIsNotCarried;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNotCarried);
        _tmpIsNotCarried = _tmp_2 != 0;
        final boolean _tmpIsEffective;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEffective);
        _tmpIsEffective = _tmp_3 != 0;
        final String _tmpUomIds;
        if (_cursor.isNull(_cursorIndexOfUomIds)) {
          _tmpUomIds = null;
        } else {
          _tmpUomIds = _cursor.getString(_cursorIndexOfUomIds);
        }
        // The constructor order matters: the four booleans come before the effectivity date, and
        // the UOM id list comes last.
        _item = new ItemOcr(_tmpId,_tmpName,_tmpCode,_tmpStatus,_tmpIsTabMapped,_tmpHasTransaction,_tmpIsMapped,_tmpIsNotCarried,_tmpIsEffective,_tmpEffectivityDate,_tmpUomIds);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets quantity on every line of item_id under the store's headers of the cycle. Binding order
   * is quantity, store, cycle, item, matching the shared statement's placeholders.
   */
  @Override
  public void updateQuantityOf(final long store_id, final long cycle_id, final long item_id,
      final double quantity) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQuantityOf.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, quantity);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, store_id);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, cycle_id);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, item_id);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfUpdateQuantityOf.release(_stmt);
    }
  }

  /**
   * Restores a cycle's lines for the owner from the saved copy. It deletes the current lines of
   * the owner's headers in the cycle, then copies the lines kept in
   * transaction_detail_post_histories back. Both steps share one outer transaction, so a failure
   * in the copy also restores the deleted lines. The delete must come first, because the copy
   * reuses the saved ids.
   */
  @Override
  public void clearItems(@Nullable final Long cycle_id, final long owner_id) {
    database.beginTransaction();
    try {
      // execute() acquires and releases deleteStoreItemsStatement itself and opens a nested
      // transaction that joins this one.
      execute(deleteStoreItemsStatement, cycle_id, owner_id);
      deleteOwnerItems(cycle_id, owner_id);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Owner-mapping version of getDetailsByStore: it reads item_owner_mapping with an owner_id
   * wildcard, a status filter before the date window, and for_inventory in place of tag. The nine
   * arguments bind in the same order and the rows map into ItemOcr the same way.
   */
  @Override
  public List<ItemOcr> getDetailsByOwner(final long cycle_id, final long store_id,
      final long inventory_tab_id) {
    final String _sql = " SELECT item.id as id,  item.long_name as name,  item.code as code,  item.status as status,  CASE  WHEN mapping.start_date IS NOT NULL AND mapping.end_date IS NOT NULL   THEN DATE(mapping.start_date) <= DATE(cy.end_date) AND DATE(mapping.end_date) >= DATE(cy.start_date) WHEN mapping.start_date IS NOT NULL   THEN DATE(mapping.start_date) <= DATE(cy.end_date) WHEN mapping.end_date IS NOT NULL   THEN DATE(mapping.end_date) >= DATE(cy.start_date) ELSE 1 = 1 END as mapping_status, COALESCE(mapping.start_date, NULL) AS effectivity_date,  COALESCE(detail.item_id, 0) AS has_transaction,  COALESCE(mapping.item_id, 0) AS is_mapped,  COALESCE(tnc.is_not_carried, 0) AS is_not_carried,  COALESCE(tnc.is_effective, 0) AS is_effective,  GROUP_CONCAT(uom.id, ',') AS uom_ids  FROM inventory_items item LEFT JOIN item_uom_mapping item_uom    ON item_uom.item_id = item.id   AND item_uom.status = 1  LEFT JOIN uom    ON uom.id = item_uom.uom_id   AND uom.status = 1  LEFT JOIN (   SELECT detail.item_id   FROM transaction_details detail   JOIN transaction_headers header       ON header.id = detail.header_id   WHERE header.cycle_id = ?   AND header.owner_id = ?) detail ON detail.item_id = item.id LEFT JOIN cycles cy    ON cy.id =  ?   LEFT JOIN (   SELECT * FROM (SELECT * FROM (           SELECT iom.*, item.category_id            FROM item_owner_mapping iom            JOIN inventory_items item                ON iom.item_id = item.id            LEFT JOIN owner o                ON o.id = ?            LEFT JOIN cycles cy                ON cy.id = ?           WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)            WHEN iom.start_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date)            WHEN iom.end_date IS NOT NULL                THEN DATE(iom.end_date) >= DATE(cy.start_date)                ELSE 1=1 END           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o                ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.store_channel_id OR scm.channel_id = 0)) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1 = 1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.for_inventory > 0) iom    LEFT JOIN (       SELECT im.id        FROM inventory_mode im        JOIN inventory_tab it            ON it.id = im.inventory_tab_id        WHERE it.id = ?   ) im    WHERE CASE WHEN im.id IS NULL    THEN iom.for_inventory > 0    ELSE iom.for_inventory = im.id    END ) mapping ON mapping.item_id = item.id  LEFT JOIN (   SELECT a.*, b.is_effective   FROM transaction_not_carried a   JOIN     (SELECT aa.id,             item_id,             max(device_created_datetime) dcd,             aa.is_effective      FROM        (SELECT *, DATE(device_created_datetime) <= CASE stg.value WHEN 0 THEN DATE(cy.start_date) WHEN 1 THEN DATE(cy.end_date) END as is_effective         FROM transaction_not_carried tnc         LEFT JOIN cycles cy ON cy.id = ?          JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'         WHERE tnc.owner_id = ?          ORDER BY tnc.id DESC) aa      GROUP BY aa.item_id) b ON a.id = b.id   AND a.item_id = b.item_id   AND a.device_created_datetime = b.dcd) tnc ON mapping.item_id = tnc.item_id GROUP BY item.id";
    final int _argCount = 9;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cycle_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, store_id);
    _argIndex = 3;
    _statement.bindLong(_argIndex, cycle_id);
    _argIndex = 4;
    _statement.bindLong(_argIndex, store_id);
    _argIndex = 5;
    _statement.bindLong(_argIndex, cycle_id);
    _argIndex = 6;
    _statement.bindLong(_argIndex, store_id);
    _argIndex = 7;
    _statement.bindLong(_argIndex, inventory_tab_id);
    _argIndex = 8;
    _statement.bindLong(_argIndex, cycle_id);
    _argIndex = 9;
    _statement.bindLong(_argIndex, store_id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfMappingStatus = r1.v.w0.a.e(_cursor, "mapping_status");
      final int _cursorIndexOfEffectivityDate = r1.v.w0.a.e(_cursor, "effectivity_date");
      final int _cursorIndexOfHasTransaction = r1.v.w0.a.e(_cursor, "has_transaction");
      final int _cursorIndexOfIsMapped = r1.v.w0.a.e(_cursor, "is_mapped");
      final int _cursorIndexOfIsNotCarried = r1.v.w0.a.e(_cursor, "is_not_carried");
      final int _cursorIndexOfIsEffective = r1.v.w0.a.e(_cursor, "is_effective");
      final int _cursorIndexOfUomIds = r1.v.w0.a.e(_cursor, "uom_ids");
      final List<ItemOcr> _result = new ArrayList<ItemOcr>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ItemOcr _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpIsTabMapped;
        _tmpIsTabMapped = _cursor.getInt(_cursorIndexOfMappingStatus);
        final String _tmpEffectivityDate;
        if (_cursor.isNull(_cursorIndexOfEffectivityDate)) {
          _tmpEffectivityDate = null;
        } else {
          _tmpEffectivityDate = _cursor.getString(_cursorIndexOfEffectivityDate);
        }
        final boolean _tmpHasTransaction;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasTransaction);
        _tmpHasTransaction = _tmp != 0;
        final boolean _tmpIsMapped;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMapped);
        _tmpIsMapped = _tmp_1 != 0;
        final boolean _tmpIsNotCarried;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNotCarried);
        _tmpIsNotCarried = _tmp_2 != 0;
        final boolean _tmpIsEffective;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEffective);
        _tmpIsEffective = _tmp_3 != 0;
        final String _tmpUomIds;
        if (_cursor.isNull(_cursorIndexOfUomIds)) {
          _tmpUomIds = null;
        } else {
          _tmpUomIds = _cursor.getString(_cursorIndexOfUomIds);
        }
        _item = new ItemOcr(_tmpId,_tmpName,_tmpCode,_tmpStatus,_tmpIsTabMapped,_tmpHasTransaction,_tmpIsMapped,_tmpIsNotCarried,_tmpIsEffective,_tmpEffectivityDate,_tmpUomIds);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets reason, quantity and days_oos on the given lines in one UPDATE. qty and extra_data may be
   * null and then bind NULL, so a null qty clears the count. The fixed values take indexes 1-3 and
   * the ids start at 4.
   */
  @Override
  public void updateDetailsQuantity(final long[] transactionDetailIds, @Nullable final Double qty,
      final long reason_id, @Nullable final Long extra_data) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE transaction_details SET reason_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(",    quantity = ");
    _stringBuilder.append("?");
    _stringBuilder.append(",    days_oos = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE id IN (");
    final int _inputSize = transactionDetailIds.length;
    // one "?" per id, comma separated
    for (int _i = 0; _i < _inputSize; _i++) {
      _stringBuilder.append("?");
      // The comma goes after every mark except the last, so 3 ids give ?,?,?. With 0 ids the list
      // is empty, and SQLite's IN () matches no line.
      if (_i < _inputSize - 1) {
        _stringBuilder.append(",");
      }
    }
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, reason_id);
    _argIndex = 2;
    if (qty == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, qty);
    }
    _argIndex = 3;
    if (extra_data == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, extra_data);
    }
    _argIndex = 4;
    for (long _item : transactionDetailIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns one ItemQuantity per header of the owner in the cycle whose type has active
   * SET_TO_ZERO_WHEN_OOS = 1, with quantity fixed at 0, in header id order. A type with two such
   * headers appears twice; getAllTransactionInventoryTypes groups by type instead.
   */
  @Override
  public List<ItemQuantity> getFlagsByOwner(final Long cycelId, final long ownerId) {
    final String _sql = "SELECT th.type_id, ty.description, 0 as quantity FROM transaction_headers th JOIN inventory_types ty    ON ty.id = th.type_id JOIN type_configuration_mapping tcm    ON tcm.type_id = ty.id    AND tcm.code = 'SET_TO_ZERO_WHEN_OOS'    AND tcm.value = 1    AND tcm.status = 1 WHERE th.cycle_id = ? AND th.owner_id = ? ORDER BY th.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cycelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycelId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfTypeId = a.e(_cursor, "type_id");
      final int _cursorIndexOfDescription = a.e(_cursor, "description");
      final int _cursorIndexOfQuantity = a.e(_cursor, "quantity");
      final List<ItemQuantity> _result = new ArrayList<ItemQuantity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemQuantity _item;
        _item = new ItemQuantity();
        _item.typeId = _cursor.getLong(_cursorIndexOfTypeId);
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.quantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the quantity of the first matching line, or null both when there is no line and when
   * its quantity is NULL. Without ORDER BY, SQLite decides which duplicate comes first.
   */
  @Override
  public Double getQuantityOf(final long headerId, final long itemId, final long uomId) {
    final String _sql = "SELECT quantity FROM transaction_details WHERE header_id = ? AND item_id = ? AND uom_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, uomId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final Double _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getDouble(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the smallest ALLOW_NEGATIVE_COMPUTED value configured for the type, or 1 when none
   * exists: MIN over no rows is NULL and COALESCE supplies 1. No status test is made on the
   * setting. countByOwner reads ALERT_IF_NEGATIVE_COMPUTED the same way, with default 0.
   */
  @Override
  public int countByCycle(final long typeId) {
    final String _sql = "SELECT COALESCE(MIN(value), 1) FROM type_configuration_mapping WHERE code = 'ALLOW_NEGATIVE_COMPUTED' AND type_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the owner's headers with status above 0 that have a line for the item and whose date
   * equals description, or whose cycle description equals it. GROUP BY th.id returns each header
   * once even when it has several lines for the item.
   */
  @Override
  public List<TransactionHeader> findHeadersByOwner(final String description, final long itemId,
      final long ownerId) {
    final String _sql = "SELECT th.* FROM transaction_headers th JOIN transaction_details td ON td.header_id = th.id LEFT JOIN cycles cy ON th.cycle_id = cy.id WHERE td.item_id = ? AND th.owner_id = ? AND th.status > 0 AND (    th.date = ?    OR cy.description = ? ) GROUP BY th.id ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 3;
    // The same text binds at indexes 3 and 4. A null description binds NULL at both, and no header
    // matches.
    if (description == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, description);
    }
    _argIndex = 4;
    if (description == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, description);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = a.e(_cursor, "id");
      final int _cursorIndexOfTransactionCode = a.e(_cursor, "transaction_code");
      final int _cursorIndexOfUserId = a.e(_cursor, "user_id");
      final int _cursorIndexOfInventoryTypeId = a.e(_cursor, "type_id");
      final int _cursorIndexOfReferenceNumber = a.e(_cursor, "reference_number");
      final int _cursorIndexOfTransactionDate = a.e(_cursor, "date");
      final int _cursorIndexOfCycleId = a.e(_cursor, "cycle_id");
      final int _cursorIndexOfOwnerId = a.e(_cursor, "owner_id");
      final int _cursorIndexOfDeviceModifiedBy = a.e(_cursor, "device_modified_by");
      final int _cursorIndexOfDeviceModifiedDatetime = a.e(_cursor, "device_modified_datetime");
      final int _cursorIndexOfDeviceCreatedDatetime = a.e(_cursor, "device_created_datetime");
      final int _cursorIndexOfDeviceVersion = a.e(_cursor, "device_version");
      final int _cursorIndexOfStartLocation = a.e(_cursor, "start_location");
      final int _cursorIndexOfStartLatitude = a.e(_cursor, "start_latitude");
      final int _cursorIndexOfStartLongitude = a.e(_cursor, "start_longitude");
      final int _cursorIndexOfEndLocation = a.e(_cursor, "end_location");
      final int _cursorIndexOfEndLatitude = a.e(_cursor, "end_latitude");
      final int _cursorIndexOfEndLongitude = a.e(_cursor, "end_longitude");
      final int _cursorIndexOfUpdatedBy = a.e(_cursor, "updated_by");
      final int _cursorIndexOfMessageRead = a.e(_cursor, "message_read");
      final int _cursorIndexOfMessageReadDatetime = a.e(_cursor, "message_read_datetime");
      final int _cursorIndexOfCreatedBy = a.e(_cursor, "created_by");
      final int _cursorIndexOfInventoryTabId = a.e(_cursor, "inventory_tab_id");
      final int _cursorIndexOfVersion = a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = a.e(_cursor, "status");
      final List<TransactionHeader> _result = new ArrayList<TransactionHeader>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransactionHeader _item;
        _item = new TransactionHeader();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTransactionCode;
        if (_cursor.isNull(_cursorIndexOfTransactionCode)) {
          _tmpTransactionCode = null;
        } else {
          _tmpTransactionCode = _cursor.getString(_cursorIndexOfTransactionCode);
        }
        _item.setTransactionCode(_tmpTransactionCode);
        final Long _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final long _tmpInventoryTypeId;
        _tmpInventoryTypeId = _cursor.getLong(_cursorIndexOfInventoryTypeId);
        _item.setInventoryTypeId(_tmpInventoryTypeId);
        final String _tmpReferenceNumber;
        if (_cursor.isNull(_cursorIndexOfReferenceNumber)) {
          _tmpReferenceNumber = null;
        } else {
          _tmpReferenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
        }
        _item.setReferenceNumber(_tmpReferenceNumber);
        final String _tmpTransactionDate;
        if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
          _tmpTransactionDate = null;
        } else {
          _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
        }
        _item.setTransactionDate(_tmpTransactionDate);
        final Long _tmpCycleId;
        if (_cursor.isNull(_cursorIndexOfCycleId)) {
          _tmpCycleId = null;
        } else {
          _tmpCycleId = _cursor.getLong(_cursorIndexOfCycleId);
        }
        _item.setCycleId(_tmpCycleId);
        final long _tmpOwnerId;
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpDeviceModifiedBy;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedBy)) {
          _tmpDeviceModifiedBy = null;
        } else {
          _tmpDeviceModifiedBy = _cursor.getString(_cursorIndexOfDeviceModifiedBy);
        }
        _item.setDeviceModifiedBy(_tmpDeviceModifiedBy);
        final String _tmpDeviceModifiedDatetime;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedDatetime)) {
          _tmpDeviceModifiedDatetime = null;
        } else {
          _tmpDeviceModifiedDatetime = _cursor.getString(_cursorIndexOfDeviceModifiedDatetime);
        }
        _item.setDeviceModifiedDatetime(_tmpDeviceModifiedDatetime);
        final String _tmpDeviceCreatedDatetime;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDatetime)) {
          _tmpDeviceCreatedDatetime = null;
        } else {
          _tmpDeviceCreatedDatetime = _cursor.getString(_cursorIndexOfDeviceCreatedDatetime);
        }
        _item.setDeviceCreatedDatetime(_tmpDeviceCreatedDatetime);
        final long _tmpDeviceVersion;
        _tmpDeviceVersion = _cursor.getLong(_cursorIndexOfDeviceVersion);
        _item.setDeviceVersion(_tmpDeviceVersion);
        final String _tmpStartLocation;
        if (_cursor.isNull(_cursorIndexOfStartLocation)) {
          _tmpStartLocation = null;
        } else {
          _tmpStartLocation = _cursor.getString(_cursorIndexOfStartLocation);
        }
        _item.setStartLocation(_tmpStartLocation);
        final Double _tmpStartLatitude;
        if (_cursor.isNull(_cursorIndexOfStartLatitude)) {
          _tmpStartLatitude = null;
        } else {
          _tmpStartLatitude = _cursor.getDouble(_cursorIndexOfStartLatitude);
        }
        _item.setStartLatitude(_tmpStartLatitude);
        final Double _tmpStartLongitude;
        if (_cursor.isNull(_cursorIndexOfStartLongitude)) {
          _tmpStartLongitude = null;
        } else {
          _tmpStartLongitude = _cursor.getDouble(_cursorIndexOfStartLongitude);
        }
        _item.setStartLongitude(_tmpStartLongitude);
        final String _tmpEndLocation;
        if (_cursor.isNull(_cursorIndexOfEndLocation)) {
          _tmpEndLocation = null;
        } else {
          _tmpEndLocation = _cursor.getString(_cursorIndexOfEndLocation);
        }
        _item.setEndLocation(_tmpEndLocation);
        final Double _tmpEndLatitude;
        if (_cursor.isNull(_cursorIndexOfEndLatitude)) {
          _tmpEndLatitude = null;
        } else {
          _tmpEndLatitude = _cursor.getDouble(_cursorIndexOfEndLatitude);
        }
        _item.setEndLatitude(_tmpEndLatitude);
        final Double _tmpEndLongitude;
        if (_cursor.isNull(_cursorIndexOfEndLongitude)) {
          _tmpEndLongitude = null;
        } else {
          _tmpEndLongitude = _cursor.getDouble(_cursorIndexOfEndLongitude);
        }
        _item.setEndLongitude(_tmpEndLongitude);
        final String _tmpUpdatedBy;
        if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
          _tmpUpdatedBy = null;
        } else {
          _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
        }
        _item.setUpdatedBy(_tmpUpdatedBy);
        final Integer _tmpMessageRead;
        if (_cursor.isNull(_cursorIndexOfMessageRead)) {
          _tmpMessageRead = null;
        } else {
          _tmpMessageRead = _cursor.getInt(_cursorIndexOfMessageRead);
        }
        _item.setMessageRead(_tmpMessageRead);
        final String _tmpMessageReadDatetime;
        if (_cursor.isNull(_cursorIndexOfMessageReadDatetime)) {
          _tmpMessageReadDatetime = null;
        } else {
          _tmpMessageReadDatetime = _cursor.getString(_cursorIndexOfMessageReadDatetime);
        }
        _item.setMessageReadDatetime(_tmpMessageReadDatetime);
        final String _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        _item.setCreatedBy(_tmpCreatedBy);
        final Long _tmpInventoryTabId;
        if (_cursor.isNull(_cursorIndexOfInventoryTabId)) {
          _tmpInventoryTabId = null;
        } else {
          _tmpInventoryTabId = _cursor.getLong(_cursorIndexOfInventoryTabId);
        }
        _item.setInventoryTabId(_tmpInventoryTabId);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _item.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item.setModifiedDateTime(_tmpModifiedDateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Totals the item's quantities per area type. The inner query sums per type, item and UOM over
   * the owner's headers matched by date or cycle whose type has active SET_TO_ZERO_WHEN_OOS = 1,
   * and the outer query adds those sums per type. Example: UOM lines of 2 and 3 under one type
   * give quantity 5.
   */
  @Override
  public List<ItemQuantity> findFlags(final String description, final Long cycelId,
      final long itemId, final long ownerId) {
    final String _sql = "SELECT type_id, description, SUM(quantity) as quantity FROM (    SELECT ty.id AS type_id, td.id AS detail_id, ty.description, td.id, SUM(td.quantity) AS quantity   FROM transaction_details td   JOIN transaction_headers th        ON td.header_id = th.id   JOIN inventory_types ty        ON ty.id = th.type_id   JOIN type_configuration_mapping tcm        ON tcm.type_id = ty.id       AND tcm.code = 'SET_TO_ZERO_WHEN_OOS'        AND tcm.value = 1 AND tcm.status = 1   WHERE td.item_id = ?        AND th.owner_id = ?        AND (           th.date = ?           OR th.cycle_id = ?        )GROUP BY ty.id, td.item_id, td.uom_id)  GROUP BY type_id ORDER BY detail_id ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 3;
    if (description == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, description);
    }
    _argIndex = 4;
    if (cycelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycelId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfTypeId = a.e(_cursor, "type_id");
      final int _cursorIndexOfDescription = a.e(_cursor, "description");
      final int _cursorIndexOfQuantity = a.e(_cursor, "quantity");
      final List<ItemQuantity> _result = new ArrayList<ItemQuantity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemQuantity _item;
        _item = new ItemQuantity();
        _item.typeId = _cursor.getLong(_cursorIndexOfTypeId);
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        // A type whose lines are all NULL sums to NULL, which getDouble reads as 0.0, so it looks
        // the same as a counted zero.
        _item.quantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ItemDetails> getItemDetails(final long rootNodeId, final long outletId) {
    // Runs the base implementation inside a database transaction.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      final List<ItemDetails> _result = super.getItemDetails(rootNodeId, outletId);
      // This line is reached only when the base call returns normally. If that call throws, it is
      // skipped, while endTransaction() in the finally block still runs on both paths.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns one row per type/UOM pair used by the owner's lines in the cycle, where the type has
   * an OCR_AREA setting with status 1 and any value. combined_code is the UOM's ocr_code followed
   * by the type's ocr_code; if either is NULL the concatenation is NULL and HAVING drops the pair.
   * visitId is bound as the header's cycle_id.
   */
  @Override
  public List<CategoryMap> getCategoryMappings(final long visitId, final long ownerId) {
    final String _sql = "SELECT types.description as type_name, types.id as type_id,  uom.short_name as uom_name,  uom.id as uom_id,  uom.ocr_code || types.ocr_code AS combined_code  FROM transaction_headers header  JOIN inventory_types types    ON types.id = header.type_id JOIN transaction_details detail    ON detail.header_id = header.id JOIN uom    ON uom.id = detail.uom_id JOIN type_configuration_mapping config    ON config.code = 'OCR_AREA'   AND config.status = 1    AND config.type_id = types.id  WHERE header.cycle_id = ? AND header.owner_id = ? GROUP BY types.id, uom.id HAVING combined_code IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, visitId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfTypeName = a.e(_cursor, "type_name");
      final int _cursorIndexOfTypeId = a.e(_cursor, "type_id");
      final int _cursorIndexOfUomName = a.e(_cursor, "uom_name");
      final int _cursorIndexOfUomId = a.e(_cursor, "uom_id");
      final int _cursorIndexOfCombinedCode = a.e(_cursor, "combined_code");
      final List<CategoryMap> _result = new ArrayList<CategoryMap>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategoryMap _item;
        final String _tmpTypeName;
        if (_cursor.isNull(_cursorIndexOfTypeName)) {
          _tmpTypeName = null;
        } else {
          _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
        }
        final long _tmpTypeId;
        _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
        final String _tmpUomName;
        if (_cursor.isNull(_cursorIndexOfUomName)) {
          _tmpUomName = null;
        } else {
          _tmpUomName = _cursor.getString(_cursorIndexOfUomName);
        }
        final long _tmpUomId;
        _tmpUomId = _cursor.getLong(_cursorIndexOfUomId);
        final String _tmpCombinedCode;
        if (_cursor.isNull(_cursorIndexOfCombinedCode)) {
          _tmpCombinedCode = null;
        } else {
          _tmpCombinedCode = _cursor.getString(_cursorIndexOfCombinedCode);
        }
        _item = new CategoryMap(_tmpTypeName,_tmpTypeId,_tmpUomName,_tmpUomId,_tmpCombinedCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sums the item's quantities for the owner's headers of the type with status above 0, dated
   * between fromDate and toDate or in cycleId, converted to the item's default UOM. Each line's
   * factor is a direct conversion from its UOM to the default, else 1 divided by the conversion
   * from the default to its UOM, else 1. Example: 3 cases with a case-to-default value of 12 count
   * as 36.
   */
  @Override
  public double getSum(final long itemId, final long typeId, final long ownerId, final Long cycleId,
      final String fromDate, final String toDate) {
    // COALESCE(..., 0) makes the result 0 when nothing matches, so the method returns 0 rather
    // than null. A null fromDate or toDate makes BETWEEN NULL, leaving only the cycle test.
    final String _sql = "SELECT COALESCE(SUM(td.quantity * COALESCE(conv_1.value, 1 / conv_2.value, 1)), 0) FROM transaction_details td LEFT JOIN transaction_headers th ON td.header_id = th.id LEFT JOIN item_uom_mapping uom_map ON td.item_id = uom_map.item_id AND td.uom_id = uom_map.uom_id AND uom_map.status = 1 LEFT JOIN item_uom_mapping default_value ON td.item_id = default_value.item_id AND default_value.status = 1 AND default_value.is_default = 1 LEFT JOIN conversion conv_1 ON conv_1.item_id = td.item_id AND conv_1.from_uom_id = td.uom_id AND conv_1.status = 1 AND conv_1.to_uom_id = default_value.uom_id LEFT JOIN conversion conv_2 ON conv_2.item_id = td.item_id AND conv_2.to_uom_id = td.uom_id AND conv_2.status = 1 AND conv_2.from_uom_id = default_value.uom_id WHERE th.type_id = ? AND th.owner_id = ? AND td.item_id = ? AND th.status > 0 AND (   th.date BETWEEN DATE(?) AND DATE(?)   OR th.cycle_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 4;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 5;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 6;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads the line with that id into a TransactionDetail, or null when no row has it. Columns are
   * handled the same way as in findDetail.
   */
  @Override
  public TransactionDetail findDetailById(final long id) {
    final String _sql = "SELECT * FROM transaction_details WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = a.e(_cursor, "id");
      final int _cursorIndexOfHeaderId = a.e(_cursor, "header_id");
      final int _cursorIndexOfItemId = a.e(_cursor, "item_id");
      final int _cursorIndexOfQuantity = a.e(_cursor, "quantity");
      final int _cursorIndexOfUomId = a.e(_cursor, "uom_id");
      final int _cursorIndexOfReasonId = a.e(_cursor, "reason_id");
      final int _cursorIndexOfNegativeComputed = a.e(_cursor, "negative_computed");
      final int _cursorIndexOfOsaNpiTigTag = a.e(_cursor, "osa_npi_tig_tag");
      final int _cursorIndexOfDaysOOS = a.e(_cursor, "days_oos");
      final int _cursorIndexOfOcrScanned = a.e(_cursor, "ocr_scanned");
      final int _cursorIndexOfOcrEdited = a.e(_cursor, "ocr_edited");
      final int _cursorIndexOfOcrFromValue = a.e(_cursor, "ocr_from_value");
      final int _cursorIndexOfOcrToValue = a.e(_cursor, "ocr_to_value");
      final int _cursorIndexOfVersion = a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = a.e(_cursor, "status");
      final TransactionDetail _result;
      if(_cursor.moveToFirst()) {
        _result = new TransactionDetail();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Long _tmpHeaderId;
        if (_cursor.isNull(_cursorIndexOfHeaderId)) {
          _tmpHeaderId = null;
        } else {
          _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
        }
        _result.setHeaderId(_tmpHeaderId);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        _result.setItemId(_tmpItemId);
        final Double _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        }
        _result.setQuantity(_tmpQuantity);
        final long _tmpUomId;
        _tmpUomId = _cursor.getLong(_cursorIndexOfUomId);
        _result.setUomId(_tmpUomId);
        final long _tmpReasonId;
        _tmpReasonId = _cursor.getLong(_cursorIndexOfReasonId);
        _result.setReasonId(_tmpReasonId);
        final int _tmpNegativeComputed;
        _tmpNegativeComputed = _cursor.getInt(_cursorIndexOfNegativeComputed);
        _result.setNegativeComputed(_tmpNegativeComputed);
        final int _tmpOsaNpiTigTag;
        _tmpOsaNpiTigTag = _cursor.getInt(_cursorIndexOfOsaNpiTigTag);
        _result.setOsaNpiTigTag(_tmpOsaNpiTigTag);
        final Long _tmpDaysOOS;
        if (_cursor.isNull(_cursorIndexOfDaysOOS)) {
          _tmpDaysOOS = null;
        } else {
          _tmpDaysOOS = _cursor.getLong(_cursorIndexOfDaysOOS);
        }
        _result.setDaysOOS(_tmpDaysOOS);
        final int _tmpOcrScanned;
        _tmpOcrScanned = _cursor.getInt(_cursorIndexOfOcrScanned);
        _result.setOcrScanned(_tmpOcrScanned);
        final int _tmpOcrEdited;
        _tmpOcrEdited = _cursor.getInt(_cursorIndexOfOcrEdited);
        _result.setOcrEdited(_tmpOcrEdited);
        final String _tmpOcrFromValue;
        if (_cursor.isNull(_cursorIndexOfOcrFromValue)) {
          _tmpOcrFromValue = null;
        } else {
          _tmpOcrFromValue = _cursor.getString(_cursorIndexOfOcrFromValue);
        }
        _result.setOcrFromValue(_tmpOcrFromValue);
        final String _tmpOcrToValue;
        if (_cursor.isNull(_cursorIndexOfOcrToValue)) {
          _tmpOcrToValue = null;
        } else {
          _tmpOcrToValue = _cursor.getString(_cursorIndexOfOcrToValue);
        }
        _result.setOcrToValue(_tmpOcrToValue);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _result.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _result.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _result.setModifiedDateTime(_tmpModifiedDateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sums the quantities of the item's lines in one UOM under the owner's headers of the type in
   * the cycle. The result is null when no line matches or all quantities are NULL. Binding order:
   * type, owner, cycle, item, UOM.
   */
  @Override
  public Double getQuantityTotal(final long itemId, final long uomId, final long typeId,
      final long ownerId, final Long cycleId) {
    final String _sql = "SELECT SUM(td.quantity) FROM transaction_details td LEFT JOIN transaction_headers th ON td.header_id = th.id WHERE th.type_id = ? AND th.owner_id = ? AND th.cycle_id = ? AND td.item_id = ? AND td.uom_id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 3;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, uomId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final Double _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getDouble(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds the two insertion adapters and the shared statements from their SQL.
   * SharedSQLiteStatement compiles its SQL when first acquired, so nothing runs against the
   * database here.
   */
  public InventoryDao2(RoomDatabase database) {
    this.database = database;
    // REPLACE: an insert whose id already exists replaces that row, so bind() and insertAndGetId()
    // overwrite a line in place.
    this.detailInsertionAdapter = new DetailInsertionAdapter(database, "REPLACE");
    // IGNORE: an insert that conflicts is dropped and the existing row is kept.
    this.secondaryDetailInsertionAdapter = new DetailInsertionAdapter(database, "IGNORE");
    // The statements of this class; each binds in the order its method binds.
    this.deleteDetailsStatement = statement(database, "DELETE FROM transaction_details WHERE header_id IN (SELECT id FROM transaction_headers WHERE type_id = ? AND owner_id = ?)");
    this.updateRowsStatement = statement(database, "DELETE FROM transaction_headers WHERE cycle_id = ?");
    this.removeRowsStatement = statement(database, "UPDATE transaction_details SET status = 6 WHERE header_id = ? ");
    this.deleteStoreItemsStatement = statement(database, "DELETE FROM transaction_details WHERE header_id IN (SELECT id FROM transaction_headers WHERE cycle_id = ? AND owner_id = ?)");
    this.deleteHeadersStatement = statement(database, "DELETE FROM transaction_headers WHERE type_id = ? AND owner_id = ?");
    this.updateCompetitorItemStatement = statement(database, "UPDATE transaction_details SET negative_computed = ? WHERE header_id = ?");
    this.updateValueByKeysStatement = statement(database, "UPDATE transaction_details SET negative_computed = ? WHERE header_id IN (SELECT id FROM transaction_headers WHERE type_id = ? AND owner_id = ? AND inventory_tab_id = ?)");
    this.insertDetailRowsStatement = statement(database, "INSERT INTO transaction_details (id, header_id, item_id, quantity, uom_id, reason_id, negative_computed, osa_npi_tig_tag, days_oos, ocr_scanned, ocr_edited, ocr_from_value, ocr_to_value, version, module_id, modified_by, modified_datetime, status) SELECT id, header_id, item_id, quantity, uom_id, reason_id, negative_computed, osa_npi_tig_tag, days_oos, ocr_scanned, ocr_edited, ocr_from_value, ocr_to_value, version, module_id, modified_by, modified_datetime, status FROM transaction_detail_post_histories WHERE header_id IN (SELECT id FROM transaction_headers WHERE cycle_id = ? AND owner_id = ?)");
    this.deleteByNameStatement = statement(database, "DELETE FROM transaction_headers WHERE date = ?");
    this.__preparedStmtOfUpdateQuantityOf = statement(database, "UPDATE transaction_details SET quantity = ? WHERE header_id IN (SELECT id FROM transaction_headers WHERE owner_id = ? AND cycle_id = ?) AND item_id = ?");
  }

  /**
   * Wraps fixed SQL in an anonymous SharedSQLiteStatement. execute(String, ...) calls this on
   * every use, so those statements are created per call rather than kept.
   */
  private static SharedSQLiteStatement statement(RoomDatabase database, final String sql) {
    return new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return sql;
      }
    };
  }

  /** Writes transaction_details rows; conflict is REPLACE or IGNORE. An id of 0 gets a new id. */
  private static final class DetailInsertionAdapter extends androidx.room.EntityInsertionAdapter<TransactionDetail> {
    /**
     * Either REPLACE or IGNORE, spliced into INSERT OR ...; the only values passed in are the two
     * constants used in InventoryDao2's constructor.
     */
    private final String conflict;

    DetailInsertionAdapter(RoomDatabase database, String conflict) {
      super(database);
      this.conflict = conflict;
    }

    @Override
    public String createQuery() {
      // Eighteen columns in the same order as the bind array below; changing one list without the
      // other shifts every value. nullif turns an id of 0 into NULL before the insert.
      return "INSERT OR " + conflict + " INTO `transaction_details` (`id`,`header_id`,`item_id`,`quantity`,`uom_id`,`reason_id`,`negative_computed`,`osa_npi_tig_tag`,`days_oos`,`ocr_scanned`,`ocr_edited`,`ocr_from_value`,`ocr_to_value`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, TransactionDetail value) {
      // SimpleSQLiteQuery.bind binds by position from 1 and by runtime type: null as NULL, whole
      // numbers as long, Double as double, String as text. Boxed getters that return null bind
      // NULL.
      SimpleSQLiteQuery.bind(stmt, new Object[]{value.getId(), value.getHeaderId(), value.getItemId(), value.getQuantity(),
          value.getUomId(), value.getReasonId(), value.getNegativeComputed(), value.getOsaNpiTigTag(), value.getDaysOos(),
          value.getOcrScanned(), value.getOcrEdited(), value.getOcrFromValue(), value.getOcrToValue(), value.getVersion(),
          value.getModuleId(), value.getModifiedBy(), value.getModifiedDateTime(), value.getStatus()});
    }
  }

  // Copied from InventoryDao2_Impl / InventoryDao_Impl, the other copies of this generated class.
    @Override
    public long[] getOwnerItemIds(long headerId, long ownerId, Long cycleId, boolean excludeNotCarried, long tabId) {
        // Returns item ids, one per item through GROUP BY item.id, that the owner mapping selects
        // for the tab and that have no line under headerId in any UOM. The mapping window is
        // checked against today's date, not a cycle. getLong(0) reads the first column of SELECT
        // *, which comes from inventory_items.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM inventory_items item JOIN (SELECT * FROM (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.for_inventory > 0) iom    LEFT JOIN (       SELECT im.id        FROM inventory_mode im        JOIN inventory_tab it            ON it.id = im.inventory_tab_id        WHERE it.id = ?   ) im    WHERE CASE WHEN im.id IS NULL    THEN iom.for_inventory > 0    ELSE iom.for_inventory = im.id    END ) owner_map ON item.id = owner_map.item_id JOIN item_uom_mapping uom_map ON item.id = uom_map.item_id AND uom_map.status = 1 LEFT JOIN transaction_details detail ON item.id = detail.item_id AND header_id = ? LEFT JOIN (               SELECT a.* FROM transaction_not_carried a                JOIN (                   SELECT aa.id, item_id, max(device_created_datetime) dcd FROM                      (                           SELECT * FROM transaction_not_carried tnc                         LEFT JOIN cycles cy ON cy.id = ?                           JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'                          WHERE tnc.owner_id = ? AND                           DATE(device_created_datetime) <=                           CASE stg.value                           WHEN 0 THEN DATE(cy.start_date)                           WHEN 1 THEN DATE(cy.end_date)                           END                          ORDER BY tnc.id DESC                   ) aa                    GROUP BY aa.item_id              ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd            ) tnc ON item.id = tnc.item_id AND tnc.is_not_carried = 1 WHERE item.status = 1 AND CASE WHEN ? THEN tnc.id IS NULL ELSE 1=1 END AND (    (DATE('now') >= DATE(owner_map.start_date) OR owner_map.start_date IS NULL)    AND (DATE('now') <= DATE(owner_map.end_date) OR owner_map.end_date IS NULL) ) AND detail.id IS NULL GROUP BY item.id ",
                7);
        // Index map: owner, owner, tab, header, cycle for the not-carried basis, owner, then the
        // exclude flag as 1 or 0.
        query.bindLong(1, ownerId);
        query.bindLong(2, ownerId);
        query.bindLong(3, tabId);
        query.bindLong(4, headerId);
        if (cycleId == null) {
            query.bindNull(5);
        } else {
            query.bindLong(5, cycleId);
        }
        query.bindLong(6, ownerId);
        query.bindLong(7, (long) (excludeNotCarried ? 1 : 0));
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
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
            query.release();
        }
        return ids;
    }

    /**
     * Returns the active computed types whose formula uses typeId as a term and that have
     * ALERT_IF_NEGATIVE_COMPUTED = 1. DISTINCT removes repeats when a type lists the same term
     * twice.
     */
    @Override
    public long[] getChildCycleIds(long typeId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT DISTINCT(a.type_id) FROM inventory_type_formulae a JOIN type_configuration_mapping b ON a.type_id = b.type_id AND b.code = 'ALERT_IF_NEGATIVE_COMPUTED' JOIN inventory_types c ON a.type_id = c.id AND c.is_computed = 1 WHERE a.term_type_id = ? AND b.value = 1 AND c.status = 1 ",
                1);
        query.bindLong(1, typeId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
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
            query.release();
        }
        return ids;
    }

    /**
     * Returns the active computed types whose formula uses typeId as a term and that have
     * ALLOW_NEGATIVE_COMPUTED = 0, that is, the types a negative input would make invalid.
     */
    @Override
    public long[] getParentCycleIds(long typeId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT DISTINCT(a.type_id) FROM inventory_type_formulae a JOIN type_configuration_mapping b ON a.type_id = b.type_id AND b.code = 'ALLOW_NEGATIVE_COMPUTED' JOIN inventory_types c ON a.type_id = c.id AND c.is_computed = 1 WHERE a.term_type_id = ? AND b.value = 0 AND c.status = 1 ",
                1);
        query.bindLong(1, typeId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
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
            query.release();
        }
        return ids;
    }

    /**
     * Returns the descriptions of the owner's types in the cycle that have ALLOW_NEGATIVE_INPUT
     * set to 0 and hold a negative quantity such as -2. NULL quantities do not count.
     */
    @Override
    public List<String> getNamesByCategory(Long cycleId, long ownerId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT description from inventory_types where id in( SELECT DISTINCT(c.type_id) FROM transaction_details a JOIN transaction_headers c ON c.cycle_id = ? AND c.owner_id = ? JOIN type_configuration_mapping b ON b.code = 'ALLOW_NEGATIVE_INPUT' AND b.type_id = c.type_id WHERE a.header_id = c.id AND a.quantity < 0 AND b.value = 0 )",
                2);
        if (cycleId == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, cycleId);
        }
        query.bindLong(2, ownerId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<String> list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public int countByOwner(long typeId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COALESCE(MIN(value), 0) FROM type_configuration_mapping WHERE code = 'ALERT_IF_NEGATIVE_COMPUTED' AND type_id = ? LIMIT 1",
                1);
        query.bindLong(1, typeId);
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase db = this.database;
        int fallback = 0;
        Cursor cursor = androidx.room.util.DBUtil.query(db, query, false, null);
        try {
            // The 0 fallback applies only when no row comes back; COALESCE already gives 0 for a
            // missing setting.
            return cursor.moveToFirst() ? cursor.getInt(0) : fallback;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Finds the owner's most recent header of the type before the cycle. It is either a header
     * dated before the cycle's start, or a header in an earlier cycle with status 1. The union
     * sorts by trx_date, which is the header date in the first part and the cycle's start date in
     * the second, and keeps the first row.
     */
    @Override
    public TransactionHeader findHeaderByCycle(long trxTypeId, long ownerId, Long cycleId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT id, user_id, type_id, reference_number, `date`, owner_id, cycle_id, device_modified_by, device_modified_datetime, device_created_datetime, device_version, version, module_id, modified_by, modified_datetime, status FROM ( \tSELECT *, `date` as trx_date FROM transaction_headers \tWHERE type_id = ? \tAND owner_id = ? \tAND DATE(`date`) < DATE((SELECT start_date FROM cycles WHERE id = ?)) \t \tUNION ALL \t \tSELECT a.*, b.start_date FROM transaction_headers a \tJOIN cycles b ON a.cycle_id = b.id \tWHERE type_id = ? \tAND owner_id = ? \tAND cycle_id IN ( \t\tSELECT id FROM cycles \t\tWHERE start_date < ( \t\t\tSELECT start_date FROM cycles WHERE id = ? \t\t) \t\tAND status = 1 \t\tORDER BY start_date DESC    ) ) ORDER BY trx_date DESC LIMIT 1 ",
                6);
        // trxTypeId, ownerId and cycleId bind twice, once per UNION ALL part, at 1-3 and 4-6. A
        // null cycleId makes both date tests NULL, and the result is null.
        query.bindLong(1, trxTypeId);
        query.bindLong(2, ownerId);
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
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        TransactionHeader header;
        try {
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
            // The outer SELECT lists sixteen columns, so fields such as transaction code,
            // locations and tab id are not set on the returned header.
            if (cursor.moveToFirst()) {
                header = new TransactionHeader();
                header.setId(cursor.isNull(idColumn) ? null : Long.valueOf(cursor.getLong(idColumn)));
                header.setUserId(cursor.isNull(userIdColumn) ? null : Long.valueOf(cursor.getLong(userIdColumn)));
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
                header.setModifiedDateTime(cursor.isNull(modifiedDatetimeColumn) ? null : cursor.getString(modifiedDatetimeColumn));
                header.setStatus(cursor.getInt(statusColumn));
            } else {
                header = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return header;
    }

    /**
     * Loads every transaction_details row into memory. The cost grows with the table, and no
     * filter or order is applied.
     */
    @Override
    public List<TransactionDetail> getAllDetails() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_details", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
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
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TransactionDetail detail = new TransactionDetail();
                detail.setId(cursor.getLong(idColumn));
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
                detail.setModifiedDateTime(modifiedDatetime);
                detail.setStatus(cursor.getInt(statusColumn));
                list.add(detail);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Returns a header's lines for the item with status above 0, filtered by mode: 1 keeps counted
     * lines, 2 and 3 keep uncounted ones, and any other value keeps all. GROUP BY b.id gives one
     * row per UOM. Lines whose UOM row is missing all share b.id NULL and collapse into one row.
     */
    @Override
    public List<StockRecord> getAreas(long headerId, long itemId, int mode) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT a.id AS detail_id, a.uom_id, b.short_name AS uom_name, a.quantity FROM transaction_details a LEFT JOIN uom b ON a.uom_id = b.id WHERE a.header_id = ? AND a.item_id = ? AND a.status > 0 AND CASE ?    WHEN 1 THEN a.quantity IS NOT NULL    WHEN 2 THEN a.quantity IS NULL    WHEN 3 THEN a.quantity IS NULL    ELSE 1 = 1 END GROUP BY b.id ORDER BY b.id ASC",
                3);
        query.bindLong(1, headerId);
        query.bindLong(2, itemId);
        query.bindLong(3, mode);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<StockRecord> list;
        try {
            int detailIdColumn = r1.v.w0.a.e(cursor, "detail_id");
            int uomIdColumn = r1.v.w0.a.e(cursor, "uom_id");
            int uomNameColumn = r1.v.w0.a.e(cursor, "uom_name");
            int quantityColumn = r1.v.w0.a.e(cursor, "quantity");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                StockRecord record = new StockRecord();
                record.detailId = cursor.getLong(detailIdColumn);
                record.uomId = cursor.getLong(uomIdColumn);
                record.uomName = cursor.isNull(uomNameColumn) ? null : cursor.getString(uomNameColumn);
                record.quantity = cursor.isNull(quantityColumn) ? null : Double.valueOf(cursor.getDouble(quantityColumn));
                list.add(record);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

  /**
   * Builds the observable list of area rows for one item. The first SELECT returns the owner's
   * headers that hold the item, with their settings, reason, freshness and carryover flags. The
   * UNION adds visible computed types without a module, as rows with no header. The LiveData runs
   * the query again whenever any of the nine listed tables changes.
   */
  @Override
  public LiveData<List<InventoryEntry>> observeItems(final Long cycleId, final String itemStatus,
      final long itemId, final long storeId, final int isComputed, final String search,
      final int toCycles) {
    // allow_negative takes ALLOW_NEGATIVE_INPUT for a line not flagged negative_computed and
    // ALLOW_NEGATIVE_COMPUTED for a flagged one. is_carryover uses the same previous-cycle rules
    // as updateQuantity. The itemStatus text is compared with header.date. CASE on isComputed
    // keeps counted lines (1), uncounted lines (2), headers with no counted line for the item (3),
    // or all rows. search is a LIKE pattern, so callers supply their own % wildcards.
    final String _sql = "SELECT * FROM ( \tSELECT detail.item_id, \t"
            + "   header.type_id AS area_id, \t   header.id AS header_id, \t   type.description AS"
            + " area_name, \t   detail.reason_id, \t   reason.description AS reason_name, \t   "
            + "CAST(config_sequence.value AS INTEGER) AS sequence,\t   config_area_required.value "
            + "AS area_is_required,      type.is_computed AS is_computed,      type.is_editable AS"
            + " is_editable,      type.carryover_from_id AS carryover_from_id,       detail"
            + ".negative_computed AS is_negative_computed,       allowDecimal.value AS "
            + "allow_decimal,       decimalPlaceNum.value AS decimal_places,       CASE "
            + "detail.negative_computed      WHEN 0 THEN allowNegative.value      WHEN 1 THEN "
            + "allowNegativeComputed.value      END as allow_negative,\t   detail.days_oos,       "
            + "CASE WHEN fresh_detail.id IS NULL THEN 0 ELSE 1 END is_freshness,       "
            + "CASE WHEN previous.item_id IS NULL THEN 0 ELSE 1 END is_carryover    FROM "
            + "transaction_headers header \tJOIN transaction_details detail ON header.id = detail"
            + ".header_id AND detail.item_id = ? \tJOIN inventory_types type ON header.type_id = "
            + "type.id    JOIN type_configuration_mapping config ON type.id = config.type_id AND "
            + "config.code = 'DISPLAY_COMPETITOR' \tJOIN type_configuration_mapping "
            + "config_sequence ON type.id = config_sequence.type_id AND config_sequence.code = "
            + "'TYPE_SEQUENCE' \tJOIN type_configuration_mapping config_area_required ON type.id ="
            + " config_area_required.type_id AND config_area_required.code = 'AREA_IS_REQUIRED'   "
            + " JOIN type_configuration_mapping allowDecimal ON allowDecimal.code = "
            + "'ALLOW_DECIMAL' AND allowDecimal.type_id = header.type_id AND allowDecimal.status ="
            + " 1    JOIN type_configuration_mapping decimalPlaceNum ON decimalPlaceNum.code = "
            + "'DECIMAL_PLACE_NUM' AND decimalPlaceNum.type_id = header.type_id AND decimalPlaceNum"
            + ".status = 1    JOIN type_configuration_mapping allowNegative ON allowNegative.code "
            + "= 'ALLOW_NEGATIVE_INPUT' AND allowNegative.type_id = header.type_id AND allowNegative"
            + ".status = 1    JOIN type_configuration_mapping allowNegativeComputed ON "
            + "allowNegativeComputed.code = 'ALLOW_NEGATIVE_COMPUTED' AND allowNegativeComputed"
            + ".type_id = header.type_id AND allowNegativeComputed.status = 1    JOIN "
            + "inventory_items items ON items.id = ? \tLEFT JOIN reasons reason ON detail"
            + ".reason_id = reason.id    LEFT JOIN transaction_freshness_header fresh_header     "
            + "   ON fresh_header.store_id = header.owner_id       AND fresh_header"
            + ".inventory_cutoff_cycle_id = header.cycle_id       AND fresh_header"
            + ".inventory_area_id = header.type_id   LEFT JOIN transaction_freshness_detail "
            + "fresh_detail        ON fresh_detail.header_id = fresh_header.id        AND "
            + "fresh_detail.item_id = detail.item_id  LEFT JOIN (   SELECT header.type_id, detail"
            + ".item_id as item_id    FROM transaction_details detail   JOIN transaction_headers "
            + "header       ON header.id = detail.header_id        AND header.owner_id = ?    "
            + "LEFT JOIN inventory_types type ON type.id = header.type_id       AND type"
            + ".carryover_from_id IS NOT NULL    LEFT JOIN inventory_types type2 ON type2.id = "
            + "type.carryover_from_id JOIN (   SELECT header.id, header.type_id, header.owner_id,"
            + " header.cycle_id   FROM transaction_headers header   JOIN (        SELECT id       "
            + "  FROM cycles         WHERE start_date < (SELECT start_date FROM cycles WHERE id = ?"
            + ")        AND for_inventory = 1         ORDER BY start_date DESC         LIMIT ? "
            + "  ) cycles ON cycles.id = header.cycle_id     WHERE header.owner_id = ?    AND "
            + "header.cycle_id = (            SELECT MAX(cycle_id)             FROM "
            + "transaction_headers header            JOIN cycles cy ON header.cycle_id = cy.id   "
            + "         WHERE cy.start_date < (SELECT start_date FROM cycles WHERE id = ?) AND "
            + "header.owner_id = ?        )   ) prev_header ON prev_header.type_id = type2.id  "
            + "JOIN transaction_details prev_detail    ON prev_detail.header_id = prev_header.id "
            + "   AND prev_detail.item_id = detail.item_id    AND prev_detail.quantity > 0 WHERE "
            + "detail.item_id = ?  ) previous ON previous.type_id = type.id AND previous.item_id ="
            + " detail.item_id\tWHERE header.owner_id = ?    AND type.description LIKE ?   AND type"
            + ".has_module = 1 \tAND (header.date = ? OR header.cycle_id = ?)    AND CASE ?       "
            + " WHEN 1 THEN detail.quantity IS NOT NULL        WHEN 2 THEN detail.quantity IS "
            + "NULL        WHEN 3 THEN header.id NOT IN (           SELECT a.id FROM "
            + "transaction_headers a            JOIN transaction_details b ON a.id = b.header_id   "
            + "         WHERE b.item_id = ?            AND a.owner_id = ?            AND "
            + "(a.date = ? OR a.cycle_id = ?)           AND b.quantity IS NOT NULL )        ELSE "
            + "1 = 1 END    AND CASE         WHEN config.value = 0 THEN items.is_owned = 0        "
            + "WHEN config.value = 1 THEN items.is_owned = 1        WHEN config.value = 2 THEN "
            + "items.is_owned = 0 OR items.is_owned = 1    END\tGROUP BY header.id ) result "
            + "UNION  SELECT ? AS item_id,    type.id AS area_id,    NULL AS header_id,    type"
            + ".description AS area_name,    0 AS reason_id,    NULL AS reason_name,    config"
            + ".value AS sequence,    0 AS area_is_required,    type.is_computed AS is_computed,   "
            + " type.is_editable AS is_editable,    type.carryover_from_id AS carryover_from_id,    "
            + "0 AS is_negative_computed,    allowDecimal.value AS allow_decimal,    "
            + "decimalPlaceNum.value AS decimal_places,    allowNegativeComputed.value as "
            + "allow_negative,    NULL as days_oos,    CASE WHEN fresh_detail.id IS NULL THEN 0 "
            + "ELSE 1 END is_freshness,    CASE WHEN previous.item_id IS NULL THEN 0 ELSE 1 END "
            + "is_carryover FROM inventory_types type JOIN type_configuration_mapping config ON "
            + "type.id = config.type_id AND config.code = 'TYPE_SEQUENCE' JOIN "
            + "type_configuration_mapping config_display ON type.id = config_display.type_id AND "
            + "config_display.code = 'DISPLAY_COMPETITOR' JOIN type_configuration_mapping "
            + "allowDecimal ON allowDecimal.code = 'ALLOW_DECIMAL' AND allowDecimal.type_id = "
            + "type.id JOIN type_configuration_mapping decimalPlaceNum ON decimalPlaceNum.code = "
            + "'DECIMAL_PLACE_NUM' AND decimalPlaceNum.type_id = type.id JOIN "
            + "type_configuration_mapping allowNegativeComputed ON allowNegativeComputed.code = "
            + "'ALLOW_NEGATIVE_COMPUTED' AND allowNegativeComputed.type_id = type.id JOIN "
            + "inventory_items items ON items.id = ? LEFT JOIN transaction_freshness_header "
            + "fresh_header    ON fresh_header.store_id = ?   AND fresh_header"
            + ".inventory_cutoff_cycle_id = ?   AND fresh_header.inventory_area_id = type.id LEFT "
            + "JOIN transaction_freshness_detail fresh_detail    ON fresh_detail.header_id = "
            + "fresh_header.id    AND fresh_detail.item_id = ?  LEFT JOIN (   SELECT header"
            + ".type_id, detail.item_id as item_id    FROM transaction_details detail   JOIN "
            + "transaction_headers header       ON header.id = detail.header_id        AND "
            + "header.owner_id = ?    LEFT JOIN inventory_types type ON type.id = header.type_id  "
            + "     AND type.carryover_from_id IS NOT NULL    LEFT JOIN inventory_types type2 ON "
            + "type2.id = type.carryover_from_id JOIN (   SELECT header.id, header.type_id, header"
            + ".owner_id, header.cycle_id   FROM transaction_headers header   JOIN (        SELECT "
            + "id         FROM cycles         WHERE start_date < (SELECT start_date FROM cycles "
            + "WHERE id = ?)        AND for_inventory = 1         ORDER BY start_date DESC      "
            + "   LIMIT ?   ) cycles ON cycles.id = header.cycle_id     WHERE header.owner_id = ?  "
            + "  AND header.cycle_id = (            SELECT MAX(cycle_id)             FROM "
            + "transaction_headers header            JOIN cycles cy ON header.cycle_id = cy.id   "
            + "         WHERE cy.start_date < (SELECT start_date FROM cycles WHERE id = ?) AND "
            + "header.owner_id = ?        )   ) prev_header ON prev_header.type_id = type2.id  "
            + "JOIN transaction_details prev_detail    ON prev_detail.header_id = prev_header.id "
            + "   AND prev_detail.item_id = detail.item_id    AND prev_detail.quantity > 0 WHERE "
            + "detail.item_id = ?  ) previous ON previous.type_id = type.id WHERE type.is_visible "
            + "= 1 AND type.has_module = 0 AND type.is_computed = 1 AND type.description LIKE ?    "
            + "AND CASE         WHEN config_display.value = 0 THEN items.is_owned = 0        WHEN "
            + "config_display.value = 1 THEN items.is_owned = 1        WHEN "
            + "config_display.value = 2 THEN items.is_owned = 0 OR items.is_owned = 1    END GROUP"
            + " BY type.id ORDER BY result.sequence ";
    // 31 arguments. 1-2 item; 3-9 the carryover subquery (owner, cycle, toCycles as LIMIT, owner,
    // cycle, owner, item); 10-18 the main filters (owner, search, date text, cycle, mode, then
    // item, owner, date text, cycle for mode 3); 19-31 the UNION part (item, item, store and cycle
    // for freshness, item, the carryover subquery again, search).
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 31);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 4;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, toCycles);
    _argIndex = 6;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 7;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 8;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 9;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 10;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 11;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 12;
    if (itemStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemStatus);
    }
    _argIndex = 13;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 14;
    _statement.bindLong(_argIndex, isComputed);
    _argIndex = 15;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 16;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 17;
    if (itemStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemStatus);
    }
    _argIndex = 18;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 19;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 20;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 21;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 22;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 23;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 24;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 25;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 26;
    _statement.bindLong(_argIndex, toCycles);
    _argIndex = 27;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 28;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    _argIndex = 29;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 30;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 31;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // The statement is bound once and reused by every run of call(). It is released only in
    // finalize(), when the Callable is garbage collected, so it stays out of Room's pool while the
    // LiveData is alive.
    return database.getInvalidationTracker().createLiveData(new String[]{"transaction_headers","transaction_details","inventory_types","type_configuration_mapping","inventory_items","reasons","transaction_freshness_header","transaction_freshness_detail","cycles"}, false, new Callable<List<InventoryEntry>>() {
      @Override
      public List<InventoryEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
          final int _cursorIndexOfAreaId = r1.v.w0.a.e(_cursor, "area_id");
          final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
          final int _cursorIndexOfAreaName = r1.v.w0.a.e(_cursor, "area_name");
          final int _cursorIndexOfReasonId = r1.v.w0.a.e(_cursor, "reason_id");
          final int _cursorIndexOfReasonName = r1.v.w0.a.e(_cursor, "reason_name");
          final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
          final int _cursorIndexOfAreaIsRequired = r1.v.w0.a.e(_cursor, "area_is_required");
          final int _cursorIndexOfIsComputed = r1.v.w0.a.e(_cursor, "is_computed");
          final int _cursorIndexOfIsEditable = r1.v.w0.a.e(_cursor, "is_editable");
          final int _cursorIndexOfCarryoverFromId = r1.v.w0.a.e(_cursor, "carryover_from_id");
          final int _cursorIndexOfIsNegativeComputed = r1.v.w0.a.e(_cursor, "is_negative_computed");
          final int _cursorIndexOfAllowDecimal = r1.v.w0.a.e(_cursor, "allow_decimal");
          final int _cursorIndexOfDecimalPlaces = r1.v.w0.a.e(_cursor, "decimal_places");
          final int _cursorIndexOfAllowNegative = r1.v.w0.a.e(_cursor, "allow_negative");
          final int _cursorIndexOfDaysOos = r1.v.w0.a.e(_cursor, "days_oos");
          final int _cursorIndexOfIsFreshness = r1.v.w0.a.e(_cursor, "is_freshness");
          final int _cursorIndexOfIsCarryover = r1.v.w0.a.e(_cursor, "is_carryover");
          final List<InventoryEntry> _result = new ArrayList<InventoryEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InventoryEntry _item;
            _item = new InventoryEntry();
            _item.itemId = _cursor.getLong(_cursorIndexOfItemId);
            _item.areaId = _cursor.getLong(_cursorIndexOfAreaId);
            // header_id is NULL on the UNION rows, and getLong reads it as 0, so those rows come
            // back with headerId 0.
            _item.headerId = _cursor.getLong(_cursorIndexOfHeaderId);
            if (_cursor.isNull(_cursorIndexOfAreaName)) {
              _item.areaName = null;
            } else {
              _item.areaName = _cursor.getString(_cursorIndexOfAreaName);
            }
            _item.reasonId = _cursor.getLong(_cursorIndexOfReasonId);
            if (_cursor.isNull(_cursorIndexOfReasonName)) {
              _item.reasonName = null;
            } else {
              _item.reasonName = _cursor.getString(_cursorIndexOfReasonName);
            }
            _item.sequence = _cursor.getInt(_cursorIndexOfSequence);
            _item.areaIsRequired = _cursor.getInt(_cursorIndexOfAreaIsRequired);
            _item.isComputed = _cursor.getInt(_cursorIndexOfIsComputed);
            _item.isEditable = _cursor.getInt(_cursorIndexOfIsEditable);
            if (_cursor.isNull(_cursorIndexOfCarryoverFromId)) {
              _item.carryoverFromId = null;
            } else {
              _item.carryoverFromId = _cursor.getLong(_cursorIndexOfCarryoverFromId);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsNegativeComputed);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAllowDecimal);
            _item.allowDecimal = _tmp_1 != 0;
            _item.decimalPlaces = _cursor.getInt(_cursorIndexOfDecimalPlaces);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAllowNegative);
            // allow_negative can be NULL when negative_computed holds a value other than 0 or 1;
            // getInt then reads 0 and the flag is false.
            _item.allowNegative = _tmp_2 != 0;
            final Integer _tmpDaysOos;
            if (_cursor.isNull(_cursorIndexOfDaysOos)) {
              _tmpDaysOos = null;
            } else {
              _tmpDaysOos = _cursor.getInt(_cursorIndexOfDaysOos);
            }
            _item.daysOos = _tmpDaysOos;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFreshness);
            _item.isFreshness = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsCarryover);
            _item.isCarryover = _tmp_4 != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Inserts all lines with REPLACE in one transaction and returns their row ids in list order.
   */
  @Override
  public long[] insertDetails(final List<TransactionDetail> details) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      long[] _result = detailInsertionAdapter.insertAndReturnIdsArray(details);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Checks whether the owner storeId has any line under a header whose cycle_id equals detailId;
   * the first selected column, td.id, must be non-zero. A null detailId binds NULL and gives
   * false.
   */
  @Override
  public boolean isOwned(final long storeId, final Long detailId) {
    final String _sql = "SELECT * FROM transaction_details td JOIN transaction_headers th ON th"
            + ".owner_id = ? AND th.cycle_id = ? WHERE td.header_id = th.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 2;
    if (detailId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, detailId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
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
  public void deleteByIds(final long[] headerIds) {
    // One placeholder is appended per header id.
    final String _sql = CommonHelpers.appendIntWithHelper(CommonHelpers.startBuilder(database, "DELETE FROM transaction_details WHERE header_id IN ("), headerIds.length, ")");
    // The statement is compiled per call, because its placeholder count follows headerIds.length.
    // Ids bind from index 1.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (long _item : headerIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Store-mapping version of getOwnerItemIds: it returns one id per item that
   * item_store_inventory_map selects for the tab, that is active today by the mapping's window,
   * and that has no line under the header. By position, cycle is bound as the header id, item as
   * the not-carried cycle id, groupId as the tab and tagId as the exclude flag.
   */
  @Override
  public long[] getStoreItemIds(final long cycle, final long owner, final Long item, final boolean
      tagId, final long groupId) {
    final String _sql = "SELECT * FROM inventory_items item JOIN (SELECT * FROM (SELECT *    FROM "
            + "(           SELECT iom.*, item.category_id FROM item_store_inventory_map iom       "
            + "     JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner "
            + "o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           "
            + "AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom"
            + ".store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND "
            + "(iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1   "
            + "         ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom"
            + ".store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom"
            + ".start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (  "
            + "         SELECT c.id            FROM category c            JOIN store_category_mapping"
            + " scm                ON scm.category_id = c.id               AND DATE(scm"
            + ".effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1  "
            + "         LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm"
            + ".owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0)"
            + " ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC         "
            + "   ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id"
            + "   END   GROUP BY item_id HAVING iom.tag > 0) iom    LEFT JOIN (       SELECT im.id"
            + "        FROM inventory_mode im        JOIN inventory_tab it            ON it.id ="
            + " im.inventory_tab_id        WHERE it.id = ?   ) im    WHERE CASE WHEN im.id IS NULL"
            + "    THEN iom.tag > 0    ELSE iom.tag = im.id    END ) owner_map ON item.id = "
            + "owner_map.item_id JOIN item_uom_mapping uom_map ON item.id = uom_map.item_id AND"
            + " uom_map.status = 1 LEFT JOIN transaction_details detail ON item.id = detail.item_id"
            + " AND header_id = ? LEFT JOIN (               SELECT a.* FROM "
            + "transaction_not_carried a                JOIN (                   SELECT aa.id, "
            + "item_id, max(device_created_datetime) dcd FROM                      (              "
            + "             SELECT * FROM transaction_not_carried tnc                         LEFT "
            + "JOIN cycles cy ON cy.id = ?                           JOIN settings stg ON stg"
            + ".code = 'NOT_CARRIED_CYCLE_BASIS'                          WHERE tnc.owner_id = ? AND"
            + "                           DATE(device_created_datetime) <=                         "
            + "  CASE stg.value                           WHEN 0 THEN DATE(cy.start_date)           "
            + "                WHEN 1 THEN DATE(cy.end_date)                           END          "
            + "                ORDER BY tnc.id DESC                   ) aa                    GROUP "
            + "BY aa.item_id              ) b ON a.id = b.id AND a.item_id = b.item_id AND a"
            + ".device_created_datetime = b.dcd            ) tnc ON item.id = tnc.item_id AND tnc"
            + ".is_not_carried = 1 WHERE item.status = 1 AND CASE WHEN ? THEN tnc.id IS NULL ELSE "
            + "1=1 END AND (    (DATE('now') >= DATE(owner_map.start_date) OR owner_map.start_date IS NULL)"
            + "    AND (DATE('now') <= DATE(owner_map.end_date) OR owner_map.end_date IS NULL) )"
            + " AND detail.id IS NULL GROUP BY item.id ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    // Index map: 1 owner, 2 owner, 3 groupId, 4 cycle, 5 item, 6 owner, 7 tagId as 1 or 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, owner);
    _argIndex = 2;
    _statement.bindLong(_argIndex, owner);
    _argIndex = 3;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, cycle);
    _argIndex = 5;
    if (item == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, item);
    }
    _argIndex = 6;
    _statement.bindLong(_argIndex, owner);
    _argIndex = 7;
    _statement.bindLong(_argIndex, (tagId ? 1 : 0));
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final long[] _result = new long[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final long _item;
        _item = _cursor.getLong(0);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs SQL with positional Object arguments through SimpleSQLiteQuery. Each argument binds by
   * its runtime type: null as NULL, Long or Integer as integer, Double as real, String as text,
   * Boolean as 1/0. The caller owns the returned cursor and must close it.
   */
  private Cursor query(String sql, Object... args) {
    database.assertNotSuspendingTransaction();
    return database.query(new SimpleSQLiteQuery(sql, args));
  }

  /**
   * Reads the first column of every row as a long. An empty result gives a zero-length array,
   * which findIdByName, getMaxItems and countByGroup check before indexing.
   */
  private long[] longs(String sql, Object... args) {
    Cursor cursor = query(sql, args);
    try {
      long[] values = new long[cursor.getCount()];
      for (int index = 0; cursor.moveToNext(); index++) {
        values[index] = cursor.getLong(0);
      }
      return values;
    } finally {
      cursor.close();
    }
  }

  /**
   * Reads the first column of every row as text. A NULL value is added as null, so the list length
   * equals the row count.
   */
  private List<String> strings(String sql, Object... args) {
    Cursor cursor = query(sql, args);
    try {
      List<String> values = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        values.add(cursor.getString(0));
      }
      return values;
    } finally {
      cursor.close();
    }
  }

  /**
   * Null when the query returns no rows; otherwise the first row's value, which may itself be
   * null.
   */
  private String firstString(String sql, Object... args) {
    List<String> values = strings(sql, args);
    return values.isEmpty() ? null : values.get(0);
  }

  /** Runs one write in a transaction and returns the number of rows it changed. */
  private int execute(SharedSQLiteStatement shared, Object... args) {
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = shared.acquire();
    // Arguments bind by position from 1 in the order passed, so each call site must list them in
    // the SQL's placeholder order.
    SimpleSQLiteQuery.bind(statement, args);
    database.beginTransaction();
    try {
      int changed = statement.executeUpdateDelete();
      database.setTransactionSuccessful();
      return changed;
    } finally {
      database.endTransaction();
      shared.release(statement);
    }
  }

  /**
   * Creates a new SharedSQLiteStatement per call, so the SQL is compiled every time. Passing a
   * field such as deleteHeadersStatement to the other overload reuses one statement instead.
   */
  private int execute(String sql, Object... args) {
    return execute(statement(database, sql), args);
  }

  /** The item's lines under one freshness header (the statement InventoryDaoImpl kept for it). */
  @Override
  public void deleteFreshnessDetails(long freshnessHeaderId, long itemId) {
    // The subquery joins the header, so a freshness header id that does not exist deletes nothing.
    execute("DELETE FROM transaction_freshness_detail WHERE id IN (   SELECT fresh_detail.id    FROM transaction_freshness_header fresh_header   JOIN transaction_freshness_detail fresh_detail       ON fresh_detail.header_id = fresh_header.id   WHERE fresh_header.id = ?    AND fresh_detail.item_id = ? )", freshnessHeaderId, itemId);
  }

  /** The headers' own DAO of this database. */
  private ItemDao2 headers() {
    // The cast throws ClassCastException when database is not an InventoryModuleDatabase.
    return ((InventoryModuleDatabase) database).priceTransactionDao();
  }

  /**
   * The computed areas of a cycle the owner has counted in: the finalizer clears their headers and
   * writes them again from the totals.
   */
  @Override
  public long[] findIds(long ownerId, long tabId) {
    // Returns every active computed type id, in id order, when the EXISTS test finds at least one
    // header, and an empty array otherwise. ownerId is bound to h.cycle_id and tabId to
    // h.owner_id.
    return longs("SELECT t.id FROM inventory_types t WHERE t.is_computed = 1 AND t.status = 1"
        + " AND EXISTS (SELECT 1 FROM transaction_headers h WHERE h.cycle_id = ? AND h.owner_id = ?) ORDER BY t.id", ownerId, tabId);
  }

  @Override
  public int countByName(String parent, long tabId, long ownerId) {
    // COUNT(*) returns one row, so index 0 is present. The count covers headers with that date
    // text, tab and owner, narrowed to int.
    return (int) longs("SELECT COUNT(*) FROM transaction_headers WHERE date = ? AND inventory_tab_id = ? AND owner_id = ?", parent, tabId, ownerId)[0];
  }

  /** The active UOMs of an item. */
  @Override
  public long[] getChildIds(long parent) {
    // An item with no active UOM gives an empty array.
    return longs("SELECT uom_id FROM item_uom_mapping WHERE item_id = ? AND status = 1", parent);
  }

  /** The cycle with that id, or null. */
  @Override
  public Campaign findCategoryById(Long forName) {
    // A null forName binds NULL and matches no cycle, so null is returned. The Campaign
    // constructor takes start date, end date and status (columns 2, 3, 4); id and description are
    // set afterwards.
    Cursor cursor = query("SELECT id, description, start_date, end_date, status FROM cycles WHERE id = ?", forName);
    try {
      if (!cursor.moveToFirst()) {
        return null;
      }
      Campaign campaign = new Campaign(cursor.getString(2), cursor.getString(3), cursor.getInt(4));
      campaign.setId(cursor.getLong(0));
      campaign.setDescription(cursor.getString(1));
      return campaign;
    } finally {
      cursor.close();
    }
  }

  /** The inventory types the owner has transaction headers of in the cycle, each once (quantity 0). */
  @Override
  public List<ItemQuantity> getAllTransactionInventoryTypes(long cycleId, long ownerId) {
    // GROUP BY th.type_id gives each type once, ordered by the smallest header id that uses it.
    // getFlagsByOwner, by contrast, lists one row per header and only for SET_TO_ZERO_WHEN_OOS
    // types.
    return itemQuantities("SELECT th.type_id, ty.description, 0 AS quantity FROM transaction_headers th JOIN inventory_types ty ON ty.id = th.type_id"
        + " WHERE th.cycle_id = ? AND th.owner_id = ? GROUP BY th.type_id ORDER BY MIN(th.id)", cycleId, ownerId);
  }

  /** The items counted under the type's headers of the cycle on the tab, with their summed quantity (item id in typeId, item name in description). */
  @Override
  public List<ItemQuantity> getItemsForInventoryTab(long cycleId, long typeId, Long inventoryTabId) {
    // inventory_tab_id IS ? lets a null inventoryTabId match headers with no tab, which = ? would
    // not. COALESCE turns an all-NULL sum into 0. Example: lines of 4 and NULL for one item give
    // quantity 4.
    return itemQuantities("SELECT td.item_id AS type_id, item.long_name AS description, COALESCE(SUM(td.quantity), 0) AS quantity FROM transaction_details td"
        + " JOIN transaction_headers th ON th.id = td.header_id JOIN inventory_items item ON item.id = td.item_id"
        + " WHERE th.cycle_id = ? AND th.type_id = ? AND th.inventory_tab_id IS ? GROUP BY td.item_id ORDER BY item.long_name", cycleId, typeId, inventoryTabId);
  }

  /** The most detail rows one item may have under a header: one per active unit of measure. */
  @Override
  public int getMaxItems() {
    // COUNT(*) returns one row; the length check only guards the index.
    long[] counts = longs("SELECT COUNT(*) FROM uom WHERE status = 1");
    return counts.length == 0 ? 0 : (int) counts[0];
  }

  /** Whether the item already has maxItems detail rows under the owner's headers of the type in the cycle. */
  @Override
  public boolean isItemCountExceeded(long typeId, long itemId, long ownerId, long cycleId, int maxItems) {
    // Counts every line of the item, in any UOM and with any quantity, under the owner's headers
    // of the type in the cycle. Example: with maxItems 3 and lines for 3 UOMs, 3 >= 3 gives true.
    // With maxItems 0, any count, even 0, gives true.
    long[] counts = longs("SELECT COUNT(*) FROM transaction_details td JOIN transaction_headers th ON th.id = td.header_id"
        + " WHERE th.type_id = ? AND td.item_id = ? AND th.owner_id = ? AND th.cycle_id = ?", typeId, itemId, ownerId, cycleId);
    return counts.length > 0 && counts[0] >= maxItems;
  }

  /**
   * Maps columns by position: 0 into typeId, 1 into description, 2 into quantity.
   * getAllTransactionInventoryTypes and getItemsForInventoryTab shape their SELECTs to that order.
   */
  private List<ItemQuantity> itemQuantities(String sql, Object... args) {
    Cursor cursor = query(sql, args);
    try {
      List<ItemQuantity> list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        ItemQuantity row = new ItemQuantity();
        row.typeId = cursor.getLong(0);
        row.description = cursor.getString(1);
        row.quantity = cursor.getDouble(2);
        list.add(row);
      }
      return list;
    } finally {
      cursor.close();
    }
  }

  /** The UOMs counted in the owner's transactions of the cycle. */
  @Override
  public List<UnitOfMeasure> getOwnerRecords(long owner, long cycleId) {
    // DISTINCT over the UOM's own columns returns each UOM once, however many lines use it. The
    // constructor takes id, long name, short name and status (columns 0, 1, 2, 4); the OCR code is
    // set afterwards.
    Cursor cursor = query("SELECT DISTINCT u.id, u.long_name, u.short_name, u.ocr_code, u.status FROM uom u JOIN transaction_details td ON td.uom_id = u.id"
        + " JOIN transaction_headers th ON th.id = td.header_id WHERE th.owner_id = ? AND th.cycle_id = ? ORDER BY u.id", owner, cycleId);
    try {
      List<UnitOfMeasure> list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        UnitOfMeasure uom = new UnitOfMeasure(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getInt(4));
        uom.setOcrCode(cursor.getString(3));
        list.add(uom);
      }
      return list;
    } finally {
      cursor.close();
    }
  }

  /** The inventory cycle whose dates hold the given date, latest first. */
  @Override
  public Long findIdByName(String parent) {
    // parent is date text. The method returns the cycle whose start and end dates enclose it and
    // whose for_inventory is above 0, latest start first, or null when none does.
    long[] ids = longs("SELECT id FROM cycles WHERE DATE(?) BETWEEN DATE(start_date) AND DATE(end_date) AND for_inventory > 0 ORDER BY start_date DESC LIMIT 1", parent);
    return ids.length == 0 ? null : ids[0];
  }

  /**
   * The periods the owner counted the item in, latest first: a header's cycle description, or its
   * date when it has no cycle (what findHeadersByOwner matches). getItemDetails passes the item
   * (the SKU summary) as the first argument.
   */
  @Override
  public List<String> getNames(long inventoryTabId, long ownerId) {
    // Grouping on the same COALESCE as the SELECT merges the headers of one cycle into one entry.
    // Each group is ordered by its latest cycle start or header date.
    return strings("SELECT COALESCE(cy.description, th.date) FROM transaction_headers th JOIN transaction_details td ON td.header_id = th.id"
        + " LEFT JOIN cycles cy ON cy.id = th.cycle_id WHERE td.item_id = ? AND th.owner_id = ? AND th.status > 0"
        + " GROUP BY COALESCE(cy.description, th.date) ORDER BY MAX(COALESCE(cy.start_date, th.date)) DESC", inventoryTabId, ownerId);
  }

  @Override
  public TransactionHeader getHeaderById(long headerId) {
    // Delegates to the DAO reached through headers().
    return headers().getItemById(headerId);
  }

  @Override
  public boolean deleteByOwner(Long selectedCycleId, long owner, long inventoryTypeId) {
    // True when at least one header of the cycle, owner and type was deleted. A null
    // selectedCycleId binds NULL and deletes nothing.
    return execute("DELETE FROM transaction_headers WHERE cycle_id = ? AND owner_id = ? AND type_id = ?", selectedCycleId, owner, inventoryTypeId) > 0;
  }

  @Override
  public boolean deleteByStore(Long selectedCycleId, long owner, long inventoryTypeId) {
    // Deletes only the lines under those headers; the headers stay. True when at least one line
    // was removed.
    return execute("DELETE FROM transaction_details WHERE header_id IN (SELECT id FROM transaction_headers WHERE cycle_id = ? AND owner_id = ? AND type_id = ?)",
        selectedCycleId, owner, inventoryTypeId) > 0;
  }

  /** Removes the lines of the area's header in the cycle (the finalizer passes cycle, owner, area). */
  @Override
  public void deleteMapping(long owner, long inventoryTabId, long itemId) {
    // The three arguments fill cycle, owner and type in the order passed.
    execute("DELETE FROM transaction_details WHERE header_id IN (SELECT id FROM transaction_headers WHERE cycle_id = ? AND owner_id = ? AND type_id = ?)",
        owner, inventoryTabId, itemId);
  }

  /** The names of the items whose counted quantities in the owner's cycle add up to zero. */
  @Override
  public List<String> getZeroSumDescriptions(long cycleId, long ownerId) {
    // Lines with NULL quantity are excluded before grouping, so an item counted as 5 and -5 sums
    // to 0 and is listed, while one with only NULL lines is not.
    return strings("SELECT ii.long_name FROM transaction_details td JOIN transaction_headers th ON th.id = td.header_id"
        + " JOIN inventory_items ii ON ii.id = td.item_id WHERE th.cycle_id = ? AND th.owner_id = ? AND td.quantity IS NOT NULL"
        + " GROUP BY td.item_id HAVING SUM(td.quantity) = 0 ORDER BY ii.long_name", cycleId, ownerId);
  }

  @Override
  public TransactionHeader findHeader(long headerId, long ownerId, long inventoryTabId) {
    // Confirms the header belongs to the owner and tab before loading it through the other DAO. A
    // mismatch returns null without the second query.
    long[] ids = longs("SELECT id FROM transaction_headers WHERE id = ? AND owner_id = ? AND inventory_tab_id = ?", headerId, ownerId, inventoryTabId);
    return ids.length == 0 ? null : getHeaderById(ids[0]);
  }

  @Override
  public void setDetailQuantity(long itemId, long uomId, long headerId, double quantity) {
    // Binding order is quantity, item, UOM, header.
    execute("UPDATE transaction_details SET quantity = ? WHERE item_id = ? AND uom_id = ? AND header_id = ?", quantity, itemId, uomId, headerId);
  }

  @Override
  public boolean updateHeader(long count, long itemId, long uomId, long inventoryTypeId) {
    // Same UPDATE as setDetailQuantity, with count as the quantity and inventoryTypeId bound as
    // header_id. True when a line changed.
    return execute("UPDATE transaction_details SET quantity = ? WHERE item_id = ? AND uom_id = ? AND header_id = ?", count, itemId, uomId, inventoryTypeId) > 0;
  }

  @Override
  public void deleteByCycle(long owner, long typeId) {
    // Deletes every header of the owner and type across all cycles and dates.
    execute("DELETE FROM transaction_headers WHERE owner_id = ? AND type_id = ?", owner, typeId);
  }

  @Override
  public double sumForPeriod(long itemId, long typeId, long ownerId, String startDate, String endDate) {
    // IFNULL makes the result 0 when nothing matches. Only the header's date decides, so a header
    // with a NULL date is not counted.
    return sum("SELECT IFNULL(SUM(td.quantity), 0) FROM transaction_details td JOIN transaction_headers th ON td.header_id = th.id WHERE td.item_id = ? AND th.type_id = ? AND th.owner_id = ? AND DATE(th.date) BETWEEN DATE(?) AND DATE(?)", itemId, typeId, ownerId, startDate, endDate);
  }

  @Override
  public double sumForCampaign(long itemId, long typeId, long cycleId, long ownerId) {
    // Same sum keyed by cycle instead of a date range. No UOM conversion is applied, unlike
    // getSum.
    return sum("SELECT IFNULL(SUM(td.quantity), 0) FROM transaction_details td JOIN transaction_headers th ON td.header_id = th.id WHERE td.item_id = ? AND th.type_id = ? AND th.cycle_id = ? AND th.owner_id = ?", itemId, typeId, cycleId, ownerId);
  }

  /** The status of the owner's first header of the cycle or of the date, 0 when there is none. */
  @Override
  public int countByGroup(String date, Long cycleId, long ownerId) {
    // Without ORDER BY, SQLite decides which header is first. A null cycleId or date only disables
    // that side of the OR.
    long[] status = longs("SELECT status FROM transaction_headers WHERE owner_id = ? AND (cycle_id = ? OR date = ?) LIMIT 1", ownerId, cycleId, date);
    return status.length > 0 ? (int) status[0] : 0;
  }

  /**
   * IFNULL in the callers' SQL already turns an empty sum into 0; the moveToFirst check covers a
   * query that returns no row.
   */
  private double sum(String sql, Object... args) {
    Cursor cursor = query(sql, args);
    try {
      return cursor.moveToFirst() ? cursor.getDouble(0) : 0;
    } finally {
      cursor.close();
    }
  }

  @Override
  public boolean hasIncompleteEntries(Long cycleId, long ownerId, long typeId) {
    // True when the owner's headers of the type in the cycle have a line with no quantity and no
    // reason. LIMIT 1 stops at the first one found.
    Cursor cursor = query("SELECT td.id FROM transaction_details td JOIN transaction_headers th ON td.header_id = th.id WHERE th.cycle_id = ? AND th.owner_id = ? AND th.type_id = ? AND td.quantity IS NULL AND td.reason_id = 0 LIMIT 1", cycleId, ownerId, typeId);
    try {
      return cursor.moveToFirst();
    } finally {
      cursor.close();
    }
  }

  @Override
  public boolean hasIncompleteLinkedEntries(Long cycleId, long ownerId, long typeId) {
    // Same test over the term types listed in typeId's formulas, meaning the areas whose counts
    // feed that computed type.
    Cursor cursor = query("SELECT td.id FROM transaction_details td JOIN transaction_headers th ON td.header_id = th.id WHERE th.cycle_id = ? AND th.owner_id = ? AND th.type_id IN (SELECT term_type_id FROM inventory_type_formulae WHERE type_id = ?) AND td.quantity IS NULL AND td.reason_id = 0 LIMIT 1", cycleId, ownerId, typeId);
    try {
      return cursor.moveToFirst();
    } finally {
      cursor.close();
    }
  }

  @Override
  public boolean hasDetails(long ownerId, Long cycleId) {
    // True when the owner has any line in the cycle. A null cycleId binds NULL and gives false.
    Cursor cursor = query("SELECT td.id FROM transaction_details td JOIN transaction_headers th ON td.header_id = th.id WHERE th.owner_id = ? AND th.cycle_id = ? LIMIT 1", ownerId, cycleId);
    try {
      return cursor.moveToFirst();
    } finally {
      cursor.close();
    }
  }

  @Override
  public List<TransactionHeader> findHeadersByName(String item, Long itemId, long ownerId) {
    // Delegates to the DAO reached through headers(), passing the arguments unchanged.
    return headers().searchItems(item, itemId, ownerId);
  }

  /** Whether the item already has a line in the header. */
  @Override
  public boolean deleteHeader(long headerId, long typeId) {
    // typeId is bound as the item id. The method only reads and deletes nothing.
    return longs("SELECT id FROM transaction_details WHERE header_id = ? AND item_id = ? LIMIT 1", headerId, typeId).length > 0;
  }

  @Override
  public String getNameOfItem(long totalCount) {
    // totalCount is bound as the type id; the result is null when the type is missing.
    return firstString("SELECT description FROM inventory_types WHERE id = ?", totalCount);
  }

  @Override
  public List<InventoryTypeFormula> getMappings(long typeId) {
    // Loads the formula rows of the computed type, each naming a term type and a behavior int.
    // There is no ORDER BY, so the order is whatever SQLite returns.
    Cursor cursor = query("SELECT id, type_id, term_type_id, behavior FROM inventory_type_formulae WHERE type_id = ?", typeId);
    try {
      List<InventoryTypeFormula> list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        InventoryTypeFormula formula = new InventoryTypeFormula();
        formula.setId(cursor.getLong(0));
        formula.setTypeId(cursor.getLong(1));
        formula.setTermTypeId(cursor.getLong(2));
        formula.setBehavior(cursor.getInt(3));
        list.add(formula);
      }
      return list;
    } finally {
      cursor.close();
    }
  }

  @Override
  public void deleteById(long id) {
    // Removes one line by id; an unknown id changes nothing.
    execute("DELETE FROM transaction_details WHERE id = ?", id);
  }

  @Override
  public void deleteHeaders(long inventoryTypeId, long id) {
    // Binding order is type, then owner.
    execute(deleteHeadersStatement, inventoryTypeId, id);
  }

  /** The lock's copy of the cycle's lines, ids kept, which clearItems puts back on a rollback. */
  @Override
  public void copyDetailsToPostHistory(long cycleId, long ownerId) {
    // Copies the lines of all the owner's headers in the cycle, with ids and every column
    // unchanged, so deleteOwnerItems can later restore them exactly.
    execute("INSERT INTO transaction_detail_post_histories (id, header_id, item_id, quantity, uom_id, reason_id, negative_computed, osa_npi_tig_tag, days_oos, ocr_scanned, ocr_edited, ocr_from_value, ocr_to_value, version, module_id, modified_by, modified_datetime, status) SELECT td.id, td.header_id, td.item_id, td.quantity, td.uom_id, td.reason_id, td.negative_computed, td.osa_npi_tig_tag, td.days_oos, td.ocr_scanned, td.ocr_edited, td.ocr_from_value, td.ocr_to_value, td.version, td.module_id, td.modified_by, td.modified_datetime, td.status FROM transaction_details td JOIN transaction_headers th ON th.id = td.header_id WHERE th.cycle_id = ? AND th.owner_id = ?", cycleId, ownerId);
  }

  /** The lock's copy of the cycle's lines dropped, before its headers' (InventoryDaoImpl's deletePostHistoryByCycleAndOwner). */
  @Override
  public void deletePostHistory(long cycleId, long ownerId) {
    // The saved lines are found through transaction_header_post_histories, so this has to run
    // while those header copies still exist.
    execute("DELETE FROM transaction_detail_post_histories WHERE header_id IN (SELECT id FROM transaction_header_post_histories WHERE cycle_id = ? AND owner_id = ?)", cycleId, ownerId);
  }

  @Override
  public void deleteStoreItems(long inventoryTabId, long inventoryTypeId) {
    // inventoryTabId is bound as cycle_id and inventoryTypeId as owner_id, the statement's two
    // placeholders in order.
    execute(deleteStoreItemsStatement, inventoryTabId, inventoryTypeId);
  }

  @Override
  public void deleteItem(TransactionDetail item) {
    // Deletes by the item's id only; no other field is checked.
    deleteById(item.getId());
  }

  /** Stores the line under its id, replacing the row that has it. */
  @Override
  public void bind(TransactionDetail item) {
    database.beginTransaction();
    try {
      // insert() uses the REPLACE adapter, so a line with an existing id replaces that row, and an
      // id of 0 inserts a new one.
      detailInsertionAdapter.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(TransactionDetail item) {
    database.beginTransaction();
    try {
      // Returns -1 when the insert is ignored because of a conflict.
      long id = secondaryDetailInsertionAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return id;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(TransactionDetail item) {
    database.beginTransaction();
    try {
      // With REPLACE, the returned row id is the line's id whether the row was new or replaced.
      long id = detailInsertionAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return id;
    } finally {
      database.endTransaction();
    }
  }
}
