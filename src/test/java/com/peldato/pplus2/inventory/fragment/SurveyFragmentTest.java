/*
 * Runs the survey screens under Robolectric on data from the sign-in and sync. The first test goes
 * from the drawer's store pick to the survey list, then to that survey's transaction list, where
 * it adds a draft. It reads the draft back from the inventory database, checks that a second add
 * is refused, and checks that the transaction screen titles the draft with its calendar's dates.
 * The second test seeds two headers with raw SQL, opens the transaction list straight from an
 * intent, confirms a delete through the view model and checks which row is gone. Both poll with
 * await because loading runs off the main thread.
 */
package com.peldato.pplus2.inventory.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.inventory.InventorySteps;
import com.peldato.pplus2.inventory.activity.SurveyTransactionActivity;
import com.peldato.pplus2.inventory.activity.SurveyTransactionListActivity;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** Survey from the drawer on synced data: the store's mapped surveys listed, one picked, a transaction added for this cut-off and opened. */
@RunWith(RobolectricTestRunner.class)
public class SurveyFragmentTest {

    /**
     * Runs both before and after each test, so closeHolders has run at each test's start and end.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * Up to 2400 rounds of idling the main looper and sleeping 50 ms, about two minutes at most.
     * It never fails by itself, so a timeout shows up in the next assertion.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Today shifted by offset days in the local time zone, as yyyy-MM-dd; Calendar.add carries
     * across months, so day(-3) on March 2 gives February 27, or February 28 in a leap year.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    @Test
    public void surveyIsPickedAndATransactionAddedAndOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = InventorySteps.signInAndSync(app);
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();

        // The store picked from the drawer lists the surveys mapped to it.
        SurveyFragment fragment = (SurveyFragment) InventorySteps.openOnStore(main, R.id.nav_survey, "Makati Central");
        AppCompatActivity host = main.get();
        // Waits until exactly one survey is listed for the store.
        await(() -> fragment.adapter.getItemCount() == 1);
        assertEquals(1, fragment.adapter.getItemCount());
        RecyclerView list = fragment.binding.recyclerView;
        // Measured and laid out at 1080 by 1920 so the RecyclerView creates its row views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Shelf check", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        // Picking it opens its transaction list for the store.
        while (shadowOf(host).getNextStartedActivity() != null) { }
        // Earlier started activities were drained just above, so the next one taken comes from
        // this click.
        row.findViewById(R.id.ll_item_parent).performClick();
        // A one-element array lets the lambda keep the intent, since getNextStartedActivity
        // removes it from the queue when read.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        assertEquals(SurveyTransactionListActivity.class.getName(), started[0].getComponent().getClassName());
        // The -1 defaults make a missing extra fail the check.
        assertEquals(5L, started[0].getLongExtra("PARAM_SURVEY_ID", -1));
        assertEquals(101L, started[0].getLongExtra("PARAM_OWNER_ID", -1));

        SurveyTransactionListActivity screen = Robolectric.buildActivity(SurveyTransactionListActivity.class, started[0]).setup().get();
        // Waits until the adapter exists and the progress bar is gone, so the empty state below
        // reflects a finished load.
        await(() -> screen.adapter != null && screen.binding.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.binding.llEmptyState.constraintEmptyState.getVisibility());
        assertEquals("Shelf check", screen.getSupportActionBar().getTitle().toString());

        // Add passes the cut-off checks, saves a draft header for this week and opens it.
        screen.binding.addButton.performClick();
        // The intent is read right after the click with no wait, so the test expects the header to
        // be saved and the screen started within the click.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(SurveyTransactionActivity.class.getName(), opened.getComponent().getClassName());
        long headerId = opened.getLongExtra("PARAM_HEADER_ID", -1);
        // Reads the header back by the id passed to the transaction screen.
        try (Cursor c = sql.query("SELECT store_id, survey_id, feg_calendar_id, status, device_created_by FROM transaction_survey_header WHERE id = ?", new Object[]{headerId})) {
            c.moveToFirst();
            assertEquals(101, c.getLong(0));
            assertEquals(5, c.getLong(1));
            // Calendar 1 comes from the synced data; the subtitle check below expects it to run
            // from three days before today to three days after.
            assertEquals(1, c.getLong(2));
            // Status 1 marks the draft.
            assertEquals(1, c.getInt(3));
            assertEquals("Juan Dela Cruz", c.getString(4));
        }
        await(() -> screen.adapter.getItemCount() == 1);
        assertEquals(1, screen.adapter.getItemCount());

        // A second add is refused while the draft is open.
        screen.binding.addButton.performClick();
        // Idles so the refusal's snackbar is attached before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Finish or delete the draft transaction first.", snackbar.getText().toString());

        SurveyTransactionActivity transaction = Robolectric.buildActivity(SurveyTransactionActivity.class, opened).setup().get();
        // Waits until the title has text, since the header loads off the main thread.
        await(() -> transaction.titleView.getText().length() > 0);
        assertEquals("Shelf check", transaction.titleView.getText().toString());
        // The subtitle is the calendar's date range ("Dec 15 - 21, 2026", or across months "Dec 29 - Jan 04, 2027").
        SimpleDateFormat parse = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        java.util.Date start = parse.parse(day(-3));
        java.util.Date end = parse.parse(day(3));
        // Comparing the yyyy-MM prefixes tells whether the range crosses a month.
        boolean sameMonth = day(-3).substring(0, 7).equals(day(3).substring(0, 7));
        // The year comes from the end date only. On January 2 the range runs from December 30 to
        // January 5, the prefixes differ, and the text is "Dec 30 - Jan 05" followed by the end's
        // year.
        String range = new SimpleDateFormat("MMM dd", Locale.getDefault()).format(start) + " - "
                + new SimpleDateFormat(sameMonth ? "dd, yyyy" : "MMM dd, yyyy", Locale.getDefault()).format(end);
        assertEquals(range, transaction.subtitleView.getText().toString());
    }

    @Test
    public void confirmedDeleteRemovesThePickedDraftOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InventorySteps.signInAndSync(app);
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        // Calendar 2 ends four days ago, so it lies wholly before today.
        sql.execSQL("INSERT INTO feg_calendar VALUES (2, 'Week 50', '" + day(-10) + "', '" + day(-4) + "', 2026, 50, 1, NULL, NULL, NULL, NULL, 1)");
        // Header 30 is in calendar 2 and was created eight days ago; the values go by position, so
        // they follow the table's column order.
        sql.execSQL("INSERT INTO transaction_survey_header VALUES (30, 'T30', 2, 5, 101, '" + day(-8) + " 09:00:00', NULL, 'Juan', NULL, NULL, 3, 1)");
        // Header 31 is in calendar 1 and created today, with status 1, the status the first test
        // reads for a draft.
        sql.execSQL("INSERT INTO transaction_survey_header VALUES (31, 'T31', 1, 5, 101, '" + day(0) + " 09:00:00', NULL, 'Juan', NULL, NULL, 1, 1)");
        Intent intent = new Intent(app, SurveyTransactionListActivity.class)
                .putExtra("PARAM_SURVEY_ID", 5L).putExtra("PARAM_OWNER_ID", 101L);
        // Opens the list straight from an intent carrying the survey and store extras that the
        // survey list sends.
        SurveyTransactionListActivity screen = Robolectric.buildActivity(SurveyTransactionListActivity.class, intent).setup().get();
        await(() -> screen.adapter != null && screen.adapter.getItemCount() == 2);
        assertEquals(2, screen.adapter.getItemCount());

        // The swipe picks the draft (31) and asks; Yes deletes that transaction, not the survey's id.
        screen.viewModel.setSelectedId(31L);
        // Setting confirmDelete to true makes the screen show its confirmation dialog; the idle
        // lets it appear.
        screen.viewModel.getConfirmDelete().setValue(true);
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the list to drop to one row after the delete.
        await(() -> screen.adapter.getItemCount() == 1);
        assertEquals(1, screen.adapter.getItemCount());
        try (Cursor c = sql.query("SELECT id FROM transaction_survey_header")) {
            c.moveToFirst();
            // Only row 30 remains, so the delete used the selected id 31 and left the other header
            // alone.
            assertEquals(1, c.getCount());
            assertEquals(30, c.getLong(0));
        }
        // The delete left the view model's survey id at 5.
        assertEquals(Long.valueOf(5L), screen.viewModel.getSurveyId());
    }
}
