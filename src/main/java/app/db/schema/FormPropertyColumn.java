/*
 * Holds the schema for app_form_property, where each row attaches a property code and a text value
 * to a form. The constants carry SQL types, descriptions and protocol keys. getTableQuery combines
 * all of them with a list naming CODE and FORM_ID.
 */
package app.db.schema;

import common.data.db.schema.ColumnSchema;
import common.data.db.schema.TableQueryBuilder;

public enum FormPropertyColumn implements ColumnSchema {
    CODE("INTEGER NOT NULL", "The type of item property.", "code"),
    FORM_ID("INTEGER NOT NULL", "The form to where it should apply.", "formId"),
    VALUE("TEXT", "The value of the property", "value"),
    DESCRIPTION("TEXT", "The summary of the properties", "description");

    private String type;
    private String description;
    private String protocol;

    FormPropertyColumn(String type, String description, String protocol) {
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
        // The list names the code and form columns and leaves VALUE and DESCRIPTION out. No column
        // in this enum is declared as a primary key.
        return TableQueryBuilder.buildCreateTableQuery("app_form_property", values(), null, new String[]{
                CODE.toString(),
                FORM_ID.toString()
        });
    }

    @Override
    public String getType() {
        return type;
    }
}
