/*
 * Merges downloaded OSA transactions into local header and detail rows, clears or locks a cycle's
 * data per store, and adds missing items for search; all other queries are abstract for a subclass
 * to supply. saveTransactions is the main path: each incoming transaction is rolled back, merged
 * into a matching header, or inserted as a new header. Details and matched headers are collected
 * and written in one batch at the end. importTransaction and the clear and lock methods also call
 * the inventory DAO from InventoryModuleDatabase.getInstance, alongside this DAO's own deletes.
 * Several public methods are thin aliases that only forward to another method.
 */
package app.inventory.dao;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.inventory.InventoryUtils;
import app.cache.model2.Item;
import app.cache.model2.ItemHeader;
import app.cache.model2.ItemRow;
import app.cache.model2.VoidedTransactionListItem;
import app.inventory.model2.OsaTransaction;
import app.inventory.model2.TransactionDetail;
import app.inventory.model2.TransactionHeader;
import app.inventory.osa.model.CycleItem;

import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemDao2 extends BaseEntityDao<TransactionHeader> {

    /**
     * Looks up the local header by the transaction's reference; when none exists it returns null
     * and writes nothing. Otherwise it reads one page of the header's cycle items, rebuilds each
     * as a detail, updates the header's totals by id, and inserts the details. The returned header
     * object itself is never modified here.
     */
    public TransactionHeader importTransaction(Context c, OsaTransaction t, int maxItemCount, int itemIndex) {
        InventoryDao itemDao = InventoryModuleDatabase.getInstance(c).inventoryDao();

        TransactionHeader trans = findHeader(t.getReference());
        if (trans != null) {

            int status = t.getStatus();
            // status 1 is stored as 3
            if (t.getStatus() == 1)
                status = 3;
            // A zero or negative incoming version keeps the stored one. For example, status 1 with
            // sync version 0 on a header at version 42 calls updateTotals(3, 42, id).
            long itemSyncVersion = t.getSyncVersion() > 0 ? t.getSyncVersion() : trans.getSyncVersion();
            ArrayList<TransactionDetail> entries = new ArrayList<>();
            // The page is selected by itemIndex first and maxItemCount second, so callers step
            // itemIndex to walk through a header's items.
            List<CycleItem> items = itemDao.getCycleItems(c, trans.getId(), itemIndex, maxItemCount);
            for (CycleItem item : items) {
                // Every rebuilt detail gets status 3 whatever the transaction's status is, and
                // null OCR scanned or edited flags become 0.
                TransactionDetail d = new TransactionDetail(item.getId(), Long.valueOf(item.getHeaderId()), item.getItemId(), item.getQuantity(), item.getUomId(), item.getReasonId(),
                        3, item.getOsaNpiTigTag(), item.getDaysOos(), item.getOcrScanned() != null ? item.getOcrScanned() : 0,
                        item.getOcrEdited() != null ? item.getOcrEdited() : 0, item.getOcrFromValue(), item.getOcrToValue());
                entries.add(d);
            }

            // Totals are written before the details are inserted.
            updateTotals(status, itemSyncVersion, trans.getId());

            itemDao.insertAll(entries);
        }
        return trans;
    }

    /**
     * Called by importTransaction with the mapped status, the chosen sync version and the header
     * id.
     */
    public abstract void updateTotals(int status, long itemSyncVersion, Long itemId);


    /**
     * Removes this DAO's entries and details for the cycle and store, then the inventory DAO's
     * items, and finally the post history and item links through clearPostHistory.
     */
    public void removeItemData(Context c, Long cycleId, long storeId) {

        removeEntries(cycleId, storeId);

        deleteDetails(cycleId, storeId);

        InventoryDao itemDao = InventoryModuleDatabase.getInstance(c).inventoryDao();
        itemDao.clearItems(cycleId, storeId);
        clearPostHistory(c, cycleId, storeId);
    }

    /** The lock's copy dropped, lines then headers, once restored or finalized: the next lock copies the count as posted last. */
    public void clearPostHistory(Context c, Long cycleId, long storeId) {
        InventoryModuleDatabase.getInstance(c).inventoryDao().deletePostHistory(cycleId, storeId);
        deleteItemLinks(cycleId, storeId);
    }

    /** The lock at status 3: the posted headers and their lines copied to the post histories, which removeItemData puts back. */
    public void lockTransaction(Context c, Long cycleId, long storeId) {
        // The details for the cycle and store are removed before the inventory DAO copies them to
        // post history.
        removeDetailsForItem(cycleId, storeId);
        InventoryModuleDatabase.getInstance(c).inventoryDao().copyDetailsToPostHistory(cycleId, storeId);
    }

    /**
     * Wipes one cycle and store: the inventory DAO's store data first, then this DAO's item links,
     * details and items, all scoped by the same two ids.
     */
    public void clearCycleData(Context c, Long cycleId, long storeId) {
        InventoryModuleDatabase.getInstance(c).inventoryDao().purgeStoreData(cycleId, storeId);
        deleteItemLinks(cycleId, storeId);
        removeDetailsForItem(cycleId, storeId);
        purgeItem(cycleId, storeId);
    }

    public abstract void insertItems(List<TransactionHeader> items);

    public abstract void deleteDetails(Long itemId, long itemUom);

    public abstract void removeEntries(Long activeCycle, long myStore);

    public abstract void insertDetails(List<TransactionDetail> items);

    /**
     * Each transaction takes one of three paths. Status 0 rolls back and skips it. A transaction
     * matching an existing header updates that header in memory. Anything else is inserted at once
     * as a new header so its details can take its id. useItemVersion picks each transaction's own
     * sync version over the batch-wide itemSyncVersion.
     */
    public void saveTransactions(Context c, List<OsaTransaction> transactions, long itemSyncVersion, boolean useItemVersion) {
        ArrayList<TransactionHeader> entries = new ArrayList<>();
        ArrayList<TransactionDetail> details = new ArrayList<>();


        for (OsaTransaction t : transactions) {
            // A status-0 transaction only triggers rollbackEntry for its cycle and store. None of
            // its header or details are saved.
            if (t.getStatus() == 0) {
                rollbackEntry(t.getCycleId(), t.getStoreId());
                continue;
            } else if (t.getStatus() == 7) {
                deleteItemsByIds(findCycleItemIds(t.getCycleId(), t.getStoreId()));
            }

            long version = useItemVersion ? t.getSyncVersion() : itemSyncVersion;


            // The match uses six keys in this order: code, store, item code, unit, cycle and type.
            // A null result means the transaction is new.
            TransactionHeader trans = findItemByCode(t.getCode(), t.getStoreId(), t.getItemCode(),
                    t.getUnitId(), t.getCycleId(), t.getTypeId());

            if (trans != null) {
                // Status 8 on an existing header only promotes a stored status 3 to 8. Comment,
                // response, version and details are left as they are, and the header is still
                // queued so it is written back.
                if (t.getStatus() == 8) {
                    if (trans.getStatus() == 3)
                        trans.setStatus(8);

                    entries.add(trans);
                    continue;
                } else if (t.getStatus() == 1) trans.setStatus(3);
                else trans.setStatus(t.getStatus());
                trans.setComment(t.getComment());
                trans.setResponse(t.getResponse());
                trans.setSyncVersion(version);
                entries.add(trans);

                // Incoming details are matched by header id, item and unit of measure. A match
                // keeps its own row and takes only the new quantity, balance and remarks. An
                // unmatched detail is attached to the header with the transaction's status and
                // creator.
                if (t.transactionDetails != null)
                    for (TransactionDetail d : t.transactionDetails) {
                        TransactionDetail existing = findTransactionDetail(trans.getId(), d.getItemId(), d.getUomId());
                        if (existing != null) {
                            existing.setQuantity(d.getQuantity());
                            existing.setBalance(d.getBalance());
                            existing.setRemarks(d.getRemarks());
                            details.add(existing);
                        } else {
                            d.setHeaderId(trans.getId());
                            d.setStatus(t.getStatus());
                            d.setCreatedBy(t.getCreatedBy());
                            details.add(d);
                        }
                    }

            } else {

                // Same mapping as for matched headers: status 1 is stored as 3.
                if (t.getStatus() == 1)
                    t.setStatus(3);
                else
                    t.setStatus(t.getStatus());

                t.setSyncVersion(version);

                // Before the new header is inserted, the balance is reversed and the transaction
                // state is updated for its store and cycle.
                reverseBalance(t.getStoreId(), t.getCycleId(), t.getItemId());

                updateTransactionState(t.getStoreId(), t.getCycleId(), t.getUserId());

                // let the database assign a new id
                t.setId(null);
                // A missing description falls back to the transaction's name.
                if (t.getDescription() == null)
                    t.setDescription(t.getName());

                // Inserted inside the loop rather than batched, because the details below need the
                // generated header id.
                long headerId = insertAndGetId(t);

                if (t.transactionDetails != null) {
                    // Status is set twice on each detail and the later value 3 wins, so details of
                    // a newly inserted header end with status 3.
                    for (TransactionDetail d : t.transactionDetails) {
                        d.setHeaderId(headerId);
                        d.setStatus(t.getStatus());
                        d.setCreatedBy(t.getCreatedBy());
                        d.setStatus(3);
                        details.add(d);
                    }

                }
            }

        }

        // Details go in before the matched headers, which are written back over their rows. New headers were
        // inserted inside the loop.
        insertDetails(details);
        insertAll(entries);
    }

    /** The finalizer's names: the owner's headers of a cycle, and removing an area's header. */
    public List<TransactionHeader> getItemsByStore(Long cycleId, long storeId) {
        return getItemsByOwner(cycleId, storeId);
    }

    /**
     * Despite its name, it only forwards to deleteItem with cycle, store and type.
     */
    public void updateQuantity(long cycleId, long storeId, long typeId) {
        deleteItem(cycleId, storeId, typeId);
    }

    /** The inventory dashboard's name: whether the owner has a header in the cycle. */
    public boolean hasTransaction(long ownerId, long cycleId) {
        return hasReservation(ownerId, cycleId);
    }

    /** The name the OSA download (DetailSync2) calls saveTransactions by. */
    public void applyRecords(Context c, List<OsaTransaction> transactions, long itemSyncVersion, boolean useItemVersion) {
        saveTransactions(c, transactions, itemSyncVersion, useItemVersion);
    }

    /**
     * Fed by findCycleItemIds for status-7 transactions in saveTransactions.
     */
    public abstract void deleteItemsByIds(long[] ids);


    /**
     * Goes through every local header and asks the inventory DAO to add its item for search,
     * filtered by owner mapping when more than one owner exists.
     */
    public void addMissingItems(Context c) {
        InventoryModuleDatabase appDb = InventoryModuleDatabase.getInstance(c);
        // The whole pass runs only when the ADD_MISSING_ITEMS setting is 0, which is also the
        // default when the setting is absent. Any other value makes the method do nothing.
        boolean filterByOwner = appDb.settingDao().getInt("ADD_MISSING_ITEMS", 0) == 0;
        if (filterByOwner) {

            // Read once before the loop and passed to every addItemsForSearch call.
            boolean allowUsingInactive = InventoryUtils.isNotCarriedActive(c);

            List<TransactionHeader> allItems = getAllItems();

            for (TransactionHeader transactionHeader : allItems) {
                boolean add = true;

                InventoryModuleDatabase db = InventoryModuleDatabase.getInstance(c);
                // The owner count is queried again on every iteration. With zero or one owner, no
                // header is filtered out.
                int ownerCount = db.ownerDao().getAll().size();
                // with several owners, only items that have an owner are added
                if (add && ownerCount > 1) {
                    // A header is skipped when no mapping row exists for its owner id and
                    // inventory tab id.
                    if (db.itemOwnerMappingDao().countIdWithRef(transactionHeader.getOwnerId(), transactionHeader.getInventoryTabId()) == 0)
                        add = false;
                }

                if (add) {
                    // Passes the header's item code, cycle, store, the inactive-items flag and the
                    // item id.
                    appDb.inventoryDao().addItemsForSearch(c,
                            transactionHeader.getItemCode(), transactionHeader.getCycleId(), transactionHeader.getStoreId(), allowUsingInactive,
                            transactionHeader.getItemId());
                }
            }
        }
    }

    /**
     * The source of the headers that addMissingItems walks.
     */
    public abstract List<TransactionHeader> getAllItems();

    public abstract List<TransactionHeader> getHeaders(long cycleId, long typeId);

    public abstract boolean isLocked(Long activeCycle, long myStore, long i);

    public abstract void deleteItemLinks(long ownerId, long itemType);

    public abstract Long getOwnerId(long myStore);

    public abstract void removeDetailsForItem(long ownerId, long itemType);

    public abstract boolean isSynced(Long activeCycle, long myStore, long i);

    public abstract List<Long> getLinkedIds(Long activeCycle, Long myStore);

    /**
     * Gives the item ids that a status-7 transaction deletes in saveTransactions.
     */
    public abstract long[] findCycleItemIds(Long cycleId, long storeId);

    public abstract int getCount();

    /** True when transaction_headers holds no row (the inventory continuation's check before it downloads them). */
    public abstract boolean isEmpty2();

    public abstract void updateStatusText(int ownerId, String status);

    public abstract void purgeItem(long ownerId, long entryId);


    public abstract TransactionHeader getItemById(long myStore);


    public abstract TransactionHeader findItem(long ownerId, long itemType, long i);

    public abstract List<TransactionHeader> searchItems(String search, Long activeCycle, long myStore);

    public abstract TransactionHeader getFirstItem();

    public abstract void updateOwner(Long itemKey, long i);

    public abstract List<TransactionHeader> getItemsByOwner(Long ownerId, long storeId);

    public abstract List<TransactionHeader> getItemsByStore(long storeId);

    public abstract LiveData<List<Item>> observeEntries(Long storeId, Long bookings);

    public abstract LiveData<TransactionHeader> observeItem(long id);

    public abstract LiveData<Integer> observeItemCount(long cycleId, long storeId);

    public abstract LiveData<List<ItemRow>> observeItemRows(String code, Long cycleId, long storeId);

    public abstract LiveData<List<ItemHeader>> observeItemHeaders(String code, Long cycleId, long storeId);

    public abstract List<TransactionHeader> getItemsByStatus(long status);

    public abstract void updateItemQuantity(long i, long storeId);

    public abstract LiveData<List<TransactionHeader>> observeItemsForOwner(long itemKey);

    public abstract LiveData<List<TransactionHeader>> observeItemsByGroup(long createdBy);

    /** The tab's draft headers (status 1), for the dashboard's draft list. */
    public abstract LiveData<List<TransactionHeader>> getHeadersByTab(long inventoryTabId);

    /** The tab's draft headers (status 1), for the dashboard's draft counts. */
    public abstract List<TransactionHeader> getHeadersByInventoryTab(long inventoryTabId);

    public abstract int countItems(long myStore, long ownerId);

    public abstract TransactionHeader findHeaderByKeys(Long itemKey, long createdBy, long createdAt);

    public abstract void clearItems(long[] ids);

    public abstract List<TransactionHeader> getItemsByType(long itemType);

    public abstract LiveData<List<VoidedTransactionListItem>> observeHistory(long taskId, long myStore);

    public abstract boolean hasEntry(Long ownerId, long createdBy, long createdAt);

    public abstract boolean isMatched(Long ownerId, long createdBy, long createdAt);

    public abstract boolean isDeleted(long ownerId, long createdBy);

    public abstract boolean isActive(Long ownerId, long createdBy);

    public abstract boolean hasItemInCycle(long storeId, Long cycleId);

    public abstract boolean hasAnyItems();

    public abstract List<TransactionHeader> getAllRecords();

    /**
     * importTransaction's lookup by reference. A null result makes that method a no-op.
     */
    public abstract TransactionHeader findHeader(String reference);

    public abstract void updateItemName(long i, String code);

    public abstract void updateItemStatus(long ownerId, int status);

    public abstract String getName(long ownerId);

    public abstract String getLabel(long ownerId);

    public abstract Integer getStatus(long ownerId);

    public abstract long[] findItemIds(String itemName, Long i, long cycle);

    public abstract boolean isAvailable(long ownerId, long createdBy, long createdAt);

    public abstract boolean isReserved(long ownerId, long createdBy, long createdAt);

    /**
     * saveTransactions fills these parameters positionally with code, store, item code, unit,
     * cycle and type.
     */
    public abstract TransactionHeader findItemByCode(String ownerId, long transactionId, String statusCode, long status, Long statusText, long activeCycle);

    /**
     * Lookup by header, item and unit. A null result makes saveTransactions treat the incoming
     * detail as new.
     */
    public abstract TransactionDetail findTransactionDetail(long headerId, long itemId, long uomId);

    public abstract boolean existsByCode(String ownerId, Long transactionId, long statusCode);

    public abstract boolean existsByName(String ownerId, Long transactionId, long statusCode);

    public abstract boolean isCodeLocked(String code, Long cycleId, long storeId);

    public abstract boolean isCodeSynced(String code, Long cycleId, long storeId);

    public abstract boolean isCodePending(String code, Long cycleId, long storeId);

    public abstract boolean isCodeApproved(String code, Long cycleId, long storeId);

    public abstract boolean isCodeCanceled(String code, Long cycleId, long storeId);

    public abstract boolean isCodeRejected(String code, Long cycleId, long storeId);

    public abstract boolean isCodeCounted(String code, Long cycleId, long storeId);

    public abstract boolean hasLinkedRecords(Long ownerId, long createdBy);

    public abstract boolean hasName(String ownerId);

    public abstract boolean hasRecord(Long ownerId, Long createdBy, Long createdAt);

    /**
     * Backs hasTransaction, which passes owner id and cycle id.
     */
    public abstract boolean hasReservation(long ownerId, long createdAt);

    public abstract boolean hasTransaction(long ownerId, long createdBy, long createdAt);

    public abstract void deleteItem(long ownerId, long createdBy, long createdAt);

    /**
     * Called only for transactions with no matching header, before they are inserted.
     */
    public abstract void reverseBalance(long itemType, Long itemKey, long createdBy);

    public abstract void updateTransactionState(long createdBy, Long createdAt, Long ownerId);

    /**
     * Receives cycle id then store id from saveTransactions for status-0 transactions.
     */
    public abstract void rollbackEntry(Long reconciled, long i);

    public abstract boolean isItemLinked(long id, long storeId);

    /** The items mapped to the store for inventory with the given status (inventory count's check). */
    public abstract List<Long> getStoreItemIds(long storeId, int status);

    /** True while today is within postRange days after the cycle's end. */
    public abstract boolean isPostedWithinRange(Long cycleId, int postRange, long version);

    /** The items mapped to an inventory mode of the tab. */
    public abstract List<Long> getMappedItems(long inventoryTabId);

    /** The given stores (the dashboard's scheduled stores) that the module of type (the owner DAO's getFilteredIdsByType) applies to, price survey's (6) all of them; for the inventory count (2), those of the tab. */
    public abstract List<Long> filterStoreIds(List<Long> storeIds, int type, long inventoryTabId);

    /** The name the OSA download (DetailSync2) calls addMissingItems by, after its last page. */
    public void removeStale(Context c) {
        addMissingItems(c);
    }
}
