/*
 * Runs the app's one-time startup setup in a fixed order, driven entirely by the preferences and
 * context in AppDependencies. It forces the debug flag off, sets up the crash screen and crash
 * reporting, and tags reports with an INSTANCE_ID from preferences. It then starts data sync and
 * analytics, initializes the sponsored-data SDK with its state listener, and registers a
 * cellular-only network callback that feeds NetworkStatus. On API 26 and later it finally creates
 * the notification channels. INSTANCE_ID must exist before setUserId reads it, which is why the id
 * is generated first.
 */
package app.di

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.core.content.ContextCompat
import app.cloud.Analytics
import app.cloud.SponsoredAccessManager
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.lordatra.smi.SmiSdk
import com.peldato.pplus2.common.activity.CrashActivity
import com.google.firebase.analytics.FirebaseAnalytics
import obradex.sync.ObraDexSync
import java.util.UUID

/**
 * Holds only the injected dependencies; all work happens in run, which is meant to be called once
 * per process start.
 */
class AppInitializeTask(
    private val dependencies: AppDependencies
) {
    fun run() {
        with(dependencies.preferences) {
            // Overwrites any stored DEBUG_ENABLED value with false on every start.
            put("DEBUG_ENABLED", false)
        }

        // The crash screen is CrashActivity, with details hidden and a restart button shown;
        // silent background mode keeps a crash in the background from opening it, and the 2000 ms
        // minimum stops a crash that repeats within two seconds from reopening the screen in a
        // loop.
        CaocConfig.Builder.create()
            .errorActivity(CrashActivity::class.java)
            .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT)
            .enabled(true)
            .trackActivities(true)
            .showErrorDetails(false)
            .showRestartButton(true)
            .logErrorOnRestart(false)
            .minTimeBetweenCrashesMs(2000)
            .apply()

        val crashlytics = Analytics.crashlytics
        crashlytics.setCrashlyticsCollectionEnabled(true)

        dependencies.preferences.run {
            // INSTANCE_ID is generated here when it is missing, so the crash reports carry the
            // user id from the first launch on.
            if (getString("INSTANCE_ID").isNullOrEmpty()) {
                put("INSTANCE_ID", UUID.randomUUID().toString())
            }
            // The block above has just ensured a non-empty id, so the empty default is not reached
            // on this path and the user id is the stored UUID.
            crashlytics.setUserId(getString("INSTANCE_ID", ""))
            // Missing USERNAME or SCHEMA_NAME become empty strings; the "CLIENT NAME" key is
            // filled from SCHEMA_NAME.
            crashlytics.setCustomKey("USERNAME", getString("USERNAME", ""))
            crashlytics.setCustomKey("CLIENT NAME", getString("SCHEMA_NAME", ""))
        }

        // init must come before getInstance, and sync(null) starts a sync on every launch.
        ObraDexSync.init(dependencies.appContext)
        ObraDexSync.getInstance().sync(null)

        FirebaseAnalytics.getInstance(dependencies.appContext)
            .setAnalyticsCollectionEnabled(true)

        // Generates a new INSTANCE_ID only if it is still null or empty at this point; otherwise
        // the value set above is kept.
        with(dependencies.preferences) {
            getString("INSTANCE_ID").also { instanceId ->
                if (instanceId.isNullOrEmpty()) {
                    put("INSTANCE_ID", UUID.randomUUID().toString())
                }
            }
        }

        // Enable Sponsored Account Access fetures of SDK
        SmiSdk.initSponsoredData(
            "SMI_API_KEY_PLACEHOLDER",
            dependencies.appContext,
            "sponsored-user@mail.example",
            -1,
            false
        )
        //Register the listener to monitor the events of internet access
        SmiSdk.addSdStateChangeListener(
            SponsoredAccessManager.getInstance(
                dependencies.appContext
            )
        )

        // Only cellular transport is requested, so NetworkChangeCallback, and through it
        // NetworkStatus.connected, reacts to cellular networks alone; Wi-Fi by itself leaves the
        // flag false.
        val networkCallbackObject: ConnectivityManager.NetworkCallback = NetworkChangeCallback()
        val networkRequestBuilder: NetworkRequest.Builder = NetworkRequest.Builder()
        networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        // The lookup can return null; the safe call then skips registration and NetworkStatus
        // keeps its initial false.
        val connectivityManager: ConnectivityManager? =
            ContextCompat.getSystemService(dependencies.appContext, ConnectivityManager::class.java)
        // builderObject is the same builder, not a copy, so it already carries the cellular
        // transport.
        val builderObject: NetworkRequest.Builder = networkRequestBuilder
        connectivityManager?.registerNetworkCallback(builderObject.build(), networkCallbackObject)


        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager: NotificationManager? = dependencies.appContext.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager?

            val syncOngoingChannel = NotificationChannel(
                "notificationChannelSyncOngoing",
                "Sync ongoing",
                NotificationManager.IMPORTANCE_LOW
            )
            syncOngoingChannel.description = "Show notifications while device is syncing data"

            val syncCompleteChannel = NotificationChannel(
                "notificationChannelSyncComplete",
                "Sync completed",
                NotificationManager.IMPORTANCE_HIGH
            )
            syncCompleteChannel.description = "Show notifications after syncing has completed"
            syncCompleteChannel.enableVibration(true)

            val firebaseNotificationChannel = NotificationChannel(
                "notificationChannelFirebase",
                "Approval notification",
                NotificationManager.IMPORTANCE_HIGH
            )
            firebaseNotificationChannel.description = "New Approval notification"
            firebaseNotificationChannel.enableVibration(true)

            val firebaseNotificationChannelAlarm = NotificationChannel(
                "notificationChannelAlarm",
                "Alarm notification",
                NotificationManager.IMPORTANCE_HIGH
            )
            firebaseNotificationChannelAlarm.description = "New Approval notification"
            firebaseNotificationChannelAlarm.enableVibration(true)

            val inventoryUpdateOngoingChannel = NotificationChannel(
                "notificationChannelInventoryUpdateOngoing",
                "Updating inventory data",
                NotificationManager.IMPORTANCE_LOW
            )
            inventoryUpdateOngoingChannel.description =
                "Show notifications while device is update inventory data"

            val inventoryUpdateCompleteChannel = NotificationChannel(
                "notificationChannelInventoryUpdateComplete",
                "Finished updating inventory data",
                NotificationManager.IMPORTANCE_HIGH
            )
            inventoryUpdateCompleteChannel.description =
                "Show notifications after inventory data upadate has completed"
            inventoryUpdateCompleteChannel.enableVibration(true)


            // With no NotificationManager, none of the six channels is created.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(syncOngoingChannel)
                notificationManager.createNotificationChannel(syncCompleteChannel)
                notificationManager.createNotificationChannel(firebaseNotificationChannel)
                notificationManager.createNotificationChannel(firebaseNotificationChannelAlarm)
                notificationManager.createNotificationChannel(inventoryUpdateOngoingChannel)
                notificationManager.createNotificationChannel(inventoryUpdateCompleteChannel)
            }

            // Create the NotificationChannel, but only on API 26+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Fetched through the class-based lookup rather than the name string used above.
                val notificationManagerInventory: NotificationManager? =
                    dependencies.appContext.getSystemService(
                        NotificationManager::class.java
                    )
                // These ids differ from the inventory update channels above, so both pairs exist
                // side by side.
                val notificationChannel = NotificationChannel(
                    "notificationChannelInventorySyncOngoing",
                    "Inventory sync ongoing",
                    NotificationManager.IMPORTANCE_LOW
                )
                notificationChannel.description = "Show notifications while device is syncing data"

                val notificationChannelDone = NotificationChannel(
                    "notificationChannelInventorySyncDone",
                    "Inventory sync done",
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannelDone.description = "Show notifications Syncing data is finished"

                if (null != notificationManagerInventory) {
                    notificationManagerInventory.createNotificationChannel(notificationChannel)
                    notificationManagerInventory.createNotificationChannel(notificationChannelDone)
                }
            }
        }
    }
}
