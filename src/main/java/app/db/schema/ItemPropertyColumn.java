/*
 * Holds the schema of app_item_property, whose rows attach a property code and a text value to an
 * item. Each constant has an SQL type, a description and a protocol key. getTableQuery passes all
 * constants and a list naming CODE and ITEM_ID to TableQueryBuilder.
 */
package app.db.schema;

import common.data.db.schema.ColumnSchema;
import common.data.db.schema.TableQueryBuilder;

public enum ItemPropertyColumn implements ColumnSchema {
    CODE("INTEGER NOT NULL", "The type of item property.", "code"),
    ITEM_ID("INTEGER NOT NULL", "The item to where it should apply.", "itemId"),
    VALUE("TEXT", "The value of the property", "value"),
    /**
     * The constant is named PROPERTY_DESCRIPTION, so that enum name is what reaches the builder,
     * while getProtocol returns "description" for it.
     */
    PROPERTY_DESCRIPTION("TEXT", "The summary of the properties", "description");

    private String type;
    private String description;
    private String protocol;

    ItemPropertyColumn(String type, String description, String protocol) {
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
        return TableQueryBuilder.buildCreateTableQuery("app_item_property", values(), null, new String[]{
                CODE.toString(),
                ITEM_ID.toString()
        });
    }

    @Override
    public String getType() {
        return type;
    }
}
