/*
 * Static helpers that reach app-wide objects through the AppComponent Hilt entry point and act on
 * them. Every accessor resolves the entry point from the application context, so any Context may
 * be passed. The preference store and database fetched this way feed the diagnostic report, the
 * privacy-policy check and both sync helpers. The other helpers stand alone: cancelling a typed
 * alarm, dumping logcat, giving a worker thread a Looper, and measuring the distance between
 * coordinates in meters.
 */
package app.cloud;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.preference.PreferenceManager;

import app.ui.AppUtilsKt;
import app.activity.rules.ActivityDataSource;
import app.activity.rules.ActivityRules;
import app.model.Location2;
import app.attendance.contract.PageController;
import app.attendance.model.Store;
import AppPreferences.PreferenceStore;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.utils.receiver.AlarmReceiver;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public class AppUtils {

    /**
     * Getters that the static accessors below read through EntryPointAccessors.fromApplication;
     * each returns the application component's binding for that type.
     */
    public interface AppComponent {
        PreferenceStore getPreferences();
        PageController getUserStore();
        PplusDb getDatabase();
        ActivityRules getInventoryStore();
        ActivityDataSource getSyncStore();

        /** The inventory sync jobs' name for the preferences. */
        default PreferenceStore prefs() {
            return getPreferences();
        }
    }

    /** The time in / time out screen's date helpers. */
    public interface UtilsEntryPoint {
        app.attendance.notify.AttendanceHelper attendanceHelper();
        app.attendance.notify.DateValidator dateValidator();
    }

    /**
     * Cancels a type's alarm by rebuilding its broadcast PendingIntent. AlarmManager.cancel
     * matches on request code and intent target, not on extras, so the code picked below must
     * equal the one used when the alarm was set.
     */
    public static void cancelAlarm(Context context, int type) {
        var alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // On Android 12 and later a missing exact-alarm permission is only logged and does not
        // stop the cancel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms())
            Timber.i("Exact alarms not permitted; cancelling alarm anyway", new Object[0]);
        var intent = new Intent(context, AlarmReceiver.class).putExtra("paramType", type);
        int typeId = 0;
        // Types 1 to 4 map to request codes 102 to 105; any other type keeps code 0, so type 7
        // targets whatever was registered with code 0.
        switch (type) {
            case 1:
                typeId = 102;
                break;
            case 2:
                typeId = 103;
                break;
            case 3:
                typeId = 104;
                break;
            case 4:
                typeId = 105;
                break;
        }
        var pendingIntent = PendingIntent.getBroadcast(context, typeId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

    public static PplusDb getDatabase(Context context) {
        return dagger.hilt.android.EntryPointAccessors.fromApplication(context.getApplicationContext(), AppComponent.class).getDatabase();
    }

    /**
     * Builds a report with one item per line covering memory, free storage, backend latency,
     * device and sync details, and ends with the user's message; missing sync preferences print as
     * N/A.
     */
    @SuppressWarnings("deprecation")
    public static String buildDiagnosticReport(Context context, String message) {
        var preferences = getPreferences(context);

        int useSponsoredAccess = preferences.getIntValue("USE_SPONSORED_ACCESS");
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // Percent of RAM free, e.g. 1 GB available of 4 GB gives 25.0, printed as 25%.
        double percentageRamFree = ((double) mi.availMem / (double) mi.totalMem) * 100;

        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Free bytes are block size times free blocks, e.g. 4096 × 262144 = 1073741824, shown as
        // 1024mb after dividing by 1048576 bytes per MiB.
        long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();

        return new StringBuilder()
                .append("Available memory: ").append(Math.round(mi.availMem / 1048576L)).append("mb").append('/').append(Math.round(mi.totalMem / 1048576L)).append("mb").append(" (" + Math.round(percentageRamFree) + "%)").append("\n")
                .append("Available storage: ").append(bytesAvailable /1048576).append("mb").append("\n")
                .append("Latency: ").append(AppUtilsKt.pingHost(app.sync.network.BackendUrlKt.backendUrl(context) + "con-check", 1)[0] + " " + "ms").append("\n")
                .append("App version: ").append("6.13.1.3").append("\n")
                .append("Model: ").append(android.os.Build.MODEL).append("\n")
                .append("OS: ").append(android.os.Build.VERSION.RELEASE).append("\n")
                .append("Rooted Device: ").append(com.google.firebase.crashlytics.internal.common.CommonUtils.isRooted(context)?"Yes":"No").append("\n")
                .append("Emulator Device: ").append(com.google.firebase.crashlytics.internal.common.CommonUtils.isEmulator(context)?"Yes":"No").append("\n")
                .append("Schema: ").append(preferences.getString("SCHEMA_NAME", "N/A")).append("\n")
                .append("Last Sync Date: ").append(preferences.getString("LAST_SYNC_DATE", "N/A")).append("\n")
                .append("Last Sync Attempt Date: ").append(preferences.getString("LAST_SYNC_ATTEMPT_DATE","N/A")).append("\n")
                .append("User Report Message: ").append(message)
                .toString();
    }

    /**
     * Runs "logcat -d", which prints the current log buffer and exits instead of streaming, and
     * returns that buffer with each line ending in a newline. The process is destroyed even when
     * reading fails, and an IOException reaches the caller.
     */
    public static String readLogcat() throws IOException {
        var builder = new StringBuilder();
        var process = Runtime.getRuntime().exec("logcat -d");
        try (var bufferedReader = new BufferedReader(
                new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line).append("\n");
            }
        } finally {
            process.destroy();
        }
        return builder.toString();
    }

    public static PreferenceStore getPreferences(Context context) {
        return dagger.hilt.android.EntryPointAccessors.fromApplication(context.getApplicationContext(), AppComponent.class).getPreferences();
    }

    public static PageController getUserStore(Context context) {
        return dagger.hilt.android.EntryPointAccessors.fromApplication(context.getApplicationContext(), AppComponent.class).getUserStore();
    }

    /** The app's clock under the time in / time out screen's name. */
    public static PageController getClock(Context context) {
        // Delegates to getUserStore, so both names return the same binding.
        return getUserStore(context);
    }

    public static boolean isPrivacyPolicyAccepted(Context context) {
        // Only a stored 1 counts as accepted; a missing key reads as 0 and gives false.
        return getPreferences(context).getInt("PRIVACY_POLICY_ACCEPTED", 0) == 1;
    }

    /**
     * Gives the calling thread a Looper so timer code, such as SponsoredAccessManager's
     * CountDownTimer, can run there; a repeat call on the same thread lands in the caught branch
     * and only logs.
     */
    public static void prepareLooper() {
        try {
            Looper.prepare();
        } catch (RuntimeException e) {
            // A looper already exists on this thread
            Timber.i("Looper already prepared", new Object[0]);
        }
    }

    // Great-circle distance in meters; null if any coordinate is missing or the result is NaN
    public static Double haversineDistance (Double lat1, Double lon1, Double lat2, Double lon2) {
        if (lat1 != null && lon1 != null && lat2 != null && lon2 != null) {
            double earthRadius = 6371000; //meters

            double lat1Rad = Math.toRadians(lat1);
            double lat2Rad = Math.toRadians(lat2);
            double deltaLonRad = Math.toRadians(lon2 - lon1);

            // Spherical law of cosines: the acos of the points' unit-vector dot product is the
            // central angle, which is multiplied by the 6,371,000 m radius. For example, (0, 0) to
            // (1, 0) gives acos(cos 1°) = 0.017453 rad, about 111,195 m.
            Double distance = Math.acos(Math.sin(lat1Rad) * Math.sin(lat2Rad) + Math.cos(lat1Rad) * Math.cos(lat2Rad) * Math.cos(deltaLonRad)) * earthRadius;
            // For nearly equal points, rounding can push the acos argument just above 1, and the
            // NaN that follows becomes null.
            if (distance.isNaN()) {
                return null;
            } else {
                return distance;
            }
        } else {
            return null;
        }
    }

    public static Double distanceBetween(Location2 startPoint, Location2 endPoint) {
        // Null when either point is null; null coordinates inside a point also give null through
        // haversineDistance.
        if (startPoint != null && endPoint != null)
            return haversineDistance(startPoint.latitude, startPoint.longitude, endPoint.latitude, endPoint.longitude);
        else
            return null;
    }

    /** The same, from the two points' coordinates (the time in / time out screen's form). */
    public static Double distanceBetween(Double startLatitude, Double startLongitude, Double endLatitude, Double endLongitude) {
        return haversineDistance(startLatitude, startLongitude, endLatitude, endLongitude);
    }

    // Copies the stores into the inventory module database
    public static void syncInventoryItems(Context context) {
        var db = getDatabase(context);

        // Maps each store to the inventory module's Store and inserts the whole list with one
        // insertAll call, even when the table is empty.
        List<Store> sourceItems = db.storeDao().getAll();
        List<app.inventory.model2.Store> destinationItems = new ArrayList<>();

        for (var source : sourceItems) {
            // Null store-channel, channel and distributor ids are copied as 0L, so a store without
            // a distributor gets a distributor id of 0.
            var destination = new app.inventory.model2.Store(
                    source.getId(),
                    source.getName(),
                    source.getRegionId(),
                    source.getStoreChannelId() == null ? 0L : source.getStoreChannelId().longValue(),
                    source.getChannelId() == null ? 0L : source.getChannelId().longValue(),
                    source.getDistributorId() == null ? 0L : source.getDistributorId().longValue(),
                    source.getStartDate(),
                    source.getEndDate(),
                    source.getStatus(),
                    source.getStoreStatus()
            );
            destinationItems.add(destination);
        }
        InventoryModuleDatabase.getInstance(context).ownerDao()
                .insertAll(destinationItems);
    }

    /**
     * Stores whether the "device_carried_items" entry is active under IS_NOT_CARRIED_ACTIVE in the
     * default SharedPreferences, not in the PreferenceStore, so readers must use that file; commit
     * writes before returning.
     */
    public static void syncCarriedItemsFlag(Context context) {
        var carriedItemsDataSource = getDatabase(context).carriedItemsDao();
        boolean carriedItemActive = carriedItemsDataSource.isActive("device_carried_items");
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("IS_NOT_CARRIED_ACTIVE",carriedItemActive).commit();
    }
}
