/*
 * Drives the activities flow end to end under Robolectric: a required activity is inserted through
 * the DAOs, then the attendance tab's time in and time out, the attendance's activities page, the
 * activity picker and the details screen run, and the tests check the rows written and, in one
 * test, what the sync posts and uploads. The shared helpers from BreakThenTimeOutTest (openTab,
 * tab, logAt, settle, await, value) open the tab, pump the main looper and query the database,
 * which each test takes from the tab's view model. addShelfCheck, fillAndSave and addFirst are
 * public for reuse; addFirst chains the picker into fillAndSave and hands the details' result back
 * to the picker. The last two tests bind the list adapter directly and invoke the finalize
 * callback with a fragment that was never attached.
 */
package com.peldato.pplus2.activities.fragment;

import static app.attendance.details.BreakThenTimeOutTest.await;
import static app.attendance.details.BreakThenTimeOutTest.settle;
import static app.attendance.details.BreakThenTimeOutTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import activitylist.callbacks.FinalizeDoneCallback;
import app.activities.attendance.ui.ActivityListAdapter;
import app.attendance.details.AttendanceFragment;
import app.attendance.details.BreakThenTimeOutTest;
import app.attendance.model.ActivityInfo;
import com.amazonaws.services.s3.AmazonS3Client;
import com.google.gson.JsonObject;
import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.ActivityField;
import com.peldato.data.cache.room.model.ActivityFieldMap;
import com.peldato.data.cache.room.model.ActivityItemHeader;
import com.peldato.data.cache.room.model.ActivityMap;
import com.peldato.data.cache.room.model.FrequencyEntity;
import com.peldato.data.cache.room.model.SettingEntity;
import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity;
import com.peldato.pplus2.activities.select.SelectActivityActivity;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.attendance.activity.ViewAttendanceActivity;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;
import app.utils.EntryPoints;
import backend.BackendServer;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * With the activity module on and a required daily activity, the tab's time out asks to add and
 * finalize the activities and opens the attendance's activities page; there the activity is added
 * (SelectActivityActivity), filled (SetActivityDetailsActivity) and the list finalized.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityListFragmentTest {

    /**
     * Annotated both before and after, so holders left open by an earlier test class or a failed
     * test are closed before this test opens its own, and this test's are closed when it ends.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        // closeHolders also resets the backend server's rows and clears the location client, the
        // file provider's cached roots and the forms database statics, so each test's application
        // gets fresh instances.
        AttendanceLogActivityTest.closeHolders();
    }

    /** The activity module on, and the required daily activity "Shelf check" (7) with one remarks field (mapping 11), through the DAOs. */
    public static void addShelfCheck(PplusDb db) throws Exception {
        // One timestamp string serves as both the created and the updated value of every row
        // inserted below.
        String now = "2026-01-01T00:00:00.000Z";
        db.settingDao().insertSettings(Collections.singletonList(new SettingEntity(92L, "ACTIVITY_MODULE", "Activities", "1", "int", 1, now, now)));
        db.frequencyDao().insertAll(Collections.singletonList(new FrequencyEntity(1, "DAILY", "Daily", 1, 1, now, now)));
        // Activity 7 is the id that the field map, the item queries and the adapter test below all
        // refer to.
        db.activityDao().saveMeta(Collections.singletonList(
                new ActivityInfo(7, "SHELF", "Shelf check", 1, 1, "2020-01-01", "2099-12-31", 1, 1, now, now)));
        db.activityDao().saveFields(Collections.singletonList(new ActivityField(3, "REMARKS", "Remarks", 1, 1, now, now, null)));
        // The map's first three arguments tie mapping 11 to activity 7 and field 3, the remarks
        // field inserted just above.
        db.activityDao().saveFieldMaps(Collections.singletonList(new ActivityFieldMap(11, 7, 3, "Findings", null, 1, 0,
                0, 0, 0, 0, 0, 0L, null, 0, null, 1, 1, 1, now, now, null)));
        // Required at every store (no store, channel, region or user type).
        Executors.newSingleThreadExecutor().submit(() -> db.activityDao().saveMaps(Collections.singletonList(
                new ActivityMap(1, 7, 1, 1, 1, 1, null, null, null, null, null)))).get();
    }

    /** Fills the details screen's remarks field and saves it. */
    public static SetActivityDetailsActivity fillAndSave(Intent started, String remarks) throws InterruptedException {
        // Fails fast if the started intent targets some other screen, rather than building the
        // wrong activity from it.
        assertEquals(SetActivityDetailsActivity.class.getName(), started.getComponent().getClassName());
        // setup() runs create, start and resume; settle then pumps the main looper so work posted
        // during setup has run before the first field's view is looked up.
        SetActivityDetailsActivity details = Robolectric.buildActivity(SetActivityDetailsActivity.class, started).setup().get();
        settle();
        ((EditText) details.fieldsLayout.getChildAt(0).findViewById(R.id.tetActivityRemarks)).setText(remarks);
        // Save is reached through the options menu item, as a user would tap it.
        shadowOf(details).clickMenuItem(R.id.action_save);
        settle();
        // A finishing screen shows the save went through; the activity is returned so callers can
        // read its result code and result intent.
        assertTrue(details.isFinishing());
        return details;
    }

    /** The activities page's add: the picker's first activity, its details filled and saved. */
    public static void addFirst(ActivityListFragment list, String remarks) throws InterruptedException {
        // Repeats the add path of the first test without its assertions, for callers that only
        // need an item on the list.
        list.fabAddActivity.performClick();
        // The picker is built from the intent that the list's host activity recorded as started.
        SelectActivityActivity picker = Robolectric.buildActivity(SelectActivityActivity.class, shadowOf(list.requireActivity()).getNextStartedActivity()).setup().get();
        // Polls until the picker's adapter has at least one group, since it may still be empty
        // when setup returns.
        await(() -> picker.adapter.getGroupCount() > 0);
        ExpandableListView groups = picker.binding.expandableList;
        // The group must be expanded before its child can be clicked: with group 0 expanded, flat
        // position 0 is the group header and flat position 1 its first child.
        groups.expandGroup(0);
        settle();
        groups.performItemClick(picker.adapter.getChildView(0, 0, true, null, groups), 1, 0);
        Intent detailsIntent = shadowOf(picker).getNextStartedActivity();
        SetActivityDetailsActivity details = fillAndSave(detailsIntent, remarks);
        // Robolectric does not pass results between built activities, so the details' result code
        // and intent are delivered to the picker here.
        shadowOf(picker).receiveResult(detailsIntent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        settle();
    }

    @Test
    public void aRequiredActivityIsAddedFilledAndFinalizedFromTheTimeOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = BreakThenTimeOutTest.openTab(app);
        AttendanceFragment tab = BreakThenTimeOutTest.tab(main);
        PplusDb db = tab.viewModel().getDb();
        // The activity is inserted after the tab is open and before the time out, so the time
        // out's check finds it missing.
        addShelfCheck(db);
        ((Button) tab.getView().findViewById(R.id.bLogAttendance)).performClick();
        settle();
        // logAt completes the time in on the log screen that the button started.
        BreakThenTimeOutTest.logAt(main, shadowOf(main).getNextStartedActivity());
        long in = value(db, "SELECT MAX(id) FROM txn_attendance_in WHERE store_id = 101");
        // Drains every remaining started activity so the next read returns only what the time out
        // opens.
        while (shadowOf(main).getNextStartedActivity() != null) { }

        // Time out: the required activity is missing, so OK on the finalize question opens the attendance's activities.
        ((Button) tab.getView().findViewById(R.id.bLogAttendance)).performClick();
        // The finalize question shows asynchronously; this waits until the tab's dialog exists and
        // is showing.
        await(() -> tab.getDialog() != null && tab.getDialog().isShowing());
        assertNotNull(tab.getDialog());
        ((AlertDialog) tab.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewAttendanceActivity.class.getName(), view.getComponent().getClassName());
        // The page must belong to the time in just written, whose id travels as the "attendanceId"
        // extra.
        assertEquals(in, view.getLongExtra("attendanceId", -1));
        ViewAttendanceActivity attendance = Robolectric.buildActivity(ViewAttendanceActivity.class, view).setup().get();
        settle();
        // Pager index 2 is the page the time out's OK is expected to open.
        assertEquals(2, ((ViewPager) attendance.findViewById(R.id.vpViewDetails)).getCurrentItem());
        // The list fragment is found by type among the attendance screen's fragments; null fails
        // the next assertion.
        ActivityListFragment list = (ActivityListFragment) attendance.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ActivityListFragment).findFirst().orElse(null);
        assertNotNull(list);

        // Add: the picker lists the daily activity; picking it opens its details, which are filled and saved.
        list.fabAddActivity.performClick();
        Intent pick = shadowOf(attendance).getNextStartedActivity();
        assertEquals(SelectActivityActivity.class.getName(), pick.getComponent().getClassName());
        SelectActivityActivity picker = Robolectric.buildActivity(SelectActivityActivity.class, pick).setup().get();
        await(() -> picker.adapter.getGroupCount() > 0);
        // Exactly one group is expected, for the one daily activity set up.
        assertEquals(1, picker.adapter.getGroupCount());
        ExpandableListView groups = picker.binding.expandableList;
        groups.expandGroup(0);
        settle();
        // Same flat position as in addFirst: the first child of the expanded first group.
        picker.binding.expandableList.performItemClick(picker.adapter.getChildView(0, 0, true, null, groups), 1, 0);
        Intent detailsIntent = shadowOf(picker).getNextStartedActivity();
        assertNotNull(detailsIntent);
        SetActivityDetailsActivity details = fillAndSave(detailsIntent, "Shelves restocked");
        shadowOf(picker).receiveResult(detailsIntent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        settle();
        // The picker finishes once it receives the saved details' result.
        assertTrue(picker.isFinishing());
        // The saved item is linked both to activity 7 and to this time in.
        assertTrue(value(db, "SELECT id FROM txn_activity_item WHERE activity_id = 7 AND attendance_in_id = " + in) > 0);

        // Back on the list: the item shows, and finalize (after Yes) finalizes the attendance's activities.
        list.onResume();
        // Waits until the adapter exists and holds the one saved item before anything is read from
        // it.
        await(() -> ((RecyclerView) list.getView().findViewById(R.id.rvActivityList)).getAdapter() != null
                && ((RecyclerView) list.getView().findViewById(R.id.rvActivityList)).getAdapter().getItemCount() == 1);
        assertEquals(1, list.recyclerActivities.getAdapter().getItemCount());
        // Finalize is offered once the list has an item.
        assertEquals(View.VISIBLE, list.fabFinalizeActivity.getVisibility());
        list.fabFinalizeActivity.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The add button hiding marks the finalize as done; waiting on it keeps the status query
        // below from running early.
        await(() -> list.fabAddActivity.getVisibility() != View.VISIBLE);
        settle();
        // The item's status reads 2 after the Yes.
        assertEquals(2, value(db, "SELECT status FROM txn_activity_item WHERE activity_id = 7 AND attendance_in_id = " + in));
    }

    /**
     * The synced store activity (Shelf check, at store 101): after a time in there it is added from
     * the attendance's activities page, filled with a photo, saved and finalized; the sync posts the
     * item, then the photo (file and row) under the item's server id.
     */
    @Test
    public void aSyncedActivityIsAddedAtTheStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = BreakThenTimeOutTest.openTab(app);
        AttendanceFragment tab = BreakThenTimeOutTest.tab(main);
        PplusDb db = tab.viewModel().getDb();
        ((Button) tab.getView().findViewById(R.id.bLogAttendance)).performClick();
        settle();
        // No addShelfCheck here: Shelf check must arrive through the sync that openTab's sign-in
        // runs.
        BreakThenTimeOutTest.logAt(main, shadowOf(main).getNextStartedActivity());
        long in = value(db, "SELECT MAX(id) FROM txn_attendance_in WHERE store_id = 101");

        // Opens the activities page directly, through the "page" extra set to the activities
        // string, instead of through the time out.
        ViewAttendanceActivity attendance = Robolectric.buildActivity(ViewAttendanceActivity.class, new Intent(app, ViewAttendanceActivity.class)
                .putExtra("attendanceId", in).putExtra("page", app.getString(R.string.activities))).setup().get();
        settle();
        ActivityListFragment list = (ActivityListFragment) attendance.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ActivityListFragment).findFirst().orElse(null);
        assertNotNull(list);
        list.fabAddActivity.performClick();
        SelectActivityActivity picker = Robolectric.buildActivity(SelectActivityActivity.class, shadowOf(attendance).getNextStartedActivity()).setup().get();
        await(() -> picker.adapter.getGroupCount() > 0);
        ExpandableListView groups = picker.binding.expandableList;
        groups.expandGroup(0);
        settle();
        picker.binding.expandableList.performItemClick(picker.adapter.getChildView(0, 0, true, null, groups), 1, 0);
        SetActivityDetailsActivity details = Robolectric.buildActivity(SetActivityDetailsActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        settle();
        ((EditText) details.fieldsLayout.getChildAt(0).findViewById(R.id.tetActivityRemarks)).setText("Shelves restocked");
        // a photo from the camera (it writes the file into its folder of the cache)
        details.fieldsLayout.getChildAt(1).findViewById(R.id.btnAddPhoto).performClick();
        // The camera intent carries the file prefix and the folder; the test writes the photo
        // itself where the camera would.
        Intent camera = shadowOf(details).getNextStartedActivity();
        // The current time keeps the name unique across runs: prefix, underscore, milliseconds,
        // ".jpg".
        String photo = camera.getStringExtra("paramFilePrefix") + "_" + System.currentTimeMillis() + ".jpg";
        File folder = new File(app.getCacheDir(), camera.getStringExtra("paramDirectory"));
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, photo))) {
            // A 4 by 4 bitmap compressed at JPEG quality 90 gives a small but real image file.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries only the file name, which the details screen resolves in the folder
        // given in the camera intent.
        shadowOf(details).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("resultFilename", photo));
        settle();
        shadowOf(details).clickMenuItem(R.id.action_save);
        settle();
        // The saved item's local id, later matched against its server host_id.
        long item = value(db, "SELECT id FROM txn_activity_item WHERE activity_id = 7 AND attendance_in_id = " + in);
        assertTrue(item > 0);

        list.onResume();
        await(() -> list.recyclerActivities.getAdapter() != null && list.recyclerActivities.getAdapter().getItemCount() == 1);
        list.fabFinalizeActivity.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The finalize must be answered before the sync, so the item goes out finalized.
        settle();
        // startSync records the service start and LeaveScreensTest.sync runs it until done.
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        // Attachment rows name their parent by table_id, read from app_data_version, and entry_id,
        // the item's host_id from the server.
        long table = value(db, "SELECT table_id FROM app_data_version WHERE table_name = 'txn_activity_item'");
        long posted = value(db, "SELECT host_id FROM txn_activity_item WHERE id = " + item);
        assertTrue(posted > 0);
        int photos = 0;
        // Counts the rows that match table, entry and file name together; expecting exactly one
        // catches both a missing and a duplicate post.
        for (JsonObject row : BackendServer.rows("txn_attachment")) {
            if (row.get("table_id").getAsLong() == table && row.get("entry_id").getAsLong() == posted && row.get("filename").getAsString().equals(photo)) photos++;
        }
        assertEquals(1, photos);
        // Checks that a file exists for the photo's key in the activity attachment bucket, showing
        // the upload ran.
        assertTrue(new AmazonS3Client(null, null, null).objectFile("edtr-dev-activity-attachment", photo).exists());
    }

    /** A card recycled for an item whose activity is not in the database keeps nothing of the item it showed before. */
    @Test
    public void aRecycledCardOfAMissingActivityKeepsNoNameOrButtonsOfThePreviousItem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The password preference is set before EntryPoints.getDb opens the database.
        EntryPoints.getPrefs(app).put(PplusDb.PASSWORD_KEY, "key");
        PplusDb db = EntryPoints.getDb(app);
        addShelfCheck(db);
        String now = "2026-12-17T01:00:00.000Z";
        // The adapter gets a fragment that was never attached, so binding must not depend on the
        // fragment's views.
        ActivityListAdapter adapter = new ActivityListAdapter(app, db, new ActivityListFragment(), 1);
        // Two headers: the first points at activity 7, which exists, the second at activity 99,
        // which does not.
        adapter.headers = Arrays.asList(new ActivityItemHeader(1, 0, 1, 7, null, null, null, 1, 1, now, now),
                new ActivityItemHeader(2, 0, 1, 99, null, null, null, 1, 1, now, now));
        // One holder is created and then bound to both positions in turn, as when RecyclerView
        // recycles a card.
        ActivityListAdapter.ActivityViewHolder card = adapter.onCreateViewHolder(new FrameLayout(new ContextThemeWrapper(app, R.style.AppTheme)), 0);
        adapter.onBindViewHolder(card, 0);
        assertEquals("Shelf check", card.nameView.getText().toString());
        assertTrue(card.deleteButton.hasOnClickListeners());

        // Binding the missing activity must clear the name and drop the click listeners the first
        // bind set.
        adapter.onBindViewHolder(card, 1);
        assertEquals("", card.nameView.getText().toString());
        assertFalse(card.deleteButton.hasOnClickListeners());
        assertFalse(card.finalizeButton.hasOnClickListeners());
    }

    /** Finalizing that completes after the activities page is gone only starts the sync. */
    @Test
    public void aFinalizeDoneAfterThePageIsGoneStillStartsTheSync() {
        Application app = RuntimeEnvironment.getApplication();
        // The callback gets a fragment that was never attached, as when the page is gone before
        // finalizing completes.
        new FinalizeDoneCallback(new ActivityListFragment(), app).invoke();
        // The started service intent is the only trace checked: its component must be
        // SyncServiceV2.
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(SyncServiceV2.class.getName(), sync.getComponent().getClassName());
    }
}
