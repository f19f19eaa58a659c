package common.data.db.schema;

import datasync.table.ColumnDef;

/** A column of a table of the forms database; the same thing as dbschema's Column and datasync's ColumnDef. */
public interface ColumnSchema extends ColumnDef {
}
