package com.peldato.pplus2.inventory.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.inventory.InventorySteps;
import com.peldato.pplus2.inventory.activity.NearExpiryTransactionActivity;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.inventory.model2.CycleCountHeader;
import backend.BackendServer;

/** Near expiry from the drawer on synced data: a new transaction from the store's list, its items' expiry periods answered, saved, posted and listed as posted. */
@RunWith(RobolectricTestRunner.class)
public class NearExpiryListFragmentTest {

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

    private static List<EditText> quantityInputs(View root) {
        List<EditText> found = new ArrayList<>();
        if (root instanceof EditText) found.add((EditText) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(quantityInputs(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }

    /** A posted page's lines: item, quantity and expiry cycle. */
    private static String lines(JsonObject transaction) {
        com.google.gson.JsonArray lines = new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement line : transaction.getAsJsonArray("details")) {
            JsonObject kept = new JsonObject();
            for (String key : new String[]{"item_id", "quantity", "expiry_cycle"}) kept.add(key, line.getAsJsonObject().get(key));
            lines.add(kept);
        }
        return lines.toString();
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static String snackbarText(android.app.Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void newTransactionIsCreatedAnsweredSavedAndPosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = InventorySteps.signInAndSync(app);
        InventoryModuleDatabase db = InventoryModuleDatabase.getInstance(app);

        // The drawer's near expiry on the picked store: its list, empty.
        NearExpiryListFragment fragment = (NearExpiryListFragment) InventorySteps.openOnStore(main, R.id.nav_near_expiry, "Makati Central");
        await(() -> fragment.transactionsLiveData.getValue() != null);
        assertEquals(View.VISIBLE, fragment.emptyStateView.getVisibility());

        // The add button checks the store and this month's cycle, creates the transaction and opens it.
        while (shadowOf(main.get()).getNextStartedActivity() != null) { }
        fragment.addButton.performClick();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(main.get()).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        assertEquals(NearExpiryTransactionActivity.class.getName(), started[0].getComponent().getClassName());

        NearExpiryTransactionActivity screen = Robolectric.buildActivity(NearExpiryTransactionActivity.class, started[0]).setup().get();
        await(() -> screen.menuReady);
        long headerId = screen.viewModel.transactionId;
        CycleCountHeader header = db.nearExpiryHeaderDao().findById(headerId);
        assertEquals(1, header.getStatus());
        assertEquals(2, screen.viewModel.items.size());
        assertEquals("Choco Wafer", screen.categoryName.getText().toString());

        // Done with no period answered shows the app's message.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_done));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.all_expiry_period_must_be_answered), snackbarText(screen));

        // Every period of both items answered (the first item 3 and 2 in the next two cycles), Done saves the transaction.
        for (int item = 0; item < 2; item++) {
            layout(screen.recyclerView);
            int period = 0;
            for (EditText input : quantityInputs(screen.recyclerView)) input.setText(item == 0 ? (period++ == 0 ? "3" : "2") : "0");
            screen.nextButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_done));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, db.nearExpiryHeaderDao().findById(headerId).getStatus());

        // Back on the list, the store's transaction shows.
        await(() -> fragment.adapter.getItemCount() == 1);
        assertEquals("This month's cycle", fragment.adapter.items.get(0).cycle);

        // The sync posts it a page per expiry cycle, with its lines; the server took it, so it is sent here.
        InventorySteps.sync(app);
        List<JsonObject> pages = InventorySteps.posted("near-expiry/sync");
        assertEquals(3, pages.size());
        JsonObject first = pages.get(0).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(101, first.get("store_id").getAsLong());
        assertEquals("[{\"item_id\":501,\"quantity\":3,\"expiry_cycle\":22}]", lines(first));
        assertEquals("[{\"item_id\":501,\"quantity\":2,\"expiry_cycle\":23}]", lines(pages.get(1).getAsJsonArray("data").get(0).getAsJsonObject()));
        assertEquals(3, pages.get(2).getAsJsonObject("metadata").get("page").getAsInt());

        // The server took it: the list shows it as posted (3), its lines kept; the stand-in holds it once, with all its lines.
        await(() -> fragment.adapter.getItemCount() == 1 && fragment.adapter.items.get(0).status == 3);
        assertEquals(View.GONE, fragment.emptyStateView.getVisibility());
        assertEquals(4, db.getDao04().getAllItems().size());
        List<JsonObject> held = BackendServer.rows("transaction_near_expiry_header");
        assertEquals(1, held.size());
        assertEquals(2, held.get(0).getAsJsonArray("details").size());
    }
}
