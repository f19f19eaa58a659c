/*
 * Static access to app-wide singletons for code that cannot receive them by injection. Preferences
 * come from the Hilt singleton graph through an entry point; the database, the user store and
 * alarm cancelling come from AppUtils.
 */
package app.utils;

import android.content.Context;

import AppPreferences.PreferenceStore;
import app.attendance.contract.PageController;
import app.cloud.AppUtils;
import com.peldato.data.cache.PplusDb;

/** The app's singletons as code outside injection reaches them. */
public final class EntryPoints {

    /**
     * Installed in SingletonComponent, so prefs() returns the application-scoped binding.
     */
    @dagger.hilt.EntryPoint
    @dagger.hilt.InstallIn(dagger.hilt.components.SingletonComponent.class)
    public interface PrefsEntryPoint {
        PreferenceStore prefs();
    }

    public static PreferenceStore getPrefs(Context context) {
        // Uses the application context, so any context may be passed, such as an activity or a
        // service.
        return dagger.hilt.android.EntryPointAccessors.fromApplication(context.getApplicationContext(), PrefsEntryPoint.class).prefs();
    }

    public static PplusDb getDb(Context context) {
        return AppUtils.getDatabase(context);
    }

    public static PageController getTimeProvider(Context context) {
        // The user store is returned as a PageController, so callers see only that interface.
        return AppUtils.getUserStore(context);
    }

    /** Cancels the attendance reminder alarm of the given type (1 to 4). */
    public static void cancelReminder(Context context, int type) {
        AppUtils.cancelAlarm(context, type);
    }
}
