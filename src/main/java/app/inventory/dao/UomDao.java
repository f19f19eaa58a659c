/*
 * Declares the unit-of-measure list query and the short-name lookup by id.
 */
package app.inventory.dao;

import app.inventory.model2.UnitOfMeasure;

import java.util.List;

public abstract class UomDao extends BaseEntityDao<UnitOfMeasure> {

    public abstract List<UnitOfMeasure> getAll();

    public abstract String getShortNameById(long id);
}
