package app.inventory.dao;

import com.zalvolia.inventorymoduleapi.entity.OcrMapEntity;

/**
 * The queries its generated subclass implements; the SQL of each stands there.
 */
public abstract class OcrMapDao extends BaseEntityDao<OcrMapEntity> {

    public abstract boolean existsById(long ownerId);
}
