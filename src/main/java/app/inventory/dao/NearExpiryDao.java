/*
 * Maintains the near-expiry count lines (TransactionLine) of count headers by pairing abstract
 * query methods with concrete methods that run raw SQL through InventoryModuleDatabase.
 * buildItemSummaries and searchDetails read lines back for display, folding consecutive rows into
 * ExpiryPeriod or OrderDraft objects that hold one PeriodAnswer per line. processItemList drives
 * line generation: for each header, processItem inserts the missing lines for a rolling window of
 * near-expiry cycles, plus an optional Others bucket with no cycle and optional quantities copied
 * from another header, then hands the header to resetItem and, at status 3, to removeNotCarried.
 * No fields are kept, and settings such as window size, Others placement and not-carried basis are
 * read from ConfigDao on every call. The short methods at the end forward to the abstract queries
 * or to the composite clear methods.
 */
package app.inventory.dao;

import android.content.Context;
import android.database.Cursor;

import androidx.sqlite.db.SimpleSQLiteQuery;

import app.inventory.InventoryUtils;
import app.cache.model2.ExpiryPeriod;
import app.cache.model2.OrderDraft;
import app.cache.model2.PeriodAnswer;
import app.inventory.model2.Campaign;
import app.inventory.model2.CycleCountHeader;
import app.inventory.model2.TransactionLine;

import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The abstract methods carry no bodies here, so a concrete subclass must supply them. The concrete
 * methods rely on getAssignedItems, getUnassignedItems, getUomName, getOthersOption, getMode,
 * findHeaderByCycle, resetItem, removeNotCarried and insertDetails behaving consistently with the
 * raw SQL below.
 */
public abstract class NearExpiryDao extends BaseEntityDao<TransactionLine> {

    public abstract CycleCountHeader findHeader(long id);

    /**
     * processItem calls this with the header's owner id and a cycle id. A non-null result turns on
     * the join that copies quantity from that header's lines, provided carryInputs is also true. A
     * null result leaves every generated QUANTITY as NULL.
     */
    public abstract CycleCountHeader findHeaderByCycle(long ownerId, Long cycleId);

    /**
     * hasPendingDetails and getPendingDetails both forward here, so whatever rows this returns
     * decide the result of both.
     */
    public abstract List<TransactionLine> getItemsByHeader(long headerId);

    /**
     * countExpiryPages returns this count unchanged.
     */
    public abstract int countItems(long headerId);

    public abstract String getUomName(long uomId);

    public abstract void resetItem(long id);

    /**
     * removeRow calls this with its header id as the first argument and its item id as the second.
     */
    public abstract void updateQuantity(long id, long quantity);

    public abstract void clearAll(long headerId);

    public abstract void addItem(long id);

    public abstract void removeItem(long id);

    /**
     * Declared with no header filter, unlike the other list queries here.
     */
    public abstract List<TransactionLine> getAllItems();

    /**
     * Builds the display groups for one header. Assigned lines become one ExpiryPeriod for each
     * run of equal expiry cycle, labelled with the campaign's start and end dates, and unassigned
     * lines optionally form one Others group placed first or last. The groups depend on
     * getAssignedItems returning lines of the same cycle next to each other: for cycles 5, 5, 7 it
     * yields two groups, but for 5, 7, 5 it yields three, with cycle 5 appearing twice.
     */
    public List<ExpiryPeriod> buildItemSummaries(Context context, long headerId, long orderBy, String selectFilter, int mode) {
        List<ExpiryPeriod> itemSummaries = new ArrayList<>();
        // Both DAOs come from the same database instance that the generation queries use.
        SurveyBaseDao surveyDao = InventoryModuleDatabase.getDatabase(context).getSurveyBaseDao();
        ConfigDao configDao = InventoryModuleDatabase.getDatabase(context).getConfigDao();
        // Holds the group currently being filled. It is null only before the first assigned line,
        // which forces a new group on the first pass.
        ExpiryPeriod last = null;

        for (TransactionLine item : getAssignedItems(headerId, orderBy, mode)) {
            // A new group starts when there is none yet or when this line's cycle differs from the
            // current group's total. The comparison unboxes both sides to long, so each assigned
            // line needs a non-null expiry cycle here.
            if (last == null || last.total.longValue() != item.getExpiryCycle().longValue()) {
                // The group is seeded from the first line of the run. Its total is the value
                // compared above and used as the campaign key below.
                last = ExpiryPeriod.fromEntry(item);

                // The campaign is looked up by the group's cycle value, and its start and end
                // dates supply the label.
                Campaign campaign = surveyDao.getByOptionalId(last.total);
                // Both formats are read from settings once per new group, with "MMMM" passed as
                // the default. Changing either setting therefore changes every label on the next
                // call.
                String format1 = configDao.findValue("NEAR_EXPIRY_SDATE", "MMMM");
                String format2 = configDao.findValue("NEAR_EXPIRY_EDATE", "MMMM");

                // Dates are stored as yyyy-MM-dd and reformatted to the configured pattern, with
                // "MMMM" passed as the fallback argument. The end date on the next line goes
                // through the same path.
                String start = InventoryUtils.reformatDateWithFallback("yyyy-MM-dd", format1, campaign.getStartDate(), "MMMM");
                String end = InventoryUtils.reformatDateWithFallback("yyyy-MM-dd", format2, campaign.getEndDate(), "MMMM");
                last.label = start + " - " + end;

                // The group joins the result as soon as it is created. Answers added on later
                // iterations still show up, because the list and last refer to the same object.
                itemSummaries.add(last);
            }

            // Each line becomes one answer carrying its own id, quantity and uom id. The uom name
            // is fetched with one getUomName call per line, so a header with 200 lines makes 200
            // lookups.
            PeriodAnswer answer = new PeriodAnswer(item.getId(), item.getQuantity(), item.getUomId(), getUomName(item.getUomId()));
            last.answers.add(answer);
        }

        // An Others option of 1 switches on the Others group here and the NULL cycle row in the
        // generation SQL. Any other value skips unassigned lines entirely.
        if (getOthersOption() == 1) {
            List<TransactionLine> others = getUnassignedItems(headerId, orderBy, mode);

            // A null or empty list adds no Others group at all, so the result never holds an empty
            // Others entry.
            if (others != null && others.size() > 0) {
                // The group is seeded from the first unassigned line, and its label is then
                // replaced with the literal "Others". All unassigned lines go into this one group
                // whatever their cycle values.
                ExpiryPeriod lastOthers = ExpiryPeriod.fromEntry(others.get(0));
                lastOthers.label = "Others";

                for (TransactionLine item : others) {
                    PeriodAnswer answer = new PeriodAnswer(item.getId(), item.getQuantity(), item.getUomId(), getUomName(item.getUomId()));
                    lastOthers.answers.add(answer);
                }

                // NEAR_EX_OTHERS_ORDER is read with default 0. A result of 0 puts Others at index
                // 0, ahead of every cycle group; any other value appends it after the last cycle
                // group.
                if (configDao.countByCode("NEAR_EX_OTHERS_ORDER", 0) == 0) {
                    itemSummaries.add(0, lastOthers);
                }

                else {
                    itemSummaries.add(lastOthers);
                }
            }
        }

        // The list is empty, not null, when the header has neither assigned nor unassigned lines.
        return itemSummaries;
    }

    public abstract List<TransactionLine> getItemsByCycle(long headerId, long orderBy, String selectFilter);

    /**
     * buildItemSummaries uses this as the source of the Others group.
     */
    public abstract List<TransactionLine> getUnassignedItems(long headerId, long orderBy, int mode);

    /**
     * completeHeader forwards here.
     */
    public abstract void markDone(long headerId);

    public abstract boolean existsByName(long headerId, String selectFilter);

    public abstract boolean hasStatus(long headerId, int status);

    /**
     * processItem calls this with the lines it collects from each generation query and ignores the
     * returned array.
     */
    public abstract long[] insertDetails(List<TransactionLine> entries);

    /**
     * processItemList calls this after processItem, and only for headers whose status is 3.
     */
    public abstract void removeNotCarried(long headerId);

    public abstract boolean setCarried(long headerId, boolean isCarried);

    public abstract boolean isFinalized(long headerId);

    public abstract boolean isSubmitted(long headerId);

    public abstract boolean setPending(long headerId, boolean value);

    public abstract boolean setApproved(long headerId, boolean value);

    public abstract boolean setFinal(long headerId, boolean value);

    /**
     * getNoExpiryItemIds forwards here, passing its header id as the argument.
     */
    public abstract List<Long> getCycleIds(long ownerId);

    public abstract boolean hasDetails(long headerId);

    public abstract List<CycleCountHeader> getAllHeaders();

    /**
     * Read both in buildItemSummaries and in each rolling-window query of processItem. A value of
     * 1 adds the Others bucket (NULL cycle) in both places.
     */
    public abstract int getOthersOption();

    /**
     * In processItem, 1 selects item_store_near_expiry_map as the mapping table and any other
     * value selects item_owner_mapping. In hasPendingItems, 1 selects processOwnerItems.
     */
    public abstract int getMode();

    public abstract void resetHeader(long id);

    public abstract void clearDetails(long cycleId, long ownerId);

    public abstract void clearCycle(Long cycleId, long ownerId);

    /**
     * Runs three clears in a fixed order: carried items, then cycle items, then details.
     * clearCycle is not called, so this differs from deleteCycle and from the removeItem overload.
     * purgeItem forwards here.
     */
    public void clearCycleData(Long cycleId, long ownerId) {
        clearCarriedItems(cycleId, ownerId);
        clearCycleItems(cycleId, ownerId);
        clearDetails(cycleId, ownerId);
    }

    /**
     * Clears details first, then the cycle itself. Neither carried items nor cycle items are
     * cleared here.
     */
    public void deleteCycle(Long cycleId, long ownerId) {
        clearDetails(cycleId, ownerId);
        clearCycle(cycleId, ownerId);
    }

    public abstract void clearCycleItems(long cycleId, long ownerId);

    public abstract void clearCarriedItems(long cycleId, long ownerId);

    public abstract void clearTransactions(long cycleId, long ownerId);

    /**
     * Always passes true for addMappedItems, so every call through here or through addItems runs
     * the mapped-item query in processItem. hasPrevious is not passed on.
     */
    public boolean processItems(Context context, List<CycleCountHeader> headers, boolean hasPrevious, boolean onlyLastInput, boolean excludeNotCarried) {
        return processItemList(context, headers, hasPrevious, onlyLastInput, true, excludeNotCarried);
    }

    /**
     * Runs processItem for each header in list order and returns true if any header received new
     * lines. With an empty list it returns false and touches nothing.
     */
    public boolean processItemList(Context context, List<CycleCountHeader> headers, boolean hasPrevious, boolean onlyLastInput, boolean addMappedItems, boolean excludeNotCarried) {
        int defaultCycle = 6;
        // Used as the LIMIT of every rolling window, with 6 passed as the default. Together with
        // successors as OFFSET, the defaults skip the first qualifying cycle that starts on or
        // after the anchor cycle and take the next six.
        int predecessors = InventoryModuleDatabase.getDatabase(context).getConfigDao().countByCode("NEAR_EXPIRY_ROLLING_CYCLE", defaultCycle);
        // Used as the OFFSET of every rolling window, with 1 passed as the default. A setting of 0
        // makes the window start at the anchor cycle itself, when that cycle qualifies.
        int successors = InventoryModuleDatabase.getDatabase(context).getConfigDao().countByCode("NEAR_EXPIRY_START_CYCLE", 1);
        boolean hasPendingItems = false;
        // Quantities are carried only when onlyLastInput is true and NEAR_EXPIRY_DATA_HANDLING is
        // above 0. The gap-filling block in processItem runs only when onlyLastInput is false, so
        // through this method that block never joins previous quantities.
        boolean carryInputs = onlyLastInput && InventoryModuleDatabase.getDatabase(context).getConfigDao().countByCode("NEAR_EXPIRY_DATA_HANDLING", 0) > 0;

        for (CycleCountHeader header : headers) {
            // The header's own cycle id serves both as the rolling-window anchor and as the key
            // for findHeaderByCycle.
            boolean pendingItems = processItem(context, header, predecessors, successors, carryInputs, header.getCycleId(), onlyLastInput, addMappedItems, excludeNotCarried);
            // processItem has already run before the OR is evaluated, so one header returning
            // false cannot skip another header's work.
            hasPendingItems = pendingItems || hasPendingItems;
            // Called for every header after its lines are generated, whether or not anything was
            // inserted.
            resetItem(header.getId());

            // Status 3 is the only status that triggers removeNotCarried, and it runs after the
            // new lines are in place.
            if (header.getStatus() == 3) {
                removeNotCarried(header.getId());
            }
        }

        return hasPendingItems;
    }

    /**
     * Inserts the missing lines of one header in up to two phases and returns true if any insert
     * ran. With addMappedItems, it pairs each cycle of the rolling window (plus an Others row when
     * enabled) with every eligible item and uom pair, then removes pairs already in the header
     * and, optionally, items last marked not carried. Without onlyLastInput, it then fills gaps
     * among the header's existing lines: missing uoms of listed items, and missing cycles of the
     * window. Later queries see the rows inserted by earlier ones.
     */
    public boolean processItem(Context context, CycleCountHeader header, int predecessors, int successors, boolean carryInputs, long cycleId, boolean onlyLastInput, boolean addMappedItems, boolean excludeNotCarried) {
        boolean hasPending = false;
        // Looked up once and shared by every query below. When it is null, no previous-quantity
        // join is built and no previous id is bound.
        CycleCountHeader previousCycle = findHeaderByCycle(header.getOwnerId(), cycleId);

        if (addMappedItems) {
            // Bound into CASE ? WHEN 0 THEN start_date WHEN 1 THEN end_date. Any other value makes
            // the CASE NULL, so no not-carried record can satisfy the date test and nothing is
            // excluded on that basis.
            int cycleBasis = InventoryModuleDatabase.getDatabase(context).getConfigDao().countByCode("NOT_CARRIED_CYCLE_BASIS", 0);
            // Read once so that all three mapping subqueries in this query use the same table.
            int mode = getMode();
            // The aliases CYCLE_ID, ITEM_ID, UOM_ID and QUANTITY are the names the cursor loop
            // looks up. Renaming one here without renaming it there breaks the read.
            StringBuilder builder = new StringBuilder("SELECT rolling.id CYCLE_ID ");

            builder.append("      , item.item_id ITEM_ID       , item.uom_id UOM_ID");

            // This condition appears again at the previous join and in the parameter choice. All
            // three must agree, or the select names a table that is not joined or the bound values
            // shift by one.
            if (previousCycle != null && carryInputs) {
                builder.append(", previous.quantity QUANTITY");
            }

            else {
                // A literal NULL keeps a QUANTITY column in the result, so the cursor code reads
                // it the same way in both cases and every new line gets a null quantity.
                builder.append(", ").append("NULL").append(" QUANTITY");
            }

            // Rolling window of near-expiry cycles starting at the given cycle
            builder.append(" FROM  ")
            .append("(SELECT id FROM (")
            .append("       SELECT a.id        FROM cycles a       JOIN cycles b ON b.id = ?        WHERE a.status = 1       AND a.for_near_expiry = 1       AND DATE(b.start_date) <= DATE(a.start_date)       ORDER BY DATE(a.start_date) ASC       LIMIT ?        OFFSET ?")
                    .append(")");

            // UNION adds one row with a NULL id, so each eligible item also gets an Others line
            // with no cycle. Because UNION drops duplicates, the window ids stay distinct.
            if (getOthersOption() == 1) {
                builder.append(" UNION SELECT NULL as id");
            }

            // The rolling subquery binds three values: the anchor cycle id, the LIMIT and the
            // OFFSET.
            builder.append(") rolling");

            // This item subquery is later LEFT JOINed with no ON clause, so every rolling row
            // pairs with every eligible item and uom row. For a window of 6 cycles plus Others and
            // 10 eligible pairs, that gives 70 candidate rows. The closing WHERE drops the
            // all-NULL row produced when no item qualifies. Only item_uom_mapping rows with status
            // 1 count.
            builder.append(" LEFT JOIN  (")
                    .append("SELECT ii.id AS item_id,")
                    .append("          ium.uom_id")
                    .append("   FROM inventory_items ii")
                    .append("   CROSS JOIN item_uom_mapping ium ON ii.id = ium.item_id")
                    .append("   AND ium.status = 1");

            // Each mapping row matches the owner's store, channel, store channel and region, with
            // 0 acting as a wildcard for each, and must overlap the header's cycle dates when it
            // has any. Rows are sorted with specific ids before 0 for each item, then GROUP BY
            // item_id keeps one row per item and HAVING tests that row's status. The category LEFT
            // JOIN has no ON clause; when no category mapping applies, every category passes,
            // otherwise the item's category must equal a mapped one. Binds owner, cycle, owner.
            if (mode == 1) {
                builder.append(" JOIN (")
                        .append("SELECT *")
                        .append("   FROM (")
                        .append("           SELECT iom.*, item.category_id FROM item_store_near_expiry_map iom ")
                        .append("           JOIN inventory_items item ON iom.item_id = item.id ")
                        .append("           LEFT JOIN owner o ON o.id = ? ")
                        .append("           LEFT JOIN cycles cy ON cy.id = ? ")
                        .append("           WHERE (iom.store_id = o.id OR iom.store_id = 0) ")
                        .append("           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0) ")
                        .append("           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0) ")
                        .append("           AND (iom.region_id = o.region_id OR iom.region_id = 0) ")
                        .append("           AND CASE ")
                        .append("            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL ")
                        .append("                THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date) ")
                        .append("            WHEN iom.start_date IS NOT NULL ")
                        .append("                THEN DATE(iom.start_date) <= DATE(cy.end_date) ")
                        .append("            WHEN iom.end_date IS NOT NULL ")
                        .append("                THEN DATE(iom.end_date) >= DATE(cy.start_date) ")
                        .append("                ELSE 1=1 ")
                        .append("            END ")
                        .append("           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC\n")
                        .append("           ) iom")
                        .append("    LEFT JOIN (")
                        .append("           SELECT c.id ")
                        .append("           FROM category c ")
                        .append("           JOIN store_category_mapping scm ")
                        .append("               ON scm.category_id = c.id ")
                        .append("               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime') ")
                        .append("               AND scm.status = 1")
                        .append("           LEFT JOIN owner o ON o.id = ? ")
                        .append("           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0) ")
                        .append("           AND (scm.channel_id = o.channel_id OR scm.channel_id = 0)")
                        .append(" ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC")
                        .append("           ) cat")
                        .append("   WHERE CASE WHEN cat.id IS NULL")
                        .append("   THEN 1=1")
                        .append("   ELSE cat.id = iom.category_id")
                        .append("   END")
                        .append("   GROUP BY item_id HAVING iom.status = 1) iom ")
                        .append("   ON ii.id = iom.item_id");
            }

            else {
                // Same shape as the store-map branch, but against item_owner_mapping keyed by
                // owner_id. Status 1 is required in WHERE, and HAVING instead requires
                // for_near_expiry above 0 on the row kept for each item. Binds owner, cycle,
                // owner, the same as the other branch, so the parameter arrays do not depend on
                // mode.
                builder.append(" JOIN (")
                        .append("SELECT *")
                        .append("   FROM (")
                        .append("           SELECT iom.*, item.category_id FROM item_owner_mapping iom ")
                        .append("           JOIN inventory_items item ON iom.item_id = item.id ")
                        .append("           LEFT JOIN owner o ON o.id = ? ")
                        .append("           LEFT JOIN cycles cy ON cy.id = ? ")
                        .append("           WHERE (iom.owner_id = o.id OR iom.owner_id = 0) ")
                        .append("          AND (iom.channel_id = o.channel_id OR iom.channel_id = 0) ")
                        .append("          AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0) ")
                        .append("          AND (iom.region_id = o.region_id OR iom.region_id = 0) ")
                        .append("          AND iom.status = 1 ")
                        .append("          AND CASE ")
                        .append("           WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL ")
                        .append("               THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date) ")
                        .append("           WHEN iom.start_date IS NOT NULL ")
                        .append("               THEN DATE(iom.start_date) <= DATE(cy.end_date) ")
                        .append("           WHEN iom.end_date IS NOT NULL ")
                        .append("               THEN DATE(iom.end_date) >= DATE(cy.start_date) ")
                        .append("               ELSE 1=1 ")
                        .append("           END ")
                        .append("          ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC\n")
                        .append("          ) iom")
                        .append("   LEFT JOIN (")
                        .append("           SELECT c.id ")
                        .append("           FROM category c ")
                        .append("           JOIN store_category_mapping scm ")
                        .append("               ON scm.category_id = c.id ")
                        .append("               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime') ")
                        .append("               AND scm.status = 1")
                        .append("           LEFT JOIN owner o ON o.id = ? ")
                        .append("           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0) ")
                        .append("           AND (scm.channel_id = o.channel_id OR scm.channel_id = 0)")
                        .append(" ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC")
                        .append("           ) cat")
                        .append("   WHERE CASE WHEN cat.id IS NULL")
                        .append("   THEN 1=1")
                        .append("   ELSE cat.id = iom.category_id")
                        .append("   END")
                        .append("   GROUP BY item_id HAVING iom.for_near_expiry > 0) iom ")
                        .append("   ON ii.id = iom.item_id");
            }

            // Only active uoms, and only owned and active items, pass. tneh is bound to the header
            // id, so the date CASE compares the kept mapping row with the header's own cycle. The
            // four WHEN arms cover every null combination of start_date and end_date, so the CASE
            // is never NULL for lack of an arm.
            builder.append("   JOIN uom u ON ium.uom_id = u.id ")
                    .append("   AND u.status = 1 ")
                    .append("   LEFT JOIN transaction_near_expiry_header tneh ON tneh.id = ? ")
                    .append("   LEFT JOIN cycles c ON c.id = tneh.cycle_id ")
                    .append("   WHERE ii.is_owned = 1 AND ii.status = 1 AND CASE ")
                    .append("            WHEN iom.start_date IS NOT NULL ")
                    .append("                 AND iom.end_date IS NOT NULL THEN DATE(iom.end_date) >= DATE(c.start_date) ")
                    .append("                 AND DATE(iom.start_date) <= DATE(c.end_date) ")
                    .append("            WHEN iom.start_date IS NOT NULL ")
                    .append("                 AND iom.end_date IS NULL THEN DATE(iom.start_date) <= DATE(c.end_date) ")
                    .append("            WHEN iom.start_date IS NULL ")
                    .append("                 AND iom.end_date IS NOT NULL THEN DATE(iom.end_date) >= DATE(c.start_date) ")
                    .append("            WHEN iom.start_date IS NULL ")
                    .append("                 AND iom.end_date IS NULL THEN 1 ")
                    .append("        END ");

            // Leave out items that already have details in this header
            builder.append("   EXCEPT ")
                    .append("   SELECT ii.id AS item_id,")
                    .append("                 ium.uom_id")
                    .append("   FROM transaction_near_expiry_header tneh")
                    .append("   JOIN transaction_near_expiry_detail tned ON tneh.id = tned.header_id")
                    .append("   JOIN inventory_items ii ON tned.item_id = ii.id AND ii.status = 1")
                    .append("   CROSS JOIN item_uom_mapping ium ON ii.id = ium.item_id")
                    .append("   AND ium.status = 1");

            // Repeats the store-map subquery so the EXCEPT side filters items the same way as the
            // candidate side. An edit to one of these mapping blocks needs the same edit in its
            // three same-mode copies, or the two sides stop matching.
            if (mode == 1) {
                builder.append(" JOIN (")
                        .append("SELECT *")
                        .append("   FROM (")
                        .append("           SELECT iom.*, item.category_id FROM item_store_near_expiry_map iom ")
                        .append("           JOIN inventory_items item ON iom.item_id = item.id ")
                        .append("           LEFT JOIN owner o ON o.id = ? ")
                        .append("           LEFT JOIN cycles cy ON cy.id = ? ")
                        .append("           WHERE (iom.store_id = o.id OR iom.store_id = 0) ")
                        .append("           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0) ")
                        .append("           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0) ")
                        .append("           AND (iom.region_id = o.region_id OR iom.region_id = 0) ")
                        .append("           AND CASE ")
                        .append("            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL ")
                        .append("                THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date) ")
                        .append("            WHEN iom.start_date IS NOT NULL ")
                        .append("                THEN DATE(iom.start_date) <= DATE(cy.end_date) ")
                        .append("            WHEN iom.end_date IS NOT NULL ")
                        .append("                THEN DATE(iom.end_date) >= DATE(cy.start_date) ")
                        .append("                ELSE 1=1 ")
                        .append("            END ")
                        .append("           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC")
                        .append("           ) iom")
                        .append("    LEFT JOIN (")
                        .append("           SELECT c.id ")
                        .append("           FROM category c ")
                        .append("           JOIN store_category_mapping scm ")
                        .append("               ON scm.category_id = c.id ")
                        .append("               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime') ")
                        .append("               AND scm.status = 1")
                        .append("           LEFT JOIN owner o ON o.id = ? ")
                        .append("           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0) ")
                        .append("           AND (scm.channel_id = o.channel_id OR scm.channel_id = 0)")
                        .append(" ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC")
                        .append("           ) cat")
                        .append("   WHERE CASE WHEN cat.id IS NULL")
                        .append("   THEN 1=1")
                        .append("   ELSE cat.id = iom.category_id")
                        .append("   END")
                        .append("   GROUP BY item_id HAVING iom.status = 1) iom ")
                        .append("   ON ii.id = iom.item_id");
            }

            else {
                // Owner-map copy for the EXCEPT side, with the same bindings as its counterpart on
                // the candidate side.
                builder.append(" JOIN (")
                        .append("SELECT *")
                        .append("   FROM (")
                        .append("           SELECT iom.*, item.category_id FROM item_owner_mapping iom ")
                        .append("           JOIN inventory_items item ON iom.item_id = item.id ")
                        .append("           LEFT JOIN owner o ON o.id = ? ")
                        .append("           LEFT JOIN cycles cy ON cy.id = ? ")
                        .append("           WHERE (iom.owner_id = o.id OR iom.owner_id = 0) ")
                        .append("          AND (iom.channel_id = o.channel_id OR iom.channel_id = 0) ")
                        .append("          AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0) ")
                        .append("          AND (iom.region_id = o.region_id OR iom.region_id = 0) ")
                        .append("          AND iom.status = 1 ")
                        .append("          AND CASE ")
                        .append("           WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL ")
                        .append("               THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date) ")
                        .append("           WHEN iom.start_date IS NOT NULL ")
                        .append("               THEN DATE(iom.start_date) <= DATE(cy.end_date) ")
                        .append("           WHEN iom.end_date IS NOT NULL ")
                        .append("               THEN DATE(iom.end_date) >= DATE(cy.start_date) ")
                        .append("               ELSE 1=1 ")
                        .append("           END ")
                        .append("          ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC")
                        .append("          ) iom")
                        .append("   LEFT JOIN (")
                        .append("           SELECT c.id ")
                        .append("           FROM category c ")
                        .append("           JOIN store_category_mapping scm ")
                        .append("               ON scm.category_id = c.id ")
                        .append("               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime') ")
                        .append("               AND scm.status = 1")
                        .append("           LEFT JOIN owner o ON o.id = ? ")
                        .append("           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0) ")
                        .append("           AND (scm.channel_id = o.channel_id OR scm.channel_id = 0)")
                        .append(" ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC")
                        .append("           ) cat")
                        .append("   WHERE CASE WHEN cat.id IS NULL")
                        .append("   THEN 1=1")
                        .append("   ELSE cat.id = iom.category_id")
                        .append("   END")
                        .append("   GROUP BY item_id HAVING iom.for_near_expiry > 0) iom ")
                        .append("   ON ii.id = iom.item_id");
            }

            // The EXCEPT side joins item_uom_mapping on item only, not on the detail's uom. An
            // item with any line in this header therefore has every active uom removed from the
            // candidates, so a new uom of a listed item is not added here; the gap-filling phase
            // handles that. Binds the header id.
            builder.append("   JOIN uom u ON ium.uom_id = u.id ")
                    .append("   AND u.status = 1 ")
                    .append("   JOIN cycles c ON tneh.cycle_id = c.id ")
                    .append("   WHERE tneh.id = ? AND ii.is_owned = 1 ")
                    .append("   AND CASE ")
                    .append("            WHEN iom.start_date IS NOT NULL ")
                    .append("                 AND iom.end_date IS NOT NULL THEN DATE(iom.end_date) >= DATE(c.start_date) ")
                    .append("                 AND DATE(iom.start_date) <= DATE(c.end_date) ")
                    .append("            WHEN iom.start_date IS NOT NULL ")
                    .append("                 AND iom.end_date IS NULL THEN DATE(iom.start_date) <= DATE(c.end_date) ")
                    .append("            WHEN iom.start_date IS NULL ")
                    .append("                 AND iom.end_date IS NOT NULL THEN DATE(iom.end_date) >= DATE(c.start_date) ")
                    .append("            WHEN iom.start_date IS NULL ")
                    .append("                 AND iom.end_date IS NULL THEN 1 ")
                    .append("        END ");

            // Each item keeps a single transaction_not_carried row for this owner. Because the
            // grouping uses MAX(id), SQLite takes the other selected columns from the row with the
            // largest id. The item is excluded, with all its active uoms, when that latest row has
            // is_not_carried = 1 and was created on or before the cycle's start date (basis 0) or
            // end date (basis 1). Example: marked not carried, then marked carried later, means
            // the latest row has 0 and the item stays.
            if (excludeNotCarried) {
                // Leave out items last marked as not carried, relative to the cycle start or end date
                builder.append("   EXCEPT ")
                        .append("   SELECT tnc.item_id AS item_id,")
                        .append("                 ium.uom_id")
                        .append("   FROM cycles c")
                        .append("   JOIN (SELECT item_id, device_created_datetime, MAX(id), is_not_carried FROM transaction_not_carried WHERE owner_id = ? GROUP BY item_id ORDER BY device_created_datetime) tnc")
                        .append("   ON DATE(tnc.device_created_datetime) <= CASE ? WHEN 0 THEN DATE(c.start_date) WHEN 1 THEN DATE(c.end_date) END ")
                        .append("   CROSS JOIN item_uom_mapping ium ON tnc.item_id = ium.item_id")
                        .append("   AND ium.status = 1");

                // Mapping copy for the not-carried side, joined on tnc.item_id instead of ii.id.
                // Binds owner, cycle, owner after the owner and basis bound above.
                if (mode == 1) {
                    builder.append(" JOIN (")
                            .append("SELECT *")
                            .append("   FROM (")
                            .append("           SELECT iom.*, item.category_id FROM item_store_near_expiry_map iom ")
                            .append("           JOIN inventory_items item ON iom.item_id = item.id ")
                            .append("           LEFT JOIN owner o ON o.id = ? ")
                            .append("           LEFT JOIN cycles cy ON cy.id = ? ")
                            .append("           WHERE (iom.store_id = o.id OR iom.store_id = 0) ")
                            .append("           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0) ")
                            .append("           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0) ")
                            .append("           AND (iom.region_id = o.region_id OR iom.region_id = 0) ")
                            .append("           AND CASE ")
                            .append("            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL ")
                            .append("                THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date) ")
                            .append("            WHEN iom.start_date IS NOT NULL ")
                            .append("                THEN DATE(iom.start_date) <= DATE(cy.end_date) ")
                            .append("            WHEN iom.end_date IS NOT NULL ")
                            .append("                THEN DATE(iom.end_date) >= DATE(cy.start_date) ")
                            .append("                ELSE 1=1 ")
                            .append("            END ")
                            .append("           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC")
                            .append("           ) iom")
                            .append("    LEFT JOIN (")
                            .append("           SELECT c.id ")
                            .append("           FROM category c ")
                            .append("           JOIN store_category_mapping scm ")
                            .append("               ON scm.category_id = c.id ")
                            .append("               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime') ")
                            .append("               AND scm.status = 1")
                            .append("           LEFT JOIN owner o ON o.id = ? ")
                            .append("           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0) ")
                            .append("           AND (scm.channel_id = o.channel_id OR scm.channel_id = 0)")
                            .append(" ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC")
                            .append("           ) cat")
                            .append("   WHERE CASE WHEN cat.id IS NULL")
                            .append("   THEN 1=1")
                            .append("   ELSE cat.id = iom.category_id")
                            .append("   END")
                            .append("   GROUP BY item_id HAVING iom.status = 1) iom ")
                            .append("   ON tnc.item_id = iom.item_id");
                }

                else {
                    // Owner-map copy for the not-carried side, with the same bindings as the
                    // store-map copy.
                    builder.append(" JOIN (")
                            .append("SELECT *")
                            .append("   FROM (")
                            .append("           SELECT iom.*, item.category_id FROM item_owner_mapping iom ")
                            .append("           JOIN inventory_items item ON iom.item_id = item.id ")
                            .append("           LEFT JOIN owner o ON o.id = ? ")
                            .append("           LEFT JOIN cycles cy ON cy.id = ? ")
                            .append("           WHERE (iom.owner_id = o.id OR iom.owner_id = 0) ")
                            .append("          AND (iom.channel_id = o.channel_id OR iom.channel_id = 0) ")
                            .append("          AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0) ")
                            .append("          AND (iom.region_id = o.region_id OR iom.region_id = 0) ")
                            .append("          AND iom.status = 1 ")
                            .append("          AND CASE ")
                            .append("           WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL ")
                            .append("               THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date) ")
                            .append("           WHEN iom.start_date IS NOT NULL ")
                            .append("               THEN DATE(iom.start_date) <= DATE(cy.end_date) ")
                            .append("           WHEN iom.end_date IS NOT NULL ")
                            .append("               THEN DATE(iom.end_date) >= DATE(cy.start_date) ")
                            .append("               ELSE 1=1 ")
                            .append("           END ")
                            .append("          ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC")
                            .append("          ) iom")
                            .append("   LEFT JOIN (")
                            .append("           SELECT c.id ")
                            .append("           FROM category c ")
                            .append("           JOIN store_category_mapping scm ")
                            .append("               ON scm.category_id = c.id ")
                            .append("               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime') ")
                            .append("               AND scm.status = 1")
                            .append("           LEFT JOIN owner o ON o.id = ? ")
                            .append("           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0) ")
                            .append("           AND (scm.channel_id = o.channel_id OR scm.channel_id = 0)")
                            .append(" ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC")
                            .append("           ) cat")
                            .append("   WHERE CASE WHEN cat.id IS NULL")
                            .append("   THEN 1=1")
                            .append("   ELSE cat.id = iom.category_id")
                            .append("   END")
                            .append("   GROUP BY item_id HAVING iom.for_near_expiry > 0) iom ")
                            .append("   ON tnc.item_id = iom.item_id");
                }

                // c is bound to the anchor cycle id, so the date basis compares against that
                // cycle's dates rather than the header's cycle.
                builder.append("   JOIN uom u ON ium.uom_id = u.id")
                        .append("   AND u.status = 1")
                        .append("   WHERE c.id = ? ")
                        .append("   AND tnc.is_not_carried = 1");
            }

            // Closes the item subquery opened after the rolling window.
            builder.append(") item");

            // Copies the quantity the previous header holds for the same item, uom and cycle. A
            // candidate with no such line keeps a NULL quantity. The Others row never matches,
            // because = against a NULL expiry_cycle is never true.
            if (previousCycle != null && carryInputs) {
                builder.append(" LEFT JOIN transaction_near_expiry_detail previous ON previous.item_id = item.item_id AND previous.uom_id = item.uom_id AND previous.header_id = ?  AND previous.expiry_cycle = rolling.id");
            }

            // GROUP BY makes each cycle, item and uom appear once, even when the previous join or
            // the UNION produces repeats.
            builder.append(" WHERE item.item_id IS NOT NULL")
                    .append(" GROUP BY rolling.id, item.item_id, item.uom_id");

            // The arrays follow the order of the ? markers: anchor, LIMIT, OFFSET; owner, cycle,
            // owner; header; owner, cycle, owner; header. The not-carried block adds owner, basis,
            // owner, cycle, owner and anchor, and the previous join adds the previous header id
            // last. Totals are 18, 12, 17 and 11, and each must match the SQL built under the same
            // two flags.
            Object[] parameters;

            if (previousCycle != null && carryInputs) {
                if (excludeNotCarried) {
                    parameters = new Object[] {
                            cycleId,
                            predecessors,
                            successors,
                            header.getOwnerId(),
                            header.getCycleId(),
                            header.getOwnerId(),
                            header.getId(),
                            header.getOwnerId(),
                            header.getCycleId(),
                            header.getOwnerId(),
                            header.getId(),
                            header.getOwnerId(),
                            cycleBasis,
                            header.getOwnerId(),
                            header.getCycleId(),
                            header.getOwnerId(),
                            cycleId,
                            previousCycle.getId(),
                    };
                }

                else {
                    parameters = new Object[] {
                            cycleId,
                            predecessors,
                            successors,
                            header.getOwnerId(),
                            header.getCycleId(),
                            header.getOwnerId(),
                            header.getId(),
                            header.getOwnerId(),
                            header.getCycleId(),
                            header.getOwnerId(),
                            header.getId(),
                            previousCycle.getId(),
                    };
                }
            }

            else {
                if (excludeNotCarried) {
                    parameters = new Object[] {
                            cycleId,
                            predecessors,
                            successors,
                            header.getOwnerId(),
                            header.getCycleId(),
                            header.getOwnerId(),
                            header.getId(),
                            header.getOwnerId(),
                            header.getCycleId(),
                            header.getOwnerId(),
                            header.getId(),
                            header.getOwnerId(),
                            cycleBasis,
                            header.getOwnerId(),
                            header.getCycleId(),
                            header.getOwnerId(),
                            cycleId,
                    };
                }

                else {
                    parameters = new Object[] {
                            cycleId,
                            predecessors,
                            successors,
                            header.getOwnerId(),
                            header.getCycleId(),
                            header.getOwnerId(),
                            header.getId(),
                            header.getOwnerId(),
                            header.getCycleId(),
                            header.getOwnerId(),
                            header.getId(),
                    };
                }
            }

            // Stays null when the query returns no row, and the insert below then does nothing.
            List<TransactionLine> entries = null;
            // The query runs on the database directly, with the parameters bound positionally by
            // SimpleSQLiteQuery.
            Cursor cursor = InventoryModuleDatabase.getDatabase(context).query(new SimpleSQLiteQuery(builder.toString(), parameters), null);

            try {
                if (cursor.moveToNext()) {
                    entries = new ArrayList<>();

                    do {
                        // QUANTITY is read as text and parsed to a Double, so a NULL column yields
                        // a null quantity instead of 0. A stored value such as 12 becomes 12.0.
                        Double quantity = cursor.getString(cursor.getColumnIndex("QUANTITY")) != null ? Double.parseDouble(cursor.getString(cursor.getColumnIndex("QUANTITY"))) : null;

                        int itemIdIndex = cursor.getColumnIndex("ITEM_ID");
                        int uomIdIndex = cursor.getColumnIndex("UOM_ID");
                        int cycleIndex = cursor.getColumnIndex("CYCLE_ID");

                        // Every line gets this header's id. A NULL CYCLE_ID, which comes from the
                        // Others row, becomes a null expiry cycle.
                        TransactionLine item = new TransactionLine(header.getId(), cursor.getLong(itemIdIndex), quantity, cursor.getLong(uomIdIndex), null, cursor.isNull(cycleIndex) ? null : cursor.getLong(cycleIndex));
                        entries.add(item);
                    }

                    while (cursor.moveToNext());
                }
            }

            catch (Exception e) {
                // An exception is printed and not rethrown. Rows read before it remain in entries
                // and are still inserted below.
                e.printStackTrace();
            }

            finally {
                // The cursor is closed even when reading fails.
                cursor.close();
            }

            // A single batch insert covers all rows of this query, and any non-empty batch makes
            // the method report pending work.
            if (entries != null && entries.size() > 0) {
                insertDetails(entries);
                hasPending = true;
            }
        }

        // This phase runs only when onlyLastInput is false. Both queries take their starting rows
        // from lines this header already has, including those just inserted above.
        if (!onlyLastInput) {
            // For each existing line, IUM lists every uom of its item. TNED2 looks for a line of
            // the same item and uom in the same period or cycle, where IS also matches two NULL
            // cycles, and only rows with no match are kept. The result is one new line for each
            // uom a listed item is still missing in that cycle. Example: an item counted in BOX in
            // cycle 5 with a PC mapping gains a PC line for cycle 5.
            StringBuilder builder = new StringBuilder(" SELECT TNED.expiry_cycle AS CYCLE_ID");

            builder.append(", IUM.item_id AS ITEM_ID, IUM.uom_id AS UOM_ID");

            if (previousCycle != null && carryInputs) {
                builder.append(", previous.quantity QUANTITY");
            }

            else {
                builder.append(", ").append("NULL").append(" QUANTITY");
            }

            builder.append(" FROM item_uom_mapping IUM JOIN transaction_near_expiry_detail TNED ON IUM.item_id = TNED.item_id LEFT JOIN transaction_near_expiry_detail TNED2 ON IUM.item_id = TNED2.item_id AND IUM.uom_id = TNED2.uom_id AND (TNED2.expiry_period = TNED.expiry_period OR TNED2.expiry_cycle IS TNED.expiry_cycle) AND TNED2.header_id = TNED.header_id LEFT JOIN ")
                    .append(" (SELECT C.id ")
                    .append("  FROM cycles C")
                    .append("   JOIN cycles C2 ON c2.id = ? ")
                    .append("   WHERE C.status = 1 ")
                    .append("    AND C.for_near_expiry = 1 ")
                    .append("    AND DATE(C2.start_date) <= DATE(C.start_date) ")
                    .append("  ORDER BY DATE(C.start_date) ASC ")
                    .append("  LIMIT ? ")
                    .append("   OFFSET ?) C3 ON C3.id = TNED.expiry_cycle");

            // Same previous-quantity join as in the mapped phase, matched on the existing line's
            // cycle.
            if (previousCycle != null && carryInputs) {
                builder.append(" LEFT JOIN transaction_near_expiry_detail previous ON previous.item_id = IUM.item_id AND previous.uom_id = IUM.uom_id AND previous.header_id = ? ")
                        .append(" AND previous.expiry_cycle = TNED.expiry_cycle");
            }

            // A line with an expiry period is used only when its cycle lies in the rolling window
            // C3. Lines with no period are always used.
            builder.append(" WHERE TNED2.item_id IS NULL AND TNED.header_id = ? ")
                    .append(" AND (TNED.expiry_period IS NULL OR TNED.expiry_cycle = C3.id)")
                    .append(" GROUP BY TNED.expiry_cycle, IUM.item_id, IUM.uom_id");

            Object[] parameters;

            if (previousCycle != null && carryInputs) {
                // Order of the ? markers: anchor cycle, LIMIT, OFFSET, previous header id when
                // joined, then this header's id.
                parameters = new Object[] { cycleId, predecessors, successors, previousCycle.getId(), header.getId() };
            }

            else {
                parameters = new Object[] { cycleId, predecessors, successors, header.getId() };
            }

            List<TransactionLine> entries = null;
            Cursor cursor = InventoryModuleDatabase.getDatabase(context).query(new SimpleSQLiteQuery(builder.toString(), parameters), null);

            try {
                if (cursor.moveToNext()) {
                    entries = new ArrayList<>();

                    do {
                        Double quantity = cursor.getString(cursor.getColumnIndex("QUANTITY")) != null ? Double.parseDouble(cursor.getString(cursor.getColumnIndex("QUANTITY"))) : null;

                        // Built through setters rather than the constructor, with expiry period
                        // set to null as in the mapped phase.
                        TransactionLine entry = new TransactionLine();
                        entry.setHeaderId(header.getId());
                        entry.setItemId(cursor.getLong(cursor.getColumnIndex("ITEM_ID")));
                        entry.setUomId(cursor.getLong(cursor.getColumnIndex("UOM_ID")));
                        entry.setQuantity(quantity);
                        entry.setExpiryPeriod(null);
                        entry.setExpiryCycle(cursor.isNull(cursor.getColumnIndex("CYCLE_ID")) ? null : cursor.getLong(cursor.getColumnIndex("CYCLE_ID")));

                        entries.add(entry);
                    }

                    while (cursor.moveToNext());
                }
            }

            catch (Exception e) {
                e.printStackTrace();
            }

            finally {
                cursor.close();
            }

            if (entries != null && entries.size() > 0) {
                insertDetails(entries);
                hasPending = true;
            }

            // Second gap query, reading the cycle from an EXPIRY_CYCLE column rather than
            // CYCLE_ID; the cursor loop below uses the same name. DISTINCT collapses the repeats
            // caused by pairing every header line with every window cycle.
            StringBuilder builder2 = new StringBuilder(" SELECT DISTINCT tned.item_id ITEM_ID                ");
            builder2.append(", tned.uom_id UOM_ID                ")
                    .append(", rolling.expiry_cycle EXPIRY_CYCLE");

            if (previousCycle != null && carryInputs) {
                builder2.append(", previous.quantity QUANTITY");
            }
            else {
                builder2.append(", ").append("NULL").append(" QUANTITY");
            }

            builder2.append(" FROM  ")
                    .append("(SELECT expiry_cycle FROM (")
                    .append("       SELECT a.id AS expiry_cycle")
                    .append("       FROM cycles a")
                    .append("       JOIN cycles b ON b.id = ?")
                    .append("       WHERE a.status = 1")
                    .append("       AND a.for_near_expiry = 1")
                    .append("       AND DATE(b.start_date) <= DATE(a.start_date)")
                    .append("       ORDER BY DATE(a.start_date) ASC")
                    .append("       LIMIT ?")
                    .append("       OFFSET ?")
                    .append("       )");

            // The Others row is added here too, so items with no Others line get one when the
            // option is 1.
            if (getOthersOption() == 1) {
                builder2.append(" UNION SELECT NULL as expiry_cycle");
            }

            // tned has no ON clause, so every line of the header is paired with every rolling
            // cycle. tned2 matches on item only, so an item with any uom already in a cycle is not
            // added again for that cycle. For the NULL Others row, IS also matches a NULL
            // expiry_cycle, so an item already in Others is not added again.
            builder2.append(") rolling")
                    .append("   LEFT JOIN transaction_near_expiry_detail tned")
                    .append("   LEFT JOIN transaction_near_expiry_detail tned2 ON tned2.item_id = tned.item_id")
                    .append("   AND tned2.header_id = tned.header_id")
                    .append("   AND tned2.expiry_cycle IS rolling.expiry_cycle");

            // Matches previous quantities on the window cycle being filled, not on the cycle of
            // the existing line.
            if (previousCycle != null && carryInputs) {
                builder2.append(" LEFT JOIN transaction_near_expiry_detail previous ON previous.item_id = tned.item_id")
                        .append("        AND previous.uom_id = tned.uom_id")
                        .append("        AND previous.expiry_cycle = rolling.expiry_cycle")
                        .append("        AND previous.header_id = ?");
            }

            // The header filter is on tned, so only items this header already lists are spread
            // across the window. tned2.item_id IS NULL keeps only cycles where the item has no
            // line yet.
            builder2.append(" WHERE tned.header_id = ? AND tned2.item_id IS NULL");

            Object[] parameters2;
            if (previousCycle != null && carryInputs) {
                // Same order as the first gap query: anchor, LIMIT, OFFSET, optional previous
                // header id, then this header's id.
                parameters2 = new Object[] { cycleId, predecessors, successors, previousCycle.getId(), header.getId() };
            } else {
                parameters2 = new Object[] { cycleId, predecessors, successors, header.getId() };
            }

            List<TransactionLine> entries2 = null;
            Cursor cursor2 = InventoryModuleDatabase.getDatabase(context).query(new SimpleSQLiteQuery(builder2.toString(), parameters2), null);

            try {
                if (cursor2.moveToNext()) {
                    entries2 = new ArrayList<>();

                    do {
                        Double quantity = cursor2.getString(cursor2.getColumnIndex("QUANTITY")) != null ? Double.parseDouble(cursor2.getString(cursor2.getColumnIndex("QUANTITY"))) : null;

                        int itemIdIndex = cursor2.getColumnIndex("ITEM_ID");
                        int uomIdIndex = cursor2.getColumnIndex("UOM_ID");
                        int cycleIndex = cursor2.getColumnIndex("EXPIRY_CYCLE");

                        // The uom is taken from the existing line the row came from. An item
                        // listed with two uoms therefore gains one line per uom in each missing
                        // cycle.
                        TransactionLine item = new TransactionLine(header.getId(), cursor2.getLong(itemIdIndex), quantity, cursor2.getLong(uomIdIndex), null, cursor2.isNull(cycleIndex) ? null : cursor2.getLong(cycleIndex));
                        entries2.add(item);
                    } while (cursor2.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor2.close();
            }

            // This is the last insert of the method. Any of the three inserts on its own is enough
            // to return true.
            if (entries2 != null && entries2.size() > 0) {
                insertDetails(entries2);
                hasPending = true;
            }
        }

        return hasPending;
    }

    /**
     * Dispatches on getMode(): 1 calls processOwnerItems, and any other value calls
     * processStoreItems. Both receive the arguments unchanged.
     */
    public boolean hasPendingItems(long headerId, Long orderBy, boolean excludeNegativeInput) {
        if (getMode() == 1) {
            return processOwnerItems(headerId, orderBy, excludeNegativeInput);
        }

        else {
            return processStoreItems(headerId, orderBy, excludeNegativeInput);
        }
    }

    public abstract boolean processOwnerItems(long headerId, Long orderBy, boolean excludeNegativeInput);

    public abstract boolean processStoreItems(long headerId, Long orderBy, boolean excludeNegativeInput);

    public abstract List<TransactionLine> getItemsById(long id);

    public abstract List<TransactionLine> getAssignedItems(long headerId, long orderBy, int mode);

    /**
     * Searches one header's lines and returns one OrderDraft per item, each holding one
     * PeriodAnswer per uom row. Filter 1 keeps lines with a quantity, 2 keeps blank ones, 3 keeps
     * items found blank by a grouped subquery, and 4 keeps invalid or incomplete lines; any other
     * value keeps everything. brandId and categoryId use 0 for any and -1 for none, and a null
     * serialCode skips that test.
     */
    public List<OrderDraft> searchDetails(Context context, long headerId, String keyword, int filter, long brandId, long categoryId, String serialCode) {
        // The keyword is wrapped as %keyword% and matched against both short name and code. A null
        // keyword appends the text "null", so only names or codes containing that text match.
        StringBuilder builder = new StringBuilder("%").append(keyword).append("%");
        List<OrderDraft> entities = new ArrayList<>();

        // With NEAR_EXPIRY_ALLOW_DECIMAL at 1 and a place count of 2, a quantity of 1.234 differs
        // from ROUND(1.234, 2) = 1.23 and is flagged by filter 4, while 1.23 is not. With the
        // setting at 0, any non-whole quantity is flagged. Negative quantities are flagged when
        // NEAR_EXPIRY_ALLOW_NEGATIVE_INPUT has value 0. The 14 parameters follow the ? order:
        // header, two keyword patterns, filter, four header ids, brand twice, category twice,
        // serial twice. GROUP BY b.id, u.id returns one row per item and uom.
        Cursor cursor = InventoryModuleDatabase.getDatabase(context).query(new SimpleSQLiteQuery("SELECT a.*, b.short_name AS item_name, u.short_name AS uom_name " +
                "FROM transaction_near_expiry_detail a " +
                "LEFT JOIN inventory_items b ON a.item_id = b.id " +
                "LEFT JOIN item_uom_mapping c ON a.item_id = c.item_id " +
                "AND a.uom_id = c.uom_id " +
                "LEFT JOIN uom u ON u.id = c.uom_id " +
                "LEFT JOIN category d ON d.id = b.category_id " +
                "WHERE a.header_id = ? AND (b.short_name LIKE ? OR b.code LIKE ?) " +
                "AND CASE ? " +
                "    WHEN 1 THEN a.quantity IS NOT NULL " +
                "    WHEN 2 THEN a.quantity IS NULL " +
                "    WHEN 3 THEN a.item_id IN (" +
                "SELECT item_id FROM (" +
                "       SELECT * FROM (" +
                "            SELECT * FROM transaction_near_expiry_detail " +
                "           WHERE header_id = ? ORDER BY quantity ASC" +
                "           ) GROUP BY item_id, expiry_cycle" +
                "       ) " +
                "       WHERE quantity IS NULL" +
                ") " +
                "WHEN 4 THEN a.id IN (" +
                "       SELECT a.id FROM transaction_near_expiry_detail a " +
                "       JOIN transaction_near_expiry_header c ON c.id = a.header_id " +
                "       JOIN settings b ON b.code = 'NEAR_EXPIRY_ALLOW_NEGATIVE_INPUT' " +
                "       WHERE a.header_id = ? AND a.quantity < 0 AND b.value = 0 " +
                "       AND quantity IS NOT NULL)" +
                "   OR a.id IN (" +
                "       SELECT a.id FROM transaction_near_expiry_detail a " +
                "       JOIN transaction_near_expiry_header d ON d.id = a.header_id" +
                "       JOIN settings b ON b.code = 'NEAR_EXPIRY_ALLOW_DECIMAL' AND b.status = 1 " +
                "       JOIN settings c ON c.code = 'NEAR_EXPIRY_DECIMAL_PLACE_NUM' AND c.status = 1 " +
                "       WHERE a.header_id = ? " +
                "       AND quantity IS NOT NULL" +
                "       AND CASE b.VALUE " +
                "           WHEN 0 THEN quantity != ROUND(quantity, 0) " +
                "           ELSE quantity != ROUND(quantity, c.value) " +
                "       END)" +
                "   OR a.id IN (SELECT id FROM (" +
                "       SELECT *, MAX(quantity) as quantity FROM (" +
                "           SELECT * FROM transaction_near_expiry_detail " +
                "           WHERE header_id = ? ORDER BY quantity ASC" +
                "           ) GROUP BY item_id, expiry_period, expiry_cycle" +
                "       ) " +
                "       WHERE quantity IS NULL" +
                ") " +
                "ELSE 1 = 1 " +
                "END " +
                "AND CASE ?" +
                "   WHEN 0 THEN 1 = 1 " +
                "       WHEN -1 THEN (b.brand_id = 0 OR b.brand_id IS NULL)" +
                "   ELSE b.brand_id = ? " +
                "END " +
                "AND CASE ?" +
                "   WHEN 0 THEN 1 = 1 " +
                "       WHEN -1 THEN (b.category_id = 0 OR b.category_id IS NULL) " +
                "   ELSE b.category_id = ? " +
                "END " +
                " AND CASE WHEN ? IS NULL" +
                "   THEN 1 = 1" +
                "   ELSE b.serial_code = ? " +
                "END " +
                " GROUP BY b.id, u.id ORDER BY d.sequence ASC, b.sequence ASC, b.long_name", new Object[] { headerId, builder.toString(), builder.toString(), filter, headerId, headerId, headerId, headerId, brandId, brandId, categoryId, categoryId, serialCode, serialCode }), null);

        try {
            if (cursor.moveToNext()) {
                // -1 serves as the "no item yet" marker, so the first row always opens a draft.
                long itemId = -1;
                OrderDraft last = null;

                do {
                    long newId = cursor.getLong(cursor.getColumnIndex("item_id"));

                    // A new draft starts whenever the item id changes from the previous row. An
                    // item's rows are merged only while they arrive consecutively, which the ORDER
                    // BY on category sequence, item sequence and long name usually ensures.
                    if (itemId != newId) {
                        // The draft takes the header id from the row. Its ownerCode field receives
                        // the item's short name.
                        last = new OrderDraft(cursor.getLong(cursor.getColumnIndex("header_id")), newId);
                        last.ownerCode = cursor.getString(cursor.getColumnIndex("item_name"));
                        entities.add(last);
                        itemId = newId;
                    }

                    // Same text-then-parse read as in processItem, so a NULL quantity stays null.
                    Double quantity = cursor.getString(cursor.getColumnIndex("quantity")) != null ? Double.parseDouble(cursor.getString(cursor.getColumnIndex("quantity"))) : null;

                    // Each uom row becomes one answer with the detail id, quantity, uom id and uom
                    // name. Because the query groups by item and uom, the detail columns come from
                    // one line of that group.
                    PeriodAnswer answer = new PeriodAnswer(cursor.getLong(cursor.getColumnIndex("id")), quantity, cursor.getLong(cursor.getColumnIndex("uom_id")), cursor.getString(cursor.getColumnIndex("uom_name")));
                    last.items.add(answer);
                } while (cursor.moveToNext());
            }
        }

        catch (Exception e) {
            // On failure, the drafts built so far are returned and the exception is only printed.
            e.printStackTrace();
        }

        finally {
            cursor.close();
        }

        return entities;
    }

    public abstract void addItem(long id, long cycleId);

    // ItemDao3's names: after a page of lines is posted, its lines (of the page's expiry cycle, or
    // those without one) are marked sent; downloaded headers get their lines added, purged or removed.
    public void setExpiryCycle(long headerId, Long expiryCycle) {
        // expiryCycle is unboxed into addItem's long parameter, so it must be non-null here.
        addItem(headerId, expiryCycle);
    }

    /**
     * Forwards to clearAll with the same header id.
     */
    public void clearExpiryCycle(long headerId) {
        clearAll(headerId);
    }

    /**
     * Same path as processItems, so the mapped-item phase always runs.
     */
    public boolean addItems(Context context, List<CycleCountHeader> headers, boolean hasPrevious, boolean onlyLastInput, boolean excludeNotCarried) {
        return processItems(context, headers, hasPrevious, onlyLastInput, excludeNotCarried);
    }

    /**
     * Runs all three clears of clearCycleData in their fixed order.
     */
    public void purgeItem(Long cycleId, long ownerId) {
        clearCycleData(cycleId, ownerId);
    }

    /**
     * This overload takes a boxed cycle id, which keeps it separate from the abstract
     * removeItem(long). It clears carried items and the cycle but leaves details and cycle items
     * in place.
     */
    public void removeItem(Long cycleId, long ownerId) {
        clearCarriedItems(cycleId, ownerId);
        clearCycle(cycleId, ownerId);
    }

    /** The item has no near-expiring goods: its blank quantities become 0 (updateQuantity). */
    public void removeRow(long headerId, long itemId) {
        updateQuantity(headerId, itemId);
    }

    // The names the near-expiry upload (NearExpirySync) calls: the unsent lines of the header's
    // lowest expiry cycle, its unsent lines with no cycle, the items left with no quantity, the
    // number of expiry cycles, and the header's lines marked as sent.
    public boolean hasPendingDetails(long headerId) {
        // True when getItemsByHeader returns at least one line for the header.
        return !getItemsByHeader(headerId).isEmpty();
    }

    public List<TransactionLine> getPendingDetails(long headerId) {
        // Returns the same list that hasPendingDetails tests.
        return getItemsByHeader(headerId);
    }

    /**
     * This single-argument overload is separate from the three-argument getItemsByCycle above.
     * getDetails forwards here.
     */
    public abstract List<TransactionLine> getItemsByCycle(long headerId);

    public List<TransactionLine> getDetails(long headerId) {
        return getItemsByCycle(headerId);
    }

    public List<Long> getNoExpiryItemIds(long headerId) {
        return getCycleIds(headerId);
    }

    public int countExpiryPages(long headerId) {
        // Forwards to countItems, so the page count equals whatever countItems returns.
        return countItems(headerId);
    }

    public void completeHeader(long headerId) {
        // Forwards to markDone with the same header id.
        markDone(headerId);
    }
}
