/*
 * Reads inventory items from the local database and picks a store-scoped or owner-scoped query on
 * every call by asking getScopeType(). Most public methods are thin dispatchers. Each passes its
 * arguments unchanged to an abstract query method, and some first pick that method by a numeric
 * mode. Two methods build raw SQL themselves and run it through InventoryModuleDatabase.
 * loadInventoryReport turns rows into one LabelHolder per SKU with a formatted quantity for each
 * displayed inventory type. loadProductItemPage returns up to 50 ItemLocation rows after a given
 * row number. Both bind arguments by position, so each argument list must follow the order of the
 * ? marks in its SQL text.
 */
package app.inventory.dao;

import android.content.Context;
import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import app.inventory.model2.Campaign;
import app.inventory.model2.Item;
import app.cache.model2.LabelHolder;
import app.cache.model2.ItemLocation;
import app.cache.model2.ProductItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// A scope type of 1 means items are mapped per store (item_store_inventory_map), otherwise per owner (item_owner_mapping).
public abstract class InventoryItemDao extends BaseEntityDao<Item> {
    /**
     * Forwards every argument unchanged to the store or owner variant; the cycle range, type code,
     * detail flag and hierarchy code are read only by those variants.
     */
    public List<Item> findItems(long ownerId, long startCycleId, long endCycleId, Long cycleId, int typeCode, boolean includeItemDetail, long hierarchyCode) {
        if (getScopeType() == 1) {
            return findItemsForStore(ownerId, startCycleId, endCycleId, cycleId, typeCode, includeItemDetail, hierarchyCode);
        }
        return findItemsForOwner(ownerId, startCycleId, endCycleId, cycleId, typeCode, includeItemDetail, hierarchyCode);
    }

    /**
     * Under store scope, mode 1 to 4 picks the in-stock, out-of-stock, transfer or counted variant
     * named in each case, and any other mode returns null, so a caller must handle a null list.
     * Under owner scope the mode is ignored and findSelectedOwnerItems answers every call.
     */
    public List<Item> findSelectedItemsByMode(long[] itemIds, long ownerId, Long cycleId, String date, int filter, long fromId, long toId, int mode) {
        if (getScopeType() == 1) {
            switch (mode) {
                case 1:
                    return findSelectedInStockItems(itemIds, ownerId, cycleId, date, filter, fromId, toId);
                case 2:
                    return findSelectedOutOfStockItems(itemIds, ownerId, cycleId, date, filter, fromId, toId);
                case 3:
                    return findSelectedTransferItems(itemIds, ownerId, cycleId, date, filter, fromId, toId);
                case 4:
                    return findSelectedCountedItems(itemIds, ownerId, cycleId, date, filter, fromId, toId);
                default:
                    return null;
            }
        }
        return findSelectedOwnerItems(itemIds, ownerId, cycleId, date, filter, fromId, toId);
    }

    /**
     * Store scope answers through findSelectedItemsForStore and any other scope value through
     * findSelectedItemsForOwner, with the arguments passed through untouched.
     */
    public List<Item> findSelectedItems(long[] itemIds, long ownerId, Long cycleId, String date, int filter, long fromId, long toId) {
        if (getScopeType() == 1) {
            return findSelectedItemsForStore(itemIds, ownerId, cycleId, date, filter, fromId, toId);
        }
        return findSelectedItemsForOwner(itemIds, ownerId, cycleId, date, filter, fromId, toId);
    }

    /**
     * Same dispatch as findSelectedItems but to the listed-item variants; both pairs take the same
     * argument list, so swapping one call for the other still compiles.
     */
    public List<Item> findListedItems(long[] itemIds, long ownerId, Long cycleId, String date, int filter, long fromId, long toId) {
        if (getScopeType() == 1) {
            return findListedItemsForStore(itemIds, ownerId, cycleId, date, filter, fromId, toId);
        }
        return findListedItemsForOwner(itemIds, ownerId, cycleId, date, filter, fromId, toId);
    }

    /**
     * Builds one report row per requested SKU, holding a formatted quantity per displayed
     * inventory type for the given owner and cycle. Failures are printed and rethrown as a
     * RuntimeException.
     */
    public List<LabelHolder> loadInventoryReport(Context context, String skuIds, long ownerId, Campaign cycle, int ownershipFilter, boolean excludeNotCarried) {
        // Holders are appended in cursor order, one per run of equal SKU_ID values.
        ArrayList<LabelHolder> list = new ArrayList<>();
        // A null or blank skuIds gives no tokens, so no placeholders are built and the IN list is
        // empty. Tokens are split on commas only: "12, 34" gives "12" and " 34", and the later
        // trim turns them into 12 and 34.
        String[] skuIdTokens = skuIds == null || skuIds.trim().isEmpty() ? new String[0] : skuIds.split(",");
        // Builds one ? per token, so three tokens give "?,?,?"; the SKU ids are bound to these
        // after the nine fixed arguments.
        StringBuilder skuIdPlaceholders = new StringBuilder();
        for (int i = 0; i < skuIdTokens.length; i++) {
            if (i > 0) {
                skuIdPlaceholders.append(",");
            }
            skuIdPlaceholders.append("?");
        }
        // The map subquery keeps active rows whose store or owner id, channel, store channel and
        // region each match the owner or hold 0 as a wildcard. They are sorted so nonzero matches
        // come before wildcards, then grouped to one row per item. The category subquery keeps
        // categories mapped to the owner or channel with an effectivity date up to today, local
        // time. When it yields no row every item passes; otherwise the item's category must match.
        // The tcm subquery has no join condition, so each item is paired with every active
        // inventory type.
        String sql = (getScopeType() == 1
                ? "SELECT * FROM (SELECT DISTINCT item.id SKU_ID, tcm.id TYPE_ID, tcm.has_module HAS_MODULE, tcm.is_display IS_DISPLAY FROM inventory_items item "
                + " JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_inventory_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?           WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id) owner  ON item.id = owner.item_id"
                : "SELECT * FROM (SELECT DISTINCT item.id SKU_ID, tcm.id TYPE_ID, tcm.has_module HAS_MODULE, tcm.is_display IS_DISPLAY FROM inventory_items item "
                + " JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?           WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id) owner  ON item.id = owner.item_id")
                + " LEFT JOIN item_uom_mapping uom ON item.id = uom.item_id AND uom.status = 1 AND uom.is_default = 1  LEFT JOIN UOM d ON uom.uom_id = d.id  LEFT JOIN transaction_headers header ON header.owner_id = ?  LEFT JOIN transaction_details detail ON item.id = detail.item_id AND detail.header_id = header.id  LEFT JOIN cycles cy on cy.id = ?  LEFT JOIN inventory_items inventory ON inventory.id = item.id  LEFT JOIN category cat on cat.id = item.category_id  LEFT JOIN (   SELECT a.* FROM transaction_not_carried a    JOIN (         SELECT aa.id, item_id, max(device_created_datetime) dcd FROM            (                 SELECT * FROM transaction_not_carried tnc               LEFT JOIN cycles cy ON cy.id = ?                JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'                WHERE tnc.owner_id = ? AND                 DATE(device_created_datetime) <=                 CASE stg.value                 WHEN 0 THEN DATE(cy.start_date)                 WHEN 1 THEN DATE(cy.end_date)                 END                ORDER BY tnc.id DESC         ) aa          GROUP BY aa.item_id     ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd ) not_carried ON item.id = not_carried.item_id AND not_carried.is_not_carried = 1  LEFT JOIN (   SELECT types.id , types.has_module, COALESCE(sequence.value, 0) sequence, COALESCE(display.value, 0) is_display    FROM inventory_types types     LEFT JOIN type_configuration_mapping sequence        ON types.id = sequence.type_id        AND sequence.code = 'TYPE_SEQUENCE'    LEFT JOIN type_configuration_mapping display        ON types.id = display.type_id        AND display.code = 'DISPLAY_INVENTORY_TYPE_ON_REPORT'    WHERE types.status = 1     ORDER BY CAST(sequence AS INTEGER) ASC) tcm   WHERE detail.id IS NOT NULL  OR (   item.status = 1    AND CASE WHEN ? THEN not_carried.id IS NULL ELSE 1=1 END    AND CASE        WHEN owner.start_date IS NOT NULL AND owner.end_date IS NOT NULL            THEN DATE(owner.start_date) <= DATE(cy.start_date)            AND DATE(owner.end_date) >= DATE(cy.start_date)        WHEN owner.start_date IS NOT NULL THEN DATE(owner.start_date) <= DATE(cy.end_date)        WHEN owner.end_date IS NOT NULL THEN DATE(owner.end_date) >= DATE(cy.start_date)        ELSE 1 = 1        END  ) AND CASE    WHEN ? = 1 THEN inventory.is_owned = 1    WHEN ? = 2 THEN inventory.is_owned = 0    ELSE 1 = 1    END  ORDER BY cat.sequence, item.sequence ASC, item.long_name)  WHERE "
                + "SKU_ID" + " IN (" + skuIdPlaceholders + ")";
        // The holder outlives each iteration: later type rows for the same SKU add labels to the
        // holder that the SKU's first row created.
        LabelHolder row = null;
        Cursor cursor = null;
        // For items without a detail row, the mapping dates must fit the cycle. With both dates,
        // the mapping must span the cycle start. With only a start date, it must begin by the
        // cycle end. With only an end date, it must end on or after the cycle start. With neither
        // date it always passes.
        try {
            // Arguments bind in the order the ? marks appear: owner for the map query, owner for
            // the category query, owner for transaction headers, cycle for cy, cycle for the
            // not-carried basis, owner for transaction_not_carried, the not-carried flag, then the
            // ownership filter for its two CASE tests. Moving a clause in the SQL text means
            // moving its argument here too.
            List<Object> args = new ArrayList<>();
            args.add(ownerId);
            args.add(ownerId);
            // This owner id selects transaction headers. Any item with a detail row under one of
            // the owner's headers passes the WHERE clause whatever its status, not-carried state
            // or mapping dates.
            args.add(ownerId);
            // cycle is dereferenced inside the try, so a null cycle ends in the catch and is
            // rethrown.
            args.add(cycle.getId());
            args.add(cycle.getId());
            args.add(ownerId);
            // When true, an item without a detail row is dropped if its latest not-carried record
            // up to the cycle boundary is flagged not carried. The boundary is the cycle start
            // date when the setting NOT_CARRIED_CYCLE_BASIS is 0 and the end date when it is 1;
            // any other value leaves the CASE null, so no record qualifies.
            args.add(excludeNotCarried);
            // A value of 1 keeps only items with is_owned = 1, 2 keeps only is_owned = 0, and any
            // other value keeps both. AND binds tighter than OR in the WHERE clause, so this test
            // applies only to the branch for items without a detail row, and an item with a detail
            // row is kept regardless.
            args.add(ownershipFilter);
            args.add(ownershipFilter);
            for (String token : skuIdTokens) {
                // A non-numeric token throws NumberFormatException, which the catch rethrows.
                args.add(Long.parseLong(token.trim()));
            }
            // The database is fetched through getInstance(context) and queried with no
            // cancellation signal.
            cursor = InventoryModuleDatabase.getInstance(context)
                    .query(new SimpleSQLiteQuery(sql, args.toArray()), null);
            // An empty result skips the loop, so the method returns an empty list.
            if (cursor.moveToNext()) {
                // Starting at -1 makes the first row open a holder, because only a SKU id of -1
                // could match it.
                long previousSkuId = -1L;
                do {
                    // Rows (5, A), (5, B), (7, A) yield two holders: 5 with labels for types A and
                    // B, and 7 with one for A. If the rows of one SKU were not consecutive, that
                    // SKU would get a second holder.
                    long skuId = cursor.getLong(cursor.getColumnIndex("SKU_ID"));
                    // One row per SKU; each further result line adds the quantity of one inventory type
                    if (previousSkuId != skuId) {
                        row = new LabelHolder();
                        row.id = skuId;
                        list.add(row);
                        previousSkuId = skuId;
                    }
                    // IS_DISPLAY comes from COALESCE(display.value, 0), so a type without a
                    // DISPLAY_INVENTORY_TYPE_ON_REPORT entry reads 0 and adds no label. The SKU's
                    // holder is still created even when none of its types display.
                    if (cursor.getInt(cursor.getColumnIndex("IS_DISPLAY")) > 0) {
                        long typeId = cursor.getLong(cursor.getColumnIndex("TYPE_ID"));
                        double quantity;
                        // A type flagged has_module is summed by getSum with the cycle id and the
                        // cycle's start and end dates; other types use getTotalQuantity with the
                        // whole Campaign. Either way there is one extra database call per
                        // displayed type per SKU, made while the cursor is open.
                        if (cursor.getInt(cursor.getColumnIndex("HAS_MODULE")) > 0) {
                            quantity = InventoryModuleDatabase.getInstance(context).inventoryDao()
                                    .getSum(skuId, typeId, ownerId, cycle.getId(), cycle.getStartDate(), cycle.getEndDate());
                        } else {
                            quantity = InventoryModuleDatabase.getInstance(context).inventoryDao()
                                    .getTotalQuantity(skuId, typeId, cycle, ownerId);
                        }
                        // Two decimals in the device locale: 3.5 becomes "3.50", or "3,50" where
                        // the decimal mark is a comma. The label is keyed by type id.
                        row.addLabel(typeId, String.format(Locale.getDefault(), "%.2f", quantity), 0);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            // The exception is printed and rethrown unchecked.
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Holders follow the order the cursor returns, not the order of ids in skuIds.
        return list;
    }

    /**
     * Returns the store or owner list of ItemLocation for the owner; no mode, cycle or search
     * applies here.
     */
    public List<ItemLocation> findProductItems(long ownerId) {
        if (getScopeType() == 1) {
            return findProductItemsForStore(ownerId);
        }
        return findProductItemsForOwner(ownerId);
    }

    /**
     * Returns one page of items for the owner and cycle, with each item's default unit of measure,
     * and optionally keeps only names containing search. The inner joins on transaction header,
     * detail, cycle and inventory item keep only items with a detail under one of the owner's
     * headers for cycleId. GROUP BY item.id folds several detail rows into one item.
     */
    public List<ItemLocation> loadProductItemPage(Context context, String search, long ownerId, Long cycleId, int ownershipFilter, int lastRowNumber, boolean excludeNotCarried, long inventoryTabId) {
        ArrayList<ItemLocation> list = new ArrayList<>();
        // Read once here and used only to choose the SQL variant.
        int scopeType = getScopeType();
        // Wraps search for a substring match, so "cola" becomes "%cola%". SQLite's LIKE ignores
        // ASCII case by default, so "Cola Zero" also matches. The pattern is bound only when
        // search is non-null.
        String searchPattern = "%" + search + "%";
        // The map query keeps rows with a positive tag under store scope or a positive
        // for_inventory under owner scope. If inventoryTabId has an inventory_mode row, that value
        // must equal the mode id; otherwise any positive value passes. ROW_NUMBER counts rows by
        // item.sequence after WHERE and GROUP BY, and the outer filter keeps rows numbered above
        // lastRowNumber.
        String sql = (scopeType == 1
                ? "SELECT * FROM (SELECT ROW_NUMBER() OVER (ORDER BY item.sequence ASC) ROW_NUMBER, item.id AS sku_id, item.short_name AS sku_name, d.id AS uom_id, d.short_name AS uom_name FROM inventory_items item "
                + " JOIN (SELECT * FROM (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_inventory_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?            WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.tag > 0) iom    LEFT JOIN (       SELECT im.id        FROM inventory_mode im        JOIN inventory_tab it            ON it.id = im.inventory_tab_id        WHERE it.id = ?    ) im    WHERE CASE WHEN im.id IS NULL    THEN iom.tag > 0    ELSE iom.tag = im.id    END ) owner  ON item.id = owner.item_id "
                : "SELECT * FROM (SELECT ROW_NUMBER() OVER (ORDER BY item.sequence ASC) ROW_NUMBER, item.id AS sku_id, item.short_name AS sku_name, d.id AS uom_id, d.short_name AS uom_name FROM inventory_items item "
                + " JOIN (SELECT * FROM (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1            ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?            WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.for_inventory > 0) iom    LEFT JOIN (       SELECT im.id        FROM inventory_mode im        JOIN inventory_tab it            ON it.id = im.inventory_tab_id        WHERE it.id = ?    ) im    WHERE CASE WHEN im.id IS NULL    THEN iom.for_inventory > 0    ELSE iom.for_inventory = im.id    END ) owner  ON item.id = owner.item_id ")
                + " LEFT JOIN item_uom_mapping uom ON item.id = uom.item_id AND uom.status = 1 AND uom.is_default = 1  LEFT JOIN UOM d ON uom.uom_id = d.id  JOIN transaction_headers header ON header.owner_id = ? AND header.cycle_id = ?  JOIN transaction_details detail ON item.id = detail.item_id AND detail.header_id = header.id  JOIN cycles cy on cy.id = header.cycle_id  JOIN inventory_items inventory ON inventory.id = item.id  LEFT JOIN category cat on cat.id = item.category_id  LEFT JOIN (   SELECT a.* FROM transaction_not_carried a    JOIN (         SELECT aa.id, item_id, max(device_created_datetime) dcd FROM            (                 SELECT * FROM transaction_not_carried tnc               LEFT JOIN cycles cy ON cy.id = ?                JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'                WHERE tnc.owner_id = ? AND                 DATE(device_created_datetime) <=                 CASE stg.value                 WHEN 0 THEN DATE(cy.start_date)                 WHEN 1 THEN DATE(cy.end_date)                 END                ORDER BY tnc.id DESC         ) aa          GROUP BY aa.item_id     ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd ) not_carried ON item.id = not_carried.item_id AND not_carried.is_not_carried = 1 WHERE  detail.id IS NOT NULL OR (   item.status = 1    AND CASE WHEN ? THEN not_carried.id IS NULL ELSE 1=1 END    AND CASE        WHEN owner.start_date IS NOT NULL AND owner.end_date IS NOT NULL            THEN DATE(owner.start_date) <= DATE(cy.start_date)            AND DATE(owner.end_date) >= DATE(cy.start_date)        WHEN owner.start_date IS NOT NULL THEN DATE(owner.start_date) <= DATE(cy.end_date)        WHEN owner.end_date IS NOT NULL THEN DATE(owner.end_date) >= DATE(cy.start_date)        ELSE 1 = 1        END )AND CASE    WHEN ? = 1 THEN inventory.is_owned = 1    WHEN ? = 2 THEN inventory.is_owned = 0    ELSE 1 = 1    END  GROUP BY item.id  ORDER BY cat.sequence, item.sequence ASC, item.long_name)  WHERE "
                + "ROW_NUMBER" + " > ? ";
        // Positional arguments in ? order: owner twice for the map and category queries, the tab
        // id, owner and cycle for the header, cycle and owner for the not-carried lookup, the
        // not-carried flag, the ownership filter twice, lastRowNumber, then the pattern only when
        // search is set.
        Object[] args;
        // The last argument is the page size
        if (search != null) {
            // The LIKE clause comes after ROW_NUMBER > ?, so its pattern follows lastRowNumber in
            // args. Row numbers are assigned before this filter, so a search page can show gaps in
            // the numbering.
            sql = sql + " AND sku_name LIKE ? ";
            args = new Object[]{ownerId, ownerId, inventoryTabId, ownerId, cycleId, cycleId, ownerId, excludeNotCarried, ownershipFilter, ownershipFilter, lastRowNumber, searchPattern, 50};
        } else {
            args = new Object[]{ownerId, ownerId, inventoryTabId, ownerId, cycleId, cycleId, ownerId, excludeNotCarried, ownershipFilter, ownershipFilter, lastRowNumber, 50};
        }
        // LIMIT follows any search clause, which keeps the page size last in both arrays. Without
        // a search, lastRowNumber 0 returns rows 1 to 50 at most, and passing 50 next returns rows
        // 51 to 100.
        String pagedSql = sql + " LIMIT ? ";
        Cursor cursor = null;
        try {
            cursor = InventoryModuleDatabase.getInstance(context).query(new SimpleSQLiteQuery(pagedSql, args), null);
            if (cursor.moveToNext()) {
                do {
                    // One ItemLocation per row: parentId carries the uom id, code the uom short
                    // name, and level the row number.
                    ItemLocation productItem = new ItemLocation();
                    productItem.id = cursor.getLong(cursor.getColumnIndex("sku_id"));
                    productItem.name = cursor.getString(cursor.getColumnIndex("sku_name"));
                    productItem.parentId = cursor.getLong(cursor.getColumnIndex("uom_id"));
                    productItem.code = cursor.getString(cursor.getColumnIndex("uom_name"));
                    // The level of the last item in a page is the value to pass back as
                    // lastRowNumber for the following page.
                    productItem.level = cursor.getInt(cursor.getColumnIndex("ROW_NUMBER"));
                    list.add(productItem);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            // The exception is printed and rethrown unchecked.
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Store scope maps modes 1, 2, 3, 4 and 6 to their own queries and returns null for any other
     * mode, 5 included. Owner scope acts on mode 6 alone, for not-carried items; every other mode,
     * unknown ones too, falls through to findOwnerItems.
     */
    public List<Item> findItemsByMode(long ownerId, int mode) {
        if (getScopeType() == 1) {
            switch (mode) {
                case 1:
                    return findInStockItems(ownerId);
                case 2:
                    return findOutOfStockItems(ownerId);
                case 3:
                    return findTransferItems(ownerId);
                case 4:
                    return findCountedItems(ownerId);
                case 6:
                    return findNotCarriedItems(ownerId);
                default:
                    return null;
            }
        }
        if (mode == 6) {
            return findNotCarriedItems(ownerId);
        }
        return findOwnerItems(ownerId);
    }

    /**
     * A plain scope dispatch; the codes, date and cycleId pass through unchanged.
     */
    public List<Item> findItemsByCodes(String[] codes, long ownerId, String date, long cycleId) {
        if (getScopeType() == 1) {
            return findItemsByCodesForStore(codes, ownerId, date, cycleId);
        }
        return findItemsByCodesForOwner(codes, ownerId, date, cycleId);
    }

    /**
     * Store scope covers modes 1 to 4 and returns null otherwise; there is no by-codes case for
     * mode 6, so it also yields null under store scope. Owner scope ignores mode, and no cycle id
     * is passed in any branch.
     */
    public List<Item> findItemsByCodesAndMode(String[] codes, long ownerId, String date, int mode) {
        if (getScopeType() == 1) {
            switch (mode) {
                case 1:
                    return findInStockItemsByCodes(codes, ownerId, date);
                case 2:
                    return findOutOfStockItemsByCodes(codes, ownerId, date);
                case 3:
                    return findTransferItemsByCodes(codes, ownerId, date);
                case 4:
                    return findCountedItemsByCodes(codes, ownerId, date);
                default:
                    return null;
            }
        }
        return findOwnerItemsByCodes(codes, ownerId, date);
    }

    public abstract Item findItemById(long id);

    public abstract List<Long> filterActiveItemIds(List<Long> ids);

    public abstract List<String> getItemNamesByIds(List<Long> itemIds);

    public abstract List<Item> loadCycleItems(long ownerId, long cycleId);

    public abstract int countItems(long ownerId, Long cycleId, long itemId);

    public abstract String findItemName(long itemId);

    /**
     * Every dispatcher calls this each time it runs, so this class caches no scope; the value 1
     * picks the store variants.
     */
    public abstract int getScopeType();

    public abstract List<Item> findItemsByIds(List<Long> itemIds);

    /**
     * The list search takes an exclude flag, while the paged search declared below takes an
     * include flag with the same owner, date and search inputs, so the two booleans have opposite
     * senses.
     */
    public abstract List<ProductItem> searchItemEntries(long ownerId, String date, String search, boolean excludeNotCarried);

    public abstract List<String> getItemCodesByIds(List<Long> itemIds);

    public abstract List<Item> findItemsForStore(long ownerId, long startCycleId, long endCycleId, Long cycleId, int typeCode, boolean includeItemDetail, long hierarchyCode);

    public abstract List<Item> findItemsForOwner(long ownerId, long startCycleId, long endCycleId, Long cycleId, int typeCode, boolean includeItemDetail, long hierarchyCode);

    public abstract List<Item> findItemsBySkuNames(long[] itemIds, String filter);

    public abstract List<Item> findSelectedItemsForStore(long[] itemIds, long ownerId, Long cycleId, String date, int filter, long fromId, long toId);

    public abstract List<Item> findSelectedItemsForOwner(long[] itemIds, long ownerId, Long cycleId, String date, int filter, long fromId, long toId);

    public abstract List<Item> findListedItemsForStore(long[] itemIds, long ownerId, Long cycleId, String date, int filter, long fromId, long toId);

    public abstract List<Item> findListedItemsForOwner(long[] itemIds, long ownerId, Long cycleId, String date, int filter, long fromId, long toId);

    public abstract List<Item> findSelectedInStockItems(long[] itemIds, long ownerId, Long cycleId, String date, int filter, long fromId, long toId);

    public abstract List<Item> findSelectedCountedItems(long[] itemIds, long ownerId, Long cycleId, String date, int filter, long fromId, long toId);

    public abstract List<Item> findSelectedOwnerItems(long[] itemIds, long ownerId, Long cycleId, String date, int filter, long fromId, long toId);

    public abstract List<Item> findSelectedOutOfStockItems(long[] itemIds, long ownerId, Long cycleId, String date, int filter, long fromId, long toId);

    public abstract List<Item> findSelectedTransferItems(long[] itemIds, long ownerId, Long cycleId, String date, int filter, long fromId, long toId);

    /**
     * Returns a paging factory keyed by Integer, not a finished list; it adds surveyId and
     * pageTitle to the inputs of the list search.
     */
    public abstract DataSource.Factory<Integer, ProductItem> pageItemEntries(long ownerId, String date, long surveyId, String pageTitle, String searchClue, boolean includeNotCarried);

    public abstract List<Item> findAllActiveItems();

    public abstract List<ItemLocation> findProductItemsForStore(long ownerId);

    public abstract int countOwnerItems(long ownerId);

    public abstract List<ItemLocation> findProductItemsForOwner(long ownerId);

    public abstract List<Item> findAllItems();

    public abstract List<Item> findInStockItems(long ownerId);

    public abstract List<Item> findCountedItems(long ownerId);

    public abstract List<Item> findOwnerItems(long ownerId);

    public abstract List<Item> findOutOfStockItems(long ownerId);

    public abstract List<Item> findNotCarriedItems(long ownerId);

    public abstract List<Item> findTransferItems(long ownerId);

    public abstract List<Item> findItemsByCodesForStore(String[] codes, long ownerId, String date, long cycleId);

    public abstract List<Item> findItemsByCodesForOwner(String[] codes, long ownerId, String date, long cycleId);

    public abstract List<Item> findInStockItemsByCodes(String[] codes, long ownerId, String date);

    public abstract List<Item> findCountedItemsByCodes(String[] codes, long ownerId, String date);

    public abstract List<Item> findOwnerItemsByCodes(String[] codes, long ownerId, String date);

    public abstract List<Item> findOutOfStockItemsByCodes(String[] codes, long ownerId, String date);

    public abstract List<Item> findTransferItemsByCodes(String[] codes, long ownerId, String date);

    public abstract List<Long> filterItemIds(List<Long> itemIds);

    public abstract List<String> getItemLabelsByIds(List<Long> itemIds);

    // The item search's names (FilteredItemsViewModel): the selected items, the listed items, and
    // the selected items under a stock mode.
    public List<Item> findInventoryItems(long[] itemIds, long ownerId, Long cycleId, String date, int filter, long fromId, long toId) {
        // These three methods each make one call, so the store or owner choice happens in the
        // method they forward to.
        return findSelectedItems(itemIds, ownerId, cycleId, date, filter, fromId, toId);
    }

    public List<Item> searchInventoryItems(long[] itemIds, long ownerId, Long cycleId, String date, int filter, long fromId, long toId) {
        return findListedItems(itemIds, ownerId, cycleId, date, filter, fromId, toId);
    }

    /**
     * Overloads the two-argument findItemsByMode: passing itemIds and the date filters selects
     * this form, which runs through findSelectedItemsByMode. Unlike the two-argument form, it has
     * no mode 6 case under store scope.
     */
    public List<Item> findItemsByMode(long[] itemIds, long ownerId, Long cycleId, String date, int filter, long fromId, long toId, int mode) {
        return findSelectedItemsByMode(itemIds, ownerId, cycleId, date, filter, fromId, toId, mode);
    }
}
