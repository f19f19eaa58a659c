/*
 * Drives a served form's item dialogs end to end under Robolectric. openForm seeds the forms
 * database through each sync table's onAdd, registers the form in PplusDb, runs AsyncTasks inline
 * and opens FormsActivity for a new entry. Most tests reach an item's view through
 * ChoiceViewFactory.checkViews and click it. They take the dialog as the first child fragment of
 * FormBuilderFragment.instance, act on it, and save with bSaveForm, and answer() reads the stored
 * value back. Loading-order tests swap the inline executor for a list, so option loads wait until
 * finish runs them. Recreation tests show a dialog on a bare AppCompatActivity and check that no
 * fragment is left after recreate.
 */
package com.peldato.pplus2.forms.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.core.forms.data.source.DataLayer;
import app.database.AppDatabase;
import app.database.DatabaseHelper;
import app.dialog.FieldDialog;
import app.dialog.GridDialog;
import app.dialog.ImagePickerDialog;
import app.dialog.SignatureDialog;
import app.dialog.SingleSelectDialog;
import app.dialog.SingleSelectDialog2;
import app.form.model.Form;
import app.form.ui.ChoiceViewFactory;
import app.model.FormItem;
import app.formbuilder.FormBuilderFragment;
import app.sync.tables.SyncTable;
import formkit.android.core.ImageUtils;

import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.Forms;
import com.peldato.pplus2.camera.CameraActivity;
import com.peldato.pplus2.migrated.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * A served form's picked items (single select, multi select, signature, photo) open their dialog from the
 * form screen; what is picked there is shown on the item and stored as the entry's answer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FormDialogsTest {
    /**
     * Ids shared by the seeded rows and the lookups: the form, its one section, and four items
     * whose type ids 23, 30, 9 and 8 open, as the casts below show, SingleSelectDialog2,
     * SingleSelectDialog, SignatureDialog and ImagePickerDialog.
     */
    static final long FORM_ID = 8;
    static final long SECTION_ID = 80;
    static final long VISIT_ITEM = 801;
    static final long BRANDS_ITEM = 802;
    static final long SIGN_ITEM = 803;
    static final long PHOTO_ITEM = 804;

    /**
     * Set again for each test by openForm; activity is the form screen built for a new entry.
     */
    PplusDb db;
    FormsActivity activity;

    /**
     * Runs before each test, so every test starts on the same freshly seeded form with no answers.
     */
    @Before
    public void openForm() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // PplusDb holds the form's row and the entries looked up by transaction code; clearTables
        // empties it after each test.
        db = PplusDb.getInstance(context, "key");
        // The forms database's helpers are process-wide: each test opens its own application's file.
        DatabaseHelper.instance = null;
        AppDatabase.instance = null;
        // After the null reset, getInstance builds a fresh instance for this test's application
        // before any sync table writes into it.
        AppDatabase.getInstance(context);
        // Stored as the forms sync stores a served form (plain choices are kept joined by "~").
        add(SyncTable.FORMS, row("formId", FORM_ID, "formCode", "VISIT", "formName", "Visit report", "sequence", 1));
        // The single section; FORM_CATEGORY_MAPS ties it to the form and CATEGORY_ITEM_MAPS orders
        // the four items inside it.
        add(SyncTable.CATEGORIES, row("categoryId", SECTION_ID, "categoryCode", "VISIT", "categoryName", "Visit"));
        // Only the visit type has required 1, which is why the title test expects Required (0/1)
        // and Optional (0/3).
        add(SyncTable.ITEMS,
                row("itemId", VISIT_ITEM, "parentItemId", 0, "itemTypeId", 23, "caption", "Visit type", "choices", new JSONArray(Arrays.asList("Regular", "Special", "Follow-up")), "required", 1, "sequence", 1),
                row("itemId", BRANDS_ITEM, "parentItemId", 0, "itemTypeId", 30, "caption", "Brands seen", "choices", new JSONArray(Arrays.asList("Cola", "Apex", "Brio")), "required", 0, "sequence", 2),
                row("itemId", SIGN_ITEM, "parentItemId", 0, "itemTypeId", 9, "caption", "Manager signature", "required", 0, "sequence", 3),
                row("itemId", PHOTO_ITEM, "parentItemId", 0, "itemTypeId", 8, "caption", "Shelf photo", "required", 0, "sequence", 4));
        // MAX_VALUE 2 caps the brands multi-select at two picks, which the multi-select test
        // relies on.
        add(SyncTable.ITEM_PROPERTIES, row("code", "MAX_VALUE", "itemId", BRANDS_ITEM, "value", "2", "description", "At most 2"));
        // Without this mapping and the item maps below, the section and its items would not be
        // placed on the form.
        add(SyncTable.FORM_CATEGORY_MAPS, row("formId", FORM_ID, "categoryId", SECTION_ID, "sequence", 1));
        add(SyncTable.CATEGORY_ITEM_MAPS,
                row("formId", FORM_ID, "categoryId", SECTION_ID, "itemId", VISIT_ITEM, "sequence", 1),
                row("formId", FORM_ID, "categoryId", SECTION_ID, "itemId", BRANDS_ITEM, "sequence", 2),
                row("formId", FORM_ID, "categoryId", SECTION_ID, "itemId", SIGN_ITEM, "sequence", 3),
                row("formId", FORM_ID, "categoryId", SECTION_ID, "itemId", PHOTO_ITEM, "sequence", 4));
        // The form also needs a row in PplusDb, where findTransactionByCode later finds the
        // entry's required-answered flag.
        db.formsDao().saveForms(Collections.singletonList(new Forms(FORM_ID, "VISIT", "Visit report", 1, 0, null, null, 0, 1, 0, 1, 1, null)));
        // AsyncTasks run on the calling thread, so the form's loads finish inside setup() and the
        // idle below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Builds and resumes the form screen; idling afterwards delivers what the loads posted, so
        // checkViews holds the items' views when a test starts.
        activity = Robolectric.buildActivity(FormsActivity.class,
                FormsActivity.createSelectIntent(context, FORM_ID, true, null, false)).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void clearTables() {
        // Empties PplusDb after each test; the forms database is instead replaced by the null
        // reset in openForm.
        db.clearAllTables();
    }

    @Test
    public void aSingleSelectPickIsStoredAsTheAnswer() {
        // checkViews maps item ids to the views the form built; the visit item's is a TextView
        // whose text becomes the pick.
        TextView visitType = (TextView) ChoiceViewFactory.checkViews.get(VISIT_ITEM);
        visitType.performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is added to FormBuilderFragment's child fragment manager and, as the only
        // child, sits at index 0.
        SingleSelectDialog2 dialog = (SingleSelectDialog2) FormBuilderFragment.instance.getChildFragmentManager().getFragments().get(0);
        // All three choices of the seeded "~" list are listed before any search.
        assertEquals(3, dialog.listView.getAdapter().getCount());

        // The search field narrows the list; the row tapped is the answer.
        dialog.searchField.setText("spe");
        // Read after the text is set: of Regular, Special and Follow-up only Special contains
        // "spe", and it matches despite its capital S, so one row is left.
        ListAdapter rows = dialog.listView.getAdapter();
        assertEquals(1, rows.getCount());
        rows.getView(0, null, dialog.listView).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Special", visitType.getText().toString());

        // Saving writes the entry and its answers, which answer() reads back.
        activity.findViewById(R.id.bSaveForm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Special", answer(VISIT_ITEM));
        // The visit type is the form's only required item, so this one pick makes the entry count
        // as all required answered (1).
        assertEquals(1, db.formsDao().findTransactionByCode(activity.transactionCode).getIsRequiredAnswered());
    }

    @Test
    public void aMultiSelectKeepsAtMostItsLimitAndStoresThePicksSorted() {
        TextView brands = (TextView) ChoiceViewFactory.checkViews.get(BRANDS_ITEM);
        brands.performClick();
        ShadowLooper.idleMainLooper();
        // Item type 30 opens SingleSelectDialog, the multi-select, rather than
        // SingleSelectDialog2.
        SingleSelectDialog dialog = (SingleSelectDialog) FormBuilderFragment.instance.getChildFragmentManager().getFragments().get(0);
        // MAX_VALUE 2: the third pick is refused.
        ListAdapter rows = dialog.listView.getAdapter();
        // Taps every row in list order. Since the third tap is refused and Apex and Brio are kept,
        // the rows list Apex and Brio before Cola, not in the seeded order Cola, Apex, Brio.
        for (int i = 0; i < rows.getCount(); i++) {
            rows.getView(i, null, dialog.listView).performClick();
        }
        assertEquals(2, dialog.adapter.selectedItems.size());
        // done closes the dialog and writes the picks onto the item's view joined by ", ".
        dialog.getView().findViewById(R.id.done).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Apex, Brio", brands.getText().toString());

        activity.findViewById(R.id.bSaveForm).performClick();
        ShadowLooper.idleMainLooper();
        // Stored joined by "~", like the served choices, not by the ", " shown on screen.
        assertEquals("Apex~Brio", answer(BRANDS_ITEM));
    }

    @Test
    public void aSignatureIsRefusedUntilDrawnThenStoredAsAnImage() {
        ChoiceViewFactory.checkViews.get(SIGN_ITEM).performClick();
        ShadowLooper.idleMainLooper();
        SignatureDialog dialog = (SignatureDialog) FormBuilderFragment.instance.getChildFragmentManager().getFragments().get(0);
        // Saving a blank pad shows a toast, and the dialog stays added.
        dialog.getView().findViewById(R.id.save).performClick();
        assertEquals("Sign first the blank canvass before saving.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());

        // The pad has no size in a test until it is laid out; 300 by 200 gives the strokes below
        // room.
        dialog.signatureView.layout(0, 0, 300, 200);
        // One down, move, up gesture from (20,20) through (150,120) to (250,60), with all events
        // at the same time.
        long now = SystemClock.uptimeMillis();
        dialog.signatureView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        dialog.signatureView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 150, 120, 0));
        dialog.signatureView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 250, 60, 0));
        // Now that the pad has a stroke, the save is accepted and the drawing goes to the item.
        dialog.getView().findViewById(R.id.save).performClick();
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.bSaveForm).performClick();
        ShadowLooper.idleMainLooper();
        // The stored image is the pad's drawing: dark on the stroke, white away from it.
        Bitmap stored = ImageUtils.decodeBitmap(answer(SIGN_ITEM));
        assertNotNull(stored);
        // (85,70) is the midpoint of (20,20) and (150,120), so it lies on the first segment and
        // its red channel is dark; (20,110) is far from both segments and stays white.
        assertTrue(Color.red(stored.getPixel(85, 70)) < 100);
        assertEquals(Color.WHITE, stored.getPixel(20, 110));
    }

    @Test
    public void aSingleSelectWithBlankChoicesListsTheItemsStoredChoices() throws Exception {
        // Stored under id 805 with choices as JSON objects carrying id, value and itemIds, not as
        // a "~" list.
        add(SyncTable.ITEMS, row("itemId", 805, "parentItemId", 0, "itemTypeId", 23, "caption", "Outlet", "sequence", 5,
                "choices", new JSONArray().put(row("id", 1, "value", "Mall", "itemIds", "[]"))));
        // Built by hand with blank choices and opened through openDialog, so the dialog must fall
        // back on the row stored for 805.
        FormItem outlet = new FormItem();
        outlet.id = 805;
        outlet.type = 23;
        outlet.label = "Outlet";
        outlet.choices = "";
        FormBuilderFragment.instance.openDialog(outlet);
        ShadowLooper.idleMainLooper();
        SingleSelectDialog2 dialog = (SingleSelectDialog2) FormBuilderFragment.instance.getChildFragmentManager().getFragments().get(0);
        // The stored choice's value becomes the first row's label.
        assertEquals("Mall", dialog.items.get(0).label);
    }

    @Test
    public void aMultiSelectWithNoChoicesOpensWithAnEmptyList() {
        // Neither choices nor a stored row exist for 806: the dialog still opens, with zero rows.
        FormItem outlets = new FormItem();
        outlets.id = 806;
        outlets.type = 30;
        outlets.label = "Outlets";
        FormBuilderFragment.instance.openDialog(outlets);
        ShadowLooper.idleMainLooper();
        SingleSelectDialog dialog = (SingleSelectDialog) FormBuilderFragment.instance.getChildFragmentManager().getFragments().get(0);
        assertEquals(0, dialog.listView.getAdapter().getCount());
    }

    @Test
    public void aMultiSelectClosedBeforeItsOptionsLoadDoesNotCrash() {
        // Collects the option loads that openHoldingLoads keeps from running.
        ArrayList<Runnable> loads = new ArrayList<>();
        SingleSelectDialog dialog = openHoldingLoads(BRANDS_ITEM, loads);
        // Closed while the loads are still held, so the dialog is gone before any option arrives.
        dialog.getView().findViewById(R.id.close).performClick();
        ShadowLooper.idleMainLooper();
        // The loads run after the dialog was removed; the test passes only if handing their
        // results back throws nothing.
        finish(loads);
        assertTrue(FormBuilderFragment.instance.getChildFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void aMultiSelectIgnoresDoneAndSelectAllUntilItsOptionsLoad() {
        ArrayList<Runnable> loads = new ArrayList<>();
        SingleSelectDialog dialog = openHoldingLoads(BRANDS_ITEM, loads);
        // Select all and done are tapped while the list is still empty; neither of them closes the
        // dialog.
        dialog.getView().findViewById(R.id.toggleAction).performClick();
        dialog.getView().findViewById(R.id.done).performClick();
        ShadowLooper.idleMainLooper();
        finish(loads);
        assertTrue(dialog.isAdded());
        // Once loaded, all three brands are listed.
        assertEquals(3, dialog.listView.getAdapter().getCount());
    }

    @Test
    public void aSingleSelectSearchedBeforeItsOptionsLoadListsThemOnceLoaded() {
        ArrayList<Runnable> loads = new ArrayList<>();
        SingleSelectDialog2 dialog = openHoldingLoads(VISIT_ITEM, loads);
        // Text typed before the options arrive does not filter them: after the load all three are
        // listed despite "spe".
        dialog.searchField.setText("spe");
        finish(loads);
        assertEquals(3, dialog.listView.getAdapter().getCount());
    }

    @Test
    public void aSingleSelectClosedBeforeItsOptionsLoadDoesNotCrash() {
        ArrayList<Runnable> loads = new ArrayList<>();
        SingleSelectDialog2 dialog = openHoldingLoads(VISIT_ITEM, loads);
        dialog.getView().findViewById(R.id.close).performClick();
        ShadowLooper.idleMainLooper();
        finish(loads);
        assertTrue(FormBuilderFragment.instance.getChildFragmentManager().getFragments().isEmpty());
    }

    /** Opens the item's dialog with its option loads held back in loads. */
    @SuppressWarnings("unchecked")
    static <T> T openHoldingLoads(long item, ArrayList<Runnable> loads) {
        // Replaces openForm's inline executor: each AsyncTask submitted from here on is appended
        // to loads instead of run.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ChoiceViewFactory.checkViews.get(item).performClick();
        ShadowLooper.idleMainLooper();
        // Unchecked cast to whatever dialog type the caller assigns; a wrong type fails with
        // ClassCastException at the caller.
        return (T) FormBuilderFragment.instance.getChildFragmentManager().getFragments().get(0);
    }

    /** Runs the option loads that were held back, then what they hand to the screen. */
    static void finish(ArrayList<Runnable> loads) {
        // Indexed rather than for-each: a load that submits another AsyncTask appends to loads
        // while running, the size check picks it up, and a for-each would throw
        // ConcurrentModificationException.
        for (int i = 0; i < loads.size(); i++) {
            loads.get(i).run();
        }
        // Runs what the loads posted to the main thread.
        ShadowLooper.idleMainLooper();
    }

    /** Shows the dialog on a plain screen, recreates the screen and tells whether the dialog closed. */
    static boolean closesWhenItsScreenIsRecreated(DialogFragment dialog) {
        // A bare AppCompatActivity hosts the dialog, so nothing from the form screen is present
        // after the recreate.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        dialog.show(host.get().getSupportFragmentManager(), null);
        ShadowLooper.idleMainLooper();
        // recreate() destroys the screen and builds a new one from its saved state; an empty
        // fragment list means no dialog is left on it.
        return host.recreate().get().getSupportFragmentManager().getFragments().isEmpty();
    }

    @Test
    public void aSingleSelectDialogOpenWhenItsScreenIsRecreatedClosesInsteadOfCrashing() {
        FormItem item = new FormItem();
        item.label = "Visit type";
        item.choices = "Regular~Special";
        // Only the item's label and "~" choices are given; the other arguments are null or blank.
        assertTrue(closesWhenItsScreenIsRecreated(new SingleSelectDialog2(null, item, null, "")));
    }

    @Test
    public void aSignatureDialogOpenWhenItsScreenIsRecreatedClosesInsteadOfCrashing() {
        FormItem item = new FormItem();
        item.label = "Manager signature";
        assertTrue(closesWhenItsScreenIsRecreated(new SignatureDialog(item, null)));
    }

    @Test
    public void aGridDialogOpenWhenItsScreenIsRecreatedClosesInsteadOfCrashing() {
        FormItem item = new FormItem();
        item.label = "Facings";
        // GridDialog is shown from a parent fragment's child manager, so the check below looks
        // among the restored parent's children.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        Fragment parent = new Fragment();
        host.get().getSupportFragmentManager().beginTransaction().add(parent, null).commitNow();
        new GridDialog(null, item, 0, parent, new ChoiceViewFactory(host.get())).show(parent.getChildFragmentManager(), null);
        ShadowLooper.idleMainLooper();
        host.recreate();
        // The parent restored by recreate is the activity's first fragment; its child list must be
        // empty.
        assertTrue(host.get().getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void aFieldDialogOpenWhenItsScreenIsRecreatedClosesInsteadOfCrashing() {
        // Built with nulls and empty collections, since only its survival across the recreate is
        // checked.
        assertTrue(closesWhenItsScreenIsRecreated(new FieldDialog(null, new ArrayList<>(), new HashMap<>(), null)));
    }

    @Test
    public void aPhotoTakenFromTheImageDialogIsStoredAsTheAnswer() throws Exception {
        ChoiceViewFactory.checkViews.get(PHOTO_ITEM).performClick();
        ShadowLooper.idleMainLooper();
        ImagePickerDialog dialog = (ImagePickerDialog) FormBuilderFragment.instance.getChildFragmentManager().getFragments().get(0);
        // openCamera starts CameraActivity for a result; Robolectric records the intent instead of
        // launching it.
        dialog.getView().findViewById(R.id.openCamera).performClick();
        ShadowLooper.idleMainLooper();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("forms", camera.getStringExtra("paramDirectory"));

        // The camera's answer: the photo it wrote into cacheDir/paramDirectory.
        File dir = new File(activity.getCacheDir(), "forms");
        dir.mkdirs();
        // The name built from paramFilePrefix plus "_1.jpg" is handed back as resultFilename, so
        // the screen finds the file written here.
        String photo = camera.getStringExtra("paramFilePrefix") + "_1.jpg";
        try (FileOutputStream out = new FileOutputStream(new File(dir, photo))) {
            // The answer is compared byte for byte with these three bytes, so the file is stored
            // as Base64 of its raw bytes, neither decoded nor re-encoded.
            out.write(new byte[]{7, 8, 9});
        }
        // Delivers RESULT_OK to the form screen with the directory and file name, the way the
        // camera returns them.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("resultDirectory", "forms").putExtra("resultFilename", photo));
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.bSaveForm).performClick();
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new byte[]{7, 8, 9}, Base64.decode(answer(PHOTO_ITEM), Base64.NO_WRAP));
    }

    @Test
    public void theFormTitleListsTheSectionsWithTheirCounts() {
        FormBuilderFragment form = FormBuilderFragment.instance;
        ((ViewGroup) form.scrollView.getChildAt(0)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        FieldDialog dialog = (FieldDialog) form.getChildFragmentManager().getFragments().get(0);
        // Row 0 is the form's only section, Visit.
        View row = dialog.adapter.getView(0, null, dialog.listView);
        assertEquals("Visit", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // One required item (none answered) and three optional ones.
        assertEquals("Required (0/1)", ((TextView) row.findViewById(R.id.required)).getText().toString());
        assertEquals("Optional (0/3)", ((TextView) row.findViewById(R.id.optional)).getText().toString());
        // Tapping a section row closes the dialog.
        dialog.listView.performItemClick(row, 0, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(form.getChildFragmentManager().getFragments().isEmpty());
    }

    /**
     * Finds the entry by the screen's transactionCode, then the answer keyed by template(entry id,
     * section, item); either lookup finding nothing throws NullPointerException here.
     */
    String answer(long itemId) {
        Form stored = DataLayer.formTransactionLayer.findByCode(activity.transactionCode);
        return DataLayer.formAnswerLayer.findAnswer(FormBuilderFragment.template(stored.id, SECTION_ID, itemId)).value;
    }

    /**
     * Feeds rows to a sync table the way a download does: onAdd with one JSON array and a
     * main-thread Handler.
     */
    static void add(SyncTable table, JSONObject... rows) {
        JSONArray array = new JSONArray();
        for (JSONObject row : rows) {
            array.put(row);
        }
        table.getTable().onAdd(array, new Handler(Looper.getMainLooper()));
    }

    /**
     * Pairs alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException and a
     * non-String key throws ClassCastException.
     */
    static JSONObject row(Object... keysAndValues) throws Exception {
        JSONObject row = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }
}
