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

    public abstract void upsertResponses(Context context, List<? extends TransactionOcrRequestEntity> requests, long cycleId, boolean isDelete);

    public abstract void saveHeaders(Context context, List<TransactionOcrRequest> requests, long cycleId);

    public abstract int deleteAll();

    public abstract void deleteById(long id);

    public abstract void insertAll2(List<? extends TransactionOcrRequestEntity> requests);
}
