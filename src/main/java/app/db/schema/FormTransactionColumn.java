/*
 * Defines txn_form_transaction, holding one header row per transaction with its code, store, form,
 * status, alias and several dates. Each constant supplies an SQL type clause and a description,
 * and no protocol names are set. getTableQuery passes all constants to TableQueryBuilder with no
 * extra column list.
 */
package app.db.schema;

import common.data.db.schema.ColumnSchema;
import common.data.db.schema.TableQueryBuilder;

public enum FormTransactionColumn implements ColumnSchema {

    ID("INTEGER PRIMARY KEY", "The unique identifier.", null),
    CODE("TEXT NOT NULL", "The code of the form transaction", null),
    /**
     * All four date columns default to CURRENT_DATE, so an insert that omits them stamps each with
     * the day of insertion.
     */
    DATE("DATE DEFAULT CURRENT_DATE", "The MCP date of the transaction.", null),
    STORE_ID("INTEGER", "The reference id of the store.", null),
    FORM_ID("INTEGER NOT NULL", "The reference id of the survey.", null),
    /**
     * STATUS defaults to 0 and ALIAS to an empty string. STORE_ID is the one reference id here
     * that may be null, while FORM_ID is NOT NULL.
     */
    STATUS("INT DEFAULT '0'", "The status of the transaction.", null),
    ALIAS("TEXT DEFAULT ''", "The alias name for the transaction", null),
    DATE_CREATED("DATE DEFAULT CURRENT_DATE", "The created date of the transaction", null),
    LAST_UPDATED_DATE("DATE DEFAULT CURRENT_DATE", "The last updated date of the transaction", null),
    DATE_POSTED("DATE DEFAULT CURRENT_DATE", "The posting date of the transaction", null);

    private String type;
    private String description;
    private String protocol;

    FormTransactionColumn(String type, String description, String protocol) {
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
        return TableQueryBuilder.buildCreateTableQuery("txn_form_transaction", values(), null, null);
    }

    @Override
    public String getType() {
        return type;
    }
}
