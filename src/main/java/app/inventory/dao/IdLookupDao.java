package app.inventory.dao;

import app.cache.model2.SelloutTotals;

import java.util.List;

/**
 * The queries its generated subclass implements; the SQL of each stands there.
 */
public abstract class IdLookupDao {

    public abstract List<SelloutTotals> findIds(long id, Long cycleId, long ownerId);

    public abstract long[] findIdsByParent(long id);

    public abstract long[] findAllIds();

    public abstract long[] findIdsByFilter(Long cycleId, long ownerId, Long itemId);

    public abstract long[] findDistinctIds();

    /** Formula types below zero for the cycle and owner, in the order the finalizer passes them. */
    public long[] queryIds(Long cycleId, long ownerId, Long itemId) {
        return findIdsByFilter(cycleId, ownerId, itemId);
    }

    /** Types that may not go negative, as the finalizer calls findDistinctIds. */
    public long[] queryAllIds() {
        return findDistinctIds();
    }

    /** Formula types one item drives below zero, as the computed-area check calls findIdsByFilter. */
    public long[] getAffectedItemIds(Long cycleId, long ownerId, Long itemId) {
        return findIdsByFilter(cycleId, ownerId, itemId);
    }
}
