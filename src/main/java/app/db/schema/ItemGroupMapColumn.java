/*
 * Describes app_item_group_map, which links an item to a group id with an optional sequence
 * number. No protocol names are set. getTableQuery builds the create query from all constants plus
 * a list naming the two id columns.
 */
package app.db.schema;

import common.data.db.schema.ColumnSchema;
import common.data.db.schema.TableQueryBuilder;

public enum ItemGroupMapColumn implements ColumnSchema {
    ITEM_GROUP_ID("INTEGER NOT NULL", "The reference id for the parent group id", null),
    ITEM_ID("INTEGER NOT NULL", "The form name.", null),
    /**
     * SEQUENCE_NO is the only nullable column and has no default, so a row may omit its order.
     */
    SEQUENCE_NO("INT", "The sequecne no of the items.", null);

    private String type;
    private String description;
    private String protocol;

    ItemGroupMapColumn(String type, String description, String protocol) {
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
        return TableQueryBuilder.buildCreateTableQuery("app_item_group_map", values(), null, new String[]{
                ITEM_GROUP_ID.toString(),
                ITEM_ID.toString()
        });
    }

    @Override
    public String getType() {
        return type;
    }
}
