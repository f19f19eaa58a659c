package app.inventory.dao;

import app.inventory.model2.InventoryAreaUomMapEntity;

/**
 * The queries its generated subclass implements; the SQL of each stands there.
 */
public abstract class BaseInventoryAreaUomMapDao extends BaseEntityDao<InventoryAreaUomMapEntity> {
}
