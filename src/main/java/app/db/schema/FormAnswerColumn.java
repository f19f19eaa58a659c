/*
 * Defines txn_form_answer, which stores answers to items inside a form transaction, with optional
 * geographic text and a last-updated date. Each constant supplies an SQL type clause and a
 * description, and no protocol names are set. getTableQuery passes all constants plus a six-column
 * list to TableQueryBuilder.
 */
package app.db.schema;

import common.data.db.schema.ColumnSchema;
import common.data.db.schema.TableQueryBuilder;

public enum FormAnswerColumn implements ColumnSchema {
    ID("INTEGER PRIMARY KEY", "The unique identifier.", null),
    FORM_TRANSACTION_ID("INTEGER NOT NULL", "The reference id for form transaction.", null),
    CATEGORY_ID("INTEGER NOT NULL", "The reference id for category.", null),
    /**
     * PARENT_ITEM_ID, ROW_NUMBER and PARENT_ROW_NUMBER default to '0'. An answer inserted without
     * a parent item or group row therefore stores zeros in these columns rather than nulls.
     */
    PARENT_ITEM_ID("INT DEFAULT '0'", "The reference parent id for item if any.", null),
    ROW_NUMBER("INT DEFAULT '0'", "The reference row number of the item [applicable for group survey]", null),
    PARENT_ROW_NUMBER("INT DEFAULT '0'", "The reference parent row number of the item [applicable for group survey]", null),
    ITEM_ID("INTEGER NOT NULL", "The reference id for item.", null),
    ANSWER("TEXT", "The answer in the item.", null),
    GEO_INFO("TEXT", "The geographical information of the answer.", null),
    LAST_UPDATED_DATE("DATE DEFAULT CURRENT_DATE", "The last updated date of the item answer.", null);

    private String type;
    private String description;
    private String protocol;

    FormAnswerColumn(String type, String description, String protocol) {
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
        // The list names every column except ID, ANSWER, GEO_INFO and LAST_UPDATED_DATE, so it
        // includes the zero-defaulted row and parent columns alongside the reference ids.
        return TableQueryBuilder.buildCreateTableQuery("txn_form_answer", values(), null, new String[]{
                FORM_TRANSACTION_ID.toString(),
                CATEGORY_ID.toString(),
                PARENT_ITEM_ID.toString(),
                ROW_NUMBER.toString(),
                PARENT_ROW_NUMBER.toString(),
                ITEM_ID.toString()
        });
    }

    @Override
    public String getType() {
        return type;
    }
}
