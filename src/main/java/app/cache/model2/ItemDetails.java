/*
 * Adds a name, code, description and an optional weight to BaseEntity's fields.
 */
package app.cache.model2;

import app.inventory.model2.BaseEntity;

public class ItemDetails extends BaseEntity {

    public String name;
    public String code;
    public String description;
    public Double weight;
}
