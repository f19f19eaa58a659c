/*
 * Declares owner and item count and select queries, most in a Primary and a Fallback form, and
 * picks one per call: schemaVersion() is queried on each call, and a result above 0 routes to
 * Primary while 0 or below routes to Fallback. getAll and countPendingById have a single form and
 * no switch.
 */
package app.inventory.dao;

import app.inventory.model2.ShareOfShelfSetting;
import java.util.List;

/**
 * The queries its generated subclass implements; the SQL of each stands there.
 */
public abstract class ItemOwnerMappingDao extends BaseEntityDao<ShareOfShelfSetting> {
    /**
     * Fallback half of selectIdsIn, declared apart from its Primary twin.
     */
    public abstract List<Long> selectIdsInFallback(long ownerId, List<Long> itemIds);

    public abstract List<ShareOfShelfSetting> getAll();

    /** With ITEM_STORE_UPLOAD set, the item-store maps; else item_owner_mapping. */
    public int countIdsIn(long ownerId, List<Long> itemIds) {
        return schemaVersion() > 0 ? countIdsInPrimary(ownerId, itemIds) : countIdsInFallback(ownerId, itemIds);
    }

    public abstract int countIdsInPrimary(long ownerId, List<Long> itemIds);

    public abstract int countIdsInFallback(long ownerId, List<Long> itemIds);

    /**
     * Read anew by every switching method, so the chosen form follows the current result rather
     * than a cached one.
     */
    public abstract int schemaVersion();

    public int countIdWithRef(long ownerId, Long inventoryTabId) {
        return schemaVersion() > 0 ? countIdWithRefPrimary(ownerId, inventoryTabId) : countIdWithRefFallback(ownerId, inventoryTabId);
    }

    public abstract int countIdWithRefPrimary(long ownerId, Long inventoryTabId);

    public abstract int countIdWithRefFallback(long ownerId, Long inventoryTabId);

    public int countById(long ownerId) {
        return schemaVersion() > 0 ? countByIdPrimary(ownerId) : countByIdFallback(ownerId);
    }

    public abstract int countByIdPrimary(long ownerId);

    public abstract int countByIdFallback(long ownerId);

    /**
     * Called directly, with no Primary or Fallback choice.
     */
    public abstract int countPendingById(long ownerId);

    public int countByKey(long ownerId) {
        return schemaVersion() > 0 ? countByKeyPrimary(ownerId) : countByKeyFallback(ownerId);
    }

    public abstract int countByKeyPrimary(long ownerId);

    public abstract int countByKeyFallback(long ownerId);

    public int countByStatus(long ownerId) {
        return schemaVersion() > 0 ? countByStatusPrimary(ownerId) : countByStatusFallback(ownerId);
    }

    public abstract int countByStatusPrimary(long ownerId);

    public abstract int countByStatusFallback(long ownerId);

    public List<Long> selectIdsIn(long ownerId, List<Long> itemIds) {
        return schemaVersion() > 0 ? selectIdsInPrimary(ownerId, itemIds) : selectIdsInFallback(ownerId, itemIds);
    }

    public abstract List<Long> selectIdsInPrimary(long ownerId, List<Long> itemIds);
}
