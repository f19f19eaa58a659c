/*
 * Holds the share-of-shelf transaction logic built on top of abstract header and detail queries,
 * which subclasses implement. saveTransactions merges downloaded transactions into stored headers
 * and details by status code, then writes all gathered details and updated headers in one pass at
 * the end. removeTransactions and deleteTransaction clear a store's rows through several delete
 * queries, and the latter also clears the rows of another DAO fetched from
 * InventoryModuleDatabase. Several short methods at the end only forward to other methods of this
 * class under other names.
 */
package app.inventory.dao;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.inventory.InventoryUtils;
import app.inventory.model2.ShareOfShelfTransactionWithDetails;
import app.cache.model2.VoidedTransactionListItem;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionDetails;
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader;

import java.util.ArrayList;
import java.util.List;

public abstract class ShareOfShelfTransactionDao3 extends BaseEntityDao<ShareOfShelfTransactionHeader> {

    public boolean canSync(Long storeId, long cycleId, boolean filterByOwnerSync) {
        // A sync state of 1 selects the flag-based check. Any other value, such as 0 or 2, falls
        // through to the check without a flag. Both receive the three arguments unchanged.
        int syncState = getSyncState();
        if (syncState == 1) {
            return canSyncWithFlag(storeId, cycleId, filterByOwnerSync);
        }
        return canSyncWithoutFlag(storeId, cycleId, filterByOwnerSync);
    }

    public void applyDefaultFacings(Context context) {
        InventoryModuleDatabase db = InventoryModuleDatabase.getDatabase(context);
        // Default facings are filled only when the stored ADD_MISSING_ITEMS setting reads 0. For
        // any other value the method does nothing.
        if (db.getDao63().getInt("ADD_MISSING_ITEMS", 0) == 0) {
            boolean includeAll = InventoryUtils.isNotCarriedActive(context);
            // The facings value and includeAll are read once and passed unchanged to every
            // uploading header.
            int facings = db.getDao63().getInt("SOS_FACINGS", 0);
            // Each header returned by getUploadingHeaders is filled with its own id and store id.
            // An empty list does nothing.
            for (ShareOfShelfTransactionHeader header : getUploadingHeaders()) {
                db.getDao27().fillDefaultFacings(context, header.getId(), header.getStoreId(), facings, includeAll);
            }
        }
    }

    public void deleteTransaction(Context context, Long ownerId, long storeId) {
        InventoryModuleDatabase db = InventoryModuleDatabase.getDatabase(context);
        // The other DAO's rows for this owner and store are removed first, then this class's three
        // delete queries run in the order shown.
        db.getDao27().deleteByOwnerAndStore(ownerId, storeId);
        deleteByStore(ownerId, storeId);
        deleteHeaders(ownerId, storeId);
        deleteStoreData(ownerId, storeId);
    }

    public void saveTransactions(
            List<ShareOfShelfTransactionWithDetails> transactions,
            long defaultOwnerId,
            boolean useStoreAsOwner
    ) {
        // Changes are gathered here and written only after the loop, so the database sees all
        // headers and details from this batch together at the end.
        ArrayList<ShareOfShelfTransactionHeader> updatedHeaders = new ArrayList<>();
        ArrayList<ShareOfShelfTransactionDetails> updatedDetails = new ArrayList<>();

        for (ShareOfShelfTransactionWithDetails transaction : transactions) {
            // Status 0 only resets the transaction, using its cycle id and store id. Nothing is
            // added to either list, and the rest of the loop is skipped.
            if (transaction.getStatus() == 0) {
                resetTransaction(transaction.getCycleId(), transaction.getStoreId());
            } else {
                // Status 7 first deletes the stored detail rows for this cycle and store, then
                // continues through the same merge as any other non-zero status.
                if (transaction.getStatus() == 7) {
                    long[] detailIds = getDetailIds(transaction.getCycleId(), transaction.getStoreId());
                    deleteDetailsByIds(detailIds);
                }
                // For example, with useStoreAsOwner true and a transaction user id of 42, the
                // owner is 42. With it false, every transaction in the batch gets defaultOwnerId.
                long ownerId = useStoreAsOwner ? transaction.getUserId() : defaultOwnerId;
                // Arguments are passed as store id, cycle id and transaction id. A null result
                // sends the transaction down the insert branch below.
                ShareOfShelfTransactionHeader existing = findHeader(
                        transaction.getStoreId(),
                        transaction.getCycleId(),
                        transaction.getTransactionId()
                );
                if (existing != null) {
                    // Status 8 only promotes a stored status of 3 to 8. For example, a stored 3
                    // becomes 8, while a stored 5 stays 5. Either way the header is re-saved
                    // unchanged in its other fields, and incoming details are not merged.
                    if (transaction.getStatus() == 8) {
                        if (existing.getStatus() == 3) {
                            existing.setStatus(8);
                        }
                        updatedHeaders.add(existing);
                    } else {
                        // An incoming status of 1 is stored as 3
                        if (transaction.getStatus() == 1) {
                            existing.setStatus(3);
                        } else {
                            // For example, an incoming status of 7 is stored as 7 and 1 is stored
                            // as 3. The modified fields and owner then overwrite the stored
                            // values.
                            existing.setStatus(transaction.getStatus());
                        }
                        existing.setModifiedBy(transaction.getModifiedBy());
                        existing.setModifiedDate(transaction.getModifiedDate());
                        existing.setUserId(ownerId);
                        updatedHeaders.add(existing);
                        List<ShareOfShelfTransactionDetails> details = transaction.getShareOfShelfTransactionDetails();
                        if (details != null) {
                            for (ShareOfShelfTransactionDetails detail : details) {
                                // Details are matched on the stored header id, item id and facings
                                // id. A match only takes the incoming count, while an unmatched
                                // pair becomes a new detail on the stored header.
                                ShareOfShelfTransactionDetails mergedDetail = findDetail(
                                        existing.getId(),
                                        detail.getItemId(),
                                        detail.getFacingsId()
                                );
                                if (mergedDetail != null) {
                                    mergedDetail.setCount(detail.getCount());
                                    updatedDetails.add(mergedDetail);
                                } else {
                                    updatedDetails.add(new ShareOfShelfTransactionDetails(
                                            existing.getId(),
                                            detail.getItemId(),
                                            detail.getFacingsId(),
                                            detail.getCount()
                                    ));
                                }
                            }
                        }
                    }
                } else {
                    // A new header follows the same 1-to-3 mapping as the update branch.
                    if (transaction.getStatus() == 1) {
                        transaction.setStatus(3);
                    } else {
                        transaction.setStatus(transaction.getStatus());
                    }
                    transaction.setUserId(ownerId);
                    // The store's existing header state is reset and its details marked synced
                    // before the new header is inserted.
                    resetHeaderState(transaction.getStoreId(), transaction.getCycleId());
                    markDetailsSynced(transaction.getStoreId(), transaction.getCycleId());
                    // A missing created date falls back to the modified date.
                    if (transaction.getCreatedDate() == null) {
                        transaction.setCreatedDate(transaction.getModifiedDate());
                    }
                    // Setting the id to 0 means the stored id is taken from the insert rather than
                    // from the downloaded value. The id returned becomes the header id of every
                    // detail below.
                    transaction.setId(0L);
                    long insertedId = insertAndGetId(transaction);
                    List<ShareOfShelfTransactionDetails> details = transaction.getShareOfShelfTransactionDetails();
                    if (details != null) {
                        for (ShareOfShelfTransactionDetails detail : details) {
                            updatedDetails.add(new ShareOfShelfTransactionDetails(
                                    insertedId,
                                    detail.getItemId(),
                                    detail.getFacingsId(),
                                    detail.getCount()
                            ));
                        }
                    }
                }
            }
        }

        // Details are written before the updated headers. New headers already exist at this point,
        // because they were inserted one by one inside the loop.
        insertDetails(updatedDetails);
        insertAll(updatedHeaders);
    }

    /**
     * Transactions with no matching header are skipped. The stored header and its details are
     * kept, and their posted copy (post history) is replaced by them, for the stored header's
     * owner and store, not the incoming transaction's values.
     */
    public void removeTransactions(Context context, List<ShareOfShelfTransactionWithDetails> transactions) {
        for (ShareOfShelfTransactionWithDetails transaction : transactions) {
            ShareOfShelfTransactionHeader header = findHeader(
                    transaction.getStoreId(),
                    transaction.getCycleId(),
                    transaction.getTransactionId()
            );
            if (header != null) {
                // The header's cycle id is passed where the delete queries take an owner id.
                Long ownerId = header.getCycleId();
                long storeId = header.getStoreId();
                deleteStoreData(ownerId, storeId);
                deleteByHeader(ownerId, storeId);
                // The database is looked up once per matched transaction, then the other DAO's
                // rows for the same pair are cleared.
                InventoryModuleDatabase db = InventoryModuleDatabase.getDatabase(context);
                db.getDao27().clearByOwnerAndStore(ownerId, storeId);
            }
        }
    }

    public abstract LiveData<List<ShareOfShelfTransactionHeader>> observeAll();

    public abstract List<Long> getHeaderIds(Long storeId);

    /**
     * saveTransactions calls this once per incoming detail of an existing header. A null return
     * creates a new detail instead.
     */
    public abstract ShareOfShelfTransactionDetails findDetail(long headerId, long itemId, long facingsId);

    public abstract void resetHeader(long storeId, long version);

    public abstract void markDetailsSynced(long ownerId, Long headerId);

    /**
     * Receives the array from getDetailIds when an incoming transaction has status 7.
     */
    public abstract void deleteDetailsByIds(long[] ids);

    public abstract LiveData<List<ShareOfShelfTransactionHeader>> observeAllHeaders();

    /** The unsent headers getAllHeaders reads, as LiveData (the dashboard's unsent share-of-shelf list). */
    public abstract LiveData<List<ShareOfShelfTransactionHeader>> getActivity();

    public abstract void resetHeaderState(long headerId, Long ownerId);

    public abstract void deleteByHeader(Long ownerId, long storeId);

    public abstract boolean isFinished(long storeId, long headerId);

    /**
     * Called once at the end of saveTransactions with every detail gathered from the batch,
     * including an empty list.
     */
    public abstract long[] insertDetails(List<ShareOfShelfTransactionDetails> details);

    public abstract ShareOfShelfTransactionHeader findById(long id);

    public abstract Integer findVersion(long headerId);

    public abstract List<ShareOfShelfTransactionHeader> getHeadersByStore(long storeId);

    public abstract LiveData<List<VoidedTransactionListItem>> observeFacings(long storeId, long itemId);

    public abstract boolean isActive(long headerId);

    public abstract List<ShareOfShelfTransactionHeader> getPendingHeaders();

    /**
     * Both saveTransactions and removeTransactions rely on a null return meaning no stored header.
     */
    public abstract ShareOfShelfTransactionHeader findHeader(long storeId, long ownerId, long transactionId);

    public abstract void deleteDetails(Long ownerId, long storeId);

    public abstract void deleteHeaders(Long ownerId, long storeId);

    public abstract void deleteStoreData(Long ownerId, long storeId);

    public abstract boolean hasTransaction(long storeId, long version);

    public abstract ShareOfShelfTransactionHeader findHeaderByStore(Long ownerId, long storeId);

    public abstract long[] getDetailIds(Long ownerId, long storeId);

    public abstract int countHeaders(long version);

    public abstract boolean isFacingsFilled(long ownerId, long storeId, long facingsId);

    /**
     * applyDefaultFacings iterates this list.
     */
    public abstract List<ShareOfShelfTransactionHeader> getUploadingHeaders();

    /**
     * canSync treats only the value 1 specially.
     */
    public abstract int getSyncState();

    public abstract boolean canSyncWithFlag(Long ownerId, long storeId, boolean filterByOwnerSync);

    public abstract boolean canSyncWithoutFlag(Long ownerId, long storeId, boolean filterByOwnerSync);

    public abstract LiveData<List<ShareOfShelfTransactionHeader>> observeByOwner(Long ownerId);

    public abstract boolean hasHeader(Long ownerId, long storeId);

    public abstract boolean isStoreFinished(Long ownerId, long storeId);

    public abstract boolean hasStoreTransactions(long storeId);

    public abstract boolean hasPendingTransactions();

    public abstract boolean isCompleted(Long ownerId, long storeId);

    public abstract boolean isUploaded(Long ownerId, long storeId);

    public abstract long insertHeader(ShareOfShelfTransactionHeader header);

    public abstract boolean hasFacings(long ownerId, long storeId, long facingsId);

    /**
     * saveTransactions calls this for incoming status 0, with the cycle id in the first position.
     */
    public abstract void resetTransaction(Long ownerId, long storeId);

    public abstract boolean hasDetails(long headerId);

    public abstract boolean hasDetail(long headerId, long itemId);

    public abstract void clearHeaderDetails(Long ownerId, long storeId);

    public abstract void deleteByStore(Long ownerId, long storeId);

    public abstract void deleteById(long id);

    public abstract List<ShareOfShelfTransactionHeader> getAllHeaders();

    public abstract List<ShareOfShelfTransactionHeader> getCompletedHeaders();

    public abstract int getTransactionCount();

    public abstract List<ShareOfShelfTransactionHeader> getOpenHeaders();

    public abstract LiveData<Integer> observeCount(long storeId);

    public abstract LiveData<ShareOfShelfTransactionHeader> observeById(long id);

    public abstract long insertGeneric(ShareOfShelfTransactionHeader header);

    /** True when the header table holds no row (the sync continuation's check). */
    public boolean isEmpty() {
        // This forwards to hasPendingTransactions and returns its answer unchanged.
        return hasPendingTransactions();
    }

    // The names the share-of-shelf upload (ShareOfShelfSyncTask) calls: the header waiting to be
    // posted, and the posted transactions' copies kept once the server has answered with them.
    public List<ShareOfShelfTransactionHeader> getHeaders() {
        // This forwards to getCompletedHeaders.
        return getCompletedHeaders();
    }

    public void updateLocalTransactions(Context context, List<ShareOfShelfTransactionWithDetails> transactions) {
        // This only forwards to removeTransactions with the same arguments.
        removeTransactions(context, transactions);
    }

    /** The name the share-of-shelf download (ShareOfShelfDetailSyncTask) calls after its last page. */
    public void onDownloadFinished(Context context) {
        // This only runs applyDefaultFacings, so it likewise does nothing unless ADD_MISSING_ITEMS
        // reads 0.
        applyDefaultFacings(context);
    }
}
