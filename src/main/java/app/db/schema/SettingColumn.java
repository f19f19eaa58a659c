/*
 * Defines app_setting as code-value pairs under an integer ID. getTableQuery builds the create
 * query from all three constants with both optional builder arguments null, and no protocol names
 * are set.
 */
package app.db.schema;

import common.data.db.schema.ColumnSchema;
import common.data.db.schema.TableQueryBuilder;

public enum SettingColumn implements ColumnSchema {

    ID("INTEGER PRIMARY KEY", "The unique identifier", null),
    /**
     * CODE is UNIQUE and VALUE is NOT NULL, so each code holds at most one value, and that value
     * is non-null.
     */
    CODE("TEXT NOT NULL UNIQUE", "The setting code.", null),
    VALUE("TEXT NOT NULL", "The value for the specified setting.", null);

    private String type;
    private String description;
    private String protocol;

    SettingColumn(String type, String description, String protocol) {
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
        return TableQueryBuilder.buildCreateTableQuery("app_setting", values(), null, null);
    }

    @Override
    public String getType() {
        return type;
    }
}
