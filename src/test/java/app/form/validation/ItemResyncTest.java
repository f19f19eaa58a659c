/*
 * Checks that syncing the items table again replaces an item's group members and choice mappings
 * instead of merging them. syncItems sends the same four items each time and takes the group's
 * member list and the stock item's choices as arguments. The test syncs twice, with a smaller set
 * the second time, and reads the results back through AppDatabase's item DAOs. The forms database
 * helpers are reset first so the test works on its own database.
 */
package app.form.validation;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.database.AppDatabase;
import app.database.DatabaseHelper;
import app.model.ChoiceItem;
import app.model.FormItem;
import app.sync.tables.SyncTable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An item the forms sync serves again replaces its group's members and its choices: what the server dropped is
 * gone from the device, what it changed is kept as changed.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemResyncTest {
    /**
     * Ids of one group, its two members, and a separate item that has choices; both members name
     * the group as their parent.
     */
    static final long GROUP_ITEM = 900;
    static final long BRAND_ITEM = 901;
    static final long PRICE_ITEM = 902;
    static final long STOCK_ITEM = 910;

    /**
     * Member entries and choices use the same alternating key-value form as FormsSeed rows.
     */
    static JSONObject choice(Object... keysAndValues) throws Exception {
        return FormsSeed.row(keysAndValues);
    }

    static void syncItems(JSONArray groupMembers, JSONArray stockChoices) throws Exception {
        // The members are sent before the group. The group's choices list gives each member's id
        // and sequence, and each stock choice lists in itemIds the item ids it asks for.
        FormsSeed.add(SyncTable.ITEMS, new Handler(Looper.getMainLooper()),
                FormsSeed.row("itemId", BRAND_ITEM, "parentItemId", GROUP_ITEM, "itemTypeId", 1, "caption", "Brand", "required", 1, "sequence", 1),
                FormsSeed.row("itemId", PRICE_ITEM, "parentItemId", GROUP_ITEM, "itemTypeId", 2, "caption", "Price", "required", 1, "sequence", 2),
                FormsSeed.row("itemId", GROUP_ITEM, "parentItemId", 0, "itemTypeId", 13, "caption", "Shelf", "choices", groupMembers, "required", 1, "sequence", 1),
                FormsSeed.row("itemId", STOCK_ITEM, "parentItemId", 0, "itemTypeId", 23, "caption", "In stock", "choices", stockChoices, "required", 1, "sequence", 2));
    }

    @Test
    public void aResyncedItemKeepsOnlyTheServersGroupMembersAndChoices() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Both singletons are nulled so that getInstance builds a new database for this test
        // instead of reusing one from an earlier test.
        DatabaseHelper.instance = null;
        AppDatabase.instance = null;
        AppDatabase.getInstance(context);
        syncItems(new JSONArray().put(choice("id", BRAND_ITEM, "sequence", 1)).put(choice("id", PRICE_ITEM, "sequence", 2)),
                new JSONArray().put(choice("id", 1, "value", "Yes", "itemIds", new JSONArray().put(BRAND_ITEM)))
                        .put(choice("id", 2, "value", "No", "itemIds", new JSONArray())));
        // After the first sync, the group lists both members.
        assertEquals(2, AppDatabase.itemDao.findByGroup(GROUP_ITEM).size());

        // The server drops the brand from the group and the "No" choice, and "Yes" now asks for the price.
        syncItems(new JSONArray().put(choice("id", PRICE_ITEM, "sequence", 1)),
                new JSONArray().put(choice("id", 1, "value", "Yes", "itemIds", new JSONArray().put(PRICE_ITEM))));

        List<Long> members = new ArrayList<>();
        for (FormItem item : AppDatabase.itemDao.findByGroup(GROUP_ITEM)) {
            members.add(item.id);
        }
        // The brand is still sent with parentItemId 900, yet findByGroup returns only the price,
        // so membership follows the group's choices list rather than the parent id.
        assertEquals(Collections.singletonList(PRICE_ITEM), members);
        ArrayList<ChoiceItem> choices = AppDatabase.itemChoicesMapDao.getChoices(STOCK_ITEM);
        assertEquals(1, choices.size());
        assertEquals("Yes", choices.get(0).value);
        // childItemIds holds the asked-for ids as text, here just "902" for the single price item.
        // The "No" choice that was dropped is gone.
        assertEquals(String.valueOf(PRICE_ITEM), choices.get(0).childItemIds);
    }
}
