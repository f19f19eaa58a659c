/*
 * Describes app_form_category_map, which pairs a form with a category and a sequence number. Each
 * constant carries an SQL type, a description and a protocol key. getTableQuery passes all
 * constants to TableQueryBuilder together with the names of the two id columns.
 */
package app.db.schema;

import common.data.db.schema.ColumnSchema;
import common.data.db.schema.TableQueryBuilder;

public enum FormCategoryMapColumn implements ColumnSchema {
    FORM_ID("INTEGER NOT NULL", "The reference id for survey.", "formId"),
    CATEGORY_ID("INTEGER NOT NULL", "The reference id for category.", "categoryId"),
    SEQUENCE("INTEGER NOT NULL", "The sequence order of the group.", "sequence");

    private String type;
    private String description;
    private String protocol;

    FormCategoryMapColumn(String type, String description, String protocol) {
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
        // The list holds only "FORM_ID" and "CATEGORY_ID". Java allows the trailing comma inside
        // an array initializer, and it adds no element.
        return TableQueryBuilder.buildCreateTableQuery("app_form_category_map", values(), null, new String[]{
                FORM_ID.toString(),
                CATEGORY_ID.toString(),
        });
    }

    @Override
    public String getType() {
        return type;
    }
}
