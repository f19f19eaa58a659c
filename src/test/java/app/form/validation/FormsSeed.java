/*
 * Writes a small form into the forms database in the way the sync writes it. The rows of each
 * table are built as JSON objects and handed to that SyncTable's onAdd, and the form itself is
 * then saved in the room database's forms table. The fixed ids are shared with the tests, which
 * answer and add items by them. seed resets the process-wide helper instances first, so it must
 * run before the forms database is used in a test.
 */
package app.form.validation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.database.AppDatabase;
import app.database.DatabaseHelper;
import app.sync.tables.SyncTable;

import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.Forms;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;

/** A form as the forms sync stores it (through the app's own table syncs) and as the local forms table lists it. */
public final class FormsSeed {
    /**
     * Ids shared with the tests: items 701 to 704 all sit in section 70 of form 7, in that
     * sequence.
     */
    public static final long FORM_ID = 7;
    public static final long SECTION_ID = 70;
    public static final long NAME_ITEM = 701;
    public static final long COUNT_ITEM = 702;
    public static final long NOTE_ITEM = 703;
    public static final long BRANDS_ITEM = 704;

    public static void seed(Context context, PplusDb db) throws Exception {
        // The forms database's helpers are process-wide: each test opens its own application's file.
        DatabaseHelper.instance = null;
        AppDatabase.instance = null;
        // Called right after the reset, so the database is open for the current application before
        // any sync table writes to it.
        AppDatabase.getInstance(context);
        Handler handler = new Handler(Looper.getMainLooper());
        // Tables are filled in this order: form, category, items, item properties, and then the
        // maps that tie them together.
        add(SyncTable.FORMS, handler, row("formId", FORM_ID, "formCode", "STORECHK", "formName", "Store check", "sequence", 1));
        add(SyncTable.CATEGORIES, handler, row("categoryId", SECTION_ID, "categoryCode", "SHELF", "categoryName", "Shelf"));
        // Contact name and Facings are required. Remarks and Brands seen are optional, so they
        // give messages only when answered out of range.
        add(SyncTable.ITEMS, handler,
                row("itemId", NAME_ITEM, "parentItemId", 0, "itemTypeId", 1, "caption", "Contact name", "required", 1, "sequence", 1),
                row("itemId", COUNT_ITEM, "parentItemId", 0, "itemTypeId", 2, "caption", "Facings", "required", 1, "sequence", 2),
                row("itemId", NOTE_ITEM, "parentItemId", 0, "itemTypeId", 1, "caption", "Remarks", "required", 0, "sequence", 3),
                row("itemId", BRANDS_ITEM, "parentItemId", 0, "itemTypeId", 7, "caption", "Brands seen", "choices", new JSONArray(java.util.Arrays.asList("A", "B", "C")), "required", 0, "sequence", 4));
        // Each property ties a rule code and a limit to one item, and its description is the hint
        // the validator prints. The same MIN_VALUE and MAX_VALUE codes bound a number for Facings
        // and the count of picks for Brands seen.
        add(SyncTable.ITEM_PROPERTIES, handler,
                row("code", "MIN_VALUE", "itemId", COUNT_ITEM, "value", "1", "description", "At least 1"),
                row("code", "MAX_VALUE", "itemId", COUNT_ITEM, "value", "50", "description", "At most 50"),
                row("code", "MIN_LENGTH", "itemId", NOTE_ITEM, "value", "5", "description", "At least 5 letters"),
                row("code", "MIN_VALUE", "itemId", BRANDS_ITEM, "value", "1", "description", "Pick 1"),
                row("code", "MAX_VALUE", "itemId", BRANDS_ITEM, "value", "2", "description", "to 2"));
        add(SyncTable.FORM_CATEGORY_MAPS, handler, row("formId", FORM_ID, "categoryId", SECTION_ID, "sequence", 1));
        add(SyncTable.CATEGORY_ITEM_MAPS, handler,
                row("formId", FORM_ID, "categoryId", SECTION_ID, "itemId", NAME_ITEM, "sequence", 1),
                row("formId", FORM_ID, "categoryId", SECTION_ID, "itemId", COUNT_ITEM, "sequence", 2),
                row("formId", FORM_ID, "categoryId", SECTION_ID, "itemId", NOTE_ITEM, "sequence", 3),
                row("formId", FORM_ID, "categoryId", SECTION_ID, "itemId", BRANDS_ITEM, "sequence", 4));
        // The form also goes into the room database's forms table, which FormValidatorTest empties
        // after each test.
        db.formsDao().saveForms(Collections.singletonList(new Forms(FORM_ID, "STORECHK", "Store check", 1, 0, null, null, 0, 1, 0, 1, 1, null)));
    }

    /**
     * Collects the rows into one JSONArray and passes it, with the handler, to the table's onAdd.
     */
    static void add(SyncTable table, Handler handler, JSONObject... rows) {
        JSONArray array = new JSONArray();
        for (JSONObject row : rows) {
            array.put(row);
        }
        table.getTable().onAdd(array, handler);
    }

    /**
     * Builds a JSON object from alternating keys and values. An odd-length argument list throws
     * ArrayIndexOutOfBoundsException, and a key that is not a String throws ClassCastException.
     */
    static JSONObject row(Object... keysAndValues) throws Exception {
        JSONObject row = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }
}
