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

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.inventory.activity.NearExpiryTransactionActivity;
import com.peldato.pplus2.main.MainActivityViewModel;
import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.face.recognition.FaceRecognizer;
import app.inventory.model2.CycleCountHeader;
import app.ui.AppUtilsKt;
import dagger.hilt.internal.GeneratedComponentManager;

/** Near expiry: a new transaction from the store's list, its items' expiry periods answered and saved. */
@RunWith(RobolectricTestRunner.class)
public class NearExpiryListFragmentTest {

    /** A plain activity whose component is the app's graph and which holds MainActivity's view model, as MainActivity does. */
    public static class Host extends AppCompatActivity implements GeneratedComponentManager<Object> {
        @Override
        public Object generatedComponent() {
            return ((GeneratedComponentManager<?>) getApplication()).generatedComponent();
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            Application app = getApplication();
            return new ViewModelProvider.Factory() {
                @SuppressWarnings("unchecked")
                @Override
                public <T extends ViewModel> T create(Class<T> type) {
                    return (T) new MainActivityViewModel(app, AppUtilsKt.getOrCreateDatabase(app, AppUtilsKt.getPreferences(app)),
                            FaceRecognizer.InstanceHolder.getInstance(app), AppUtilsKt.getPreferences(app));
                }
            };
        }
    }

    @Before
    @After
    public void closeDatabases() throws Exception {
        for (Class<?> type : new Class<?>[]{PplusDb.class, InventoryModuleDatabase.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            Object db = field.get(null);
            if (db != null) ((androidx.room.RoomDatabase) db).close();
            field.set(null, null);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Store 12 with two near-expiry items (one unit each), this month's near-expiry cycle and the next two as expiry periods. */
    private static InventoryModuleDatabase seed() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtilsKt.getPreferences(app).put("USER_ID", "7");
        AppUtilsKt.getPreferences(app).put("USERNAME", "juan");
        AppUtilsKt.getPreferences(app).put("USER_FULL_NAME", "Juan Cruz");
        InventoryModuleDatabase db = InventoryModuleDatabase.getInstance(app);
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO owner VALUES (12, 'Store 12', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        String[][] cycles = {{"1", "December", "2026-12-01", "2026-12-31"}, {"2", "January", "2027-01-01", "2027-01-31"}, {"3", "February", "2027-02-01", "2027-02-28"}};
        for (String[] c : cycles) {
            sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) VALUES ("
                    + c[0] + ", '" + c[1] + "', '" + c[2] + "', '" + c[3] + "', 0, 0, 1, 0, 0, 0, 1, 1, 1)");
        }
        sql.execSQL("INSERT INTO uom (id, long_name, short_name, version, module_id, status) VALUES (1, 'Piece', 'PC', 1, 1, 1)");
        String[][] items = {{"100", "MLK1", "Milk 1L"}, {"101", "BRD", "Bread"}};
        for (String[] i : items) {
            sql.execSQL("INSERT INTO inventory_items (id, code, brand_id, category_id, is_owned, short_name, long_name, sequence, current_price, version, module_id, status) VALUES ("
                    + i[0] + ", '" + i[1] + "', 7, 3, 1, '" + i[2] + "', '" + i[2] + "', " + i[0] + ", 10, 1, 1, 1)");
            sql.execSQL("INSERT INTO item_owner_mapping (id, item_id, owner_id, for_osa, for_inventory, for_near_expiry, for_sos, region_id, store_channel_id, channel_id, version, module_id, status) VALUES ("
                    + i[0] + ", " + i[0] + ", 12, 0, 0, 1, 0, 0, 0, 0, 1, 1, 1)");
            sql.execSQL("INSERT INTO item_uom_mapping (id, item_id, uom_id, is_default, version, module_id, status) VALUES (" + i[0] + ", " + i[0] + ", 1, 1, 1, 1, 1)");
        }
        return db;
    }

    private static List<EditText> quantityInputs(View root) {
        List<EditText> found = new ArrayList<>();
        if (root instanceof EditText) found.add((EditText) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(quantityInputs(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static String snackbarText(AppCompatActivity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void newTransactionIsCreatedAnsweredAndSaved() throws Exception {
        InventoryModuleDatabase db = seed();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        NearExpiryListFragment fragment = new NearExpiryListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.locationId = 12;
        fragment.loadItems("");
        await(() -> fragment.transactionsLiveData.getValue() != null);
        assertEquals(View.VISIBLE, fragment.emptyStateView.getVisibility());

        // The add button checks the store and this month's cycle, creates the transaction and opens it.
        fragment.addButton.performClick();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        assertEquals(NearExpiryTransactionActivity.class.getName(), started[0].getComponent().getClassName());

        NearExpiryTransactionActivity screen = Robolectric.buildActivity(NearExpiryTransactionActivity.class, started[0]).setup().get();
        await(() -> screen.menuReady);
        long headerId = screen.viewModel.transactionId;
        CycleCountHeader header = db.nearExpiryHeaderDao().findById(headerId);
        assertEquals(1, header.getStatus());
        assertEquals(2, screen.viewModel.items.size());
        assertEquals("Milk 1L", screen.categoryName.getText().toString());

        // Done with no period answered shows the app's message.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_done));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.all_expiry_period_must_be_answered), snackbarText(screen));

        // Every period of both items answered, Done saves the transaction.
        for (int item = 0; item < 2; item++) {
            layout(screen.recyclerView);
            for (EditText input : quantityInputs(screen.recyclerView)) input.setText(item == 0 ? "3" : "0");
            screen.nextButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_done));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, db.nearExpiryHeaderDao().findById(headerId).getStatus());

        // Back on the list, the store's transaction shows.
        await(() -> fragment.adapter.getItemCount() == 1);
        assertEquals("December", fragment.adapter.items.get(0).cycle);
    }
}
