package app.inventory.dao;

import app.inventory.model2.ItemStoreInventoryMap;

/**
 * The queries its generated subclass implements; the SQL of each stands there.
 */
public abstract class StockDao extends BaseEntityDao<ItemStoreInventoryMap> {
}
