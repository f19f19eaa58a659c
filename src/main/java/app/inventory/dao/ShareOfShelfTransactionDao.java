/*
 * Declares the abstract share-of-shelf queries on transaction headers and details, and builds a
 * few composite operations on top of them. Most concrete methods here only chain deletes or
 * forward to one abstract query under another name. generateDetails is the main one. It reads the
 * header, asks the module database for eligible items through raw SQL, and turns each item into
 * one detail row per facing that its category value calls for. It inserts those rows, and for
 * category values 2 and 3 it then adds the facing rows still missing among the header's details.
 * Share values for new rows come through addDetail, computeShare and the abstract calculateShare.
 */
package app.inventory.dao;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;

import app.cache.model2.ItemGroup;
import app.cache.model2.PeriodValue;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionDetails;
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader;

import java.util.ArrayList;
import java.util.List;

public abstract class ShareOfShelfTransactionDao extends BaseEntityDao<ShareOfShelfTransactionDetails> {

    public abstract ShareOfShelfTransactionDetails findDetailById(long id);

    public abstract List<ShareOfShelfTransactionDetails> findAllDetails();

    public abstract ShareOfShelfTransactionHeader findHeaderById(long id);

    public abstract ShareOfShelfTransactionHeader findHeaderByIdAndCycle(long id, Long cycleId);

    public abstract void deleteHeaders(Long cycleId, long ownerId);

    public abstract List<ShareOfShelfTransactionDetails> findDetailsByHeaderId(long id);

    public abstract boolean existsForHeader(long headerId, String itemCode);

    public abstract void deleteDetailsByIds(long headerId, List<Long> ids);

    public abstract long[] insertDetails(List<ShareOfShelfTransactionDetails> share);

    /**
     * deleteDetails and deleteFacings only forward to deleteByCycleOwner and deletePostHistory; a
     * null cycleId is passed on unchanged.
     */
    public void deleteDetails(Long cycleId, long ownerId) { deleteByCycleOwner(cycleId, ownerId); }

    public void deleteFacings(Long cycleId, long ownerId) { deletePostHistory(cycleId, ownerId); }

    public abstract void deleteHeader(long headerId);

    /**
     * Order: facings, then headers, then details, all for the same cycle and owner.
     */
    public void clearAll(Long cycleId, long ownerId) {
        deleteFacings(cycleId, ownerId);
        deleteHeaders(cycleId, ownerId);
        deleteDetails(cycleId, ownerId);
    }

    public abstract List<PeriodValue> findItemSummaries(long ownerId, long cycleId, int categoryId);

    public abstract List<ItemGroup> findItemGroups(long headerId, long ownerId, long cycleId, int categoryId, int facing);

    public abstract LiveData<List<ItemGroup>> observeShareItems(long headerId, long cycleId, int categoryId, String subGroupValue, String transactionType);

    public abstract LiveData<List<ItemGroup>> observeFacingItems(long headerId, long cycleId, int categoryId, String isFront, String transactionType);

    public abstract boolean isFacingSet(long headerId);

    public abstract boolean hasDetails(long headerId);

    public abstract boolean hasFacingRecorded(long headerId, int facing);

    public abstract boolean hasFacing(long headerId, int facing);

    public abstract boolean isHeaderSent(long headerId);

    public abstract Double calculateShare(long headerId, long mccCode, int sequence);

    /**
     * generateDetails treats 1 as selecting items through item_store_sos_map and any other value
     * as selecting them through item_owner_mapping.
     */
    public abstract int getTransactionMode();

    /**
     * Returns true when at least one insertDetails call was made in either phase, and false when
     * the header is missing or neither query returned rows. A categoryId outside 0 to 3 still
     * returns true when items were found, because the list is created before the switch and the
     * empty list is inserted.
     */
    public boolean generateDetails(Context context, long headerId, long ownerId, int categoryId, boolean exclude) {
        ShareOfShelfTransactionHeader header = findHeaderById(headerId);
        if (header == null) {
            return false;
        }

        // Stays null when the query yields no rows, which skips the insert below.
        List<ShareOfShelfTransactionDetails> items = null;
        // -1 marks a header without a cycle
        Long cycleId = header.getCycleId() != -1 ? header.getCycleId() : null;
        // Each flag is true only when its setting value is above 0, and it decides whether
        // addDetail computes a share for that facing.
        boolean hasFront = InventoryModuleDatabase.getDatabase(context).getDao63().getSettingValue("SOS_FRONT_MODE", 0) > 0;
        boolean hasSide = InventoryModuleDatabase.getDatabase(context).getDao63().getSettingValue("SOS_SIDE_MODE", 0) > 0;
        boolean hasBox = InventoryModuleDatabase.getDatabase(context).getDao63().getSettingValue("SOS_DEPTH_MODE", 0) > 0;

        StringBuilder sb = new StringBuilder();
        int transactionMode = getTransactionMode();
        // In both branches a mapping matches when each of its store or owner, channel, store
        // channel and region fields equals the owner's value or is 0. Its dates must also overlap
        // the cycle: a mapping from the 1st to the 10th overlaps a cycle from the 5th to the 20th.
        // Mode 1 keeps a group when the mapping status is 1; the other branch filters on status 1
        // per row and keeps groups with for_sos above 0. When no store_category_mapping row
        // applies to the owner, items of every category pass; otherwise the item's category must
        // match one.
        if (transactionMode == 1) {
            sb.append(" SELECT a.id FROM inventory_items a ")
                    .append("JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_sos_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = :ownerId            LEFT JOIN cycles cy ON cy.id = :cycleId            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)            WHEN iom.start_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date)            WHEN iom.end_date IS NOT NULL                THEN DATE(iom.end_date) >= DATE(cy.start_date)                ELSE 1=1            END           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = :ownerId           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.status = 1) c  ON a.id = c.item_id ");
        } else {
            sb.append(" SELECT a.id FROM inventory_items a ")
                    .append("JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = :ownerId            LEFT JOIN cycles cy ON cy.id = :cycleId            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)            WHEN iom.start_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date)            WHEN iom.end_date IS NOT NULL                THEN DATE(iom.end_date) >= DATE(cy.start_date)                ELSE 1=1            END           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = :ownerId           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.for_sos > 0) c  ON a.id = c.item_id ");
        }

        // Keeps active items that have no detail row in this header yet, so a rerun does not
        // duplicate them. When exclude is true, it drops items whose latest not-carried record for
        // the owner has is_not_carried = 1; only records dated on or before the cycle start
        // (setting value 0) or the cycle end (value 1) count. The plain placeholders take the
        // header id, cycle id, owner id and exclude, which SimpleSQLiteQuery binds as 1 or 0; a
        // null cycleId binds as NULL.
        sb.append(" LEFT JOIN transaction_share_of_shelf_header f ON f.id = ?  LEFT JOIN transaction_share_of_shelf_details d ON a.id = d.item_id AND d.header_id = f.id  LEFT JOIN cycles cy on cy.id =  f.cycle_id  LEFT JOIN (               SELECT a.* FROM transaction_not_carried a                JOIN (                   SELECT aa.id, item_id, max(device_created_datetime) dcd FROM                      (                           SELECT * FROM transaction_not_carried tnc                         LEFT JOIN cycles cy ON cy.id = ?                          JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'                          WHERE tnc.owner_id = ? AND                          DATE(device_created_datetime) <=                           CASE stg.value                           WHEN 0 THEN DATE(cy.start_date)                           WHEN 1 THEN DATE(cy.end_date)                           END                          ORDER BY tnc.id DESC                   ) aa                    GROUP BY aa.item_id              ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd            ) tnc ON a.id = tnc.item_id AND tnc.is_not_carried = 1 WHERE a.status = 1 AND CASE WHEN ? THEN tnc.id IS NULL ELSE 1=1 END AND d.id IS NULL AND CASE    WHEN c.start_date IS NOT NULL AND c.end_date IS NOT NULL        THEN DATE(c.start_date) <= DATE(cy.end_date)        AND DATE(c.end_date) >= DATE(cy.start_date)    WHEN c.start_date IS NOT NULL THEN DATE(c.start_date) <= DATE(cy.end_date)    WHEN c.end_date IS NOT NULL THEN DATE(c.end_date) >= DATE(cy.start_date)    ELSE 1 = 1    END ORDER BY a.sequence, a.long_name");
        // :ownerId and :cycleId take the first two indexes, the plain ? placeholders the following ones
        Cursor c = InventoryModuleDatabase.getDatabase(context)
                .query(new SimpleSQLiteQuery(sb.toString(), new Object[]{ownerId, cycleId, headerId, cycleId, ownerId, exclude}), null);
        try {
            if (c.moveToNext()) {
                items = new ArrayList<>();
                do {
                    // Only the first column, a.id, is read.
                    long itemId = c.getLong(0);
                    // mode 0: front, 1: side, 2: front and side, 3: front, side and depth
                    switch (categoryId) {
                        // Facing codes passed on are 0 with the front flag, 1 with side and 4 with
                        // depth, so categoryId 3 with three items yields nine rows.
                        case 0:
                            addDetail(headerId, 0, ownerId, itemId, cycleId, hasFront, items);
                            break;
                        case 1:
                            addDetail(headerId, 1, ownerId, itemId, cycleId, hasSide, items);
                            break;
                        case 2:
                            addDetail(headerId, 0, ownerId, itemId, cycleId, hasFront, items);
                            addDetail(headerId, 1, ownerId, itemId, cycleId, hasSide, items);
                            break;
                        case 3:
                            addDetail(headerId, 0, ownerId, itemId, cycleId, hasFront, items);
                            addDetail(headerId, 1, ownerId, itemId, cycleId, hasSide, items);
                            addDetail(headerId, 4, ownerId, itemId, cycleId, hasBox, items);
                            break;
                    }
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            // An exception while reading is printed and swallowed, and rows collected before it
            // are still inserted below.
            e.printStackTrace();
        } finally {
            c.close();
        }

        boolean inserted = false;
        if (items != null) {
            insertDetails(items);
            inserted = true;
        }

        // This query runs after the first insertDetails call. UNION removes duplicates, so an item
        // gets at most one new row per missing facing code. A facing-1 row counts as missing when
        // the item has no row whose facing is neither 0 nor 4. For example, an item with only a
        // facing-0 row gets a facing-1 row, and with categoryId 3 a facing-4 row as well.
        if (categoryId == 2 || categoryId == 3) {
            // adds the facing rows still missing for items already in the header
            sb = new StringBuilder();

            sb.append(" SELECT tsosd.header_id " + "HEADER_ID" + " , tsosd.item_Id " + "ITEM_ID" + " , 0 ")
                    .append("FACING" + " FROM transaction_share_of_shelf_details tsosd" + " LEFT JOIN transaction_share_of_shelf_details tsosd2 " + " ON tsosd2.item_id = tsosd.item_id AND tsosd2.header_id = tsosd.header_id AND tsosd2.facing = 0")
                    .append(" WHERE tsosd.header_id = ? AND tsosd2.id IS NULL" + " UNION " + " SELECT tsosd.header_id " + "HEADER_ID")
                    .append(" , tsosd.item_Id " + "ITEM_ID" + " , 1 " + "FACING")
                    .append(" FROM transaction_share_of_shelf_details tsosd" + " LEFT JOIN transaction_share_of_shelf_details tsosd2 " + " ON tsosd2.item_id = tsosd.item_id AND tsosd2.header_id = tsosd.header_id AND tsosd2.facing != 0 AND tsosd2.facing != 4" + " WHERE tsosd.header_id = ? AND tsosd2.id IS NULL");

            if (categoryId == 3) {
                sb.append(" UNION " + " SELECT tsosd.header_id " + "HEADER_ID" + " , tsosd.item_Id ")
                        .append("ITEM_ID" + " , 4 " + "FACING" + " FROM transaction_share_of_shelf_details tsosd")
                        .append(" LEFT JOIN transaction_share_of_shelf_details tsosd2 " + " ON tsosd2.item_id = tsosd.item_id AND tsosd2.header_id = tsosd.header_id AND tsosd2.facing = 4" + " WHERE tsosd.header_id = ? AND tsosd2.id IS NULL");
            }

            // Reset so the first phase's list is not inserted a second time when this query
            // returns no rows.
            items = null;

            // Two header-id arguments, or three when the facing-4 branch was appended: one per
            // placeholder.
            c = InventoryModuleDatabase.getDatabase(context).query(new SimpleSQLiteQuery(sb.toString(), categoryId == 3 ? new Object[]{headerId, headerId, headerId} : new Object[]{headerId, headerId}), null);
            try {
                if (c.moveToNext()) {
                    items = new ArrayList<>();
                    do {
                        // New rows get id 0 and a null fifth argument, whereas addDetail may pass
                        // a computed share there.
                        items.add(
                                new ShareOfShelfTransactionDetails
                                        (0, c.getLong(c.getColumnIndex("HEADER_ID")),
                                                c.getLong(c.getColumnIndex("ITEM_ID")),
                                                c.getInt(c.getColumnIndex("FACING")),
                                                null));
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
            if (items != null) {
                insertDetails(items);
                inserted = true;
            }
        }

        return inserted;
    }

    /**
     * Adds one detail with id 0, computing its share only when hasImage is true and passing null
     * otherwise.
     */
    public final void addDetail(long headerId, int facing, long ownerId, long itemId, Long cycleId, boolean hasImage, List<ShareOfShelfTransactionDetails> items) {
        items.add(
                new ShareOfShelfTransactionDetails(
                        0,
                        headerId,
                        itemId,
                        facing,
                        hasImage ? computeShare(ownerId, itemId, facing, cycleId) : null));
    }

    /**
     * Looks up a header by passing ownerId as the id argument together with cycleId. When none is
     * found the share is null; otherwise calculateShare receives that header's owner id, the item
     * id and the facing.
     */
    public Double computeShare(long ownerId, long itemId, int facing, Long cycleId) {
        ShareOfShelfTransactionHeader header = findHeaderByIdAndCycle(ownerId, cycleId);
        if (header == null) {
            return null;
        }
        return calculateShare(header.getOwnerId(), itemId, facing);
    }

    public abstract void deleteItemsByCycle(Long cycleId, long ownerId);

    /**
     * Deletes the cycle's details first, then the items for the same cycle and owner.
     */
    public void resetTransactions(Long cycleId, long ownerId) {
        deleteDetails(cycleId, ownerId);
        deleteItemsByCycle(cycleId, ownerId);
    }

    public abstract long insertDetail(ShareOfShelfTransactionDetails detail);


    public abstract void deleteByCycleOwner(Long cycleId, long ownerId);

    public abstract void deletePostHistory(Long cycleId, long ownerId);

    // ShareOfShelfTransactionDao3's names: delete the cycle's detail rows and their post
    // histories; put the details back from the post histories; add the default facing rows.
    public void deleteByOwnerAndStore(Long cycleId, long ownerId) {
        // Details before facings here, the reverse of the order in clearAll.
        deleteDetails(cycleId, ownerId);
        deleteFacings(cycleId, ownerId);
    }

    public void clearByOwnerAndStore(Long cycleId, long ownerId) {
        resetTransactions(cycleId, ownerId);
    }

    /**
     * facings is passed on as generateDetails' categoryId, so 0 to 3 choose which facing rows are
     * created.
     */
    public boolean fillDefaultFacings(Context context, long headerId, long ownerId, int facings, boolean exclude) {
        return generateDetails(context, headerId, ownerId, facings, exclude);
    }

    /** The name the share-of-shelf upload (ShareOfShelfSyncTask) reads a header's details by. */
    public List<ShareOfShelfTransactionDetails> getDetailsByHeaderId(long headerId) {
        return findDetailsByHeaderId(headerId);
    }
}
