package app.inventory.dao;

import app.inventory.model2.ShareOfShelfSetting;
import java.util.List;

/**
 * The queries its generated subclass implements; the SQL of each stands there.
 */
public abstract class ItemOwnerMappingDao extends BaseEntityDao<ShareOfShelfSetting> {
    public abstract List<Long> selectIdsInFallback(long ownerId, List<Long> itemIds);

    public abstract List<ShareOfShelfSetting> getAll();

    public abstract int countIdsIn(long ownerId, List<Long> itemIds);

    public abstract int countIdsInPrimary(long ownerId, List<Long> itemIds);

    public abstract int countIdsInFallback(long ownerId, List<Long> itemIds);

    public abstract int schemaVersion();

    public abstract int countIdWithRef(long ownerId, Long inventoryTabId);

    public abstract int countIdWithRefPrimary(long ownerId, Long inventoryTabId);

    public abstract int countIdWithRefFallback(long ownerId, Long inventoryTabId);

    public abstract int countById(long ownerId);

    public abstract int countByIdPrimary(long ownerId);

    public abstract int countByIdFallback(long ownerId);

    public abstract int countPendingById(long ownerId);

    public abstract int countByKey(long ownerId);

    public abstract int countByKeyPrimary(long ownerId);

    public abstract int countByKeyFallback(long ownerId);

    public abstract int countByStatus(long ownerId);

    public abstract int countByStatusPrimary(long ownerId);

    public abstract int countByStatusFallback(long ownerId);

    public abstract List<Long> selectIdsIn(long ownerId, List<Long> itemIds);

    public abstract List<Long> selectIdsInPrimary(long ownerId, List<Long> itemIds);
}
