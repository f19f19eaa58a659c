/*
 * Reads and writes the per-header rows of transaction_osa_detail through Room, and keeps a saved
 * copy of them in transaction_osa_detail_post_histories. getOsaDetails reads the ITEM_STORE_UPLOAD
 * setting and the header's cycle, then runs one of two item queries. Each lists active items
 * mapped to the owner for that cycle that have no detail row under the header yet. updateDetail,
 * updateDetails and insertDetails store the answers, while searchItems, searchItemsByCode and
 * getDetailsForHeader read them back with item, status and reason data. refresh copies a cycle and
 * owner's live details into the history table, and resetOsa later restores that copy and drops it;
 * each of the two runs its steps inside one transaction.
 */
package app.inventory.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import app.cache.model2.OsaDetailsListItem;
import app.inventory.osa.model.OsaItem;
import com.zalvolia.inventorymoduleapi.entity.TransactionOsaDetail;
import com.zalvolia.inventorymoduleapi.entity.TransactionOsaHeader;

import java.util.List;

@Dao
public abstract class OsaDetailDao extends OsaTransactionDao {

    /**
     * REPLACE makes SQLite delete any row that conflicts with an incoming one before inserting it,
     * so a list that is passed again overwrites the stored answers of the matching rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateDetails(List<TransactionOsaDetail> osaDetails);

    /**
     * IGNORE skips each incoming row that conflicts with a stored one and keeps the stored values,
     * so inserting the same list twice leaves earlier answers untouched.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void insertDetails(List<TransactionOsaDetail> details);

    /**
     * Returns the detail rows of every header; the query has no ORDER BY, so callers must not rely
     * on the row order.
     */
    @Query("SELECT * FROM transaction_osa_detail")
    public abstract List<TransactionOsaDetail> getAllDetails();

    /**
     * Writes three columns of one row by id, and does nothing when no row has that id. daysOOS is
     * a boxed Long, so null stores NULL. Writing -1 to is_out_of_stock puts the row back among the
     * rows that stockFilter 1 and isCompleted select, and takes it out of getDetailsForHeader.
     */
    @Query("\n" +
            "        UPDATE transaction_osa_detail SET is_out_of_stock = :isOutOfStock, reason_id = :reasonId, days_oos = :daysOOS WHERE id = :detailId\n" +
            "    ")
    public abstract void updateDetail(long detailId, long isOutOfStock, long reasonId, Long daysOOS);

    /**
     * Room returns null when no header has this id, because the return type is a single entity.
     */
    @Query("SELECT * FROM transaction_osa_header WHERE id = :headerId")
    public abstract TransactionOsaHeader getHeader(long headerId);

    /**
     * Room turns a boolean return into the first column of the first matching row, which here is
     * the detail id. The result is therefore true when at least one row of the header still has
     * is_out_of_stock equal to -1 (with a non-zero id), and false when there are none.
     */
    @Query("SELECT * FROM transaction_osa_detail WHERE  is_out_of_stock = -1 AND header_id = :headerId")
    public abstract boolean isCompleted(long headerId);

    /**
     * COALESCE turns a NULL value into 0, and when no settings row has this code Room returns the
     * int default 0. Both cases therefore send getOsaDetails to the owner-mapping query.
     */
    @Query("SELECT COALESCE(value, 0) FROM settings WHERE code = 'ITEM_STORE_UPLOAD'")
    public abstract int getMode();

    /**
     * Returns the items still to be answered for the header. The header row must exist, because
     * its cycle id is read straight from the result of getHeader.
     */
    @Transaction
    public List<OsaItem> getOsaDetails(long headerId, long ownerId, boolean hasNotCarriedProducts){
        // A setting value of 1 selects the store map; any other value, or a NULL value, selects
        // the owner mapping. Only one branch runs, so the header's cycle is read once, and the transaction
        // keeps the setting, cycle and item reads together.
        return getMode() == 1
                ? getOsaDetailsForModeOne(headerId, ownerId, getHeader(headerId).getCycleId(), hasNotCarriedProducts)
                : getOsaDetails(headerId, ownerId, getHeader(headerId).getCycleId(), hasNotCarriedProducts);
    }



    /**
     * Store-map variant. The inner query keeps the map rows whose store, channel, store channel
     * and region each equal the owner's value or are 0 as a wildcard, and whose date window
     * overlaps the cycle. For a cycle spanning days 1 to 30, a row ending on day 5 passes and a
     * row starting on day 31 does not. When categories are mapped to the owner, only items in
     * those categories survive; when none are mapped, the single NULL row from the category LEFT
     * JOIN lets every item through. GROUP BY leaves one row per item, and HAVING keeps the item
     * only when that row's status is 1. The sort puts non-zero, owner-specific rows ahead of the 0
     * wildcard rows.
     */
    @Query("\n" +
            "            SELECT a.id AS item_id,\n" +
            "                   c.status as osa_npi_tag\n" +
            "            FROM inventory_items a \n" +
            "            JOIN (SELECT * \n" +
            "               FROM (\n" +
            "                   SELECT iom.*, item.category_id FROM item_store_osa_map iom\n" +
            "                   JOIN inventory_items item ON iom.item_id = item.id\n" +
            "                   LEFT JOIN owner o ON o.id = :ownerId\n" +
            "                   LEFT JOIN cycles cy ON cy.id = :cycleId\n" +
            "                   WHERE (iom.store_id = o.id OR iom.store_id = 0) \n" +
            "                   AND (iom.channel_id = o.channel_id OR iom.channel_id = 0) \n" +
            "                   AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0) \n" +
            "                   AND (iom.region_id = o.region_id OR iom.region_id = 0) \n" +
            "                   AND CASE \n" +
            "                   WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL  \n" +
            "                        THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)  \n" +
            "                   WHEN iom.start_date IS NOT NULL  \n" +
            "                        THEN DATE(iom.start_date) <= DATE(cy.end_date)  \n" +
            "                   WHEN iom.end_date IS NOT NULL  \n" +
            "                        THEN DATE(iom.end_date) >= DATE(cy.start_date)  \n" +
            "                   ELSE 1=1  \n" +
            "                   END \n" +
            "                   ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC\n" +
            "                   ) iom\n" +
            "              LEFT JOIN (\n" +
            "                    SELECT c.id \n" +
            "                    FROM category c \n" +
            "                    JOIN store_category_mapping scm \n" +
            "                        ON scm.category_id = c.id\n" +
            "                    AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')\n" +
            "                    AND scm.status = 1\n" +
            "                    LEFT JOIN owner o \n" +
            "                        ON o.id = :ownerId\n" +
            "                    WHERE (scm.owner_id = o.id  OR scm.owner_id = 0) \n" +
            "                        AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC \n" +
            "                    ) cat\n" +
            "                WHERE CASE WHEN cat.id IS NULL\n" +
            "                    THEN 1=1\n" +
            "                ELSE cat.id = iom.category_id\n" +
            "                    END\n" +
            "               GROUP BY iom.item_id HAVING iom.status = 1) c \n" +
            "            ON a.id = c.item_id \n" +
            "            LEFT JOIN transaction_osa_header f ON f.id = :headerId \n" +
            "            LEFT JOIN transaction_osa_detail d ON a.id = d.item_id AND d.header_id = f.id \n" +
            "            LEFT JOIN cycles cy on cy.id =  f.cycle_id \n" +
            "            LEFT JOIN (\n" +
            "                           SELECT a.* FROM transaction_not_carried a \n" +
            "                           JOIN (\n" +
            "                               SELECT aa.id, item_id, max(device_created_datetime) dcd FROM \n" +
            "                                 (  \n" +
            "                                     SELECT * FROM transaction_not_carried tnc\n" +
            "                                     LEFT JOIN cycles cy ON cy.id = :cycleId  \n" +
            "                                     JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS' \n" +
            "                                     WHERE tnc.owner_id = :ownerId AND  \n" +
            "                                     DATE(device_created_datetime) <=  \n" +
            "                                     CASE stg.value  \n" +
            "                                     WHEN 0 THEN DATE(cy.start_date)  \n" +
            "                                     WHEN 1 THEN DATE(cy.end_date)  \n" +
            "                                     END \n" +
            "                                     ORDER BY tnc.id DESC\n" +
            "                               ) aa \n" +
            "                               GROUP BY aa.item_id  \n" +
            "                        ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd \n" +
            "                       ) tnc ON a.id = tnc.item_id AND tnc.is_not_carried = 1 \n" +
            "            WHERE a.status = 1 \n" +
            "            AND CASE WHEN :hasNotCarriedProducts THEN tnc.id IS NULL ELSE 1=1 END\n" +
            "            AND d.id IS NULL \n" +
            "            AND CASE \n" +
            "               WHEN c.start_date IS NOT NULL AND c.end_date IS NOT NULL \n" +
            "                   THEN DATE(c.start_date) <= DATE(cy.end_date) \n" +
            "                   AND DATE(c.end_date) >= DATE(cy.start_date) \n" +
            "               WHEN c.start_date IS NOT NULL THEN DATE(c.start_date) <= DATE(cy.end_date) \n" +
            "               WHEN c.end_date IS NOT NULL THEN DATE(c.end_date) >= DATE(cy.start_date) \n" +
            "               ELSE 1 = 1 \n" +
            "               END \n" +
            "            ORDER BY a.sequence, a.long_name\n" +
            "            ")
    public abstract List<OsaItem> getOsaDetailsForModeOne(long headerId, long ownerId, Long cycleId, boolean hasNotCarriedProducts);

    /**
     * Owner-mapping variant of the store-map query, built the same way. The differences are that
     * it matches item_owner_mapping.owner_id against the owner, filters status = 1 before
     * grouping, and keeps an item only when for_osa is above 0, which is also returned as
     * osa_npi_tag. The outer part drops items that already have a detail row under the header and
     * checks the mapping dates again against the header's cycle. When hasNotCarriedProducts is
     * true, it also drops items whose latest not-carried record on or before the cutoff has
     * is_not_carried 1. NOT_CARRIED_CYCLE_BASIS sets that cutoff: 0 uses the cycle start and 1 the
     * cycle end. Any other value, or no setting row, matches no record.
     */
    @Query("\n" +
            "            SELECT a.id AS item_id,\n" +
            "                   c.for_osa as osa_npi_tag\n" +
            "            FROM inventory_items a \n" +
            "            JOIN (SELECT * \n" +
            "               FROM (\n" +
            "                   SELECT iom.*, item.category_id FROM item_owner_mapping iom\n" +
            "                   JOIN inventory_items item ON iom.item_id = item.id\n" +
            "                   LEFT JOIN owner o ON o.id = :ownerId\n" +
            "                   LEFT JOIN cycles cy ON cy.id = :cycleId\n" +
            "                   WHERE (iom.owner_id = o.id OR iom.owner_id = 0) \n" +
            "                   AND (iom.channel_id = o.channel_id OR iom.channel_id = 0) \n" +
            "                   AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0) \n" +
            "                   AND (iom.region_id = o.region_id OR iom.region_id = 0) \n" +
            "                   AND iom.status = 1\n" +
            "                   AND CASE \n" +
            "                   WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL  \n" +
            "                        THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)  \n" +
            "                   WHEN iom.start_date IS NOT NULL  \n" +
            "                        THEN DATE(iom.start_date) <= DATE(cy.end_date)  \n" +
            "                   WHEN iom.end_date IS NOT NULL  \n" +
            "                        THEN DATE(iom.end_date) >= DATE(cy.start_date)  \n" +
            "                   ELSE 1=1  \n" +
            "                   END \n" +
            "                   ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC\n" +
            "                   ) iom\n" +
            "              LEFT JOIN (\n" +
            "                    SELECT c.id \n" +
            "                    FROM category c \n" +
            "                    JOIN store_category_mapping scm \n" +
            "                        ON scm.category_id = c.id\n" +
            "                    AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')\n" +
            "                    AND scm.status = 1\n" +
            "                    LEFT JOIN owner o \n" +
            "                        ON o.id = :ownerId\n" +
            "                    WHERE (scm.owner_id = o.id  OR scm.owner_id = 0) \n" +
            "                        AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC \n" +
            "                    ) cat\n" +
            "                WHERE CASE WHEN cat.id IS NULL\n" +
            "                    THEN 1=1\n" +
            "                ELSE cat.id = iom.category_id\n" +
            "                    END\n" +
            "               GROUP BY iom.item_id HAVING iom.for_osa > 0) c \n" +
            "            ON a.id = c.item_id \n" +
            "            LEFT JOIN transaction_osa_header f ON f.id = :headerId \n" +
            "            LEFT JOIN transaction_osa_detail d ON a.id = d.item_id AND d.header_id = f.id \n" +
            "            LEFT JOIN cycles cy on cy.id =  f.cycle_id \n" +
            "            LEFT JOIN (\n" +
            "                           SELECT a.* FROM transaction_not_carried a \n" +
            "                           JOIN (\n" +
            "                               SELECT aa.id, item_id, max(device_created_datetime) dcd FROM \n" +
            "                                 (  \n" +
            "                                     SELECT * FROM transaction_not_carried tnc\n" +
            "                                     LEFT JOIN cycles cy ON cy.id = :cycleId  \n" +
            "                                     JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS' \n" +
            "                                     WHERE tnc.owner_id = :ownerId AND  \n" +
            "                                     DATE(device_created_datetime) <=  \n" +
            "                                     CASE stg.value  \n" +
            "                                     WHEN 0 THEN DATE(cy.start_date)  \n" +
            "                                     WHEN 1 THEN DATE(cy.end_date)  \n" +
            "                                     END \n" +
            "                                     ORDER BY tnc.id DESC\n" +
            "                               ) aa \n" +
            "                               GROUP BY aa.item_id  \n" +
            "                        ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd \n" +
            "                       ) tnc ON a.id = tnc.item_id AND tnc.is_not_carried = 1 \n" +
            "            WHERE a.status = 1 \n" +
            "            AND CASE WHEN :hasNotCarriedProducts THEN tnc.id IS NULL ELSE 1=1 END\n" +
            "            AND d.id IS NULL \n" +
            "            AND CASE \n" +
            "               WHEN c.start_date IS NOT NULL AND c.end_date IS NOT NULL \n" +
            "                   THEN DATE(c.start_date) <= DATE(cy.end_date) \n" +
            "                   AND DATE(c.end_date) >= DATE(cy.start_date) \n" +
            "               WHEN c.start_date IS NOT NULL THEN DATE(c.start_date) <= DATE(cy.end_date) \n" +
            "               WHEN c.end_date IS NOT NULL THEN DATE(c.end_date) >= DATE(cy.start_date) \n" +
            "               ELSE 1 = 1 \n" +
            "               END \n" +
            "            ORDER BY a.sequence, a.long_name\n" +
            "            ")
    public abstract List<OsaItem> getOsaDetails(long headerId, long ownerId, Long cycleId, boolean hasNotCarriedProducts);

    /**
     * searchText goes into LIKE as given, so the caller adds any % wildcards, and a NULL pattern
     * matches nothing. A stockFilter other than 0, 1, 5 or 6, or an npiFilter other than 0, 1 or
     * 2, makes its CASE NULL and returns no rows. A NULL serialCode turns the serial filter off.
     * osa_status is -1 when is_out_of_stock has no osa_status row. reason_id and
     * reason_description come from reasons through tod.reason_id.
     */
    @Query("\n" +
            "        SELECT tod.id,\n" +
            "                tod.item_id,\n" +
            "                it.short_name as item_name,\n" +
            "                CASE WHEN os.id IS NULL THEN -1 ELSE os.id END  as `osa_status`,\n" +
            "                os.reason as with_reason,\n" +
            "                reason.id as reason_id,\n" +
            "                tod.days_oos as days_oos,\n" +
            "                reason.description as reason_description,\n" +
            "                toh.status as header_status from transaction_osa_detail tod \n" +
            "        JOIN transaction_osa_header toh ON toh.id = tod.header_id\n" +
            "        LEFT JOIN osa_status os ON os.id = tod.is_out_of_stock\n" +
            "        JOIN inventory_items it ON it.id = tod.item_id\n" +
            "        LEFT JOIN reasons reason ON reason.id = tod.reason_id\n" +
            "        WHERE toh.id = :headerId\n" +
            "        AND CASE :brandId \n" +
            "            WHEN -1 THEN it.brand_id = 0 OR it.brand_id IS NULL\n" +
            "            ELSE it.brand_id = :brandId\n" +
            "            END\n" +
            "        AND (it.short_name LIKE :searchText OR it.code LIKE :searchText)\n" +
            "        AND CASE :stockFilter \n" +
            "            WHEN 0 THEN 1\n" +
            "            WHEN 1 THEN tod.is_out_of_stock = -1 \n" +
            "            WHEN 5 THEN it.is_owned = 1 \n" +
            "            WHEN 6 THEN it.is_owned = 0 \n" +
            "        END\n" +
            "        AND CASE :npiFilter\n" +
            "            WHEN 0 THEN 1\n" +
            "            WHEN 1 THEN tod.osa_npi_tag = 1\n" +
            "            WHEN 2 THEN tod.osa_npi_tag = 2\n" +
            "        END\n" +
            "        AND CASE WHEN :serialCode IS NULL \n" +
            "            THEN 1 = 1 \n" +
            "            ELSE it.serial_code = :serialCode\n" +
            "        END \n" +
            "        ORDER BY it.sequence, it.long_name\n" +
            "    ")
    public abstract List<OsaDetailsListItem> searchItems(long headerId, long brandId, String searchText, int stockFilter, int npiFilter, String serialCode);


    /**
     * Columns, filters and ordering are the same as in searchItems, except that the category
     * replaces the brand. A categoryId of -1 selects items whose category_id is 0 or NULL. For
     * example, categoryId -1, stockFilter 1, npiFilter 0 and a null serialCode return the header's
     * uncategorised rows that still have is_out_of_stock -1. The code pattern is matched against
     * both short_name and code.
     */
    @Query("\n" +
            "        SELECT tod.id,\n" +
            "                tod.item_id,\n" +
            "                it.short_name as item_name,\n" +
            "                CASE WHEN os.id IS NULL THEN -1 ELSE os.id END  as `osa_status`,\n" +
            "                os.reason as with_reason,\n" +
            "                reason.id as reason_id,\n" +
            "                tod.days_oos as days_oos,\n" +
            "                reason.description as reason_description,\n" +
            "                toh.status as header_status from transaction_osa_detail tod \n" +
            "        JOIN transaction_osa_header toh ON toh.id = tod.header_id\n" +
            "        LEFT JOIN osa_status os ON os.id = tod.is_out_of_stock\n" +
            "        JOIN inventory_items it ON it.id = tod.item_id\n" +
            "        LEFT JOIN reasons reason ON reason.id = tod.reason_id\n" +
            "        WHERE toh.id = :headerId\n" +
            "        AND CASE :categoryId \n" +
            "            WHEN -1 THEN it.category_id = 0 OR it.category_id IS NULL\n" +
            "            ELSE it.category_id = :categoryId\n" +
            "            END\n" +
            "        AND (it.short_name LIKE :code OR it.code LIKE :code)\n" +
            "        AND CASE :stockFilter \n" +
            "            WHEN 0 THEN 1\n" +
            "            WHEN 1 THEN tod.is_out_of_stock = -1 \n" +
            "            WHEN 5 THEN it.is_owned = 1 \n" +
            "            WHEN 6 THEN it.is_owned = 0 \n" +
            "        END \n" +
            "        AND CASE :npiFilter\n" +
            "            WHEN 0 THEN 1\n" +
            "            WHEN 1 THEN tod.osa_npi_tag = 1\n" +
            "            WHEN 2 THEN tod.osa_npi_tag = 2\n" +
            "        END\n" +
            "        AND CASE WHEN :serialCode IS NULL \n" +
            "            THEN 1 = 1 \n" +
            "            ELSE it.serial_code = :serialCode\n" +
            "        END \n" +
            "        ORDER BY it.sequence, it.long_name\n" +
            "    ")
    public abstract List<OsaDetailsListItem> searchItemsByCode(long headerId, long categoryId, String code, int stockFilter, int npiFilter, String serialCode);

    /**
     * The comparison with -1 leaves out rows at -1, and also rows whose is_out_of_stock is NULL,
     * because NULL > -1 is not true. Ordering by id gives the rows back in the order their ids
     * were assigned.
     */
    @Query("\n" +
            "        SELECT * FROM transaction_osa_detail\n" +
            "            WHERE header_id = :headerId\n" +
            "            AND is_out_of_stock > -1\n" +
            "            ORDER BY id ASC\n" +
            "            ")
    public abstract List<TransactionOsaDetail> getDetailsForHeader(long headerId);


    /**
     * GROUP BY collapses several detail rows of the same item into one, and Room reads the first
     * id as the boolean. The result is true when the header holds a detail for an item with this
     * serial code, and false when there is none. A null serialCode never satisfies = and so gives
     * false.
     */
    @Query ("\n" +
            "            SELECT ii.id \n" +
            "            FROM inventory_items ii\n" +
            "            JOIN transaction_osa_detail tod\n" +
            "                ON tod.item_id = ii.id\n" +
            "            JOIN transaction_osa_header toh\n" +
            "                ON toh.id = tod.header_id\n" +
            "            WHERE toh.id = :headerId\n" +
            "            AND ii.serial_code = :serialCode\n" +
            "            GROUP BY ii.id\n" +
            "        ")
    public abstract boolean existsItem(long headerId, String serialCode);

    // Replaces the cycle's details with the copy kept in the post histories, then drops that copy.
    @Transaction
    public void resetOsa(Long cycleId, Long ownerId) {
        // Empties the live details first so that the restored rows, which keep their saved ids,
        // are not added next to the rows they replace.
        clearDetails(cycleId, ownerId);
        // Copies the saved rows back under their original ids, header ids and answers.
        restoreDetailsFromPostHistory(cycleId, ownerId);
        // This must come after the restore, or the saved copy would be gone before it is read.
        // When no saved copy exists, the cycle ends up with no live details at all.
        clearDetailsFor(cycleId, ownerId);
    }

    /**
     * Removes every detail of one header; the header row itself stays.
     */
    @Query("DELETE FROM transaction_osa_detail WHERE header_id = :headerId")
    abstract public void deleteOsa(long headerId);

    /**
     * A null cycleId or ownerId binds as NULL, and = NULL matches no header, so nothing is
     * deleted.
     */
    @Transaction
    @Query("\n" +
            "                DELETE FROM transaction_osa_detail WHERE header_id IN (\n" +
            "                SELECT id FROM transaction_osa_header\n" +
            "                WHERE cycle_id = :cycleId AND owner_id = :ownerId)\n" +
            "            "
    )
    public abstract void clearDetails(Long cycleId, Long ownerId);

    /**
     * Picks the saved rows through transaction_osa_header_post_histories, not the live header
     * table, so only details whose header also exists in that history table are removed.
     */
    @Query("\n" +
            "                DELETE FROM transaction_osa_detail_post_histories WHERE header_id IN (\n" +
            "                SELECT id FROM transaction_osa_header_post_histories \n" +
            "                WHERE cycle_id = :cycleId AND owner_id = :ownerId)\n" +
            "            ")
    abstract public void clearDetailsFor(Long cycleId, Long ownerId);

    /**
     * Uses a plain INSERT that keeps the saved ids, which is why resetOsa clears the live rows for
     * the same cycle and owner before calling it.
     */
    @Query("\n" +
            "                INSERT INTO transaction_osa_detail (id, header_id, item_id, is_out_of_stock, reason_id, osa_npi_tag, days_oos) \n" +
            "                SELECT todph.id, todph.header_id, todph.item_id, todph.is_out_of_stock, todph.reason_id, todph.osa_npi_tag, todph.days_oos FROM transaction_osa_detail_post_histories todph\n" +
            "                JOIN transaction_osa_header_post_histories tohph ON todph.header_id = tohph.id \n" +
            "                WHERE tohph.cycle_id = :cycleId AND tohph.owner_id = :ownerId\n" +
            "            ")
    abstract public void restoreDetailsFromPostHistory(Long cycleId, Long ownerId);

    /**
     * Selects the live rows through the live header table, matching them by cycle and owner, and
     * copies each one unchanged, id included.
     */
    @Query("\n" +
            "            INSERT INTO transaction_osa_detail_post_histories  (id, header_id, item_id, is_out_of_stock, reason_id, osa_npi_tag, days_oos) \n" +
            "            SELECT tod.id, tod.header_id, tod.item_id, tod.is_out_of_stock, tod.reason_id, tod.osa_npi_tag, tod.days_oos FROM transaction_osa_detail tod \n" +
            "            JOIN transaction_osa_header toh ON toh.id = tod.header_id \n" +
            "            WHERE toh.cycle_id = :cycleId AND toh.owner_id = :ownerId\n" +
            "            ")
    abstract public void copyDetailsToPostHistory(Long cycleId, long ownerId);

    // Replaces the saved post-history copy of the cycle's details with the current ones.
    @Transaction
    public void refresh(Long cycleId, long ownerId) {
        // Drops the previous saved copy first; otherwise the rows copied next would be added
        // beside it.
        clearDetailsFor(cycleId, ownerId);
        // The copy comes last; running it before the clear would delete the fresh copy as well.
        copyDetailsToPostHistory(cycleId, ownerId);
    }
}
