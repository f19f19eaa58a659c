/*
 * Checks SelectStoreActivity on its own, without a sync. It writes three stores straight into the
 * database, starts the picker and waits for its list. Only the two stores with status 1 are
 * expected to show, so status 0 is a store the picker leaves out. The test then sets the
 * activity's searchQuery field directly as a SQL LIKE pattern and calls reloadStores, bypassing
 * the search view. Finally it checks the one remaining row's title and subtitle and the result its
 * click returns.
 */
package com.peldato.pplus2.attendance.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.attendance.model.Store;
import app.utils.EntryPoints;

/**
 * The time in / time out screen's store picker: it pages the active stores, narrows them by the
 * typed text, and hands the tapped store's id back.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectStoreActivityTest {

    /**
     * Builds a store row with the given status; storeStatus is always 1, so status is the only
     * field that differs between listed and unlisted stores.
     */
    private static Store store(long id, String name, String location, int status) {
        Store store = new Store();
        store.setId(id);
        store.setName(name);
        store.setLocation(location);
        store.setStatus(status);
        store.setStoreStatus(1);
        return store;
    }

    private static RecyclerView settle(SelectStoreActivity activity, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recyclerSelectItem);
        // Waits for the count first and for a bound row only when count is above zero, so an empty
        // list can also be awaited; it gives up after 2400 rounds of 20 ms and expects the adapter
        // to be set already.
        for (int i = 0; i < 2400 && (list.getAdapter().getItemCount() != count || (count > 0 && list.findViewHolderForAdapterPosition(0) == null)); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
        }
        return list;
    }

    @Test
    public void listsActiveStoresFiltersThemAndReturnsThePickedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EntryPoints.getPrefs(app).put(PplusDb.PASSWORD_KEY, "key");
        PplusDb db = EntryPoints.getDb(app);
        db.storeDao().insertStore(store(5L, "Corner Mart", "Main St", 1));
        db.storeDao().insertStore(store(6L, "Bay Grocer", "Harbor Rd", 1));
        // Store 7 has status 0 and is expected to be missing from the list, which should count
        // two.
        db.storeDao().insertStore(store(7L, "Closed Mart", "Main St", 0));

        ActivityController<SelectStoreActivity> controller = Robolectric.buildActivity(SelectStoreActivity.class).setup();
        SelectStoreActivity activity = controller.get();
        RecyclerView list = settle(activity, 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.emptyStateLayout.getVisibility());

        // Typing narrows by name or address.
        activity.searchQuery = "%Harbor%";
        // The query carries its own percent signs as a LIKE pattern, and reloadStores reruns the
        // load; Harbor matches only store 6's address, so one row is expected.
        activity.reloadStores();
        list = settle(activity, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bay Grocer", ((TextView) row.findViewById(R.id.tvListItemTitle)).getText().toString());
        assertEquals("Harbor Rd", ((TextView) row.findViewById(R.id.tvListItemSubtitle)).getText().toString());

        // The click should finish the picker with RESULT_OK and the store's id 6 in the store
        // extra.
        row.performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals(6L, Shadows.shadowOf(activity).getResultIntent().getLongExtra("store", -1));
        assertEquals(true, activity.isFinishing());
    }
}
