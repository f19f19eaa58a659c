package app.attendance.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The attendance tab of the main screen, for the user that login and sync leave: with no time in
 * today it offers Time in and Start Break, and its log button opens the time in / time out screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceFragmentTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    @Test
    public void theTabOffersTimeInAndOpensTheTimeInScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);

        // Attendance is the first module the main screen opens for this user.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        AttendanceFragment tab = (AttendanceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
        Button log = tab.getView().findViewById(R.id.bLogAttendance);
        assertEquals("Time in", log.getText().toString());
        assertEquals("Start Break", ((Button) tab.getView().findViewById(R.id.bLogBreak)).getText().toString());
        assertEquals("-", ((TextView) tab.getView().findViewById(R.id.tvTimeInLog)).getText().toString());

        log.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertTrue(started != null && AttendanceLogActivity.class.getName().equals(started.getComponent().getClassName()));
    }
}
