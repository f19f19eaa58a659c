/*
 * Uploads a database request body to the server as a sync task. callApi turns the API, auth token,
 * sponsored-access value and body given by the base class into the uploadDatabase call, and
 * handleResponse then flags uploads in the local database.
 */
package app.cache.upload

import android.content.Context
import app.sync.base.BaseBodySyncTask
import app.sync.network.SyncApi
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.sync.dto.ApiUploadDatabasePostRequest
import com.peldato.pplus2.sync.dto.ApiUploadDatabasePostResponse
import retrofit2.Call as d

class DatabaseUploadSync(
    context: Context,
    db: PplusDb,
    authToken: String,
    sponsoredAccess: Int,
    body: ApiUploadDatabasePostRequest
) : BaseBodySyncTask<ApiUploadDatabasePostResponse?, ApiUploadDatabasePostRequest>(
    context,
    db,
    authToken,
    sponsoredAccess,
    body
) {
    override fun callApi(
        api: SyncApi,
        authToken: String,
        sponsoredAccess: Int,
        body: ApiUploadDatabasePostRequest
    ): d<ApiUploadDatabasePostResponse> =
        api.uploadDatabase(authToken, sponsoredAccess, body)

    override fun handleResponse(response: ApiUploadDatabasePostResponse?) {
        // The response is never read, so a null one still marks uploads.
        db.databaseUploadDao().markUploaded()
    }
}
