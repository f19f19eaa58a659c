package finalization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;

import AppPreferences.PreferenceStore;
import app.cache.repository.TimeProviderImpl;
import app.inventory.model2.TransactionDetail;
import app.inventory.model2.TransactionHeader;
import app.ui.AppUtilsKt;
import app.util.result.Outcome;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.exception.IncompleteDataException;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The finalizer's checks read the store's cycle as the area list passes it (date, cycle, owner):
 * an uncounted line of an area that zeroes out-of-stock items stops the finalize, and its header
 * stays posted. Cycle 3 and owner 11 differ, so a swapped pair finds nothing and the test fails.
 */
@RunWith(RobolectricTestRunner.class)
public class InventoryFinalizerIncompleteTest {

    @After
    public void tearDown() {
        if (InventoryModuleDatabase.instance != null) InventoryModuleDatabase.instance.close();
        InventoryModuleDatabase.instance = null;
    }

    @Test
    public void anUncountedLineOfTheStoresCycleStopsTheFinalize() {
        Context context = RuntimeEnvironment.getApplication();
        InventoryModuleDatabase db = InventoryModuleDatabase.getInstance(context);
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO inventory_types (id, code, description, is_computed, has_module, is_visible, is_editable, version, module_id, status) VALUES (6, 'SHF', 'Shelf', 0, 1, 1, 1, 1, 1, 1)");
        sql.execSQL("INSERT INTO type_configuration_mapping (id, code, type_id, value, version, module_id, status) VALUES (50, 'SET_TO_ZERO_WHEN_OOS', 6, '1', 1, 1, 1)");
        PreferenceStore preferences = AppUtilsKt.getPreferences(context);
        // user 4's shelf count of store 11 in cycle 3: one line with neither a quantity nor a reason
        long header = db.getDao02().insertAndGetId(new TransactionHeader("T-1", 4L, 6, "R-9", null, 3L, 11, "juan", "2026-12-01 08:00:00",
                "2026-12-01 08:00:00", 0, "Juan Cruz", 1, null, null, null, "Juan Cruz", null, "juan", 1, 1));
        db.inventoryDao().insertDetails(Collections.singletonList(new TransactionDetail(header, 7, null, 1, 0, 1, 0)));

        Outcome outcome = new InventoryFinalizer().finalizeInventory(context, "2026-12-01", 3L, 11L, null, "juan.store",
                new TimeProviderImpl(false, context), preferences, false);

        assertFalse(outcome.isSuccess());
        Throwable error = ((Outcome.Failure) outcome).error;
        assertTrue(String.valueOf(error), error instanceof IncompleteDataException);
        assertTrue(error.getMessage(), error.getMessage().contains("\u2022 Shelf"));
        assertEquals(1, db.getDao02().getItemsByOwner(3L, 11).get(0).getStatus());
    }
}
