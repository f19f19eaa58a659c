package app.inventory.dao;

import com.zalvolia.inventorymoduleapi.entity.TransactionOcrRequestImageEntity;
import java.util.List;

/**
 * The queries its generated subclass implements; the SQL of each stands there.
 */
public abstract class TransactionOcrImageDao extends BaseEntityDao<TransactionOcrRequestImageEntity> {
    public abstract List<TransactionOcrRequestImageEntity> getByHeader(long headerId);

    public abstract boolean existsByPath(String filename);

    public abstract void updateStatus(String s3Key, int resultStatus);

    /** The name the OCR upload (TransactionOcrSync) reads a request's images by. */
    public List<TransactionOcrRequestImageEntity> getByRequestId(long requestId) {
        return getByHeader(requestId);
    }
}
