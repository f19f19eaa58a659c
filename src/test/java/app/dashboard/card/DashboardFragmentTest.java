/*
 * Checks that DashboardFragment, hosted in a bare activity tied to the app's Hilt graph, fills its
 * daily performance card from attendance rows written straight into the app database. The test
 * stores the database key and a user id in encrypted preferences and opens the database with that
 * key. It inserts three time-in rows with SQL, adds the fragment with commitNow, and polls until
 * the card's value settles. The reflective cleanup closes and clears the static database instances
 * before and after each test.
 */
package app.dashboard.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;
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
import java.util.Locale;
import java.util.function.BooleanSupplier;

import AppPreferences.EncryptedPreferences;
import app.ui.binding.ComplianceCardBinding;
import dagger.hilt.internal.GeneratedComponentManager;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    /** A plain activity whose component is the app's graph, as MainActivity's is. */
    public static class Host extends AppCompatActivity implements GeneratedComponentManager<Object> {
        @Override
        public Object generatedComponent() {
            // The cast needs the test application to hold a generated Hilt component; an injected
            // fragment added here then finds the application's graph through this activity.
            return ((GeneratedComponentManager<?>) getApplication()).generatedComponent();
        }
    }

    @Before
    @After
    public void closeDatabases() throws Exception {
        // Each Room database is held in a static field named instance; closing the open one and
        // nulling the field makes the next getInstance build a new database, so rows never carry
        // over between tests.
        for (Class<?> type : new Class<?>[]{PplusDb.class, InventoryModuleDatabase.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            Object db = field.get(null);
            if (db != null) ((androidx.room.RoomDatabase) db).close();
            field.set(null, null);
        }
    }

    /**
     * Polls up to 2400 times at 50 ms, then idles once more so work posted during the last check
     * is applied; on timeout it returns quietly and the asserts report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String value(View root, int cardId) {
        // getBinding returns the binding already attached to the included card's root view, so the
        // texts read are the ones the fragment set.
        ComplianceCardBinding card = DataBindingUtil.getBinding(root.findViewById(cardId));
        // Joined as title=value, for example "Daily Performance=2", so one string carries both
        // texts.
        return card.titleText.getText() + "=" + card.valueText.getText();
    }

    /** Today's visits (time ins at two stores, one of them twice) fill the daily performance card. */
    @Test
    public void dailyPerformanceCountsTodaysVisitedStores() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The database is opened with the value stored under PASSWORD_KEY, and the same key is
        // passed to getInstance just below.
        new EncryptedPreferences(app).putValue(PplusDb.PASSWORD_KEY, "key").putValue("USER_ID", "7");
        PplusDb db = PplusDb.getInstance(app, "key");
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // Store 12 twice and store 13 once give three time ins at two distinct stores: a count of
        // visited stores yields 2, while a count of rows would yield 3.
        for (int store : new int[]{12, 12, 13}) {
            // attendance_date is today at 08:00, so every row falls within today's visits.
            sql.execSQL("INSERT INTO txn_attendance_in (host_id, store_id, reason, attendance_type, is_mocked, is_reliever, is_overtime, status, attendance_date, created_date, modified_date, is_server_time, computed_distance, new_entry) VALUES (0, " + store + ", 0, 1, 0, 0, 0, 1, '" + today + " 08:00:00', '" + today + "', '" + today + "', 0, 0, 1)");
        }

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        DashboardFragment fragment = new DashboardFragment();
        // commitNow attaches the fragment synchronously, so requireView returns its view at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.requireView();
        // Waits for the value 2, because the card is filled after the fragment's view exists.
        await(() -> value(root, R.id.cardDaily).endsWith("=2"));

        assertEquals("Daily Performance=2", value(root, R.id.cardDaily));
        assertEquals(View.VISIBLE, root.findViewById(R.id.cardDraftData).getVisibility());
    }
}
