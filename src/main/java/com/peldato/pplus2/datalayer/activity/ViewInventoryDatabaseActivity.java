/*
 * Lets the base database viewer run its SQL against the inventory modules' Room database through
 * the open helper's writable connection.
 */
package com.peldato.pplus2.datalayer.activity;

import android.database.Cursor;

import app.database.listeners.ViewInventoryDatabaseBase;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

/**
 * Shows the tables of the inventory modules' database.
 */
public class ViewInventoryDatabaseActivity extends ViewInventoryDatabaseBase {

    public InventoryModuleDatabase db;

    @Override
    protected Cursor runQuery(String sql, Object[] args) {
        // The query and its arguments go to the writable connection unchanged, and the cursor is
        // returned as is; db must be assigned before the base class calls this.
        return db.getOpenHelper().getWritableDatabase().query(sql, args);
    }
}
