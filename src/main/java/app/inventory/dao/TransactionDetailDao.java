package app.inventory.dao;

import androidx.lifecycle.LiveData;

import app.cache.model2.SelectableItem;
import app.inventory.model2.CycleCountDetail;

import java.util.List;

/**
 * This DAO serves CycleCountDetail rows. The item listing it offers depends on getMode().
 */
public abstract class TransactionDetailDao extends BaseEntityDao<CycleCountDetail> {

    public abstract List<CycleCountDetail> getAll();

    /**
     * Mode 1 lists near-expiry items; any other value, 0 included, lists OSA items. All five
     * filters pass unchanged to whichever list runs.
     */
    public List<SelectableItem> getItemsByMode(long customerId, String searchText, int group, long categoryId, long brandId) {
        return getMode() == 1 ? listByNearExpiry(customerId, searchText, group, categoryId, brandId) : listByOsa(customerId, searchText, group, categoryId, brandId);
    }

    public abstract List<SelectableItem> listByNearExpiry(long customerId, String searchText, int group, long categoryId, long brandId);

    public abstract List<SelectableItem> listByOsa(long customerId, String searchText, int group, long categoryId, long brandId);

    public abstract LiveData<List<CycleCountDetail>> observeAll();

    public abstract List<CycleCountDetail> getAllSelected();

    public abstract List<CycleCountDetail> getAllPending();

    public abstract int count();

    public abstract long getLatestId();

    public abstract boolean hasSubmittedTransactions(long id, long id2);

    public abstract void updateStatus(long id, long id2);

    public abstract boolean hasPendingTransactions(long id, long id2);

    public abstract void markDone(long id, long id2);

    public abstract void markSkipped(long id, long id2);

    public abstract void clearPending(long id, long id2);

    public abstract void resetSelection(long id, long id2);

    public abstract void updateSelection(List<Long> id, long id2);

    public abstract boolean hasAnySelected();

    public abstract boolean existsDetail(long id, long id2, long id3, String id4, int id5);

    /**
     * This is read on every getItemsByMode call, so a mode change applies to the next listing.
     */
    public abstract int getMode();

    public abstract long insertAndReturnId(CycleCountDetail transactionNotCarriedDetail);

    // The names the not-carried download and upload (TransactionSync, NotCarriedSyncV2) call: the
    // rows waiting to be posted, the next free id, and the posted rows marked as synced.
    public List<CycleCountDetail> getAllDetails() {
        return getAllSelected();
    }

    public long getNextId() {
        return getLatestId();
    }

    public void updateCycleIds(List<Long> ids, long version) {
        updateSelection(ids, version);
    }

    // The names the not-carried list (NotCarriedAdapter and its switch listeners) calls, each
    // (store, item): a submitted transaction still waiting for the sync holds the item, a draft
    // uses it, and confirming "carried" drops it from the drafts of OSA, price survey, count,
    // near expiry and share of shelf.
    public boolean isPending(long ownerId, long itemId) {
        return hasSubmittedTransactions(ownerId, itemId);
    }

    public boolean isInUse(long ownerId, long itemId) {
        return hasPendingTransactions(ownerId, itemId);
    }

    public boolean exists(Long userId, long itemId, long ownerId, String deviceCreatedDatetime, int moduleId) {
        return existsDetail(userId, itemId, ownerId, deviceCreatedDatetime, moduleId);
    }

    public long insert(CycleCountDetail record) {
        return insertAndReturnId(record);
    }

    public void deleteForItem(long ownerId, long itemId) {
        updateStatus(ownerId, itemId);
    }

    public void clearSynced(long ownerId, long itemId) {
        markDone(ownerId, itemId);
    }

    public void resetFlags(long ownerId, long itemId) {
        markSkipped(ownerId, itemId);
    }

    public void markChanged(long ownerId, long itemId) {
        resetSelection(ownerId, itemId);
    }
}
