/*
 * Defines app_module, a list of modules with a code, a name, a priority and an active flag.
 * getTableQuery builds the create query from all constants with no extra column list, and no
 * protocol names are set.
 */
package app.db.schema;

import common.data.db.schema.ColumnSchema;
import common.data.db.schema.TableQueryBuilder;

public enum ModuleColumn implements ColumnSchema {

    ID("INTEGER PRIMARY KEY", "The unique identifier.", null),
    /**
     * CODE is UNIQUE in its type clause, so the constraint rejects a second module with the same
     * code.
     */
    CODE("TEXT NOT NULL UNIQUE", "The module code.", null),
    NAME("TEXT NOT NULL", "The module name/description.", null),
    PRIORITY("INT DEFAULT 0", "The priority order of the module in the list.", null),
    /**
     * A module inserted without ACTIVE gets 1, and one inserted without PRIORITY gets 0.
     */
    ACTIVE("INT DEFAULT 1", "The flag to determine if the module is active.", null);

    private String type;
    private String description;
    private String protocol;

    ModuleColumn(String type, String description, String protocol) {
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
        return TableQueryBuilder.buildCreateTableQuery("app_module", values(), null, null);
    }

    @Override
    public String getType() {
        return type;
    }
}
