package app.inventory.dao;

import app.inventory.model2.ItemStoreOsaMapEntity;

/**
 * The queries its generated subclass implements; the SQL of each stands there.
 */
public abstract class ItemStoreOsaMapBaseDao extends BaseEntityDao<ItemStoreOsaMapEntity> {
}
