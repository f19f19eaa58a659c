package com.peldato.pplus2.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldato.pplus2.attendance.activity.SelectStoreActivity;
import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;
import com.peldato.pplus2.view.TransactionQuantityView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The steps the inventory modules' tests share: sign-in and sync, a module opened from the drawer on a picked store, what the stand-in received. */
public final class InventorySteps {

    private InventorySteps() {
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A sync from the start, run to its end. */
    public static void sync(Application app) throws Exception {
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
    }

    /** Signs in, syncs and shows the main screen. */
    public static ActivityController<MainActivity> signInAndSync(Application app) throws Exception {
        LeaveScreensTest.signIn(app);
        sync(app);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        while (shadowOf(controller.get()).getNextStartedActivityForResult() != null) {
            // screens the main screen opened on its own, if any
        }
        return controller;
    }

    /** The drawer's item, its store picker, the store of that name tapped; returns the module's screen. */
    public static Fragment openOnStore(ActivityController<MainActivity> controller, int navItem, String storeName) throws Exception {
        MainActivity main = controller.get();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(navItem));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        SelectStoreActivity picker = Robolectric.buildActivity(SelectStoreActivity.class, pick.intent).setup().get();
        RecyclerView stores = picker.findViewById(R.id.recyclerSelectItem);
        int[] row = {-1};
        await(() -> {
            stores.measure(0, 0);
            stores.layout(0, 0, 480, 800);
            for (int i = 0; stores.getAdapter() != null && i < stores.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder holder = stores.findViewHolderForAdapterPosition(i);
                if (holder != null && storeName.equals(((TextView) holder.itemView.findViewById(R.id.tvListItemTitle)).getText().toString())) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });
        stores.findViewHolderForAdapterPosition(row[0]).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        controller.pause();
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
    }

    /** The bodies the stand-in received as posts to this path, oldest first. */
    public static List<JsonObject> posted(String path) {
        List<JsonObject> bodies = new ArrayList<>();
        for (BackendServer.Received r : BackendServer.received()) {
            if (r.method.equals("POST") && r.path.equals(path)) {
                JsonElement body = JsonParser.parseString(r.body);
                for (JsonElement element : body.isJsonArray() ? body.getAsJsonArray() : Collections.singletonList(body)) {
                    bodies.add(element.getAsJsonObject());
                }
            }
        }
        return bodies;
    }

    /** The views as the screen lays them out: each shown, and each below the one before it, none drawn over another. */
    public static void stacked(View... views) {
        int[] upper = new int[2];
        int[] lower = new int[2];
        for (int i = 1; i < views.length; i++) {
            views[i - 1].getLocationInWindow(upper);
            views[i].getLocationInWindow(lower);
            assertTrue(views[i].getWidth() > 0 && views[i].getHeight() > 0 && lower[1] >= upper[1] + views[i - 1].getHeight());
        }
    }

    /** The list measured and laid out on a 1080x1920 screen, so that its rows stand as its children. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The first EditText in the view or below it, else null. */
    public static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the count's area that the intent names and types its two items' counts (Choco Wafer, Orange Juice); the area stays open. */
    public static InventoryTransactionActivity countArea(Intent opened, String first, String second) throws Exception {
        InventoryTransactionActivity area = Robolectric.buildActivity(InventoryTransactionActivity.class, opened).setup().get();
        await(() -> area.adapter != null && area.adapter.getItemCount() == 2);
        assertEquals(2, area.adapter.getItemCount());
        laidOut(area.recyclerView);
        ((TransactionQuantityView) ((ViewGroup) area.recyclerView.getChildAt(0).findViewById(R.id.llUomQuantity)).getChildAt(0)).setText(first);
        ((TransactionQuantityView) ((ViewGroup) area.recyclerView.getChildAt(1).findViewById(R.id.llUomQuantity)).getChildAt(0)).setText(second);
        shadowOf(Looper.getMainLooper()).idle();
        return area;
    }

    /** Leaves the count's area as the user does: the search closed, then back. */
    public static void leave(InventoryTransactionActivity area) {
        area.searchView.setIconified(true);
        area.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
