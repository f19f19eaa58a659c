/*
 * Fetches one page of settings, applies location values from the settings DAO to the shared
 * LocationProvider and its client, then stores the page. storeResponse first reads three location
 * values and copies them to the provider's static fields and then to the client. It restarts
 * updates if they were running, and only after that inserts the new settings. The values applied
 * are therefore those the DAO held before this page is stored.
 */
package app.cache.load

import android.content.Context
import app.cloud.LocationProvider
import app.sync.base.PagedSyncTask
import app.sync.inventory.ProgressListener
import app.sync.task.locator.ApiClientFactory
import com.peldato.data.cache.PplusDb
import com.peldato.data.cache.room.model.SettingEntity
import com.peldato.pplus2.sync.dto.base.GetResponse
import retrofit2.Call as d

class SettingsPageTask(
    context: Context,
    db: PplusDb,
    authToken: String,
    version: Long,
    sponsoredAccess: Int,
    page: Int,
    tableName: String,
    progressListener: ProgressListener,
    private val limit: Int)
    : PagedSyncTask<GetResponse<SettingEntity>>(context, db, authToken, version, sponsoredAccess, page, tableName, progressListener) {
    /**
     * The trailing 1 is passed to getSettings as given; of the callback's paging parameters only
     * page is used.
     */
    override fun createCall(
            page: Int,
            lastId: Int,
            maxPage: Int,
            count: Int,
            dataVersion: Long,
            lastDetailId: Int
    ): d<GetResponse<SettingEntity>> =
            ApiClientFactory.getInstance(context).service()
                    .getSettings(authToken, version, sponsoredAccess, limit, page, 1)

    override fun storeResponse(response: GetResponse<SettingEntity>?) {
        response?.data?.let { settings ->
            val settingsDao = database.settingsDao()
            // Each stored integer is multiplied by 1000 before widening to Long; for example, a
            // result of 60 becomes 60000.
            LocationProvider.refreshInterval =
                    (settingsDao.getSettingInt("LOCATION_REFRESH_INTERVAL", 60) * 1000).toLong()
            LocationProvider.validity =
                    (settingsDao.getSettingInt("LOCATION_VALIDITY", 600) * 1000).toLong()
            LocationProvider.minDisplacement =
                    settingsDao.getSettingInt("LOCATION_MIN_DISPLACEMENT", 1).toFloat()
            val client = LocationProvider.getInstance(context).client
            val refreshInterval = LocationProvider.refreshInterval
            val validity = LocationProvider.validity
            val minDisplacement = LocationProvider.minDisplacement
            client.refreshInterval = refreshInterval
            client.validity = validity
            client.minDisplacement = minDisplacement
            // Restart running location updates so the new values take effect
            val running = client.running
            // running is read once, so an idle client stays stopped and a running one is stopped
            // and then started again.
            if (running) {
                client.stopUpdates()
            }
            if (running) {
                client.startUpdates()
            }
            // Insertion happens only when the response has non-null data, and it comes after the
            // location values are read.
            settingsDao.insertSettings(settings)
        }
    }
}
