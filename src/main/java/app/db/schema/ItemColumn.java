/*
 * Each constant carries an SQL type clause, a description and a protocol key; WEIGHT is the one
 * column with no protocol key. getTableQuery sends all nine constants to TableQueryBuilder with a
 * list naming ID and PARENT_ITEM_ID.
 */
package app.db.schema;

import common.data.db.schema.ColumnSchema;
import common.data.db.schema.TableQueryBuilder;

/**
 * Contains the table schema for the items
 */
public enum ItemColumn implements ColumnSchema {

    ID("INTEGER PRIMARY KEY", "The unique identifier.", "itemId"),
    /**
     * PARENT_ITEM_ID is TEXT and NOT NULL, unlike the integer ID, so even an item without a parent
     * needs some text value in this column.
     */
    PARENT_ITEM_ID("TEXT NOT NULL", "The reference id for parent item", "parentItemId"),
    TYPE("INTEGER NOT NULL", "The type of the item.", "itemTypeId"),
    CAPTION("TEXT NOT NULL", "The item name.", "caption"),
    CHOICES("TEXT", "The option or additional info of the item.", "choices"),
    REQUIRED("INT DEFAULT '0'", "The required tag of the item", "required"),
    DESCRIPTION("TEXT", "The description of the item.", "description"),
    SEQUENCE("INT DEFAULT '0'", "The sequence of the item. commonly used in section item type.", "sequence"),
    /**
     * WEIGHT defaults to 0, and because its protocol is null, getProtocol returns null for it.
     */
    WEIGHT("INT DEFAULT 0", "The total weight/points pertaining to item", null);

    private String type;
    private String description;
    private String protocol;

    ItemColumn(String type, String description, String protocol) {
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
        return TableQueryBuilder.buildCreateTableQuery("app_item", values(), null, new String[]{
                ID.toString(),
                PARENT_ITEM_ID.toString()
        });
    }

    @Override
    public String getType() {
        return type;
    }
}
