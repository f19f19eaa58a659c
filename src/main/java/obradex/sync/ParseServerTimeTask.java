/*
 * Parses a server-time response off the main thread. Back on the main thread, it reports the
 * error, refetches if the round trip took over 59 s, or stores the time with its uptime and
 * device-time anchors and reports success. A result that arrives after ObraDexSync's 60 s timer
 * has set timedOut is dropped without a callback.
 */
package obradex.sync;

import android.os.AsyncTask;
import android.os.SystemClock;

import util.logging.Logger;

import java.util.Date;
import java.util.Objects;

public class ParseServerTimeTask extends AsyncTask {
    public final ObraDexSync owner;
    public final String responseBody;
    public final ObraDexSync.SyncCallback callback;
    public Exception error;
    
    /**
     * Keeps parse exceptions in error instead of throwing them, so onPostExecute can pass them to
     * onFailure; the result is then null.
     */
    @Override
    public Object doInBackground(Object[] args) {
        
        ServerTime result;
        try {
            ServerTime serverTime = new ServerTime(this.responseBody);
            result = serverTime;
        } catch (Exception e) {
            this.error = e;
            result = null;
        }
        
        return result;
    }
    
    @Override
    public void onPostExecute(Object serverTime) {
        ServerTime parsed;
        parsed = (ServerTime) serverTime;
        // The timer thread sets timedOut. Checking it first stops a late result from calling back
        // a second time after the timeout failure.
        if (this.owner.timedOut) {
            return;
        }
        
        if (this.error != null) {
            if (this.callback != null) {
                ((ObraDexSync.SyncFailureCallback) this.callback).onFailure(this.error);
            }
        } else {
            // Cleared before the field check, so the pending timeout timer returns without
            // reporting.
            this.owner.syncing = false;
            if (parsed != null && parsed.timestamp != null && parsed.format != null) {
                long syncEndUptime = SystemClock.elapsedRealtime();
                double timeSinceSync = (syncEndUptime - this.owner.syncStartUptime) / 1000.0;
                // a response that took too long is discarded and fetched again
                if (timeSinceSync > 59.0) {
                    this.owner.fetchServerTime(this.callback);
                } else {
                    Object[] readyArgs = new Object[0];
                    
                    Logger.Channel logger = Logger.instance;
                    logger.log("ObraDex  ready", readyArgs);
                    SyncPreferences storage = ObraDexSync.storage;
                    long startUptime = this.owner.syncStartUptime;
                    new Date();
                    Objects.requireNonNull(storage);
                    // uptime at the midpoint of the request
                    long uptimeApproximation = (syncEndUptime - startUptime) / 2L + startUptime;
                    // Example: a start of 10000 ms and an end of 12000 ms store 11000 as the
                    // uptime paired with this server time.
                    storage.prefs.edit().putLong(SyncPreferences.KEY_UPTIME, uptimeApproximation).commit();
                    storage.saveServerTime(parsed);
                    Date deviceTime = new Date();
                    // sync later compares against this wall-clock time to detect a moved clock.
                    storage.prefs.edit().putLong(SyncPreferences.KEY_DEVICE_TIME, deviceTime.getTime()).commit();
                    
                    Logger.Channel logger2 = Logger.instance;
                    logger2.log("onPostExecute: %s", ObraDexSync.storage.getCachedServerTime().timestamp);
                    if (this.callback != null) {
                        ((ObraDexSync.SyncFailureCallback) this.callback).onSuccess();
                    }
                }
            }
        }
    }
    
    public ParseServerTimeTask(ObraDexSync owner, String response, ObraDexSync.SyncCallback callback) {
        this.owner = owner;
        this.responseBody = response;
        this.callback = callback;
    }
}
