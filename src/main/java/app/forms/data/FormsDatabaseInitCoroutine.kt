/*
 * Prepares the app database on startup. It initialises AppDatabase, waits three seconds, seeds the
 * app_version table when it is empty, and then copies the database file into the files directory.
 * AppDatabase.databasePath and AppDatabase.database are shared state set here before the row count
 * query and the versionDao calls use them. Every stage catches and prints its own exception, so a
 * failure in one stage does not stop the next.
 */
package app.forms.data

import android.content.ContentValues
import android.content.Context
import app.database.AppDatabase
import app.database.DatabaseHelper
import app.db.schema.VersionColumn
import app.sync.tables.SyncTable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.delay

suspend fun initializeFormsApi(context: Context) {
    AppDatabase.getInstance(context)

    delay(3000)

    AppDatabase.databasePath = "app_version"

    AppDatabase.database = DatabaseHelper.getInstance(AppDatabase.appContext).database

    var count = 0

    try {
        val cursor = AppDatabase.database.rawQuery("SELECT COUNT(*) FROM ${AppDatabase.databasePath}", null)
        if (cursor.moveToFirst()) {
            // A null first column is read as 0. If the query throws, count also stays 0 and the
            // seeding below runs.
            count = if (cursor.getString(0) != null) cursor.getInt(0) else 0
        }
        cursor.close()
    } catch (e: java.lang.Exception) {

    }

    if (count == 0) {
        AppDatabase.versionDao.apply {
            openDatabase()

            try {
                for (table in SyncTable.values()) {
                    //Insert a version row for each sync table
                    val contentValues = ContentValues()
                    contentValues.put(VersionColumn.CODE.toString(), table.code)
                    database.insert(databaseName, null, contentValues)
                    contentValues.clear()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    try {
        // The source is the database file of this name in the platform's database directory. The
        // copy goes to a subfolder of the same name under filesDir.
        val applicationDBPath = AppDatabase.appContext.getDatabasePath("POCKETWISEPLUS")
        FileInputStream(applicationDBPath).use { applicationDB ->

        //destination path (app files directory)
        val backupFolder = AppDatabase.appContext.filesDir.absolutePath + File.separator + "POCKETWISEPLUS" + File.separator
        File(backupFolder).mkdirs()

        val destinationFile = File(backupFolder)
        if (destinationFile.exists()) {
            //backup file inside the backup folder
            val backupFile = File(backupFolder + "POCKETWISEPLUS")
            // createNewFile does nothing if the file exists, and FileOutputStream opens it
            // truncated, so each run replaces the previous copy.
            backupFile.createNewFile()

            //open empty database to start writing to
            FileOutputStream(backupFile).use { backupDatabase ->
            val buffer = ByteArray(1024)
            var length: Int
            // Copies in 1024-byte chunks until read returns -1 at end of file, writing only the
            // bytes actually read.
            while (applicationDB.read(buffer).also { length = it } > 0) {
                backupDatabase.write(
                    buffer, 0, length
                )
            }

            backupDatabase.flush()
            backupDatabase.close()
            applicationDB.close()
            backupFile.absolutePath
            }
        }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
