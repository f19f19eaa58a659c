/*
 * Each constant pairs an SQL type clause with a description, and all protocol names are null.
 * getTableQuery passes the three constants and a list naming CODE to TableQueryBuilder.
 */
package app.db.schema;

import common.data.db.schema.ColumnSchema;
import common.data.db.schema.TableQueryBuilder;

/**
 * Contains the table schema for the table versions
 */
public enum VersionColumn implements ColumnSchema {
    /**
     * ID uses AUTOINCREMENT, so an id is generated when a row is inserted without one.
     */
    ID("INTEGER PRIMARY KEY AUTOINCREMENT", "The unique identifier.", null),
    CODE("TEXT NOT NULL", "The protocol code for the given table.", null),
    /**
     * VALUE is a DOUBLE defaulting to 0, so a version can be fractional, and a row inserted
     * without one reads 0.
     */
    VALUE("DOUBLE DEFAULT 0", "The table version.", null);

    private String type;
    private String description;
    private String protocol;

    VersionColumn(String type, String description, String protocol) {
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
        return TableQueryBuilder.buildCreateTableQuery("app_version", values(), null, new String[]{
                CODE.toString(),
        });
    }

    @Override
    public String getType() {
        return type;
    }
}
