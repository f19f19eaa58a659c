/*
 * Describes app_category_item_map, whose rows link a form, a category and an item with a sequence
 * value. Each constant holds an SQL type, a description and a protocol key. getTableQuery hands
 * all constants to TableQueryBuilder along with a list naming three of them.
 */
package app.db.schema;

import common.data.db.schema.ColumnSchema;
import common.data.db.schema.TableQueryBuilder;

public enum CategoryItemMapColumn implements ColumnSchema {
    FORM_ID("INTEGER NOT NULL", "The reference id for survey.", "formId"),
    CATEGORY_ID("INTEGER NOT NULL", "The reference id for category.", "categoryId"),
    ITEM_ID("INTEGER NOT NULL", "The reference id for the item.", "itemId"),
    SEQUENCE("INTEGER NOT NULL", "The sequence order of the items.", "sequence");

    private String type;
    private String description;
    private String protocol;

    CategoryItemMapColumn(String type, String description, String protocol) {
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
        // FORM_ID, CATEGORY_ID and ITEM_ID go into the list by their enum names, since toString is
        // not overridden and returns, for example, "FORM_ID". SEQUENCE is left out, and renaming a
        // constant changes the string passed.
        return TableQueryBuilder.buildCreateTableQuery("app_category_item_map", values(), null, new String[]{
                FORM_ID.toString(),
                CATEGORY_ID.toString(),
                ITEM_ID.toString()
        });
    }

    @Override
    public String getType() {
        return type;
    }
}
