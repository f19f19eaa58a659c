/*
 * Checks the date and time fields of synced form 32 from empty to sent. The test first saves with
 * both fields empty and expects the required-fields dialog to list them. It then picks a date and
 * a time in the platform pickers, saves, and exports the PDF, whose text must hold the picked
 * values. It then sends the entry and syncs, checking the answers and transaction code that reach
 * the backend. AsyncTasks are run inline so that each step finishes before the next assertion.
 */
package com.peldato.pplus2.forms.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.migrated.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.dialog.RequiredFieldsDialog;
import app.form.ui.ChoiceViewFactory;
import app.formbuilder.FormBuilderFragment;
import backend.BackendServer;

/**
 * The synced weekly price check's required date and time are picked in their pickers: left empty the
 * save lists them; picked, the entry is saved, its PDF exported and it is sent with the picked values.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FormDateTimeTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    @Test
    public void theRequiredDateAndTimeArePickedSavedExportedAndSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the sync's side effect is needed: the form definitions in the local database.
        FormsFromSyncTest.syncedForms(app);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        FormsActivity form = Robolectric.buildActivity(FormsActivity.class,
                FormsActivity.createSelectIntent(app, 32, false, null, false)).setup().get();
        ShadowLooper.idleMainLooper();
        TextView date = (TextView) ChoiceViewFactory.checkViews.get(711L);
        TextView time = (TextView) ChoiceViewFactory.checkViews.get(712L);
        // The date field shows its placeholder until a date is picked.
        assertEquals("Select date", date.getText().toString());

        // left empty, the save lists both
        form.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is taken as the first child fragment of the form builder's static instance,
        // so it must be the only or first child fragment at this point.
        RequiredFieldsDialog required = (RequiredFieldsDialog) FormBuilderFragment.instance.getChildFragmentManager().getFragments().get(0);
        // requiredMap's values are lists of labels, so this string means one group holding both
        // missing fields.
        assertEquals("[[Check date, Check time]]", required.requiredMap.values().toString());
        required.dismiss();

        date.performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so month 2 is March and the field reads
        // 2026-03-14.
        datePicker.updateDate(2026, 2, 14);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        time.performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 9 hours and 5 minutes are shown zero-padded as 09:05.
        timePicker.updateTime(9, 5);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2026-03-14", date.getText().toString());
        assertEquals("09:05", time.getText().toString());
        form.saveButton.performClick();
        ShadowLooper.idleMainLooper();

        // The view-PDF action writes the entry to the files directory as the transaction code plus
        // .pdf.
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_view_pdf));
        String pdf;
        try (FileInputStream in = new FileInputStream(new File(form.getFilesDir(), form.transactionCode + ".pdf"))) {
            // The bytes are read as US-ASCII so the PDF's literal strings, written in parentheses,
            // can be searched as plain text.
            pdf = new String(in.readAllBytes(), StandardCharsets.US_ASCII);
        }
        // The whole PDF text is the failure message, so a failed match prints what was written.
        assertTrue(pdf, pdf.contains("(2026-03-14)") && pdf.contains("(09:05)") && pdf.contains("(Page 1 of 1)") && pdf.contains("6.13.1.3"));

        form.sendButton.performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        LeaveScreensTest.sync(app);
        List<String> sent = new ArrayList<>();
        // Collects the answer of every form-attendance row the backend holds, so the two picked
        // values must be the only rows and in this order.
        for (JsonObject row : BackendServer.rows("txn_form_attendance")) {
            sent.add(row.get("answer").getAsString());
        }
        assertEquals("[2026-03-14, 09:05]", sent.toString());
        List<JsonObject> posted = BackendServer.rows("txn_form_transaction");
        // The newest backend transaction must be this entry.
        assertEquals(form.transactionCode, posted.get(posted.size() - 1).get("transactionCode").getAsString());
    }
}
