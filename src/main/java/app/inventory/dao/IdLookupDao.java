package app.inventory.dao;

/**
 * The queries its generated subclass implements; the SQL of each stands there.
 */
public abstract class IdLookupDao {
}
