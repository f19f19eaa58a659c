package app.itinerary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.itinerary.activity.EditItineraryActivity;
import com.peldato.pplus2.itinerary.activity.ViewItineraryActivity;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.attendance.model.Itinerary;
import app.attendance.model.ReasonEntity;
import backend.BackendServer;

/**
 * The itinerary module opened from the main screen's drawer: a planned visit three days ahead is
 * opened from the chosen day's list, edited (or cancelled with a reason), and the change reaches
 * the backend stand-in on the sync the screen starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ItineraryEditCancelTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /** Three days after today (the app's clock is this machine's), as yyyy-MM-dd. */
    private static String dayAhead() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    /** Signs in and syncs, saves a planned visit at store 101 through the itinerary DAO (not sent yet; with posted, a sync then posts it), and opens its details from the drawer's itinerary list. */
    private static ViewItineraryActivity openPlannedVisit(Application app, String agenda, boolean posted) throws Exception {
        PplusDb db = LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).format(new java.util.Date());
        db.itineraryDao().insert(new Itinerary(0, 0, 101, agenda, dayAhead() + "T00:00:00.000Z", null, "", "", 1, now, now, 1));
        db.storeDao().insertEntries(Collections.singletonList(new ReasonEntity(71, "Store closed for inventory", "INV", 7, 1, now)));
        if (posted) {
            SyncServiceV2.startSync(app);
            LeaveScreensTest.sync(app);
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_itinerary));
        ItineraryFragment fragment = (ItineraryFragment) main.currentFragment;
        fragment.selectDay(dayAhead());
        RecyclerView visits = fragment.requireView().findViewById(R.id.rvItinerary);
        for (int i = 0; i < 2400 && (fragment.visitAdapter.rows.isEmpty() || !agenda.equals(fragment.visitAdapter.rows.get(0).getAgenda())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        visits.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        visits.layout(0, 0, 1080, 1920);
        visits.getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewItineraryActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ViewItineraryActivity.class, open).setup().get();
    }

    private static JsonObject lastPosted() {
        List<JsonObject> rows = BackendServer.rows("txn_itinerary");
        return rows.get(rows.size() - 1);
    }

    /** A visit still ahead may be edited: the new agenda is saved and posted. */
    @Test
    public void plannedVisitIsEditedAndTheEditIsPosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ViewItineraryActivity view = openPlannedVisit(app, "Price check", false);
        assertEquals("Makati Central", view.storeView.getText());
        assertEquals(View.VISIBLE, view.editButton.getVisibility());

        view.editButton.performClick();
        EditItineraryActivity edit = Robolectric.buildActivity(EditItineraryActivity.class, shadowOf(view).getNextStartedActivity()).setup().get();
        assertEquals("Price check", edit.agendaView.getText());
        edit.agendaView.setText("Planogram reset");
        edit.saveButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LeaveScreensTest.sync(app);

        JsonObject posted = lastPosted();
        assertEquals("Planogram reset", posted.get("agenda").getAsString());
        assertEquals(view.itineraryId, posted.get("local_id").getAsLong());
        assertTrue(posted.get("start_date").getAsString().startsWith(dayAhead()));
        assertEquals(1, posted.get("status").getAsInt());
    }

    /**
     * A visit the sync already posted, then edited here: the next sync (which downloads before it posts) does not
     * bring the posted copy back over the edit, since the poster's version bump is the held version it reads; the
     * edit is posted and kept.
     */
    @Test
    public void postedVisitEditedHereIsPostedWithTheEdit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ViewItineraryActivity view = openPlannedVisit(app, "Price check", true);
        assertEquals(1, BackendServer.rows("txn_itinerary").stream().filter(row -> row.get("agenda").getAsString().equals("Price check")).count());

        view.editButton.performClick();
        EditItineraryActivity edit = Robolectric.buildActivity(EditItineraryActivity.class, shadowOf(view).getNextStartedActivity()).setup().get();
        edit.agendaView.setText("Planogram reset");
        edit.saveButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LeaveScreensTest.sync(app);

        JsonObject posted = lastPosted();
        assertEquals("Planogram reset", posted.get("agenda").getAsString());
        assertEquals(view.itineraryId, posted.get("local_id").getAsLong());
        try (Cursor kept = view.database.getOpenHelper().getReadableDatabase().query("SELECT agenda, new_entry FROM txn_itinerary WHERE id = " + view.itineraryId)) {
            assertTrue(kept.moveToFirst());
            assertEquals("Planogram reset", kept.getString(0));
            assertEquals(0, kept.getInt(1));
        }
    }

    /** A visit is cancelled with a type-7 reason: it is saved as cancelled (status 5) and posted so. */
    @Test
    public void plannedVisitIsCancelledAndTheCancelIsPosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ViewItineraryActivity view = openPlannedVisit(app, "Stock count", false);
        assertEquals(View.VISIBLE, view.cancelButton.getVisibility());

        view.cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Spinner reason = dialog.findViewById(R.id.spReason);
        reason.setSelection(1);
        ((EditText) dialog.findViewById(R.id.etCancelRemarks)).setText("store inventory day");
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LeaveScreensTest.sync(app);

        JsonObject posted = lastPosted();
        assertEquals("Stock count", posted.get("agenda").getAsString());
        assertEquals(view.itineraryId, posted.get("local_id").getAsLong());
        assertEquals(5, posted.get("status").getAsInt());
        assertEquals(71, posted.get("cancel_reason_id").getAsInt());
        assertEquals("store inventory day", posted.get("cancel_remarks").getAsString());
    }

    /** A visit at a store this device does not hold still opens, and so does its edit screen, which asks for a store. */
    @Test
    public void visitAtAStoreNotHeldOpensForEditing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ViewItineraryActivity view = openPlannedVisit(app, "Price check", false);
        view.database.getOpenHelper().getWritableDatabase().execSQL("UPDATE txn_itinerary SET store_id = 999 WHERE id = ?", new Object[]{view.itineraryId});
        view = Robolectric.buildActivity(ViewItineraryActivity.class, view.getIntent()).setup().get();
        view.editButton.performClick();
        EditItineraryActivity edit = Robolectric.buildActivity(EditItineraryActivity.class, shadowOf(view).getNextStartedActivity()).setup().get();
        assertEquals(app.getString(R.string.no_store_selected), edit.storeView.getText().toString());
    }
}
