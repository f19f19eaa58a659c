/*
 * Each constant pairs an SQL type with a description. ITEM_ID and RELATED_ITEM_ID carry protocol
 * keys, while EFFECT has none. getTableQuery gives all three constants to TableQueryBuilder with
 * both optional arguments null.
 */
package app.db.schema;

import common.data.db.schema.ColumnSchema;
import common.data.db.schema.TableQueryBuilder;

/**
 * Contains the schema table for Item Relation
 */
public enum ItemRelationColumn implements ColumnSchema {

    ITEM_ID("INTEGER NOT NULL", "The item id to be linked at.", "itemId"),
    RELATED_ITEM_ID("INTEGER NOT NULL", "The item linked.", "relatedItemId"),
    /**
     * EFFECT is nullable TEXT, so a link between two items may be stored without an effect.
     */
    EFFECT("TEXT", "The effect to the linked item.", null);

    private String type;
    private String description;
    private String protocol;

    ItemRelationColumn(String type, String description, String protocol) {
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
        return TableQueryBuilder.buildCreateTableQuery("app_item_relation", values(), null, null);
    }

    @Override
    public String getType() {
        return type;
    }
}
