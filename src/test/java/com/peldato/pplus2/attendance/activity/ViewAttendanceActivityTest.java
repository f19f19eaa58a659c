package com.peldato.pplus2.attendance.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.attendance.model.AttendanceBreak;
import app.attendance.model.AttendanceIn;
import app.attendance.model.AttendanceOut;
import app.utils.EntryPoints;

/**
 * One attendance, made through the app's DAO, shows its time in and out on the details tab and
 * its break on the breaks tab.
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
    public void showsTheAttendanceWithItsBreak() {
        Application app = RuntimeEnvironment.getApplication();
        EntryPoints.getPrefs(app).put(PplusDb.PASSWORD_KEY, "key");
        PplusDb db = EntryPoints.getDb(app);
        long inId = db.attendanceDao().insertAttendanceIn(new AttendanceIn(3L, 0, "morning", "Main St", 14.5, 121.0, 0, 0, 0, 1,
                "2026-12-17", "2026-12-17T01:00:00.000Z", "2026-12-17T01:00:00.000Z", "2026-12-17T01:00:00.000Z", 1, 12.0, 1));
        db.attendanceDao().insertAttendanceOut(new AttendanceOut(3L, inId, 0, "evening", "Main St", 14.5, 121.0, 0, 1,
                "2026-12-17T09:00:00.000Z", "2026-12-17T09:00:00.000Z", "2026-12-17T09:00:00.000Z", 1, 10.0, 1));
        db.attendanceDao().insertRecord(new AttendanceBreak(inId, "2026-12-17T04:00:00.000Z", "Main St", 14.5, 121.0, 0, 0, "lunch", 1,
                "2026-12-17T05:00:00.000Z", "Main St", 14.5, 121.0, 0, 0, "back", 1, 1,
                "2026-12-17T04:00:00.000Z", "2026-12-17T05:00:00.000Z", 1));

        ViewAttendanceActivity activity = Robolectric.buildActivity(ViewAttendanceActivity.class,
                new Intent(app, ViewAttendanceActivity.class).putExtra("attendanceId", inId)).setup().get();
        ShadowLooper.idleMainLooper();

        TabLayout tabs = activity.findViewById(R.id.tlViewDetails);
        assertEquals(2, tabs.getTabCount());
        assertEquals("morning", ((TextView) activity.findViewById(R.id.tvAttendanceRemarksIn)).getText().toString());
        assertEquals("evening", ((TextView) activity.findViewById(R.id.tvAttendanceRemarksOut)).getText().toString());
        assertEquals("8hr ", ((TextView) activity.findViewById(R.id.tvAttendanceDuration)).getText().toString());

        ((ViewPager) activity.findViewById(R.id.vpViewDetails)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        RecyclerView breaks = activity.findViewById(R.id.rvBreaks);
        assertEquals(1, breaks.getAdapter().getItemCount());
    }
}
