/*
 * Sends a password change body through the BaseBodySyncTask flow. callApi builds the Retrofit
 * call, and handleResponse runs with its result.
 */
package app.cache.upload

import android.content.Context
import app.sync.base.BaseBodySyncTask
import app.sync.network.SyncApi
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.sync.dto.ChangePasswordBody
import com.peldato.pplus2.sync.dto.ChangePasswordResponse

class ChangePasswordTask(
    context: Context,
    db: PplusDb,
    authToken: String,
    sponsoredAccess: Int,
    body: ChangePasswordBody
) : BaseBodySyncTask<ChangePasswordResponse, ChangePasswordBody>(
    context,
    db,
    authToken,
    sponsoredAccess,
    body
) {
    override fun callApi(
        api: SyncApi,
        authToken: String, sponsoredAccess: Int,
        body: ChangePasswordBody
    ): retrofit2.Call<ChangePasswordResponse?> {
        return api.changePassword(authToken, sponsoredAccess, body)
    }

    override fun handleResponse(response: ChangePasswordResponse?) {
        // The response content, including null, is not read. The user cache is reset every time
        // this handler runs.
        db.userDao().resetCache()
    }
}
