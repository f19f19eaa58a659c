/*
 * Checks InventoryFinalizer.finalizeInventory against a real InventoryModuleDatabase. One posted
 * header for cycle 3 and owner 11 is inserted, and the finalizer is called with that date, cycle
 * and owner, a location and a device user. The stored header must come back with status 2 and
 * stamped with those values. tearDown closes and clears the static instance so the next test opens
 * a fresh database.
 */
package finalization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import AppPreferences.PreferenceStore;
import app.cache.repository.TimeProviderImpl;
import app.inventory.model2.TransactionHeader;
import app.model.Location2;
import app.ui.AppUtilsKt;
import app.util.result.Outcome;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InventoryFinalizerTest {

    @After
    public void tearDown() {
        if (InventoryModuleDatabase.instance != null) InventoryModuleDatabase.instance.close();
        InventoryModuleDatabase.instance = null;
    }

    /** As the area list's finalize task calls it: a posted count (1) ends finalized (2), stamped with the user and place. */
    @Test
    public void finalizingStampsAndSavesTheCycleHeaders() {
        Context context = RuntimeEnvironment.getApplication();
        InventoryModuleDatabase db = InventoryModuleDatabase.getInstance(context);
        PreferenceStore preferences = AppUtilsKt.getPreferences(context);
        preferences.put("USER_FULL_NAME", "Juan Cruz");
        // user 4 counted area type 6 of store 11 in cycle 3, tab 1
        db.getDao02().insertAndGetId(new TransactionHeader("T-1", 4L, 6, "R-9", null, 3L, 11, "juan", "2026-12-01 08:00:00",
                "2026-12-01 08:00:00", 0, "Juan Cruz", 1, null, null, null, "Juan Cruz", null, "juan", 1, 1));
        // Only the address and latitude of this location are checked, on the header's end fields.
        Location2 location = new Location2(14.5, 121.0, "Main St", new Date(), false);

        Outcome outcome = new InventoryFinalizer().finalizeInventory(context, "2026-12-01", 3L, 11L, location, "juan.store",
                new TimeProviderImpl(false, context), preferences, false);

        assertTrue(outcome.isSuccess());
        // The arguments are cycle 3 and owner 11, the same pair passed to the finalizer above.
        List<TransactionHeader> headers = db.getDao02().getItemsByOwner(3L, 11);
        assertEquals(1, headers.size());
        TransactionHeader header = headers.get(0);
        assertEquals(2, header.getStatus());
        // user, owner, cycle and type joined, then the 14-digit UTC stamp
        assertTrue(header.getTransactionCode(), header.getTransactionCode().matches("41136\\d{14}"));
        assertEquals("juan.store", header.getDeviceModifiedBy());
        assertEquals("Main St", header.getEndLocation());
        // A delta of 0.0 requires the latitude to be stored exactly.
        assertEquals(14.5, header.getEndLatitude(), 0.0);
        assertEquals("Juan Cruz", header.getUpdatedBy());
    }
}
