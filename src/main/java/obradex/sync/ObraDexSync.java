/*
 * Keeps a cached server time in SyncPreferences and decides, on each worker run, whether to fetch
 * it again from the backend. sync checks the cache and hands a SyncFailureCallback to
 * fetchServerTime, which starts a 60 s timeout and queues a text request. ResponseListener passes
 * the response body to ParseServerTimeTask, which stores the time and calls back, and the callback
 * completes the worker's future. The static appContext and storage are shared with the parse task,
 * as are the syncing, timedOut and syncStartUptime fields. init must run before getInstance, and
 * the listener given to sync must be a WorkerSyncListener, since it is cast to one.
 */
package obradex.sync;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;

import androidx.work.ListenableWorker;

import app.sync.network.BackendUrlKt;
import app.util.AppUtilsKt;

import com.peldato.data.repository.obradex.ObraDexRuntimeException;

import network.http.client.requests.TextRequest;

import util.logging.Logger;

import java.util.Date;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("StaticFieldLeak")
public class ObraDexSync {
    /**
     * With a cache present and current uptime at or above the stored value, estimates the
     * wall-clock time at the stored uptime and compares it with the stored device time. With no
     * cache, or with uptime below the stored value (a reboot restarts the elapsed-realtime clock),
     * it refetches.
     */
    public void sync(SyncListener listener) {
        this.listener = listener;
        boolean refresh = true;
        if (storage.getCachedServerTime() != null) {
            long now = SystemClock.elapsedRealtime();
            if (now >= storage.prefs.getLong(SyncPreferences.KEY_UPTIME, 0L)) {
                long sinceLastSync = now - storage.prefs.getLong(SyncPreferences.KEY_UPTIME, 0L);
                long currentTime = new Date(new Date().getTime()
                        - sinceLastSync).getTime();
                SyncPreferences preferences = storage;
                Objects.requireNonNull(preferences);
                long lastSyncDeviceTime = new Date(preferences.prefs.getLong(SyncPreferences.KEY_DEVICE_TIME, 0L)).getTime();
    
                // Refetches once the two clocks disagree by 30 s or more. Example: with a stored
                // uptime of 100000 ms and a current uptime of 400000 ms, 300000 ms have elapsed;
                // if the wall clock was moved 40 s ahead meanwhile, currentTime lands about 40000
                // ms past the stored device time and a fetch starts.
                refresh = currentTime - lastSyncDeviceTime >= 30000L;
            }
        }
        
        if (refresh) {
            fetchServerTime(new SyncFailureCallback() {
                @Override
                public void onFailure(Exception error) {
                    // Clears the cached time, so the next sync fetches again.
                    storage.saveServerTime(null);
                    if (listener != null) {
                        ((WorkerSyncListener) listener).completer.set(ListenableWorker.Result.failure());
                    }
                }
                
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        ((WorkerSyncListener) listener).completer.set(ListenableWorker.Result.success());
                    }
                }
            });
        } else {
            // The cache is still fresh, so the worker succeeds without a request.
            if (listener != null) {
                ((WorkerSyncListener) listener).completer.set(ListenableWorker.Result.success());
            }
        }
    }
    public static Context appContext;
    public static SyncPreferences storage;
    
    public boolean timedOut = false;
    public boolean syncing = false;
    
    public long syncStartUptime;
    
    public Timer timeoutTimer = new Timer();
    public SyncListener listener;
    
    public static ObraDexSync getInstance() {
        if (appContext == null) {
            throw new ObraDexRuntimeException(ObraDexRuntimeException.ErrorCode.NOT_INITIALIZED, new Exception("init() not called"));
        }
        
        return ObraDexSync.InstanceHolder.INSTANCE;
    }
    
    public static void init(Context context) {
        if (appContext == null || storage == null) {
            appContext = context.getApplicationContext();
            storage = new SyncPreferences(appContext);
        }
    }
    
    public final void fetchServerTime(SyncCallback callback) {
        Object[] args = new Object[0];
        
        Logger.Channel logger = Logger.instance;
        logger.log("ObraDex sync", args);
        
        
        syncStartUptime = SystemClock.elapsedRealtime();
        syncing = true;
        timedOut = false;
        
        
        // Fires once, after 60 s. If the sync is still running, it sets timedOut so that a late
        // parse result is dropped, and reports failure. A timer left from an earlier fetch is
        // cancelled first.
        timeoutTimer.cancel();
        // A cancelled Timer accepts no new tasks, so each fetch needs a fresh one.
        timeoutTimer = new Timer();
        timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!syncing) {
                    return;
                }
                
                timedOut = true;
                
                if (callback != null) {
                    ((SyncFailureCallback) callback).onFailure(new ObraDexRuntimeException(ObraDexRuntimeException.ErrorCode.TIMED_OUT, new Exception("Synchronization Timed out.")));
                }
            }
        }, 60000L);
        
        String url = BackendUrlKt.backendUrl(appContext) + "prod/server-time/sync";
        
        AppUtilsKt.newRequestQueue(appContext, null).add(new TextRequest(0, url, new ResponseListener(ObraDexSync.this, callback), ResponseErrorListener.INSTANCE
        ));
    }
    
    private ObraDexSync() {
    
    }
    
    @SuppressLint("StaticFieldLeak")
    public static class InstanceHolder {
        public static final ObraDexSync INSTANCE = new ObraDexSync();
    }
    
    // Reports the outcome of one server time fetch
    public interface SyncFailureCallback extends ObraDexSync.SyncCallback {
        void onFailure(Exception error);
        
        void onSuccess();
    }
    
    public interface SyncCallback {
    }
}
