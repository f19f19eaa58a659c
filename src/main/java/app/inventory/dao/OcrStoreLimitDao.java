package app.inventory.dao;

import com.zalvolia.inventorymoduleapi.entity.OcrStoreLimitEntity;

/**
 * The queries its generated subclass implements; the SQL of each stands there.
 */
public abstract class OcrStoreLimitDao extends BaseEntityDao<OcrStoreLimitEntity> {
    public abstract OcrStoreLimitEntity findByKeys(long j, long j2);
}
