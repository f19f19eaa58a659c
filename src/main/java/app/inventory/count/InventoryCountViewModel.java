/*
 * Holds the inventory count screen's filter state as LiveData fields and turns it into two
 * results: a plain list of Item rows built by a raw SQL query in loadItems, and a LiveData list of
 * entries that refresh plugs into mergedItems. The constructor routes each filter field to its own
 * observer through mergedItems. The observers shown call loadItems first and refresh second, so
 * refresh and the selection step see freshly loaded items. The getters map unset values to 0, or
 * null for text, which the brand, category, mode and status conditions read as no filter.
 */
package app.inventory.count;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MediatorLiveData;

import androidx.lifecycle.Transformations;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.inventory.InventoryUtils;
import app.inventory.dao.ComputedValueMapper;
import app.inventory.dao.InventoryDao;
import app.inventory.dao.InventoryItemDao;
import app.cache.model2.InventoryEntry;
import app.inventory.model2.Campaign;
import app.inventory.model2.Item;

import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class InventoryCountViewModel {
    /**
     * Used for the not-carried setting lookup in loadItems, and the database is opened from it
     * both in the constructor and in loadItems.
     */
    public Context context;

    public MutableLiveData<Long> itemId = new MutableLiveData<>();
    public MutableLiveData<String> serialCode = new MutableLiveData<>();
    public MutableLiveData<Long> ownerId = new MutableLiveData<>();
    public MutableLiveData<Long> typeId = new MutableLiveData<>();
    public MutableLiveData<Long> areaId = new MutableLiveData<>();
    public MutableLiveData<Long> selectedItemId = new MutableLiveData<>();
    /**
     * Every filter field is a source here with its own observer, and refresh adds the current
     * entry list as one more source.
     */
    public MediatorLiveData<List<InventoryEntry>> mergedItems = new MediatorLiveData<>();
    /**
     * Null until the first refresh; kept so the next refresh can detach it before attaching its
     * replacement.
     */
    public LiveData<List<InventoryEntry>> itemsSource;
    public MutableLiveData<String> filterText = new MutableLiveData<>();
    public MutableLiveData<Integer> filterMode = new MutableLiveData<>();
    public MutableLiveData<String> searchText = new MutableLiveData<>();
    public MutableLiveData<String> serialFilter = new MutableLiveData<>();
    public MutableLiveData<Integer> statusFilter = new MutableLiveData<>();

    public InventoryModuleDatabase database;

    /**
     * Replaced as a whole by each loadItems call, never edited in place; holds one Item per
     * matching item id, in query order.
     */
    public List<Item> items = new ArrayList<>();
    /**
     * Position of the selection in items, or -1 once currentItemId finds it out of range;
     * loadItems does not reset it.
     */
    public int selectedIndex = 0;

    /**
     * isColorViewAllFilter is only handed to the owner-id observer.
     */
    public InventoryCountViewModel(Context context, boolean isColorViewAllFilter) {
        new MediatorLiveData<>();
        this.database = InventoryModuleDatabase.getDatabase(context);
        this.context = context;
        // MediatorLiveData calls these source observers only while mergedItems itself has an
        // active observer.
        mergedItems.addSource(ownerId, new BrandReloadObserver(this, isColorViewAllFilter));
        mergedItems.addSource(selectedItemId, new CategoryNameObserver(this));
        mergedItems.addSource(itemId, new CategoryReloadObserver(this));
        mergedItems.addSource(serialCode, new StringReloadObserver(this));
        // areaId feeds TypeObserver and typeId feeds AreaObserver; each passes the new value as
        // the matching area or type argument of loadItems.
        mergedItems.addSource(areaId, new TypeObserver(this));
        mergedItems.addSource(typeId, new AreaObserver(this));
        mergedItems.addSource(filterMode, new IndexSwitchObserver(this));
        mergedItems.addSource(searchText, new TextReloadObserver(this));
        mergedItems.addSource(serialFilter, new SearchObserver(this));
        mergedItems.addSource(statusFilter, new ModeSwitchObserver(this));
    }

    /**
     * Runs synchronously on the calling thread and replaces items with the rows found. In the
     * query, itemId is bound wherever a cycle id is compared, areaId is matched against
     * item.brand_id and typeId against item.category_id, where 0 means any and -1 means 0 or NULL.
     * Mode 5 and 6 filter on is_owned, 1 keeps details with a quantity, 2 keeps items with a
     * NULL-quantity detail, and 4 runs the problem checks.
     */
    public final void loadItems(long ownerId, long areaId, long typeId, long itemId, int mode, String serialCode, int status) {
        InventoryItemDao itemDao = database.inventoryItemDao();
        // The UNION branch is built only in mode 4 and only when hasRecord(itemId, ownerId) is
        // true; the && skips that DAO call in other modes.
        boolean hasNonCarried = mode == 4 && database.inventoryDao().hasRecord(itemId, ownerId);
        // Bound to the first CASE WHEN ?: when true, items whose latest not-carried row has
        // is_not_carried = 1 are dropped; when false the condition is 1=1.
        boolean showNonCarried = InventoryUtils.isNotCarriedActive(this.context);
        // Throws NullPointerException if the item DAO is null.
        Objects.requireNonNull(itemDao);

        List<Item> items = new ArrayList<>();

        // The inner JOINs keep only items with a detail row under a header for this owner and
        // cycle, plus active ALLOW_DECIMAL, DECIMAL_PLACE_NUM and ALLOW_NEGATIVE_INPUT rows for
        // that header's type, so a missing config row hides the item. The tnc subquery keeps, per
        // item, the not-carried row with the latest device_created_datetime on or before the
        // cycle's start date (setting 0) or end date (setting 1). The string stops inside the
        // mode-4 IN list, which is closed below.
        String raw = "SELECT item.id, item.status FROM "
                + "inventory_items item "
                + "JOIN transaction_headers header "
                + "ON header.owner_id = ? "
                + "AND header.cycle_id = ? "
                + "JOIN transaction_details detail "
                + "ON header.id = detail.header_id "
                + "AND detail.item_id = item.id "
                + "JOIN item_uom_mapping uom "
                + "ON item.id = uom.item_id "
                + "JOIN type_configuration_mapping allowDecimal "
                + "ON allowDecimal.code = 'ALLOW_DECIMAL' "
                + "AND allowDecimal.type_id = header.type_id "
                + "AND allowDecimal.status = 1 "
                + "JOIN type_configuration_mapping decimalPlaceNum "
                + "ON decimalPlaceNum.code = 'DECIMAL_PLACE_NUM' "
                + "AND decimalPlaceNum.type_id = header.type_id "
                + "AND decimalPlaceNum.status = 1 "
                + "JOIN type_configuration_mapping allowNegative "
                + "ON allowNegative.code = 'ALLOW_NEGATIVE_INPUT' "
                + "AND allowNegative.type_id = header.type_id "
                + "AND allowNegative.status = 1 "
                + "LEFT JOIN cycles cy on cy.id = ? "
                + "LEFT JOIN category cat on cat.id = item.category_id "
                + "LEFT JOIN (" +
                    "   SELECT a.* FROM transaction_not_carried a " +
                    "   JOIN (" +
                    "        SELECT aa.id, item_id, max(device_created_datetime) dcd FROM " +
                    "           (" +
                    "                SELECT * FROM transaction_not_carried tnc " +
                    "              LEFT JOIN cycles cy ON cy.id = ? " +
                    "               JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS' " +
                    "               WHERE tnc.owner_id = ? AND " +
                    "                DATE(device_created_datetime) <= " +
                    "                CASE stg.value " +
                    "                WHEN 0 THEN DATE(cy.start_date) " +
                    "                WHEN 1 THEN DATE(cy.end_date) " +
                    "                END " +
                    "               ORDER BY tnc.id DESC" +
                    "        ) aa " +
                    "         GROUP BY aa.item_id" +
                    "     ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd " +
                    ") tnc ON item.id = tnc.item_id AND tnc.is_not_carried = 1 "
                    + "WHERE uom.status = 1 "
                    + "AND CASE WHEN ? THEN tnc.id IS NULL ELSE 1=1 END "
                    + "   AND CASE "
                    + "   WHEN ? = 0 THEN 1 = 1 "
                    + "   WHEN ? = -1 THEN (item.brand_id = 0 OR item.brand_id IS NULL) "
                    + "   ELSE item.brand_id = ? END "
                    + " AND CASE "
                    + "   WHEN ? = 0 THEN 1 = 1 "
                    + "   WHEN ? = -1 THEN (item.category_id = 0 OR item.category_id IS NULL) "
                    + "   ELSE item.category_id = ? END "
                    + " AND CASE ? "
                    + "   WHEN 5 THEN item.is_owned = 1 "
                    + "   WHEN 6 THEN item.is_owned = 0 "
                    + "   WHEN 1 THEN detail.quantity IS NOT NULL "
                    + "   WHEN 2 THEN item.id IN ("
                    + "       SELECT a.item_id FROM transaction_details a "
                    + "       JOIN transaction_headers b ON a.header_id = b.id "
                    + "AND b.owner_id = ? "
                    + "AND b.cycle_id = ? "
                    + "       WHERE a.quantity IS NULL) "
                    + "   WHEN 4 THEN item.id IN ("
                    + "     SELECT a.item_id FROM transaction_details a "
                    + "       JOIN transaction_headers b "
                    + "ON b.owner_id = ? "
                    + "AND b.cycle_id = ? "
                    + "      JOIN type_configuration_mapping c ON c.code = 'AREA_IS_REQUIRED' "
                    + "        AND c.type_id = b.type_id "
                    + "       WHERE  c.value != 0 "
                    + "      AND a.header_id = b.id "
                    + "     AND CASE c.value "
                    + "            WHEN 2 THEN a.item_id IN ("
                    + "                       SELECT details.item_id FROM transaction_details details "
                    + "                        JOIN transaction_headers header ON header.cycle_id = ? AND header.owner_id = ? "
                    + "                        JOIN inventory_types type ON header.type_id = type.id "
                    + "                        JOIN type_configuration_mapping config_area_required ON type.id = config_area_required.type_id AND config_area_required.code = 'AREA_IS_REQUIRED' "
                    + "                        WHERE details.header_id = header.id "
                    + "                        AND config_area_required.value = 2 "
                    + "                        GROUP BY header_id, details.item_id HAVING SUM(details.quantity) IS NULL) "
                    + "           WHEN 1 THEN a.header_id IN ( "
                    + "                      SELECT details.header_id FROM transaction_details details "
                    + "                       JOIN transaction_headers header ON header.cycle_id = ? AND header.owner_id = ? "
                    + "                       JOIN inventory_types type ON header.type_id = type.id "
                    + "                       JOIN type_configuration_mapping config_area_required ON type.id = config_area_required.type_id AND config_area_required.code = 'AREA_IS_REQUIRED' "
                    + "                       WHERE details.header_id = header.id "
                    + "                       AND config_area_required.value = 1 "
                    + "                       GROUP BY header_id "
                    + "                       HAVING SUM(details.quantity) IS NULL) "
                    + "    END ";

        // Only here are ownerId and itemId concatenated into the SQL as literals, so the branch
        // adds no placeholders and leaves the args positions unchanged. It adds to the mode-4 IN
        // list the items whose summed quantity, over reason_id 0 details in types with
        // SET_TO_ZERO_WHEN_OOS = 1, is NULL or 0.
        if (hasNonCarried) {
            raw += " UNION "
                    + " SELECT * FROM (SELECT id as item_id "
                    + "    FROM (      "
                    + "       SELECT i.*, SUM(td.quantity) AS quantity "
                    + "      FROM transaction_details td "
                    + "      JOIN transaction_headers th "
                    + "           ON td.header_id = th.id "
                    + "      JOIN inventory_types ty "
                    + "           ON ty.id = th.type_id "
                    + "      JOIN type_configuration_mapping tcm "
                    + "           ON tcm.type_id = ty.id "
                    + "          AND tcm.code = 'SET_TO_ZERO_WHEN_OOS' "
                    + "           AND tcm.value = 1 AND tcm.status = 1 "
                    + "      JOIN inventory_items i "
                    + "           ON i.id = td.item_id "
                    + "      WHERE th.owner_id = " + ownerId
                    + "          AND th.cycle_id = " + itemId
                    + "          AND td.reason_id = 0 "
                    + "       GROUP BY ty.id, td.item_id, td.uom_id)     "
                    + " GROUP BY id HAVING SUM(quantity) IS NULL OR SUM(quantity) = 0)";
        }

        // Closes the mode-4 IN list; the ORs after it sit in the same WHEN 4 branch. They keep
        // details flagged negative_computed, negative quantities when ALLOW_NEGATIVE_INPUT is 0,
        // or too many decimals: with ALLOW_DECIMAL 1 and 2 places, 1.234 rounds to 1.23, differs,
        // and is kept. Modes outside 1, 2, 4, 5 and 6 match all. Status 1 to 4 must equal
        // osa_npi_tig_tag, and any other status such as 0 matches all.
        raw += " ) "
                    + "          OR detail.negative_computed = 1  "
                    + "         OR detail.quantity < 0 AND allowNegative.value = 0 "
                    + "          OR CASE allowDecimal.VALUE "
                    + "               WHEN 0 THEN detail.quantity != ROUND(detail.quantity, 0) "
                    + "               ELSE detail.quantity != ROUND(detail.quantity, decimalPlaceNum.value) "
                    + "           END "
                    + "   ELSE 1 = 1 END "
                    + " AND CASE ?"
                    + "   WHEN 1 THEN detail.osa_npi_tig_tag = 1 "
                    + "   WHEN 2 THEN detail.osa_npi_tig_tag = 2 "
                    + "   WHEN 3 THEN detail.osa_npi_tig_tag = 3 "
                    + "   WHEN 4 THEN detail.osa_npi_tig_tag = 4 "
                    + "   ELSE 1 = 1 END ";

        // The serial code is bound as the last query parameter
        boolean hasSerialCode = serialCode != null && serialCode.length() > 0;
        // An empty string counts as no serial filter, just like null, so no placeholder is added.
        if (hasSerialCode)
        {
            raw += "AND item.serial_code = ? ";
        }

        // GROUP BY item.id folds the several detail and UOM rows an item can join into one, so
        // each id appears once in items.
        raw += "GROUP BY item.id ORDER BY cat.sequence, item.sequence ASC, item.long_name ASC";

        // Positional values for the 22 placeholders, in the order they appear in the SQL: owner
        // and cycle for the header join, cycle twice and owner for the not-carried subquery, the
        // not-carried flag, brand three times, category three times, mode, owner and cycle for
        // mode 2 and again for mode 4, cycle/owner pairs for AREA_IS_REQUIRED 2 and 1, then
        // status. Adding or moving a ? needs the same change here.
        Object[] args = new Object[]
                {
                        ownerId, itemId,
                        itemId, itemId, ownerId,
                        showNonCarried,
                        areaId, areaId, areaId,
                        typeId, typeId, typeId,
                        mode,
                        ownerId, itemId,
                        ownerId, itemId,
                        itemId, ownerId, itemId, ownerId,
                        status
                };
        if (hasSerialCode) {
            // Arrays.copyOf grows the array by one slot, index 22, for the serial code.
            args = Arrays.copyOf(args, args.length + 1);
            args[args.length - 1] = serialCode;
        }
        androidx.sqlite.db.SimpleSQLiteQuery query = new androidx.sqlite.db.SimpleSQLiteQuery(raw, args);

        InventoryModuleDatabase db = InventoryModuleDatabase.getDatabase(this.context);
        // The null is the cancellation signal. A failure in the query call itself is outside the
        // try and propagates to the caller.
        Cursor cursor = db.query(query, null);
        try {
            // Rows are read through the id and status columns named in the SELECT, and each
            // becomes one Item.
            if (cursor.moveToNext()) {
                do {
                    items.add(
                            new Item(
                                    cursor.getLong(cursor.getColumnIndex("id")),
                                    cursor.getInt(cursor.getColumnIndex("status"))
                            )
                    );
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            // A failure while reading is printed and swallowed, so items ends up with the rows
            // read so far; finally still closes the cursor.
            ex.printStackTrace();
        } finally {
            cursor.close();
        }

        // The list is swapped in only after reading, so an observer calling refresh next sees the
        // complete result.
        this.items = items;
    }

    /**
     * 0 when unset, which the brand filter in loadItems reads as any brand.
     */
    public long getAreaId() {
        Long areaId = this.areaId.getValue();
        if (areaId == null) {
            return 0;
        }

        return areaId.longValue();
    }

    /**
     * 0 when unset, which the category filter in loadItems reads as any category.
     */
    public long getTypeId() {
        Long typeId = this.typeId.getValue();
        if (typeId == null) {
            return 0;
        }

        return typeId.longValue();
    }

    /**
     * Returns the id at selectedIndex, or -1 when there is none. Example: with 3 items and
     * selectedIndex 5, the index is rewritten to -1, so this and every later call return -1 until
     * selectItem or an observer sets it again. An empty list turns index 0 into -1 the same way.
     */
    public long currentItemId() {
        if (selectedIndex >= items.size()) {
            selectedIndex = -1;
        }

        if (selectedIndex == -1) {
            return -1;
        }

        if (items.isEmpty()) {
            return -1;
        }

        // A null entry also yields -1 instead of an exception.
        if (items.get(selectedIndex) == null) {
            return -1;
        }

        return items.get(selectedIndex).getId();
    }

    public long getItemId() {
        Long l = itemId.getValue();
        if (l == null) {
            return 0;
        }
        return l;
    }

    public String getSerialCode() {
        return serialCode.getValue();
    }

    /**
     * 0 when unset; mode 0 takes the ELSE branch in the query and filters nothing.
     */
    public int getFilterMode() {
        Integer mode = filterMode.getValue();
        if (mode == null) {
            return 0;
        }
        return mode.intValue();
    }

    /**
     * 0 when nothing is selected, for example after an observer clears the selection on an empty
     * result; refresh then asks the DAO for the parent of id 0.
     */
    public long getSelectedItemId() {
        Long l = selectedItemId.getValue();
        if (l == null) {
            return 0;
        } else {
            return l;
        }
    }

    public long getOwnerId() {
        Long l = ownerId.getValue();
        if (l == null) {
            return 0;
        }

        return l;
    }

    /**
     * Unlike the numeric getters, an unset value stays null, which loadItems treats as no serial
     * filter.
     */
    public String getSerialFilter() {
        String text = serialFilter.getValue();
        if (text == null) {
            return null;
        }

        return text;
    }

    /**
     * 0 when unset, which matches every osa_npi_tig_tag.
     */
    public int getStatusFilter() {
        Integer status = statusFilter.getValue();
        if (status == null) {
            return 0;
        }

        return status.intValue();
    }

    /**
     * In mode 4 the status update runs first, and the count update runs only when it returns true.
     * A selected item whose parent id is 0 or less gets a new MutableLiveData instead of a DAO query. Null
     * search text becomes "", which is passed as "%%".
     */
    public void refresh() {
        // The previous itemsSource goes to mergedItems.removeSource before being replaced; on the first call
        // it is still null.
        this.mergedItems.removeSource(this.itemsSource);
        if (getFilterMode() == 4)
        {
            if (database.inventoryDao().updateStatus(getSelectedItemId(), getOwnerId(), getItemId())) {
                // The array holds only the selected id, and the owner and item ids follow in the
                // same order updateStatus takes them.
                database.inventoryDao().updateItemsByOwner(1, new Long[]{getSelectedItemId()}, getOwnerId(), getItemId());
            }
        }

        InventoryDao dao = database.inventoryDao();
        // Boxed here and passed as the first argument to both getOrCreateCategory and
        // observeItems.
        Long id = getItemId();
        String serialCode = getSerialCode();
        long selectedItemId = getSelectedItemId();
        long ownerId = getOwnerId();
        int mode = getFilterMode();
        String searchString = searchText.getValue();
        if(searchString == null) {
            searchString = "";
        }

        LiveData<List<InventoryEntry>> entries;

        // The selected item's parent id decides whether there is anything to observe; with no
        // selection getSelectedItemId gives 0.
        long parentItemId = dao.getParentId(selectedItemId);
        if (parentItemId <= 0) {
            // A LiveData created without a value does not call its observers, so
            // ListForwardObserver gets nothing from it until one is set.
            entries = new MutableLiveData<>();
        }
        else {
            // The parent's short name comes from the UOM DAO and goes to the mapper along with the
            // category from getOrCreateCategory.
            String name = database.uomDao().getShortNameById(parentItemId);
            Campaign oldParent = dao.getOrCreateCategory(id, serialCode);
            // The search text is wrapped for a substring LIKE match: "ab" becomes "%ab%".
            LiveData<List<InventoryEntry>> items = dao.observeItems(id, serialCode, selectedItemId, ownerId, mode, "%" + searchString + "%", dao.getInventoryMode());
            ComputedValueMapper mapper = new ComputedValueMapper(dao, selectedItemId, mode, parentItemId, name, oldParent, ownerId);


            // Transformations.map runs the mapper on the main thread for each list the DAO
            // LiveData emits.
            entries = Transformations.map(items, mapper);
        }

        // Stored so the next refresh removes it; without that, each refresh would leave one more
        // source attached and stale lists would keep reaching mergedItems.
        this.itemsSource = entries;
        this.mergedItems.addSource(entries, new ListForwardObserver(
                this
        ));
    }

    /**
     * setValue must run on the main thread. The loop sets selectedIndex to the first item with
     * this id; if none matches, selectedIndex keeps its old value while selectedItemId already
     * holds the new id.
     */
    public void selectItem(long itemId) {
        selectedItemId.setValue(itemId);

        for(int i = 0; i < this.items.size(); ++i) {
            if (this.items.get(i).getId() == itemId) {
                this.selectedIndex = i;
                break;
            }
        }
    }
}
