package com.peldato.pplus2.main.splash

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.AndroidViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import AppPreferences.PreferenceStore
import app.attendance.contract.PageController
import app.attendance.usecase.IsChangePasswordRequiredUseCase
import app.attendance.usecase.RepositoryUseCase
import app.cache.attendance.FormDaoHolder
import app.cache.attendance.SyncDaoHolder
import app.cache.mapper.SettingMapper
import app.cache.repository.AttachmentCacheHolder
import app.cache.repository.CacheHolder
import app.cache.repository.SyncVersionStore
import app.promo.repository.PromoRepository
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.sync.SyncServiceV2
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The start-up screen's state: what the checks read, and the sync that runs before the main
 * screen.
 */
class SplashViewModel(
    application: Application,
    val preferences: PreferenceStore,
    val database: PplusDb,
    val inventoryDatabase: InventoryModuleDatabase,
    val promoRepository: PromoRepository?,
    val timeProvider: PageController,
    val appConfig: RepositoryUseCase
) : AndroidViewModel(application) {

    /** Whether the user's password is due for a change (the CHANGE_PASSWORD_DAYS setting). */
    val isChangePasswordRequired = IsChangePasswordRequiredUseCase(
        SyncVersionStore(preferences),
        CacheHolder(FormDaoHolder(database, SettingMapper())),
        AttachmentCacheHolder(SyncDaoHolder(database)),
        timeProvider
    )

    /** Runs the app's sync from the server and returns when it has finished. */
    suspend fun syncOnNetwork() {
        val context = getApplication<Application>()
        suspendCancellableCoroutine { continuation ->
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
                    continuation.resume(Unit)
                }
            }
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter("sync_complete"))
            continuation.invokeOnCancellation { LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver) }
            SyncServiceV2.startSync(context)
        }
    }
}
