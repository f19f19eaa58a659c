/*
 * Lists the columns of app_form with their SQL type clauses, descriptions and protocol keys such
 * as formId, and builds the table's create query from all of them.
 */
package app.db.schema;

import common.data.db.schema.ColumnSchema;
import common.data.db.schema.TableQueryBuilder;

/**
 * Contains the table schema for surveys/ forms
 */
public enum FormColumn implements ColumnSchema {

    ID("INTEGER PRIMARY KEY", "The id of the form.", "formId"),
    CODE("TEXT NOT NULL", "The code of the form.", "formCode"),
    NAME("TEXT NOT NULL", "The form name.", "formName"),
    /**
     * SEQUENCE, like CODE and NAME, is NOT NULL with no default, so every insert must supply it.
     */
    SEQUENCE("INT NOT NULL", "The survey sequence", "sequence");

    private String type;
    private String description;
    private String protocol;

    FormColumn(String type, String description, String protocol) {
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
        // ID and CODE are the two columns named in the extra list passed to the builder; NAME and
        // SEQUENCE are not.
        return TableQueryBuilder.buildCreateTableQuery("app_form", values(), null, new String[]{
                ID.toString(),
                CODE.toString()
        });
    }

    @Override
    public String getType() {
        return type;
    }

}
