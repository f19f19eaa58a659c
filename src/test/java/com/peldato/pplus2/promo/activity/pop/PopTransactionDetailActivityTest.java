/*
 * Tests the POP (point-of-purchase material) delivery flow and related queries. The first test
 * times in at store 101 and opens today's POP entry from the drawer's promo list. It delivers its
 * two synced materials with a reference, quantity, yesterday's date, remarks and a photo each. It
 * then checks the saved rows, attachments and update marks, reopens one line, submits, syncs and
 * checks the backend rows and uploads. The second test checks that a day 40 days back has no promo
 * and no report rows for store 101. The third test runs the real camera and image-confirm screens
 * and removes the resulting photo. Shared helpers poll the looper, read single values, find
 * started intents by class, open an entry and fill a delivery.
 */
package com.peldato.pplus2.promo.activity.pop;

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
import android.widget.DatePicker;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import com.google.gson.JsonObject;
import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.camera.CameraActivity;
import com.peldato.pplus2.camera.ViewImageActivity;
import com.peldato.pplus2.inventory.InventorySteps;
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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.attendance.details.AttendanceFragment;
import app.attendance.details.BreakThenTimeOutTest;
import app.hilt.fragment.DatePickListener;
import app.hilt.fragment.FragmentInjectable;
import app.search.SearchDialog2;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PopTransactionDetailActivityTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * At most 2400 rounds of a looper idle and a 50 ms sleep, about 120 s, then a last idle.
     * Running out of rounds does not fail; the next assertion does.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The first column of the first row as a long, or -1 when nothing matches, so a fully
     * specified WHERE doubles as an existence check.
     */
    private static long value(RoomDatabase db, String sql) {
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query(sql)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    /** The next activity the given one started, skipping others, of the given class. */
    private static Intent next(Activity from, Class<?> type) throws InterruptedException {
        // An array holds the result because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        await(() -> {
            Intent started;
            // Takes started intents off the queue one at a time, discarding ones of other classes
            // or with no component. It stops at the first match, so intents queued after the match
            // stay for the next call.
            while ((started = shadowOf(from).getNextStartedActivity()) != null) {
                if (started.getComponent() != null && started.getComponent().getClassName().equals(type.getName())) {
                    found[0] = started;
                    return true;
                }
            }
            return false;
        });
        // Null if no matching activity was started within the wait.
        return found[0];
    }

    /** Fills a material's delivery: reference, quantity (a reason when short), date, remarks and a photo from the camera; saves. */
    /** The drawer's promo list, POP tab: the entry made for that day, opened on its materials. */
    private static PopTransactionActivity openEntry(MainActivity main, Calendar day) throws InterruptedException {
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_promo));
        shadowOf(Looper.getMainLooper()).idle();
        FragmentInjectable list = (FragmentInjectable) main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
        // The POP tab needs the timed-in store id before it can create an entry.
        await(() -> list.getViewModel().getStoreId().getValue() != null);
        list.getBinding().buttonGroup.check(R.id.bPop);
        // Calendar.MONTH is already zero-based, so it goes to onDateSet unchanged. The listener is
        // called directly instead of through a dialog.
        new DatePickListener(list, 2).onDateSet(new DatePicker(main), day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Builds the POP entry screen from the intent the list started, skipping any other
        // activities the main screen started.
        return Robolectric.buildActivity(PopTransactionActivity.class, next(main, PopTransactionActivity.class)).setup().get();
    }

    private static void deliver(PopTransactionDetailActivity screen, String reference, int quantity, boolean reason, Calendar entry, Calendar delivered) throws Exception {
        // The type dropdown and the labels need the loaded info first.
        await(() -> screen.getViewModel().info.getValue() != null);
        // Fires the type dropdown's listener for position 0 by hand. The date label then reads
        // "Delivery Date", which the next assertion checks.
        screen.binding.actType.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("Delivery Date", screen.binding.lblDate.getText().toString());
        screen.binding.tietReference.setText(reference);
        screen.binding.tietQuantity.setText(String.valueOf(quantity));
        // Only when reason is true does the first entry of the reason search dialog get picked.
        // The strip's reason later reads back as "Short delivery".
        if (reason) {
            screen.binding.bReason.performClick();
            SearchDialog2<?> dialog = (SearchDialog2<?>) ShadowDialog.getLatestDialog();
            RecyclerView list = dialog.findViewById(R.id.rv_items);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        // The picker opens on the entry's day and allows no later one.
        screen.binding.bDate.performClick();
        // The date picker opens on the entry's day. The delivery date is then moved to the given
        // day, yesterday in the first test.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(entry.get(Calendar.DAY_OF_MONTH), picker.getDatePicker().getDayOfMonth());
        picker.updateDate(delivered.get(Calendar.YEAR), delivered.get(Calendar.MONTH), delivered.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        screen.binding.tietRemarks.setText("At the entrance");
        screen.binding.bAddPhoto.performClick();
        AlertDialog source = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(source.getListView()).performItemClick(0);
        Intent camera = next(screen, CameraActivity.class);
        // POP photo names join the camera's prefix with "_1.jpg"; the competitor screen uses
        // "-1.jpg".
        String photo = camera.getStringExtra("paramFilePrefix") + "_1.jpg";
        // Three arbitrary bytes are enough here, because this flow only needs the file to exist in
        // the view model's temporary photo folder, not to decode.
        try (FileOutputStream out = new FileOutputStream(new File(screen.getViewModel().tempPhotoDir, photo))) { out.write(new byte[]{1, 2, 3}); }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("resultFilename", photo));
        // The photo appears in the adapter asynchronously, so the test waits for one entry before
        // saving.
        await(() -> screen.getPhotoAdapter().getCurrentList().size() == 1);

        // Saving asks for confirmation, the next line accepts it, and the screen finishes once the
        // line is stored.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    /** From the drawer's promo list: a POP entry's two materials are delivered with a photo each, shown again, submitted and posted. */
    @Test
    public void popEntryWithTwoDeliveriesIsSavedShownAndPosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The synced promo 40 runs at store 101 with two POP materials allocated to it; the user times in there today.
        MainActivity main = BreakThenTimeOutTest.openTab(app);
        AttendanceFragment tab = BreakThenTimeOutTest.tab(main);
        // The database comes from the attendance tab's view model, so the queries below read what
        // the screens write.
        PplusDb db = tab.viewModel().getDb();
        ((Button) tab.getView().findViewById(R.id.bLogAttendance)).performClick();
        BreakThenTimeOutTest.settle();
        BreakThenTimeOutTest.logAt(main, shadowOf(main).getNextStartedActivity());
        Calendar today = Calendar.getInstance();
        Calendar before = Calendar.getInstance();
        // Yesterday serves as the delivery date, one day before the entry's day.
        before.add(Calendar.DAY_OF_MONTH, -1);

        // The drawer's promo list, POP tab: a new entry for today opens on its materials.
        PopTransactionActivity pop = openEntry(main, today);
        // The header id is read back from the intent that opened the entry screen.
        long headerId = pop.getIntent().getLongExtra(PopTransactionActivity.ARG_HEADER_ID, 0);
        ExpandableListView materials = pop.findViewById(R.id.listView);
        // Waits for one promo group holding two materials, the synced promo 40 and its two
        // allocated materials.
        await(() -> materials.getExpandableListAdapter().getGroupCount() == 1 && materials.getExpandableListAdapter().getChildrenCount(0) == 2);

        // The shelf strip (allocation 3) gets 2 with a reason; the wobbler (allocation 2) its 2.
        materials.getExpandableListAdapter().getChildView(0, 0, false, null, materials).performClick();
        // A material opened from a new entry is marked editable.
        Intent first = next(pop, PopTransactionDetailActivity.class);
        assertTrue(first.getBooleanExtra("ARG_IS_EDITABLE", false));
        PopTransactionDetailActivity strip = Robolectric.buildActivity(PopTransactionDetailActivity.class, first).setup().get();
        deliver(strip, "DR-5", 2, true, today, before);
        // Passes isLastChild true for the second and last child of the group.
        materials.getExpandableListAdapter().getChildView(0, 1, true, null, materials).performClick();
        PopTransactionDetailActivity wobbler = Robolectric.buildActivity(PopTransactionDetailActivity.class, next(pop, PopTransactionDetailActivity.class)).setup().get();
        await(() -> wobbler.getViewModel().info.getValue() != null);
        // The second material is the wobbler, with allocation 2.
        assertEquals("Wobbler", wobbler.binding.tvMaterial.getText().toString());
        assertEquals("2", wobbler.binding.tvAllocation.getText().toString());
        deliver(wobbler, "DR-6", 2, false, today, before);

        // A strict existence check on the strip's line: promo 40, material 5, type 1, reference
        // DR-5, quantity 2 of allocation 3, reason 990 and yesterday's date in yyyy-MM-dd. It must
        // also carry has_update 1 and new_entry 1. Any differing field makes the query return -1
        // and the next assertion fail.
        long stripId = value(db, "SELECT id FROM txn_pop_detail WHERE header_id = " + headerId + " AND promo_id = 40 AND material_id = 5 AND type = 1 AND reference_no = 'DR-5' AND quantity = 2 AND allocation = 3 AND reason_id = 990 AND date = '" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(before.getTime()) + "' AND has_update = 1 AND new_entry = 1");
        assertTrue(stripId > 0);
        // Both deliveries are lines under the same header.
        assertEquals(2, value(db, "SELECT COUNT(*) FROM txn_pop_detail WHERE header_id = " + headerId));
        // each line's photo under the synced id of txn_pop_detail
        long popDetail = value(db, "SELECT table_id FROM app_data_version WHERE table_name = 'txn_pop_detail'");
        assertTrue(popDetail > 0);
        // One attachment per line, two in all.
        assertEquals(2, value(db, "SELECT COUNT(*) FROM txn_attachment WHERE table_id = " + popDetail));
        // Both rows now show as updated.
        await(() -> materials.getExpandableListAdapter().getChildView(0, 1, true, null, materials).findViewById(R.id.ivUpdate).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, materials.getExpandableListAdapter().getChildView(0, 0, false, null, materials).findViewById(R.id.ivUpdate).getVisibility());

        // Opened again, the shelf strip shows what was saved.
        materials.getExpandableListAdapter().getChildView(0, 0, false, null, materials).performClick();
        Intent again = next(pop, PopTransactionDetailActivity.class);
        // Reopening an existing line passes its detail id, which must be the strip's row.
        assertEquals(stripId, again.getLongExtra("ARG_DETAIL_ID", 0));
        PopTransactionDetailActivity shown = Robolectric.buildActivity(PopTransactionDetailActivity.class, again).setup().get();
        await(() -> shown.getViewModel().detail.getValue() != null);
        // The reopened line shows the stored values: the type's label, the reference, quantity,
        // reason and yesterday's date in "MMM dd, yyyy" form.
        assertEquals("Delivery", shown.binding.actType.getText().toString());
        assertEquals("DR-5", shown.binding.tietReference.getText().toString());
        assertEquals("2", shown.binding.tietQuantity.getText().toString());
        assertEquals("Short delivery", shown.binding.bReason.getText().toString());
        assertEquals(new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(before.getTime()), shown.binding.bDate.getText().toString());
        assertEquals(1, shown.getPhotoAdapter().getCurrentList().size());
        // Saving moved the photo into files/pop/images under the name the adapter lists.
        assertTrue(new File(app.getFilesDir(), "pop/images/" + shown.getPhotoAdapter().getCurrentList().get(0)).exists());

        // Submitted, the entry goes to the backend with its two materials.
        pop.findViewById(R.id.bSubmit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the submit dialog posts work to the looper, which is drained before the sync
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        JsonObject header = null;
        // Finds the posted header by local_id; the last matching row wins.
        for (JsonObject row : BackendServer.rows("txn_pop_header")) {
            if (row.has("local_id") && row.get("local_id").getAsLong() == headerId) header = row;
        }
        // After posting, the local header stores the server's id as host_id.
        assertEquals(header.get("id").getAsLong(), value(db, "SELECT host_id FROM txn_pop_header WHERE id = " + headerId));
        java.util.Set<Long> lines = new java.util.HashSet<>();
        // Collects the server ids of lines posted under the header's server id.
        for (JsonObject row : BackendServer.rows("txn_pop_detail")) {
            if (row.has("header_id") && row.get("header_id").getAsLong() == header.get("id").getAsLong()) lines.add(row.get("id").getAsLong());
        }
        assertEquals(2, lines.size());
        // each photo is posted with its line (the line's server id, the table's id)
        int photos = 0;
        for (JsonObject row : BackendServer.rows("txn_attachment")) {
            // An attachment counts only when it names the detail table and one of the posted
            // lines' server ids.
            if (row.get("table_id").getAsLong() == popDetail && lines.contains(row.get("entry_id").getAsLong())) {
                photos++;
                // and its file, uploaded from the screen's folder
                assertTrue(new com.amazonaws.services.s3.AmazonS3Client(null, null, null).objectFile("edtr-prod-promo-attachment", row.get("filename").getAsString()).exists());
            }
        }
        // Two photos were posted, one per line.
        assertEquals(2, photos);
    }

    /** Before promo 40 starts (30 days back) the store has no POP promo and no POP materials for the day. */
    @Test
    public void aPromoNotYetStartedHasNoPopOnTheDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only signs in and syncs, with no time-in, because the check reads the DAOs directly.
        PplusDb db = LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        Calendar early = Calendar.getInstance();
        // Forty days back is the day checked.
        early.add(Calendar.DAY_OF_MONTH, -40);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(early.getTime());
        // For that day the promo lookup for store 101 returns no ids.
        assertEquals(Collections.emptyList(), db.promoDao().findIdsByStoreAndDate(101, day));
        // The report rows for store 101 on that day are empty too.
        assertEquals(0, db.popTransactionDetailDao().getReportRows(0, 101, day).size());
    }

    /** A POP material's photo, taken with the camera, shows in the entry's photo list and its remove button takes it off; the reason button reads its word before a reason is picked. */
    @Test
    public void aPhotoTakenIsShownAndRemoved() throws Exception {
        // Times in through the attendance tab, as the first test does, so the POP entry has a
        // store.
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = BreakThenTimeOutTest.openTab(app);
        ((Button) BreakThenTimeOutTest.tab(main).getView().findViewById(R.id.bLogAttendance)).performClick();
        BreakThenTimeOutTest.settle();
        BreakThenTimeOutTest.logAt(main, shadowOf(main).getNextStartedActivity());
        PopTransactionActivity pop = openEntry(main, Calendar.getInstance());
        ExpandableListView materials = pop.findViewById(R.id.listView);
        // Uses InventorySteps' own wait, not this class's await.
        InventorySteps.await(() -> materials.getExpandableListAdapter().getGroupCount() == 1);
        materials.getExpandableListAdapter().getChildView(0, 0, true, null, materials).performClick();
        PopTransactionDetailActivity strip = Robolectric.buildActivity(PopTransactionDetailActivity.class, next(pop, PopTransactionDetailActivity.class)).setup().get();
        InventorySteps.await(() -> strip.getViewModel().info.getValue() != null);
        // Before any reason is picked, the reason button shows the select_reason string as its
        // hint.
        assertEquals(app.getString(R.string.select_reason), strip.binding.bReason.getHint().toString());

        // the camera's photo, confirmed, comes back to the entry
        strip.binding.bAddPhoto.performClick();
        // The photo source dialog's first item starts the camera.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        Intent shot = next(strip, CameraActivity.class);
        // Runs the real CameraActivity from the intent the detail screen started, instead of
        // faking its result.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, shot).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        camera.findViewById(R.id.ivTakePhoto).performClick();
        // Taking the photo opens ViewImageActivity to confirm it.
        Intent confirm = next(camera, ViewImageActivity.class);
        ViewImageActivity viewer = Robolectric.buildActivity(ViewImageActivity.class, confirm).setup().get();
        viewer.findViewById(R.id.tvViewImageOk).performClick();
        // Results are passed back by hand in reverse order: the viewer's result goes to the
        // camera, then the camera's result to the detail screen.
        shadowOf(camera).receiveResult(confirm, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        shadowOf(strip).receiveResult(shot, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        RecyclerView photos = strip.binding.rvPhoto;
        // Waits until the laid-out photo list shows one child.
        InventorySteps.await(() -> InventorySteps.laidOut(photos).getChildCount() == 1);
        assertEquals(1, photos.getChildCount());
        // A positive width shows the photo's image view was actually laid out.
        assertTrue(photos.getChildAt(0).findViewById(R.id.ivImageGridPhoto).getWidth() > 0);
        // The delete button on the photo's grid cell removes it.
        photos.getChildAt(0).findViewById(R.id.ivImageGridDelete).performClick();
        // After the removal, both the laid-out list and the adapter are empty.
        InventorySteps.await(() -> InventorySteps.laidOut(photos).getChildCount() == 0);
        assertTrue(strip.getPhotoAdapter().getCurrentList().isEmpty());
        assertEquals(0, photos.getChildCount());
    }
}
