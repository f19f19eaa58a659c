/*
 * Manages the app's SQLCipher database file and its schema at version 6. Construction gathers the
 * column enums, then moves a file still on the legacy password to a random UUID key in two export
 * passes. Once both passes succeed, or no file exists yet, it saves the new key.
 * getOrCreatePassword picks and stores the key that every open uses. onCreate turns each enum into
 * a table, and onUpgrade seeds app_version rows before running one step per version that rebuilds
 * or renames tables. getDatabase opens and caches a second connection, and DatabaseHolder reaches
 * the database through it.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.db.schema.AuditTrailColumn;
import app.db.schema.CategoryColumn;
import app.db.schema.CategoryItemMapColumn;
import app.db.schema.ItemRelationColumn;
import app.db.schema.FormAnswerColumn;
import app.db.schema.FormCategoryMapColumn;
import app.db.schema.FormColumn;
import app.db.schema.FormPropertyColumn;
import app.db.schema.FormTransactionColumn;
import app.db.schema.FormMapColumn;
import app.db.schema.GridSubItemColumn;
import app.db.schema.ImageListAnswerColumn;
import app.db.schema.ItemChoicesMapColumn;
import app.db.schema.ItemGroupMapColumn;
import app.db.schema.ItemColumn;
import app.db.schema.ItemPropertyColumn;
import app.db.schema.ModuleColumn;
import app.db.schema.SettingColumn;
import app.db.schema.StoreColumn;
import app.db.schema.VersionColumn;
import app.pdf.AppPreferences;
import app.sync.tables.SyncTable;
import dbschema.core.sql.table.Column;
import dbschema.core.sql.table.TableSqlBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 *   Opens the app's SQLCipher database "POCKETWISEPLUS", creates and upgrades its tables,
 *   and re-keys a database still using the legacy password with a random one,
 *   which is then stored in the app preferences.
 **/

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Created only when null, so the constructor's re-key check runs once for as long as this
     * field holds the helper.
     */
    public static DatabaseHelper instance;

    /**
     * Connection from getDatabase, reused until found closed.
     */
    public SQLiteDatabase cachedDatabase;
    /**
     * Set at the start of onCreate and onUpgrade; recreateTxnFormAnswerTable needs it set.
     */
    public SQLiteDatabase database;

    public Context context;

    /**
     * One value array per table; onCreate emits a CREATE TABLE for each, in this order.
     */
    public ArrayList<Column[]> schemaEnums = new ArrayList<>();

    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // Version 6 is what the superclass compares against the file's stored version to
            // choose onCreate or onUpgrade.
            instance = new DatabaseHelper(context, "POCKETWISEPLUS", null, 6);
        }
        return instance;
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, null, version);

        schemaEnums.add(AuditTrailColumn.values());
        schemaEnums.add(CategoryColumn.values());
        schemaEnums.add(CategoryItemMapColumn.values());
        schemaEnums.add(GridSubItemColumn.values());
        schemaEnums.add(ImageListAnswerColumn.values());
        schemaEnums.add(ItemChoicesMapColumn.values());
        schemaEnums.add(ItemGroupMapColumn.values());
        schemaEnums.add(ItemColumn.values());
        schemaEnums.add(ItemPropertyColumn.values());
        schemaEnums.add(ModuleColumn.values());
        schemaEnums.add(SettingColumn.values());
        schemaEnums.add(StoreColumn.values());
        schemaEnums.add(FormAnswerColumn.values());
        schemaEnums.add(FormMapColumn.values());
        schemaEnums.add(FormCategoryMapColumn.values());
        schemaEnums.add(FormColumn.values());
        schemaEnums.add(FormTransactionColumn.values());
        schemaEnums.add(VersionColumn.values());
        schemaEnums.add(FormPropertyColumn.values());

        // Must be set before getOrCreatePassword, which reads preferences through it.
        this.context = context;
        String existingPassword = getOrCreatePassword();

        // Only a legacy-keyed database is re-keyed; a random stored password skips this whole
        // block.
        if (existingPassword != null && existingPassword.equalsIgnoreCase("<legacy-db-password>")) {
            SQLiteDatabase plainDbOne = null;
            SQLiteDatabase encryptedDbOne = null;
            // Generated once so both export steps and the final preference write share one key.
            String newPassword = UUID.randomUUID().toString();
            // Starts true, so when no database file exists yet the new password is still saved and
            // used for the file created later.
            boolean reKeyed = true;
            // Decrypt the database that uses the legacy password into a plain copy.
            try {
                File originalFileOne = context.getDatabasePath("POCKETWISEPLUS");
                if (originalFileOne.exists()) {
                    File newFileOne = File.createTempFile("unencrypted_db", ".db", context.getCacheDir());
                    plainDbOne = SQLiteDatabase.openDatabase(originalFileOne.getAbsolutePath(), "<legacy-db-password>", null, SQLiteDatabase.OPEN_READWRITE);
                    // An empty KEY attaches the target unencrypted, so sqlcipher_export writes the
                    // legacy-keyed contents out as plain SQLite.
                    String query = String.format("ATTACH DATABASE '%s' AS unencrypted KEY '';", newFileOne.getAbsolutePath ());
                    plainDbOne.rawExecSQL(query);
                    plainDbOne.rawExecSQL("SELECT sqlcipher_export('unencrypted');");
                    plainDbOne.rawExecSQL("DETACH DATABASE unencrypted;");
                    plainDbOne.close();
                    // The plain copy replaces the original at the usual path, where the second
                    // step looks for it.
                    originalFileOne.delete();
                    newFileOne.renameTo(context.getDatabasePath("POCKETWISEPLUS"));
                }
            } catch (Exception e) {
                // A failure here is only printed and leaves reKeyed unchanged; the outcome then
                // rests on the second step.
                e.printStackTrace();
            } finally {
                if (plainDbOne != null && plainDbOne.isOpen()) {
                    plainDbOne.close();
                }
            }

            // Encrypt the plain copy again with the new random password.
            try {
                File originalFileOne = context.getDatabasePath("POCKETWISEPLUS");
                if (originalFileOne.exists()) {
                    File newFileOne = File.createTempFile("sqlcipherutils", "tmp", context.getCacheDir());
                    // The empty password opens the plain file left by the first step.
                    encryptedDbOne = SQLiteDatabase.openDatabase(originalFileOne.getAbsolutePath(), "", null, SQLiteDatabase.OPEN_READWRITE);
                    // Attaching with newPassword makes sqlcipher_export write an encrypted copy
                    // under the new key.
                    String query = String.format("ATTACH DATABASE '%s' AS encrypted KEY '%s';", newFileOne.getAbsolutePath(), newPassword);
                    encryptedDbOne.rawExecSQL(query);
                    encryptedDbOne.rawExecSQL("SELECT sqlcipher_export('encrypted');");
                    encryptedDbOne.rawExecSQL("DETACH DATABASE encrypted;");
                    // The user version is carried over by hand so the re-keyed file keeps the
                    // schema version the helper compares against 6.
                    int dbVersion = encryptedDbOne.getVersion();
                    encryptedDbOne.close();
                    // The variable is reused to open the new encrypted file with newPassword just
                    // to set its version.
                    plainDbOne = SQLiteDatabase.openDatabase(newFileOne.getAbsolutePath(), newPassword, null, SQLiteDatabase.OPEN_READWRITE);
                    plainDbOne.setVersion(dbVersion);
                    plainDbOne.close();
                    originalFileOne.delete();
                    newFileOne.renameTo(context.getDatabasePath("POCKETWISEPLUS"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Only a failure in this second step leaves reKeyed false, so the stored password
                // stays the legacy value.
                reKeyed = false;
            } finally {
                if (encryptedDbOne != null && encryptedDbOne.isOpen()) {
                    encryptedDbOne.close();
                }
                if (plainDbOne != null && plainDbOne.isOpen()) {
                    plainDbOne.close();
                }
            }
            if (reKeyed) {
                AppPreferences.getInstance(context).putString("DATABASE_PASSWORD", newPassword);
            }
        }
    }

    /**
     * Copies txn_form_answer into TEMP_TABLE, drops it, recreates it from FormAnswerColumn and
     * copies rows back with SELECT *, which needs the new column count and order to match the old.
     * Uses the database field, so it only works once onCreate or onUpgrade has set it.
     */
    public final void recreateTxnFormAnswerTable() {
        StringBuilder tempTxnFormAnswerTable = new StringBuilder().append("CREATE TABLE TEMP_TABLE AS SELECT * FROM ").append("txn_form_answer");
        database.execSQL(tempTxnFormAnswerTable.toString());
        database.execSQL("DROP TABLE txn_form_answer");
        FormAnswerColumn[] txnColumns = FormAnswerColumn.values();
        database.execSQL(TableSqlBuilder.createTableSql(txnColumns));
        database.execSQL("INSERT INTO txn_form_answer SELECT * FROM TEMP_TABLE");
        database.execSQL("DROP TABLE TEMP_TABLE");
    }

    public SQLiteDatabase getDatabase() {
        // Opens a new connection when none is cached or the cached one was closed.
        if (cachedDatabase == null || !cachedDatabase.isOpen()) {
            String path;
            // From Android P the path comes from opening through the helper, which also runs
            // onCreate or onUpgrade; earlier versions read the path AppDatabase saved, so it must
            // have been constructed first or the path is null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                SQLiteDatabase databaseOne = getReadableDatabase(getOrCreatePassword());
                path = databaseOne.getPath();
            } else {
                AppPreferences pdfPreferenceValues = AppPreferences.getInstance(context);
                path = pdfPreferenceValues.preferences.getString("PPLUS_DATABASE_STORAGE_OPTION", null);
            }
            // Opens the path as a separate connection keyed with the same password.
            cachedDatabase = SQLiteDatabase.openOrCreateDatabase(path, getOrCreatePassword(), null);
        }
        return cachedDatabase;
    }

    /**
     * Returns the stored password, choosing and storing one when none exists, so later calls and
     * every open use the same key.
     */
    public String getOrCreatePassword() {
        AppPreferences pdfPreferenceValues = AppPreferences.getInstance(this.context);
        String password = pdfPreferenceValues.preferences.getString("DATABASE_PASSWORD", null);
        if (password == null) {
            // A fresh install gets a random password, an updated install keeps the legacy one.
            boolean isFirstInstall = false;
            try {
                // Equal install and update times are taken as a fresh install; if the package
                // lookup throws, isFirstInstall stays false and the legacy password is chosen.
                if (context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime
                        == context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime) {
                    isFirstInstall = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (isFirstInstall) {
                password = UUID.randomUUID().toString();
            } else {
                password = "<legacy-db-password>";
            }
            // Stored at once so the constructor's legacy check sees it; after a successful re-key
            // the constructor replaces a legacy value.
            AppPreferences.getInstance(context).putString("DATABASE_PASSWORD", password);
        }
        return password;
    }

    /**
     * Renames each old table to its app_ name. HashMap order is unspecified, but each rename is
     * independent; one that fails, e.g. because the old name no longer exists, is printed and the
     * others still run.
     */
    public final void renameTablesToAppNames(SQLiteDatabase database) {
        Map<String, String> tablesToRename = new HashMap<>();
        tablesToRename.put("a", "app_audit_trail");
        tablesToRename.put("b", "app_category");
        tablesToRename.put("c", "app_category_item_map");
        tablesToRename.put("d", "txn_form_answer");
        tablesToRename.put("e", "app_form_category_map");
        tablesToRename.put("f", "app_form_label");
        tablesToRename.put("g", "app_form_property");
        tablesToRename.put("i", "app_form");
        tablesToRename.put("h", "txn_form_transaction");
        tablesToRename.put("j", "app_grid_sub_item");
        tablesToRename.put("k", "app_image_list_answer");
        tablesToRename.put("l", "app_item_choices_map");
        tablesToRename.put("m", "app_item_group_map");
        tablesToRename.put("n", "app_item_property");
        tablesToRename.put("o", "app_item_relation");
        tablesToRename.put("p", "app_item");
        tablesToRename.put("q", "app_module");
        tablesToRename.put("r", "app_setting");
        tablesToRename.put("s", "app_form_map");
        tablesToRename.put("t", "app_store");
        tablesToRename.put("u", "app_version");

        for (Map.Entry<String, String> entry : tablesToRename.entrySet()) {
            String oldTableName = entry.getKey();
            String newTableName = entry.getValue();
            try {
                database.execSQL("ALTER TABLE "+ oldTableName + " RENAME TO " + newTableName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds app_version so GROUP BY CODE keeps a single row per code, e.g. two rows with the
     * same code become one, then recreates the table with CODE passed in the last argument and
     * copies the rows back.
     */
    public final void rebuildAppVersionTable(SQLiteDatabase printDatabase) {
        String tempTableName = "TEMP_TABLE";
        StringBuilder tempAppVersionTable = new StringBuilder().append("CREATE TABLE ").append(tempTableName).append(" AS SELECT * FROM ").append("app_version").append(" GROUP BY ").append(VersionColumn.CODE);
        printDatabase.execSQL(tempAppVersionTable.toString());
        printDatabase.execSQL("DROP TABLE app_version");
        VersionColumn[] columns = VersionColumn.values();
        printDatabase.execSQL(TableSqlBuilder.createNamedTableSql("app_version", columns, null, new String[]{VersionColumn.CODE.toString()}));
        printDatabase.execSQL("INSERT INTO app_version SELECT * FROM " + tempTableName);
        printDatabase.execSQL("DROP TABLE " + tempTableName);
    }

    /**
     * Same copy, drop, recreate and copy-back as recreateTxnFormAnswerTable, but on the passed
     * connection and through createNamedTableSql with the explicit name.
     */
    public final void rebuildTxnFormAnswerTable(SQLiteDatabase database) {
        String tempTxnFormAnswerTable = "TEMP_TABLE";
        database.execSQL("CREATE TABLE " + tempTxnFormAnswerTable + " AS SELECT * FROM txn_form_answer");
        database.execSQL("DROP TABLE txn_form_answer");
        FormAnswerColumn[] txnColumns = FormAnswerColumn.values();
        database.execSQL(TableSqlBuilder.createNamedTableSql("txn_form_answer", txnColumns, null, null));
        database.execSQL("INSERT INTO txn_form_answer SELECT * FROM " + tempTxnFormAnswerTable);
        database.execSQL("DROP TABLE " + tempTxnFormAnswerTable);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Kept so recreateTxnFormAnswerTable can reach this connection.
        this.database = database;
        try {
            Iterator<Column[]> iterator =schemaEnums.iterator();
            while (iterator.hasNext()) {
                Column[] schemaEnum = iterator.next();
                database.execSQL(TableSqlBuilder.createTableSql(schemaEnum));
            }
            // The item relations FormValidator reads (ItemRelationColumn builds its own table query).
            database.execSQL(ItemRelationColumn.ITEM_ID.getTableQuery());
        } catch (Exception e) {
            // A failure skips the remaining CREATE statements and is not rethrown, so the open
            // still completes.
            e.getMessage();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        this.database = database;
        int countOfValuesAdded = 0;

        // Versions 1 to 3 start seeding at index 6, inserting only the seventh SyncTable code; any
        // other old version seeds indexes 0 through 6, seven rows. SyncTable needs at least seven
        // constants.
        if (oldVersion == 1 || oldVersion == 2 || oldVersion == 3) {
            countOfValuesAdded = 6;
        }

        SyncTable[] tables = SyncTable.values();

        for (int index = countOfValuesAdded; index < 7; index++) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(VersionColumn.CODE.toString(), tables[index].getCode());

            // Rows go into app_version under that name before the steps below rebuild or rename
            // tables.
            database.insert("app_version", null, contentValues);

            contentValues.clear();
        }

        // Each pass raises oldVersion by one and runs that step. For example, from 4 it runs step
        // 5, then 6, and 7 matches no case. A step that throws is reported and the later steps still run.
        while (oldVersion <= newVersion) {
            // The try sits inside the loop so one failed step is printed and the next version's
            // step still runs.
            try {
                // Each version runs only its own step; the loop reaches the later ones.
                switch (++oldVersion) {
                    case 1:
                        recreateTxnFormAnswerTable();
                    case 2:
                        break;
                    case 3:
                        database.execSQL(TableSqlBuilder.createTableSql(FormPropertyColumn.values()));
                        break;
                    case 4:
                        rebuildTxnFormAnswerTable(database);
                        break;
                    case 5:
                        rebuildAppVersionTable(database);
                        break;
                    case 6:
                        renameTablesToAppNames(database);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
