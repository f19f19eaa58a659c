/*
 * Downloads the user list from the user service and inserts it into the local user table. When
 * isActive holds, it also deletes the stored face image files and clears the face recognizer's
 * registered face.
 */
package app.cache.load

import android.content.Context
import app.face.recognition.FaceRecognizer
import app.sync.base.BaseListLoader
import app.sync.inventory.ProgressListener
import app.sync.task.locator.ApiClientFactory
import com.peldato.data.cache.PplusDb
import com.peldato.data.cache.room.model.User
import retrofit2.Call as d
import java.io.File

internal class UserFaceSyncTask(
    context: Context,
    database: PplusDb,
    authToken: String,
    version: Long,
    sponsoredAccess: Int,
    tableName: String,
    progressListener: ProgressListener
) : BaseListLoader<List<User>>(context, database, authToken, version, sponsoredAccess, tableName, progressListener) {

    override fun fetchList(): d<List<User>> {
        return ApiClientFactory
            .create(context)
            .userService()
            .getUsers(authToken, version, sponsoredAccess)
    }

    override fun saveList(result: List<User>?) {
        // A null result leaves both the table and the face data untouched.
        if (result == null) return

        database.userDao().apply {
            insertUsers(result)

            if (isActive) {
                // Clear old images and registered face data
                File(context.cacheDir, "face_recognition/images").listFiles()?.forEach { it.delete() }
                File(context.filesDir, "face_recognition/images").listFiles()?.forEach { it.delete() }
                FaceRecognizer.getInstance(context).clearRegisteredFace()
            }
        }
    }
}
