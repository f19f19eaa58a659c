package app.data.security;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder for static Migration constants and the shared runner; each constant is an anonymous
 * Migration subclass whose two constructor arguments are the start and end schema versions it
 * handles.
 */
public class Preferences {

    /**
     * Moves a version 1 database to version 2: rebuilds txn_attendance_in, txn_attendance_out and
     * txn_break so each gains reason columns filled with 0, then creates app_dayoff,
     * app_leave_type, app_reason, txn_dayoff_request and txn_leave.
     */
    public static final Migration MIGRATION_1_2  = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The statements go into a list so they run strictly in insertion order; each rename
            // has to come before the create that reuses the name, and each copy before the drop of
            // its _old table, or the create collides with the existing table or the copy reads a
            // table that is already gone.
            List<String> statements = new ArrayList<>();

            // Renaming keeps the existing rows readable under txn_attendance_in_old while freeing
            // the name txn_attendance_in for the new definition.
            String txnAttIn = "ALTER TABLE txn_attendance_in RENAME TO txn_attendance_in_old";
            statements.add(txnAttIn);

            // After the rename the name is free, so IF NOT EXISTS does not skip this create.
            // Column names are written in single quotes; SQLite accepts a single-quoted word in a
            // column definition as an identifier, so these are ordinary column names. The new
            // reason column sits right after store_id.
            String newTxnAttIn = "CREATE TABLE IF NOT EXISTS txn_attendance_in\n" +
                "(\n" +
                "    'id' INTEGER NOT NULL,\n" +
                "    'host_id' INTEGER NOT NULL,\n" +
                "    'user_id' INTEGER NOT NULL,\n" +
                "    'store_id' INTEGER NOT NULL,\n" +
                "    'reason' INTEGER NOT NULL,\n" +
                "    'comments' TEXT,\n" +
                "    'attendance_type' INTEGER NOT NULL,\n" +
                "    'location' TEXT,\n" +
                "    'latitude' REAL,\n" +
                "    'longitude' REAL,\n" +
                "    'status' INTEGER NOT NULL,\n" +
                "    'created_date' TEXT NOT NULL,\n" +
                "    'modified_date' TEXT NOT NULL,\n" +
                "    'new_entry' INTEGER NOT NULL,\n" +
                "    PRIMARY KEY ('id')\n" +
                ") ;";
            statements.add(newTxnAttIn);

            // The INSERT names no target columns, so values land by position and the SELECT list
            // must follow the new table's column order exactly. The literal 0 is fifth, filling
            // reason for every copied row; an old row (id 7, host_id 3, user_id 2, store_id 9,
            // ...) becomes (7, 3, 2, 9, 0, ...). If the old table is empty, nothing is copied and
            // no error is raised.
            String copyTxnAttIn = "INSERT INTO txn_attendance_in SELECT id, host_id, user_id, " +
                "store_id, 0, comments, attendance_type, location, latitude, longitude, status, created_date, " +
                "modified_date, new_entry FROM txn_attendance_in_old";
            statements.add(copyTxnAttIn);

            // The old table is dropped only after its rows have been copied; dropping it sooner
            // would lose them.
            statements.add("DROP TABLE txn_attendance_in_old");

            // Same four-step rebuild as for the in records, applied to txn_attendance_out.
            String txnAttOut = "ALTER TABLE txn_attendance_out RENAME TO txn_attendance_out_old";
            statements.add(txnAttOut);

            // Here reason follows attendance_in_id instead of store_id, so its position differs
            // from the in table.
            String newTxnAttOut = "CREATE TABLE IF NOT EXISTS txn_attendance_out\n" +
                "(\n" +
                "    'id' INTEGER NOT NULL,\n" +
                "    'host_id' INTEGER NOT NULL,\n" +
                "    'user_id' INTEGER NOT NULL,\n" +
                "    'store_id' INTEGER NOT NULL,\n" +
                "    'attendance_in_id' INTEGER NOT NULL,\n" +
                "    'reason' INTEGER NOT NULL,\n" +
                "    'comments' TEXT,\n" +
                "    'attendance_type' INTEGER NOT NULL,\n" +
                "    'location' TEXT,\n" +
                "    'latitude' REAL,\n" +
                "    'longitude' REAL,\n" +
                "    'status' INTEGER NOT NULL,\n" +
                "    'created_date' TEXT NOT NULL,\n" +
                "    'modified_date' TEXT NOT NULL,\n" +
                "    'new_entry' INTEGER NOT NULL,\n" +
                "    PRIMARY KEY ('id')\n" +
                ") ;";
            statements.add(newTxnAttOut);

            // The 0 is the sixth value, right after attendance_in_id, matching reason's place in
            // the new definition; every other column is copied as it was.
            String copyTxnAttOut = "INSERT INTO txn_attendance_out SELECT id, host_id, user_id, " +
                "store_id, attendance_in_id, 0, comments, attendance_type, location, latitude, longitude, status, " +
                "created_date, modified_date, new_entry FROM txn_attendance_out_old";
            statements.add(copyTxnAttOut);

            // Drops the renamed out table once its rows are in the new one.
            statements.add("DROP TABLE txn_attendance_out_old");

            // txn_break gets the same rename, create, copy and drop sequence.
            String txnBreak = "ALTER TABLE txn_break RENAME TO txn_break_old";
            statements.add(txnBreak);

            // Two reason columns are added, start_break_reason and end_break_reason, both NOT
            // NULL, so the copy has to supply a value for each.
            String newTxnBreak = "CREATE TABLE IF NOT EXISTS txn_break\n" +
                "(\n" +
                "    'id' INTEGER NOT NULL,\n" +
                "    'host_id' INTEGER NOT NULL,\n" +
                "    'attendance_id' INTEGER NOT NULL,\n" +
                "    'user_id' INTEGER NOT NULL,\n" +
                "    'start_time' TEXT NOT NULL,\n" +
                "    'start_location' TEXT,\n" +
                "    'start_latitude' REAL,\n" +
                "    'start_longitude' REAL,\n" +
                "    'start_break_reason' INTEGER NOT NULL,\n" +
                "    'start_comments' TEXT,\n" +
                "    'end_time' TEXT,\n" +
                "    'end_location' TEXT,\n" +
                "    'end_latitude' REAL,\n" +
                "    'end_longitude' REAL,\n" +
                "    'end_break_reason' INTEGER NOT NULL,\n" +
                "    'end_comments' TEXT,\n" +
                "    'status' INTEGER NOT NULL,\n" +
                "    'created_date' TEXT NOT NULL,\n" +
                "    'modified_date' TEXT NOT NULL,\n" +
                "    'new_entry' INTEGER NOT NULL,\n" +
                "    PRIMARY KEY ('id')\n" +
                ") ;";
            statements.add(newTxnBreak);

            // The two zeros are the ninth and fifteenth values, filling start_break_reason and
            // end_break_reason; counting the new columns, start_longitude is eighth and
            // end_longitude fourteenth, so each 0 lands directly after its matching longitude.
            String copyTxnBreak = "INSERT INTO txn_break SELECT id, host_id, " +
                "attendance_id, user_id, start_time, start_location, start_latitude, start_longitude, 0, start_comments, " +
                "end_time, end_location, end_latitude, end_longitude, 0, end_comments, status, created_date, " +
                "modified_date, new_entry FROM txn_break_old";
            statements.add(copyTxnBreak);

            // Last of the three rebuilds; from here on the list only creates tables that did not
            // exist at version 1.
            statements.add("DROP TABLE txn_break_old");
            // Plain CREATE TABLE without IF NOT EXISTS throws if app_dayoff already exists, and an
            // exception from execSQL stops the remaining statements.
            statements.add(
                "CREATE TABLE 'app_dayoff' (\n" +
                    "    'id' INTEGER NOT NULL,\n" +
                    "    'current_dayoff' TEXT NOT NULL,\n" +
                    "    'userId' INTEGER NOT NULL,\n" +
                    "    'modified_date' TEXT NOT NULL,\n" +
                    "    PRIMARY KEY ('id')\n" +
                ") ;"
            );
            // New lookup table of leave types with code and status; description is the only
            // nullable column.
            statements.add(
                "CREATE TABLE 'app_leave_type' (\n" +
                    "    'id' INTEGER NOT NULL,\n" +
                    "    'code' TEXT NOT NULL,\n" +
                    "    'description' TEXT,\n" +
                    "    'status' INTEGER NOT NULL,\n" +
                    "    PRIMARY KEY ('id')\n" +
                ") ;"
            );
            // New reason table; every column is NOT NULL, so each inserted row needs a
            // description, code, type, status and created_date.
            statements.add(
                "CREATE TABLE 'app_reason' (\n" +
                    "    'id' INTEGER NOT NULL,\n" +
                    "    'description' TEXT NOT NULL,\n" +
                    "    'code' TEXT NOT NULL,\n" +
                    "    'type' INTEGER NOT NULL,\n" +
                    "    'status' INTEGER NOT NULL,\n" +
                    "    'created_date' TEXT NOT NULL,\n" +
                    "    PRIMARY KEY ('id')\n" +
                ") ;"
            );
            // First definition of txn_dayoff_request; the migrations to versions 5 and 22 later
            // rebuild it to add approval_remarks and effectivity_date.
            statements.add(
                "CREATE TABLE 'txn_dayoff_request' (\n" +
                    "    'id' INTEGER NOT NULL,\n" +
                    "    'host_id' INTEGER NOT NULL,\n" +
                    "    'current_dayoff_id' INTEGER NOT NULL,\n" +
                    "    'current_dayoff' TEXT NOT NULL,\n" +
                    "    'proposed_dayoff' TEXT NOT NULL,\n" +
                    "    'reason' INTEGER NOT NULL,\n" +
                    "    'remarks' TEXT,\n" +
                    "    'status' INTEGER NOT NULL,\n" +
                    "    'approved_by' TEXT,\n" +
                    "    'created_date' TEXT NOT NULL,\n" +
                    "    'modified_date' TEXT,\n" +
                    "    'posted_date' TEXT,\n" +
                    "    'new_entry' INTEGER NOT NULL,\n" +
                    "    PRIMARY KEY ('id')\n" +
                ") ;"
            );

            // Runs every collected statement in order before the direct call that follows.
            executeStatements(database, statements);

            // txn_leave is created with a direct execSQL call after the whole list has run; it
            // depends on none of the listed statements, and the migration to version 5 later
            // rebuilds it.
            database.execSQL(
                "CREATE TABLE 'txn_leave' (\n" +
                "    'id' INTEGER NOT NULL,\n" +
                "    'host_id' INTEGER NOT NULL,\n" +
                "    'leave_type' INTEGER NOT NULL,\n" +
                "    'leave_start' TEXT NOT NULL,\n" +
                "    'leave_end' TEXT NOT NULL,\n" +
                "    'reason' INTEGER NOT NULL,\n" +
                "    'remarks' TEXT,\n" +
                "    'status' INTEGER NOT NULL,\n" +
                "    'approved_by' TEXT,\n" +
                "    'created_date' TEXT NOT NULL,\n" +
                "    'modified_date' TEXT,\n" +
                "    'posted_date' TEXT,\n" +
                "    'new_entry' INTEGER NOT NULL,\n" +
                "    PRIMARY KEY ('id')\n" +
                ") ;"
            );
        }
    };

    /**
     * Moves version 2 to 3: rebuilds app_store to add store_status set to 1 for every store, then
     * creates txn_message and app_recipient.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Fresh list for this migration; each migrate builds and runs its own list, and none
            // is shared between migrations.
            List<String> statements = new ArrayList<String>();

            // Frees the app_store name so the new definition can be created while the rows stay
            // readable as app_store_old.
            statements.add("ALTER TABLE app_store RENAME TO app_store_old");

            // latitude and longitude are NOT NULL at this version; the migration to version 11
            // rebuilds the table to make them nullable.
            statements.add(
                "CREATE TABLE IF NOT EXISTS app_store\n" +
                "(\n" +
                "    'id' INTEGER NOT NULL,\n" +
                "    'location' TEXT,\n" +
                "    'latitude' REAL NOT NULL,\n" +
                "    'longitude' REAL NOT NULL,\n" +
                "    'name' TEXT NOT NULL,\n" +
                "    'status' INTEGER NOT NULL,\n" +
                "    'store_status' INTEGER NOT NULL,\n" +
                "    'version' INTEGER NOT NULL,\n" +
                "    'created_date' TEXT NOT NULL,\n" +
                "    PRIMARY KEY ('id')\n" +
                ") ;"
            );

            // Positional copy: store_status is the seventh column, so the literal 1 sits seventh
            // and every existing store gets store_status 1, while version and created_date keep
            // their old values.
            statements.add(
                "INSERT INTO app_store SELECT id, location, latitude, longitude, name, status, 1, version, " +
                "created_date FROM app_store_old"
            );

            // Runs only after the copy has been added to the list, so the old rows are already in
            // the new table when this drop executes.
            statements.add(
                "DROP TABLE app_store_old"
            );

            // Runs the app_store rebuild; the two creates that follow go straight to execSQL.
            executeStatements(database, statements);


            // thread_id is TEXT NOT NULL and id has no AUTOINCREMENT here; the migration to
            // version 19 rebuilds txn_message with an AUTOINCREMENT id.
            database.execSQL(
                "CREATE TABLE 'txn_message' (\n" +
                    " 'id' INTEGER NOT NULL,\n" +
                    " 'host_id' INTEGER NOT NULL,\n" +
                    " 'to_id' INTEGER NOT NULL,\n" +
                    " 'from_id' INTEGER NOT NULL,\n" +
                    " 'thread_id' TEXT NOT NULL ,\n" +
                    " 'message' TEXT ,\n" +
                    " 'status' INTEGER NOT NULL ,\n" +
                    " 'is_read' INTEGER NOT NULL,\n" +
                    " 'created_date' TEXT NOT NULL ,\n" +
                    " 'new_entry' INTEGER NOT NULL ,\n" +
                    " PRIMARY KEY ('id')) ; "
            );

            // Minimal recipient table of id and nullable name; the migration to version 43 adds a
            // status column.
            database.execSQL(
                "CREATE TABLE 'app_recipient' (\n" +
                    " 'id' INTEGER NOT NULL,\n" +
                    " 'name' TEXT,\n" +
                    " PRIMARY KEY ('id')) ; "
            );
        }
    };

    /**
     * Moves version 3 to 4: creates eight tables covering activities, settings, holidays, overtime
     * approval, schedules, cutoffs and itineraries, then rewrites table_id values in
     * txn_attachment.
     */
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<String>();
            // ORDER is an SQL keyword, so the column has to be quoted; later copies that read it
            // use backticks, because in a SELECT list a single-quoted 'order' would be the text
            // order, not the column.
            statements.add("CREATE TABLE 'app_activity' (\n" +
                " 'id' INTEGER NOT NULL,\n" +
                " 'code' TEXT NOT NULL,\n" +
                " 'name' TEXT NOT NULL,\n" +
                " 'order' INTEGER NOT NULL,\n" +
                " 'is_required' INTEGER NOT NULL ,\n" +
                " 'has_contacts' INTEGER NOT NULL,\n" +
                " 'has_remarks' INTEGER NOT NULL ,\n" +
                " 'has_pictures' INTEGER NOT NULL,\n" +
                " 'min_picture_count' INTEGER NOT NULL ,\n" +
                " 'max_picture_count' INTEGER NOT NULL ,\n" +
                " 'status' INTEGER NOT NULL ,\n" +
                " 'created_date' TEXT NOT NULL ,\n" +
                " 'modified_date' TEXT NOT NULL ,\n" +
                " PRIMARY KEY ('id')) ; ");

            // Activity items point to an attendance record and an activity through
            // attendance_in_id and activity_id; contacts and remarks are optional.
            statements.add("CREATE TABLE 'txn_activity_item' (\n" +
                " 'id' INTEGER NOT NULL,\n" +
                " 'host_id' INTEGER NOT NULL,\n" +
                " 'attendance_in_id' INTEGER NOT NULL,\n" +
                " 'activity_id' INTEGER NOT NULL,\n" +
                " 'contacts' TEXT ,\n" +
                " 'remarks' TEXT ,\n" +
                " 'status' INTEGER NOT NULL ,\n" +
                " 'created_date' TEXT NOT NULL,\n" +
                " 'modified_date' TEXT NOT NULL ,\n" +
                " 'new_entry' INTEGER NOT NULL ,\n" +
                " PRIMARY KEY ('id')) ; ");

            // Settings rows keep default_value and type as TEXT, so any parsing of the value
            // happens outside the database.
            statements.add("CREATE TABLE 'app_settings' (\n" +
                " 'id' INTEGER NOT NULL,\n" +
                " 'code' TEXT NOT NULL,\n" +
                " 'description' TEXT NOT NULL,\n" +
                " 'default_value' TEXT NOT NULL,\n" +
                " 'type' TEXT NOT NULL,\n" +
                " 'status' INTEGER NOT NULL,\n" +
                " 'created_date' TEXT NOT NULL,\n" +
                " 'modified_date' TEXT NOT NULL,\n" +
                " PRIMARY KEY ('id')) ; ");

            // From here the creates use IF NOT EXISTS, so they are skipped silently if the table
            // exists, unlike the plain CREATE TABLE statements before them. AUTOINCREMENT makes
            // SQLite keep a counter in sqlite_sequence so ids of deleted rows are not handed out
            // again.
            statements.add("CREATE TABLE IF NOT EXISTS 'app_holiday' " +
                "('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'date' TEXT NOT NULL, 'userId' INTEGER NOT NULL, " +
                "'modified_date' TEXT NOT NULL ); ");

            // txn_ot_approval is created here but dropped and recreated with different columns in
            // the migration to version 5, and its rows are moved into txn_overtime in the
            // migration to version 6.
            statements.add("CREATE TABLE IF NOT EXISTS 'txn_ot_approval' " +
                "('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'date' TEXT NOT NULL, 'userId' INTEGER NOT NULL, " +
                "'approver' TEXT NOT NULL, 'is_approved' INTEGER NOT NULL, 'reason' TEXT, " +
                "'modified_date' TEXT NOT NULL ); ");

            // Schedule rows store start_time and work_hours as TEXT; modified_by is the only
            // nullable column.
            statements.add("CREATE TABLE IF NOT EXISTS 'app_schedule' " +
                "('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'effectivity_date' TEXT NOT NULL, " +
                "'start_time' TEXT NOT NULL, 'work_hours' TEXT NOT NULL, 'user_id' INTEGER NOT NULL, " +
                "'status' INTEGER NOT NULL, 'created_date' TEXT NOT NULL, 'modified_date' TEXT NOT NULL, " +
                "'modified_by' TEXT, 'is_regular' INTEGER NOT NULL ); ");

            // Cutoff periods are stored as date_from and date_to text; description may be NULL.
            statements.add("CREATE TABLE IF NOT EXISTS 'app_cutoff' ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                "'date_from' TEXT NOT NULL, 'date_to' TEXT NOT NULL, 'status' INTEGER NOT NULL, 'description' TEXT, " +
                "'created_date' TEXT NOT NULL ); ");

            // This itinerary shape includes end_date and is_enabled; the migration to version 5
            // rebuilds the table without them.
            statements.add("CREATE TABLE IF NOT EXISTS 'txn_itinerary' " +
                "( 'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'store_id' INTEGER NOT NULL, " +
                "'agenda' TEXT NOT NULL, 'start_date' TEXT NOT NULL, 'end_date' TEXT NOT NULL, 'remarks' TEXT, " +
                "'is_enabled' INTEGER NOT NULL, 'user_id' INTEGER NOT NULL, 'status' INTEGER NOT NULL, " +
                "'created_date' TEXT NOT NULL, 'modified_date' TEXT NOT NULL, 'new_entry' INTEGER NOT NULL ) ; ");

            // Runs after all creates; each txn_attachment row whose table_id is 1 becomes 2 and
            // every other row is left alone, so on an empty table nothing changes. The statement
            // ends with a semicolon, which execSQL accepts after a single statement.
            statements.add("UPDATE txn_attachment SET table_id = 2 WHERE table_id = 1;");

            // Runs the eight creates and the update in order; a failure in any one stops the rest.
            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 4 to 5: replaces txn_ot_approval without keeping rows, rebuilds txn_itinerary
     * with host_id and cancel_remarks, and adds approval_remarks to txn_dayoff_request and
     * txn_leave.
     */
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<String>();

            // No copy is made before this drop, so every txn_ot_approval row from version 4 is
            // discarded; IF EXISTS keeps the drop from failing when the table is absent.
            statements.add("DROP TABLE IF EXISTS txn_ot_approval");

            // New column set with user_id, duration, night_differential and approved_by; the table
            // starts empty.
            statements.add("CREATE TABLE IF NOT EXISTS txn_ot_approval (" +
                "    'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "    'user_id' INTEGER NOT NULL,\n" +
                "    'date' TEXT NOT NULL,\n" +
                "    'duration' TEXT NOT NULL,\n" +
                "    'night_differential' TEXT NOT NULL,\n" +
                "    'approved_by' TEXT,\n" +
                "    'remarks' TEXT,\n" +
                "    'status' INTEGER NOT NULL,\n" +
                "    'created_date' TEXT NOT NULL,\n" +
                "    'modified_date' TEXT NOT NULL\n" +
                ") ;");

            // Starts the itinerary rebuild by freeing the name.
            statements.add("ALTER TABLE txn_itinerary RENAME TO txn_itinerary_old");
            // Compared with the version 4 table, end_date and is_enabled are gone and host_id and
            // cancel_remarks are new.
            statements.add("CREATE TABLE IF NOT EXISTS 'txn_itinerary' ( 'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                "'host_id' INTEGER NOT NULL, 'store_id' INTEGER NOT NULL, 'agenda' TEXT NOT NULL, " +
                "'start_date' TEXT NOT NULL, 'remarks' TEXT, 'cancel_remarks' TEXT, 'user_id' INTEGER NOT NULL, " +
                "'status' INTEGER NOT NULL, 'created_date' TEXT NOT NULL, 'modified_date' TEXT NOT NULL, " +
                "'new_entry' INTEGER NOT NULL ) ; ");
            // host_id becomes 0 and cancel_remarks NULL for every copied row; the old end_date and
            // is_enabled are not selected, so their values are lost. An old row (id 4, store_id 8,
            // ...) becomes (4, 0, 8, ...).
            statements.add("INSERT INTO txn_itinerary SELECT id, 0, store_id, agenda, start_date, remarks, " +
                "null, user_id, status, created_date, modified_date, new_entry FROM txn_itinerary_old");
            statements.add("DROP TABLE txn_itinerary_old");

            // Day-off requests get the same rename-based rebuild.
            statements.add("ALTER TABLE txn_dayoff_request RENAME TO txn_dayoff_request_old");
            // approval_remarks is added right after approved_by; every other column keeps its
            // version 2 definition.
            statements.add("CREATE TABLE IF NOT EXISTS " +
                "'txn_dayoff_request' (\n" +
                "    'id' INTEGER NOT NULL,\n" +
                "    'host_id' INTEGER NOT NULL,\n" +
                "    'current_dayoff_id' INTEGER NOT NULL,\n" +
                "    'current_dayoff' TEXT NOT NULL,\n" +
                "    'proposed_dayoff' TEXT NOT NULL,\n" +
                "    'reason' INTEGER NOT NULL,\n" +
                "    'remarks' TEXT,\n" +
                "    'status' INTEGER NOT NULL,\n" +
                "    'approved_by' TEXT,\n" +
                "    'approval_remarks' TEXT,\n" +
                "    'created_date' TEXT NOT NULL,\n" +
                "    'modified_date' TEXT,\n" +
                "    'posted_date' TEXT,\n" +
                "    'new_entry' INTEGER NOT NULL,\n" +
                "    PRIMARY KEY('id')\n" +
                ");"
            );
            // NULL is the tenth value, the slot of approval_remarks, so existing requests start
            // with no approval remarks and all other values are carried over.
            statements.add("INSERT INTO txn_dayoff_request SELECT id, host_id, current_dayoff_id, " +
                "current_dayoff, proposed_dayoff, reason, remarks, status, approved_by, " +
                "NULL, created_date, modified_date, posted_date, new_entry " +
                "FROM txn_dayoff_request_old");
            // Removes the renamed request table after its copy.
            statements.add("DROP TABLE txn_dayoff_request_old");

            // txn_leave gets the same approval_remarks change.
            statements.add("ALTER TABLE txn_leave RENAME TO txn_leave_old");
            // Plain CREATE TABLE is enough because the rename has just freed the name.
            statements.add("CREATE TABLE " +
                "'txn_leave' (\n" +
                "    'id' INTEGER NOT NULL,\n" +
                "    'host_id' INTEGER NOT NULL,\n" +
                "    'leave_type' INTEGER NOT NULL,\n" +
                "    'leave_start' TEXT NOT NULL,\n" +
                "    'leave_end' TEXT NOT NULL,\n" +
                "    'reason' INTEGER NOT NULL,\n" +
                "    'remarks' TEXT,\n" +
                "    'status' INTEGER NOT NULL,\n" +
                "    'approved_by' TEXT,\n" +
                "    'approval_remarks' TEXT,\n" +
                "    'created_date' TEXT NOT NULL,\n" +
                "    'modified_date' TEXT,\n" +
                "    'posted_date' TEXT,\n" +
                "    'new_entry' INTEGER NOT NULL,\n" +
                "    PRIMARY KEY('id')\n" +
                ");"
            );
            // As for day-off requests, the tenth value NULL fills approval_remarks and every other
            // value is copied unchanged.
            statements.add("INSERT INTO txn_leave SELECT id, host_id, leave_type, " +
                "leave_start, leave_end, reason, remarks, status, approved_by, NULL, " +
                "created_date, modified_date, posted_date, new_entry " +
                "FROM txn_leave_old");
            // Drops the old leave table after the copy.
            statements.add("DROP TABLE txn_leave_old");

            // Runs all of the migration's statements in the order they were added.
            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 5 to 6 by moving every txn_ot_approval row into a new txn_overtime table and
     * dropping the old one.
     */
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<String>();

            // Same ten columns, in the same order, as the txn_ot_approval created in the migration
            // to version 5.
            statements.add("CREATE TABLE IF NOT EXISTS txn_overtime (" +
                "    'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "    'user_id' INTEGER NOT NULL,\n" +
                "    'date' TEXT NOT NULL,\n" +
                "    'duration' TEXT NOT NULL,\n" +
                "    'night_differential' TEXT NOT NULL,\n" +
                "    'approved_by' TEXT,\n" +
                "    'remarks' TEXT,\n" +
                "    'status' INTEGER NOT NULL,\n" +
                "    'created_date' TEXT NOT NULL,\n" +
                "    'modified_date' TEXT NOT NULL\n" +
                ") ;");

            // SELECT * copies by position, so it works only because both tables have the same
            // columns in the same order; a column added to either one without the other would make
            // the counts differ and the INSERT fail. Ids are copied explicitly, so each row keeps
            // its id.
            statements.add("INSERT INTO txn_overtime SELECT * FROM txn_ot_approval");
            // The drop follows the copy, so no overtime row is lost.
            statements.add("DROP TABLE IF EXISTS txn_ot_approval");

            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 6 to 7 by creating app_historical_dayoff.
     */
    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<String>();

            // Plain CREATE TABLE, so the migration throws if a table of that name already exists.
            statements.add("CREATE TABLE 'app_historical_dayoff' (\n" +
                "   'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "   'date' TEXT NOT NULL,\n" +
                "   'user_id' INTEGER NOT NULL,\n" +
                "   'current_dayoff' TEXT NOT NULL,\n" +
                "   'status' INTEGER NOT NULL,\n" +
                "   'is_regular' INTEGER NOT NULL\n" +
                ") ;");

            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 7 to 8: rebuilds app_activity with file limits and rebuilds
     * app_historical_dayoff with a nullable next_dayoffs column.
     */
    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<String>();

            // App Activity

            statements.add("ALTER TABLE app_activity RENAME TO app_activity_old");
            // The \' escapes in the Java string produce plain single quotes, so the SQL matches
            // the other single-quoted definitions. Five file columns are new: min_file_count,
            // max_file_count, max_file_size and file_total_size are NOT NULL, and file_type is
            // nullable.
            statements.add("CREATE TABLE \'app_activity\' ( \n" +
                "  \'id\' INTEGER NOT NULL PRIMARY KEY, \n" +
                "  \'code\' TEXT NOT NULL, \n" +
                "  \'name\' TEXT NOT NULL, \n" +
                "  \'order\' INTEGER NOT NULL, \n" +
                "  \'is_required\' INTEGER NOT NULL, \n" +
                "  \'has_contacts\' INTEGER NOT NULL, \n" +
                "  \'has_remarks\' INTEGER NOT NULL, \n" +
                "  \'has_pictures\' INTEGER NOT NULL, \n" +
                "  \'min_picture_count\' INTEGER NOT NULL, \n" +
                "  \'max_picture_count\' INTEGER NOT NULL, \n" +
                "  \'min_file_count\' INTEGER NOT NULL, \n" +
                "  \'max_file_count\' INTEGER NOT NULL, \n" +
                "  \'max_file_size\' INTEGER NOT NULL, \n" +
                "  \'file_total_size\' INTEGER NOT NULL, \n" +
                "  \'file_type\' TEXT, \n" +
                "  \'status\' INTEGER NOT NULL, \n" +
                "  \'created_date\' TEXT NOT NULL, \n" +
                "  \'modified_date\' TEXT NOT NULL \n" +
                ") ; ");

            // The four zeros fill the four new NOT NULL file counts and sizes, and '' gives
            // file_type an empty string rather than NULL; `order` is in backticks so it reads as
            // the column, not the keyword.
            statements.add("INSERT INTO app_activity SELECT id, code, name, `order`, is_required, has_contacts, " +
                "has_remarks, has_pictures, min_picture_count, max_picture_count, 0, 0, 0, 0, '', status, created_date, modified_date " +
                "FROM app_activity_old");
            // Drops the old activity table only after its rows were copied.
            statements.add("DROP TABLE app_activity_old");

            // Historical Dayoff

            statements.add("ALTER TABLE app_historical_dayoff RENAME TO app_historical_dayoff_old");
            // next_dayoffs is inserted between current_dayoff and status and may be NULL.
            statements.add("CREATE TABLE 'app_historical_dayoff' (\n" +
                "   'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "   'date' TEXT NOT NULL,\n" +
                "   'user_id' INTEGER NOT NULL,\n" +
                "   'current_dayoff' TEXT NOT NULL,\n" +
                "   'next_dayoffs' TEXT,\n" +
                "   'status' INTEGER NOT NULL,\n" +
                "   'is_regular' INTEGER NOT NULL\n" +
                ") ;");
            // NULL is the fifth value, filling next_dayoffs; each other value keeps its position.
            statements.add("INSERT INTO app_historical_dayoff SELECT id, date, " +
                "user_id, current_dayoff, NULL, status, is_regular FROM app_historical_dayoff_old");
            // Removes the renamed history table after its copy.
            statements.add("DROP TABLE app_historical_dayoff_old");
            // Runs both rebuilds in one pass, activities first.
            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 8 to 9 by rebuilding app_historical_dayoff once more.
     */
    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("ALTER TABLE app_historical_dayoff RENAME TO app_historical_dayoff_old");

            // Lists the same seven columns, with the same types and order, as the definition made
            // in the migration to version 8.
            statements.add("CREATE TABLE 'app_historical_dayoff' (\n" +
                "   'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "   'date' TEXT NOT NULL,\n" +
                "   'user_id' INTEGER NOT NULL,\n" +
                "   'current_dayoff' TEXT NOT NULL,\n" +
                "   'next_dayoffs' TEXT,\n" +
                "   'status' INTEGER NOT NULL,\n" +
                "   'is_regular' INTEGER NOT NULL\n" +
                ") ;");

            // Every column, next_dayoffs included, is copied across unchanged.
            statements.add("INSERT INTO app_historical_dayoff SELECT id, date, user_id, current_dayoff, next_dayoffs, " +
                "status, is_regular FROM app_historical_dayoff_old");

            statements.add("DROP TABLE app_historical_dayoff_old");

            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 9 to 10 by creating app_sync_date, holding an AUTOINCREMENT id and a sync_date
     * text.
     */
    public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // Plain CREATE TABLE throws if app_sync_date already exists.
            statements.add("CREATE TABLE 'app_sync_date' (\n" +
                "   'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "   'sync_date' TEXT NOT NULL\n" +
                ") ;");

            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 10 to 11: app_store's latitude and longitude become nullable, then stores
     * stored at exactly 0,0 get NULL coordinates.
     */
    public static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // Recreate app_store with nullable latitude and longitude
            statements.add("ALTER TABLE app_store RENAME TO app_store_old");
            // Backticks quote the identifiers here, with the same effect as the single quotes used
            // before; only the NOT NULL markers on latitude and longitude change.
            statements.add("CREATE TABLE `app_store` ( \n" +
                "  `id` INTEGER NOT NULL PRIMARY KEY, \n" +
                "  `location` TEXT, \n" +
                "  `latitude` REAL, \n" +
                "  `longitude` REAL, \n" +
                "  `name` TEXT NOT NULL, \n" +
                "  `status` INTEGER NOT NULL, \n" +
                "  `store_status` INTEGER NOT NULL, \n" +
                "  `version` INTEGER NOT NULL, \n" +
                "  `created_date` TEXT NOT NULL " +
                ") ; ");
            // Every column is copied in order, so coordinates, store_status and version keep their
            // values until the update that follows.
            statements.add("INSERT INTO app_store SELECT id, location, latitude, longitude, name, " +
                "status, store_status, version, created_date FROM app_store_old");
            // Drops the old store table before the coordinate update, which only touches the new
            // one.
            statements.add("DROP TABLE app_store_old");

            // Turn 0,0 coordinates into NULL
            statements.add("UPDATE app_store " +
                "SET latitude = NULL, longitude = NULL " +
                "WHERE latitude = 0 AND longitude = 0");

            // The coordinate update has to run after the rebuild because the old columns were NOT
            // NULL and would reject NULL; a store at (0, 0) ends with NULL for both, while a store
            // at (0, 5) keeps both values because the WHERE needs both to be zero.
            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 11 to 12 by rebuilding txn_break, txn_attendance_in, txn_attendance_out and
     * txn_itinerary without user_id, each now with an AUTOINCREMENT id.
     */
    public static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // Recreate txn_break without user_id
            statements.add("ALTER TABLE txn_break RENAME TO txn_break_old");
            // id becomes AUTOINCREMENT; the other columns keep their version 2 definitions minus
            // user_id.
            statements.add("CREATE TABLE `txn_break` ( \n" +
                "  `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, \n" +
                "  `host_id` INTEGER NOT NULL, \n" +
                "  `attendance_id` INTEGER NOT NULL, \n" +
                "  `start_time` TEXT NOT NULL, \n" +
                "  `start_location` TEXT, \n" +
                "  `start_latitude` REAL, \n" +
                "  `start_longitude` REAL, \n" +
                "  `start_break_reason` INTEGER NOT NULL, \n" +
                "  `start_comments` TEXT, \n" +
                "  `end_time` TEXT, \n" +
                "  `end_location` TEXT, \n" +
                "  `end_latitude` REAL, \n" +
                "  `end_longitude` REAL, \n" +
                "  `end_break_reason` INTEGER NOT NULL, \n" +
                "  `end_comments` TEXT, \n" +
                "  `status` INTEGER NOT NULL, \n" +
                "  `created_date` TEXT NOT NULL,\n" +
                "  `modified_date` TEXT NOT NULL,\n" +
                "  `new_entry` INTEGER NOT NULL" +
                ") ;");
            // user_id is simply left out of the SELECT, so its values are discarded; explicit ids
            // are copied, and with AUTOINCREMENT later inserts continue above the largest copied
            // id.
            statements.add("INSERT INTO txn_break SELECT id, host_id, attendance_id, start_time, " +
                "start_location, start_latitude, start_longitude, start_break_reason, " +
                "start_comments, end_time, end_location, end_latitude, end_longitude, " +
                "end_break_reason, end_comments, status, created_date, modified_date, " +
                "new_entry FROM txn_break_old");
            // Removes the old break table after its copy.
            statements.add("DROP TABLE txn_break_old");

            // Recreate txn_attendance_in without user_id
            statements.add("ALTER TABLE txn_attendance_in RENAME TO txn_attendance_in_old");
            // Same change for attendance in: no user_id, AUTOINCREMENT id.
            statements.add("CREATE TABLE `txn_attendance_in` ( \n" +
                "  `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, \n" +
                "  `host_id` INTEGER NOT NULL, \n" +
                "  `store_id` INTEGER NOT NULL, \n" +
                "  `reason` INTEGER NOT NULL, \n" +
                "  `comments` TEXT, \n" +
                "  `attendance_type` INTEGER NOT NULL, \n" +
                "  `location` TEXT, \n" +
                "  `latitude` REAL, \n" +
                "  `longitude` REAL, \n" +
                "  `status` INTEGER NOT NULL, \n" +
                "  `created_date` TEXT NOT NULL, \n" +
                "  `modified_date` TEXT NOT NULL, \n" +
                "  `new_entry` INTEGER NOT NULL" +
                ") ;");
            // Thirteen values for thirteen columns; the double space after host_id has no effect
            // on the SQL.
            statements.add("INSERT INTO txn_attendance_in SELECT id, host_id,  " +
                "store_id, reason, comments, attendance_type, location, latitude, longitude, " +
                "status, created_date, modified_date, new_entry FROM txn_attendance_in_old");
            statements.add("DROP TABLE txn_attendance_in_old");

            // Recreate txn_attendance_out without user_id
            statements.add("ALTER TABLE txn_attendance_out RENAME TO txn_attendance_out_old");
            // Same change for attendance out, keeping attendance_in_id right after store_id.
            statements.add("CREATE TABLE `txn_attendance_out` ( \n" +
                "  `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, \n" +
                "  `host_id` INTEGER NOT NULL, \n" +
                "  `store_id` INTEGER NOT NULL, \n" +
                "  `attendance_in_id` INTEGER NOT NULL, \n" +
                "  `reason` INTEGER NOT NULL, \n" +
                "  `comments` TEXT, \n" +
                "  `attendance_type` INTEGER NOT NULL, \n" +
                "  `location` TEXT, \n" +
                "  `latitude` REAL, \n" +
                "  `longitude` REAL, \n" +
                "  `status` INTEGER NOT NULL, \n" +
                "  `created_date` TEXT NOT NULL, \n" +
                "  `modified_date` TEXT NOT NULL, \n" +
                "  `new_entry` INTEGER NOT NULL" +
                ") ;");
            // Copies every remaining column in order, dropping only user_id.
            statements.add("INSERT INTO txn_attendance_out SELECT id, host_id, store_id," +
                " attendance_in_id, reason, comments, attendance_type, location," +
                " latitude, longitude, status, created_date, modified_date, new_entry" +
                " FROM txn_attendance_out_old");
            statements.add("DROP TABLE txn_attendance_out_old");

            // Recreate txn_itinerary without user_id
            statements.add("ALTER TABLE txn_itinerary RENAME TO txn_itinerary_old");
            // The itinerary loses user_id; host_id and cancel_remarks from version 5 stay.
            statements.add("CREATE TABLE `txn_itinerary` ( \n" +
                "  `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, \n" +
                "  `host_id` INTEGER NOT NULL, \n" +
                "  `store_id` INTEGER NOT NULL, \n" +
                "  `agenda` TEXT NOT NULL, \n" +
                "  `start_date` TEXT NOT NULL, \n" +
                "  `remarks` TEXT, \n" +
                "  `cancel_remarks` TEXT, \n" +
                "  `status` INTEGER NOT NULL, \n" +
                "  `created_date` TEXT NOT NULL, \n" +
                "  `modified_date` TEXT NOT NULL, \n" +
                "  `new_entry` INTEGER NOT NULL" +
                ") ;");
            // Eleven values matching the eleven new columns, in order.
            statements.add("INSERT INTO txn_itinerary SELECT id, host_id, store_id, agenda, " +
                "start_date, remarks, cancel_remarks, status, created_date, modified_date, " +
                "new_entry FROM txn_itinerary_old");
            statements.add("DROP TABLE txn_itinerary_old");

            // All four rebuilds run in one list; a failure in a later one stops the run after the
            // earlier ones have already executed.
            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 12 to 13 by creating app_sponsored_access_error.
     */
    public static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // Each row pairs an error_code text with an error_count and a modified_date, all NOT
            // NULL.
            statements.add("CREATE TABLE `app_sponsored_access_error` ( \n" +
                "  `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, \n" +
                "  `error_code` TEXT NOT NULL, \n" +
                "  `error_count` INTEGER NOT NULL, \n" +
                "  `modified_date` TEXT NOT NULL" +
                ") ;");

            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 13 to 14 by adding mocked-location flags to attendance in, attendance out and
     * breaks, each filled with 0 for existing rows.
     */
    public static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // Add is_mocked to txn_attendance_in, set to false for existing rows
            statements.add("ALTER TABLE txn_attendance_in RENAME TO txn_attendance_in_old");
            // is_mocked sits between longitude and status, so the copy has to put its value tenth.
            statements.add("CREATE TABLE `txn_attendance_in` ( \n" +
                "    `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, \n" +
                "    `host_id` INTEGER NOT NULL, \n" +
                "    `store_id` INTEGER NOT NULL, \n" +
                "    `reason` INTEGER NOT NULL, \n" +
                "    `comments` TEXT, \n" +
                "    `attendance_type` INTEGER NOT NULL, \n" +
                "    `location` TEXT, \n" +
                "    `latitude` REAL, \n" +
                "    `longitude` REAL, \n" +
                "    `is_mocked` INTEGER NOT NULL, \n" +
                "    `status` INTEGER NOT NULL, \n" +
                "    `created_date` TEXT NOT NULL, \n" +
                "    `modified_date` TEXT NOT NULL, \n" +
                "    `new_entry` INTEGER NOT NULL \n" +
                ") ; ");
            // The 0 is the tenth value, filling is_mocked; all other columns are copied as they
            // were.
            statements.add("INSERT INTO txn_attendance_in SELECT id, host_id, store_id," +
                " reason, comments, attendance_type, location, latitude, longitude, 0," +
                " status, created_date, modified_date, new_entry" +
                " FROM txn_attendance_in_old");
            statements.add("DROP TABLE txn_attendance_in_old");

            // Add is_mocked to txn_attendance_out, set to false for existing rows
            statements.add("ALTER TABLE txn_attendance_out RENAME TO txn_attendance_out_old");
            // For out records is_mocked is the eleventh column because attendance_in_id comes
            // before reason.
            statements.add("CREATE TABLE `txn_attendance_out` ( \n" +
                "    `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, \n" +
                "    `host_id` INTEGER NOT NULL, \n" +
                "    `store_id` INTEGER NOT NULL, \n" +
                "    `attendance_in_id` INTEGER NOT NULL, \n" +
                "    `reason` INTEGER NOT NULL, \n" +
                "    `comments` TEXT, \n" +
                "    `attendance_type` INTEGER NOT NULL, \n" +
                "    `location` TEXT, \n" +
                "    `latitude` REAL, \n" +
                "    `longitude` REAL, \n" +
                "    `is_mocked` INTEGER NOT NULL, \n" +
                "    `status` INTEGER NOT NULL, \n" +
                "    `created_date` TEXT NOT NULL, \n" +
                "    `modified_date` TEXT NOT NULL, \n" +
                "    `new_entry` INTEGER NOT NULL \n" +
                ") ; ");
            // The 0 sits eleventh, after longitude, matching the out table's layout.
            statements.add("INSERT INTO txn_attendance_out SELECT id, host_id, store_id," +
                " attendance_in_id, reason, comments, attendance_type," +
                " location, latitude, longitude, 0, status, created_date, modified_date," +
                " new_entry FROM txn_attendance_out_old");
            statements.add("DROP TABLE txn_attendance_out_old");

            // Add start_is_mocked and end_is_mocked to txn_break, set to false for existing rows
            statements.add("ALTER TABLE txn_break RENAME TO txn_break_old");
            // Two flags are added, start_is_mocked after start_longitude and end_is_mocked after
            // end_longitude. The statement has no closing semicolon; execSQL runs one statement
            // either way.
            statements.add("CREATE TABLE `txn_break` ( \n" +
                "    `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, \n" +
                "    `host_id` INTEGER NOT NULL, \n" +
                "    `attendance_id` INTEGER NOT NULL, \n" +
                "    `start_time` TEXT NOT NULL, \n" +
                "    `start_location` TEXT, \n" +
                "    `start_latitude` REAL, \n" +
                "    `start_longitude` REAL, \n" +
                "    `start_is_mocked` INTEGER NOT NULL, \n" +
                "    `start_break_reason` INTEGER NOT NULL, \n" +
                "    `start_comments` TEXT, \n" +
                "    `end_time` TEXT, \n" +
                "    `end_location` TEXT, \n" +
                "    `end_latitude` REAL, \n" +
                "    `end_longitude` REAL, \n" +
                "    `end_is_mocked` INTEGER NOT NULL, \n" +
                "    `end_break_reason` INTEGER NOT NULL, \n" +
                "    `end_comments` TEXT, \n" +
                "    `status` INTEGER NOT NULL, \n" +
                "    `created_date` TEXT NOT NULL, \n" +
                "    `modified_date` TEXT NOT NULL, \n" +
                "    `new_entry` INTEGER NOT NULL" +
                ")");
            // The zeros are the eighth and fifteenth values, filling start_is_mocked and
            // end_is_mocked.
            statements.add("INSERT INTO txn_break SELECT id, host_id, attendance_id," +
                " start_time, start_location, start_latitude, start_longitude, 0," +
                " start_break_reason, start_comments, end_time, end_location," +
                " end_latitude, end_longitude, 0, end_break_reason, end_comments," +
                " status, created_date, modified_date, new_entry FROM txn_break_old");
            statements.add("DROP TABLE txn_break_old");

            // Runs the three rebuilds in order: in, out, break.
            executeStatements(database, statements);
        }
    };


    /**
     * Moves version 14 to 15 by adding server-time flags, set to 1, to attendance in, attendance
     * out and breaks.
     */
    public static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // Add is_server_time column on txn_attendance_in with default value of true
            statements.add("ALTER TABLE txn_attendance_in RENAME TO txn_attendance_in_old");
            // is_server_time is placed between modified_date and new_entry rather than at the end.
            statements.add("CREATE TABLE `txn_attendance_in` ( \n" +
                "   `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "   `host_id` INTEGER NOT NULL,\n" +
                "   `store_id` INTEGER NOT NULL,\n" +
                "   `reason` INTEGER NOT NULL,\n" +
                "   `comments` TEXT,\n" +
                "   `attendance_type` INTEGER NOT NULL,\n" +
                "   `location` TEXT,\n" +
                "   `latitude` REAL,\n" +
                "   `longitude` REAL,\n" +
                "   `is_mocked` INTEGER NOT NULL,\n" +
                " `status` INTEGER NOT NULL,\n" +
                "   `created_date` TEXT NOT NULL,\n" +
                "   `modified_date` TEXT NOT NULL,\n" +
                "   `is_server_time` INTEGER NOT NULL,\n" +
                "   `new_entry` INTEGER NOT NULL\n" +
                ") ;");
            // The 1 is the fourteenth value, the slot of is_server_time, and is_mocked from
            // version 14 is copied rather than reset.
            statements.add("INSERT INTO txn_attendance_in SELECT id, host_id," +
                " store_id, reason, comments, attendance_type," +
                " location, latitude, longitude, is_mocked," +
                " status, created_date, modified_date," +
                " 1, new_entry FROM txn_attendance_in_old");
            statements.add("DROP TABLE txn_attendance_in_old");

            // Add is_server_time column on txn_attendance_out with default value of true
            statements.add("ALTER TABLE txn_attendance_out RENAME TO txn_attendance_out_old");
            // Same placement of is_server_time for out records, just before new_entry.
            statements.add("CREATE TABLE `txn_attendance_out` ( \n" +
                "   `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "   `host_id` INTEGER NOT NULL,\n" +
                "   `store_id` INTEGER NOT NULL,\n" +
                "   `attendance_in_id` INTEGER NOT NULL,\n" +
                "   `reason` INTEGER NOT NULL,\n" +
                "   `comments` TEXT,\n" +
                "   `attendance_type` INTEGER NOT NULL,\n" +
                "   `location` TEXT,\n" +
                "   `latitude` REAL,\n" +
                "   `longitude` REAL,\n" +
                "   `is_mocked` INTEGER NOT NULL,\n" +
                " `status` INTEGER NOT NULL,\n" +
                "   `created_date` TEXT NOT NULL,\n" +
                "   `modified_date` TEXT NOT NULL,\n" +
                "   `is_server_time` INTEGER NOT NULL,\n" +
                "   `new_entry` INTEGER NOT NULL\n" +
                ") ; ");
            // For out records the 1 is the fifteenth value because attendance_in_id adds one
            // column before it.
            statements.add("INSERT INTO txn_attendance_out SELECT id, host_id," +
                " store_id, attendance_in_id, reason, comments, attendance_type," +
                " location, latitude, longitude, is_mocked," +
                " status, created_date, modified_date," +
                " 1, new_entry FROM txn_attendance_out_old");
            statements.add("DROP TABLE txn_attendance_out_old");

            // Add start_is_server_time and end_is_server_time columns on txn_break with default value of true
            statements.add("ALTER TABLE txn_break RENAME TO txn_break_old");
            // start_is_server_time follows start_comments and end_is_server_time follows
            // end_comments.
            statements.add("CREATE TABLE `txn_break` ( \n" +
                "   `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "   `host_id` INTEGER NOT NULL,\n" +
                "   `attendance_id` INTEGER NOT NULL,\n" +
                "   `start_time` TEXT NOT NULL,\n" +
                "   `start_location` TEXT,\n" +
                "   `start_latitude` REAL,\n" +
                "   `start_longitude` REAL,\n" +
                "   `start_is_mocked` INTEGER NOT NULL,\n" +
                "   `start_break_reason` INTEGER NOT NULL,\n" +
                "   `start_comments` TEXT,\n" +
                "   `start_is_server_time` INTEGER  NOT NULL,\n" +
                "   `end_time` TEXT,\n" +
                "   `end_location` TEXT,\n" +
                "   `end_latitude` REAL,\n" +
                "   `end_longitude` REAL,\n" +
                "   `end_is_mocked` INTEGER NOT NULL,\n" +
                "   `end_break_reason` INTEGER NOT NULL,\n" +
                "   `end_comments` TEXT,\n" +
                "   `end_is_server_time` INTEGER NOT NULL,\n" +
                "   `status` INTEGER NOT NULL,\n" +
                "   `created_date` TEXT NOT NULL,\n" +
                "   `modified_date` TEXT NOT NULL,\n" +
                "   `new_entry` INTEGER NOT NULL\n" +
                ") ;");
            // The two 1 values are the eleventh and nineteenth, filling start_is_server_time and
            // end_is_server_time; both mocked flags are copied from the old rows.
            statements.add("INSERT INTO txn_break SELECT id, host_id, attendance_id," +
                " start_time, start_location, start_latitude, start_longitude," +
                " start_is_mocked, start_break_reason, start_comments, 1," +
                " end_time, end_location, end_latitude, end_longitude," +
                " end_is_mocked, end_break_reason, end_comments, 1," +
                " status, created_date, modified_date, new_entry" +
                " FROM txn_break_old");
            statements.add("DROP TABLE txn_break_old");

            // Runs the three rebuilds in list order.
            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 15 to 16: creates the form tables (forms, fields, field types, transactions,
     * transaction details) and adds computed_distance, set to 0.0, to attendance in and out. The
     * shared list is run and cleared three times.
     */
    public static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // The empty "" prefix only starts the string concatenation; a form row keeps code,
            // name and a with_approval flag.
            String appForm = "" +
                "CREATE TABLE `app_form` (\n" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "  `code` TEXT NOT NULL,\n" +
                "  `name` TEXT NOT NULL,\n" +
                "  `with_approval` INTEGER NOT NULL,\n" +
                "  `status` INTEGER NOT NULL,\n" +
                "  `modified_date` TEXT\n" +
                ") ;";
            statements.add(appForm);

            // Field definitions point to a form through form_id and a field type through
            // field_type_id, and carry length limits and validation text.
            String appFormField = "" +
                "CREATE TABLE `app_form_field` (\n" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "  `code` TEXT NOT NULL,\n" +
                "  `form_id` INTEGER NOT NULL,\n" +
                "  `field_type_id` INTEGER NOT NULL,\n" +
                "  `name` TEXT NOT NULL,\n" +
                "  `width` INTEGER NOT NULL,\n" +
                "  `priority` INTEGER NOT NULL,\n" +
                "  `required` INTEGER NOT NULL,\n" +
                "  `minimum_length` INTEGER NOT NULL,\n" +
                "  `maximum_length` INTEGER NOT NULL,\n" +
                "  `validation` TEXT,\n" +
                "  `group_id` INTEGER NOT NULL,\n" +
                "  `status` INTEGER NOT NULL,\n" +
                "  `modified_date` TEXT NOT NULL,\n" +
                "  `modified_by` TEXT NOT NULL,\n" +
                "  `is_editable` INTEGER NOT NULL,\n" +
                "  `is_searchable` INTEGER NOT NULL\n" +
                ") ;";
            statements.add(appFormField);

            // Field types hold code, name and status, with audit columns modified_date and
            // modified_by.
            String appFormFieldType = "" +
                "CREATE TABLE `app_form_field_type` (\n" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "  `code` TEXT NOT NULL,\n" +
                "  `name` TEXT NOT NULL,\n" +
                "  `status` TEXT NOT NULL,\n" +
                "  `modified_date` TEXT NOT NULL,\n" +
                "  `modified_by` TEXT NOT NULL\n" +
                ") ;";
            statements.add(appFormFieldType);

            // Transactions carry a transaction_code and approval details, plus new_entry and
            // for_sending flags.
            String txnFormTransaction = "" +
                "CREATE TABLE `txn_form_transaction` (\n" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "  `host_id` INTEGER NOT NULL,\n" +
                "  `form_id` INTEGER NOT NULL,\n" +
                "  `transaction_code` TEXT NOT NULL,\n" +
                "  `status` INTEGER NOT NULL,\n" +
                "  `version` INTEGER NOT NULL,\n" +
                "  `approved_by` TEXT,\n" +
                "  `approval_remarks` TEXT,\n" +
                "  `approved_date` TEXT,\n" +
                "  `created_date` TEXT NOT NULL,\n" +
                "  `modified_date` TEXT,\n" +
                "  `posted_date` TEXT,\n" +
                "  `new_entry` INTEGER NOT NULL,\n" +
                "  `for_sending` INTEGER NOT NULL\n" +
                ") ;";
            statements.add(txnFormTransaction);

            // Runs the four form creates before the list is reused.
            executeStatements(database, statements);

            // Clearing is required: without it the next run would execute the four CREATE TABLE
            // statements again and throw because those tables now exist.
            statements.clear();

            // Details belong to a transaction through form_txn_id and to a field through
            // form_field_id; row_num lets one field hold several answers.
            String txnFormTransactionDetail = "" +
                "CREATE TABLE `txn_form_transaction_details` (\n" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "  `form_txn_id` INTEGER NOT NULL,\n" +
                "  `form_field_id` INTEGER NOT NULL,\n" +
                "  `answer` TEXT NOT NULL,\n" +
                "  `row_num` INTEGER NOT NULL,\n" +
                "  `status` INTEGER NOT NULL,\n" +
                "  `for_sending` INTEGER NOT NULL\n" +
                ") ;";
            statements.add(txnFormTransactionDetail);

            // Add computed_distance to txn_attendance_in, set to 0 for existing rows
            statements.add("ALTER TABLE txn_attendance_in RENAME TO txn_attendance_in_old");
            // computed_distance is a NOT NULL REAL placed between is_server_time and new_entry.
            statements.add("CREATE TABLE `txn_attendance_in` (\n" +
                "   `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "   `host_id` INTEGER NOT NULL,\n" +
                "   `store_id` INTEGER NOT NULL,\n" +
                "   `reason` INTEGER NOT NULL,\n" +
                "   `comments` TEXT,\n" +
                "   `attendance_type` INTEGER NOT NULL,\n" +
                "   `location` TEXT,\n" +
                "   `latitude` REAL,\n" +
                "   `longitude` REAL,\n" +
                "   `is_mocked` INTEGER NOT NULL,\n" +
                " `status` INTEGER NOT NULL,\n" +
                "   `created_date` TEXT NOT NULL,\n" +
                "   `modified_date` TEXT NOT NULL,\n" +
                "   `is_server_time` INTEGER NOT NULL,\n" +
                "   `computed_distance` REAL NOT NULL,\n" +
                "   `new_entry` INTEGER NOT NULL\n" +
                ") ;");
            // Every copied row keeps its is_server_time, and computed_distance starts at 0.0.
            statements.add("INSERT INTO txn_attendance_in SELECT id, host_id, store_id," +
                " reason, comments, attendance_type, location, latitude, longitude, is_mocked," +
                " status, created_date, modified_date, is_server_time, 0.0, new_entry" +
                " FROM txn_attendance_in_old");
            // Drops the old in table; the next run then executes the details create plus this
            // rebuild.
            statements.add("DROP TABLE txn_attendance_in_old");

            // Runs the details create and the attendance in rebuild.
            executeStatements(database, statements);

            // Cleared for the same reason as before: the executed creates and the rename would
            // fail if run again.
            statements.clear();

            // Add computed_distance to txn_attendance_out, set to 0 for existing rows
            statements.add("ALTER TABLE txn_attendance_out RENAME TO txn_attendance_out_old");
            // Same computed_distance column for out records, in the same place relative to
            // is_server_time.
            statements.add("CREATE TABLE `txn_attendance_out` (\n" +
                "   `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "   `host_id` INTEGER NOT NULL,\n" +
                "   `store_id` INTEGER NOT NULL,\n" +
                "   `attendance_in_id` INTEGER NOT NULL,\n" +
                "   `reason` INTEGER NOT NULL,\n" +
                "   `comments` TEXT,\n" +
                "   `attendance_type` INTEGER NOT NULL,\n" +
                "   `location` TEXT,\n" +
                "   `latitude` REAL,\n" +
                "   `longitude` REAL,\n" +
                "   `is_mocked` INTEGER NOT NULL,\n" +
                " `status` INTEGER NOT NULL,\n" +
                "   `created_date` TEXT NOT NULL,\n" +
                "   `modified_date` TEXT NOT NULL,\n" +
                "   `is_server_time` INTEGER NOT NULL,\n" +
                "   `computed_distance` REAL NOT NULL,\n" +
                "   `new_entry` INTEGER NOT NULL\n" +
                ") ; ");
            // As for the in records, is_server_time is kept for every row and
            // computed_distance set to 0.0.
            statements.add("INSERT INTO txn_attendance_out SELECT id, host_id, store_id," +
                " attendance_in_id, reason, comments, attendance_type," +
                " location, latitude, longitude, is_mocked, status, created_date, modified_date," +
                " is_server_time, 0.0, new_entry FROM txn_attendance_out_old");
            // Removes the old out table after its copy.
            statements.add("DROP TABLE txn_attendance_out_old");

            // Final run, holding only the out rebuild.
            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 16 to 17 by rebuilding txn_activity_item with an AUTOINCREMENT id.
     */
    public static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("ALTER TABLE txn_activity_item RENAME TO txn_activity_item_old");
            // Same ten columns, in the same order, as the version 4 definition; only the id gains
            // AUTOINCREMENT.
            statements.add("CREATE TABLE `txn_activity_item` (\n" +
                "   `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "   `host_id` INTEGER NOT NULL,\n" +
                "   `attendance_in_id` INTEGER NOT NULL,\n" +
                "   `activity_id` INTEGER NOT NULL,\n" +
                "   `contacts` TEXT,\n" +
                "   `remarks` TEXT,\n" +
                "   `status` INTEGER NOT NULL,\n" +
                "   `created_date` TEXT NOT NULL,\n" +
                "   `modified_date` TEXT NOT NULL,\n" +
                "   `new_entry` INTEGER NOT NULL\n" +
                ") ;");
            // SELECT * copies by position, which holds because the old and new tables have
            // identical column lists; ids are kept.
            statements.add("INSERT INTO txn_activity_item SELECT *" +
                " FROM txn_activity_item_old");
            // Drops the old item table after its copy.
            statements.add("DROP TABLE txn_activity_item_old");

            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 17 to 18: creates app_activity_channel_mapping and adds a nullable channel_id
     * to app_store.
     */
    public static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // Each mapping row links an activity_id to a channel_id, with a status and dates.
            statements.add("CREATE TABLE IF NOT EXISTS app_activity_channel_mapping" +
                " (    'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "    'activity_id' INTEGER NOT NULL,\n" +
                "    'channel_id' INTEGER NOT NULL,\n" +
                "    'status' INTEGER NOT NULL,\n" +
                "    'created_date' TEXT NOT NULL,\n" +
                "    'modified_date' TEXT NOT NULL\n" +
                ") ;");

            statements.add("ALTER TABLE app_store RENAME TO app_store_old");
            // channel_id is nullable and sits between name and status.
            statements.add("CREATE TABLE `app_store` ( \n" +
                    "  `id` INTEGER NOT NULL PRIMARY KEY, \n" +
                    "  `location` TEXT, \n" +
                    "  `latitude` REAL, \n" +
                    "  `longitude` REAL, \n" +
                    "  `name` TEXT NOT NULL, \n" +
                    "  `channel_id` INTEGER, \n" +
                    "  `status` INTEGER NOT NULL, \n" +
                    "  `store_status` INTEGER NOT NULL, \n" +
                    "  `version` INTEGER NOT NULL, \n" +
                    "  `created_date` TEXT NOT NULL " +
                    ") ; ");
            // The lowercase null is the sixth value, so every existing store starts without a
            // channel.
            statements.add("INSERT INTO app_store SELECT id, location, latitude, longitude, name, " +
                    "null, status, store_status, version, created_date FROM app_store_old");
            statements.add("DROP TABLE app_store_old");

            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 18 to 19: adds has_files to app_activity and gives txn_message an
     * AUTOINCREMENT id.
     */
    public static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // App Activity

            statements.add("ALTER TABLE app_activity RENAME TO app_activity_old");
            // has_files is NOT NULL and placed right after max_picture_count, before the file
            // limits added in version 8.
            statements.add("CREATE TABLE `app_activity` (\n" +
                "   `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "   `code` TEXT NOT NULL,\n" +
                "   `name` TEXT NOT NULL,\n" +
                "   `order` INTEGER NOT NULL,\n" +
                "   `is_required` INTEGER NOT NULL,\n" +
                "   `has_contacts` INTEGER NOT NULL,\n" +
                "   `has_remarks` INTEGER NOT NULL,\n" +
                "   `has_pictures` INTEGER NOT NULL,\n" +
                "   `min_picture_count` INTEGER NOT NULL,\n" +
                "   `max_picture_count` INTEGER NOT NULL,\n" +
                "   `has_files` INTEGER NOT NULL,\n" +
                "   `min_file_count` INTEGER NOT NULL,\n" +
                "   `max_file_count` INTEGER NOT NULL,\n" +
                "   `max_file_size` INTEGER NOT NULL,\n" +
                "   `file_total_size` INTEGER NOT NULL,\n" +
                "   `file_type` TEXT,\n" +
                "  `status` INTEGER NOT NULL, \n" +
                "  `created_date` TEXT NOT NULL, \n" +
                "  `modified_date` TEXT NOT NULL \n" +
                ") ; ");
            // The 0 is the eleventh value, so every activity starts with has_files 0, and the file
            // limits from version 8 are copied unchanged.
            statements.add("INSERT INTO app_activity SELECT id, code, name, `order`, is_required, has_contacts, " +
                "has_remarks, has_pictures, min_picture_count, max_picture_count, 0, " +
                "min_file_count, max_file_count, max_file_size, file_total_size, file_type, " +
                "status, created_date, modified_date FROM app_activity_old");
            statements.add("DROP TABLE app_activity_old");

            // Recreate txn_message with an autoincrement id
            statements.add("ALTER TABLE txn_message RENAME TO txn_message_old");
            // Same ten columns as the version 3 table, now with an AUTOINCREMENT id.
            statements.add("CREATE TABLE `txn_message` (\n" +
                "   `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "   `host_id` INTEGER NOT NULL,\n" +
                "   `to_id` INTEGER NOT NULL,\n" +
                "   `from_id` INTEGER NOT NULL,\n" +
                "   `thread_id` TEXT NOT NULL,\n" +
                "   `message` TEXT,\n" +
                "   `status` INTEGER NOT NULL,\n" +
                "   `is_read` INTEGER NOT NULL,\n" +
                "   `created_date` TEXT NOT NULL,\n" +
                "   `new_entry` INTEGER NOT NULL\n" +
                ") ;");
            // SELECT * is positional and matches because the column lists are identical; copied
            // ids set the AUTOINCREMENT counter's starting point.
            statements.add("INSERT INTO txn_message SELECT *" +
                " FROM txn_message_old");
            statements.add("DROP TABLE txn_message_old");
            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 19 to 20: adds reliever columns to app_store and an is_reliever flag to
     * txn_attendance_in, then creates schedule request and swap request tables.
     */
    public static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // Add reliever columns to app_store
            statements.add("ALTER TABLE app_store RENAME TO app_store_old");
            // is_reliever is NOT NULL; start_date and end_date are nullable and follow it.
            statements.add("CREATE TABLE `app_store` ( \n" +
                "  `id` INTEGER NOT NULL PRIMARY KEY, \n" +
                "  `location` TEXT, \n" +
                "  `latitude` REAL, \n" +
                "  `longitude` REAL, \n" +
                "  `name` TEXT NOT NULL, \n" +
                "  `channel_id` INTEGER, \n" +
                "  `is_reliever` INTEGER NOT NULL, \n" +
                "  `start_date` TEXT, \n" +
                "  `end_date` TEXT, \n" +
                "  `status` INTEGER NOT NULL, \n" +
                "  `store_status` INTEGER NOT NULL, \n" +
                "  `version` INTEGER NOT NULL, \n" +
                "  `created_date` TEXT NOT NULL " +
                ") ; ");
            // The values 0, null, null are the seventh to ninth, so each store starts as not a
            // reliever with no dates, and channel_id is copied.
            statements.add("INSERT INTO app_store SELECT id, location, latitude, longitude, name, " +
                    "channel_id, 0, null, null, status, store_status, version, created_date FROM app_store_old");
            statements.add("DROP TABLE app_store_old");

            statements.add("ALTER TABLE txn_attendance_in RENAME TO txn_attendance_in_old");
            // is_reliever is placed after is_mocked, before status.
            statements.add("CREATE TABLE `txn_attendance_in` (\n" +
                "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "   `host_id` INTEGER NOT NULL,\n" +
                "   `store_id` INTEGER NOT NULL,\n" +
                "   `reason` INTEGER NOT NULL,\n" +
                "   `comments` TEXT,\n" +
                "   `attendance_type` INTEGER NOT NULL,\n" +
                "   `location` TEXT,\n" +
                "   `latitude` REAL,\n" +
                "   `longitude` REAL,\n" +
                "   `is_mocked` INTEGER NOT NULL,\n" +
                "   `is_reliever` INTEGER NOT NULL,\n" +
                "   `status` INTEGER NOT NULL,\n" +
                "   `created_date` TEXT NOT NULL,\n" +
                "   `modified_date` TEXT NOT NULL,\n" +
                "   `is_server_time` INTEGER NOT NULL,\n" +
                "   `computed_distance` REAL NOT NULL,\n" +
                "   `new_entry` INTEGER NOT NULL\n" +
                ") ;");
            // The 0 is the eleventh value, filling is_reliever; computed_distance from version 16
            // is copied.
            statements.add("INSERT INTO txn_attendance_in SELECT id, host_id, store_id," +
                " reason, comments, attendance_type, location, latitude, longitude, is_mocked, 0," +
                " status, created_date, modified_date, is_server_time, computed_distance," +
                " new_entry FROM txn_attendance_in_old");
            statements.add("DROP TABLE txn_attendance_in_old");

            // Runs the two rebuilds before the list is cleared.
            executeStatements(database, statements);

            // Cleared so the renames and creates just executed are not run again.
            statements.clear();

            // Schedule requests keep both the requested start_time and work_hours and the old
            // ones; end_date is NOT NULL here and becomes nullable in the migration to version 23.
            statements.add("CREATE TABLE `txn_schedule_request` (\n" +
                "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "   `host_id` INTEGER NOT NULL,\n" +
                "   `start_date` TEXT NOT NULL,\n" +
                "   `end_date` TEXT NOT NULL,\n" +
                "   `start_time` TEXT NOT NULL,\n" +
                "   `work_hours` TEXT NOT NULL,\n" +
                "   `old_start_time` TEXT,\n" +
                "   `old_work_hours` TEXT,\n" +
                "   `remarks` TEXT,\n" +
                "   `approval_remarks` TEXT,\n" +
                "   `approved_status` INTEGER NOT NULL,\n" +
                "   `approved_by` TEXT,\n" +
                "   `status` INTEGER NOT NULL,\n" +
                "   `posted_date` TEXT,\n" +
                "   `created_date` TEXT NOT NULL,\n" +
                "   `modified_date` TEXT NOT NULL,\n" +
                "   `new_entry` INTEGER NOT NULL \n" +
                ") ; ");

            // Swap requests describe a from-date and a to-date, each with a day-off flag and
            // optional start time and work hours.
            statements.add("CREATE TABLE `txn_swap_schedule_request` (\n" +
                "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "   `host_id` INTEGER NOT NULL,\n" +
                "   `from_date` TEXT NOT NULL,\n" +
                "   `is_from_dayoff` INTEGER NOT NULL,\n" +
                "   `from_start_time` TEXT,\n" +
                "   `from_work_hours` TEXT,\n" +
                "   `to_date` TEXT NOT NULL,\n" +
                "   `is_to_dayoff` INTEGER NOT NULL,\n" +
                "   `to_start_time` TEXT,\n" +
                "   `to_work_hours` TEXT,\n" +
                "   `remarks` TEXT,\n" +
                "   `approval_remarks` TEXT,\n" +
                "   `approved_status` INTEGER NOT NULL,\n" +
                "  `approved_by` TEXT,\n" +
                "   `status` INTEGER NOT NULL,\n" +
                "   `created_date` TEXT NOT NULL,\n" +
                "   `modified_date` TEXT NOT NULL,\n" +
                "   `new_entry` INTEGER NOT NULL \n" +
                ") ; ");

            // Runs the two request creates.
            executeStatements(database, statements);

        }
    };

    /**
     * Moves version 20 to 21 by rebuilding app_historical_dayoff without next_dayoffs.
     */
    public static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();
            statements.add("ALTER TABLE app_historical_dayoff RENAME TO app_historical_dayoff_old");
            // Same as the earlier definition minus next_dayoffs.
            statements.add("CREATE TABLE `app_historical_dayoff` (\n" +
                "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "   `date` TEXT NOT NULL,\n" +
                "   `user_id` INTEGER NOT NULL,\n" +
                "   `current_dayoff` TEXT NOT NULL,\n" +
                "   `status` INTEGER NOT NULL,\n" +
                "   `is_regular` INTEGER NOT NULL\n" +
                ") ;");
            // next_dayoffs is not selected, so its values are discarded; the other six columns are
            // copied.
            statements.add("INSERT INTO app_historical_dayoff SELECT id, date," +
                " user_id, current_dayoff, status, is_regular" +
                " FROM app_historical_dayoff_old");
            statements.add("DROP TABLE app_historical_dayoff_old");

            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 21 to 22 by adding effectivity_date to txn_dayoff_request and making its id
     * AUTOINCREMENT.
     */
    public static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("ALTER TABLE txn_dayoff_request RENAME TO txn_dayoff_request_old");

            // effectivity_date is nullable and sits after approval_remarks.
            statements.add("CREATE TABLE `txn_dayoff_request` (\n" +
                "   `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "   `host_id` INTEGER NOT NULL,\n" +
                "   `current_dayoff_id` INTEGER NOT NULL,\n" +
                "   `current_dayoff` TEXT NOT NULL,\n" +
                "   `proposed_dayoff` TEXT NOT NULL,\n" +
                "   `reason` INTEGER NOT NULL,\n" +
                "   `remarks` TEXT,\n" +
                "   `status` INTEGER NOT NULL,\n" +
                "   `approved_by` TEXT,\n" +
                "   `approval_remarks` TEXT,\n" +
                "   `effectivity_date` TEXT,\n" +
                "   `created_date` TEXT NOT NULL,\n" +
                "   `modified_date` TEXT,\n" +
                "   `posted_date` TEXT,\n" +
                "   `new_entry` INTEGER NOT NULL\n" +
                ") ;");
            // NULL is the eleventh value, filling effectivity_date; approval_remarks from version
            // 5 is now copied rather than reset.
            statements.add("INSERT INTO txn_dayoff_request SELECT id, host_id, current_dayoff_id," +
                " current_dayoff, proposed_dayoff, reason, remarks, status," +
                " approved_by, approval_remarks, NULL, created_date, modified_date, posted_date, new_entry" +
                " FROM txn_dayoff_request_old");
            statements.add("DROP TABLE txn_dayoff_request_old");

            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 22 to 23 by rebuilding txn_schedule_request so end_date may be NULL.
     */
    public static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("ALTER TABLE txn_schedule_request RENAME TO txn_schedule_request_old");

            // Apart from end_date losing NOT NULL, the columns match the version 20 definition.
            statements.add("CREATE TABLE `txn_schedule_request` (\n" +
                "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "   `host_id` INTEGER NOT NULL,\n" +
                "   `start_date` TEXT NOT NULL,\n" +
                "   `end_date` TEXT,\n" +
                "   `start_time` TEXT NOT NULL,\n" +
                "   `work_hours` TEXT NOT NULL,\n" +
                "   `old_start_time` TEXT,\n" +
                "   `old_work_hours` TEXT,\n" +
                "   `remarks` TEXT,\n" +
                "   `approval_remarks` TEXT,\n" +
                "   `approved_status` INTEGER NOT NULL,\n" +
                "   `approved_by` TEXT,\n" +
                "   `status` INTEGER NOT NULL,\n" +
                "   `posted_date` TEXT,\n" +
                "   `created_date` TEXT NOT NULL,\n" +
                "   `modified_date` TEXT NOT NULL,\n" +
                "   `new_entry` INTEGER NOT NULL\n" +
                ") ;");

            // Seventeen values copied in order; none is replaced, so existing requests keep their
            // end dates.
            statements.add("INSERT INTO txn_schedule_request SELECT id, host_id, start_date," +
                " end_date, start_time, work_hours, old_start_time, old_work_hours, remarks," +
                " approval_remarks, approved_status, approved_by, status, posted_date," +
                " created_date, modified_date, new_entry FROM txn_schedule_request_old");

            statements.add("DROP TABLE txn_schedule_request_old");

            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 23 to 24: extends app_form and txn_form_transaction, rebuilds txn_attachment,
     * creates app_form_mapping, replaces app_activity_mapping, and adds start and end dates to
     * app_activity. The list is run and cleared several times, and the activity rebuild is
     * finished with direct calls.
     */
    public static final Migration MIGRATION_23_24 = new Migration(23, 24) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("ALTER TABLE app_form RENAME TO app_form_old");

            // Three columns are new: is_required (NOT NULL) and nullable start_date and end_date.
            statements.add("CREATE TABLE `app_form` (\n" +
                "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "   `code` TEXT NOT NULL,\n" +
                "   `name` TEXT NOT NULL,\n" +
                "   `with_approval` INTEGER NOT NULL,\n" +
                "   `is_required` INTEGER NOT NULL,\n" +
                "   `start_date` TEXT,\n" +
                "   `end_date` TEXT,\n" +
                "   `status` INTEGER NOT NULL,\n" +
                "   `modified_date` TEXT" +
                ")");

            // Each form gets is_required 0 and no start or end date.
            statements.add("INSERT INTO app_form SELECT id, code," +
                " name, with_approval, 0, NULL, NULL, status, modified_date" +
                " FROM app_form_old");

            statements.add("DROP TABLE app_form_old");

            // Runs the form rebuild before the list is reused.
            executeStatements(database, statements);

            // Cleared so the executed rename and create are not run again.
            statements.clear();

            statements.add("ALTER TABLE txn_form_transaction RENAME TO txn_form_transaction_old");

            // New columns are a nullable attendance_in_id and NOT NULL is_required_answered and
            // is_finalized flags.
            statements.add("CREATE TABLE `txn_form_transaction` (\n" +
                "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "   `host_id` INTEGER NOT NULL,\n" +
                "   `form_id` INTEGER NOT NULL,\n" +
                "   `attendance_in_id` INTEGER,\n" +
                "   `transaction_code` TEXT NOT NULL,\n" +
                "   `is_required_answered` INTEGER NOT NULL,\n" +
                "   `is_finalized` INTEGER NOT NULL,\n" +
                "   `status` INTEGER NOT NULL,\n" +
                "   `version` INTEGER NOT NULL,\n" +
                "   `approved_by` TEXT,\n" +
                "   `approval_remarks` TEXT,\n" +
                "   `approved_date` TEXT,\n" +
                "   `created_date` TEXT NOT NULL,\n" +
                "   `modified_date` TEXT,\n" +
                "   `posted_date` TEXT,\n" +
                "   `new_entry` INTEGER NOT NULL,\n" +
                "   `for_sending` INTEGER NOT NULL" +
                ")");

            // attendance_in_id becomes NULL, while both is_required_answered and is_finalized take
            // the row's for_sending value, which is also copied into for_sending; a row with
            // for_sending 1 ends with 1 in all three flags, and one with 0 ends with 0 in all
            // three.
            statements.add("INSERT INTO txn_form_transaction SELECT id, host_id, form_id," +
                " NULL, transaction_code, for_sending, for_sending, status, version, approved_by," +
                " approval_remarks, approved_date, created_date, modified_date, posted_date," +
                " new_entry, for_sending FROM txn_form_transaction_old");

            statements.add("DROP TABLE txn_form_transaction_old");

            executeStatements(database, statements);

            statements.clear();

            statements.add("ALTER TABLE txn_attachment RENAME TO txn_attachment_old");

            // The rebuilt attachment table has thirteen columns, from id through new_entry.
            statements.add("CREATE TABLE `txn_attachment` (\n" +
                "   `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "   `host_id` INTEGER NOT NULL,\n" +
                "   `table_id` INTEGER NOT NULL,\n" +
                "   `entry_id` INTEGER NOT NULL,\n" +
                "   `code` TEXT NOT NULL,\n" +
                "   `attendance_id` INTEGER NOT NULL,\n" +
                "   `s3_key` TEXT NOT NULL,\n" +
                "   `filename` TEXT NOT NULL,\n" +
                "   `type` INTEGER NOT NULL,\n" +
                "   `status` INTEGER NOT NULL,\n" +
                "   `created_date` TEXT NOT NULL,\n" +
                "   `modified_date` TEXT NOT NULL,\n" +
                "   `new_entry` INTEGER NOT NULL" +
                ")");

            // SELECT * needs txn_attachment_old to have exactly these thirteen columns in this
            // order; a different column count makes the INSERT fail.
            statements.add("INSERT INTO txn_attachment SELECT * FROM txn_attachment_old");

            statements.add("DROP TABLE txn_attachment_old");

            executeStatements(database, statements);

            statements.clear();

            // Maps a form to a store with an is_required flag; the migration to version 31
            // replaces it with app_form_mapping_v2.
            statements.add("CREATE TABLE `app_form_mapping` (\n" +
                "   `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "   `form_id` INTEGER NOT NULL,\n" +
                "   `store_id` INTEGER NOT NULL,\n" +
                "   `is_required` INTEGER NOT NULL,\n" +
                "   `status` INTEGER NOT NULL" +
                ")");

            // Dropping first makes sure the create that follows always runs with this definition,
            // so any earlier app_activity_mapping and its rows are discarded.
            statements.add("DROP TABLE IF EXISTS app_activity_mapping");

            // Maps an activity to a store with an is_required flag; the migration to version 29
            // drops it again.
            statements.add("CREATE TABLE IF NOT EXISTS `app_activity_mapping` (" +
                " `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                " `activity_id` INTEGER NOT NULL," +
                " `store_id` INTEGER NOT NULL," +
                " `is_required` INTEGER NOT NULL," +
                " `status` INTEGER NOT NULL" +
                " )");

            // This rename is the last listed statement; the matching create, copy and drop follow
            // as direct execSQL calls, which still run after it.
            statements.add("ALTER TABLE app_activity RENAME TO app_activity_old");

            // Runs the attachment rebuild, the mapping changes and the activity rename.
            executeStatements(database, statements);

            // start_date and end_date are added after file_type; has_files from version 19 is kept
            // in the definition.
            database.execSQL( "CREATE TABLE `app_activity` ( " +
                " `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                " `code` TEXT NOT NULL," +
                " `name` TEXT NOT NULL, " +
                " `order` INTEGER NOT NULL," +
                " `is_required` INTEGER NOT NULL," +
                " `has_contacts` INTEGER NOT NULL, " +
                " `has_remarks` INTEGER NOT NULL, " +
                " `has_pictures` INTEGER NOT NULL," +
                " `min_picture_count` INTEGER NOT NULL," +
                " `max_picture_count` INTEGER NOT NULL," +
                " `has_files` INTEGER NOT NULL," +
                " `min_file_count` INTEGER NOT NULL," +
                " `max_file_count` INTEGER NOT NULL," +
                " `max_file_size` INTEGER NOT NULL," +
                " `file_total_size` INTEGER NOT NULL," +
                " `file_type` TEXT," +
                " `start_date` TEXT," +
                " `end_date` TEXT," +
                " `status` INTEGER NOT NULL," +
                " `created_date` TEXT NOT NULL," +
                " `modified_date` TEXT NOT NULL" +
                " ) ;");

            // The eleventh value is a literal 0, so every activity's has_files becomes 0 whatever
            // it held before; the two NULLs are the seventeenth and eighteenth values, filling
            // start_date and end_date.
            database.execSQL("INSERT INTO app_activity SELECT id, code, name, `order`, is_required," +
                " has_contacts, has_remarks, has_pictures, min_picture_count, max_picture_count, 0," +
                " min_file_count, max_file_count, max_file_size, file_total_size, file_type," +
                " NULL, NULL, status, created_date, modified_date FROM app_activity_old");

            // Drops the old activity table as a final direct call.
            database.execSQL("DROP TABLE app_activity_old");
        }
    };

    /**
     * Moves version 24 to 25 by creating app_store_area and txn_gps_tagging with two direct calls.
     */
    public static final Migration MIGRATION_24_25 = new Migration(24, 25) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // IF NOT EXISTS makes this create a no-op if the table is already there.
            database.execSQL("CREATE TABLE IF NOT EXISTS `app_store_area` (" +
                " `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                " `code` TEXT NOT NULL," +
                " `name` TEXT NOT NULL," +
                " `status` INTEGER NOT NULL" +
                " )");

            // A tagging row records a store, coordinates, a store_area_id and the mocked and
            // server-time flags used by attendance; local_id and remarks are NOT NULL.
            database.execSQL("CREATE TABLE IF NOT EXISTS `txn_gps_tagging` (" +
                " `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                " `local_id` INTEGER NOT NULL," +
                " `user_id` INTEGER NOT NULL," +
                " `store_id` INTEGER NOT NULL," +
                " `latitude` REAL," +
                " `longitude` REAL," +
                " `location` TEXT," +
                " `store_area_id` INTEGER NOT NULL," +
                " `remarks` TEXT NOT NULL," +
                " `status` INTEGER NOT NULL," +
                " `created_date` TEXT NOT NULL," +
                " `modified_date` TEXT NOT NULL," +
                " `is_mocked` INTEGER NOT NULL," +
                " `is_server_time` INTEGER NOT NULL," +
                " `new_entry` INTEGER NOT NULL)");
        }
    };

    /**
     * Moves version 25 to 26: adds single-select, multi-select and numeric settings to
     * app_activity and matching answer columns to txn_activity_item.
     */
    public static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("ALTER TABLE app_activity RENAME TO app_activity_old");

            // Nine columns are added after end_date; the three *_status columns are NOT NULL and
            // the labels, choices and single_select_final_status may be NULL. The missing newline
            // after single_select_choices has no effect on the SQL.
            statements.add("CREATE TABLE `app_activity` (\n" +
                "   `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "   `code` TEXT NOT NULL,\n" +
                "   `name` TEXT NOT NULL,\n" +
                "   `order` INTEGER NOT NULL,\n" +
                "   `is_required` INTEGER NOT NULL,\n" +
                "   `has_contacts` INTEGER NOT NULL,\n" +
                "   `has_remarks` INTEGER NOT NULL,\n" +
                "   `has_pictures` INTEGER NOT NULL,\n" +
                "   `min_picture_count` INTEGER NOT NULL,\n" +
                "   `max_picture_count` INTEGER NOT NULL,\n" +
                "   `has_files` INTEGER NOT NULL,\n" +
                "   `min_file_count` INTEGER NOT NULL,\n" +
                "   `max_file_count` INTEGER NOT NULL,\n" +
                "   `max_file_size` INTEGER NOT NULL,\n" +
                "   `file_total_size` INTEGER NOT NULL,\n" +
                "   `file_type` TEXT,\n" +
                "   `start_date` TEXT,\n" +
                "   `end_date` TEXT,\n" +
                "   `single_select_status` INTEGER NOT NULL,\n" +
                "   `single_select_label` TEXT,\n" +
                "   `single_select_choices` TEXT," +
                "   `single_select_final_status` INTEGER,\n" +
                "   `multi_select_status` INTEGER NOT NULL,\n" +
                "   `multi_select_label` TEXT,\n" +
                "   `multi_select_choices` TEXT,\n" +
                "   `numeric_status` INTEGER NOT NULL,\n" +
                "   `numeric_label` TEXT,\n" +
                "   `status` INTEGER NOT NULL,\n" +
                "   `created_date` TEXT NOT NULL,\n" +
                "   `modified_date` TEXT NOT NULL\n" +
                ") ;");

            // After end_date the literals run 0, NULL, NULL, NULL, 0, NULL, NULL, 0, NULL: each
            // NOT NULL status flag gets 0 and each label, choice list and final status gets NULL;
            // has_files is now copied.
            statements.add("INSERT INTO app_activity SELECT id, code, name, `order`, is_required," +
                " has_contacts, has_remarks, has_pictures, min_picture_count, max_picture_count," +
                " has_files, min_file_count, max_file_count, max_file_size, file_total_size," +
                " file_type, start_date, end_date, 0, NULL, NULL, NULL, 0, NULL, NULL, 0," +
                " NULL, status, created_date, modified_date FROM app_activity_old");

            statements.add("DROP TABLE app_activity_old");

            // Runs the activity rebuild before the list is reused.
            executeStatements(database, statements);

            // Cleared so the executed activity statements do not run again.
            statements.clear();

            statements.add("ALTER TABLE txn_activity_item RENAME TO txn_activity_item_old");

            // Three nullable answer columns follow remarks: single_select_answer,
            // multi_select_answers and numeric_answer.
            statements.add("CREATE TABLE `txn_activity_item` (\n" +
                "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "   `host_id` INTEGER NOT NULL,\n" +
                "   `attendance_in_id` INTEGER NOT NULL,\n" +
                "   `activity_id` INTEGER NOT NULL,\n" +
                "   `contacts` TEXT,\n" +
                "   `remarks` TEXT,\n" +
                "   `single_select_answer` INTEGER,\n" +
                "   `multi_select_answers` TEXT," +
                "   `numeric_answer` REAL,\n" +
                "   `status` INTEGER NOT NULL,\n" +
                "   `created_date` TEXT NOT NULL,\n" +
                "   `modified_date` TEXT NOT NULL,\n" +
                "   `new_entry` INTEGER NOT NULL\n" +
                ") ;");

            // The three NULLs fill the new answer columns; every existing item keeps its contacts
            // and remarks.
            statements.add("INSERT INTO txn_activity_item SELECT id, host_id, attendance_in_id," +
                " activity_id, contacts, remarks, NULL, NULL, NULL, status," +
                " created_date, modified_date, new_entry FROM txn_activity_item_old");

            statements.add("DROP TABLE txn_activity_item_old");

            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 26 to 27 by dropping app_user and creating it again empty.
     */
    public static final Migration MIGRATION_26_27 = new Migration(26, 27) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Plain DROP TABLE, so this throws if app_user does not exist; no copy is made, so
            // every user row is discarded.
            database.execSQL("DROP TABLE app_user");
            // New user shape with schema_name, preferred_username and name NOT NULL and the type
            // and GPS fields nullable.
            database.execSQL("CREATE TABLE `app_user` (\n" +
                "   `id` INTEGER NOT NULL PRIMARY KEY,\n" +
                "   `user_type_id` INTEGER,\n" +
                "   `schema_name` TEXT NOT NULL,\n" +
                "   `user_type_code` TEXT,\n" +
                "   `with_gps_tagging` INTEGER,\n" +
                "   `preferred_username` TEXT NOT NULL," +
                "   `name` TEXT NOT NULL\n" +
                ") ;");
        }
    };

    /**
     * Moves version 27 to 28 by creating app_failed_sync.
     */
    public static final Migration MIGRATION_27_28 = new Migration(27, 28) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // table_name is the primary key, so each table can have at most one row, and inserting
            // a second row for the same table_name fails.
            database.execSQL("CREATE TABLE `app_failed_sync` (\n" +
                "   `table_name` TEXT NOT NULL PRIMARY KEY,\n" +
                "   `version` INTEGER NOT NULL,\n" +
                "   `current_page` INTEGER NOT NULL,\n" +
                "   `max_page` INTEGER NOT NULL\n" +
                ") ;");
        }
    };

    /**
     * Moves version 28 to 29: adds password and permission columns to app_user, an is_overtime
     * flag to attendance in, store_channel_id to app_store, and swaps overtime and activity
     * mapping tables for new ones.
     */
    public static final Migration MIGRATION_28_29 = new Migration(28, 29) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // Keywords are case-insensitive, so the lowercase "if not exists" behaves like the
            // uppercase form.
            statements.add("CREATE TABLE if not exists `txn_last_change_password` (\n" +
                "   `id` INTEGER NOT NULL PRIMARY KEY,\n" +
                "   `change_date` TEXT NOT NULL,\n" +
                "   `new_entry` INTEGER NOT NULL\n" +
                ") ;");

            // Rebuild of the user table created empty in the migration to version 27.
            statements.add("ALTER TABLE app_user RENAME TO app_user_old");

            statements.add("CREATE TABLE `app_user` (\n" +
                "    `id` INTEGER NOT NULL PRIMARY KEY,\n" +
                "    `user_type_id` INTEGER,\n" +
                "    `schema_name` TEXT NOT NULL,\n" +
                "    `user_type_code` TEXT,\n" +
                "    `with_gps_tagging` INTEGER,\n" +
                "    `preferred_username` TEXT NOT NULL,\n" +
                "    `last_change_password` TEXT," +
                "    `allow_dod` INTEGER NOT NULL,\n" +
                "    `dod_start` TEXT,\n" +
                "    `dod_end` TEXT,\n" +
                "    `allow_ot` INTEGER NOT NULL,\n" +
                "    `name` TEXT NOT NULL\n" +
                ") ;");

            // The literals fill last_change_password with NULL, allow_dod with 0, dod_start and
            // dod_end with NULL and allow_ot with 0; name is still the final value.
            statements.add("INSERT INTO app_user SELECT id, user_type_id," +
                " schema_name, user_type_code, with_gps_tagging, preferred_username," +
                " NULL, 0, NULL, NULL," +
                " 0, name FROM app_user_old");

            statements.add("DROP TABLE app_user_old");

            statements.add("ALTER TABLE txn_attendance_in RENAME TO txn_attendance_in_old");

            // is_overtime is NOT NULL and follows is_reliever.
            statements.add("CREATE TABLE `txn_attendance_in` (\n" +
                "    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "    `host_id` INTEGER NOT NULL,\n" +
                "    `store_id` INTEGER NOT NULL,\n" +
                "    `reason` INTEGER NOT NULL,\n" +
                "    `comments` TEXT,\n" +
                "    `attendance_type` INTEGER NOT NULL,\n" +
                "    `location` TEXT,\n" +
                "    `latitude` REAL,\n" +
                "    `longitude` REAL,\n" +
                "    `is_mocked` INTEGER NOT NULL,\n" +
                "    `is_reliever` INTEGER NOT NULL,\n" +
                "    `is_overtime` INTEGER NOT NULL,\n" +
                "    `status` INTEGER NOT NULL,\n" +
                "    `created_date` TEXT NOT NULL,\n" +
                "    `modified_date` TEXT NOT NULL,\n" +
                "    `is_server_time` INTEGER NOT NULL,\n" +
                "    `computed_distance` REAL NOT NULL,\n" +
                "    `new_entry` INTEGER NOT NULL" +
                ") ;");
            // The 0 is the twelfth value, so every existing attendance starts with is_overtime 0.
            statements.add("INSERT INTO txn_attendance_in SELECT id, host_id, store_id," +
                " reason, comments, attendance_type, location, latitude, longitude, is_mocked, is_reliever," +
                " 0, status, created_date, modified_date, is_server_time," +
                " computed_distance, new_entry FROM txn_attendance_in_old");

            statements.add("DROP TABLE txn_attendance_in_old");

            // Plain DROP TABLE without a copy: txn_overtime rows are discarded and none move into
            // txn_manual_overtime, whose columns differ.
            statements.add("DROP TABLE txn_overtime");

            // Manual overtime rows hang off an attendance record through attendance_in_id and hold
            // the approved duration and night differential as text.
            statements.add("CREATE TABLE `txn_manual_overtime` (\n" +
                "    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "    `date` TEXT NOT NULL,\n" +
                "    `attendance_in_id` INTEGER NOT NULL,\n" +
                "    `status` INTEGER NOT NULL,\n" +
                "    `approved_ot_duration` TEXT,\n" +
                "    `approved_night_differential` TEXT,\n" +
                "    `remarks` TEXT,\n" +
                "    `approved_by` TEXT,\n" +
                "    `created_date` TEXT NOT NULL,\n" +
                "    `modified_date` TEXT NOT NULL,\n" +
                "    `modified_by` TEXT\n" +
                ") ;");

            statements.add("ALTER TABLE app_store RENAME TO app_store_old");

            // store_channel_id is nullable and follows channel_id.
            statements.add("CREATE TABLE `app_store` ( \n" +
                "  `id` INTEGER NOT NULL PRIMARY KEY, \n" +
                "  `location` TEXT, \n" +
                "  `latitude` REAL, \n" +
                "  `longitude` REAL, \n" +
                "  `name` TEXT NOT NULL, \n" +
                "  `channel_id` INTEGER, \n" +
                "  `store_channel_id` INTEGER, \n" +
                "  `is_reliever` INTEGER NOT NULL, \n" +
                "  `start_date` TEXT, \n" +
                "  `end_date` TEXT, \n" +
                "  `status` INTEGER NOT NULL, \n" +
                "  `store_status` INTEGER NOT NULL, \n" +
                "  `version` INTEGER NOT NULL, \n" +
                "  `created_date` TEXT NOT NULL " +
                ") ; ");
            // NULL is the seventh value, filling store_channel_id; the reliever fields from
            // version 20 are copied.
            statements.add("INSERT INTO app_store SELECT id, location, latitude, longitude, name, " +
                "channel_id, NULL, is_reliever, start_date, end_date, status, store_status, version, " +
                "created_date FROM app_store_old");
            statements.add("DROP TABLE app_store_old");

            // Drops the mapping table created in the migration to version 24; IF EXISTS keeps this
            // from failing if it is absent.
            statements.add("DROP TABLE IF EXISTS `app_activity_mapping`");

            // Replacement mapping table keyed by row_number, with optional user type, store
            // channel, channel and store filters; it starts empty.
            statements.add("CREATE TABLE IF NOT EXISTS `app_activity_mapping_v2` (" +
                "   `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "   `activity_id` INTEGER NOT NULL," +
                "   `row_number` INTEGER NOT NULL," +
                "   `row_status` INTEGER NOT NULL," +
                "   `is_required` INTEGER NOT NULL," +
                "   `status` INTEGER NOT NULL," +
                "   `user_type_id` INTEGER, " +
                "   `store_channel_id` INTEGER," +
                "   `channel_id` INTEGER," +
                "   `store_id` INTEGER)");

            // Drops the channel mapping table from version 18 with no copy.
            statements.add("DROP TABLE IF EXISTS `app_activity_channel_mapping`");

            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 29 to 30 by creating app_user_matrix with view, update and insert flags per
     * module_code.
     */
    public static final Migration MIGRATION_29_30 = new Migration(29, 30) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `app_user_matrix` (\n" +
                    "   `id` INTEGER NOT NULL PRIMARY KEY,\n" +
                    "   `module_code` TEXT NOT NULL,\n" +
                    "   `name` TEXT NOT NULL,\n" +
                    "   `can_view` INTEGER NOT NULL,\n" +
                    "   `can_update` INTEGER NOT NULL,\n" +
                    "   `can_insert` INTEGER NOT NULL\n" +
                    ") ;");
        }
    };

    /**
     * Moves version 30 to 31 by replacing app_form_mapping with app_form_mapping_v2, discarding
     * any mapping rows.
     */
    public static final Migration MIGRATION_30_31 = new Migration(30, 31) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // IF EXISTS keeps the drop from failing if the table is already gone.
            database.execSQL("DROP TABLE IF EXISTS `app_form_mapping`");

            database.execSQL("CREATE TABLE IF NOT EXISTS `app_form_mapping_v2` (" +
                "   `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "   `form_id` INTEGER NOT NULL," +
                "   `row_number` INTEGER NOT NULL," +
                "   `row_status` INTEGER NOT NULL," +
                "   `is_required` INTEGER NOT NULL," +
                "   `status` INTEGER NOT NULL," +
                "   `user_type_id` INTEGER, " +
                "   `store_channel_id` INTEGER," +
                "   `channel_id` INTEGER," +
                "   `store_id` INTEGER)");
        }
    };

    /**
     * Moves version 31 to 32: creates app_frequency and adds frequency_id to app_activity.
     */
    public static final Migration MIGRATION_31_32 = new Migration(31, 32) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // Frequency rows have a code, name, status, version and dates, all NOT NULL.
            statements.add("CREATE TABLE `app_frequency` (\n" +
                "   `id` INTEGER NOT NULL PRIMARY KEY,\n" +
                "   `code` TEXT NOT NULL,\n" +
                "   `name` TEXT NOT NULL,\n" +
                "   `status` INTEGER NOT NULL,\n" +
                "   `version` INTEGER NOT NULL,\n" +
                "   `created_date` TEXT NOT NULL,\n" +
                "   `modified_date` TEXT NOT NULL\n" +
                ") ;");

            statements.add("ALTER TABLE app_activity RENAME TO app_activity_old");

            // frequency_id is NOT NULL and sits just before status, so the copy must supply a
            // value there.
            statements.add("CREATE TABLE `app_activity` (\n" +
                "   `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "   `code` TEXT NOT NULL,\n" +
                "   `name` TEXT NOT NULL,\n" +
                "   `order` INTEGER NOT NULL,\n" +
                "   `is_required` INTEGER NOT NULL,\n" +
                "   `has_contacts` INTEGER NOT NULL,\n" +
                "   `has_remarks` INTEGER NOT NULL,\n" +
                "   `has_pictures` INTEGER NOT NULL,\n" +
                "   `min_picture_count` INTEGER NOT NULL,\n" +
                "   `max_picture_count` INTEGER NOT NULL,\n" +
                "   `has_files` INTEGER NOT NULL,\n" +
                "   `min_file_count` INTEGER NOT NULL,\n" +
                "   `max_file_count` INTEGER NOT NULL,\n" +
                "   `max_file_size` INTEGER NOT NULL,\n" +
                "   `file_total_size` INTEGER NOT NULL,\n" +
                "   `file_type` TEXT,\n" +
                "   `start_date` TEXT,\n" +
                "   `end_date` TEXT,\n" +
                "   `single_select_status` INTEGER NOT NULL,\n" +
                "   `single_select_label` TEXT,\n" +
                "   `single_select_choices` TEXT," +
                "   `single_select_final_status` INTEGER,\n" +
                "   `multi_select_status` INTEGER NOT NULL,\n" +
                "   `multi_select_label` TEXT,\n" +
                "   `multi_select_choices` TEXT,\n" +
                "   `numeric_status` INTEGER NOT NULL,\n" +
                "   `numeric_label` TEXT,\n" +
                "   `frequency_id` INTEGER NOT NULL,\n" +
                "   `status` INTEGER NOT NULL,\n" +
                "   `created_date` TEXT NOT NULL,\n" +
                "   `modified_date` TEXT NOT NULL" +
                ") ;");

            // frequency_id is 1 for every existing activity. The nine select and numeric settings
            // are copied.
            statements.add("INSERT INTO app_activity SELECT id, code, name, `order`, is_required," +
                " has_contacts, has_remarks, has_pictures, min_picture_count, max_picture_count," +
                " has_files, min_file_count, max_file_count, max_file_size, file_total_size," +
                " file_type, start_date, end_date, single_select_status, single_select_label, single_select_choices," +
                " single_select_final_status, multi_select_status, multi_select_label, multi_select_choices, numeric_status," +
                " numeric_label, 1, status, created_date, modified_date FROM app_activity_old");

            // Drops the old activity table after the copy.
            statements.add("DROP TABLE app_activity_old");

            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 32 to 33 by adding a NOT NULL frequency_id to app_form.
     */
    public static final Migration MIGRATION_32_33 = new Migration(32, 33) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("ALTER TABLE app_form RENAME TO app_form_old");

            statements.add("CREATE TABLE `app_form` (\n" +
                "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "   `code` TEXT NOT NULL,\n" +
                "   `name` TEXT NOT NULL,\n" +
                "   `with_approval` INTEGER NOT NULL,\n" +
                "   `is_required` INTEGER NOT NULL,\n" +
                "   `start_date` TEXT,\n" +
                "   `end_date` TEXT,\n" +
                "   `frequency_id` INTEGER NOT NULL,\n" +
                "   `status` INTEGER NOT NULL,\n" +
                "   `modified_date` TEXT" +
                ")");

            // The literal 2 is the eighth value, so every existing form gets frequency_id 2,
            // unlike activities, which received 1 in the migration to version 32.
            statements.add("INSERT INTO app_form SELECT id, code," +
                " name, with_approval, is_required," +
                " start_date, end_date, 2, status, modified_date" +
                " FROM app_form_old");

            statements.add("DROP TABLE app_form_old");

            executeStatements(database, statements);
        }

    };

    /**
     * Moves version 33 to 34 by rewriting one table_id value in txn_attachment.
     */
    public static final Migration MIGRATION_33_34 = new Migration(33, 34) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Each attachment whose table_id is 0 gets 32; rows with any other table_id are
            // untouched, and an empty table stays empty without error.
            String sql = "UPDATE txn_attachment SET table_id = 32 WHERE table_id = 0";
            database.execSQL(sql);
        }
    };
    
    /**
     * Moves version 34 to 35 by adding a nullable sequence column to app_form.
     */
    public static final Migration MIGRATION_34_35 = new Migration(34, 35) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("ALTER TABLE app_form RENAME TO app_form_old");

            statements.add("CREATE TABLE `app_form` (\n" +
                "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "   `code` TEXT NOT NULL,\n" +
                "   `name` TEXT NOT NULL,\n" +
                "   `with_approval` INTEGER NOT NULL,\n" +
                "   `is_required` INTEGER NOT NULL,\n" +
                "   `start_date` TEXT,\n" +
                "   `end_date` TEXT,\n" +
                "   `frequency_id` INTEGER NOT NULL,\n" +
                "   `sequence` INTEGER ,\n" +
                "   `status` INTEGER NOT NULL,\n" +
                "   `modified_date` TEXT" +
                ")");

            // Although sequence may be NULL, every existing form gets 1 as its ninth value, so all
            // copied forms share the same sequence.
            statements.add("INSERT INTO app_form SELECT id, code," +
                " name, with_approval, is_required," +
                " start_date, end_date, frequency_id, 1, status, modified_date" +
                " FROM app_form_old");

            statements.add("DROP TABLE app_form_old");

            executeStatements(database, statements);
        }

    };


    /**
     * Moves version 35 to 36 by adding a nullable read_date to txn_message.
     */
    public static final Migration MIGRATION_35_36 = new Migration(35, 36) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("ALTER TABLE txn_message RENAME TO txn_message_old");

            statements.add("CREATE TABLE `txn_message` (\n" +
                "   `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "   `host_id` INTEGER NOT NULL,\n" +
                "   `to_id` INTEGER NOT NULL,\n" +
                "   `from_id` INTEGER NOT NULL,\n" +
                "   `thread_id` TEXT NOT NULL,\n" +
                "   `message` TEXT,\n" +
                "   `status` INTEGER NOT NULL,\n" +
                "   `is_read` INTEGER NOT NULL,\n" +
                "   `read_date` TEXT,\n" +
                "   `created_date` TEXT NOT NULL,\n" +
                "   `new_entry` INTEGER NOT NULL\n" +
                ") ;");

            // NULL is the ninth value, after is_read, so existing messages start with no read date
            // even when is_read is set.
            statements.add("INSERT INTO txn_message SELECT id, host_id, to_id, from_id, thread_id, message, status," +
                " is_read, NULL, created_date, new_entry" +
                " FROM txn_message_old");

            statements.add("DROP TABLE txn_message_old");

            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 36 to 37 by adding nullable latitude, longitude and location to
     * txn_activity_item.
     */
    public static final Migration MIGRATION_36_37 = new Migration(36, 37) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("ALTER TABLE txn_activity_item RENAME TO txn_activity_item_old");

            statements.add("CREATE TABLE `txn_activity_item` (\n" +
                "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "   `host_id` INTEGER NOT NULL,\n" +
                "   `attendance_in_id` INTEGER NOT NULL,\n" +
                "   `activity_id` INTEGER NOT NULL,\n" +
                "   `contacts` TEXT,\n" +
                "   `remarks` TEXT,\n" +
                "   `single_select_answer` INTEGER,\n" +
                "   `multi_select_answers` TEXT," +
                "   `numeric_answer` REAL,\n" +
                "   `latitude` REAL,\n" +
                "   `longitude` REAL,\n" +
                "   `location` TEXT,\n" +
                "   `status` INTEGER NOT NULL,\n" +
                "   `created_date` TEXT NOT NULL,\n" +
                "   `modified_date` TEXT NOT NULL,\n" +
                "   `new_entry` INTEGER NOT NULL\n" +
                ") ;");

            // The three NULLs follow numeric_answer; the answers from version 26 are copied.
            statements.add("INSERT INTO txn_activity_item SELECT id , host_id, attendance_in_id," +
                " activity_id, contacts, remarks, single_select_answer," +
                " multi_select_answers, numeric_answer, NULL, NULL, NULL, status, created_date," +
                " modified_date, new_entry" +
                " FROM txn_activity_item_old");

            statements.add("DROP TABLE txn_activity_item_old");

            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 37 to 38 by adding deviation_reason_id to txn_attendance_in.
     */
    public static final Migration MIGRATION_37_38 = new Migration(37, 38) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("ALTER TABLE txn_attendance_in RENAME TO txn_attendance_in_old");

            // deviation_reason_id is nullable and sits right after reason.
            statements.add("CREATE TABLE `txn_attendance_in` (\n" +
                "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "   `host_id` INTEGER NOT NULL,\n" +
                "   `store_id` INTEGER NOT NULL,\n" +
                "   `reason` INTEGER NOT NULL,\n" +
                "   `deviation_reason_id` INTEGER,\n" +
                "   `comments` TEXT,\n" +
                "   `attendance_type` INTEGER NOT NULL,\n" +
                "   `location` TEXT,\n" +
                "   `latitude` REAL,\n" +
                "   `longitude` REAL,\n" +
                "   `is_mocked` INTEGER NOT NULL,\n" +
                "   `is_reliever` INTEGER NOT NULL,\n" +
                "   `is_overtime` INTEGER NOT NULL,\n" +
                "   `status` INTEGER NOT NULL,\n" +
                "   `created_date` TEXT NOT NULL,\n" +
                "   `modified_date` TEXT NOT NULL,\n" +
                "   `is_server_time` INTEGER NOT NULL,\n" +
                "   `computed_distance` REAL NOT NULL,\n" +
                "   `new_entry` INTEGER NOT NULL" +
                ") ;");

            // deviation_reason_id is set to 0, not NULL. is_overtime is copied from the old row.
            statements.add("INSERT INTO txn_attendance_in SELECT id, host_id, store_id," +
                " reason, 0, comments, attendance_type, location, latitude, longitude," +
                " is_mocked, is_reliever, is_overtime, status, created_date, modified_date, is_server_time," +
                " computed_distance, new_entry FROM txn_attendance_in_old");

            statements.add("DROP TABLE txn_attendance_in_old");

            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 38 to 39 by adding plantilla_count and plantilla_status to app_store.
     */
    public static final Migration MIGRATION_38_39 = new Migration(38, 39) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("ALTER TABLE app_store RENAME TO app_store_old");
            // Both plantilla columns are NOT NULL and placed at the end.
            statements.add("CREATE TABLE `app_store` ( \n" +
                "  `id` INTEGER NOT NULL PRIMARY KEY, \n" +
                "  `location` TEXT, \n" +
                "  `latitude` REAL, \n" +
                "  `longitude` REAL, \n" +
                "  `name` TEXT NOT NULL, \n" +
                "  `channel_id` INTEGER, \n" +
                "  `store_channel_id` INTEGER, \n" +
                "  `is_reliever` INTEGER NOT NULL, \n" +
                "  `start_date` TEXT, \n" +
                "  `end_date` TEXT, \n" +
                "  `status` INTEGER NOT NULL, \n" +
                "  `store_status` INTEGER NOT NULL, \n" +
                "  `version` INTEGER NOT NULL, \n" +
                "  `created_date` TEXT NOT NULL, \n" +
                "  `plantilla_count` INTEGER NOT NULL, \n" +
                "  `plantilla_status` INTEGER NOT NULL \n" +
                ") ; ");

            // Besides the two trailing zeros, store_channel_id is set to NULL and version to 0
            // rather than copied, so every store loses its store_channel_id and version values
            // here.
            statements.add("INSERT INTO app_store SELECT id, location, latitude, longitude, name, channel_id," +
                " NULL, is_reliever, start_date, end_date, status, store_status," +
                " 0, created_date, 0, 0" +
                " FROM app_store_old");

            statements.add("DROP TABLE app_store_old");

            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 39 to 40 with one update on txn_form_transaction.
     */
    public static final Migration MIGRATION_39_40 = new Migration(39, 40) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Only rows with status 4 and new_entry 1 change, to status 1; a row with status 4 and
            // new_entry 0 is left as it is.
            String sql = "UPDATE txn_form_transaction " +
                " SET status = 1" +
                " WHERE status = 4 AND new_entry = 1";
            database.execSQL(sql);

        }
    };

    /**
     * Moves version 40 to 41: adds deviation_reason_required to app_user and deviation dates to
     * app_store.
     */
    public static final Migration MIGRATION_40_41 = new Migration(40, 41) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("ALTER TABLE app_user RENAME TO app_user_old");

            // deviation_reason_required is NOT NULL and follows name.
            statements.add("CREATE TABLE `app_user` (\n" +
                "    `id` INTEGER NOT NULL PRIMARY KEY,\n" +
                "    `user_type_id` INTEGER,\n" +
                "    `schema_name` TEXT NOT NULL,\n" +
                "    `user_type_code` TEXT,\n" +
                "    `with_gps_tagging` INTEGER,\n" +
                "    `preferred_username` TEXT NOT NULL,\n" +
                "    `last_change_password` TEXT," +
                "    `allow_dod` INTEGER NOT NULL,\n" +
                "    `dod_start` TEXT,\n" +
                "    `dod_end` TEXT,\n" +
                "    `allow_ot` INTEGER NOT NULL,\n" +
                "    `name` TEXT NOT NULL,\n" +
                "    `deviation_reason_required` INTEGER NOT NULL \n" +
                ") ;");

            // The trailing 0 fills deviation_reason_required; the version 29 password and overtime
            // fields are copied.
            statements.add("INSERT INTO app_user SELECT id, user_type_id," +
                " schema_name, user_type_code, with_gps_tagging, preferred_username," +
                " last_change_password, allow_dod, dod_start, dod_end," +
                " allow_ot, name, 0 FROM app_user_old");

            statements.add("DROP TABLE app_user_old");

            statements.add("ALTER TABLE app_store RENAME TO app_store_old");
            // deviation_start_date and deviation_end_date are nullable and follow end_date.
            statements.add("CREATE TABLE `app_store` ( \n" +
                "  `id` INTEGER NOT NULL PRIMARY KEY, \n" +
                "  `location` TEXT, \n" +
                "  `latitude` REAL, \n" +
                "  `longitude` REAL, \n" +
                "  `name` TEXT NOT NULL, \n" +
                "  `channel_id` INTEGER, \n" +
                "  `store_channel_id` INTEGER, \n" +
                "  `is_reliever` INTEGER NOT NULL, \n" +
                "  `start_date` TEXT, \n" +
                "  `end_date` TEXT, \n" +
                "  `deviation_start_date` TEXT, \n" +
                "  `deviation_end_date` TEXT, \n" +
                "  `status` INTEGER NOT NULL, \n" +
                "  `store_status` INTEGER NOT NULL, \n" +
                "  `version` INTEGER NOT NULL, \n" +
                "  `created_date` TEXT NOT NULL, \n" +
                "  `plantilla_count` INTEGER NOT NULL, \n" +
                "  `plantilla_status` INTEGER NOT NULL \n" +
                ") ; ");

            // The two NULLs are the eleventh and twelfth values; store_channel_id and version are
            // copied here rather than reset.
            statements.add("INSERT INTO app_store SELECT id, location, latitude, longitude, name, channel_id," +
                " store_channel_id, is_reliever, start_date, end_date, NULL, NULL, status," +
                " store_status, version, created_date, plantilla_count, plantilla_status" +
                " FROM app_store_old");

            statements.add("DROP TABLE app_store_old");

            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 41 to 42 by adding region_id to app_store.
     */
    public static final Migration MIGRATION_41_42 = new Migration(41, 42) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("ALTER TABLE app_store RENAME TO app_store_old");
            // region_id is NOT NULL, so the copy has to supply a value for every existing store.
            statements.add("CREATE TABLE `app_store` ( \n" +
                "  `id` INTEGER NOT NULL PRIMARY KEY, \n" +
                "  `location` TEXT, \n" +
                "  `latitude` REAL, \n" +
                "  `longitude` REAL, \n" +
                "  `name` TEXT NOT NULL, \n" +
                "  `channel_id` INTEGER, \n" +
                "  `store_channel_id` INTEGER, \n" +
                "  `is_reliever` INTEGER NOT NULL, \n" +
                "  `start_date` TEXT, \n" +
                "  `end_date` TEXT, \n" +
                "  `deviation_start_date` TEXT, \n" +
                "  `deviation_end_date` TEXT, \n" +
                "  `status` INTEGER NOT NULL, \n" +
                "  `store_status` INTEGER NOT NULL, \n" +
                "  `version` INTEGER NOT NULL, \n" +
                "  `created_date` TEXT NOT NULL, \n" +
                "  `plantilla_count` INTEGER NOT NULL, \n" +
                "  `plantilla_status` INTEGER NOT NULL, \n" +
                "  `region_id` INTEGER NOT NULL \n" +
                ") ; ");

            // region_id is 0 for every store. The deviation dates are copied.
            statements.add("INSERT INTO app_store SELECT id, location, latitude, longitude, name, channel_id," +
                " store_channel_id, is_reliever, start_date, end_date, deviation_start_date, deviation_end_date, status," +
                " store_status, version, created_date, plantilla_count, plantilla_status, 0" +
                " FROM app_store_old");

            statements.add("DROP TABLE app_store_old");

            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 42 to 43: adds cancel_reason_id to txn_itinerary, status to app_recipient and
     * is_exempted_geo to app_store.
     */
    public static final Migration MIGRATION_42_43 = new Migration(42, 43) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("ALTER TABLE txn_itinerary RENAME TO txn_itinerary_old");

            // cancel_reason_id is nullable and sits between start_date and remarks.
            statements.add("CREATE TABLE `txn_itinerary` (\n" +
                "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "   `host_id` INTEGER NOT NULL,\n" +
                "   `store_id` INTEGER NOT NULL,\n" +
                "   `agenda` TEXT NOT NULL,\n" +
                "   `start_date` TEXT NOT NULL,\n" +
                "   `cancel_reason_id` INTEGER,\n" +
                "   `remarks` TEXT,\n" +
                "   `cancel_remarks` TEXT,\n" +
                "   `status` INTEGER NOT NULL,\n" +
                "   `created_date` TEXT NOT NULL,\n" +
                "   `modified_date` TEXT NOT NULL,\n" +
                "   `new_entry` INTEGER NOT NULL" +
                ") ;");

            // NULL is the sixth value; remarks and cancel_remarks keep their values.
            statements.add("INSERT INTO txn_itinerary SELECT id, host_id, store_id, agenda," +
                " start_date, NULL, remarks, cancel_remarks, status, created_date, modified_date," +
                " new_entry FROM txn_itinerary_old");

            statements.add("DROP TABLE txn_itinerary_old");

            statements.add("ALTER TABLE app_recipient RENAME TO app_recipient_old");

            // status is NOT NULL and follows name; the primary key is written as a table
            // constraint.
            statements.add("CREATE TABLE `app_recipient` (\n" +
                "   `id` INTEGER NOT NULL,\n" +
                "   `name` TEXT,\n" +
                "   `status` INTEGER NOT NULL,\n" +
                "   PRIMARY KEY(`id`)" +
                ") ;");

            // Every existing recipient gets status 1.
            statements.add("INSERT INTO app_recipient SELECT id, name, 1" +
                " FROM app_recipient_old");

            statements.add("DROP TABLE app_recipient_old");

            statements.add("ALTER TABLE app_store RENAME TO app_store_old");
            // is_exempted_geo is NOT NULL and follows region_id; the primary key moves to a table
            // constraint.
            statements.add("CREATE TABLE `app_store` ( \n" +
                "  `id` INTEGER NOT NULL, \n" +
                "  `location` TEXT, \n" +
                "  `latitude` REAL, \n" +
                "  `longitude` REAL, \n" +
                "  `name` TEXT NOT NULL, \n" +
                "  `channel_id` INTEGER, \n" +
                "  `store_channel_id` INTEGER, \n" +
                "  `is_reliever` INTEGER NOT NULL, \n" +
                "  `start_date` TEXT, \n" +
                "  `end_date` TEXT, \n" +
                "  `deviation_start_date` TEXT, \n" +
                "  `deviation_end_date` TEXT, \n" +
                "  `status` INTEGER NOT NULL, \n" +
                "  `store_status` INTEGER NOT NULL, \n" +
                "  `version` INTEGER NOT NULL, \n" +
                "  `created_date` TEXT NOT NULL, \n" +
                "  `plantilla_count` INTEGER NOT NULL, \n" +
                "  `plantilla_status` INTEGER NOT NULL, \n" +
                "  `region_id` INTEGER NOT NULL, \n" +
                "  `is_exempted_geo` INTEGER NOT NULL, \n" +
                "  PRIMARY KEY(`id`) \n" +
                ") ; ");

            // The trailing 1 marks every existing store with is_exempted_geo 1, and region_id from
            // version 42 is copied.
            statements.add("INSERT INTO app_store SELECT id, location, latitude, longitude, name, channel_id," +
                " store_channel_id, is_reliever, start_date, end_date, deviation_start_date, deviation_end_date," +
                " status, store_status, version, created_date, plantilla_count, plantilla_status, region_id, 1" +
                " FROM app_store_old");

            statements.add("DROP TABLE app_store_old");

            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 43 to 44 by adding a NOT NULL category_id to txn_form_transaction_details.
     */
    public static final Migration MIGRATION_43_44 = new Migration(43, 44) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("ALTER TABLE txn_form_transaction_details RENAME TO txn_form_transaction_details_old");

            statements.add("CREATE TABLE `txn_form_transaction_details` (\n" +
                "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "   `form_txn_id` INTEGER NOT NULL,\n" +
                "   `form_field_id` INTEGER NOT NULL,\n" +
                "   `answer` TEXT NOT NULL,\n" +
                "   `row_num` INTEGER NOT NULL,\n" +
                "   `status` INTEGER NOT NULL,\n" +
                "   `for_sending` INTEGER NOT NULL,\n" +
                "   `category_id` INTEGER NOT NULL\n" +
                ") ;");

            // Each existing detail gets category_id 0.
            statements.add("INSERT INTO txn_form_transaction_details SELECT id, form_txn_id, form_field_id," +
                " answer, row_num, status, for_sending, 0" +
                " FROM txn_form_transaction_details_old");

            statements.add("DROP TABLE txn_form_transaction_details_old");

            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 44 to 45: adds single_select_value to txn_activity_item, empties app_activity
     * and sets its app_data_version row to 0.
     */
    public static final Migration MIGRATION_44_45 = new Migration(44, 45) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("ALTER TABLE txn_activity_item RENAME TO txn_activity_item_old");

            // single_select_value is a nullable TEXT placed right after single_select_answer.
            statements.add("CREATE TABLE `txn_activity_item` (\n" +
                "   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "   `host_id` INTEGER NOT NULL,\n" +
                "   `attendance_in_id` INTEGER NOT NULL,\n" +
                "   `activity_id` INTEGER NOT NULL,\n" +
                "   `contacts` TEXT,\n" +
                "   `remarks` TEXT,\n" +
                "   `single_select_answer` INTEGER,\n" +
                "   `single_select_value` TEXT,\n" +
                "   `multi_select_answers` TEXT," +
                "   `numeric_answer` REAL,\n" +
                "   `latitude` REAL,\n" +
                "   `longitude` REAL,\n" +
                "   `location` TEXT,\n" +
                "   `status` INTEGER NOT NULL,\n" +
                "   `created_date` TEXT NOT NULL,\n" +
                "   `modified_date` TEXT NOT NULL,\n" +
                "   `new_entry` INTEGER NOT NULL\n" +
                ") ;");

            // NULL is the eighth value, filling single_select_value; the coordinates from version
            // 37 are copied.
            statements.add("INSERT INTO txn_activity_item SELECT id , host_id, attendance_in_id," +
                " activity_id, contacts, remarks, single_select_answer, NULL," +
                " multi_select_answers, numeric_answer, latitude," +
                " longitude, location, status, created_date, modified_date," +
                " new_entry" +
                " FROM txn_activity_item_old");

            statements.add("DROP TABLE txn_activity_item_old");

            // Deletes every activity row but keeps the table and its definition.
            statements.add("DELETE FROM app_activity");
            // Changes only the app_data_version row whose table_name is 'app_activity'; if there
            // is no such row, nothing changes and no error is raised.
            statements.add("UPDATE app_data_version SET version = 0 WHERE table_name = 'app_activity'");

            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 45 to 46: adds attendance_date to txn_attendance_in, adds paging columns to
     * app_failed_sync, replaces app_activity with a smaller table, adds activity field and
     * field-mapping tables, and replaces txn_activity_item with an empty header table plus a
     * detail table.
     */
    public static final Migration MIGRATION_45_46 = new Migration(45, 46) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("ALTER TABLE txn_attendance_in RENAME TO txn_attendance_in_old");

            // attendance_date is TEXT NOT NULL and sits between status and created_date.
            statements.add("CREATE TABLE `txn_attendance_in` ( " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`host_id` INTEGER NOT NULL, " +
                "`store_id` INTEGER NOT NULL, " +
                "`reason` INTEGER NOT NULL, " +
                "`deviation_reason_id` INTEGER, " +
                "`comments` TEXT, " +
                "`attendance_type` INTEGER NOT NULL, " +
                "`location` TEXT, `latitude` REAL, " +
                "`longitude` REAL, " +
                "`is_mocked` INTEGER NOT NULL, " +
                "`is_reliever` INTEGER NOT NULL, " +
                "`is_overtime` INTEGER NOT NULL, " +
                "`status` INTEGER NOT NULL, " +
                "`attendance_date` TEXT NOT NULL, " +
                "`created_date` TEXT NOT NULL, " +
                "`modified_date` TEXT NOT NULL, " +
                "`is_server_time` INTEGER NOT NULL," +
                "`computed_distance` REAL NOT NULL, " +
                "`new_entry` INTEGER NOT NULL" +
                ")");

            // attendance_date is taken from the date part of created_date
            statements.add("INSERT INTO txn_attendance_in SELECT id , host_id, store_id," +
                " reason, deviation_reason_id, comments, attendance_type, location," +
                " latitude, longitude, is_mocked, is_reliever, is_overtime, status," +
                " DATE(created_date), created_date, modified_date, is_server_time," +
                "computed_distance, new_entry FROM txn_attendance_in_old");

            // Drops the old in table after the copy.
            statements.add("DROP TABLE txn_attendance_in_old");

            // Rebuild of the sync bookkeeping table from version 28.
            statements.add("ALTER TABLE app_failed_sync RENAME TO app_failed_sync_old");

            // Three NOT NULL counters are added after max_page: last_id, last_detail_id and count.
            statements.add("CREATE TABLE IF NOT EXISTS `app_failed_sync` ( " +
                "   `table_name` TEXT NOT NULL, " +
                "   `version` INTEGER NOT NULL, " +
                "   `current_page` INTEGER NOT NULL, " +
                "   `max_page` INTEGER NOT NULL, " +
                "   `last_id` INTEGER NOT NULL, " +
                "   `last_detail_id` INTEGER NOT NULL, " +
                "   `count` INTEGER NOT NULL, " +
                "   PRIMARY KEY(`table_name`))");

            // Each existing row keeps its page numbers and starts with 0 in all three new
            // counters.
            statements.add("INSERT INTO app_failed_sync SELECT table_name, version, current_page, max_page, 0, 0, 0" +
                " FROM app_failed_sync_old");

            statements.add("DROP TABLE app_failed_sync_old");

            // Plain DROP TABLE with no copy, so every activity row is discarded; this throws if
            // app_activity does not exist.
            statements.add("DROP TABLE app_activity");

            // The new app_activity keeps only ordering, required flag, dates and frequency_id; the
            // picture, file and select settings now live in app_activity_field_mapping.
            statements.add("CREATE TABLE IF NOT EXISTS `app_activity` ( `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`code` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                "`order` INTEGER NOT NULL, `is_required` INTEGER NOT NULL, " +
                "`start_date` TEXT, `end_date` TEXT, " +
                "`frequency_id` INTEGER NOT NULL, " +
                "`status` INTEGER NOT NULL, " +
                "`created_date` TEXT NOT NULL, " +
                "`modified_date` TEXT NOT NULL)");

            // Sets app_activity's row in app_data_version to 0, as the migration to version 45
            // did; a missing row is left missing.
            statements.add("UPDATE app_data_version SET version = 0 WHERE table_name = 'app_activity'");

            // Activity fields are defined once, with code, name, status and version.
            statements.add("CREATE TABLE IF NOT EXISTS `app_activity_field` ( " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`code` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                "`status` INTEGER NOT NULL, `version` INTEGER NOT NULL, " +
                "`created_date` TEXT, `modified_date` TEXT, " +
                "`modified_by` TEXT)");

            // Each mapping ties an activity_id to a field_id and carries the per-field limits that
            // used to be columns of app_activity; only is_required, sequence, status and version
            // are NOT NULL.
            statements.add("CREATE TABLE IF NOT EXISTS `app_activity_field_mapping` ( `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`activity_id` INTEGER NOT NULL, `field_id` INTEGER NOT NULL, " +
                "`field_name` TEXT, `choices` TEXT, " +
                "`is_required` INTEGER NOT NULL, " +
                "`has_attachment_remarks` INTEGER, " +
                "`min_picture_count` INTEGER, `max_picture_count` INTEGER, " +
                "`min_file_count` INTEGER, `max_file_count` INTEGER, " +
                "`max_file_size` INTEGER, `file_total_size` INTEGER, " +
                "`file_type` TEXT, `final_status` TEXT, " +
                "`sequence` INTEGER NOT NULL, " +
                "`status` INTEGER NOT NULL, " +
                "`version` INTEGER NOT NULL, " +
                "`created_date` TEXT, `modified_date` TEXT, " +
                "`modified_by` TEXT)");

            // Frees the item table name for the smaller definition.
            statements.add("ALTER TABLE txn_activity_item RENAME TO txn_activity_item_old");

            // Items keep only the attendance and activity links, coordinates, status, new_entry
            // and dates; answers move to txn_activity_item_detail.
            statements.add("CREATE TABLE IF NOT EXISTS `txn_activity_item` ( " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`host_id` INTEGER NOT NULL, `attendance_in_id` INTEGER NOT NULL, " +
                "`activity_id` INTEGER NOT NULL, " +
                "`location` TEXT, `latitude` REAL, `longitude` REAL, " +
                "`status` INTEGER NOT NULL, `new_entry` INTEGER NOT NULL, " +
                "`created_date` TEXT NOT NULL, " +
                "`modified_date` TEXT NOT NULL)");

            // No INSERT runs between the create and this drop, so every existing activity item is
            // discarded.
            statements.add("DROP TABLE txn_activity_item_old");

            // Details belong to an item through header_id and to a field mapping through
            // activity_field_mapping_id; answer and s3_path are both optional.
            statements.add("CREATE TABLE IF NOT EXISTS `txn_activity_item_detail` ( " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`header_id` INTEGER NOT NULL, " +
                "`activity_field_mapping_id` INTEGER, " +
                "`s3_path` TEXT, `answer` TEXT, " +
                "`new_entry` INTEGER NOT NULL)");

            // Runs every statement of this migration in a single pass.
            executeStatements(database, statements);
        }
    };

    /**
     * Alternative route from version 45 straight to 47, making the same changes as the route
     * through 46 plus a unique index on txn_activity_item. A version 45 database can reach 47
     * either through this one or through MIGRATION_45_46 then MIGRATION_46_47, so both routes have
     * to end in the same schema.
     */
    public static final Migration MIGRATION_45_47 = new Migration(45, 47) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("ALTER TABLE txn_attendance_in RENAME TO txn_attendance_in_old");

            // Same attendance_date definition as in the migration to version 46.
            statements.add("CREATE TABLE `txn_attendance_in` ( " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`host_id` INTEGER NOT NULL, " +
                    "`store_id` INTEGER NOT NULL, " +
                    "`reason` INTEGER NOT NULL, " +
                    "`deviation_reason_id` INTEGER, " +
                    "`comments` TEXT, " +
                    "`attendance_type` INTEGER NOT NULL, " +
                    "`location` TEXT, `latitude` REAL, " +
                    "`longitude` REAL, " +
                    "`is_mocked` INTEGER NOT NULL, " +
                    "`is_reliever` INTEGER NOT NULL, " +
                    "`is_overtime` INTEGER NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "`attendance_date` TEXT NOT NULL, " +
                    "`created_date` TEXT NOT NULL, " +
                    "`modified_date` TEXT NOT NULL, " +
                    "`is_server_time` INTEGER NOT NULL," +
                    "`computed_distance` REAL NOT NULL, " +
                    "`new_entry` INTEGER NOT NULL" +
                    ")");

            // attendance_date is taken from the date part of created_date
            statements.add("INSERT INTO txn_attendance_in SELECT id , host_id, store_id," +
                    " reason, deviation_reason_id, comments, attendance_type, location," +
                    " latitude, longitude, is_mocked, is_reliever, is_overtime, status," +
                    " DATE(created_date), created_date, modified_date, is_server_time," +
                    "computed_distance, new_entry FROM txn_attendance_in_old");

            statements.add("DROP TABLE txn_attendance_in_old");

            statements.add("ALTER TABLE app_failed_sync RENAME TO app_failed_sync_old");

            // Plain CREATE TABLE, which the rename just before makes safe.
            statements.add("CREATE TABLE `app_failed_sync` ( " +
                    "   `table_name` TEXT NOT NULL, " +
                    "   `version` INTEGER NOT NULL, " +
                    "   `current_page` INTEGER NOT NULL, " +
                    "   `max_page` INTEGER NOT NULL, " +
                    "   `last_id` INTEGER NOT NULL, " +
                    "   `last_detail_id` INTEGER NOT NULL, " +
                    "   `count` INTEGER NOT NULL, " +
                    "   PRIMARY KEY(`table_name`))");

            statements.add("INSERT INTO app_failed_sync SELECT table_name, version, current_page, max_page, 0, 0, 0" +
                    " FROM app_failed_sync_old");

            statements.add("DROP TABLE app_failed_sync_old");

            // Drops app_activity without a copy; its rows are discarded.
            statements.add("DROP TABLE app_activity");

            // Same reduced activity definition as in the migration to version 46.
            statements.add("CREATE TABLE `app_activity` ( `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`code` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                    "`order` INTEGER NOT NULL, `is_required` INTEGER NOT NULL, " +
                    "`start_date` TEXT, `end_date` TEXT, " +
                    "`frequency_id` INTEGER NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "`created_date` TEXT NOT NULL, " +
                    "`modified_date` TEXT NOT NULL)");

            statements.add("UPDATE app_data_version SET version = 0 WHERE table_name = 'app_activity'");

            statements.add("CREATE TABLE IF NOT EXISTS `app_activity_field` ( " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`code` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                    "`status` INTEGER NOT NULL, `version` INTEGER NOT NULL, " +
                    "`created_date` TEXT, `modified_date` TEXT, " +
                    "`modified_by` TEXT)");

            statements.add("CREATE TABLE IF NOT EXISTS `app_activity_field_mapping` ( `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`activity_id` INTEGER NOT NULL, `field_id` INTEGER NOT NULL, " +
                    "`field_name` TEXT, `choices` TEXT, " +
                    "`is_required` INTEGER NOT NULL, " +
                    "`has_attachment_remarks` INTEGER, " +
                    "`min_picture_count` INTEGER, `max_picture_count` INTEGER, " +
                    "`min_file_count` INTEGER, `max_file_count` INTEGER, " +
                    "`max_file_size` INTEGER, `file_total_size` INTEGER, " +
                    "`file_type` TEXT, `final_status` TEXT, " +
                    "`sequence` INTEGER NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "`version` INTEGER NOT NULL, " +
                    "`created_date` TEXT, `modified_date` TEXT, " +
                    "`modified_by` TEXT)");

            // Frees the item table name; the new table is created empty.
            statements.add("ALTER TABLE txn_activity_item RENAME TO txn_activity_item_old");

            // Same reduced item definition as in the migration to version 46, and no copy follows,
            // so existing items are discarded.
            statements.add("CREATE TABLE `txn_activity_item` ( " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`host_id` INTEGER NOT NULL, `attendance_in_id` INTEGER NOT NULL, " +
                    "`activity_id` INTEGER NOT NULL, " +
                    "`location` TEXT, `latitude` REAL, `longitude` REAL, " +
                    "`status` INTEGER NOT NULL, `new_entry` INTEGER NOT NULL, " +
                    "`created_date` TEXT NOT NULL, " +
                    "`modified_date` TEXT NOT NULL)");

            // A renamed table keeps its indexes under their old names, so an index with this name
            // would still exist on txn_activity_item_old and block the CREATE UNIQUE INDEX that
            // follows; IF EXISTS covers the case where there is none.
            statements.add("DROP INDEX IF EXISTS index_txn_activity_item_attendance_in_id_activity_id");

            // Runs the listed statements; the index and detail table come after because the index
            // needs the new txn_activity_item to exist.
            executeStatements(database, statements);

            // Enforces at most one item per attendance_in_id and activity_id pair; the table is
            // empty at this point, so the index can't fail on existing duplicates, and a later
            // insert of a duplicate pair fails.
            database.execSQL("CREATE UNIQUE INDEX `index_txn_activity_item_attendance_in_id_activity_id`" +
                    " ON `txn_activity_item`" +
                    " (`attendance_in_id`, `activity_id`)");

            // IF NOT EXISTS leaves an existing detail table untouched.
            database.execSQL("CREATE TABLE IF NOT EXISTS `txn_activity_item_detail` ( " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`header_id` INTEGER NOT NULL, " +
                    "`activity_field_mapping_id` INTEGER, " +
                    "`s3_path` TEXT, `answer` TEXT, " +
                    "`new_entry` INTEGER NOT NULL)");

        }
    };

    /**
     * Moves version 46 to 47 so a database that took MIGRATION_45_46 reaches the same shape as one
     * that took MIGRATION_45_47, repeating the failed-sync, activity and item steps and adding the
     * unique index.
     */
    public static final Migration MIGRATION_46_47  = new Migration(46, 47) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // The table already has last_id, last_detail_id and count from version 46, but it is
            // rebuilt anyway.
            statements.add("ALTER TABLE app_failed_sync RENAME TO app_failed_sync_old");

            statements.add("CREATE TABLE `app_failed_sync` ( " +
                    "   `table_name` TEXT NOT NULL, " +
                    "   `version` INTEGER NOT NULL, " +
                    "   `current_page` INTEGER NOT NULL, " +
                    "   `max_page` INTEGER NOT NULL, " +
                    "   `last_id` INTEGER NOT NULL, " +
                    "   `last_detail_id` INTEGER NOT NULL, " +
                    "   `count` INTEGER NOT NULL, " +
                    "   PRIMARY KEY(`table_name`))");

            // Only table_name, version, current_page and max_page are selected, so each row's
            // last_id, last_detail_id and count go back to 0.
            statements.add("INSERT INTO app_failed_sync SELECT table_name, version, current_page, max_page, 0, 0, 0" +
                    " FROM app_failed_sync_old");

            statements.add("DROP TABLE app_failed_sync_old");

            // Drops the activity table once more without a copy, discarding any rows loaded since
            // version 46.
            statements.add("DROP TABLE app_activity");

            statements.add("CREATE TABLE `app_activity` ( `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`code` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                    "`order` INTEGER NOT NULL, `is_required` INTEGER NOT NULL, " +
                    "`start_date` TEXT, `end_date` TEXT, " +
                    "`frequency_id` INTEGER NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "`created_date` TEXT NOT NULL, " +
                    "`modified_date` TEXT NOT NULL)");

            statements.add("UPDATE app_data_version SET version = 0 WHERE table_name = 'app_activity'");

            // After MIGRATION_45_46 this table already exists, so IF NOT EXISTS makes the create a
            // no-op and its rows stay.
            statements.add("CREATE TABLE IF NOT EXISTS `app_activity_field` ( " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`code` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                    "`status` INTEGER NOT NULL, `version` INTEGER NOT NULL, " +
                    "`created_date` TEXT, `modified_date` TEXT, " +
                    "`modified_by` TEXT)");

            // Same as the field table: the create is skipped when the version 46 table exists, and
            // any rows in it are kept.
            statements.add("CREATE TABLE IF NOT EXISTS `app_activity_field_mapping` ( `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`activity_id` INTEGER NOT NULL, `field_id` INTEGER NOT NULL, " +
                    "`field_name` TEXT, `choices` TEXT, " +
                    "`is_required` INTEGER NOT NULL, " +
                    "`has_attachment_remarks` INTEGER, " +
                    "`min_picture_count` INTEGER, `max_picture_count` INTEGER, " +
                    "`min_file_count` INTEGER, `max_file_count` INTEGER, " +
                    "`max_file_size` INTEGER, `file_total_size` INTEGER, " +
                    "`file_type` TEXT, `final_status` TEXT, " +
                    "`sequence` INTEGER NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "`version` INTEGER NOT NULL, " +
                    "`created_date` TEXT, `modified_date` TEXT, " +
                    "`modified_by` TEXT)");

            // The version 46 item table is renamed away, and the create that follows makes an
            // empty replacement.
            statements.add("ALTER TABLE txn_activity_item RENAME TO txn_activity_item_old");

            // No copy follows, so any items recorded at version 46 are discarded.
            statements.add("CREATE TABLE `txn_activity_item` ( " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`host_id` INTEGER NOT NULL, `attendance_in_id` INTEGER NOT NULL, " +
                    "`activity_id` INTEGER NOT NULL, " +
                    "`location` TEXT, `latitude` REAL, `longitude` REAL, " +
                    "`status` INTEGER NOT NULL, `new_entry` INTEGER NOT NULL, " +
                    "`created_date` TEXT NOT NULL, " +
                    "`modified_date` TEXT NOT NULL)");

            // Frees the index name before the unique index is created on the new table.
            statements.add("DROP INDEX IF EXISTS index_txn_activity_item_attendance_in_id_activity_id");

            executeStatements(database, statements);

            // Same unique pair index as in MIGRATION_45_47, created after the list so the new
            // table exists.
            database.execSQL("CREATE UNIQUE INDEX `index_txn_activity_item_attendance_in_id_activity_id`" +
                    " ON `txn_activity_item`" +
                    " (`attendance_in_id`, `activity_id`)");

            database.execSQL("CREATE TABLE IF NOT EXISTS `txn_activity_item_detail` ( " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`header_id` INTEGER NOT NULL, " +
                    "`activity_field_mapping_id` INTEGER, " +
                    "`s3_path` TEXT, `answer` TEXT, " +
                    "`new_entry` INTEGER NOT NULL)");
        }
    };

    /**
     * Moves version 47 to 48: adds competitor promo, point-of-sale material and promo tables with
     * their unique indexes, recreates app_store and app_user empty with new columns and resets
     * their data versions, adds a store allocation table, adds user_tag to app_user, and adds
     * device_server_created_date to attendance in and out.
     */
    public static final Migration MIGRATION_47_48 = new Migration(47, 48) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // Competitor promo headers carry a transaction_code, store and date, with all promo
            // details optional.
            statements.add("CREATE TABLE IF NOT EXISTS `txn_competitor_promo_header` ( " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`host_id` INTEGER NOT NULL, `transaction_code` TEXT NOT NULL, " +
                    "`store_id` INTEGER NOT NULL, `transaction_date` TEXT NOT NULL, " +
                    "`company_id` INTEGER, `company_name` TEXT, " +
                    "`promo_name` TEXT, `promo_location` INTEGER, " +
                    "`activity_type` INTEGER, `promo_type` INTEGER, " +
                    "`mechanics` TEXT, `promo_start_date` TEXT, " +
                    "`promo_end_date` TEXT, `user_id` INTEGER NOT NULL, " +
                    "`created_date` TEXT NOT NULL, " +
                    "`modified_by` TEXT NOT NULL, " +
                    "`modified_date` TEXT NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "`version` INTEGER NOT NULL)");

            // Two headers can't share a transaction_code; an insert with a duplicate code fails
            // with a constraint error.
            statements.add("CREATE UNIQUE INDEX IF NOT EXISTS `index_txn_competitor_promo_header_transaction_code` " +
                    "ON `txn_competitor_promo_header` (`transaction_code`)");

            // Detail rows point to a header through header_id; competitor_item_id is TEXT while
            // owned_item_id is INTEGER, and has_update and new_entry are NOT NULL flags.
            statements.add("CREATE TABLE IF NOT EXISTS `txn_competitor_promo_detail` ( " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`host_id` INTEGER NOT NULL, `header_id` INTEGER NOT NULL, " +
                    "`brand_id` INTEGER, `brand_name` TEXT, " +
                    "`competitor_item_id` TEXT, `competitor_item_name` TEXT, " +
                    "`owned_item_id` INTEGER, `owned_item_name` TEXT, " +
                    "`promo_price` REAL, `regular_price` REAL, " +
                    "`remarks` TEXT, `has_update` INTEGER NOT NULL, " +
                    "`new_entry` INTEGER NOT NULL)");

            // Materials are a code-and-name lookup with audit columns and a version.
            statements.add("CREATE TABLE IF NOT EXISTS `app_material` ( " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`code` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "`created_date` TEXT NOT NULL, " +
                    "`modified_by` TEXT NOT NULL, " +
                    "`modified_date` TEXT NOT NULL, " +
                    "`version` INTEGER NOT NULL)");

            // Runs the competitor promo and material creates.
            executeStatements(database, statements);

            // Cleared so those creates do not run a second time.
            statements.clear();

            // Headers for material transactions, keyed by a transaction_code.
            statements.add("CREATE TABLE IF NOT EXISTS `txn_pop_header` ( " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`host_id` INTEGER NOT NULL, `transaction_code` TEXT NOT NULL, " +
                    "`store_id` INTEGER NOT NULL, `transaction_date` TEXT NOT NULL, " +
                    "`user_id` INTEGER NOT NULL, " +
                    "`created_date` TEXT NOT NULL, " +
                    "`modified_by` TEXT NOT NULL, " +
                    "`modified_date` TEXT NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "`version` INTEGER NOT NULL)");

            // Unique transaction_code per txn_pop_header row.
            statements.add("CREATE UNIQUE INDEX IF NOT EXISTS `index_txn_pop_transaction_code` " +
                    "ON `txn_pop_header` (`transaction_code`)");

            // Each detail row ties a header to a promo_id and material_id, with optional
            // allocation, quantity and receipt fields.
            statements.add("CREATE TABLE IF NOT EXISTS `txn_pop_detail` (  " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`host_id` INTEGER NOT NULL, " +
                    "`header_id` INTEGER NOT NULL, " +
                    "`promo_id` INTEGER NOT NULL, " +
                    "`material_id` INTEGER NOT NULL, " +
                    "`allocation` INTEGER,  " +
                    "`type` INTEGER, " +
                    "`reference_no` TEXT, " +
                    "`quantity` INTEGER, " +
                    "`date` TEXT, `remarks` TEXT, " +
                    "`received_by` TEXT, " +
                    "`reason_id` INTEGER, " +
                    "`new_entry` INTEGER NOT NULL, " +
                    "`has_update` INTEGER NOT NULL)");

            // The triple header_id, promo_id, material_id is unique: header 4, promo 2, material 9
            // can appear once, and a second insert of that triple fails.
            statements.add("CREATE UNIQUE INDEX IF NOT EXISTS `index_txn_pop_detail_header_id_promo_id_material_id` " +
                    "ON `txn_pop_detail` (`header_id`, `promo_id`, `material_id`)");

            executeStatements(database, statements);

            statements.clear();

            // Promos keep their type, location, mechanics and date range, plus photo and remarks
            // settings; bundles, has_photo, photo_count and photo_source are NOT NULL.
            statements.add("CREATE TABLE IF NOT EXISTS `app_promo` ( `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`code` TEXT NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`type_id` INTEGER NOT NULL, " +
                    "`location_id` INTEGER NOT NULL, " +
                    "`mechanics` TEXT NOT NULL, " +
                    "`start_date` TEXT NOT NULL, " +
                    "`end_date` TEXT NOT NULL, " +
                    "`photo_ref_s3_key` TEXT, " +
                    "`bundles` INTEGER NOT NULL, " +
                    "`has_photo` INTEGER NOT NULL, " +
                    "`photo_count` INTEGER NOT NULL, " +
                    "`photo_source` INTEGER NOT NULL, " +
                    "`has_remarks` INTEGER NOT NULL, " +
                    "`remarks_label` TEXT, " +
                    "`status` INTEGER NOT NULL, " +
                    "`created_date` TEXT NOT NULL, " +
                    "`modified_by` TEXT NOT NULL, " +
                    "`modified_date` TEXT NOT NULL, " +
                    "`version` INTEGER NOT NULL)");

            // Links a promo to a referenced item through type and reference_id.
            statements.add("CREATE TABLE IF NOT EXISTS `app_promo_item_mapping` ( " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`promo_id` INTEGER NOT NULL, " +
                    "`type` INTEGER NOT NULL, " +
                    "`reference_id` INTEGER NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "`created_date` TEXT NOT NULL, " +
                    "`modified_by` TEXT NOT NULL, " +
                    "`modified_date` TEXT NOT NULL, " +
                    "`version` INTEGER NOT NULL)");

            // Lookup table of promo locations.
            statements.add("CREATE TABLE IF NOT EXISTS `app_promo_location` ( " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`code` TEXT NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "`created_date` TEXT NOT NULL, " +
                    "`modified_by` TEXT NOT NULL, " +
                    "`modified_date` TEXT NOT NULL, " +
                    "`version` INTEGER NOT NULL)");

            // Assigns a promo to a group, store, region, store channel and channel, all NOT NULL.
            statements.add("CREATE TABLE IF NOT EXISTS `app_promo_mapping` ( " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`promo_id` INTEGER NOT NULL, " +
                    "`group_id` INTEGER NOT NULL, " +
                    "`store_id` INTEGER NOT NULL, " +
                    "`region_id` INTEGER NOT NULL, " +
                    "`store_channel_id` INTEGER NOT NULL, " +
                    "`channel_id` INTEGER NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "`created_date` TEXT NOT NULL, " +
                    "`modified_by` TEXT NOT NULL, " +
                    "`modified_date` TEXT NOT NULL, " +
                    "`version` INTEGER NOT NULL)");

            // Runs the promo creates.
            executeStatements(database, statements);

            // Cleared before the remaining statements are added.
            statements.clear();

            // Links promos to materials, one row per pair.
            statements.add("CREATE TABLE IF NOT EXISTS `app_promo_material_mapping` ( " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`promo_id` INTEGER NOT NULL, " +
                    "`material_id` INTEGER NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "`created_date` TEXT NOT NULL, " +
                    "`modified_by` TEXT NOT NULL, " +
                    "`modified_date` TEXT NOT NULL, " +
                    "`version` INTEGER NOT NULL)");

            // Makes each promo_id and material_id pair unique in the mapping.
            statements.add("CREATE UNIQUE INDEX IF NOT EXISTS `index_app_promo_material_mapping_promo_id_material_id` " +
                    "ON `app_promo_material_mapping` (`promo_id`, `material_id`)");

            // Lookup table of promo types.
            statements.add("CREATE TABLE IF NOT EXISTS `app_promo_type` ( " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`code` TEXT NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "`created_date` TEXT NOT NULL, " +
                    "`modified_by` TEXT NOT NULL, " +
                    "`modified_date` TEXT NOT NULL, " +
                    "`version` INTEGER NOT NULL)");

            // Promo transaction headers keyed by transaction_code.
            statements.add("CREATE TABLE IF NOT EXISTS `txn_promo` ( `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`host_id` INTEGER NOT NULL, " +
                    "`transaction_code` TEXT NOT NULL, " +
                    "`store_id` INTEGER NOT NULL, " +
                    "`transaction_date` TEXT NOT NULL, " +
                    "`user_id` INTEGER NOT NULL, " +
                    "`created_date` TEXT NOT NULL, " +
                    "`modified_by` TEXT NOT NULL, " +
                    "`modified_date` TEXT NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "`version` INTEGER NOT NULL)");

            // Unique transaction_code per txn_promo row.
            statements.add("CREATE UNIQUE INDEX IF NOT EXISTS `index_txn_promo_transaction_code` " +
                    "ON `txn_promo` (`transaction_code`)");

            // Each detail records a promo's execution against a header, with optional bundles,
            // date, reason and remarks.
            statements.add("CREATE TABLE IF NOT EXISTS `txn_promo_detail` ( " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`host_id` INTEGER NOT NULL, " +
                    "`header_id` INTEGER NOT NULL, " +
                    "`promo_id` INTEGER NOT NULL, " +
                    "`bundles` INTEGER, `status` INTEGER NOT NULL, " +
                    "`date_executed` TEXT, `reason_id` INTEGER, " +
                    "`remarks` TEXT, `has_update` INTEGER NOT NULL, " +
                    "`new_entry` INTEGER NOT NULL)");

            // Each header_id and promo_id pair can appear once.
            statements.add("CREATE UNIQUE INDEX IF NOT EXISTS `index_txn_promo_detail_header_id_promo_id` " +
                    "ON `txn_promo_detail` (`header_id`, `promo_id`)");
            
            // store updates
            statements.add("DROP TABLE IF EXISTS `app_store`");
            // With the DROP just before, IF NOT EXISTS never skips this create; no rows are
            // copied, so app_store starts empty with the new store_code column.
            statements.add("CREATE TABLE IF NOT EXISTS `app_store` ( `id` INTEGER NOT NULL, " +
                    "`store_code` TEXT, " +
                    "`location` TEXT, " +
                    "`latitude` REAL, " +
                    "`longitude` REAL, " +
                    "`name` TEXT NOT NULL, " +
                    "`channel_id` INTEGER, " +
                    "`store_channel_id` INTEGER, " +
                    "`is_reliever` INTEGER NOT NULL, " +
                    "`start_date` TEXT, " +
                    "`end_date` TEXT, " +
                    "`deviation_start_date` TEXT, " +
                    "`deviation_end_date` TEXT, " +
                    "`status` INTEGER NOT NULL, " +
                    "`store_status` INTEGER NOT NULL, " +
                    "`version` INTEGER NOT NULL, " +
                    "`created_date` TEXT NOT NULL, " +
                    "`plantilla_count` INTEGER NOT NULL, " +
                    "`plantilla_status` INTEGER NOT NULL, " +
                    "`region_id` INTEGER NOT NULL, " +
                    "`is_exempted_geo` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))");

            // Sets app_store's row in app_data_version to 0 now that the store table is empty.
            statements.add("UPDATE app_data_version SET version = 0 WHERE table_name = 'app_store'");

            //user updates
            statements.add("DROP TABLE IF EXISTS `app_user`");

            // Recreates app_user empty with request_db and request_db_by added.
            statements.add("CREATE TABLE IF NOT EXISTS `app_user` ( " +
                    "`id` INTEGER NOT NULL, " +
                    "`user_type_id` INTEGER, " +
                    "`schema_name` TEXT NOT NULL, " +
                    "`user_type_code` TEXT, " +
                    "`with_gps_tagging` INTEGER, " +
                    "`preferred_username` TEXT NOT NULL, " +
                    "`last_change_password` TEXT, " +
                    "`allow_dod` INTEGER NOT NULL, " +
                    "`dod_start` TEXT, `dod_end` TEXT, " +
                    "`allow_ot` INTEGER NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`deviation_reason_required` INTEGER NOT NULL, " +
                    "`request_db` INTEGER NOT NULL, " +
                    "`request_db_by` TEXT, " +
                    "PRIMARY KEY(`id`))");

            // Sets app_user's row in app_data_version to 0 for the emptied user table.
            statements.add("UPDATE app_data_version SET version = 0 WHERE table_name = 'app_user'");

            // Allocations tie a promo and material to a channel or store; only promo_id,
            // material_id, status and version are NOT NULL.
            statements.add("CREATE TABLE IF NOT EXISTS `app_store_allocation` ( `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`channel_id` INTEGER, `store_id` INTEGER, " +
                    "`promo_id` INTEGER NOT NULL, " +
                    "`material_id` INTEGER NOT NULL, " +
                    "`allocation` INTEGER, " +
                    "`status` INTEGER NOT NULL, " +
                    "`created_date` TEXT, `created_by` TEXT, " +
                    "`modified_date` TEXT, `modified_by` TEXT, " +
                    "`version` INTEGER NOT NULL)");

            // Add user_tag to app_user
            statements.add("ALTER TABLE app_user RENAME TO app_user_old");

            // Adds user_tag as a NOT NULL column at the end.
            statements.add("CREATE TABLE IF NOT EXISTS `app_user` ( " +
                    "`id` INTEGER NOT NULL, " +
                    " `user_type_id` INTEGER, " +
                    " `schema_name` TEXT NOT NULL, " +
                    " `user_type_code` TEXT, " +
                    " `with_gps_tagging` INTEGER, " +
                    " `preferred_username` TEXT NOT NULL, " +
                    " `last_change_password` TEXT, " +
                    " `allow_dod` INTEGER NOT NULL, " +
                    " `dod_start` TEXT, " +
                    " `dod_end` TEXT, " +
                    " `allow_ot` INTEGER NOT NULL, " +
                    " `name` TEXT NOT NULL, " +
                    " `deviation_reason_required` INTEGER NOT NULL, " +
                    " `request_db` INTEGER NOT NULL, " +
                    " `request_db_by` TEXT, " +
                    " `user_tag` INTEGER NOT NULL, PRIMARY KEY(`id`))");

            // Copies from the app_user created just before, which is still empty, so no rows move
            // and the table ends empty; any row that did exist would get user_tag 1.
            statements.add("INSERT INTO app_user SELECT id, user_type_id, schema_name, user_type_code, with_gps_tagging," +
                            " preferred_username, last_change_password, allow_dod, dod_start, dod_end, allow_ot, name, " +
                            "deviation_reason_required, request_db, request_db_by, 1 FROM app_user_old");

            statements.add("DROP TABLE app_user_old");

            // Add device_server_created_date to attendance in and out

            statements.add("ALTER TABLE txn_attendance_in RENAME TO txn_attendance_in_old");

            // device_server_created_date is nullable and sits between created_date and
            // modified_date.
            statements.add("CREATE TABLE IF NOT EXISTS `txn_attendance_in` " +
                    "( `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`host_id` INTEGER NOT NULL, " +
                    "`store_id` INTEGER NOT NULL, " +
                    "`reason` INTEGER NOT NULL, " +
                    "`deviation_reason_id` INTEGER, " +
                    "`comments` TEXT, " +
                    "`attendance_type` INTEGER NOT NULL, " +
                    "`location` TEXT, " +
                    "`latitude` REAL, " +
                    "`longitude` REAL, " +
                    "`is_mocked` INTEGER NOT NULL, " +
                    "`is_reliever` INTEGER NOT NULL, " +
                    "`is_overtime` INTEGER NOT NULL, " +
                    " `status` INTEGER NOT NULL, " +
                    "`attendance_date` TEXT NOT NULL, " +
                    "`created_date` TEXT NOT NULL, " +
                    "`device_server_created_date` TEXT, " +
                    "`modified_date` TEXT NOT NULL, " +
                    "`is_server_time` INTEGER NOT NULL, " +
                    "`computed_distance` REAL NOT NULL, " +
                    "`new_entry` INTEGER NOT NULL" +
                    ")");

            // NULL is the seventeenth value, filling device_server_created_date; attendance_date
            // from version 46 is copied.
            statements.add("INSERT INTO txn_attendance_in SELECT id, host_id, store_id, reason, deviation_reason_id," +
                    " comments, attendance_type, location, latitude, longitude, is_mocked, is_reliever, is_overtime, status," +
                    " attendance_date, created_date, NULL, modified_date, is_server_time, computed_distance, new_entry" +
                    " FROM txn_attendance_in_old");

            statements.add("DROP TABLE txn_attendance_in_old");

            statements.add("ALTER TABLE txn_attendance_out RENAME TO txn_attendance_out_old");

            // In the out table device_server_created_date comes before created_date, so its
            // position differs from the in table.
            statements.add("CREATE TABLE IF NOT EXISTS `txn_attendance_out` ( " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`host_id` INTEGER NOT NULL, " +
                    "`store_id` INTEGER NOT NULL, " +
                    "`attendance_in_id` INTEGER NOT NULL, " +
                    "`reason` INTEGER NOT NULL, " +
                    "`comments` TEXT, " +
                    "`attendance_type` INTEGER NOT NULL, " +
                    "`location` TEXT, " +
                    "`latitude` REAL, " +
                    "`longitude` REAL, " +
                    "`is_mocked` INTEGER NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "`device_server_created_date` TEXT, " +
                    "`created_date` TEXT NOT NULL, " +
                    "`modified_date` TEXT NOT NULL, " +
                    "`is_server_time` INTEGER NOT NULL, " +
                    " `computed_distance` REAL NOT NULL,  " +
                    "`new_entry` INTEGER NOT NULL)");

            // NULL is the thirteenth value, just after status, matching the out table's layout.
            statements.add("INSERT INTO txn_attendance_out SELECT id, host_id, store_id, attendance_in_id, reason," +
                    " comments, attendance_type, location, latitude, longitude, is_mocked, status, NULL, created_date," +
                    " modified_date, is_server_time, computed_distance, new_entry" +
                    " FROM txn_attendance_out_old");

            statements.add("DROP TABLE txn_attendance_out_old");

            // Runs the whole second half of the migration in one pass.
            executeStatements(database, statements);

        }
    };


    /**
     * Moves version 48 to 49: recreates app_store empty with distributor_id, then removes
     * duplicate form transactions and their orphaned details.
     */
    public static final Migration MIGRATION_48_49 = new Migration(48, 49) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // No copy is made, so every store row is discarded.
            statements.add("DROP TABLE IF EXISTS `app_store`");
            // Same as the version 48 store table plus a nullable distributor_id.
            statements.add("CREATE TABLE IF NOT EXISTS `app_store` ( `id` INTEGER NOT NULL, " +
                    "`store_code` TEXT, " +
                    "`location` TEXT, " +
                    "`latitude` REAL, " +
                    "`longitude` REAL, " +
                    "`name` TEXT NOT NULL, " +
                    "`channel_id` INTEGER, " +
                    "`store_channel_id` INTEGER, " +
                    "`is_reliever` INTEGER NOT NULL, " +
                    "`start_date` TEXT, " +
                    "`end_date` TEXT, " +
                    "`deviation_start_date` TEXT, " +
                    "`deviation_end_date` TEXT, " +
                    "`status` INTEGER NOT NULL, " +
                    "`store_status` INTEGER NOT NULL, " +
                    "`version` INTEGER NOT NULL, " +
                    "`created_date` TEXT NOT NULL, " +
                    "`plantilla_count` INTEGER NOT NULL, " +
                    "`plantilla_status` INTEGER NOT NULL, " +
                    "`region_id` INTEGER NOT NULL, " +
                    "`is_exempted_geo` INTEGER NOT NULL, " +
                    "`distributor_id` INTEGER, " +
                    "PRIMARY KEY(`id`))");
            // Sets app_store's data version to 0 for the emptied table.
            statements.add("UPDATE app_data_version SET version = 0 WHERE table_name = 'app_store'");

            // Keep only the lowest-id synced txn_form_transaction per form and attendance, then drop orphaned details
            statements.add("CREATE TEMPORARY TABLE temp_table AS " +
                            "SELECT form_id, attendance_in_id, " +
                            "MIN(CASE WHEN new_entry = 0 THEN id ELSE NULL END) AS id " +
                            "FROM txn_form_transaction " +
                            "WHERE attendance_in_id > 0 " +
                            "GROUP BY form_id, attendance_in_id");
            // The backup keeps every transaction row so the table can be emptied and refilled from
            // it; CREATE TABLE ... AS SELECT copies rows and column names without the key
            // constraints.
            statements.add("CREATE TABLE txn_form_transaction_backup AS SELECT * FROM txn_form_transaction");
            // Empties the table; rows come back only through the INSERT that follows.
            statements.add("DELETE FROM txn_form_transaction");
            // A pair with a new_entry = 0 row keeps only the row whose id temp_table holds. A pair
            // with a NULL id, and every row that temp_table's WHERE left out, comes back whole.
            // Example: for form 3 and attendance 12, rows 5
            // (new_entry 0), 7 (new_entry 0) and 9 (new_entry 1) leave only row 5. t.* works
            // positionally because the backup has the same columns in the same order as the table.
            statements.add("INSERT INTO txn_form_transaction SELECT t.* FROM txn_form_transaction_backup AS t " +
                            "LEFT JOIN temp_table AS tmp ON t.form_id = tmp.form_id AND t.attendance_in_id = tmp.attendance_in_id " +
                            "WHERE tmp.id IS NULL OR t.id = tmp.id");
            // The temporary grouping is no longer needed once the table is refilled.
            statements.add("DROP TABLE temp_table");
            // Dropping the backup after the INSERT leaves txn_form_transaction holding only the
            // kept rows.
            statements.add("DROP TABLE txn_form_transaction_backup");
            // Removes each detail whose form_txn_id no longer matches a transaction; in the
            // earlier example, details of rows 7 and 9 are deleted and those of row 5 stay.
            statements.add("DELETE FROM txn_form_transaction_details WHERE form_txn_id NOT IN (SELECT id FROM txn_form_transaction)");

            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 49 to 50: adds face recognition flags to app_user, recreates both mapping_v2
     * tables with region_id, and recreates app_activity_field_mapping with date_format, setting
     * the data version of each recreated table to 0.
     */
    public static final Migration MIGRATION_49_50 = new Migration(49, 50) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // Add face_recognition user data
            statements.add("ALTER TABLE app_user RENAME TO app_user_old");

            // request_face_recognition and face_recognition_preference are NOT NULL and follow
            // user_tag.
            statements.add("CREATE TABLE IF NOT EXISTS `app_user` ( `id` INTEGER NOT NULL, " +
                    " `user_type_id` INTEGER, " +
                    " `schema_name` TEXT NOT NULL, " +
                    " `user_type_code` TEXT, " +
                    " `with_gps_tagging` INTEGER, " +
                    " `preferred_username` TEXT NOT NULL, " +
                    " `last_change_password` TEXT, " +
                    " `allow_dod` INTEGER NOT NULL, " +
                    " `dod_start` TEXT, " +
                    " `dod_end` TEXT, " +
                    " `allow_ot` INTEGER NOT NULL, " +
                    " `name` TEXT NOT NULL, " +
                    " `deviation_reason_required` INTEGER NOT NULL, " +
                    " `request_db` INTEGER NOT NULL, " +
                    " `request_db_by` TEXT, " +
                    " `user_tag` INTEGER NOT NULL, " +
                    " `request_face_recognition` INTEGER NOT NULL, " +
                    " `face_recognition_preference` INTEGER NOT NULL, PRIMARY KEY(`id`))");

            // user_tag is copied and the two new flags get 0 for every user.
            statements.add("INSERT INTO app_user SELECT id, user_type_id, schema_name, user_type_code, with_gps_tagging," +
                    " preferred_username, last_change_password, allow_dod, dod_start, dod_end, allow_ot, name, " +
                    "deviation_reason_required, request_db, request_db_by, user_tag, 0, 0 FROM app_user_old");

            statements.add("DROP TABLE app_user_old");

            // Recreate app_activity_mapping_v2 with region_id and reset its data version
            statements.add("DROP TABLE IF EXISTS `app_activity_mapping_v2`");
            // No copy is made, so every existing activity mapping row is discarded.
            statements.add("CREATE TABLE IF NOT EXISTS `app_activity_mapping_v2` ( " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`activity_id` INTEGER NOT NULL, " +
                    "`row_number` INTEGER NOT NULL, " +
                    "`row_status` INTEGER NOT NULL, " +
                    "`is_required` INTEGER NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "`user_type_id` INTEGER, " +
                    "`store_channel_id` INTEGER, " +
                    "`channel_id` INTEGER, " +
                    "`region_id` INTEGER, " +
                    "`store_id` INTEGER)");
            // Sets the activity mapping's data version to 0 now that its table is empty.
            statements.add("UPDATE app_data_version SET version = 0 WHERE table_name = 'app_activity_mapping_v2'");

            // Recreate app_form_mapping_v2 with region_id and reset its data version
            statements.add("DROP TABLE IF EXISTS `app_form_mapping_v2`");
            // Same change for form mappings, again without a copy.
            statements.add("CREATE TABLE IF NOT EXISTS `app_form_mapping_v2` ( " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`form_id` INTEGER NOT NULL, " +
                    "`row_number` INTEGER NOT NULL, " +
                    "`row_status` INTEGER NOT NULL, " +
                    "`is_required` INTEGER NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "`user_type_id` INTEGER, " +
                    "`store_channel_id` INTEGER, " +
                    "`channel_id` INTEGER, " +
                    "`region_id` INTEGER, " +
                    "`store_id` INTEGER)");
            // Sets the form mapping's data version to 0.
            statements.add("UPDATE app_data_version SET version = 0 WHERE table_name = 'app_form_mapping_v2'");

            // Add date_format to app_activity_field_mapping
            statements.add("DROP TABLE IF EXISTS `app_activity_field_mapping`");

            // The field mapping table is recreated empty with date_format placed after file_type.
            statements.add("CREATE TABLE IF NOT EXISTS `app_activity_field_mapping` ( " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`activity_id` INTEGER NOT NULL, " +
                    "`field_id` INTEGER NOT NULL, " +
                    "`field_name` TEXT, " +
                    "`choices` TEXT, " +
                    "`is_required` INTEGER NOT NULL, " +
                    "`has_attachment_remarks` INTEGER, " +
                    "`min_picture_count` INTEGER, " +
                    "`max_picture_count` INTEGER, " +
                    "`min_file_count` INTEGER, " +
                    "`max_file_count` INTEGER, " +
                    "`max_file_size` INTEGER, " +
                    "`file_total_size` INTEGER, " +
                    "`file_type` TEXT, " +
                    "`date_format` INTEGER, " +
                    "`final_status` TEXT, " +
                    "`sequence` INTEGER NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "`version` INTEGER NOT NULL, " +
                    "`created_date` TEXT, " +
                    "`modified_date` TEXT, " +
                    "`modified_by` TEXT)");

            executeStatements(database, statements);

            // Runs after the list as a direct call; like the other resets it only changes an
            // existing row named 'app_activity_field_mapping'.
            database.execSQL("UPDATE app_data_version SET version = 0 WHERE table_name = 'app_activity_field_mapping'");
        }
    };

    /**
     * Moves version 50 to 51 by creating app_promo_status, with reason and date display settings
     * and a final_status flag.
     */
    public static final Migration MIGRATION_50_51 = new Migration(50, 51) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            database.execSQL("CREATE TABLE IF NOT EXISTS `app_promo_status` ( " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`show_reason` INTEGER NOT NULL, " +
                    "`reason_label` TEXT, " +
                    "`show_date` INTEGER NOT NULL, " +
                    "`date_label` TEXT, " +
                    "`final_status` INTEGER NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "`created_date` TEXT, " +
                    "`modified_date` TEXT, " +
                    "`modified_by` TEXT, " +
                    "`version` INTEGER NOT NULL)");
        }
    };

    /**
     * Moves version 51 to 52: adds location settings to app_form and location columns to
     * txn_form_transaction, and sets the data versions of app_form and app_form_mapping_v2 to 0.
     */
    public static final Migration MIGRATION_51_52 = new Migration(51, 52) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            // Add location settings on app_form
            statements.add("ALTER TABLE app_form RENAME TO app_form_old");
            // is_location_required and location_save_tag are NOT NULL and placed after sequence.
            statements.add("CREATE TABLE IF NOT EXISTS `app_form` ( " +
                    " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`code` TEXT NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`with_approval` INTEGER NOT NULL, " +
                    "`is_required` INTEGER NOT NULL, " +
                    "`start_date` TEXT, " +
                    "`end_date` TEXT, " +
                    "`frequency_id` INTEGER NOT NULL, " +
                    "`sequence` INTEGER, " +
                    "`is_location_required` INTEGER NOT NULL, " +
                    "`location_save_tag` INTEGER NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "`modified_date` TEXT) ");

            // Each form gets is_location_required 0 and location_save_tag 1; sequence from version
            // 35 is copied.
            statements.add("INSERT INTO app_form SELECT id, code, name," +
                    " with_approval, is_required, start_date, end_date, frequency_id," +
                    " sequence, 0, 1, status, modified_date FROM app_form_old");

            statements.add("DROP TABLE app_form_old");

            // SQLite reads a double-quoted word that names no column as a string literal, so this
            // compares table_name with the text app_form, as the single-quoted forms elsewhere do.
            statements.add("UPDATE app_data_version SET version = 0 WHERE table_name = \"app_form\"");

            // Same reset for the form mapping table.
            statements.add("UPDATE app_data_version SET version = 0 WHERE table_name = \"app_form_mapping_v2\"");

            // Add location columns to txn_form_transaction
            statements.add("ALTER TABLE txn_form_transaction RENAME TO txn_form_transaction_old");

            // latitude, longitude and location are nullable and added at the end.
            statements.add("CREATE TABLE IF NOT EXISTS `txn_form_transaction` ( " +
                    " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`host_id` INTEGER NOT NULL, " +
                    "`form_id` INTEGER NOT NULL, " +
                    "`attendance_in_id` INTEGER, " +
                    "`transaction_code` TEXT NOT NULL, " +
                    "`is_required_answered` INTEGER NOT NULL, " +
                    "`is_finalized` INTEGER NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "`version` INTEGER NOT NULL, " +
                    "`approved_by` TEXT, " +
                    "`approval_remarks` TEXT, " +
                    "`approved_date` TEXT, " +
                    "`created_date` TEXT NOT NULL, " +
                    "`modified_date` TEXT, " +
                    "`posted_date` TEXT, " +
                    "`new_entry` INTEGER NOT NULL, " +
                    "`for_sending` INTEGER NOT NULL, " +
                    "`latitude` REAL, " +
                    "`longitude` REAL, " +
                    "`location` TEXT)");

                // The three trailing nulls fill the new location columns; every other value,
                // for_sending included, is copied.
                statements.add("INSERT INTO txn_form_transaction SELECT id, host_id, form_id," +
                        " attendance_in_id, transaction_code, is_required_answered, is_finalized," +
                        " status, version, approved_by, approval_remarks, approved_date," +
                        " created_date, modified_date, posted_date, new_entry," +
                        " for_sending, null, null, null FROM txn_form_transaction_old");

            // Drops the old transaction table after the copy.
            statements.add("DROP TABLE txn_form_transaction_old");

            executeStatements(database, statements);
        }
    };

    /**
     * Moves version 52 to 53 by rebuilding app_form with the same column list as the version 52
     * definition, then setting the data versions of app_form and app_form_mapping_v2 to 0 with
     * direct calls.
     */
    public static final Migration MIGRATION_52_53 = new Migration(52, 53) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            List<String> statements = new ArrayList<>();

            statements.add("ALTER TABLE app_form RENAME TO app_form_old");
            statements.add("CREATE TABLE IF NOT EXISTS `app_form` ( " +
                    " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`code` TEXT NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`with_approval` INTEGER NOT NULL, " +
                    "`is_required` INTEGER NOT NULL, " +
                    "`start_date` TEXT, " +
                    "`end_date` TEXT, " +
                    "`frequency_id` INTEGER NOT NULL, " +
                    "`sequence` INTEGER, " +
                    "`is_location_required` INTEGER NOT NULL, " +
                    "`location_save_tag` INTEGER NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "`modified_date` TEXT) ");

            // The copy does not carry over is_location_required and location_save_tag: every form
            // gets 0 and 1 again, replacing the values the rows held.
            statements.add("INSERT INTO app_form SELECT id, code, name," +
                    " with_approval, is_required, start_date, end_date, frequency_id," +
                    " sequence, 0, 1, status, modified_date FROM app_form_old");

            statements.add("DROP TABLE app_form_old");

            executeStatements(database, statements);

            // Runs after the list, once app_form has been rebuilt.
            database.execSQL("UPDATE app_data_version SET version = 0 WHERE table_name = \"app_form\"");
            database.execSQL("UPDATE app_data_version SET version = 0 WHERE table_name = \"app_form_mapping_v2\"");
        }
    };

    /**
     * Gathers all 53 migrations in one array, MIGRATION_45_47 alongside the 45 to 46 to 47 pair; a
     * new migration has to be added here as well as declared, or this array will not include it.
     */
    public static final Migration[] ALL_MIGRATIONS = {
            MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7,
            MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12,
            MIGRATION_12_13, MIGRATION_13_14, MIGRATION_14_15, MIGRATION_15_16, MIGRATION_16_17,
            MIGRATION_17_18, MIGRATION_18_19, MIGRATION_19_20, MIGRATION_20_21, MIGRATION_21_22,
            MIGRATION_22_23, MIGRATION_23_24, MIGRATION_24_25, MIGRATION_25_26, MIGRATION_26_27,
            MIGRATION_27_28, MIGRATION_28_29, MIGRATION_29_30, MIGRATION_30_31, MIGRATION_31_32,
            MIGRATION_32_33, MIGRATION_33_34, MIGRATION_34_35, MIGRATION_35_36, MIGRATION_36_37,
            MIGRATION_37_38, MIGRATION_38_39, MIGRATION_39_40, MIGRATION_40_41, MIGRATION_41_42,
            MIGRATION_42_43, MIGRATION_43_44, MIGRATION_44_45, MIGRATION_45_46, MIGRATION_45_47,
            MIGRATION_46_47, MIGRATION_47_48, MIGRATION_48_49, MIGRATION_49_50, MIGRATION_50_51,
            MIGRATION_51_52, MIGRATION_52_53
    };

    // Runs the statements one after another, in list order
    private static void executeStatements(@NonNull SupportSQLiteDatabase database, List<String> statements) {
        // Each string holds one statement, matching execSQL, which runs a single statement per
        // call; an exception from any statement ends the loop so later ones never run, an empty
        // list does nothing, and a null list throws NullPointerException.
        for (String statement : statements) {
            database.execSQL(statement);
        }
    }
}
