/*
 * Checks that an offline login works once an online sign-in and a sync have filled the device. The
 * LeaveScreensTest helpers do the sign-in and the sync, and the login screen is then submitted
 * with its online box unticked. The SplashActivity it starts is built from that exact intent. Its
 * dialogs are polled until one is showing, and the test checks the licence refusal message.
 * Databases are closed before and after each test, so runs do not share open connections.
 */
package com.peldato.pplus2.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.splash.SplashActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Offline login after an online login and a full sync of this app version: the login goes on to
 * the start-up checks, whose app version check lets it through to the licence check (which
 * refuses, as always here).
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineLoginTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        // Reuses AttendanceLogActivityTest's helper. It runs both before and after, so a test that
        // failed halfway leaves nothing open for the next.
        AttendanceLogActivityTest.closeHolders();
    }

    /** Runs the main thread and background work until the screen starts another, for at most 10 s. */
    private static Intent awaitNext(Activity activity) throws InterruptedException {
        // A private copy of LoginActivityTest.awaitNext: 100 rounds of 100 ms, with null when
        // nothing was started.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void offlineLoginAfterASyncGoesOnToTheStartUpChecks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        // The online sign-in that the offline login below depends on.
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The unticked box selects the offline path, which checks the credentials against what the
        // sign-in and sync left on the device.
        login.onlineCheckBox.setChecked(false);
        ((TextView) login.findViewById(R.id.txtUsername)).setText("juan.store");
        ((TextView) login.findViewById(R.id.txtPassword)).setText("Store#2024");
        login.findViewById(R.id.bLogin).performClick();
        Intent next = awaitNext(login);
        // Fails with a clear assertion if no screen was started, instead of dereferencing null on
        // the next line.
        assertNotNull(next);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());

        // Only the dialog matters afterwards, so the controller is not kept. The dialog is found
        // through ShadowDialog.
        Robolectric.buildActivity(SplashActivity.class, next).setup();
        // Polls up to 2400 rounds of 50 ms, about 120 s, until the latest dialog exists and is
        // showing. A dialog that was created but is not showing does not count.
        for (int i = 0; i < 2400 && !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("This copy of the app is not licensed.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
