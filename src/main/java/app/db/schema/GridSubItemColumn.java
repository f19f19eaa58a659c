/*
 * Describes app_grid_sub_item, where each row stores a caption under its own ID along with an
 * ITEM_ID reference. getTableQuery builds the create query from all three constants with no extra
 * column list.
 */
package app.db.schema;

import common.data.db.schema.ColumnSchema;
import common.data.db.schema.TableQueryBuilder;

public enum GridSubItemColumn implements ColumnSchema {
    ID("INTEGER PRIMARY KEY", "The unique identifier.", null),
    ITEM_ID("INTEGER NOT NULL", "The form type of the item.", null),
    /**
     * CAPTION and ITEM_ID are both NOT NULL without defaults, so inserts must set them.
     */
    CAPTION("TEXT NOT NULL", "The form name.", null);

    private String type;
    private String description;
    private String protocol;

    GridSubItemColumn(String type, String description, String protocol) {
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
        return TableQueryBuilder.buildCreateTableQuery("app_grid_sub_item", values(), null, null);
    }

    @Override
    public String getType() {
        return type;
    }
}
