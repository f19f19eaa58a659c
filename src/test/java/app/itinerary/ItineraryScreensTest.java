/*
 * Runs the itinerary screens against a signed-in user whose data comes from a sync with the
 * backend. The first test lists a synced visit on its day, adds a new itinerary through
 * AddItineraryActivity, and checks the row the next sync posts. The second test builds time-in and
 * time-out rows with raw SQL and opens a visit's details on the time in that has no time out. Both
 * tests start with AttendanceLogActivityTest.closeHolders, and they wait on background loads by
 * idling the main looper in a polling loop.
 */
package app.itinerary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.itinerary.activity.AddItineraryActivity;
import com.peldato.pplus2.itinerary.activity.ViewItineraryActivity;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.attendance.state.VisitStatus;
import app.model.StoreVisit;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ItineraryScreensTest {

    /** An earlier test class may leave its user's databases open in their holders: this one starts from empty ones. */
    @Before
    public void closeDatabase() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /** The itinerary module lists a synced visit on its day; an itinerary added there reaches the backend on sync. */
    @Test
    public void syncedVisitIsListedAndAddedItineraryIsPosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PplusDb db = LeaveScreensTest.signIn(app);
        // The initial sync fills the user's stores and itinerary, so the chosen day has a visit to
        // list.
        SyncServiceV2.Companion.startSync(app, false);
        LeaveScreensTest.sync(app);

        LeaveScreensTest.Host host = Robolectric.buildActivity(LeaveScreensTest.Host.class).setup().get();
        ItineraryFragment fragment = new ItineraryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // selectDay starts a load off the main thread; await polls until at least one row arrives.
        fragment.selectDay("2026-12-18");
        List<StoreVisit> visits = await(fragment, 1);
        assertEquals("Shelf audit", visits.get(0).getAgenda());
        // The synced visit is listed without the CANCELLED state.
        assertNotEquals(VisitStatus.CANCELLED, visits.get(0).getState());

        fragment.getView().findViewById(R.id.bAddItinerary).performClick();
        AddItineraryActivity add = Robolectric.buildActivity(AddItineraryActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // of the two synced stores none is taken for the user: saving asks for one first
        add.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(add.getWindow().getDecorView(), app.getString(R.string.select_store_first)));
        add.storeView.performClick();
        // receiveResult delivers the store picker's result with store 101, as the picker screen
        // would on selection.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("store", 101L));
        add.startDateView.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 11 selects the twelfth month.
        picker.updateDate(2026, 11, 22);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        add.agendaView.setText("Planogram check");
        assertEquals("Makati Central", add.storeView.getText());
        // selectedDate holds the picked date followed by a trailing space, and the assertion keeps
        // exactly that string.
        assertEquals("2026-12-22 ", add.selectedDate);
        assertEquals("Planogram check", add.agendaView.getText());
        add.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The save is only queued locally; the sync is what posts it to the backend.
        LeaveScreensTest.sync(app);

        List<JsonObject> posted = BackendServer.rows("txn_itinerary");
        // The last row is taken because the backend list keeps every posted row in order,
        // including rows from earlier syncs.
        JsonObject last = posted.get(posted.size() - 1);
        assertEquals("Planogram check", last.get("agenda").getAsString());
        assertEquals(101, last.get("store_id").getAsInt());
        assertTrue(last.get("start_date").getAsString().startsWith("2026-12-22"));
    }

    /** A visit's details open when another time in of the same moment, the one the page finds by that time, has no time out yet. */
    @Test
    public void visitDetailsOpenWhenTheTimeInFoundByItsTimeHasNoTimeOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PplusDb db = LeaveScreensTest.signIn(app);
        SyncServiceV2.Companion.startSync(app, false);
        LeaveScreensTest.sync(app);
        androidx.sqlite.db.SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        String in = "INSERT INTO txn_attendance_in (host_id, store_id, reason, attendance_type, is_mocked, is_reliever, is_overtime, status, attendance_date, created_date, modified_date, is_server_time, computed_distance, new_entry) "
                + "VALUES (0, 101, 0, 1, 0, 0, 0, 1, '2026-12-18', '2026-12-18T08:00:00.000Z', '2026-12-18T08:00:00.000Z', 0, 0, 1)";
        // The same time-in row is inserted twice, so the two rows share the same moment.
        sql.execSQL(in);
        sql.execSQL(in);
        long visit;
        // MAX(id) selects the second of the two rows, since both have the same values apart from
        // their ids.
        try (android.database.Cursor c = sql.query("SELECT MAX(id) FROM txn_attendance_in")) {
            c.moveToFirst();
            visit = c.getLong(0);
        }
        // The time out points at the second time in, which leaves the first without a time out.
        sql.execSQL("INSERT INTO txn_attendance_out (host_id, store_id, attendance_in_id, reason, attendance_type, is_mocked, status, created_date, modified_date, is_server_time, computed_distance, new_entry) "
                + "VALUES (0, 101, " + visit + ", 0, 1, 0, 1, '2026-12-18T17:00:00.000Z', '2026-12-18T17:00:00.000Z', 0, 0, 1)");

        ViewItineraryActivity view = Robolectric.buildActivity(ViewItineraryActivity.class,
                ViewItineraryActivity.newIntent(app, 0, null, false, 101, visit)).setup().get();
        // The details section is visible, but the time-out view stays hidden, because the details
        // are taken from the other time in, which has no time out.
        assertEquals(android.view.View.VISIBLE, view.attendanceDetailsLayout.getVisibility());
        assertEquals(android.view.View.GONE, view.timeOutView.getVisibility());
    }

    /**
     * Walks the view tree depth-first and returns true on the first TextView whose text equals the
     * given string.
     */
    private static boolean shows(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Polls up to 2400 times with 50 ms sleeps, about 120 seconds, idling the looper each time. It
     * returns whatever rows are present, even fewer than size, so a timeout shows up in the
     * caller's assertions.
     */
    private static List<StoreVisit> await(ItineraryFragment fragment, int size) throws InterruptedException {
        for (int i = 0; i < 2400 && fragment.visitAdapter.rows.size() < size; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return fragment.visitAdapter.rows;
    }
}
