package app.inventory.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * What the near-expiry screen checks about a store before a transaction is made: its module
 * approver (module_owner_mapping), the items mapped to it for near expiry and which of them have
 * a unit of measure.
 */
public class StoreMappingDao {
    public final RoomDatabase database;

    public StoreMappingDao(RoomDatabase database) {
        this.database = database;
    }

    private long queryLong(String sql, Object... args) {
        try (Cursor cursor = database.query(sql, args)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    /** An approver is set up when the module is mapped to the store. */
    public boolean hasApprover(long ownerId, long moduleId) {
        return queryLong("SELECT COUNT(*) FROM module_owner_mapping WHERE owner_id = ? AND module_id = ? AND status = 1", ownerId, moduleId) > 0;
    }

    /** A store newly mapped to the module (is_new) has no earlier transaction to be approved. */
    public boolean isApprovalSkipped(long ownerId, long moduleId) {
        return queryLong("SELECT COUNT(*) FROM module_owner_mapping WHERE owner_id = ? AND module_id = ? AND status = 1 AND is_new = 1", ownerId, moduleId) > 0;
    }

    /** The OSA policy's names: an approver mapped for the module means approval is needed... */
    public boolean hasPendingApproval(long ownerId, long moduleId) {
        return hasApprover(ownerId, moduleId);
    }

    /** ...unless the store is newly mapped, which counts as answered. */
    public boolean hasApprovalResponse(long ownerId, long moduleId) {
        return isApprovalSkipped(ownerId, moduleId);
    }

    /** Items mapped to the store for near expiry, from the map that ITEM_STORE_UPLOAD selects (as the line set-up does). */
    public int countMappedProducts(long storeId) {
        return (int) queryLong("SELECT COUNT(*) FROM (" + mappedItems() + ")", storeId);
    }

    /** The store's mapped items that have an active unit of measure. */
    public List<Long> getItemsWithUom(long storeId, int moduleType) {
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = database.query("SELECT DISTINCT m.item_id FROM (" + mappedItems(moduleType) + ") m"
                + " JOIN item_uom_mapping u ON u.item_id = m.item_id AND u.status = 1", new Object[]{storeId})) {
            while (cursor.moveToNext()) ids.add(cursor.getLong(0));
        }
        return ids;
    }

    private String mappedItems() {
        return mappedItems(4);
    }

    /** Module type 4 (near expiry): mode 1 maps items by store, else by owner with for_near_expiry. */
    private String mappedItems(int moduleType) {
        long mode = queryLong("SELECT COALESCE(MIN(value), 0) FROM settings WHERE code = 'ITEM_STORE_UPLOAD'");
        return mode == 1
                ? "SELECT item_id FROM item_store_near_expiry_map WHERE store_id IN (?, 0) AND status = 1"
                : "SELECT item_id FROM item_owner_mapping WHERE owner_id IN (?, 0) AND for_near_expiry = 1 AND status = 1";
    }
}
