/*
 * Runs one full sync pass: it checks the network and the auth token, fetches the server's table
 * versions, then runs a fixed chain of download, upload and post steps in which any step returning
 * false ends the pass. The version entries are split into three groups: status-1 tables for
 * download and posting, status-2 tables plus app_settings for the settings and inventory syncs,
 * and the txn_message entry, which is handled near the end. The timestamp taken at the start is
 * the one posted as the last sync date, and finishSync runs only when every step succeeded.
 */
package app.sync.inventory

import app.attendance.model.AppDataVersion
import app.cloud.Analytics
import app.cloud.AnalyticsEvent
import app.cloud.AppUtils
import app.inventory.model2.DataVersion
import app.face.recognition.FaceRecognitionState
import app.ui.isConnectionAvailable
import com.peldato.pplus2.sync.SyncServiceV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SyncServiceV2.doSyncCoroutine() {
    AppUtils.prepareLooper()
    // Captured before any network work, so the posted last-sync date marks the start of this pass,
    // not its end.
    val currentTime = timeProvider.first.format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    Analytics.logAction(AnalyticsEvent.SYNC_START)
    this@doSyncCoroutine.logSyncStart(this@doSyncCoroutine.getBaseApiUrl())
    if (!isConnectionAvailable(this@doSyncCoroutine)) {
        this@doSyncCoroutine.showNoNetworkAvailableNotification()
        return
    }
    val auth: String = this@doSyncCoroutine.getAuthToken()
    val isTokenInvalid: Boolean = withContext(Dispatchers.IO) { checkTokenInvalid(auth) }
    if (isTokenInvalid) {
        this@doSyncCoroutine.handleInvalidToken()
        return
    }
    this@doSyncCoroutine.onSyncStarted()
    withContext(Dispatchers.IO) { downloadLogo() }
    val appDataVersions: List<AppDataVersion>? = withContext(Dispatchers.IO) { getDataVersions() }
    // A null result ends the pass with no notification and no finishSync call.
    if (appDataVersions == null) return
    // Example: status-1 entries [app_user, app_settings, item] partition into ([app_settings],
    // [app_user, item]) and flatten to [app_settings, app_user, item], so app_settings moves to
    // the front and the other tables keep their order.
    val dataVersions = appDataVersions.filter { it.tableName != "txn_message"
            && it.status==1 }.partition { it.tableName == "app_settings" }.toList().flatten()
    val messageVersion: AppDataVersion? = appDataVersions.firstOrNull { t -> t.tableName == "txn_message" }
    val databaseVersions = ArrayList(appDataVersions.filter { t -> t.status == 2 }.map { t -> DataVersion(t.tableName, t.version) })
    val appSettingsVersion: AppDataVersion? = appDataVersions.lastOrNull { t -> t.tableName == "app_settings" }
    appSettingsVersion?.let { databaseVersions.add(DataVersion(appSettingsVersion.tableName, appSettingsVersion.version)) }
    // appSettingDatabase goes to syncInventorySettings and the remaining tables go to
    // syncInventory.
    val (appSettingDatabase, otherDatabases) = databaseVersions.partition { it.tableName == "app_settings" }
    // Two progress units per status-1 table, so three tables give a maximum of 6.
    this@doSyncCoroutine.setProgressMax(dataVersions.size * 2)
    // Falls back to 0 when the server lists no app_user entry.
    val appUserLastModified: Long = dataVersions.firstOrNull { t -> t.tableName == "app_user"}?.version ?:0
    // If the server's app_user version is not newer than the stored sync count, the matrix
    // download is skipped; otherwise app_user_matrix is downloaded first, and a failure there
    // skips everything else.
    if (appUserLastModified <= this@doSyncCoroutine.db.scheduleSyncBase().getSyncCount("app_user") ||
            downloadTables(arrayListOf(AppDataVersion(0,"app_user_matrix",0)),true)
    ) {
        // Each following step runs only when the previous one succeeded
        if (downloadTables(dataVersions,false)){
            // The files go up while the rows they belong to are unsent; those rows are posted next.
            val uploadResp: Boolean = this@doSyncCoroutine.uploadAttachments()
            if (!uploadResp) return
            val databaseResp: Boolean = withContext(Dispatchers.IO) { postNewData(dataVersions) }
            if (!databaseResp) return
            // A missing setting reads as DISABLED, and a value fromValue cannot map gives null,
            // which counts as not required.
            val faceSetting: Int = db.settingDao().getSettingInt("FACE_RECOGNITION_REQUIRED", FaceRecognitionState.DISABLED.value)
            val faceState: FaceRecognitionState? = FaceRecognitionState.fromValue(faceSetting)
            // Only the OPTIONAL and ENABLED states require face recognition data
            val isFaceRequired: Boolean = faceState != null && (faceState == FaceRecognitionState.OPTIONAL || faceState == FaceRecognitionState.ENABLED)
            // Starts as true so the chain continues when face data is not required or no update is
            // flagged.
            var faceUpdateResp = true
            if (isFaceRequired) {
                val shouldUpdateAppUser: Boolean = db.userDao().isActive()
                val shouldUpdateFace: Boolean = preferences.getBoolean("FACE_RECOGNITION_PREFERENCE_UPDATE", false)
                if (shouldUpdateAppUser || shouldUpdateFace) {
                    faceUpdateResp = withContext(Dispatchers.IO) { updateFaceRecognition() }
                }
            }
            if (!faceUpdateResp) return
            // syncForms runs on the main dispatcher, unlike the IO-bound steps around it.
            val formsResp: Boolean = withContext(Dispatchers.Main) { syncForms() }
            if (!formsResp) return
            val settingsResp: Boolean = withContext(Dispatchers.IO) { syncInventorySettings(appSettingDatabase) }
            if (!settingsResp) return
            val inventoryResp: Boolean = withContext(Dispatchers.IO) { syncInventory(otherDatabases) }
            if (!inventoryResp) return
            val promotionsResp: Boolean = syncPromotions()
            if (!promotionsResp) return
            val attResp: Boolean = this@doSyncCoroutine.syncAttendance()
            if (!attResp) return
            val defaultsResp: Boolean = syncDefaults()
            if (!defaultsResp) return
            val docsResp: Boolean = syncDocuments()
            if (!docsResp) return
            // With no txn_message entry, both message steps count as successes; otherwise messages
            // are downloaded and posted only after all other tables.
            val messageResp: Boolean = if (messageVersion != null) downloadTables(arrayListOf(messageVersion),false) else true
            if (!messageResp) return
            val messageDbResp: Boolean = if (messageVersion != null) {
                withContext(Dispatchers.IO) { postNewData(arrayListOf(messageVersion)) }
            } else true
            if (!messageDbResp) return
            val databaseResp2: Boolean = withContext(Dispatchers.IO) { postDatabase() }
            if (!databaseResp2) return
            val postSyncResp: Boolean = withContext(Dispatchers.IO) { postLastSyncDate(currentTime) }
            // When posting the sync date fails, the pass ends without calling finishSync.
            if (postSyncResp) {
                this@doSyncCoroutine.finishSync()
            }
        }

    }
}
