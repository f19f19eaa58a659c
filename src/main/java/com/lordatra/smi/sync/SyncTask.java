/*
 * Runs one background exchange with a sync server and keeps the outcome in static fields and in
 * SyncState. run builds a request from the SIM operator, the package name and device identifiers
 * through buildRequest, then posts it with SyncClient. On HTTP 200 it parses intervals, account
 * values and configs into SdkSession, persists them and clears stored error codes; any other
 * status goes through handleError. The static getters read the schedule and flags that run writes,
 * so they reflect the latest run in this process or whatever SyncState already holds. Storage keys
 * and JSON field names come from decodeString, which reads the char table that the static
 * initializer fills.
 */
package com.lordatra.smi.sync;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.db.util.CommonHelpers;

import com.lordatra.smi.AppHolder;
import com.lordatra.smi.banalytics.AnalyticsTracker;
import com.lordatra.smi.flags.SyncFlags;
import com.lordatra.smi.net.SyncClient;
import com.lordatra.smi.net.SyncRequestSender;
import com.lordatra.smi.report.Reporter;
import com.lordatra.smi.storage.SyncState;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Thread used to perform Sync task.
 */
@SuppressWarnings("ConstantConditions")
public final class SyncTask extends Thread {
    /**
     * Supplies the telephony service and the package name to buildRequest.
     */
    private final Context appContext;
    /**
     * Secondary status that handleError stores beside the HTTP code. -2 means none was recorded,
     * and handleError then skips that key; each new task starts at -2.
     */
    private int lastStatus = -2;

    public SyncTask(Context context) {
        appContext = context;
    }

    /**
     * Reset all data used for sync, restoring to default state
     */
    public static void resetState() {
        // -1 makes getNextSyncTime reload the stored value. Because the next line removes that
        // entry, the reload finds nothing and schedules a fresh time 24 hours ahead.
        nextSyncTime = -1;
        // Restoring true makes buildRequest send the client id without its suffix.
        succeeded = true;
        SyncState.remove(decodeString(4, '\0', 0).intern());
    }

    /**
     * Opt-out flag read from the last sync response
     *
     * @return true if the last sync response turned the flag on, false if not
     */
    public static boolean isOptedOut() {
        return optedOut;
    }

    /**
     * Unix in millis for next sync call
     *
     * @return The unix timestamp as a long
     */
    public static long getNextSyncTime() {
        // The first two tests hold only when no time is cached in memory and none is stored; the
        // third always holds against -1. In every other case the cached or loaded value is
        // returned, and the assignment inside the condition caches a stored value for later calls.
        if (-1 == nextSyncTime &&
                -1 == (nextSyncTime = SyncState.getLong(decodeString(4, '\0', 0).intern(), -1)) &&
                System.currentTimeMillis() > nextSyncTime) {
            //If nothing is stored, schedule the next sync 24 hours from now
            int millisPerSec = 1000;
            int secPerMin = 60;
            int minPerHour = 60;
            int hourPerDay = 24;
            // 1000 × 60 × 60 × 24 = 86,400,000, which fits in an int before it widens to long.
            long millisPerDay = millisPerSec * secPerMin * minPerHour * hourPerDay;
            nextSyncTime = System.currentTimeMillis() + millisPerDay;
            // Persisted, so a later process loads this same time instead of pushing it back
            // another day.
            SyncState.putLong(decodeString(4, '\0', 0).intern(), nextSyncTime);
        }
        return nextSyncTime;
    }

    /**
     * Whether there is an error sync state preventing the next sync with the server.
     *
     * @return true if the stored delay time has not yet passed
     */
    public static boolean isSyncDelayed() {
        boolean delayed = false;
        // Reads the time written by scheduleExpiry; -1 when absent, which counts as not delayed.
        long delayTime = SyncState.getLong(
                decodeString(17, '\u7a29', 69).intern(), -1);
        // Zero, negative or past times are not a delay. For example, a stored now + 300,000 ms
        // keeps this true for five minutes.
        if (delayTime > 0 && System.currentTimeMillis() < delayTime) {
            delayed = true;
        }
        return delayed;
    }

    /**
     * Whether no sync has run since the state was last reset
     *
     * @return true until a sync attempt ends
     */
    public static boolean isSuccess() {
        return succeeded;
    }

    @Override
    public final void run() {

        SyncFlags.syncCompleted = false;

        // taskEnd stays 0 unless the post returns, so a failure before the response gives a
        // negative elapsed time and no duration is recorded.
        long taskStart = System.currentTimeMillis();
        long taskEnd = 0;

        try {

            /* Build the JSON request object */
            final JSONObject data = buildRequest();
            // Without a usable SIM operator code the run ends before any network call; finally
            // still clears succeeded.
            if (null == data) {
                return;
            }

            // Default address, replaced by the config's resolution of the same string once a
            // SyncConfig from an earlier response exists.
            String url = decodeString(49, '\uc9c8', 149).intern();

            boolean https = false;
            if (null != SdkSession.syncConfig) {
                url = SdkSession.syncConfig.resolveUrl(decodeString(49, '\uc9c8', 149).intern());
                https = SdkSession.syncConfig.isHttps();
            }
            // Fails on a malformed address before anything is sent
            new URL(url);

            // obj holds the parsed response body for both outcomes; the error branch reads its
            // code and message fields.
            final JSONObject obj = SyncClient.post(appContext, url, data.toString(),
                    https, SyncRequestSender.requestOptions);
            taskEnd = System.currentTimeMillis();

            // Only HTTP 200 counts as success; every other code, redirects included, takes the
            // error branch.
            if (HttpURLConnection.HTTP_OK == SyncClient.getResponseCode()) {

                SdkSession.onSyncFinished();

                int syncInterval = -1;
                int retryInterval = -1;
                String sessionInfo = null;
                String accountId = null;
                String accountToken = null;
                String accountKey = null;
                String accountSecret = null;
                String featureKey = null;
                JSONObject syncConfigJson = null;
                JSONObject appConfigJson = null;

                // Values read before a failure are kept, the rest stay at their defaults
                try {
                    // -1 marks an absent interval. The same key later names the stored next-sync
                    // time.
                    syncInterval = obj.has(decodeString(4, '\0', 0).intern())
                            ? obj.getInt(decodeString(4, '\0', 0).intern()) : -1;
                    if (obj.has(decodeString(9, '\ua9e0', 542).intern())) {
                        sessionInfo = obj.getString(decodeString(9, '\ua9e0', 542).intern());
                    }
                    retryInterval = obj.has(decodeString(7, '\u97fe', 551).intern())
                            ? obj.getInt(decodeString(7, '\u97fe', 551).intern()) : -1;
                    // A missing or zero retry becomes three sync intervals: an interval of 60
                    // gives 180 minutes. An absent interval gives -3, which is later not stored.
                    if (-1 == retryInterval || 0 == retryInterval) {
                        retryInterval = syncInterval * 3;
                    }

                    // Delay window in minutes, five when absent, stored for isSyncDelayed.
                    scheduleExpiry(obj.has(decodeString(2, '\u82c0', 558).intern())
                            ? obj.getInt(decodeString(2, '\u82c0', 558).intern()) : 5);
                    // Without the nested object, opt-out resets to false. If the object lacks the
                    // boolean, getBoolean throws, keeping the earlier value and skipping the rest
                    // of the parsing.
                    if (obj.has(decodeString(2, '\0', 560).intern())) {
                        optedOut = obj.getJSONObject(decodeString(2, '\0', 560).intern())
                                .getBoolean(decodeString(4, '\uc398', 562).intern());
                    } else {
                        optedOut = false;
                    }

                    // Each account field is optional and stays null when missing.
                    if (obj.has(decodeString(8, '\0', 566).intern())) {
                        JSONObject accountJson = obj.getJSONObject(decodeString(8, '\0', 566).intern());
                        accountId = accountJson.has(decodeString(3, '\0', 574).intern())
                                ? accountJson.getString(decodeString(3, '\0', 574).intern()) : null;
                        accountToken = accountJson.has(decodeString(4, '\uc398', 562).intern())
                                ? accountJson.getString(decodeString(4, '\uc398', 562).intern()) : null;
                        accountKey = accountJson.has(decodeString(5, '\u9707', 577).intern())
                                ? accountJson.getString(decodeString(5, '\u9707', 577).intern()) : null;
                        accountSecret = accountJson.has(decodeString(4, '\u3cfe', 582).intern())
                                ? accountJson.getString(decodeString(4, '\u3cfe', 582).intern()) : null;
                        featureKey = accountJson.has(decodeString(9, '\u59e2', 586).intern())
                                ? accountJson.getString(decodeString(9, '\u59e2', 586).intern()) : null;
                    }

                    if (obj.has(decodeString(4, '\0', 608).intern())) {
                        syncConfigJson = obj.getJSONObject(decodeString(4, '\0', 608).intern());
                        // Replaced even when absent, so a config from an earlier response is not
                        // kept.
                        SdkSession.syncConfig = new SyncConfig(syncConfigJson);
                    } else {
                        SdkSession.syncConfig = new SyncConfig();
                    }

                    // An absent or JSON-null app config gives a default AppConfig. Otherwise
                    // appConfig is assigned first and its mcc string is parsed for initDeviceId; a
                    // non-numeric mcc throws into the catch below, with appConfig already set.
                    if (!obj.has(decodeString(3, '\u596e', 612).intern())
                            || obj.isNull(decodeString(3, '\u596e', 612).intern())) {
                        SdkSession.appConfig = new AppConfig();
                    } else {
                        appConfigJson = obj.getJSONObject(decodeString(3, '\u596e', 612).intern());
                        initDeviceId(Integer.parseInt(
                                (SdkSession.appConfig = new AppConfig(appConfigJson)).getMcc()));
                    }
                } catch (Exception e) {
                    e.getMessage();
                }

                // Fills in configs whose assignment was skipped by a parse failure, so the code
                // after this can rely on both being non-null.
                if (null == SdkSession.syncConfig) {
                    SdkSession.syncConfig = new SyncConfig();
                }

                if (null == SdkSession.appConfig) {
                    SdkSession.appConfig = new AppConfig();
                }
                // After this and the finally block, buildRequest on the next run appends the
                // suffix to the client id.
                succeeded = false;

                long interval = syncInterval;
                long retry = retryInterval;
                SdkSession.lastResult = null;
                SdkSession.lastResult = new SyncResult(accountId, accountToken, accountKey,
                        accountSecret, featureKey, interval, sessionInfo);

                HashMap<String, Long> times = new HashMap<>();
                // -1 means no interval was sent, so the stored and cached times stay untouched. An
                // interval of 0 is stored as 0 itself. Any other value is minutes turned into an
                // absolute time: 30 gives now + 1,800,000 ms.
                if (-1L != interval) {
                    nextSyncTime = interval;
                    if (0L == interval) {
                        times.put(decodeString(4, '\0', 0).intern(), interval);
                    } else {
                        nextSyncTime = interval * 60L * 1000L + System.currentTimeMillis();
                        times.put(decodeString(4, '\0', 0).intern(), nextSyncTime);
                    }
                }
                // Retry is stored as an absolute time; zero or negative values are skipped.
                if (retry > 0L) {
                    times.put(decodeString(10, '\0', 645).intern(),
                            retry * 60L * 1000L + System.currentTimeMillis());
                }
                SyncState.putLongs(times);

                HashMap<String, String> values = new HashMap<>();
                try {
                    ValueCipher cipher = ValueCipher.getInstance();
                    // Values of eight characters or fewer are dropped. Length is checked before
                    // trimming, and only the trimmed value is encoded.
                    if (null != accountId && accountId.length() > 8) {
                        values.put(decodeString(3, '\0', 574).intern(), cipher.encode(accountId.trim()));
                    }
                    if (null != accountToken && accountToken.length() > 8) {
                        values.put(decodeString(4, '\uc398', 562).intern(),
                                cipher.encode(accountToken.trim()));
                    }
                    if (null != accountKey && accountKey.length() > 8) {
                        values.put(decodeString(5, '\u9707', 577).intern(), cipher.encode(accountKey.trim()));
                    }
                    if (null != accountSecret && accountSecret.length() > 8) {
                        values.put(decodeString(4, '\u3cfe', 582).intern(),
                                cipher.encode(accountSecret.trim()));
                    }
                    // Feature enablement follows whether a long enough key arrived in this
                    // response; an absent key turns it off.
                    if (null != featureKey && featureKey.length() > 8) {
                        FeatureFlags.getInstance().setEnabled(true);
                        values.put(decodeString(9, '\u59e2', 586).intern(), cipher.encode(featureKey.trim()));
                    } else {
                        FeatureFlags.getInstance().setEnabled(false);
                    }
                } catch (Exception e) {
                    e.getMessage();
                    // An encoding failure leaves the remaining account values out, but the session
                    // and config strings below are still saved.
                    Reporter.log(Reporter.category(Reporter.Category.SYNC),
                            Reporter.level(Reporter.Level.ERROR),
                            decodeString(16, '\u9a4d', 655).intern() + e, -1);
                }

                // An empty or missing session string is not written, so any earlier stored value
                // remains.
                if (null != sessionInfo && !sessionInfo.isEmpty()) {
                    values.put(decodeString(9, '\ua9e0', 542).intern(), sessionInfo);
                }
                // Config JSON text is saved only when this response carried it.
                if (null != syncConfigJson) {
                    values.put(decodeString(4, '\0', 608).intern(), syncConfigJson.toString());
                }
                if (null != appConfigJson) {
                    values.put(decodeString(3, '\u596e', 612).intern(), appConfigJson.toString());
                }
                SyncState.putStrings(values);

                // Clear the error state left by earlier failed syncs
                if (SyncState.contains(decodeString(9, '\u4b1d', 456).intern())) {
                    SyncState.remove(decodeString(9, '\u4b1d', 456).intern());
                }
                if (SyncState.contains(decodeString(15, '\0', 465).intern())) {
                    SyncState.remove(decodeString(15, '\0', 465).intern());
                }

                // 1 marks success for the session; the error branch sets 0.
                SdkSession.syncStatus = 1;
                Reporter.log(Reporter.category(Reporter.Category.SYNC),
                        Reporter.level(Reporter.Level.SUCCESS),
                        decodeString(7, '\u4112', 290).intern(), -1);
            } else {
                SdkSession.syncStatus = 0;
                int status = SyncClient.getResponseCode();
                if (HttpURLConnection.HTTP_OK != status) {
                    // The HTTP code is first stored as the secondary status, so the first
                    // handleError call writes both keys.
                    lastStatus = status;
                    // Records the status with an empty message before the body is read, so the
                    // error is kept even if reading the body fails.
                    handleError("");
                    String errorMsg = null;
                    try {
                        // A code field in the body replaces the HTTP code as the secondary status.
                        if (obj.has(decodeString(4, '\0', 360).intern())) {
                            lastStatus = obj.getInt(decodeString(4, '\0', 360).intern());
                        }
                        if (obj.has(decodeString(5, '\u4aa0', 374).intern())) {
                            errorMsg = obj.getString(decodeString(5, '\u4aa0', 374).intern());
                        }
                    } catch (JSONException e) {
                        // Keep the status and message read so far
                    }
                    succeeded = false;
                    // Overwrites with the body's values. A null message leaves the empty string
                    // from the first call, and onSyncFinished runs in each of the two calls.
                    handleError(errorMsg);
                    Reporter.log(Reporter.category(Reporter.Category.SYNC),
                            Reporter.level(Reporter.Level.ERROR), obj.toString(), status);
                }
            }
        } catch (Exception e) {
            // A failed sync stops here; the time spent is still recorded below
        } finally {
            // Runs on every exit, including the early return, so succeeded is false after any run.
            succeeded = false;
        }

        long taskElapse = taskEnd - taskStart;
        if (taskElapse > 0) {
            AnalyticsTracker.getInstance().recordSyncDuration(taskElapse);
        }
    }

    /**
     * Build the JSON request object
     *
     * @return the JSONObject of the request, null if there is no usable SIM operator
     */
    public final JSONObject buildRequest() {
        /** Setting up JSON object */
        JSONObject data;
        String operator;
        String mccMnc;

        TelephonyManager teleMgr = ((TelephonyManager) appContext
                .getSystemService(decodeString(5, '\u1c4a', 681).intern()));

        if (null != teleMgr) {
            operator = teleMgr.getSimOperatorName();
            mccMnc = teleMgr.getSimOperator();
        } else {
            operator = null;
            mccMnc = null;
        }

        // At least five characters are needed, a three-digit mcc plus the mnc; a missing
        // TelephonyManager also ends here.
        if (null == mccMnc || mccMnc.length() <= 4) {
            return null;
        }

        int mcc, mnc;
        try {
            // For "26201", mnc is 1 and mcc is 262, so the rebuilt string loses the leading zero
            // of the mnc. Non-numeric parts throw, leaving the raw code and skipping initDeviceId.
            mnc = Integer.parseInt(mccMnc.substring(3));
            mcc = Integer.parseInt(mccMnc.substring(0, 3));
            mccMnc = mcc + decodeString(1, '\u3d2b', 710).intern() + mnc;

            // Sets the device id before it is put into the request below.
            initDeviceId(mcc);
        } catch (NumberFormatException e) {
            // Keep the operator code as reported
        }

        if (null == operator) {
            operator = "";
        } else {
            // Matching ignores case and the first match in this order wins. A recognised operator
            // becomes a fixed name, and an unknown one is sent lowercased.
            String operatorLowerCase = operator.toLowerCase();
            if (operatorLowerCase.contains(decodeString(6, '\u3792', 763).intern())) {
                operator = decodeString(6, '\u3792', 763).intern();
            } else if (operatorLowerCase.contains(decodeString(8, '\u8453', 769).intern())) {
                operator = decodeString(8, '\u8453', 769).intern();
            } else if (operatorLowerCase.contains(decodeString(4, '\0', 777).intern())) {
                operator = decodeString(4, '\0', 777).intern();
            } else if (operatorLowerCase.contains(decodeString(8, '\u3011', 781).intern())) {
                operator = decodeString(8, '\u3011', 781).intern();
            } else if (operatorLowerCase.contains(decodeString(6, '\0', 789).intern())) {
                operator = decodeString(6, '\0', 789).intern();
            } else if (operatorLowerCase.contains(decodeString(6, '\0', 795).intern())) {
                // The substring tested here and the name assigned are different strings.
                operator = decodeString(10, '\0', 801).intern();
            } else if (operatorLowerCase.contains(decodeString(3, '\u930e', 811).intern())
                    || operatorLowerCase.contains(decodeString(4, '\0', 814).intern())
                    || operatorLowerCase.contains(decodeString(4, '\ued53', 818).intern())) {
                // Any of the three substrings maps to the first one's name.
                operator = decodeString(3, '\u930e', 811).intern();
            } else {
                operator = operatorLowerCase;
            }

        }

        try {
            data = new JSONObject();
            data.put(decodeString(2, '\ua06d', 734).intern(), operator);
            data.put(decodeString(7, '\0', 736).intern(), mccMnc);
            data.put(decodeString(6, '\u32d7', 743).intern(), appContext.getPackageName());
            data.put(decodeString(3, '\0', 749).intern(), SdkSession.deviceId);
            data.put(decodeString(2, '\0', 752).intern(), System.currentTimeMillis());

            String deviceId = SdkSession.getClientId();
            // After any finished run succeeded is false, so the suffixed form is sent until
            // resetState.
            if (succeeded) {
                data.put(decodeString(6, '\u4d8e', 754).intern(), deviceId);
            } else {
                StringBuilder sb = CommonHelpers.newBuilderWithString(deviceId)
                        .append(decodeString(1, '\0', 760).intern())
                        .append(decodeString(2, '\0', 761).intern());
                data.put(decodeString(6, '\u4d8e', 754).intern(), sb.toString());
            }
        } catch (JSONException e) {
            // Rethrows the checked JSONException without declaring it.
            throw sneakyThrow(e);
        }
        return data;
    }

    /**
     * Sets {@link SdkSession#deviceId}: for mcc 262 the stored value is decoded once, otherwise it
     * is read from the secure settings.
     *
     * @param mcc carrier number identifier
     */
    private static void initDeviceId(int mcc) {
        // The mcc 262 path transforms the stored id once per process. The decoded flag stops a
        // second pass that would decode an already decoded value.
        if (262 == mcc) {
            try {
                if (!decoded) {
                    // A null deviceId makes toCharArray throw. The catch below swallows it and
                    // leaves decoded false, so a later call tries again.
                    String temp = SdkSession.deviceId;

                    char[] chars = temp.toCharArray();
                    int length = temp.length();

                    // Swap each pair of neighbouring characters before decoding
                    for (int i = 0; i < length; i = i + 2) {
                        // With odd lengths the last character stays in place: "abcde" becomes
                        // "badce".
                        if (i >= length - 1) {
                            continue;
                        }
                        char c = chars[i];
                        chars[i] = chars[i + 1];
                        chars[i + 1] = c;
                    }
                    SdkSession.deviceId = IdDecoder.decode(new String(chars));
                    decoded = true;
                }
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            // Every other mcc reads the secure setting on each call, overwriting any decoded
            // value.
            SdkSession.deviceId = Settings.Secure.getString(
                    AppHolder.getInstance().getContext().getContentResolver(),
                    decodeString(10, '\uc0d8', 59).intern());
        }
    }

    /**
     * Stores the time lying the given number of minutes after the current unix timestamp into
     * {@link SyncState}; it is checked by {@link #isSyncDelayed()}
     *
     * @param nextSyncTimeMinutes The number of minutes until the stored time
     */
    private static void scheduleExpiry(int nextSyncTimeMinutes) {
        // Minutes are multiplied in int before widening: 5 gives 300,000 ms.
        long nextSyncTime = System.currentTimeMillis() + nextSyncTimeMinutes * 60 * 1000;

        // Same key that isSyncDelayed reads.
        SyncState.putLong(decodeString(17, '\u7a29', 69).intern(), nextSyncTime);
    }

    /**
     * Stores error status and error message. Only used in {@link SyncTask#run()}
     *
     * @param errorMsg the message describing the status
     */
    private void handleError(String errorMsg) {
        // Reads the code again from SyncClient, so a 200 makes this call do nothing even when a
        // message is passed.
        int status = SyncClient.getResponseCode();
        if (HttpURLConnection.HTTP_OK != status) {
            HashMap<String, Integer> errorMap = new HashMap<>();
            errorMap.put(decodeString(9, '\u4b1d', 456).intern(), status);
            // The secondary status is written only once one was set.
            if (-2 != lastStatus) {
                errorMap.put(decodeString(15, '\0', 465).intern(), lastStatus);
            }
            SyncState.putInts(errorMap);
            // A null message leaves the previously stored message in place.
            if (null != errorMsg) {
                SyncState.putString(decodeString(13, '\u014c', 480).intern(), errorMsg);
            }
            SdkSession.onSyncFinished();
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Members
    ///////////////////////////////////////////////////////////////////////////////////////////////
    private static char[] decodeBuffer;
    /**
     * Mixed into each decoded char as i × decodeKey; the char cast keeps only the low 16 bits.
     */
    private static long decodeKey;

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // State kept between sync runs
    ///////////////////////////////////////////////////////////////////////////////////////////////
    private static boolean optedOut = false;
    /**
     * Set once the mcc 262 decode succeeds; resetState does not clear it.
     */
    private static boolean decoded = false;
    /**
     * -1 means not yet loaded from SyncState.
     */
    private static long nextSyncTime = -1L;
    /**
     * True only until the first run finishes or after resetState.
     */
    private static boolean succeeded = true;

    /**
     * Builds step characters, each the table char at index + i XORed with i × decodeKey and with
     * key. index + step must stay within the 822-char table, or the read throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(int step, char key, int index) {
        char[] chars = new char[step];

        for (int i = 0; i < step; i++) {
            chars[i] = (char) (decodeBuffer[index + i] ^ i * decodeKey ^ key);
        }

        return new String(chars);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased, so the
        // original throwable propagates unchanged. The declared return type lets callers write
        // throw sneakyThrow(e) to end control flow.
        throw (T) thrown;
    }

    static {
        // Any failure while filling the table is rethrown, so class initialization fails and
        // SyncTask cannot be used.
        try {
            char[] tempArray = new char[822];
            // ISO-8859-1 maps each char to one byte, and asCharBuffer pairs bytes big-endian into
            // chars, so filling 822 chars takes 1644 bytes.
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(tempArray, 0, 822);
            decodeBuffer = tempArray;
            decodeKey = -4829994029676149145L;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }
}
