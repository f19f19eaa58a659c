/*
 * Saves a new entry of the FormsSeed form twice. The first save leaves a required item empty,
 * which shows RequiredFieldsDialog and stores a draft not marked as all required answered. The
 * second, with the item filled, stores both answers, marks the entry complete and shows the
 * success dialog. AsyncTasks run inline, so each save finishes within the idle after its click. A
 * second test reuses FormDialogsTest's recreate check for RequiredFieldsDialog.
 */
package com.peldato.pplus2.forms.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.core.forms.data.source.DataLayer;
import app.dialog.RequiredFieldsDialog;
import app.form.model.Form;
import app.form.ui.ChoiceViewFactory;
import app.form.validation.FormsSeed;
import app.formbuilder.FormBuilderFragment;
import app.attendance.model.FormTransaction;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** A served form opened for a new entry, filled and saved: its answers and its entry are stored. */
@RunWith(RobolectricTestRunner.class)
public class FormsActivityTest {

    /**
     * Empties PplusDb after each test so the seed starts from nothing.
     */
    @After
    public void clearTables() {
        PplusDb.getInstance(RuntimeEnvironment.getApplication(), "key").clearAllTables();
    }

    /**
     * Sets the text of the item's view; the cast fails if the item is not shown as an EditText.
     */
    private static void type(long itemId, String text) {
        ((EditText) ChoiceViewFactory.checkViews.get(itemId)).setText(text);
    }

    @Test
    public void aFilledFormIsSavedWithItsAnswersAndAnEntry() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PplusDb db = PplusDb.getInstance(context, "key");
        FormsSeed.seed(context, db);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        FormsActivity activity = Robolectric.buildActivity(FormsActivity.class,
                FormsActivity.createSelectIntent(context, FormsSeed.FORM_ID, true, null, false)).setup().get();
        ShadowLooper.idleMainLooper();
        // The screen's title is the seeded form's name.
        assertEquals("Store check", activity.getTitle().toString());

        // A required item left empty: the validator's message is shown and the entry is kept as a draft.
        type(FormsSeed.NAME_ITEM, "Ana Cruz");
        activity.findViewById(R.id.bSaveForm).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is the form fragment's only child, at index 0.
        RequiredFieldsDialog required = (RequiredFieldsDialog) FormBuilderFragment.instance.getChildFragmentManager().getFragments().get(0);
        // Child 0 of group 0 holds the empty item's caption together with its validator messages,
        // as one string.
        assertEquals("Facings¥  At least 1\n¥  At most 50", required.adapter.getChild(0, 0));
        FormTransaction draft = db.formsDao().findTransactionByCode(activity.transactionCode);
        // The draft is stored even though a required item is empty, with the flag at 0.
        assertEquals(0, draft.getIsRequiredAnswered());
        // Dismissed so the next save's result is not left behind it.
        required.dismiss();

        type(FormsSeed.COUNT_ITEM, "12");
        activity.findViewById(R.id.bSaveForm).performClick();
        ShadowLooper.idleMainLooper();

        Form stored = DataLayer.formTransactionLayer.findByCode(activity.transactionCode);
        assertEquals("Ana Cruz", DataLayer.formAnswerLayer.findAnswer(FormBuilderFragment.template(stored.id, FormsSeed.SECTION_ID, FormsSeed.NAME_ITEM)).value);
        assertEquals("12", DataLayer.formAnswerLayer.findAnswer(FormBuilderFragment.template(stored.id, FormsSeed.SECTION_ID, FormsSeed.COUNT_ITEM)).value);
        // Read from PplusDb, where the second save marks the entry as all required answered.
        FormTransaction entry = db.formsDao().findTransactionByCode(activity.transactionCode);
        assertEquals(FormsSeed.FORM_ID, entry.getFormId());
        assertEquals(1, entry.getIsRequiredAnswered());
        assertTrue(activity.transactionCode.startsWith("STORECHK_"));
        // The latest dialog is the save confirmation, checked by its message text.
        AlertDialog saved = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.successfully_save_the_form),
                ((TextView) saved.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void theRequiredFieldsDialogOpenWhenItsScreenIsRecreatedClosesInsteadOfCrashing() {
        assertTrue(FormDialogsTest.closesWhenItsScreenIsRecreated(new RequiredFieldsDialog(null, new ArrayList<>(), new HashMap<>(), null)));
    }
}
