/*
 * Shows VoidedTransactionDialog for the OSA module and owner 11 over HelpActivity, after writing
 * one cycle and one voided OSA header into the inventory module database. The list fills
 * asynchronously, so the test polls for it, then lays the RecyclerView out by hand to read the
 * first row's cycle and message. Clicking Done must dismiss the dialog and set the header's
 * message-read flag to 1. The database singleton is closed and cleared before and after each test,
 * so every run opens a new instance.
 */
package app.hilt.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.main.help.HelpActivity;
import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.entity.TransactionOsaHeader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.ui.AppUtilsKt;

/** The voided transactions dialog: lists the module's voided headers with why, and Done marks them read. */
@RunWith(RobolectricTestRunner.class)
public class VoidedTransactionDialogTest {

    @Before
    @After
    public void closeDatabase() {
        // Runs both before and after each test. Closing the open instance and nulling the static
        // field makes the next getInstance build a new one.
        if (InventoryModuleDatabase.instance != null) InventoryModuleDatabase.instance.close();
        InventoryModuleDatabase.instance = null;
    }

    /**
     * Polls up to 2400 times at 50 ms intervals, about two minutes, idling the main looper each
     * round. On timeout it returns, and the assertion that follows fails.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void listsTheVoidedOsaHeadersAndDoneMarksThemRead() throws Exception {
        // The stored user id 3 is the same value given to the header below.
        AppUtilsKt.getPreferences(RuntimeEnvironment.getApplication()).put("USER_ID", "3");
        InventoryModuleDatabase db = InventoryModuleDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Cycle 5 is the cycle the header below refers to, and its description is the text the row
        // is expected to show.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) VALUES (5, 'December week 1', '2026-12-01', '2026-12-07', 1, 0, 0, 0, 0, 0, 1, 1, 1)");
        // An OSA count of store 11 that the server voided (status 9): a later one was posted.
        long headerId = db.transactionOsaHeaderDao().insertHeaderRecord(new TransactionOsaHeader(0, 3L, 5L, "2026-12-01", 11,
                null, null, "2026-12-01 08:00:00", 1, 1, null, null, 9, null, null, null, null, null, null, null, 0, null, "user"));

        HelpActivity host = Robolectric.buildActivity(HelpActivity.class).setup().get();
        VoidedTransactionDialog dialog = new VoidedTransactionDialog();
        Bundle arguments = new Bundle();
        // The arguments name the OSA module and owner 11, the same owner given to the header
        // above.
        arguments.putString("MODULE", "OSA_MODULE");
        arguments.putLong("OWNER_ID", 11L);
        dialog.setArguments(arguments);
        dialog.show(host.getSupportFragmentManager(), "voided");
        ShadowLooper.idleMainLooper();
        RecyclerView list = dialog.requireView().findViewById(R.id.voidedTransactionList);
        // Waits until the adapter holds at least one item.
        await(() -> list.getAdapter().getItemCount() > 0);

        // findViewHolderForAdapterPosition returns null until children are laid out, so the list
        // is first measured at 480 wide and at most 800 high, then laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("December week 1", ((TextView) row.findViewById(R.id.tvCycleDescription)).getText().toString());
        // The expected message is read from the string resource rather than written as literal
        // text.
        assertEquals(host.getString(R.string.transaction_could_not_be_posted_later_transaction_has_been_posted),
                ((TextView) row.findViewById(R.id.tvMessage)).getText().toString());

        // Done is expected to close the dialog and record the header as read; the wait ends once
        // the fragment is no longer added.
        dialog.requireView().findViewById(R.id.doneButton).performClick();
        await(() -> !dialog.isAdded());
        assertFalse(dialog.isAdded());
        // isMessageRead returns a boxed Integer, so the expected value is boxed as well for
        // equals.
        assertEquals(Integer.valueOf(1), db.transactionOsaHeaderDao().findHeaderById(headerId).isMessageRead());
    }
}
