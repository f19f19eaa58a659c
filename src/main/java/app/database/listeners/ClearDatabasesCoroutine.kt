/*
 * Deletes the app's whole database directory on the IO dispatcher.
 */
package app.database.listeners

import app.cloud.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ClearDataHandler.clearDatabases() = withContext(Dispatchers.IO) {
    // A database path for any name lies inside the databases directory, so its parent is that
    // directory.
    val databaseDirectory = context.getDatabasePath("a").parentFile
    FileUtils.deleteRecursive(databaseDirectory)
}
