/*
 * Each constant pairs an SQL type clause with a description, and every protocol name is null.
 * getTableQuery hands all four constants to TableQueryBuilder, leaving both optional arguments
 * null.
 */
package app.db.schema;

import common.data.db.schema.ColumnSchema;
import common.data.db.schema.TableQueryBuilder;

/**
 * Contains the table schema for image answers,
 * holding the reference to the parent answer data
 * and the image itself.
 */
public enum ImageListAnswerColumn implements ColumnSchema {
    ID("INTEGER PRIMARY KEY", "The unique identifier.", null),
    TRANSACTION_ID("INTEGER NOT NULL", "The reference id for transaction id", null),
    FORM_ANSWER_ID("INTEGER NOT NULL", "The reference id for parent survey answer", null),
    /**
     * IMAGE is NOT NULL TEXT, so the image must be stored as a string and cannot be omitted.
     * FORM_ANSWER_ID's type clause carries no UNIQUE, so it may repeat across rows.
     */
    IMAGE("TEXT NOT NULL", "The string representation of the image", null);

    private String type;
    private String description;
    private String protocol;

    ImageListAnswerColumn(String type, String description, String protocol) {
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
        return TableQueryBuilder.buildCreateTableQuery("app_image_list_answer", values(), null, null);
    }

    @Override
    public String getType() {
        return type;
    }
}
