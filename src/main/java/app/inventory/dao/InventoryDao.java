/*
 * Builds and reads inventory count lines (TransactionDetail rows) for transaction headers,
 * choosing store-based or owner-based item mappings by getOwnerType, where 1 selects the store
 * side. Two kinds of SQLite queries are built here and run through InventoryModuleDatabase.
 * getOsaItems selects the items a header does not yet have and carries each one's quantity over
 * from the owner's previous cycle, while the paging queries number a header's details into pages.
 * Formula totals recurse through inventory types via getMappings and getNode, adding or
 * subtracting stored sums. The other concrete methods chain the abstract queries a subclass
 * supplies, and addCarryoverItems and generateItems need the header to exist first, returning
 * false without it.
 */
package app.inventory.dao;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;

import app.cache.model2.InventoryEntry;
import app.cache.model2.ItemCount;
import app.cache.model2.ItemDetails;
import app.cache.model2.ItemQuantity;
import app.cache.model2.StockRecord;
import app.inventory.InventoryUtils;
import app.inventory.model2.Campaign;
import app.inventory.model2.InventoryType;
import app.inventory.model2.InventoryTypeFormula;
import app.inventory.model2.TransactionDetail;
import app.inventory.model2.TransactionHeader;
import app.inventory.model2.UnitOfMeasure;
import app.inventory.osa.model.CategoryMap;
import app.inventory.osa.model.CycleItem;
import app.inventory.osa.model.ItemOcr;

import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Abstract DAO over TransactionDetail with no fields, so nothing is cached between calls. Each
 * concrete method works only from its arguments, the abstract queries a subclass implements, and
 * the raw SQL assembled here.
 */
public abstract class InventoryDao extends BaseEntityDao<TransactionDetail> {

    /**
     * Returns the lines to add to header headerId. There is one line per active mapped item that
     * the header does not yet have. When isAll is true, that is one line per active unit of the
     * item; otherwise only its default unit is used. Each line's quantity is the item's quantity
     * on the owner's header of the carryover-from type in the previous cycle, or null when there
     * is none. Returns null, not an empty list, when the query yields no rows; after a read error
     * it returns whatever had been collected.
     */
    public List<TransactionDetail> getOsaItems(Context context, long headerId, long ownerId, Long cycleId, boolean isAll, boolean selfTreatedIt, long tabId) {
        // getOwnerType picks which mapping table feeds the join. getInventoryMode is bound as the
        // LIMIT on how many earlier cycles the carryover lookup may consider.
        int storeOrOwner = getOwnerType();
        int imid = getInventoryMode();

        // QUANTITY comes from previousDetail, the carried-over line, not from this header's own
        // details; the WHERE clause requires those to be absent.
        StringBuilder query = new StringBuilder("SELECT a.id ITEM_ID" +
                "       , b.uom_id UOM_ID" +
                "       , f.type_id TYPE_ID" +
                "       , previousDetail.quantity QUANTITY");
        // owner type 1 reads the store-based item mapping, anything else the owner-based one
        if (storeOrOwner == 1) {
            query.append(", c.tag OSA_NPI_TIG_TAG");
        } else {
            query.append(", c.for_inventory OSA_NPI_TIG_TAG");
        }
        // The isAll branch lists every active unit mapping of each item, matches existing details
        // per unit and checks the outer mapping dates against the cycle. The other branch takes
        // only the default unit, matches existing details per item, and checks the outer mapping
        // dates against today.
        if (isAll) {
            // A CROSS JOIN with an ON clause still keeps only matching pairs; SQLite treats it as
            // an inner join that keeps the written table order.
            query.append(" FROM inventory_items a CROSS JOIN item_uom_mapping b ON a.id = b.item_id AND b.status = 1 ");
            if (storeOrOwner == 1) {
                // Resolves the store mapping for each item. The innermost query keeps active rows
                // whose store, channel, store channel and region each equal the owner's or are 0,
                // as a wildcard, and whose dates overlap the cycle; an absent date leaves that
                // side open. ORDER BY ranks specific values above wildcards, then later dates and
                // higher ids, and GROUP BY item_id collapses each item to one row. The cat join
                // has no ON clause, so each row meets every category mapped to the owner or its
                // channel as of today; with none, cat.id is null and nothing is dropped by
                // category.
                query.append("JOIN (SELECT * FROM (" +
                        "SELECT *    FROM (" +
                        "           SELECT iom.*, item.category_id FROM item_store_inventory_map iom " +
                        "           JOIN inventory_items item ON iom.item_id = item.id" +
                        "           LEFT JOIN owner o ON o.id = ?" +
                        "           LEFT JOIN cycles cy ON cy.id = ?" +
                        "           WHERE (iom.store_id = o.id OR iom.store_id = 0)" +
                        "           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)" +
                        "           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)" +
                        "           AND (iom.region_id = o.region_id OR iom.region_id = 0)" +
                        "           AND iom.status = 1" +
                        "           AND CASE " +
                        "           WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL " +
                        "               THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)" +
                        "           WHEN iom.start_date IS NOT NULL " +
                        "               THEN DATE(iom.start_date) <= DATE(cy.end_date)" +
                        "           WHEN iom.end_date IS NOT NULL " +
                        "               THEN DATE(iom.end_date) >= DATE(cy.start_date)" +
                        "               ELSE 1=1" +
                        "           END" +
                        "           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC" +
                        "           ) iom" +
                        "   LEFT JOIN (" +
                        "           SELECT c.id" +
                        "           FROM category c" +
                        "           JOIN store_category_mapping scm" +
                        "               ON scm.category_id = c.id" +
                        "               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')" +
                        "               AND scm.status = 1" +
                        "           LEFT JOIN owner o ON o.id = ?" +
                        "           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0) " +
                        "           AND (scm.channel_id = o.channel_id OR scm.channel_id = 0)" +
                        "           ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC" +
                        "           ) cat" +
                        "   WHERE CASE WHEN cat.id IS NULL" +
                        "   THEN 1=1" +
                        "   ELSE cat.id = iom.category_id" +
                        "   END" +
                        "   GROUP BY item_id HAVING iom.tag > 0) iom" +
                        "   LEFT JOIN (" +
                        "       SELECT im.id " +
                        "       FROM inventory_mode im" +
                        "       JOIN inventory_tab it " +
                        "           ON it.id = im.inventory_tab_id" +
                        "       WHERE it.id = ?" +
                        "   ) im" +
                        "   WHERE CASE WHEN im.id IS NULL " +
                        "   THEN iom.tag > 0" +
                        "   ELSE iom.tag = im.id " +
                        "   END" +
                        " ) c " +
                        "ON a.id = c.item_id ");
            } else {
                // Same resolution as the store branch, but over item_owner_mapping, keyed by
                // owner_id and filtered on for_inventory instead of tag. In both branches the
                // final im join behaves like cat. When tab tabId has no inventory_mode rows, any
                // positive value passes; otherwise the value must equal one of the tab's mode ids.
                // Example: a tab with modes 3 and 4 keeps an item whose kept value is 3 and drops
                // one whose value is 2.
                query.append("JOIN (SELECT * FROM (" +
                        "SELECT *    FROM (" +
                        "           SELECT iom.*, item.category_id FROM item_owner_mapping iom " +
                        "           JOIN inventory_items item ON iom.item_id = item.id" +
                        "           LEFT JOIN owner o ON o.id = ?" +
                        "           LEFT JOIN cycles cy ON cy.id = ?" +
                        "           WHERE (iom.owner_id = o.id OR iom.owner_id = 0)" +
                        "           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)" +
                        "           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)" +
                        "           AND (iom.region_id = o.region_id OR iom.region_id = 0)" +
                        "           AND iom.status = 1" +
                        "           AND CASE " +
                        "           WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL " +
                        "               THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)" +
                        "           WHEN iom.start_date IS NOT NULL " +
                        "               THEN DATE(iom.start_date) <= DATE(cy.end_date)" +
                        "           WHEN iom.end_date IS NOT NULL " +
                        "               THEN DATE(iom.end_date) >= DATE(cy.start_date)" +
                        "               ELSE 1=1" +
                        "           END" +
                        "           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC" +
                        "           ) iom" +
                        "   LEFT JOIN (" +
                        "           SELECT c.id" +
                        "           FROM category c" +
                        "           JOIN store_category_mapping scm" +
                        "               ON scm.category_id = c.id" +
                        "               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')" +
                        "               AND scm.status = 1" +
                        "           LEFT JOIN owner o ON o.id = ?" +
                        "           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0) " +
                        "           AND (scm.channel_id = o.channel_id OR scm.channel_id = 0)" +
                        "           ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC" +
                        "           ) cat" +
                        "   WHERE CASE WHEN cat.id IS NULL" +
                        "   THEN 1=1" +
                        "   ELSE cat.id = iom.category_id" +
                        "   END" +
                        "   GROUP BY item_id HAVING iom.for_inventory > 0) iom" +
                        "   LEFT JOIN (" +
                        "       SELECT im.id " +
                        "       FROM inventory_mode im" +
                        "       JOIN inventory_tab it " +
                        "           ON it.id = im.inventory_tab_id" +
                        "       WHERE it.id = ?" +
                        "   ) im" +
                        "   WHERE CASE WHEN im.id IS NULL " +
                        "   THEN iom.for_inventory > 0" +
                        "   ELSE iom.for_inventory = im.id " +
                        "   END" +
                        " ) c " +
                        "ON a.id = c.item_id ");
            }
            // Carries the previous count forward. When header f's type has a carryover_from_id,
            // previous is the owner's header of that source type in the highest cycle_id among the
            // owner's headers whose cycle starts before this one. That cycle must also be among
            // the last imid earlier cycles whose for_inventory equals tabId. previousDetail then
            // matches on item and unit. The inner JOIN on DISPLAY_COMPETITOR drops all rows when
            // the header's type has no such entry. Its value later keeps items with is_owned 0
            // (value 0), 1 (value 1) or either (value 2); any other value keeps none.
            query.append(" LEFT JOIN transaction_headers f")
                    .append(" ON f.id = ?")
                    .append(" LEFT JOIN transaction_details d ON a.id = d.item_id AND d.uom_id = b.uom_id AND d.header_id = f.id")
                    .append(" LEFT JOIN inventory_types it ON it.id = f.type_id AND it.carryover_from_id IS NOT NULL" +
                            " LEFT JOIN inventory_types it2 ON it2.id = it.carryover_from_id" +
                            " LEFT JOIN (" +
                            "   SELECT header.id, header.type_id, header.owner_id, header.cycle_id" +
                            "    FROM transaction_headers header" +
                            "   JOIN (" +
                            "       SELECT id" +
                            "        FROM cycles" +
                            "        WHERE start_date < (SELECT start_date FROM cycles WHERE id = ?)" +
                            "       AND for_inventory = ?" +
                            "        ORDER BY start_date DESC" +
                            "        LIMIT ?" +
                            "       ) cycles ON cycles.id = header.cycle_id" +
                            "    WHERE header.owner_id = ?" +
                            "    AND header.cycle_id = (" +
                            "           SELECT MAX(cycle_id) " +
                            "            FROM transaction_headers header" +
                            "            JOIN cycles cy ON header.cycle_id = cy.id" +
                            "            WHERE cy.start_date < (SELECT start_date FROM cycles WHERE id = ?) AND header.owner_id = ?" +
                            "        )" +
                            "   ) previous ON previous.type_id = it2.id AND previous.owner_id = ?")
                    .append(" LEFT JOIN transaction_details previousDetail ON previousDetail.header_id = previous.id AND previousDetail.item_id = a.id AND previousDetail.uom_id = b.uom_id JOIN type_configuration_mapping config ON f.type_id = config.type_id AND config.code = 'DISPLAY_COMPETITOR'");
            // The tnc subquery takes, per item, the owner's latest transaction_not_carried record
            // dated on or before the cycle's start (NOT_CARRIED_CYCLE_BASIS 0) or end (1);
            // SQLite's max() makes the bare aa.id come from that latest row. When selfTreatedIt is
            // true, items whose latest record has is_not_carried = 1 are dropped; without the
            // setting row tnc is empty and nothing is dropped. If the header's type has an active
            // area unit mapping, only that unit or the item's default unit passes. e.status = 1
            // also drops units with no uom row.
            query.append(" LEFT JOIN uom e ON b.uom_id = e.id")
                    .append(" LEFT JOIN cycles cy ON cy.id = f.cycle_id " +
                            "LEFT JOIN  (SELECT a.*" +
                            "   FROM transaction_not_carried a" +
                            "   JOIN" +
                            "     (SELECT aa.id," +
                            "             item_id," +
                            "             max(device_created_datetime) dcd" +
                            "      FROM" +
                            "        (SELECT *" +
                            "         FROM transaction_not_carried tnc" +
                            "         LEFT JOIN cycles cy ON cy.id = ?" +
                            "          JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'" +
                            "         WHERE tnc.owner_id = ?" +
                            "           AND DATE(device_created_datetime) <= CASE stg.value" +
                            "                                                    WHEN 0 THEN DATE(cy.start_date)" +
                            "                                                    WHEN 1 THEN DATE(cy.end_date)" +
                            "                                                END" +
                            "         ORDER BY tnc.id DESC) aa" +
                            "      GROUP BY aa.item_id) b ON a.id = b.id" +
                            "   AND a.item_id = b.item_id" +
                            "   AND a.device_created_datetime = b.dcd) tnc ON a.id = tnc.item_id AND tnc.is_not_carried = 1")
                    .append(" LEFT JOIN inventory_area_uom_map iaum" +
                            "    ON iaum.type_id = f.type_id" +
                            "   AND iaum.status = 1")
                    .append(" WHERE a.status = 1 AND CASE WHEN ? THEN tnc.id IS NULL ELSE 1=1 END  AND d.id IS NULL ")
                    .append(" AND e.status = 1 " +
                            " AND CASE " +
                            "         WHEN c.start_date IS NOT NULL" +
                            "              AND c.end_date IS NOT NULL THEN DATE(c.start_date) <= DATE(cy.end_date)" +
                            "              AND DATE(c.end_date) >= DATE(cy.start_date)" +
                            "         WHEN c.start_date IS NOT NULL THEN DATE(c.start_date) <= DATE(cy.end_date)" +
                            "         WHEN c.end_date IS NOT NULL THEN DATE(c.end_date) >= DATE(cy.start_date)" +
                            "         ELSE 1 = 1" +
                            "     END " +
                            " AND CASE " +
                            "         WHEN config.value = 0 THEN a.is_owned = 0" +
                            "         WHEN config.value = 1 THEN a.is_owned = 1" +
                            "         WHEN config.value = 2 THEN a.is_owned = 0" +
                            "              OR a.is_owned = 1" +
                            "     END AND CASE WHEN iaum.id IS NULL THEN 1=1 ELSE iaum.uom_id = e.id OR b.is_default = 1 END " +
                            " ORDER BY a.sequence ASC, e.id");
        } else {
            // Only the default unit is joined here, so each item is offered in one unit.
            query.append(" FROM inventory_items a JOIN item_uom_mapping b ON a.id = b.item_id AND b.status = 1 AND b.is_default = 1");
            if (storeOrOwner == 1) {
                // Same store mapping resolution as in the isAll branch, taking the same four bound
                // values in the same order.
                query.append(" JOIN (SELECT * FROM (" +
                        "SELECT *    FROM (" +
                        "           SELECT iom.*, item.category_id FROM item_store_inventory_map iom " +
                        "           JOIN inventory_items item ON iom.item_id = item.id" +
                        "           LEFT JOIN owner o ON o.id = ?" +
                        "           LEFT JOIN cycles cy ON cy.id = ?" +
                        "           WHERE (iom.store_id = o.id OR iom.store_id = 0)" +
                        "           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)" +
                        "           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)" +
                        "           AND (iom.region_id = o.region_id OR iom.region_id = 0)" +
                        "           AND iom.status = 1" +
                        "           AND CASE " +
                        "           WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL " +
                        "               THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)" +
                        "           WHEN iom.start_date IS NOT NULL " +
                        "               THEN DATE(iom.start_date) <= DATE(cy.end_date)" +
                        "           WHEN iom.end_date IS NOT NULL " +
                        "               THEN DATE(iom.end_date) >= DATE(cy.start_date)" +
                        "               ELSE 1=1" +
                        "           END" +
                        "           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC" +
                        "           ) iom" +
                        "   LEFT JOIN (" +
                        "           SELECT c.id" +
                        "           FROM category c" +
                        "           JOIN store_category_mapping scm" +
                        "               ON scm.category_id = c.id" +
                        "               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')" +
                        "               AND scm.status = 1" +
                        "           LEFT JOIN owner o ON o.id = ?" +
                        "           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0) " +
                        "           AND (scm.channel_id = o.channel_id OR scm.channel_id = 0)" +
                        "           ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC" +
                        "           ) cat" +
                        "   WHERE CASE WHEN cat.id IS NULL" +
                        "   THEN 1=1" +
                        "   ELSE cat.id = iom.category_id" +
                        "   END" +
                        "   GROUP BY item_id HAVING iom.tag > 0) iom" +
                        "   LEFT JOIN (" +
                        "       SELECT im.id " +
                        "       FROM inventory_mode im" +
                        "       JOIN inventory_tab it " +
                        "           ON it.id = im.inventory_tab_id" +
                        "       WHERE it.id = ?" +
                        "   ) im" +
                        "   WHERE CASE WHEN im.id IS NULL " +
                        "   THEN iom.tag > 0" +
                        "   ELSE iom.tag = im.id " +
                        "   END" +
                        " ) c " +
                        "ON a.id = c.item_id ");
            } else {
                // Same owner mapping resolution as in the isAll branch, with the same four bound
                // values.
                query.append(" JOIN (SELECT * FROM (" +
                        "SELECT *    FROM (" +
                        "           SELECT iom.*, item.category_id FROM item_owner_mapping iom " +
                        "           JOIN inventory_items item ON iom.item_id = item.id" +
                        "           LEFT JOIN owner o ON o.id = ?" +
                        "           LEFT JOIN cycles cy ON cy.id = ?" +
                        "           WHERE (iom.owner_id = o.id OR iom.owner_id = 0)" +
                        "           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)" +
                        "           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)" +
                        "           AND (iom.region_id = o.region_id OR iom.region_id = 0)" +
                        "           AND iom.status = 1" +
                        "           AND CASE " +
                        "           WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL " +
                        "               THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)" +
                        "           WHEN iom.start_date IS NOT NULL " +
                        "               THEN DATE(iom.start_date) <= DATE(cy.end_date)" +
                        "           WHEN iom.end_date IS NOT NULL " +
                        "               THEN DATE(iom.end_date) >= DATE(cy.start_date)" +
                        "               ELSE 1=1" +
                        "           END" +
                        "           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC" +
                        "           ) iom" +
                        "   LEFT JOIN (" +
                        "           SELECT c.id" +
                        "           FROM category c" +
                        "           JOIN store_category_mapping scm" +
                        "               ON scm.category_id = c.id" +
                        "               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')" +
                        "               AND scm.status = 1" +
                        "           LEFT JOIN owner o ON o.id = ?" +
                        "           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0) " +
                        "           AND (scm.channel_id = o.channel_id OR scm.channel_id = 0)" +
                        "           ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC" +
                        "           ) cat" +
                        "   WHERE CASE WHEN cat.id IS NULL" +
                        "   THEN 1=1" +
                        "   ELSE cat.id = iom.category_id" +
                        "   END" +
                        "   GROUP BY item_id HAVING iom.for_inventory > 0) iom" +
                        "   LEFT JOIN (" +
                        "       SELECT im.id " +
                        "       FROM inventory_mode im" +
                        "       JOIN inventory_tab it " +
                        "           ON it.id = im.inventory_tab_id" +
                        "       WHERE it.id = ?" +
                        "   ) im" +
                        "   WHERE CASE WHEN im.id IS NULL " +
                        "   THEN iom.for_inventory > 0" +
                        "   ELSE iom.for_inventory = im.id " +
                        "   END" +
                        " ) c " +
                        "ON a.id = c.item_id ");
            }
            // d has no unit condition here: any line for the item on this header excludes it,
            // whereas the isAll branch excludes per unit.
            query.append(" LEFT JOIN transaction_headers f")
                    .append(" ON f.id = ?")
                    .append(" LEFT JOIN transaction_details d ON a.id = d.item_id AND d.header_id = f.id");
            // Same previous-cycle lookup as the isAll branch, with the same seven bound values.
            // This branch has no DISPLAY_COMPETITOR join and no not-carried filter, so is_owned
            // and transaction_not_carried play no part in it.
            query.append(" LEFT JOIN uom e ON b.uom_id = e.id" +
                    " LEFT JOIN inventory_types it ON it.id = f.type_id AND it.carryover_from_id IS NOT NULL" +
                    " LEFT JOIN inventory_types it2 ON it2.id = it.carryover_from_id" +
                    " LEFT JOIN (SELECT header.id" +
                    " , header.type_id" +
                    " , header.owner_id" +
                    " , header.cycle_id" +
                    "  FROM transaction_headers header" +
                    " JOIN (" +
                    "     SELECT id" +
                    "      FROM cycles" +
                    "      WHERE start_date < (SELECT start_date FROM cycles WHERE id = ?)" +
                    "     AND for_inventory = ?" +
                    "      ORDER BY start_date DESC" +
                    "      LIMIT ?" +
                    "     ) cycles ON cycles.id = header.cycle_id" +
                    "  WHERE header.owner_id = ?" +
                    "  AND header.cycle_id = (" +
                    "         SELECT MAX(cycle_id) " +
                    "          FROM transaction_headers header" +
                    "          JOIN cycles cy ON header.cycle_id = cy.id" +
                    "          WHERE cy.start_date < (SELECT start_date FROM cycles WHERE id = ?) AND header.owner_id = ?" +
                    "      )" +
                    " ) previous ON previous.type_id = it2.id AND previous.owner_id = ? " +
                    " LEFT JOIN transaction_details previousDetail ON previousDetail.header_id = previous.id AND previousDetail.item_id = a.id AND previousDetail.uom_id = b.uom_id");
            // All three DATE(?) placeholders take today's date, so mappings are checked against the
            // device's current day rather than the cycle's dates.
            query.append(" LEFT JOIN inventory_area_uom_map iaum" +
                    "    ON iaum.type_id = f.type_id" +
                    "   AND iaum.status = 1")
                    .append(" WHERE a.status = 1 " +
                            " AND d.id IS NULL ")
                    .append(" AND e.status = 1 " +
                            " AND CASE " +
                            "         WHEN c.start_date IS NOT NULL" +
                            "              AND c.end_date IS NOT NULL THEN DATE(?) BETWEEN DATE(c.start_date) AND DATE(c.end_date)" +
                            "         WHEN c.start_date IS NOT NULL" +
                            "              AND c.end_date IS NULL THEN DATE(?) >= DATE(c.start_date)" +
                            "         WHEN c.start_date IS NULL" +
                            "              AND c.end_date IS NOT NULL THEN DATE(?) <= DATE(c.end_date)" +
                            "         WHEN c.start_date IS NULL" +
                            "              AND c.end_date IS NULL THEN 1" +
                            "     END AND CASE WHEN iaum.id IS NULL THEN 1=1 ELSE iaum.uom_id = e.id OR b.is_default = 1  END " +
                            " ORDER BY a.sequence ASC, e.id");
        }

        // Values bind by position, so their order must follow the ? placeholders as the SQL is
        // appended. That means four for the mapping join (owner, cycle, owner, tab), headerId for
        // f, and seven for the previous-cycle lookup (cycle, tab, imid, owner, cycle, owner,
        // owner), followed by three that differ per branch.
        Object[] args;
        if (isAll) {
            // The last three are cycleId and ownerId for the not-carried subquery, then
            // selfTreatedIt for its CASE WHEN ?, which SimpleSQLiteQuery binds as 1 or 0.
            args = new Object[]{ownerId, cycleId, ownerId, tabId, headerId, cycleId, tabId, imid, ownerId, cycleId, ownerId, ownerId, cycleId, ownerId, selfTreatedIt};
        } else {
            // 15 values: the same first 12 as the isAll array, then today's date in yyyy-MM-dd,
            // which SQLite's DATE() parses, for the three DATE(?) checks.
            args = new Object[]{ownerId, cycleId, ownerId, tabId, headerId, cycleId, tabId, imid, ownerId, cycleId, ownerId, ownerId, InventoryUtils.currentDateFormatted("yyyy-MM-dd"), InventoryUtils.currentDateFormatted("yyyy-MM-dd"), InventoryUtils.currentDateFormatted("yyyy-MM-dd")};
        }
        // The cursor is opened outside the try, so an error raised by the query itself reaches the
        // caller; only errors while reading rows are caught, and the cursor is closed in every
        // case.
        Cursor cursor = InventoryModuleDatabase.getDatabase(context).query(new SimpleSQLiteQuery(query.toString(), args), null);
        List list = null;
        try {
            // list stays null unless at least one row arrives, so callers must check for null, as
            // addCarryoverItems does.
            if (cursor.moveToNext()) {
                list = new ArrayList<TransactionDetail>();
                do {
                    Double qty = null;
                    // QUANTITY is read as text and parsed so that a SQL NULL, meaning no previous
                    // line, stays a null quantity.
                    if (cursor.getString(cursor.getColumnIndex("QUANTITY")) != null) {
                        qty = Double.parseDouble(cursor.getString(cursor.getColumnIndex("QUANTITY")));
                    }
                    // Every generated line gets the fixed 0L and 1 as its fifth and sixth
                    // arguments, and the mapping value selected as OSA_NPI_TIG_TAG as its seventh.
                    TransactionDetail detail = new TransactionDetail(headerId, cursor.getLong(cursor.getColumnIndex("ITEM_ID")), qty, cursor.getLong(cursor.getColumnIndex("UOM_ID")), 0L, 1, cursor.getInt(cursor.getColumnIndex("OSA_NPI_TIG_TAG")), null);
                    list.add(detail);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Rows read before the error stay in the returned list.
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return list;
    }

    public abstract long[] findIds(long ownerId, long tabId);

    public abstract int countByName(String parent, long tabId, long ownerId);

    public abstract long[] getChildIds(long parent);

    /**
     * Looked up by a cycle id in getOrCreateCategory and getItemDetails; both callers handle a
     * null result.
     */
    public abstract Campaign findCategoryById(Long forName);

    public abstract String getNameById(long typeId);

    public abstract List<UnitOfMeasure> getOwnerRecords(long owner, long cycleId);

    /**
     * getParentQuantity uses this to turn referenceNumber into a cycle id when it is given none;
     * the result may be null and is passed on as is.
     */
    public abstract Long findIdByName(String parent);

    /**
     * Evaluates type typeId's formula for the campaign. Each term adds (behavior 1) or subtracts
     * (behavior 0) either a stored sum from getSum over the campaign's id and dates or, for a
     * computed type, this method's own result, so nested formulas resolve depth-first. Example:
     * terms A +12, B −5 and C +1 give 8. A term with any other behavior contributes nothing, and a
     * formula with no terms gives 0.
     */
    public double getTotalQuantity(long inventoryTabId, long typeId, Campaign campaign, long owner) {
        List<InventoryTypeFormula> mapping = getMappings(typeId);
        // hasItem is checked again at each level of recursion, so a computed term whose own type
        // has no data contributes 0.
        if (!hasItem(campaign.getId(), owner, inventoryTabId, typeId)) {
            return 0;
        }
        double stock = 0;
        for (InventoryTypeFormula term : mapping) {
            InventoryType entry = getNode(term.getTermTypeId());
            double value = 0;
            if (entry.getIsComputed() == 1) {
                value = getTotalQuantity(inventoryTabId, entry.getId(), campaign, owner);
            } else {
                value = getSum(inventoryTabId, entry.getId(), owner, campaign.getId(), campaign.getStartDate(), campaign.getEndDate());
            }
            // behavior 0 subtracts the term, 1 adds it
            switch (term.getBehavior()) {
                case 0: {
                    stock -= value;
                    break;
                }
                case 1: {
                    stock += value;
                    break;
                }
            }
        }
        return stock;
    }

    /**
     * Section names that getItemDetails lists.
     */
    public abstract List<String> getNames(long inventoryTabId, long ownerId);

    /**
     * Reached through getInventoryItems when getOwnerType returns 1.
     */
    public abstract ItemCount[] queryStoreItems(long headerId, long ownerId, Long cycleId, long[] categoryIds, boolean showMore, long inventoryTabId);

    public abstract List<String> getNamesForOwner(Long cycleId, long owner);

    /**
     * Reached through getInventoryItems for any owner type other than 1.
     */
    public abstract ItemCount[] queryOwnerItems(long headerId, long ownerId, Long cycleId, long[] categoryIds, boolean showMore, long inventoryTabId);

    public abstract boolean hasRecord(Long cycleId, long owner);

    /**
     * Null-preserving counterpart of getTotalQuantity, keyed by unit. Terms whose value is null
     * are skipped, and the running total stays null until the first non-null term, so null means
     * no term had data rather than zero. Example: A +null, B +5, C −2 give null, then 5, then 3;
     * if every term is null the result is null. Stored terms come from getQuantityTotal, while
     * computed ones recurse. Returns null when hasItem finds nothing.
     */
    public Double getTotalOrNull(long isComputedTrueVal, long inventoryTabId, long typeId, long uomId, long owner) {
        List<InventoryTypeFormula> mapping = getMappings(typeId);
        if (!hasItem(uomId, owner, isComputedTrueVal, typeId)) {
            return null;
        }
        Double stock = null;
        for (InventoryTypeFormula term : mapping) {
            InventoryType entry = getNode(term.getTermTypeId());
            Double value = null;
            if (entry.getIsComputed() == 1) {
                value = getTotalOrNull(isComputedTrueVal, inventoryTabId, entry.getId(), uomId, owner);
            } else {
                value = getQuantityTotal(isComputedTrueVal, inventoryTabId, entry.getId(), owner, uomId);
            }
            if (value != null) {
                double qty = stock != null ? stock : 0;
                // A non-null value with a behavior other than 0 or 1 still turns a null total into
                // 0, since qty starts at 0 and is stored back.
                switch (term.getBehavior()) {
                    case 0: {
                        qty -= value;
                        break;
                    }
                    case 1: {
                        qty += value;
                        break;
                    }
                }
                stock = qty;
            }
        }
        return stock;
    }

    /**
     * Returns the stored row for categoryId or, when there is none, a new Campaign built from the
     * arguments; this method does not save the new one.
     */
    public Campaign getOrCreateCategory(Long categoryId, String name) {
        Campaign category = findCategoryById(categoryId);
        if (category == null) {
            category = new Campaign(categoryId, name);
        }
        return category;
    }

    public abstract boolean hasActiveRecord(Long selectedCycleId, long owner);

    public abstract TransactionDetail findDetail(long headerId, long typeId, long uomId);

    /**
     * Chooses the store or owner item query by getOwnerType, passing every argument through
     * unchanged.
     */
    public ItemCount[] getInventoryItems(long inventoryTypeId, long ownerId, Long selectedCycleId, long[] selectedCategoryIds, boolean isExpanded, long inventoryTabId) {
        int storeOwned = getOwnerType();
        if (storeOwned == 1) {
            return queryStoreItems(inventoryTypeId, ownerId, selectedCycleId, selectedCategoryIds, isExpanded, inventoryTabId);
        }
        return queryOwnerItems(inventoryTypeId, ownerId, selectedCycleId, selectedCategoryIds, isExpanded, inventoryTabId);
    }

    /**
     * Finds the quantity to carry into a new line. Type currentCount must name a
     * carryover_from_id, that source type must exist and not be computed, and the owner must have
     * a header of it in the cycle. If any of these is absent the method returns null, meaning
     * nothing to carry. Otherwise getQuantityOf reads the quantity from that header with uomId and
     * itemTypeId.
     */
    public Double getParentQuantity(long currentCount, long owner, long uomId, long itemTypeId, Long selectedCycleId, String referenceNumber) {
        InventoryType inventoryTools = getNode(currentCount);
        if (inventoryTools == null) {
            return null;
        }
        if (inventoryTools.getCarryoverFromId() == null) {
            return null;
        }
        InventoryType parentType = getNode(inventoryTools.getCarryoverFromId());
        if (parentType == null) {
            return null;
        }
        // Only non-computed source types are looked up; a computed one yields null.
        if (parentType.getIsComputed() == 1) {
            return null;
        }
        // With no cycle id, the cycle is resolved from referenceNumber, and generateItems passes
        // the header's transaction date there.
        if (selectedCycleId == null) {
            selectedCycleId = findIdByName(referenceNumber);
        }

        TransactionHeader parentFilter = findHeaderByCycle(parentType.getId(), owner, selectedCycleId);
        if (parentFilter == null) {
            return null;
        }
        Double quantityOf = getQuantityOf(parentFilter.getId(), uomId, itemTypeId);
        return quantityOf;
    }

    public abstract TransactionDetail findDetailById(long detailId);

    /**
     * Returns one page of header headerId's details in id order. The first bound value, page,
     * divides the 1-based row number, so it acts as rows per page, and pageCount picks the page
     * returned. Example: page 20 and pageCount 2; row 21 gives (20 / 20) + 1 = 2 and row 41 gives
     * 3, so rows 21 to 40 are returned. Both operands are integers, so the division truncates; a
     * page of 0 makes SQLite's division yield NULL, and no row matches.
     */
    public List<CycleItem> getPagedDetails(Context context, long headerId, int page, int pageCount) {
        ArrayList<CycleItem> list = new ArrayList<>();
        Object[] args = {page, headerId, pageCount};
        // The numbering runs in the inner query so that the outer WHERE can filter on its page
        // alias.
        String query = "SELECT * FROM (SELECT detail.*, ((ROW_NUMBER() OVER (ORDER BY detail.id ASC) - 1) / ?) + 1  as page FROM transaction_details detail JOIN transaction_headers header ON header.id = detail.header_id WHERE header.id = ? GROUP BY header.id, detail.id) WHERE page = ? ORDER BY page";
        Cursor cursor = InventoryModuleDatabase.getDatabase(context).query(new SimpleSQLiteQuery(query, args), null);
        try {
            if (cursor.moveToNext()) {
                do {
                    // Nullable columns go through isNull so they arrive as null rather than as a
                    // number; reason_id is read with getLong directly.
                    CycleItem item = new CycleItem(cursor.getLong(cursor.getColumnIndex("id")), cursor.getLong(cursor.getColumnIndex("header_id")), cursor.getLong(cursor.getColumnIndex("item_id")), cursor.isNull(cursor.getColumnIndex("quantity")) ? null : cursor.getDouble(cursor.getColumnIndex("quantity")), cursor.getLong(cursor.getColumnIndex("uom_id")), cursor.getLong(cursor.getColumnIndex("reason_id")), cursor.getInt(cursor.getColumnIndex("osa_npi_tig_tag")), cursor.isNull(cursor.getColumnIndex("days_oos")) ? null : cursor.getLong(cursor.getColumnIndex("days_oos")), cursor.isNull(cursor.getColumnIndex("ocr_scanned")) ? null : cursor.getInt(cursor.getColumnIndex("ocr_scanned")), cursor.isNull(cursor.getColumnIndex("ocr_edited")) ? null : cursor.getInt(cursor.getColumnIndex("ocr_edited")), cursor.getString(cursor.getColumnIndex("ocr_from_value")), cursor.getString(cursor.getColumnIndex("ocr_to_value")), cursor.getInt(cursor.getColumnIndex("status")), cursor.getInt(cursor.getColumnIndex("page")));
                    list.add(item);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A read error ends the loop, and the rows read so far are returned.
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Returns every detail of header headerId together with the page each one falls on at
     * pageCount rows per page. Example: pageCount 10 with 25 details gives pages 1, 2 and 3, the
     * last holding 5 rows. An empty header, or a read error before the first row, gives an empty
     * list, never null.
     */
    public List<CycleItem> getDetails(Context context, Long headerId, int pageCount) {
        ArrayList<CycleItem> list = new ArrayList<>();
        Object[] args = {pageCount, headerId};
        String query = "SELECT detail.*, ((ROW_NUMBER() OVER (ORDER BY detail.id ASC) - 1) / ?) + 1  as page FROM transaction_details detail JOIN transaction_headers header ON header.id = detail.header_id WHERE header.id = ? GROUP BY detail.header_id, detail.id ORDER BY page";
        Cursor cursor = InventoryModuleDatabase.getDatabase(context).query(new SimpleSQLiteQuery(query, args), null);
        try {
            if (cursor.moveToNext()) {
                do {
                    // ocr_scanned and ocr_edited are read here with getInt, without the isNull
                    // check that getPagedDetails applies.
                    CycleItem item = new CycleItem(cursor.getLong(cursor.getColumnIndex("id")), cursor.getLong(cursor.getColumnIndex("header_id")), cursor.getLong(cursor.getColumnIndex("item_id")), cursor.isNull(cursor.getColumnIndex("quantity")) ? null : cursor.getDouble(cursor.getColumnIndex("quantity")), cursor.getLong(cursor.getColumnIndex("uom_id")), cursor.getLong(cursor.getColumnIndex("reason_id")), cursor.getInt(cursor.getColumnIndex("osa_npi_tig_tag")), cursor.isNull(cursor.getColumnIndex("days_oos")) ? null : cursor.getLong(cursor.getColumnIndex("days_oos")), cursor.getInt(cursor.getColumnIndex("ocr_scanned")), cursor.getInt(cursor.getColumnIndex("ocr_edited")), cursor.getString(cursor.getColumnIndex("ocr_from_value")), cursor.getString(cursor.getColumnIndex("ocr_to_value")), cursor.getInt(cursor.getColumnIndex("status")), cursor.getInt(cursor.getColumnIndex("page")));
                    list.add(item);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Routes the changed-flag update to the store or owner variant by getOwnerType and returns
     * that variant's result.
     */
    public boolean isInventoryChanged(Long selectedCycleId, long owner, boolean isInventoryChanged, Long inventoryTabId) {
        int storeOwned = getOwnerType();
        if (storeOwned == 1) {
            return updateStoreStatus(selectedCycleId, owner, isInventoryChanged, inventoryTabId);
        }
        return updateOwnerStatus(selectedCycleId, owner, isInventoryChanged, inventoryTabId);
    }

    /**
     * Generates and inserts the lines one header lacks through getOsaItems. Returns true only when
     * at least one line was inserted, and false for an unknown header or when there is nothing to
     * add. By position, selectedComplied becomes getOsaItems' isAll and isAll becomes its
     * selfTreatedIt. Because getOsaItems skips items the header already has, repeating the call
     * does not add those items again.
     */
    public boolean addCarryoverItems(Context context, long headerId, long ownerId, boolean selectedComplied, boolean isAll, long inventoryTabId) {
        TransactionHeader header = getHeaderById(headerId);
        if (header == null) {
            return false;
        }
        // With a null cycle id the SQL finds no cycle row. Only mappings with neither a start nor
        // an end date then pass the inner date filter, and no previous quantity is found.
        Long transdate = header.getCycleId() != null ? header.getCycleId() : null;
        List list = getOsaItems(context, headerId, ownerId, transdate, selectedComplied, isAll, inventoryTabId);
        if (list != null && list.size() != 0) {
            insertDetails(list);
            return true;
        }
        return false;
    }

    /**
     * Clears one cycle's data for an owner: headers, then details, then store items.
     * selectedCycleId must not be null, because these deletes take a primitive long and unboxing
     * null throws NullPointerException.
     */
    public void deleteItems(Long selectedCycleId, long owner) {
        deleteHeaders(selectedCycleId, owner);
        deleteDetails(selectedCycleId, owner);
        deleteStoreItems(selectedCycleId, owner);
    }

    public abstract boolean exists(Long selectedCycleId, long owner);

    /** True when the owner's headers of the cycle have detail rows. */
    public abstract boolean hasDetails(long ownerId, Long cycleId);

    /** True when the owner's headers of the area type in the cycle have an uncounted detail (no quantity, no reason). */
    public abstract boolean hasIncompleteEntries(Long cycleId, long ownerId, long typeId);

    /** As hasIncompleteEntries, over the area types the computed type's formula reads. */
    public abstract boolean hasIncompleteLinkedEntries(Long cycleId, long ownerId, long typeId);

    /** The item's quantities on the owner's headers of the type dated within the range (report cell). */
    public abstract double sumForPeriod(long itemId, long typeId, long ownerId, String startDate, String endDate);

    /** The item's quantities on the owner's headers of the type in the cycle (report cell). */
    public abstract double sumForCampaign(long itemId, long typeId, long cycleId, long ownerId);

    /** The status of the owner's header in the cycle or on the date; 0 when there is none. */
    public abstract int countByGroup(String date, Long cycleId, long ownerId);

    /**
     * Store-type owners (getOwnerType 1) read item ids by type, and all others by owner.
     */
    public long[] getItemIds(long inventoryTypeId, long ownerId, Long selectedCycleId, boolean isExpanded, long inventoryTabId) {
        int storeOwned = getOwnerType();
        if (storeOwned == 1) {
            return getItemIdsByType(inventoryTypeId, ownerId, selectedCycleId, isExpanded, inventoryTabId);
        }
        return getItemIdsByOwner(inventoryTypeId, ownerId, selectedCycleId, isExpanded, inventoryTabId);
    }

    public abstract TransactionHeader getHeaderById(long headerId);

    /**
     * Runs addCarryoverItems for each header named parent in the cycle for the owner, passing true
     * as its selectedComplied. Each getOsaItems call therefore lists every unit, and this method's
     * selectedComplied becomes the not-carried switch. Every header is processed even after one
     * succeeds. The result is true if any header gained lines, and false when none did or no
     * header matched.
     */
    public boolean addItemsForSearch(Context context, String parent, Long selectedCycleId, long owner, boolean selectedComplied, long inventoryTabId) {
        boolean isCarryover = false;
        List<TransactionHeader> headers = findHeadersByName(parent, selectedCycleId, owner);
        for (TransactionHeader header : headers) {
            if (addCarryoverItems(context, header.getId(), owner, true, selectedComplied, inventoryTabId)) {
                isCarryover = true;
            }
        }
        return isCarryover;
    }

    /**
     * Looks up header inventoryTypeId and fills it with the items getInventoryItems returns for
     * the categories from getCycleIds, each with its carried-over quantity from getParentQuantity
     * or null. Every line is inserted whether or not a quantity was found. The result is true only
     * if some line carried a non-zero quantity, and false, with nothing inserted, when the header
     * does not exist.
     */
    public boolean generateItems(long inventoryTypeId, long ownerId, boolean isExpanded) {
        TransactionHeader header = getHeaderById(inventoryTypeId);
        if (header == null) {
            return false;
        }
        Long transDate = header.getCycleId() != null ? header.getCycleId() : null;
        ItemCount[] items = getInventoryItems(inventoryTypeId, ownerId, transDate, getCycleIds(inventoryTypeId), isExpanded, header.getInventoryTabId());
        boolean isCarryover = false;
        ArrayList<TransactionDetail> details = new ArrayList<>();
        // item.id and item.ownerId take the same two positions in the getParentQuantity call and
        // in the new TransactionDetail, and item.count fills the seventh argument, where
        // getOsaItems passes the mapping value.
        for (ItemCount item : items) {
            Double qty = getParentQuantity(header.getInventoryTypeId(), header.getOwnerId(), item.id, item.ownerId, header.getCycleId(), header.getTransactionDate());
            details.add(new TransactionDetail(header.getId(), item.id, qty, item.ownerId, 0L, 1, item.count));
            // A carried quantity of 0 counts as no carryover, the same as null.
            if (qty != null && qty.doubleValue() != 0.0) {
                isCarryover = true;
            }
        }
        insertDetails(details);
        return isCarryover;
    }

    public abstract TransactionHeader findHeaderByCycle(long owner, long typeId, Long cycleId);

    public abstract List<TransactionDetail> getAllDetails();

    public abstract List<StockRecord> getAreas(long ownerId, long inventoryTabId, int count);

    public abstract List<ItemQuantity> getFlagsByOwner(Long categoryId, long ownerId);

    public abstract List<ItemQuantity> getAllTransactionInventoryTypes(long cycleId, long ownerId);

    public abstract List<ItemQuantity> getItemsForInventoryTab(long cycleId, long typeId, Long inventoryTabId);

    public abstract int getMaxItems();

    public abstract boolean isItemCountExceeded(long typeId, long itemId, long ownerId, long cycleId, int maxItems);

    /**
     * Store-type owners read OCR details by store, and all others by owner.
     */
    public List<ItemOcr> getDetailList(long inventoryTypeId, long ownerId, long inventoryTabId) {
        int storeOwned = getOwnerType();
        if (storeOwned == 1) {
            return getDetailsByStore(inventoryTypeId, ownerId, inventoryTabId);
        }
        return getDetailsByOwner(inventoryTypeId, ownerId, inventoryTabId);
    }

    public abstract List<ItemOcr> getDetailsByStore(long inventoryTypeId, long ownerId, long inventoryTabId);

    public abstract List<ItemOcr> getDetailsByOwner(long inventoryTypeId, long ownerId, long inventoryTabId);

    public abstract Double getQuantityOf(long inventoryTypeId, long ownerId, long itemTypeId);

    /**
     * Gate used by both formula evaluators; false makes getTotalQuantity return 0 and
     * getTotalOrNull return null.
     */
    public abstract boolean hasItem(Long ocrVal, long ownerId, long typeId, long inventoryTabId);

    public abstract int countByCycle(long inventoryTypeId);

    public abstract LiveData<List<InventoryEntry>> observeItems(Long cycleId, String categoryId, long inventoryTypeId, long ownerId, int inventoryCount, String inventoryTabId, int isInventoryChanged);

    public abstract List<TransactionHeader> findHeadersByOwner(String parent, long owner, long typeId);

    public abstract List<ItemQuantity> findFlags(String flagType, Long cycleId, long headerId, long ownerId);

    public abstract List<CategoryMap> getCategoryMappings(long owner, long inventoryTabId);

    /**
     * Receives the lines built by addCarryoverItems and generateItems; generateItems may pass an
     * empty list.
     */
    public abstract long[] insertDetails(List<TransactionDetail> details);

    /**
     * Supplies the stored total one formula term contributes in getTotalQuantity, and each
     * header's weight in getItemDetails.
     */
    public abstract double getSum(long inventoryTabId, long id, long itemId, Long ocrVal, String categoryId, String cycleName);

    public abstract boolean isOwned(long cycleId, Long categoryId);

    public abstract void deleteByIds(long[] detailsId);

    /**
     * Store-type owners (getOwnerType 1) take the store id query, and all others the owner one.
     */
    public long[] getOutOfStockIds(long inventoryTypeId, long ownerId, Long selectedCycleId, boolean isExpanded, long inventoryTabId) {
        int storeOwned = getOwnerType();
        if (storeOwned == 1) {
            return getStoreItemIds(inventoryTypeId, ownerId, selectedCycleId, isExpanded, inventoryTabId);
        }
        return getOwnerItemIds(inventoryTypeId, ownerId, selectedCycleId, isExpanded, inventoryTabId);
    }

    public abstract long[] getStoreItemIds(long inventoryTypeId, long ownerId, Long selectedCycleId, boolean isExpanded, long inventoryTabId);

    /**
     * Flattens the hierarchy under parent. For each id from getParentCycleIds it adds all of that
     * id's descendants through getDescendantIds, then appends those ids themselves at the end.
     * Example: ids [A, B], where A has child C and C has child D, give [D, C, A, B]. Nothing is
     * de-duplicated, so an id reached twice appears twice.
     */
    public long[] getAllChildIds(long parent) {
        long[] ret = new long[0];
        long[] childIds = getParentCycleIds(parent);
        for (long ids : childIds) {
            long[] arrayIds = getDescendantIds(ids);
            // Growing by copy keeps the array exactly sized, and the new block is written into the
            // tail just opened.
            ret = Arrays.copyOf(ret, ret.length + arrayIds.length);
            System.arraycopy(arrayIds, 0, ret, ret.length - arrayIds.length, arrayIds.length);
        }
        ret = Arrays.copyOf(ret, ret.length + childIds.length);
        System.arraycopy(childIds, 0, ret, ret.length - childIds.length, childIds.length);
        return ret;
    }

    public abstract boolean updateStoreStatus(Long inventoryTabId, long id, boolean invStatus, Long isInventoryChangedVal);

    /**
     * Joins, comma-separated, the names of ids whose formula total is negative. Each id goes to
     * getTotalQuantity as its type id, with inventoryId as the tab and typeId as the owner. Ids
     * whose name is null are skipped. Example: ids 5, 7 and 9 with totals −2, 3 and −1 and names
     * X, Y and Z give "X, Z". Returns null, not an empty string, when no id qualifies.
     */
    public String buildNotCarriedNames(long inventoryId, long[] categoryIds, Campaign complied, long typeId) {
        StringBuilder builder = new StringBuilder();
        for (long id : categoryIds) {
            double total = getTotalQuantity(inventoryId, id, complied, typeId);
            if (total < 0) {
                String name = getItemName(id);
                if (name == null) {
                    continue;
                }
                builder.append(name).append(", ");
            }
        }
        if (builder.length() == 0) return null;
        // Drops the trailing separator left by the last append.
        builder.setLength(builder.length() - ", ".length());
        return builder.toString();
    }

    /**
     * In each method here that checks it, 1 selects the store-based table or query and any other
     * value selects the owner-based one.
     */
    public abstract int getOwnerType();

    public abstract long[] getOwnerItemIds(long inventoryTypeId, long ownerId, Long selectedCycleId, boolean isExpanded, long inventoryTabId);

    /**
     * Depth-first: each child's own descendants come before the child, and the direct children are
     * appended last. Returns an empty array for an id with no children.
     */
    public long[] getDescendantIds(long parent) {
        long[] ret = new long[0];
        long[] childIds = getChildCycleIds(parent);
        for (long ids : childIds) {
            long[] arrayIds = getDescendantIds(ids);
            ret = Arrays.copyOf(ret, ret.length + arrayIds.length);
            System.arraycopy(arrayIds, 0, ret, ret.length - arrayIds.length, arrayIds.length);
        }
        ret = Arrays.copyOf(ret, ret.length + childIds.length);
        System.arraycopy(childIds, 0, ret, ret.length - childIds.length, childIds.length);
        return ret;
    }

    /**
     * Builds a flat list: a section row with only name set, followed by one row per header
     * in that section with name null.
     */
    public List<ItemDetails> getItemDetails(long inventoryTabId, long ownerId) {
        ArrayList<ItemDetails> list = new ArrayList<>();
        for (String name : getNames(inventoryTabId, ownerId)) {
            ItemDetails section = new ItemDetails();
            section.name = name;
            // Headers are fetched per section name with the tab and owner ids.
            List<TransactionHeader> headers = findHeadersByOwner(name, inventoryTabId, ownerId);
            // a section row is only listed when it has headers under it
            if (headers.size() != 0) {
                list.add(section);
            }
            for (TransactionHeader header : headers) {
                ItemDetails row = new ItemDetails();
                row.code = header.getReferenceNumber();
                row.name = null;
                row.description = getNameOfItem(header.getInventoryTypeId());
                Campaign campaign = findCategoryById(header.getCycleId());
                // Without a cycle row, the sum is taken over a campaign that starts and ends on
                // the header's transaction date.
                if (campaign == null) {
                    campaign = new Campaign(header.getTransactionDate(), header.getTransactionDate(), 1);
                }
                // weight is the stored sum for the header's type, owner and period, from the same
                // getSum the formulas use.
                row.weight = getSum(inventoryTabId, header.getInventoryTypeId(), header.getOwnerId(), campaign.getId(), campaign.getStartDate(), campaign.getEndDate());
                list.add(row);
            }
        }
        return list;
    }

    public abstract void deleteStoreItems(long inventoryTabId, long inventoryTypeId);

    /**
     * Direct children of one id; getDescendantIds recurses over it.
     */
    public abstract long[] getChildCycleIds(long inventoryTypeId);

    public abstract Double getQuantityTotal(long inventoryTabId, long itemId, long quantity, long ownerId, Long quantity1);

    public abstract void deleteHeaders(long inventoryTypeId, long id);

    /**
     * Formula terms of a type, each naming a term type and a behavior, where 0 subtracts and 1
     * adds.
     */
    public abstract List<InventoryTypeFormula> getMappings(long typeId);

    public abstract boolean deleteByOwner(Long selectedCycleId, long owner, long inventoryTypeId);

    public abstract boolean deleteByStore(Long selectedCycleId, long owner, long inventoryTypeId);

    public abstract void deleteDetails(long cycleId, long ownerId);

    public abstract void deleteMapping(long owner, long inventoryTabId, long itemId);

    public abstract TransactionHeader findHeader(long headerId, long ownerId, long inventoryTabId);

    /**
     * Top-level ids that getAllChildIds expands.
     */
    public abstract long[] getParentCycleIds(long inventoryTypeId);

    public abstract boolean updateHeader(long count, long itemId, long uomId, long inventoryTypeId);

    public abstract void updateQuantityOf(long owner, long headerId, long uomId, double quantity);

    /** The quantity of one item's unit in one inventory transaction (the freshness screen's lot totals). */
    public abstract void setDetailQuantity(long itemId, long uomId, long headerId, double quantity);

    public abstract void deleteByCycle(long owner, long typeId);

    public abstract int countByOwner(long headerId);

    public abstract List<TransactionHeader> findHeadersByName(String item, Long itemId, long ownerId);

    public abstract boolean deleteHeader(long headerId, long typeId);

    public abstract List<String> getNamesByCategory(Long invChange, long categoryId);

    public abstract List<TransactionHeader> findHeaders(Long categoryId, long id);

    public abstract boolean updateStatus(long count, long categoryId, long id);

    public abstract void deleteByName(String cycleName);

    public abstract List<String> getNamesByOwner(Long selectedCycleId, long owner);

    public abstract boolean setName(long owner, String name);

    /**
     * Gives each header row's description in getItemDetails.
     */
    public abstract String getNameOfItem(long totalCount);

    public abstract void updateNames(long[] ids, long startDate, String endDate, String itemId, Long ownerType);

    /**
     * Category ids that generateItems hands to getInventoryItems.
     */
    public abstract long[] getCycleIds(long inventoryTypeId);

    public abstract void updateDetails(long[] ids, String itemName, String idRuleEsc);

    public abstract void deleteCategory(long selectedCycleId);

    /**
     * Inventory type by id; getParentQuantity treats null as no type.
     */
    public abstract InventoryType getNode(long count);

    public abstract List<InventoryType> getInventoryTypes(long inventoryTabId, long ownerId);

    /**
     * Name listed by buildNotCarriedNames; a null result skips the id.
     */
    public abstract String getItemName(long inventoryTypeId);

    public abstract long[] getItemIdsByType(long inventoryTypeId, long ownerId, Long selectedCycleId, boolean isExpanded, long inventoryTabId);

    public abstract int updateCount(int count, long inventoryTypeId);

    public abstract long[] getItemIdsByOwner(long inventoryTypeId, long ownerId, Long selectedCycleId, boolean isExpanded, long inventoryTabId);

    public abstract int updateCountByOwner(int count, long inventoryTypeId, long ownerId, long inventoryTabId);

    public abstract List<String> getNamesByStore(Long selectedCycleId, long owner);

    public abstract void deleteNode(long typeId);

    public abstract void deleteById(long id);

    /**
     * Bound as the LIMIT on earlier cycles in getOsaItems' carryover lookup.
     */
    public abstract int getInventoryMode();

    public abstract int updateItems(int cycleId, Long[] selectedCycleIds, long switchCycle);

    public abstract int updateItemsByOwner(int cycleId, Long[] selectedCycleIds, long switchCycle, long cycleIds);

    public abstract void deleteOwnerItems(Long cycleId, long owner);

    public abstract boolean updateQuantity(long inventoryTabId, long itemId, long uomId, long ownerId, int quantity);

    public abstract long[] getIdsForOwner(Long headerId, long ownerId, long inventoryTabId);

    public abstract long getParentId(long headerId);

    public abstract boolean updateOwnerStatus(Long inventoryTabId, long id, boolean invStatus, Long isInventoryChangedVal);

    public abstract long[] getIdsByNameAndOwner(String parent, Long categoryId, long expanded, long inventoryTabId);

    public abstract void updateDetailsQuantity(long[] ids, Double oldQty, long newQty, Long ownerType);

    public abstract Long findLatestId(Long categoryId, long ownerId);

    public abstract long[] getIdsByName(String search, Long cycleId, long ownerId, long inventoryTabId);

    /**
     * Clears both the store and the owner variants whatever getOwnerType returns. cycleId must not
     * be null, because deleteStoreItems takes a primitive long and unboxing null throws.
     */
    public void deleteDuplicates(Long cycleId, long ownerId) {
        deleteStoreItems(cycleId, ownerId);
        deleteOwnerItems(cycleId, ownerId);
    }

    // Names ItemDao2 calls: the header's detail page, and the cycle/store item purge InventoryDao2 implements.
    public List<CycleItem> getCycleItems(Context context, Long headerId, int limit, int page) {
        // limit lands in getPagedDetails' page slot, the rows-per-page divisor, and page in its
        // pageCount, the page selected. For example, limit 20 and page 3 return rows 41 to 60.
        return getPagedDetails(context, headerId, limit, page);
    }

    /**
     * The only step purgeStoreData performs.
     */
    public abstract void clearItems(Long cycleId, long ownerId);

    public abstract void copyDetailsToPostHistory(long cycleId, long ownerId);

    public abstract void deletePostHistory(long cycleId, long ownerId);

    // The freshness lines an out-of-stock item drops (InventoryTransactionActivity); the count screen's scan check is setName.

    public abstract void deleteFreshnessDetails(long freshnessHeaderId, long itemId);

    public abstract List<String> getZeroSumDescriptions(long cycleId, long ownerId);

    /**
     * Delegates entirely to clearItems with the same arguments.
     */
    public void purgeStoreData(Long cycleId, long ownerId) {
        clearItems(cycleId, ownerId);
    }
}
