/*
 * Resets the activity's time provider on the IO dispatcher, then resumes on the caller's context.
 * It checks permissions, app version and license in that order. It then syncs online or offline
 * depending on the NETWORK_REQUIRED setting before finishChecks runs.
 */
package app.di

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckStatesTask(
    private val activity: BaseActivity
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            activity.timeProvider.reset()
        }

        activity.run {
            checkPermissions()
            checkAppVersion()
            checkLicense()
        }

        activity.run {
            // Only the value 1 picks network sync; a missing setting defaults to 0, so it falls to
            // offline.
            if (_db.getSettings().getInt("NETWORK_REQUIRED", 0) == 1) {
                syncOnNetwork()
            } else {
                syncOffline()
            }

            finishChecks()
        }
    }
}
