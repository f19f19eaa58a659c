/*
 * Seeds one near-expiry cycle and one header linked to it with raw SQL, then opens the details
 * activity on that header through its intent extras. It checks that the title comes from the
 * linked cycle's description and that the two author views come from the header's created_by and
 * updated_by columns.
 */
package com.peldato.pplus2.inventory.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.peldato.pplus2.view.DetailView;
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

/** Transaction details of a near-expiry transaction: who made and changed it, and its cycle as the title. */
@RunWith(RobolectricTestRunner.class)
public class TransactionDetailsActivityTest {

    @Before
    @After
    public void closeDatabase() {
        // Runs before and after the test, so a database instance left open by another test is
        // closed and its static reference dropped before this test opens its own.
        if (InventoryModuleDatabase.instance != null) InventoryModuleDatabase.instance.close();
        InventoryModuleDatabase.instance = null;
    }

    @Test
    public void showsTheNearExpiryHeadersAuthorsAndCycle() {
        InventoryModuleDatabase db = InventoryModuleDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Cycle id 1 is the cycle_id the header below points at, and its description is the title
        // expected later.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) VALUES (1, 'December', '2026-12-01', '2026-12-31', 0, 0, 1, 0, 0, 0, 1, 1, 1)");
        // Header id 5 is the TRANSACTION_ID passed in the intent, and the two name columns are
        // what the created-by and modified-by views must show.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO transaction_near_expiry_header (id, user_id, cycle_id, owner_id, device_created_datetime, device_modified_datetime, version, module_id, status, created_by, updated_by)"
                + " VALUES (5, 7, 1, 12, '2026-12-17 01:00:00', '2026-12-17 02:00:00', 1, 2, 2, 'Juan Cruz', 'Ana Reyes')");

        // MODULE picks the near-expiry kind of transaction, and TRANSACTION_ID picks row 5 of it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransactionDetailsActivity.class)
                .putExtra("MODULE", "NEAR_EXPIRY_MODULE").putExtra("TRANSACTION_ID", 5L);
        TransactionDetailsActivity activity = Robolectric.buildActivity(TransactionDetailsActivity.class, intent).setup().get();
        // Parsed as (i < 50 && title empty) || i < 5, so the loop idles the main looper at least 5
        // times and at most 50 while the title is still empty, giving queued loads time to finish.
        for (int i = 0; i < 50 && activity.getTitle().toString().isEmpty() || i < 5; i++) ShadowLooper.idleMainLooper();

        assertEquals("December", activity.getTitle().toString());
        assertEquals("Juan Cruz", ((DetailView) activity.findViewById(R.id.viewCreatedBy)).getText());
        assertEquals("Ana Reyes", ((DetailView) activity.findViewById(R.id.viewModifiedBy)).getText());
        // Not posted yet (status 2): no posted date.
        assertEquals(View.GONE, activity.findViewById(R.id.viewPostedDate).getVisibility());
    }
}
