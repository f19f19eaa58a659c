/*
 * Drives a leave request the way a user does: LeaveScreensTest.signIn sets up the backend and
 * database, LeaveMainFragment is added to a Host activity, its request button starts
 * LeaveRequestActivity, and the activity is built from that started intent. Only the dates and the
 * whole-day boxes are set before the confirmed submit, and the pending row is then read from the
 * database signIn returned.
 */
package com.peldato.pplus2.leave.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import app.attendance.model.LeaveItem;
import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.leave.fragment.LeaveMainFragment;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A leave requested from the leave list with its type left at the prompt is saved with type 0, as
 * SubmitLeaveRequestListener takes the prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveRequestWithoutTypeTest {

    /**
     * Running both before and after keeps databases left open by this test or earlier ones from
     * leaking into the next.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    @Test
    public void aLeaveWithTheTypePromptIsSavedWithTypeZero() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Signing in first makes the user's database the one the screens and the assertions share.
        PplusDb db = LeaveScreensTest.signIn(app);
        LeaveScreensTest.Host host = Robolectric.buildActivity(LeaveScreensTest.Host.class).setup().get();
        LeaveMainFragment list = new LeaveMainFragment();
        // commitNow attaches the fragment at once, so requestButton exists when it is clicked on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        list.requestButton.performClick();
        // The intent the request button started is taken from the host's shadow, so the activity
        // gets the same extras the app passes.
        LeaveRequestActivity request = Robolectric.buildActivity(LeaveRequestActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        request.startDate = "2031-03-04";
        request.endDate = "2031-03-04";
        request.startWholeDayCheck.setChecked(true);
        request.endWholeDayCheck.setChecked(true);
        // Submit shows a confirmation AlertDialog; the leave is saved only after its positive
        // button is clicked and the main looper is idled.
        request.submitButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<LeaveItem> pending = db.leaveDao().getPendingItems();
        assertEquals(1, pending.size());
        // The spinner was never touched, so the saved type is 0.
        assertEquals(0, pending.get(0).getLeaveType());
        assertEquals("2031-03-04 00:00:00", pending.get(0).getStartDate());
    }
}
