/*
 * Builds one sync queue of setup-table, upload and download jobs for the inventory module, then
 * runs it as a suspending extension on SyncServiceV2. It reads the user name and id from the
 * service preferences, and then, feature by feature, adds jobs only when that feature's isEnabled
 * flag is on and the server's version list has an entry for the matching transaction table. Setup
 * tables and module_owner_mapping are queued only when shouldSyncSettings() is true. Once every
 * job is queued, the proxy is set and InventorySyncRunner.runSync executes the queue, sending
 * progress and error text back to the service. The Boolean result is the run's success flag.
 */
package app.sync.inventory

import app.attendance.state.AppVersion
import app.cloud.Analytics
import app.cloud.AnalyticsEvent
import app.cloud.PreferencesEntryPoint
import app.inventory.InventoryUtils
import app.inventory.model2.DataVersion
import app.inventory.model2.Setting
import app.sync.policy.ProxyAddress
import app.sync.policy.SyncQueue
import com.peldato.pplus2.sync.SyncServiceV2
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import dagger.hilt.android.EntryPointAccessors

/**
 * Each feature block below searches versions with lastOrNull, so when a table appears more than
 * once the last entry wins, and when a table has no entry its whole block queues nothing.
 */
suspend fun SyncServiceV2.syncAllInventory(
    versions: List<DataVersion>,
): Boolean {

    Analytics.logAction(AnalyticsEvent.INVENTORY_SYNC_START)

    val sp = this.preferences
    val userName = sp.getString("USERNAME", "")
    // The user id is stored as a string, so toLong throws on any non-numeric stored value; "-1" is
    // only the fallback passed to getString.
    val userId = sp.getString("USER_ID", "-1").toLong()

    // One queue collects every job below, and the feature blocks also read local row counts and
    // stored versions through its database.
    val syncQueue = SyncQueue(SyncServiceV2.getAccountId(this), this.inventoryDatabase)

    // This is a working copy, so filtering for setup tables never shrinks versions, which the
    // feature blocks below still search in full.
    var dataVersions = versions
    if (this.shouldSyncSettings()) {
        if (!this.isEnabled("device_survey")) {
            // With surveys off, the survey-related setup tables are dropped before
            // queueSetupTables sees the list.
            dataVersions = dataVersions.filter { it.tableName !in listOf(
                "app_item_survey_mapping",
                "app_survey_field_type",
                "app_survey_field_mapping",
                "app_feg_calendar",
                "app_feg_calendar_survey_mapping",
                "app_item_price_range_mapping"
            ) }
        }

        val invDb = this.invDb
        // The ITEM_STORE_UPLOAD row is copied from db into invDb before invDb is read, so the
        // branch below follows db's value whenever db has that row; if it does not, invDb keeps
        // whatever it already held.
        val itemStoreUploadSetting = this.db.settingDao().findSettingByCode("ITEM_STORE_UPLOAD")
        itemStoreUploadSetting?.let { invDb.settingDao().insertOrReplace(Setting(it.id, it.code, it.defaultValue, it.status)) }
        // Without item-store upload the per-store mappings are skipped, otherwise the plain item mapping is
        dataVersions = if (invDb.settingDao().getInt("ITEM_STORE_UPLOAD", 0) == 0) {
            // For example, a list holding app_item_mapping and app_item_store_osa_mapping keeps
            // only app_item_mapping when the setting is 0, and keeps only
            // app_item_store_osa_mapping for any other value.
            dataVersions.filter {
                it.tableName !in listOf("app_item_store_osa_mapping",
                    "app_item_store_inventory_mapping",
                    "app_item_store_near_expiry_mapping",
                    "app_item_store_sos_mapping",
                    "app_item_store_survey_mapping")
            }
        } else {
            dataVersions.filter {
                it.tableName != "app_item_mapping"
            }
        }
        val sp_rev = EntryPointAccessors.fromApplication(this.applicationContext, PreferencesEntryPoint::class.java).prefs()
        // The flag is true when the inventory version code saved by an earlier successful run is
        // below AppVersion.V_6_13_1_2, or when nothing was saved yet (read as 0).
        syncQueue.queueSetupTables(sp_rev.getInt("PREVIOUS_APP_VERSION_CODE_INVENTORY", 0) < AppVersion.V_6_13_1_2.code, dataVersions)
    }

    // Each transaction block queues an upload and may add a download that gets the stored server
    // version and the versionID from the version list.
    if (this.isEnabled("device_carried_items")) {
        val nctDataVer = versions.lastOrNull { InventoryUtils.mapAppTableName(it.tableName) == "transaction_not_carried" }
        if (nctDataVer != null) {
            var versionID: Long = nctDataVer.versionId
            val setDao = syncQueue.database.dataVersionDao()
            var serverVersionId = setDao.getTransactionNotCarriedId()

            val notCarriedDao = syncQueue.database.transactionNotCarriedDao()
            syncQueue.queueUpload(1, "transaction_not_carried", "/not-carried/sync", serverVersionId, 1,notCarriedDao.count())

            // The download condition is checked against local data now, while the queue is being
            // built, so it does not depend on how the upload turns out; the upload has not run
            // yet.
            if (syncQueue.database.transactionNotCarriedDao().hasAnySelected()) {
                syncQueue.queueDownload(0, "transaction_not_carried_V2", "/not-carried/sync-v2", serverVersionId, versionID,0, true, syncQueue.tableSyncInfo("transaction_not_carried_V2"))
            }
        }
    }

    // The same flag also drives the OCR block further down, which reads its own
    // transaction_ocr_request entry.
    if (this.isEnabled("device_inventory_areas")) {
        val nctDataVer = versions.lastOrNull { InventoryUtils.mapAppTableName(it.tableName) == "transaction_headers" }
        if (nctDataVer != null) {
            var versionID: Long = nctDataVer.versionId
            val areaDao = syncQueue.database.dataVersionDao()
            var serverVersionId = areaDao.getTransactionHeadersId()

            val nestedDao = syncQueue.database.transactionHeaderDao
            syncQueue.queueUpload(1, "nested_transaction", "/inventory-area/sync", serverVersionId, 1,nestedDao.getCount())

            if (syncQueue.database.transactionHeaderDao.isEmpty2()) {
                syncQueue.queueDownload(0, "nested_transaction_V2", "/inventory-area/sync-v2", serverVersionId, versionID,0, true, syncQueue.tableSyncInfo("nested_transaction_V2"))
            }
        }
    }

    if (this.isEnabled("device_osa")) {
        val nctDataVer = versions.lastOrNull { InventoryUtils.mapAppTableName(it.tableName) == "transaction_osa_header" }
        if (nctDataVer != null) {
            var versionID: Long = nctDataVer.versionId
            val setDao = syncQueue.database.dataVersionDao()
            var serverVersionId = setDao.getTransactionOsaHeaderId()

            val osaNestedDao = syncQueue.database.transactionOsaHeaderDao

            syncQueue.queueUpload(1, "transaction_osa", "/osa/sync", syncQueue.localVersion("transaction_osa_header"), 1,osaNestedDao.countAll())
            if (syncQueue.database.transactionOsaHeaderDao.isEmpty()) {
                syncQueue.queueDownload(0, "transaction_osa_V2", "/osa/sync-v2", serverVersionId, versionID,0, true, syncQueue.tableSyncInfo("transaction_osa_V2"))
            }
        }
    }

    if (this.isEnabled("device_near_expiry")) {
        val nctDataVer = versions.lastOrNull { InventoryUtils.mapAppTableName(it.tableName) == "transaction_near_expiry_header" }
        if (nctDataVer != null) {
            var versionID: Long = nctDataVer.versionId
            val setDao = syncQueue.database.dataVersionDao()
            var serverVersionId = setDao.getTransactionNearExpiryHeaderId()
            // queueSimpleUpload takes neither a version nor a row count, unlike the queueUpload
            // calls in the other blocks.
            syncQueue.queueSimpleUpload(1, "near_expiry_nested_transaction", "/near-expiry/sync", 1)

            if (syncQueue.database.transactionNearExpiryHeaderDao().hasAnyItems()) {
                syncQueue.queueDownload(0, "near_expiry_nested_transaction_V2", "/near-expiry/sync-v3", serverVersionId, versionID,0, true, syncQueue.tableSyncInfo("near_expiry_nested_transaction_V2"))
            }
        }
    }

    if (this.isEnabled("device_sos")) {
        val nctDataVer = versions.lastOrNull { InventoryUtils.mapAppTableName(it.tableName) == "transaction_share_of_shelf_header" }
        if (nctDataVer != null) {
            var versionID: Long = nctDataVer.versionId
            val setDao = syncQueue.database.dataVersionDao()
            var serverVersionId = setDao.getTransactionShareOfShelfHeaderId()
            val sosTransDao = syncQueue.database.transactionShareOfShelfHeaderDao()
            syncQueue.queueUpload(1, "sos_nested_transaction", "/sos/sync", serverVersionId, 1,sosTransDao.getTransactionCount())

            if (syncQueue.database.transactionShareOfShelfHeaderDao().isEmpty()) {
                syncQueue.queueDownload(0, "sos_nested_transaction_V2", "/sos/sync-v2", serverVersionId, versionID,0, true, syncQueue.tableSyncInfo("sos_nested_transaction_V2"))
            }
        }
    }

    if (this.isEnabled("device_sellout")) {
        val nctDataVer = versions.lastOrNull { InventoryUtils.mapAppTableName(it.tableName) == "transaction_sellout_header" }
        if (nctDataVer != null) {
            var versionID: Long = nctDataVer.versionId

            // The pending count here comes from InventoryModuleDatabase instead of the queue's
            // database, and both versions are read through syncQueue.localVersion.
            val inventoryModuleDatabase: InventoryModuleDatabase =
                InventoryModuleDatabase.getDatabase(this)
            val serverDailyTransactionId =
                syncQueue.localVersion("sellout_transaction_daily")

            var serverVersionId = syncQueue.localVersion("transaction_sellout_header")
            syncQueue.queueUpload(1, "transaction_sellout", "/sellout/sync", serverVersionId, 1, inventoryModuleDatabase.transactionSelloutHeaderDao().getPendingSelloutCount())
            // Unlike most blocks, this download has no condition and is queued whenever the
            // sellout header entry exists.
            syncQueue.queueDownload(0, "transaction_sellout_V2", "/sellout/sync-v2", syncQueue.localVersion("transaction_sellout_header"), versionID, 0, true, syncQueue.tableSyncInfo("transaction_sellout_V2"))

            // The daily table is queued when the setup tag's setting is 0, or else only when no
            // positive daily version is stored. With tag 1 and stored version 42 it is skipped;
            // with tag 1 and version 0 it is queued.
            if (syncQueue.database.settingDao().getInt(syncQueue.setupTag, 0) == 0) {
                syncQueue.queueTableDownload(0, "sellout_transaction_daily", "/sellout-daily/sync", serverDailyTransactionId, 0,syncQueue.tableSyncInfo("sellout_transaction_daily"))
            } else if (serverDailyTransactionId <= 0L) {
                syncQueue.queueTableDownload(0, "sellout_transaction_daily", "/sellout-daily/sync", serverDailyTransactionId, 0,syncQueue.tableSyncInfo("sellout_transaction_daily"))
            }
            // sellout_target is queued every time this block runs, starting from its own stored
            // version.
            syncQueue.queueTableDownload(0, "sellout_target", "/sellout-target/sync", syncQueue.localVersion("sellout_target"), 0,syncQueue.tableSyncInfo("sellout_target"))
        }
    }

    if (this.isEnabled("device_survey")){
        val nctDataVer = versions.lastOrNull { InventoryUtils.mapAppTableName(it.tableName) == "transaction_survey_header"  }
        if (nctDataVer != null) {
            var versionID: Long = nctDataVer.versionId
            val transsurveyDaos = syncQueue.database.dataVersionDao()
            var serverVersionId = transsurveyDaos.getTransactionSurveyHeaderId()
            // Upload and download share the table name transaction_survey_header and the
            // /txn-survey/sync endpoint.
            syncQueue.queueSimpleUpload(1, "transaction_survey_header", "/txn-survey/sync", 1)

            if (syncQueue.database.transactionSurveyHeaderDao().hasAny()) {
                syncQueue.queueDownload(0, "transaction_survey_header", "/txn-survey/sync", serverVersionId, versionID,0, true, syncQueue.tableSyncInfo("transaction_survey_header"))
            }
        }
    }

    // Header and detail jobs are handled separately, and each half runs only when its own version
    // entry is present, so one can be queued without the other.
    if (this.isEnabled("device_freshness")) {
        val transFreshNesstHeaderVer = versions.lastOrNull { InventoryUtils.mapAppTableName(it.tableName) == "transaction_freshness_header"  }
        if (transFreshNesstHeaderVer != null) {
            var versionID: Long = transFreshNesstHeaderVer.versionId
            val setupDao = syncQueue.database.dataVersionDao()
            var serverVersionId = setupDao.getTransactionFreshnessHeaderId()
            syncQueue.queueUpload(1, "transaction_freshness_header", "/v2/txn-freshness/sync", serverVersionId, 1,syncQueue.database.transactionFreshnessHeaderDao().count())

            if (syncQueue.database.transactionFreshnessHeaderDao().hasPending()) {
                syncQueue.queueDownload(0, "transaction_freshness_header", "/v2/txn-freshness/sync", serverVersionId, versionID,0, true, syncQueue.tableSyncInfo("transaction_freshness_header"))
            }
        }

        val transFreshNesstDetailsVer = versions.lastOrNull { InventoryUtils.mapAppTableName(it.tableName) == "transaction_freshness_detail"  }
        if (transFreshNesstDetailsVer != null) {
            var versionID: Long = transFreshNesstDetailsVer.versionId
            val setupDao = syncQueue.database.dataVersionDao()
            var serverVersionId = setupDao.getTransactionFreshnessDetailId()
            syncQueue.queueSimpleUpload(1, "transaction_freshness_detail", "/v2/txn-freshness-details/sync", 1)

            if (syncQueue.database.transactionFreshnessDetailDao().isDetailTableEmpty()) {
                syncQueue.queueDownload(0, "transaction_freshness_detail", "/v2/txn-freshness-details/sync", serverVersionId, versionID,0, true, syncQueue.tableSyncInfo("transaction_freshness_detail"))
            }
        }
    }

    if (this.isEnabled("device_inventory_areas")){
        val syncVer = versions.lastOrNull { InventoryUtils.mapAppTableName(it.tableName) == "transaction_ocr_request" }
        if (syncVer != null)
            // OCR requests are passed to queueOcrRequests together with the service and the
            // entry's version id, instead of using the upload and download calls of the other
            // blocks.
            syncQueue.queueOcrRequests(this, syncVer.versionId)
    }

    if (this.isEnabled("device_price_survey")) {

        val nctDataVer = versions.lastOrNull { InventoryUtils.mapAppTableName(it.tableName) == "transaction_price_survey_header"  }
        if (nctDataVer != null) {
            var versionID: Long = nctDataVer.versionId

            // Both the stored server version and the row count come from InventoryModuleDatabase
            // here.
            val inventoryModuleDatabase = InventoryModuleDatabase.getDatabase(this)
            val priceSurveyDao = inventoryModuleDatabase.dataVersionDao()
            val serverVersionId = priceSurveyDao.getTransactionPriceSurveyHeaderId()

            val appClientSalesStaffFilterDao = inventoryModuleDatabase.transactionPriceSurveyHeaderDao()
            syncQueue.queueUpload(1, "transaction_price_survey_header", "/v2/price-survey/sync", syncQueue.localVersion("transaction_price_survey_header"), 1,appClientSalesStaffFilterDao.count())

            // The download is queued only while the stored server version is zero or negative;
            // once a positive version is stored, later runs queue only the upload.
            if (serverVersionId <= 0L) {
                syncQueue.queueDownload(0, "transaction_price_survey_header", "/v2/price-survey/sync", serverVersionId, versionID, 0, true, syncQueue.tableSyncInfo("transaction_price_survey_header"))
            }
        }
    }


    if (this.shouldSyncSettings()) {
        val dataVersion = versions.lastOrNull { InventoryUtils.mapAppTableName(it.tableName) == "module_owner_mapping" }
        if (dataVersion != null) {
            val sp = EntryPointAccessors.fromApplication(applicationContext, PreferencesEntryPoint::class.java).prefs()
            // This is the same version-code comparison used for queueSetupTables above, read again
            // from the preferences entry point.
            val isPreSixFourUpdate =
                sp.getInt("PREVIOUS_APP_VERSION_CODE_INVENTORY", 0) < AppVersion.V_6_13_1_2.code
            val versionID = dataVersion.versionId

            val serverVersionId = syncQueue.localVersion("module_owner_mapping")

            // The mapping is queued only when the server is ahead. For example, versionID 12
            // against a stored 10 queues it, and 10 against 10 does not.
            if (versionID > serverVersionId)
                syncQueue.queueMappingDownload(0, "module_owner_mapping", "/module-store-map/sync", isPreSixFourUpdate, serverVersionId, versionID, 0, syncQueue.tableSyncInfo("module_owner_mapping"))
        }
    }
    
    // The proxy is set after all jobs are queued and before the run starts, and it is cleared to
    // null when proxying is disabled.
    syncQueue.proxy = if (SyncServiceV2.isProxyEnabled(this)) ProxyAddress("simproxy.example", 8080) else null

    // This is true only when the pending store holds no entries, and it is passed to runSync as
    // isFromClearData.
    val isDownloadingSetupTable = this.dataStore.pendingStore.pendingCount == 0
    // runSync executes every queued job in this one call; the trailing lambda receives the total,
    // the current progress and an optional status text.
    val result = InventorySyncRunner.runSync(
        context = this,
        username = userName,
        userId = userId,
        syncRequest = syncQueue,
        isFromClearData = isDownloadingSetupTable,
        database = this.inventoryDatabase

    ) { totalProgress, uprogress, statusText ->
        when(statusText) {
            // A null status means a progress update: the total sets the progress maximum and
            // uprogress sets the current value.
            null -> {
                this.setProgressMax(totalProgress)
                SyncServiceV2.setProgress(this, uprogress)
                this.showMessage("Syncing Inventory")
            }
            else -> {
                // Any non-null status text is treated as an error and shown through showError
                // instead of updating progress.
                showError(statusText)
            }
        }
    }
    if (result.success) {
        Analytics.logAction(AnalyticsEvent.INVENTORY_SYNC_FINISH)
        // The version code is written only on success, so after a failed run the next run computes
        // the same version-code comparisons for queueSetupTables and isPreSixFourUpdate again.
        this.preferences.put("PREVIOUS_APP_VERSION_CODE_INVENTORY", 137)
    } else {
        Analytics.logAction(AnalyticsEvent.INVENTORY_SYNC_FAILED)
        // When the result has no error message, the literal "inventory" is reported instead.
        reportError(result.error?.message ?: "inventory")
    }

    // The return value mirrors the runner's success flag after the analytics event and the
    // preference write or error report are done.
    return result.success

}
