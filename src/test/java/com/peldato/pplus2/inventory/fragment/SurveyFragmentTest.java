package com.peldato.pplus2.inventory.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.inventory.activity.SurveyTransactionActivity;
import com.peldato.pplus2.inventory.activity.SurveyTransactionListActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.face.recognition.FaceRecognizer;
import app.ui.AppUtilsKt;
import dagger.hilt.internal.GeneratedComponentManager;

/** Survey: the store's mapped surveys listed, one picked, a transaction added for this cut-off and opened. */
@RunWith(RobolectricTestRunner.class)
public class SurveyFragmentTest {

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
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** Store 12 with item 100 mapped (by the store mapping) to survey 5 "Shelf check", one field, this week's calendar; survey 6 is not mapped. */
    private static SupportSQLiteDatabase seed() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtilsKt.getPreferences(app).put("USER_ID", "7");
        AppUtilsKt.getPreferences(app).put("USER_FULL_NAME", "Juan Cruz");
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO settings VALUES (1, 'ITEM_STORE_UPLOAD', '1', 1, 1, NULL, NULL, 1)");
        sql.execSQL("INSERT INTO owner VALUES (12, 'Store 12', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        sql.execSQL("INSERT INTO inventory_items (id, code, brand_id, category_id, is_owned, short_name, long_name, sequence, current_price, version, module_id, status) VALUES (100, 'MLK1', 7, 3, 1, 'Milk 1L', 'Milk 1L', 1, 10, 1, 1, 1)");
        sql.execSQL("INSERT INTO survey VALUES (5, 'S5', 'Shelf check', 'Shelf check', 'Weekly shelf check', 1, 'Item', 0, 1, NULL, NULL, NULL, NULL, 1)");
        sql.execSQL("INSERT INTO survey VALUES (6, 'S6', 'Price tags', 'Price tags', 'Not at this store', 2, 'Item', 0, 1, NULL, NULL, NULL, NULL, 1)");
        sql.execSQL("INSERT INTO item_store_survey_map VALUES (1, 5, 100, 12, NULL, NULL, NULL, NULL, 0, 0, 0, 1, 1, NULL, NULL, 1)");
        sql.execSQL("INSERT INTO survey_field_mapping (id, survey_id, group_name, field_code, field_short_name, field_long_name, sequence, required, field_type_id, display_option, status, version) VALUES (1, 5, 'G', 'FACINGS', 'Facings', 'Facings', 1, 1, 1, 1, 1, 1)");
        sql.execSQL("INSERT INTO feg_calendar VALUES (1, 'Week 51', '" + day(-3) + "', '" + day(3) + "', 2026, 51, 1, NULL, NULL, NULL, NULL, 1)");
        sql.execSQL("INSERT INTO feg_calendar_survey_mapping VALUES (1, 1, 5, 1, NULL, NULL, NULL, NULL, 1)");
        return sql;
    }

    @Test
    public void surveyIsPickedAndATransactionAddedAndOpened() throws Exception {
        SupportSQLiteDatabase sql = seed();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        SurveyFragment fragment = new SurveyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The store picked on MainActivity lists the surveys mapped to it.
        fragment.loadStore(12);
        await(() -> fragment.adapter.getItemCount() == 1);
        assertEquals(1, fragment.adapter.getItemCount());
        RecyclerView list = fragment.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Shelf check", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        // Picking it opens its transaction list for the store.
        row.findViewById(R.id.ll_item_parent).performClick();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        assertEquals(SurveyTransactionListActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(5L, started[0].getLongExtra("PARAM_SURVEY_ID", -1));
        assertEquals(12L, started[0].getLongExtra("PARAM_OWNER_ID", -1));

        SurveyTransactionListActivity screen = Robolectric.buildActivity(SurveyTransactionListActivity.class, started[0]).setup().get();
        await(() -> screen.adapter != null && screen.binding.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.binding.llEmptyState.constraintEmptyState.getVisibility());
        assertEquals("Shelf check", screen.getSupportActionBar().getTitle().toString());

        // Add passes the cut-off checks, saves a draft header for this week and opens it.
        screen.binding.addButton.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(SurveyTransactionActivity.class.getName(), opened.getComponent().getClassName());
        long headerId = opened.getLongExtra("PARAM_HEADER_ID", -1);
        try (Cursor c = sql.query("SELECT store_id, survey_id, feg_calendar_id, status, device_created_by FROM transaction_survey_header WHERE id = ?", new Object[]{headerId})) {
            c.moveToFirst();
            assertEquals(12, c.getLong(0));
            assertEquals(5, c.getLong(1));
            assertEquals(1, c.getLong(2));
            assertEquals(1, c.getInt(3));
            assertEquals("Juan Cruz", c.getString(4));
        }
        await(() -> screen.adapter.getItemCount() == 1);
        assertEquals(1, screen.adapter.getItemCount());

        // A second add is refused while the draft is open.
        screen.binding.addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Finish or delete the draft transaction first.", snackbar.getText().toString());

        SurveyTransactionActivity transaction = Robolectric.buildActivity(SurveyTransactionActivity.class, opened).setup().get();
        await(() -> transaction.titleView.getText().length() > 0);
        assertEquals("Shelf check", transaction.titleView.getText().toString());
        // The subtitle is the calendar's date range ("Dec 15 - 21, 2026", or across months "Dec 29 - Jan 04, 2027").
        SimpleDateFormat parse = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        java.util.Date start = parse.parse(day(-3));
        java.util.Date end = parse.parse(day(3));
        boolean sameMonth = day(-3).substring(0, 7).equals(day(3).substring(0, 7));
        String range = new SimpleDateFormat("MMM dd", Locale.getDefault()).format(start) + " - "
                + new SimpleDateFormat(sameMonth ? "dd, yyyy" : "MMM dd, yyyy", Locale.getDefault()).format(end);
        assertEquals(range, transaction.subtitleView.getText().toString());
    }

    @Test
    public void confirmedDeleteRemovesThePickedDraftOnly() throws Exception {
        SupportSQLiteDatabase sql = seed();
        sql.execSQL("INSERT INTO feg_calendar VALUES (2, 'Week 50', '" + day(-10) + "', '" + day(-4) + "', 2026, 50, 1, NULL, NULL, NULL, NULL, 1)");
        sql.execSQL("INSERT INTO transaction_survey_header VALUES (30, 'T30', 2, 5, 12, '" + day(-8) + " 09:00:00', NULL, 'Juan', NULL, NULL, 3, 1)");
        sql.execSQL("INSERT INTO transaction_survey_header VALUES (31, 'T31', 1, 5, 12, '" + day(0) + " 09:00:00', NULL, 'Juan', NULL, NULL, 1, 1)");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurveyTransactionListActivity.class)
                .putExtra("PARAM_SURVEY_ID", 5L).putExtra("PARAM_OWNER_ID", 12L);
        SurveyTransactionListActivity screen = Robolectric.buildActivity(SurveyTransactionListActivity.class, intent).setup().get();
        await(() -> screen.adapter != null && screen.adapter.getItemCount() == 2);
        assertEquals(2, screen.adapter.getItemCount());

        // The swipe picks the draft (31) and asks; Yes deletes that transaction, not the survey's id.
        screen.viewModel.setSelectedId(31L);
        screen.viewModel.getConfirmDelete().setValue(true);
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> screen.adapter.getItemCount() == 1);
        assertEquals(1, screen.adapter.getItemCount());
        try (Cursor c = sql.query("SELECT id FROM transaction_survey_header")) {
            c.moveToFirst();
            assertEquals(1, c.getCount());
            assertEquals(30, c.getLong(0));
        }
        assertEquals(Long.valueOf(5L), screen.viewModel.getSurveyId());
    }
}
