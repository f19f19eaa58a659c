package common.data.db.schema;

import dbschema.core.sql.table.Column;

/** Builds the CREATE TABLE statement of a table of the forms database from its column enum. */
public final class TableQueryBuilder {
    private TableQueryBuilder() {
    }

    /**
     * Each column is written as its enum name and SQL type, in declaration order; a primary key
     * and a unique constraint over several columns follow when given.
     */
    public static String buildCreateTableQuery(String table, Column[] columns, String[] primaryKey, String[] unique) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(table).append(" (");
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(columns[i]).append(' ').append(columns[i].getType());
        }
        if (primaryKey != null && primaryKey.length > 0) {
            sql.append(", PRIMARY KEY (").append(String.join(", ", primaryKey)).append(')');
        }
        if (unique != null && unique.length > 0) {
            sql.append(", UNIQUE (").append(String.join(", ", unique)).append(')');
        }
        return sql.append(')').toString();
    }
}
