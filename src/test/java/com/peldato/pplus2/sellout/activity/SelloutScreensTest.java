/*
 * Drives the sellout screens end to end under Robolectric. The helpers sign in, sync and open the
 * sellout fragment from MainActivity's drawer. They then chain screens: each takes the intent of
 * the activity started for a result, builds that activity from it and feeds its result intent back
 * with receiveResult. Data carries from step to step through InventoryModuleDatabase and the posts
 * recorded by InventorySteps. await covers results that arrive only after real time passes.
 */
package com.peldato.pplus2.sellout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.peldato.pplus2.FailedSelloutActivity;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.inventory.InventorySteps;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sellout.fragments.SelloutMainFragment;
import com.peldato.pplus2.sync.SyncServiceV2;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.entity.SelloutTransactionHeader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.cache.model2.FailedSelloutListItem;
import app.inventory.model2.SelloutDetail;
import app.inventory.model2.SelloutHeaderWithDetails;
import app.inventory.model2.Store;

/** Sellout, from the drawer: a transaction of two synced items is saved, posted by the sync and listed by day; refusals show the app's message; a sellout the server refused is listed as failed. */
@RunWith(RobolectricTestRunner.class)
public class SelloutScreensTest {

    /**
     * Because this carries both annotations, the holders are closed before each test and again
     * after it, even when the test fails.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * This polls up to 2400 times with a 50 ms sleep each, about two minutes at most. A condition
     * that never comes true therefore ends in a failed assertion rather than a hang. The final
     * idle runs whatever the last sleep let through before the check.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** Signs in, syncs (store 101, items 501 and 502, the sellout types) and opens the sellout screen from the drawer with store 101 picked. */
    private static SelloutMainFragment openSellout(Application app) throws Exception {
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the menu item directly runs the same path as a tap in the drawer.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_sellout));
        // The fragment transaction has to run before findFragmentById can return the sellout
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        SelloutMainFragment fragment = (SelloutMainFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
        // The store picker's answer is fed straight to the fragment, with the "store" extra set to
        // 101.
        fragment.onActivityResult(SelloutMainFragment.REQUEST_SELECT_STORE, Activity.RESULT_OK, new Intent().putExtra("store", 101L));
        await(fragment::hasSelectedStore);
        return fragment;
    }

    private static SelloutTransactionActivity openTransaction(SelloutMainFragment fragment) throws Exception {
        fragment.requireView().findViewById(R.id.b_sellout_transactions).performClick();
        // The intent the button started for a result is what opens the real transaction screen
        // below.
        Intent open = shadowOf(fragment.requireActivity()).getNextStartedActivityForResult().intent;
        SelloutTransactionActivity transaction = Robolectric.buildActivity(SelloutTransactionActivity.class, open).setup().get();
        // Both the store and the transaction types must be loaded first, since pickSales reads the
        // type list.
        await(() -> transaction.getViewModel().getStore() != null && transaction.getViewModel().getTransactionTypes() != null);
        return transaction;
    }

    private static void pickSales(SelloutTransactionActivity transaction) {
        transaction.binding.bSelectTxnType.performClick();
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 0 is taken, and the tests then expect the type shown to be Sales.
        types.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds a line: the item list's row of this code (titled by the item's name), then the quantity (the title bar shows the line's total), then save. */
    private static void addLine(SelloutTransactionActivity transaction, String code, String name, String quantity, String total) throws Exception {
        transaction.binding.bAdd.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent openDetail = shadowOf(transaction).getNextStartedActivityForResult().intent;
        SelloutTransactionDetailActivity detail = Robolectric.buildActivity(SelloutTransactionDetailActivity.class, openDetail).setup().get();
        detail.binding.bItemList.performClick();
        Intent openItems = shadowOf(detail).getNextStartedActivityForResult().intent;
        SelloutItemActivity items = Robolectric.buildActivity(SelloutItemActivity.class, openItems).setup().get();
        // The list holds exactly the two items the sync brought, 501 and 502.
        await(() -> items.adapter.getItemCount() == 2);
        RecyclerView list = items.findViewById(R.id.rvSelloutItems);
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        int position = 0;
        while (!code.equals(items.adapter.getCurrentList().get(position).getCode())) position++;
        assertEquals(name, ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvListItemTitle)).getText().toString());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The item screen's result intent goes back to the detail screen, as the framework would
        // deliver it.
        shadowOf(detail).receiveResult(openItems, Activity.RESULT_OK, shadowOf(items).getResultIntent());
        await(() -> detail.getDetail() != null);
        // On the empty field, appending "2.5" leaves "25", so the quantity keeps only whole
        // numbers.
        detail.binding.etQuantity.append("2.5");
        assertEquals("25", detail.binding.etQuantity.getText().toString());
        detail.binding.etQuantity.setText(quantity);
        // The subtitle is quantity times price: for example, 2 x 12.50 gives $25.00.
        assertEquals(total, detail.binding.toolbar.getSubtitle().toString());
        shadowOf(detail).clickMenuItem(R.id.action_sellout_save);
        // Saving closes the detail screen with a result, which is handed to the transaction screen
        // under the intent that opened it.
        shadowOf(transaction).receiveResult(openDetail, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoItemSaleIsSavedAndListedInTheDailySummary() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SelloutMainFragment fragment = openSellout(app);
        SelloutTransactionActivity transaction = openTransaction(fragment);
        // The store button shows the name the sync gave store 101.
        assertEquals("Makati Central", transaction.binding.bAddStore.getText().toString());
        pickSales(transaction);
        assertEquals("Sales", transaction.binding.tvTransactionType.getText().toString());

        addLine(transaction, "SKU-501", "Choco Wafer 30g", "2", "$25.00");
        // Here 3 x 89.00 gives $267.00.
        addLine(transaction, "SKU-502", "Orange Juice 1L", "3", "$267.00");
        // Choco Wafer 2 x 12.50 and Orange Juice 3 x 89.00.
        await(() -> transaction.detailAdapter.getItemCount() == 2);
        // The amount is the sum of the two lines: 25.00 + 267.00 = 292.00.
        await(() -> "$292.00".equals(transaction.binding.tvTransactionAmount.getText().toString()));

        shadowOf(transaction).clickMenuItem(R.id.action_sellout_save);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(transaction.isFinishing());

        InventoryModuleDatabase inventory = InventoryModuleDatabase.getInstance(app);
        List<SelloutTransactionHeader> saved = inventory.transactionSelloutHeaderDao().getAllSellouts();
        assertEquals(1, saved.size());
        assertEquals(101L, saved.get(0).getOwnerId());
        // The type stored for the Sales pick is 1.
        assertEquals(1L, saved.get(0).getTxnType());
        // Saved as pending (6): the sync's upload picks it.
        assertEquals(6, saved.get(0).getStatus());
        List<SelloutDetail> lines = inventory.transactionSelloutDetailDao().getByParent(saved.get(0).getId());
        assertEquals(2, lines.size());

        // The sync posts it with its two lines; the server took it, so it is sent here (3).
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        List<JsonObject> posted = InventorySteps.posted("sellout/sync");
        assertEquals(1, posted.size());
        // The post carries the code saved locally, so the server's answer can be matched back to
        // this row.
        assertEquals(saved.get(0).getTxnCode(), posted.get(0).get("txnCode").getAsString());
        assertEquals(101L, posted.get(0).get("ownerId").getAsLong());
        assertEquals(2, posted.get(0).getAsJsonArray("details").size());
        assertEquals(3, inventory.transactionSelloutHeaderDao().getAllSellouts().get(0).getStatus());

        fragment.requireView().findViewById(R.id.b_sellout_daily_summary).performClick();
        // The summary is started without asking for a result, so getNextStartedActivity is the
        // call that finds it.
        Intent openSummary = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        SelloutDailyTransactionSummaryActivity summary = Robolectric.buildActivity(SelloutDailyTransactionSummaryActivity.class, openSummary).setup().get();
        await(() -> summary.adapter.getItemCount() == 1);
        // The summary's one row totals the whole transaction, 292.00.
        assertEquals(292.0, summary.adapter.getCurrentList().get(0).getTotalPrice(), 0.001);
        // The toolbar, the two buttons side by side and the list stand apart; the add button floats at its own size.
        RecyclerView list = summary.findViewById(R.id.rvItems);
        InventorySteps.stacked(summary.findViewById(R.id.tbSellout), summary.findViewById(R.id.bReturn), list);
        MaterialButton sales = summary.findViewById(R.id.bSales), returns = summary.findViewById(R.id.bReturn);
        // Outlined buttons in a toggle group share their border.
        assertTrue(returns.getLeft() >= sales.getRight() - sales.getStrokeWidth());
        // The button has a real width, yet less than half the list's width, so it is not stretched
        // across the screen.
        assertTrue(summary.findViewById(R.id.mFab).getWidth() > 0 && summary.findViewById(R.id.mFab).getWidth() < list.getWidth() / 2);
        // Sales is checked, as the list shows; Returns, tapped, takes the check and shows none.
        assertTrue(sales.isChecked());
        returns.performClick();
        // Returns shows no rows because only a sale was saved.
        await(() -> summary.adapter.getItemCount() == 0);
        assertTrue(returns.isChecked() && !sales.isChecked());
    }

    /** The rule the amount rests on: an item's lines add up, each by its adjusted total when it has one, else by its own total. */
    @Test
    public void linesOfOneItemAddUpByTheirAdjustedTotalsWhereSet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SelloutTransactionActivity transaction = openTransaction(openSellout(app));
        pickSales(transaction);
        transaction.binding.bAdd.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The detail screen is skipped here, and its result extras are handed back directly.
        Intent first = shadowOf(transaction).getNextStartedActivityForResult().intent;
        shadowOf(transaction).receiveResult(first, Activity.RESULT_OK, new Intent()
                .putExtra("ITEM_ID", 501L).putExtra("QUANTITY", 2L).putExtra("PRICE", 12.5).putExtra("TOTAL_PRICE", 25.0));
        transaction.binding.bAdd.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent second = shadowOf(transaction).getNextStartedActivityForResult().intent;
        // The second line is for the same item 501, with a total of 10.00 where 1 x 12.50 would be
        // 12.50.
        shadowOf(transaction).receiveResult(second, Activity.RESULT_OK, new Intent()
                .putExtra("ITEM_ID", 501L).putExtra("QUANTITY", 1L).putExtra("PRICE", 12.5).putExtra("TOTAL_PRICE", 10.0));
        // The amount is 25.00 + 10.00 = 35.00, not 37.50, so the given TOTAL_PRICE counts over
        // quantity times price.
        await(() -> "$35.00".equals(transaction.binding.tvTransactionAmount.getText().toString()));
        // Both lines of item 501 show as a single row.
        await(() -> transaction.detailAdapter.getItemCount() == 1);
    }

    @Test
    public void savingWithoutATypeOrWithoutItemsShowsTheAppsMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SelloutTransactionActivity transaction = openTransaction(openSellout(app));

        // Add is refused while no type is picked, and a toast shows the app's own string.
        transaction.binding.bAdd.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.sellout_no_transaction_type_selected), ShadowToast.getTextOfLatestToast());

        pickSales(transaction);
        // With a type picked but no lines, saving is refused with a different message.
        shadowOf(transaction).clickMenuItem(R.id.action_sellout_save);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.sellout_no_detail), ShadowToast.getTextOfLatestToast());
        // Neither refusal writes a header.
        assertEquals(0, InventoryModuleDatabase.getInstance(app).transactionSelloutHeaderDao().countSellouts());
    }

    @Test
    public void aSelloutTheServerRefusedIsListedAsFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SelloutMainFragment fragment = openSellout(app);
        InventoryModuleDatabase inventory = InventoryModuleDatabase.getInstance(app);
        // Owner 101 is given the name that the failed list is expected to show.
        inventory.ownerDao().insertAll5(new Gson().<List<Store>>fromJson("[{\"id\":101,\"name\":\"Makati Central\"}]", new TypeToken<List<Store>>() { }.getType()));
        // A pending sale of one serial-numbered item, as the transaction screen stores it.
        SelloutTransactionHeader header = new SelloutTransactionHeader();
        header.setOwnerId(101L);
        header.setTransactionDate("2026-12-16");
        header.setTxnCode("20261216090000000");
        header.setTxnType(1L);
        // Status 6 is the pending value the transaction screen saves with.
        header.setStatus(6);
        header.setUserId("7");
        long headerId = inventory.transactionSelloutHeaderDao().insertAndGetId(header);
        SelloutDetail line = new SelloutDetail();
        line.setHeaderId(headerId);
        line.setItemId(501L);
        line.setItemSrp(12.5);
        line.setQuantity(2L);
        line.setTotalPrice(25.0);
        line.setSellout("");
        long lineId = inventory.transactionSelloutDetailDao().insert(line);
        // One serial, SN-1, is stored under the line, matching the serial that the answer below
        // marks as refused.
        inventory.transactionSelloutSubDetailDao().insertAndGetId(new app.inventory.model2.SelloutSubDetail(0L, lineId, "SN-1", 0, 0));

        // The upload's answer lists it under "failed" (the serial refused with status 2); the sync applies it so.
        String failed = "[{\"txnCode\":\"20261216090000000\",\"userId\":\"7\",\"transactionDate\":\"2026-12-16\",\"status\":6,"
                + "\"details\":[{\"itemId\":501,\"subDetails\":[{\"id\":0,\"detailId\":0,\"serialNumber\":\"SN-1\",\"status\":2}],\"labels\":[]}]}]";
        List<SelloutHeaderWithDetails> answer = new Gson().fromJson(failed, new TypeToken<List<SelloutHeaderWithDetails>>() { }.getType());
        // The answer is applied as the sync would, matched to the header by its txnCode.
        inventory.transactionSelloutHeaderDao().settleSelloutTransactions(app, answer);

        fragment.requireView().findViewById(R.id.b_sellout_failed).performClick();
        Intent openFailed = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        FailedSelloutActivity screen = Robolectric.buildActivity(FailedSelloutActivity.class, openFailed).setup().get();
        await(() -> screen.adapter.getItemCount() == 1);
        FailedSelloutListItem item = screen.adapter.getCurrentList().get(0);
        assertEquals("Makati Central", item.getName());
        assertEquals("20261216090000000", item.getTransactionCode());
        // The listed total is the line's own total, 2 x 12.50 = 25.00.
        assertEquals(25.0, item.getTotalPrice(), 0.001);

        // Tapping it opens the transaction again, with its line, for correction.
        RecyclerView list = screen.findViewById(R.id.rvList);
        list.measure(0, 0);
        // A layout pass is needed so that row 0 has a view holder to tap.
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent reopen = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The row reopens the header by its id, passed in the HEADER_ID extra.
        assertEquals(headerId, reopen.getLongExtra("HEADER_ID", 0L));
        SelloutTransactionActivity transaction = Robolectric.buildActivity(SelloutTransactionActivity.class, reopen).setup().get();
        await(() -> transaction.detailAdapter.getItemCount() == 1);
        assertEquals("Makati Central", transaction.binding.bAddStore.getText().toString());
        assertEquals("Sales", transaction.binding.tvTransactionType.getText().toString());
        // A refused sellout reopens editable, so its lines can be corrected.
        assertTrue(transaction.isEditable());
    }
}
