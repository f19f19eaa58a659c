/*
 * Lets the base database viewer run its SQL against the app's Room database through the open
 * helper's writable connection.
 */
package com.peldato.pplus2.datalayer.activity;

import android.database.Cursor;

import app.database.listeners.InjectedViewEdtrDatabaseActivityBase;
import com.peldato.data.cache.PplusDb;

/**
 * Shows the tables of the app's own database.
 */
public class ViewEdtrDatabaseActivity extends InjectedViewEdtrDatabaseActivityBase {

    public PplusDb db;

    @Override
    protected Cursor runQuery(String sql, Object[] args) {
        // The query and its arguments go to the writable connection unchanged; db must be assigned
        // before the base class calls this.
        return db.getOpenHelper().getWritableDatabase().query(sql, args);
    }
}
