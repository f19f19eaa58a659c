/*
 * Checks FormValidator.collectSectionMessages against answers saved through DataLayer for the form
 * that FormsSeed writes. Each test starts from a new seed and a new form transaction, saves
 * answers with answer(), then reads the messages of the single section. Each message is an item
 * caption, optionally followed by "¥" and the hints of its rules, joined by newlines. After each
 * test, clearAllTables empties the room database.
 */
package app.form.validation;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import android.widget.EditText;

import app.core.forms.data.source.DataLayer;
import app.dao.ItemRelationDao;
import app.form.ui.ChoiceViewFactory;
import app.form.model.Form;
import app.model.AnswerRecord;
import app.model.Category;
import app.sync.tables.SyncTable;

import com.peldato.data.cache.PplusDb;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/** The rules a saved form is checked against, on answers stored in the forms database. */
@RunWith(RobolectricTestRunner.class)
public class FormValidatorTest {
    Context context;
    /**
     * The transaction created in seedForm under code STORECHK_1; every answer is saved under its
     * id.
     */
    Form form;
    ArrayList<Category> sections;

    @Before
    public void seedForm() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The seed must run before DataLayer.init and the lookups below, which read the tables it
        // fills.
        FormsSeed.seed(context, PplusDb.getInstance(context, "key"));
        DataLayer.init(context);
        // The insert creates the transaction for the seeded form, and findByCode reloads it so
        // form carries its stored id.
        DataLayer.formTransactionLayer.insert("STORECHK_1", FormsSeed.FORM_ID);
        form = DataLayer.formTransactionLayer.findByCode("STORECHK_1");
        sections = DataLayer.categoryLayer.findByFormId(FormsSeed.FORM_ID);
    }

    @After
    public void clearTables() {
        // Only the room database is emptied here. The other forms database is opened afresh by the
        // next test's FormsSeed.seed, which resets its helper instances.
        PplusDb.getInstance(context, "key").clearAllTables();
    }

    /**
     * Saves one answer under the seeded section for the current transaction. When an item is
     * answered twice, the later value is the one validated, and the tests rely on this when they
     * re-answer an item.
     */
    void answer(long itemId, String value) {
        AnswerRecord answer = new AnswerRecord();
        answer.transactionId = form.id;
        answer.categoryId = FormsSeed.SECTION_ID;
        answer.itemId = itemId;
        answer.value = value;
        DataLayer.formAnswerLayer.saveAnswer(answer);
    }

    /** The messages of the form's one section (none when it passes). */
    ArrayList<String> messages() {
        // An empty map means every section passed. Otherwise the lookup uses the first section
        // loaded in seedForm, the only one the seed maps to the form.
        HashMap<Category, ArrayList<String>> bySection = new FormValidator(form, sections, 0, context).collectSectionMessages();
        return bySection.isEmpty() ? new ArrayList<>() : bySection.get(sections.get(0));
    }

    @Test
    public void requiredItemsRangesAndLengthsAreReportedWithTheirHints() {
        // With nothing answered, only the two required items are listed, and Facings carries both
        // its min and max hints. Remarks and Brands seen are optional, so they say nothing.
        assertEquals(Arrays.asList("Contact name", "Facings¥  At least 1\n¥  At most 50"), messages());

        answer(FormsSeed.NAME_ITEM, "Ana Cruz");
        answer(FormsSeed.COUNT_ITEM, "60");
        // The answer " ok  " is five characters long, yet it fails the five-letter minimum, so the
        // length is measured after trimming. The value 60 is above the maximum of 50. Facings
        // still lists both of its hints, not only the one it breaks.
        answer(FormsSeed.NOTE_ITEM, " ok  ");
        assertEquals(Arrays.asList("Facings¥  At least 1\n¥  At most 50", "Remarks¥  At least 5 letters"), messages());

        // The value 12 lies within 1 to 50 and "All good" has 8 characters, so no message remains.
        answer(FormsSeed.COUNT_ITEM, "12");
        answer(FormsSeed.NOTE_ITEM, "All good");
        assertEquals(Collections.emptyList(), messages());
    }

    @Test
    public void aMultipleChoiceIsHeldToBothItsMinimumAndMaximumSelections() {
        answer(FormsSeed.NAME_ITEM, "Ana Cruz");
        answer(FormsSeed.COUNT_ITEM, "12");

        // Picks are joined with "~". Three picks exceed the maximum of 2, and both property
        // descriptions are joined into a single hint line, "Pick 1 to 2", rather than one line
        // each.
        answer(FormsSeed.BRANDS_ITEM, "A~B~C");
        assertEquals(Collections.singletonList("Brands seen¥  Pick 1 to 2"), messages());

        // Two picks meet both the minimum and the maximum.
        answer(FormsSeed.BRANDS_ITEM, "A~B");
        assertEquals(Collections.emptyList(), messages());
    }

    /** A point-system link does not decide whether an item shows: the item's other link does. */
    @Test
    public void aPointSystemLinkDoesNotHideAnItemShownByItsOtherLink() {
        ItemRelationDao relations = new ItemRelationDao(context);
        relations.openDatabase();
        // Relations are written straight into app_item_relation: Brands seen is linked to Contact
        // name as POINT_SYSTEM, and Facings is linked to it as SHOW.
        relations.database.execSQL("INSERT INTO app_item_relation (ITEM_ID, RELATED_ITEM_ID, EFFECT) VALUES (?, ?, ?)", new Object[]{FormsSeed.BRANDS_ITEM, FormsSeed.NAME_ITEM, "POINT_SYSTEM"});
        relations.database.execSQL("INSERT INTO app_item_relation (ITEM_ID, RELATED_ITEM_ID, EFFECT) VALUES (?, ?, ?)", new Object[]{FormsSeed.COUNT_ITEM, FormsSeed.NAME_ITEM, "SHOW"});
        // Facings, the item Contact name is shown by, is filled on screen.
        EditText facings = new EditText(context);
        facings.setText("12");
        // The on-screen value is read from the static ChoiceViewFactory.checkViews map, so the
        // finally block removes the entry to keep it from reaching other tests.
        ChoiceViewFactory.checkViews.put(FormsSeed.COUNT_ITEM, facings);
        answer(FormsSeed.COUNT_ITEM, "12");
        try {
            // Contact name is still required and unanswered, so it is reported even though a
            // POINT_SYSTEM link points at it from the unanswered Brands seen.
            assertEquals(Collections.singletonList("Contact name"), messages());
        } finally {
            ChoiceViewFactory.checkViews.remove(FormsSeed.COUNT_ITEM);
        }
    }

    /** Each missing field of an answered group gives its own message, naming only that field. */
    @Test
    public void eachMissingFieldOfAGroupIsReportedOnItsOwn() throws Exception {
        Handler handler = new Handler(Looper.getMainLooper());
        // Item 705 is added as a parent whose choice text places its children 706 and 707 in
        // braces. Both children are required; the parent is not.
        FormsSeed.add(SyncTable.ITEMS, handler,
                FormsSeed.row("itemId", 705, "parentItemId", 0, "itemTypeId", 17, "caption", "Display", "choices", new JSONArray(Collections.singletonList("Size {706} by {707}")), "required", 0, "sequence", 5),
                FormsSeed.row("itemId", 706, "parentItemId", 705, "itemTypeId", 3, "caption", "Width", "required", 1, "sequence", 1),
                FormsSeed.row("itemId", 707, "parentItemId", 705, "itemTypeId", 3, "caption", "Height", "required", 1, "sequence", 2));
        // Only the parent is mapped to the section, yet its children are still reported, so they
        // need no mapping rows of their own.
        FormsSeed.add(SyncTable.CATEGORY_ITEM_MAPS, handler,
                FormsSeed.row("formId", FormsSeed.FORM_ID, "categoryId", FormsSeed.SECTION_ID, "itemId", 705, "sequence", 5));
        answer(FormsSeed.NAME_ITEM, "Ana Cruz");
        answer(FormsSeed.COUNT_ITEM, "12");
        // Once the parent is answered, its unanswered required children are checked. Each child
        // gets its own message, prefixed with the parent's caption and listed in child sequence
        // order.
        answer(705, "Size");

        assertEquals(Arrays.asList("Display - Width", "Display - Height"), messages());
    }
}
