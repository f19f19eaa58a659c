/*
 * Checks the unsent and draft lists that DashboardViewModel builds, with the view model created
 * through the app's Hilt graph in a bare host activity. Rows are written with raw SQL into both
 * the app database and the inventory module database: one attendance row, two promo executions and
 * two OSA headers on two cycles. The test polls until both LiveData lists are set and then
 * compares their label-to-count maps as sorted strings. The reflective cleanup closes both static
 * database instances before and after each test.
 */
package app.dashboard.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.dashboard.viewmodel.DashboardViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import AppPreferences.EncryptedPreferences;
import app.dashboard.model.ActivityCount;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

/** The dashboard home's unsent and draft data cards: the counts its view model gets from the app's graph. */
@RunWith(RobolectricTestRunner.class)
public class DashboardCountsTest {

    /** A plain activity whose component and view model factory are the app's, as MainActivity's are. */
    public static class Host extends AppCompatActivity implements GeneratedComponentManager<Object> {
        @Override
        public Object generatedComponent() {
            // The cast needs the test application to hold a generated Hilt component, which the
            // factory below draws on.
            return ((GeneratedComponentManager<?>) getApplication()).generatedComponent();
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            // Hilt's activity factory wraps the default one so DashboardViewModel gets its
            // dependencies from the graph; the plain default factory alone could not construct it.
            return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    @Before
    @After
    public void closeDatabases() throws Exception {
        // Closing the open database and nulling its static instance field makes the next
        // getInstance create a new one, so neither database keeps rows from another test.
        for (Class<?> type : new Class<?>[]{PplusDb.class, InventoryModuleDatabase.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            Object db = field.get(null);
            if (db != null) ((androidx.room.RoomDatabase) db).close();
            field.set(null, null);
        }
    }

    /**
     * Returns quietly after about two minutes; the asserts then fail on the lists' contents.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A TreeMap sorts labels in case-sensitive string order, so toString is stable: "Attendance"
     * before "Osa" before "Promo Execution"; a repeated label keeps its last count.
     */
    private static Map<String, Integer> counts(List<ActivityCount> list) {
        Map<String, Integer> map = new TreeMap<>();
        for (ActivityCount count : list) map.put(count.getLabel(), count.getPendingCount());
        return map;
    }

    /**
     * A time in not yet posted, a queued and a draft promo execution, a queued and a draft OSA count:
     * the unsent card lists attendance, OSA and promo execution once each, the draft card OSA and promo execution.
     */
    @Test
    public void unsentAndDraftCardsCountTheQueuedAndTheDraftRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app database is opened with the key stored under PASSWORD_KEY, and that same key is
        // passed to getInstance just below.
        new EncryptedPreferences(app).putValue(PplusDb.PASSWORD_KEY, "key").putValue("USER_ID", "7");
        SupportSQLiteDatabase sql = PplusDb.getInstance(app, "key").getOpenHelper().getWritableDatabase();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        sql.execSQL("INSERT INTO txn_attendance_in (host_id, store_id, reason, attendance_type, is_mocked, is_reliever, is_overtime, status, attendance_date, created_date, modified_date, is_server_time, computed_distance, new_entry) VALUES (0, 12, 0, 1, 0, 0, 0, 1, '" + today + " 08:00:00', '" + today + "', '" + today + "', 0, 0, 1)");
        // Status 1 writes PR-1 and status 2 writes PR-2, one promo execution for each of the two
        // cards.
        for (int status : new int[]{1, 2}) {
            sql.execSQL("INSERT INTO txn_promo (host_id, transaction_code, store_id, transaction_date, user_id, created_date, modified_by, modified_date, status, version) VALUES (0, 'PR-" + status + "', 12, '" + today + "', 7, '" + today + "', 'juan', '" + today + "', " + status + ", 1)");
        }
        SupportSQLiteDatabase inventory = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        // Store 12 as an owner row, matching the owner_id of the OSA headers below.
        inventory.execSQL("INSERT INTO owner VALUES (12, 'Store 12', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        for (int cycle : new int[]{1, 2}) {
            // Each cycle is flagged for OSA only, so each header counts as one OSA entry.
            inventory.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) VALUES ("
                    + cycle + ", 'Cycle " + cycle + "', '2026-12-0" + cycle + "', '2026-12-31', 1, 0, 0, 0, 0, 0, 1, 1, 1)");
            // cycle 1's count is queued for the sync (status 2), cycle 2's is a draft (status 1)
            inventory.execSQL("INSERT INTO transaction_osa_header (cycle_id, owner_id, user_id, device_created_datetime, version, module_id, status) VALUES ("
                    + cycle + ", 12, 7, '" + today + " 09:00:00', 1, 1, " + (3 - cycle) + ")");
        }

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // With the host as owner, the provider uses the overridden factory above to build the view
        // model.
        DashboardViewModel viewModel = new ViewModelProvider(host).get(DashboardViewModel.class);
        await(() -> viewModel.getUnsentData().getValue() != null && viewModel.getDraftList().getValue() != null);

        // The strings are compared exactly, so the label casing each list uses is checked too: Osa
        // on the unsent list and OSA on the draft list.
        assertEquals("{Attendance=1, Osa=1, Promo Execution=1}", counts(viewModel.getUnsentData().getValue()).toString());
        assertEquals("{OSA=1, Promo Execution=1}", counts(viewModel.getDraftList().getValue()).toString());
    }
}
