/*
 * Downloads the user permission matrix and replaces the local matrix table with it. Each server
 * object becomes one UserMatrix row whose view, update and insert flags are 1 when that operation
 * name appears in its list and 0 otherwise.
 */
package app.cache.load

import android.content.Context
import app.sync.base.BaseListLoader
import app.sync.inventory.ProgressListener
import app.sync.task.locator.ApiClientFactory
import com.peldato.data.cache.PplusDb
import com.peldato.data.cache.room.model.UserMatrix
import com.peldato.data.cache.room.objects.UserMatrixObject
import retrofit2.Call as d

internal class UserMatrixSyncTask(
    context: Context,
    database: PplusDb,
    authToken: String,
    version: Long,
    sponsoredAccess: Int,
    tableName: String,
    progressListener: ProgressListener
) : BaseListLoader<List<UserMatrixObject>>(context, database, authToken, version, sponsoredAccess, tableName, progressListener) {

    override fun fetchList(): d<List<UserMatrixObject>> {
        return ApiClientFactory
            .create(context)
            .userService()
            .getUserMatrix(authToken, version, sponsoredAccess)
    }

    override fun saveList(result: List<UserMatrixObject>?) {
        // A null result keeps the existing rows.
        if (result == null) return

        val matrices = ArrayList<UserMatrix>()

        for (matrix in result) {
            // Flags default to 0, unknown operation names are ignored, and repeats change nothing.
            // For ["view", "insert"] the row gets canView 1, canUpdate 0 and canInsert 1.
            var viewable = 0
            var updatable = 0
            var insertable = 0

            // Operation names become permission flags
            for (operation in matrix.operations) {
                when (operation) {
                    "view" -> viewable = 1
                    "update" -> updatable = 1
                    "insert" -> insertable = 1
                }
            }

            val userMatrix = UserMatrix(
                id = 0,
                moduleCode = matrix.moduleCode,
                name = matrix.moduleName,
                canView = viewable,
                canUpdate = updatable,
                canInsert = insertable
            )
            matrices.add(userMatrix)
        }

        // Clearing before inserting replaces the table rather than merging into it, so an empty
        // result list leaves the table empty.
        database.userMatrixDao().clearAll()
        database.userMatrixDao().insertAll(matrices)
    }
}
