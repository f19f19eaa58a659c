/*
 * Checks one form entry from save to backend. It syncs the forms, then types into the form
 * screen's name and count fields and saves them, and keeps the entry's transaction code. Next it
 * opens the forms module from the main screen and checks the entry list. It e-mails the entry as a
 * PDF and reads the file back, then opens the entry, sends it and runs the sync. The transaction
 * code links each step: it must match the list row, the PDF file name, the open intent's extra and
 * the last posted backend row. Databases are closed before and after each test, and AsyncTasks run
 * inline on the calling thread.
 */
package com.peldato.pplus2.forms.activity;

import static com.peldato.pplus2.inventory.InventorySteps.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.form.ui.ChoiceViewFactory;
import backend.BackendServer;

/**
 * The forms module opened from the main screen's drawer: an entry saved through the form screen is
 * listed among its form's entries, exported as a PDF for the e-mail (the share chooser gets the
 * file), then opened and sent, and it reaches the backend stand-in on the sync the send starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FormsPdfAndSendTest {

    /**
     * The same shared cleanup runs before and after each test, so each test begins and ends with
     * the database holders closed.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * The first idle lets a dialog shown through a posted message appear before the latest
     * dialog's positive button is clicked. The second idle runs whatever that click posts.
     */
    private static void yes() {
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aSavedEntryIsExportedAsPdfAndSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FormsFromSyncTest.syncedForms(app);
        // Paused AsyncTasks then run on the calling thread, so save, export and send work finishes
        // within this test's looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        FormsActivity form = Robolectric.buildActivity(FormsActivity.class,
                FormsActivity.createSelectIntent(app, FormsFromSyncTest.FORM_ID, true, null, false)).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) ChoiceViewFactory.checkViews.get(FormsFromSyncTest.NAME_ITEM)).setText("Ana Cruz");
        ((EditText) ChoiceViewFactory.checkViews.get(FormsFromSyncTest.COUNT_ITEM)).setText("12");
        form.findViewById(R.id.bSaveForm).performClick();
        ShadowLooper.idleMainLooper();
        // Read only after the save click and idle have run. Every later check matches this code.
        String code = form.transactionCode;

        // the drawer's forms module lists the form; its entries list the saved one
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Empties the queue of started intents, so the intent read after the row click below is
        // the one that click started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the start opened, if any
        }
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_forms));
        ShadowLooper.idleMainLooper();
        laidOut(main.findViewById(R.id.rvFormList)).getChildAt(0).performClick();
        FormsItemListActivity list = Robolectric.buildActivity(FormsItemListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvFormList);
        // Polls up to 2400 times, sleeping 50 ms each time (at most 120 seconds), until the entry
        // list lays out a row. Each idle handles results posted back to the main thread.
        for (int i = 0; i < 2400 && laidOut(rows).getChildCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // the new entry first, above the synced one of the form
        assertEquals(code, ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tvFormCode)).getText().toString());
        // The second row is the entry that came from sync, shown with its formatted date.
        assertEquals("Dec 12, 2026 10:00 AM", ((android.widget.TextView) rows.getChildAt(1).findViewById(R.id.tvFormDate)).getText().toString());

        // e-mail as PDF: pick the entry, confirm; the chooser gets its PDF
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_email));
        ShadowLooper.idleMainLooper();
        // Selects the new entry, which the code check above placed in row 0.
        laidOut(rows).getChildAt(0).performClick();
        list.actionFab.performClick();
        yes();
        // The chooser wraps the e-mail intent, and the attachments travel in that intent's
        // EXTRA_STREAM list.
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> attached = email.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, attached.size());
        File pdf = new File(list.getFilesDir(), code + ".pdf");
        assertTrue(attached.get(0).toString().endsWith(code + ".pdf"));
        String written;
        try (FileInputStream in = new FileInputStream(pdf)) {
            // Read as US-ASCII, so the "%PDF-" header and the parenthesised PDF string literals
            // can be matched as text. The second assert shows the whole file as its message when
            // it fails.
            written = new String(in.readAllBytes(), StandardCharsets.US_ASCII);
        }
        assertTrue(written.startsWith("%PDF-"));
        assertTrue(written, written.contains("(Ana Cruz)") && written.contains("(12)"));

        // then the entry is opened and sent
        list.cancelFab.performClick();
        // Once the e-mail selection is cancelled and confirmed, a row click opens the entry, as
        // the started intent below shows.
        yes();
        laidOut(rows).getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(code, open.getStringExtra("formTransactionCode"));
        FormsActivity entry = Robolectric.buildActivity(FormsActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        entry.sendButton.performClick();
        yes();
        LeaveScreensTest.sync(app);

        List<JsonObject> posted = BackendServer.rows("txn_form_transaction");
        // The sent entry is the last row posted to that table, and any earlier rows are not
        // checked.
        assertEquals(code, posted.get(posted.size() - 1).get("transactionCode").getAsString());
    }
}
