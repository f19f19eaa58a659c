/*
 * Uploads activity item details through the shared CachedItemLoader flow. createRequest rewrites
 * each detail's s3Path into a storage key that depends on the schema and the item kind, then posts
 * the list. onPosted clears the local mapping rows once the server answers. The rewrite changes
 * the same body objects that are sent, so it has to finish before api.postActivityItemDetails is
 * called.
 */
package app.cache.upload

import android.content.Context
import app.model.ActivityItemKind
import AppPreferences.PreferenceStore
import app.sync.base.CachedItemLoader
import app.sync.network.SyncApi
import com.peldato.data.cache.PplusDb
import com.peldato.data.remote.model.ApiActivityItemDetail

class ActivityItemDetailSyncTask(
    context: Context,
    database: PplusDb,
    prefs: PreferenceStore,
    authToken: String, sponsoredAccess: Int,
    body: List<ApiActivityItemDetail>
) : CachedItemLoader<LongArray, ApiActivityItemDetail>(
    context,
    database,
    prefs,
    authToken,
    sponsoredAccess,
    body
) {


    override fun createRequest(
        api: SyncApi,
        authToken: String,
        sponsoredAccess: Int,
        body: List<ApiActivityItemDetail>
    ): retrofit2.Call<LongArray> {
        val schemaName = prefs.getString("SCHEMA_NAME")
        for (active in body) {
            if (!active.s3Path.isNullOrEmpty()) {
                // A detail whose field mapping has no stored activity name keeps its path
                // unchanged. For example, a PHOTO detail with path a.jpg under schema s becomes
                // s/activity/a.jpg.
                val kindStr  = db.activityItemDao().getActivityName(active.activityFieldMappingId)

                if (kindStr != null) {
                    active.s3Path = when (ActivityItemKind.fromCode(kindStr)) {
                        // Get path relevant to subfolder
                         ActivityItemKind.PHOTO -> "$schemaName/activity/${active.s3Path}"
                         ActivityItemKind.SIGNATURE -> "$schemaName/signatures/${active.s3Path}"
                         ActivityItemKind.FILE -> "$schemaName/files/${active.s3Path}"
                        else -> active.s3Path // .. For any other type use the same path
                    }
                }
            }
        }
        return api.postActivityItemDetails(authToken, sponsoredAccess, body)
    }

    /**
     * Any non-null id array, even an empty one, triggers deletion for every loaded item.
     */
    override fun onPosted(ids: LongArray?) {
        if (ids != null) {
            for (active in items) {
                db.activityItemDao().deleteMaps(active.id)
            }
        }
    }


}
