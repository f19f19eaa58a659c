package dbschema.core.sql.table;

/**
 * A column of a table of the forms database: its SQL type, the key the server sends it under and
 * the CREATE TABLE statement of the table it belongs to.
 */
public interface Column {
    String getType();

    String getProtocol();

    String getTableQuery();
}
