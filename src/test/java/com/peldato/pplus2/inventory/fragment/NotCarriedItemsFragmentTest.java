package com.peldato.pplus2.inventory.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.UserMatrix;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import AppPreferences.PreferenceStore;
import app.attendance.model.Store;
import app.attendance.state.AppVersion;
import app.utils.EntryPoints;

/** Not carried: the picked store's items, one switched to not carried and saved. */
@RunWith(RobolectricTestRunner.class)
public class NotCarriedItemsFragmentTest {

    @Test
    public void switchingAnItemOffSavesItAsNotCarried() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore prefs = EntryPoints.getPrefs(app);
        prefs.put(PplusDb.PASSWORD_KEY, "key");
        prefs.put("USER_ID", "7");
        prefs.put("USERNAME", "juan.store");
        prefs.put("PREVIOUS_APP_VERSION_CODE_INVENTORY", AppVersion.V_6_13_1_2.getCode());
        PplusDb db = EntryPoints.getDb(app);
        db.userMatrixDao().insertAll(Arrays.asList(
                new UserMatrix(0, "device_store_gps_tagging", "Store Tagging", 1, 0, 1),
                new UserMatrix(0, "device_carried_items", "Carried Items", 1, 1, 1)));
        Store store = new Store();
        store.setId(12L);
        store.setName("Store 12");
        store.setLocation("Main St");
        store.setStatus(1);
        store.setStoreStatus(1);
        db.storeDao().insertStore(store);
        Store other = new Store();
        other.setId(13L);
        other.setName("Store 13");
        other.setLocation("North St");
        other.setStatus(1);
        other.setStoreStatus(1);
        db.storeDao().insertStore(other);
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO owner VALUES (12, 'Store 12', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        String[][] items = {{"100", "MLK1", "Milk 1L"}, {"101", "BRD", "Bread"}};
        for (String[] i : items) {
            sql.execSQL("INSERT INTO inventory_items (id, code, brand_id, category_id, is_owned, short_name, long_name, sequence, current_price, version, module_id, status) VALUES ("
                    + i[0] + ", '" + i[1] + "', 7, 3, 1, '" + i[2] + "', '" + i[2] + "', " + i[0] + ", 10, 1, 1, 1)");
            sql.execSQL("INSERT INTO item_owner_mapping (id, item_id, owner_id, for_osa, for_inventory, for_near_expiry, for_sos, region_id, store_channel_id, channel_id, version, module_id, status) VALUES ("
                    + i[0] + ", " + i[0] + ", 12, 1, 0, 0, 0, 0, 0, 0, 1, 1, 1)");
        }

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.nav_not_carried));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker covers the main screen: its result arrives while the main screen is paused.
        controller.pause();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("store", 12L));
        controller.resume();
        NotCarriedItemsFragment fragment = (NotCarriedItemsFragment) activity.currentFragment;
        for (int i = 0; i < 50 && fragment.adapter.getItemCount() < 2; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = fragment.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        View bread = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("Bread".equals(((TextView) row.findViewById(R.id.tvItemLabel)).getText().toString())) bread = row;
        }
        Switch carried = bread.findViewById(R.id.carriedToggle);
        assertEquals(true, carried.isChecked());

        // Switching Bread off saves it as not carried for the store.
        carried.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        try (Cursor row = sql.query("SELECT item_id, owner_id, is_not_carried FROM transaction_not_carried")) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals(101, row.getLong(0));
            assertEquals(12, row.getLong(1));
            assertEquals(1, row.getLong(2));
        }
    }
}
