/*
 * Runs the leave screens end to end against the local BackendServer: signIn points both backend
 * URLs at it and signs a user in, sync runs SyncServiceV2 by hand until it stops, and the test
 * then requests a leave, syncs, cancels it and syncs again, checking the rows the server holds
 * after each step. Host is a bare activity that takes its Hilt component from the application, so
 * it can hold LeaveMainFragment. signIn, sync and Host are public and static because
 * LeaveRequestWithoutTypeTest uses them too.
 */
package com.peldato.pplus2.leave.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.google.gson.JsonObject;
import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.inventory.InventorySteps;
import com.peldato.pplus2.leave.fragment.LeaveMainFragment;
import com.peldato.pplus2.sync.SyncServiceV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import androidx.appcompat.app.AppCompatActivity;
import app.cloud.SignInUserCoroutineKt;
import app.sync.task.locator.ApiClientFactory;
import app.ui.AppUtilsKt;
import backend.BackendServer;
import dagger.hilt.internal.GeneratedComponentManager;

@RunWith(RobolectricTestRunner.class)
public class LeaveScreensTest {

    /**
     * Passing generatedComponent through to the application lets Hilt-injected fragments attach to
     * this activity without their own component.
     */
    public static class Host extends AppCompatActivity implements GeneratedComponentManager<Object> {
        @Override
        public Object generatedComponent() {
            return ((GeneratedComponentManager<?>) getApplication()).generatedComponent();
        }
    }

    /**
     * Runs the work on a new single-thread executor and blocks until it ends; a failure comes back
     * from get() wrapped in an ExecutionException.
     */
    private static <T> T io(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /**
     * Each wait polls every 50 ms for at most 2400 rounds, about 120 s, so a stuck sync ends the
     * wait instead of hanging the test.
     */
    public static void sync(Application app) throws Exception {
        // A sync an earlier test started may still be running; a new one would not start meanwhile.
        for (int i = 0; i < 2400 && SyncServiceV2.isRunning(); i++) {
            Thread.sleep(50);
        }
        Intent started;
        // Each started-service intent is taken off the queue once; intents for other services are
        // dropped without running.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (!started.getComponent().getClassName().equals(SyncServiceV2.class.getName())) continue;
            // The service is built with the intent that started it and given startId 1.
            Robolectric.buildService(SyncServiceV2.class, started).create().startCommand(0, 1);
            for (int i = 0; i < 2400 && SyncServiceV2.isRunning(); i++) {
                // Idling the main looper inside the wait lets work the sync posts to the main
                // thread run while it is still going.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        }
    }

    public static PplusDb signIn(Application app) throws Exception {
        // The default user and password the other tests sign in with.
        return signIn(app, "juan.store", "Store#2024");
    }

    /** Signs in a user of the backend stand-in's data file, as the login does, and opens the user's database. */
    public static PplusDb signIn(Application app, String user, String password) throws Exception {
        // The forms database is forgotten before the new sign-in opens the user's database.
        AttendanceLogActivityTest.forgetFormsDatabase();
        // Both backend preferences get the URL BackendServer.start() returns.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("BACKEND_URL", BackendServer.start()).putString("PPLUS_HOST_URL", BackendServer.start()).commit();
        // The factory's held instance is cleared after the URLs change.
        ApiClientFactory.setInstance(null);
        SignInUserCoroutineKt.signInUser(app, user, password, new AuthenticationHandler() {
            @Override public void onSuccess(CognitoUserSession userSession, CognitoDevice newDevice) { }
            @Override public void getAuthenticationDetails(AuthenticationContinuation continuation, String userId) { }
            @Override public void getMFACode(MultiFactorAuthenticationContinuation continuation) { }
            @Override public void authenticationChallenge(ChallengeContinuation continuation) { }
            // Only a failed sign-in reports anything; it throws so the test fails at once, and the
            // other callbacks do nothing.
            @Override public void onFailure(Exception exception) { throw new AssertionError(exception); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The database is opened through io, off the test's thread, with the preferences sign-in
        // has just written.
        return io(() -> AppUtilsKt.getOrCreateDatabase(app, AppUtilsKt.getPreferences(app)));
    }

    /**
     * Runs both before and after so no open database passes from one test to the next.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * From the leave list: the synced leave shows as approved; a leave is requested, reaches the
     * backend on sync, then is cancelled and the cancel reaches it too.
     */
    @Test
    public void leaveIsRequestedAndCancelledThroughTheBackend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PplusDb db = signIn(app);
        // the leave types come down with the sync
        SyncServiceV2.startSync(app);
        sync(app);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        LeaveMainFragment list = new LeaveMainFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        list.requestButton.performClick();
        LeaveRequestActivity request = Robolectric.buildActivity(LeaveRequestActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Picks the entry shown as "VL" or "Vacation"; if several match the last one wins, and if
        // none does the selection is left as it was.
        for (int i = 0; i < request.leaveTypeSpinner.getCount(); i++) {
            String type = String.valueOf(request.leaveTypeSpinner.getItemAtPosition(i));
            if (type.equals("VL") || type.equals("Vacation")) request.leaveTypeSpinner.setSelection(i);
        }
        // Dates are taken from today, three and four days ahead, so the request always lies in the
        // future whenever the test runs.
        String start = java.time.LocalDate.now().plusDays(3).toString();
        request.startDate = start;
        request.endDate = java.time.LocalDate.now().plusDays(4).toString();
        request.startWholeDayCheck.setChecked(true);
        request.endWholeDayCheck.setChecked(true);
        request.remarksInput.setText("family event");
        request.submitButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sync(app);

        // The request sent last is the newest row the server holds for txn_leave.
        JsonObject posted = last(BackendServer.rows("txn_leave"));
        assertEquals("family event", posted.get("remarks").getAsString());
        assertEquals(start + " 00:00:00", posted.get("leaveStart").getAsString());
        // Type 3 and status 2 are the values the server stored for the submitted request.
        assertEquals(3, posted.get("leaveType").getAsInt());
        assertEquals(2, posted.get("status").getAsInt());
        // listed above the synced sick leave, which the server approved
        list.onResume();
        // Two items: the new request at position 0 and the synced sick leave at position 1.
        assertEquals(2, list.adapter.getItemCount());
        assertEquals("SL", list.adapter.typeNames.get(1));
        assertEquals(app.getString(com.peldato.pplus2.migrated.R.string.request_approved), list.adapter.statusNames.get(1));
        java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.ofPattern("MMM dd, yyyy");
        // The first laid-out row shows both days as "MMM dd, yyyy", joined by " - ".
        assertEquals(day.format(java.time.LocalDate.now().plusDays(3)) + " - " + day.format(java.time.LocalDate.now().plusDays(4)),
                ((android.widget.TextView) InventorySteps.laidOut(list.leaveList).getChildAt(0).findViewById(com.peldato.pplus2.migrated.R.id.tvLeaveItemDates)).getText().toString());

        // The first row loadAll returns is opened by its id, passed as the "leaveId" extra.
        ViewLeaveActivity view = Robolectric.buildActivity(ViewLeaveActivity.class,
                new Intent(app, ViewLeaveActivity.class).putExtra("leaveId", db.leaveDao().loadAll().get(0).getId())).setup().get();
        assertEquals("VL", view.binding.tvLeaveType.getText().toString());
        view.binding.bCancelLeave.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sync(app);

        // After the cancel is synced, the last row the server holds has status 6.
        assertEquals(6, last(BackendServer.rows("txn_leave")).get("status").getAsInt());
        // held once: the cancel took the place of the pending request
        int held = 0;
        for (JsonObject row : BackendServer.rows("txn_leave")) {
            // String.valueOf on the JSON element gives its JSON text with the quotes, hence the
            // quoted compare; a row without remarks gives "null" and is not counted.
            if (String.valueOf(row.get("remarks")).equals("\"family event\"")) held++;
        }
        assertEquals(1, held);
        // The sync must have finished inside the wait, not been cut off by the time limit.
        assertFalse(SyncServiceV2.isRunning());
        // the cancelled request stays cancelled here once it is sent
        assertEquals(app.getString(com.peldato.pplus2.migrated.R.string.cancelled),
                ViewLeaveActivity.statusText(app, db.leaveDao().loadAll().get(0).getStatus()));
    }

    /**
     * Throws on an empty list, so a table the server never filled fails the test.
     */
    private static JsonObject last(List<JsonObject> rows) {
        return rows.get(rows.size() - 1);
    }
}
