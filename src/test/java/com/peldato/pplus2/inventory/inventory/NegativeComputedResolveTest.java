package com.peldato.pplus2.inventory.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.inventory.InventorySteps;
import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;
import com.peldato.pplus2.inventory.activity.InventoryPsmActivityTest;
import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;
import com.peldato.pplus2.inventory.activity.ItemQuantityActivityKt;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.view.TransactionQuantityView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * The synced count's computed area Ending (Shelf less Backroom) goes below zero: the row says "Tap to resolve", which
 * opens the item's quantity screen; finalize is refused until the reason given there, and the count is posted with it.
 */
@RunWith(RobolectricTestRunner.class)
public class NegativeComputedResolveTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Types the counts of Choco Wafer and Orange Juice in the opened area; returns Choco Wafer's error text. */
    private static TextView count(Intent opened, String first, String second) throws Exception {
        InventoryTransactionActivity area = Robolectric.buildActivity(InventoryTransactionActivity.class, opened).setup().get();
        InventorySteps.await(() -> area.adapter != null && area.adapter.getItemCount() == 2);
        ((TransactionQuantityView) ((ViewGroup) row(area.recyclerView, 1).findViewById(R.id.llUomQuantity)).getChildAt(0)).setText(second);
        ((TransactionQuantityView) ((ViewGroup) row(area.recyclerView, 0).findViewById(R.id.llUomQuantity)).getChildAt(0)).setText(first);
        return row(area.recyclerView, 0).findViewById(R.id.tvDetailError);
    }

    @Test
    public void belowZeroEndingIsResolvedWithAReasonAndPosted() throws Exception {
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

        // Choco Wafer: Shelf 4, Backroom (after its reference number) 9, so Ending is -5; Orange Juice: 2 and 1.
        row(rows, 0).performClick();
        count(shadowOf(list).getNextStartedActivity(), "4", "2");
        row(rows, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog reference = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(reference.getWindow().getDecorView()).setText("RN-5");
        reference.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView error = count(shadowOf(list).getNextStartedActivity(), "9", "1");
        InventorySteps.await(() -> error.getText().toString().endsWith("Tap to resolve"));
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Negative computed on Ending. Tap to resolve", error.getText().toString());
        error.performClick();
        Intent resolve = shadowOf((android.app.Activity) error.getContext()).getNextStartedActivityForResult().intent;
        assertEquals(ItemQuantityActivityKt.class.getName(), resolve.getComponent().getClassName());

        // Finalize is refused while Ending is below zero.
        shadowOf(list).clickMenuItem(R.id.action_finalize_inventory);
        InventorySteps.await(() -> !list.finalizing);
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The following computed areas have negative values: \n\nEnding", ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        assertFalse(list.isFinishing());

        // The item's quantity screen: its out-of-stock reason zeroes the item's areas.
        ItemQuantityActivityKt screen = Robolectric.buildActivity(ItemQuantityActivityKt.class, resolve).setup().get();
        InventorySteps.await(() -> screen.adapter.getItemCount() == 2);
        screen.binding.tvOutOfStock.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView reasons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        reasons.performItemClick(reasons.getAdapter().getView(0, null, reasons), 0, 0);
        InventorySteps.await(() -> screen.binding.tvOutOfStock.getText().toString().endsWith("Out of stock"));
        screen.onBackPressed();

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
                posted.append(' ').append(detail.get("item_id")).append('=').append(detail.get("quantity")).append('/').append(detail.get("reason_id"));
            }
            posted.append(';');
        }
        assertEquals("31: 501=0/1 502=2/0;32: 501=0/1 502=1/0;33: 501=0/0 502=1/0;", posted.toString());
    }
}
