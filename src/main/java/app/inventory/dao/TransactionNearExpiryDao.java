/*
 * Supplies Room with the SQL that reads and changes near-expiry count headers and their detail
 * lines, where each line belongs to one item and may carry an expiry period and an expiry cycle.
 * Rule checks come back as booleans that Room takes from the first column of the first result row.
 * These checks ask whether any line is unanswered, negative, fractional or has too many decimal
 * places, and active settings rows decide which of these are allowed. Lines move to the
 * post_histories copy through backupPostedDetails and back through restorePostedDetails, and each
 * of the two runs its statements in one transaction. Six overrides only call the inherited method
 * under @Transaction, and the one-line methods at the end hand screen-facing names on to the
 * queries.
 */
package app.inventory.dao;

import android.content.Context;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import app.inventory.model2.CycleCountHeader;
import app.inventory.model2.TransactionLine;
import app.cache.model2.ExpiryPeriod;
import app.cache.model2.OrderDraft;

import java.util.List;

/**
 * The class is abstract so Room generates the annotated abstract queries while the concrete
 * methods here keep their bodies and can chain several queries.
 */
@Dao
public abstract class TransactionNearExpiryDao extends NearExpiryDao {

    /**
     * REPLACE deletes any row that conflicts on a unique key and inserts the new one, and the
     * returned row ids follow the order of the list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long[] insertDetails(List<TransactionLine> details);

    /**
     * With IGNORE a conflicting line is skipped without an error, so existing rows keep their
     * values and nothing tells the caller which lines were dropped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void insertIgnoreAll(List<TransactionLine> details);

    /**
     * Returns the SQLite row id of the written line, and a conflicting row is replaced just as in
     * insertDetails.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insertDetail(TransactionLine detail);

    /**
     * Finds items of the store that qualify for near-expiry in the cycle. The inner select takes
     * item_owner_mapping rows whose owner, channel, store channel and region match the store or
     * are the wildcard 0, and whose dates overlap the cycle. It sorts specific ids ahead of 0
     * within each item before grouping. The cat join has no ON clause, so an empty category set
     * leaves every item in, while a non-empty set keeps only items whose category is in it. The
     * last not-carried record per item is dated up to cycle start (setting 0) or cycle end
     * (setting 1), and when excludeCarried is true it drops items flagged not carried.
     */
    @Query("SELECT * FROM inventory_items a " +
            "JOIN (" +
            "SELECT *" +
            "    FROM (" +
            "           SELECT iom.*, item.category_id FROM item_owner_mapping iom" +
            "            JOIN inventory_items item ON iom.item_id = item.id" +
            "            LEFT JOIN owner o ON o.id = :storeId" +
            "            LEFT JOIN cycles cy ON cy.id = :cycleId" +
            "           WHERE (iom.owner_id = o.id OR iom.owner_id = 0)" +
            "           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)" +
            "           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)" +
            "           AND (iom.region_id = o.region_id OR iom.region_id = 0)" +
            "           AND iom.status = 1" +
            "           AND CASE" +
            "            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL" +
            "                THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)" +
            "            WHEN iom.start_date IS NOT NULL" +
            "                THEN DATE(iom.start_date) <= DATE(cy.end_date)" +
            "            WHEN iom.end_date IS NOT NULL" +
            "                THEN DATE(iom.end_date) >= DATE(cy.start_date)" +
            "                ELSE 1=1 END" +
            "           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC" +
            "           ) iom" +
            "    LEFT JOIN (" +
            "           SELECT c.id" +
            "            FROM category c" +
            "            JOIN store_category_mapping scm" +
            "                ON scm.category_id = c.id" +
            "               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')" +
            "               AND scm.status = 1" +
            "           LEFT JOIN owner o ON o.id = :storeId" +
            "           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)" +
            "            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0)" +
            " ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC" +
            "            ) cat" +
            "   WHERE CASE WHEN cat.id IS NULL" +
            "   THEN 1=1" +
            "   ELSE cat.id = iom.category_id" +
            "   END" +
            "   GROUP BY item_id HAVING iom.for_near_expiry > 0" +
            ") c ON a.id = c.item_id " +
            "LEFT JOIN cycles cy on cy.id =  :cycleId " +
            "LEFT JOIN (" +
            "       SELECT a.* FROM transaction_not_carried a" +
            "        JOIN (" +
            "            SELECT aa.id, item_id, max(device_created_datetime) dcd FROM" +
            "               (" +
            "                    SELECT * FROM transaction_not_carried tnc" +
            "                  LEFT JOIN cycles cy ON cy.id = :cycleId" +
            "                    JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'" +
            "                   WHERE tnc.owner_id = :storeId AND" +
            "                    DATE(device_created_datetime) <=" +
            "                    CASE stg.value" +
            "                    WHEN 0 THEN DATE(cy.start_date)" +
            "                    WHEN 1 THEN DATE(cy.end_date)" +
            "                    END" +
            "                   ORDER BY tnc.id DESC" +
            "            ) aa " +
            "            GROUP BY aa.item_id" +
            "        ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd" +
            "      ) tnc ON a.id = tnc.item_id AND tnc.is_not_carried = 1" +
            " WHERE a.status = 1 AND CASE WHEN :excludeCarried " +
            "THEN tnc.id IS NULL ELSE 1=1 END " +
            "AND CASE" +
            "        WHEN c.start_date IS NOT NULL AND c.end_date IS NOT NULL" +
            "            THEN" +
            "            DATE(c.end_date) >= DATE(cy.start_date)" +
            "            AND DATE(c.start_date) <= DATE(cy.end_date)" +
            "        WHEN c.start_date IS NOT NULL AND c.end_date IS NULL" +
            "            THEN DATE(c.start_date) <= DATE(cy.end_date)" +
            "        WHEN c.start_date IS NULL AND c.end_date IS NOT NULL" +
            "            THEN DATE(c.end_date) >= DATE(cy.start_date)" +
            "        WHEN c.start_date IS NULL AND c.end_date IS NULL" +
            "            THEN 1 END ")
    public abstract boolean processStoreItems(long storeId, Long cycleId, boolean excludeCarried);

    /**
     * Runs the same checks as processStoreItems over item_store_near_expiry_map, which is keyed by
     * store_id. Here status is checked after grouping, in HAVING iom.status = 1, rather than on
     * each mapping row. Without a NOT_CARRIED_CYCLE_BASIS settings row the inner join yields no
     * not-carried records, so excludeCarried then removes nothing. A basis value other than 0 or 1
     * makes the date comparison NULL and has the same effect.
     */
    @Query("SELECT * FROM inventory_items a " +
            "JOIN (" +
            "SELECT *" +
            "    FROM (" +
            "           SELECT iom.*, item.category_id FROM item_store_near_expiry_map iom" +
            "            JOIN inventory_items item ON iom.item_id = item.id" +
            "            LEFT JOIN owner o ON o.id = :storeId" +
            "            LEFT JOIN cycles cy ON cy.id = :cycleId" +
            "           WHERE (iom.store_id = o.id OR iom.store_id = 0)" +
            "           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)" +
            "           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)" +
            "           AND (iom.region_id = o.region_id OR iom.region_id = 0)" +
            "           AND CASE" +
            "            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL" +
            "                THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)" +
            "            WHEN iom.start_date IS NOT NULL" +
            "                THEN DATE(iom.start_date) <= DATE(cy.end_date)" +
            "            WHEN iom.end_date IS NOT NULL" +
            "                THEN DATE(iom.end_date) >= DATE(cy.start_date)" +
            "                ELSE 1=1 END" +
            "           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC" +
            "           ) iom" +
            "    LEFT JOIN (" +
            "           SELECT c.id" +
            "            FROM category c" +
            "            JOIN store_category_mapping scm" +
            "                ON scm.category_id = c.id" +
            "               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')" +
            "               AND scm.status = 1" +
            "           LEFT JOIN owner o ON o.id = :storeId" +
            "           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)" +
            "            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0)" +
            " ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC" +
            "            ) cat" +
            "   WHERE CASE WHEN cat.id IS NULL" +
            "   THEN 1=1" +
            "   ELSE cat.id = iom.category_id" +
            "   END" +
            "   GROUP BY item_id HAVING iom.status = 1" +
            ") c ON a.id = c.item_id " +
            "LEFT JOIN cycles cy on cy.id =  :cycleId " +
            "LEFT JOIN (" +
            "       SELECT a.* FROM transaction_not_carried a" +
            "        JOIN (" +
            "            SELECT aa.id, item_id, max(device_created_datetime) dcd FROM" +
            "               (" +
            "                    SELECT * FROM transaction_not_carried tnc" +
            "                  LEFT JOIN cycles cy ON cy.id = :cycleId" +
            "                    JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'" +
            "                   WHERE tnc.owner_id = :storeId AND" +
            "                    DATE(device_created_datetime) <=" +
            "                    CASE stg.value" +
            "                    WHEN 0 THEN DATE(cy.start_date)" +
            "                    WHEN 1 THEN DATE(cy.end_date)" +
            "                    END" +
            "                   ORDER BY tnc.id DESC" +
            "            ) aa " +
            "            GROUP BY aa.item_id" +
            "        ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd" +
            "      ) tnc ON a.id = tnc.item_id AND tnc.is_not_carried = 1" +
            " WHERE a.status = 1 AND CASE WHEN :excludeCarried " +
            "THEN tnc.id IS NULL ELSE 1=1 END " +
            "AND CASE" +
            "        WHEN c.start_date IS NOT NULL AND c.end_date IS NOT NULL" +
            "            THEN" +
            "            DATE(c.end_date) >= DATE(cy.start_date)" +
            "            AND DATE(c.start_date) <= DATE(cy.end_date)" +
            "        WHEN c.start_date IS NOT NULL AND c.end_date IS NULL" +
            "            THEN DATE(c.start_date) <= DATE(cy.end_date)" +
            "        WHEN c.start_date IS NULL AND c.end_date IS NOT NULL" +
            "            THEN DATE(c.end_date) >= DATE(cy.start_date)" +
            "        WHEN c.start_date IS NULL AND c.end_date IS NULL" +
            "            THEN 1 END ")
    public abstract boolean processOwnerItems(long storeId, Long cycleId, boolean excludeCarried);

    /**
     * Looks for lines left unanswered. Within each item, expiry period and expiry cycle group, MAX
     * ignores NULLs, so MAX is NULL only when every quantity in the group is NULL. For example,
     * item 7 with period A holding NULL and NULL is flagged, while period B holding NULL and 3
     * gives MAX 3 and is not. With withCycle set, only lines that have an expiry cycle count.
     */
    @Query("SELECT * FROM transaction_near_expiry_detail a " +
            " WHERE a.header_id = :headerId" +
            "        AND a.item_id IN (SELECT item_id FROM (" +
            "           SELECT item_id, MAX(quantity) as quantity " +
            " FROM (" +
            "                SELECT * FROM transaction_near_expiry_detail" +
            "                WHERE header_id = :headerId" +
            "               AND CASE WHEN :withCycle = 1 THEN expiry_cycle IS NOT NULL ELSE 1=1 END" +
            "               ORDER BY quantity ASC" +
            "                ) GROUP BY item_id, expiry_period, expiry_cycle" +
            "          )" +
            "            WHERE quantity IS NULL ) GROUP BY a.item_id, a.expiry_cycle "
    )
    public abstract boolean setCarried(long headerId, boolean withCycle);

    /**
     * Flags fractional quantities only while NEAR_EXPIRY_ALLOW_DECIMAL is active and equals 0. A
     * quantity of 2.4 differs from ROUND(2.4, 0) = 2.0, so it is flagged. Any other setting value
     * makes the CASE 0, and a missing or inactive setting empties the join, so both give false.
     * The first column is :headerId itself, so a headerId of 0 reads as false.
     */
    @Query("SELECT :headerId as headerId, a.item_id as itemId FROM transaction_near_expiry_detail a" +
            "              WHERE a.header_id = :headerId" +
            "              AND a.id IN (" +
            "                       SELECT a.id FROM transaction_near_expiry_detail a" +
            "                        JOIN settings b ON b.code = 'NEAR_EXPIRY_ALLOW_DECIMAL' AND b.status = 1" +
            "                        WHERE a.header_id = :headerId" +
            "                       AND CASE WHEN :withCycle = 1 THEN a.expiry_cycle IS NOT NULL ELSE 1=1 END" +
            "                       AND CASE b.VALUE" +
            "                            WHEN 0 THEN quantity != ROUND(quantity, 0)" +
            "                            ELSE 0" +
            "                        END)" +
            "             GROUP BY a.item_id, a.expiry_period, a.expiry_cycle"
    )
    public abstract boolean setPending(long headerId, boolean withCycle);

    /**
     * Works like setPending, but when decimals are allowed it compares the quantity with its
     * rounding to NEAR_EXPIRY_DECIMAL_PLACE_NUM places. With 2 places, 1.234 differs from 1.23 and
     * is flagged, while 1.23 passes. Both settings rows must exist and be active, or nothing is
     * flagged.
     */
    @Query("SELECT :headerId as headerId, a.item_id as itemId FROM transaction_near_expiry_detail a" +
            "              WHERE a.header_id = :headerId" +
            "              AND a.id IN (" +
            "                       SELECT a.id FROM transaction_near_expiry_detail a" +
            "                        JOIN settings b ON b.code = 'NEAR_EXPIRY_ALLOW_DECIMAL' AND b.status = 1" +
            "                        JOIN settings c ON c.code = 'NEAR_EXPIRY_DECIMAL_PLACE_NUM' AND c.status = 1" +
            "                        WHERE a.header_id = :headerId" +
            "                       AND CASE WHEN :withCycle = 1 THEN a.expiry_cycle IS NOT NULL ELSE 1=1 END" +
            "                       AND CASE b.VALUE" +
            "                            WHEN 0 THEN quantity != ROUND(quantity, 0)" +
            "                            ELSE quantity != ROUND(quantity, c.value)" +
            "                        END)" +
            "             GROUP BY a.item_id, a.expiry_period, a.expiry_cycle"
    )
    public abstract boolean setApproved(long headerId, boolean withCycle);

    /**
     * Flags negative quantities only while the active NEAR_EXPIRY_ALLOW_NEGATIVE_INPUT setting
     * equals 0. Without that setting row the answer is false. Lines with quantity 0 or NULL never
     * match a < 0 test.
     */
    @Query("SELECT :headerId as headerId, a.item_id as itemId FROM transaction_near_expiry_detail a" +
            "     LEFT JOIN inventory_items b ON a.item_id = b.id" +
            "     WHERE a.header_id = :headerId" +
            "     AND a.id IN (" +
            "       SELECT a.id FROM transaction_near_expiry_detail a" +
            "        JOIN settings b ON b.code = 'NEAR_EXPIRY_ALLOW_NEGATIVE_INPUT' AND b.status = 1" +
            "        WHERE a.header_id = :headerId" +
            "       AND CASE WHEN :withCycle = 1 THEN a.expiry_cycle IS NOT NULL ELSE 1=1 END" +
            "       AND a.quantity < 0 AND b.value = 0)" +
            "     GROUP BY a.item_id, a.expiry_period, a.expiry_cycle"
    )
    public abstract boolean setFinal(long headerId, boolean withCycle);

    /**
     * True when the header still has an unsent line with no expiry cycle and a positive quantity,
     * provided that line's id is non-zero.
     */
    @Query("SELECT id FROM transaction_near_expiry_detail WHERE header_id = :id " +
            "AND expiry_cycle IS NULL " +
            "AND quantity > 0 AND sent = 0")
    public abstract boolean isFinalized(long id);

    /**
     * CAST to INTEGER drops the fraction, so a quantity of 0.6 does not count while 1.7 counts as
     * 1. Negative and NULL quantities never count.
     */
    @Query("SELECT * " +
            " FROM transaction_near_expiry_header th JOIN transaction_near_expiry_detail td" +
            "    ON th.id = td.header_id WHERE th.id = :id AND CAST(td.quantity as INTEGER) > 0")
    public abstract boolean isSubmitted(long id);

    /**
     * Keeps the header only if its cycle is among the cycleNum active near-expiry cycles with the
     * latest start dates that have begun or ended by today. A cycleNum of 0 gives no cycles and so
     * false, and in SQLite a negative LIMIT sets no cap.
     */
    @Query("SELECT * FROM transaction_near_expiry_header " +
            " WHERE id = :headerId AND cycle_id IN (SELECT id FROM cycles" +
            "    WHERE status = 1" +
            "    AND for_near_expiry = 1 " +
            "    AND (" +
            "    DATE('now', 'localtime') >= DATE(end_date)" +
            "    OR DATE('now', 'localtime') >= DATE(start_date)" +
            "    )" +
            "    ORDER BY DATE(start_date) DESC LIMIT :cycleNum)")
    public abstract boolean existsByStatus(long headerId, int cycleNum);

    /**
     * Matches on the item's serial_code through the header's detail lines. GROUP BY ii.id returns
     * each matching item once.
     */
    @Query("SELECT ii.id FROM inventory_items ii JOIN transaction_near_expiry_detail td  " +
            "  ON td.item_id = ii.id JOIN transaction_near_expiry_header th" +
            "    ON th.id = td.header_id WHERE th.id = :headerId AND ii.serial_code = :serialCode GROUP BY ii.id")
    public abstract boolean existsByName(long headerId, String serialCode);

    /**
     * True when the header has at least one detail line whose first column is non-zero.
     */
    @Query("SELECT * FROM transaction_near_expiry_detail WHERE header_id = :headerId")
    public abstract boolean hasDetails(long headerId);

    /**
     * Puts the inherited check inside one Room transaction, so the queries it runs see one
     * consistent state.
     */
    @Transaction
    @Override
    public boolean hasPendingItems(long storeId, Long cycleId, boolean excludeCarried) {
        return super.hasPendingItems(storeId, cycleId, excludeCarried);
    }

    /**
     * Reads short_name from the uom table for the given id, and Room returns null when no row
     * matches.
     */
    @Query("SELECT short_name FROM uom " +
            "WHERE id = :id")
    public abstract String getItemName(long id);

    /**
     * Returns item ids of the header, not cycle ids, whose summed whole quantities are at most 0.
     * NULL counts as 0 and fractions are cut, so quantities NULL and 0.9 sum to 0 and are
     * returned, while 2 and -3 sum to -1 and are also returned.
     */
    @Query("SELECT item_id FROM transaction_near_expiry_detail " +
            "WHERE header_id = :id " +
            "GROUP BY item_id HAVING SUM(CAST(IFNULL(quantity, 0) as INTEGER)) <= 0")
    public abstract List<Long> getCycleIds(long id);


    /**
     * Marks as sent every line of the header in the given expiry cycle. getItemsByHeader then
     * moves on to the next cycle that still has unsent positive lines.
     */
    @Query("UPDATE transaction_near_expiry_detail SET sent = 1 WHERE header_id = :id AND expiry_cycle = :cycleId")
    public abstract void addItem(long id, long cycleId);

    /**
     * Clears the sent flag on every line of the header so all of them count as unsent again.
     */
    @Query("UPDATE transaction_near_expiry_detail SET sent = 0 WHERE header_id = :id ")
    public abstract void markUnsent(long id);

    /**
     * Copies each live line of the owner's headers for the cycle into the history table, keeping
     * the same ids. A null cycleId makes cycle_id = NULL match nothing, so nothing is copied.
     */
    @Query("INSERT INTO transaction_near_expiry_detail_post_histories " +
            "(id, header_id, item_id, quantity, uom_id, expiry_period, expiry_cycle, sent) " +
            "SELECT tned.id, tned.header_id, tned.item_id, tned.quantity, tned.uom_id, tned.expiry_period, tned.expiry_cycle, tned.sent " +
            "FROM transaction_near_expiry_detail tned " +
            "JOIN transaction_near_expiry_header tneh ON tneh.id = tned.header_id " +
            "WHERE tneh.cycle_id = :cycleId AND tneh.owner_id = :ownerId")
    public abstract void clearCycle(Long cycleId, long ownerId);

    /**
     * Deletes the live lines of every header the owner has for that cycle.
     */
    @Query("DELETE FROM transaction_near_expiry_detail WHERE header_id IN " +
            "(SELECT id FROM transaction_near_expiry_header WHERE cycle_id = :cycleId AND owner_id = :ownerId)")
    public abstract void clearDetails(long cycleId, long ownerId);

    /**
     * Copies back only history lines whose header_id has a matching row in
     * transaction_near_expiry_header_post_histories for that cycle and owner. Lines copied by
     * clearCycle whose header has no such history row stay in the history table.
     */
    @Query("INSERT INTO transaction_near_expiry_detail " +
            "(id, header_id, item_id, quantity, uom_id, expiry_period, expiry_cycle, sent) " +
            "SELECT tnedph.id, tnedph.header_id, tnedph.item_id, tnedph.quantity, tnedph.uom_id, tnedph.expiry_period, tnedph.expiry_cycle, tnedph.sent " +
            "FROM transaction_near_expiry_detail_post_histories tnedph " +
            "JOIN transaction_near_expiry_header_post_histories tnehph ON tnedph.header_id = tnehph.id " +
            "WHERE tnehph.cycle_id = :cycleId AND tnehph.owner_id = :ownerId")
    public abstract void restoreFromPostHistories(long cycleId, long ownerId);

    /**
     * Selects history lines through the history header table, not the live one, and deletes them.
     */
    @Query("DELETE FROM transaction_near_expiry_detail_post_histories WHERE header_id IN " +
            "(SELECT id FROM transaction_near_expiry_header_post_histories WHERE cycle_id = :cycleId AND owner_id = :ownerId)")
    public abstract void clearCarriedItems(long cycleId, long ownerId);

    // Replaces the cycle's details with their posted copies, then drops those copies.
    @Transaction
    public void restorePostedDetails(Long cycleId, long ownerId) {
        // The live lines go first so that the restored copies, which keep their old ids, do not
        // meet rows with the same id. cycleId is unboxed to long here, so passing null throws a
        // NullPointerException.
        clearDetails(cycleId, ownerId);
        // Runs before the history copies are dropped, because reversing these two steps would lose
        // the saved lines.
        restoreFromPostHistories(cycleId, ownerId);
        // Removes the history copies that were just restored, so the history no longer holds the
        // cycle's lines.
        clearCarriedItems(cycleId, ownerId);
    }

    // Replaces the cycle's posted copies with its current details.
    @Transaction
    public void backupPostedDetails(Long cycleId, long ownerId) {
        // Drops the older copies first, so after the next step the history holds only the cycle's
        // current lines.
        clearCarriedItems(cycleId, ownerId);
        // A null cycleId copies nothing, because the query compares cycle_id with NULL.
        clearCycle(cycleId, ownerId);
    }

    /**
     * The second argument is matched against item_id. For that item's lines in the header, an
     * empty quantity becomes 0 and entered values stay as they are.
     */
    @Query("UPDATE transaction_near_expiry_detail SET quantity = 0 " +
            "WHERE header_id = :id AND item_id = :store_id AND quantity IS NULL ")
    public abstract void updateQuantity(long id, long store_id);

    /**
     * Only lines without an expiry cycle are marked sent, and lines that have a cycle keep their
     * flag.
     */
    @Query("UPDATE transaction_near_expiry_detail SET sent = 1 " +
            "WHERE header_id = :id " +
            "AND expiry_cycle IS NULL")
    public abstract void clearAll(long id);

    /**
     * Deletes lines that have no unit (uom_id 0 or NULL) or whose expiry cycle is 0. Lines whose
     * cycle is NULL stay unless their unit is missing.
     */
    @Query("DELETE FROM transaction_near_expiry_detail WHERE header_id = :id AND " +
            "(uom_id = 0 OR uom_id IS NULL OR expiry_cycle = 0)")
    public abstract void resetItem(long id);

    /**
     * Deletes every detail line of the header, and the header row itself is left in place.
     */
    @Query("DELETE FROM transaction_near_expiry_detail WHERE header_id = :id")
    public abstract void clearHeader(long id);

    /**
     * Unlike clearAll, this marks all lines of the header sent, whatever their expiry cycle.
     */
    @Query("UPDATE transaction_near_expiry_detail SET sent = 1 WHERE header_id = :id")
    public abstract void markDone(long id);

    @Query("DELETE FROM transaction_near_expiry_detail " +
            "WHERE id NOT IN (" +
            "  SELECT MIN(id) FROM transaction_near_expiry_detail " +
            "WHERE header_id = :headerId AND expiry_cycle IS NULL " +
            "GROUP BY item_id, uom_id, expiry_cycle) " +
            "AND expiry_cycle IS NULL AND header_id = :headerId")
    public abstract void removeDetails(long headerId);

    /**
     * Lists one item's cycle-less lines in the header, with :storeId matched against item_id.
     * Filter 1 keeps answered lines, 2 keeps empty ones, and 3 keeps periods with no answered
     * line. Filter 4 keeps negative lines that are not allowed, lines with disallowed or excess
     * decimals, and empty lines. The last branch groups by id, so each group is one line and MAX
     * is its own quantity. Any other filter value returns every such line.
     */
    @Query("SELECT a.* FROM transaction_near_expiry_detail a" +
            " LEFT JOIN inventory_items b ON a.item_id = b.id" +
            " LEFT JOIN item_uom_mapping c ON a.item_id = c.item_id AND a.uom_id = c.uom_id" +
            " WHERE a.header_id = :headerId" +
            " AND a.item_id = :storeId" +
            " AND a.expiry_cycle IS NULL" +
            " AND CASE :filter " +
            " WHEN 1 THEN a.quantity IS NOT NULL " +
            " WHEN 2 THEN a.quantity IS NULL " +
            " WHEN 3 THEN a.expiry_period NOT IN (" +
            "       SELECT expiry_period FROM transaction_near_expiry_detail" +
            "        WHERE header_id = :headerId AND item_id = :storeId" +
            "        AND quantity IS NOT NULL) " +
            " WHEN 4 THEN a.id IN (" +
            "       SELECT a.id FROM transaction_near_expiry_detail a" +
            "        JOIN transaction_near_expiry_header c ON c.id = a.header_id" +
            "        JOIN settings b ON b.code = 'NEAR_EXPIRY_ALLOW_NEGATIVE_INPUT' AND b.status = 1" +
            "        WHERE a.header_id = :headerId AND a.quantity < 0 AND b.value = 0 AND A.expiry_cycle IS NULL" +
            "        AND quantity IS NOT NULL)" +
            "   OR a.id IN (" +
            "       SELECT a.id FROM transaction_near_expiry_detail a" +
            "        JOIN transaction_near_expiry_header d ON d.id = a.header_id" +
            "        JOIN settings b ON b.code = 'NEAR_EXPIRY_ALLOW_DECIMAL' AND b.status = 1" +
            "        JOIN settings c ON c.code = 'NEAR_EXPIRY_DECIMAL_PLACE_NUM' AND c.status = 1" +
            "        WHERE a.header_id = :headerId" +
            "       AND quantity IS NOT NULL AND A.expiry_cycle IS NULL" +
            "       AND CASE b.VALUE" +
            "            WHEN 0 THEN quantity != ROUND(quantity, 0)" +
            "            ELSE quantity != ROUND(quantity, c.value)" +
            "        END)" +
            "   OR a.id IN (" +
            "       SELECT id FROM (" +
            "       SELECT *, MAX(quantity) as quantity FROM (" +
            "            SELECT * FROM transaction_near_expiry_detail" +
            "            WHERE header_id = :headerId" +
            "           AND item_id = :storeId AND expiry_cycle IS NULL" +
            "           ORDER BY quantity ASC" +
            "            ) GROUP BY id, item_id, uom_id, expiry_cycle" +
            "        )" +
            "        WHERE quantity IS NULL) " +
            " ELSE 1 = 1 END" +
            " GROUP BY a.id ")
    public abstract List<TransactionLine> getUnassignedItems(long headerId, long storeId, int filter);

    /**
     * Runs the inherited summary build inside one Room transaction.
     */
    @Transaction
    @Override
    public List<ExpiryPeriod> buildItemSummaries(Context context, long headerId,
                                                 long businessId, String search,
                                                 int filter) {
        return super.buildItemSummaries(context, headerId, businessId, search, filter);
    }

    /**
     * Returns the header's unsent positive lines without an expiry cycle, one row for each item
     * and unit. Each row's other columns come from one line of that group.
     */
    @Query(
            "SELECT *," +
                    " expiry_cycle" +
                    " FROM transaction_near_expiry_detail" +
                    " WHERE header_id = :headerId" +
                    " AND sent = 0" +
                    " AND quantity > 0" +
                    " AND expiry_cycle IS NULL" +
                    " GROUP BY header_id, item_id, uom_id")
    public abstract List<TransactionLine> getItemsByCycle(long headerId);

    /**
     * Finds the owner's header on the latest active near-expiry cycle that starts before the given
     * cycle. With cycles C1, C2 and C3 in start order, passing C3 returns the owner's C2 header,
     * or the C1 header if C2 has none. An unknown or null cycleId makes the comparison NULL, and
     * Room returns null.
     */
    @Query("SELECT a.*" +
            " FROM transaction_near_expiry_header a JOIN cycles b ON a.cycle_id = b.id" +
            " WHERE owner_id = :ownerId AND cycle_id IN " +
            "( SELECT id FROM cycles WHERE start_date < ( SELECT start_date FROM cycles WHERE id = :cycleId ) " +
            "AND status = 1 AND for_near_expiry = 1 ) ORDER BY b.start_date DESC " +
            " LIMIT 1 ")
    public abstract CycleCountHeader findHeaderByCycle(long ownerId, Long cycleId);

    /**
     * Returns the unsent positive lines of the lowest-numbered expiry cycle that still has any,
     * one row for each item and unit. MIN skips NULL cycles, and when no line qualifies it is
     * NULL, so the list is empty.
     */
    @Query("SELECT *," +
            " expiry_cycle " +
            " FROM transaction_near_expiry_detail" +
            " WHERE header_id = :headerId" +
            " AND sent = 0" +
            " AND expiry_cycle = (SELECT MIN(expiry_cycle) FROM transaction_near_expiry_detail WHERE header_id = :headerId" +
            " AND sent = 0 AND quantity > 0) " +
            " AND quantity > 0 " +
            " GROUP BY header_id, item_id, uom_id")
    public abstract List<TransactionLine> getItemsByHeader(long headerId);

    /**
     * The item is given through the storeId parameter, and selectedOption must equal expiry_period
     * exactly. A NULL period never matches.
     */
    @Query("SELECT * FROM transaction_near_expiry_detail" +
            " WHERE item_id = :storeId" +
            " AND header_id = :headerId" +
            " AND expiry_period = :selectedOption")
    public abstract List<TransactionLine> getItemsByName(long headerId, long storeId, String selectedOption);

    /**
     * Counts distinct expiry cycles among positive lines, and a NULL cycle counts as one value.
     * Cycles 4, 4, NULL and 7 give 3.
     */
    @Query("SELECT COUNT(*) FROM" +
            " (SELECT DISTINCT expiry_cycle" +
            " FROM transaction_near_expiry_detail" +
            " WHERE header_id = :headerId" +
            " AND quantity > 0)")
    public abstract int countItems(long headerId);

    /**
     * COALESCE covers only a settings row whose value is NULL. With no row at all, Room returns
     * the int default 0.
     */
    @Query("SELECT COALESCE(value, 0) FROM settings WHERE code = 'ITEM_STORE_UPLOAD'")
    public abstract int getMode();

    /**
     * A NULL value gives 1, but when the NEAR_EX_OTHERS row is missing Room returns 0, not 1.
     */
    @Query("SELECT COALESCE(value, 1) FROM settings WHERE code = 'NEAR_EX_OTHERS'")
    public abstract int getOthersOption();

    /**
     * Lists all of the item's lines in the header, including those with an expiry cycle. A line
     * with no period joins only its own cycle, while a line with a period joins every cycle, so
     * lines with a period appear only when some cycles row exists. GROUP BY a.id returns one row
     * per line. Filter 4 also catches periods or cycles whose whole group is empty. Results are
     * sorted by cycle start, then default unit first.
     */
    @Query("SELECT a.*" +
            " FROM transaction_near_expiry_detail a " +
            "LEFT JOIN inventory_items b ON a.item_id = b.id " +
            "LEFT JOIN item_uom_mapping c ON a.item_id = c.item_id AND a.uom_id = c.uom_id" +
            " JOIN cycles cy ON CASE WHEN a.expiry_period IS NULL THEN cy.id = a.expiry_cycle ELSE 1 = 1 END" +
            " WHERE a.header_id = :headerId " +
            "AND a.item_id = :storeId " +
            "AND CASE :filter " +
            " WHEN 1 THEN a.quantity IS NOT NULL " +
            " WHEN 2 THEN a.quantity IS NULL " +
            "WHEN 3 THEN a.expiry_period NOT IN (" +
            "       SELECT expiry_period FROM transaction_near_expiry_detail" +
            "        WHERE header_id = :headerId AND item_id = :storeId" +
            "        AND quantity IS NOT NULL) " +
            " WHEN 4 THEN a.id IN (" +
            "       SELECT a.id FROM transaction_near_expiry_detail a" +
            "        JOIN transaction_near_expiry_header c ON c.id = a.header_id" +
            "        JOIN settings b ON b.code = 'NEAR_EXPIRY_ALLOW_NEGATIVE_INPUT' AND b.status = 1" +
            "        WHERE a.header_id = :headerId AND a.quantity < 0 AND b.value = 0" +
            "        AND quantity IS NOT NULL)" +
            "   OR a.id IN (" +
            "       SELECT a.id FROM transaction_near_expiry_detail a" +
            "        JOIN transaction_near_expiry_header d ON d.id = a.header_id" +
            "        JOIN settings b ON b.code = 'NEAR_EXPIRY_ALLOW_DECIMAL' AND b.status = 1" +
            "        JOIN settings c ON c.code = 'NEAR_EXPIRY_DECIMAL_PLACE_NUM' AND c.status = 1" +
            "        WHERE a.header_id = :headerId" +
            "       AND quantity IS NOT NULL" +
            "       AND CASE b.VALUE" +
            "            WHEN 0 THEN quantity != ROUND(quantity, 0)" +
            "            ELSE quantity != ROUND(quantity, c.value)" +
            "        END)" +
            "   OR a.expiry_cycle IN (" +
            "       SELECT expiry_cycle FROM (" +
            "       SELECT *, MAX(quantity) as quantity FROM (" +
            "            SELECT * FROM transaction_near_expiry_detail" +
            "            WHERE header_id = :headerId" +
            "           AND item_id = :storeId" +
            "            ORDER BY quantity ASC" +
            "            ) GROUP BY item_id, expiry_period, expiry_cycle" +
            "        )" +
            "        WHERE quantity IS NULL)" +
            "    OR a.expiry_period IN (" +
            "       SELECT expiry_period FROM (" +
            "       SELECT *, MAX(quantity) as quantity FROM (" +
            "            SELECT * FROM transaction_near_expiry_detail" +
            "            WHERE header_id = :headerId" +
            "           AND item_id = :storeId" +
            "            ORDER BY quantity ASC" +
            "            ) GROUP BY item_id, expiry_period, expiry_cycle" +
            "        )" +
            "        WHERE quantity IS NULL) " +
            " ELSE 1 = 1 END" +
            " GROUP BY a.id" +
            " ORDER BY DATE(cy.start_date) ASC, c.is_default DESC, c.id DESC")
    public abstract List<TransactionLine> getItemsForRange(long headerId, long storeId, int filter);

    /**
     * Runs the inherited search inside one Room transaction.
     */
    @Transaction
    @Override
    public List<OrderDraft> searchDetails(Context context, long headerId, String header, int length,
                                          long businessId, long excludeId, String moduleLabel) {
        // Arguments pass through in the same order, so the overrides stay position-for-position
        // with the inherited signature.
        return super.searchDetails(context, headerId, header, length, businessId, excludeId, moduleLabel);
    }

    /**
     * Room returns null when no header has the id.
     */
    @Query("SELECT * FROM transaction_near_expiry_header WHERE id = :id")
    public abstract CycleCountHeader findHeader(long id);

    /**
     * Runs the whole inherited item build for one header inside one Room transaction, so a failure
     * part-way rolls back its writes.
     */
    @Transaction
    @Override
    public boolean processItem(Context context, CycleCountHeader header, int moduleId, int status,
                              boolean withDetails, long userId, boolean withPerpetual,
                              boolean renewList, boolean excludeCarried) {
        return super.processItem(context, header, moduleId, status, withDetails, userId, withPerpetual,
                renewList, excludeCarried);
    }

    /**
     * Wraps the inherited processing of the whole store list in one transaction rather than one
     * per store.
     */
    @Transaction
    @Override
    public boolean processItems(Context context, List<CycleCountHeader> stores,
                                boolean withHeader, boolean renewList,
                                boolean excludeCarried) {
        return super.processItems(context, stores, withHeader, renewList, excludeCarried);
    }

    /**
     * Runs the whole inherited list build in one transaction, like processItems.
     */
    @Transaction
    @Override
    public boolean processItemList(Context context, List<CycleCountHeader> stores,
                                   boolean withPerpetual, boolean withHeader, boolean renewList,
                                   boolean excludeCarried) {
        return super.processItemList(context, stores, withPerpetual, withHeader, renewList, excludeCarried);
    }

    /**
     * For the header's item and cycle groups whose quantities are all NULL, SUM is NULL. The
     * subquery yields one id per group, so one line in each such group is set to 0. Item 4 in
     * cycle 2 with NULL and NULL gets one line set to 0, while cycle 3 with NULL and 5 is left
     * alone.
     */
    @Query("UPDATE transaction_near_expiry_detail " +
            "   SET quantity = 0 " +
            "   WHERE id IN (" +
            "            SELECT detail.id" +
            "            FROM transaction_near_expiry_header header" +
            "            JOIN transaction_near_expiry_detail detail ON detail.header_id = header.id" +
            "            WHERE header.id = :headerId" +
            "            GROUP BY item_id, expiry_cycle" +
            "                    HAVING SUM(quantity) IS NULL" +
            "    ORDER BY expiry_cycle,uom_id, item_id)")
    public abstract void removeNotCarried(long headerId);

    /**
     * Only headers with status 1 or 3 are returned.
     */
    @Query("SELECT * FROM transaction_near_expiry_header WHERE status = 1 OR status = 3")
    @Override
    public abstract List<CycleCountHeader> getAllHeaders();

    /**
     * Loads every detail line of every header.
     */
    @Query("SELECT * FROM transaction_near_expiry_detail ")
    @Override
    public abstract List<TransactionLine> getAllItems();

    // The names the near-expiry screens call, each handing on to the query above that does that job.
    public boolean hasUnanswered(long headerId, boolean withCycle) { return setCarried(headerId, withCycle); }
    /**
     * A true result means some line is negative while the negative-input setting forbids it.
     */
    public boolean hasNegativeValue(long headerId, boolean withCycle) { return setFinal(headerId, withCycle); }
    /**
     * A true result means a fractional quantity exists while decimals are switched off.
     */
    public boolean hasDecimal(long headerId, boolean withCycle) { return setPending(headerId, withCycle); }
    /**
     * Unlike hasDecimal, this also reports quantities with more places than the configured number.
     */
    public boolean hasExceedingDecimal(long headerId, boolean withCycle) { return setApproved(headerId, withCycle); }
    /**
     * True only when some line's whole part is above 0, so 0.5 alone gives false.
     */
    public boolean hasValues(long headerId) { return isSubmitted(headerId); }
    /**
     * Looks up the serial code only among items that have lines in this header.
     */
    public boolean hasSerialCode(long headerId, String serialCode) { return existsByName(headerId, serialCode); }
    /**
     * Deletes lines with no unit or with expiry cycle 0.
     */
    public void removeEmptyEntries(long headerId) { resetItem(headerId); }
    /**
     * Keeps only the lowest id for each item and unit among lines without an expiry cycle.
     */
    public void removeEmptyRows(long headerId) { removeDetails(headerId); }
    /**
     * Deletes the header's detail lines but not the header row.
     */
    public void deleteByTransactionId(long headerId) { clearHeader(headerId); }
    /**
     * Returns the header itself, or null when none has that id.
     */
    public CycleCountHeader findItemById(long headerId) { return findHeader(headerId); }
    /**
     * range goes in as cycleNum, the number of latest started cycles the header's cycle must fall
     * within.
     */
    public boolean isPostable(long headerId, int range) { return existsByStatus(headerId, range); }
    public long insert(TransactionLine line) { return insertAndGetId(line); }
    /**
     * Builds the full list of detail lines across every header and returns its size.
     */
    public int getCount() { return getAllItems().size(); }
    /**
     * ownerId goes in as storeId and excludeNotCarried as excludeCarried, so true skips items
     * flagged not carried.
     */
    public boolean hasCarriedItems(long ownerId, Long cycleId, boolean excludeNotCarried) { return hasPendingItems(ownerId, cycleId, excludeNotCarried); }
    /**
     * hasPrevious goes in as withHeader and onlyLastInput as renewList.
     */
    public boolean addHeaders(Context context, List<CycleCountHeader> headers, boolean hasPrevious, boolean onlyLastInput, boolean excludeNotCarried) { return processItems(context, headers, hasPrevious, onlyLastInput, excludeNotCarried); }
    /**
     * By position, itemId goes in as businessId, displayFormat as search and mode as filter.
     */
    public List<ExpiryPeriod> getEntries(Context context, long headerId, long itemId, String displayFormat, int mode) { return buildItemSummaries(context, headerId, itemId, displayFormat, mode); }
    /**
     * By position, keyword becomes header, mode becomes length, brandId becomes businessId,
     * categoryId becomes excludeId and serialCode becomes moduleLabel.
     */
    public List<OrderDraft> loadItems(Context context, long headerId, String keyword, int mode, long brandId, long categoryId, String serialCode) { return searchDetails(context, headerId, keyword, mode, brandId, categoryId, serialCode); }
}
