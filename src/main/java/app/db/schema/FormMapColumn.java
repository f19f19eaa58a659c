/*
 * Defines app_form_map, whose rows tie a store id to a form id under their own integer ID. No
 * protocol names are set. getTableQuery sends every constant to TableQueryBuilder with both
 * optional arguments null.
 */
package app.db.schema;

import common.data.db.schema.ColumnSchema;
import common.data.db.schema.TableQueryBuilder;

public enum FormMapColumn implements ColumnSchema {
    /**
     * ID is the only primary key column, while STORE_ID and FORM_ID must each be non-null on
     * insert.
     */
    ID("INTEGER PRIMARY KEY", "The unique identifier.", null),
    STORE_ID("INTEGER NOT NULL", "The reference id for store.", null),
    FORM_ID("INTEGER NOT NULL", "The reference id for survey.", null);

    private String type;
    private String description;
    private String protocol;

    FormMapColumn(String type, String description, String protocol) {
        this.type = type;
        this.description = description;
        this.protocol = protocol;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String getProtocol() {
        return protocol;
    }

    @Override
    public String getTableQuery() {
        return TableQueryBuilder.buildCreateTableQuery("app_form_map", values(), null, null);
    }

    @Override
    public String getType() {
        return type;
    }
}
