package app.inventory.dao;

import app.inventory.model2.ItemStoreNearExpiry;

/**
 * The queries its generated subclass implements; the SQL of each stands there.
 */
public abstract class ProductDao extends BaseEntityDao<ItemStoreNearExpiry> {
}
