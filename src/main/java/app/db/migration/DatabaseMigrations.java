/*
 * Upgrades a Room-managed SQLite database one schema version at a time, from version 1 to version
 * 37, through public static Migration constants whose migrate methods issue raw SQL, either in
 * batches through CommonHelpers.executeStatements or singly through execSQL. Most table changes
 * follow one pattern: rename the table to a name ending in _old, create the new definition under
 * the freed name, copy rows with an INSERT ... SELECT that supplies values for added columns, then
 * drop the _old table. Some steps instead empty a table and reset its data_version row to 0, or
 * deduplicate rows before adding a unique index.
 */
package app.db.migration;

import app.db.util.CommonHelpers;
import androidx.room.migration.Migration;

/**
 * Holds no instance state: every member is a static final constant built once when the class
 * loads. Each Migration names the database version it starts from and the one it produces, and
 * Room runs a step only when the database is at that start version. Each step's SQL refers to
 * columns that exist only after the previous step has run, so the steps work only when applied in
 * sequence.
 */
public class DatabaseMigrations {
    /**
     * Rebuilds transaction_details with an AUTOINCREMENT id and the twelve listed columns. The
     * copy uses SELECT *, so values move by position: the old table must have exactly twelve
     * columns in this order. A different count makes the INSERT fail, and a different order would
     * store values under the wrong names. A NULL in any column declared NOT NULL here, such as
     * quantity or item_id, stops the whole copy with a constraint error.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        // Nothing here checks the current schema first, so the statements assume
        // transaction_details exists in the shape version 1 left it.
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // The rename comes first so the existing rows survive under transaction_details_old
            // while the new definition takes the name, because SQLite's ALTER TABLE cannot change
            // a column's constraints in place. The drop comes last, so rows are discarded only
            // after the INSERT has copied them.
            CommonHelpers.executeStatements(database,
                    "ALTER TABLE transaction_details RENAME TO transaction_details_old",
                    "CREATE TABLE `transaction_details` (" +
                            "   `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                            "   `header_id` INTEGER, " +
                            "   `item_id` INTEGER NOT NULL, " +
                            "   `quantity` REAL NOT NULL, " +
                            "   `uom_id` INTEGER NOT NULL, " +
                            "   `is_oos` INTEGER NOT NULL, " +
                            "   `reason_id` INTEGER NOT NULL, " +
                            "   `version` INTEGER NOT NULL, " +
                            "   `module_id` INTEGER NOT NULL, " +
                            "   `modified_by` TEXT, " +
                            "   `modified_datetime` TEXT, " +
                            "   `status` INTEGER NOT NULL" +
                            ") ;",
                    "INSERT INTO transaction_details " +
                            "SELECT * " +
                            "FROM transaction_details_old",
                    "DROP TABLE transaction_details_old"
            );
        }
    };

    /**
     * Rebuilds six tables, each with the rename, create, copy, drop sequence. inventory_types
     * gains carryover_from_id, filled with NULL, and every copied row gets version 0 in place of
     * its old version. transaction_details loses is_oos: the SELECT lists the eleven kept columns,
     * so the old is_oos values are discarded, and quantity no longer has NOT NULL. conversion
     * gains item_id, written as 0 for every row, and its version is also written as 0.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        // transaction_headers has user_id and cycle_id written as NULL for every row, and
        // device_created_datetime filled from each row's device_modified_datetime; transaction_osa
        // is handled the same way. cycles gets a description built as '( ' || start_date || ' - '
        // || end_date || ' )', so start_date A and end_date B give '( A - B )'; if either date is
        // NULL the concatenation, and so the description, is NULL. The six blocks use distinct
        // _old names, so none depends on another's staging table.
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // Update inventory_types table
            CommonHelpers.executeStatements(database,
                    "ALTER TABLE inventory_types RENAME TO inventory_types_old",
                    "CREATE TABLE `inventory_types` (" +
                            "   `id` INTEGER NOT NULL PRIMARY KEY, " +
                            "   `code` TEXT, " +
                            "   `description` TEXT, " +
                            "   `is_computed` INTEGER NOT NULL, " +
                            "   `has_module` INTEGER NOT NULL, " +
                            "   `is_active` INTEGER NOT NULL, " +
                            "   `carryover_from_id` INTEGER, " +
                            "   `version` INTEGER NOT NULL, " +
                            "   `module_id` INTEGER NOT NULL, " +
                            "   `modified_by` TEXT, " +
                            "   `modified_datetime` TEXT, " +
                            "   `status` INTEGER NOT NULL" +
                            ") ;",
                    "INSERT INTO inventory_types " +
                            "SELECT id, code, description, is_computed, has_module, is_active, NULL, 0, module_id, modified_by, modified_datetime, status " +
                            "FROM inventory_types_old",
                    "DROP TABLE inventory_types_old"
            );

            // Update transaction_details table
            CommonHelpers.executeStatements(database,
                    "ALTER TABLE transaction_details RENAME TO transaction_details_old",
                    "CREATE TABLE `transaction_details` (" +
                            "   `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                            "   `header_id` INTEGER, " +
                            "   `item_id` INTEGER NOT NULL, " +
                            "   `quantity` REAL, " +
                            "   `uom_id` INTEGER NOT NULL, " +
                            "   `reason_id` INTEGER NOT NULL, " +
                            "   `version` INTEGER NOT NULL, " +
                            "   `module_id` INTEGER NOT NULL, " +
                            "   `modified_by` TEXT, " +
                            "   `modified_datetime` TEXT, " +
                            "   `status` INTEGER NOT NULL" +
                            ") ;",
                    "INSERT INTO transaction_details " +
                            "SELECT id, header_id, item_id, quantity, uom_id, reason_id, version, module_id, modified_by, modified_datetime, status " +
                            "FROM transaction_details_old",
                    "DROP TABLE transaction_details_old"
            );

            // Update conversion table
            CommonHelpers.executeStatements(database,
                    "ALTER TABLE conversion RENAME TO conversion_old",
                    "CREATE TABLE `conversion` (" +
                            "   `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                            "   `item_id` INTEGER NOT NULL, " +
                            "   `from_uom_id` INTEGER NOT NULL, " +
                            "   `to_uom_id` INTEGER NOT NULL, " +
                            "   `value` REAL NOT NULL, " +
                            "   `is_active` INTEGER NOT NULL, " +
                            "   `version` INTEGER NOT NULL, " +
                            "   `module_id` INTEGER NOT NULL, " +
                            "   `modified_by` TEXT, " +
                            "   `modified_datetime` TEXT, " +
                            "   `status` INTEGER NOT NULL " +
                            ") ;",
                    "INSERT INTO conversion " +
                            "SELECT id, 0, from_uom_id, to_uom_id, value, is_active, 0, module_id, modified_by, modified_datetime, status " +
                            "FROM conversion_old",
                    "DROP TABLE conversion_old"
            );

            // Update transaction_headers table
            CommonHelpers.executeStatements(database,
                    "ALTER TABLE transaction_headers RENAME TO transaction_headers_old",
                    "CREATE TABLE `transaction_headers` (" +
                            "   `id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "   `user_id` INTEGER, " +
                            "   `type_id` INTEGER NOT NULL, " +
                            "   `reference_number` TEXT, " +
                            "   `date` TEXT, " +
                            "   `owner_id` INTEGER NOT NULL, " +
                            "   `cycle_id` INTEGER, " +
                            "   `device_modified_by` TEXT, " +
                            "   `device_modified_datetime` TEXT, " +
                            "   `device_created_datetime` TEXT, " +
                            "   `version` INTEGER NOT NULL, " +
                            "   `module_id` INTEGER NOT NULL, " +
                            "   `modified_by` TEXT, " +
                            "   `modified_datetime` TEXT, " +
                            "   `status` INTEGER NOT NULL" +
                            ") ;",
                    "INSERT INTO transaction_headers " +
                            "SELECT id, NULL, type_id, reference_number, date, owner_id, NULL, device_modified_by, device_modified_datetime, device_modified_datetime, version, module_id, modified_by, modified_datetime, status " +
                            "FROM transaction_headers_old",
                    "DROP TABLE transaction_headers_old"
            );

            // Update transaction_osa table
            CommonHelpers.executeStatements(database,
                    "ALTER TABLE transaction_osa RENAME TO transaction_osa_old",
                    "CREATE TABLE `transaction_osa` (" +
                            "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "   `user_id` INTEGER, " +
                            "   `owner_id` INTEGER NOT NULL, " +
                            "   `item_id` INTEGER NOT NULL, " +
                            "   `date` TEXT, " +
                            "   `cycle_id` INTEGER, " +
                            "   `is_out_of_stock` INTEGER NOT NULL, " +
                            "   `reason_id` INTEGER NOT NULL, " +
                            "   `device_modified_by` TEXT, " +
                            "   `device_modified_datetime` TEXT, " +
                            "   `device_created_datetime` TEXT, " +
                            "   `version` INTEGER NOT NULL, " +
                            "   `module_id` INTEGER NOT NULL, " +
                            "   `modified_by` TEXT, " +
                            "   `modified_datetime` TEXT, " +
                            "   `status` INTEGER NOT NULL" +
                            ") ;",
                    "INSERT INTO transaction_osa " +
                            "SELECT id, NULL, owner_id, item_id, date, NULL, is_out_of_stock, reason_id, device_modified_by, device_modified_datetime, device_modified_datetime, version, module_id, modified_by, modified_datetime, status  " +
                            "FROM transaction_osa_old",
                    "DROP TABLE transaction_osa_old"
            );

            // Update cycles table
            CommonHelpers.executeStatements(database,
                    "ALTER TABLE cycles RENAME TO cycles_old",
                    "CREATE TABLE `cycles` (" +
                            "   `id` INTEGER NOT NULL PRIMARY KEY, " +
                            "   `description` TEXT, " +
                            "   `start_date` TEXT, " +
                            "   `end_date` TEXT, " +
                            "   `is_active` INTEGER NOT NULL, " +
                            "   `version` INTEGER NOT NULL, " +
                            "   `module_id` INTEGER NOT NULL, " +
                            "   `modified_by` TEXT, " +
                            "   `modified_datetime` TEXT, " +
                            "   `status` INTEGER NOT NULL " +
                            ") ;",
                    "INSERT INTO cycles " +
                            "SELECT id, '( '||start_date||' - '||end_date||' )', start_date, end_date, is_active, 0, module_id, modified_by, modified_datetime, status " +
                            "FROM cycles_old",
                    "DROP TABLE cycles_old"
            );
        }
    };

    /**
     * Creates the near-expiry transaction tables and settings, adds for_osa, for_inventory and
     * for_near_expiry to item_owner_mapping and cycles with 1 for every existing row, creates
     * brand and category and adds nullable brand_id and category_id to inventory_items, adds
     * is_visible and is_editable to inventory_types, and creates transaction_not_carried and
     * historical_item_owner. Several batches end with a rename that the next batch's CREATE
     * depends on, and one starts by dropping the table the previous batch copied from.
     */
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        // Statement order across batches matters: each _old table appears through a rename in one
        // batch and is read and dropped in a later one, so moving a CREATE ahead of its rename
        // would collide with the table that still holds the name.
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {

            // Creates three new, empty tables; none copies data.
            // transaction_near_expiry_detail.header_id is nullable and has no FOREIGN KEY, so
            // nothing at the database level ties details to transaction_near_expiry_header rows.
            // settings requires code and value. The final rename frees the item_owner_mapping name
            // for the CREATE at the start of the next batch.
            CommonHelpers.executeStatements(database,
                    "CREATE TABLE `transaction_near_expiry_detail` ( " +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "   `header_id` INTEGER, " +
                            "   `item_id` INTEGER NOT NULL, " +
                            "   `quantity` REAL, " +
                            "   `uom_id` INTEGER NOT NULL, " +
                            "   `expiry_period` TEXT" +
                            ")",
                    "CREATE TABLE `transaction_near_expiry_header` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "`user_id` INTEGER, " +
                            "`cycle_id` INTEGER, " +
                            "`owner_id` INTEGER NOT NULL, " +
                            "`device_modified_by` TEXT, " +
                            "`device_modified_datetime` TEXT, " +
                            "`device_created_datetime` TEXT, " +
                            "`version` INTEGER NOT NULL, " +
                            "`module_id` INTEGER NOT NULL, " +
                            "`modified_by` TEXT, " +
                            "`modified_datetime` TEXT, " +
                            "`status` INTEGER NOT NULL" +
                            ")",
                    "CREATE TABLE `settings` (" +
                            "`id` INTEGER NOT NULL PRIMARY KEY, " +
                            "`code` TEXT NOT NULL, " +
                            "`value` TEXT NOT NULL, " +
                            "`is_active` INTEGER NOT NULL, " +
                            "`version` INTEGER NOT NULL, " +
                            "`module_id` INTEGER NOT NULL, " +
                            "`modified_by` TEXT, " +
                            "`modified_datetime` TEXT, " +
                            "`status` INTEGER NOT NULL" +
                            ")",
                    "ALTER TABLE item_owner_mapping RENAME TO item_owner_mapping_old"
            );

            // Copies every mapping row with for_osa, for_inventory and for_near_expiry set to 1
            // and start_date and end_date set to NULL. A rename keeps a table's indexes, names
            // included, on the renamed table, and dropping that table drops them with it, so by
            // the time DROP INDEX IF EXISTS runs the old unique index is normally already gone; IF
            // EXISTS keeps the statement from failing then, and the name is free for the index
            // created next.
            CommonHelpers.executeStatements(database,
                    "CREATE TABLE `item_owner_mapping` " +
                            "(   `id` INTEGER NOT NULL PRIMARY KEY, " +
                            "   `item_id` INTEGER NOT NULL, " +
                            "   `owner_id` INTEGER NOT NULL, " +
                            "   `is_active` INTEGER NOT NULL, " +
                            "   `for_osa` INTEGER NOT NULL, " +
                            "   `for_inventory` INTEGER NOT NULL, " +
                            "   `for_near_expiry` INTEGER NOT NULL, " +
                            "   `start_date` TEXT, " +
                            "   `end_date` TEXT, " +
                            "   `version` INTEGER NOT NULL, " +
                            "   `module_id` INTEGER NOT NULL, " +
                            "   `modified_by` TEXT, " +
                            "   `modified_datetime` TEXT, " +
                            "   `status` INTEGER NOT NULL " +
                            ") ;",
                    "INSERT INTO item_owner_mapping " +
                            "SELECT id, item_id, owner_id, is_active, 1, 1, 1, NULL, NULL, version, module_id, modified_by, modified_datetime, status " +
                            "FROM item_owner_mapping_old",
                    "DROP TABLE item_owner_mapping_old",
                    "DROP INDEX IF EXISTS index_item_owner_mapping_item_id_owner_id"
            );

            // Creates the unique (item_id, owner_id) index after the rows are copied, so the
            // migration fails if two copied rows share the same pair; both columns are NOT NULL,
            // so no row escapes the check through a NULL. cycles is rebuilt again: description is
            // recomputed from the dates in the same '( start - end )' form, replacing any stored
            // description, the three for_ flags are 1 and version is 0. cycles_old is left for the
            // next batch to drop.
            CommonHelpers.executeStatements(database,
                    "CREATE UNIQUE INDEX `index_item_owner_mapping_item_id_owner_id` ON `item_owner_mapping` (`item_id`, `owner_id`)",
                    "ALTER TABLE cycles RENAME TO cycles_old",
                    "CREATE TABLE `cycles` (" +
                            "   `id` INTEGER NOT NULL PRIMARY KEY, " +
                            "   `description` TEXT, " +
                            "   `start_date` TEXT, " +
                            "   `end_date` TEXT, " +
                            "   `is_active` INTEGER NOT NULL, " +
                            "   `for_osa` INTEGER NOT NULL, " +
                            "   `for_inventory` INTEGER NOT NULL, " +
                            "   `for_near_expiry` INTEGER NOT NULL, " +
                            "   `version` INTEGER NOT NULL, " +
                            "   `module_id` INTEGER NOT NULL, " +
                            "   `modified_by` TEXT, " +
                            "   `modified_datetime` TEXT, " +
                            "   `status` INTEGER NOT NULL " +
                            ") ;",
                    "INSERT INTO cycles " +
                            "SELECT id, '( '||start_date||' - '||end_date||' )', start_date, end_date, is_active, 1, 1, 1, 0, module_id, modified_by, modified_datetime, status " +
                            "FROM cycles_old"
            );

            // Drops the cycles_old left by the previous batch, then creates empty brand and
            // category tables whose AUTOINCREMENT ids keep SQLite from reusing the id of a deleted
            // row. The trailing rename prepares inventory_items for its rebuild in the next batch.
            CommonHelpers.executeStatements(database,
                    "DROP TABLE cycles_old",
                    "CREATE TABLE `brand` (" +
                            "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "   `code` TEXT, " +
                            "   `short_name` TEXT, " +
                            "   `long_name` TEXT, " +
                            "   `is_active` INTEGER NOT NULL, " +
                            "   `version` INTEGER NOT NULL, " +
                            "   `module_id` INTEGER NOT NULL, " +
                            "   `modified_by` TEXT, " +
                            "   `modified_datetime` TEXT, " +
                            "   `status` INTEGER NOT NULL" +
                            ")",
                    "CREATE TABLE `category` (" +
                            "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "   `code` TEXT, " +
                            "   `short_name` TEXT, " +
                            "   `long_name` TEXT, " +
                            "   `is_active` INTEGER NOT NULL, " +
                            "   `version` INTEGER NOT NULL, " +
                            "   `module_id` INTEGER NOT NULL, " +
                            "   `modified_by` TEXT, " +
                            "   `modified_datetime` TEXT, " +
                            "   `status` INTEGER NOT NULL" +
                            ")",
                    "ALTER TABLE inventory_items RENAME TO inventory_items_old"
            );

            // Copies every item with brand_id and category_id set to NULL while keeping each row's
            // id, sequence, version and status. The final rename readies inventory_types for the
            // next batch.
            CommonHelpers.executeStatements(database,
                    "CREATE TABLE `inventory_items` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`code` TEXT, " +
                            "`brand_id` INTEGER, " +
                            "`category_id` INTEGER, " +
                            "`short_name` TEXT, " +
                            "`long_name` TEXT, " +
                            "`sequence` INTEGER NOT NULL, " +
                            "`is_active` INTEGER NOT NULL, " +
                            "`version` INTEGER NOT NULL, " +
                            "`module_id` INTEGER NOT NULL, " +
                            "`modified_by` TEXT, " +
                            "`modified_datetime` TEXT, " +
                            "`status` INTEGER NOT NULL" +
                            ")",
                    "INSERT INTO inventory_items " +
                            "SELECT id, code, NULL, NULL, short_name, long_name, sequence, is_active, version, module_id, modified_by, modified_datetime, status " +
                            "FROM inventory_items_old",
                    "DROP TABLE inventory_items_old",
                    "ALTER TABLE inventory_types RENAME TO inventory_types_old"
            );

            // inventory_types is rebuilt for the second time in this chain: is_visible is 0 and
            // is_editable is 1 for every row, and carryover_from_id is set to NULL and version to
            // 0, so values stored under the previous schema in those two columns are replaced.
            // transaction_not_carried starts empty; its id is INTEGER PRIMARY KEY AUTOINCREMENT
            // without NOT NULL, which SQLite still treats as the rowid, so an inserted NULL id is
            // replaced by a generated one.
            CommonHelpers.executeStatements(database,
                    "CREATE TABLE `inventory_types` (" +
                            "   `id` INTEGER NOT NULL PRIMARY KEY, " +
                            "   `code` TEXT, " +
                            "   `description` TEXT, " +
                            "   `is_computed` INTEGER NOT NULL, " +
                            "   `has_module` INTEGER NOT NULL, " +
                            "   `is_active` INTEGER NOT NULL, " +
                            "   `is_visible` INTEGER NOT NULL, " +
                            "   `is_editable` INTEGER NOT NULL, " +
                            "   `carryover_from_id` INTEGER, " +
                            "   `version` INTEGER NOT NULL, " +
                            "   `module_id` INTEGER NOT NULL, " +
                            "   `modified_by` TEXT, " +
                            "   `modified_datetime` TEXT, " +
                            "   `status` INTEGER NOT NULL" +
                            ") ;",
                    "INSERT INTO inventory_types " +
                            "SELECT id, code, description, is_computed, has_module, is_active, 0, 1, NULL, 0, module_id, modified_by, modified_datetime, status " +
                            "FROM inventory_types_old",
                    "DROP TABLE inventory_types_old",
                    "CREATE TABLE `transaction_not_carried` (" +
                            "   `id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "   `user_id` INTEGER, " +
                            "   `item_id` INTEGER NOT NULL, " +
                            "   `is_not_carried` INTEGER NOT NULL, " +
                            "   `owner_id` INTEGER NOT NULL, " +
                            "   `device_modified_by` TEXT, " +
                            "   `device_modified_datetime` TEXT, " +
                            "   `device_created_datetime` TEXT, " +
                            "   `version` INTEGER NOT NULL, " +
                            "   `module_id` INTEGER NOT NULL, " +
                            "   `modified_by` TEXT, " +
                            "   `modified_datetime` TEXT, " +
                            "   `status` INTEGER NOT NULL" +
                            ") ;"
            );
            // Runs outside the batch helper and creates historical_item_owner empty, with the same
            // three for_ flags as item_owner_mapping plus effectivity_date; nothing in this step
            // fills it.
            database.execSQL("CREATE TABLE `historical_item_owner` (" +
                    "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "   `effectivity_date` TEXT, " +
                    "   `item_id` INTEGER NOT NULL, " +
                    "   `owner_id` INTEGER NOT NULL, " +
                    "   `is_active` INTEGER NOT NULL, " +
                    "   `for_osa` INTEGER NOT NULL, " +
                    "   `for_inventory` INTEGER NOT NULL, " +
                    "   `for_near_expiry` INTEGER NOT NULL, " +
                    "   `version` INTEGER NOT NULL, " +
                    "   `module_id` INTEGER NOT NULL, " +
                    "   `modified_by` TEXT, " +
                    "   `modified_datetime` TEXT, " +
                    "   `status` INTEGER NOT NULL" +
                    "); "
            );
        }
    };


    /**
     * Adds for_sos, set to 0 for existing rows, to cycles, historical_item_owner and
     * item_owner_mapping, adds is_owned to inventory_items with 1 for every row, and creates the
     * transaction_share_of_shelf header and details tables and osa_status, all empty.
     */
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        // Four tables are rebuilt across five batches; the middle three batches each end by
        // renaming the table that the following batch recreates and fills.
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // Unlike the earlier cycles rebuilds, this copy keeps each row's stored description
            // and version instead of recomputing them; only for_sos is new, written as 0.
            CommonHelpers.executeStatements(database,
                    "ALTER TABLE cycles RENAME TO cycles_old",
                    "CREATE TABLE `cycles` (" +
                            "   `id` INTEGER NOT NULL PRIMARY KEY, " +
                            "   `description` TEXT, " +
                            "   `start_date` TEXT, " +
                            "   `end_date` TEXT, " +
                            "   `is_active` INTEGER NOT NULL, " +
                            "   `for_osa` INTEGER NOT NULL, " +
                            "   `for_inventory` INTEGER NOT NULL, " +
                            "   `for_near_expiry` INTEGER NOT NULL, " +
                            "   `for_sos` INTEGER NOT NULL, " +
                            "   `version` INTEGER NOT NULL, " +
                            "   `module_id` INTEGER NOT NULL, " +
                            "   `modified_by` TEXT, " +
                            "   `modified_datetime` TEXT, " +
                            "   `status` INTEGER NOT NULL " +
                            ") ;",
                    "INSERT INTO cycles " +
                            "SELECT id, description, start_date, end_date, is_active, for_osa, for_inventory, for_near_expiry, 0, version, module_id, modified_by, modified_datetime, status " +
                            "FROM cycles_old",
                    "DROP TABLE cycles_old"
            );

            // transaction_share_of_shelf_header requires user_id and cycle_id, while the other
            // transaction headers leave both nullable, so any insert into it must supply them.
            // transaction_share_of_shelf_details holds facing as a required integer and quantity
            // as a nullable real. osa_status is created here with an AUTOINCREMENT id, which the
            // next step replaces. The rename at the end frees inventory_items for the following
            // batch.
            CommonHelpers.executeStatements(database,
                    "CREATE TABLE `transaction_share_of_shelf_header` ( " +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "  `user_id` INTEGER NOT NULL, " +
                            "  `cycle_id` INTEGER NOT NULL, " +
                            "  `owner_id` INTEGER NOT NULL, " +
                            "  `device_modified_by` TEXT, " +
                            "  `device_modified_datetime` TEXT, " +
                            "  `device_created_datetime` TEXT, " +
                            "  `version` INTEGER NOT NULL, " +
                            "  `module_id` INTEGER NOT NULL, " +
                            "  `modified_by` TEXT, " +
                            "  `modified_datetime` TEXT, " +
                            "  `status` INTEGER NOT NULL " +
                            ") ;",

                    "CREATE TABLE `transaction_share_of_shelf_details` (" +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "  `header_id` INTEGER NOT NULL, " +
                            "  `item_id` INTEGER NOT NULL, " +
                            "  `facing` INTEGER NOT NULL, " +
                            "  `quantity` REAL);",

                    "CREATE TABLE `osa_status` (" +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "  `description` TEXT, " +
                            "  `reason` INTEGER NOT NULL, " +
                            "  `stock_status` INTEGER NOT NULL, " +
                            "  `is_active` INTEGER NOT NULL, " +
                            "  `version` INTEGER NOT NULL, " +
                            "  `module_id` INTEGER NOT NULL, " +
                            "  `modified_by` TEXT, " +
                            "  `modified_datetime` TEXT, " +
                            "  `status` INTEGER NOT NULL" +
                            ") ;" ,


                    "ALTER TABLE inventory_items RENAME TO inventory_items_old"
            );

            // Copies items with is_owned set to 1 and keeps brand_id and category_id as stored.
            // is_owned is declared without NOT NULL, so a row inserted later without a value holds
            // NULL rather than 1.
            CommonHelpers.executeStatements(database,
                    "CREATE TABLE `inventory_items` (" +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "  `code` TEXT, " +
                            "  `brand_id` INTEGER, " +
                            "  `category_id` INTEGER, " +
                            "  `is_owned` INTEGER, " +
                            "  `short_name` TEXT, " +
                            "  `long_name` TEXT, " +
                            "  `sequence` INTEGER NOT NULL, " +
                            "  `is_active` INTEGER NOT NULL, " +
                            "  `version` INTEGER NOT NULL, " +
                            "  `module_id` INTEGER NOT NULL, " +
                            "  `modified_by` TEXT, " +
                            "  `modified_datetime` TEXT, " +
                            "  `status` INTEGER NOT NULL" +
                            ") ;",
                    "INSERT INTO inventory_items " +
                            "SELECT id, code, brand_id, category_id, 1, short_name, long_name, sequence, is_active, version, module_id, modified_by, modified_datetime, status " +
                            "FROM inventory_items_old",
                    "DROP TABLE inventory_items_old",
                    "ALTER TABLE historical_item_owner RENAME TO historical_item_owner_old"
            );

            // Copies every historical row with for_sos 0; the rename at the end starts the
            // item_owner_mapping rebuild handled in the next batch.
            CommonHelpers.executeStatements(database,
                    "CREATE TABLE `historical_item_owner` (" +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "  `effectivity_date` TEXT, " +
                            "  `item_id` INTEGER NOT NULL, " +
                            "  `owner_id` INTEGER NOT NULL, " +
                            "  `is_active` INTEGER NOT NULL, " +
                            "  `for_osa` INTEGER NOT NULL, " +
                            "  `for_inventory` INTEGER NOT NULL, " +
                            "  `for_near_expiry` INTEGER NOT NULL, " +
                            "  `for_sos` INTEGER NOT NULL, " +
                            "  `version` INTEGER NOT NULL, " +
                            "  `module_id` INTEGER NOT NULL, " +
                            "  `modified_by` TEXT, " +
                            "  `modified_datetime` TEXT, " +
                            "  `status` INTEGER NOT NULL" +
                            ") ;",

                    "INSERT INTO historical_item_owner " +
                            "SELECT id, effectivity_date, item_id, owner_id, is_active, for_osa, for_inventory, for_near_expiry, 0, version, module_id, modified_by, modified_datetime, status " +
                            "FROM historical_item_owner_old",
                    "DROP TABLE historical_item_owner_old",
                    "ALTER TABLE item_owner_mapping RENAME TO item_owner_mapping_old"
            );

            // Same rebuild as for historical_item_owner, with for_sos 0 and start_date and
            // end_date kept. The unique index on (item_id, owner_id) moved with the table to
            // item_owner_mapping_old and is dropped with it, so the new table has no index until
            // the next statement recreates it.
            CommonHelpers.executeStatements(database,
                    "CREATE TABLE `item_owner_mapping` (" +
                            "  `id` INTEGER PRIMARY KEY NOT NULL, " +
                            "  `item_id` INTEGER NOT NULL, " +
                            "  `owner_id` INTEGER NOT NULL, " +
                            "  `is_active` INTEGER NOT NULL, " +
                            "  `for_osa` INTEGER NOT NULL, " +
                            "  `for_inventory` INTEGER NOT NULL, " +
                            "  `for_near_expiry` INTEGER NOT NULL, " +
                            "  `for_sos` INTEGER NOT NULL, " +
                            "  `start_date` TEXT, " +
                            "  `end_date` TEXT, " +
                            "  `version` INTEGER NOT NULL, " +
                            "  `module_id` INTEGER NOT NULL, " +
                            "  `modified_by` TEXT, " +
                            "  `modified_datetime` TEXT, " +
                            "  `status` INTEGER NOT NULL" +
                            ") ;",
                    "INSERT INTO item_owner_mapping " +
                            "SELECT id, item_id, owner_id, is_active, for_osa, for_inventory, for_near_expiry, 0, start_date, end_date, version, module_id, modified_by, modified_datetime, status " +
                            "FROM item_owner_mapping_old",
                    "DROP TABLE item_owner_mapping_old",
                    "DROP INDEX IF EXISTS index_item_owner_mapping_item_id_owner_id"
            );

            // Recreates the unique (item_id, owner_id) index on the new table once DROP INDEX IF
            // EXISTS has freed the name; a leftover index of that name would make this CREATE
            // fail. The copied rows came from a table that carried the same unique index, so they
            // contain no duplicate pair.
            database.execSQL("CREATE UNIQUE INDEX `index_item_owner_mapping_item_id_owner_id` ON `item_owner_mapping` (`item_id`, `owner_id`)");

        }
    };


    /**
     * Rebuilds osa_status so its id is a plain INTEGER PRIMARY KEY instead of AUTOINCREMENT. Both
     * forms make id the rowid, but without AUTOINCREMENT SQLite gives a NULL-id insert the current
     * largest id plus one, so an id freed by deleting the top row can be handed out again; ids
     * supplied by an insert are stored as given.
     */
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // SELECT * works here because the old and new definitions list the same ten columns in
            // the same order; only the id declaration differs. Adding a column to either side
            // would break this positional copy.
            CommonHelpers.executeStatements(database,
                    "ALTER TABLE osa_status RENAME TO osa_status_old",
                    "CREATE TABLE `osa_status` ( " +
                            "  `id` INTEGER PRIMARY KEY NOT NULL, " +
                            "  `description` TEXT, " +
                            "  `reason` INTEGER NOT NULL, " +
                            "  `stock_status` INTEGER NOT NULL, " +
                            "  `is_active` INTEGER NOT NULL, " +
                            "  `version` INTEGER NOT NULL, " +
                            "  `module_id` INTEGER NOT NULL, " +
                            "  `modified_by` TEXT, " +
                            "  `modified_datetime` TEXT, " +
                            "  `status` INTEGER NOT NULL" +
                            ")",
                    "INSERT INTO osa_status SELECT * FROM osa_status_old",
                    "DROP TABLE osa_status_old"
            );

        }
    };

    /**
     * Adds app_failed_sync keyed by table_name, so it holds at most one row per table name;
     * version, the two page counters, count, last_id and last_detail_id are all NOT NULL and have
     * no defaults, so every insert must supply them.
     */
    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // No existing data is touched; the table starts empty.
            database.execSQL("CREATE TABLE  `app_failed_sync` (" +
                    "   `table_name` TEXT NOT NULL PRIMARY KEY, " +
                    "   `version` INTEGER NOT NULL, " +
                    "   `current_page` INTEGER NOT NULL, " +
                    "   `max_page` INTEGER NOT NULL, `count` INTEGER NOT NULL, `last_id` INTEGER NOT NULL, `last_detail_id` INTEGER NOT NULL " +
                    ") ;"
            );
        }
    };

    /**
     * Adds negative_computed to transaction_details, 0 for every existing row, and device_version
     * to transaction_headers, 60 for every existing row. Both columns are NOT NULL without a
     * default, so inserts after this step must provide them.
     */
    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        // The two rebuilds are independent: neither reads the other's table, so they could run in
        // either order.
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // Copies each detail with negative_computed 0 between reason_id and version; an INSERT
            // without a column list matches by position, so the SELECT order must mirror the
            // CREATE order.
            CommonHelpers.executeStatements(database,
                    "ALTER TABLE transaction_details RENAME TO transaction_details_old",
                    "CREATE TABLE `transaction_details` ( " +
                            "  `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                            "  `header_id` INTEGER, " +
                            "  `item_id` INTEGER NOT NULL, " +
                            "  `quantity` REAL, " +
                            "  `uom_id` INTEGER NOT NULL, " +
                            "  `reason_id` INTEGER NOT NULL, " +
                            "  `negative_computed` INTEGER NOT NULL, " +
                            "  `version` INTEGER NOT NULL, " +
                            "  `module_id` INTEGER NOT NULL, " +
                            "  `modified_by` TEXT, " +
                            "  `modified_datetime` TEXT, " +
                            "  `status` INTEGER NOT NULL" +
                            ") ;",
                    "INSERT INTO transaction_details " +
                            "SELECT id, header_id, item_id, quantity, uom_id, reason_id, 0, version, module_id, modified_by, modified_datetime, status " +
                            "FROM transaction_details_old",
                    "DROP TABLE transaction_details_old"
            );

            // Keeps user_id and cycle_id as stored, while device_created_datetime is again filled
            // from device_modified_datetime, so whatever the column held before is replaced;
            // device_version is the constant 60 for each row.
            CommonHelpers.executeStatements(database,
                    "ALTER TABLE transaction_headers RENAME TO transaction_headers_old",
                    "CREATE TABLE `transaction_headers` (" +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "  `user_id` INTEGER, " +
                            "  `type_id` INTEGER NOT NULL, " +
                            "  `reference_number` TEXT, " +
                            "  `date` TEXT, " +
                            "  `owner_id` INTEGER NOT NULL, " +
                            "  `cycle_id` INTEGER, " +
                            "  `device_modified_by` TEXT, " +
                            "  `device_modified_datetime` TEXT, " +
                            "  `device_created_datetime` TEXT, " +
                            "  `device_version` INTEGER NOT NULL, " +
                            "  `version` INTEGER NOT NULL, " +
                            "  `module_id` INTEGER NOT NULL, " +
                            "  `modified_by` TEXT, " +
                            "  `modified_datetime` TEXT, " +
                            "  `status` INTEGER NOT NULL" +
                            ") ;",
                    "INSERT INTO transaction_headers " +
                            "SELECT id, user_id, type_id, reference_number, date, owner_id, cycle_id, device_modified_by, device_modified_datetime, device_modified_datetime, 60, version, module_id, modified_by, modified_datetime, status " +
                            "FROM transaction_headers_old",
                    "DROP TABLE transaction_headers_old"
            );
        }
    };


    /**
     * Adds the nullable expiry_cycle column to transaction_near_expiry_detail, NULL for every
     * existing row, while the other six columns are copied unchanged.
     */
    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            CommonHelpers.executeStatements(database,
                    "ALTER TABLE transaction_near_expiry_detail RENAME TO transaction_near_expiry_detail_old",
                    "CREATE TABLE `transaction_near_expiry_detail` ( " +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "  `header_id` INTEGER, " +
                            "  `item_id` INTEGER NOT NULL, " +
                            "  `quantity` REAL, " +
                            "  `uom_id` INTEGER NOT NULL, " +
                            "  `expiry_period` TEXT, " +
                            " `expiry_cycle` INTEGER " +
                            ")",
                    "INSERT INTO transaction_near_expiry_detail " +
                            "SELECT id, header_id, item_id, quantity, uom_id, expiry_period, NULL " +
                            "FROM transaction_near_expiry_detail_old",
                    "DROP TABLE transaction_near_expiry_detail_old"
            );

        }
    };


    /**
     * Creates module and module_owner_mapping empty and adds a NOT NULL sequence to category, set
     * to 1 for every existing row. module has no module_id or status column, unlike most tables
     * here; module_owner_mapping carries is_active and is_new flags.
     */
    public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // The batch ends right after creating the new category, leaving category_old in place;
            // the copy and the drop follow as separate execSQL calls, and the CREATE must come
            // first because the INSERT targets the new definition.
            CommonHelpers.executeStatements(database,
                    "CREATE TABLE `module` (" +
            "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            "   `code` TEXT NOT NULL, " +
            "   `name` TEXT NOT NULL, " +
            "   `is_active` INTEGER NOT NULL, " +
            "   `version` INTEGER NOT NULL, " +
            "   `modified_by` TEXT, " +
            "   `modified_datetime` TEXT " +
            ") ;",


                    "CREATE TABLE `module_owner_mapping` (" +
                            "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "   `module_id` INTEGER NOT NULL, " +
                            "   `owner_id` INTEGER NOT NULL, " +
                            "   `version` INTEGER NOT NULL, " +
                            "   `modified_by` TEXT, " +
                            "   `modified_datetime` TEXT, " +
                            "   `is_active` INTEGER NOT NULL, " +
                            "   `is_new` INTEGER NOT NULL " +
                            ") ;",
                    "ALTER TABLE category RENAME TO category_old",
                    "CREATE TABLE `category` (" +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "  `code` TEXT, " +
                            "  `short_name` TEXT, " +
                            "  `long_name` TEXT, " +
                            "  `sequence` INTEGER NOT NULL, " +
                            "  `is_active` INTEGER NOT NULL, " +
                            "  `version` INTEGER NOT NULL, " +
                            "  `module_id` INTEGER NOT NULL, " +
                            "  `modified_by` TEXT, " +
                            "  `modified_datetime` TEXT, " +
                            "  `status` INTEGER NOT NULL" +
                            ")"
            );

            // Copies categories with sequence 1 for every row, so all existing categories tie on
            // sequence; the eleven selected values line up by position with the eleven new
            // columns.
            database.execSQL("INSERT INTO category SELECT id, code, short_name, long_name, 1, is_active, version, module_id, modified_by, modified_datetime, status  FROM category_old");
            // Runs only after the copy; if the INSERT throws, this line is never reached and
            // category_old remains.
            database.execSQL("DROP TABLE category_old");
        }
    };

    /**
     * Creates the sellout tables and extends inventory_items with current_price.
     * transaction_sellout_header stores user_id as TEXT NOT NULL, and its unique index on
     * (txn_code, user_id) rejects a second header with the same code for the same user.
     */
    public static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // The unique index is created with IF NOT EXISTS right after its table, while
            // transaction_sellout_detail and sellout_transaction_daily start empty with no unique
            // index; a later step empties sellout_transaction_daily and adds one on (owner_id,
            // transaction_date).
            CommonHelpers.executeStatements(database, "CREATE TABLE `transaction_sellout_header` ("
                    + "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "   `host_id` INTEGER NOT NULL, "
                    + "   `owner_id` INTEGER NOT NULL, "
                    + "   `txn_code` TEXT NOT NULL, "
                    + "   `txn_type_id` INTEGER NOT NULL, "
                    + "   `device_modified_by` TEXT, "
                    + "   `device_modified_datetime` TEXT, "
                    + "   `device_created_datetime` TEXT, "
                    + "   `modified_by` TEXT, "
                    + "   `modified_datetime` TEXT, "
                    + "   `status` INTEGER NOT NULL,"
                    + "   `module_id` INTEGER NOT NULL, "
                    + "   `user_id` TEXT NOT NULL, "
                    + "   `version` INTEGER NOT NULL, "
                    + "   `buyer_name` TEXT, "
                    + "   `contact_number` TEXT, "
                    + "   `remarks` TEXT, "
                    + "   `s3_key_or` TEXT, "
                    + "   `image_status` INTEGER NOT NULL "
                    + ") ;","CREATE UNIQUE INDEX IF NOT EXISTS index_transaction_sellout_header_txn_code_user_id ON `transaction_sellout_header` (`txn_code`, `user_id`)",
                    "CREATE TABLE `transaction_sellout_detail` ("
                            + "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                            + "   `header_id` INTEGER NOT NULL, "
                            + "   `item_id` INTEGER NOT NULL, "
                            + "   `item_srp` REAL NOT NULL, "
                            + "   `quantity` INTEGER NOT NULL, "
                            + "   `total_price` REAL NOT NULL, "
                            + "   `sellout` TEXT NOT NULL "
                            + "); ",
                    "CREATE TABLE `sellout_transaction_daily` ("
                            + "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                            + "   `owner_id` INTEGER NOT NULL, "
                            + "   `transaction_date` TEXT NOT NULL, "
                            + "   `total` REAL NOT NULL, "
                            + "   `status` INTEGER NOT NULL, "
                            + "   `modified_by` TEXT NOT NULL, "
                            + "   `modified_datetime` TEXT NOT NULL, "
                            + "   `module_id` INTEGER NOT NULL, "
                            + "   `version` INTEGER NOT NULL "
                            + "); "
            );

            // sellout_target starts empty. The inventory_items copy writes is_owned 1, version 0
            // and current_price 0 for every row, so any stored is_owned and version values are
            // replaced; current_price is NOT NULL, which is why the copy must supply a value.
            CommonHelpers.executeStatements(database,
                    "CREATE TABLE `sellout_target` ("
                            + "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                            + "   `owner_id` INTEGER NOT NULL, "
                            + "   `year` INTEGER NOT NULL, "
                            + "   `month` INTEGER NOT NULL, "
                            + "   `sellout_target` REAL NOT NULL, "
                            + "   `status` INTEGER NOT NULL, "
                            + "   `created_date` TEXT NOT NULL, "
                            + "   `modified_datetime` TEXT NOT NULL, "
                            + "   `modified_by` TEXT NOT NULL, "
                            + "   `version` INTEGER NOT NULL "
                            + "); ",

                    "ALTER TABLE inventory_items RENAME TO inventory_items_old",
                    "CREATE TABLE `inventory_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                            "NOT NULL, `code` TEXT, `brand_id` INTEGER, `category_id` INTEGER, " +
                            "`is_owned` INTEGER, `short_name` TEXT, `long_name` TEXT, `sequence` " +
                            "INTEGER NOT NULL, `is_active` INTEGER NOT NULL, `version` INTEGER " +
                            "NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, " +
                            "`modified_datetime` TEXT, `status` INTEGER NOT NULL, `current_price` " +
                            "REAL NOT NULL)",
                    "INSERT INTO inventory_items SELECT id, code, brand_id, category_id, 1, " +
                            "short_name, long_name, sequence, is_active, 0, module_id, modified_by" +
                            ", modified_datetime, status, 0 FROM inventory_items_old"
            );

            // Dropped outside the batch, after the INSERT that reads from it has run.
            database.execSQL("DROP TABLE inventory_items_old");
            // sellout_txn_type starts empty; code and description are required, and, like module,
            // it has no module_id column.
            database.execSQL("CREATE TABLE `sellout_txn_type` ("
                    + "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "   `code` TEXT NOT NULL, "
                    + "   `description` TEXT NOT NULL, "
                    + "   `is_active` INTEGER NOT NULL, "
                    + "   `version` INTEGER NOT NULL"
                    + "); "
            );

        }
    };


    /**
     * Rebuilds transaction_sellout_header with the same columns and converts its three datetime
     * columns with SQLite's 'utc' modifier.
     */
    public static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        // The new table and its unique index exist before any row is copied, so the copy would
        // fail if two old rows shared txn_code and user_id; the old table carried the same index,
        // so rows it accepted do not.
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // Renaming keeps the unique index, under its name, on transaction_sellout_header_old.
            // Index names are unique across the whole schema, so it must be dropped before the
            // CREATE UNIQUE INDEX IF NOT EXISTS at the end of the batch; otherwise IF NOT EXISTS
            // would find the old index and skip, leaving the new table without one.
            CommonHelpers.executeStatements(database, "ALTER TABLE transaction_sellout_header "
                            + "RENAME TO transaction_sellout_header_old",
                    "DROP INDEX IF EXISTS index_transaction_sellout_header_txn_code_user_id",
                    "CREATE TABLE `transaction_sellout_header` ("
                            + "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                            + "   `host_id` INTEGER NOT NULL, "
                            + "   `owner_id` INTEGER NOT NULL, "
                            + "   `txn_code` TEXT NOT NULL, "
                            + "   `txn_type_id` INTEGER NOT NULL, "
                            + "   `device_modified_by` TEXT, "
                            + "   `device_modified_datetime` TEXT, "
                            + "   `device_created_datetime` TEXT, "
                            + "   `modified_by` TEXT, "
                            + "   `modified_datetime` TEXT, "
                            + "   `status` INTEGER NOT NULL,"
                            + "   `module_id` INTEGER NOT NULL, "
                            + "   `user_id` TEXT NOT NULL, "
                            + "   `version` INTEGER NOT NULL, "
                            + "   `buyer_name` TEXT, "
                            + "   `contact_number` TEXT, "
                            + "   `remarks` TEXT, "
                            + "   `s3_key_or` TEXT, "
                            + "   `image_status` INTEGER NOT NULL "
                            + ") ;",
                    "CREATE UNIQUE INDEX IF NOT EXISTS index_transaction_sellout_header_txn_code_user_id ON `transaction_sellout_header` (`txn_code`, `user_id`)"
            );

            // datetime(value, 'utc') reads each stored value as local time on the device running
            // the migration and rewrites it as UTC in 'YYYY-MM-DD HH:MM:SS' form; with a local
            // offset of +8 hours, a value at 08:00 becomes 00:00 on the same day. NULL and
            // unparsable values come out as NULL, which the three nullable columns accept. The
            // shift is applied to every row, including any value that was already UTC.
            database.execSQL("INSERT INTO `transaction_sellout_header` SELECT "
                    + "`id`, "
                    + "`host_id`, "
                    + "`owner_id`, "
                    + "`txn_code`, "
                    + "`txn_type_id`, "
                    + "`device_modified_by`, "
                    + "datetime(device_modified_datetime, 'utc'), "
                    + "datetime(device_created_datetime, 'utc'), "
                    + "`modified_by`, "
                    + "datetime(modified_datetime, 'utc'), "
                    + "`status`, "
                    + "`module_id`, "
                    + "`user_id`, "
                    + "`version`, "
                    + "`buyer_name`, "
                    + "`contact_number`, "
                    + "`remarks`, "
                    + "`s3_key_or`, "
                    + "`image_status` "
                    + " FROM `transaction_sellout_header_old`");

            // Runs after the copy, so rows exist in the new table before the old table and the
            // index attached to it disappear.
            database.execSQL("DROP TABLE transaction_sellout_header_old");
        }
    };


    /**
     * Creates transaction_osa_header and transaction_osa_detail empty, then adds start_ and end_
     * latitude, longitude and location, updated_by, message_read, message_read_datetime and
     * created_by to transaction_headers, transaction_near_expiry_header and
     * transaction_share_of_shelf_header, and latitude, longitude and location to
     * transaction_sellout_header. Existing rows get NULL in every added column except
     * message_read, which is set to 0.
     */
    public static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // Create new tables
            CommonHelpers.executeStatements(database,
                    "CREATE TABLE `transaction_osa_header` (" +
                            "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "   `cycle_id` INTEGER, " +
                            "   `date` TEXT, " +
                            "   `owner_id` INTEGER NOT NULL, " +
                            "   `user_id` INTEGER, " +
                            "   `device_modified_by` TEXT, " +
                            "   `device_modified_datetime` TEXT, " +
                            "   `device_created_datetime` TEXT, " +
                            "   `version` INTEGER NOT NULL, " +
                            "   `module_id` INTEGER NOT NULL, " +
                            "   `modified_by` TEXT, " +
                            "   `modified_datetime` TEXT, " +
                            "   `status` INTEGER NOT NULL, " +
                            "   `start_latitude` REAL, " +
                            "   `start_longitude` REAL, " +
                            "   `start_location` TEXT, " +
                            "   `end_latitude` REAL, " +
                            "   `end_longitude` REAL, " +
                            "   `end_location` TEXT, " +
                            "   `updated_by` TEXT, " +
                            "   `message_read` INTEGER, " +
                            "   `message_read_datetime` TEXT, " +
                            "  `created_by` TEXT" +
                            ") ;",
                    "CREATE TABLE `transaction_osa_detail` (" +
                            "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "   `header_id` INTEGER NOT NULL, " +
                            "   `item_id` INTEGER NOT NULL, " +
                            "   `is_out_of_stock` INTEGER NOT NULL, " +
                            "   `reason_id` INTEGER NOT NULL" +
                            ")",
                    "DROP INDEX IF EXISTS index_transaction_sellout_header_txn_code_user_id",
                    "ALTER TABLE transaction_sellout_header RENAME TO transaction_sellout_header_old"
            );

            // The old unique index was dropped in the previous batch before the rename, so CREATE
            // UNIQUE INDEX IF NOT EXISTS builds a fresh index on the new table. It runs before the
            // copy, so the INSERT would fail on two old rows sharing txn_code and user_id; the old
            // table had the same index, which rules that out.
            CommonHelpers.executeStatements(database,
                    "CREATE TABLE `transaction_sellout_header` ("
                            + "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                            + "   `host_id` INTEGER NOT NULL, "
                            + "   `owner_id` INTEGER NOT NULL, "
                            + "   `txn_code` TEXT NOT NULL, "
                            + "   `txn_type_id` INTEGER NOT NULL, "
                            + "   `device_modified_by` TEXT, "
                            + "   `device_modified_datetime` TEXT, "
                            + "   `device_created_datetime` TEXT, "
                            + "   `modified_by` TEXT, "
                            + "   `modified_datetime` TEXT, "
                            + "   `status` INTEGER NOT NULL,"
                            + "   `module_id` INTEGER NOT NULL, "
                            + "   `user_id` TEXT NOT NULL, "
                            + "   `version` INTEGER NOT NULL, "
                            + "   `buyer_name` TEXT, "
                            + "   `contact_number` TEXT, "
                            + "   `remarks` TEXT, "
                            + "   `s3_key_or` TEXT, "
                            + "   `image_status` INTEGER NOT NULL "
                            + "   ,`latitude` REAL, "
                            + "   `longitude` REAL, "
                            + "   `location` TEXT "
                            + ") ;",
                    "CREATE UNIQUE INDEX IF NOT EXISTS index_transaction_sellout_header_txn_code_user_id ON `transaction_sellout_header` (`txn_code`, `user_id`)",

                    "INSERT INTO transaction_sellout_header SELECT id, host_id, owner_id, txn_code, txn_type_id, device_modified_by, device_modified_datetime, device_created_datetime, " +
                            "modified_by, modified_datetime, status, module_id, user_id, version, buyer_name, contact_number, remarks, s3_key_or, image_status, null, null, null FROM transaction_sellout_header_old",
                    "DROP TABLE transaction_sellout_header_old"

            );


            // Copies each header, filling the seven location and updated_by columns with NULL,
            // message_read with 0, and message_read_datetime and created_by with NULL; the ten
            // trailing values match the ten added columns. device_created_datetime is copied as
            // stored here.
            CommonHelpers.executeStatements(database,
                    "ALTER TABLE transaction_headers RENAME TO transaction_headers_old",
                    "CREATE TABLE `transaction_headers` (" +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "  `user_id` INTEGER, " +
                            "  `type_id` INTEGER NOT NULL, " +
                            "  `reference_number` TEXT, " +
                            "  `date` TEXT, " +
                            "  `owner_id` INTEGER NOT NULL, " +
                            "  `cycle_id` INTEGER, " +
                            "  `device_modified_by` TEXT, " +
                            "  `device_modified_datetime` TEXT, " +
                            "  `device_created_datetime` TEXT, " +
                            "  `device_version` INTEGER NOT NULL, " +
                            "  `version` INTEGER NOT NULL, " +
                            "  `module_id` INTEGER NOT NULL, " +
                            "  `modified_by` TEXT, " +
                            "  `modified_datetime` TEXT, " +
                            "  `status` INTEGER NOT NULL, " +
                            "   `start_latitude` REAL, " +
                            "   `start_longitude` REAL, " +
                            "   `start_location` TEXT, " +
                            "   `end_latitude` REAL, " +
                            "   `end_longitude` REAL, " +
                            "   `end_location` TEXT, " +
                            "   `updated_by` TEXT, " +
                            "   `message_read` INTEGER, " +
                            "   `message_read_datetime` TEXT, " +
                            "    `created_by` TEXT" +
                            ") ;",
                    "INSERT INTO transaction_headers " +
                            "SELECT id, user_id, type_id, reference_number, date, owner_id, cycle_id, device_modified_by, device_modified_datetime, device_created_datetime," +
                            " device_version, version, module_id, modified_by, " +
                            "modified_datetime, status,  NULL, NULL, NULL, NULL, NULL, NULL,  NULL, 0, NULL, null " +
                            "FROM transaction_headers_old",
                    "DROP TABLE transaction_headers_old"
            );

            // Same extension for near-expiry headers: the twelve existing columns are copied in
            // order and the same ten values follow, so message_read is 0 and the other nine added
            // columns are NULL.
            CommonHelpers.executeStatements(database,
                    "ALTER TABLE transaction_near_expiry_header RENAME TO transaction_near_expiry_header_old",
                    "CREATE TABLE `transaction_near_expiry_header` (" +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "  `user_id` INTEGER, " +
                            "  `cycle_id` INTEGER, " +
                            "  `owner_id` INTEGER NOT NULL, " +
                            "  `device_modified_by` TEXT, " +
                            "  `device_modified_datetime` TEXT, " +
                            "  `device_created_datetime` TEXT, " +
                            "  `version` INTEGER NOT NULL, " +
                            "  `module_id` INTEGER NOT NULL, " +
                            "  `modified_by` TEXT, " +
                            "  `modified_datetime` TEXT, " +
                            "  `status` INTEGER NOT NULL, " +
                            "   `start_latitude` REAL, " +
                            "   `start_longitude` REAL, " +
                            "   `start_location` TEXT, " +
                            "   `end_latitude` REAL, " +
                            "   `end_longitude` REAL, " +
                            "   `end_location` TEXT, " +
                            "   `updated_by` TEXT, " +
                            "   `message_read` INTEGER, " +
                            "   `message_read_datetime` TEXT, " +
                            "   `created_by` TEXT" +
                            ") ;",
                    "INSERT INTO transaction_near_expiry_header " +
                            "SELECT id, user_id, cycle_id, owner_id, device_modified_by, " +
                            "device_modified_datetime, device_created_datetime, version, module_id, " +
                            "modified_by, modified_datetime, status, NULL, NULL, NULL, NULL, " +
                            "NULL, NULL,  NULL, 0, NULL, null FROM transaction_near_expiry_header_old",
                    "DROP TABLE transaction_near_expiry_header_old"
            );

            // OR REPLACE would only act if two source rows shared an id, which the old table's
            // primary key rules out, so this copy behaves like the plain INSERTs above. user_id
            // and cycle_id stay NOT NULL here, unlike in the other two headers.
            CommonHelpers.executeStatements(database,
                    "ALTER TABLE transaction_share_of_shelf_header RENAME TO transaction_share_of_shelf_header_old",
                    "CREATE TABLE `transaction_share_of_shelf_header` (" +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "  `user_id` INTEGER NOT NULL, " +
                            "  `cycle_id` INTEGER NOT NULL, " +
                            "  `owner_id` INTEGER NOT NULL, " +
                            "  `device_modified_by` TEXT, " +
                            "  `device_modified_datetime` TEXT, " +
                            "  `device_created_datetime` TEXT, " +
                            "  `version` INTEGER NOT NULL, " +
                            "  `module_id` INTEGER NOT NULL, " +
                            "  `modified_by` TEXT, " +
                            "  `modified_datetime` TEXT, " +
                            "  `status` INTEGER NOT NULL, " +
                            "   `start_latitude` REAL, " +
                            "   `start_longitude` REAL, " +
                            "   `start_location` TEXT, " +
                            "   `end_latitude` REAL, " +
                            "   `end_longitude` REAL, " +
                            "   `end_location` TEXT, " +
                            "   `updated_by` TEXT, " +
                            "   `message_read` INTEGER, " +
                            "   `message_read_datetime` TEXT, " +
                            "   `created_by` TEXT" +
                            ") ;",
                    "INSERT OR REPLACE INTO transaction_share_of_shelf_header " +
                            "SELECT id, user_id, cycle_id, owner_id, device_modified_by, " +
                            "device_modified_datetime, device_created_datetime, version, " +
                            "module_id, modified_by, modified_datetime, status, NULL, NULL, " +
                            "NULL, NULL, NULL, NULL,  NULL, 0, NULL, null " +
                            "FROM transaction_share_of_shelf_header_old",
                    "DROP TABLE transaction_share_of_shelf_header_old"
            );

        }
    };

    /**
     * Moves the rows of transaction_osa into the header and detail tables created in the previous
     * step; transaction_osa itself is neither changed nor dropped here.
     */
    public static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        // The two INSERTs must run in this order, since the detail insert joins against the
        // headers that the first insert creates.
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {

            // Creates one header per distinct (owner_id, cycle_id) pair. The other selected
            // columns are bare columns in an aggregate query, so SQLite takes all of them, id
            // included, from one row of each group without defining which; each header's id
            // therefore equals the id of one transaction_osa row in its group. message_read is 0
            // and the other nine added columns are NULL.
            database.execSQL("INSERT INTO transaction_osa_header " +
                    "SELECT id, cycle_id, date, owner_id, user_id, device_modified_by, " +
                    "device_modified_datetime, device_created_datetime, version, module_id, " +
                    "modified_by, modified_datetime, status, null, null, null, null, null, null, " +
                    "null, 0, null, null FROM transaction_osa GROUP BY owner_id, cycle_id "
            );

            // Links each transaction_osa row to its group's header and reuses the transaction_osa
            // id as the detail id. For example, rows 5 and 6 with owner_id 1 and cycle_id 2 yield
            // one header whose id is 5 or 6, and details 5 and 6 both pointing to it. A row whose
            // cycle_id is NULL matches no header, since NULL = NULL is not true in SQL, so it gets
            // no detail row.
            database.execSQL("INSERT INTO transaction_osa_detail " +
                "SELECT tosa.id, tosah.id, tosa.item_id, tosa.is_out_of_stock, " +
                "tosa.reason_id  FROM transaction_osa tosa " +
                "JOIN transaction_osa_header tosah " +
                " ON tosa.owner_id = tosah.owner_id " +
                " AND tosa.cycle_id = tosah.cycle_id "
            );
        }
    };

    /**
     * Adds transaction_code to near-expiry headers and the required sent flag to near-expiry
     * details, then sets every inventory_types version to 0.
     */
    public static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        // The header rebuild runs first because the detail copy joins the rebuilt
        // transaction_near_expiry_header to compute sent.
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // transaction_code concatenates user_id, owner_id and the creation time as fourteen
            // digits: user_id 12, owner_id 34 and a creation time of 09:05:07 give '1234' followed
            // by the year, month and day digits and then '090507'. If either id is NULL the CASE
            // yields NULL; a NULL or unparsable device_created_datetime makes strftime return
            // NULL, which also makes the whole code NULL. Every row's message_read is written as
            // 0.
            CommonHelpers.executeStatements(database,
                    "ALTER TABLE transaction_near_expiry_header RENAME TO transaction_near_expiry_header_old",
                    "CREATE TABLE `transaction_near_expiry_header` (" +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "  `transaction_code` TEXT, " +
                            "  `user_id` INTEGER, " +
                            "  `cycle_id` INTEGER, " +
                            "  `owner_id` INTEGER NOT NULL, " +
                            "  `device_modified_by` TEXT, " +
                            "  `device_modified_datetime` TEXT, " +
                            "  `device_created_datetime` TEXT, " +
                            "  `version` INTEGER NOT NULL, " +
                            "  `module_id` INTEGER NOT NULL, " +
                            "  `modified_by` TEXT, " +
                            "  `modified_datetime` TEXT, " +
                            "  `status` INTEGER NOT NULL, " +
                            "   `start_latitude` REAL, " +
                            "   `start_longitude` REAL, " +
                            "   `start_location` TEXT, " +
                            "   `end_latitude` REAL, " +
                            "   `end_longitude` REAL, " +
                            "   `end_location` TEXT, " +
                            "   `updated_by` TEXT, " +
                            "   `message_read` INTEGER, " +
                            "   `message_read_datetime` TEXT, " +
                            "   `created_by` TEXT" +
                            ") ;",
                    "INSERT INTO transaction_near_expiry_header " +
                            "SELECT id, CASE WHEN user_id IS NOT NULL AND owner_id IS NOT NULL " +
                            "THEN  user_id || owner_id || strftime('%Y%m%d%H%M%S', " +
                            "device_created_datetime) ELSE NULL END transaction_code,  user_id, " +
                            "cycle_id, owner_id, device_modified_by, device_modified_datetime, " +
                            "device_created_datetime, version, module_id, modified_by, " +
                            "modified_datetime, status, start_latitude, start_longitude, " +
                            "start_location, end_latitude, end_longitude, end_location,  updated_by, " +
                            "0, message_read_datetime, created_by FROM transaction_near_expiry_header_old",
                    "DROP TABLE transaction_near_expiry_header_old"


            );

            // sent is 1 when the row's header has status 3, 7, 8 or 9 and 0 otherwise; a detail
            // under a header with status 7 gets 1, one under status 2 gets 0. With an inner JOIN,
            // only details whose header_id matches a header id are copied, so details with a NULL
            // or unmatched header_id are not carried over.
            CommonHelpers.executeStatements(database,
                    "ALTER TABLE transaction_near_expiry_detail RENAME TO transaction_near_expiry_detail_old",
                    "CREATE TABLE `transaction_near_expiry_detail` ( " +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "  `header_id` INTEGER, " +
                            "  `item_id` INTEGER NOT NULL, " +
                            "  `quantity` REAL, " +
                            "  `uom_id` INTEGER NOT NULL, " +
                            "  `expiry_period` TEXT, " +
                            " `expiry_cycle` INTEGER, " +
                            " `sent` INTEGER NOT NULL " +
                            ")",
                    "INSERT INTO transaction_near_expiry_detail  " +
                            "SELECT tned.id, tned.header_id, tned.item_id, tned.quantity, " +
                            "tned.uom_id, tned.expiry_period, tned.expiry_cycle,  " +
                            "CASE WHEN tneh.status = 3 OR tneh.status = 7 OR tneh.status = 8 OR " +
                            "tneh.status = 9 THEN 1 ELSE 0 END sent  FROM " +
                            "transaction_near_expiry_detail_old tned  JOIN transaction_near_expiry_header " +
                            "tneh ON tneh.id = tned.header_id",
                    "DROP TABLE transaction_near_expiry_detail_old"
            );

            // Has no WHERE clause, so every inventory_types row gets version 0 whatever it held
            // before; it runs after both rebuilds and touches no other table.
            database.execSQL("UPDATE inventory_types SET version = 0");


        }
    };

    /**
     * Creates empty post_histories tables mirroring transaction_headers, transaction_details and
     * the osa, share-of-shelf and near-expiry header and detail tables, plus data_version, which
     * maps a table_name to an integer version. Later steps set a table's data_version row to 0;
     * such an UPDATE affects only a row that already exists, and for a missing row it changes
     * nothing and inserts nothing.
     */
    public static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // Create new tables
            CommonHelpers.executeStatements(database,
                    "CREATE TABLE `transaction_header_post_histories` (" +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "  `user_id` INTEGER, " +
                            "  `type_id` INTEGER NOT NULL, " +
                            "  `reference_number` TEXT, " +
                            "  `date` TEXT, " +
                            "  `cycle_id` INTEGER, " +
                            "  `owner_id` INTEGER NOT NULL, " +
                            "  `device_modified_by` TEXT, " +
                            "  `device_modified_datetime` TEXT, " +
                            "  `device_created_datetime` TEXT, " +
                            "  `device_version` INTEGER NOT NULL, " +
                            "  `start_location` TEXT, " +
                            "  `start_latitude` REAL, " +
                            "  `start_longitude` REAL, " +
                            "  `end_location` TEXT, " +
                            "  `end_latitude` REAL, " +
                            "  `end_longitude` REAL, " +
                            "  `updated_by` TEXT, " +
                            "  `message_read` INTEGER, " +
                            "  `message_read_datetime` TEXT, " +
                            "  `created_by` TEXT, " +
                            "  `version` INTEGER NOT NULL, " +
                            "  `module_id` INTEGER NOT NULL, " +
                            "  `modified_by` TEXT, " +
                            "  `modified_datetime` TEXT, " +
                            "  `status` INTEGER NOT NULL" +
                            ") ;",
                    "CREATE TABLE `transaction_detail_post_histories` (" +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "  `header_id` INTEGER, " +
                            "  `item_id` INTEGER NOT NULL, " +
                            "  `quantity` REAL, " +
                            "  `uom_id` INTEGER NOT NULL, " +
                            "  `reason_id` INTEGER NOT NULL, " +
                            "  `negative_computed` INTEGER NOT NULL, " +
                            "  `version` INTEGER NOT NULL, " +
                            "  `module_id` INTEGER NOT NULL, " +
                            "  `modified_by` TEXT, " +
                            "  `modified_datetime` TEXT, " +
                            "  `status` INTEGER NOT NULL" +
                            ");",
                    "CREATE TABLE `transaction_osa_header_post_histories` (" +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "  `user_id` INTEGER, " +
                            "  `cycle_id` INTEGER, " +
                            "  `date` TEXT, " +
                            "  `owner_id` INTEGER NOT NULL, " +
                            "  `device_modified_by` TEXT, " +
                            "  `device_modified_datetime` TEXT, " +
                            "  `device_created_datetime` TEXT, " +
                            "  `version` INTEGER NOT NULL, " +
                            "  `module_id` INTEGER NOT NULL, " +
                            "  `modified_by` TEXT, " +
                            "  `modified_datetime` TEXT, " +
                            "  `status` INTEGER NOT NULL, " +
                            "  `start_location` TEXT, " +
                            "  `start_latitude` REAL, " +
                            "  `start_longitude` REAL, " +
                            "  `end_location` TEXT, " +
                            "  `end_latitude` REAL, " +
                            "  `end_longitude` REAL, " +
                            "  `updated_by` TEXT, " +
                            "  `message_read` INTEGER, " +
                            "  `message_read_datetime` TEXT, " +
                            "  `created_by` TEXT" +
                            ")",
                    "CREATE TABLE `transaction_osa_detail_post_histories` (" +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "  `header_id` INTEGER NOT NULL, " +
                            "  `item_id` INTEGER NOT NULL, " +
                            "  `is_out_of_stock` INTEGER NOT NULL, " +
                            "  `reason_id` INTEGER NOT NULL" +
                            ")"
            );

            // The post-history tables hold the same columns as the live tables but not always in
            // the same order: transaction_near_expiry_header_post_histories puts the location and
            // message columns before version, while transaction_near_expiry_header keeps them
            // after status. Copying between them by position with SELECT * would misplace values,
            // so column names must be listed.
            CommonHelpers.executeStatements(database,
                    "CREATE TABLE `transaction_share_of_shelf_header_post_histories` (" +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "  `user_id` INTEGER NOT NULL, " +
                            "  `cycle_id` INTEGER NOT NULL, " +
                            "  `owner_id` INTEGER NOT NULL, " +
                            "  `device_modified_by` TEXT, " +
                            "  `device_modified_datetime` TEXT, " +
                            "  `device_created_datetime` TEXT, " +
                            "  `version` INTEGER NOT NULL, " +
                            "  `module_id` INTEGER NOT NULL, " +
                            "  `modified_by` TEXT, " +
                            "  `modified_datetime` TEXT, " +
                            "  `status` INTEGER NOT NULL, " +
                            "  `start_location` TEXT, " +
                            "  `start_latitude` REAL, " +
                            "  `start_longitude` REAL, " +
                            "  `end_location` TEXT, " +
                            "  `end_latitude` REAL, " +
                            "  `end_longitude` REAL, " +
                            "  `updated_by` TEXT, " +
                            "  `message_read` INTEGER, " +
                            "  `message_read_datetime` TEXT, " +
                            "  `created_by` TEXT" +
                            ")",
                    "CREATE TABLE `transaction_share_of_shelf_detail_post_histories` (" +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "  `header_id` INTEGER NOT NULL, " +
                            "  `item_id` INTEGER NOT NULL, " +
                            "  `facing` INTEGER NOT NULL, " +
                            "  `quantity` REAL" +
                            ")",
                    "CREATE TABLE `transaction_near_expiry_header_post_histories` (" +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "  `transaction_code` TEXT, " +
                            "  `user_id` INTEGER, " +
                            "  `cycle_id` INTEGER, " +
                            "  `owner_id` INTEGER NOT NULL, " +
                            "  `device_modified_by` TEXT, " +
                            "  `device_modified_datetime` TEXT, " +
                            "  `device_created_datetime` TEXT, " +
                            "  `start_location` TEXT, " +
                            "  `start_latitude` REAL, " +
                            "  `start_longitude` REAL, " +
                            "  `end_location` TEXT, " +
                            "  `end_latitude` REAL, " +
                            "  `end_longitude` REAL, " +
                            "  `updated_by` TEXT, " +
                            "  `message_read` INTEGER, " +
                            "  `message_read_datetime` TEXT, " +
                            "  `created_by` TEXT, " +
                            "  `version` INTEGER NOT NULL, " +
                            "  `module_id` INTEGER NOT NULL, " +
                            "  `modified_by` TEXT, " +
                            "  `modified_datetime` TEXT, " +
                            "  `status` INTEGER NOT NULL" +
                            ")",
                    "CREATE TABLE    `transaction_near_expiry_detail_post_histories` (" +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "  `header_id` INTEGER, " +
                            " `item_id` INTEGER NOT NULL, " +
                            "  `quantity` REAL, " +
                            " `uom_id` INTEGER NOT NULL, " +
                            "  `expiry_period` TEXT, " +
                            " `expiry_cycle` INTEGER, " +
                            " `sent` INTEGER NOT NULL" +
                            ")"
            );

            // Add data version tracker table
            database.execSQL("CREATE TABLE `data_version` (" +
                    "  `table_name` TEXT NOT NULL PRIMARY KEY, " +
                    "  `version` INTEGER NOT NULL" +
                    ")"
            );
        }
    };

    /**
     * Drops the is_active column from most reference tables and carries its value into status,
     * whose old value is not copied: a row with is_active 1 and status 2 ends with status 1.
     * owner, historical_item_owner and item_owner_mapping gain region_id, store_channel_id and
     * channel_id, all written as 0, and owner keeps only id and name from its old rows. Each table
     * follows the rename, create, copy, drop pattern, with some batches finishing one table and
     * starting the next.
     */
    public static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        // The batches chain by name: a batch that ends by renaming a table to X_old is followed by
        // one that starts with the INSERT from X_old and its DROP, so moving statements across
        // batches can run an INSERT before its source exists. item_owner_mapping trades its
        // two-column unique index for one over item_id, owner_id, region_id, store_channel_id and
        // channel_id, built after the copy; every copied row has 0 in the last three, and the
        // previous index already kept each (item_id, owner_id) pair unique, so creation succeeds.
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // Update owner table
            CommonHelpers.executeStatements(database, "" +
                            "ALTER TABLE owner RENAME TO owner_old",
                    "CREATE TABLE `owner` (`id` INTEGER NOT NULL, `name` TEXT, `region_id` INTEGER NOT NULL, `store_channel_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    "INSERT INTO owner " +
                            " SELECT id, name, 0, 0, 0 " +
                            " FROM owner_old",
                    "DROP TABLE owner_old"
            );

            // Update historical item owner table
            CommonHelpers.executeStatements(database, "" +
                            "ALTER TABLE historical_item_owner RENAME TO historical_item_owner_old",
                    "CREATE TABLE `historical_item_owner` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `effectivity_date` TEXT, `item_id` INTEGER NOT NULL, `owner_id` INTEGER NOT NULL, `region_id` INTEGER NOT NULL, `store_channel_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `for_osa` INTEGER NOT NULL, `for_inventory` INTEGER NOT NULL, `for_near_expiry` INTEGER NOT NULL, `for_sos` INTEGER NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL,`modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL)",
                    "INSERT INTO historical_item_owner " +
                            " SELECT id, effectivity_date, item_id, owner_id, " +
                            "0, 0, 0, for_osa, for_inventory, " +
                            "for_near_expiry, for_sos, version, module_id, modified_by, " +
                            "modified_datetime, is_active " +
                            " FROM historical_item_owner_old",
                    "DROP TABLE historical_item_owner_old"
            );

            // Update items table
            CommonHelpers.executeStatements(database, "" +
                            "ALTER TABLE inventory_items RENAME TO inventory_items_old",
                    "CREATE TABLE `inventory_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `brand_id` INTEGER, `category_id` INTEGER, `is_owned` INTEGER, `short_name` TEXT, `long_name` TEXT, `sequence` INTEGER NOT NULL, `current_price` REAL NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL)",

                    "INSERT INTO inventory_items " +
                            " SELECT id, code, brand_id, category_id, " +
                            "is_owned, short_name, long_name, sequence, " +
                            "current_price, version, module_id, modified_by, " +
                            "modified_datetime, is_active " +
                            " FROM inventory_items_old",
                    "DROP TABLE inventory_items_old"
            );

            // Update item owner mapping
            CommonHelpers.executeStatements(database, "" +
                            "ALTER TABLE item_owner_mapping RENAME TO item_owner_mapping_old",
                    "CREATE TABLE `item_owner_mapping` (`id` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `owner_id` INTEGER NOT NULL, `for_osa` INTEGER NOT NULL, `for_inventory` INTEGER NOT NULL, `for_near_expiry` INTEGER NOT NULL, `for_sos` INTEGER NOT NULL, `start_date` TEXT, `end_date` TEXT, `region_id` INTEGER NOT NULL, `store_channel_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    "INSERT INTO item_owner_mapping " +
                            " SELECT id, item_id, owner_id, " +
                            "for_osa, for_inventory, for_near_expiry, for_sos, start_date, end_date, " +
                            "0, 0, 0, version, " +
                            "module_id, modified_by, modified_datetime, is_active " +
                            " FROM item_owner_mapping_old",
                    "DROP TABLE item_owner_mapping_old"
            );

            // Recreate item owner mapping index, then update item uom mapping table
            CommonHelpers.executeStatements(database,
                    "DROP INDEX IF EXISTS index_item_owner_mapping_item_id_owner_id",
                    "CREATE UNIQUE INDEX `index_item_owner_mapping_item_id_owner_id_region_id_store_channel_id_channel_id` ON `item_owner_mapping` (`item_id`, `owner_id`, `region_id`, `store_channel_id`, `channel_id`)",
                    "ALTER TABLE item_uom_mapping RENAME TO item_uom_mapping_old",
                    "CREATE TABLE `item_uom_mapping` (`id` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `uom_id` INTEGER NOT NULL, `is_default` INTEGER NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))"
            );

            // Finish item uom mapping, then update conversion table
            CommonHelpers.executeStatements(database,
                    "INSERT INTO item_uom_mapping " +
                            " SELECT id, item_id, uom_id, " +
                            "is_default, version, module_id, modified_by, " +
                            "modified_datetime, is_active " +
                            " FROM item_uom_mapping_old",
                    "DROP TABLE item_uom_mapping_old",
                    "ALTER TABLE conversion RENAME TO conversion_old",
                    "CREATE TABLE `conversion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` INTEGER NOT NULL, `from_uom_id` INTEGER NOT NULL, `to_uom_id` INTEGER NOT NULL, `value` REAL NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL)"
            );

            // Finish conversion, then update category table
            CommonHelpers.executeStatements(database,
                    "INSERT INTO conversion " +
                            " SELECT id, item_id, from_uom_id, " +
                            "to_uom_id, value, version, module_id, modified_by, " +
                            "modified_datetime, is_active " +
                            "  FROM conversion_old",
                    "DROP TABLE conversion_old",
                    "ALTER TABLE category RENAME TO category_old",
                    "CREATE TABLE `category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `short_name` TEXT, `long_name` TEXT, `sequence` INTEGER NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL)"
            );

            // Finish category, then update brand table
            CommonHelpers.executeStatements(database,
                    "INSERT INTO category " +
                            " SELECT id, code, short_name, " +
                            "long_name, sequence, version, module_id, modified_by, " +
                            "modified_datetime, is_active" +
                            " FROM category_old",
                    "DROP TABLE category_old",
                    "ALTER TABLE brand RENAME TO brand_old",
                    "CREATE TABLE `brand` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `short_name` TEXT, `long_name` TEXT, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL,`modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL)"
            );

            // Finish brand, then update uom table
            CommonHelpers.executeStatements(database,
                    "INSERT INTO brand " +
                            " SELECT id, code, short_name, " +
                            "long_name, version, module_id, modified_by, " +
                            "modified_datetime, is_active " +
                            " FROM brand_old",
                    "DROP TABLE brand_old",
                    "ALTER TABLE uom RENAME TO uom_old",
                    "CREATE TABLE `uom` (`id` INTEGER NOT NULL, `long_name` TEXT, `short_name` TEXT, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))"
            );

            // Finish uom, then update setting table
            CommonHelpers.executeStatements(database,
                    "INSERT INTO uom " +
                            " SELECT id, long_name, " +
                            "short_name, version, module_id, modified_by, " +
                            "modified_datetime, is_active " +
                            " FROM uom_old",
                    "DROP TABLE uom_old",
                    "ALTER TABLE settings RENAME TO settings_old",
                    "CREATE TABLE `settings` (`id` INTEGER NOT NULL, `code` TEXT NOT NULL, `value` TEXT NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))"
            );

            // The DROP INDEX removes any index_settings_code still attached to settings_old, since
            // a rename keeps index names and those names are schema-wide. The unique index is then
            // built on the still empty new table, so the INSERT that follows fails if two old rows
            // share a code. Each row's is_active becomes its status.
            CommonHelpers.executeStatements(database,
                    "DROP INDEX IF EXISTS index_settings_code",
                    "CREATE UNIQUE INDEX `index_settings_code` ON `settings` (`code`)",
                    "INSERT INTO settings " +
                            " SELECT id, code, value, " +
                            "version, module_id, modified_by, " +
                            "modified_datetime, is_active " +
                            " FROM settings_old",
                    "DROP TABLE settings_old"
            );

            // Update cycles table
            CommonHelpers.executeStatements(database, "" +
                            "ALTER TABLE cycles RENAME TO cycles_old",
                    "CREATE TABLE `cycles` (`id` INTEGER NOT NULL, `description` TEXT, `start_date` TEXT, `end_date` TEXT, `for_osa` INTEGER NOT NULL, `for_inventory` INTEGER NOT NULL, `for_near_expiry` INTEGER NOT NULL, `for_sos` INTEGER NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    "INSERT INTO cycles " +
                            " SELECT id, description, " +
                            "start_date, end_date, for_osa, " +
                            "for_inventory, for_near_expiry, for_sos, version, " +
                            "module_id, modified_by, modified_datetime, is_active " +
                            " FROM cycles_old",
                    "DROP TABLE cycles_old"
            );

            // Update osa status table
            CommonHelpers.executeStatements(database, "" +
                            "ALTER TABLE osa_status RENAME TO osa_status_old",
                    "CREATE TABLE `osa_status` (`id` INTEGER NOT NULL, `description` TEXT, `reason` INTEGER NOT NULL, `stock_status` INTEGER NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    "INSERT INTO osa_status " +
                            " SELECT id, description, " +
                            "reason, stock_status, version, " +
                            "module_id, modified_by, modified_datetime, is_active " +
                            " FROM osa_status_old",
                    "DROP TABLE osa_status_old"
            );

            // Update reasons table
            CommonHelpers.executeStatements(database, "" +
                            "ALTER TABLE reasons RENAME TO reasons_old",
                    "CREATE TABLE `reasons` (`id` INTEGER NOT NULL, `description` TEXT, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    "INSERT INTO reasons " +
                            " SELECT id, description, " +
                            "version, module_id, modified_by, modified_datetime, is_active " +
                            " FROM reasons_old",
                    "DROP TABLE reasons_old"
            );

            // Update inventory types table
            CommonHelpers.executeStatements(database, "" +
                            "ALTER TABLE inventory_types RENAME TO inventory_types_old",
                    "CREATE TABLE `inventory_types` (`id` INTEGER NOT NULL, `code` TEXT, `description` TEXT, `is_computed` INTEGER NOT NULL, `has_module` INTEGER NOT NULL, `is_visible` INTEGER NOT NULL, `is_editable` INTEGER NOT NULL, `carryover_from_id` INTEGER, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    "INSERT INTO inventory_types " +
                            " SELECT id, code, " +
                            "description, is_computed, has_module, is_visible, is_editable, " +
                            "carryover_from_id, version, module_id, modified_by, modified_datetime, is_active" +
                            " FROM inventory_types_old",
                    "DROP TABLE inventory_types_old"
            );

            // Update configuration table
            CommonHelpers.executeStatements(database, "" +
                            "ALTER TABLE type_configuration_mapping RENAME TO type_configuration_mapping_old",
                    "CREATE TABLE `type_configuration_mapping` (`id` INTEGER NOT NULL, `code` TEXT, `type_id` INTEGER NOT NULL, `value` TEXT, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    "INSERT INTO type_configuration_mapping " +
                            " SELECT id, code, " +
                            "type_id, value, version, module_id, modified_by, modified_datetime, is_active " +
                            " FROM type_configuration_mapping_old",
                    "DROP TABLE type_configuration_mapping_old"
            );

            // Update module table
            CommonHelpers.executeStatements(database, "" +
                            "ALTER TABLE module RENAME TO module_old",
                    "CREATE TABLE `module` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `status` INTEGER NOT NULL, `version` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT)",
                    "INSERT INTO module " +
                            " SELECT id, code, " +
                            "name, is_active, version, modified_by, modified_datetime " +
                            " FROM module_old",
                    "DROP TABLE module_old"
            );

            // Update module owner mapping table
            CommonHelpers.executeStatements(database, "" +
                            "ALTER TABLE module_owner_mapping RENAME TO module_owner_mapping_old",
                    "CREATE TABLE `module_owner_mapping` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `module_id` INTEGER NOT NULL, `owner_id` INTEGER NOT NULL, `version` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, `is_new` INTEGER NOT NULL)",
                    "INSERT INTO module_owner_mapping " +
                            " SELECT id, module_id, " +
                            "owner_id, version, modified_by, modified_datetime, is_active, is_new " +
                            " FROM module_owner_mapping_old",
                    "DROP TABLE module_owner_mapping_old"
            );

            // Update sellout txn type table
            CommonHelpers.executeStatements(database, "" +
                            "ALTER TABLE sellout_txn_type RENAME TO sellout_txn_type_old",
                    "CREATE TABLE `sellout_txn_type` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `description` TEXT NOT NULL, `status` INTEGER NOT NULL, `version` INTEGER NOT NULL)",
                    "INSERT INTO sellout_txn_type " +
                            " SELECT id, code, " +
                            "description, is_active, version " +
                            " FROM sellout_txn_type_old",
                    "DROP TABLE sellout_txn_type_old"
            );

            // Update sellout target table
            CommonHelpers.executeStatements(database, "" +
                            "ALTER TABLE sellout_target RENAME TO sellout_target_old",
                    "CREATE TABLE `sellout_target` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `owner_id` INTEGER NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `sellout_target` REAL NOT NULL, `status` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_datetime` TEXT NOT NULL, `modified_by` TEXT NOT NULL, `version` INTEGER NOT NULL)",
                    "INSERT INTO sellout_target " +
                            " SELECT id, owner_id, " +
                            "year, month, sellout_target, status, created_date, modified_datetime, modified_by, version " +
                            " FROM sellout_target_old",
                    "DROP TABLE sellout_target_old"
            );

            // Update item tag mapping table
            CommonHelpers.executeStatements(database, "" +
                            "ALTER TABLE item_tag_mapping RENAME TO item_tag_mapping_old",
                    "CREATE TABLE `item_tag_mapping` (`id` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `tag_id` INTEGER NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    "INSERT INTO item_tag_mapping " +
                            " SELECT id, item_id, " +
                            "tag_id, version, module_id, modified_by, modified_datetime, is_active " +
                            " FROM item_tag_mapping_old",
                    "DROP TABLE item_tag_mapping_old"
            );

            // Update tags table
            CommonHelpers.executeStatements(database, "" +
                            "ALTER TABLE tags RENAME TO tags_old",
                    "CREATE TABLE `tags` (`id` INTEGER NOT NULL, `name` TEXT, `sequence` INTEGER NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    "INSERT INTO tags " +
                            " SELECT id, name, " +
                            "sequence, version, module_id, modified_by, modified_datetime, is_active  " +
                            "FROM tags_old",
                    "DROP TABLE tags_old"
            );

            // Empties the rebuilt table, whose copied rows all carry 0 for region_id,
            // store_channel_id and channel_id; the five-column unique index stays in place for
            // rows inserted later.
            database.execSQL("DELETE FROM item_owner_mapping"); // Fetch item_owner_mapping again
            // Resets the stored version for item_owner_mapping in the data_version table created
            // in the previous step; if no row for that name exists, the UPDATE changes nothing and
            // no row is added.
            database.execSQL("UPDATE data_version SET version = 0 WHERE table_name = \"item_owner_mapping\"");

        }
    };

    /**
     * Rebuilds transaction_near_expiry_detail with a definition identical to the one before it and
     * copies all eight columns unchanged, then adds a unique index over header_id, item_id,
     * uom_id, expiry_period and expiry_cycle.
     */
    public static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // Columns are named on both sides, so each value lands in its own column, and the sent
            // flag computed in an earlier step carries over as stored.
            CommonHelpers.executeStatements(database,
                    "ALTER TABLE transaction_near_expiry_detail RENAME TO transaction_near_expiry_detail_old",
                    "CREATE TABLE `transaction_near_expiry_detail` ( " +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "  `header_id` INTEGER, " +
                            "  `item_id` INTEGER NOT NULL, " +
                            "  `quantity` REAL, " +
                            "  `uom_id` INTEGER NOT NULL, " +
                            "  `expiry_period` TEXT, " +
                            " `expiry_cycle` INTEGER, " +
                            " `sent` INTEGER NOT NULL " +
                            ")",
                    "INSERT INTO transaction_near_expiry_detail " +
                            "SELECT id, header_id, item_id, quantity, uom_id, expiry_period, expiry_cycle, sent " +
                            "FROM transaction_near_expiry_detail_old",
                    "DROP TABLE transaction_near_expiry_detail_old"
            );

            // Clears the index name before creating it. The rebuild above dropped any index on the
            // old table along with it, so this statement normally finds nothing; IF EXISTS keeps
            // it from failing in that case.
            database.execSQL("DROP INDEX IF EXISTS index_transaction_near_expiry_detail_header_id_item_id_uom_id_expiry_period_expiry_cycle");
            // Built after the copy, so the migration fails if two rows already share all five
            // values. SQLite treats NULLs in a unique index as distinct, so rows whose header_id,
            // expiry_period or expiry_cycle is NULL never conflict, even when every other value
            // matches.
            database.execSQL("CREATE UNIQUE INDEX " +
                    "`index_transaction_near_expiry_detail_header_id_item_id_uom_id_expiry_period_expiry_cycle` " +
                    "ON `transaction_near_expiry_detail` (`header_id`, `item_id`, `uom_id`, `expiry_period`, `expiry_cycle`)"
            );
        }
    };

    /**
     * Adds transaction_sellout_sub_detail, keyed by an AUTOINCREMENT id and pointing at a detail
     * through detail_id; IF NOT EXISTS leaves an already present table of that name, whatever its
     * columns, untouched.
     */
    public static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `transaction_sellout_sub_detail` ( " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`detail_id` INTEGER NOT NULL, " +
                            "`sellout` TEXT NOT NULL, " +
                            "`status` INTEGER NOT NULL, " +
                            "`is_scan` INTEGER NOT NULL " +
                    ")"
            );
        }
    };

    /**
     * Reorders the columns of transaction_headers, adds a unique index on (type_id, cycle_id,
     * owner_id), removes details whose header is gone, and adds the required osa_npi_tag column to
     * transaction_osa_detail and its post-history table with 1 for every existing row.
     */
    public static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {

            // The new definition moves cycle_id ahead of owner_id and the location and message
            // columns ahead of version, so the SELECT names columns in the new order rather than
            // using *. OR IGNORE skips a row instead of failing when it breaks a constraint; no
            // unique index exists yet and ids come from the old primary key, so only a NOT NULL
            // violation could make a row be skipped. The closing DROP INDEX removes the same-named
            // index from transaction_headers_old.
            CommonHelpers.executeStatements(database,
                    "ALTER TABLE transaction_headers RENAME TO transaction_headers_old",
                    "CREATE TABLE `transaction_headers` ( " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "`user_id` INTEGER, " +
                            "`type_id` INTEGER NOT NULL, " +
                            "`reference_number` TEXT, " +
                            "`date` TEXT, " +
                            "`cycle_id` INTEGER, " +
                            "`owner_id` INTEGER NOT NULL, " +
                            "`device_modified_by` TEXT, " +
                            "`device_modified_datetime` TEXT, " +
                            "`device_created_datetime` TEXT, " +
                            "`device_version` INTEGER NOT NULL, " +
                            "`start_location` TEXT, " +
                            "`start_latitude` REAL, " +
                            "`start_longitude` REAL, " +
                            "`end_location` TEXT, " +
                            "`end_latitude` REAL, " +
                            "`end_longitude` REAL, " +
                            "`updated_by` TEXT, " +
                            "`message_read` INTEGER, " +
                            "`message_read_datetime` TEXT, " +
                            "`created_by` TEXT, " +
                            "`version` INTEGER NOT NULL, " +
                            "`module_id` INTEGER NOT NULL, " +
                            "`modified_by` TEXT, " +
                            "`modified_datetime` TEXT, " +
                            "`status` INTEGER NOT NULL" +
                            ")",
                    "INSERT OR IGNORE INTO transaction_headers " +
                            "SELECT id, user_id, type_id, reference_number, date, cycle_id, " +
                            "owner_id, device_modified_by, device_modified_datetime, device_created_datetime, " +
                            "device_version, start_location, start_latitude, start_longitude, " +
                            "end_location, end_latitude, end_longitude, updated_by, " +
                            "message_read, message_read_datetime, created_by, version, " +
                            "module_id, modified_by, modified_datetime, status " +
                            "FROM transaction_headers_old",
                    "DROP INDEX IF EXISTS `index_transaction_headers_type_id_cycle_id_owner_id`"
            );

            // The unique index is built while transaction_headers_old still exists, which is why
            // its name had to be dropped first; the migration fails if two headers share type_id,
            // cycle_id and owner_id with none of them NULL. The DELETE then removes details whose
            // header_id names no header; for a NULL header_id, NOT IN yields NULL, so those
            // details are kept.
            CommonHelpers.executeStatements(database,
                    "CREATE UNIQUE INDEX `index_transaction_headers_type_id_cycle_id_owner_id` " +
                            "ON `transaction_headers` (`type_id`, `cycle_id`, `owner_id`)",
                    "DROP TABLE transaction_headers_old",
                    "DELETE FROM transaction_details WHERE " +
                            "header_id NOT IN (SELECT id FROM transaction_headers)",
                    "ALTER TABLE transaction_osa_detail RENAME TO transaction_osa_detail_old"
            );

            // osa_npi_tag is NOT NULL without a default, so every copied row is given 1 and later
            // inserts must supply a value. The rename at the end stages the post-history table,
            // which gets the same treatment outside the helper.
            CommonHelpers.executeStatements(database,
                    "CREATE TABLE `transaction_osa_detail` (" +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "  `header_id` INTEGER NOT NULL, " +
                            "  `item_id` INTEGER NOT NULL, " +
                            "  `is_out_of_stock` INTEGER NOT NULL, " +
                            "  `reason_id` INTEGER NOT NULL, " +
                            "  `osa_npi_tag` INTEGER NOT NULL" +
                            ")",
                    "INSERT INTO transaction_osa_detail " +
                            " SELECT tod.id, tod.header_id, tod.item_id, tod.is_out_of_stock, " +
                            "tod.reason_id, 1 " +
                            " FROM transaction_osa_detail_old tod ",
                    "DROP TABLE transaction_osa_detail_old",
                    "ALTER TABLE transaction_osa_detail_post_histories " +
                            "RENAME TO transaction_osa_detail_post_histories_old"
            );

            // Same definition as the live transaction_osa_detail, so both detail tables carry
            // osa_npi_tag.
            database.execSQL("CREATE TABLE `transaction_osa_detail_post_histories` (" +
                    "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "  `header_id` INTEGER NOT NULL, " +
                    "  `item_id` INTEGER NOT NULL, " +
                    "  `is_out_of_stock` INTEGER NOT NULL, " +
                    "  `reason_id` INTEGER NOT NULL, " +
                    "  `osa_npi_tag` INTEGER NOT NULL" +
                    ")");

            // Every post-history detail also gets osa_npi_tag 1; the alias todp only qualifies the
            // column names.
            database.execSQL("INSERT INTO transaction_osa_detail_post_histories " +
                    " SELECT todp.id, todp.header_id, todp.item_id, todp.is_out_of_stock, " +
                    "todp.reason_id, 1 " +
                    " FROM transaction_osa_detail_post_histories_old todp " );

            // Dropped last, once its rows have been copied.
            database.execSQL("DROP TABLE transaction_osa_detail_post_histories_old");
        }
    };

    /**
     * Repeats the previous step's osa detail rebuild on transaction_osa_detail and its
     * post-history table with identical definitions, so every row's osa_npi_tag is set back to 1,
     * including values written since then. It also empties item_owner_mapping, resets its
     * data_version row, and creates the two sellout label tables if absent.
     */
    public static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {

            // The SELECT writes the constant 1 rather than reading tod.osa_npi_tag, so a row
            // stored with osa_npi_tag 0 comes out with 1.
            CommonHelpers.executeStatements(database,  "ALTER TABLE transaction_osa_detail RENAME TO transaction_osa_detail_old",
                    "CREATE TABLE `transaction_osa_detail` ( " +
                            " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            " `header_id` INTEGER NOT NULL, " +
                            " `item_id` INTEGER NOT NULL, " +
                            " `is_out_of_stock` INTEGER NOT NULL, " +
                            " `reason_id` INTEGER NOT NULL," +
                            " `osa_npi_tag` INTEGER NOT NULL" +
                            ")",
                    "INSERT INTO transaction_osa_detail " +
                            " SELECT tod.id, tod.header_id, tod.item_id, tod.is_out_of_stock, tod.reason_id, 1 " +
                            " FROM transaction_osa_detail_old tod ",
                    "DROP TABLE transaction_osa_detail_old");


            // Same rebuild for the post-history table; a row stored with osa_npi_tag 0 also comes
            // out with 1.
            CommonHelpers.executeStatements(database, "ALTER TABLE transaction_osa_detail_post_histories " +
                            "RENAME TO transaction_osa_detail_post_histories_old",
                    "CREATE TABLE `transaction_osa_detail_post_histories` ( " +
                            " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            " `header_id` INTEGER NOT NULL, " +
                            " `item_id` INTEGER NOT NULL, " +
                            " `is_out_of_stock` INTEGER NOT NULL, " +
                            " `reason_id` INTEGER NOT NULL," +
                            " `osa_npi_tag` INTEGER NOT NULL" +
                            ")",
                    "INSERT INTO transaction_osa_detail_post_histories " +
                            " SELECT todp.id, todp.header_id, todp.item_id, " +
                            "todp.is_out_of_stock, todp.reason_id, 1 " +
                            " FROM transaction_osa_detail_post_histories_old todp ",
                    "DROP TABLE transaction_osa_detail_post_histories_old");


            // Empties item_owner_mapping and sets its data_version row to 0, as an earlier step
            // also did; the table keeps its five-column unique index. The two label tables are
            // created only if absent, and transaction_sellout_label has no unique index on
            // detail_id and field_id, so one detail can hold several values for the same field.
            CommonHelpers.executeStatements(database,
                    "DELETE FROM item_owner_mapping",
                    "UPDATE data_version SET version = 0 WHERE table_name = \"item_owner_mapping\"",
                    "CREATE TABLE IF NOT EXISTS `sellout_label` ( " +
                            " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            " `code` TEXT NOT NULL, " +
                            " `name` TEXT NOT NULL, " +
                            " `sequence` INTEGER NOT NULL, " +
                            " `required` INTEGER NOT NULL, " +
                            " `choices` TEXT NOT NULL, " +
                            " `status` INTEGER NOT NULL, " +
                            " `version` INTEGER NOT NULL " +
                            ")",
                    "CREATE TABLE IF NOT EXISTS `transaction_sellout_label` ( " +
                            " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            " `detail_id` INTEGER NOT NULL, " +
                            " `field_id` INTEGER NOT NULL, " +
                            " `value` TEXT NOT NULL " +
                            ")"
            );
        }
    };

    /**
     * Issues the same two CREATE TABLE IF NOT EXISTS statements as the previous step; on a
     * database that came through that step both tables already exist and nothing changes, while a
     * database lacking them gets them here.
     */
    public static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `sellout_label` ( " +
                    " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    " `code` TEXT NOT NULL, " +
                    " `name` TEXT NOT NULL, " +
                    " `sequence` INTEGER NOT NULL, " +
                    " `required` INTEGER NOT NULL, " +
                    " `choices` TEXT NOT NULL, " +
                    " `status` INTEGER NOT NULL, " +
                    " `version` INTEGER NOT NULL " +
                    ")");
            database.execSQL("CREATE TABLE IF NOT EXISTS `transaction_sellout_label` ( " +
                    " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    " `detail_id` INTEGER NOT NULL, " +
                    " `field_id` INTEGER NOT NULL, " +
                    " `value` TEXT NOT NULL " +
                    ")");
        }
    };

    /**
     * Adds the survey tables, the feg_calendar tables, item_price_range_mapping and the
     * transaction_survey header, detail and sub-detail tables, all empty and all created only if
     * absent, then empties sellout_transaction_daily and gives it a unique (owner_id,
     * transaction_date) index.
     */
    public static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // survey_field_mapping can point at another mapping through
            // disabled_survey_field_mapping_id, with disabled_condition and disabled_value stored
            // as text, and nothing in the schema checks that the referenced id exists. max_length,
            // min_value and max_value are TEXT columns, so SQLite stores numbers written to them
            // as text and compares them as text.
            CommonHelpers.executeStatements(
                    database,
                    "CREATE TABLE IF NOT EXISTS `survey` ( " +
                            " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            " `code` TEXT NOT NULL, " +
                            " `long_name` TEXT NOT NULL, " +
                            " `short_name` TEXT NOT NULL, " +
                            " `description` TEXT NOT NULL, " +
                            " `sequence` INTEGER NOT NULL, " +
                            " `first_column_header` TEXT NOT NULL, " +
                            " `carryover` INTEGER NOT NULL, " +
                            " `status` INTEGER NOT NULL, " +
                            " `created_date` TEXT, " +
                            " `created_by` TEXT, " +
                            " `modified_date` TEXT, " +
                            " `modified_by` TEXT, " +
                            " `version` INTEGER NOT NULL " +
                            ")",
                    "CREATE TABLE IF NOT EXISTS `item_survey_mapping` ( " +
                            " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            " `survey_id` INTEGER NOT NULL, " +
                            " `item_mapping_id` INTEGER NOT NULL, " +
                            " `pack_size` TEXT, " +
                            " `pack_type` TEXT, " +
                            " `status` INTEGER NOT NULL, " +
                            " `created_date` TEXT, " +
                            " `created_by` TEXT, " +
                            " `modified_date` TEXT, " +
                            " `modified_by` TEXT, " +
                            " `version` INTEGER NOT NULL " +
                            ")",
                    "CREATE TABLE IF NOT EXISTS `survey_field_type` ( " +
                            " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            " `name` TEXT NOT NULL, " +
                            " `code` TEXT NOT NULL, " +
                            " `status` INTEGER NOT NULL, " +
                            " `created_date` TEXT, " +
                            " `created_by` TEXT, " +
                            " `modified_date` TEXT, " +
                            " `modified_by` TEXT, " +
                            " `version` INTEGER NOT NULL " +
                            ")",
                    "CREATE TABLE IF NOT EXISTS `survey_field_mapping` ( " +
                            " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            " `survey_id` INTEGER NOT NULL, " +
                            " `group_name` TEXT NOT NULL, " +
                            " `field_code` TEXT NOT NULL, " +
                            " `field_short_name` TEXT NOT NULL, " +
                            " `field_long_name` TEXT NOT NULL, " +
                            " `sequence` INTEGER NOT NULL, " +
                            " `required` INTEGER NOT NULL, " +
                            " `field_type_id` INTEGER NOT NULL, " +
                            " `max_length` TEXT, " +
                            " `min_value` TEXT, " +
                            " `max_value` TEXT, " +
                            " `single_select_choices` TEXT, " +
                            " `display_option` INTEGER NOT NULL, " +
                            " `disabled_survey_field_mapping_id` INTEGER, " +
                            " `disabled_condition` TEXT, " +
                            " `disabled_value` TEXT, " +
                            " `status` INTEGER NOT NULL, " +
                            " `created_date` TEXT, " +
                            " `created_by` TEXT, " +
                            " `modified_date` TEXT, " +
                            " `modified_by` TEXT, " +
                            " `version` INTEGER NOT NULL " +
                            ")"
            );

            // transaction_survey_header has no unique index, so nothing here prevents two headers
            // for the same survey, store and feg_calendar_id; transaction_code is required.
            // item_price_range_mapping leaves min_price and max_price nullable, so either bound
            // may be absent.
            CommonHelpers.executeStatements(
                    database,
                    "CREATE TABLE IF NOT EXISTS `feg_calendar` ( " +
                            " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            " `cutoff_date` TEXT NOT NULL, " +
                            " `start_date` TEXT NOT NULL, " +
                            " `end_date` TEXT NOT NULL, " +
                            " `year` INTEGER NOT NULL, " +
                            " `week_number` INTEGER NOT NULL, " +
                            " `status` INTEGER NOT NULL, " +
                            " `created_date` TEXT, " +
                            " `created_by` TEXT, " +
                            " `modified_date` TEXT, " +
                            " `modified_by` TEXT, " +
                            " `version` INTEGER NOT NULL " +
                            ")",
                    "CREATE TABLE IF NOT EXISTS `feg_calendar_survey_mapping` ( " +
                            " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            " `feg_calendar_id` INTEGER NOT NULL, " +
                            " `survey_id` INTEGER NOT NULL, " +
                            " `status` INTEGER NOT NULL, " +
                            " `created_date` TEXT, " +
                            " `created_by` TEXT, " +
                            " `modified_date` TEXT, " +
                            " `modified_by` TEXT, " +
                            " `version` INTEGER NOT NULL " +
                            ")",
                    "CREATE TABLE IF NOT EXISTS `item_price_range_mapping` ( " +
                            " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            " `item_id` INTEGER NOT NULL, " +
                            " `min_price` REAL, " +
                            " `max_price` REAL, " +
                            " `status` INTEGER NOT NULL, " +
                            " `created_date` TEXT, " +
                            " `created_by` TEXT, " +
                            " `modified_date` TEXT, " +
                            " `modified_by` TEXT, " +
                            " `version` INTEGER NOT NULL " +
                            ")",
                    "CREATE TABLE IF NOT EXISTS `transaction_survey_header` ( " +

                            " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            " `transaction_code` TEXT NOT NULL, " +
                            " `feg_calendar_id` INTEGER NOT NULL, " +
                            " `survey_id` INTEGER NOT NULL, " +
                            " `store_id` INTEGER NOT NULL, " +
                            " `device_created_date` TEXT, " +
                            " `device_modified_date` TEXT, " +
                            " `device_created_by` TEXT, " +
                            " `device_modified_by` TEXT, " +
                            " `modified_date` TEXT, " +
                            " `status` INTEGER NOT NULL, " +
                            " `version` INTEGER NOT NULL " +
                            ")"
            );

            // The two unique indexes limit a header to one detail per item_survey_mapping_id and a
            // detail to one answer per survey_field_mapping_id; the tables are new and empty when
            // the indexes are built, so creation cannot fail on existing rows.
            CommonHelpers.executeStatements(
                    database,
                    "CREATE TABLE IF NOT EXISTS `transaction_survey_detail` ( " +
                            " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            " `header_id` INTEGER NOT NULL, " +
                            " `item_survey_mapping_id` INTEGER NOT NULL " +
                            ")",
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_transaction_survey_detail_header_id_item_survey_mapping_id` " +
                            "ON `transaction_survey_detail` (`header_id`, `item_survey_mapping_id`)",
                    "CREATE TABLE IF NOT EXISTS `transaction_survey_sub_detail` ( " +
                            " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            " `detail_id` INTEGER NOT NULL, " +
                            " `survey_field_mapping_id` INTEGER NOT NULL, " +
                            " `answer` TEXT " +
                            ")",
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_transaction_survey_sub_detail_detail_id_survey_field_mapping_id` " +
                            "ON `transaction_survey_sub_detail` (`detail_id`, `survey_field_mapping_id`)"
            );

            // Empties sellout_transaction_daily before the unique index below is built; with no
            // rows, the index cannot meet an existing duplicate (owner_id, transaction_date) pair.
            database.execSQL("DELETE FROM sellout_transaction_daily");
            // Pairs with the DELETE above: the rows are gone and the table's data_version entry,
            // if present, now reads 0.
            database.execSQL("UPDATE data_version SET version = 0 WHERE table_name = \"sellout_transaction_daily\"");
            // From here on a second row with the same owner_id and transaction_date is rejected on
            // insert.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sellout_transaction_daily_owner_id_transaction_date` " +
                    "ON `sellout_transaction_daily` (`owner_id`, `transaction_date`)");
        }
    };


    /**
     * Recreates inventory_items with a nullable serial_code between current_price and version. The
     * old rows are not copied, so the table is empty after this step, and its data_version entry
     * is set to 0.
     */
    public static final Migration MIGRATION_23_24 = new Migration(23, 24) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {

            // The rename and the later DROP discard inventory_items_old without reading it, so the
            // rename serves only to free the name for the CREATE.
            CommonHelpers.executeStatements(database,
                    "ALTER TABLE inventory_items RENAME TO inventory_items_old",
                    "CREATE TABLE `inventory_items` ( " +
                            " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            " `code` TEXT, " +
                            " `brand_id` INTEGER, " +
                            " `category_id` INTEGER, " +
                            " `is_owned` INTEGER, " +
                            " `short_name` TEXT, " +
                            " `long_name` TEXT, " +
                            " `sequence` INTEGER NOT NULL, " +
                            " `current_price` REAL NOT NULL, " +
                            " `serial_code` TEXT, " +
                            " `version` INTEGER NOT NULL, " +
                            " `module_id` INTEGER NOT NULL, " +
                            " `modified_by` TEXT, " +
                            " `modified_datetime` TEXT, " +
                            " `status` INTEGER NOT NULL" +
                            ")",
                    "DROP TABLE inventory_items_old",

                    "UPDATE data_version SET version = 0 WHERE table_name = \"inventory_items\""
            );

        }
    };


    /**
     * Empties item_survey_mapping, resets its data_version entry and gives it a unique index on
     * (survey_id, item_mapping_id).
     */
    public static final Migration MIGRATION_24_25 = new Migration(24, 25) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // The DELETE runs before the CREATE UNIQUE INDEX, so the index is built on an empty
            // table and cannot fail on duplicate pairs; DROP INDEX IF EXISTS clears the name in
            // case an index of that name already exists.
            CommonHelpers.executeStatements(database,
                    "UPDATE data_version SET version = 0 WHERE table_name = \"item_survey_mapping\"",
                    "DELETE FROM item_survey_mapping",
                    "DROP INDEX IF EXISTS index_item_survey_mapping_survey_id_item_mapping_id",
                    "CREATE UNIQUE INDEX `index_item_survey_mapping_survey_id_item_mapping_id` " +
                            "ON `item_survey_mapping` (`survey_id`, `item_mapping_id`)"
            );
        }
    };



    /**
     * Recreates promo_scheme_map, adds scheme and scheme_value to transaction_sellout_detail, adds
     * osa_npi_tig_tag and days_oos to transaction_details and its post-history table, adds
     * days_oos to transaction_osa_detail and its post-history table, and empties
     * item_owner_mapping. Existing rows get NULL for scheme, scheme_value and days_oos and 1 for
     * osa_npi_tig_tag.
     */
    public static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        // Work is split across six batches; each table rebuild spans two of them, with the rename
        // and create at the end of one and the copy and drop at the start of the next.
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {

            // DROP TABLE IF EXISTS discards promo_scheme_map and its rows when present and does
            // nothing when absent, so the CREATE that follows starts from an empty table. Its id
            // is INTEGER NOT NULL with a PRIMARY KEY constraint and no AUTOINCREMENT, which still
            // makes it the rowid, so ids supplied on insert are stored as given.
            CommonHelpers.executeStatements(database,
                    "DROP TABLE IF EXISTS promo_scheme_map ",
                    "CREATE TABLE `promo_scheme_map` ( " +
                            " `id` INTEGER NOT NULL, " +
                            " `region_id` INTEGER NOT NULL, " +
                            " `store_channel_id` INTEGER NOT NULL, " +
                            " `channel_id` INTEGER NOT NULL, " +
                            " `store_id` INTEGER NOT NULL, " +
                            " `brand_id` INTEGER NOT NULL, " +
                            " `category_id` INTEGER NOT NULL, " +
                            " `item_id` INTEGER NOT NULL, " +
                            " `start_datetime` TEXT NOT NULL, " +
                            " `end_datetime` TEXT NOT NULL, " +
                            " `scheme` INTEGER NOT NULL, " +
                            " `value` REAL NOT NULL, " +
                            " `created_date` TEXT NOT NULL, " +
                            " `modified_date` TEXT NOT NULL, " +
                            " PRIMARY KEY(`id`)" +
                            ")",
                    "ALTER TABLE transaction_sellout_detail RENAME TO transaction_sellout_detail_old",
                    "CREATE TABLE `transaction_sellout_detail` ( " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`header_id` INTEGER NOT NULL, " +
                            "`item_id` INTEGER NOT NULL, " +
                            "`item_srp` REAL NOT NULL, " +
                            "`quantity` INTEGER NOT NULL, " +
                            "`total_price` REAL NOT NULL, " +
                            "`scheme` INTEGER, " +
                            "`scheme_value` REAL, " +
                            "`sellout` TEXT NOT NULL " +
                            ")"
                    );
            // The sellout detail copy fills scheme and scheme_value with NULL in their new
            // positions before sellout. The batch then stages transaction_details: rename and
            // create here, copy and drop in the next batch, so transaction_details_old exists
            // between the two calls.
            CommonHelpers.executeStatements(database,
                    "INSERT INTO transaction_sellout_detail " +
                " SELECT id, header_id, item_id, item_srp, quantity, total_price, null, null, sellout " +
                " FROM transaction_sellout_detail_old ",
                    "DROP TABLE transaction_sellout_detail_old",

                    //-- TRANSACTION DETAILS
                    "ALTER TABLE transaction_details RENAME TO transaction_details_old",
                    "CREATE TABLE `transaction_details` ( " +
                            " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            " `header_id` INTEGER, " +
                            " `item_id` INTEGER NOT NULL, " +
                            " `quantity` REAL, " +
                            " `uom_id` INTEGER NOT NULL, " +
                            " `reason_id` INTEGER NOT NULL, " +
                            " `negative_computed` INTEGER NOT NULL, " +
                            " `osa_npi_tig_tag` INTEGER NOT NULL, " +
                            " `days_oos` INTEGER, " +
                            " `version` INTEGER NOT NULL, " +
                            " `module_id` INTEGER NOT NULL, " +
                            " `modified_by` TEXT, " +
                            " `modified_datetime` TEXT, " +
                            " `status` INTEGER NOT NULL" +
                            ")");

            // osa_npi_tig_tag is NOT NULL with no default, so each copied detail gets 1, and
            // days_oos gets NULL; the post-history table is then staged the same way for the next
            // batch.
            CommonHelpers.executeStatements(database,
                "INSERT INTO transaction_details " +
                " SELECT id, header_id, item_id, quantity, uom_id, reason_id, negative_computed, 1, null, " +
                "version, module_id, modified_by, modified_datetime, status " +
                " FROM transaction_details_old ", "DROP TABLE transaction_details_old",


            //-- TRANSACTION DETAILS POST HISTORY
            "ALTER TABLE transaction_detail_post_histories RENAME TO transaction_detail_post_histories_old",
            "CREATE TABLE `transaction_detail_post_histories` ( " +
                    " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    " `header_id` INTEGER, " +
                    " `item_id` INTEGER NOT NULL, " +
                    " `quantity` REAL, " +
                    " `uom_id` INTEGER NOT NULL, " +
                    " `reason_id` INTEGER NOT NULL, " +
                    " `negative_computed` INTEGER NOT NULL, " +
                    " `osa_npi_tig_tag` INTEGER NOT NULL, " +
                    " `days_oos` INTEGER, " +
                    " `version` INTEGER NOT NULL, " +
                            " `module_id` INTEGER NOT NULL, " +
                            " `modified_by` TEXT, " +
                            " `modified_datetime` TEXT, " +
                            " `status` INTEGER NOT NULL" +        ")");

            // Post-history details get the same 1 and NULL values, and the transaction_osa_detail
            // rebuild is staged keeping osa_npi_tag and adding a nullable days_oos.
            CommonHelpers.executeStatements(database,
                    "INSERT INTO transaction_detail_post_histories " +
                " SELECT id, header_id, item_id, quantity, uom_id, reason_id, negative_computed, " +
                "1, null, version, module_id, modified_by, modified_datetime, status " +
                " FROM transaction_detail_post_histories_old ",
            "DROP TABLE transaction_detail_post_histories_old",


                    //-- OSA DETAIL
            "ALTER TABLE transaction_osa_detail RENAME TO transaction_osa_detail_old",
            "CREATE TABLE `transaction_osa_detail` ( " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`header_id` INTEGER NOT NULL, " +
                            "`item_id` INTEGER NOT NULL, " +
                            " `is_out_of_stock` INTEGER NOT NULL, " +
                            " `reason_id` INTEGER NOT NULL," +
                            " `osa_npi_tag` INTEGER NOT NULL, " +
                            " `days_oos` INTEGER" +
                            ")");

            // Copies osa details with days_oos NULL and stages the post-history osa table for the
            // final batch.
            CommonHelpers.executeStatements(database, "INSERT INTO transaction_osa_detail  " +
            " SELECT id, header_id, item_id, is_out_of_stock, reason_id, osa_npi_tag, null " +
            " FROM transaction_osa_detail_old ",
            "DROP TABLE transaction_osa_detail_old",


                    //-- OSA DETAIL HISTORY
            "ALTER TABLE transaction_osa_detail_post_histories RENAME TO " +
                    "transaction_osa_detail_post_histories_old",
            "CREATE TABLE `transaction_osa_detail_post_histories` ( " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`header_id` INTEGER NOT NULL, " +
                            "`item_id` INTEGER NOT NULL, " +
                            " `is_out_of_stock` INTEGER NOT NULL, " +
                            " `reason_id` INTEGER NOT NULL," +
                            " `osa_npi_tag` INTEGER NOT NULL, " +
                            " `days_oos` INTEGER" +
                            ")");


            // After this batch item_owner_mapping is empty and no longer has the five-column index
            // of that name.
            CommonHelpers.executeStatements(database, "INSERT INTO " +
                            "transaction_osa_detail_post_histories  " +
            " SELECT id, header_id, item_id, is_out_of_stock, reason_id, osa_npi_tag, null " +
            " FROM transaction_osa_detail_post_histories_old ",
            "DROP TABLE transaction_osa_detail_post_histories_old",
            "DELETE FROM item_owner_mapping",
            "DROP INDEX IF EXISTS index_item_owner_mapping_item_id_owner_id_region_id_store_channel_id_channel_id");

            // Sets item_owner_mapping's data_version entry to 0 after the table has been emptied,
            // as in earlier steps.
            database.execSQL("UPDATE data_version SET version = 0 WHERE table_name = \"item_owner_mapping\"");
        }
    };


    /**
     * Inserts a nullable adjusted_price after item_srp in transaction_sellout_detail, NULL for
     * existing rows, and sets status to 1 on every transaction_not_carried row.
     */
    public static final Migration MIGRATION_26_27 = new Migration(26, 27) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {

            // The new column sits in the middle of the table, so the SELECT places null right
            // after item_srp; shifting it by one would store quantities and prices in the wrong
            // columns.
            CommonHelpers.executeStatements(database,
                    "ALTER TABLE transaction_sellout_detail RENAME TO transaction_sellout_detail_old",
                    "CREATE TABLE `transaction_sellout_detail` ( " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`header_id` INTEGER NOT NULL, " +
                            "`item_id` INTEGER NOT NULL, " +
                            "`item_srp` REAL NOT NULL, " +
                            "`adjusted_price` REAL, " +
                            "`quantity` INTEGER NOT NULL, " +
                            "`total_price` REAL NOT NULL, " +
                            "`scheme` INTEGER, " +
                            "`scheme_value` REAL, " +
                            "`sellout` TEXT NOT NULL " +
                            ")",
                    "INSERT INTO transaction_sellout_detail " +
                            " SELECT id, header_id, item_id, item_srp, null, quantity, total_price, scheme, scheme_value, sellout " +
                            " FROM transaction_sellout_detail_old ",
                    "DROP TABLE transaction_sellout_detail_old"
            );
            // There is no WHERE clause, so every row gets status 1 whatever it held before; the
            // table's other columns are untouched.
            database.execSQL("UPDATE transaction_not_carried SET status = 1");

        }
    };


    /**
     * Recreates promo_scheme_map with a version column, creates company and
     * store_category_mapping, and replaces inventory_items with an empty table that adds
     * company_id, resetting data_version for promo_scheme_map and inventory_items.
     */
    public static final Migration MIGRATION_27_28 = new Migration(27, 28) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {

            // promo_scheme_map is dropped and recreated empty again, now with a NOT NULL version
            // between value and created_date, and its data_version entry is set to 0. company is
            // created only if absent and requires every column but id.
            CommonHelpers.executeStatements(database,
                    "DROP TABLE IF EXISTS promo_scheme_map ",
                    "CREATE TABLE `promo_scheme_map` ( " +
                            " `id` INTEGER NOT NULL, " +
                            " `region_id` INTEGER NOT NULL, " +
                            " `store_channel_id` INTEGER NOT NULL, " +
                            " `channel_id` INTEGER NOT NULL, " +
                            " `store_id` INTEGER NOT NULL, " +
                            " `brand_id` INTEGER NOT NULL, " +
                            " `category_id` INTEGER NOT NULL, " +
                            " `item_id` INTEGER NOT NULL, " +
                            " `start_datetime` TEXT NOT NULL, " +
                            " `end_datetime` TEXT NOT NULL, " +
                            " `scheme` INTEGER NOT NULL, " +
                            " `value` REAL NOT NULL, " +
                            " `version` INTEGER NOT NULL, " +
                            " `created_date` TEXT NOT NULL, " +
                            " `modified_date` TEXT NOT NULL, " +
                            " PRIMARY KEY(`id`)" +
                            ")",

                    "UPDATE data_version SET version = 0 WHERE table_name = \"promo_scheme_map\"",

                    "CREATE TABLE IF NOT EXISTS `company` ( " +
                            " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,  " +
                            "`code` TEXT NOT NULL,  " +
                            "`name` TEXT NOT NULL,  " +
                            "`status` INTEGER NOT NULL,  " +
                            "`created_date` TEXT NOT NULL,  " +
                            "`modified_by` TEXT NOT NULL,  " +
                            "`modified_date` TEXT NOT NULL,  " +
                            "`version` INTEGER NOT NULL" +
                            ")"
            );

            // DROP TABLE IF EXISTS followed by CREATE TABLE IF NOT EXISTS leaves a new, empty
            // inventory_items: its rows are discarded, not copied. store_category_mapping keeps
            // owner_id and store_channel_id nullable.
            CommonHelpers.executeStatements(database,
                    "DROP TABLE IF EXISTS inventory_items", "CREATE TABLE IF NOT EXISTS " +
                                    "`inventory_items` ( " +
                                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`code` TEXT, " +
                                    "`brand_id` INTEGER, " +
                                    "`category_id` INTEGER, " +
                                    "`is_owned` INTEGER, " +
                                    "`short_name` TEXT, " +
                                    "`long_name` TEXT, " +
                                    "`sequence` INTEGER NOT NULL, " +
                                    "`current_price` REAL NOT NULL, " +
                                    "`serial_code` TEXT, " +
                                    "`company_id` INTEGER, " +
                                    "`version` INTEGER NOT NULL, " +
                                    "`module_id` INTEGER NOT NULL, " +
                                    "`modified_by` TEXT, " +
                                    "`modified_datetime` TEXT, " +
                                    "`status` INTEGER NOT NULL" +
                                    ")",

                            "UPDATE data_version SET version = 0 WHERE table_name = \"inventory_items\"",
                            "CREATE TABLE IF NOT EXISTS `store_category_mapping` (" +
                                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`owner_id` INTEGER, " +
                                    "`store_channel_id` INTEGER, " +
                                    "`category_id` INTEGER NOT NULL, " +
                                    "`effectivity_date` TEXT NOT NULL, " +
                                    "`status` INTEGER NOT NULL, " +
                                    "`version` INTEGER NOT NULL" +
                                    ")"
            );

            // Unique over owner_id, store_channel_id and category_id; SQLite treats NULLs as
            // distinct, so rows with a NULL owner_id or store_channel_id never conflict and the
            // index enforces uniqueness only among rows where both are set.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " +
                    "`index_store_category_mapping_owner_id_store_channel_id_category_id` ON " +
                    "`store_category_mapping` (`owner_id`, `store_channel_id`, `category_id`)");

        }
    };


            /**
             * Adds item_lot_expiry_mapping and the freshness tables, recreates cycles, owner,
             * category, uom and inventory_types empty with new columns and resets their
             * data_version entries, adds the ocr request and map tables, gives
             * transaction_sellout_header a transaction_date, deduplicates the share-of-shelf, osa
             * and near-expiry headers to one per (owner_id, cycle_id) before indexing them, and
             * adds status to transaction_survey_detail.
             */
            public static final Migration MIGRATION_28_29 = new Migration(28, 29) {
                // The method runs fourteen batches and three execSQL calls; the three header
                // deduplication passes reuse the temporary name temp_table, so each pass drops it
                // before the next creates it again.
                @Override
                public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {

                    // transaction_freshness_header gets a unique index over inventory_area_id,
                    // store_id, inventory_cutoff_cycle_id and cycle_id, all NOT NULL, so each
                    // combination can have only one header. The detail table has no index on
                    // header_id and item_id, so nothing stops repeated items under one header.
                    CommonHelpers.executeStatements(database,

                            "CREATE TABLE IF NOT EXISTS `item_lot_expiry_mapping` ( " +
                                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`distributor_id` INTEGER NOT NULL, " +
                                    "`store_id` INTEGER NOT NULL, " +
                                    "`item_id` INTEGER NOT NULL, " +
                                    "`lot_no` TEXT, " +
                                    "`expiry_date` TEXT NOT NULL, " +
                                    "`expiry_label` TEXT, " +
                                    "`effectivity_date` TEXT NOT NULL, " +
                                    "`expiry_effectivity_end_date` TEXT NOT NULL, " +
                                    "`status` INTEGER NOT NULL, " +
                                    "`modified_date` TEXT, " +
                                    "`created_date` TEXT, " +
                                    "`modified_by` TEXT, " +
                                    "`version` INTEGER NOT NULL" +
                                    ")",

                            "CREATE TABLE IF NOT EXISTS `transaction_freshness_header` (  " +
                                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`transaction_code` TEXT NOT NULL, " +
                                    "`transaction_date` TEXT NOT NULL, " +
                                    "`user_id` INTEGER NOT NULL, " +
                                    "`inventory_area_id` INTEGER NOT NULL, " +
                                    "`store_id` INTEGER NOT NULL, " +
                                    "`inventory_cutoff_cycle_id` INTEGER NOT NULL, " +
                                    "`cycle_id` INTEGER NOT NULL, " +
                                    "`start_location` TEXT, " +
                                    "`end_location` TEXT, " +
                                    "`start_latitude` REAL, " +
                                    "`start_longitude` REAL, " +
                                    "`end_latitude` REAL, " +
                                    "`end_longitude` REAL, " +
                                    "`status` INTEGER NOT NULL, " +
                                    "`modified_date` TEXT, " +
                                    "`created_date` TEXT, " +
                                    "`modified_by` TEXT, " +
                                    "`version` INTEGER NOT NULL" +
                                    ")",
                            "CREATE UNIQUE INDEX IF NOT EXISTS  " +
                                    "`index_transaction_freshness_header_inventory_area_id_store_id_inventory_cutoff_cycle_id_cycle_id` " +
                                    "ON `transaction_freshness_header` " +
                                    "(`inventory_area_id`, `store_id`, `inventory_cutoff_cycle_id`, `cycle_id`)",

                            "CREATE TABLE IF NOT EXISTS `transaction_freshness_detail` ( " +
                                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`header_id` INTEGER NOT NULL, " +
                                    "`item_id` INTEGER NOT NULL, " +
                                    "`lot_no` TEXT, " +
                                    "`expiry_date` TEXT, " +
                                    "`expiry_label` TEXT, " +
                                    "`uom_id` INTEGER NOT NULL, " +
                                    "`quantity` REAL, " +
                                    "`is_new` INTEGER, " +
                                    "`status` INTEGER NOT NULL, " +
                                    "`modified_date` TEXT, " +
                                    "`created_date` TEXT, " +
                                    "`modified_by` TEXT, " +
                                    "`version` INTEGER NOT NULL" +
                                    ")"
                            );

                    // cycles is dropped and recreated empty with for_freshness added, and its
                    // data_version entry set to 0; the batch ends by dropping owner, whose rows
                    // are likewise discarded, not copied.
                    CommonHelpers.executeStatements(database, "DROP TABLE IF EXISTS cycles",
                            "CREATE TABLE IF NOT EXISTS `cycles` (" +
                                    "`id` INTEGER NOT NULL, " +
                                    "`description` TEXT, " +
                                    "`start_date` TEXT, " +
                                    "`end_date` TEXT, " +
                                    "`for_osa` INTEGER NOT NULL, " +
                                    "`for_inventory` INTEGER NOT NULL, " +
                                    "`for_near_expiry` INTEGER NOT NULL, " +
                                    "`for_sos` INTEGER NOT NULL, " +
                                    "`for_freshness` INTEGER NOT NULL, " +
                                    "`version` INTEGER NOT NULL, " +
                                    "`module_id` INTEGER NOT NULL, " +
                                    "`modified_by` TEXT, " +
                                    "`modified_datetime` TEXT, " +
                                    "`status` INTEGER NOT NULL, " +
                                    "PRIMARY KEY(`id`)" +
                                    ")", "UPDATE data_version SET version = 0 WHERE table_name = \"cycles\"",

                            "DROP TABLE IF EXISTS owner"
                    );

                    // owner is recreated empty with a required distributor_id, and category is
                    // dropped and recreated empty with a required freshness_tag; owner's
                    // data_version entry is reset here and category's at the start of the next
                    // batch.
                    CommonHelpers.executeStatements(database,
                            "CREATE TABLE IF NOT EXISTS `owner` (" +
                                    "`id` INTEGER NOT NULL, " +
                                    "`name` TEXT, " +
                                    "`region_id` INTEGER NOT NULL, " +
                                    "`store_channel_id` INTEGER NOT NULL, " +
                                    "`channel_id` INTEGER NOT NULL, " +
                                    "`distributor_id` INTEGER NOT NULL, " +
                                    "PRIMARY KEY(`id`)" +
                                    ")", "UPDATE data_version SET version = 0 WHERE table_name = \"owner\"",
                            "DROP TABLE IF EXISTS category",
                            "CREATE TABLE IF NOT EXISTS `category` (" +
                                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`code` TEXT, " +
                                    "`short_name` TEXT, " +
                                    "`long_name` TEXT, " +
                                    "`sequence` INTEGER NOT NULL, " +
                                    "`freshness_tag` INTEGER NOT NULL, " +
                                    "`version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, " +
                                    "`modified_by` TEXT, `modified_datetime` TEXT, " +
                                    "`status` INTEGER NOT NULL" +
                                    ")"
                    );

                    // uom is recreated empty with a nullable ocr_code, and its data_version entry
                    // is set to 0.
                    CommonHelpers.executeStatements(database,
                            "UPDATE data_version SET version = 0 WHERE table_name = \"category\"",
                            "DROP TABLE IF EXISTS uom",
                            "CREATE TABLE IF NOT EXISTS `uom` (" +
                                    "`id` INTEGER NOT NULL, " +
                                    "`long_name` TEXT, " +
                                    "`short_name` TEXT, " +
                                    "`ocr_code` TEXT, " +
                                    "`version` INTEGER NOT NULL, " +
                                    "`module_id` INTEGER NOT NULL, " +
                                    "`modified_by` TEXT, " +
                                    "`modified_datetime` TEXT, " +
                                    "`status` INTEGER NOT NULL, " +
                                    "PRIMARY KEY(`id`)" +
                                    ")",
                            "UPDATE data_version SET version = 0 WHERE table_name = \"uom\""
                    );

                    // inventory_types is recreated empty with a nullable ocr_code, and
                    // auto_correct_map is created with char_reference and convert_to, both
                    // required.
                    CommonHelpers.executeStatements(database,
                            "DROP TABLE IF EXISTS inventory_types",
                            "CREATE TABLE IF NOT EXISTS `inventory_types` (" +
                                    "`id` INTEGER NOT NULL, " +
                                    "`code` TEXT, `description` TEXT, " +
                                    "`is_computed` INTEGER NOT NULL, " +
                                    "`has_module` INTEGER NOT NULL, " +
                                    "`is_visible` INTEGER NOT NULL, " +
                                    "`is_editable` INTEGER NOT NULL, " +
                                    "`carryover_from_id` INTEGER, " +
                                    "`ocr_code` TEXT, " +
                                    "`version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, " +
                                    "`modified_by` TEXT, `modified_datetime` TEXT, " +
                                    "`status` INTEGER NOT NULL, " +
                                    "PRIMARY KEY(`id`)" +
                                    ")",
                                    "UPDATE data_version SET version = 0 WHERE table_name = \"inventory_types\"",
                            "CREATE TABLE IF NOT EXISTS `auto_correct_map` ( " +
                                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`char_reference` TEXT NOT NULL, " +
                                    "`convert_to` TEXT NOT NULL, `status` INTEGER NOT NULL, `version` INTEGER NOT NULL" +
                                    ")");

                            // The unique index on transaction_ocr_request allows one request per
                            // user, store, cycle and module_code. The rename at the end starts the
                            // transaction_sellout_header rebuild; the unique index on (txn_code,
                            // user_id) stays on transaction_sellout_header_old under its name
                            // until that table is dropped.
                            CommonHelpers.executeStatements(database,
                            "CREATE TABLE IF NOT EXISTS " +
                                    "`transaction_ocr_request` (" +
                                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`user_id` INTEGER NOT NULL, " +
                                    "`store_id` INTEGER NOT NULL, " +
                                    "`cycle_id` INTEGER NOT NULL, " +
                                    "`module_code` TEXT NOT NULL, " +
                                    "`count` INTEGER NOT NULL, `version` INTEGER NOT NULL, " +
                                    "`status` INTEGER)",
                                   "CREATE UNIQUE INDEX IF NOT EXISTS " +
                                    "`index_transaction_ocr_request_user_id_store_id_cycle_id_module_code` " +
                                    "ON `transaction_ocr_request` " +
                                    "(`user_id`, `store_id`, `cycle_id`, `module_code`)",
                                    "CREATE TABLE IF NOT EXISTS `transaction_ocr_request_image` ( " +
                                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`header_id` INTEGER NOT NULL, " +
                                    "`s3_key` TEXT, " +
                                    "`filename` TEXT NOT NULL, " +
                                    "`created_date` TEXT NOT NULL, " +
                                    "`version` INTEGER NOT NULL, " +
                                    "`image_status` INTEGER, " +
                                    "`status` INTEGER" +
                                    ")",
                                    "ALTER TABLE transaction_sellout_header " +
                                    "RENAME TO transaction_sellout_header_old");

                    // transaction_date is derived as datetime(device_created_datetime, '+8
                    // hours'): a value at 16:30 becomes 00:30 on the following day. datetime()
                    // returns NULL for NULL or unparsable input and transaction_date is NOT NULL,
                    // so every old row needs a readable device_created_datetime. status moves
                    // ahead of the device columns and location ahead of latitude, so the SELECT
                    // names every column. The index comes after the old table, and its index, are
                    // dropped; created earlier, IF NOT EXISTS would have found the old index by
                    // name and skipped.
                    CommonHelpers.executeStatements(database, "CREATE TABLE IF NOT EXISTS " +
                                    "`transaction_sellout_header` ( " +
                                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`host_id` INTEGER NOT NULL, " +
                                    "`owner_id` INTEGER NOT NULL, " +
                                    "`transaction_date` TEXT NOT NULL, " +
                                    "`txn_code` TEXT NOT NULL, " +
                                    "`txn_type_id` INTEGER NOT NULL, " +
                                    "`status` INTEGER NOT NULL, " +
                                    "`device_modified_by` TEXT, " +
                                    "`device_modified_datetime` TEXT, " +
                                    "`device_created_datetime` TEXT, " +
                                    "`modified_by` TEXT, `modified_datetime` TEXT, " +
                                    "`module_id` INTEGER NOT NULL, " +
                                    "`user_id` TEXT NOT NULL, `version` INTEGER NOT NULL, " +
                                    " `buyer_name` TEXT, " +
                                    " `contact_number` TEXT, `remarks` TEXT, " +
                                    "`s3_key_or` TEXT, `image_status` INTEGER NOT NULL, " +
                                    "`location` TEXT, `latitude` REAL, " +
                                    " `longitude` REAL)",
                            "INSERT INTO transaction_sellout_header SELECT id, host_id, owner_id, " +
                                    "datetime(device_created_datetime, '+8 hours'), txn_code, txn_type_id, " +
                                    "status, device_modified_by, device_modified_datetime, " +
                                    "device_created_datetime, modified_by, modified_datetime, module_id, " +
                                    "user_id, version, buyer_name, contact_number, remarks, s3_key_or, " +
                                    "image_status, location, latitude, longitude FROM " +
                                    "transaction_sellout_header_old",
                            "DROP TABLE transaction_sellout_header_old",
                            "CREATE UNIQUE INDEX IF NOT EXISTS index_transaction_sellout_header_txn_code_user_id " +
                                    "ON `transaction_sellout_header` (`txn_code`, `user_id`)");

                    // Creates ocr_map and item_store_sellout_map, then starts deduplicating
                    // transaction_share_of_shelf_header: temp_table keeps the smallest id of each
                    // (owner_id, cycle_id) group, and a full copy goes to a backup table. CREATE
                    // TABLE AS SELECT copies column names and order but no constraints or indexes,
                    // which is enough because the backup is only read back with SELECT t.*.
                    CommonHelpers.executeStatements(database,
                            "CREATE TABLE IF NOT EXISTS `ocr_map` " +
                                    "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`channel_id` INTEGER, `store_id` INTEGER, `status` INTEGER NOT NULL, " +
                                    "`version` INTEGER NOT NULL" +
                                    ")",
                            "CREATE TABLE IF NOT EXISTS `item_store_sellout_map` ( " +
                                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`item_id` INTEGER NOT NULL, " +
                                    "`store_id` INTEGER NOT NULL, " +
                                    "`start_date` TEXT, " +
                                    "`end_date` TEXT, " +
                                    "`region_id` INTEGER NOT NULL, " +
                                    "`store_channel_id` INTEGER NOT NULL, " +
                                    "`channel_id` INTEGER NOT NULL, `version` INTEGER NOT NULL, " +
                                    "`module_id` INTEGER NOT NULL, " +
                                    "`modified_by` TEXT, " +
                                    "`modified_datetime` TEXT, " +
                                    "`status` INTEGER NOT NULL" +
                                    ")",

                            "CREATE TEMPORARY TABLE temp_table AS SELECT MIN(id) AS " +
                            "id FROM transaction_share_of_shelf_header GROUP BY owner_id, cycle_id",
                            "CREATE TABLE transaction_share_of_shelf_header_backup AS SELECT * FROM transaction_share_of_shelf_header");

                    // Empties the header table and reinserts only the backup rows whose id is in
                    // temp_table: headers 4, 9 and 12 for owner 1 and cycle 2 leave only 4.
                    // temp_table must be dropped here because the same name is created again for
                    // the osa headers, and CREATE TEMPORARY TABLE without IF NOT EXISTS fails on
                    // an existing name.
                    CommonHelpers.executeStatements(database, "DELETE FROM transaction_share_of_shelf_header",
                            "INSERT INTO transaction_share_of_shelf_header SELECT t.* FROM transaction_share_of_shelf_header_backup AS t INNER JOIN temp_table AS tmp ON t.id = tmp.id",
                            "DROP TABLE temp_table",
                            "DROP TABLE transaction_share_of_shelf_header_backup");

                    // Removes share-of-shelf details whose header_id no longer names a header,
                    // such as the details of headers 9 and 12 in the example above, then begins
                    // the same keep-smallest-id pass on transaction_osa_header with a fresh
                    // temp_table and backup.
                    CommonHelpers.executeStatements(database,
                            "DELETE FROM transaction_share_of_shelf_details WHERE header_id NOT IN (SELECT id FROM transaction_share_of_shelf_header)",
                            "CREATE TEMPORARY TABLE temp_table AS SELECT MIN(id) AS id FROM transaction_osa_header GROUP BY owner_id, cycle_id",
                            "CREATE TABLE transaction_osa_header_backup AS SELECT * FROM transaction_osa_header",
                            "DELETE FROM transaction_osa_header");

                    // Restores one osa header per (owner_id, cycle_id) and deletes osa details
                    // that point at removed headers. GROUP BY puts all NULL cycle_id values of an
                    // owner into one group, so one such header per owner survives.
                    CommonHelpers.executeStatements(database, "INSERT INTO transaction_osa_header SELECT t.* FROM transaction_osa_header_backup AS t INNER JOIN temp_table AS tmp ON t.id = tmp.id",
                            "DROP TABLE temp_table",
                            "DROP TABLE transaction_osa_header_backup",
                            "DELETE FROM transaction_osa_detail WHERE header_id NOT IN (SELECT id FROM transaction_osa_header)"
                    );

                    // Same keep-smallest-id pass for near-expiry headers; the DELETE and reinsert
                    // sit in this batch, and the cleanup follows in the next.
                    CommonHelpers.executeStatements(database,
                            "CREATE TEMPORARY TABLE temp_table AS SELECT MIN(id) AS id FROM transaction_near_expiry_header GROUP BY owner_id, cycle_id",
                            "CREATE TABLE transaction_near_expiry_header_backup AS SELECT * FROM transaction_near_expiry_header",
                            "DELETE FROM transaction_near_expiry_header",
                            "INSERT INTO transaction_near_expiry_header SELECT t.* FROM transaction_near_expiry_header_backup AS t INNER JOIN temp_table AS tmp ON t.id = tmp.id");

                    // Drops the staging tables and removes near-expiry details whose header was
                    // discarded; details with a NULL header_id are kept, since NOT IN then yields
                    // NULL. The osa header index is built on rows already reduced to one per
                    // (owner_id, cycle_id).
                    CommonHelpers.executeStatements(database,
                            "DROP TABLE temp_table",
                            "DROP TABLE transaction_near_expiry_header_backup",
                            "DELETE FROM transaction_near_expiry_detail WHERE header_id NOT IN " +
                                    "(SELECT id FROM transaction_near_expiry_header)",
                         "CREATE UNIQUE INDEX IF NOT EXISTS `index_transaction_osa_header_cycle_id_owner_id` ON `transaction_osa_header` (`cycle_id`, `owner_id`)");


                    // Both indexes are built after their tables were reduced to one row per
                    // (owner_id, cycle_id), so creation cannot hit a duplicate pair, and NULL
                    // cycle_id values never conflict. The rename stages transaction_survey_detail,
                    // whose unique index moves with it to transaction_survey_detail_old.
                    CommonHelpers.executeStatements(database,
                            "CREATE UNIQUE INDEX IF NOT EXISTS `index_transaction_share_of_shelf_header_cycle_id_owner_id` ON `transaction_share_of_shelf_header` (`cycle_id`, `owner_id`)",
                            "CREATE UNIQUE INDEX IF NOT EXISTS `index_transaction_near_expiry_header_cycle_id_owner_id` ON `transaction_near_expiry_header` (`cycle_id`, `owner_id`)",
                            "ALTER TABLE transaction_survey_detail RENAME TO transaction_survey_detail_old",
                            "CREATE TABLE IF NOT EXISTS `transaction_survey_detail` ( " +
                                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`header_id` INTEGER NOT NULL, " +
                                    "`item_survey_mapping_id` INTEGER NOT NULL, `status` INTEGER NOT NULL" +
                                    ")"
                    );

                    // Copies each survey detail with its header's status. The inner join keeps
                    // only details whose header_id matches a transaction_survey_header id, and
                    // GROUP BY detail.id leaves one row per detail; header ids are unique, so each
                    // detail matches at most one header anyway.
                    database.execSQL("INSERT INTO transaction_survey_detail " +
                            " SELECT detail.id, detail.header_id, detail.item_survey_mapping_id, " +
                            "header.status " +
                            " FROM transaction_survey_detail_old detail JOIN transaction_survey_header header " +
                            "  ON header.id = detail.header_id GROUP BY detail.id");
                    // Dropping the old table also removes the unique index that moved with it,
                    // which frees the name for the next statement.
                    database.execSQL("DROP TABLE transaction_survey_detail_old");
                            // Must follow the drop: before it, IF NOT EXISTS would find the index
                            // of this name on transaction_survey_detail_old and skip, leaving the
                            // new table without it.
                            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_transaction_survey_detail_header_id_item_survey_mapping_id` " +
                                    "ON `transaction_survey_detail` (`header_id`, `item_survey_mapping_id`)");
                }
            };

            /**
             * Adds a nullable adjusted_total_price to transaction_sellout_detail, renames
             * store_category_mapping.store_channel_id to channel_id with a matching index, and
             * trims transaction_sellout_header.transaction_date to its date part.
             */
            public static final Migration MIGRATION_29_30 = new Migration(29, 30) {
                @Override
                public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
                    // adjusted_total_price sits between quantity and total_price, so the SELECT
                    // places NULL there and keeps adjusted_price, scheme and scheme_value as
                    // stored.
                    CommonHelpers.executeStatements(database,
                            "ALTER TABLE transaction_sellout_detail RENAME TO transaction_sellout_detail_old",
                            "CREATE TABLE `transaction_sellout_detail` ( " +
                                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`header_id` INTEGER NOT NULL, " +
                                    "`item_id` INTEGER NOT NULL, " +
                                    "`item_srp` REAL NOT NULL, " +
                                    "`adjusted_price` REAL, " +
                                    "`quantity` INTEGER NOT NULL, " +
                                    "`adjusted_total_price` REAL, " +
                                    "`total_price` REAL NOT NULL, " +
                                    "`scheme` INTEGER, " +
                                    "`scheme_value` REAL, " +
                                    "`sellout` TEXT NOT NULL " +
                                    ")",
                            "INSERT INTO transaction_sellout_detail " +
                                    " SELECT id, header_id, item_id, item_srp, adjusted_price, " +
                                    "quantity, null, total_price, scheme, scheme_value, sellout " +
                                    " FROM transaction_sellout_detail_old ",
                            "DROP TABLE transaction_sellout_detail_old");

                    // RENAME COLUMN also rewrites the existing index so it refers to channel_id,
                    // but the index keeps its old name, so it is dropped and recreated under a
                    // name that matches the column. DATE() keeps only the date part, so
                    // 'YYYY-MM-DD 00:30:00' becomes 'YYYY-MM-DD'; an unparsable value becomes
                    // NULL, which the NOT NULL column rejects.
                    CommonHelpers.executeStatements(database,
                            "ALTER TABLE store_category_mapping RENAME COLUMN store_channel_id " +
                                    "TO channel_id",
                            "DROP INDEX IF EXISTS `index_store_category_mapping_owner_id_store_channel_id_category_id`",

                            "CREATE UNIQUE INDEX IF NOT EXISTS" +
                                    " `index_store_category_mapping_owner_id_channel_id_category_id` " +
                                    "ON `store_category_mapping` (`owner_id`, `channel_id`, " +
                                    "`category_id`)",
                            "UPDATE transaction_sellout_header SET transaction_date = DATE" +
                                    "(transaction_date)");

                }
            };

            /**
             * Creates item_store_inventory_map, item_store_osa_map, item_store_near_expiry_map,
             * item_store_sos_map and item_store_survey_map, then deduplicates
             * transaction_near_expiry_detail to one row per (header_id, item_id, uom_id,
             * expiry_cycle) and indexes that key.
             */
            public static final Migration MIGRATION_30_31 = new Migration(30, 31) {
                @Override
                public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
                    // The inventory and osa maps carry a required tag column that the near-expiry
                    // and sos maps lack; all four start empty and have no unique index.
                    CommonHelpers.executeStatements(database,
                            "CREATE TABLE IF NOT EXISTS `item_store_inventory_map` ( " +
                                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                            "`item_id` INTEGER NOT NULL, " +
                                            "`store_id` INTEGER NOT NULL, " +
                                            "`start_date` TEXT, " +
                                            "`end_date` TEXT, " +
                                            "`region_id` INTEGER NOT NULL, " +
                                            "`store_channel_id` INTEGER NOT NULL, " +
                                            "`channel_id` INTEGER NOT NULL, " +
                                            "`tag` INTEGER NOT NULL, " +
                                            "`version` INTEGER NOT NULL, " +
                                            "`module_id` INTEGER NOT NULL, " +
                                            "`modified_by` TEXT, " +
                                            "`modified_datetime` TEXT, " +
                                            "`status` INTEGER NOT NULL" +
                                            ")",

                            "CREATE TABLE IF NOT EXISTS `item_store_osa_map` ( " +
                                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`item_id` INTEGER NOT NULL, " +
                                    "`store_id` INTEGER NOT NULL, " +
                                    "`start_date` TEXT, " +
                                    "`end_date` TEXT, " +
                                    "`region_id` INTEGER NOT NULL, " +
                                    "`store_channel_id` INTEGER NOT NULL, " +
                                    "`channel_id` INTEGER NOT NULL, " +
                                    "`tag` INTEGER NOT NULL, " +
                                    "`version` INTEGER NOT NULL, " +
                                    "`module_id` INTEGER NOT NULL, " +
                                    "`modified_by` TEXT, " +
                                    "`modified_datetime` TEXT, " +
                                    "`status` INTEGER NOT NULL" +
                                    ")",

                            "CREATE TABLE IF NOT EXISTS `item_store_near_expiry_map` ( " +
                                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`item_id` INTEGER NOT NULL, " +
                                    "`store_id` INTEGER NOT NULL, " +
                                    "`start_date` TEXT, " +
                                    "`end_date` TEXT, " +
                                    "`region_id` INTEGER NOT NULL, " +
                                    "`store_channel_id` INTEGER NOT NULL, " +
                                    "`channel_id` INTEGER NOT NULL, " +
                                    "`version` INTEGER NOT NULL, " +
                                    "`module_id` INTEGER NOT NULL, " +
                                    "`modified_by` TEXT, " +
                                    "`modified_datetime` TEXT, " +
                                    "`status` INTEGER NOT NULL" +
                                    ")",

                            "CREATE TABLE IF NOT EXISTS `item_store_sos_map` ( " +
                                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`item_id` INTEGER NOT NULL, " +
                                    "`store_id` INTEGER NOT NULL, " +
                                    "`start_date` TEXT, " +
                                    "`end_date` TEXT, " +
                                    "`region_id` INTEGER NOT NULL, " +
                                    "`store_channel_id` INTEGER NOT NULL, " +
                                    "`channel_id` INTEGER NOT NULL, " +
                                    "`version` INTEGER NOT NULL, " +
                                    "`module_id` INTEGER NOT NULL, " +
                                    "`modified_by` TEXT, " +
                                    "`modified_datetime` TEXT, " +
                                    "`status` INTEGER NOT NULL" +
                                    ")");

                    // The old five-column index, which included expiry_period, is dropped before
                    // deduplicating, and temp_table groups without expiry_period: details 20 and
                    // 21 with the same header, item, uom and expiry_cycle but different
                    // expiry_period collapse to detail 20. The backup keeps every row for the
                    // reinsert.
                    CommonHelpers.executeStatements(database, "CREATE TABLE IF NOT EXISTS " +
                                    "`item_store_survey_map` ( " +
                                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`survey_id` INTEGER NOT NULL, " +
                                    " `item_id` INTEGER NOT NULL, " +
                                    "`store_id` INTEGER NOT NULL, " +
                                    "`pack_size` TEXT, " +
                                    " `pack_type` TEXT, " +
                                    " `start_date` TEXT, " +
                                    "`end_date` TEXT, " +
                                    "`region_id` INTEGER NOT NULL, " +
                                    "`store_channel_id` INTEGER NOT NULL, " +
                                    "`channel_id` INTEGER NOT NULL, " +
                                    "`version` INTEGER NOT NULL, " +
                                    "`module_id` INTEGER NOT NULL, " +
                                    "`modified_by` TEXT, " +
                                    "`modified_datetime` TEXT, " +
                                    "`status` INTEGER NOT NULL" +
                                    ")",
                            "DROP INDEX IF EXISTS index_transaction_near_expiry_detail_header_id_item_id_uom_id_expiry_period_expiry_cycle",
                            "CREATE TEMPORARY TABLE temp_table AS SELECT MIN(id) AS id " +
                                    "FROM transaction_near_expiry_detail GROUP BY " +
                                    "header_id, item_id, uom_id, expiry_cycle",
                            "CREATE TABLE transaction_near_expiry_detail_backup AS " +
                                    "SELECT * FROM transaction_near_expiry_detail"
                            );
                    // Empties the table and reinserts only the surviving ids, then drops
                    // temp_table and the backup.
                    CommonHelpers.executeStatements(database, "DELETE FROM transaction_near_expiry_detail",
                            "INSERT INTO transaction_near_expiry_detail SELECT t.* " +
                                    "FROM transaction_near_expiry_detail_backup AS t " +
                                    "INNER JOIN temp_table AS tmp ON t.id = tmp.id",

                            "DROP TABLE temp_table",
                            "DROP TABLE transaction_near_expiry_detail_backup");

                    // The new four-column unique index matches the grouping key above, so it is
                    // built on rows already unique for that key; NULL values in header_id or
                    // expiry_cycle never conflict.
                    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_transaction_near_expiry_detail_header_id_item_id_uom_id_expiry_cycle` ON `transaction_near_expiry_detail` (`header_id`, `item_id`, `uom_id`, `expiry_cycle`)");
                }
            };

    /**
     * Adds transaction_code to transaction_headers and its post-history table, derived from
     * existing columns, replaces the header unique index with one that includes transaction_code,
     * copies each detail's status from its header, and creates ocr_api and ocr_template.
     */
    public static final Migration MIGRATION_31_32 = new Migration(31, 32) {
        // The header rebuild must finish before the detail rebuild, because the detail copy joins
        // transaction_headers to read each header's status.
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // transaction_code concatenates user_id, owner_id, cycle_id, type_id and the
            // fourteen-digit creation time: user 12, owner 34, cycle 5 and type 6 at 09:05:07 give
            // '123456', then the date digits and '090507'. The CASE checks only user_id and
            // owner_id, but a NULL cycle_id or a NULL strftime result also makes the concatenation
            // NULL.
            CommonHelpers.executeStatements(database,
                    "ALTER TABLE transaction_headers RENAME TO transaction_headers_old",
                    "CREATE TABLE IF NOT EXISTS `transaction_headers` ( " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "`transaction_code` TEXT, " +
                            "`user_id` INTEGER, " +
                            "`type_id` INTEGER NOT NULL, " +
                            "`reference_number` TEXT, " +
                            "`date` TEXT, " +
                            "`cycle_id` INTEGER, " +
                            "`owner_id` INTEGER NOT NULL, " +
                            "`device_modified_by` TEXT, " +
                            "`device_modified_datetime` TEXT, " +
                            "`device_created_datetime` TEXT, " +
                            "`device_version` INTEGER NOT NULL, " +
                            "`start_location` TEXT, " +
                            "`start_latitude` REAL, " +
                            "`start_longitude` REAL, " +
                            "`end_location` TEXT, " +
                            "`end_latitude` REAL, " +
                            "`end_longitude` REAL, " +
                            "`updated_by` TEXT, " +
                            "`message_read` INTEGER, " +
                            "`message_read_datetime` TEXT, " +
                            "`created_by` TEXT, " +
                            "`version` INTEGER NOT NULL, " +
                            "`module_id` INTEGER NOT NULL, " +
                            "`modified_by` TEXT, " +
                            "`modified_datetime` TEXT, " +
                            "`status` INTEGER NOT NULL" +
                            ")",
                    "INSERT INTO transaction_headers SELECT id, CASE WHEN user_id IS NOT " +
                            "NULL AND owner_id IS NOT NULL THEN  user_id || owner_id " +
                            "|| cycle_id || type_id || strftime('%Y%m%d%H%M%S', " +
                            "device_created_datetime) ELSE NULL END transaction_code,  user_id, " +
                            "type_id , reference_number, " +
                            "date, cycle_id, owner_id, device_modified_by, device_modified_datetime, " +
                            "device_created_datetime, device_version, start_location, " +
                            "start_latitude, start_longitude,  end_location, " +
                            "end_latitude, end_longitude, updated_by,  message_read, " +
                            "message_read_datetime, created_by, version, module_id, " +
                            "modified_by, modified_datetime, status FROM transaction_headers_old",

                    "DROP TABLE transaction_headers_old");

            // Both index names are dropped before the create: the old three-column index went away
            // with transaction_headers_old, and the new name is cleared in case it exists. With
            // transaction_code in the key, headers with a NULL code never conflict, since NULLs
            // are distinct in unique indexes.
            CommonHelpers.executeStatements(database,
                    "DROP INDEX IF EXISTS index_transaction_headers_type_id_cycle_id_owner_id",
                    "DROP INDEX IF EXISTS index_transaction_headers_transaction_code_type_id_cycle_id_owner_id",
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_transaction_headers_transaction_code_type_id_cycle_id_owner_id` " +
                            "ON `transaction_headers` " +
                            "(`transaction_code`, `type_id`, `cycle_id`, `owner_id`)",
                    "ALTER TABLE transaction_details RENAME TO transaction_details_old");

            // Each detail's own status is replaced by its header's status through the join;
            // details whose header_id is NULL or names no header are not copied. The rename at the
            // end stages the post-history header table.
            CommonHelpers.executeStatements(database,
                    "CREATE TABLE IF NOT EXISTS `transaction_details` ( " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`header_id` INTEGER, " +
                            "`item_id` INTEGER NOT NULL, " +
                            "`quantity` REAL, " +
                            "`uom_id` INTEGER NOT NULL, " +
                            "`reason_id` INTEGER NOT NULL, " +
                            "`negative_computed` INTEGER NOT NULL, " +
                            "`osa_npi_tig_tag` INTEGER NOT NULL, " +
                            "`days_oos` INTEGER, " +
                            "`version` INTEGER NOT NULL, " +
                            "`module_id` INTEGER NOT NULL, " +
                            "`modified_by` TEXT, " +
                            "`modified_datetime` TEXT, " +
                            "`status` INTEGER NOT NULL" +
                            ")",
                    "INSERT INTO transaction_details " +
                            " SELECT tned.id, tned.header_id, tned.item_id, " +
                            "tned.quantity, tned.uom_id, tned.reason_id, tned.negative_computed, " +
                            "tned.osa_npi_tig_tag, tned.days_oos,  tned.version, tned.module_id, " +
                            "tned.modified_by, tned.modified_datetime, tneh.status  FROM " +
                            "transaction_details_old tned  JOIN transaction_headers " +
                            "tneh ON tneh.id = tned.header_id",
                    "DROP TABLE transaction_details_old",
                    "ALTER TABLE transaction_header_post_histories " +
                            "RENAME TO transaction_header_post_histories_old");

            // Post-history headers get transaction_code from the same expression as live headers,
            // so both tables hold codes in the same form. ocr_api is created empty with code,
            // name, status and version.
            CommonHelpers.executeStatements(database,
                    "CREATE TABLE IF NOT EXISTS `transaction_header_post_histories` ( " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "`transaction_code` TEXT, " +
                            "`user_id` INTEGER, " +
                            "`type_id` INTEGER NOT NULL, " +
                            "`reference_number` TEXT, " +
                            "`date` TEXT, " +
                            "`cycle_id` INTEGER, " +
                            "`owner_id` INTEGER NOT NULL, " +
                            "`device_modified_by` TEXT, " +
                            "`device_modified_datetime` TEXT, " +
                            "`device_created_datetime` TEXT, " +
                            "`device_version` INTEGER NOT NULL, " +
                            "`start_location` TEXT, " +
                            "`start_latitude` REAL, " +
                            "`start_longitude` REAL, " +
                            "`end_location` TEXT, " +
                            "`end_latitude` REAL, " +
                            "`end_longitude` REAL, " +
                            "`updated_by` TEXT, " +
                            "`message_read` INTEGER, " +
                            "`message_read_datetime` TEXT, " +
                            "`created_by` TEXT, " +
                            "`version` INTEGER NOT NULL, " +
                            "`module_id` INTEGER NOT NULL, " +
                            "`modified_by` TEXT, " +
                            "`modified_datetime` TEXT, " +
                            "`status` INTEGER NOT NULL" +
                            ")",
                    "INSERT INTO transaction_header_post_histories SELECT id, CASE WHEN user_id " +
                            "IS NOT NULL AND owner_id IS NOT NULL THEN  user_id || owner_id " +
                            "|| cycle_id || type_id || strftime('%Y%m%d%H%M%S', " +
                            "device_created_datetime) ELSE NULL END transaction_code,  user_id, " +
                            "type_id , reference_number, " +
                            "date, cycle_id, owner_id, device_modified_by, device_modified_datetime, " +
                            "device_created_datetime, device_version, start_location, " +
                            "start_latitude, start_longitude,  end_location, " +
                            "end_latitude, end_longitude, updated_by,  message_read, " +
                            "message_read_datetime, created_by, version, module_id, " +
                            "modified_by, modified_datetime, status FROM transaction_header_post_histories_old",
                    "DROP TABLE transaction_header_post_histories_old",
                    "CREATE TABLE IF NOT EXISTS `ocr_api` " +
                            "(  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                            " `code` TEXT NOT NULL, " +
                            "`name` TEXT NOT NULL, " +
                            "`status` INTEGER NOT NULL, " +
                            "`version` INTEGER NOT NULL" +
                            ")");

                // ocr_template points at ocr_api through ocr_api_id and carries a module_code; the
                // next step reads active templates under active APIs from these two tables.
                database.execSQL("CREATE TABLE IF NOT EXISTS " +
                                "`ocr_template` ( " +
                                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                "`code` TEXT NOT NULL, " +
                                "`name` TEXT NOT NULL, " +
                                "`description` TEXT NOT NULL, " +
                                "`ocr_api_id` INTEGER NOT NULL, " +
                                "`module_code` TEXT NOT NULL, " +
                                "`status` INTEGER NOT NULL, " +
                                "`version` INTEGER NOT NULL" +
                                ")");
            }
        };

            /**
             * Creates inventory_tab and inventory_mode, adds a nullable inventory_tab_id to
             * transaction_headers and its post-history table, and sets it to 1 on every existing
             * row of both.
             */
            public static final Migration MIGRATION_32_33 = new Migration(32, 33) {
                @Override
                public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
                    // ALTER TABLE ADD COLUMN appends the column and gives existing rows NULL; the
                    // UPDATE then fills every row with 1. The column has no default, so rows
                    // inserted later hold NULL unless they supply a value.
                    CommonHelpers.executeStatements(database,
                            "CREATE TABLE IF NOT EXISTS `inventory_tab` ( " +
                                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`name` TEXT NOT NULL, " +
                                    "`status` INTEGER NOT NULL, " +
                                    "`version` INTEGER NOT NULL" +
                                    ")",

                             "CREATE TABLE IF NOT EXISTS `inventory_mode` ( " +
                                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`description` TEXT NOT NULL, " +
                                    "`mapping_key` TEXT NOT NULL, " +
                                    "`inventory_tab_id` INTEGER NOT NULL, " +
                                    "`status` INTEGER NOT NULL, " +
                                    "`version` INTEGER NOT NULL" +
                                    ")", "ALTER TABLE `transaction_headers`ADD COLUMN inventory_tab_id INTEGER",
                            "UPDATE `transaction_headers` SET inventory_tab_id = 1");
                    // Same addition for the post-history headers, outside the batch.
                    database.execSQL("ALTER TABLE `transaction_header_post_histories`ADD COLUMN " +
                            "inventory_tab_id INTEGER");
                    // Every post-history header gets 1, matching the live headers.
                    database.execSQL("UPDATE `transaction_header_post_histories` SET " +
                            "inventory_tab_id = 1");
                }
            };


            /**
             * Recreates owner empty with date and status columns, adds ocr_store_limit, adds
             * template_id and month to transaction_ocr_request and fills them from ocr_template
             * and cycles, and adds result_status to transaction_ocr_request_image.
             */
            public static final Migration MIGRATION_33_34 = new Migration(33, 34) {
                @Override
                public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
                    // owner's rows are discarded, not copied, and it gains distributor_id,
                    // start_date, end_date, status and store_status. ocr_store_limit has a column
                    // named limit, a SQL keyword, which works as a column name only because
                    // backticks quote it.
                    CommonHelpers.executeStatements(database,
                            "DROP TABLE IF EXISTS owner",

                            "CREATE TABLE IF NOT EXISTS `owner` ( " +
                                    "`id` INTEGER NOT NULL, " +
                                    "`name` TEXT, " +
                                    "`region_id` INTEGER NOT NULL, " +
                                    "`store_channel_id` INTEGER NOT NULL, " +
                                    "`channel_id` INTEGER NOT NULL, " +
                                    "`distributor_id` INTEGER NOT NULL, " +
                                    "`start_date` TEXT, " +
                                    "`end_date` TEXT, " +
                                    "`status` INTEGER NOT NULL, " +
                                    "`store_status` INTEGER NOT NULL, " +
                                    "PRIMARY KEY(`id`)" +
                                    ")", "CREATE TABLE IF NOT EXISTS `ocr_store_limit` ( " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`channel_id` INTEGER, " +
                            "`store_id` INTEGER, " +
                            "`template_id` INTEGER NOT NULL, " +
                            "`limit` INTEGER NOT NULL, " +
                            "`start_date` TEXT NOT NULL, " +
                            "`status` INTEGER NOT NULL, " +
                            "`version` INTEGER NOT NULL)",
                            "ALTER TABLE transaction_ocr_request RENAME TO " +
                                    "transaction_ocr_request_old"
                    );

                    // The new unique index is built before the copy, and every copied row gets ''
                    // for both template_id and month, so rows would clash on the remaining four
                    // columns if any shared them; the old table's unique index already kept
                    // (user_id, store_id, cycle_id, module_code) unique. '' stays stored as text
                    // even in the INTEGER template_id column, since SQLite keeps text that does
                    // not look like a number.
                    CommonHelpers.executeStatements(database,
                            "CREATE TABLE IF NOT EXISTS `transaction_ocr_request` ( " +
                                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`user_id` INTEGER NOT NULL, " +
                                    "`store_id` INTEGER NOT NULL, " +
                                    "`cycle_id` INTEGER NOT NULL, " +
                                    "`template_id` INTEGER NOT NULL, " +
                                    "`month` TEXT NOT NULL, " +
                                    "`module_code` TEXT NOT NULL, " +
                                    "`count` INTEGER NOT NULL, " +
                                    "`version` INTEGER NOT NULL, " +
                                    "`status` INTEGER" +
                                    ")",
                            "DROP INDEX IF EXISTS `index_transaction_ocr_request_user_id_store_id_cycle_id_template_id_month_module_code`",
                            "CREATE UNIQUE INDEX IF NOT EXISTS " +
                                    "`index_transaction_ocr_request_user_id_store_id_cycle_id_template_id_month_module_code` " +
                                    "ON `transaction_ocr_request` " +
                                    "(`user_id`, `store_id`, `cycle_id`, `template_id`, `month`, `module_code`)",
                            "INSERT INTO transaction_ocr_request SELECT id, user_id, store_id, " +
                                    "cycle_id, '', '', module_code, count, version, status FROM " +
                                    "transaction_ocr_request_old"
                    );

                    // Updates only rows whose template_id is still ''. template_id takes the id of
                    // an active template under an active API; a scalar subquery yields one of the
                    // matching rows when several match and NULL when none do, and NULL is rejected
                    // by the NOT NULL column, so the step needs at least one such template. month
                    // becomes strftime('%Y-%m') of the cycle's start_date, so 'YYYY-MM-DD' gives
                    // 'YYYY-MM'.
                    CommonHelpers.executeStatements(database, "DROP TABLE transaction_ocr_request_old",

                            "UPDATE transaction_ocr_request as toc " +
                                    "SET " +
                                    "    template_id = ( " +
                                    "        SELECT aot.id " +
                                    "         FROM ocr_template AS aot " +
                                    "         JOIN ocr_api AS aoa ON aoa.id = aot.ocr_api_id AND aoa.status = 1 " +
                                    "         WHERE aot.status = 1 " +
                                    "     ),    " +
                                    " month = ( " +
                                    "        SELECT strftime('%Y-%m', cycle.start_date) " +
                                    "         FROM cycles AS cycle " +
                                    "         WHERE cycle.id = toc.cycle_id " +
                                    "    )" +
                                    "WHERE template_id = ''",
                            "ALTER TABLE transaction_ocr_request_image RENAME TO " +
                                    "transaction_ocr_request_image_old",
                            "CREATE TABLE IF NOT EXISTS `transaction_ocr_request_image` ( " +
                                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`header_id` INTEGER NOT NULL, " +
                                    "`s3_key` TEXT, " +
                                    "`filename` TEXT NOT NULL, " +
                                    "`created_date` TEXT NOT NULL, " +
                                    "`version` INTEGER NOT NULL, " +
                                    "`result_status` INTEGER, " +
                                    "`image_status` INTEGER, " +
                                    "`status` INTEGER" +
                                    ")");

                    // Copies each image with result_status 1 placed between version and
                    // image_status.
                    database.execSQL("INSERT INTO transaction_ocr_request_image SELECT id, " +
                            "header_id, s3_key, filename, created_date, version, 1, image_status, " +
                            "status FROM transaction_ocr_request_image_old");
                    // Dropped only after the copy above has read it.
                    database.execSQL("DROP TABLE transaction_ocr_request_image_old");

                }
            };

            /**
             * Adds item_store_price_survey_map, recreates cycles empty with for_price_survey and
             * resets its data_version entry, and creates the price survey header, detail and
             * post-history tables.
             */
            public static final Migration MIGRATION_34_35 = new Migration(34, 35) {
                @Override
                public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
                    // cycles loses its rows here: DROP then CREATE leaves it empty with
                    // for_freshness and for_price_survey both required, and its data_version entry
                    // is set to 0.
                    CommonHelpers.executeStatements(database,
                            "CREATE TABLE IF NOT EXISTS `item_store_price_survey_map` ( " +
                                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`item_id` INTEGER NOT NULL, " +
                                    "`store_id` INTEGER NOT NULL, " +
                                    "`start_date` TEXT, " +
                                    "`end_date` TEXT, " +
                                    "`region_id` INTEGER NOT NULL, " +
                                    "`store_channel_id` INTEGER NOT NULL, " +
                                    "`channel_id` INTEGER NOT NULL, " +
                                    "`version` INTEGER NOT NULL, " +
                                    "`module_id` INTEGER NOT NULL, " +
                                    "`modified_by` TEXT, " +
                                    "`modified_datetime` TEXT, " +
                                    "`status` INTEGER NOT NULL" +
                                    ")",
                            "DROP TABLE IF EXISTS cycles",
                    "CREATE TABLE IF NOT EXISTS `cycles` ( `id` INTEGER NOT NULL, `description` " +
                            "TEXT, `start_date` TEXT, `end_date` TEXT, `for_osa` INTEGER NOT NULL, " +
                            "`for_inventory` INTEGER NOT NULL, `for_near_expiry` INTEGER NOT NULL, " +
                            "`for_sos` INTEGER NOT NULL, `for_freshness` INTEGER NOT NULL, " +
                            "`for_price_survey` INTEGER NOT NULL, `version` INTEGER NOT NULL, " +
                            "`module_id` INTEGER NOT NULL, `modified_by` TEXT, " +
                            "`modified_datetime` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))",

                            "UPDATE data_version SET version = 0 WHERE table_name = \"cycles\"");

                    // The price survey header is unique on (cycle_id, owner_id) and requires
                    // transaction_code; NULL cycle_id values never conflict in that index. Detail
                    // rows carry header_id, item_id and uom_id, all required, and a nullable
                    // price.
                    CommonHelpers.executeStatements(database,
                            "CREATE TABLE IF NOT EXISTS `transaction_price_survey_header` ( " +
                                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`transaction_code` TEXT NOT NULL, " +
                                    "`user_id` INTEGER, " +
                                    "`cycle_id` INTEGER, " +
                                    "`owner_id` INTEGER NOT NULL, " +
                                    "`device_modified_by` TEXT, " +
                                    "`device_modified_datetime` TEXT, " +
                                    "`device_created_datetime` TEXT, " +
                                    "`version` INTEGER NOT NULL, " +
                                    "`module_id` INTEGER NOT NULL, " +
                                    "`modified_by` TEXT, " +
                                    "`modified_datetime` TEXT, " +
                                    "`status` INTEGER NOT NULL, " +
                                    "`start_location` TEXT, " +
                                    "`start_latitude` REAL, " +
                                    "`start_longitude` REAL, " +
                                    "`end_location` TEXT, " +
                                    "`end_latitude` REAL, " +
                                    "`end_longitude` REAL, " +
                                    "`updated_by` TEXT, " +
                                    "`message_read` INTEGER, " +
                                    "`message_read_datetime` TEXT, " +
                                    "`created_by` TEXT" +
                                    ")",
                            "CREATE UNIQUE INDEX IF NOT EXISTS `index_transaction_price_survey_header_cycle_id_owner_id` " +
                                    "ON `transaction_price_survey_header` " +
                                    "(`cycle_id`, `owner_id`)",
                            "CREATE TABLE IF NOT EXISTS `transaction_price_survey_detail` ( " +
                                    " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`header_id` INTEGER NOT NULL, " +
                                    "`item_id` INTEGER NOT NULL, " +
                                    "`uom_id` INTEGER NOT NULL, " +
                                    "`price` REAL, " +
                                    "`status` INTEGER NOT NULL" +
                                    ")",
                            "CREATE TABLE IF NOT EXISTS " +
                                    "`transaction_price_survey_header_post_histories` ( " +
                                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`transaction_code` TEXT NOT NULL, " +
                                    "`user_id` INTEGER, " +
                                    "`cycle_id` INTEGER, " +
                                    "`owner_id` INTEGER NOT NULL, " +
                                    "`device_modified_by` TEXT, " +
                                    "`device_modified_datetime` TEXT, " +
                                    "`device_created_datetime` TEXT, " +
                                    "`version` INTEGER NOT NULL, " +
                                    "`module_id` INTEGER NOT NULL, " +
                                    "`modified_by` TEXT, " +
                                    "`modified_datetime` TEXT, " +
                                    "`status` INTEGER NOT NULL, " +
                                    "`start_location` TEXT, " +
                                    "`start_latitude` REAL, " +
                                    "`start_longitude` REAL, " +
                                    "`end_location` TEXT, " +
                                    "`end_latitude` REAL, " +
                                    "`end_longitude` REAL, " +
                                    "`updated_by` TEXT, " +
                                    "`message_read` INTEGER, " +
                                    "`message_read_datetime` TEXT, " +
                                    "`created_by` TEXT" +
                                    ")");

                            // The post-history headers get the same (cycle_id, owner_id)
                            // uniqueness, so at most one history header per pair with a non-NULL
                            // cycle_id can be stored.
                            database.execSQL("CREATE UNIQUE INDEX " +
                                    "IF NOT EXISTS `index_transaction_price_survey_header_post_histories_cycle_id_owner_id` " +
                                    "ON `transaction_price_survey_header_post_histories` " +
                                    "(`cycle_id`, `owner_id`)");

                            // Matches transaction_price_survey_detail column for column.
                            database.execSQL("CREATE TABLE IF NOT EXISTS " +
                                    "`transaction_price_survey_detail_post_histories` ( " +
                                    " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`header_id` INTEGER NOT NULL, " +
                                    "`item_id` INTEGER NOT NULL, " +
                                    "`uom_id` INTEGER NOT NULL, " +
                                    "`price` REAL, " +
                                    "`status` INTEGER NOT NULL" +
                                    ")");
                }
            };

            /**
             * Adds ocr_scanned and ocr_edited, both 0, and ocr_from_value and ocr_to_value, both
             * NULL, to transaction_details and its post-history table.
             */
            public static final Migration MIGRATION_35_36 = new Migration(35, 36) {
                @Override
                public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
                    // Each detail's status is again taken from its header through the join, so
                    // details without a matching header are not copied.
                    CommonHelpers.executeStatements(database,
                            "ALTER TABLE transaction_details RENAME TO transaction_details_old",
                            "CREATE TABLE IF NOT EXISTS `transaction_details` ( " +
                                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`header_id` INTEGER, " +
                                    "`item_id` INTEGER NOT NULL, " +
                                    "`quantity` REAL, " +
                                    "`uom_id` INTEGER NOT NULL, " +
                                    "`reason_id` INTEGER NOT NULL, " +
                                    "`negative_computed` INTEGER NOT NULL, " +
                                    "`osa_npi_tig_tag` INTEGER NOT NULL, " +
                                    "`days_oos` INTEGER, " +
                                    "`ocr_scanned` INTEGER NOT NULL, " +
                                    "`ocr_edited` INTEGER NOT NULL, " +
                                    "`ocr_from_value` TEXT, " +
                                    "`ocr_to_value` TEXT, " +
                                    "`version` INTEGER NOT NULL, " +
                                    "`module_id` INTEGER NOT NULL, " +
                                    "`modified_by` TEXT, " +
                                    "`modified_datetime` TEXT, " +
                                    "`status` INTEGER NOT NULL" +
                                    ")",
                            "INSERT INTO transaction_details " +
                                    " SELECT tned.id, tned.header_id, tned.item_id, tned.quantity, tned.uom_id, " +
                                    "tned.reason_id, tned.negative_computed, tned.osa_npi_tig_tag, " +
                                    "tned.days_oos,  0, 0, " +
                                    "NULL, NULL, tned.version, tned.module_id, tned.modified_by, " +
                                    "tned.modified_datetime, tneh.status  FROM transaction_details_old tned  JOIN transaction_headers " +
                                    "tneh ON tneh.id = tned.header_id",
                            "DROP TABLE transaction_details_old"
                    );

                    // Post-history details are copied without a join, so all of them are kept with
                    // their own status.
                    CommonHelpers.executeStatements(database,
                            "ALTER TABLE transaction_detail_post_histories RENAME TO " +
                                    "transaction_detail_post_histories_old",
                            "CREATE TABLE `transaction_detail_post_histories` ( " +
                                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`header_id` INTEGER, " +
                                    "`item_id` INTEGER NOT NULL, " +
                                    "`quantity` REAL, " +
                                    "`uom_id` INTEGER NOT NULL, " +
                                    "`reason_id` INTEGER NOT NULL, " +
                                    "`negative_computed` INTEGER NOT NULL, " +
                                    "`osa_npi_tig_tag` INTEGER NOT NULL, " +
                                    "`days_oos` INTEGER, " +
                                    "`ocr_scanned` INTEGER NOT NULL, " +
                                    "`ocr_edited` INTEGER NOT NULL, " +
                                    "`ocr_from_value` TEXT, " +
                                    "`ocr_to_value` TEXT, " +
                                    "`version` INTEGER NOT NULL, " +
                                    "`module_id` INTEGER NOT NULL, " +
                                    "`modified_by` TEXT, " +
                                    "`modified_datetime` TEXT, " +
                                    "`status` INTEGER NOT NULL" +
                                    ")",

                            "INSERT INTO transaction_detail_post_histories " +
                                    " SELECT id, header_id, item_id, quantity, uom_id, reason_id, " +
                                    "negative_computed, osa_npi_tig_tag, days_oos, 0, 0, " +
                                    "NULL, NULL, version, module_id, modified_by, " +
                                    "modified_datetime, status FROM transaction_detail_post_histories_old ",
                            "DROP TABLE transaction_detail_post_histories_old"
                    );
                }
            };

            /**
             * Creates inventory_area_uom_map with a unique (type_id, uom_id) index, and channel;
             * both start empty.
             */
            public static final Migration MIGRATION_36_37 = new Migration(36, 37) {
                @Override
                public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
                    database.execSQL("CREATE TABLE IF NOT EXISTS `inventory_area_uom_map` ( " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`type_id` INTEGER NOT NULL, " +
                            "`uom_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, " +
                            "`modified_by` TEXT, `modified_datetime` TEXT, `version` INTEGER NOT NULL" +
                            ")");

                    // A second row with the same type_id and uom_id is rejected from here on.
                    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_inventory_area_item_uom_map_type_id_uom_id` ON `inventory_area_uom_map` (`type_id`, `uom_id`)");
                    // channel requires code and name and has no unique index on either.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `channel` ( " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`code` TEXT NOT NULL, " +
                            "`name` TEXT NOT NULL, " +
                            "`status` INTEGER NOT NULL, " +
                            "`version` INTEGER NOT NULL" +
                            ")");
                }
            };

    /**
     * Lists every step from 1→2 through 36→37 exactly once, so a Room database builder given this
     * array has a chain from any version between 1 and 36 up to 37; a new step is only part of
     * that chain once it appears here.
     */
    public static final Migration[] ALL_MIGRATIONS = new Migration[]{
            MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8,
            MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14,
            MIGRATION_14_15, MIGRATION_15_16, MIGRATION_16_17,  MIGRATION_17_18, MIGRATION_18_19, MIGRATION_19_20,
            MIGRATION_20_21, MIGRATION_21_22,  MIGRATION_22_23, MIGRATION_23_24, MIGRATION_24_25,
            MIGRATION_25_26, MIGRATION_26_27, MIGRATION_27_28, MIGRATION_28_29, MIGRATION_29_30, MIGRATION_30_31, MIGRATION_31_32, MIGRATION_32_33,
            MIGRATION_33_34, MIGRATION_34_35, MIGRATION_35_36,
            MIGRATION_36_37
    };
}
