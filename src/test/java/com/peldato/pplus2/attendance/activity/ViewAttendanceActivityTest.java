/*
 * Opens ViewAttendanceActivity on a time in that the sync downloaded, then checks the texts on its
 * details tab and the row count on its breaks tab. The expected duration, overtime, approver and
 * status texts are fixed by what the sync delivers for that record.
 */
package com.peldato.pplus2.attendance.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.sync.SyncServiceV2;

/**
 * The synced attendance of three days ago shows its time out and the overtime the server approved on
 * the details tab, and its break on the breaks tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewAttendanceActivityTest {

    /** Starts from an empty database and leaves none open (the holders outlive each test's application). */
    @org.junit.Before
    @org.junit.After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    @Test
    public void showsTheSyncedAttendanceWithItsOvertimeAndBreak() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PplusDb db = LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        // Maps the server's record 501 to its local row id, which is the value the screen's
        // attendanceId extra takes.
        long inId = db.attachmentDao().resolveAttendanceInEntryId(501);

        ViewAttendanceActivity activity = Robolectric.buildActivity(ViewAttendanceActivity.class,
                new Intent(app, ViewAttendanceActivity.class).putExtra("attendanceId", inId)).setup().get();
        // A single idle of the main looper is taken as enough for the details to bind before the
        // texts are read.
        ShadowLooper.idleMainLooper();

        assertEquals("9hr 1min", ((TextView) activity.findViewById(R.id.tvAttendanceDuration)).getText().toString());
        assertEquals("1hr", ((TextView) activity.findViewById(R.id.tvOvertimeDuration)).getText().toString());
        assertEquals("Maria Supervisor", ((TextView) activity.findViewById(R.id.tvOvertimeApprover)).getText().toString());
        assertEquals(app.getString(R.string.approved), ((TextView) activity.findViewById(R.id.tvOvertimeStatus)).getText().toString());

        ((ViewPager) activity.findViewById(R.id.vpViewDetails)).setCurrentItem(1);
        // Moving the pager to index 1 and idling makes it create the breaks page, so rvBreaks can
        // then be found.
        ShadowLooper.idleMainLooper();
        RecyclerView breaks = activity.findViewById(R.id.rvBreaks);
        assertEquals(1, breaks.getAdapter().getItemCount());
    }
}
