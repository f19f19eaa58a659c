/*
 * Sends caught exceptions to Crashlytics as non-fatal reports, and named action events as
 * Crashlytics log lines.
 */
package app.cloud

import com.google.firebase.crashlytics.FirebaseCrashlytics

object Analytics {
    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    @JvmStatic fun logException(e: Exception) {
        crashlytics.recordException(e)
    }

    fun logAction(action: AnalyticsEvent) {
        FirebaseCrashlytics.getInstance().log(action.name)
    }
}
