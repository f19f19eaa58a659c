/*
 * Robolectric tests that drive the promo detail screen the way a user reaches it: through the
 * promo list or an entry screen, then the status, executed date, bundles, remarks and a photo,
 * then a save from the options menu. The results are checked in the local Room database, on the
 * screen when it is opened again, and in the rows and files the sync posts to the backend. State
 * that loads asynchronously is read only after the polling helper has waited for it. The first
 * test starts from a time-in done by a helper shared with the competitor promo tests, while the
 * second seeds every row it needs with raw SQL on the app database.
 */
package com.peldato.pplus2.promo.activity.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.RectF;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.PromoTransactionDetail;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.inventory.InventorySteps;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.promo.activity.competitor.CompetitorPromoTransactionActivityTest;
import com.peldato.pplus2.sync.SyncServiceV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import AppPreferences.EncryptedPreferences;
import app.hilt.fragment.DatePickListener;
import app.hilt.fragment.FragmentInjectable;
import app.hilt.fragment.PromoListFragmentTest;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PromoTransactionDetailActivityTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * Checks the condition up to 2400 times, draining the main looper and then sleeping 50 ms
     * between checks, which is roughly a 120 second limit. It never fails on timeout, so the
     * assertion that follows reports the failure. The final idle also runs callbacks posted by
     * whatever made the condition true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Launch intent for the detail screen of promo 40, the promo the second test seeds. Only the
     * detail id and whether it can be edited vary.
     */
    private static Intent open(Application app, long detailId, boolean editable) {
        return new Intent(app, PromoTransactionDetailActivity.class)
                .putExtra("ARG_PROMO_ID", 40L).putExtra("ARG_DETAIL_ID", detailId).putExtra("ARG_IS_EDITABLE", editable);
    }

    /** From the start: the synced promo's entry for today at store 101, its detail with a status chosen; the Status field's label stands clear of the status. Saved with a photo and submitted, the sync uploads the photo and posts it with the entry's line. */
    @Test
    public void statusLabelStandsClearOfTheChosenStatus() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This time-in runs first, because the promo list fragment below waits for a store id
        // before a date can be picked.
        CompetitorPromoTransactionActivityTest.timeIn(app);
        // A bare host activity holds the list fragment. commitNow attaches the fragment
        // synchronously, so its view model exists for the wait that follows.
        PromoListFragmentTest.Host host = Robolectric.buildActivity(PromoListFragmentTest.Host.class).setup().get();
        FragmentInjectable list = new FragmentInjectable();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        await(() -> list.getViewModel().getStoreId().getValue() != null);
        LocalDate today = LocalDate.now();
        // DatePicker months are zero-based while LocalDate months run from 1 to 12, hence the
        // minus one. A December date, for example, passes 11.
        new DatePickListener(list, 1).onDateSet(new DatePicker(host), today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        // peekNextStartedActivity leaves the intent in the queue, so the next line can still take
        // it with getNextStartedActivity.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        PromoTransactionActivity entry = Robolectric.buildActivity(PromoTransactionActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ExpandableListView promos = entry.findViewById(R.id.listView);
        // The entry screen fills its list asynchronously. Exactly one group is expected before a
        // row is tapped.
        await(() -> promos.getExpandableListAdapter() != null && promos.getExpandableListAdapter().getGroupCount() == 1);
        // getChildView builds the first group's first row with the list as its parent. Clicking
        // that row runs its listener, which starts the detail screen.
        promos.getExpandableListAdapter().getChildView(0, 0, true, null, promos).performClick();
        PromoTransactionDetailActivity screen = Robolectric.buildActivity(PromoTransactionDetailActivity.class, shadowOf(entry).getNextStartedActivity()).setup().get();
        // The status dropdown and its adapter are used next, so the detail item must be loaded
        // first.
        await(() -> screen.getViewModel().detailItem.getValue() != null);
        // The dropdown's first entry, as a tap on it sets it.
        screen.binding.actStatus.setText(screen.binding.actStatus.getAdapter().getItem(0).toString(), false);
        // setText with filtering off requests a layout. Waiting for that layout makes getLayout()
        // non-null for the text bounds measured below.
        InventorySteps.await(() -> !screen.binding.actStatus.isLayoutRequested());
        assertEquals("Executed", screen.binding.actStatus.getText().toString());

        // The label as the field draws it, and the chosen status's text, on the screen.
        TextInputLayout field = (TextInputLayout) screen.binding.actStatus.getParent().getParent();
        // The floating label's drawn position is kept only in TextInputLayout's private
        // collapsingTextHelper field, so it is read by reflection. The field name must match the
        // Material library's.
        Field helper = TextInputLayout.class.getDeclaredField("collapsingTextHelper");
        helper.setAccessible(true);
        RectF label = new RectF();
        ((CollapsingTextHelper) helper.get(field)).getCollapsedTextActualBounds(label, field.getWidth(), Gravity.START);
        int[] at = new int[2];
        field.getLocationInWindow(at);
        // Moves the label bounds into window coordinates, the same frame used for the text bounds
        // below.
        label.offset(at[0], at[1]);
        TextView value = screen.binding.actStatus;
        value.getLocationInWindow(at);
        // The text box starts after the view's total padding, which includes any compound
        // drawable, and is as wide and tall as the laid-out text. For a view at (40, 200) with 16
        // px left padding, the box starts at x = 56.
        RectF text = new RectF(at[0] + value.getTotalPaddingLeft(), at[1] + value.getTotalPaddingTop(),
                at[0] + value.getTotalPaddingLeft() + value.getLayout().getWidth(), at[1] + value.getTotalPaddingTop() + value.getLayout().getHeight());
        // Any overlap between the label and the text, even a partial one, fails the test.
        assertFalse(RectF.intersects(label, text));

        // Writes a three-byte file into the screen's working folder under the photo's name. Only
        // the name and the file's presence are checked later, never its content.
        try (FileOutputStream out = new FileOutputStream(new File(screen.getViewModel().tempPhotoDir, "promo-40.jpg"))) { out.write(new byte[]{1, 2, 3}); }
        // setText above does not fire the item listener, so the listener is called directly, as a
        // tap on the first status would call it.
        screen.binding.actStatus.getOnItemClickListener().onItemClick(null, null, 0, 0);
        screen.binding.bDateExecuted.performClick();
        ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The bundles are entered as text. The photo list is filled directly with the file written
        // above.
        screen.binding.cetBundles.setText("2");
        screen.getPhotoAdapter().submitList(Collections.singletonList("promo-40.jpg"));
        await(() -> screen.getPhotoAdapter().getCurrentList().size() == 1);
        // Saving finishes the screen when it completes, which is what the next wait looks for.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        await(screen::isFinishing);
        // Submit on the entry screen asks for confirmation. The earlier date picker is not an
        // androidx AlertDialog, so the wait holds until the new dialog appears.
        entry.findViewById(R.id.bSubmit).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The sync is started and then run to its end by the leave tests' sync helper, so the
        // backend rows are in place before they are read.
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        // get() throws if no posted attachment has the photo's file name, which fails the test.
        JsonObject photo = BackendServer.rows("txn_attachment").stream().filter(row -> row.get("filename").getAsString().equals("promo-40.jpg")).findFirst().get();
        // The attachment's entry_id must equal the id of the first posted promo detail row, which
        // ties the photo to the entry's line.
        assertEquals(BackendServer.rows("txn_promo_detail").get(0).get("id").getAsLong(), photo.get("entry_id").getAsLong());
        // The uploaded photo must exist as an object under its file name in the promo attachment
        // bucket.
        assertTrue(new com.amazonaws.services.s3.AmazonS3Client(null, null, null).objectFile("edtr-prod-promo-attachment", "promo-40.jpg").exists());
    }

    /** A draft promo entry's detail is saved with its status, bundles, remarks and a photo, and shows them again. */
    @Test
    public void detailIsSavedWithItsPhotoAndShownAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The database password is stored under PplusDb.PASSWORD_KEY, and USER_ID 7 matches the
        // user_id of the header row below.
        new EncryptedPreferences(app).putValue(PplusDb.PASSWORD_KEY, "key").putValue("USER_ID", "7");
        PplusDb db = PplusDb.getInstance(app, "key");
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        // Shared trailing values for the reference rows: status, created date, modifier, modified
        // date and version, in that column order.
        String made = "1, '2026-12-01 08:00:00', 'admin', '2026-12-01 08:00:00', 1";
        sql.execSQL("INSERT INTO app_promo_location VALUES (1, 'L1', 'End cap', " + made + ")");
        sql.execSQL("INSERT INTO app_promo_type VALUES (1, 'T1', 'Discount', " + made + ")");
        // Status row 1 is named "Executed". The save below picks it by this id, and the reopened
        // screen shows this name.
        sql.execSQL("INSERT INTO app_promo_status VALUES (1, 'Executed', 0, NULL, 0, NULL, 1, 1, NULL, NULL, NULL, 1)");
        // Promo 40 refers to type 1 and location 1 inserted above. The item mapping, the detail
        // row and the open helper all refer to it by id.
        sql.execSQL("INSERT INTO app_promo (id, code, name, type_id, location_id, mechanics, start_date, end_date, bundles, has_photo, photo_count, photo_source, has_remarks, status, created_date, modified_by, modified_date, version)"
                + " VALUES (40, 'P40', 'Buy 2 Take 1', 1, 1, 'm', '2026-12-01 00:00:00', '2026-12-31 00:00:00', 1, 1, 2, 1, 1, " + made + ")");
        sql.execSQL("INSERT INTO app_promo_item_mapping (promo_id, type, reference_id, status, created_date, modified_by, modified_date, version) VALUES (40, 1, 100, " + made + ")");
        // Maps table id 31 to txn_promo_detail. The attachment query below finds the saved photo
        // by this table id.
        sql.execSQL("INSERT INTO app_data_version (table_id, table_name, version) VALUES (31, 'txn_promo_detail', 1)");
        // Header 5 is for store 12 and user 7, the same ids the entry screen's intent is built
        // with below.
        sql.execSQL("INSERT INTO txn_promo (id, host_id, transaction_code, store_id, transaction_date, user_id, created_date, modified_by, modified_date, status, version) VALUES (5, 0, 'T5', 12, '2026-12-17 09:00:00', 7, '2026-12-17', 'Ana', '2026-12-17', 1, 0)");
        // Detail 9 sits under header 5 for promo 40 with status 0, so the status 1 read back later
        // can only come from the save.
        sql.execSQL("INSERT INTO txn_promo_detail (id, host_id, header_id, promo_id, status, has_update, new_entry) VALUES (9, 0, 5, 40, 0, 0, 1)");
        // The draft entry's promo row opens the detail, editable.
        PromoTransactionActivity entry = Robolectric.buildActivity(PromoTransactionActivity.class,
                PromoTransactionActivity.createIntent(app, 5, 12, "Dec 17, 2026")).setup().get();
        ExpandableListView list = entry.findViewById(R.id.listView);
        await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        list.getExpandableListAdapter().getChildView(0, 0, true, null, list).performClick();
        // The tapped row must open the detail screen for detail 9, in editable mode.
        Intent tapped = shadowOf(entry).getNextStartedActivity();
        assertEquals(PromoTransactionDetailActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals(9L, tapped.getLongExtra("ARG_DETAIL_ID", 0));
        assertTrue(tapped.getBooleanExtra("ARG_IS_EDITABLE", false));

        // The controller is kept so that the same activity can be recreated below.
        ActivityController<PromoTransactionDetailActivity> shown = Robolectric.buildActivity(PromoTransactionDetailActivity.class, tapped).setup();
        PromoTransactionDetailActivity taking = shown.get();
        await(() -> taking.getViewModel().detailItem.getValue() != null);
        // A photo taken for the detail (the camera writes it to the screen's working folder).
        File taken = new File(taking.getViewModel().tempPhotoDir, "promo-9-a.jpg");
        try (FileOutputStream out = new FileOutputStream(taken)) { out.write(new byte[]{1, 2, 3}); }
        taking.getPhotoAdapter().submitList(Collections.singletonList("promo-9-a.jpg"));
        await(() -> taking.getPhotoAdapter().getCurrentList().size() == 1);
        // The device turns before the save: the new photo stays on the screen and in its working folder.
        PromoTransactionDetailActivity screen = shown.recreate().get();
        // The recreated instance gets a new adapter, so the photo name must come back through the
        // saved state before the check.
        await(() -> screen.getPhotoAdapter().getCurrentList().size() == 1);
        assertEquals(Collections.singletonList("promo-9-a.jpg"), screen.getPhotoAdapter().getCurrentList());
        assertTrue(taken.exists());
        // The status is chosen by its tag, the status row's id. This is the value the save stores,
        // as the check of getStatus() == 1 shows.
        screen.binding.actStatus.setTag(1);
        screen.binding.cetBundles.setText("12");
        screen.binding.tietRemarks.setText("Shelf set");
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        await(() -> screen.isFinishing());
        assertTrue(screen.isFinishing());

        // Reads the detail back through the DAO of the same database instance the screen wrote to.
        PromoTransactionDetail saved = db.promoTransactionDetailDao().getById(9);
        assertEquals(1, saved.getStatus());
        assertEquals(Integer.valueOf(12), saved.getBundles());
        assertEquals("Shelf set", saved.getRemarks());
        // The photo row is filed against table 31 and entry 9, the detail's own id.
        try (Cursor c = sql.query("SELECT filename FROM txn_attachment WHERE table_id = 31 AND entry_id = 9")) {
            assertTrue(c.moveToFirst());
            assertEquals("promo-9-a.jpg", c.getString(0));
        }
        // After the save the photo is found under files/promo/images, outside the working folder.
        assertTrue(new File(app.getFilesDir(), "promo/images/promo-9-a.jpg").exists());

        // Opened again (read only), the detail shows what was saved.
        PromoTransactionDetailActivity again = Robolectric.buildActivity(PromoTransactionDetailActivity.class, open(app, 9, false)).setup().get();
        await(() -> again.getViewModel().detailItem.getValue() != null);
        // The reopened screen turns the stored status id 1 back into its name.
        assertEquals("Executed", again.binding.actStatus.getText().toString());
        assertEquals("12", again.binding.cetBundles.getText().toString());
        // under its name, as the screen's other fields
        View bundles = (View) again.binding.cetBundles.getParent();
        // The view just before the bundles field's wrapper in the same parent must be the bundles
        // label.
        ViewGroup group = (ViewGroup) bundles.getParent();
        assertEquals(app.getString(R.string.promo_bundles), ((TextView) group.getChildAt(group.indexOfChild(bundles) - 1)).getText().toString());
        assertEquals("Shelf set", again.binding.tietRemarks.getText().toString());
        assertEquals(Collections.singletonList("promo-9-a.jpg"), again.getPhotoAdapter().getCurrentList());
    }
}
