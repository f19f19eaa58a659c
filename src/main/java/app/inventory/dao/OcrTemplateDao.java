package app.inventory.dao;

import com.zalvolia.inventorymoduleapi.entity.OcrTemplateEntity;
import java.util.List;

/**
 * The queries its generated subclass implements; the SQL of each stands there.
 */
public abstract class OcrTemplateDao extends BaseEntityDao<OcrTemplateEntity> {
    public abstract List<OcrTemplateEntity> getByHeaderAndName(long ownerId, String moduleCode);

    public abstract boolean existsByName(long ownerId, String moduleCode);
}
