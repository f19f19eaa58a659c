/*
 * Chooses between two query implementations on every call: each public method asks schemaVersion()
 * and forwards to its Primary variant when the value is 1, and to its Fallback variant otherwise.
 * Subclasses supply both variants, the version check and getAll, over ShareOfShelfSetting rows.
 */
package app.inventory.dao;

import app.inventory.model2.ShareOfShelfSetting;

import java.util.List;

public abstract class VersionedQueryDao extends BaseEntityDao<ShareOfShelfSetting> {

    public int countIdsIn(long companyId, List<Long> ids) {
        // schemaVersion() is asked again on each call, so a change in its value switches later
        // calls without a new instance. 0, 2 or any value other than 1 takes the fallback.
        if (schemaVersion() == 1) {
            return countIdsInPrimary(companyId, ids);
        }
        return countIdsInFallback(companyId, ids);
    }

    /**
     * cycleId is a nullable Long and is passed unchanged to whichever variant is chosen.
     */
    public int countIdWithRef(long itemId, Long cycleId) {
        if (schemaVersion() == 1) {
            return countIdWithRefPrimary(itemId, cycleId);
        }
        return countIdWithRefFallback(itemId, cycleId);
    }

    public int countById(long id) {
        if (schemaVersion() == 1) {
            return countByIdPrimary(id);
        }
        return countByIdFallback(id);
    }

    public int countByKey(long id) {
        if (schemaVersion() == 1) {
            return countByKeyPrimary(id);
        }
        return countByKeyFallback(id);
    }

    public int countByStatus(long id) {
        if (schemaVersion() == 1) {
            return countByStatusPrimary(id);
        }
        return countByStatusFallback(id);
    }

    /**
     * filterId and the id list are forwarded as given. An empty or null list reaches the variant
     * untouched.
     */
    public List<Long> selectIdsIn(long filterId, List<Long> ids) {
        if (schemaVersion() == 1) {
            return selectIdsInPrimary(filterId, ids);
        }
        return selectIdsInFallback(filterId, ids);
    }

    /**
     * Only the exact value 1 selects the Primary methods.
     */
    public abstract int schemaVersion();
    
    public abstract int countIdsInPrimary(long companyId, List<Long> ids);

    public abstract int countIdsInFallback(long companyId, List<Long> ids);

    public abstract int countIdWithRefFallback(long itemId, Long cycleId);

    public abstract int countIdWithRefPrimary(long itemId, Long cycleId);

    public abstract int countByIdPrimary(long id);

    public abstract int countByIdFallback(long id);

    public abstract int countPendingById(long id);

    public abstract int countByKeyPrimary(long id);

    public abstract int countByKeyFallback(long id);

    public abstract int countByStatusPrimary(long id);

    public abstract int countByStatusFallback(long id);

    public abstract List<Long> selectIdsInPrimary(long filterId, List<Long> ids);

    public abstract List<Long> selectIdsInFallback(long filterId, List<Long> ids);

    public abstract List<ShareOfShelfSetting> getAll();
}
