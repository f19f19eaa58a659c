/*
 * Robolectric test of the OSA transaction list. It signs in, syncs, opens OSA from the drawer on
 * store "Makati Central" and waits for the view model's header list to load empty. It then taps
 * the add button and picks the first cycle in the dialog, and waits for one header to appear.
 * Finally it lays out the RecyclerView so its row is bound and checks the row's cycle label. Host
 * is an activity that takes its Hilt component and view model factory from the application.
 */
package app.inventory.compliance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.inventory.InventorySteps;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

/** OSA from the drawer on synced data: the store's list, a new transaction for the picked cycle, listed again. */
@RunWith(RobolectricTestRunner.class)
public class OsaListFragmentTest {

    /** A plain activity whose component and view model factory are the app's graph, as MainActivity's. */
    public static class Host extends AppCompatActivity implements GeneratedComponentManager<Object> {
        @Override
        public Object generatedComponent() {
            // Returns the application's generated component, so injection into anything this
            // activity hosts resolves against the app's graph.
            return ((GeneratedComponentManager<?>) getApplication()).generatedComponent();
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            // Wraps the platform's default factory in Hilt's activity factory, so view models
            // requested here can be built by Hilt.
            return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    @Before
    @After
    public void closeDatabases() throws Exception {
        // Runs both before and after each test, so every test starts and ends with closeHolders
        // having run.
        com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest.closeHolders();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Allows up to 2400 rounds, four times the dashboard tests' limit, which is about 120 s of
        // real sleep. It returns without failing if the condition never holds.
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedCycleMakesTheStoresTransactionAndListsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = InventorySteps.signInAndSync(app);
        OsaListFragment fragment = (OsaListFragment) InventorySteps.openOnStore(main, R.id.nav_osa_v2, "Makati Central");
        // A non-null list means the load has finished, even when the store has no headers yet.
        await(() -> fragment.getViewModel().getHeaders().getValue() != null);
        assertEquals(0, fragment.getViewModel().getHeaders().getValue().size());

        // The add button asks for the cycle; picking it makes the store's header for that cycle.
        fragment.binding.mFab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking position 0 picks the first cycle the dialog offers. The test expects that to be
        // this month's cycle.
        dialog.getListView().performItemClick(null, 0, 0);
        await(() -> fragment.getViewModel().getHeaders().getValue().size() == 1);

        RecyclerView list = fragment.binding.recyclerviewTransactionList;
        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView create and bind
        // its rows, so getChildCount reflects the adapter's one header.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getChildCount());
        assertEquals("This month's cycle", ((TextView) list.getChildAt(0).findViewById(R.id.tvCycle)).getText().toString());
    }
}
