package datasync.table;

import dbschema.core.sql.table.Column;

/** A column of a table of the forms database, as the form sync fills it. */
public interface ColumnDef extends Column {
}
