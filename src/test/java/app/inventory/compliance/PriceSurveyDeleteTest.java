/*
 * Checks swipe-to-delete on the price survey list. A PriceSurveyFragment is attached to a test
 * host, store 12 is chosen, and two transactions are created through the FAB's cycle dialog, one
 * per cycle. The DAO then marks the second one posted (status 3). Swiping the posted row must show
 * the refusal message. Swiping the draft must ask first, and its positive button removes the draft
 * from both the adapter and the header table.
 */
package app.inventory.compliance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.pplus2.inventory.activity.PriceSurveyTransactionActivityTest;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.cache.model2.PriceSurveyListItem;
import app.ui.AppUtilsKt;

/** Price survey list: a draft swiped away is deleted after its confirm; a posted one is refused with the app's message. */
@RunWith(RobolectricTestRunner.class)
public class PriceSurveyDeleteTest {

    /**
     * Runs before and after each test, reusing closeDatabases from a new
     * PriceSurveyTransactionActivityTest instance.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        new PriceSurveyTransactionActivityTest().closeDatabases();
    }

    /**
     * Allows up to 2400 passes, about 120 seconds of sleep, four times the lock tests' limit. A
     * timeout only shows up in the next assertion.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ends a left swipe on the row of the header, as ItemTouchHelper does when the finger lets go. */
    private static void swipe(PriceSurveyFragment fragment, long headerId) throws Exception {
        // Measuring and laying out at 1080x1920 makes the RecyclerView bind its rows. Without
        // that, findViewHolderForAdapterPosition finds no holder to swipe.
        RecyclerView rows = fragment.getBinding().recyclerviewTransactionList;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Keeps the last index whose id matches; it stays -1 if the header is not in the adapter's
        // current list.
        int position = -1;
        for (int i = 0; i < fragment.getAdapter().getCurrentList().size(); i++) {
            if (fragment.getAdapter().getCurrentList().get(i).getId() == headerId) position = i;
        }
        // Casts the first item decoration to ItemTouchHelper, since attachToRecyclerView registers
        // the helper as a decoration.
        ItemTouchHelper helper = (ItemTouchHelper) rows.getItemDecorationAt(0);
        // The callback is read from the private mCallback field by reflection and given onSwiped
        // directly, skipping touch simulation.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(rows.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
        // Idling lets the dialog opened by onSwiped appear before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void draftIsDeletedAfterItsConfirmAndPostedIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // USER_ID 7 and USERNAME are set through AppUtilsKt.getPreferences before any screen reads
        // them.
        AppUtilsKt.getPreferences(app).put("USER_ID", "7");
        AppUtilsKt.getPreferences(app).put("USERNAME", "juan");
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        // Owner 12 matches the storeId set on the view model below.
        sql.execSQL("INSERT INTO owner VALUES (12, 'Store 12', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        // Two cycles, both with only for_price_survey set, so the FAB dialog lists two choices.
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) "
                + "VALUES (1, 'December', '2026-12-01', '2026-12-31', 0, 0, 0, 0, 0, 1, 1, 1, 1), (2, 'November', '2026-11-01', '2026-11-30', 0, 0, 0, 0, 0, 1, 1, 1, 1)");

        // Two transactions made from the store's list, one per cycle; the second one is posted.
        PriceSurveyTransactionActivityTest.Host host = Robolectric.buildActivity(PriceSurveyTransactionActivityTest.Host.class).setup().get();
        PriceSurveyFragment fragment = new PriceSurveyFragment();
        // commitNow attaches the fragment synchronously, so its binding and view model exist on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Setting the store is what starts the header load; the wait lasts until the list is
        // non-null, which may be empty.
        fragment.getViewModel().storeId.setValue(12L);
        await(() -> fragment.getViewModel().getHeaders().getValue() != null);
        for (int cycle = 0; cycle < 2; cycle++) {
            // The FAB opens a dialog of cycles. performItemClick picks position 0 on the first
            // pass and 1 on the second.
            fragment.getBinding().mFab.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, cycle, cycle);
            // The copy exists because the lambda needs an effectively final value. The wait lasts
            // until the list holds cycle + 1 rows, e.g. 1 after the first pass.
            int count = cycle + 1;
            await(() -> fragment.getViewModel().getHeaders().getValue().size() == count);
        }
        // The roles are assigned by list order: index 0 becomes the draft, index 1 the one to be
        // posted.
        PriceSurveyListItem draft = fragment.getViewModel().getHeaders().getValue().get(0);
        PriceSurveyListItem posted = fragment.getViewModel().getHeaders().getValue().get(1);
        // Status 3 is written straight through the DAO, then the wait holds until the adapter
        // shows it.
        InventoryModuleDatabase.getInstance(app).transactionPriceSurveyHeaderDao().updateCycleStatus(posted.getId(), 3);
        await(() -> fragment.getAdapter().getCurrentList().size() == 2 && fragment.getAdapter().getCurrentList().stream().anyMatch(h -> h.getStatus() == 3));

        // The posted one can't be deleted.
        swipe(fragment, posted.getId());
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Cannot delete posted transaction", ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        // Dismissing the refusal ensures the next latest dialog is the draft's confirm.
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The draft asks first; Yes deletes it.
        swipe(fragment, draft.getId());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Once Yes is clicked, the adapter must shrink to the posted row alone.
        await(() -> fragment.getAdapter().getCurrentList().size() == 1);
        assertEquals(posted.getId(), fragment.getAdapter().getCurrentList().get(0).getId());
        // Reading the table confirms the draft was removed from storage, not only from the list.
        try (Cursor c = sql.query("SELECT id FROM transaction_price_survey_header")) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(posted.getId(), c.getLong(0));
        }
    }
}
