package dbschema.core.sql.table;

import common.data.db.schema.TableQueryBuilder;

/** The CREATE TABLE statements of the forms database's tables. */
public final class TableSqlBuilder {
    private TableSqlBuilder() {
    }

    /** The statement of the table whose columns these are. */
    public static String createTableSql(Column[] columns) {
        return columns[0].getTableQuery();
    }

    /** The statement for a table of the given name with these columns. */
    public static String createNamedTableSql(String table, Column[] columns, String[] primaryKey, String[] unique) {
        return TableQueryBuilder.buildCreateTableQuery(table, columns, primaryKey, unique);
    }
}
