/*
 * Drives SetActivityDetailsActivity on a database filled through the app's DAOs. It inserts an
 * attendance, a daily activity 7 and a remarks field mapped to it as mapping 11. It then opens the
 * screen for that activity and attendance, types a remark and saves, and reads txn_activity_item
 * and its detail row back with raw SQL. A second test binds one AttachmentAdapter row to two
 * attachments in turn, to check that typing reaches only the attachment shown last.
 */
package com.peldato.pplus2.activities.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import app.activities.attendance.ui.AttachmentAdapter;
import app.activities.attendance.ui.AttachmentViewHolder;
import app.attendance.model.ActivityInfo;
import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.ActivityField;
import com.peldato.data.cache.room.model.ActivityFieldMap;
import com.peldato.data.cache.room.model.ActivityItemDetail;
import com.peldato.data.cache.room.model.FrequencyEntity;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import app.attendance.model.AttendanceIn;
import app.utils.EntryPoints;
import com.peldato.pplus2.migrated.R;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A store activity with a remarks field is filled in on an attendance and saved as its item and answer. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityDetailsActivityTest {

    /**
     * Returns the first column of the first row as a long, or -1 when the query finds no row. The
     * cursor is closed by try-with-resources.
     */
    private static long value(PplusDb db, String sql) {
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query(sql)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    /**
     * The same method runs before and after each test, through
     * AttendanceLogActivityTest.closeHolders.
     */
    @org.junit.Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    @Test
    public void aFilledRemarksFieldIsSavedAsTheActivityItemOfTheAttendance() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The preference is written before getDb is called, so the database opens after it exists.
        EntryPoints.getPrefs(app).put(PplusDb.PASSWORD_KEY, "key");
        PplusDb db = EntryPoints.getDb(app);
        // The returned row id is the attendance the screen is opened for and the rows are looked
        // up by below.
        long in = db.attendanceDao().insertAttendanceIn(new AttendanceIn(3L, 0, "morning", "Main St", 14.5, 121.0, 0, 0, 0, 1,
                "2026-12-17", "2026-12-17T01:00:00.000Z", "2026-12-17T01:00:00.000Z", "2026-12-17T01:00:00.000Z", 1, 12.0, 1));

        // The store's activity (daily, required) with one remarks field, through the activity DAOs.
        String now = "2026-01-01T00:00:00.000Z";
        db.frequencyDao().insertAll(Collections.singletonList(new FrequencyEntity(1, "DAILY", "Daily", 1, 1, now, now)));
        db.activityDao().saveMeta(Collections.singletonList(
                new ActivityInfo(7, "SHELF", "Shelf check", 1, 1, "2020-01-01", "2099-12-31", 1, 1, now, now)));
        db.activityDao().saveFields(Collections.singletonList(new ActivityField(3, "REMARKS", "Remarks", 1, 1, now, now, null)));
        // Mapping 11 joins activity 7 to field 3 under the label Findings. 11 is the
        // activity_field_mapping_id the saved answer is read by.
        db.activityDao().saveFieldMaps(Collections.singletonList(new ActivityFieldMap(11, 7, 3, "Findings", null, 1, 0,
                0, 0, 0, 0, 0, 0L, null, 0, null, 1, 1, 1, now, now, null)));

        // Both extras are longs: the activity id 7 and the attendance row id from above.
        SetActivityDetailsActivity details = Robolectric.buildActivity(SetActivityDetailsActivity.class,
                new Intent(app, SetActivityDetailsActivity.class).putExtra("selectedActivityId", 7L)
                        .putExtra("selectedAttendanceInId", in)).setup().get();
        // Idling the main looper for 500 ms runs the queued loading work before the screen is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Shelf check", ((TextView) details.findViewById(R.id.tvActivityName)).getText().toString());
        // One child, one per mapped field.
        assertEquals(1, details.fieldsLayout.getChildCount());

        ((EditText) details.fieldsLayout.getChildAt(0).findViewById(R.id.tetActivityRemarks)).setText("Shelves restocked");
        // Pressing the save menu item stores the item and answer, then the screen finishes.
        shadowOf(details).clickMenuItem(R.id.action_save);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(details.isFinishing());

        long item = value(db, "SELECT id FROM txn_activity_item WHERE activity_id = 7 AND attendance_in_id = " + in);
        // value returns -1 when no row matches, so a positive id shows the item was written for
        // this attendance.
        assertTrue(item > 0);
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query(
                "SELECT answer FROM txn_activity_item_detail WHERE header_id = " + item + " AND activity_field_mapping_id = 11")) {
            // Without a detail row for mapping 11, moveToFirst is false and the test fails here.
            assertTrue(cursor.moveToFirst());
            assertEquals("Shelves restocked", cursor.getString(0));
        }
    }

    /** A remarks row recycled for another attachment writes what is typed into that attachment only. */
    @Test
    public void aRecycledRemarksRowKeepsTheRemarksOfTheAttachmentItShowedBefore() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityItemDetail first = new ActivityItemDetail(1, 1, 12L, "1_receipt.pdf", "Torn label", 1);
        ActivityItemDetail second = new ActivityItemDetail(2, 1, 12L, "2_invoice.pdf", "Late delivery", 1);
        // The two callbacks do nothing, because only the typed remarks matter here.
        AttachmentAdapter adapter = new AttachmentAdapter(app, detail -> { }, detail -> { }, 1);
        adapter.submitList(Arrays.asList(first, second));
        // The themed context lets the row layout resolve the app theme's attributes when it is
        // inflated.
        AttachmentViewHolder row = adapter.onCreateViewHolder(new FrameLayout(new ContextThemeWrapper(app, R.style.AppTheme)), 0);
        adapter.onBindViewHolder(row, 0);
        // Binding the same holder to position 0 and then 1 is what a RecyclerView does when it
        // recycles a row.
        adapter.onBindViewHolder(row, 1);
        row.remarksInput.setText("Late delivery, box dented");

        // The first attachment keeps its remark, so a text listener left from the first bind did
        // not write into it.
        assertEquals("Torn label", first.getAnswer());
        assertEquals("Late delivery, box dented", second.getAnswer());
    }
}
