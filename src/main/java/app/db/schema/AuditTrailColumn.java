/*
 * Defines the columns of the app_audit_trail table as enum constants. Each constant carries an SQL
 * type clause, a description and a protocol name, and every protocol name here is null.
 * getTableQuery passes every constant, in declaration order, to TableQueryBuilder to produce the
 * table's create statement.
 */
package app.db.schema;

import common.data.db.schema.ColumnSchema;
import common.data.db.schema.TableQueryBuilder;

public enum AuditTrailColumn implements ColumnSchema {
    DATE("TEXT", "The datestamp of the audit log.", null),
    FORM_ID("INTEGER NOT NULL", "The form id of the form.", null),
    STORE_ID("INTEGER NOT NULL", "The store id of the store.", null),
    TYPE("INTEGER NOT NULL", "The first parameter of the audit log.", null),
    ACTION("INTEGER NOT NULL", "The second parameter of the audit log. 1-open 2-close for forms. Sequence for categories.", null),
    CATEGORY("TEXT", "The name of the category.", null),
    /**
     * STATUS defaults to 0, so a row inserted without it counts as not sent under the 1/0 meaning
     * in its description.
     */
    STATUS("INTEGER NOT NULL DEFAULT 0", "The identifier if log is sent to host. 1-true 0-false", null);

    private String type;
    private String description;
    private String protocol;

    AuditTrailColumn(String type, String description, String protocol) {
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
        // Both optional builder arguments are null, and values() supplies every constant, so a new
        // constant is passed to the builder too.
        return TableQueryBuilder.buildCreateTableQuery("app_audit_trail", values(), null, null);
    }

    @Override
    public String getType() {
        return type;
    }
}
