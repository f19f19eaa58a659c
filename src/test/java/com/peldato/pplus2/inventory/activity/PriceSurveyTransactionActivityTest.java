/*
 * Drives price survey after InventorySteps signs in and syncs: the drawer's fragment on a store, a
 * transaction made through its add button and cycle dialog, the same transaction reopened from its
 * list row, then the transaction screen, where a price goes into the first UOM input of one item
 * in each of two categories. A sync before saving must post nothing. After saving and confirming,
 * the header holds status 2 with its code, owner and user; a second sync posts both details and
 * leaves status 3. Host lets fragment tests get Hilt view models without MainActivity.
 */
package com.peldato.pplus2.inventory.activity;

import static com.peldato.pplus2.inventory.InventorySteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.JsonObject;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.inventory.InventorySteps;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.inventory.compliance.PriceSurveyFragment;
import app.inventory.repository.UomPriceView;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

/** Price survey from the drawer on synced data: a transaction made from the store's list, a price entered per item, saved, posted by the sync. */
@RunWith(RobolectricTestRunner.class)
public class PriceSurveyTransactionActivityTest {

    /** A plain activity whose component and view model factory are the app's graph, as MainActivity's. */
    public static class Host extends AppCompatActivity implements GeneratedComponentManager<Object> {
        /**
         * Hands out the application's generated component, so Hilt fragments attached to Host
         * resolve from the app's graph; the cast requires the application to implement
         * GeneratedComponentManager.
         */
        @Override
        public Object generatedComponent() {
            // Delegates to the application's component.
            return ((GeneratedComponentManager<?>) getApplication()).generatedComponent();
        }

        /**
         * Wraps the default factory in Hilt's activity factory, so Hilt view models requested
         * through Host are built with their injected dependencies.
         */
        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            // The platform default is passed on as the fallback for view models that are not
            // Hilt's.
            return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * Closes the database holders before and after the test; PriceSurveyCategoryPickTest reuses
     * this step.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * RecyclerView creates its rows only during layout, so it is measured and laid out at a fixed
     * 1080 × 1920 px before getChildAt reads them.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void pricesEnteredForTheStoresItemsAreSavedAndPosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The returned controller's activity is the one whose started intents are read below.
        ActivityController<MainActivity> main = InventorySteps.signInAndSync(app);

        // The drawer's price survey on the picked store: a new transaction for the cycle opens its screen.
        PriceSurveyFragment fragment = (PriceSurveyFragment) InventorySteps.openOnStore(main, R.id.nav_price_survey, "Makati Central");
        // Waits for the header list to be loaded; none exists yet for this store.
        await(() -> fragment.getViewModel().getHeaders().getValue() != null);
        // No transaction yet for the store, so the new one will be the only header.
        assertEquals(0, fragment.getViewModel().getHeaders().getValue().size());
        // The add button opens the cycle dialog; idle shows it before its first entry is picked.
        fragment.getBinding().mFab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Waits until the new header is listed, so its id can be compared with the intent's.
        await(() -> fragment.getViewModel().getHeaders().getValue().size() == 1);
        // The intent's PARAM_TRANSACTION_ID must be the new header's id; -1 means it was missing.
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        long headerId = opened.getLongExtra("PARAM_TRANSACTION_ID", -1);
        // The intent's id must equal the listed header's id.
        assertEquals(fragment.getViewModel().getHeaders().getValue().get(0).getId(), headerId);

        // The row of the list opens the same transaction.
        RecyclerView rows = fragment.getBinding().recyclerviewTransactionList;
        // The list's rows exist only after layout.
        layout(rows);
        // Clicking the first row must start the screen with the same transaction id.
        rows.getChildAt(0).performClick();
        assertEquals(headerId, shadowOf(main.get()).getNextStartedActivity().getLongExtra("PARAM_TRANSACTION_ID", -1));

        // A draft is not posted before it is saved.
        InventorySteps.sync(app);
        // Posts on that path are counted; zero means the unsaved draft was skipped.
        assertEquals(0, InventorySteps.posted("v2/price-survey/sync").size());

        // The screen adds the store's mapped items to the draft and lists them by category: Snacks first.
        PriceSurveyTransactionActivity activity = Robolectric.buildActivity(PriceSurveyTransactionActivity.class, opened).setup().get();
        // Waits until one detail row is loaded and the category bar shows Snacks.
        await(() -> activity.viewModel.getDetails().getValue() != null && activity.viewModel.getDetails().getValue().size() == 1
                && "Snacks".contentEquals(activity.binding.tvCategoryName.getText()));
        // The toolbar subtitle shows the cycle's description.
        assertEquals("This month's cycle", ((TextView) activity.binding.toolbar.findViewById(R.id.subtitle)).getText().toString());
        // The toolbar, category bar and list must stand one below the other.
        RecyclerView list = activity.binding.rvList;
        // Checks that vertical stacking.
        InventorySteps.stacked(activity.binding.toolbar, activity.binding.llCategoryControl, list);

        // A price per item, typed in its UOM's input: the Snacks item, then (jumping to Drinks) the Drinks item.
        layout(list);
        ((UomPriceView) ((ViewGroup) list.getChildAt(0).findViewById(R.id.llUomPrices)).getChildAt(0)).getPriceInput().setText("45.5");
        // Idles so the typed price is handled before the category changes.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's second entry is Drinks, which lists a single Orange item.
        shadowOf(activity).clickMenuItem(R.id.select_category);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Waits for the name and the details to switch together.
        await(() -> "Drinks".contentEquals(activity.binding.tvCategoryName.getText()) && activity.viewModel.getDetails().getValue().size() == 1
                && activity.viewModel.getDetails().getValue().get(0).getItemName().startsWith("Orange"));
        // The list is laid out again so its rows are rebound for Drinks before the second price is
        // typed.
        layout(list);
        ((UomPriceView) ((ViewGroup) list.getChildAt(0).findViewById(R.id.llUomPrices)).getChildAt(0)).getPriceInput().setText("38");
        // Idles so the second price is handled before saving.
        shadowOf(Looper.getMainLooper()).idle();

        // Save, and confirm.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the save must finish the screen.
        shadowOf(Looper.getMainLooper()).idle();
        // A finishing activity shows the save completed.
        assertTrue(activity.isFinishing());
        // The header is read straight from the database.
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        // Reads the saved header's status, code, owner and user.
        try (Cursor c = sql.query("SELECT status, transaction_code, owner_id, user_id FROM transaction_price_survey_header WHERE id = ?", new Object[]{headerId})) {
            c.moveToFirst();
            // Status 2 is the saved state; 0 posts were made for the earlier draft.
            assertEquals(2, c.getInt(0));
            // The code's prefix is checked; the code itself is the failure message.
            assertTrue(c.getString(1), c.getString(1).startsWith("710121"));
            // Owner 101 is the store's id, which the posted body repeats as store_id.
            assertEquals(101, c.getLong(2));
            // User 7 is the id the header records for its maker.
            assertEquals(7, c.getLong(3));
        }

        // The sync posts it with both prices; the server's answer marks it sent.
        InventorySteps.sync(app);
        // Exactly one post, made by this sync.
        List<JsonObject> posted = InventorySteps.posted("v2/price-survey/sync");
        assertEquals(1, posted.size());
        // The body holds transactions under data; the first is this one.
        JsonObject transaction = posted.get(0).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(101, transaction.get("store_id").getAsLong());
        // Two details, one per priced item.
        assertEquals(2, transaction.getAsJsonArray("details").size());
        // Rereads the header's status after the sync.
        try (Cursor c = sql.query("SELECT status FROM transaction_price_survey_header WHERE id = ?", new Object[]{headerId})) {
            c.moveToFirst();
            // Status 3 follows the server's answer, marking it sent.
            assertEquals(3, c.getInt(0));
        }
    }
}
