/*
 * Loads the lines of one transaction header into items as Order objects, each carrying one
 * PeriodAnswer per unit-of-measure row. The filter fields are registered as sources of items.
 * loadItems reads their current values and looks up the header for its cycle, owner, inventory
 * type and tab ids. It then builds one raw SQL string with positional arguments, runs it
 * synchronously and groups the returned rows by item. The placeholders and the bindArgs array must
 * stay in the same order, because arguments are matched only by position.
 */
package app.inventory.count;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MediatorLiveData;

import android.content.Context;
import android.database.Cursor;

import app.db.util.CommonHelpers;
import app.inventory.dao.InventoryDao;
import app.cache.model2.Order;
import app.cache.model2.PeriodAnswer;
import app.inventory.model2.TransactionHeader;

import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class TransactionItemsViewModel {
    public InventoryModuleDatabase database;
    public MediatorLiveData<List<Order>> items = new MediatorLiveData<>();
    public MutableLiveData<Long> serialCode = new MutableLiveData<>();
    public MutableLiveData<String> queryText = new MutableLiveData<>();
    public MutableLiveData<Long> storeId = new MutableLiveData<>();
    public MutableLiveData<Long> categoryId = new MutableLiveData<>();
    public MutableLiveData<Long> brandId = new MutableLiveData<>();
    public MutableLiveData<Integer> stockFilterMode = new MutableLiveData<>();
    public MutableLiveData<Long> headerId = new MutableLiveData<>();
    public MutableLiveData<String> searchKeyword = new MutableLiveData<>();
    public MutableLiveData<String> serialCodeText = new MutableLiveData<>();
    public MutableLiveData<Integer> osaTagFilter = new MutableLiveData<>();

    public Context context;

    public TransactionItemsViewModel(Context context) {
        this.database = InventoryModuleDatabase.getInstance(context);

        this.context = context;

        // loadItems reads headerId, searchKeyword, brandId, categoryId, serialCodeText,
        // stockFilterMode and osaTagFilter; serialCode, queryText and storeId are registered here
        // but not read by it.
        this.items.addSource(this.headerId, new IdRefreshObserver(this));
        this.items.addSource(this.searchKeyword, new TextRefreshObserver(this));
        this.items.addSource(this.serialCode, new CategoryIdRefreshObserver(this));
        this.items.addSource(this.queryText, new QueryRefreshObserver(this));
        this.items.addSource(this.storeId, new GroupIdRefreshObserver(this));
        this.items.addSource(this.categoryId, new LongRefreshObserver(this));
        this.items.addSource(this.brandId, new BrandIdRefreshObserver(this));
        this.items.addSource(this.serialCodeText, new NonEmptyQueryObserver(this));
        this.items.addSource(this.stockFilterMode, new IndexRefreshObserver(this));
        this.items.addSource(this.osaTagFilter, new ModeRefreshObserver(this));
    }

    public int getStockFilterMode() {
        // Unset reads as 0. In the query's mode CASE, 1 keeps counted rows, 2 uncounted rows, 3
        // items with no counted row, 4 rows needing attention, 5 owned items, 6 not owned items, 7
        // items whose reason-0 counts sum to 0, and 8 rows not OCR-scanned; 0 and any other value
        // match everything.
        return this.stockFilterMode.getValue() == null ? 0 : this.stockFilterMode.getValue();
    }

    public long getHeaderId() {
        // An unset header id reads as 0.
        return this.headerId.getValue() == null ? 0 : this.headerId.getValue();
    }

    public String getSerialCodeText() {
        // Returns null when unset; loadItems treats an empty string like null and adds no serial
        // code condition.
        return this.serialCodeText.getValue() == null ? null : this.serialCodeText.getValue();
    }

    /**
     * Must be called on the main thread, because the result is published with setValue; the query
     * itself runs synchronously inside this call.
     */
    public void loadItems() {

        // The header for the current id must exist, since its cycle, owner, type and tab ids are
        // read from it directly and feed most placeholders.
        TransactionHeader header = this.database.getDao02().getItemById(getHeaderId());

        MutableLiveData mutableLiveData = this.items;
        InventoryDao dao = this.database.getDao75();
        Context context = this.context;
        long headerId = getHeaderId();
        String str = this.searchKeyword.getValue();
        // Wildcard wrapping: "milk" becomes "%milk%", and an unset keyword becomes "%%". The same
        // pattern is bound to both item name and item code, and a match on either keeps the row.
        String searchKeyword = str == null ? "%%" : CommonHelpers.concatThreeStrings("%", str, "%");
        int filterMode = getStockFilterMode();
        Long brandId = this.brandId.getValue();
        // Brand and category use 0 for no filter and -1 for items whose brand or category is 0 or
        // NULL; any other value must match exactly. Each is bound twice, once as the CASE selector
        // and once for the equality test.
        long brandId2 = brandId == null ? 0L : brandId.longValue();
        Long categoryId = this.categoryId.getValue();
        long categoryId2 = categoryId == null ? 0L : categoryId.longValue();
        String serialCode = getSerialCodeText();
        long cycleId = header.getCycleId();
        long ownerId = header.getOwnerId();

        boolean hasRecord;
        // Mode 4 keeps negatives where the type forbids them, values with more decimals than
        // allowed, uncounted items per AREA_IS_REQUIRED (value 2 always, value 1 only while
        // nothing in the header is counted), and negative_computed rows. When this lookup is true,
        // it also keeps items whose reason-0 totals for this owner and cycle, across types with
        // SET_TO_ZERO_WHEN_OOS on, are null or 0. That fragment inlines the ids as digits and has
        // no placeholder, so bindArgs is unchanged.
        if (getStockFilterMode() == 4) hasRecord = database.getDao75().hasRecord(cycleId, ownerId);
        else hasRecord = false;

        long cycleIdFixPortrait = header.getCycleId();
        long ownerIdFixPortrait = header.getOwnerId();

        // Both type id variables hold the same value and are bound to two separate placeholders:
        // the freshness area id and the carryover header type id.
        long inventoryTypeId = header.getInventoryTypeId();
        long inventoryTypeId1 = header.getInventoryTypeId();
        long inventoryTabId = header.getInventoryTabId();
        Integer num = osaTagFilter.getValue();
        // An unset OSA tag filter reads as 0, which the final CASE treats as no filter; values 1
        // to 4 keep only rows with that tag.
        int osaTagFilterMd = num == null ? 0 : num;

        List<Order> ret;
        Cursor cursor;

        Objects.requireNonNull(dao);
        long headerIdFixPortrait = headerId;
        // Starting from an empty list means a query that returns no rows still publishes an empty
        // list rather than null.
        ret = new ArrayList<>();
        // number of previous cycles searched for carried-over items (LIMIT of the carryover subquery)
        int carryoverCycleLimit = dao.getInventoryMode();
        Order order = null;
        InventoryModuleDatabase queryDatabase = InventoryModuleDatabase.getInstance(context);
        // The inner query joins each detail row of the header to its item, unit mapping, category,
        // unit and reason. The inner JOIN on AREA_IS_REQUIRED drops every row if the header's type
        // lacks that setting, and its e.value steers part of mode 4. IS_FRESHNESS is 1 when the
        // item appears in a freshness detail for the owner as store, the cycle and the type id as
        // area. IS_CARRYOVER is 1 when the latest earlier cycle's header of the carryover-from
        // type had this item with quantity above 0.
        String sql_raw = "SELECT" +
                " * FROM (" +
                "SELECT" +
                " a.id ID," +
                " a.quantity QUANTITY," +
                " a.header_id HEADER_ID," +
                " a.item_id ITEM_ID," +
                " a.reason_id REASON_ID," +
                " a.days_oos DAYS_OOS," +
                " a.version VERSION," +
                " a.module_id MODULE_ID," +
                " a.modified_by MODIFIED_BY," +
                " a.modified_datetime MODIFIED_DATE_TIME," +
                " a.status STATUS," +
                " a.uom_id UOM_ID ," +
                " b.short_name ITEM_NAME," +
                " g.short_name UOM_NAME, " +
                " h.description REASON_DESCRIPTION, " +
                " f.sequence CATEGORY_SEQUENCE, " +
                " b.sequence ITEM_SEQUENCE, " +
                " c.is_default IS_DEFAULT, " +
                " a.osa_npi_tig_tag OSA_NPI_TIG_TAG, " +
                " CASE WHEN freshness.item_id IS NULL THEN 0 ELSE 1 END IS_FRESHNESS, " +
                " a.ocr_scanned IS_OCR_SCANNED," +
                " CASE WHEN previous.item_id IS NULL THEN 0 ELSE 1 END IS_CARRYOVER" +
                " FROM transaction_details a " +
                " LEFT JOIN inventory_items b " +
                "ON a.item_id = b.id " +
                " LEFT JOIN item_uom_mapping c " +
                "ON a.item_id = c.item_id " +
                "AND a.uom_id = c.uom_id " +
                " JOIN transaction_headers d " +
                "ON d.id = ? " +
                " JOIN type_configuration_mapping e " +
                "ON e.type_id = d.type_id " +
                "AND e.code = 'AREA_IS_REQUIRED' " +
                " LEFT JOIN category f " +
                "ON f.id = b.category_id " +
                "LEFT JOIN uom g " +
                "ON g.id = a.uom_id " +
                "LEFT JOIN reasons h " +
                "ON h.id = a.reason_id " +
                "LEFT JOIN (" +
                "   SELECT fresh_detail.item_id " +
                "   FROM transaction_freshness_header fresh_header " +
                "   JOIN transaction_freshness_detail fresh_detail " +
                "       ON fresh_detail.header_id = fresh_header.id " +
                "   WHERE fresh_header.store_id = ? " +
                "   AND fresh_header.inventory_cutoff_cycle_id = ? " +
                "   AND fresh_header.inventory_area_id = ? " +
                "   GROUP BY fresh_detail.item_id " +
                ") freshness ON freshness.item_id = a.item_id " +
                "LEFT JOIN (" +
                "   SELECT detail.item_id as item_id" +
                "   FROM transaction_details detail" +
                "   JOIN transaction_headers header " +
                "       ON header.id = detail.header_id " +
                "       AND header.type_id = ? " +
                "       AND header.owner_id = ? " +
                "   LEFT JOIN inventory_types type ON type.id = header.type_id " +
                "       AND type.carryover_from_id IS NOT NULL " +
                "   LEFT JOIN inventory_types type2 ON type2.id = type.carryover_from_id " +
                "   JOIN (" +
                "       SELECT header.id, header.type_id, header.owner_id, header.cycle_id " +
                "       FROM transaction_headers header" +
                "       JOIN (" +
                "            SELECT id FROM cycles " +
                "            WHERE start_date < (SELECT start_date FROM cycles WHERE id = ?) " +
                "            AND for_inventory = ? " +
                "            ORDER BY start_date DESC" +
                "            LIMIT ?" +
                "       ) cycles ON cycles.id = header.cycle_id" +
                "        WHERE header.owner_id = ?" +
                "        AND header.cycle_id = (" +
                "            SELECT MAX(cycle_id) FROM transaction_headers header" +
                "            JOIN cycles cy ON header.cycle_id = cy.id" +
                "            WHERE cy.start_date < (SELECT start_date FROM cycles WHERE id = ?) AND header.owner_id = ?" +
                "        )" +
                "    ) prev_header ON prev_header.type_id = type2.id" +
                "  JOIN transaction_details prev_detail" +
                "     ON prev_detail.header_id = prev_header.id" +
                "     AND prev_detail.item_id = detail.item_id" +
                "    AND prev_detail.quantity > 0" +
                ") previous ON previous.item_id = a.item_id" +
                " WHERE a.header_id = ? " +
                " AND (b.short_name LIKE ? or b.code LIKE ?)" +
                " AND CASE ? " +
                "    WHEN 1 THEN a.quantity IS NOT NULL " +   //Done
                "    WHEN 2 THEN a.quantity IS NULL " +       //Untouched
                "    WHEN 3 THEN a.item_id NOT IN " +
                "       (SELECT item_id " +
                "           FROM transaction_details " +
                "           WHERE header_id = ? " +
                "               AND quantity IS NOT NULL) " +
                "    WHEN 4 THEN a.id IN " +
                "               (SELECT a.id FROM transaction_details a " +
                "                JOIN transaction_headers c ON c.id = a.header_id " +
                "                JOIN type_configuration_mapping b ON b.code = 'ALLOW_NEGATIVE_INPUT' AND b.type_id = c.type_id " +
                "                WHERE a.header_id = ? AND a.quantity < 0 AND b.value = 0)" +
                "            OR a.id IN " +
                "               (SELECT a.id FROM transaction_details a " +
                "                JOIN transaction_headers d ON d.id = a.header_id " +
                "                JOIN type_configuration_mapping b ON b.code = 'ALLOW_DECIMAL' AND b.type_id = d.type_id AND b.status = 1 " +
                "                JOIN type_configuration_mapping c ON c.code = 'DECIMAL_PLACE_NUM' AND c.type_id = d.type_id AND c.status = 1 " +
                "                WHERE a.header_id = ? " +
                "                AND CASE b.VALUE" +
                "                    WHEN 0 THEN quantity != ROUND(quantity, 0)" +
                "                    ELSE quantity != ROUND(quantity, c.value)" +
                "                END)" +
                "            OR CASE e.value " +
                "                WHEN 2 THEN a.item_id NOT IN " +
                "                     (SELECT item_id " +
                "                          FROM transaction_details " +
                "                          WHERE header_id = ? AND quantity IS NOT NULL)" +
                "                WHEN 1 THEN CASE WHEN " +
                "                       (SELECT COUNT(*) FROM transaction_details" +
                "                        WHERE header_id = ? AND quantity IS NOT NULL) = 0" +
                "                    THEN a.item_id " +
                "                         NOT IN (SELECT item_id FROM transaction_details " +
                "                          WHERE header_id = ? AND quantity IS NOT NULL)" +
                "                    END " +
                "               END" +
                "           OR a.negative_computed = 1 " +
                (hasRecord?

                        " OR a.item_id IN (SELECT id as item_id "
                                + "    FROM ("
                                + "        SELECT i.*, SUM(td.quantity) AS quantity"
                                + "       FROM transaction_details td"
                                + "       JOIN transaction_headers th"
                                + "            ON td.header_id = th.id"
                                + "       JOIN inventory_types ty"
                                + "            ON ty.id = th.type_id"
                                + "       JOIN type_configuration_mapping tcm"
                                + "            ON tcm.type_id = ty.id"
                                + "           AND tcm.code = 'SET_TO_ZERO_WHEN_OOS'"
                                + "            AND tcm.value = 1 AND tcm.status = 1"
                                + "       JOIN inventory_items i"
                                + "            ON i.id = td.item_id"
                                + "       WHERE th.owner_id = "+ownerIdFixPortrait
                                + "           AND th.cycle_id = "+cycleIdFixPortrait
                                + "           AND td.reason_id = 0"
                                + "        GROUP BY ty.id, td.item_id, td.uom_id) "
                                + " GROUP BY id HAVING SUM(quantity) IS NULL OR SUM(quantity) = 0)"

                        : "")+

                "   WHEN 5 THEN b.is_owned = 1" +
                "    WHEN 6 THEN b.is_owned = 0" +
                "    WHEN 7 THEN a.item_id IN ( " +
                "              SELECT item_id " +
                "               FROM transaction_details " +
                "               WHERE header_id = ? " +
                "               AND quantity IS NOT NULL " +
                "               AND reason_id = 0 " +
                "               GROUP BY item_id HAVING sum(quantity) = 0" +
                "  ) " +
                "  WHEN 8 THEN a.ocr_scanned = 0 " +
                "    ELSE 1 = 1 END " +
                " AND CASE ? " +
                "    WHEN 0 THEN 1 = 1 " +
                "    WHEN -1 THEN (b.brand_id = 0 OR b.brand_id IS NULL) " +
                "    ELSE b.brand_id = ? END" +
                " AND CASE ? " +
                "    WHEN 0 THEN 1 = 1" +
                "    WHEN -1 THEN (b.category_id = 0 OR b.category_id IS NULL) " +
                "    ELSE b.category_id = ? END " +
                " AND CASE ? " +
                "    WHEN 1 THEN a.osa_npi_tig_tag = 1" +
                "    WHEN 2 THEN a.osa_npi_tig_tag = 2" +
                "    WHEN 3 THEN a.osa_npi_tig_tag = 3" +
                "    WHEN 4 THEN a.osa_npi_tig_tag = 4" +
                "    ELSE 1 = 1 END " ;

        // The serial code condition is appended after the OSA tag CASE, so its argument must be
        // the last bind argument.
        boolean filterBySerialCode = serialCode != null && !serialCode.isEmpty();
        if (filterBySerialCode) {
            sql_raw = sql_raw + " AND b.serial_code = ?";
        }
        // Closes the inner query, grouping by item and unit so each pair yields one row, then
        // sorts the outer result by category sequence, item sequence, item name and unit name.
        sql_raw = CommonHelpers.buildFiveStrings(sql_raw,
                " GROUP BY b.id, g.id ORDER BY f.sequence ASC, b.sequence ASC, c.is_default DESC)  ORDER BY ",
                "CATEGORY_SEQUENCE", " ASC , ", "ITEM_SEQUENCE").append(" ASC , ").append("ITEM_NAME").append(", ")
                .append("UOM_NAME").toString();

        // Bound by position: header id first. Next come owner, cycle and type ids for the
        // freshness join, with the owner as store_id and the type as area_id. Then type and owner
        // for the carryover header, followed by cycle, tab id as for_inventory, the carryover
        // limit, and owner, cycle and owner for the earlier-cycle lookups. After that: header id,
        // keyword twice, mode, header id for each header placeholder in modes 3, 4 and 7, brand
        // twice, category twice and OSA tag, 28 in all.
        Object[] bindArgs = new Object[]{
                headerIdFixPortrait, ownerIdFixPortrait, cycleIdFixPortrait, inventoryTypeId, inventoryTypeId1, ownerIdFixPortrait, cycleIdFixPortrait, inventoryTabId, carryoverCycleLimit, ownerIdFixPortrait, cycleIdFixPortrait, ownerIdFixPortrait,
                headerIdFixPortrait,                  //a.header_id = ?
                searchKeyword,                 //b.short_name LIKE ?
                searchKeyword,                 //b.code LIKE ?
                filterMode,                       //       CASE ?
                headerIdFixPortrait,                  //a.item_id NOT IN (SELECT item_id FROM transaction_details WHERE header_id = ? AND quantity IS NOT NULL)
                headerIdFixPortrait,                  //a.id IN ( SELECT a.id FROM transaction_details a JOIN transaction_headers c ON c.id = a.header_id
                headerIdFixPortrait,                 //a.id IN ( SELECT a.id FROM transaction_details a JOIN transaction_headers d ON d.id = a.header_id
                headerIdFixPortrait,                 // CASE e.value Case 2
                headerIdFixPortrait,                 // CASE e.value Case 1
                headerIdFixPortrait,                 // CASE e.value Case 1
                headerIdFixPortrait,                 // WHEN 7 header_id = ?
                brandId2,                         //CASE ? WHEN 0 THEN 1 = 1 ELSE b.brand_id = ? END
                brandId2,                         //CASE ? WHEN 0 THEN 1 = 1 ELSE b.brand_id = ? END
                categoryId2,                      //CASE ? WHEN 0 THEN 1 = 1 ELSE b.category_id = ? END
                categoryId2,                     //CASE ? WHEN 0 THEN 1 = 1 ELSE b.category_id = ? END
                osaTagFilterMd
        };
        // Growing the array by one and writing the last slot leaves the 28 base arguments in
        // place.
        if (filterBySerialCode) {
            // b.serial_code = ?
            bindArgs = Arrays.copyOf(bindArgs, bindArgs.length + 1);
            bindArgs[bindArgs.length - 1] = serialCode;
        }

        // No cancellation signal is passed, and the query runs on the calling thread.
        cursor = queryDatabase.query(new androidx.sqlite.db.SimpleSQLiteQuery(sql_raw, bindArgs), null);


        try {
            // Rows of one item must be adjacent, since a new Order starts whenever ITEM_ID differs
            // from the previous row. For example, rows 7/PCS, 7/BOX, 9/PCS give two Orders, the
            // first with two PeriodAnswers.
            if (cursor.moveToNext()) {
                ret = new ArrayList<>();
                long lastId = -1;
                // one Order per item, one PeriodAnswer per unit-of-measure row of that item
                do {
                    long itemId = cursor.getLong(cursor.getColumnIndex("ITEM_ID"));
                    if (lastId != itemId) {
                        // The header, reason, status, tag and flag fields come only from the
                        // item's first row; later rows of the same item add just a PeriodAnswer. A
                        // DAYS_OOS of 0 or less becomes null, and each flag column becomes true
                        // when above 0.
                        order = new Order(
                                cursor.getLong(cursor.getColumnIndex("HEADER_ID")),
                                itemId,
                                cursor.getLong(cursor.getColumnIndex("REASON_ID")),
                                cursor.getLong(cursor.getColumnIndex("VERSION")),
                                cursor.getInt(cursor.getColumnIndex("MODULE_ID")),
                                cursor.getString(cursor.getColumnIndex("MODIFIED_BY")),
                                cursor.getString(cursor.getColumnIndex("MODIFIED_DATE_TIME")),
                                cursor.getInt(cursor.getColumnIndex("STATUS")),
                                cursor.getInt(cursor.getColumnIndex("OSA_NPI_TIG_TAG")),
                                (cursor.getLong(cursor.getColumnIndex("DAYS_OOS")) > 0) ? cursor.getLong(cursor.getColumnIndex("DAYS_OOS")) : null,
                                cursor.getInt(cursor.getColumnIndex("IS_FRESHNESS")) > 0,
                                cursor.getInt(cursor.getColumnIndex("IS_OCR_SCANNED")) > 0,
                                cursor.getInt(cursor.getColumnIndex("IS_CARRYOVER")) > 0
                        );
                        // The item name goes into ownerCode and the reason description into
                        // ownerName.
                        order.ownerCode = cursor.getString(cursor.getColumnIndex("ITEM_NAME"));
                        order.ownerName = cursor.getString(cursor.getColumnIndex("REASON_DESCRIPTION"));
                        ret.add(order);
                        lastId = itemId;
                    }
                    Double quantity = null;
                    // Reading QUANTITY as text keeps an uncounted NULL as null instead of a
                    // number; "12.5" parses to 12.5.
                    if (cursor.getString(cursor.getColumnIndex("QUANTITY")) != null)
                        quantity = Double.parseDouble(cursor.getString(cursor.getColumnIndex("QUANTITY")));
                    PeriodAnswer o = new PeriodAnswer(
                        cursor.getLong(cursor.getColumnIndex("ID")),
                        quantity,
                        cursor.getLong(cursor.getColumnIndex("UOM_ID")),
                        cursor.getString(cursor.getColumnIndex("UOM_NAME"))
                    );
                    order.items.add(o);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A failure mid-read is only printed, and the Orders built so far are still published
            // below.
            e.printStackTrace();
        } finally {
            // The cursor is closed whether reading succeeds or fails.
            cursor.close();
        }

        // Publishes the list, which is empty when no row matched.
        mutableLiveData.setValue(ret);
    }

}
