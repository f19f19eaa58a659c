/*
 * Saves an entry through FormsActivity and maps the seeded form in app_form_mapping_v2 so the
 * forms list shows it. FormsMainFragment is then hosted in Host and the taps are followed. The
 * form row starts FormsItemListActivity, whose single row carries the saved transaction code, and
 * tapping that row starts FormsActivity with the code and form id as extras. Each intent is read
 * from Robolectric's record of started activities and built by hand where the next screen is
 * needed.
 */
package com.peldato.pplus2.forms.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.form.ui.ChoiceViewFactory;
import app.form.validation.FormsSeed;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.forms.fragment.FormsMainFragment;
import com.peldato.pplus2.migrated.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import dagger.hilt.internal.GeneratedComponentManager;

/** An entry saved through the form screen is listed among the form's entries (opened from the forms list), and a tap opens it again. */
@RunWith(RobolectricTestRunner.class)
public class FormsItemListActivityTest {

    /** A plain activity whose component is the app's graph, as MainActivity's is. */
    public static class Host extends AppCompatActivity implements GeneratedComponentManager<Object> {
        @Override
        public Object generatedComponent() {
            // Hands back the application's generated component, so the application must be a
            // GeneratedComponentManager, and fragments hosted here find the app's graph.
            return ((GeneratedComponentManager<?>) getApplication()).generatedComponent();
        }
    }

    /**
     * Empties PplusDb after each test, including the mapping row inserted below.
     */
    @After
    public void clearTables() {
        PplusDb.getInstance(RuntimeEnvironment.getApplication(), "key").clearAllTables();
    }

    @Test
    public void aSavedEntryIsListedAndOpensInTheFormScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PplusDb db = PplusDb.getInstance(context, "key");
        // The seed provides the form the entry is saved under.
        FormsSeed.seed(context, db);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        FormsActivity form = Robolectric.buildActivity(FormsActivity.class,
                FormsActivity.createSelectIntent(context, FormsSeed.FORM_ID, true, null, false)).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) ChoiceViewFactory.checkViews.get(FormsSeed.NAME_ITEM)).setText("Ana Cruz");
        ((EditText) ChoiceViewFactory.checkViews.get(FormsSeed.COUNT_ITEM)).setText("12");
        form.findViewById(R.id.bSaveForm).performClick();
        ShadowLooper.idleMainLooper();

        // The forms list (MainActivity's nav_forms module) shows the form mapped to every user and opens its entries.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO app_form_mapping_v2 (form_id, row_number, row_status, is_required, status) VALUES (" + FormsSeed.FORM_ID + ", 1, 1, 0, 1)");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FormsMainFragment()).commitNow();
        ShadowLooper.idleMainLooper();
        RecyclerView forms = host.findViewById(R.id.rvFormList);
        // A RecyclerView lays out no children until it is measured and laid out; an exact 1080 by
        // 1920 gives room for the rows.
        forms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        forms.layout(0, 0, 1080, 1920);
        assertEquals("Store check", ((TextView) forms.getChildAt(0).findViewById(R.id.tvFormName)).getText().toString());
        forms.getChildAt(0).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(FormsItemListActivity.class.getName(), open.getComponent().getClassName());
        FormsItemListActivity list = Robolectric.buildActivity(FormsItemListActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvFormList);
        // Polls up to 2400 times 50 ms, about two minutes, until the entries load and the list
        // shows a row.
        for (int i = 0; i < 2400 && rows.getChildCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Store check", list.getTitle().toString());
        // Only the one saved entry is listed.
        assertEquals(1, rows.getChildCount());
        assertEquals(form.transactionCode, ((TextView) rows.getChildAt(0).findViewById(R.id.tvFormCode)).getText().toString());

        rows.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(FormsActivity.class.getName(), next.getComponent().getClassName());
        // The extras that reopen the entry: formTransactionCode carries the code and formAPIId the
        // form id.
        assertEquals(form.transactionCode, next.getStringExtra("formTransactionCode"));
        assertEquals(FormsSeed.FORM_ID, next.getLongExtra("formAPIId", 0));
    }
}
