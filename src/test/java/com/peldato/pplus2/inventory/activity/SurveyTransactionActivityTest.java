/*
 * Exercises the survey flow through its screens: the survey fragment reached from the drawer, the
 * transaction list, the grid of one transaction's items and the per-item answer screen, each built
 * by hand from the intent the previous one recorded. The first test follows one draft from
 * creation to upload, checking the sub-detail, detail and header tables after each save and the
 * JSON the sync sends. The second seeds a returned transaction by positional INSERTs and checks
 * what its save writes. Between steps await pumps the main looper, and layout and cell measure
 * lists so their rows exist as child views.
 */
package com.peldato.pplus2.inventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.inventory.InventorySteps;
import com.peldato.pplus2.inventory.fragment.SurveyFragment;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.search.SearchDialog2;

/** Survey from the drawer on synced data: the store picked, a transaction added, an item's answers entered (a blank required one refused) and saved, shown in the grid, the transaction saved and posted by the sync. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTransactionActivityTest {

    /**
     * Runs the shared attendance-test helper before and after every test.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * Polls up to 600 times, each pass idling the main looper by 100 ms and sleeping 50 ms, so a
     * wait lasts at most about 30 s of real time; a final idle runs due work before the caller
     * asserts.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Today's date shifted by offset days, formatted yyyy-MM-dd; Locale.US keeps ASCII digits
     * whatever the default locale, and day(0) is today.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /**
     * A RecyclerView attaches row views only after measure and layout, so getChildAt returns rows
     * only once this has run at a fixed 1080 by 1920 size.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The text of a grid row's cell (0 = the item, then one cell per field). */
    private static String cell(RecyclerView grid, int row, int column) {
        // Laid out on every call so the rows reflect the adapter's latest data; row is a child
        // index, which equals the adapter position while all rows fit in 1920 pixels.
        layout(grid);
        ViewGroup cells = grid.getChildAt(row).findViewById(R.id.item_container);
        // Each cell is a group whose first child is the text view holding the value; an unanswered
        // field reads as an empty string.
        return ((TextView) ((ViewGroup) cells.getChildAt(column)).getChildAt(0)).getText().toString();
    }

    @Test
    public void answersEnteredForAnItemAreSavedShownAndTheTransactionSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = InventorySteps.signInAndSync(app);
        MainActivity main = controller.get();
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();

        // The drawer's survey on the picked store lists the store's surveys.
        InventorySteps.openOnStore(controller, R.id.nav_survey, "Makati Central");
        SurveyFragment surveys = (SurveyFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
        await(() -> surveys.adapter.getItemCount() == 1);
        RecyclerView surveyList = surveys.binding.recyclerView;
        layout(surveyList);
        // Drains intents main has already recorded, so the next read returns the one this click
        // starts.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        surveyList.getChildAt(0).findViewById(R.id.ll_item_parent).performClick();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(SurveyTransactionListActivity.class.getName(), started[0].getComponent().getClassName());
        SurveyTransactionListActivity list = Robolectric.buildActivity(SurveyTransactionListActivity.class, started[0]).setup().get();
        await(() -> list.adapter != null && list.binding.progressBar.getVisibility() == View.GONE);

        // Add makes this week's draft and opens it: one grid row per mapped item, one column per field.
        list.binding.addButton.performClick();
        // Read without waiting: Add must record the start of the new transaction's screen during
        // performClick itself.
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(SurveyTransactionActivity.class.getName(), opened.getComponent().getClassName());
        long headerId = opened.getLongExtra("PARAM_HEADER_ID", -1);
        // The controller is kept so the grid can later be stepped through stop and resume, as on
        // returning from the input screen.
        ActivityController<SurveyTransactionActivity> screen = Robolectric.buildActivity(SurveyTransactionActivity.class, opened).setup();
        SurveyTransactionActivity transaction = screen.get();
        await(() -> transaction.menuReady && transaction.adapter.getItemCount() == 2);
        assertEquals("Shelf check", transaction.titleView.getText().toString());
        // The header row has one view per column, the item and then Facings, Displayed and
        // Location, so three fields give 4 children.
        assertEquals(4, transaction.binding.camera.getChildCount());
        assertEquals("Facings", ((TextView) transaction.binding.camera.getChildAt(1)).getText().toString());
        RecyclerView grid = transaction.binding.rvCameras;
        assertEquals("Choco Wafer 30g", cell(grid, 0, 0));
        assertEquals("", cell(grid, 0, 1));

        // The first row opens the item's answers: Location stays hidden until Facings is above 0.
        grid.getChildAt(0).performClick();
        Intent inputIntent = shadowOf(transaction).getNextStartedActivity();
        assertEquals(SurveyTransactionInputActivity.class.getName(), inputIntent.getComponent().getClassName());
        SurveyTransactionInputActivity input = Robolectric.buildActivity(SurveyTransactionInputActivity.class, inputIntent).setup().get();
        // Three field views in sequence order and a hidden progress bar mean the item's fields
        // have loaded.
        await(() -> input.binding.contentLayout.getChildCount() == 3 && input.binding.progressBar.getVisibility() == View.GONE);
        assertEquals("Choco Wafer 30g", input.binding.subtitleView.getText().toString());
        assertEquals("Pack / 30g", input.binding.titleView.getText().toString());
        View facings = input.binding.contentLayout.getChildAt(0);
        View displayed = input.binding.contentLayout.getChildAt(1);
        View location = input.binding.contentLayout.getChildAt(2);
        // Location starts hidden because Facings is still blank, which does not count as above 0.
        await(() -> location.getVisibility() == View.GONE);
        assertEquals(View.GONE, location.getVisibility());
        // Saving with Facings (required) left blank is refused with the app's message: the screen stays, nothing is saved.
        String incomplete = app.getString(R.string.incomplete_data);
        shadowOf(input).clickMenuItem(R.id.action_save);
        await(() -> incomplete.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(incomplete, ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
        // Counts answered sub-detail rows across all details of this header; 0 proves the refused
        // save wrote no answer.
        try (Cursor c = sql.query("SELECT COUNT(*) FROM transaction_survey_sub_detail s JOIN transaction_survey_detail d ON d.id = s.detail_id WHERE d.header_id = ? AND s.answer IS NOT NULL", new Object[]{headerId})) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }
        TextInputEditText facingsInput = facings.findViewById(R.id.tilSurveyInputText);
        // 4, then 0, then 4 again: Location follows the Facings value each time, hidden at 0 and
        // shown above it.
        facingsInput.setText("4");
        await(() -> location.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, location.getVisibility());
        facingsInput.setText("0");
        await(() -> location.getVisibility() == View.GONE);
        assertEquals(View.GONE, location.getVisibility());
        facingsInput.setText("4");
        await(() -> location.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, location.getVisibility());
        ((CheckBox) displayed.findViewById(R.id.cbSurveyField)).setChecked(true);
        // Location's choices come from the field's single-select list.
        location.findViewById(R.id.bSingleSelect).performClick();
        // The latest dialog is the search dialog the button opened; its list is laid out so
        // position 1 gets a view holder.
        SearchDialog2<?> choices = (SearchDialog2<?>) ShadowDialog.getLatestDialog();
        RecyclerView options = choices.findViewById(R.id.rv_items);
        options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 480, 800);
        assertEquals(2, options.getAdapter().getItemCount());
        // Position 1, the second of the two choices, is Endcap, which the button then shows as its
        // text.
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Endcap", ((TextView) location.findViewById(R.id.bSingleSelect)).getText().toString());

        // Saved: the item's sub-detail rows hold the answers.
        shadowOf(input).clickMenuItem(R.id.action_save);
        await(input::isFinishing);
        assertTrue(input.isFinishing());
        // Joins each sub-detail to its detail, the item-to-survey mapping for item 501 and the
        // field mapping, ordered by field sequence, giving code=answer pairs for the one item.
        try (Cursor c = sql.query("SELECT sfm.field_code, tssd.answer FROM transaction_survey_sub_detail tssd "
                + "JOIN transaction_survey_detail tsd ON tsd.id = tssd.detail_id "
                + "JOIN item_store_survey_map iom ON iom.id = tsd.item_survey_mapping_id "
                + "JOIN survey_field_mapping sfm ON sfm.id = tssd.survey_field_mapping_id "
                + "WHERE tsd.header_id = ? AND iom.item_id = 501 ORDER BY sfm.sequence", new Object[]{headerId})) {
            StringBuilder answers = new StringBuilder();
            while (c.moveToNext()) answers.append(c.getString(0)).append('=').append(c.getString(1)).append(' ');
            // The checked box is stored as 1, the text answers as typed.
            assertEquals("FACINGS=4 DISPLAYED=1 LOCATION=Endcap ", answers.toString());
        }

        // Back on the grid the row shows them; the transaction's save confirms and sends it to the sync (status 2).
        screen.pause().stop().restart().start().resume();
        await(() -> "4".equals(cell(grid, 0, 1)));
        assertEquals("4", cell(grid, 0, 1));
        // Column 3 is Location; column 2, Displayed, is not checked here.
        assertEquals("Endcap", cell(grid, 0, 3));
        shadowOf(transaction).clickMenuItem(R.id.action_save);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(transaction.isFinishing());
        assertEquals("Transaction saved!", ShadowToast.getTextOfLatestToast());
        try (Cursor c = sql.query("SELECT h.status, h.device_modified_by, (SELECT GROUP_CONCAT(DISTINCT d.status) FROM transaction_survey_detail d WHERE d.header_id = h.id), "
                + "(SELECT COUNT(*) FROM transaction_survey_detail d WHERE d.header_id = h.id) FROM transaction_survey_header h WHERE h.id = ?", new Object[]{headerId})) {
            assertNotNull(c);
            c.moveToFirst();
            // Status 2 on the header and on every detail, the unanswered second item included; the
            // count confirms two details, and the modifier is the signed-in user's full name.
            assertEquals("2:Juan Dela Cruz:2:2", c.getInt(0) + ":" + c.getString(1) + ":" + c.getString(2) + ":" + c.getInt(3));
        }

        // The sync posts it with the item's answers; the server took it, so it is sent here (3).
        InventorySteps.sync(app);
        List<JsonObject> posted = InventorySteps.posted("txn-survey/sync");
        assertEquals(1, posted.size());
        JsonObject survey = posted.get(0).getAsJsonObject("data");
        assertEquals(101, survey.get("storeId").getAsLong());
        // Both items are sent, one detail each; the first item's subDetails list field ids 1, 2
        // and 3 with their answers in sequence order.
        assertEquals(2, survey.getAsJsonArray("details").size());
        assertEquals("[{\"surveyFieldId\":1,\"value\":\"4\"},{\"surveyFieldId\":2,\"value\":\"1\"},{\"surveyFieldId\":3,\"value\":\"Endcap\"}]",
                survey.getAsJsonArray("details").get(0).getAsJsonObject().getAsJsonArray("subDetails").toString());
        // The first column collects the distinct detail statuses; the second counts the header
        // only if it still has status 2.
        try (Cursor c = sql.query("SELECT GROUP_CONCAT(DISTINCT status), (SELECT COUNT(*) FROM transaction_survey_header WHERE id = ? AND status = 2) "
                + "FROM transaction_survey_detail WHERE header_id = ?", new Object[]{headerId, headerId})) {
            c.moveToFirst();
            // the items sent; the header no longer waits to be sent (the app drops a sent header, the server's copy comes with the next download)
            assertEquals("3 0", c.getString(0) + " " + c.getInt(1));
        }
    }

    /** A transaction returned for correction (3) is saved as a re-post (6) with a new posted code; its items follow. */
    @Test
    public void aReturnedTransactionIsSavedForRepostWithANewCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InventorySteps.signInAndSync(app);
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        // Positional INSERT: it depends on the table's exact column order and count, twelve values
        // here, including status 3 and today's date from day(0).
        sql.execSQL("INSERT INTO transaction_survey_header VALUES (40, 'T40', 1, 5, 101, '" + day(0) + " 09:00:00', NULL, 'Juan', NULL, NULL, 3, 1)");
        sql.execSQL("INSERT INTO transaction_survey_detail VALUES (1, 40, 1, 3), (2, 40, 2, 3)");
        // Detail 1 answers only field 1 with '2' and leaves fields 2 and 3 NULL, while detail 2
        // answers all three; sub-detail 2 is detail 1's unanswered field 2, read back after the
        // save.
        sql.execSQL("INSERT INTO transaction_survey_sub_detail VALUES (1, 1, 1, '2'), (2, 1, 2, NULL), (3, 1, 3, NULL), (4, 2, 1, '5'), (5, 2, 2, '1'), (6, 2, 3, 'Endcap')");
        // The grid screen is opened directly by intent with the header and owner ids, skipping the
        // list.
        Intent intent = new Intent(app, SurveyTransactionActivity.class).putExtra("PARAM_HEADER_ID", 40L).putExtra("PARAM_OWNER_ID", 101L);
        SurveyTransactionActivity transaction = Robolectric.buildActivity(SurveyTransactionActivity.class, intent).setup().get();
        await(() -> transaction.menuReady && transaction.adapter.getItemCount() == 2);
        // Row 1 is detail 2, whose Location answer is Endcap.
        assertEquals("Endcap", cell(transaction.binding.rvCameras, 1, 3));

        shadowOf(transaction).clickMenuItem(R.id.action_save);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(transaction.isFinishing());
        try (Cursor c = sql.query("SELECT status, transaction_code, (SELECT GROUP_CONCAT(DISTINCT status) FROM transaction_survey_detail WHERE header_id = 40), "
                + "(SELECT answer FROM transaction_survey_sub_detail WHERE id = 2) FROM transaction_survey_header WHERE id = 40")) {
            c.moveToFirst();
            assertEquals(6, c.getInt(0));
            // user 7, store 101, calendar 1, then the time to the millisecond
            assertTrue(c.getString(1), c.getString(1).matches("71011\\d{17}"));
            // Both details moved from 3 to the header's 6.
            assertEquals("6", c.getString(2));
            // the unanswered check box is saved as unchecked
            assertEquals("0", c.getString(3));
        }
    }
}
