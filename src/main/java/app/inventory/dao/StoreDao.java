package app.inventory.dao;

import app.inventory.model2.StoreCategoryMapping;
import java.util.List;

/**
 * The queries its generated subclass implements; the SQL of each stands there.
 */
public abstract class StoreDao extends BaseEntityDao<StoreCategoryMapping> {

    public abstract List<StoreCategoryMapping> getAll();
}
