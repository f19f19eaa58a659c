package com.peldato.pplus2.inventory.activity;

import static com.peldato.pplus2.inventory.InventorySteps.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.inventory.InventorySteps;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.view.DetailView;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.inventory.compliance.OsaListFragment;

/** OSA from the drawer on synced data: the store picked, the cycle's transaction made, a status entered per item, saved, posted by the sync. */
@RunWith(RobolectricTestRunner.class)
public class OsaTransactionActivityV2Test {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /** Taps the status cell at index of the row at position. */
    private static void tapStatus(RecyclerView list, int position, int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ViewGroup row = list.getChildAt(position).findViewById(R.id.llRowOne);
        ViewGroup cell = (ViewGroup) row.getChildAt(index);
        ((Button) cell.getChildAt(0)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statusesEnteredForTheStoresItemsAreSavedAndPosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = InventorySteps.signInAndSync(app);

        // The drawer's OSA on the picked store: a new transaction for the cycle opens its screen.
        OsaListFragment fragment = (OsaListFragment) InventorySteps.openOnStore(main, R.id.nav_osa_v2, "Makati Central");
        await(() -> fragment.getViewModel().getHeaders().getValue() != null);
        assertEquals(0, fragment.getViewModel().getHeaders().getValue().size());
        fragment.binding.mFab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        long headerId = opened.getLongExtra("PARAM_HEADER_ID", -1);

        // The screen adds the store's mapped items to the new transaction, shown by category: Snacks first.
        OsaTransactionActivityV2 activity = Robolectric.buildActivity(OsaTransactionActivityV2.class, opened).setup().get();
        await(() -> activity.viewModel.getDetails().getValue() != null && activity.viewModel.getDetails().getValue().size() == 1);
        assertEquals(1, activity.viewModel.getDetails().getValue().size());
        assertEquals("Makati Central", activity.binding.toolbarTitle.getText().toString());
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        try (Cursor c = sql.query("SELECT COUNT(*) FROM transaction_osa_detail WHERE header_id = ?", new Object[]{headerId})) {
            c.moveToFirst();
            assertEquals(2, c.getInt(0));
        }
        RecyclerView list = activity.binding.rvOsaList;
        // The toolbar, the category bar and the list one below the other; the lock button below the bar.
        InventorySteps.stacked(activity.binding.toolbar, activity.binding.llOsaCategoryControl, list);
        InventorySteps.stacked(activity.binding.llOsaCategoryControl, activity.binding.fabLockOsa);

        // Its information screen: who made it, under its cycle.
        shadowOf(activity).clickMenuItem(R.id.action_information);
        TransactionDetailsActivity details = Robolectric.buildActivity(TransactionDetailsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        await(() -> details.getTitle().length() > 0);
        assertEquals("This month's cycle", details.getTitle().toString());
        assertEquals("juan.store", ((DetailView) details.findViewById(R.id.viewCreatedBy)).getText());

        // The first item is available; saving while the other has no state is refused and shows the missed items.
        tapStatus(list, 0, 0);
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertEquals(1, (int) activity.viewModel.getFilterMode().getValue());
        shadowOf(activity).clickMenuItem(R.id.action_show_all_items);
        shadowOf(Looper.getMainLooper()).idle();

        // The next category's item is out of stock, which asks for its reason.
        activity.binding.ivMoveRight.performClick();
        await(() -> activity.viewModel.getDetails().getValue().size() == 1 && activity.viewModel.getDetails().getValue().get(0).getItemId() == 502
                && list.getAdapter().getItemCount() == 1);
        tapStatus(list, 0, 1);
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) ((RadioGroup) reasons.findViewById(R.id.rgReasons)).getChildAt(0)).performClick();
        ((EditText) reasons.findViewById(R.id.etDaysOOS)).setText("2");
        reasons.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Save, and confirm.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        try (Cursor c = sql.query("SELECT status FROM transaction_osa_header WHERE id = ?", new Object[]{headerId})) {
            c.moveToFirst();
            assertEquals(2, c.getInt(0));
        }

        // The sync posts it with both items' states; the server took it, so it is sent here (3) and its posted copy kept.
        InventorySteps.sync(app);
        List<JsonObject> posted = InventorySteps.posted("osa/sync");
        assertEquals(1, posted.size());
        assertEquals(101, posted.get(0).get("ownerId").getAsLong());
        JsonArray lines = posted.get(0).getAsJsonArray("details");
        assertEquals(2, lines.size());
        assertEquals("2:1", lines.get(1).getAsJsonObject().get("isConfirm").getAsInt() + ":" + lines.get(1).getAsJsonObject().get("reasonId").getAsInt());
        try (Cursor c = sql.query("SELECT h.status, (SELECT COUNT(*) FROM transaction_osa_header_post_histories p WHERE p.id = h.id) FROM transaction_osa_header h WHERE h.id = ?",
                new Object[]{headerId})) {
            c.moveToFirst();
            assertEquals("3:1", c.getInt(0) + ":" + c.getInt(1));
        }

        // The inventory dashboard's OSA card counts the store's transaction of the cycle.
        main.get().onNavigationItemSelected(main.get().navigationView.getMenu().findItem(R.id.nav_dashboard_inventory));
        shadowOf(Looper.getMainLooper()).idle();
        app.inventory.compliance.InventoryDashboardFragment dashboard = (app.inventory.compliance.InventoryDashboardFragment)
                main.get().getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
        await(() -> dashboard.binding.getCardOsaCompliance().llDetail.getVisibility() == View.VISIBLE);
        assertEquals("1 / 1 (100%)", dashboard.binding.getCardOsaCompliance().tvComplianceValue.getText().toString());
    }
}
