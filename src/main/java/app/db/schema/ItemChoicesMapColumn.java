/*
 * Defines app_item_choices_map, which lists the choice values of an item, each with a value id,
 * text and an optional child item reference. getTableQuery gives all constants to
 * TableQueryBuilder, along with a list naming ITEM_ID and VALUE_ID.
 */
package app.db.schema;

import common.data.db.schema.ColumnSchema;
import common.data.db.schema.TableQueryBuilder;

public enum ItemChoicesMapColumn implements ColumnSchema {
    ITEM_ID("INTEGER NOT NULL", "The reference id for the parent conditional id", null),
    VALUE_ID("INTEGER NOT NULL", "There reference choice for the conditional item", null),
    VALUE("TEXT NOT NULL", "The form name.", null),
    /**
     * CHILD_ITEM_ID is TEXT defaulting to null rather than an integer, so it holds whatever text
     * the caller stores for the linked item ids, or nothing.
     */
    CHILD_ITEM_ID("TEXT DEFAULT (null)", "Reference to item ids linked to this conditional", null);

    private String type;
    private String description;
    private String protocol;

    ItemChoicesMapColumn(String type, String description, String protocol) {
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
        return TableQueryBuilder.buildCreateTableQuery("app_item_choices_map", values(), null, new String[]{
                ITEM_ID.toString(),
                VALUE_ID.toString()
        });
    }

    @Override
    public String getType() {
        return type;
    }
}
