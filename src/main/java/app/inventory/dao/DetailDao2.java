/*
 * Chooses between two families of abstract detail and item queries by reading getSourceMode() on
 * every call. A value of 1 selects the per-type or local query, and any other value selects the
 * fallback or remote one. Subclasses supply every query; the concrete methods here pass arguments
 * through unchanged and give the filter callers their own names. The mode is read again on each
 * call, so a different return value takes effect on the next lookup.
 */
package app.inventory.dao;

import com.zalvolia.inventorymoduleapi.entity.TransactionOsaDetail;
import com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyDetailEntity;

import app.inventory.model2.FreshnessCode;
import app.cache.model2.NamedRef;

import java.util.List;

public abstract class DetailDao2 extends BaseEntityDao<FreshnessCode> {

    /**
     * In mode 1 the type picks the query: 1 primary, 2 extra, 4 secondary. Any other type, such as
     * 0 or 3, yields null instead of a list, so callers must check for it. Outside mode 1 the type
     * is ignored and the fallback query answers for every value.
     */
    public List<NamedRef> findDetailsByType(long itemId, int type) {
        if (getSourceMode() == 1) {
            switch (type) {
                case 1:
                    return findPrimaryDetails(itemId);
                case 2:
                    return findExtraDetails(itemId);
                case 4:
                    return findSecondaryDetails(itemId);
                default:
                    return null;
            }
        } else {
            return findFallbackDetails(itemId);
        }
    }

    /**
     * All four arguments pass through unchanged; only the source mode decides between the local
     * and the remote query.
     */
    public List<TransactionOsaDetail> findOsaDetails(long itemId, int type,
                                                     int tailOffset, String databaseName) {
        if (getSourceMode() == 1) {
            return findLocalOsaDetails(itemId, type, tailOffset, databaseName);
        } else {
            return findRemoteOsaDetails(itemId, type, tailOffset, databaseName);
        }
    }

    /**
     * Uses the same mapping as findDetailsByType, with false standing in for null when mode 1
     * meets a type outside 1, 2 and 4. Outside mode 1 the type is ignored.
     */
    public boolean existsByType(long itemId, int type) {
        if (getSourceMode() == 1) {
            switch (type) {
                case 1:
                    return hasTypeOneDetail(itemId);
                case 2:
                    return hasTypeTwoDetail(itemId);
                case 4:
                    return hasTypeFourDetail(itemId);
                default:
                    return false;
            }
        } else {
            return hasDefaultDetail(itemId);
        }
    }

    /**
     * Mode 1 reads the local item query and any other mode the remote one, with the same four
     * arguments.
     */
    public List<FreshnessCode> findItems(long tableId, int tailOffset,
                                         int expiryIndex, String databaseName) {
        if (getSourceMode() == 1) {
            return findLocalItems(tableId, tailOffset, expiryIndex, databaseName);
        } else {
            return findRemoteItems(tableId, tailOffset, expiryIndex, databaseName);
        }
    }

    /**
     * Uses the same split as findItems: the three arguments go in position order to the local or
     * remote range query.
     */
    public List<FreshnessCode> findItemsInRange(long fromDate, long toDate, int type) {
        if (getSourceMode() == 1) {
            return findLocalItemsInRange(fromDate, toDate, type);
        } else {
            return findRemoteItemsInRange(fromDate, toDate, type);
        }
    }

    /**
     * Every query below is left to a subclass. The dispatchers above call the primary, extra,
     * secondary, fallback, local, remote, hasType and hasDefaultDetail queries, and the filter
     * names call findDetailsByOwner, findDetailsByFilter and existsByRefId.
     */
    public abstract List<NamedRef> findDetailsByOwner(long configId);

    public abstract List<NamedRef> findPrimaryDetails(long itemId);

    public abstract List<NamedRef> findSecondaryDetails(long itemId);

    public abstract List<NamedRef> findFallbackDetails(long itemId);

    public abstract List<NamedRef> findExtraDetails(long itemId);

    public abstract List<FreshnessCode> findLocalItems(long tableId, int tailOffset, int expiryIndex, String databaseName);

    public abstract String getLabel(long itemId);

    public abstract List<FreshnessCode> findAllItems();

    public abstract List<FreshnessCode> findItemsByFilter(long id, int type, String filter);

    public abstract FreshnessCode findById(long id);

    public abstract List<TransactionPriceSurveyDetailEntity> findPriceSurveyDetails(long module, int maxRetries, String status);

    public abstract List<NamedRef> findDetailsByFilter(long id);

    public abstract List<NamedRef> findStockDetails(long id, Long refId, String value);

    public abstract List<NamedRef> findSurveyDetails(long id);

    public abstract List<NamedRef> getAllDetails();

    public abstract List<FreshnessCode> findRemoteItems(long tableId, int tailOffset, int expiryIndex, String databaseName);

    public abstract List<TransactionOsaDetail> findLocalOsaDetails(long itemId, int type, int tailOffset, String databaseName);

    public abstract List<TransactionOsaDetail> findRemoteOsaDetails(long itemId, int type, int tailOffset, String databaseName);

    public abstract boolean existsById(long id);

    public abstract boolean existsByRefId(long id);

    public abstract boolean existsMatching(long tableId, Long configId, String filter);

    public abstract boolean hasTypeOneDetail(long itemId);

    public abstract boolean hasTypeTwoDetail(long itemId);

    public abstract boolean hasTypeFourDetail(long itemId);

    public abstract boolean hasDefaultDetail(long itemId);

    public abstract List<FreshnessCode> findLocalItemsInRange(long configId, long ownerId, int isLocal);

    public abstract List<FreshnessCode> findRemoteItemsInRange(long configId, long ownerId, int isLocal);

    /** Selects which query family the dispatching methods use; 1 means the primary one. */
    public abstract int getSourceMode();

    // The near-expiry filter's names: the categories of a transaction's items, of a brand's items,
    // and whether an item of the transaction has no category.
    public List<NamedRef> getCategoriesByTransaction(long headerId) { return findDetailsByOwner(headerId); }

    public List<NamedRef> getCategoriesByBrand(long brandId) { return findDetailsByFilter(brandId); }

    public boolean hasUnknownCategory(long headerId) { return existsByRefId(headerId); }

    // The not-carried filter's names: the store's categories for a type, and whether one of its
    // items has no category; a type with no map of its own (0, 3) reads the fallback mapping.
    public List<NamedRef> getCategories(long ownerId, int type) {
        List<NamedRef> categories = findDetailsByType(ownerId, type);
        // Only a null result, which comes from mode 1 with a type outside 1, 2 and 4, triggers the
        // fallback; an empty list is returned as it is. Example: mode 1 with type 3 gives null, so
        // findFallbackDetails(ownerId) answers.
        return categories != null ? categories : findFallbackDetails(ownerId);
    }

    public boolean hasUnknownCategory(long ownerId, int type) {
        // The test matches exactly the cases where findDetailsByType returns a per-type list, so
        // this check agrees with where getCategories took its names. For example, mode 1 with type
        // 3 asks hasDefaultDetail rather than getting existsByType's false.
        return getSourceMode() == 1 && (type == 1 || type == 2 || type == 4)
                ? existsByType(ownerId, type) : hasDefaultDetail(ownerId);
    }
}
