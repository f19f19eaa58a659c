/*
 * Recursively deletes the app's internal files directory on the IO dispatcher.
 */
package app.database.listeners

import app.cloud.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ClearDataHandler.clearFiles() = withContext(Dispatchers.IO) {
    FileUtils.deleteRecursive(context.filesDir)
}
