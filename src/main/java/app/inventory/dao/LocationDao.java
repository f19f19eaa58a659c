package app.inventory.dao;

import app.inventory.model2.Location2;
import java.util.List;

/**
 * The queries its generated subclass implements; the SQL of each stands there.
 */
public abstract class LocationDao extends BaseEntityDao<Location2> {
    public abstract List<Location2> getAll();
}
