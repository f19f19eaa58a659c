/*
 * Checks the path from the attendance tab's time in to store GPS tagging when geofencing is on and
 * the chosen store has no GPS tag. The test turns geofencing on and adds the store straight into
 * the tab's database, then takes the time in screen through its store picker. It accepts the
 * tagging offer and passes the time in screen's result back to the main screen with receiveResult,
 * because the two activities are built separately. It ends with the main screen showing the
 * tagging fragment for that store.
 */
package app.attendance.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.SettingEntity;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.attendance.activity.SelectStoreActivity;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.store_gps_tagging.fragment.StoreGpsTaggingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.attendance.model.Store;

/**
 * Time in at a store that has no GPS tag while geofencing is on: the time in screen offers to tag
 * the store, and Yes brings the main screen to store GPS tagging on that store.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTaggingRedirectTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    @Test
    public void taggingTheUntaggedStoreFromTheTimeInOpensStoreTaggingOnIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = BreakThenTimeOutTest.openTab(app);
        AttendanceFragment tab = BreakThenTimeOutTest.tab(main);
        PplusDb db = tab.viewModel().getDb();
        String now = "2026-01-01T00:00:00.000Z";
        // A GEOFENCING setting of "Y" turns geofencing on, so the time in screen checks the picked
        // store's GPS tag; the same timestamp serves as both created and updated date.
        db.settingDao().insertSettings(Collections.singletonList(new SettingEntity(97L, "GEOFENCING", "Geofencing", "Y", "text", 1, now, now)));
        // The store is active but no GPS fields are set, which leaves it untagged.
        Store untagged = new Store();
        untagged.setId(201);
        untagged.setName("Pasig East");
        untagged.setLocation("Ortigas Ave");
        untagged.setStatus(1);
        untagged.setStoreStatus(1);
        db.storeDao().insertStore(untagged);

        ((Button) tab.getView().findViewById(R.id.bLogAttendance)).performClick();
        BreakThenTimeOutTest.settle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AttendanceLogActivity.class.getName(), started.getComponent().getClassName());
        AttendanceLogActivity log = Robolectric.buildActivity(AttendanceLogActivity.class, started).setup().get();
        BreakThenTimeOutTest.settle();
        // In the time in screen the log button first opens the store picker; its result below
        // carries the new store's id under "store".
        log.buttonLogAttendance.performClick();
        Intent picker = shadowOf(log).getNextStartedActivity();
        assertEquals(SelectStoreActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(log).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("store", 201L));
        // Settling lets the picked store load, so the tagging offer dialog is showing before it is
        // read.
        BreakThenTimeOutTest.settle();

        // The offer to tag the store: Yes closes the time in with the store for tagging.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After Yes, the screen finishes and leaves a result that names the store for tagging.
        BreakThenTimeOutTest.settle();
        assertTrue(log.isFinishing());
        // The finished screen's result code and intent are forwarded unchanged, as Android would
        // deliver them to the activity that started it.
        shadowOf(main).receiveResult(started, shadowOf(log).getResultCode(), shadowOf(log).getResultIntent());
        BreakThenTimeOutTest.settle();

        // The main screen reacts to the result by switching to the tagging fragment with
        // redirectStoreId set to 201.
        assertTrue(main.currentFragment instanceof StoreGpsTaggingFragment);
        assertEquals(Long.valueOf(201L), ((StoreGpsTaggingFragment) main.currentFragment).redirectStoreId);
    }
}
