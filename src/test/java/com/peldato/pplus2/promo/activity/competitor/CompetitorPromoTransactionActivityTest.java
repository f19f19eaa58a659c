/*
 * Drives a competitor promotion from creation to the backend and back again. The test times in at
 * store 101 and adds a rival brand and SKU to the inventory database. It opens the entry screen
 * through the promo list's competitor tab by calling its date listener directly. Then it fills
 * every form field, attaches a photo through a faked camera result and finalizes. It checks the
 * local header, detail and attachment rows, runs the sync service the screen started and checks
 * the posted rows and upload. Last, it reopens the entry read-only. The pick, pickDate and timeIn
 * helpers, together with CompetitorSkuSelectionTest.check, drive the search dialogs, date pickers
 * and attendance flow.
 */
package com.peldato.pplus2.promo.activity.competitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.google.gson.JsonObject;
import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.camera.CameraActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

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

import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.io.FileOutputStream;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.attendance.details.AttendanceFragment;
import app.attendance.details.BreakThenTimeOutTest;
import app.cloud.SignInUserCoroutineKt;
import app.hilt.fragment.DatePickListener;
import app.hilt.fragment.FragmentInjectable;
import app.hilt.fragment.PromoListFragmentTest;
import app.search.SearchDialog2;
import app.sync.task.locator.ApiClientFactory;
import app.ui.AppUtilsKt;
import backend.BackendServer;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;

/**
 * Native graphics mode makes Bitmap compress to a real JPEG and decodeFile read back the 4-pixel
 * width checked after finalizing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompetitorPromoTransactionActivityTest {

    /**
     * Runs before and after every test, so closeHolders brackets each test.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * Up to 2400 rounds of looper idle plus a 50 ms sleep, about 120 s, then one more idle. A
     * timeout is not itself a failure; the next assertion catches it.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first column of the first row as a long, or -1 when the query returns no row. A
     * SELECT whose WHERE lists every expected field therefore yields -1 when any field differs.
     */
    private static long value(RoomDatabase db, String sql) {
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query(sql)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    /** Picks the entry titled so in the search dialog the last tapped picker opened. */
    private static void pick(View picker, String title) {
        // The search dialog filters on the typed text and posts the result, so the looper must
        // idle before rows exist. The list is then measured and laid out at 480×800 so a view
        // holder exists at position 0. The title must make the wanted entry the first one shown.
        picker.performClick();
        SearchDialog2<?> dialog = (SearchDialog2<?>) ShadowDialog.getLatestDialog();
        dialog.searchView.setText(title);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(R.id.rv_items);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    /** Picks the given day of this month. */
    private static void pickDate(View picker, int day) {
        picker.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so the current month value is reduced by one.
        // The day must exist in the current month.
        dialog.updateDate(LocalDate.now().getYear(), LocalDate.now().getMonthValue() - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Signs in, syncs and times in at store 101 through the main screen's attendance tab; the user's database. */
    public static PplusDb timeIn(Application app) throws Exception {
        // Opens the main screen's attendance tab, taps the log button and completes the log screen
        // it started, via BreakThenTimeOutTest's helpers.
        MainActivity main = BreakThenTimeOutTest.openTab(app);
        AttendanceFragment tab = BreakThenTimeOutTest.tab(main);
        ((Button) tab.getView().findViewById(R.id.bLogAttendance)).performClick();
        BreakThenTimeOutTest.settle();
        BreakThenTimeOutTest.logAt(main, shadowOf(main).getNextStartedActivity());
        // Returns the database the attendance tab's view model holds, so callers query the same
        // database the screens write to.
        return tab.viewModel().getDb();
    }

    /** A competitor promotion seen at the timed-in store is entered, finalized and posted by the sync. */
    @Test
    public void aCompetitorPromotionIsEnteredFinalizedAndPosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Timed in at store 101 today; the promo locations and types and the rival company come with the sync; its brand and SKU.
        PplusDb db = timeIn(app);
        LocalDate today = LocalDate.now();
        SupportSQLiteDatabase inventory = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        inventory.execSQL("INSERT INTO brand (id, code, short_name, version, module_id, status) VALUES (8, 'RCB', 'Rival Cola', 1, 0, 1)");
        inventory.execSQL("INSERT INTO inventory_items (id, code, brand_id, is_owned, short_name, sequence, current_price, company_id, version, module_id, status) VALUES (200, 'RC1', 8, 0, 'Rival Cola 1L', 1, 45, 3, 1, 0, 1)");

        // The promo list's competitor tab: a new entry for the day opens the screen.
        PromoListFragmentTest.Host host = Robolectric.buildActivity(PromoListFragmentTest.Host.class).setup().get();
        // The list fragment is hosted in PromoListFragmentTest.Host's content view instead of in
        // the main screen's drawer.
        FragmentInjectable list = new FragmentInjectable();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // The list needs the timed-in store id before a new entry can be made for it.
        await(() -> list.getViewModel().getStoreId().getValue() != null);
        list.getBinding().buttonGroup.check(R.id.bCompetitor);
        // Calls the listener's onDateSet directly instead of through a dialog. The month is
        // zero-based, hence the minus one.
        new DatePickListener(list, 3).onDateSet(new android.widget.DatePicker(host), today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        // Peeks first so the intent stays queued until getNextStartedActivity takes it.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(CompetitorPromoTransactionActivity.class.getName(), opened.getComponent().getClassName());
        // The screen's header id comes from the intent. It is 0 if the extra is absent, in which
        // case the later row checks fail.
        long headerId = opened.getLongExtra("ARG_HEADER_ID", 0);

        CompetitorPromoTransactionActivity screen = Robolectric.buildActivity(CompetitorPromoTransactionActivity.class, opened).setup().get();
        // Form pickers need the loaded info before they have entries to show.
        await(() -> screen.getViewModel().getInfo().getValue() != null);
        app.ui.binding.FormBinding form = screen.binding;
        pick(form.bCompany, "Rival");
        pick(form.bBrand, "Rival Cola");
        form.tietPromo.setText("Cola week");
        pick(form.bLocation, "End cap");
        // The activity type dropdown's first entry (as a tap on it hands it on).
        form.actActivityType.setText(form.actActivityType.getAdapter().getItem(0).toString(), false);
        form.actActivityType.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // Choosing that activity type reveals the mechanics section.
        assertEquals(View.VISIBLE, form.llMechanics.getVisibility());
        pick(form.bType, "Discount");
        form.tietMechanics.setText("10% off 1L");
        CompetitorSkuSelectionTest.check(form.buttonOne, "Rival Cola 1L");
        // The start date is day 1 and the end date is the month's last day, for example day 31 in
        // a 31-day month.
        pickDate(form.bStartDate, 1);
        pickDate(form.bEndDate, today.lengthOfMonth());
        form.cetPromoPrice.setText("40.50");
        form.cetSellingPrice.setText("45");
        form.tietRemarks.setText("Near the entrance");
        // A photo from the camera (it writes the file into the screen's working folder).
        form.buttonTwo.performClick();
        // The photo source dialog's first item launches the camera, as the next assertion on the
        // started intent confirms.
        AlertDialog source = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(source.getListView()).performItemClick(0);
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The camera receives a file prefix, and the test names the photo prefix plus "-1.jpg" as
        // the result filename.
        String photo = camera.getStringExtra("paramFilePrefix") + "-1.jpg";
        // The file must already exist in the view model's cache photo folder before the result
        // arrives, so the screen can find it.
        try (FileOutputStream out = new FileOutputStream(new File(screen.getViewModel().getCachePhotoDir(), photo))) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers the camera result as if CameraActivity had returned OK with the filename.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("resultFilename", photo));
        // The photo reaches the adapter asynchronously, so the test waits for one entry.
        await(() -> screen.photoAdapter.getCurrentList().size() == 1);

        // Finalizing asks for confirmation, and the next line accepts that dialog.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_finalize));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // Status is expected to be 2 after finalizing. Because the query returns -1 when any field
        // differs, this single check also verifies company, location, activity type, promo type
        // and both dates. LocalDate.toString writes the dates as yyyy-MM-dd.
        assertEquals(2, value(db, "SELECT status FROM txn_competitor_promo_header WHERE id = " + headerId + " AND company_id = 3 AND promo_location = 1 AND activity_type = 1 AND promo_type = 1 AND promo_start_date = '" + today.withDayOfMonth(1) + "' AND promo_end_date = '" + today.withDayOfMonth(today.lengthOfMonth()) + "'"));
        // competitor_item_id is compared as the text '200', and promo_price as 40.5 from the typed
        // "40.50".
        long detailId = value(db, "SELECT id FROM txn_competitor_promo_detail WHERE header_id = " + headerId + " AND brand_id = 8 AND competitor_item_id = '200' AND promo_price = 40.5 AND regular_price = 45 AND remarks = 'Near the entrance'");
        assertTrue(detailId > 0);
        // After finalizing, the photo exists under files/competitor/images and decodes as the
        // 4-pixel-wide bitmap written earlier.
        assertEquals(4, android.graphics.BitmapFactory.decodeFile(new File(app.getFilesDir(), "competitor/images/" + photo).getPath()).getWidth());
        // Attachments point at a table through its id in app_data_version, so the detail table's
        // id is looked up first.
        long table = value(db, "SELECT table_id FROM app_data_version WHERE table_name = 'txn_competitor_promo_detail'");
        // Exactly one attachment row ties the photo's filename to the new detail row.
        assertEquals(1, value(db, "SELECT COUNT(*) FROM txn_attachment WHERE table_id = " + table + " AND entry_id = " + detailId + " AND filename = '" + photo + "'"));

        // The screen's sync posts the header, then the detail under the header's server id, and the photo's row.
        Robolectric.buildService(SyncServiceV2.class, shadowOf(screen).getNextStartedService()).create().startCommand(0, 1);
        // Waits for the sync to finish before reading what the backend received.
        await(() -> !SyncServiceV2.isRunning());
        // Finds the posted header by its local_id. If several rows match, the last one wins.
        JsonObject header = null;
        for (JsonObject row : BackendServer.rows("txn_competitor_promo_header")) {
            if (row.has("local_id") && row.get("local_id").getAsLong() == headerId) header = row;
        }
        assertEquals("Cola week", header.get("promo_name").getAsString());
        // After posting, the local header stores the server's id as host_id.
        assertEquals(header.get("id").getAsLong(), value(db, "SELECT host_id FROM txn_competitor_promo_header WHERE id = " + headerId));
        JsonObject detail = null;
        for (JsonObject row : BackendServer.rows("txn_competitor_promo_detail")) {
            if (row.has("local_id") && row.get("local_id").getAsLong() == detailId) detail = row;
        }
        // The detail is posted under the header's server id, not its local id, so the header must
        // be posted first.
        assertEquals(header.get("id").getAsLong(), detail.get("header_id").getAsLong());
        // and the photo with its line
        int photos = 0;
        for (JsonObject row : BackendServer.rows("txn_attachment")) {
            // Counts attachments for the detail table whose entry id is the detail's server id.
            if (row.get("table_id").getAsLong() == table && row.get("entry_id").getAsLong() == detail.get("id").getAsLong()) photos++;
        }
        assertEquals(1, photos);
        // The photo file must exist in the S3 client's object store under this bucket and the
        // photo's name.
        assertTrue(new com.amazonaws.services.s3.AmazonS3Client(null, null, null).objectFile("edtr-prod-promo-attachment", photo).exists());

        // Opened again, the sent entry shows what was saved, read only.
        CompetitorPromoTransactionActivity again = Robolectric.buildActivity(CompetitorPromoTransactionActivity.class,
                CompetitorPromoTransactionActivity.Companion.createIntent(app, headerId, 101, today.format(DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.getDefault())))).setup().get();
        // Reopened with the same header id, the screen loads the saved detail before the fields
        // are read.
        await(() -> again.getViewModel().getDetail().getValue() != null);
        // The company button shows the synced company's name, "Rival Co", not the search text
        // "Rival".
        assertEquals("Rival Co", again.binding.bCompany.getText().toString());
        assertEquals("Rival Cola", again.binding.bBrand.getText().toString());
        assertEquals("Cola week", again.binding.tietPromo.getText().toString());
        assertEquals("Discount", again.binding.bType.getText().toString());
        assertEquals("Rival Cola 1L", again.binding.plvCompetitorSku.getPills().get(0).getName());
        // The reopened screen lists exactly the one saved photo filename.
        assertEquals(java.util.Collections.singletonList(photo), again.photoAdapter.getCurrentList());
        // A sent entry opens read-only, so the company picker is disabled.
        assertTrue(!again.binding.bCompany.isEnabled());
    }
}
