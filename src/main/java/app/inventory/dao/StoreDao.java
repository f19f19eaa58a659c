package app.inventory.dao;

import app.inventory.model2.Store2;
import java.util.List;

/**
 * The queries its generated subclass implements; the SQL of each stands there.
 */
public abstract class StoreDao extends BaseEntityDao<Store2> {

    public abstract List<Store2> getAll();
}
