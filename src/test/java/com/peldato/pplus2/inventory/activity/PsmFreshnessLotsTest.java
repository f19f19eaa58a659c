/*
 * Runs the inventory count with the PSM layout on, served as an app setting and synced, answers
 * yes to the freshness question, then for two items opens each area row's lots screen through
 * encode and sets a quantity per lot. encode links the two screens by hand: it builds the lots
 * screen from the intent the PSM screen fired, edits a lot, backs out and feeds the result to the
 * PSM screen under request code 104. After done and a sync, the backend's headers and freshness
 * rows are read, each lot's headerId is mapped to its area's type_id through local_id, and both
 * are compared as sorted strings.
 */
package com.peldato.pplus2.inventory.activity;

import static com.peldato.pplus2.inventory.InventorySteps.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.peldato.pplus2.view.TransactionQuantityView;

import java.time.LocalDate;
import java.util.TreeMap;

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
 * Freshness from the PSM count: the synced store's count asks to encode freshness; on yes, each item's area rows open their
 * lots. Choco Wafer's Shelf gets a new lot (its number is asked for once), Orange Juice's its synced lot; each Backroom has
 * none on its synced lot. The count is posted with the computed Ending, and the lots with their areas.
 */
@RunWith(RobolectricTestRunner.class)
public class PsmFreshnessLotsTest {

    /**
     * Next year, so the December expiry typed below lies in the future whenever the test runs; it
     * is posted as that year's 12-01.
     */
    private static final int expiry = LocalDate.now().getYear() + 1;
    /**
     * Closes the database holders before and after the test.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        // Delegates to the shared closing step.
        AttendanceLogActivityTest.closeHolders();
    }

    /** Taps the item's row of that area, types the quantity on the lot of that number (adding the lot first when asked) and goes back. */
    private static void encode(InventoryPsmActivity psm, int area, String lot, String quantity, boolean add) throws Exception {
        // The PSM screen's area rows, one per area of the current item.
        RecyclerView rows = psm.findViewById(R.id.recyclerPsm);
        // Waits until the row at that index exists and is bound with a click listener; laidOut
        // lays the list out so rows appear.
        InventorySteps.await(() -> laidOut(rows).getChildCount() > area && rows.getChildAt(area).hasOnClickListeners());
        // Clicking the area row makes the PSM screen start the lots screen.
        rows.getChildAt(area).performClick();
        // That started intent is built into a separate activity.
        Intent open = InventoryPsmActivityTest.started(psm, FreshnessTransactionActivity.class);
        // The lots screen is built on that intent.
        FreshnessTransactionActivity lots = Robolectric.buildActivity(FreshnessTransactionActivity.class, open).setup().get();
        // The lots list must show at least one row before editing.
        RecyclerView list = lots.findViewById(R.id.recycler);
        // Waits until that list has rows.
        InventorySteps.await(() -> laidOut(list).getChildCount() > 0);
        // Only a new lot goes through the add button and its dialog; synced lots are already
        // listed.
        if (add) {
            // The add button must be visible.
            assertEquals(View.VISIBLE, lots.findViewById(R.id.fabAdd).getVisibility());
            // The list stands below the toolbar (laid out again by the screen); the add button floats at its own size.
            list.requestLayout();
            // Waits until the list sits below the top.
            InventorySteps.await(() -> list.getTop() > 0);
            // Checks that the toolbar stands above the list.
            InventorySteps.stacked(lots.findViewById(R.id.toolbar), list);
            // The add button must have a real width below half the list's.
            assertTrue(lots.findViewById(R.id.fabAdd).getWidth() > 0 && lots.findViewById(R.id.fabAdd).getWidth() < list.getWidth() / 2);
            // Opens the add-lot dialog.
            lots.findViewById(R.id.fabAdd).performClick();
            // Waits until the latest dialog is the one with the lot number field.
            InventorySteps.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tiedLotNo) != null);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // OK with an empty lot number must show the error and keep the dialog open.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals("Lot number is required.", ((TextView) dialog.findViewById(R.id.tvErrorLotNo)).getText().toString());
            assertTrue(dialog.isShowing());
            ((EditText) dialog.findViewById(R.id.tiedLotNo)).setText(lot);
            ((EditText) dialog.findViewById(R.id.tiedExpiryDate)).setText("12/" + expiry);
            // With a lot number and a month/year expiry, OK adds the lot and closes the dialog.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertFalse(dialog.isShowing());
        }
        // A one-element array, because the lambda cannot assign a local; the scan keeps the last
        // visible row titled with the lot.
        View[] row = {null};
        // Waits until a row with that lot is found.
        InventorySteps.await(() -> {
            for (int i = 0; i < laidOut(list).getChildCount(); i++) {
                if (lot.equals(((TextView) list.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString())) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        ((TransactionQuantityView) ((ViewGroup) row[0].findViewById(R.id.llUomQuantity)).getChildAt(0)).setText(quantity);
        // Back ends the lots screen with its result code.
        lots.onBackPressed();
        // The screens were built separately, so that result is handed to the PSM screen under
        // request code 104 with no data.
        psm.onActivityResult(104, shadowOf(lots).getResultCode(), null);
    }

    @Test
    public void freshnessOpensFromThePsmCountTakesTwoItemsLotsAndPostsThem() throws Exception {
        // The application the test runs in.
        Application app = RuntimeEnvironment.getApplication();
        // Signs in and runs a first sync.
        ActivityController<MainActivity> controller = InventorySteps.signInAndSync(app);
        // Serves HAS_PSM_LAYOUT with default value 1; the next sync stores it before the inventory
        // screen opens.
        InventoryPsmActivityTest.serve("app_settings", "{\"code\": \"HAS_PSM_LAYOUT\", \"description\": \"PSM count layout\", \"default_value\": \"1\", \"type\": \"INT\", \"status\": 1,"
                + " \"created_date\": \"2026-12-01 08:00:00\", \"modified_date\": \"2026-12-01 08:00:00\"}");
        // Syncs again so the setting is stored.
        InventorySteps.sync(app);
        // Opens the inventory screen on the store.
        InventoryFragment fragment = (InventoryFragment) InventorySteps.openOnStore(controller, R.id.nav_inventory, "Makati Central");
        // Waits for the transaction list to load before adding.
        InventorySteps.await(() -> fragment.viewModel.transactions.getValue() != null);
        // The add button starts the PSM count, whose intent is taken to build it.
        fragment.binding.fabAdd.performClick();
        // Builds the PSM screen on that intent.
        InventoryPsmActivity psm = Robolectric.buildActivity(InventoryPsmActivity.class, InventoryPsmActivityTest.started(controller.get(), InventoryPsmActivity.class)).setup().get();

        // The count asks to encode freshness; yes brings the lots of this month's freshness.
        InventorySteps.await(() -> psm.menuEnabled && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Waits until the menu is enabled and the freshness question is showing.
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        // The question's text is checked before answering.
        assertEquals("Do you want to encode freshness data?", ((TextView) question.findViewById(android.R.id.message)).getText().toString());
        // Yes turns on lot entry for the areas.
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Shelf and Backroom are both counted by lots: Backroom's synced lot has none.
        encode(psm, 0, "L-501B", "3", true);
        // Choco Wafer (501): Shelf gets new lot L-501B with 3; Backroom sets its synced L-501A to
        // 0.
        encode(psm, 1, "L-501A", "0", false);
        // Next moves to the second item.
        psm.binding.bNext.performClick();
        // Waits until loading ends and Orange Juice (502) is shown.
        InventorySteps.await(() -> !psm.isProgressShowing() && "Orange Juice".equals(psm.binding.tvItemName.getText().toString()));
        // Orange Juice: both areas use synced L-502A, Shelf with 4 and Backroom with 0.
        encode(psm, 0, "L-502A", "4", false);
        // Backroom's synced lot gets 0.
        encode(psm, 1, "L-502A", "0", false);

        // Done must finish the count.
        shadowOf(psm).clickMenuItem(R.id.action_done);
        // Waits until the screen is finishing.
        InventorySteps.await(psm::isFinishing);
        // Confirms it finished.
        assertTrue(psm.isFinishing());
        // This sync posts the count and its lots.
        LeaveScreensTest.sync(app);
        // The count's areas with the computed Ending (Shelf less Backroom), and each area's lots.
        TreeMap<Long, Long> areas = new TreeMap<>();
        // Builds one "type: item=qty …;" group per posted header, in the backend's row order.
        StringBuilder counted = new StringBuilder();
        // Each posted header also records its type_id under its local_id.
        for (JsonObject header : BackendServer.rows("transaction_headers")) {
            // local_id to type_id, used to turn each lot's headerId into its area.
            areas.put(header.get("local_id").getAsLong(), header.get("type_id").getAsLong());
            // The header's type starts its group.
            counted.append(header.get("type_id").getAsLong()).append(':');
            // Each detail adds item=quantity.
            for (JsonElement line : header.getAsJsonArray("details")) {
                counted.append(' ').append(line.getAsJsonObject().get("item_id").getAsLong()).append('=').append(line.getAsJsonObject().get("quantity").getAsInt());
            }
            // Closes the header's group.
            counted.append(';');
        }
        // Shelf (31) has 3 and 4, Backroom (32) 0 and 0, and the Ending (33) 3 − 0 = 3 and 4 − 0 =
        // 4.
        assertEquals("31: 501=3 502=4;32: 501=0 502=0;33: 501=3 502=4;", counted.toString());
        // Keys are "type item lot", values the quantity plus the expiry for new lots only; the
        // TreeMap sorts keys so posting order does not matter.
        TreeMap<String, String> posted = new TreeMap<>();
        // Reads each posted page of freshness rows.
        for (JsonObject page : InventorySteps.posted("v2/txn-freshness-details/sync")) {
            // Each page lists its lots under data.
            for (JsonElement lot : page.getAsJsonArray("data")) {
                // One posted lot.
                JsonObject row = lot.getAsJsonObject();
                // Builds the key from its area's type, its item and its lot number.
                posted.put(areas.get(row.get("headerId").getAsLong()) + " " + row.get("itemId").getAsLong() + " " + row.get("lotNo").getAsString(),
                        row.get("quantity").getAsInt() + (row.get("isNew").getAsInt() == 1 ? " " + row.get("expiryDate").getAsString() : ""));
            }
        }
        // Only L-501B is new, so only it carries an expiry; the typed 12/year arrives as that
        // year's 12-01.
        assertEquals("{31 501 L-501B=3 " + expiry + "-12-01, 31 502 L-502A=4, 32 501 L-501A=0, 32 502 L-502A=0}", posted.toString());
    }
}
