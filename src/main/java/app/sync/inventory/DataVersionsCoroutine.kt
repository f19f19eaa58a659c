/*
 * Builds a one-item installer-info payload from the device's last known location (or the time
 * provider's date when there is none), the device model and the OS release. It then posts that
 * payload, with the auth token, the stored instance ID and the access code, to the version-fetch
 * endpoint and returns the parsed version list on success. Any exception while creating the client
 * or running the call is reported and yields null. Every non-success status also yields null after
 * branching: a 403 whose JSON body carries the block code is reported as a block; other 403s and
 * unknown statuses clear the session; the 53x codes map to named parameter errors.
 */
package app.sync.inventory

import android.os.Build
import app.attendance.model.AppDataVersion
import app.cloud.LocationProvider
import app.sync.model.InstallerInfoRequest
import app.sync.task.locator.ApiClientFactory
import app.util.formatDateDefault
import com.peldato.pplus2.sync.SyncServiceV2
import org.json.JSONObject
import retrofit2.Response
import java.util.Date
import timber.log.Timber

/**
 * Fetches the data version list from the server.
 *
 * Returns null when the request fails or the server answers with an error
 * status; error statuses are reported or handled as parameter errors.
 */
suspend fun SyncServiceV2.getDataVersions(): List<AppDataVersion>? {
    logMessage("Requesting Data Versions ")
    val installerInfoCoordinates = LocationProvider.getLocation(this)
    // Sync time comes from the location fix's timestamp when a fix exists, otherwise from the time
    // provider.
    val date: Date = installerInfoCoordinates?.timestamp ?: timeProvider.first.date
    val installerInfoLatitude = installerInfoCoordinates?.latitude
    val installerInfoLongitude = installerInfoCoordinates?.longitude
    val installerInfoAddress = installerInfoCoordinates?.address
    val installerInfoModel = Build.MODEL
    val installerInfoOsVersion: String = "Android ${Build.VERSION.RELEASE}"
    val installerInfoSynctime = date.formatDateDefault("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    val installerInfoUuid = db.storeDao().countAll()
    val installerInfoApp = "6.13.1.3"
    val installerInfoRequest = InstallerInfoRequest(
        installerInfoLatitude, installerInfoLongitude, installerInfoAddress,
        installerInfoApp, installerInfoModel, installerInfoOsVersion,
        installerInfoSynctime, installerInfoUuid
    )
    val products: MutableList<InstallerInfoRequest> = mutableListOf(installerInfoRequest)
    val imei = preferences.getString("INSTANCE_ID", "")

    val versionsResponse: Response<List<AppDataVersion>>
    try {
        val syncApiService = ApiClientFactory.create(this).getFetchVersionsService()
        val uuid = getAuthToken()
        val fetchVersionCode = sponsoredAccess()
        // Retrofit's execute() runs the call synchronously on the current thread, so network and
        // I/O exceptions land in the catch below rather than in a callback.
        versionsResponse = syncApiService
            .fetchVersions(uuid, imei, fetchVersionCode, products)
            .execute()
    } catch (e: Exception) {
        Timber.d(e)
        // Log and report the failure
        reportError("Fetch Data Versions")
        return null
    }

    // Check if the request succeeded
    if (versionsResponse.isSuccessful) {
        // Return the versions
        return versionsResponse.body()
    }

    // Handle HTTP error codes
    var blocked = false
    var blockCode = "0000"

    when (versionsResponse.code()) {
        403 -> {
            // Check error body
            val errorBody = versionsResponse.errorBody()

            if (errorBody != null) {
                val json = try {
                    // Newlines are stripped and single quotes become double quotes so a
                    // single-quoted body still parses; an unparseable body leaves json null and
                    // falls through to the non-blocked path.
                    val body = errorBody.string().replace("\n", "").replace("'", "\"")
                    JSONObject(body)
                } catch (e: Exception) {
                    null
                }

                // Check if JSON has code
                if (json != null && (json.has("code"))) {
                    // The value's string form is compared ignoring case, so a differently cased
                    // code still counts as blocked.
                    if ((json.get("code")).toString().equals("0923r", ignoreCase = true)) {
                        blocked = true
                        blockCode = "0923r"
                    }
                }
            }

            if (blocked) {
                reportBlocked(blockCode)
                sendEvent("sync/fetch/versions", true, blockCode)
            } else {
                clearSession()
                reportError("sync/fetch/versions")
            }
        }

        // Each of these statuses maps to its own parameter-error key, and unlike the 403 and
        // fallback branches the session is left intact.
        531 -> {
            handleParamError("PARAM_BAD_IMEI")
        }

        532 -> {
            handleParamError("PARAM_NO_DEVICE_ACCESS")
        }

        533 -> {
            handleParamError("PARAM_INACTIVE_USER")
        }

        535 -> {
            handleParamError("PARAM_INVALID_APP_VERSION")
        }

        else -> {
            clearSession()
            reportError("sync/fetch/versions")
        }
    }

    // All non-success paths end here, so the null return alone does not tell callers which error
    // occurred.
    return null
}
