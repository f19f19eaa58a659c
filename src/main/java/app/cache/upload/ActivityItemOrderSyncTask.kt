/*
 * Posts locally cached activity items. On success, each submitted item is paired with the returned
 * id at the same index, so the DAO can replace that item's local header.
 */
package app.cache.upload

import android.content.Context
import app.sync.base.CachedItemLoader
import app.sync.network.SyncApi
import com.peldato.data.cache.PplusDb
import com.peldato.data.remote.model.ApiActivityItem

class ActivityItemOrderSyncTask(
    context: Context, database: PplusDb,
    authToken: String,
    sponsoredAccess: Int,
    body: List<ApiActivityItem>
) : CachedItemLoader<LongArray, ApiActivityItem>(
    context,
    database,
    authToken,
    sponsoredAccess,
    body
) {


    override fun createRequest(
        api: SyncApi,
        authToken: String, sponsoredAccess: Int,
        body: List<ApiActivityItem>
    ): retrofit2.Call<LongArray> {
        return api.postActivityItems(authToken, sponsoredAccess, body)
    }

    override fun onPosted(ids: LongArray?) {
        if (ids != null) {
            // getOrNull pads a short reply with null. With three items and two ids, the third
            // item's local header is left untouched.
            val itemIdMap =
                items.mapIndexed { index, itemEntity -> itemEntity to ids.getOrNull(index) }

            for ((item, id) in itemIdMap) {
                if (id != null) {
                    db.activityItemDao().deleteHeader(item.id, id)
                }
            }
        }
    }

}
