/*
 * Declares the three columns of app_category and builds the table's create query from all of them.
 * Each constant has an SQL type clause, a description and a protocol key such as categoryId.
 */
package app.db.schema;

import common.data.db.schema.ColumnSchema;
import common.data.db.schema.TableQueryBuilder;

public enum CategoryColumn implements ColumnSchema {
    ID("INTEGER PRIMARY KEY", "The unique identifier.", "categoryId"),
    CODE("TEXT NOT NULL", "The code of the category.", "categoryCode"),
    NAME("TEXT NOT NULL", "The name of the category", "categoryName");

    private String type;
    private String description;
    private String protocol;

    CategoryColumn(String type, String description, String protocol) {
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
        // The constants reach the builder in declaration order, and both trailing arguments are
        // null, so no extra column list is supplied.
        return TableQueryBuilder.buildCreateTableQuery("app_category", values(), null, null);
    }

    @Override
    public String getType() {
        return type;
    }
}
