/*
 * Seeds the inventory database with SQL: two area types, only the first flagged REF_NUM_REQUIRED,
 * and one header per type for the same cycle and owner. It then opens the reference-number screen
 * for that cycle and owner and checks the row views and the header table. Only the flagged area is
 * listed, a valid edit is written at once, and an invalid one shows an error and leaves the stored
 * value. Leaving the screen reports success, and await pumps the main looper because the list
 * arrives after setup returns.
 */
package com.peldato.pplus2.inventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;

/**
 * Reference numbers of an area count (the area list's and PSM screen's menu): the count's areas
 * whose type needs a reference number, each editable; an accepted edit is saved on the area's header.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferenceNumberActivityTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * Polls done up to 2400 times; each pass advances the main looper by 100 ms and sleeps 50 ms
     * of real time so background work can post its results, capping a wait at about 120 s. The
     * final idle runs whatever is due even when done never became true, and the caller's next
     * assertion then reports the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void areasNeedingAReferenceAreListedAndAnEditIsSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO inventory_types (id, code, description, is_computed, has_module, is_visible, is_editable, version, module_id, status) VALUES (1, 'BR', 'Back room', 0, 0, 1, 1, 1, 1, 1)");
        sql.execSQL("INSERT INTO inventory_types (id, code, description, is_computed, has_module, is_visible, is_editable, version, module_id, status) VALUES (2, 'SA', 'Selling area', 0, 0, 1, 1, 1, 1, 1)");
        sql.execSQL("INSERT INTO type_configuration_mapping (id, code, type_id, value, version, module_id, status) VALUES (1, 'REF_NUM_REQUIRED', 1, '1', 1, 1, 1)");
        // Both headers share cycle 5 and owner 12, the values passed in the intent, so they differ
        // only in their type's flag; the awaited count of 1 means header 2, of the unflagged type,
        // is filtered out.
        sql.execSQL("INSERT INTO transaction_headers (id, type_id, reference_number, date, cycle_id, owner_id, device_version, version, module_id, status) VALUES (1, 1, 'DR-001', '2026-12-17', 5, 12, 1, 1, 1, 1)");
        sql.execSQL("INSERT INTO transaction_headers (id, type_id, reference_number, date, cycle_id, owner_id, device_version, version, module_id, status) VALUES (2, 2, NULL, '2026-12-17', 5, 12, 1, 1, 1, 1)");

        ReferenceNumberActivity activity = Robolectric.buildActivity(ReferenceNumberActivity.class,
                ReferenceNumberActivity.newIntent(app, "2026-12-17", 5L, 12L)).setup().get();
        await(() -> activity.adapter.getItemCount() == 1);

        assertEquals(View.VISIBLE, activity.binding.llContainer.getVisibility());
        assertEquals(View.GONE, activity.binding.textView.getVisibility());
        RecyclerView list = activity.binding.recyclerView;
        // A RecyclerView creates view holders only after measure and layout; without these two
        // calls findViewHolderForAdapterPosition(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 800);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Back room", ((TextView) row.findViewById(R.id.tvAreaName)).getText().toString());
        EditText input = row.findViewById(R.id.etReferenceNumber);
        assertEquals("DR-001", input.getText().toString());

        input.setText("DR-002");
        assertEquals(View.GONE, row.findViewById(R.id.tvError).getVisibility());
        // Read with no await, so the screen must write the accepted text to header 1 while
        // handling setText itself.
        assertEquals("DR-002", reference(sql, 1));
        // A character outside the allowed set is refused: the error shows and the saved number stays.
        input.setText("DR*3");
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvError).getVisibility());
        assertEquals("DR-002", reference(sql, 1));

        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("RESULT", false));
    }

    /**
     * Returns one header's stored reference_number; it assumes the row exists, since moveToFirst
     * on an empty result leaves no row to read.
     */
    private static String reference(SupportSQLiteDatabase sql, long headerId) {
        try (Cursor c = sql.query("SELECT reference_number FROM transaction_headers WHERE id = ?", new Object[]{headerId})) {
            c.moveToFirst();
            return c.getString(0);
        }
    }
}
