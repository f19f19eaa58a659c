package app.inventory.dao;

import android.content.Context;
import app.cache.model2.PriceSurveyDetailItem;
import app.inventory.osa.model.ItemUomPair;
import app.inventory.osa.model.PriceSurveyDetailRow;
import com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyDetailEntity;
import java.util.List;

/**
 * The queries its generated subclass implements; the SQL of each stands there.
 */
public abstract class PriceSurveyDetailDao extends BaseEntityDao<TransactionPriceSurveyDetailEntity> {
    public abstract void copyDetailsToHistories(Long cycleId, long ownerId);

    public abstract void backupDetailsToHistories(Long cycleId, long ownerId);

    public abstract boolean existsById(long headerId);

    public abstract void deleteByIds(Long cycleId, Long ownerId);

    public abstract void deleteById(long headerId);

    public abstract void deleteByHeader(Long cycleId, Long ownerId);

    public abstract List<PriceSurveyDetailRow> getDetailRowsPaged(Context context, long headerId, int page, int pageSize);

    public abstract List<PriceSurveyDetailRow> getDetailRows(Context context, long headerId, int pageSize);

    public abstract List<PriceSurveyDetailItem> getDetailsByBrand(long headerId, long brandId, String keyword, int filter, String serialCode);

    public abstract List<PriceSurveyDetailItem> getDetails(long headerId, long categoryId, String keyword, int filter, String serialCode);

    public abstract List<ItemUomPair> getItems(long headerId, long ownerId, Long cycleId, boolean excludeNotCarried);

    public abstract double sumPrice(long headerId, long itemId, long uomId);

    public abstract boolean isSynced(long headerId);

    public abstract boolean existsByCode(long headerId, String serialCode);

    public abstract void restoreFromHistories(Long cycleId, Long ownerId);

    public abstract void restoreDetailsFromHistories(Long cycleId, Long ownerId);

    public abstract void deleteBatch(long headerId);

    public abstract void updatePrice(long headerId, long itemId, long uomId, Double price);

    public abstract void updateStatus(long headerId, int status);

    public abstract void insertAll4(List<? extends TransactionPriceSurveyDetailEntity> entities);
}
