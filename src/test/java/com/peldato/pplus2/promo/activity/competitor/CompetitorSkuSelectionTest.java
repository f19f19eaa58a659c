package com.peldato.pplus2.promo.activity.competitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.cloud.PillItem;
import app.hilt.fragment.DatePickListener;
import app.hilt.fragment.FragmentInjectable;
import app.hilt.fragment.PromoListFragmentTest;
import app.search.SearchDialog;
import app.search.SearchDialog2;
import app.ui.binding.FormBinding;

/**
 * The competitor promo screen's SKU picker: several SKUs are checked in the search dialog at once
 * (CompetitorSkuSelectionListener) and replace the pills; "OTHERS" among them offers the other-item
 * field for a promotion.
 */
@RunWith(RobolectricTestRunner.class)
public class CompetitorSkuSelectionTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the picker's multi-select search dialog, checks the entries with these titles and confirms. */
    public static void check(View picker, String... titles) {
        picker.performClick();
        SearchDialog<?> dialog = (SearchDialog<?>) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_items);
        for (String title : titles) {
            dialog.mSearchBox.setText(title);
            // The search filters off the main thread: wait for the list to lead with the title.
            for (int i = 0; i < 200 && !title.equals(firstTitle(list)); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                try { Thread.sleep(25); } catch (InterruptedException e) { throw new AssertionError(e); }
            }
            assertEquals(title, firstTitle(list));
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        dialog.findViewById(R.id.bOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String firstTitle(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        return first == null ? null : ((TextView) first.itemView.findViewById(R.id.item_name)).getText().toString();
    }

    /** Picks the entry titled so in the single-pick search dialog the picker opened. */
    private static void pick(View picker, String title) {
        picker.performClick();
        SearchDialog2<?> dialog = (SearchDialog2<?>) ShadowDialog.getLatestDialog();
        dialog.searchView.setText(title);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(R.id.rv_items);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    private static List<String> pills(FormBinding form) {
        List<String> names = new ArrayList<>();
        for (PillItem pill : form.plvCompetitorSku.getPills()) names.add(pill.getName());
        return names;
    }

    @Test
    public void checkedSkusReplaceThePillsAndOthersOffersTheOtherItemField() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Timed in at store 101 today; a brand with two SKUs of the synced rival company (3).
        CompetitorPromoTransactionActivityTest.timeIn(app);
        SupportSQLiteDatabase inventory = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        inventory.execSQL("INSERT INTO brand (id, code, short_name, version, module_id, status) VALUES (8, 'RCB', 'Rival Cola', 1, 0, 1)");
        inventory.execSQL("INSERT INTO inventory_items (id, code, brand_id, is_owned, short_name, sequence, current_price, company_id, version, module_id, status) VALUES (200, 'RC1', 8, 0, 'Rival Cola 1L', 1, 45, 3, 1, 0, 1)");
        inventory.execSQL("INSERT INTO inventory_items (id, code, brand_id, is_owned, short_name, sequence, current_price, company_id, version, module_id, status) VALUES (201, 'RC2', 8, 0, 'Rival Cola 2L', 2, 80, 3, 1, 0, 1)");

        // The promo list's competitor tab: a new entry for the day opens the screen.
        PromoListFragmentTest.Host host = Robolectric.buildActivity(PromoListFragmentTest.Host.class).setup().get();
        FragmentInjectable list = new FragmentInjectable();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        await(() -> list.getViewModel().getStoreId().getValue() != null);
        list.getBinding().buttonGroup.check(R.id.bCompetitor);
        new DatePickListener(list, 3).onDateSet(new android.widget.DatePicker(host), LocalDate.now().getYear(), LocalDate.now().getMonthValue() - 1, LocalDate.now().getDayOfMonth());
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent opened = shadowOf(host).getNextStartedActivity();
        CompetitorPromoTransactionActivity screen = Robolectric.buildActivity(CompetitorPromoTransactionActivity.class, opened).setup().get();
        await(() -> screen.getViewModel().getInfo().getValue() != null);
        FormBinding form = screen.binding;
        pick(form.bCompany, "Rival");
        pick(form.bBrand, "Rival Cola");
        // A promotion (the type picker's first entry, as a tap on it hands it on).
        form.actActivityType.setText(form.actActivityType.getAdapter().getItem(0).toString(), false);
        form.actActivityType.getOnItemClickListener().onItemClick(null, null, 0, 0);

        // Both SKUs checked at once: two pills, no other-item field.
        check(form.buttonOne, "Rival Cola 1L", "Rival Cola 2L");
        assertEquals(List.of("Rival Cola 1L", "Rival Cola 2L"), pills(form));
        assertEquals(View.VISIBLE, form.plvCompetitorSku.getVisibility());
        assertEquals(View.GONE, form.llOtherCompetitorItem.getVisibility());

        // A new pick replaces them; "OTHERS" among the picks offers the other-item field.
        check(form.buttonOne, "OTHERS", "Rival Cola 2L");
        assertEquals(List.of("OTHERS", "Rival Cola 2L"), pills(form));
        assertEquals(View.VISIBLE, form.llOtherCompetitorItem.getVisibility());

        // Without "OTHERS" again, the field goes and its text is cleared.
        form.tietOtherCompetitorItem.setText("Store brand");
        check(form.buttonOne, "Rival Cola 1L");
        assertEquals(List.of("Rival Cola 1L"), pills(form));
        assertEquals(View.GONE, form.llOtherCompetitorItem.getVisibility());
        assertEquals("", form.tietOtherCompetitorItem.getText().toString());
    }
}
