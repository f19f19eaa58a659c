/*
 * Runs a full count in which one item's computed Ending goes negative. finalizeRefused presses
 * finalize, waits for the attempt to end, and returns the message of the dialog shown. The test
 * counts Shelf, then Backroom with a reference number, then finds the error on Choco Wafer's row.
 * It checks that finalize is refused, resolves the item with an out-of-stock reason on its
 * quantity screen, finalizes, syncs, and compares what BackendServer received. Each screen is left
 * before the next step, so its changes are stored first.
 */
package com.peldato.pplus2.inventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.inventory.InventorySteps;
import com.peldato.pplus2.inventory.inventory.InventoryFragment;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * A count whose computed Ending (Shelf less Backroom) goes below zero: the Backroom row reads "Tap to resolve" and
 * opens the item's quantity screen, finalize is refused, and the out-of-stock reason given there zeroes the item's
 * lines, which are posted with the reason.
 */
@RunWith(RobolectricTestRunner.class)
public class NegativeComputedResolveTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * Waits until the finalizing flag clears or the list is finishing. It then reads the latest
     * dialog's message and dismisses the dialog so the next attempt starts clean.
     */
    private static String finalizeRefused(InventoryAreaListActivity list) throws Exception {
        shadowOf(list).clickMenuItem(R.id.action_finalize_inventory);
        InventorySteps.await(() -> !list.finalizing || list.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    @Test
    public void aNegativeEndingIsResolvedWithAReasonAndPosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = InventorySteps.signInAndSync(app);
        MainActivity main = controller.get();
        InventoryFragment fragment = (InventoryFragment) InventorySteps.openOnStore(controller, R.id.nav_inventory, "Makati Central");
        InventorySteps.await(() -> fragment.viewModel.transactions.getValue() != null);
        fragment.binding.fabAdd.performClick();
        InventoryAreaListActivity list = Robolectric.buildActivity(InventoryAreaListActivity.class,
                InventoryPsmActivityTest.started(main, InventoryAreaListActivity.class)).setup().get();
        InventorySteps.await(() -> list.dialogHelper != null && list.dialogHelper.getItemCount() == 2);
        RecyclerView rows = list.binding.recyclerView;

        // Shelf 4 and 5, then Backroom 9 and 1: Choco Wafer's Ending is 4 - 9.
        InventorySteps.laidOut(rows);
        // Row 0 is Shelf. countArea types 4 for Choco Wafer and 5 for Orange Juice, and leave
        // closes that screen.
        rows.getChildAt(0).performClick();
        InventorySteps.leave(InventorySteps.countArea(shadowOf(list).getNextStartedActivity(), "4", "5"));
        // The rows are laid out again after returning so row 1 has a view to click.
        InventorySteps.laidOut(rows);
        rows.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Backroom asks for a reference number before it opens; "RN-4" is entered and confirmed.
        AlertDialog reference = (AlertDialog) ShadowDialog.getLatestDialog();
        InventorySteps.editText(reference.getWindow().getDecorView()).setText("RN-4");
        reference.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Backroom gets 9 and 1. Choco Wafer's Ending becomes 4 − 9 = −5, while Orange Juice's
        // stays at 5 − 1 = 4.
        InventoryTransactionActivity backroom = InventorySteps.countArea(shadowOf(list).getNextStartedActivity(), "9", "1");
        TextView error = backroom.recyclerView.getChildAt(0).findViewById(R.id.tvDetailError);
        InventorySteps.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Negative computed on Ending. Tap to resolve", error.getText().toString());
        // Only the negative item shows an error; Orange Juice's error view stays GONE.
        assertEquals(View.GONE, backroom.recyclerView.getChildAt(1).findViewById(R.id.tvDetailError).getVisibility());

        // The tap opens Choco Wafer's quantity screen; the count can't be finalized yet.
        error.performClick();
        // The tap starts the quantity screen for a result, and item 501 is Choco Wafer.
        ShadowActivity.IntentForResult resolve = shadowOf(backroom).getNextStartedActivityForResult();
        assertEquals(ItemQuantityActivityKt.class.getName(), resolve.intent.getComponent().getClassName());
        assertEquals(501L, resolve.intent.getLongExtra("PARAM_ITEM_ID", 0));
        InventorySteps.leave(backroom);
        // While Ending is negative, finalize is refused with a message naming the Ending area.
        assertEquals("The following computed areas have negative values: \n\nEnding", finalizeRefused(list));

        // Its out-of-stock reason zeroes the item's Shelf and Backroom lines.
        ItemQuantityActivityKt item = Robolectric.buildActivity(ItemQuantityActivityKt.class, resolve.intent).setup().get();
        RecyclerView areas = item.findViewById(R.id.recyclerPsm);
        InventorySteps.await(() -> areas.getAdapter() != null && areas.getAdapter().getItemCount() == 2);
        assertEquals("Choco Wafer", ((TextView) item.findViewById(R.id.tvItemName)).getText().toString());
        item.binding.tvOutOfStock.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView reasons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picking reason 0 saves the reason, and the zeroing lines are stored before the screen is
        // left.
        reasons.performItemClick(reasons.getAdapter().getView(0, null, reasons), 0, 0);
        InventorySteps.await(() -> item.binding.tvOutOfStock.getText().toString().endsWith("Out of stock"));
        item.onBackPressed();

        // With Ending no longer negative, finalize is accepted and the list finishes.
        shadowOf(list).clickMenuItem(R.id.action_finalize_inventory);
        InventorySteps.await(list::isFinishing);
        assertTrue(list.isFinishing());
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_sync));
        LeaveScreensTest.sync(app);
        StringBuilder posted = new StringBuilder();
        for (JsonObject header : BackendServer.rows("transaction_headers")) {
            posted.append(header.get("type_id").getAsLong()).append(':');
            for (JsonElement line : header.getAsJsonArray("details")) {
                JsonObject detail = line.getAsJsonObject();
                posted.append(' ').append(detail.get("item_id").getAsLong()).append('=').append(detail.get("quantity").getAsInt())
                        .append('/').append(detail.get("reason_id").getAsLong());
            }
            posted.append(';');
        }
        // Choco Wafer (501) is posted as 0 with reason 1 on Shelf (31) and Backroom (32), and as 0
        // with no reason on computed Ending (33). Orange Juice (502) keeps 5, 1 and 5 − 1 = 4.
        assertEquals("31: 501=0/1 502=5/0;32: 501=0/1 502=1/0;33: 501=0/0 502=4/0;", posted.toString());
    }
}
