/*
 * Keeps the local cycle-count headers and their transaction lines in step with near-expiry
 * transactions from the server. It also gives the list screens and the upload path short names
 * that hand on to its queries. applyRecords walks a batch of incoming transactions and decides,
 * per status, whether to drop, re-stamp or insert a header. It gathers the resulting lines into
 * one list that is written after the loop. updateItemFromRecord applies a single server answer and
 * then stores the sync position. Methods that take a Context reach the inventory, settings,
 * sync-state and near-expiry DAOs through InventoryModuleDatabase.getDatabase(context).
 */
package app.inventory.dao;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.cache.model2.InventoryRecord;
import app.cache.model2.VoidedTransactionListItem;
import app.inventory.model2.CycleCountHeader;
import app.inventory.model2.NearExpiryTransaction;
import app.inventory.model2.TransactionLine;
import app.inventory.osa.model.PageMetadata;

import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Abstract: the queries below are supplied by the implementation, and the concrete methods here
 * only combine them with calls into other DAOs.
 */
public abstract class ItemDao3 extends BaseEntityDao<CycleCountHeader> {

    /**
     * Applies one server transaction to the stored header found by owner, cycle and parent. When
     * no header matches, nothing is written, not even the sync position. pageMetadata is read only
     * after a header is found, so it must be non-null in that case.
     */
    public void updateItemFromRecord(Context context, NearExpiryTransaction trans, PageMetadata pageMetadata) {

        CycleCountHeader header = getItemByKeys(trans.getOwnerId(), trans.getCycleId(), trans.getParentId());
        if (header!= null) {
            InventoryModuleDatabase database = InventoryModuleDatabase.getDatabase(context);

            // Server status 1 is stored as 3 and any other status is copied as is; for example, 1
            // becomes 3 and 8 stays 8.
            if (trans.getStatus() == 1) {
                header.setStatus(3);
            } else {
                header.setStatus(trans.getStatus());
            }

            // A version of 0 or less leaves the stored version alone; for example, server version
            // 0 keeps a header at version 12.
            if (trans.getVersion() > 0) {
                header.setVersion(trans.getVersion());
            }

            header.setModifiedBy(trans.getModifiedBy());
            header.setModifiedDateTime(trans.getModifiedDateTime());
            // The header is written before header.getId() is used below for the expiry cycle.
            insertAndGetId(header);

            // A null expiry cycle clears the header's value; any other value replaces it.
            if (pageMetadata.getExpiryCycle() == null) {
                database.getInventoryDao().clearExpiryCycle(header.getId());
            } else {
                database.getInventoryDao().setExpiryCycle(header.getId(), pageMetadata.getExpiryCycle());
            }

            // Runs last, after the header and its expiry cycle are written. It stores
            // lastTransactionId() under the near_expiry_nested_transaction key.
            database.getSyncStateDao().setLastId("near_expiry_nested_transaction", lastTransactionId());
        }
    }

    /**
     * Applies a batch of server transactions in list order. Headers already stored are changed in
     * memory and written together by insertAll after the loop. New headers are inserted at once,
     * because their row id is needed for their lines. All collected lines go in one
     * insertItemRecords call at the end, and an empty input list writes two empty batches.
     */
    public void applyRecords(Context context, List<NearExpiryTransaction> nearExpiryTransactions, long currentTimeMillis, boolean increment) {

        List<CycleCountHeader> items = new ArrayList<>();
        List<TransactionLine> cycleCountNestedTransactions = new ArrayList<>();
        for (NearExpiryTransaction curTransaction : nearExpiryTransactions) {
            // Status 0 removes the owner's items for the cycle and skips everything else for this
            // transaction.
            if (curTransaction.getStatus() == 0) {
                removeItemsOf( curTransaction.getCycleId(),  curTransaction.getOwnerId());
                continue;
            }

            // Status 7 deletes the ids returned by getItemIdsArray but does not skip: the
            // transaction then goes on like any other status.
            if (curTransaction.getStatus() == 7) {
                deleteItemsByIds(getItemIdsArray(curTransaction.getCycleId(), curTransaction.getOwnerId()));
            }

            // With increment the server's version is kept; otherwise the caller's clock value
            // becomes the version. For example, increment false and currentTimeMillis 1700 gives
            // version 1700 whatever the server sent.
            long versionToApply = increment ? curTransaction.getVersion() : currentTimeMillis;
            CycleCountHeader cachedCycleCount = getItemByKeys(curTransaction.getOwnerId(), curTransaction.getCycleId(), curTransaction.getParentId());

            if (cachedCycleCount != null) {

                // Status 8 only moves a stored header from 3 to 8, and a header in any other
                // status keeps its status. In this branch no lines or deleted ids are collected,
                // and modifier, time and version stay as stored.
                if (curTransaction.getStatus() == 8) {
                    if (cachedCycleCount.getStatus() == 3) {
                        cachedCycleCount.setStatus(8);
                    }

                    items.add(cachedCycleCount);
                } else {

                    // Same mapping as in updateItemFromRecord: server status 1 is stored as 3.
                    if (curTransaction.getStatus() == 1) {
                        cachedCycleCount.setStatus(3);
                    } else {
                        cachedCycleCount.setStatus(curTransaction.getStatus());
                    }

                    cachedCycleCount.setModifiedBy(curTransaction.getModifiedBy());
                    cachedCycleCount.setModifiedDateTime(curTransaction.getModifiedDateTime());
                    cachedCycleCount.setVersion(versionToApply);
                    items.add(cachedCycleCount);

                    // Each nested line is copied onto the stored header's id, with its last
                    // argument set to 1.
                    if (curTransaction.getNestedTransactions() != null) {
                        for (TransactionLine nestedTransaction : curTransaction.getNestedTransactions()) {

                            cycleCountNestedTransactions.add(new TransactionLine(
                                    cachedCycleCount.getId(),
                                    nestedTransaction.getTransactionId(),
                                    nestedTransaction.getQuantity(),
                                    nestedTransaction.getUomId(),
                                    nestedTransaction.getRemarks(),
                                    nestedTransaction.getReasonId(),
                                    1));
                        }
                    }

                    // Each deleted id becomes a line tied to the same header, with quantity 0.0,
                    // unit 0, reason 0 and no remarks.
                    if (curTransaction.getDeletedIds() != null) {
                        for (long deletedId : curTransaction.getDeletedIds()) {
                            cycleCountNestedTransactions.add(new TransactionLine(
                                    cachedCycleCount.getId(),
                                    deletedId,
                                    0.0,
                                    0L,
                                    null,
                                    0L,
                                    1));
                        }
                    }
                }

            } else {

                // No stored header: the transaction itself is prepared and inserted as the header,
                // with status 1 mapped to 3.
                if (curTransaction.getStatus() == 1) {
                    curTransaction.setStatus(3);
                } else {
                    curTransaction.setStatus(curTransaction.getStatus());
                }

                curTransaction.setVersion(versionToApply);

                // Links for the owner and cycle are cleared and deleted before the insert, and the
                // parent cycle-count id is reset to null.
                clearLinks(curTransaction.getOwnerId(), curTransaction.getCycleId());
                deleteLinks(curTransaction.getOwnerId(), curTransaction.getCycleId());
                curTransaction.setParentCycleCountId(null);

                // A missing reference falls back to getDefaultReference().
                if (curTransaction.getReference() == null) {
                    curTransaction.setReference(curTransaction.getDefaultReference());
                }

                // Inserted here rather than batched, because insertedId keys the lines gathered
                // just below.
                long insertedId = insertAndGetId(curTransaction);

                if (curTransaction.getNestedTransactions() != null) {
                    for (TransactionLine nestedTransaction : curTransaction.getNestedTransactions()) {

                        cycleCountNestedTransactions.add(new TransactionLine(
                                insertedId,
                                nestedTransaction.getTransactionId(),
                                nestedTransaction.getQuantity(),
                                nestedTransaction.getUomId(),
                                nestedTransaction.getRemarks(),
                                nestedTransaction.getReasonId(),
                                1));
                    }
                }

                // Same zero-quantity lines as for a stored header, but keyed by the newly inserted
                // id.
                if (curTransaction.getDeletedIds() != null) {
                    for (long deletedId : curTransaction.getDeletedIds()) {
                        cycleCountNestedTransactions.add(new TransactionLine(
                                insertedId,
                                deletedId,
                                0.0,
                                0L,
                                null,
                                0L,
                                1));
                    }
                }
            }
        }

        // Insert all documents
        insertAll(items);

        // Insert all transactions
        insertItemRecords(cycleCountNestedTransactions);
    }

    /**
     * Runs only when ADD_MISSING_ITEMS reads 0, which is also the result when the setting is
     * unset, given the default of 0. Any other value turns it off. Each pending header goes to
     * addItems alone in a one-element list, so addItems is called once per pending header.
     */
    public void addMissingItems(Context context) {

        InventoryModuleDatabase database = InventoryModuleDatabase.getDatabase(context);
        boolean addMissingItems = database.getSettingsDao().getInt("ADD_MISSING_ITEMS", 0) == 0;
        if (addMissingItems) {
            for (CycleCountHeader item:getPendingItems()) {
                database.getInventoryDao().addItems(context, Arrays.asList(item), true, false, true);
            }
        }
    }

    /**
     * The inventory DAO purge runs first, then the three local deletes for the same owner and id.
     */
    public void purgeItemData(Context context, Long ownerId, long id) {

        InventoryModuleDatabase database = InventoryModuleDatabase.getDatabase(context);
        database.getInventoryDao().purgeItem(ownerId, id);

        deleteItemsByStock(ownerId, id);
        deleteStock(ownerId, id);
        deleteItemsByLocation(ownerId, id);
    }

    /**
     * removeItemsOf and clearItemsFor run before the inventory DAO removal, all keyed by the same
     * two values.
     */
    public void removeItemRecords(Context context, Long ownerId, long id) {
        // The header's posted copy (post history) is replaced by the header, then its lines' copies.
        removeItemsOf(ownerId, id);
        clearItemsFor(ownerId, id);

        InventoryModuleDatabase database = InventoryModuleDatabase.getDatabase(context);
        database.getInventoryDao().removeItem(ownerId, id);
    }

    /**
     * A header that no stored row matches is skipped as well. An empty list does nothing.
     */
    public void revertRecords(Context context, List<NearExpiryTransaction> pendingUpdates) {

        for (NearExpiryTransaction trans : pendingUpdates) {
            CycleCountHeader header = getItemByKeys(trans.getOwnerId(), trans.getCycleId(), trans.getParentId());
            // Only headers in status 3 (taken by the server) keep a posted copy; headers in any
            // other status are left alone.
            if (header != null && header.getStatus() == 3) {
                removeItemRecords(context, header.getCycleId(), header.getOwnerId());
            }
        }
    }

    public abstract List<CycleCountHeader> getAllItems();

    public abstract List<CycleCountHeader> getActiveItems();

    public abstract CycleCountHeader getItemById(long id);

    public abstract CycleCountHeader getItemByIdAndOwner(long id, Long ownerId);

    public abstract CycleCountHeader getItemByKeys(long id, Long ownerId, Long cycleId);

    public abstract List<Long> getItemIdsByOwner(Long id);

    public abstract void updateStatusForIds(int status, long[] ids);

    public abstract CycleCountHeader getItemByOwner(Long ownerId, long cycleId);

    public abstract CycleCountHeader getFirstItem();

    public abstract void deleteItemsForParent(Long itemId, long ownerId);

    public abstract void deleteItemsByOwner(Long ownerId, long itemId);

    public abstract LiveData<CycleCountHeader> observeItem(long itemId);

    public abstract LiveData<List<CycleCountHeader>> observeAllItems();

    public abstract LiveData<Integer> observeItemCount(long orderId);

    public abstract List<CycleCountHeader> getItemsList();

    public abstract List<CycleCountHeader> getUnsyncedItems();

    public abstract LiveData<List<CycleCountHeader>> observeItems();

    public abstract long[] getItemIdsByRef(Long storeId, long erpId);

    /**
     * Its result is the value updateItemFromRecord stores as the near-expiry sync position.
     */
    public abstract long lastTransactionId();

    public abstract long[] getItemIdsArray(Long id, long ownerId);

    public abstract Integer getItemStatus(long localId);

    public abstract LiveData<List<VoidedTransactionListItem>> observeStockLevels(long cycleId, long itemId);

    public abstract LiveData<List<InventoryRecord>> observeStockByItem(long itemId, String ownerId);

    public abstract boolean hasRecord(long parentLocalId, long accountRefId);

    public abstract int countItems(long parentLocalId);

    public abstract boolean isItemActive(long id);

    public abstract boolean isItemInOrder(Long id, long ordId);

    public abstract void deleteItemById(long itemId);

    public abstract void deleteItemsByIds(long[] ids);

    public abstract void deleteItemsByStock(long itemId, long itemRemoteId);

    public abstract void deleteStock(long itemId, long itemRemoteId);

    public abstract void deleteItemsByLocation(long itemId, long itemRemoteId);

    public abstract List<CycleCountHeader> getItemsByParent(long id);

    public abstract boolean existsForOwner(Long accountRefId, long parentLocalId);

    public abstract boolean isItemMatched(Long accountRefId, long parentLocalId);

    public abstract boolean isItemStocked(long itemId, long category);

    public abstract boolean isItemRemoved(long id);

    public abstract boolean isItemFlagged(long id);

    public abstract void resetItemStock(long ownerId, long cycleId);

    public abstract boolean hasItemAtPlace(long accountRefId, long storeId);

    public abstract void clearItemsFor(Long ownerId, long erpAccountId);

    public abstract void clearLinks(long itemId, Long cycleId);

    public abstract void deleteLinks(long itemId, Long cycleId);

    public abstract boolean hasPendingItem(long ownerId, long erpAccountId);

    public abstract boolean hasAnyItems();

    public abstract void removeItemsOf(Long ownerId, long erpAccountId);

    public abstract void insertItemRecords(List<TransactionLine> transactionLines);

    public abstract String getItemName(long id);

    public abstract List<CycleCountHeader> getPendingItems();

    /**
     * These take Object, so the delegating insert and update below accept any header object the
     * caller passes.
     */
    public abstract void updateHeader(Object item);

    public abstract long insertHeader(Object item);

    public abstract long insertIgnoringHeader(Object item);

    // The names the near-expiry list (NearExpiryListFragment and its helpers) and transaction
    // screen call, each handing on to the query above that does that job.
    public LiveData<List<InventoryRecord>> getTransactions(long ownerId, String search) { return observeStockByItem(ownerId, search); }
    /**
     * insert, update, getById and findById pass straight through; getById and findById are the
     * same lookup.
     */
    public long insert(Object header) { return insertHeader(header); }
    public void update(Object header) { updateHeader(header); }
    public CycleCountHeader getById(long headerId) { return getItemById(headerId); }
    public CycleCountHeader findById(long headerId) { return getItemById(headerId); }
    /**
     * Takes cycle then owner, but passes owner first to isItemStocked.
     */
    public boolean hasTransactionForCycle(long cycleId, long ownerId) { return isItemStocked(ownerId, cycleId); }
    /**
     * Takes cycle then owner, but passes owner first to hasItemAtPlace.
     */
    public boolean hasTransactionAfterCycle(long cycleId, long ownerId) { return hasItemAtPlace(ownerId, cycleId); }
    public boolean isPreviousTransactionApproved(long cycleId, long ownerId) { return existsForOwner(cycleId, ownerId); }
    public boolean hasTransaction(long cycleId, long ownerId) { return isItemInOrder(cycleId, ownerId); }
    public boolean hasLockTransaction(long ownerId) { return isItemActive(ownerId); }
    /**
     * Gives 1 when isItemActive holds for the owner and 0 otherwise.
     */
    public int getLockStatus(long ownerId) { return isItemActive(ownerId) ? 1 : 0; }
    public boolean hasUnfinishedTransaction(long ownerId) { return isItemFlagged(ownerId); }
    public boolean hasVoidedTransactions(long ownerId, long userId) { return hasPendingItem(ownerId, userId); }
    public void delete(long headerId) { deleteItemById(headerId); }
    /**
     * True only when a header exists and its status is anything but 1; for example, status 3 gives
     * true, status 1 gives false. A missing header counts as not submitted.
     */
    public boolean isSubmitted(long headerId) { CycleCountHeader header = getItemById(headerId); return header != null && header.getStatus() != 1; }
    /** A posted copy of the header is kept (post history) for the cycle and owner. */
    public boolean hasRecordsForCycle(Long cycleId, long ownerId) { return hasRecord(cycleId, ownerId); }
    /**
     * Same query as hasRecordsForCycle, under a second name.
     */
    public boolean exists(Long cycleId, long ownerId) { return hasRecord(cycleId, ownerId); }
    /** A header of the owner in a later cycle. */
    public boolean hasRecordsForOwner(long ownerId, long cycleId) { return hasItemAtPlace(ownerId, cycleId); }
    /**
     * Returns whatever getItemName gives for the header id.
     */
    public String getEndLocation(long headerId) { return getItemName(headerId); }

    /** Keeps the posted header and its lines (post history), so that a later rollback can restore them. */
    public void insertForOwner(Context context, Long cycleId, long ownerId) {
        // clearItemsFor runs before the near-expiry backup, and both use the same cycle and owner.
        clearItemsFor(cycleId, ownerId);
        InventoryModuleDatabase.getDatabase(context).nearExpiryDao().backupPostedDetails(cycleId, ownerId);
    }

    /** Puts the posted header and lines of the cycle back in place of the edited ones. */
    public void rollback(Context context, Long cycleId, long ownerId) {
        // The restore runs first; only after it do resetItemStock, deleteItemsByStock and
        // removeItemsOf run for the same cycle and owner.
        InventoryModuleDatabase.getDatabase(context).nearExpiryDao().restorePostedDetails(cycleId, ownerId);
        resetItemStock(cycleId, ownerId);
        deleteItemsByStock(cycleId, ownerId);
        removeItemsOf(cycleId, ownerId);
    }

    /** A locked draft is closed as it stands (status 15, setFinished). */
    public void finishTransaction(long headerId, long ownerId) {
        CycleCountHeader header = getItemById(headerId);
        // No header for the id means nothing is deleted. Otherwise the header's own cycle id is
        // used together with the given owner.
        if (header != null) deleteItemsForParent(header.getCycleId(), ownerId);
    }

    /** A locked edit of a posted transaction goes back to what was posted. */
    public void finishBatchTransaction(Context context, long headerId, long ownerId) {
        CycleCountHeader header = getItemById(headerId);
        // No header for the id means no rollback. Otherwise the rollback uses the header's stored
        // cycle id.
        if (header != null) rollback(context, header.getCycleId(), ownerId);
    }

    // The names the near-expiry upload (NearExpirySync) calls on the server's answer: the header
    // and its transactions applied, the header looked up by owner and cycle, and the headers
    // still waiting to be posted.
    public void saveHeader(Context context, NearExpiryTransaction transaction, PageMetadata pageMetadata) {
        // Hands on to updateItemFromRecord, so the sync position is written only when a stored
        // header matches.
        updateItemFromRecord(context, transaction, pageMetadata);
    }

    public void saveTransactions(Context context, List<NearExpiryTransaction> transactions) {
        // Hands on to revertRecords; nothing from the list is inserted here.
        revertRecords(context, transactions);
    }

    public CycleCountHeader findHeader(long ownerId, Long cycleId) {
        // Passes cycleId first to getItemByOwner.
        return getItemByOwner(cycleId, ownerId);
    }

    public List<CycleCountHeader> getPendingHeaders() {
        // Returns getActiveItems(), not getPendingItems().
        return getActiveItems();
    }
}
