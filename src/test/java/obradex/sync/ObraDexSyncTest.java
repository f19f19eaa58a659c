/*
 * Tests ObraDexSync's server-time fetch against the local BackendServer. A successful fetch
 * requests prod/server-time/sync and leaves a ServerTime with its format in ObraDexSync.storage. A
 * reply arriving after timedOut is set never reports success, and ParseServerTimeTask reports a
 * reply without a format as a failure. Each test writes BACKEND_URL from BackendServer.start()
 * before ObraDexSync.init, then waits by advancing the main looper in 100 ms steps with short real
 * sleeps.
 */
package obradex.sync;

import android.app.Application;
import android.os.Looper;

import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Server time: the backend stand-in's time is fetched and kept with the uptime it was read at. */
@RunWith(RobolectricTestRunner.class)
public class ObraDexSyncTest {

    @Test
    public void fetchServerTimeCachesTheBackendsTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit() rather than apply() finishes the write before the next line runs.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("BACKEND_URL", BackendServer.start()).putString("PPLUS_HOST_URL", BackendServer.start()).commit();
        // A one-element array lets the anonymous callback set a flag that the test thread reads
        // afterwards.
        boolean[] succeeded = {false};
        ObraDexSync.init(app);

        ObraDexSync.getInstance().fetchServerTime(new ObraDexSync.SyncFailureCallback() {
            @Override public void onFailure(Exception error) { }
            @Override public void onSuccess() { succeeded[0] = true; }
        });
        // Waiting is capped at 10 seconds of wall-clock time; if success has not come by then, the
        // assertion below fails.
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10);
        while (!succeeded[0] && System.currentTimeMillis() < end) {
            // idleFor moves the main looper's clock on by 100 ms and runs tasks that fall due; the
            // sleep gives the request real time to be answered.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }

        assertTrue(succeeded[0]);
        ServerTime cached = ObraDexSync.storage.getCachedServerTime();
        assertNotNull(cached);
        assertEquals("yyyy-MM-dd HH:mm:ss", cached.format);
        // The backend records each request's path, which shows that the exact endpoint was called.
        assertTrue(BackendServer.received().stream().anyMatch(r -> r.path.equals("prod/server-time/sync")));
    }

    @Test
    public void aTimeAnsweredAfterTheTimeoutIsDropped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("BACKEND_URL", BackendServer.start()).commit();
        boolean[] succeeded = {false};
        ObraDexSync.init(app);

        ObraDexSync.getInstance().fetchServerTime(new ObraDexSync.SyncFailureCallback() {
            @Override public void onFailure(Exception error) { }
            @Override public void onSuccess() { succeeded[0] = true; }
        });
        // as the 60 s timer does before the answer comes
        ObraDexSync.getInstance().timedOut = true;
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(3);
        // No early exit here: success must stay absent for the full 3 seconds.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }

        // The request did reach the backend, so the missing success comes from the dropped answer,
        // not from a missing request.
        assertTrue(BackendServer.received().stream().anyMatch(r -> r.path.equals("prod/server-time/sync")));
        assertFalse(succeeded[0]);
    }

    @Test
    public void anAnswerWithoutTheFormatIsReportedAsAFailure() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("BACKEND_URL", BackendServer.start()).commit();
        ObraDexSync.init(app);
        ObraDexSync owner = ObraDexSync.getInstance();
        // Cleared so this reply is judged on its content, not dropped as late, as in the previous
        // test.
        owner.timedOut = false;
        boolean[] failed = {false};
        // The JSON has a timestamp but no format key.
        ParseServerTimeTask task = new ParseServerTimeTask(owner, "{\"timestamp\": \"2026-01-05 08:00:00\"}", new ObraDexSync.SyncFailureCallback() {
            @Override public void onFailure(Exception error) { failed[0] = true; }
            @Override public void onSuccess() { }
        });

        // Both steps run on the test thread, doInBackground then onPostExecute with its result, so
        // no looper wait is needed.
        task.onPostExecute(task.doInBackground(new Object[0]));

        assertTrue(failed[0]);
    }
}
