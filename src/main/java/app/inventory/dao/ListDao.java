package app.inventory.dao;

import java.util.List;

import app.inventory.model2.UomConversion;

/**
 * Base data access object for UOM Conversion tables
 */
public abstract class ListDao extends BaseEntityDao<UomConversion> {

    /**
     * Returns UomConversion rows. Filtering and order are left to the implementation.
     */
    public abstract List<UomConversion> getAll();
}
