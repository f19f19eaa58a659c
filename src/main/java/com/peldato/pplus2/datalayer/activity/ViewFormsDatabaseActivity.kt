/*
 * Supplies the inherited forms-viewing screen with a writable SQLCipher database, opened with the
 * password the database helper returns from orCreatePassword.
 */
package com.peldato.pplus2.datalayer.activity

import app.database.listeners.ViewFormsDatabaseBase
import app.database.DatabaseHelper as AppDatabaseManager
import net.sqlcipher.database.SQLiteDatabase

class ViewFormsDatabaseActivity : ViewFormsDatabaseBase() {
    override fun getDatabase(): SQLiteDatabase {
        val password = AppDatabaseManager.getInstance(this).orCreatePassword
        return AppDatabaseManager.getInstance(this).getWritableDatabase(password)
    }
}
