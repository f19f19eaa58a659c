/*
 * Each of the fifteen constants holds an SQL type clause and a description, and every protocol
 * name is null. getTableQuery passes them all, in declaration order, to TableQueryBuilder with no
 * extra column list.
 */
package app.db.schema;

import common.data.db.schema.ColumnSchema;
import common.data.db.schema.TableQueryBuilder;

/**
 * Contains the schema for table store
 */
public enum StoreColumn implements ColumnSchema {

    ID("INTEGER PRIMARY KEY", "The unique identifier.", null),
    /**
     * CODE is the only UNIQUE column. Only CODE and NAME are required, and every column after NAME
     * is nullable TEXT.
     */
    CODE("TEXT NOT NULL UNIQUE", "The client code.", null),
    NAME("TEXT NOT NULL", "The client name/description.", null),
    ADDRESS1("TEXT", "The address of the store.", null),
    ADDRESS2("TEXT", "The address of the store.", null),
    ADDRESS3("TEXT", "The address of the store.", null),
    REGION("TEXT", "The region of the store.", null),
    AREA("TEXT", "The area of the store.", null),
    CITY("TEXT", "The city of the store.", null),
    CHAIN("TEXT", "The chain of the store.", null),
    TYPE("TEXT", "The type of the store.", null),
    /**
     * LATITUDE and LONGITUDE are declared TEXT, so numeric comparisons on them need a conversion
     * by the caller.
     */
    LATITUDE("TEXT", "The latitude of the store", null),
    LONGITUDE("TEXT", "The latitude of the store", null),
    CONTACT_NOS("TEXT", "The contact number of the store", null),
    OTHER_INFO("TEXT", "The other info of the store.", null);

    private String type;
    private String description;
    private String protocol;

    StoreColumn(String type, String description, String protocol) {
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
        return TableQueryBuilder.buildCreateTableQuery("app_store", values(), null, null);
    }

    @Override
    public String getType() {
        return type;
    }
}
