package app.inventory.compliance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.ui.binding.ComplianceWidgetBinding;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;

/** Inventory dashboard: each module's card shows the compliance of the cycle that holds today. */
@RunWith(RobolectricTestRunner.class)
public class InventoryDashboardFragmentTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardsShowTheCurrentCyclesOfTheirModules() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO owner VALUES (12, 'Store 12', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) "
                + "VALUES (1, 'OSA cycle', ?, ?, 1, 0, 0, 0, 0, 0, 1, 1, 1)", new Object[]{today, today});
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) "
                + "VALUES (2, 'Price survey cycle', ?, ?, 0, 0, 0, 0, 0, 1, 1, 1, 1)", new Object[]{today, today});

        OsaListFragmentTest.Host host = Robolectric.buildActivity(OsaListFragmentTest.Host.class).setup().get();
        InventoryDashboardFragment fragment = new InventoryDashboardFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ComplianceWidgetBinding osa = fragment.binding.getCardOsaCompliance();
        ComplianceWidgetBinding priceSurvey = fragment.binding.getCardPriceSurveyCompliance();
        await(() -> osa.llDetail.getVisibility() == View.VISIBLE && priceSurvey.llDetail.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, osa.progress.getVisibility());
        assertEquals("OSA cycle", osa.bCutoff.getText().toString());
        assertEquals("Price survey cycle", priceSurvey.bCutoff.getText().toString());
        // No cycle of share of shelf holds today: its card gets an empty item.
        ComplianceWidgetBinding sos = fragment.binding.getCardSOSCompliance();
        await(() -> sos.llDetail.getVisibility() == View.VISIBLE);
        assertEquals("", sos.bCutoff.getText().toString());
    }
}
