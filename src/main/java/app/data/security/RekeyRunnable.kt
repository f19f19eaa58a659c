package app.data.security

import androidx.sqlite.db.SimpleSQLiteQuery
import com.peldato.data.cache.PplusDb

/**
 * Runs synchronously on whichever thread executes it, and opens the writable database to do so.
 */
class RekeyRunnable(private val db: PplusDb, private val key: String) : Runnable {
    override fun run() {
        // PRAGMA takes no bind arguments, so quotes in the key are escaped for the literal.
        db.openHelper.writableDatabase.query(
            SimpleSQLiteQuery(
                "PRAGMA rekey = '" + key.replace("'", "''") + "';",
                arrayOf()
            )
        ).use { it.moveToFirst() }
    }
}
