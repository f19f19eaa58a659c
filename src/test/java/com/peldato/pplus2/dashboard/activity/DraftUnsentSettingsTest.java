/*
 * Checks how DraftDataActivity and UnsentDataActivity open their rows, depending on settings rows
 * and local transactions. Each test signs in and syncs, or opens the attendance tab through
 * BreakThenTimeOutTest. It then writes a setting with the setting helper and inserts raw rows into
 * the inventory module's database or the app's own. Finally it builds the list screen with a mode
 * extra and clicks the first child row the adapter builds. shown polls until the expandable
 * adapter has a group, and the started intent is inspected rather than launched.
 */
package com.peldato.pplus2.dashboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.SettingEntity;
import com.peldato.pplus2.activities.fragment.ActivityListFragmentTest;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.attendance.details.AttendanceFragment;
import app.attendance.details.BreakThenTimeOutTest;
import app.di.ExpandableGroupAdapter;

/**
 * The dashboard's draft and unsent lists follow the server's settings as the sync keeps them (the
 * settings table): with HAS_PSM_LAYOUT an inventory count opens its PSM screen, and with
 * PER_ACTIVITY_FINALIZE each draft activity offers its own finalize button.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftUnsentSettingsTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * Writes one setting that uses the same text as both code and name, with type int and one
     * timestamp for both created and modified.
     */
    private static void setting(PplusDb db, long id, String code, String value) {
        String now = "2026-01-01T00:00:00.000Z";
        db.settingDao().insertSettings(Collections.singletonList(new SettingEntity(id, code, code, value, "int", 1, now, now)));
    }

    /** The list's adapter once it shows a group, for at most 10 s. */
    private static ExpandableGroupAdapter<?> shown(ExpandableListView list) throws InterruptedException {
        // 200 rounds of 50 ms; returns null when no group appears, which the callers'
        // assertNotNull then reports.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ExpandableGroupAdapter<?> adapter = (ExpandableGroupAdapter<?>) list.getExpandableListAdapter();
            // Waits for a group, not just an adapter, so the first child row exists when the test
            // asks for it.
            if (adapter != null && adapter.getGroupCount() > 0) return adapter;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void inventoryDraftsAndUnsentCountsOpenThePsmScreenWhenTheSettingsSaySo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PplusDb db = LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        // With HAS_PSM_LAYOUT at 1, a tapped inventory count is expected to open
        // InventoryPsmActivity from both lists.
        setting(db, 95L, "HAS_PSM_LAYOUT", "1");
        // Store 101 (synced): a count kept as a draft (status 1) and one finalized, not sent yet (status 2), both in tab 1.
        SupportSQLiteDatabase inv = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        // OR IGNORE keeps an existing cycle 1 instead of failing on its id; the cycle is marked
        // for inventory only.
        inv.execSQL("INSERT OR IGNORE INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) "
                + "VALUES (1, 'December', '2026-12-01', '2026-12-31', 0, 1, 0, 0, 0, 0, 1, 1, 1)");
        // Two headers for owner 101 in tab 1, with type 31 and cycle 1: 101 with status 1 for the
        // draft list and 102 with status 2 for the unsent list.
        inv.execSQL("INSERT INTO transaction_headers (id, user_id, type_id, cycle_id, owner_id, device_version, version, module_id, status, inventory_tab_id) "
                + "VALUES (101, 7, 31, 1, 101, 1, 1, 1, 1, 1), (102, 7, 31, 1, 101, 1, 1, 1, 2, 1)");

        DraftDataActivity drafts = Robolectric.buildActivity(DraftDataActivity.class, new Intent(app, DraftDataActivity.class)
                .putExtra("ARG_MODE", "MODE_INVENTORY").putExtra("ARG_INVENTORY_TAB", 1L)).setup().get();
        ExpandableGroupAdapter<?> draftRows = shown(drafts.binding.listView);
        assertNotNull(draftRows);
        // getChildView builds the first child row of the first group with no recycled view, and
        // the row's click handler decides which screen is started.
        draftRows.getChildView(0, 0, true, null, drafts.binding.listView).performClick();
        assertEquals(InventoryPsmActivity.class.getName(), shadowOf(drafts).getNextStartedActivity().getComponent().getClassName());

        // Same mode and tab as the drafts, so header 102 is expected as the row here.
        UnsentDataActivity unsent = Robolectric.buildActivity(UnsentDataActivity.class, new Intent(app, UnsentDataActivity.class)
                .putExtra("ARG_MODE", "MODE_INVENTORY").putExtra("ARG_INVENTORY_TAB", 1L)).setup().get();
        ExpandableGroupAdapter<?> unsentRows = shown(unsent.binding.listView);
        assertNotNull(unsentRows);
        unsentRows.getChildView(0, 0, true, null, unsent.binding.listView).performClick();
        assertEquals(InventoryPsmActivity.class.getName(), shadowOf(unsent).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNearExpiryDraftOpensItsTransactionAtItsStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        // Store 101 (synced): a near-expiry count kept as a draft (status 1), header 55.
        SupportSQLiteDatabase inv = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        // Adds owner 101 with values in the table's column order, so the draft has a store to be
        // listed under.
        inv.execSQL("INSERT OR IGNORE INTO owner VALUES (101, 'Makati Central', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        // Header 55 with status 1 is the draft the near-expiry list shows.
        inv.execSQL("INSERT INTO transaction_near_expiry_header (id, user_id, owner_id, device_created_datetime, version, module_id, status) "
                + "VALUES (55, 7, 101, '2026-12-18T08:00:00.000Z', 1, 1, 1)");

        DraftDataActivity drafts = Robolectric.buildActivity(DraftDataActivity.class, new Intent(app, DraftDataActivity.class)
                .putExtra("ARG_MODE", "MODE_NEAR_EX")).setup().get();
        ExpandableGroupAdapter<?> rows = shown(drafts.binding.listView);
        assertNotNull(rows);
        // The started intent must carry header 55 as paramHeaderId and store 101 as paramOwnerId;
        // the 0 defaults make a missing extra fail.
        rows.getChildView(0, 0, true, null, drafts.binding.listView).performClick();
        Intent open = shadowOf(drafts).getNextStartedActivity();
        assertEquals(55L, open.getLongExtra("paramHeaderId", 0));
        assertEquals(101L, open.getLongExtra("paramOwnerId", 0));
    }

    @Test
    public void draftActivitiesOfferTheirOwnFinalizeWhenTheSettingSaysSo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Opens the main screen on the attendance tab through BreakThenTimeOutTest, whose helpers
        // the following steps share.
        MainActivity main = BreakThenTimeOutTest.openTab(app);
        AttendanceFragment tab = BreakThenTimeOutTest.tab(main);
        // Uses the database the tab's view model holds, so the rows below land where the draft
        // screen reads them.
        PplusDb db = tab.viewModel().getDb();
        ActivityListFragmentTest.addShelfCheck(db);
        setting(db, 96L, "PER_ACTIVITY_FINALIZE", "1");
        // Time in at store 101 from the tab, then a draft of the daily activity for that time in.
        ((Button) tab.getView().findViewById(R.id.bLogAttendance)).performClick();
        BreakThenTimeOutTest.settle();
        // logAt completes the time in from the started intent, and the new row is then looked up
        // by store 101.
        BreakThenTimeOutTest.logAt(main, shadowOf(main).getNextStartedActivity());
        // MAX(id) picks the newest time in at store 101.
        long in = BreakThenTimeOutTest.value(db, "SELECT MAX(id) FROM txn_attendance_in WHERE store_id = 101");
        // Inserts an activity item with status 1 and new_entry 1, host_id 0 and activity 7, linked
        // to that time in, so it appears as a draft activity.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO txn_activity_item (host_id, attendance_in_id, activity_id, status, new_entry, created_date, modified_date) "
                + "VALUES (0, " + in + ", 7, 1, 1, '2026-01-01T00:00:00.000Z', '2026-01-01T00:00:00.000Z')");

        DraftDataActivity drafts = Robolectric.buildActivity(DraftDataActivity.class, new Intent(app, DraftDataActivity.class)
                .putExtra("ARG_MODE", "MODE_DRAFT_ACTIVITIES")).setup().get();
        ExpandableGroupAdapter<?> rows = shown(drafts.binding.listView);
        assertNotNull(rows);
        View row = rows.getChildView(0, 0, true, null, drafts.binding.listView);
        // With PER_ACTIVITY_FINALIZE at 1, the row's finalize icon must be visible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivFinalizeActivity).getVisibility());
    }
}
