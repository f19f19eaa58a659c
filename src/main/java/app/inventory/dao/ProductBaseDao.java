/*
 * Declares the store queries that the sync and filter code calls, and routes a numeric type to one
 * of them according to getMode(). Subclasses supply every query; the two routing methods here only
 * choose which query to call.
 */
package app.inventory.dao;

import java.util.List;

import app.inventory.model2.Store;

public abstract class ProductBaseDao extends BaseEntityDao<Store> {

    public abstract Store getById(long id);

    public abstract List<Store> getAll();

    public abstract void insertAll5(List<Store> item);

    /**
     * In mode 1, types 1 to 4 pick the pending, with-transaction, active and all-active ids; any
     * other type gives null, which callers must handle. In any other mode the type goes straight
     * to getIdsByStatus, so mode 2 with type 3 calls getIdsByStatus(3).
     */
    public List<Long> getIdsByType(int type) {
        switch (getMode()) {
            case 1:
                switch (type) {
                    case 1:
                        return getPendingIds();
                    case 2:
                        return getIdsWithTransactions();
                    case 3:
                        return getActiveIds();
                    case 4:
                        return getAllActiveIds();
                    default:
                        return null;
                }
            default:
                return getIdsByStatus(type);
        }
    }

    public abstract List<Long> getAllIds();

    public abstract List<Long> getIdsByStatus(int type);

    public abstract List<Long> getActiveIds();

    public abstract List<Long> getAllActiveIds();

    public abstract List<Long> getIdsWithTransactions();

    public abstract List<Long> getPendingIds();

    /**
     * Mode 1 maps types 1, 2, 3, 4 and 6 to their filters and returns null for 5 or any other
     * type. In other modes, type 6 still goes to filterByHeaders and every other type goes to
     * filterIdsByTypeAndId. The id argument reaches only filterIdsByOwner and
     * filterIdsByTypeAndId.
     */
    public List<Long> getFilteredIdsByType(List<Long> ids, int type, Long id) {
        switch (getMode()) {
            case 1:
                switch (type) {
                    case 1:
                        return filterIdsByStore(ids);
                    case 2:
                        return filterIdsByOwner(ids, id);
                    case 3:
                        return filterIdsByUnsent(ids);
                    case 4:
                        return filterIdsByMatch(ids);
                    case 6:
                        return filterByHeaders(ids);
                    default:
                        return null;
                }

            default:
                if (type == 6) {
                    return filterByHeaders(ids);
                }
                return filterIdsByTypeAndId(ids, type, id);
        }
    }

    public abstract List<Long> filterIdsByUnsent(List<Long> ids);

    public abstract List<Long> filterIdsByMatch(List<Long> ids);

    public abstract String getCodeByIdAndName(long id, String type);

    public abstract List<Long> filterByHeaders(List<Long> list);

    public abstract List<Long> filterIdsByOwner(List<Long> ids, Long id);

    public abstract List<Long> filterIdsByTypeAndId(List<Long> list, int type, Long id);

    public abstract List<Long> filterIdsByStore(List<Long> ids);

    public abstract int getMode();

    public abstract String getCurrentCode();

    public abstract String getNameById(long store_id);

    public abstract boolean existsByIdAndCode(long id, String code);

    /** The owners string the sync requests send, under the names they call it. */
    public String getOwnerIds() {
        return getCurrentCode();
    }

    public String getOwners() {
        return getCurrentCode();
    }
}
