/*
 * Exercises the promo list fragment (FragmentInjectable) and the promo and POP entry screens it
 * opens, on two room databases seeded directly with SQL. seed() writes a store, three promos
 * mapped to it, POP materials, and an open attendance. promoList() attaches the fragment to a Host
 * activity and waits until its view model knows the store. Each test creates an entry by calling
 * DatePickListener.onDateSet with mode 1 for promos or 2 for POP, polls for the asynchronous
 * result, then checks rows, started intents, dialogs and database state. Both database singletons
 * are closed and cleared around every test.
 */
package app.hilt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.PromoTransactionDetail;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.promo.activity.pop.PopTransactionActivity;
import com.peldato.pplus2.promo.activity.promo.PromoTransactionActivity;
import com.peldato.pplus2.promo.activity.promo.PromoTransactionDetailActivity;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import AppPreferences.EncryptedPreferences;
import app.di.ExpandableListItem;
import app.inventory.model.TitledItem;
import app.search.SearchDialog2;
import dagger.hilt.internal.GeneratedComponentManager;

@RunWith(RobolectricTestRunner.class)
public class PromoListFragmentTest {

    /** A plain activity whose component is the app's graph, as MainActivity's is. */
    public static class Host extends AppCompatActivity implements GeneratedComponentManager<Object> {
        @Override
        public Object generatedComponent() {
            // Delegates to the application's component, so fragments injected in this activity get
            // the app's bindings. The cast throws ClassCastException if the running application is
            // not a GeneratedComponentManager.
            return ((GeneratedComponentManager<?>) getApplication()).generatedComponent();
        }
    }

    @Before
    @After
    public void closeDatabases() throws Exception {
        // Reflection reaches each class's static instance field by name. An open database is
        // closed before its field is nulled, so the next getInstance builds a new one.
        for (Class<?> type : new Class<?>[]{PplusDb.class, InventoryModuleDatabase.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            Object db = field.get(null);
            if (db != null) ((androidx.room.RoomDatabase) db).close();
            field.set(null, null);
        }
    }

    /**
     * Polls up to 2400 times at 50 ms intervals, then idles the main looper once more, so work
     * posted by the final change has run before the caller asserts.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A store (12) timed in at, three promos for it (one on an item it doesn't carry) and promo 40's POP materials. */
    private static PplusDb seed() {
        Application app = RuntimeEnvironment.getApplication();
        // The password stored under PASSWORD_KEY is the same value passed to getInstance on the
        // next line.
        new EncryptedPreferences(app).putValue(PplusDb.PASSWORD_KEY, "key").putValue("USER_ID", "7").putValue("USER_FULL_NAME", "Ana");
        PplusDb db = PplusDb.getInstance(app, "key");
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        // Shared tail of status, created date, modified_by, modified date and version. It is
        // pasted into VALUES lists whose last five columns come in that order.
        String made = "1, '2026-12-01 08:00:00', 'admin', '2026-12-01 08:00:00', 1";
        // Store 12 is the store the attendance row below times in at, and every promo mapping and
        // allocation in this seed refers to it.
        sql.execSQL("INSERT INTO app_store (id, name, channel_id, store_channel_id, is_reliever, status, store_status, version, created_date, plantilla_count, plantilla_status, region_id, is_exempted_geo) VALUES (12, 'Store 12', 1, 1, 0, 1, 1, 1, '2026-12-01', 0, 0, 1, 0)");
        sql.execSQL("INSERT INTO app_promo_location VALUES (1, 'L1', 'End cap', " + made + ")");
        sql.execSQL("INSERT INTO app_promo_type VALUES (1, 'T1', 'Discount', " + made + ")");
        // Status 1 is named Executed, the group title the entry screen gives to details with
        // status 1.
        sql.execSQL("INSERT INTO app_promo_status VALUES (1, 'Executed', 0, NULL, 1, NULL, 1, 1, NULL, NULL, NULL, 1)");
        // Promo 40 maps an item the store carries, 41 a brand of it, 42 an item it doesn't carry.
        Object[][] promos = {{40, "Buy 2 Take 1", 1, 100}, {41, "Brand week", 2, 7}, {42, "Other shelf", 1, 999}};
        // Each entry is a promo id, a name, a mapping type and the referenced id. Every promo
        // shares the same start and end dates and is tied to store 12 through app_promo_mapping.
        for (Object[] p : promos) {
            sql.execSQL("INSERT INTO app_promo (id, code, name, type_id, location_id, mechanics, start_date, end_date, bundles, has_photo, photo_count, photo_source, has_remarks, status, created_date, modified_by, modified_date, version)"
                    + " VALUES (" + p[0] + ", 'P" + p[0] + "', '" + p[1] + "', 1, 1, 'm', '2026-12-01', '2026-12-31', 1, 0, 0, 0, 0, " + made + ")");
            sql.execSQL("INSERT INTO app_promo_item_mapping (promo_id, type, reference_id, status, created_date, modified_by, modified_date, version) VALUES (" + p[0] + ", " + p[2] + ", " + p[3] + ", " + made + ")");
            sql.execSQL("INSERT INTO app_promo_mapping (promo_id, group_id, store_id, region_id, store_channel_id, channel_id, status, created_date, modified_by, modified_date, version) VALUES (" + p[0] + ", 0, 12, 0, 0, 0, " + made + ")");
        }
        // Timed in at store 12, not yet out.
        sql.execSQL("INSERT INTO txn_attendance_in (host_id, store_id, reason, attendance_type, is_mocked, is_reliever, is_overtime, status, attendance_date, created_date, modified_date, is_server_time, computed_distance, new_entry) VALUES (0, 12, 0, 1, 0, 0, 0, 1, '2026-12-17', '2026-12-17 08:00:00', '2026-12-17 08:00:00', 0, 0, 1)");
        // The inventory database holds the owner row and the carried item: item 100, of brand 7
        // and category 3, is mapped to owner 12. Promos 40 and 41 therefore match, and promo 42's
        // item 999 matches nothing.
        SupportSQLiteDatabase inventory = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        inventory.execSQL("INSERT INTO owner VALUES (12, 'Store 12', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        inventory.execSQL("INSERT INTO inventory_items (id, brand_id, category_id, sequence, current_price, version, module_id, status) VALUES (100, 7, 3, 1, 10, 1, 0, 1)");
        inventory.execSQL("INSERT INTO item_owner_mapping (id, item_id, owner_id, for_osa, for_inventory, for_near_expiry, for_sos, region_id, store_channel_id, channel_id, version, module_id, status) VALUES (1, 100, 12, 1, 1, 1, 1, 0, 0, 0, 1, 0, 1)");
        sql.execSQL("INSERT INTO app_material VALUES (5, 'M5', 'Shelf strip', " + made + ")");
        sql.execSQL("INSERT INTO app_material VALUES (6, 'M6', 'Wobbler', " + made + ")");
        // Promo 40 gets two materials, but only the shelf strip gets an allocation below, so the
        // POP screen lists it alone.
        sql.execSQL("INSERT INTO app_promo_material_mapping (promo_id, material_id, status, created_date, modified_by, modified_date, version) VALUES (40, 5, " + made + ")");
        sql.execSQL("INSERT INTO app_promo_material_mapping (promo_id, material_id, status, created_date, modified_by, modified_date, version) VALUES (40, 6, " + made + ")");
        // Only the shelf strip has an allocation for the store.
        sql.execSQL("INSERT INTO app_store_allocation (channel_id, store_id, promo_id, material_id, allocation, status, version) VALUES (0, 12, 40, 5, 3, 1, 1)");
        return db;
    }

    /**
     * commitNow adds the fragment synchronously. The wait then polls until the view model's store
     * id has a value, so every test starts with the timed-in store known.
     */
    private static FragmentInjectable promoList(Host host) throws InterruptedException {
        FragmentInjectable fragment = new FragmentInjectable();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        await(() -> fragment.getViewModel().getStoreId().getValue() != null);
        return fragment;
    }

    @Test
    public void newPromoEntryListsTheStoresEligiblePromosAndADraftCanBeDeleted() throws Exception {
        PplusDb db = seed();

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FragmentInjectable fragment = promoList(host);
        // The store id comes from the open attendance row, which timed in at store 12 and has no
        // time out.
        assertEquals(12L, (long) fragment.getViewModel().getStoreId().getValue());

        // The date picked for a new promo entry (as the add button's picker hands it on).
        new DatePickListener(fragment, 1).onDateSet(new DatePicker(host), 2026, 11, 17);
        // The entry is created asynchronously, and the list changes once the header is saved.
        await(() -> fragment.getAdapter().getItemCount() == 1);

        long headerId = fragment.getAdapter().getCurrentList().get(0).getId();
        List<PromoTransactionDetail> details = db.promoTransactionDetailDao().getAllByTransaction(headerId);
        // Two details, not three, because promo 42's item 999 is not carried by the store. The DAO
        // returns 41 before 40.
        assertEquals(2, details.size());
        assertEquals(41, details.get(0).getPromoId());
        assertEquals(40, details.get(1).getPromoId());
        // The new entry opens on its promos.
        Intent started = shadowOf(host).getNextStartedActivity();
        // The date pick also starts PromoTransactionActivity with the new header's id.
        assertEquals(PromoTransactionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(headerId, started.getLongExtra(PromoTransactionActivity.ARG_HEADER_ID, 0));

        // Rows exist only after the RecyclerView is measured and laid out, so a 1080 by 1920 pass
        // is forced before child 0 is read.
        fragment.getBinding().recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        fragment.getBinding().recycler.layout(0, 0, 1080, 1920);
        View row = fragment.getBinding().recycler.getChildAt(0);
        assertEquals("Dec 17, 2026", ((TextView) row.findViewById(R.id.tvDate)).getText().toString());
        // Both details start out new, which gives the summary "New: 2".
        assertEquals("New: 2", ((TextView) row.findViewById(R.id.tvSummary)).getText().toString());
        assertEquals(View.GONE, fragment.getBinding().emptyState.constraintEmptyState.getVisibility());

        // The POP tab has no entries for the store.
        fragment.getBinding().buttonGroup.check(R.id.bPop);
        // Checking the POP tab reloads the list for POP entries. The store has none, so the empty
        // state text is shown.
        await(() -> fragment.getAdapter().getItemCount() == 0);
        assertEquals(0, fragment.getAdapter().getItemCount());
        assertEquals("No transactions for this store.", fragment.getBinding().emptyState.tvEmptyState.getText().toString());

        // Back on promos, the draft is deleted with its details and a detail's photo file.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO app_data_version VALUES (31, 'txn_promo_detail', 1)");
        // app_data_version row 31 names txn_promo_detail. An attachment with table_id 31 and
        // entry_id set to the first detail's id ties the photo to that detail.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO txn_attachment (host_id, table_id, entry_id, code, attendance_id, s3_key, filename, type, status, created_date, modified_date, new_entry)"
                + " VALUES (0, 31, ?, 'code', 0, 'promo-1.jpg', 'promo-1.jpg', 1, 1, '2026-12-17 09:00:00', '2026-12-17 09:00:00', 1)", new Object[]{details.get(0).getId()});
        // The file has the attachment's filename and sits under filesDir/promo/images, the path
        // the deletion is expected to clear.
        java.io.File photo = new java.io.File(host.getFilesDir(), "promo/images/promo-1.jpg");
        photo.getParentFile().mkdirs();
        // createNewFile returns false when the file already exists, so the assertion also catches
        // a file left behind by an earlier run.
        assertTrue(photo.createNewFile());
        // Returning to the promo tab reloads the list, so the draft row is there to click.
        fragment.getBinding().buttonGroup.check(R.id.bPromo);
        await(() -> fragment.getAdapter().getItemCount() == 1);
        fragment.getBinding().recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        fragment.getBinding().recycler.layout(0, 0, 1080, 1920);
        // Clicking the draft row asks for confirmation, and the positive button on the next line
        // confirms the delete.
        fragment.getBinding().recycler.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> fragment.getAdapter().getItemCount() == 0);
        assertEquals(0, fragment.getAdapter().getItemCount());
        // The header and its details are gone once the list is empty.
        assertNull(db.promoTransactionDao().getById(headerId));
        assertEquals(0, db.promoTransactionDetailDao().getAllByTransaction(headerId).size());
        assertTrue(!photo.exists());
    }

    /** A new promo entry carries an unfinished promo over from the store's latest entry, not its first. */
    @Test
    public void newPromoEntryCarriesOverFromTheLatestEntry() throws Exception {
        PplusDb db = seed();
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        // Status 2 is named Ongoing, and both details below use it.
        sql.execSQL("INSERT INTO app_promo_status VALUES (2, 'Ongoing', 0, NULL, 0, NULL, 0, 1, NULL, NULL, NULL, 1)");
        // Promo 40 is ongoing in the entries of Dec 15 (2 bundles) and Dec 16 (5 bundles).
        for (int day = 15; day <= 16; day++) {
            // Headers 15 and 16 for store 12 fall on consecutive days, and each has a promo 40
            // detail in status 2: 2 bundles on the earlier day, 5 on the later.
            sql.execSQL("INSERT INTO txn_promo VALUES (" + day + ", 0, 'T" + day + "', 12, '2026-12-" + day + "', 7, '2026-12-" + day + " 08:00:00', 'Ana', '2026-12-" + day + " 08:00:00', 3, 1)");
            sql.execSQL("INSERT INTO txn_promo_detail (host_id, header_id, promo_id, bundles, status, has_update, new_entry) VALUES (0, " + day + ", 40, " + (day == 15 ? 2 : 5) + ", 2, 1, 0)");
        }
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FragmentInjectable fragment = promoList(host);
        new DatePickListener(fragment, 1).onDateSet(new DatePicker(host), 2026, 11, 17);
        // A one-element array lets the lambda store the intent it polls for, because a captured
        // local must be effectively final.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        long headerId = started[0].getLongExtra(PromoTransactionActivity.ARG_HEADER_ID, 0);
        PromoTransactionDetail carried = null;
        for (PromoTransactionDetail detail : db.promoTransactionDetailDao().getAllByTransaction(headerId)) {
            if (detail.getPromoId() == 40) carried = detail;
        }
        // The value is 5 bundles, from the later entry, not 2 from the earlier one.
        assertEquals(Integer.valueOf(5), carried.getBundles());
    }

    /** A promo mapped by brand lists, in its detail's items, the brand the store carries (not the item's category). */
    @Test
    public void brandPromoDetailListsItsBrand() throws Exception {
        PplusDb db = seed();
        Application app = RuntimeEnvironment.getApplication();
        SupportSQLiteDatabase inventory = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        // Brand 7 and category 3 are the ones item 100 carries, so the list must show the brand
        // name Fizz rather than the category Drinks.
        inventory.execSQL("INSERT INTO brand (id, short_name, version, module_id, status) VALUES (7, 'Fizz', 1, 0, 1)");
        inventory.execSQL("INSERT INTO category (id, short_name, sequence, freshness_tag, version, module_id, status) VALUES (3, 'Drinks', 1, 0, 1, 0, 1)");
        // with times on its dates, as the detail screen reads them
        db.getOpenHelper().getWritableDatabase().execSQL("UPDATE app_promo SET start_date = '2026-12-01 00:00:00', end_date = '2026-12-31 00:00:00' WHERE id = 41");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FragmentInjectable fragment = promoList(host);
        new DatePickListener(fragment, 1).onDateSet(new DatePicker(host), 2026, 11, 17);
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        long headerId = started[0].getLongExtra(PromoTransactionActivity.ARG_HEADER_ID, 0);
        long detailId = 0;
        for (PromoTransactionDetail detail : db.promoTransactionDetailDao().getAllByTransaction(headerId)) {
            if (detail.getPromoId() == 41) detailId = detail.getId();
        }
        // The detail screen is opened directly, with the promo id, the detail id and an editable
        // flag as extras, rather than through the entry screen.
        PromoTransactionDetailActivity screen = Robolectric.buildActivity(PromoTransactionDetailActivity.class, new Intent(app, PromoTransactionDetailActivity.class)
                .putExtra("ARG_PROMO_ID", 41L).putExtra("ARG_DETAIL_ID", detailId).putExtra("ARG_IS_EDITABLE", true)).setup().get();
        // Waits until the detail item has loaded before the gallery button is used.
        await(() -> screen.getViewModel().detailItem.getValue() != null);
        screen.binding.bGallery.performClick();
        // The gallery button opens a SearchDialog2 of the promo's items, which must hold exactly
        // one entry.
        SearchDialog2<?> items = (SearchDialog2<?>) ShadowDialog.getLatestDialog();
        assertEquals(1, items.getItems().size());
        assertEquals("Fizz", ((TitledItem) items.getItems().get(0)).getTitle());
    }

    @Test
    public void newPopEntryOpensOnItsMaterialsAndIsSubmitted() throws Exception {
        PplusDb db = seed();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FragmentInjectable fragment = promoList(host);
        // The POP tab is checked and the looper idled before the date pick, as in the other POP
        // test.
        fragment.getBinding().buttonGroup.check(R.id.bPop);
        shadowOf(Looper.getMainLooper()).idle();

        // Mode 2 creates a POP entry and starts PopTransactionActivity with its header id.
        new DatePickListener(fragment, 2).onDateSet(new DatePicker(host), 2026, 11, 17);
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(PopTransactionActivity.class.getName(), started[0].getComponent().getClassName());
        long headerId = started[0].getLongExtra(PopTransactionActivity.ARG_HEADER_ID, 0);
        // A new POP header starts at status 1, and submitting it moves it to 2.
        assertEquals(1, db.popTransactionDao().findById(headerId).getStatus());

        // The screen lists promo 40's material that has an allocation for the store.
        PopTransactionActivity pop = Robolectric.buildActivity(PopTransactionActivity.class, started[0]).setup().get();
        ExpandableListView list = pop.findViewById(R.id.listView);
        // One group is expected: promo 40 is the only promo with materials, and under it only the
        // shelf strip has an allocation.
        await(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("Dec 17, 2026", pop.getTitle().toString());
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals("Buy 2 Take 1", ((ExpandableListItem<?>) list.getExpandableListAdapter().getGroup(0)).getTitle());
        // With a null convertView the adapter inflates a new child row for group 0.
        View row = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertEquals("Shelf strip", ((TextView) row.findViewById(R.id.tvMaterial)).getText().toString());
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));

        // Submitted, the entry leaves draft for the sync and the screen closes.
        pop.findViewById(R.id.bSubmit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work behind the confirmation, so the status and the finishing state can
        // be read immediately.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, db.popTransactionDao().findById(headerId).getStatus());
        assertTrue(pop.isFinishing());
    }

    /** A POP draft deleted from the list takes its materials' photos with it, rows and files, and leaves a promo photo of the same row id. */
    @Test
    public void popDraftIsDeletedWithItsPhotos() throws Exception {
        PplusDb db = seed();
        Application app = RuntimeEnvironment.getApplication();
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        // Two table ids, 31 for promo details and 32 for POP details, let attachments of both
        // kinds share one entry id.
        sql.execSQL("INSERT INTO app_data_version VALUES (31, 'txn_promo_detail', 1), (32, 'txn_pop_detail', 1)");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FragmentInjectable fragment = promoList(host);
        fragment.getBinding().buttonGroup.check(R.id.bPop);
        shadowOf(Looper.getMainLooper()).idle();
        new DatePickListener(fragment, 2).onDateSet(new DatePicker(host), 2026, 11, 17);
        await(() -> fragment.getAdapter().getItemCount() == 1);
        long headerId = fragment.getAdapter().getCurrentList().get(0).getId();

        // The shelf strip's delivery with its photo, kept as the detail screen keeps it (file in filesDir/pop/images).
        sql.execSQL("INSERT INTO txn_pop_detail (host_id, header_id, promo_id, material_id, new_entry, has_update) VALUES (0, ?, 40, 5, 1, 1)", new Object[]{headerId});
        // The detail's generated id is read back so both attachments can use it as entry_id.
        long detailId = db.popTransactionDetailDao().getByTransaction(headerId).get(0).getId();
        // Value template for an attachment: %d fills table_id, the two %s fill s3_key and
        // filename, and the ? binds the entry id.
        String attachment = "0, %d, ?, 'code', 0, '%s', '%s', 1, 1, '2026-12-17 09:00:00', '2026-12-17 09:00:00', 1";
        sql.execSQL("INSERT INTO txn_attachment (host_id, table_id, entry_id, code, attendance_id, s3_key, filename, type, status, created_date, modified_date, new_entry) VALUES (" + String.format(attachment, 32, "pop-1.jpg", "pop-1.jpg") + ")", new Object[]{detailId});
        // A promo attachment with the same entry id but table 31. It must survive, which shows the
        // delete filters by table as well as by entry id.
        sql.execSQL("INSERT INTO txn_attachment (host_id, table_id, entry_id, code, attendance_id, s3_key, filename, type, status, created_date, modified_date, new_entry) VALUES (" + String.format(attachment, 31, "promo-1.jpg", "promo-1.jpg") + ")", new Object[]{detailId});
        java.io.File photo = new java.io.File(app.getFilesDir(), "pop/images/pop-1.jpg");
        photo.getParentFile().mkdirs();
        assertTrue(photo.createNewFile());

        fragment.getBinding().recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        fragment.getBinding().recycler.layout(0, 0, 1080, 1920);
        fragment.getBinding().recycler.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> fragment.getAdapter().getItemCount() == 0);
        assertNull(db.popTransactionDao().findById(headerId));
        // The POP attachment row is gone, while the promo one with the same entry id remains.
        assertEquals(0, db.attachmentDao().getAttachments(32, detailId).size());
        assertEquals(1, db.attachmentDao().getAttachments(31, detailId).size());
        assertTrue(!photo.exists());
    }

    @Test
    public void promoEntryListsItsPromosByStatusAndIsSubmittedOnlyOnceEachIsUpdated() throws Exception {
        PplusDb db = seed();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FragmentInjectable fragment = promoList(host);
        new DatePickListener(fragment, 1).onDateSet(new DatePicker(host), 2026, 11, 17);
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        long headerId = started[0].getLongExtra(PromoTransactionActivity.ARG_HEADER_ID, 0);
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        // Promo 41's detail is set to status 1 with has_update 1, while promo 40 keeps its new
        // status.
        sql.execSQL("UPDATE txn_promo_detail SET status = 1, has_update = 1 WHERE header_id = ? AND promo_id = 41", new Object[]{headerId});

        // New promos (status 0, no status row) come before the executed ones.
        PromoTransactionActivity screen = Robolectric.buildActivity(PromoTransactionActivity.class, started[0]).setup().get();
        ExpandableListView list = screen.findViewById(R.id.listView);
        // The adapter is set later, so the wait checks that it exists before counting groups.
        await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("Dec 17, 2026", screen.getTitle().toString());
        assertEquals("New", ((ExpandableListItem<?>) list.getExpandableListAdapter().getGroup(0)).getTitle());
        assertEquals("Executed", ((ExpandableListItem<?>) list.getExpandableListAdapter().getGroup(1)).getTitle());
        View newRow = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertEquals("Buy 2 Take 1", ((TextView) newRow.findViewById(R.id.tvPromo)).getText().toString());
        // The update icon is hidden on the row for new promo 40 and visible on the row for 41,
        // whose has_update was set above.
        assertEquals(View.GONE, newRow.findViewById(R.id.ivUpdate).getVisibility());
        View executedRow = list.getExpandableListAdapter().getChildView(1, 0, true, null, list);
        assertEquals("Brand week", ((TextView) executedRow.findViewById(R.id.tvPromo)).getText().toString());
        assertEquals(View.VISIBLE, executedRow.findViewById(R.id.ivUpdate).getVisibility());

        // While promo 40 is new, submit only says which promo to update.
        screen.findViewById(R.id.bSubmit).performClick();
        // With a new promo left, submit shows a dialog listing it instead of a confirmation.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The following new promo/s should be updated:\n\n· Buy 2 Take 1",
                ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dismissing the refusal leaves the header at status 1.
        assertEquals(1, db.promoTransactionDao().getById(headerId).getStatus());

        // Once it is executed too, the entry is submitted (status 2, for the sync) and the screen closes.
        sql.execSQL("UPDATE txn_promo_detail SET status = 1 WHERE header_id = ? AND promo_id = 40", new Object[]{headerId});
        screen.findViewById(R.id.bSubmit).performClick();
        // Waits for a showing dialog other than the refusal, which is the submit confirmation.
        await(() -> ShadowDialog.getLatestDialog() != refused && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming moves the header to status 2 and finishes the screen.
        assertEquals(2, db.promoTransactionDao().getById(headerId).getStatus());
        assertTrue(screen.isFinishing());
    }
}
