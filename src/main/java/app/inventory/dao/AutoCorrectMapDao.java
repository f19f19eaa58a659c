package app.inventory.dao;

import com.zalvolia.inventorymoduleapi.entity.AutoCorrectMapEntity;
import java.util.List;

/**
 * The queries its generated subclass implements; the SQL of each stands there.
 */
public abstract class AutoCorrectMapDao extends BaseEntityDao<AutoCorrectMapEntity> {
    public abstract List<AutoCorrectMapEntity> getAll();
}
