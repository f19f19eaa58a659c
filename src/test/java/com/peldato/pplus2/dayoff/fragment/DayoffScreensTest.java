package com.peldato.pplus2.dayoff.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.dayoff.activity.ChangeDayoffActivity;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DayoffScreensTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * From the day-off list: the change button syncs first, the list opened after the sync (trigger 4)
     * opens the change form; the request is saved, listed, and reaches the backend on sync.
     */
    @Test
    public void dayoffChangeIsRequestedListedAndPosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        AppCompatActivity host = Robolectric.buildActivity(LeaveScreensTest.Host.class).setup().get();
        DayoffMainFragment list = new DayoffMainFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        list.changeButton.performClick();
        LeaveScreensTest.sync(app);
        DayoffMainFragment afterSync = new DayoffMainFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("syncTrigger", 4);
        afterSync.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, afterSync).commitNow();
        int listed = afterSync.dayoffList.getAdapter().getItemCount();

        ChangeDayoffActivity change = Robolectric.buildActivity(ChangeDayoffActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("Sunday", change.originalSpinner.getSelectedItem());
        change.proposedSpinner.setSelection(2);
        change.reasonSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        change.remarksInput.setText("church");
        change.changeButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LeaveScreensTest.sync(app);

        List<JsonObject> rows = BackendServer.rows("txn_dayoff_request");
        JsonObject posted = rows.get(rows.size() - 1);
        assertEquals("Tuesday", posted.get("proposedDayoff").getAsString());
        assertEquals(55, posted.get("reason").getAsInt());
        assertEquals("church", posted.get("remarks").getAsString());
        afterSync.onResume();
        assertEquals(listed + 1, afterSync.dayoffList.getAdapter().getItemCount());
    }
}
