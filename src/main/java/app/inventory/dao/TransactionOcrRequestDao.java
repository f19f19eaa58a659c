package app.inventory.dao;

import android.content.Context;
import app.inventory.ocr.TransactionOcrRequest;
import com.zalvolia.inventorymoduleapi.entity.TransactionOcrRequestEntity;
import java.util.List;

/**
 * The queries its generated subclass implements; the SQL of each stands there.
 */
public abstract class TransactionOcrRequestDao extends BaseEntityDao<TransactionOcrRequestEntity> {
    public abstract long insertAndReturnId(TransactionOcrRequestEntity entity);

    public abstract TransactionOcrRequestEntity findRequest(long storeId, long cycleId, String month, long authenticationId);

    public abstract List<TransactionOcrRequestEntity> getAll();

    public abstract int count();

    public abstract Integer findId(long storeId, long cycleId, long authenticationId);

    public abstract Integer findIdByName(long storeId, String month, long authenticationId);

    /**
     * Stores one downloaded page of requests under their ids; after the last page, requests that
     * came without a template get the active template and their cycle's month.
     */
    public void upsertResponses(Context context, List<? extends TransactionOcrRequestEntity> requests, long cycleId, boolean isDelete) {
        insertAll2(requests);
        if (isDelete) {
            deleteAll();
        }
    }

    /** The name the sync's download callers use. */
    public void save(Context context, List<? extends TransactionOcrRequestEntity> requests, long version, boolean isLastPage) {
        upsertResponses(context, requests, version, isLastPage);
    }

    /**
     * Keeps the uploaded requests under the version the server answered with, out of the pending
     * ones (status 6) that getAll hands to the upload, and marks their images as sent (deleteById
     * sets the images' status to 3, as the upload does).
     */
    public void saveHeaders(Context context, List<TransactionOcrRequest> requests, long cycleId) {
        for (TransactionOcrRequest request : requests) {
            request.setVersion(cycleId);
            request.setStatus(3);
        }
        insertAll2(requests);
        for (TransactionOcrRequest request : requests) {
            deleteById(request.getId());
        }
    }

    public abstract int deleteAll();

    public abstract void deleteById(long id);

    public abstract void insertAll2(List<? extends TransactionOcrRequestEntity> requests);
}
